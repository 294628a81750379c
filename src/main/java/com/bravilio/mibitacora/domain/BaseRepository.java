package com.bravilio.mibitacora.domain;

/**
 * Interfaz base de los repositorios del dominio.
 */
public interface BaseRepository {
}
