package com.bravilio.backend;

/**
 * Atiende una ruta del backend de reemplazo.
 */
@FunctionalInterface
public interface Manejador {

    /**
     * @param peticion la petición, con su usuario ya conocido
     * @return el objeto que va como JSON en la respuesta 200, o null para una respuesta sin cuerpo
     * @throws ErrorHttp para responder otro código con {"Message": ...}
     */
    Object atender(Peticion peticion) throws ErrorHttp;
}
