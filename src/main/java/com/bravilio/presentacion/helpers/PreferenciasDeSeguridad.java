package com.bravilio.presentacion.helpers;

import android.content.Context;

import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.presentacion.R;

/**
 * Preferencias de Reporte de tiempos: las mismas de Mi Bitácora (archivo "myPreferences"),
 * así el token guardado por cualquiera de las dos partes llega a los repositorios.
 */
public class PreferenciasDeSeguridad extends CustomSharedPreferences implements IPreferenciasDeSeguridad {

    private final String urlDeServicios;

    public PreferenciasDeSeguridad(Context context) {
        super(context);
        urlDeServicios = context.getString(R.string.rt_url_servicios);
    }

    @Override
    public String obtenerString(String clave) {
        return getString(clave);
    }

    @Override
    public void aniadirString(String clave, String valor) {
        addString(clave, valor);
    }

    @Override
    public void eliminarValor(String clave) {
        deleteValue(clave);
    }

    @Override
    public String obtenerUrlDeServicios() {
        return urlDeServicios;
    }
}
