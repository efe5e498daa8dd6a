package com.daldenix.leaderboard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's leaderboard profile in one event: team, points and the scored actions.
 */
public class EventLeaderBoardProfile implements Serializable {

    private static final long serialVersionUID = 6719793930048447688L;

    // Stamped by the app with the event it was loaded for
    String eventId;

    String teamId;

    /**
     * Zero when the reply has no points, since an int field cannot be null.
     */
    int points;

    /**
     * Null when the reply has no actions.
     */
    ArrayList<ProfileActions> profileActions;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getPoints() {
        return points;
    }

    public ArrayList<ProfileActions> getProfileActions() {
        return profileActions;
    }

}
