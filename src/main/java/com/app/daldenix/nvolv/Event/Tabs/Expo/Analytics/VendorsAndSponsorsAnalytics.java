/*
 * Builds and logs analytics records for the expo vendor and sponsor screens. Each static method
 * creates one record type, fills fixed labels for the generator and action, copies in the caller's
 * event id and item id, looks up the attendee id from the profile held by the networking manager,
 * and passes the record to the analytics manager's logEvent. List-row taps are tagged USER with
 * TAP_IN_APP, a screen section and an object, while detail screens are tagged SYSTEM with
 * SHOW_SCREEN and a screen name. The methods share no state and can be called in any order.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics;

import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.managers.DALDENIXNetworkingManager;

public class VendorsAndSponsorsAnalytics {

    /**
     * Called for a tap on a vendor row. vendor_id goes into the record's vendor id field, and the
     * section is EXPO_VENDORS_LIST, while the sponsor list uses SPONSORS_LIST.
     */
    public static void vendorsListTapAnalytics(String event_id, String vendor_id){
        VendorsListTapAnalytics vendorsListTapAnalytics = new VendorsListTapAnalytics();
        vendorsListTapAnalytics.setGenerator("USER");
        vendorsListTapAnalytics.setAction("TAP_IN_APP");
        vendorsListTapAnalytics.setScreenSection("EXPO_VENDORS_LIST");
        vendorsListTapAnalytics.setObject("VENDOR");
        vendorsListTapAnalytics.setEventId(event_id);
        vendorsListTapAnalytics.setVendorId(vendor_id);
        try{
            AttendiProfileResponse attendiProfileResponse = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            // The profile id is copied only when the profile, its record and the id are all
            // present and the id is non-empty. Otherwise the attendee id is set to an empty
            // string, so this branch never stores a null id.
            if(attendiProfileResponse != null &&
                    attendiProfileResponse.getRecord() != null && attendiProfileResponse.getRecord().getId() != null &&
                    !attendiProfileResponse.getRecord().getId().equalsIgnoreCase("")){
                vendorsListTapAnalytics.setAttendeeId(attendiProfileResponse.getRecord().getId());
            } else {
                vendorsListTapAnalytics.setAttendeeId("");
            }
        } catch (Exception e){
        }
        // Logging happens after the try block, so the event is sent even when the profile lookup
        // throws. In that case attendeeId keeps its default null, because the no-argument
        // constructor does not set it.
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(vendorsListTapAnalytics);
    }

    public static void sponsorsListTapAnalytics(String event_id, String item_id){
        SponsorsListTapAnalytics sponsorsListTapAnalytics = new SponsorsListTapAnalytics();
        sponsorsListTapAnalytics.setGenerator("USER");
        sponsorsListTapAnalytics.setAction("TAP_IN_APP");
        sponsorsListTapAnalytics.setScreenSection("SPONSORS_LIST");
        sponsorsListTapAnalytics.setObject("SPONSOR");
        sponsorsListTapAnalytics.setEventId(event_id);
        sponsorsListTapAnalytics.setSponsorId(item_id);
        try{
            AttendiProfileResponse attendiProfileResponse = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            if(attendiProfileResponse != null &&
                    attendiProfileResponse.getRecord() != null && attendiProfileResponse.getRecord().getId() != null &&
                    !attendiProfileResponse.getRecord().getId().equalsIgnoreCase("")){
                sponsorsListTapAnalytics.setAttendeeId(attendiProfileResponse.getRecord().getId());
            } else {
                sponsorsListTapAnalytics.setAttendeeId("");
            }
        } catch (Exception e){
        }
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(sponsorsListTapAnalytics);
    }

    /**
     * Logged when the vendor detail screen is shown; item_id is stored as the vendor id.
     */
    public static void vendorsDetailScreenAnalytics(String event_id, String item_id){
        ExpoVendorDetailScreenAnalytics expoVendorDetailScreenAnalytics = new ExpoVendorDetailScreenAnalytics();
        expoVendorDetailScreenAnalytics.setGenerator("SYSTEM");
        expoVendorDetailScreenAnalytics.setAction("SHOW_SCREEN");
        expoVendorDetailScreenAnalytics.setScreenName("EXPO_VENDOR_DETAIL");
        expoVendorDetailScreenAnalytics.setEventId(event_id);
        expoVendorDetailScreenAnalytics.setVendorId(item_id);
        try{
            AttendiProfileResponse attendiProfileResponse = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            if(attendiProfileResponse != null &&
                    attendiProfileResponse.getRecord() != null && attendiProfileResponse.getRecord().getId() != null &&
                    !attendiProfileResponse.getRecord().getId().equalsIgnoreCase("")){
                expoVendorDetailScreenAnalytics.setAttendeeId(attendiProfileResponse.getRecord().getId());
            } else {
                expoVendorDetailScreenAnalytics.setAttendeeId("");
            }
        } catch (Exception e){
        }
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(expoVendorDetailScreenAnalytics);
    }

    /**
     * Same sequence for the sponsor detail screen: item_id is stored as the sponsor id, and the
     * attendee lookup is repeated in full.
     */
    public static void sponsorsDetailScreenAnalytics(String event_id, String item_id){
        SponsorDetailScreen sponsorDetailScreen = new SponsorDetailScreen();
        sponsorDetailScreen.setGenerator("SYSTEM");
        sponsorDetailScreen.setAction("SHOW_SCREEN");
        sponsorDetailScreen.setScreenName("SPONSOR_DETAIL");
        sponsorDetailScreen.setEventId(event_id);
        sponsorDetailScreen.setSponsorId(item_id);
        try{
            AttendiProfileResponse attendiProfileResponse = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            if(attendiProfileResponse != null &&
                    attendiProfileResponse.getRecord() != null && attendiProfileResponse.getRecord().getId() != null &&
                    !attendiProfileResponse.getRecord().getId().equalsIgnoreCase("")){
                sponsorDetailScreen.setAttendeeId(attendiProfileResponse.getRecord().getId());
            } else {
                sponsorDetailScreen.setAttendeeId("");
            }
        } catch (Exception e){
        }
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(sponsorDetailScreen);
    }

}
