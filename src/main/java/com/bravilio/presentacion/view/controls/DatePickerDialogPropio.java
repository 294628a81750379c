package com.bravilio.presentacion.view.controls;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * DatePickerDialog con el título dado por un id de string.
 */
public class DatePickerDialogPropio extends DatePickerDialog {

    public DatePickerDialogPropio(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth, int idTitulo) {
        super(context, listener, year, month, dayOfMonth);
        setTitle(idTitulo);
    }
}
