/*
 * Tests that an alert push is followed through from arrival to the alerts the attendee sees, once
 * for each of two push routes. Each test first publishes the alert on the test server through
 * publish, so that the sync the push triggers has something new to fetch. The Parse route starts
 * the splash screen, and the test walks the chain of started activities from there to the alerts
 * list. The SNS route goes through a broadcast receiver, then NotifyService, then a posted
 * notification, and the test replays the notification's intent. alert then reads the synced event
 * data to check the read flag.
 */
package com.app.daldenix.nvolv.App.PushReciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Splash.SplashActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Services.BroadcastReciever;
import com.app.daldenix.nvolv.App.Services.NotifyService;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.SyncFeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends MoreTestBase {

    /** A new alert published on the server, as the organizer's push announces it. */
    private void publish(String id, String title) {
        // The alert JSON is built by concatenating strings, so id and title go in unescaped and
        // must not contain quotes or backslashes. The title is reused as both summary and
        // description, and the alert is added to the event's "alerts" feed on the server.
        SyncFeedEndpoints.insert(server, EVENT_ID, "alerts", new JsonParser().parse("{\"id\":\"" + id + "\",\"title\":\"" + title
                + "\",\"summary\":\"" + title + "\",\"description\":\"" + title + "\",\"startDate\":\"2017-06-15 16:00:00\","
                + "\"type\":\"PUSH\",\"linked\":false,\"linkType\":\"\",\"linkId\":\"\"}").getAsJsonObject());
    }

    // A Parse push opened relaunches the app, which lands on the event's alerts, synced so the
    // pushed alert is listed
    @Test
    public void parsePushOpenedLandsOnAlerts() throws Exception {
        publish("al-shuttle", "Shuttle buses leave at 6 PM");
        AppController.setBottmBarItems(null); // the app was closed: no event's bar is built
        // This payload names only the event (objectType ALERT plus eventId) with no objectId, so
        // the test expects it to land on the alerts list rather than on one alert.
        new ISNAPushReciever().onReceive(context, new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data",
                "{\"alert\":\"Shuttle buses leave at 6 PM\",\"extra\":{\"objectType\":\"ALERT\",\"eventId\":\"" + EVENT_ID + "\"}}"));
        // The receiver's activity start is recorded on the application's shadow, and the test
        // reads it from there.
        Intent splash = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // SplashActivity starts the next screen asynchronously, so the test waits until a start is
        // queued before reading it.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        EventListActivity_v2 events = Robolectric.buildActivity(EventListActivity_v2.class, started(launcher, EventListActivity_v2.class)).setup().get();
        NotificationActivity alerts = Robolectric.buildActivity(NotificationActivity.class, started(events, NotificationActivity.class)).setup().get();
        ListView list = (ListView) alerts.findViewById(R.id.map_list_view);
        // The test reads the list rows only after AppController.isLaunchedBypush has cleared, so
        // the rows reflect the finished push launch.
        waitFor(() -> !AppController.isLaunchedBypush);
        shadowOf(list).populateItems();
        assertTrue(texts(list).toString(), texts(list).contains("Shuttle buses leave at 6 PM"));
        // The unread count comes from the current event's data as eventData() returns it after the
        // sync.
        assertEquals(4, NotificationsUtils.getUnreadNotificationCount(context, eventData()));
    }

    // An SNS push received becomes a notification; its tap syncs the event and opens the pushed
    // alert, marked read
    @Test
    public void snsPushReceivedOpensItsAlert() throws Exception {
        publish("al-room", "Room 201 moved to 204");
        // Unlike the Parse payload, this one carries an objectId, which is the id the test later
        // expects to open as a detail and be marked read.
        new BroadcastReciever().onReceive(context, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("default",
                "{\"alert\":\"Room 201 moved to 204\",\"extra\":{\"objectType\":\"ALERT\",\"objectId\":\"al-room\",\"eventId\":\"" + EVENT_ID + "\"}}"));
        // Draining the main looper runs work the receiver posted, so the service start is recorded
        // before getNextStartedService reads it.
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, which delivers the captured intent to
        // the service.
        Robolectric.buildService(NotifyService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        // The notification's PendingIntent shadow gives back the intent a tap would fire, and the
        // event list is then built with exactly that intent.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        EventListActivity_v2 events = Robolectric.buildActivity(EventListActivity_v2.class, tap).setup().get();
        waitFor(() -> shadowOf(events).peekNextStartedActivity() != null);
        Intent detail = started(events, NotificationDetail.class);
        assertEquals("Room 201 moved to 204", detail.getStringExtra("alertTitle"));
        assertTrue(alert("al-room").isRead());
        // After the tap has been handled, the SNS push flag is expected to be cleared.
        assertFalse(AppController.isSNSPush());
    }

    /** The current event's alert with that id. */
    private static EventDataAlerts alert(String id) {
        // This is a linear search over the current event's alerts, and the first alert whose id
        // matches is returned.
        for (EventDataAlerts a : eventData().getAlerts()) {
            if (id.equals(a.getId())) {
                return a;
            }
        }
        // If no alert matches, the test fails here with the id in the message, instead of failing
        // later on a null.
        throw new IllegalArgumentException(id);
    }
}
