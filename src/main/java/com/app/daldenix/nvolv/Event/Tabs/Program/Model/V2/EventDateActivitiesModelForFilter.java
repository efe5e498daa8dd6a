package com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2;

import java.util.ArrayList;

/**
 * The event dates (raw "yyyy-MM-dd HH:mm:ss" strings) holding at least one activity that matches
 * the selected schedule filters. Built with no dates it means "no filter".
 */
public class EventDateActivitiesModelForFilter {

    /**
     * Stays null when the no-argument constructor is used, so getDates() can return null as well
     * as an empty list.
     */
    private ArrayList<String> dates;

    public EventDateActivitiesModelForFilter() {
    }

    public EventDateActivitiesModelForFilter(ArrayList<String> dates) {
        // The caller's list is kept, not copied; later changes to it show here.
        this.dates = dates;
    }

    public ArrayList<String> getDates() {
        return dates;
    }
}
