/*
 * Serializable holder of one team's leaderboard data: standing, logo and banner pictures, config,
 * localized texts and resource ids. Everything is read-only through getters except teamAttendees,
 * which has the class's only setter so the team's member list can be attached after the team
 * itself is read.
 */
package com.daldenix.leaderboard;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.v2.ParticipantData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One leaderboard team.
 */
public class LeaderBoardTeams implements Serializable {

    private static final long serialVersionUID = 3615942025494202657L;

    String id;

    String name;

    /**
     * Rank, points and members are kept as received; nothing here keeps members in step with the
     * size of teamAttendees.
     */
    int rank;

    int points;

    // Number of members
    int members;

    AppconfigEventsTracksPicture logo;

    AppconfigEventsTracksPicture banner;

    LeaderBoardConfig config;

    ArrayList<AppConfigEventsMultilingual> multiLingual;

    // Ids of the team's resources
    ArrayList<String> resources;

    // Loaded by the app (DALDENIXAttendeeManager) and saved with the event data
    ParticipantData teamAttendees;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getPoints() {
        return points;
    }

    public int getMembers() {
        return members;
    }

    public AppconfigEventsTracksPicture getLogo() {
        return logo;
    }

    public AppconfigEventsTracksPicture getBanner() {
        return banner;
    }

    public LeaderBoardConfig getConfig() {
        return config;
    }

    public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
        return multiLingual;
    }

    public ArrayList<String> getResources() {
        return resources;
    }

    public ParticipantData getTeamAttendees() {
        return teamAttendees;
    }

    /**
     * The only mutator; teamAttendees stays null until this is called.
     */
    public void setTeamAttendees(ParticipantData teamAttendees) {
        this.teamAttendees = teamAttendees;
    }

}
