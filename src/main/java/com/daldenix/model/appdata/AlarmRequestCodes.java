/*
 * Holds one serializable record that pairs an int request code with event, activity, location and
 * questionnaire identifiers, an alarm type label and a same-room flag. It only stores and returns
 * values, with no checks or derived state.
 */
package com.daldenix.model.appdata;

import java.io.Serializable;

public class AlarmRequestCodes implements Serializable{
	
	private static final long serialVersionUID = 6719222991241991686L;
	
	/**
	 * Plain int, so a code that was never set reads as 0 rather than null.
	 */
	int alarmRequestCode;
	boolean isSameRoom;
	String eventId;
	String activityId;
	String locId;
	String alarmType;
	String questionnaireId;
	
	public int getAlarmRequestCode() {
		return alarmRequestCode;
	}
	public void setAlarmRequestCode(int alarmRequestCode) {
		this.alarmRequestCode = alarmRequestCode;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getAlarmType() {
		return alarmType;
	}
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}
	public String getQuestionnaireId() {
		return questionnaireId;
	}
	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}
	public String getLocId() {
		return locId;
	}
	public void setLocId(String locId) {
		this.locId = locId;
	}
	public boolean isSameRoom() {
		return isSameRoom;
	}
	public void setSameRoom(boolean isSameRoom) {
		this.isSameRoom = isSameRoom;
	}

}
