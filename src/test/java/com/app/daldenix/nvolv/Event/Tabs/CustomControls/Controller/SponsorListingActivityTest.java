/*
 * Tests the sponsors tab's listing and its link to a sponsor's detail. openSponsors marks the tab
 * open and builds SponsorListingActivity with the sponsor listing type, the main-tab flag and a
 * title. The rows are read through a helper of the speaker-sponsor-exhibitor listing test, which
 * marks headers with "# ". The second test empties one sponsor's multilingual list in the event
 * data before the listing is built, then checks that the sponsor still appears in its category and
 * that its detail opens.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventSponsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SponsorListingActivityTest extends DiscoverTestBase {

    // The sponsors tab lists sponsors by category in sort order and opens a sponsor's detail
    @Test
    public void sponsorsByCategoryAndOpened() throws Exception {
        SponsorListingActivity listing = openSponsors();
        RecyclerView list = (RecyclerView) listing.findViewById(R.id.recycler_view);
        // Header rows start with "# ". Sponsors follow under their category, Platinum before Gold,
        // in sort order.
        assertEquals("[# Platinum, Bayshore Bank, # Gold, Northgate Assurance, Harbor Payroll]", SpeakerSponserExibitorListingActivityTest.shown(list));
        // The title count of 3 covers the sponsor rows only: Bayshore Bank, Northgate Assurance
        // and Harbor Payroll, without the two headers.
        assertEquals("Sponsors (3)", ((TextView) listing.findViewById(R.id.titleTV)).getText().toString());

        tapRow(list, "Northgate Assurance");
        Intent detail = shadowOf(listing).getNextStartedActivity();
        assertEquals(ExibitorSponsorDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("sp-northgate", detail.getStringExtra("expoId"));
        // getIntExtra falls back to 0 if the extra is missing, so an absent tag fails this check.
        assertEquals(com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_SPONSOR_TAG, detail.getIntExtra("expoControl", 0));
    }

    // A sponsor whose texts list came empty is still listed in its category, and its detail opens
    @Test
    public void sponsorWithoutTextsListedAndOpened() throws Exception {
        // The change is made in the event data before the listing is built, so the listing reads
        // the emptied list.
        for (EventSponsers sponsor : eventData().getSponsors()) {
            if ("sp-northgate".equals(sponsor.getId())) {
                sponsor.setMultiLingual(new ArrayList<>());
            }
        }
        SponsorListingActivity listing = openSponsors();
        RecyclerView list = (RecyclerView) listing.findViewById(R.id.recycler_view);
        assertEquals("[# Platinum, Bayshore Bank, # Gold, Northgate Assurance, Harbor Payroll]", SpeakerSponserExibitorListingActivityTest.shown(list));

        tapRow(list, "Northgate Assurance");
        ExibitorSponsorDetails detail = Robolectric.buildActivity(ExibitorSponsorDetails.class, shadowOf(listing).getNextStartedActivity()).setup().get();
        // The detail is built from the intent the row tap started, and it must still show the
        // sponsor's name.
        assertEquals("Northgate Assurance", ((TextView) detail.findViewById(R.id.session_name)).getText().toString());
    }

    // The sponsors tab's listing, as its tab opens it
    private SponsorListingActivity openSponsors() {
        openTab("SPONSORS");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SponsorListingActivity.class)
                .putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR).putExtra("mainTab", true).putExtra("listingTitle", "Sponsors");
        return Robolectric.buildActivity(SponsorListingActivity.class, intent).setup().get();
    }
}
