package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model;

/**
 * One row of the My Points list: the action's name, its other text, the points earned (already
 * formatted) and the configured sort order.
 */
public class MyPointsListingObject {

    private String name;
    private String other;
    private String points;
    private int sortOrder;

    public MyPointsListingObject(String name, String other, String points, int sortOrder) {
        this.name = name;
        this.other = other;
        // points is display text and must be formatted before it is passed in; no sum can be taken
        // from it.
        this.points = points;
        this.sortOrder = sortOrder;
    }

    public String getName() {
        return name;
    }

    public String getOther() {
        return other;
    }

    public String getPoints() {
        return points;
    }
}
