/*
 * Holds the projection date as separate day, month and year ints, plus an optional business-day
 * count, for a vacation query.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ParametrosConsultarVacaciones {

    private int diaProyeccion;
    private int mesProyeccion;
    private int anioProyeccion;
    /**
     * diasHabiles is an Integer, so it can be left null, unlike the date parts, which read as 0
     * when never set.
     */
    private Integer diasHabiles;

    public int getDiaProyeccion() {
        return diaProyeccion;
    }

    public void setDiaProyeccion(int diaProyeccion) {
        this.diaProyeccion = diaProyeccion;
    }

    public int getMesProyeccion() {
        return mesProyeccion;
    }

    public void setMesProyeccion(int mesProyeccion) {
        this.mesProyeccion = mesProyeccion;
    }

    public int getAnioProyeccion() {
        return anioProyeccion;
    }

    public void setAnioProyeccion(int anioProyeccion) {
        this.anioProyeccion = anioProyeccion;
    }

    public Integer getDiasHabiles() {
        return diasHabiles;
    }

    public void setDiasHabiles(Integer diasHabiles) {
        this.diasHabiles = diasHabiles;
    }
}
