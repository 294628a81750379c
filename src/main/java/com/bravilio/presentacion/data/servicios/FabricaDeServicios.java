package com.bravilio.presentacion.data.servicios;

import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Fábrica de los servicios REST de Reporte de tiempos: cada petición lleva el encabezado Authorization
 * que guardan las preferencias de seguridad.
 */
public class FabricaDeServicios<T> {

    private final RestAdapter restAdapter;

    public FabricaDeServicios(IPreferenciasDeSeguridad preferenciasDeSeguridad) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(preferenciasDeSeguridad.obtenerUrlDeServicios())
                .setConverter(new GsonConverter(new GsonBuilder().setDateFormat(ServicesFactory.DATE_FORMAT).create()))
                .setRequestInterceptor(request -> {
                    String autorizacion = preferenciasDeSeguridad.obtenerString("Authorization");
                    if (autorizacion != null) {
                        request.addHeader("Authorization", autorizacion);
                    }
                })
                .build();
    }

    public T obtenerInstancia(Class<T> servicio) {
        return restAdapter.create(servicio);
    }
}
