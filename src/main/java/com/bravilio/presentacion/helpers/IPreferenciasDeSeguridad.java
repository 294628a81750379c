package com.bravilio.presentacion.helpers;

/**
 * Valores guardados del inicio de sesión (token "Authorization", usuario recordado) y la URL de los servicios.
 */
public interface IPreferenciasDeSeguridad {

    String obtenerString(String clave);

    void aniadirString(String clave, String valor);

    void eliminarValor(String clave);

    /**
     * URL base de los servicios REST de Reporte de tiempos.
     */
    String obtenerUrlDeServicios();
}
