/*
 * Row with a description plus horas, saldo and valor fields. All four are Strings, so any parsing,
 * sums or formatting are left to the code that reads them.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class DetalleDevengadoDeducciones {

    private String descripcion;
    private String horas;
    private String saldo;
    private String valor;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getHoras() {
        return horas;
    }

    public void setHoras(String horas) {
        this.horas = horas;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
