/*
 * Builds an impression or tap analytics record from the caller's strings and sends it to the
 * analytics manager's logEvent. Each method adds the attendee id from the networking manager's
 * cached profile. The id falls back to an empty string when the profile, its record or its id is
 * missing. Any exception during that lookup is swallowed, so the event is still logged.
 */
package com.app.daldenix.nvolv.Utils;

import com.app.daldenix.nvolv.Analytics.AdBannerImpressionAnalytics;
import com.app.daldenix.nvolv.Analytics.AdBannerTapAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.managers.DALDENIXNetworkingManager;

public class AdBannerAnalytics {

    /**
     * The evenID argument becomes the record's event id. The remaining arguments map one-to-one
     * onto setters of the same meaning.
     */
    public static void AdBannerImpression(String generator, String action, String screenName, String evenID, String bannerId, String adBannerGroup, String bannerName) {
        AdBannerImpressionAnalytics adBannerImpressionAnalytics = new AdBannerImpressionAnalytics();
        adBannerImpressionAnalytics.setGenerator(generator);
        adBannerImpressionAnalytics.setAction(action);
        adBannerImpressionAnalytics.setScreenName(screenName);
        adBannerImpressionAnalytics.setEventId(evenID);
        adBannerImpressionAnalytics.setBannerId(bannerId);
        adBannerImpressionAnalytics.setAdBannerGroupId(adBannerGroup);
        adBannerImpressionAnalytics.setBannerName(bannerName);
        try {
            AttendiProfileResponse attendiProfileResponse = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            // Each null check guards the next getter in the chain. For example, a record whose id
            // is "" takes the else branch and logs attendee id "" rather than leaving it unset.
            if (attendiProfileResponse != null && attendiProfileResponse.getRecord() != null && attendiProfileResponse.getRecord().getId() != null && !attendiProfileResponse.getRecord().getId().equalsIgnoreCase("")) {
                adBannerImpressionAnalytics.setAttendeeId(attendiProfileResponse.getRecord().getId());

            } else {
                adBannerImpressionAnalytics.setAttendeeId("");

            }

        } catch (Exception e) {

        }

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(adBannerImpressionAnalytics);


    }

    /**
     * Builds the same kind of record as the impression path, but it carries screenSection and
     * object in place of screenName. The attendee id lookup and fallback are identical.
     */
    public static void AdBannerTap(String generator, String action, String screenSection, String object, String eventId, String bannerId, String adBannerGroup, String bannerName) {
        AdBannerTapAnalytics adBannerTapAnalytics = new AdBannerTapAnalytics();
        adBannerTapAnalytics.setGenerator(generator);
        adBannerTapAnalytics.setAction(action);
        adBannerTapAnalytics.setScreenSection(screenSection);
        adBannerTapAnalytics.setObject(object);
        adBannerTapAnalytics.setEventId(eventId);
        adBannerTapAnalytics.setBannerId(bannerId);
        adBannerTapAnalytics.setAdBannerGroupId(adBannerGroup);
        adBannerTapAnalytics.setBannerName(bannerName);
        try {
            AttendiProfileResponse attendiProfileResponse = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            if (attendiProfileResponse != null && attendiProfileResponse.getRecord() != null && attendiProfileResponse.getRecord().getId() != null && !attendiProfileResponse.getRecord().getId().equalsIgnoreCase("")) {
                adBannerTapAnalytics.setAttendeeId(attendiProfileResponse.getRecord().getId());

            } else {
                adBannerTapAnalytics.setAttendeeId("");

            }


        } catch (Exception e) {

        }
        // This runs after the try block whatever the lookup's outcome, so each call logs exactly
        // one event.
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(adBannerTapAnalytics);
    }
}
