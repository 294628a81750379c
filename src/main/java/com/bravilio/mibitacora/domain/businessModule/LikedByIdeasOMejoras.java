/*
 * Wraps a list of ResultsIdeasOMejoras results; Java serialization of it needs each element to be
 * serializable.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;
import java.util.ArrayList;

public class LikedByIdeasOMejoras implements Serializable {

    private ArrayList<ResultsIdeasOMejoras> result;

    public ArrayList<ResultsIdeasOMejoras> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultsIdeasOMejoras> result) {
        this.result = result;
    }
}
