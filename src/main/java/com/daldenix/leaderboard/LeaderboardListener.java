/*
 * Callback for leaderboard results: the loaded details, an action's response text, or a bare
 * error.
 */
package com.daldenix.leaderboard;

public interface LeaderboardListener {
	public void sucess(EventLeaderTeams details);

	public void actioncomplete(String response);

	public void error();

}
