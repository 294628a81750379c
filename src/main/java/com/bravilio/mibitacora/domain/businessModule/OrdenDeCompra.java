/*
 * Holds a purchase order's detail lines together with a total given as text.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class OrdenDeCompra {

    /**
     * The total is stored as given and is not computed from the detail lines, so the two can
     * disagree.
     */
    private String totalDetalle;
    private List<DetalleOrdenCompras> detalleOrdenCompras;

    public String getTotalDetalle() {
        return totalDetalle;
    }

    public void setTotalDetalle(String totalDetalle) {
        this.totalDetalle = totalDetalle;
    }

    public List<DetalleOrdenCompras> getDetalleOrdenCompras() {
        return detalleOrdenCompras;
    }

    public void setDetalleOrdenCompras(List<DetalleOrdenCompras> detalleOrdenCompras) {
        this.detalleOrdenCompras = detalleOrdenCompras;
    }
}
