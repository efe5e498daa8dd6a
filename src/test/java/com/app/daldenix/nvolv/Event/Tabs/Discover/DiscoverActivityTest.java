/*
 * Exercises the Discover tab under Robolectric. open selects the DISCOVER tab and builds
 * DiscoverActivity, and tests read the views in containerLayout, whose first child is the QR
 * promotion and whose second is the featured speakers grid. The QR tests click the promotion's
 * button and hand a code to scanned. They then check the snackbar text, the promotion's
 * "scanned/total" counter and the scans kept by the test server, which are read through scans.
 * Tests that remove QR settings or lists change the event data through eventData before calling
 * open.
 */
package com.app.daldenix.nvolv.Event.Tabs.Discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.CustomViews.v2.GenericPageSectionPromotion;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.GenericPageGridViewSection;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest extends DiscoverTestBase {

    private DiscoverActivity open() {
        openTab("DISCOVER");
        return Robolectric.buildActivity(DiscoverActivity.class).setup().get();
    }

    private JsonArray scans() {
        JsonObject kept = server.data().getAsJsonObject("vendorScans");
        // Gives an empty array when no scans are stored, or none for this event, so counting works
        // before the first scan.
        return kept == null || !kept.has(EVENT_ID) ? new JsonArray() : kept.getAsJsonObject(EVENT_ID).getAsJsonArray(USER_ID);
    }

    // The Discover tab stacks the QR promotion and the configured sections in their order, the
    // attendees arriving from the server; "view all" speakers opens the speaker listing
    @Test
    public void showsSectionsAndOpensSpeakerListing() throws Exception {
        DiscoverActivity discover = open();
        LinearLayout container = (LinearLayout) discover.findViewById(R.id.containerLayout);
        // The attendee count comes from the server, so the section text is waited for before the
        // order check.
        waitFor(() -> texts(container).contains("ATTENDEES(6)"));
        String shown = texts(container).toString();
        // The regex checks only the relative order of the section texts; the whole text is passed
        // as the failure message, and the escaped parentheses match "(6)" literally.
        assertTrue(shown, shown.matches(".*PROMOTION.*FEATURED SPEAKERS.*Dana Harlow.*SPONSORS.*EXHIBITORS.*Topics.*ATTENDEES\\(6\\).*"));

        ((GenericPageGridViewSection) container.getChildAt(1)).getSection_view_all_btn().performClick();
        Intent listing = shadowOf(discover).getNextStartedActivity();
        assertEquals(SpeakerSponserExibitorListingActivity.class.getName(), listing.getComponent().getClassName());
        // The default of -1 matches no listing type, so a missing extra fails the check.
        assertEquals(Constants.LISTING_CONTROL_TYPE_SPEAKER, listing.getIntExtra("listingType", -1));
    }

    // A scanned exhibitor code is sent once, marks the exhibitor scanned in the saved event data
    // and moves the counter; scanning it again is answered as a duplicate and changes nothing
    @Test
    public void vendorScanSavedThenDuplicate() throws Exception {
        DiscoverActivity discover = open();
        GenericPageSectionPromotion promo = (GenericPageSectionPromotion) ((LinearLayout) discover.findViewById(R.id.containerLayout)).getChildAt(0);
        // Of the three exhibitors, vn-deskline is refused as invalid in a later test, which leaves
        // 2 to count in "(0/2)".
        assertEquals("QR Code Scanner(0/2)", promo.getQr_button_text().getText().toString());

        promo.getQr_button().performClick();
        scanned(discover, "vn-ledgerline");
        waitFor(() -> promo.getQr_button_text().getText().toString().equals("QR Code Scanner(1/2)"));
        assertEquals("[\"vn-ledgerline\"]", scans().toString());
        assertEquals("You have successfully checked in.", snackbar(discover).getText().toString());
        // Re-initialising the data manager reloads the event data, so the scanned flag is checked
        // on what was saved rather than on the copy already in memory.
        DALDENIXDataManager.getDALDENIXManager().init(RuntimeEnvironment.getApplication(), discover.getString(R.string.app_id), true, false);
        assertTrue(DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getVendors().get(0).isScanned());

        // The first snackbar is kept so that a new one can be detected by identity, because the
        // duplicate answer's text is not asserted.
        TextView first = snackbar(discover);
        promo.getQr_button().performClick();
        scanned(discover, "vn-ledgerline");
        waitFor(() -> snackbar(discover) != first);
        // Still one stored scan and an unchanged counter, so the repeated code added nothing.
        assertEquals(1, scans().size());
        assertEquals("QR Code Scanner(1/2)", promo.getQr_button_text().getText().toString());
    }

    // Codes of no exhibitor, or of one without QR, are refused on the device; an unreachable
    // server is reported
    @Test
    public void invalidCodeAndServerErrorReported() throws Exception {
        DiscoverActivity discover = open();
        GenericPageSectionPromotion promo = (GenericPageSectionPromotion) ((LinearLayout) discover.findViewById(R.id.containerLayout)).getChildAt(0);
        // Both codes are checked right after the scan with no wait, in line with their being
        // refused on the device.
        for (String code : new String[] {"vn-deskline", "not-a-vendor"}) {
            promo.getQr_button().performClick();
            scanned(discover, code);
            assertEquals("You have scanned an invalid qr code.", snackbar(discover).getText().toString());
        }
        // With the server stopped, the valid vn-taxpoint scan fails, and the counter must stay at
        // 0/2.
        server.stop();
        promo.getQr_button().performClick();
        scanned(discover, "vn-taxpoint");
        waitFor(() -> snackbar(discover).getText().toString().startsWith("There is some problem"));
        assertEquals("QR Code Scanner(0/2)", promo.getQr_button_text().getText().toString());
    }

    // An exhibitor whose QR setting the event leaves out is neither counted nor accepted
    @Test
    public void vendorWithoutQRSettingNotCounted() throws Exception {
        // The vendor is changed before open, so the promotion counts from data where vn-deskline
        // has a null QR setting; the count stays 2, as when QR is off.
        for (AppEventVendors vendor : eventData().getVendors()) {
            if ("vn-deskline".equals(vendor.getId())) vendor.setEnableQR(null);
        }
        DiscoverActivity discover = open();
        GenericPageSectionPromotion promo = (GenericPageSectionPromotion) ((LinearLayout) discover.findViewById(R.id.containerLayout)).getChildAt(0);
        assertEquals("QR Code Scanner(0/2)", promo.getQr_button_text().getText().toString());
        promo.getQr_button().performClick();
        scanned(discover, "vn-deskline");
        assertEquals("You have scanned an invalid qr code.", snackbar(discover).getText().toString());
    }

    // An event with speakers, sponsors and topics subtabs but none of their lists still opens
    // and shows its exhibitors and attendees
    @Test
    public void subtabsWithoutTheirLists() throws Exception {
        // The three lists are nulled while their subtabs remain, before the screen is built.
        eventData().setPersonnels(null);
        eventData().setSponsors(null);
        eventData().setTopics(null);
        LinearLayout container = (LinearLayout) open().findViewById(R.id.containerLayout);
        waitFor(() -> texts(container).contains("ATTENDEES(6)"));
        // Nothing comes between the promotion's "(0/2)" button and EXHIBITORS, so the speaker,
        // sponsor and topic sections are absent; the empty entries are texts that are empty
        // strings.
        assertTrue(texts(container).toString(), texts(container).toString().endsWith("(0/2), View All, EXHIBITORS, , View All, ATTENDEES(6), ]"));
    }
}
