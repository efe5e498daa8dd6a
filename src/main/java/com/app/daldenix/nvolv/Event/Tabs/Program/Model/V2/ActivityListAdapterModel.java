/*
 * Bundles one activity record with display strings for track, location, up to three personnel
 * entries, colour and date, so a list row can be drawn from a single object. All eight values are
 * set in the one constructor, and setters can replace any of them afterwards. Nothing is validated
 * or derived here, so null or empty strings pass straight through to whatever reads them.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2;

import com.daldenix.model.eventdata.EventDataActivities;

public class ActivityListAdapterModel {
    private EventDataActivities eventDataActivities;
    private String trackName;
    private String location;
    /**
     * Three fixed slots rather than a list, so a fourth personnel entry has no place in this
     * model.
     */
    private String personnelOne;
    private String personnelTwo;
    private String personnelThree;
    /**
     * Colour is held as a String; no format is imposed or checked.
     */
    private String activityColor;
    /**
     * Date stays as text; any parsing or formatting happens outside this class.
     */
    private String eventDate;

    /**
     * Every parameter after the first is a String, so their order must match the field order
     * exactly.
     */
    public ActivityListAdapterModel(EventDataActivities eventDataActivities,
                                    String trackName,
                                    String location,
                                    String personnelOne,
                                    String personnelTwo,
                                    String personnelThree,
                                    String activityColor,
                                    String eventDate) {
        this.eventDataActivities = eventDataActivities;
        this.trackName = trackName;
        this.location = location;
        this.personnelOne = personnelOne;
        this.personnelTwo = personnelTwo;
        this.personnelThree = personnelThree;
        this.activityColor = activityColor;
        this.eventDate = eventDate;
    }

    public EventDataActivities getEventDataActivities() {
        return eventDataActivities;
    }

    public void setEventDataActivities(EventDataActivities eventDataActivities) {
        this.eventDataActivities = eventDataActivities;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPersonnelOne() {
        return personnelOne;
    }

    public void setPersonnelOne(String personnelOne) {
        this.personnelOne = personnelOne;
    }

    public String getPersonnelTwo() {
        return personnelTwo;
    }

    public void setPersonnelTwo(String personnelTwo) {
        this.personnelTwo = personnelTwo;
    }

    public String getPersonnelThree() {
        return personnelThree;
    }

    public void setPersonnelThree(String personnelThree) {
        this.personnelThree = personnelThree;
    }

    public String getActivityColor() {
        return activityColor;
    }

    public void setActivityColor(String activityColor) {
        this.activityColor = activityColor;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }
}
