package com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record for the expo screens (vendor and sponsor lists, vendor detail), adding a
 * vendor id to the EventListAnalytics fields.
 */
public class ExpoAnalytics extends EventListAnalytics {

    private String vendorId;

    public String getVendorId() {
        return vendorId;
    }

    /**
     * The vendor this record refers to; null until set.
     */
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
}
