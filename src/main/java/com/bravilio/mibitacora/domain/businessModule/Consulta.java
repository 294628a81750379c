/*
 * Serializable flat record of fifteen String fields about one person: type, document and registry
 * numbers, names, role, contact data, company name, and contratista and interventor names. Every
 * field is a plain getter and setter pair with no validation, so null, empty or malformed values
 * pass through unchanged.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

public class Consulta implements Serializable {

    /**
     * tipoDePersona is free text rather than an enum, so no set of allowed values is enforced
     * here.
     */
    private String tipoDePersona;
    /**
     * Document and registry numbers are strings, which keeps leading zeros and allows non-digit
     * characters.
     */
    private String numeroDeDocumento;
    private String numeroDeRegistro;
    private String nombres;
    private String apellidos;
    /**
     * cargo and puesto are separate fields; setting one does not fill the other.
     */
    private String cargo;
    /**
     * correo is not checked for format.
     */
    private String correo;
    /**
     * nombreCA and codigoCA are stored independently; nothing here keeps the name and the code
     * consistent.
     */
    private String nombreCA;
    private String codigoCA;
    private String telefono;
    private String puesto;
    private String nombreDeLaEmpresa;
    private String codigoDeOneWord;
    /**
     * The contratista and interventor names are plain strings and stay null if never set.
     */
    private String nombreDelContratista;
    private String nombreDelInterventor;

    public String getTipoDePersona() {
        return tipoDePersona;
    }

    public void setTipoDePersona(String tipoDePersona) {
        this.tipoDePersona = tipoDePersona;
    }

    public String getNumeroDeDocumento() {
        return numeroDeDocumento;
    }

    public void setNumeroDeDocumento(String numeroDeDocumento) {
        this.numeroDeDocumento = numeroDeDocumento;
    }

    public String getNumeroDeRegistro() {
        return numeroDeRegistro;
    }

    public void setNumeroDeRegistro(String numeroDeRegistro) {
        this.numeroDeRegistro = numeroDeRegistro;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getNombreCA() {
        return nombreCA;
    }

    public void setNombreCA(String nombreCA) {
        this.nombreCA = nombreCA;
    }

    public String getCodigoCA() {
        return codigoCA;
    }

    public void setCodigoCA(String codigoCA) {
        this.codigoCA = codigoCA;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPuesto() {
        return puesto;
    }

    public void setPuesto(String puesto) {
        this.puesto = puesto;
    }

    public String getNombreDeLaEmpresa() {
        return nombreDeLaEmpresa;
    }

    public void setNombreDeLaEmpresa(String nombreDeLaEmpresa) {
        this.nombreDeLaEmpresa = nombreDeLaEmpresa;
    }

    public String getCodigoDeOneWord() {
        return codigoDeOneWord;
    }

    public void setCodigoDeOneWord(String codigoDeOneWord) {
        this.codigoDeOneWord = codigoDeOneWord;
    }

    public String getNombreDelContratista() {
        return nombreDelContratista;
    }

    public void setNombreDelContratista(String nombreDelContratista) {
        this.nombreDelContratista = nombreDelContratista;
    }

    public String getNombreDelInterventor() {
        return nombreDelInterventor;
    }

    public void setNombreDelInterventor(String nombreDelInterventor) {
        this.nombreDelInterventor = nombreDelInterventor;
    }
}
