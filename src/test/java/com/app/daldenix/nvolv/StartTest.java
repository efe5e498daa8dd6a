/*
 * Starts a local BackendServer before each test and stops it after, then opens the app from its
 * launcher and checks which screen comes next. The launch helper builds the launcher activity and
 * polls until it starts another one, returning that intent. Whether the user counts as signed in
 * comes from the "MyPrefs" shared preferences, so those must be written before launching. The
 * event-list test lays out the list and compares its texts against the server's own event titles.
 */
package com.app.daldenix.nvolv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the app from its launcher against the backend replacement, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start();
        // Publishes the server's address under the nvolv.server property before any activity is
        // built.
        System.setProperty("nvolv.server", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void withNoOneSignedInTheLauncherOpensSignIn() throws Exception {
        Intent next = launch();

        assertEquals(ProfileLoginNvolvScreen.class.getName(), next.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(ProfileLoginNvolvScreen.class, next).setup().get();
        assertNotNull(signIn.findViewById(R.id.email_sign_in_button));
    }

    @Test
    public void aSignedInUserReachesTheEventListWithTheServersEvents() throws Exception {
        // commit writes synchronously, so the profile id and "Yes" flag are in place before the
        // launcher reads its preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("userProfileID", "att-natarajan").putString("userProfileAuth", "Yes").commit();

        Intent next = launch();

        assertEquals(EventListActivity_v2.class.getName(), next.getComponent().getClassName());
        Activity eventList = Robolectric.buildActivity(EventListActivity_v2.class, next).setup().get();
        // Runs the work the screen posted to the main looper so the list can be filled before it
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView events = (RecyclerView) eventList.findViewById(R.id.events_list);
        // A RecyclerView creates its item views only during layout; without measure and a 1080 by
        // 1920 layout it has no children and no text is found.
        events.measure(0, 0);
        events.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<String>();
        collectTexts(events, texts);
        // Each title comes from the first multiLingual entry of a server event, and every such
        // title must appear in the list.
        for (JsonElement event : server.app().getAsJsonArray("events_list")) {
            String title = event.getAsJsonObject().getAsJsonArray("multiLingual").get(0).getAsJsonObject().get("title").getAsString();
            assertTrue(title + " in " + texts, texts.contains(title));
        }
    }

    // Starts the app's launcher activity and waits until it opens the next screen, which it returns.
    private Intent launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails with ClassCastException if the launcher component is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // At most 200 rounds with a 50 ms sleep, about ten seconds, so background work can answer
        // between looper runs.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each start is reported only
            // once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the launcher opened no screen");
    }

    /**
     * Collects texts depth first, in child order, including those of EditText views, which are
     * TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
