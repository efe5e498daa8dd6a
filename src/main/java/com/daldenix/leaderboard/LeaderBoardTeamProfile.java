/*
 * Serializable wrapper whose single field carries the attendee's event leaderboard profile; it
 * stays null until filled.
 */
package com.daldenix.leaderboard;

import java.io.Serializable;

/**
 * Reply of the leaderboard-profile call.
 */
public class LeaderBoardTeamProfile implements Serializable {

    private static final long serialVersionUID = -3115246148802447357L;

    EventLeaderBoardProfile attendeeTeamProfile;

    public EventLeaderBoardProfile getAttendeeTeamProfile() {
        return attendeeTeamProfile;
    }

}
