package com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Screen view of a sponsor detail: the EventListAnalytics fields plus the sponsor id and the
 * viewing attendee's id.
 */
public class SponsorDetailScreen extends EventListAnalytics {

    private String sponsorId;
    private String attendeeId;

    public String getSponsorId() {
        return sponsorId;
    }

    /**
     * The sponsor shown; null until set.
     */
    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    /**
     * The attendee viewing the sponsor; null until set.
     */
    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }
}
