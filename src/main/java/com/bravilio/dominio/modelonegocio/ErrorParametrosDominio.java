package com.bravilio.dominio.modelonegocio;

/**
 * Error de los parámetros que recibe la lógica de negocio.
 */
public class ErrorParametrosDominio extends Exception {

    public ErrorParametrosDominio(String mensaje) {
        super(mensaje);
    }
}
