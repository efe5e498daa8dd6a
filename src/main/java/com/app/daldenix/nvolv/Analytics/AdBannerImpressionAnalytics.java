/*
 * Value holder for one ad-banner impression event, adding banner, banner group, event, attendee
 * and screen identifiers to the base analytics collection so the whole object can be passed to an
 * analytics manager for logging.
 */
package com.app.daldenix.nvolv.Analytics;

import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;

/**
 * The six fields are package-private and start null, so classes in this package can read or write
 * them without the accessors.
 */
public class AdBannerImpressionAnalytics extends DALDENIXAnyliticsClientCollection {

    String screenName;

    String eventId;

    String bannerId;

    String adBannerGroupId;

    String attendeeId;

    String bannerName;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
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
