package com.bravilio.mibitacora.utilities.helpers;

import java.util.Calendar;
import java.util.List;

/**
 * Validaciones de los parámetros que reciben las reglas de negocio.
 */
public class Validations {

    private Validations() {
    }

    /**
     * Valida que ningún parámetro sea nulo.
     * @throws IllegalArgumentException si alguno es nulo
     */
    public static void validateNullParameter(Object... params) {
        if (params == null) {
            throw new IllegalArgumentException("Parámetro nulo");
        }
        for (Object param : params) {
            if (param == null) {
                throw new IllegalArgumentException("Parámetro nulo");
            }
        }
    }

    /**
     * Valida que ningún texto esté vacío.
     * @throws IllegalArgumentException si alguno está vacío
     */
    public static void validateEmptyParameter(String... params) {
        for (String param : params) {
            if (param == null || param.trim().isEmpty()) {
                throw new IllegalArgumentException("Parámetro vacío");
            }
        }
    }

    /**
     * Valida que la lista tenga elementos.
     * @throws IllegalArgumentException si está vacía
     */
    public static void validateEmptyList(List<?> list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Lista vacía");
        }
    }

    /**
     * Indica si las dos fechas caen en el mismo día.
     */
    public static boolean areEqualsDates(Calendar firstDate, Calendar secondDate) {
        return firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR)
                && firstDate.get(Calendar.DAY_OF_YEAR) == secondDate.get(Calendar.DAY_OF_YEAR);
    }
}
