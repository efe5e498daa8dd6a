/*
 * Builds the overflow list behind the bottom bar's More slot. onCreate reads the event's
 * configured tabs from DALDENIXDataManager, colours the header and status bar from the theme, and
 * lists the tabs from index 4 on through MoreTabListAdapter. A tap is routed by tab name: PROFILE
 * goes to ProfileView, tabs that legacyTab maps go to those screens (web links with the URL
 * weblinkURL reads), and the rest go to TextUtils.openTab with their index in the full tab list.
 * The bottom bar is rebuilt with More selected, and it gets an unread badge when ALERTS sits on
 * the bar.
 */
package com.app.daldenix.nvolv.Event.Tabs.More.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Adapter.MoreTabListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * The "More" tab (bar slot 4): the configured tabs from index 4 on. A tap opens that tab's
 * screen as the bottom bar would (tabs the bar has no screen for open their older-generation
 * screen); the bar keeps "More" selected while such a screen is open. A PROFILE tab opens the
 * signed-in user's profile.
 */
public class MoreActivity extends AppCompatActivity {

    /**
     * Both the bar slot of More and the index of the first configured tab listed here; tabs 0 to 3
     * sit on the bar itself.
     */
    private static final int MORE_POSITION = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_main);
        AppController.setTabPosition(MORE_POSITION);
        // Both colours come from the event theme, each with a resource default; popColor is used
        // for the status bar, the header and the bar accent.
        int popColor = TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        int inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(popColor);
        }
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // moreList is the full tab list, not just the overflow, because openTab, getIndexByTabname
        // and genericNavigationClick all take indices into the full list.
        final ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();

        findViewById(R.id.map_header).setBackgroundColor(popColor);
        findViewById(R.id.map_backbtn).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.Map_text);
        title.setTextColor(inactiveColor);
        title.setTypeface(FontUtils.khulaBoldFont(this));
        title.setText(R.string.more_title);
        findViewById(R.id.empty_map).setVisibility(View.GONE);

        // The overflow is empty when the event has four tabs or fewer; with six tabs it has two
        // rows, and row 0 is configured tab 4.
        final ArrayList<EventevntConfigTabs> overflow = new ArrayList<>();
        for (int i = MORE_POSITION; i < moreList.size(); i++) {
            overflow.add(moreList.get(i));
        }
        ListView listView = (ListView) findViewById(R.id.map_list_view);
        listView.setAdapter(new MoreTabListAdapter(this, overflow, AppController.getEventTheme()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PROFILE is checked first, so it never reaches the legacy route or openTab.
                if ("PROFILE".equals(overflow.get(position).getTab())) {
                    startActivity(new Intent(MoreActivity.this, ProfileView.class));
                    return;
                }
                // A null intent means the bar's own routing handles this tab.
                Intent legacy = legacyTab(overflow.get(position).getTab());
                if (legacy != null) {
                    startActivity(legacy);
                    return;
                }
                // The row position plus 4 gives the tab's index in moreList; for example, row 1
                // opens configured tab 5.
                TextUtils.openTab(MoreActivity.this, MORE_POSITION + position, moreList);
                // Sets the recorded tab back to More after openTab, so the bar keeps More selected
                // while the opened screen is showing.
                AppController.setTabPosition(MORE_POSITION);
            }
        });

        AHBottomNavigation bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setForceTitlesDisplay(true);
        bottomNavigation.addItems(AppController.getBottmBarItems());
        bottomNavigation.setCurrentItem(MORE_POSITION);
        bottomNavigation.setAccentColor(popColor);
        bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        // The badge is set only when there are unread notifications and ALERTS is one of the bar's
        // first four slots; an ALERTS tab in the overflow, or none at all, gets no badge.
        int alertsPosition = TextUtils.getIndexByTabname("ALERTS", moreList);
        int unread = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        if (unread != 0 && alertsPosition >= 0 && alertsPosition < MORE_POSITION) {
            bottomNavigation.setNotification(unread + "", alertsPosition);
        }
        // Bar taps go to the shared navigation handler, which is given this screen's own slot.
        TextUtils.genericNavigationClick(this, bottomNavigation, MORE_POSITION, moreList);
    }

    /**
     * The tabs the bar's routing has no screen for open their screens of the older generation, as
     * the legacy More list does; a web link gets its configured URL. Null for the other tabs.
     */
    Intent legacyTab(String tab) {
        // Tab names must match exactly, except web links, which match by their "WEBLINK_" prefix,
        // so each web link tab keeps its own name.
        Class<?> screen = tab.startsWith("WEBLINK_") ? WeblinkTab.class : tab.equals("INFO") ? InfoTab.class
                : tab.equals("CHECKIN") ? CheckInTabActivity.class : tab.equals("EXPO") ? ExpoTab.class
                : tab.equals("CHANNELS") ? EventChannelTab.class : tab.equals("COMMUNITY") ? PeopleTab.class : null;
        if (screen == null) {
            return null;
        }
        Intent intent = new Intent(this, screen);
        // Only web links carry extras: the URL, and the tab name under "Type".
        if (screen == WeblinkTab.class) {
            intent.putExtra("URL", weblinkURL(tab));
            intent.putExtra("Type", tab);
        }
        return intent;
    }

    /**
     * The link the event's screen configuration gives the web link tab, or "" when it has none.
     */
    public static String weblinkURL(String tab) {
        // Turns the screens configuration into a Gson tree and reads the member named after the
        // tab, such as WEBLINK_1, and then that member's "link".
        JsonElement config = new Gson().toJsonTree(DALDENIXDataManager.getDALDENIXManager().getEventData()
                .getEventConfiguration().getScreensConfiguration()).getAsJsonObject().get(tab);
        JsonElement link = config != null && config.isJsonObject() ? config.getAsJsonObject().get("link") : null;
        // A missing entry, an entry that is not an object, and a missing or JSON-null link all
        // give "".
        return link != null && !link.isJsonNull() ? link.getAsString() : "";
    }
}
