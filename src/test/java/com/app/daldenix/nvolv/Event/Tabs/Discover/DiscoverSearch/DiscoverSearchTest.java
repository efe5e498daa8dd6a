/*
 * Tests Discover's search, from the Discover tab's search button to a found exhibitor's detail.
 * The test builds DiscoverSearch from the intent the button started, types into its search field,
 * and reads the adapter's filtered rows, with "# " marking section headers. It then draws the
 * rows, types a second query, draws the rows again, and taps an exhibitor row. The tap must open
 * ExibitorSponsorDetails with the exhibitor's id and the Discover exhibitor tag.
 */
package com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverSearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter.SpeakerSponserExibitorListingAdapter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoverSearchTest extends DiscoverTestBase {

    // Typing in Discover's search narrows speakers, exhibitors, sponsors and topics by name, in
    // sections; a found exhibitor opens its detail, also from a row reused from a topic
    @Test
    public void searchGroupsMatchesAndOpensExhibitor() throws Exception {
        openTab("DISCOVER");
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        discover.findViewById(R.id.searchBtn).performClick();
        Intent asked = shadowOf(discover).getNextStartedActivity();
        DiscoverSearch search = Robolectric.buildActivity(DiscoverSearch.class, asked).setup().get();

        ((EditText) search.findViewById(R.id.search)).setText("tax");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<String>();
        // Rows are read from getFilterData, the adapter's filtered list, so the check does not
        // depend on which rows are drawn.
        for (CustomSpeakerSponserExibitorObject row : ((SpeakerSponserExibitorListingAdapter) list.getAdapter()).getFilterData()) {
            rows.add((row.isHeader() ? "# " : "") + row.getValue());
        }
        // "tax" matches one exhibitor and one topic, and each comes under its own header.
        assertEquals("[# EXHIBITORS, TaxPoint Research, # Topics, Tax Reform]", rows.toString());

        // a later search's exhibitor row, drawn in a row that showed a topic, opens the exhibitor
        rows(list);
        ((EditText) search.findViewById(R.id.search)).setText("in");
        // The rows are drawn once for "tax" and again for "in", so the exhibitor row is bound in a
        // view that showed a topic before.
        rows(list);
        MoreTestBase.tap(list, "Ledgerline Software");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ExibitorSponsorDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("vn-ledgerline", detail.getStringExtra("expoId"));
        // The detail has to receive the Discover exhibitor tag as its expoControl.
        assertEquals(Constants.DICOVER_EXIBITOR_TAG, detail.getIntExtra("expoControl", 0));
    }
}
