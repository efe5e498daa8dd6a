/*
 * Carries the session detail screen settings: a discussion type string, an attendee visibility
 * flag and headshot settings. Each is stored and returned as given, with no validation or
 * defaults.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventSessionDetailScreenConfig  implements Serializable{

	
	private static final long serialVersionUID = 1611323562647598442L;
	String discussionType;
	
	public String getDiscussionType() {
		return discussionType;
	}

	public void setDiscussionType(String discussionType) {
		this.discussionType = discussionType;
	}

	/**
	 * Uses Boolean rather than boolean, so null means the value was never set, and callers that
	 * unbox it must check for null first.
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
