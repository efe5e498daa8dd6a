/*
 * Holds two Boolean leaderboard flags for attendees and teams. Either can be null when unset, and
 * unboxing a null into a boolean throws NullPointerException.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigLeaderboard implements Serializable {

	private static final long serialVersionUID = 1611323562647598442L;
	Boolean isShowAttendees;
	Boolean isShowTeams;

	public Boolean getIsShowAttendees() {
		return isShowAttendees;
	}

	public void setIsShowAttendees(Boolean isShowAttendees) {
		this.isShowAttendees = isShowAttendees;
	}

	public Boolean getIsShowTeams() {
		return isShowTeams;
	}

	public void setIsShowTeams(Boolean isShowTeams) {
		this.isShowTeams = isShowTeams;
	}

}
