/*
 * Drives the v2 event list end to end against the test backend: it signs in, reads each tab's
 * RecyclerView rows to check which events the upcoming and my-events tabs list, and checks what
 * tapping a row opens. It also checks how keyword search filters both tabs and how a date range
 * crossing a year boundary is written. The private helpers find a tab's list by fragment class,
 * lay it out at a fixed 1080×1920 size so its rows exist as children, and read titles or the empty
 * text from them. row() and titles() index the same children, so a title's index in titles() is
 * its row position. search() waits for the app to echo the keyword and clear the field before any
 * result is read.
 */
package com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Fragments.MyEvents;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Fragments.UpcomingEvents;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The event list: upcoming and my events from the app data, search by keyword, a downloaded
 * event opens on its landing tab and one not downloaded on its detail.
 */
public class EventListJobsTest extends AppJobsTestBase {

    /**
     * The assertions compare row TextView text to these titles exactly, so they must match the
     * event names in the backend's app data character for character.
     */
    static final String CONVENTION = "Garden State CPA Convention 2017";
    static final String TAX_UPDATE = "Fall Tax Update Seminar 2017";

    @Test
    public void theListsShowTheAppsEventsAndOpenThem() throws Exception {
        // the first visit after signing in downloads the app's primary event and opens it
        Intent eventList = signIn();
        // Every screen the app starts queues in the shadow application and next() takes them off
        // in order, so this first screen has to be consumed before the list is opened again.
        open(eventList);
        assertOpens(TopicSelectionAfterJoinEventScreen.class, next());
        assertTrue(DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(EVENT_ID));

        // back on the list: the convention (over, downloaded) is in My Events only
        EventListActivity_v2 list = (EventListActivity_v2) open(eventList);
        // The titles list is the failure message, so a wrong count shows which events were
        // actually listed; a size of 1 means only the tax update is upcoming.
        assertEquals(titles(list, UpcomingEvents.class).toString(), 1, titles(list, UpcomingEvents.class).size());
        assertTrue(titles(list, UpcomingEvents.class).contains(TAX_UPDATE));
        assertEquals(CONVENTION, titles(list, MyEvents.class).get(0));

        // My Events row 0 is the convention, which was downloaded above, so the tap opens its
        // schedule tab and sets it as the current event.
        row(list, MyEvents.class, 0).performClick();
        assertOpens(ScheduleActivity.class, next());
        assertEquals(EVENT_ID, AppController.getEventId());

        // Upcoming row 0 is its only row, the tax update, which is not downloaded, so the tap
        // opens the detail screen with it selected.
        row(list, UpcomingEvents.class, 0).performClick();
        assertOpens(EventDetailV2.class, next());
        assertEquals(OTHER_EVENT, AppController.getSelected_event().getId());
    }

    @Test
    public void searchingByKeywordListsTheEventsFound() throws Exception {
        signIn();
        EventListActivity_v2 list = (EventListActivity_v2) open(new Intent(context, EventListActivity_v2.class));
        // Drains the screen the list starts by itself after sign-in, so it is not mistaken for a
        // later screen.
        next();

        // each tab shows just its events found, or just the empty text
        search(list, "convention");
        // shows() gives visible row titles plus the visible empty text, so this value means only
        // the empty text showed and no rows.
        assertEquals("[There is no event to show]", shows(list, UpcomingEvents.class).toString());
        assertEquals("[" + CONVENTION + "]", shows(list, MyEvents.class).toString());
        search(list, "seminar");
        assertEquals("[" + TAX_UPDATE + "]", shows(list, UpcomingEvents.class).toString());
        assertEquals("[There is no event to show]", shows(list, MyEvents.class).toString());

        // Closing the search must clear the searched-keyword label.
        list.findViewById(R.id.search_close_btn).performClick();
        assertFalse(((TextView) list.findViewById(R.id.searched_keyword)).getText().length() > 0);
    }

    @Test
    public void aSearchThatFindsNothingListsNoEvents() throws Exception {
        signIn();
        EventListActivity_v2 list = (EventListActivity_v2) open(new Intent(context, EventListActivity_v2.class));
        next();

        // The finally block closes the search whether or not the assertions pass.
        try {
            search(list, "convention");
            // The second search replaces the first; both tabs being empty shows the earlier
            // "convention" results are not kept.
            search(list, "no such event");
            assertEquals("[There is no event to show]", shows(list, UpcomingEvents.class).toString());
            assertEquals("[There is no event to show]", shows(list, MyEvents.class).toString());
        } finally {
            list.findViewById(R.id.search_close_btn).performClick();
        }
    }

    @Test
    public void anEventFromTheLastDayOfAYearShowsItsDates() throws Exception {
        // Before sign-in, the tax update's dates in the backend app data are replaced, so the app
        // loads these dates with its event list.
        for (com.google.gson.JsonElement event : server.app().getAsJsonArray("events_list")) {
            if (OTHER_EVENT.equals(event.getAsJsonObject().get("id").getAsString())) {
                com.google.gson.JsonArray dates = new com.google.gson.JsonArray();
                // The first date is taken as the start and the second as the end; they must give
                // "December 31st 2099 - January 2nd 2100", with an ordinal day and each date's own
                // year.
                dates.add("2099-12-31 00:00:00");
                dates.add("2100-01-02 00:00:00");
                event.getAsJsonObject().add("eventDates", dates);
            }
        }
        // Clears the app config's primary event, so the list is read straight after sign-in
        // without first taking a primary-event screen off the queue as the first test does.
        server.app().getAsJsonObject("app_config").getAsJsonObject("etc").addProperty("primaryEvent", "");
        EventListActivity_v2 list = (EventListActivity_v2) open(signIn());

        // The row is found by title rather than a fixed position; if the title is missing, indexOf
        // gives -1, getChildAt returns null and the click fails.
        View row = row(list, UpcomingEvents.class, titles(list, UpcomingEvents.class).indexOf(TAX_UPDATE));
        assertEquals("December 31st 2099 - January 2nd 2100", ((TextView) row.findViewById(R.id.event_date)).getText().toString());
        row.performClick();
        // The detail screen must show the same range as one of its visible texts.
        Activity detail = open(next());
        assertTrue(shown(detail).contains("|December 31st 2099 - January 2nd 2100|"));
    }

    private static void search(final EventListActivity_v2 list, final String keyword) throws Exception {
        // Opens the search panel, types the keyword and submits it.
        list.findViewById(R.id.btn_search).performClick();
        type(list, R.id.keyword, keyword);
        list.findViewById(R.id.search_btn).performClick();
        // Waits until the app echoes the keyword, which shows the search ran.
        waitForText(list, "Searched for: " + keyword);
        // Then waits for the keyword field to be emptied, which the app does after searching.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) list.findViewById(R.id.keyword)).getText().length() == 0;
            }
        });
        // Runs the tasks still posted to the main looper, so list updates are applied before the
        // rows are read.
        ShadowLooper.idleMainLooper();
    }

    /** What a tab shows: the titles of its list, or its empty text. */
    private static List<String> shows(AppCompatActivity list, Class<? extends Fragment> tab) {
        RecyclerView events = events(list, tab);
        // A hidden list contributes no titles; for a visible one the result starts from titles(),
        // which is a fresh list, so adding to it is safe.
        List<String> shown = events.getVisibility() == View.VISIBLE ? titles(list, tab) : new ArrayList<String>();
        // The empty text is looked up in the RecyclerView's parent, as a sibling of the list.
        TextView empty = (TextView) ((View) events.getParent()).findViewById(R.id.empty_list);
        if (empty.getVisibility() == View.VISIBLE) {
            // For example, a hidden list with visible empty text gives ["There is no event to
            // show"]; a visible list of one row gives just that title.
            shown.add(empty.getText().toString());
        }
        return shown;
    }

    /** The event titles a tab's list shows. */
    static List<String> titles(AppCompatActivity list, Class<? extends Fragment> tab) {
        RecyclerView events = events(list, tab);
        List<String> titles = new ArrayList<String>();
        // Only attached child rows count, that is rows that fit the 1920-pixel layout height, not
        // every item in the adapter.
        for (int i = 0; i < events.getChildCount(); i++) {
            titles.add(((TextView) events.getChildAt(i).findViewById(R.id.event_name)).getText().toString());
        }
        return titles;
    }

    static View row(AppCompatActivity list, Class<? extends Fragment> tab, int position) {
        // Children are in layout order, matching titles(); an index that is out of range gives
        // null.
        return events(list, tab).getChildAt(position);
    }

    private static RecyclerView events(AppCompatActivity list, Class<? extends Fragment> tab) {
        // Takes the first fragment of the tab's class that has a view; fragments without a view
        // are skipped.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                RecyclerView events = (RecyclerView) fragment.getView().findViewById(R.id.events_list);
                // Measures and lays out the list on each call, so the RecyclerView attaches rows
                // for its current data; without a layout pass it can have no children to read.
                events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                events.layout(0, 0, 1080, 1920);
                return events;
            }
        }
        // No fragment of that class with a view fails the test and names the tab.
        throw new AssertionError("no " + tab.getSimpleName() + " tab");
    }
}
