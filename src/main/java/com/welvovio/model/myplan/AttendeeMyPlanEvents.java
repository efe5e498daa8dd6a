/*
 * Serializable holder pairing an event id with the list of MyPlanActivities planned for it;
 * getMyPlan returns the stored list itself, not a copy.
 */
package com.welvovio.model.myplan;

import com.daldenix.model.eventdata.MyPlanActivities;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendeeMyPlanEvents implements Serializable {
	private static final long serialVersionUID = 7370539394956612614L;
	String eventId;
	ArrayList<MyPlanActivities> myPlan;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public ArrayList<MyPlanActivities> getMyPlan() {
		return myPlan;
	}

	public void setMyPlan(ArrayList<MyPlanActivities> myPlan) {
		this.myPlan = myPlan;
	}
}
