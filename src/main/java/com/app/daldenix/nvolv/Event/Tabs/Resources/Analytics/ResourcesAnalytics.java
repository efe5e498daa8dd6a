package com.app.daldenix.nvolv.Event.Tabs.Resources.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record for the resource list and resource detail screens, adding a resource id to
 * the EventListAnalytics fields.
 */
public class ResourcesAnalytics extends EventListAnalytics {

    /**
     * Null until set. The detail screens set it to the id of the resource they show.
     */
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
