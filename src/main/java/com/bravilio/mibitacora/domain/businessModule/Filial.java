/*
 * Two public String fields, Codigo and Nombre, with no accessors.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class Filial {

    public String Codigo ;
    public String Nombre;
}
