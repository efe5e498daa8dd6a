package com.app.daldenix.nvolv.Event.Tabs.Alert.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record for the alert list and alert detail screens, adding an alert id to the
 * EventListAnalytics fields.
 */
public class AlertAnalytics extends EventListAnalytics {

    private String alertId;

    public String getAlertId() {
        return alertId;
    }

    /**
     * The alert this record is about; null until set.
     */
    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }
}
