package com.bravilio.mibitacora.domain.businessModule;

/**
 * Error de un repositorio: el código HTTP de la respuesta y el mensaje para el usuario.
 */
public class RepositoryError extends Exception {

    private final int id;

    public RepositoryError(int id, String message) {
        super(message);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
