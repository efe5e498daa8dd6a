/*
 * Tests how a sync reply's change sets merge into an event's lists. The event is parsed from the
 * first entry of the sample's "events" array, and a SyncMain is parsed with Gson from inline JSON.
 * Each per-list change set then edits the event's list in place through sync(list). The assertions
 * fix order and duplicate handling: matched updates stay in place, while inserts and unmatched
 * updates go to the end, and a delete removes every record with that id.
 */
package com.daldenix.model.sync;

import com.daldenix.model.SampleDataTest;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Change sets of a sync reply merged into the event's lists.
 */
public class GenericSyncClassTest {

    private final Gson gson = new Gson();

    /**
     * Parsed anew on each call, so tests never share lists.
     */
    private EventData event() throws Exception {
        return gson.fromJson(SampleDataTest.sample().getAsJsonArray("events").get(0), EventData.class);
    }

    // A sync reply inserts, updates and deletes sessions and alerts of the downloaded event.
    @Test
    public void syncReplyInsertsUpdatesAndDeletesEventRecords() throws Exception {
        EventData ed = event();
        int sessions = ed.getActivities().size();
        // One insert, one update and one delete, so the activity count ends unchanged (checked
        // below).
        SyncMain reply = gson.fromJson("{\"activities\": {"
                + "\"insert\": [{\"id\": \"act-new\", \"name\": \"Late Addition\", \"tracks\": [\"trk-tax\"]}],"
                + "\"update\": [{\"id\": \"act-keynote\", \"name\": \"Opening Keynote (moved)\", \"locationId\": \"loc-201\"}],"
                + "\"delete\": [\"act-lunch\"]},"
                + "\"alerts\": {\"delete\": [\"al-welcome\", \"al-unknown\"]}}", SyncMain.class);

        reply.getActivities().sync(ed.getActivities());
        reply.getAlerts().sync(ed.getAlerts());
        // Lists the reply leaves out stay null.
        assertTrue(reply.getPersonnels() == null);

        ArrayList<EventDataActivities> list = ed.getActivities();
        assertEquals(sessions, list.size());
        // The updated keynote keeps index 0; it is replaced in place, not moved to the end.
        EventDataActivities keynote = list.get(0);
        assertEquals("act-keynote", keynote.getId());
        assertEquals("Opening Keynote (moved)", keynote.getName());
        assertEquals("loc-201", keynote.getLocationId());
        // The insert is appended last.
        assertEquals("act-new", list.get(list.size() - 1).getId());
        assertEquals("trk-tax", list.get(list.size() - 1).getTracks().get(0));
        for (EventDataActivities a : list) {
            assertFalse("act-lunch".equals(a.getId()));
        }
        for (EventDataAlerts a : ed.getAlerts()) {
            assertFalse("al-welcome".equals(a.getId()));
        }
        // "al-unknown" matches nothing, and the sync still completes.
        assertEquals(2, ed.getAlerts().size());
    }

    // An update without a match is appended; a delete removes every copy an insert left; a record
    // both deleted and updated ends up with the update.
    @Test
    public void updateUpsertsAndDeleteRemovesEveryCopy() throws Exception {
        EventData ed = event();
        // Two inserts with the same id are both kept, and the unmatched update "act-y" is appended
        // after them.
        SyncMain twice = gson.fromJson("{\"activities\": {\"insert\": [{\"id\": \"act-x\"}, {\"id\": \"act-x\"}],"
                + "\"update\": [{\"id\": \"act-y\", \"name\": \"Y\"}]}}", SyncMain.class);
        twice.getActivities().sync(ed.getActivities());
        int size = ed.getActivities().size();
        assertEquals("act-y", ed.getActivities().get(size - 1).getId());
        assertEquals("act-x", ed.getActivities().get(size - 2).getId());
        assertEquals("act-x", ed.getActivities().get(size - 3).getId());

        SyncMain both = gson.fromJson("{\"activities\": {\"delete\": [\"act-x\", \"act-y\"],"
                + "\"update\": [{\"id\": \"act-y\", \"name\": \"Y2\"}]}}", SyncMain.class);
        both.getActivities().sync(ed.getActivities());
        // Worked: from N records, both "act-x" copies and "act-y" are removed (N-3), then the
        // update appends "act-y" again, giving N-2.
        assertEquals(size - 2, ed.getActivities().size());
        for (EventDataActivities a : ed.getActivities()) {
            assertFalse("act-x".equals(a.getId()));
        }
        // Index size-3 is the last of the N-2 records, so the update ran after the delete.
        assertEquals("Y2", ed.getActivities().get(size - 3).getName());
    }
}
