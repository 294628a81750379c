/*
 * Serializable holder for a single title string, which Mapper builds for idea authors, comment
 * authors and liked-by entries.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

public class ResultsIdeasOMejoras implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
