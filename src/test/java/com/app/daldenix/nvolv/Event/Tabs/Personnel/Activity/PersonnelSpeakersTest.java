/*
 * Robolectric tests cover the older speaker screens: PersonnelTab's speaker grid, the
 * NewPersonnelDetailActivity that a grid tap starts, and the speakers' pagination GridAdapter. The
 * first test finds a speaker's cell by its rendered text and taps it. It then builds the detail
 * from the very intent the grid started, so the detail reads the personnel extra exactly as the
 * grid wrote it. The other tests build the detail or the adapter directly from the sample event
 * that DiscoverTestBase provides.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.GridAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonnelSpeakersTest extends DiscoverTestBase {

    // The speakers tab of the older screens shows the speakers; a tapped speaker's detail shows
    // the sessions the speaker is in
    @Test
    public void speakerGridAndDetailWithSessions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonnelTab.class);
        PersonnelTab tab = Robolectric.buildActivity(PersonnelTab.class, intent).setup().get();
        AdapterView<?> grid = (AdapterView<?>) tab.findViewById(R.id.personnel_grid);
        // The loop keeps the last cell whose texts contain the name; okafor stays -1 only if no
        // cell renders it.
        int okafor = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (texts(grid.getAdapter().getView(i, null, grid)).toString().contains("Samuel Okafor")) {
                okafor = i;
            }
        }
        // The view, position and id all come from the found index, as a real tap on that cell
        // would supply them.
        grid.performItemClick(grid.getAdapter().getView(okafor, null, grid), okafor, okafor);
        Intent asked = shadowOf(tab).getNextStartedActivity();
        assertEquals(NewPersonnelDetailActivity.class.getName(), asked.getComponent().getClassName());
        // The grid passes the speaker's id, not the name, in the personnel extra.
        assertEquals("spk-okafor", asked.getStringExtra("personnel"));

        NewPersonnelDetailActivity detail = Robolectric.buildActivity(NewPersonnelDetailActivity.class, asked).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Samuel Okafor"));
        ListView sessions = (ListView) detail.findViewById(R.id.list_view_activities_personnel);
        List<String> listed = new ArrayList<String>();
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            listed.add(((EventDataActivities) sessions.getAdapter().getItem(i)).getId());
        }
        // Comparing the ids as one string pins both which sessions are listed and their order.
        assertEquals("[act-taxreform, act-statetax]", listed.toString());
    }

    // The keynote speaker's sessions have no track: the detail still lists them
    @Test
    public void speakerWhoseSessionsHaveNoTrack() throws Exception {
        // The detail is started directly with the keynote speaker's id and a PERSONNEL type,
        // skipping the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPersonnelDetailActivity.class)
                .putExtra("personnel", "spk-harlow").putExtra("type", "PERSONNEL");
        NewPersonnelDetailActivity detail = Robolectric.buildActivity(NewPersonnelDetailActivity.class, intent).setup().get();
        ListView sessions = (ListView) detail.findViewById(R.id.list_view_activities_personnel);
        // Both of the speaker's sessions are listed even though neither has a track.
        assertEquals(2, sessions.getAdapter().getCount());
    }

    // The speakers' pagination grid given a new, longer speaker list reads its cells from that list
    @Test
    public void paginationGridReadsTheListItIsGiven() throws Exception {
        ArrayList<EventPersonals> speakers = eventData().getPersonnels();
        // The adapter starts on a one-speaker copy, so the count and last item match the full list
        // only if setItems replaces what the adapter reads.
        GridAdapter grid = new GridAdapter(RuntimeEnvironment.getApplication(), new ArrayList<EventPersonals>(speakers.subList(0, 1)));
        grid.setItems(speakers);
        assertEquals(speakers.size(), grid.getCount());
        assertEquals(speakers.get(speakers.size() - 1), grid.getItem(grid.getCount() - 1));
    }
}
