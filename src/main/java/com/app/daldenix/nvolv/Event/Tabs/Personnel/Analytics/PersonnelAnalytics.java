/*
 * Holds an activity id and a personnel id on top of whatever EventListAnalytics already carries,
 * through plain getters and setters that do no checks on the values.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

public class PersonnelAnalytics extends EventListAnalytics {

    private String activityId;
    private String personnelId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }
}
