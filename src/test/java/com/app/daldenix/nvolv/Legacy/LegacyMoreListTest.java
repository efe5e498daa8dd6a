/*
 * Each test opens one older screen as a user would, through open, which builds the More list,
 * clicks the tab's row, takes the intent that click started, builds the target screen from it and
 * waits until the work it queued is idle. The assertions then read texts, rows and loaded URLs
 * that come from the event data the base class prepares. The expo scan test goes further: it
 * returns a scanner result to the expo screen and waits for the saved scan to update both the
 * counter and the rows.
 */
package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older screens the More list opens: info, web link, expo. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMoreListTest extends LegacyTestBase {

    // INFO shows the event's title, description and venue, and its tracks when expanded
    @Test
    public void infoShowsTheEventAndItsTracks() throws Exception {
        InfoTab info = open("INFO", InfoTab.class);
        assertEquals("Garden State CPA Convention 2017", text(info, R.id.tv_info_title));
        assertTrue(text(info, R.id.tv_info_description_short_text).startsWith("The annual convention"));
        assertEquals("Harborview Convention Center, Atlantic City", text(info, R.id.tv_event_location_text_info));
        // The tracks appear in the expanded container only after the collapsed header is clicked.
        info.findViewById(R.id.layout_event_tracks_collapsible_off_info).performClick();
        assertTrue(texts(info.findViewById(R.id.layout_event_tracks_collapsible_on_info)).contains("Taxation"));
    }

    // a web link tab loads its configured page
    @Test
    public void weblinkLoadsItsPage() throws Exception {
        WeblinkTab weblink = open("WEBLINK_Feedback", WeblinkTab.class);
        WebView web = (WebView) weblink.findViewById(R.id.wv_webview);
        assertEquals("https://media.example/pages/feedback.html", shadowOf(web).getLastLoadedUrl());
    }

    // the expo lists the exhibitors; a tap shows the exhibitor
    @Test
    public void expoListsExhibitorsAndShowsOne() throws Exception {
        ExpoTab expo = open("EXPO", ExpoTab.class);
        ListView vendors = (ListView) expo.findViewById(R.id.lv_vendors);
        // Robolectric lays out no rows on its own; populateItems creates the child views, so their
        // texts can be read.
        shadowOf(vendors).populateItems();
        assertTrue(texts(vendors).toString(), texts(vendors).contains("Ledgerline Software"));
        // Row 0 is the exhibitor the assertion above found in the list.
        shadowOf(vendors).performItemClick(0);
        waitFor(idle());
        assertEquals("Ledgerline Software", text(expo, R.id.tv_exhibitor_sponsor_name));
    }

    // a scanned exhibitor code the server saves is counted and marks the exhibitor's row
    @Test
    public void expoScanMarksTheExhibitor() throws Exception {
        ExpoTab expo = open("EXPO", ExpoTab.class);
        // The counter reads scanned/total, so no exhibitor has been scanned yet out of 2.
        assertEquals("0/2", text(expo, R.id.qr_counter));
        expo.findViewById(R.id.qr_scan).performClick();
        Intent scanner = started(expo, ZBarScannerActivity.class);
        // This acts as the scanner finishing with RESULT_OK and the scanned code in SCAN_RESULT,
        // delivered to the expo screen's result handling.
        shadowOf(expo).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "vn-ledgerline"));
        // The counter changes only after the scan is saved, which happens asynchronously, so the
        // test waits instead of asserting at once.
        waitFor(() -> "1/2".equals(text(expo, R.id.qr_counter)));
        ListView vendors = (ListView) expo.findViewById(R.id.lv_vendors);
        shadowOf(vendors).populateItems();
        // Only the first row's check-in marker shows, so the scanned code belongs to that row's
        // exhibitor and the second row stays unmarked.
        assertEquals(View.VISIBLE, vendors.getChildAt(0).findViewById(R.id.checkin_container).getVisibility());
        assertEquals(View.GONE, vendors.getChildAt(1).findViewById(R.id.checkin_container).getVisibility());
    }

    /** Opens the More list, taps the tab's row and opens the screen it starts. */
    static <T extends Activity> T open(String tab, Class<T> screen) throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = (ListView) more.findViewById(R.id.map_list_view);
        // The tab's position in the configured tab list, less 4, is the row clicked in the More
        // list.
        shadowOf(list).performItemClick(TextUtils.getIndexByTabname(tab, eventData().getEventConfiguration().getTabs()) - 4);
        Intent next = started(more, screen);
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        // Lets the loading the new screen starts finish before callers assert on it.
        waitFor(idle());
        return opened;
    }
}
