/*
 * Tests the attendees tab's paged list and its search. open builds the tab the same way the main
 * tab does. register adds more accounts to the event on the server so the list has enough rows to
 * need a second page. The paging test lays the list out tall enough to show its last row, then
 * checks that the row count grows and that tapping Marcus Webb opens his profile by id.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ProfileEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AttendeesListTest extends DiscoverTestBase {

    private AttendeesList open() {
        // The tab has to be marked open before the activity is built with the main-tab extras.
        openTab("ATTENDEES");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeesList.class)
                .putExtra("controlType", "EventAttendee").putExtra("mainTab", true);
        return Robolectric.buildActivity(AttendeesList.class, intent).setup().get();
    }

    /** Registers more attendees of the event on the server. */
    private void register(int count) {
        // Each account gets email guest<i>@mail.example, the name "Guest " plus the character 'A'
        // + i, and an eventIds array holding only this event. For count 6 that gives Guest B
        // through Guest G.
        for (int i = 1; i <= count; i++) {
            JsonObject account = ProfileEndpoints.newAccount(server, "guest" + i + "@mail.example");
            account.addProperty("name", "Guest " + (char) ('A' + i));
            JsonArray events = new JsonArray();
            events.add(EVENT_ID);
            account.add("eventIds", events);
        }
    }

    // The attendees tab loads the event's attendees ten at a time, the next page when the list
    // is scrolled to its end, and opens an attendee's profile
    @Test
    public void attendeesPagedAndOpened() throws Exception {
        register(6);
        AttendeesList attendees = open();
        ListView list = (ListView) attendees.findViewById(R.id.attendee_list);
        // The first page holds ten rows.
        waitFor(() -> list.getAdapter().getCount() == 10);

        // A 1080 by 20000 layout makes the list tall enough to show its last row, which is what
        // brings in the next page, expected to bring the total to 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        waitFor(() -> list.getAdapter().getCount() == 12);

        int webb = -1;
        // getView(i, null, list) builds a fresh row for every position, so rows outside the
        // laid-out children are searched too. The last match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains("Marcus Webb")) {
                webb = i;
            }
        }
        // The index found is passed as the child, the position and the id.
        list.performItemClick(list.getChildAt(webb), webb, webb);
        Intent profile = shadowOf(attendees).getNextStartedActivity();
        assertEquals(AttendeeDetailV2.class.getName(), profile.getComponent().getClassName());
        assertEquals("att-webb", profile.getStringExtra("id"));
    }

    // The list's search looks attendees of the event up on the server by name
    @Test
    public void eventSearchByName() throws Exception {
        AttendeesList attendees = open();
        attendees.findViewById(R.id.btn_search).performClick();
        Intent asked = shadowOf(attendees).getNextStartedActivity();
        AttendeeEventLevelSearch search = Robolectric.buildActivity(AttendeeEventLevelSearch.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("webb");
        // The search result count shows as "(1)", so the test waits for that text rather than for
        // the adapter.
        waitFor(() -> "(1)".equals(((TextView) search.findViewById(R.id.count_tv)).getText().toString()));
        ListView results = (ListView) search.findViewById(R.id.search_results);
        // Only the first text of the first result row is compared.
        assertEquals("[Marcus Webb]", texts(results.getAdapter().getView(0, null, results)).subList(0, 1).toString());
    }
}
