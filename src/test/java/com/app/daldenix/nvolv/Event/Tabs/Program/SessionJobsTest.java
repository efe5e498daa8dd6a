/*
 * Tests the session detail screen and its links. openDetail sets the session's model on
 * AppController and then launches ScheduleDetail with the session id, as a schedule row would.
 * Some tests click through to the session feed, the speakers list, a speaker or the check-in
 * button. Changes that go through the test server are awaited with waitFor against the attendee's
 * account JSON. Two tests change the in-memory event data before opening, to cover configs and
 * speaker lists the detail must tolerate.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Services.BroadcastReciever;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.SessionFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakersListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * A session's detail and adding it to my schedule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SessionJobsTest extends ProgramTestBase {

    /** Opens a session's detail as the schedule's rows do. */
    ScheduleDetail openDetail(String sessionId) {
        // The detail is given its model through AppController before it is built; the intent
        // carries only the session id.
        AppController.setCurrentActivityModel(ScheduleDetailUtils.getActivityListAdapterModel(context, eventData,
                ScheduleDetailUtils.getActivity(context, eventData, sessionId)));
        return Robolectric.buildActivity(ScheduleDetail.class, new Intent().putExtra("sessionId", sessionId)).setup().get();
    }

    // The detail shows the session's title, time, room and date, its speakers and the check-in
    // button; its discussion opens the session feed, whose back button returns to the detail
    @Test
    public void sessionDetailShowsSession() throws Exception {
        ScheduleDetail detail = openDetail("act-taxreform");
        assertEquals("Tax Reform: What Changes Next Year", ((TextView) detail.findViewById(R.id.session_name)).getText().toString());
        assertEquals("Room 201", ((TextView) detail.findViewById(R.id.place)).getText().toString());
        // Only the separator between start and end time is checked, not the times themselves.
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().toString().contains(" - "));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.speaker_section).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.qr_check_in_button_detail).getVisibility());

        detail.findViewById(R.id.response_btn).performClick();
        Intent feed = shadowOf(detail).getNextStartedActivity();
        assertEquals(SessionFeedListActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("act-taxreform", feed.getStringExtra("sessionId"));
        // The detail stays open under the feed, which is what lets the feed's back button return
        // to it.
        assertFalse(detail.isFinishing());
        SessionFeedListActivity sessionFeed = Robolectric.buildActivity(SessionFeedListActivity.class, feed).setup().get();
        // In the feed, the same view id is its back button.
        sessionFeed.findViewById(R.id.response_btn).performClick();
        assertTrue(sessionFeed.isFinishing());
        // Going back only finishes the feed and starts nothing.
        assertEquals(null, shadowOf(sessionFeed).getNextStartedActivity());
    }

    // Adding a session to my schedule keeps it as a favourite, adds the attendee to it on the
    // server and sets its reminder; removing it undoes all three
    @Test
    public void addToMyScheduleAndRemove() throws Exception {
        ScheduleDetail detail = openDetail("act-cyber");
        // Fetched once and re-read in each poll. The wait can only end if the server updates this
        // same object in place.
        final JsonObject account = server.accounts().get(USER_ID);

        detail.findViewById(R.id.my_schedule).performClick();
        // Favourites are queried from midnight tomorrow, the day the session runs and the day page
        // 1 of my schedule shows.
        assertEquals(1, DALDENIXDataManager.getDALDENIXManager().getFavActivityList(today().plusDays(1) + " 00:00:00", null).size());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account.get("sessionIds").toString().contains("act-cyber");
            }
        });
        // The reminder helper gives the intent of the session's alarm, or null when none is set,
        // as checked at the end.
        Intent fired = reminder("act-cyber");
        assertNotNull(fired);
        assertEquals(BroadcastReciever.class.getName(), fired.getComponent().getClassName());
        assertEquals(EventConstants.LOCAL_SESSION_ALARM, fired.getStringExtra("type"));

        MyScheduleActivity mySchedule = Robolectric.buildActivity(MyScheduleActivity.class, new Intent().putExtra("tabposition", "1")).setup().get();
        ListView tomorrow = page(mySchedule, 1);
        assertEquals(1, rows(tomorrow));
        assertEquals("act-cyber", ((ActivityListAdapterModel) tomorrow.getAdapter().getItem(1)).getEventDataActivities().getId());

        // A second click on the same button takes the session out again.
        detail.findViewById(R.id.my_schedule).performClick();
        assertEquals(0, DALDENIXDataManager.getDALDENIXManager().getFavActivityList(today().plusDays(1) + " 00:00:00", null).size());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !account.get("sessionIds").toString().contains("act-cyber");
            }
        });
        assertEquals(null, reminder("act-cyber"));
    }

    // A session's speakers list opens a speaker, whose screen lists the speaker's sessions
    @Test
    public void sessionSpeakersAndSpeakerSessions() throws Exception {
        ScheduleDetail detail = openDetail("act-ethics");
        detail.findViewById(R.id.speaker_view_all).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(SessionSpeakersListActivity.class.getName(), list.getComponent().getClassName());
        SessionSpeakersListActivity speakers = Robolectric.buildActivity(SessionSpeakersListActivity.class, list).setup().get();
        RecyclerView rows = (RecyclerView) speakers.findViewById(R.id.lv_speaker);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(1) would give null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row is expected to be spk-lindqvist, whose screen must list three sessions.
        rows.getChildAt(1).findViewById(R.id.layout_sub_container_resources).performClick();
        Intent speaker = shadowOf(speakers).getNextStartedActivity();
        assertEquals("spk-lindqvist", speaker.getStringExtra("id"));

        SessionSpeakers lindqvist = Robolectric.buildActivity(SessionSpeakers.class, speaker).setup().get();
        assertEquals(3, ((RecyclerView) lindqvist.findViewById(R.id.speaker_sessions)).getAdapter().getItemCount());
    }

    // The detail's check-in button records the check-in in the attendee's profile on the server
    @Test
    public void checkInButtonRecorded() throws Exception {
        ScheduleDetail detail = openDetail("act-taxreform");
        detail.findViewById(R.id.checkin).performClick();
        final JsonObject account = server.accounts().get(USER_ID);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Matches a checkIns array holding only this session, so any other check-in
                // recorded alongside it fails the wait.
                return account.has("profileData") && account.get("profileData").toString().contains("\"checkIns\":[\"act-taxreform\"]");
            }
        });
        assertTrue(ScheduleDetailUtils.isCheckedIn(context, eventData, "act-taxreform"));
    }

    // A session detail config without showAttendees opens the detail with no attendee section
    @Test
    public void detailOpensWithoutShowAttendees() throws Exception {
        // Changes the shared event config before the detail is opened, so the detail reads a null
        // showAttendees.
        eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().setShowAttendees(null);
        ScheduleDetail detail = openDetail("act-keynote");
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.attendee_container)).getChildCount());
    }

    // A session whose third speaker is not among the event's speakers still opens its detail
    @Test
    public void detailOpensWithUnknownThirdSpeaker() throws Exception {
        // Adds an id that no event speaker has to the second personnel group of the session,
        // before its detail is built.
        ScheduleDetailUtils.getActivity(context, eventData, "act-ethics").getPersonnelsList().get(1).getPersonnels().add("spk-unknown");
        ScheduleDetail detail = openDetail("act-ethics");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.speaker_section).getVisibility());
    }
}
