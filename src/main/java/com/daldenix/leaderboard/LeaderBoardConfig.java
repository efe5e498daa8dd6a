package com.daldenix.leaderboard;

import java.io.Serializable;

/**
 * Serializable leaderboard settings; only the team discussion value is held.
 */
public class LeaderBoardConfig implements Serializable{

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	String teamDiscussion;

	/**
	 * @return the teamDiscussion
	 */
	public String getTeamDiscussion() {
		return teamDiscussion;
	}

	/**
	 * @param teamDiscussion the teamDiscussion to set
	 */
	public void setTeamDiscussion(String teamDiscussion) {
		this.teamDiscussion = teamDiscussion;
	}

}
