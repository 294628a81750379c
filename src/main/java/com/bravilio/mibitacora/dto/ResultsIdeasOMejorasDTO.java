/*
 * Holds an int Id, a Title and a UserName. It serves as the LikedBy entries and as Author in
 * ParametrosIdeaOMejoraDTO, and Id reads 0 when unset.
 */
package com.bravilio.mibitacora.dto;

public class ResultsIdeasOMejorasDTO {

	private int Id;
	private String Title;
	private String UserName;
	
	public int getId() {
		return Id;
	}
	
	public void setId(int id) {
		Id = id;
	}
	
	public String getTitle() {
		return Title;
	}
	
	public void setTitle(String title) {
		Title = title;
	}
	
	public String getUserName() {
		return UserName;
	}
	
	public void setUserName(String userName) {
		UserName = userName;
	}
	
}
