package com.bravilio.backend;

/**
 * Respuesta de error del backend de reemplazo: su código HTTP y el mensaje que va en {"Message": ...}.
 */
public class ErrorHttp extends Exception {

    private final int codigo;

    public ErrorHttp(int codigo, String mensaje) {
        super(mensaje);
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }
}
