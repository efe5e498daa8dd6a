/*
 * Robolectric tests of the older profile tab and the screens around it, run against the fake
 * server and shared event data. Connecting a social network goes through the connector's web view
 * and its JavaScript bridge. The test then waits for the profile to come back and checks the saved
 * connector on the server. Other tests check that a web link placed second in the channel, More
 * and profile bars opens its page. A last test checks that back leaves the create-profile screen
 * once the event, refetched from the server, has no EXPO tab.
 */
package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfile;
import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalProfileViaSocialConnector;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The older profile tab of the signed-in user, and connecting a social network to it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyProfileTabTest extends LegacyTestBase {

    // the profile tab shows the signed-in profile; connecting a social network through its page adds
    // it to the profile on the server, and the tab shows it connected
    @Test
    public void profileConnectsASocialNetwork() throws Exception {
        // Reaches the More screen through the tab-strip test's helpers, then opens its PROFILE
        // row.
        MoreTab more = LegacyTabStripTest.strip(4, MoreTab.class);
        ProfileTab profile = LegacyTabStripTest.row(more, "PROFILE", ProfileTab.class);
        assertEquals("Priya Natarajan", text(profile, R.id.tv_profile_detail_user_name));
        tapText(profile, "Facebook");
        Intent connect = started(profile, GlobalProfileViaSocialConnector.class);
        GlobalProfileViaSocialConnector connector = Robolectric.buildActivity(GlobalProfileViaSocialConnector.class, connect).setup().get();
        WebView page = (WebView) connector.findViewById(R.id.wv_global_profile_detail_tabs_social_connect);
        assertEquals("https://media.example/social/facebook", shadowOf(page).getLastLoadedUrl());
        // the provider's page hands the profile to the app's bridge
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://media.example/social/facebook/done");
        ((GlobalProfileViaSocialConnector.JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface"))
                .changeActivity("{\"record\":{\"name\":\"Priya Natarajan\",\"socialNetwork\":\"Facebook\",\"profileUrl\":\"https://media.example/fb/priya\"}}");
        // Copies to a final local because the anonymous Callable can only capture final variables.
        // The one-slot array lets it hand back the intent it finds.
        final GlobalProfileViaSocialConnector from = connector;
        final Intent[] back = new Intent[1];
        // The bridge's save runs asynchronously. getNextStartedActivity removes the intent from
        // the queue, so it is kept in back[0] the moment it shows up.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                back[0] = shadowOf(from).getNextStartedActivity();
                return back[0] != null;
            }
        });
        assertEquals(ProfileTab.class.getName(), back[0].getComponent().getClassName());
        // The fake server's account must now list Facebook as its first connector.
        assertEquals("Facebook", server.accounts().get(USER_ID).getAsJsonArray("connectors").get(0).getAsJsonObject().get("name").getAsString());
        // Rebuilds the tab from the returned intent so that it renders the updated profile.
        profile = Robolectric.buildActivity(ProfileTab.class, back[0]).setup().get();
        assertTrue(texts(profile.getWindow().getDecorView()).contains("My Facebook Profile"));
    }

    // a web link among the first four tabs of the channels, More or profile bar opens its page
    @Test
    public void barWebLinkTabOpensItsPage() throws Exception {
        // Turns the second tab into a web link, which each bar below draws as its child 1.
        eventData().getEventConfiguration().getTabs().get(1).setTab("WEBLINK_Feedback");
        // Screens and bar ids are paired by index, so both must keep the same order and length.
        List<Class<? extends Activity>> screens = Arrays.asList(EventChannelTab.class, MoreTab.class, ProfileTab.class);
        int[] bars = {R.id.channel_global_tabs, R.id.more_global_tabs, R.id.profile_global_tabs};
        for (int i = 0; i < bars.length; i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i), new Intent(context, screens.get(i))).setup().get();
            ((ViewGroup) ((ViewGroup) screen.findViewById(bars[i])).getChildAt(0)).getChildAt(1).performClick();
            // The started web link must carry the feedback page as its "URL" extra.
            assertEquals("https://media.example/pages/feedback.html", started(screen, WeblinkTab.class).getStringExtra("URL"));
        }
    }

    // an event with more than four tabs and no EXPO tab: back on the create-profile screen leaves it
    @Test
    public void backLeavesCreateProfileOfEventWithoutExpo() throws Exception {
        // no connector's details are pending (the app keeps them in a static across tests)
        AppController.setAttendiProfileRequestParams(null);
        // Edits the server's copy of the event, so the app only sees the change after the refetch
        // below.
        JsonArray tabs = server.event(EVENT_ID).getAsJsonObject("eventConfiguration").getAsJsonArray("tabs");
        // Walks backwards so that removing index i does not shift entries not yet checked. Going
        // forward, EXPO at 3 and 4 would move 4 to 3 and skip it.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if ("EXPO".equals(tabs.get(i).getAsJsonObject().get("tab").getAsString())) {
                tabs.remove(i);
            }
        }
        final int left = tabs.size();
        // The fetch completes asynchronously. Polling until the local tab count equals the
        // server's remaining count confirms the EXPO-free data has loaded.
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(EVENT_ID, "org-gscpa", false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventConfiguration().getTabs().size() == left;
            }
        });

        // Opens the screen with "Back" set to CREATE_PROFILE, the case this test exercises.
        Intent open = new Intent(context, GlobalCreateProfile.class).putExtra("Back", "CREATE_PROFILE");
        GlobalCreateProfile create = Robolectric.buildActivity(GlobalCreateProfile.class, open).setup().get();
        create.onBackPressed();
        // Back must close the screen itself.
        assertTrue(create.isFinishing());
    }
}
