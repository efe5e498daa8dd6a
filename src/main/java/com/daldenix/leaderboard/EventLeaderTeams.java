package com.daldenix.leaderboard;

import com.daldenix.model.eventdata.EventDataResource;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for leaderboard attendees, teams and event resources; any list stays null
 * until its setter is called.
 */
public class EventLeaderTeams implements Serializable {

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	ArrayList<LeaderBoardAttendee> attendees;

	ArrayList<LeaderBoardTeams> teams;

	ArrayList<EventDataResource> resources;

	/**
	 * @return the attendees
	 */
	public ArrayList<LeaderBoardAttendee> getAttendees() {
		return attendees;
	}

	/**
	 * @param attendees
	 *            the attendees to set
	 */
	public void setAttendees(ArrayList<LeaderBoardAttendee> attendees) {
		this.attendees = attendees;
	}

	/**
	 * @return the teams
	 */
	public ArrayList<LeaderBoardTeams> getTeams() {
		return teams;
	}

	/**
	 * @param teams
	 *            the teams to set
	 */
	public void setTeams(ArrayList<LeaderBoardTeams> teams) {
		this.teams = teams;
	}

	/**
	 * @return the resources
	 */
	public ArrayList<EventDataResource> getResources() {
		return resources;
	}

	/**
	 * @param resources
	 *            the resources to set
	 */
	public void setResources(ArrayList<EventDataResource> resources) {
		this.resources = resources;
	}

}
