package com.bravilio.mibitacora.helpers;

import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;

/**
 * Decide cuándo mostrar la invitación a calificar la aplicación.
 * <p>
 * La preferencia "openQualifyApp" guarda la respuesta anterior del usuario como el número de publicaciones a
 * esperar antes de volver a preguntar (1 = más tarde, 3 = no gracias, 12 = ya fue a la tienda; 0 = nunca se
 * ha preguntado). La preferencia "counterQualifyApp" cuenta las publicaciones desde la última pregunta.
 * </p>
 */
public final class RateApp {

    private static final String OPEN_QUALIFY_APP = "openQualifyApp";
    private static final String COUNTER_QUALIFY_APP = "counterQualifyApp";

    private RateApp() {
    }

    /**
     * Cuenta una publicación y dice si se debe mostrar la invitación a calificar.
     *
     * @param customSharedPreferences preferencias de la aplicación
     * @return true si se debe mostrar el diálogo
     */
    public static boolean validateShowAlertQualifyApp(ICustomSharedPreferences customSharedPreferences) {
        int publicacionesAEsperar = customSharedPreferences.getInt(OPEN_QUALIFY_APP);
        int contador = customSharedPreferences.getInt(COUNTER_QUALIFY_APP) + 1;
        if (contador >= publicacionesAEsperar) {
            customSharedPreferences.addInt(COUNTER_QUALIFY_APP, 0);
            return true;
        }
        customSharedPreferences.addInt(COUNTER_QUALIFY_APP, contador);
        return false;
    }
}
