/*
 * Robolectric tests at SDK 35 cover the V2 schedule screens (ScheduleActivity, SearchSessions,
 * FilterActivity, MyScheduleActivity, SessionSpeakers) and the older ProgramTab activity list.
 * They run on the sample event from ProgramTestBase, whose days are moved to start today, with
 * act-taxreform made to run all of today. Helpers share the common steps: openSchedule builds the
 * schedule, page and rows count a day's sessions, shows searches the view tree for a text,
 * filterRow and ticked read the filter screen, scan performs the camera permission and scanner
 * round trip, and activityList mounts the old list fragment. Server data is edited through
 * server.event and read through server.data(), while AppController's static state carries the
 * chosen session, filters and track between screens.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SearchSessions;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityListFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventColors;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.sync.SyncMain;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.SyncFeedEndpoints;

/**
 * The schedule, its search and filter, and checking in to a session by QR.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleJobsTest extends ProgramTestBase {

    /**
     * prepare edits the event's JSON before it is served; live sets the session to 00:00:00
     * through 23:59:59 today, so it is running whenever the test runs, which both QR check-in
     * tests rely on.
     */
    @Override
    protected void prepare(JsonObject event) {
        // the tax reform session in Room 201 runs all of today
        live(activity(event, "act-taxreform"));
    }

    /**
     * An empty activity extra opens the schedule without routing to any one session.
     */
    ScheduleActivity openSchedule() {
        return Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("activity", "")).setup().get();
    }

    /** Whether a text is shown anywhere on the screen (a snackbar's included). */
    static boolean shows(Activity screen, String text) {
        // Idling the main looper first lets posted UI work, such as a snackbar, appear before the
        // tree is searched.
        ShadowLooper.idleMainLooper();
        return shows(screen.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first search that stops at the first TextView whose whole text equals the given
     * text; a substring does not match.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scans a location code with the scanner the check-in button opens, the camera allowed on request. */
    static void scan(ScheduleActivity schedule, String locationId) {
        // The permission state is read before the click because, when the camera is not granted,
        // the button asks for it before the scanner can open.
        boolean allowed = schedule.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        schedule.findViewById(R.id.qr_check_in_button).performClick();
        if (!allowed) {
            ShadowActivity.PermissionsRequest asked = shadowOf(schedule).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            // Drops one queued started intent, so the intent read after the permission answer is
            // the one started by that answer.
            shadowOf(schedule).getNextStartedActivity();
            shadowOf((Application) schedule.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
            // Grants the camera on the shadow application, then answers with the request's own
            // code and permissions, as the system would.
            schedule.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        }
        Intent scanner = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ZBarScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner's reply is RESULT_OK with the location id in SCAN_RESULT.
        shadowOf(schedule).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", locationId));
    }

    // The schedule shows one tab a day, opens on today, lists today's sessions, and a tapped
    // session opens its detail
    @Test
    public void scheduleByDayOpensSession() throws Exception {
        ScheduleActivity schedule = openSchedule();
        TabLayout tabs = (TabLayout) schedule.findViewById(R.id.tabs);
        // One tab for each of the three event days, which are moved to today, tomorrow and the day
        // after.
        assertEquals(3, tabs.getTabCount());
        // Tab 0 is today because the first event day was moved to today.
        assertEquals(0, tabs.getSelectedTabPosition());
        ListView list = page(schedule, 0);
        // rows leaves out the pull-to-refresh header and footer, so 4 counts sessions only.
        assertEquals(4, rows(list));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent detail = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), detail.getComponent().getClassName());
        // The tap both starts the detail and stores the session in AppController; both must name
        // the same session.
        assertEquals(detail.getStringExtra("sessionId"), AppController.getCurrentActivityModel().getEventDataActivities().getId());
    }

    // Search narrows all sessions by title as the user types, and a result opens its detail
    @Test
    public void searchSessionsOpensResult() throws Exception {
        ScheduleActivity schedule = openSchedule();
        schedule.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(schedule).getNextStartedActivity();
        // The search intent carries filtercheck Sc, the same value the tests that build
        // SearchSessions directly pass.
        assertEquals("Sc", search.getStringExtra("filtercheck"));
        SearchSessions searching = Robolectric.buildActivity(SearchSessions.class, search).setup().get();
        ListView results = (ListView) searching.findViewById(R.id.search_results);
        // Before anything is typed, all nine of the event's sessions are listed, across every day.
        assertEquals(9, results.getAdapter().getCount());
        ((EditText) searching.findViewById(R.id.search)).setText("tax");
        // Filtering by the typed text runs on the main looper, so the looper is idled before
        // counting.
        ShadowLooper.idleMainLooper();
        // Typing tax narrows the nine sessions to the two whose titles match.
        assertEquals(2, results.getAdapter().getCount());
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);
        Intent detail = shadowOf(searching).getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), detail.getComponent().getClassName());
        assertTrue(AppController.getCurrentActivityModel().getEventDataActivities().getName().contains("Tax"));
    }

    /** The filter screen's row with that text. */
    static View filterRow(FilterActivity filters, String text) {
        RecyclerView list = (RecyclerView) filters.findViewById(R.id.header_list_view);
        // RecyclerView creates children only after measure and layout; the tall bounds let every
        // filter row be laid out so the loop sees them all.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i).findViewById(R.id.item);
            // Hidden item views are skipped, so a hidden row with the same text is not returned.
            if (item.getVisibility() == View.VISIBLE && text.equals(item.getText().toString())) {
                return item;
            }
        }
        // Fails the test, naming the row that was not found.
        throw new AssertionError("no filter row " + text);
    }

    static boolean ticked(FilterActivity filters, String text) {
        // The tick is a sibling of the row's text, found through the text view's parent.
        return ((View) filterRow(filters, text).getParent()).findViewById(R.id.tick).getVisibility() == View.VISIBLE;
    }

    // Tracks and rooms with no title in any language: the schedule still opens and lists today
    @Test
    public void untitledTracksAndRooms() throws Exception {
        // Titles are cleared in the in-memory event data before the schedule is built, so the
        // screen never sees a track or room name.
        for (AppConfigEventsTracks track : eventData.getTracks()) {
            track.getMultiLingual().clear();
        }
        for (EventDataLocations room : eventData.getLocations()) {
            room.getMultilingual().clear();
        }
        // Even with no titles, today still lists its four sessions, as in the first test.
        assertEquals(4, rows(page(openSchedule(), 0)));
    }

    // Back on the schedule after another screen, the alerts badge still follows a read alert
    @Test
    public void alertsBadgeFollowsAfterReturning() throws Exception {
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("activity", "")).setup();
        final View bar = controller.get().findViewById(R.id.bottom_navigation);
        assertTrue(texts(bar).contains("3"));
        // Pause and resume stand in for leaving the schedule and coming back to it.
        controller.pause().resume();
        // Marks the keynote read without any alerts screen; the badge must move from 3 to 2 on the
        // resumed schedule.
        NotificationsUtils.setIsRead(context, eventData, "al-keynote");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(bar).contains("2");
            }
        });
    }

    // The filter screen lists the tracks and topics; choosing a track and updating leaves only
    // that track's sessions on the schedule
    @Test
    public void filterByTrack() throws Exception {
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("activity", "")).setup();
        ScheduleActivity schedule = controller.get();
        schedule.findViewById(R.id.icon).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(schedule).getNextStartedActivityForResult();
        // Pins the request code the schedule uses when it starts the filter screen for a result.
        assertEquals(21, asked.requestCode);
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class, asked.intent).setup().get();
        // The track row's label is the track name followed by its session count.
        filterRow(filters, "Taxation (2)").performClick();
        filters.findViewById(R.id.update_filter).performClick();
        assertTrue(filters.isFinishing());

        // Resuming the schedule is what makes it list sessions by the filters just chosen.
        controller.pause().resume();
        ListView today = page(schedule, 0);
        // One session remains today; it sits at adapter position 1 because position 0 is the
        // pull-to-refresh header.
        assertEquals(1, rows(today));
        assertEquals("act-taxreform", ((ActivityListAdapterModel) today.getAdapter().getItem(1)).getEventDataActivities().getId());
    }

    // In a group "All" and its items exclude each other, and a group is never left empty
    @Test
    public void filterAllAndItemsExcludeEachOther() throws Exception {
        ScheduleActivity schedule = openSchedule();
        schedule.findViewById(R.id.icon).performClick();
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        // With nothing chosen, the group starts with All ticked.
        assertTrue(ticked(filters, "All"));
        filterRow(filters, "Taxation (2)").performClick();
        // Choosing an item unticks All.
        assertFalse(ticked(filters, "All"));
        assertTrue(ticked(filters, "Taxation (2)"));
        filterRow(filters, "Taxation (2)").performClick();
        // Unticking the only chosen item ticks All again, so the group is never left with nothing
        // ticked.
        assertTrue(ticked(filters, "All"));
        filterRow(filters, "Taxation (2)").performClick();
        // Choosing the item and then All clears the item again.
        filterRow(filters, "All").performClick();
        assertFalse(ticked(filters, "Taxation (2)"));
        // The choices are kept in AppController, where only All may be checked by now.
        for (FilterModel chosen : AppController.getFilters()) {
            assertTrue(!chosen.isChecked() || chosen.getValue().equals("All"));
        }
    }

    // Scanning the room of a session running now checks the attendee in on the server and opens
    // the session with the check-in shown
    @Test
    public void qrCheckInRecorded() throws Exception {
        ScheduleActivity schedule = openSchedule();
        // loc-201 is act-taxreform's room, and that session runs all of today.
        scan(schedule, "loc-201");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The check-in reaches the fake server asynchronously, so the test waits until any
                // check-in is stored.
                return server.data().has("sessionCheckins");
            }
        });
        // The server keeps check-ins under the event's id, then under the user's id.
        JsonElement kept = server.data().getAsJsonObject("sessionCheckins").getAsJsonObject(EVENT_ID).get(USER_ID);
        assertTrue(kept.toString().contains("act-taxreform"));
        final ShadowActivity shadow = shadowOf(schedule);
        // The detail opens only after the server replies, so the test waits for a started
        // activity.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), detail.getComponent().getClassName());
        // scanCheckin is passed as the string true, not as a boolean.
        assertEquals("true", detail.getStringExtra("scanCheckin"));
        assertEquals("act-taxreform", detail.getStringExtra("sessionId"));
    }

    // A room with no session now says so and sends nothing; a check-in the server refuses says so
    @Test
    public void qrCheckInErrors() throws Exception {
        ScheduleActivity schedule = openSchedule();
        // loc-lobby has no session running now, so the empty message is shown and nothing reaches
        // the server.
        scan(schedule, "loc-lobby");
        assertTrue(shows(schedule, EventConstants.SES_CHECKIN_EMPTY_VAL));
        assertFalse(server.data().has("sessionCheckins"));

        // The app's loaded copy still has act-taxreform in loc-201, but the server's event no
        // longer does, so this check-in is sent and refused.
        server.event(EVENT_ID).getAsJsonArray("activities").remove(activity(server.event(EVENT_ID), "act-taxreform"));
        scan(schedule, "loc-201");
        final ScheduleActivity screen = schedule;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(screen, EventConstants.SES_CHECKIN_ERROR_VAL);
            }
        });
        // After the refusal no detail screen is started.
        assertEquals(null, shadowOf(schedule).getNextStartedActivity());
    }

    // The old activity list: closing the track dropdown from its header, or picking a track in
    // it, leaves the sessions list enabled
    @Test
    public void trackDropdownLeavesListEnabled() throws Exception {
        // The old list fragment is mounted inside a real ProgramTab, as the full program button
        // does.
        ActivityListFragment fragment = activityList(Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get());
        View header = fragment.getView().findViewById(R.id.layout_spinner_selected_item);
        View sessions = fragment.getView().findViewById(R.id.list_view_activities);
        header.performClick();
        // The first click opens the dropdown and the second closes it from its header; the list
        // must be enabled again.
        header.performClick();
        assertTrue(sessions.isEnabled());
        // A third click reopens the dropdown so that a track can be picked from it.
        header.performClick();
        ListView tracks = (ListView) fragment.getView().findViewById(R.id.layout_spinner_tracks_items);
        // Position 0 is the first track; a null view is enough for the item click listener.
        tracks.performItemClick(null, 0, 0);
        assertTrue(sessions.isEnabled());
    }

    // The old activity list: a session tapped among the search results opens that session
    @Test
    public void activityListSearchOpensResult() throws Exception {
        ProgramTab program = Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get();
        ActivityListFragment fragment = activityList(program);
        ((EditText) fragment.getView().findViewById(R.id.et_activity_search_keyword_text)).setText("audit");
        // In this old list, the search runs when the search button is clicked after the text is
        // set.
        fragment.getView().findViewById(R.id.layout_activity_search_text).performClick();
        ListView sessions = ((PullToRefreshListView) fragment.getView().findViewById(R.id.list_view_activities)).getRefreshableView();
        // audit matches one session.
        assertEquals(1, rows(sessions));
        // Position 1 is the first session, just after the pull-to-refresh header.
        sessions.performItemClick(null, 1, 1);
        // The old list passes the session's id in the activity extra, where the V2 screens use
        // sessionId.
        assertEquals("act-analytics", shadowOf(program).getNextStartedActivity().getStringExtra("activity"));
    }

    // The old activity list opening on a day with no sessions: a search finds nothing
    @Test
    public void activityListSearchOnEmptyDay() throws Exception {
        // Clearing the sessions before the screen is built makes the list open on an empty day.
        eventData.getActivities().clear();
        ActivityListFragment fragment = activityList(Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get());
        ((EditText) fragment.getView().findViewById(R.id.et_activity_search_keyword_text)).setText("audit");
        fragment.getView().findViewById(R.id.layout_activity_search_text).performClick();
        assertEquals(0, rows(((PullToRefreshListView) fragment.getView().findViewById(R.id.list_view_activities)).getRefreshableView()));
    }

    // An event that defines no tracks: the old activity list and the schedule list today's sessions,
    // search lists all sessions and a speaker's screen the speaker's sessions
    @Test
    public void listsWithNoEventTracks() throws Exception {
        // The event's tracks are set to null, not to an empty list.
        eventData.setTracks(null);
        ActivityListFragment fragment = activityList(Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get());
        assertTrue(rows(((PullToRefreshListView) fragment.getView().findViewById(R.id.list_view_activities)).getRefreshableView()) > 0);
        assertTrue(rows(page(openSchedule(), 0)) > 0);
        SearchSessions searching = Robolectric.buildActivity(SearchSessions.class, new Intent().putExtra("filtercheck", "Sc")).setup().get();
        assertEquals(9, ((ListView) searching.findViewById(R.id.search_results)).getAdapter().getCount());
        // The speaker screen is given its session ids through AppController.
        AppController.setSpeakerSessions(new ArrayList<String>(Arrays.asList("act-taxreform", "act-cyber")));
        SessionSpeakers speaker = Robolectric.buildActivity(SessionSpeakers.class, new Intent().putExtra("id", "spk-lindqvist")).setup().get();
        assertEquals(2, ((RecyclerView) speaker.findViewById(R.id.speaker_sessions)).getAdapter().getItemCount());
    }

    // The old activity list pulled to refresh: a search finds a session the sync brought in
    @Test
    @SuppressWarnings("unchecked")
    public void activityListSearchFindsSyncedSession() throws Exception {
        ActivityListFragment fragment = activityList(Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get());
        // A copy of act-analytics with a new id and title, added to the server's sync feed, so
        // only a sync can bring it in.
        JsonObject added = activity(server.event(EVENT_ID), "act-analytics").deepCopy();
        added.addProperty("id", "act-payroll");
        added.getAsJsonArray("multiLingual").get(0).getAsJsonObject().addProperty("title", "Payroll Compliance Update");
        SyncFeedEndpoints.insert(server, EVENT_ID, "activities", added);
        PullToRefreshListView list = (PullToRefreshListView) fragment.getView().findViewById(R.id.list_view_activities);
        // The refresh listener is a private field of PullToRefreshBase; reading it by reflection
        // fires a refresh without a touch gesture.
        Field pulled = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        pulled.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) pulled.get(list)).onRefresh(list);
        // The four sessions shown today plus the synced one make five once the sync is applied.
        waitFor(() -> rows(list.getRefreshableView()) == 5);
        ((EditText) fragment.getView().findViewById(R.id.et_activity_search_keyword_text)).setText("payroll");
        fragment.getView().findViewById(R.id.layout_activity_search_text).performClick();
        // payroll matches only the session the sync brought in.
        assertEquals(1, rows(list.getRefreshableView()));
    }

    // My schedule pulled to refresh and left before the sync replies: the late reply does nothing
    @Test
    @SuppressWarnings("unchecked")
    public void myScheduleSyncReplyAfterLeaving() throws Exception {
        ActivityController<MyScheduleActivity> controller = Robolectric.buildActivity(MyScheduleActivity.class, new Intent().putExtra("tabposition", "0")).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager);
        Fragment day = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        PullToRefreshListView list = (PullToRefreshListView) day.getView().findViewById(R.id.list_view_activities);
        Field pulled = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        pulled.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) pulled.get(list)).onRefresh(list);
        // The sync manager holds its current listener in a private field; taking it here lets the
        // test deliver replies after the screen is gone.
        Field listener = DALDENIXSyncManager.class.getDeclaredField("syncListener");
        listener.setAccessible(true);
        SyncListener reply = (SyncListener) listener.get(DALDENIXSyncManager.getDALDENIXSyncManager());
        // The screen is destroyed before any reply arrives.
        controller.pause().stop().destroy();
        SyncMain synced = new SyncMain();
        // A 200 message code makes this a successful sync reply.
        synced.setMessageCode("200");
        reply.syncCompleted(synced);
        // Both a success and an error reply are delivered late; the test passes when neither
        // throws.
        reply.syncError("timeout");
    }

    // My schedule in a theme whose popup colour is left empty opens, and its check-in dialog
    // lists the room's sessions to choose from
    @Test
    public void myScheduleCheckInDialogWithNoPopupColour() throws Exception {
        ArrayList<EventColors> colours = eventData.getEventConfiguration().getColours();
        for (int i = 0; i < colours.size(); i++) {
            // The popup colour entry is swapped for one whose color is an empty string.
            if (EventConstants.THEME_POPUP_COLOR.equals(colours.get(i).getKey())) {
                colours.set(i, new Gson().fromJson("{\"key\":\"THEME_POPUP_COLOR\",\"color\":\"\"}", EventColors.class));
            }
        }
        MyScheduleActivity mySchedule = Robolectric.buildActivity(MyScheduleActivity.class, new Intent().putExtra("tabposition", "0")).setup().get();
        // The dialog is opened directly with two sessions looked up by id in the event data.
        mySchedule.SessinCheckInDilogue(Arrays.asList(ScheduleDetailUtils.getActivity(context, eventData, "act-taxreform"),
                ScheduleDetailUtils.getActivity(context, eventData, "act-cyber")));
        // The dialog's list offers both sessions.
        assertEquals(2, ((ListView) mySchedule.findViewById(R.id.session_list_checkin)).getAdapter().getCount());
    }

    // An event with no sessions opens search with no results
    @Test
    public void searchWithNoSessions() throws Exception {
        eventData.getActivities().clear();
        SearchSessions searching = Robolectric.buildActivity(SearchSessions.class, new Intent().putExtra("filtercheck", "Sc")).setup().get();
        // With the sessions cleared before the screen is built, search opens with zero results.
        assertEquals(0, ((ListView) searching.findViewById(R.id.search_results)).getAdapter().getCount());
    }

    /** The old activity list in ProgramTab's holder, as the program list's full program button opens it. */
    private static ActivityListFragment activityList(ProgramTab program) {
        // The fragment gets the same empty activity argument the schedule is given.
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("activity", "");
        fragment.setArguments(arguments);
        // These AppController values are set before the transaction, so the fragment reads the
        // full program track and the screen it belongs to when it is created.
        AppController.setSelected_track("Full Program");
        AppController.setNavigateToActivityListScreen("PROGRAM_PROFESSIONAL_THEME");
        // commitNow attaches the fragment at once, so its view exists when it is returned.
        program.getSupportFragmentManager().beginTransaction().replace(R.id.layout_holder_program, fragment).commitNow();
        return fragment;
    }
}
