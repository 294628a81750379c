package com.bravilio.dominio.modelonegocio;

/**
 * Error de un repositorio: el código HTTP de la respuesta y el mensaje para el usuario.
 */
public class ErrorDeRepositorio extends Exception {

    private final int id;

    public ErrorDeRepositorio(int id, String mensaje) {
        super(mensaje);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
