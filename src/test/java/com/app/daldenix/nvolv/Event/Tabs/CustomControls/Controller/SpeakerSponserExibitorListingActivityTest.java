/*
 * Drives the speaker and exhibitor listing screen under Robolectric. open starts it with the same
 * extras each time, and shown turns its rows back into one string, so order, headers and scan
 * marks are checked in a single assertion. Tests tap rows, the QR button and the filter button,
 * then check either the intent the activity started next or what the test server kept. The filter
 * and missing-QR cases cycle the screen through pause and resume, and then check that it still
 * holds the expected rows.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter.SpeakerSponserExibitorListingAdapter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.AppEventVendors;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeakerSponserExibitorListingActivityTest extends DiscoverTestBase {

    /** The listing opened from its bottom tab, as TextUtils.genericNavigationClick starts it. */
    private ActivityController<SpeakerSponserExibitorListingActivity> open(String tab, int type, String title) {
        // openTab runs before the activity is built, so whatever it sets up for the tab is in
        // place when setup runs the activity's creation and resume.
        openTab(tab);
        // listingType picks speakers or exhibitors, and listingTitle is the base of the title, so
        // "Speakers" comes out as "Speakers (5)" in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakerSponserExibitorListingActivity.class)
                .putExtra("listingType", type).putExtra("mainTab", true).putExtra("listingTitle", title);
        return Robolectric.buildActivity(SpeakerSponserExibitorListingActivity.class, intent).setup();
    }

    /** The rows as shown (the QR section left out): headers marked "# ", scanned exhibitors " +". */
    static String shown(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        // Reads the adapter's filtered data rather than its full list, so a filter chosen in
        // FilterActivity shows in the result; the cast assumes the list's adapter is a
        // SpeakerSponserExibitorListingAdapter.
        for (CustomSpeakerSponserExibitorObject row : ((SpeakerSponserExibitorListingAdapter) list.getAdapter()).getFilterData()) {
            // Null rows and rows without a value are skipped, which is how the QR section stays
            // out; a header "Software" becomes "# Software" and a scanned "TaxPoint Research"
            // becomes "TaxPoint Research +".
            if (row != null && row.getValue() != null) rows.add((row.isHeader() ? "# " : "") + row.getValue() + (row.isQrScanned() ? " +" : ""));
        }
        // List.toString yields the "[a, b]" form that the expected strings are written in.
        return rows.toString();
    }

    // The speakers tab lists keynotes first, counts them in the title, and opens a speaker
    @Test
    public void speakersListedAndOpened() throws Exception {
        SpeakerSponserExibitorListingActivity listing = open("SPEAKERS", Constants.LISTING_CONTROL_TYPE_SPEAKER, "Speakers").get();
        RecyclerView list = (RecyclerView) listing.findViewById(R.id.recycler_view);
        // Seven rows minus the two header rows leaves the five speakers that the title below
        // counts.
        assertEquals("[# KEYNOTE, Dana Harlow, # OTHERS, Samuel Okafor, Greta Lindqvist, Luis Moreno, Amy Chen]", shown(list));
        assertEquals("Speakers (5)", ((TextView) listing.findViewById(R.id.titleTV)).getText().toString());

        tapRow(list, "Greta Lindqvist");
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // checked only once.
        Intent speaker = shadowOf(listing).getNextStartedActivity();
        assertEquals(SessionSpeakers.class.getName(), speaker.getComponent().getClassName());
        assertEquals("spk-lindqvist", speaker.getStringExtra("id"));
    }

    // Exhibitors are grouped by category; scanning one's code from the list's QR section marks its row
    @Test
    public void exhibitorsByCategoryAndScanned() throws Exception {
        SpeakerSponserExibitorListingActivity listing = open("EXHIBITORS", Constants.LISTING_CONTROL_TYPE_EXIBITOR, "Exhibitors").get();
        RecyclerView list = (RecyclerView) listing.findViewById(R.id.recycler_view);
        assertEquals("[# Software, Ledgerline Software, TaxPoint Research, # Services, Deskline Staffing]", shown(list));

        // rows gives the views, and the QR section is view 0 even though shown leaves it out and
        // starts at "# Software".
        rows(list).get(0).findViewById(R.id.qr_button).performClick();
        scanned(listing, "vn-taxpoint");
        waitFor(() -> shown(list).contains("TaxPoint Research +"));
        assertEquals("[# Software, Ledgerline Software, TaxPoint Research +, # Services, Deskline Staffing]", shown(list));
        // The server keeps scans as vendorScans, then the event id, then an array per user id; the
        // scanned exhibitor id is its first entry.
        assertEquals("vn-taxpoint", server.data().getAsJsonObject("vendorScans").getAsJsonObject(EVENT_ID).getAsJsonArray(USER_ID).get(0).getAsString());
    }

    // Choosing a category in the filter screen narrows the list, also when the event renames the
    // filter's group headers
    @Test
    public void filterByRenamedCategory() throws Exception {
        // The renamed header text is added to the event configuration before the screen opens, so
        // both the listing and the filter it launches see "Kategorie" instead of the default
        // header.
        DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts().add(new Gson().fromJson(
                "{\"key\":\"SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE\",\"text\":\"Kategorie\"}", AppConfigTextArray.class));
        ActivityController<SpeakerSponserExibitorListingActivity> screen = open("EXHIBITORS", Constants.LISTING_CONTROL_TYPE_EXIBITOR, "Exhibitors");
        SpeakerSponserExibitorListingActivity listing = screen.get();
        listing.findViewById(R.id.filter_btn).performClick();
        // The filter is started for a result; its intent is reused below to build the
        // FilterActivity with the same extras.
        Intent asked = shadowOf(listing).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), asked.getComponent().getClassName());

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        RecyclerView choices = (RecyclerView) filter.findViewById(R.id.header_list_view);
        // Clicks the item of every choice row whose text contains "Services", whatever the group
        // header is called.
        for (android.view.View row : rows(choices)) {
            if (texts(row).contains("Services")) {
                row.findViewById(R.id.item).performClick();
            }
        }
        filter.findViewById(R.id.update_filter).performClick();
        // The listing is checked only after a pause and resume, the path by which it comes back in
        // front once the filter screen is done.
        screen.pause().resume();
        assertEquals("[# Services, Deskline Staffing]", shown((RecyclerView) listing.findViewById(R.id.recycler_view)));
    }

    // Back on the list after opening an exhibitor whose QR setting the event leaves out, the
    // screen resumes and still shows its rows
    @Test
    public void returnsFromExhibitorWithoutQRSetting() throws Exception {
        // The QR setting is cleared to null, not set to false, and this happens before open so the
        // screen loads the changed vendor.
        for (AppEventVendors vendor : eventData().getVendors()) {
            if ("vn-deskline".equals(vendor.getId())) vendor.setEnableQR(null);
        }
        ActivityController<SpeakerSponserExibitorListingActivity> screen = open("EXHIBITORS", Constants.LISTING_CONTROL_TYPE_EXIBITOR, "Exhibitors");
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.recycler_view);
        tapRow(list, "Deskline Staffing");
        screen.pause().resume();
        // Expects the full list, unchanged and unfiltered, after returning from the tapped
        // exhibitor.
        assertEquals("[# Software, Ledgerline Software, TaxPoint Research, # Services, Deskline Staffing]", shown(list));
    }
}
