/*
 * Hosts the event's bottom navigation bar with five fixed tabs (activity feed, schedule, discover,
 * notifications and more), coloured from the popup theme colour. onCreate sets the layout and
 * context, then initUI builds the bar and its listener. This screen holds position 0, so selecting
 * any other tab starts that tab's activity without a transition animation and finishes this one,
 * while reselecting the current tab does nothing.
 */
package com.app.daldenix.nvolv.Event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class EventMainActivity extends AppCompatActivity {

    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems= new ArrayList<AHBottomNavigationItem>();
    Context selfContext;
    /**
     * Index of this screen's own tab; it is the item first marked selected, and the listener
     * ignores taps on it.
     */
    int myPosition= 0;
    /**
     * Configured tab list, filled in initUI and searched for the PROGRAM tab index when the
     * schedule is restricted.
     */
    ArrayList<EventevntConfigTabs> moreList;

    /**
     * Read when the UI is built, once the activity's context is attached.
     */
    String popColor;

    /**
     * Item order fixes the positions the listener switches on: 0 activity feed, 1 schedule, 2
     * discover, 3 notifications, 4 more.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        popColor = TextUtils.getColor(EventMainActivity.this,EventConstants.THEME_POPUP_COLOR);

        moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.Activity, R.drawable.ic_tab_activity, R.color.fpi_default_indicator_active_color);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.Schedule, R.drawable.ic_tab_calendar, R.color.fpi_default_indicator_active_color);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.Discover, R.drawable.ic_tab_discover, R.color.user_yellow_background);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.Notification, R.drawable.ic_tab_bell, R.color.fpi_default_indicator_inactive_color);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.more_title, R.drawable.ic_tab_more, R.color.blue);
        bottomNavigation.setForceTitlesDisplay(true);

        // Items go into the parameter while the bar reads this.bottomNavigationItems; onCreate
        // passes the field itself, so both name the same list.
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);
        bottomNavigation.addItems(this.bottomNavigationItems);

        // A non-empty theme colour string is parsed as the accent; otherwise a fixed orange is
        // used, with the same grey for inactive items in both cases.
        if(popColor!= null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        bottomNavigation.setCurrentItem(myPosition);

        // Each branch requires a position different from myPosition, so tapping the current tab
        // falls through and nothing is started.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Intent i;
                if(position == 0 && myPosition != position ) {
                    i = new Intent(selfContext, FeedListActivity.class);
                    startActivity(i);
                    // Passing 0,0 disables the transition animation, and finishing this activity
                    // makes tab switches replace the screen instead of stacking it.
                    overridePendingTransition(0,0);
                    finish();
                }else if(position == 1 && myPosition != position ) {
                    int pos = 0;
                    // With restricted schedules, MyScheduleActivity gets the PROGRAM tab's index
                    // as a string extra, so index 2 is sent as "2"; otherwise ScheduleActivity
                    // gets an empty "activity" extra.
                    if(AppController.isRestrictSchedule ) {
                        pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                        i = new Intent(selfContext, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    }else {
                        i = new Intent(selfContext, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }

                    startActivity(i);
                    overridePendingTransition(0,0);
                    finish();
                }else if(position == 2 && myPosition != position ) {
                    i = new Intent(selfContext, DiscoverActivity.class);

                    startActivity(i);
                    overridePendingTransition(0,0);
                    finish();
                } else if(position == 3 && myPosition != position ) {
                    i = new Intent(selfContext, NotificationActivity.class);
                    startActivity(i);
                    overridePendingTransition(0,0);
                    finish();
                }else if(position == 4 && myPosition != position ) {
                    i = new Intent(selfContext, MoreActivity.class);
                    startActivity(i);
                    overridePendingTransition(0,0);
                    finish();
                }


                // Returns true for every position, including the ignored taps on the current tab.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_main);
        // selfContext must be set before any tab tap, since each intent in the listener is built
        // from it.
        selfContext = this;
        initUI(bottomNavigationItems);
    }
}
