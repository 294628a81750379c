/*
 * EditText subclass that adds nothing; its three constructors only pass their arguments to
 * AppCompatEditText.
 */
package com.bravilio.mibitacora.utilities.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Campo de texto de la aplicación con la fuente normal.
 */
public class CustomEditTextNormal extends AppCompatEditText {

    public CustomEditTextNormal(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML uses this two-argument form, so it must stay for the widget to be
     * declared in layouts.
     */
    public CustomEditTextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
