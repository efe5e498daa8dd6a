package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * One section of the My Points screen; name is the scored action.
 */
public class MyPointsSubSections implements Serializable {

    private static final long serialVersionUID = 1L;

    String name;
    String title;
    /**
     * Both ints are 0 when never set, which cannot be told apart from a real zero.
     */
    int points;
    int sortOrder;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
