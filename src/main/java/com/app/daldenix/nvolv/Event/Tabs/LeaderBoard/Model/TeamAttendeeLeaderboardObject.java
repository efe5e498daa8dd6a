/*
 * An immutable holder built once through its constructor and read through getters; points arrives
 * as display text while rank and members stay numeric.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model;

/**
 * One row of the leaderboard lists, an attendee or a team (objectType), with its picture, name,
 * team, points (already formatted), rank and member count.
 */
public class TeamAttendeeLeaderboardObject {

    private String id;
    private String image_url;
    private String name;
    private String team;
    private String points;
    private int rank;
    private int members;
    private int objectType;

    /**
     * Arguments are stored as given, in this order; points is a String, and rank comes before
     * members, so swapping the two int arguments still compiles.
     */
    public TeamAttendeeLeaderboardObject(String id, String image_url, String name, String team, String points, int rank, int members, int objectType) {
        this.id = id;
        this.image_url = image_url;
        this.name = name;
        this.team = team;
        this.points = points;
        this.rank = rank;
        this.members = members;
        this.objectType = objectType;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public String getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public int getMembers() {
        return members;
    }

    /**
     * Returned unchanged; this class puts no limit on its value.
     */
    public int getObjectType() {
        return objectType;
    }
}
