package com.daldenix.leaderboard;

import java.io.Serializable;

/**
 * One scored action of the user's leaderboard profile: the action name and the points it earned.
 */
public class ProfileActions implements Serializable {

    private static final long serialVersionUID = -8937086173892312457L;

    String name;

    /**
     * Points of this action alone, apart from the profile's own points field.
     */
    int points;

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

}
