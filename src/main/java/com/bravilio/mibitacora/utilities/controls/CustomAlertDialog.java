/*
 * Wraps an androidx AlertDialog built for a fixed Activity. Both showAlertDialog overloads end in
 * the String version, which builds, creates and shows a new dialog on every call. The latest one
 * is kept for getDialog.
 */
package com.bravilio.mibitacora.utilities.controls;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Construye y muestra un AlertDialog con título, mensaje, dos botones y una vista propia opcional.
 */
public class CustomAlertDialog {

    private final Activity activity;
    /**
     * Stays null until the first showAlertDialog call, and each later call replaces it with the
     * newest dialog.
     */
    private AlertDialog dialog;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Muestra el diálogo con textos de recursos.
     */
    public void showAlertDialog(int title, int message, boolean cancelable,
                                int textPositiveButton, DialogInterface.OnClickListener positiveButton,
                                int textNegativeButton, DialogInterface.OnClickListener negativeButton,
                                View customView) {
        // Turns the title and message resource ids into text through the activity, then delegates,
        // so both overloads build the same dialog.
        showAlertDialog(activity.getString(title), activity.getString(message), cancelable,
                textPositiveButton, positiveButton, textNegativeButton, negativeButton, customView);
    }

    /**
     * Muestra el diálogo; queda disponible en {@link #getDialog()} ya visible.
     */
    public void showAlertDialog(String title, String message, boolean cancelable,
                                int textPositiveButton, DialogInterface.OnClickListener positiveButton,
                                int textNegativeButton, DialogInterface.OnClickListener negativeButton,
                                View customView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        // With a null customView only the title, message and buttons show.
        if (customView != null) {
            builder.setView(customView);
        }
        // Button labels stay resource ids even in this String overload; the builder resolves them.
        builder.setPositiveButton(textPositiveButton, positiveButton);
        builder.setNegativeButton(textNegativeButton, negativeButton);
        // create must come before show so the field holds the same instance the user sees.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns null if no dialog has been shown yet.
     */
    public AlertDialog getDialog() {
        return dialog;
    }
}
