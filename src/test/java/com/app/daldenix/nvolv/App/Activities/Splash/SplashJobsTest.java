/*
 * Checks app start from the launcher. A user who joined the primary event is sent from the
 * launcher to the event list, which reopens that event's schedule tab and rebuilds the event
 * state. With the backend stopped, the splash shows a retry text; once a new backend is up,
 * tapping it goes on to sign-in.
 */
package com.app.daldenix.nvolv.App.Activities.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import org.junit.Test;

import backend.BackendServer;

import java.util.ArrayList;

/**
 * The start: the launcher reopens the event opened last time; without the app data it offers
 * to try again.
 */
public class SplashJobsTest extends AppJobsTestBase {

    @Test
    public void theLauncherReopensTheLastOpenedEvent() throws Exception {
        joinPrimaryEvent();
        // the app is started again: nothing of the event is in memory
        AppController.setEventId("");
        AppController.setBottmBarItems(new ArrayList<AHBottomNavigationItem>());

        // Being signed in, the launcher goes to the event list, which then opens the last event
        // itself.
        Intent eventList = launch();
        assertOpens(EventListActivity_v2.class, eventList);
        open(eventList);

        assertOpens(ScheduleActivity.class, next());
        assertEquals(EVENT_ID, AppController.getEventId());
        assertFalse(AppController.getBottmBarItems().isEmpty());
    }

    @Test
    public void withoutTheAppDataTheLauncherOffersToTryAgain() throws Exception {
        // Stopping the backend makes loading the app data fail, so the splash shows its retry
        // text.
        server.stop();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launcher);

        waitForText(splash, "The app data could not be loaded. Tap to try again.");
        // A new backend is started and its URL set in the nvolv.server system property before the
        // retry tap, since it may listen at a different URL.
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        tapRow(splash, "The app data could not be loaded. Tap to try again.");
        // After a successful retry the next screen is sign-in, checked by its class name's ending.
        assertTrue(next().getComponent().getClassName().endsWith("ProfileLoginNvolvScreen"));
    }
}
