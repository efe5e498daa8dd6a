package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.ViewAllChannels.ChannelUpdateActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens of the older tabs' side menu: the event list, the profile and about. */
@RunWith(RobolectricTestRunner.class)
public class LegacySideMenuTest extends LegacyTestBase {

    // about lists the contact rows; a web row opens its page, the e-mail row a new mail
    @Test
    public void aboutOpensItsContacts() throws Exception {
        AboutActivity about = menu("About", AboutActivity.class);
        tapText(about, "www.company.example");
        waitFor(idle());
        WebView page = (WebView) about.findViewById(R.id.wv_about_details);
        assertEquals("http://www.company.example", shadowOf(page).getLastLoadedUrl());
        // The page is closed before the next row is tapped.
        about.findViewById(R.id.iv_about_details_back_tap).performClick();
        waitFor(idle());
        tapText(about, "feedback@company.example");
        waitFor(idle());
        // Only the mailto: prefix and the to= ending are checked, so anything between them may
        // vary.
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:") && mail.getDataString().endsWith("to=feedback@company.example"));
    }

    // the profile screen offers the app's social networks; one opens its sign-in page
    @Test
    public void profileOpensASocialSignIn() throws Exception {
        ProfileActivity profile = menu("Profile", ProfileActivity.class);
        // Searches the texts of the whole window, so the names may sit in any part of the screen.
        assertTrue(texts(profile.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Linkedin", "Facebook", "Twitter")));
        tapText(profile, "Facebook");
        waitFor(idle());
        WebView page = (WebView) profile.findViewById(R.id.wv_social_media);
        assertEquals("https://media.example/social/facebook", shadowOf(page).getLastLoadedUrl());
    }

    // the event list shows the latest channel updates and the events to join; a tile opens its
    // channel, an event not joined its detail
    @Test
    public void eventListShowsChannelUpdatesAndEvents() throws Exception {
        AboutActivity about = menu("About", AboutActivity.class);
        // This time the menu is opened from the about screen's back-menu image and not from the
        // programme.
        EventListActivity events = menu(about, R.id.iv_back_menu_image, "Events", EventListActivity.class);
        assertEquals(View.VISIBLE, events.findViewById(R.id.layout_event_channels_updates).getVisibility());
        assertEquals("Tax Talk", text(events, R.id.channel_title_one));
        assertEquals("General", text(events, R.id.channel_title_two));
        // Two channel updates fill items one and two, and the unused third tile is hidden.
        assertEquals(View.GONE, events.findViewById(R.id.item_three).getVisibility());
        events.findViewById(R.id.item_one).performClick();
        Intent channel = started(events, ChannelUpdateActivity.class);
        assertEquals("ch-tax", channel.getStringExtra("channelId"));

        ListView list = (ListView) events.findViewById(R.id.list_view_events);
        shadowOf(list).populateItems();
        assertTrue(texts(list).toString(), texts(list).contains("Fall Tax Update Seminar 2017"));
        shadowOf(list).performItemClick(0);
        started(events, EventDetailV2.class);
    }

    /** Opens the programme tab (as the event list's landing tab), taps its menu and that entry. */
    <T extends Activity> T menu(String entry, Class<T> screen) throws Exception {
        // Built directly, not through the strip, as the screen the event list lands on.
        ProgramTab program = Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get();
        waitFor(idle());
        return menu(program, R.id.iv_menu_tap, entry, screen);
    }

    /** Taps the screen's menu button, then that entry, and opens the screen it starts. */
    static <T extends Activity> T menu(Activity host, int button, String entry, Class<T> screen) throws Exception {
        host.findViewById(button).performClick();
        tapMenu(host, entry);
        // The new screen is built from the intent the menu entry started, so it gets the same
        // extras.
        T opened = Robolectric.buildActivity(screen, started(host, screen)).setup().get();
        waitFor(idle());
        return opened;
    }
}
