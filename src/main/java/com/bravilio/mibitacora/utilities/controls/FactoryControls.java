package com.bravilio.mibitacora.utilities.controls;

import android.graphics.Typeface;

/**
 * Fuentes usadas por los controles de la aplicación.
 */
public final class FactoryControls {

    private FactoryControls() {
    }

    /**
     * Fuente normal de los títulos (CollapsingToolbarLayout). Sin un Context no se puede leer la fuente de los
     * assets, por eso se usa la fuente normal del sistema.
     */
    public static Typeface getTypefaceNormal() {
        return Typeface.DEFAULT;
    }
}
