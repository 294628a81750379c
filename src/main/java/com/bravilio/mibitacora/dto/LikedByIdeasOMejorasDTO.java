/*
 * Wraps a list of ResultsIdeasOMejorasDTO entries that ParametrosIdeaOMejoraDTO carries as its
 * LikedBy value.
 */
package com.bravilio.mibitacora.dto;

import java.util.ArrayList;

public class LikedByIdeasOMejorasDTO {

	private ArrayList<ResultsIdeasOMejorasDTO> results;

	public ArrayList<ResultsIdeasOMejorasDTO> getResults() {
		return results;
	}

	public void setResults(ArrayList<ResultsIdeasOMejorasDTO> results) {
		this.results = results;
	}
	
}
