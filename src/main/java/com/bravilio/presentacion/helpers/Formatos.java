package com.bravilio.presentacion.helpers;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatos de textos y fechas para mostrar.
 */
public class Formatos {

    private static final String FORMATO_FECHA = "yyyy-MM-dd";

    private Formatos() {}

    /**
     * "PROXIMOS A VENCER" -> "Proximos a vencer".
     */
    public static String obtenerStringConPrimeraLetraMayuscula(String texto) {
        if (texto.isEmpty()) {
            return texto;
        }
        String minusculas = texto.toLowerCase();
        return minusculas.substring(0, 1).toUpperCase().concat(minusculas.substring(1));
    }

    /**
     * Convierte "año-mes-día" (con o sin ceros a la izquierda) en la fecha de ese día a las 00:00.
     */
    public static Date convertirStrinADate(String fecha) {
        try {
            return new SimpleDateFormat(FORMATO_FECHA, Locale.getDefault()).parse(fecha);
        } catch (ParseException e) {
            Log.e("Exception", e.toString());
            return null;
        }
    }

    public static String convertirDateAString(Date fecha) {
        return new SimpleDateFormat(FORMATO_FECHA, Locale.getDefault()).format(fecha);
    }
}
