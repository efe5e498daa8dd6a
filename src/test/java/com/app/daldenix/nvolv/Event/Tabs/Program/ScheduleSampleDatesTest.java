/*
 * Runs against the sample event with its June 2017 dates kept, and checks that each of its three
 * day pages lists sessions and hides its empty text.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The schedule of the sample event as downloaded, its days (June 2017) left as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleSampleDatesTest extends ProgramTestBase {

    /**
     * Returning true tells the base setup to keep the sample dates.
     */
    @Override
    boolean keepsSampleDates() {
        return true;
    }

    // Each day's page lists that day's sessions and hides the empty text
    @Test
    public void pastDaysListTheirSessions() throws Exception {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("activity", "")).setup().get();
        // Expected session counts for day pages 0, 1 and 2.
        int[] sessions = {4, 3, 2};
        for (int day = 0; day < 3; day++) {
            ListView list = page(schedule, day);
            assertEquals(sessions[day], rows(list));
            ViewPager pager = (ViewPager) schedule.findViewById(R.id.viewpager);
            // instantiateItem returns the fragment already made for that page, and its view holds
            // the empty text.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, day)).getView();
            assertEquals(View.GONE, page.findViewById(R.id.empty).getVisibility());
        }
    }
}
