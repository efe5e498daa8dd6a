package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfile;
import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfileSocialMediaFragment;
import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalProfileViaSocialConnector;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The older networking screens: people and profile (with profiles made and connected through social networks), channels. */
@RunWith(RobolectricTestRunner.class)
public class LegacyNetworkingTest extends LegacyTestBase {

    // without an event profile, joining the network goes through making one with a social
    // network; back on the people tab the user is joined and the event's attendees are listed
    @Test
    public void joiningTheNetworkMakesAProfileAndListsPeople() throws Exception {
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(context, PeopleTab.class)).setup().get();
        people.findViewById(R.id.layout_create_people_progress_create).performClick();
        Intent create = started(people, GlobalCreateProfile.class);
        assertEquals("PEOPLE", create.getStringExtra("Back"));

        GlobalCreateProfile profile = Robolectric.buildActivity(GlobalCreateProfile.class, create).setup().get();
        waitFor(idle());
        tapText(profile, "Linkedin");
        waitFor(idle());
        WebView page = (WebView) profile.findViewById(R.id.wv_global_tabs_social_connect);
        assertEquals("https://media.example/social/linkedin", shadowOf(page).getLastLoadedUrl());
        // the provider's page hands the profile to the app's bridge
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://media.example/social/linkedin/done");
        ((GlobalCreateProfileSocialMediaFragment.JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface"))
                .changeActivity("{\"record\":{\"name\":\"Priya Natarajan\",\"email\":\"" + EMAIL
                        + "\",\"title\":\"Tax Manager\",\"socialNetwork\":\"Linkedin\",\"profileUrl\":\"https://media.example/in/priya\"}}");
        final Intent[] back = new Intent[1];
        final GlobalCreateProfile from = profile;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                back[0] = shadowOf(from).getNextStartedActivity();
                return back[0] != null;
            }
        });
        assertEquals(PeopleTab.class.getName(), back[0].getComponent().getClassName());
        assertEquals("Tax Manager", server.accounts().get(USER_ID).get("title").getAsString());

        people = Robolectric.buildActivity(PeopleTab.class, back[0]).setup().get();
        final ListView list = ((PullToRefreshListView) people.findViewById(R.id.list_view_people)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= 6;
            }
        });
        shadowOf(list).populateItems();
        assertTrue(texts(list).toString(), texts(list).contains("Marcus Webb"));
    }

    // the profile tab shows the event profile; connecting a social network through its page adds
    // it to the profile on the server, and the tab shows it connected
    @Test
    public void profileConnectsASocialNetwork() throws Exception {
        joinNetwork();
        MoreTab more = LegacyTabStripTest.strip(4, MoreTab.class);
        ProfileTab profile = LegacyTabStripTest.row(more, "PROFILE", ProfileTab.class);
        assertEquals("Priya Natarajan", text(profile, R.id.tv_profile_detail_user_name));
        tapText(profile, "Sign in with Facebook");
        Intent connect = started(profile, GlobalProfileViaSocialConnector.class);
        GlobalProfileViaSocialConnector connector = Robolectric.buildActivity(GlobalProfileViaSocialConnector.class, connect).setup().get();
        WebView page = (WebView) connector.findViewById(R.id.wv_global_profile_detail_tabs_social_connect);
        assertEquals("https://media.example/social/facebook", shadowOf(page).getLastLoadedUrl());
        // the provider's page hands the profile to the app's bridge
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://media.example/social/facebook/done");
        ((GlobalProfileViaSocialConnector.JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface"))
                .changeActivity("{\"record\":{\"name\":\"Priya Natarajan\",\"socialNetwork\":\"Facebook\",\"profileUrl\":\"https://media.example/fb/priya\"}}");
        final GlobalProfileViaSocialConnector from = connector;
        final Intent[] back = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                back[0] = shadowOf(from).getNextStartedActivity();
                return back[0] != null;
            }
        });
        assertEquals(ProfileTab.class.getName(), back[0].getComponent().getClassName());
        assertEquals("Facebook", server.accounts().get(USER_ID).getAsJsonArray("connectors").get(0).getAsJsonObject().get("name").getAsString());
        profile = Robolectric.buildActivity(ProfileTab.class, back[0]).setup().get();
        assertTrue(texts(profile.getWindow().getDecorView()).contains("My Facebook Profile"));
    }

    // a channel shows its messages, and a message typed there is posted to it
    @Test
    public void channelShowsMessagesAndPostsOne() throws Exception {
        joinNetwork();
        EventChannelTab channels = LegacyMoreListTest.open("CHANNELS", EventChannelTab.class);
        assertEquals("# General", text(channels, R.id.channel_title));
        ListView messages = (ListView) channels.findViewById(R.id.conversation_list);
        shadowOf(messages).populateItems();
        assertTrue(texts(messages).toString(), texts(messages).contains("Where is the coat check?"));

        ((EditText) channels.findViewById(R.id.et_type_message)).setText("Is lunch included?");
        channels.findViewById(R.id.layout_send_message).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (JsonElement message : server.event(EVENT_ID).getAsJsonArray("channelConversation")) {
                    if ("Is lunch included?".equals(message.getAsJsonObject().get("text").getAsString())) {
                        return "ch-general".equals(message.getAsJsonObject().get("channelId").getAsString());
                    }
                }
                return false;
            }
        });
    }

    /** Joins the event's network as the people tab does, which gives the user an event profile. */
    static void joinNetwork() throws Exception {
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().joinNetwork();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null;
            }
        });
    }
}
