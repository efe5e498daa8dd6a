package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The older screens the More list opens: info, web link, check-in, expo. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMoreListTest extends LegacyTestBase {

    // INFO shows the event's title, description and venue, and its tracks when expanded
    @Test
    public void infoShowsTheEventAndItsTracks() throws Exception {
        InfoTab info = open("INFO", InfoTab.class);
        assertEquals("Garden State CPA Convention 2017", text(info, R.id.tv_info_title));
        assertTrue(text(info, R.id.tv_info_description_short_text).startsWith("The annual convention"));
        assertEquals("Harborview Convention Center, Atlantic City", text(info, R.id.tv_event_location_text_info));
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

    // a manual check-in with a valid code is sent to the server and the result screen shows
    @Test
    public void manualCheckInReachesTheServer() throws Exception {
        CheckInTabActivity checkIn = open("CHECKIN", CheckInTabActivity.class);
        ((EditText) checkIn.findViewById(R.id.et_first_name)).setText("Priya");
        ((EditText) checkIn.findViewById(R.id.et_last_name)).setText("Natarajan");
        ((EditText) checkIn.findViewById(R.id.et_code)).setText("CONV2017");
        checkIn.findViewById(R.id.layout_submit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().has("eventCheckins");
            }
        });
        JsonArray sent = server.data().getAsJsonObject("eventCheckins").getAsJsonArray(EVENT_ID);
        assertEquals("CONV2017", sent.get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("Checked In to Garden State CPA Convention 2017 successfully", text(checkIn, R.id.tv_checkin_successfull));
    }

    // the expo lists the exhibitors; a tap shows the exhibitor
    @Test
    public void expoListsExhibitorsAndShowsOne() throws Exception {
        ExpoTab expo = open("EXPO", ExpoTab.class);
        ListView vendors = (ListView) expo.findViewById(R.id.lv_vendors);
        shadowOf(vendors).populateItems();
        assertTrue(texts(vendors).toString(), texts(vendors).contains("Ledgerline Software"));
        shadowOf(vendors).performItemClick(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        assertEquals("Ledgerline Software", text(expo, R.id.tv_exhibitor_sponsor_name));
    }

    /** Opens the More list, taps the tab's row and opens the screen it starts. */
    static <T extends Activity> T open(String tab, Class<T> screen) throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = (ListView) more.findViewById(R.id.map_list_view);
        shadowOf(list).performItemClick(TextUtils.getIndexByTabname(tab, eventData().getEventConfiguration().getTabs()) - 4);
        Intent next = started(more, screen);
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        return opened;
    }
}
