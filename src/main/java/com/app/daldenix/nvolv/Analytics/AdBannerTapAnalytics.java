/*
 * Value holder for one ad-banner tap event, carrying the same banner, group, event and attendee
 * identifiers as the impression record, but a screen section and a tapped object in place of a
 * screen name.
 */
package com.app.daldenix.nvolv.Analytics;

import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;

/**
 * All seven fields are package-private strings that stay null until set; nothing here checks that
 * any of them is filled before the object is logged.
 */
public class AdBannerTapAnalytics extends DALDENIXAnyliticsClientCollection {


    String screenSection;

    String object;

    String eventId;

    String bannerId;

    String adBannerGroupId;

    String attendeeId;

    String bannerName;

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

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getAdBannerGroupId() {
        return adBannerGroupId;
    }

    public void setAdBannerGroupId(String adBannerGroupId) {
        this.adBannerGroupId = adBannerGroupId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }


}
