/*
 * Each test inflates one or more layouts through the shared inflater and checks the ids the
 * screens look up, using find, which fails with the id's entry name and either "missing" or the
 * class actually found. Because find returns the view already cast, calls chain into nested
 * lookups, and these prove that one view sits inside another. Beyond classes, the tests assert
 * direct parents with assertSame, layout-params types (which come from the enclosing parent),
 * background drawable types and initial visibility. A few tests also exercise a view, by opening a
 * drawer, binding tabs to a pager or asking an adapter for a row. The inflater, rebuilt before
 * each test, is the only state the tests share.
 */
package com.app.daldenix.nvolv;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.software.shell.fab.ActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Inflates a layout of each area of the app and checks the views the code looks up in it:
 * their classes (the casts at the lookups) and the parents and roots the code relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    /**
     * Rebuilt by setUp before every test, so no test depends on views or context left by another.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Design-library widgets such as TabLayout check for an AppCompat theme and throw during
        // inflation without one, so the application context is wrapped in an AppCompat theme
        // first.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
    }

    private View inflate(int layout) {
        // A null root returns the layout's own root view, without layout params of its own; views
        // below it still get params from their parents, which is what the layout-params checks
        // rely on.
        return inflater.inflate(layout, null);
    }

    /** Finds id in root and checks it has the class the code casts it to. */
    private static <T> T find(View root, int id, Class<T> cls) {
        // findViewById searches the view itself and all its descendants, so the lookup may match
        // the root or any nested view.
        View v = root.findViewById(id);
        // isInstance is false for null, so a missing id fails here with the message "<entry> is
        // missing" rather than with a later NullPointerException.
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + (v == null ? "missing" : v.getClass().getName()),
                cls.isInstance(v));
        // Safe after the assertion; the cast lets callers use the concrete type, as the nested
        // lookups below do.
        return cls.cast(v);
    }

    @Test
    public void appScreens_eventListAndSignIn() {
        View list = inflate(R.layout.activity_event_list_activity_v2);
        find(list, R.id.toolbar, Toolbar.class);
        // The tabs are bound to the pager from the same layout; no adapter is set, so this only
        // checks that the two found views accept the binding.
        find(list, R.id.tabs, TabLayout.class).setupWithViewPager(find(list, R.id.viewpager, ViewPager.class));
        find(list, R.id.events_list, RecyclerView.class);
        find(list, R.id.circular_progress_view, CircularProgressView.class);
        find(list, R.id.keyword, EditText.class);
        find(list, R.id.location, EditText.class);

        // the sign-in screens recolour these backgrounds as GradientDrawables
        View login = inflate(R.layout.activity_profile_login);
        assertTrue(find(login, R.id.email_view, LinearLayout.class).getBackground() instanceof GradientDrawable);
        assertTrue(find(login, R.id.password_view, LinearLayout.class).getBackground() instanceof GradientDrawable);
        assertTrue(find(login, R.id.rect_child, TextView.class).getBackground() instanceof GradientDrawable);
        find(login, R.id.et_ev, EditText.class);
        find(login, R.id.email_sign_in_button, RelativeLayout.class);
    }

    @Test
    public void feed_listRefreshesAroundItsRecyclerView() {
        View feed = inflate(R.layout.activity_feed_list);
        // SwipeRefreshLayout watches its content child for scrolling, so the assertSame below
        // requires the list to be that direct child rather than nested deeper.
        SwipeRefreshLayout swipe = find(feed, R.id.swipe_refresh_layout, SwipeRefreshLayout.class);
        assertSame(swipe, find(feed, R.id.feed_list, RecyclerView.class).getParent());
        find(feed, R.id.bottom_navigation, AHBottomNavigation.class);

        View fragment = inflate(R.layout.feed_list_fragment);
        // The fragment layout's root must be a container, because its list is looked up beneath
        // it.
        assertTrue(fragment instanceof ViewGroup);
        find(fragment, R.id.list_view_feed, PullToRefreshListView.class);
    }

    @Test
    public void schedule_actionBarAndDateCells() {
        View schedule = inflate(R.layout.activity_schedule);
        find(schedule, R.id.tabs, TabLayout.class);
        find(schedule, R.id.viewpager, ViewPager.class);
        find(schedule, R.id.session_list_checkin, ListView.class);
        find(schedule, R.id.qr_check_in_button_session, RelativeLayout.class);

        // MyScheduleActivity moves btn_search with RelativeLayout rules
        View bar = inflate(R.layout.custom_action_bar);
        assertTrue(find(bar, R.id.btn_search, View.class).getLayoutParams() instanceof RelativeLayout.LayoutParams);

        // ActivityListFragment walks the date cell container by container
        View cell = inflate(R.layout.horizontal_list_view_dates_item);
        assertTrue(cell instanceof RelativeLayout);
        RelativeLayout item = find(cell, R.id.layout_date_item, RelativeLayout.class);
        LinearLayout monthDate = find(item, R.id.layout_month_date, LinearLayout.class);
        find(monthDate, R.id.tv_date, TextView.class);
        // tv_day is searched only under layout_day, so it must be nested there and not merely
        // somewhere in the cell.
        find(find(item, R.id.layout_day, RelativeLayout.class), R.id.tv_day, TextView.class);
    }

    @Test
    public void expo_checkInButtonSitsInACoordinatorLayout() {
        View detail = inflate(R.layout.activity_exibitor_sponsor_detail);
        ActionButton checkIn = find(detail, R.id.checkIn_btn, ActionButton.class);
        // Layout params come from the parent, so this type proves the button's direct parent is a
        // CoordinatorLayout.
        assertTrue(checkIn.getLayoutParams() instanceof CoordinatorLayout.LayoutParams);
        find(detail, R.id.expo_iv, NetworkImageView.class);
        find(detail, R.id.containerLayout, LinearLayout.class);

        // ExpoListFragment adds the inflated row itself to the grid
        View row = inflate(R.layout.sponsor_grid_item);
        assertEquals(R.id.layout_sponsor_item_row, row.getId());
        // The row root must itself be the LinearLayout, since the row is added as inflated.
        assertTrue(row instanceof LinearLayout);
    }

    @Test
    public void surveys_smiliesAreDirectChildrenOfTheirGroup() {
        View question = inflate(R.layout.feedback_smilies_four_layout);
        assertTrue(question instanceof LinearLayout);
        RadioGroup group = find(question, R.id.smilies_group, RadioGroup.class);
        // Each of the four smiley ids is checked in turn against the group.
        for (int id : new int[] {R.id.smile_one, R.id.smile_two, R.id.smile_three, R.id.smile_four}) {
            View button = group.findViewById(id);
            assertTrue(button instanceof RadioButton);
            // indexOfChild gives -1 for a view that is not a direct child, and getChildAt(-1)
            // gives null, so this fails for a button nested deeper; a RadioGroup only keeps a
            // single choice among its direct RadioButton children.
            assertSame(button, group.getChildAt(group.indexOfChild(button)));
        }

        // Feedback's drop-down uses the plain ArrayAdapter on this row
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.custom_drop_down_menu,
                Arrays.asList("Yes", "No"));
        // ArrayAdapter with only a resource id needs that layout's root to be a TextView and
        // throws otherwise; position 1 of ["Yes", "No"] must show "No".
        assertEquals("No", ((TextView) adapter.getView(1, null, new FrameLayout(inflater.getContext()))).getText().toString());

        View more = inflate(R.layout.more_tab_view);
        find(more, R.id.lv_more_tabs, ListView.class);
        View maps = inflate(R.layout.map_fragment);
        find(maps, R.id.lv_map, ListView.class);
    }

    @Test
    public void chat_channelListIsTheDrawer() {
        View view = inflate(R.layout.fragment_channel_list);
        DrawerLayout drawer = find(view, R.id.drawer_layout, DrawerLayout.class);
        ListView channels = find(view, R.id.channels_list, ListView.class);
        // openDrawer throws unless the view is a drawer child of the DrawerLayout with a layout
        // gravity, so this proves the channel list is the drawer.
        drawer.openDrawer(channels);
        assertTrue(drawer.isDrawerOpen(channels));
        find(view, R.id.conversation_list, ListView.class);
        find(view, R.id.et_type_message, EditText.class);

        View chat = inflate(R.layout.chat_activity);
        find(chat, R.id.listView, ListView.class);
        find(chat, R.id.typeMessageET, EditText.class);
    }

    @Test
    public void toastAndTabs_rootsTheCodeUses() {
        // the toast view's root carries the id the code passes as inflate root
        assertEquals(R.id.custom_toast_layout_id, inflate(R.layout.custom_toast_layout).getId());

        View tab = inflate(R.layout.tab_item);
        assertTrue(tab instanceof RelativeLayout);
        // The tab texts are looked up under layout_tab, so both counters must be nested inside it.
        RelativeLayout layoutTab = find(tab, R.id.layout_tab, RelativeLayout.class);
        find(layoutTab, R.id.tv_tab_name, TextView.class);
        find(layoutTab, R.id.tv_alert_counter, TextView.class);
    }

    @Test
    public void rows_textsSitInsideTheContainersTheCodeTapsAndHides() {
        // a tap on the row's container must land on what the row shows
        View survey = inflate(R.layout.overflow_survey_list_items);
        find(find(survey, R.id.survey_item, RelativeLayout.class), R.id.survey_name, TextView.class);
        View team = inflate(R.layout.team_leaderboard_adapter);
        find(find(team, R.id.wholeContainer, RelativeLayout.class), R.id.empty_title, TextView.class);
        View topic = inflate(R.layout.recycler_view_horizontal_image_view_item);
        find(find(topic, R.id.containerLayout, RelativeLayout.class), R.id.contentText, TextView.class);

        // the session card and the search fields show only when the code shows their container
        View alert = inflate(R.layout.activity_notification_detail);
        RelativeLayout session = find(alert, R.id.session_summary_container, RelativeLayout.class);
        // The session container starts hidden, so its title shows only when the code makes the
        // container visible.
        assertEquals(View.GONE, session.getVisibility());
        find(session, R.id.session_title, TextView.class);
        // A fresh inflation of the event list layout, independent of the one checked in the first
        // test.
        View list = inflate(R.layout.activity_event_list_activity_v2);
        RelativeLayout search = find(list, R.id.search_layout, RelativeLayout.class);
        assertEquals(View.GONE, search.getVisibility());
        find(search, R.id.keyword, EditText.class);
        find(search, R.id.search_btn, Button.class);
    }
}
