/*
 * Shows a screen with a five-tab bottom navigation bar and sends tab taps to other activities.
 * onCreate tints the status bar from the theme popup colour when one is set, inflates the layout,
 * then calls initUI. initUI builds the tab items, replaces four of their titles with
 * event-configured labels, preselects index 4 and installs the selection listener. Tapping indexes
 * 0 to 3 opens the feed list, and index 4 opens the More screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.QRScanner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

public class QRScannerActivity extends AppCompatActivity {

    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Resolved at field initialisation, before onCreate runs, and may come back null or empty,
     * which onCreate checks before parsing it.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), and the null/empty check keeps
        // Color.parseColor from being handed a missing theme value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_qrscanner);

        initUI(bottomNavigationItems);
    }

    /**
     * The argument is the same list object as the field, so the items added here are the ones
     * later passed to addItems through this.bottomNavigationItems.
     */
    private void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.Activity, R.drawable.ic_tab_activity, R.color.fpi_default_indicator_active_color);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.Schedule, R.drawable.ic_tab_calendar, R.color.fpi_default_indicator_active_color);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.Discover, R.drawable.ic_tab_discover, R.color.user_yellow_background);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.Notification, R.drawable.ic_tab_bell, R.color.fpi_default_indicator_inactive_color);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.more_title, R.drawable.ic_tab_more, R.color.blue);

        // Any exception while reading event data leaves the string-resource titles in place; item5
        // has no configured override in any case.
        try {

            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

            // A null or empty label keeps the resource title, e.g. a blank "FEEDS" entry leaves
            // item1 titled with R.string.Activity.
            String value = TextUtils.getTabTextUsingKey(this, "FEEDS", eventData);
            if (value != null && !value.isEmpty()) {
                item1.setTitle(value);
            }

            value = TextUtils.getTabTextUsingKey(this, "PROGRAM", eventData);
            if (value != null && !value.isEmpty()) {
                item2.setTitle(value);
            }

            value = TextUtils.getTabTextUsingKey(this, "DISCOVER", eventData);
            if (value != null && !value.isEmpty()) {
                item3.setTitle(value);
            }

            value = TextUtils.getTabTextUsingKey(this, "ALERTS", eventData);
            if (value != null && !value.isEmpty()) {
                item4.setTitle(value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomNavigation.setForceTitlesDisplay(true);
        // Insertion order fixes the tab indexes 0 to 4 that the listener below switches on.
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);

        // Change colors
        bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
        bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));

        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index 4 is the More item, and it is selected before the listener is attached, so the
        // listener cannot react to this preselection.
        bottomNavigation.setCurrentItem(4);
        bottomNavigation.getCurrentItem();

        // Each tap starts a new activity without finishing this one, and returning true lets the
        // bar mark the tapped tab as selected.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // Position 0 turns the transition animation off with (0, 0), while the other
                // positions use the flip-in/flip-out pair.
                if (position == 0) {
                    Intent i = new Intent(QRScannerActivity.this, FeedListActivity.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                }

                if (position == 1) {
                    Intent i = new Intent(QRScannerActivity.this, FeedListActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                }

                if (position == 2) {
                    Intent i = new Intent(QRScannerActivity.this, FeedListActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                }

                if (position == 3) {
                    Intent i = new Intent(QRScannerActivity.this, FeedListActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                }

                if (position == 4) {
                    Intent i = new Intent(QRScannerActivity.this, MoreActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                }
                return true;
            }
        });
    }
}
