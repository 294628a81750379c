package com.bravilio.mibitacora.utilities.helpers;

/**
 * Formatos de texto usados en las pantallas.
 */
public final class Formats {

    private Formats() {
    }

    /**
     * Devuelve el día o el mes con dos dígitos (5 -> "05").
     */
    public static String formatDayOrMonthInTwoLength(int dayOrMonth) {
        return dayOrMonth < 10 ? "0" + dayOrMonth : String.valueOf(dayOrMonth);
    }
}
