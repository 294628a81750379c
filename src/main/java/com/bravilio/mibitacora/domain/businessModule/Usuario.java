package com.bravilio.mibitacora.domain.businessModule;

/**
 * Usuario de la sesión en la pantalla base.
 */
public class Usuario {
}
