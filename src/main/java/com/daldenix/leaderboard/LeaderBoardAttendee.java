/*
 * Serializable holder of one attendee's leaderboard row, exposed through getters only; its
 * package-private fields have no setters, so only this package or reflection can fill them.
 */
package com.daldenix.leaderboard;

import java.io.Serializable;

/**
 * One row of the attendee leaderboard.
 */
public class LeaderBoardAttendee implements Serializable {

    private static final long serialVersionUID = -8668486373779176615L;

    String id;

    String name;

    // Picture URL
    String dp;

    String teamId;

    int points;

    /**
     * Rank is stored as received; nothing here derives it from points.
     */
    int rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDp() {
        return dp;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

}
