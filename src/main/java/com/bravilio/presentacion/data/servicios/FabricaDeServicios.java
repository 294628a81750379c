package com.bravilio.presentacion.data.servicios;

import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;

/**
 * Fábrica de los servicios REST de Reporte de tiempos: la de Mi Bitácora, con la URL y el encabezado
 * Authorization que guardan las preferencias de seguridad.
 */
public class FabricaDeServicios<T> extends ServicesFactory<T> {

    public FabricaDeServicios(IPreferenciasDeSeguridad preferenciasDeSeguridad) {
        super(preferenciasDeSeguridad.obtenerUrlDeServicios(), preferenciasDeSeguridad::obtenerString);
    }

    public T obtenerInstancia(Class<T> servicio) {
        return getInstance(servicio);
    }
}
