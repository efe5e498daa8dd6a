package com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record for programme items (sessions, tracks, dates), adding the activity, track,
 * date and favourites-only fields to the EventListAnalytics fields.
 */
public class ProgramAnalytics extends EventListAnalytics {

    private String activityId;
    private String activityName;
    private String trackId;
    private String trackName;
    private String selectedDate;
    /**
     * This is boxed, so it is null until set. The setter takes a primitive, so once set it is
     * never null again.
     */
    private Boolean favoriteActivitiesOnly;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * This returns null if the setter was never called.
     */
    public Boolean getFavoriteActivitiesOnly() {
        return favoriteActivitiesOnly;
    }

    public void setFavoriteActivitiesOnly(boolean favoriteActivitiesOnly) {
        this.favoriteActivitiesOnly = favoriteActivitiesOnly;
    }
}
