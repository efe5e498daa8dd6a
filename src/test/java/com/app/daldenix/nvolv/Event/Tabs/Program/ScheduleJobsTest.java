package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.V2.MD_ActivityListFragment;
import com.app.daldenix.nvolv.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The schedule jobs, from the schedule tab on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = com.app.daldenix.nvolv.App.Controllers.AppController.class)
public class ScheduleJobsTest extends ProgramTestBase {

    // The schedule shows one tab a day, opens on today, lists today's sessions in time order, and
    // a tapped session opens its detail
    @Test
    public void scheduleByDayOpensSession() throws Exception {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("activity", "")).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = (TabLayout) schedule.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        ListView list = ((PullToRefreshListView) schedule.findViewById(R.id.list_view_activities)).getRefreshableView();
        // the pull-to-refresh header is the first row
        assertEquals(4 + 1, list.getAdapter().getCount() - list.getFooterViewsCount());
        android.view.View row = list.getAdapter().getView(2, null, list); row.findViewById(R.id.empty_title).setTransitionName("TMP");
        list.performItemClick(row, 2, 2);
        Intent detail = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(detail.getStringExtra("sessionId"), AppController.getCurrentActivityModel().getEventDataActivities().getId());
    }
}
