/*
 * Wraps a list of Filial; the getter returns the stored list itself, not a copy.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class Affiliates {

    private List<Filial> Filiales;

    public List<Filial> getFiliales() {
        return Filiales;
    }

    public void setFiliales(List<Filial> filiales) {
        Filiales = filiales;
    }
}
