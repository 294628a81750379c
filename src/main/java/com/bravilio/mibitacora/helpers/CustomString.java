package com.bravilio.mibitacora.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.bravilio.mibitacora.R;

/**
 * Utilidad para construir textos "etiqueta valor" con dos colores y la fuente de la aplicación en el valor.
 */
public final class CustomString {

    private CustomString() {
    }

    /**
     * Construye un texto con la etiqueta en gris y el valor en gris oscuro con la fuente VAG Rounded.
     *
     * @param label   etiqueta (puede ser vacía)
     * @param value   valor a mostrar
     * @param context contexto para colores y assets
     * @return texto con los estilos aplicados
     */
    public static CharSequence setSpannableString(String label, String value, Context context) {
        String text = label.isEmpty() ? String.valueOf(value) : label + " " + value;
        int valueStart = label.isEmpty() ? 0 : label.length() + 1;
        SpannableString spannableString = new SpannableString(text);

        ForegroundColorSpan labelColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.gray_text_aprobaciones));
        ForegroundColorSpan valueColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.gray_text_name_aprobaciones));

        Typeface externalFont = Typeface.createFromAsset(context.getAssets(), "fonts/VAG-Rounded-BT.ttf");
        if (!label.isEmpty()) {
            spannableString.setSpan(labelColorSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(valueColorSpan, valueStart, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", externalFont), valueStart,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
