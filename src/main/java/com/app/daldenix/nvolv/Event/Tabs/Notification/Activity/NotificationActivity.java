package com.app.daldenix.nvolv.Event.Tabs.Notification.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.AlertListFragment;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Adapter.NotificationActivityAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Model.NotificationModel;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.sync.SyncMain;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The "ALERTS" tab: the event's alerts (server pushes and local session, poll and message
 * alarms), newest first; unread ones stand out, and a tap (handled by the adapter) opens what
 * the alert is about and marks it read. Opened from a push, it first syncs the event.
 */
public class NotificationActivity extends AppCompatActivity {

    private ListView listView;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<NotificationModel> notifications = new ArrayList<>();
    private NotificationActivityAdapter adapter;
    private Subscription busSubscription;
    private ArrayList<EventevntConfigTabs> moreList;
    private int alertsPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_main);
        int popColor = TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        int inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(popColor);
        }
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        moreList = eventData.getEventConfiguration().getTabs();
        // The code treats positions below 4 as bottom-bar items and 4 and up as reached through
        // the More list.
        alertsPosition = TextUtils.getIndexByTabname("ALERTS", moreList);
        if (AppController.isLaunchedBypush) {
            // Opened from a push: the bar is the pushed event's, with its alerts tab selected.
            TextUtils.genericNavigation(eventData);
            AppController.setTabPosition(alertsPosition);
        }

        findViewById(R.id.map_header).setBackgroundColor(popColor);
        TextView title = (TextView) findViewById(R.id.Map_text);
        title.setTextColor(inactiveColor);
        title.setTypeface(FontUtils.khulaBoldFont(this));
        title.setText(TextUtils.getTabTextUsingKey(this, "ALERTS", eventData));

        // Reached from the More list, the back button goes back there.
        ImageButton backbtn = (ImageButton) findViewById(R.id.map_backbtn);
        backbtn.setColorFilter(inactiveColor);
        // The back button shows only when alerts sit in the More list; onBackPressed uses the same
        // test.
        backbtn.setVisibility(alertsPosition >= 4 ? View.VISIBLE : View.GONE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = (ListView) findViewById(R.id.map_list_view);
        adapter = new NotificationActivityAdapter(this, notifications);
        listView.setAdapter(adapter);
        TextView empty = (TextView) findViewById(R.id.empty_map);
        TextUtils.SetTexts(EventConstants.ALERT_LIST_EMPTY, EventConstants.ALERT_LIST_EMPTY_VAL, empty);
        listView.setEmptyView(empty);

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setForceTitlesDisplay(true);
        bottomNavigation.addItems(AppController.getBottmBarItems());
        bottomNavigation.setCurrentItem(AppController.getTabPosition());
        bottomNavigation.setAccentColor(popColor);
        bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        TextUtils.genericNavigationClick(this, bottomNavigation, AppController.getTabPosition(), moreList);
        // The sync starts only after the adapter and bottom bar exist, because its callback runs
        // loadNotifications, which uses both.
        if (AppController.isLaunchedBypush) {
            syncPushedAlerts();
        }
    }

    /**
     * Opened from a push: syncs the event so the pushed alert is listed, then clears the push
     * launch, as the legacy alert list does.
     */
    private void syncPushedAlerts() {
        // The listener is set before the sync starts so its result can't be missed. Success and
        // error both end the push launch, so the flag is never left set.
        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
            @Override
            public void syncCompleted(SyncMain syncData) {
                pushHandled();
            }

            @Override
            public void syncError(String error) {
                pushHandled();
            }
        });
        DALDENIXSyncManager.getDALDENIXSyncManager().startSyncPush(AppController.isProduction ? "PROD" : "DEV");
    }

    private void pushHandled() {
        // The flags and the list are changed on the UI thread whichever thread the sync listener
        // is called on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag stops a later onCreate from syncing again and forcing the
                // alerts tab.
                AppController.isLaunchedBypush = false;
                AppController.pushLandingScreen = "";
                loadNotifications();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are marked read while other screens are in front, so the list is rebuilt here.
        loadNotifications();
        // The subscription runs from onResume to onPause, so only the screen in front reloads on
        // count events. observeOn keeps the reload on the main thread, which it needs for the
        // adapter and bar.
        busSubscription = MainBus.getInstance().getBusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof NotificationCountEvent) {
                            loadNotifications();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        if (alertsPosition >= 4) {
            // This screen is finished and More is opened anew, so back from More doesn't return
            // here.
            finish();
            startActivity(new Intent(this, MoreActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the rows from the current event's alerts, newest first, and the alerts badge.
     */
    void loadNotifications() {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        notifications.clear();
        if (eventData != null && eventData.getAlerts() != null) {
            // A copy is passed so sorting can't reorder the event data's own alert list.
            List<EventDataAlerts> alerts = new AlertListFragment().AlertsSort(new ArrayList<>(eventData.getAlerts()));
            for (EventDataAlerts alert : alerts) {
                // An alert with a null or empty type is listed as a server push.
                String type = alert.getType() != null && !alert.getType().equals("") ? alert.getType() : EventConstants.SERVER_PUSH_NOTIFICATION;
                notifications.add(new NotificationModel(type, alert.isRead(), alert));
            }
        }
        // The adapter was given this same list object, so the list is cleared and refilled, never
        // reassigned.
        adapter.notifyDataSetChanged();
        int unread = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        // The global unread count is updated here for the other screens' bars.
        AppController.setUnReadAlerts(unread);
        // The badge is set only when alerts are on the bar. With 0 unread, "" clears it.
        if (alertsPosition >= 0 && alertsPosition < 4) {
            bottomNavigation.setNotification(unread != 0 ? unread + "" : "", alertsPosition);
        }
    }
}
