package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfile;
import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfileSocialMediaFragment;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The older people tab for a user without an event profile yet (a class of its own: the profile outlives a test). */
@RunWith(RobolectricTestRunner.class)
public class LegacyPeopleTest extends LegacyTestBase {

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
}
