/*
 * Builds the polls screen's bottom navigation bar with five tabs and sends taps to other screens.
 * Tab titles start from string resources, and the first four can be replaced by event-specific
 * texts read from the shared event data. The More tab starts selected. Tapping any of the first
 * four tabs opens FeedListActivity and tapping More opens MoreActivity, each without a transition
 * animation.
 */
package com.app.daldenix.nvolv.Event.Tabs.Polls;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

public class PollsActivity extends AppCompatActivity {

    private AHBottomNavigation bottomNavigation;
    /**
     * Filled once in initUI; the order in which items are added fixes the positions the tab
     * listener checks.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polls);

        // The field's list is passed in, so initUI adds to the same list the field holds; calling
        // it again would append five more items.
        initUI(bottomNavigationItems);
    }

    private void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // Initialize UI Components
        bottomNavigation                                       = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        AHBottomNavigationItem bottomNavigationActivityItem             = new AHBottomNavigationItem(R.string.Activity , R.drawable.ic_tab_activity, R.color.fpi_default_indicator_active_color);
        AHBottomNavigationItem bottomNavigationScheduleItem             = new AHBottomNavigationItem(R.string.Schedule , R.drawable.ic_tab_calendar, R.color.fpi_default_indicator_active_color);
        AHBottomNavigationItem bottomNavigationDiscoverItem             = new AHBottomNavigationItem(R.string.Discover, R.drawable.ic_tab_discover, R.color.user_yellow_background);
        AHBottomNavigationItem bottomNavigationNotificationItem         = new AHBottomNavigationItem(R.string.Notification, R.drawable.ic_tab_bell, R.color.fpi_default_indicator_inactive_color);
        AHBottomNavigationItem bottomNavigationMoreItem                 = new AHBottomNavigationItem(R.string.more_title, R.drawable.ic_tab_more, R.color.blue);

        // Each override applies only when the lookup returns non-empty text; otherwise the
        // resource title stays. If any step throws, the remaining lookups are skipped, so tabs
        // already renamed keep their new titles and later ones keep their defaults.
        try {
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            String feedsTabText = TextUtils.getTabTextUsingKey(this, "FEEDS", eventData);
            if (feedsTabText != null && !feedsTabText.isEmpty()) {
                bottomNavigationActivityItem.setTitle(feedsTabText);
            }
            String eventTimelineText = TextUtils.getTabTextUsingKey(this, "PROGRAM", eventData);
            if (eventTimelineText != null && !eventTimelineText.isEmpty()) {
                bottomNavigationScheduleItem.setTitle(eventTimelineText);
            }
            String discoverTabTitle = TextUtils.getTabTextUsingKey(this, "DISCOVER", eventData);
            if (discoverTabTitle != null && !discoverTabTitle.isEmpty()) {
                bottomNavigationDiscoverItem.setTitle(discoverTabTitle);
            }
            String alertTabTitle = TextUtils.getTabTextUsingKey(this, "ALERTS", eventData);
            if (alertTabTitle != null && !alertTabTitle.isEmpty()) {
                bottomNavigationNotificationItem.setTitle(alertTabTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Force to display title
        bottomNavigation.setForceTitlesDisplay(true);

        // Positions follow this order: 0 Activity, 1 Schedule, 2 Discover, 3 Notification, 4 More.
        bottomNavigationItems.add(bottomNavigationActivityItem);
        bottomNavigationItems.add(bottomNavigationScheduleItem);
        bottomNavigationItems.add(bottomNavigationDiscoverItem);
        bottomNavigationItems.add(bottomNavigationNotificationItem);
        bottomNavigationItems.add(bottomNavigationMoreItem);

        // The accent color marks the selected tab and the inactive color marks the others.
        bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
        bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        bottomNavigation.addItems(bottomNavigationItems);
        // Index 4 is the More item, so the bar opens with More highlighted.
        bottomNavigation.setCurrentItem(4);

        bottomNavigation.getCurrentItem();

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (position == 0) {
                    Intent intent = new Intent(PollsActivity.this, FeedListActivity.class);
                    startActivity(intent);
                    // Passing 0 for both animations switches screens without the default
                    // transition.
                    overridePendingTransition(0, 0);
                }
                if (position == 1) {
                    Intent intent = new Intent(PollsActivity.this, FeedListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                if (position == 2) {
                    Intent intent = new Intent(PollsActivity.this, FeedListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                if (position == 3) {
                    Intent intent = new Intent(PollsActivity.this, FeedListActivity.class);
                    startActivity(intent);

                    overridePendingTransition(0, 0);
                }
                if (position == 4) {
                    Intent intent = new Intent(PollsActivity.this, MoreActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                return true;
            }
        });
    }
}
