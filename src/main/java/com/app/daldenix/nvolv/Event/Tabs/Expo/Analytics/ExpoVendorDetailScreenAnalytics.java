package com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics;

/**
 * Screen view of a vendor detail: the ExpoAnalytics fields plus the viewing attendee's id.
 */
public class ExpoVendorDetailScreenAnalytics extends ExpoAnalytics {

    private String attendeeId;

    public String getAttendeeId() {
        return attendeeId;
    }

    /**
     * The attendee viewing the vendor; null until set.
     */
    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }
}
