/*
 * Holds the session detail screen settings, which are whether attendees are shown and a headshot
 * settings object, and stores and returns each one without checks.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigSessionDetail implements Serializable{

	
	private static final long serialVersionUID = 1611323562647598442L;
	/**
	 * This is a Boolean wrapper, so it stays null when never set, and unboxing that null into a
	 * boolean throws NullPointerException.
	 */
	Boolean showAttendees;

	public Boolean getShowAttendees() {
		return showAttendees;
	}

	public void setShowAttendees(Boolean showAttendees) {
		this.showAttendees = showAttendees;
	}
	
	EventDataSessionDetailHeadShot headshots;

	public EventDataSessionDetailHeadShot getHeadshots() {
		return headshots;
	}

	public void setHeadshots(EventDataSessionDetailHeadShot headshots) {
		this.headshots = headshots;
	}
	
}
