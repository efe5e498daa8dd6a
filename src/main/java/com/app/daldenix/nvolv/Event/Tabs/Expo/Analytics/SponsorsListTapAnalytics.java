/*
 * Holds one analytics record for a tap on a sponsor in a list: the screen section and object
 * tapped, plus the event, sponsor and attendee ids. It extends the shared analytics base type, so
 * the analytics manager can log it. The shown code builds it with the no-argument constructor and
 * fills it through the setters.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics;

import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;

public class SponsorsListTapAnalytics extends DALDENIXAnyliticsClientCollection{
    String screenSection;
    String object;
    String eventId;
    String sponsorId;
    String attendeeId;

    public SponsorsListTapAnalytics(){
        super();
    }

    /**
     * Builds a filled record in one step, instead of using the no-argument constructor followed by
     * the five setters.
     */
    public SponsorsListTapAnalytics(String screenSection, String object, String eventId, String sponsorId, String attendeeId){
        super();
        this.screenSection = screenSection;
        this.object = object;
        this.eventId = eventId;
        this.sponsorId = sponsorId;
        this.attendeeId = attendeeId;
    }

    public String getScreenSection() {
        return screenSection;
    }

    public void setScreenSection(String screenSection) {
        this.screenSection = screenSection;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }
}
