package com.bravilio.mibitacora.utilities.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Lectura de un token JWT.
 */
public class JWTUtils {

    private JWTUtils() {
    }

    /**
     * Decodifica la carga (segunda parte) de un token JWT.
     * @param jwt token de acceso
     * @return el JSON de la carga
     */
    public static String decoded(String jwt) {
        String[] split = jwt.split("\\.");
        byte[] payload = Base64.decode(split[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new String(payload, StandardCharsets.UTF_8);
    }
}
