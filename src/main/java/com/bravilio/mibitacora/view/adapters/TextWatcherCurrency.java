package com.bravilio.mibitacora.view.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Da formato de moneda al campo de precio mientras se escribe ("1500000" -> "$1,500,000").
 * Los decimales que traiga el texto (p. ej. "1500000.00") se descartan: el precio es un valor entero.
 */
public class TextWatcherCurrency implements TextWatcher {

    private final EditText editText;
    private final DecimalFormat decimalFormat = new DecimalFormat("$#,##0", DecimalFormatSymbols.getInstance(Locale.US));

    public TextWatcherCurrency(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Sin acción antes del cambio
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // El formato se aplica en afterTextChanged
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int decimalPoint = text.indexOf('.');
        String digits = (decimalPoint >= 0 ? text.substring(0, decimalPoint) : text).replaceAll("[^0-9]", "");
        String formatted = digits.isEmpty() ? "" : decimalFormat.format(Long.parseLong(digits));
        if (!formatted.equals(text)) {
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
