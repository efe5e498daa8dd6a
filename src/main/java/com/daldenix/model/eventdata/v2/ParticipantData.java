/*
 * Holds a participant response: a message, a list of ParticipantDetail entries, a createdDate kept
 * as a double and a total count kept as a String. It does not implement Serializable.
 */
package com.daldenix.model.eventdata.v2;

import java.util.ArrayList;

public class ParticipantData 
{
	  String message;
	  ArrayList<ParticipantDetail> data;
	  double createdDate;
	  /**
	   * totalCount is text, so callers must parse it before doing arithmetic and must handle a
	   * null or non-numeric value.
	   */
	  String totalCount;
	  public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	public ArrayList<ParticipantDetail> getData() {
		return data;
	}
	public void setData(ArrayList<ParticipantDetail> data) {
		this.data = data;
	}
	public double getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(double createdDate) {
		this.createdDate = createdDate;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	 
	
	 
}
