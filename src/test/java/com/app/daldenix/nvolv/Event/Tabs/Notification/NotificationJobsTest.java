/*
 * Robolectric tests drive the alerts screens against the sample event that MoreTestBase serves:
 * the alert list and its bottom-bar badge, the detail screen's linked-object cards, the
 * read-marking helper in NotificationsUtils, and where sync debug logs are written. Each test
 * builds real activities, clicks their views and reads back the intent the click started. The
 * chain list row, then NotificationDetail, then the linked screen is checked one hop at a time,
 * each hop built from the previous hop's intent. The detail helper skips the list and builds a
 * NotificationDetail from extras alone. The alert helper finds an alert by id in whichever
 * EventData it is given.
 */
package com.app.daldenix.nvolv.Event.Tabs.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends MoreTestBase {

    // The alerts tab lists the event's alerts newest first, unread counted on the bar; a tap opens
    // the alert's detail and marks it read (count, list and saved data follow), and the detail's
    // session card opens the linked session
    @Test
    public void listsAlertsAndOpensLinkedSession() throws Exception {
        // openTab returns the tab's position; the sample event puts ALERTS at index 3, which is
        // checked once the list has been read.
        int alertsTab = openTab("ALERTS");
        NotificationActivity alerts = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = (ListView) alerts.findViewById(R.id.map_list_view);
        // ListView rows are not created until layout, so populateItems builds them before texts
        // and getChildAt read them.
        shadowOf(list).populateItems();
        String shown = texts(list).toString();
        // The .* between titles checks order as well as presence: the sponsor alert first, then
        // the keynote, then the welcome.
        assertTrue(shown, shown.matches(".*Thank you to our Platinum Sponsor.*Keynote starts in 15 minutes.*Welcome to the Convention.*"));
        // All three sample alerts start unread, so the bottom navigation shows a count of 3.
        assertTrue(texts(alerts.findViewById(R.id.bottom_navigation)).contains("3"));
        assertEquals(3, alertsTab);

        // Given the order asserted above, row 1 is the keynote alert; the click goes to the row's
        // item view, not to the list.
        list.getChildAt(1).findViewById(R.id.item).performClick();
        Intent detail = started(alerts, NotificationDetail.class);
        assertEquals("Keynote starts in 15 minutes", detail.getStringExtra("alertTitle"));
        assertEquals(NotificationConstants.pushNotifications, detail.getStringExtra("type"));
        // The badge is updated after the tap returns, so waitFor polls until the bar shows 2
        // rather than asserting at once.
        waitFor(() -> texts(alerts.findViewById(R.id.bottom_navigation)).contains("2"));
        assertEquals(2, AppController.getUnReadAlerts());
        // Initialising the data manager again reloads the event data, so the read flag checked
        // next is the saved one and not only the in-memory copy.
        DALDENIXDataManager.getDALDENIXManager().init(context, context.getString(R.string.app_id), true, false);
        assertTrue(alert(DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID), "al-keynote").isRead());

        // The detail is built from the very intent the row tap started, so it sees exactly the
        // extras the list passed.
        NotificationDetail shownDetail = Robolectric.buildActivity(NotificationDetail.class, detail).setup().get();
        // The keynote alert links to a session, so the session summary card is shown with that
        // session's title.
        assertEquals(View.VISIBLE, shownDetail.findViewById(R.id.session_summary_container).getVisibility());
        assertEquals("Opening Keynote: The CPA of 2025", ((TextView) shownDetail.findViewById(R.id.session_title)).getText().toString());
        shownDetail.findViewById(R.id.view_session).performClick();
        assertEquals("act-keynote", started(shownDetail, ScheduleDetail.class).getStringExtra("sessionId"));
    }

    // An alert's card follows its link type: a sponsor and an exhibitor open their detail, a
    // speaker opens the speaker's page
    @Test
    public void linkedSponsorExhibitorAndSpeakerOpen() throws Exception {
        openTab("ALERTS");
        // Each link type gets its own freshly built detail screen, with link extras set to that
        // type and id.
        NotificationDetail sponsor = detail(NotificationConstants.SPONSOR, "sp-bayshore");
        sponsor.findViewById(R.id.view_sponsor).performClick();
        Intent opened = started(sponsor, ExibitorSponsorDetails.class);
        assertEquals("sp-bayshore", opened.getStringExtra("expoId"));
        // The -1 default makes a missing expoControl extra fail the comparison instead of
        // matching.
        assertEquals(Constants.DICOVER_SPONSOR_TAG, opened.getIntExtra("expoControl", -1));

        // Exhibitors and sponsors share the view_sponsor card; only the expoControl tag tells
        // ExibitorSponsorDetails which kind it is showing.
        NotificationDetail exhibitor = detail(NotificationConstants.EXHIBITOR, "vn-ledgerline");
        exhibitor.findViewById(R.id.view_sponsor).performClick();
        opened = started(exhibitor, ExibitorSponsorDetails.class);
        assertEquals("vn-ledgerline", opened.getStringExtra("expoId"));
        assertEquals(Constants.DICOVER_EXIBITOR_TAG, opened.getIntExtra("expoControl", -1));

        NotificationDetail speaker = detail(NotificationConstants.SPEAKER, "spk-harlow");
        speaker.findViewById(R.id.view_speaker).performClick();
        assertEquals("spk-harlow", started(speaker, SessionSpeakers.class).getStringExtra("id"));
    }

    // Read marking: no event data counts 0; the message alarm's alert is marked by its type;
    // an unknown id changes nothing and tells no screen
    @Test
    public void readMarkingRules() throws Exception {
        // With no event data the unread count is 0 rather than an exception.
        assertEquals(0, NotificationsUtils.getUnreadNotificationCount(context, null));
        EventData eventData = eventData();
        // This alert exists only in the in-memory event data; its type is the local message
        // constant and its id is m1.
        EventDataAlerts message = new Gson().fromJson("{\"id\":\"m1\",\"type\":\"" + EventConstants.LOCAL_MESSAGE_NOTIFICATION
                + "\",\"title\":\"Messages\",\"startDate\":\"2017-06-14 10:00:00\"}", EventDataAlerts.class);
        eventData.getAlerts().add(message);
        // told collects every bus post while subscribed, showing which calls notify the screens.
        final List<Object> told = new ArrayList<Object>();
        Subscription listening = MainBus.getInstance().getBusObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                told.add(o);
            }
        });
        // The finally block unsubscribes even when an assertion fails, so this listener does not
        // stay on the MainBus singleton for later tests.
        try {
            NotificationsUtils.setIsRead(context, eventData, "no-such-alert");
            // Four unread: the three sample alerts plus the message alert; the unknown id leaves
            // the count at 4.
            assertEquals(4, NotificationsUtils.getUnreadNotificationCount(context, eventData));
            assertTrue(told.isEmpty());

            // The value passed is the type constant, not the id m1; the message alert is still
            // marked, so setIsRead matches it by type. The count drops from 4 to 3.
            NotificationsUtils.setIsRead(context, eventData, EventConstants.LOCAL_MESSAGE_NOTIFICATION);
            assertTrue(message.isRead());
            // The welcome alert stays unread, so only the message alert was marked.
            assertFalse(alert(eventData, "al-welcome").isRead());
            assertEquals(3, NotificationsUtils.getUnreadNotificationCount(context, eventData));
            // Exactly one bus post follows the one change, and it is a count event.
            assertEquals(1, told.size());
            assertTrue(told.get(0) instanceof NotificationCountEvent);
        } finally {
            listening.unsubscribe();
        }
    }

    // The debug log an alerts sync saves (the event's data, the attendee) stays in the app's own
    // files, not on shared storage, and is read back from there to be sent
    @Test
    public void syncDebugLogsStayInTheAppsFiles() throws Exception {
        // Mounted external storage lets a write to shared storage succeed, so the exists checks
        // below would catch one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the singleton keeps the folder of an earlier test's application
        fresh(UtilDebugLogs.class, "INSTANCE");
        String app = context.getString(R.string.app_name);
        // The first of two writers: the singleton saves under the app's name, then UtilFunctions
        // saves under the name with -all appended.
        UtilDebugLogs.getInstance().saveLogs(context, UtilDebugLogs.setDebugLogs(null), app);
        UtilFunctions.saveDebugLogs(context, EVENT_ID, app + "-all");
        assertFalse(new File(Environment.getExternalStorageDirectory(), app).exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), app + "-all").exists());
        // The singleton's log lands as a single file under the app's files directory, in
        // app/debugLogs/EVENT_ID.
        assertEquals(1, new File(context.getFilesDir(), app + "/debugLogs/" + EVENT_ID).list().length);
        // Each reader finds one saved entry for the event under its own folder name.
        assertEquals(1, UtilDebugLogs.getInstance().readFileFromExternalMemory(EVENT_ID, app).size());
        assertEquals(1, UtilFunctions.readFileFromExternalMemory(EVENT_ID, app + "-all").size());
    }

    /** The alert detail as a row tap opens it, for a pushed alert linked to that object. */
    private static NotificationDetail detail(String linkType, String linkId) {
        // The extras follow what a row tap passes: the title, the description, isRead as a string,
        // the push type, a formatted date, and the link's type and id.
        Intent intent = new Intent().putExtra("alertTitle", "Linked").putExtra("description", "Linked alert")
                .putExtra("isRead", "false").putExtra("type", NotificationConstants.pushNotifications)
                .putExtra("dateAndTime", "June 14, 2017: 8:45 am").putExtra("linkType", linkType).putExtra("linkId", linkId);
        // The explicit component names the detail class on an intent that was built without a
        // context.
        intent.setClassName("com.app.daldenix.nvolv", NotificationDetail.class.getName());
        return Robolectric.buildActivity(NotificationDetail.class, intent).setup().get();
    }

    /**
     * A linear search by id that throws IllegalArgumentException carrying the id when nothing
     * matches, so a missing alert fails clearly and not later as a null.
     */
    static EventDataAlerts alert(EventData eventData, String id) {
        for (EventDataAlerts a : eventData.getAlerts()) {
            if (id.equals(a.getId())) {
                return a;
            }
        }
        throw new IllegalArgumentException(id);
    }
}
