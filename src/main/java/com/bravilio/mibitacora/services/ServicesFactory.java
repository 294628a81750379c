package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.google.gson.GsonBuilder;

import java.util.function.Function;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Fábrica de los servicios REST de Mi Bitácora: cada petición lleva el encabezado Authorization
 * que guardó el inicio de sesión.
 */
public class ServicesFactory<T> {

    /** Formato de las fechas que viajan en los JSON. */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final RestAdapter restAdapter;

    public ServicesFactory(App app) {
        this(app.getString(R.string.url_services), new CustomSharedPreferences(app)::getString);
    }

    /**
     * @param url URL base de los servicios
     * @param preferences lectura de las preferencias donde está el encabezado Authorization
     */
    protected ServicesFactory(String url, Function<String, String> preferences) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(url)
                .setConverter(new GsonConverter(new GsonBuilder().setDateFormat(DATE_FORMAT).create()))
                .setRequestInterceptor(request -> {
                    String authorization = preferences.apply("Authorization");
                    if (authorization != null) {
                        request.addHeader("Authorization", authorization);
                    }
                })
                .build();
    }

    public T getInstance(Class<T> service) {
        return restAdapter.create(service);
    }
}
