package com.bravilio.mibitacora.utilities.utilities;

/**
 * Constantes de la aplicación.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Llaves de los filtros que se aplican a la lista de avisos clasificados.
     */
    public static final class CLASIFICADOS_FILTERS {
        public static final int NAME = 1;
        public static final int CATEGORY = 2;
        public static final int CUENTA_DE_USUARIO = 3;

        private CLASIFICADOS_FILTERS() {
        }
    }

    /**
     * Llaves de los filtros que se aplican a la lista de ideas o mejoras.
     */
    public static final class IDEAS_O_MEJORAS_FILTERS {
        public static final int CATEGORY = 1;
        public static final int CATEGORY_MIS_IDEAS = 2;

        private IDEAS_O_MEJORAS_FILTERS() {
        }
    }
}
