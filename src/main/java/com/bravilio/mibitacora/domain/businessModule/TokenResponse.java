/*
 * Serializable view of three user claims with getters only; Gson fills the private fields by the
 * JSON keys in @SerializedName, so renaming a Java field does not change which key it reads, while
 * editing an annotation does.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Datos del usuario leídos del token de acceso (claims del JWT).
 */
public class TokenResponse implements Serializable {

    @SerializedName("unique_name")
    private String usuario;
    @SerializedName("given_name")
    private String nombres;
    @SerializedName("family_name")
    private String apellidos;

    public String getUsuario() {
        return usuario;
    }

    public String getNombres() {
        return nombres;
    }

    public String getApellidos() {
        return apellidos;
    }
}
