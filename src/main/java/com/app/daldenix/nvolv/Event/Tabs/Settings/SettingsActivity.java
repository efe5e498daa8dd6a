/*
 * Builds the settings screen, colours it from the event theme, and lists one header row and five
 * item rows. It also fills the shared bottom navigation bar and puts an unread badge on the alerts
 * tab. The click listener turns a tapped row's adapter position into an index of rows.
 * onRowClicked then compares that row's value with the same label constants used to build the
 * list. Logging out first asks for confirmation, then clears the server session, status updates
 * and local data, and restarts at the sign-in screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.AboutV2.NvolvAbout;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.MyStatusUpdater;
import com.app.daldenix.nvolv.Event.Tabs.ChangePassword.ChangePassword;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "SETTINGS" tab: switch event, change password, about, the app version and log out.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * onRowClicked routes taps by comparing a row's value with these constants, so these labels
     * also act as routing keys.
     */
    static final String SWITCH_EVENT = "Switch Event";
    static final String LOG_OUT = "Log Out";
    /**
     * onRowClicked has no branch for this label, so tapping the version row does nothing here.
     */
    static final String APP_VERSION = "App version";
    /**
     * Both the adapter and the click listener use this list, so an adapter position must equal an
     * index in it.
     */
    private ArrayList<SettingsModel> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        int popColor = TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        int inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(popColor);
        }
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();
        // An empty configured tab text falls back to SETTINGS_MENU_ITEM_VAL, and the result titles
        // both the header view and the header row.
        final String title = TextUtils.getTabTextUsingKey(this, "SETTINGS", eventData).equals("")
                ? EventConstants.SETTINGS_MENU_ITEM_VAL : TextUtils.getTabTextUsingKey(this, "SETTINGS", eventData);

        findViewById(R.id.header_section).setBackgroundColor(popColor);
        TextView titleView = (TextView) findViewById(R.id.Messages_tv);
        titleView.setTextColor(inactiveColor);
        titleView.setTypeface(FontUtils.khulaBoldFont(this));
        titleView.setText(title);
        // The screen reuses the messages layout, so that layout's search, empty-message and back
        // controls are hidden.
        findViewById(R.id.search).setVisibility(View.GONE);
        findViewById(R.id.magnify_glass).setVisibility(View.GONE);
        findViewById(R.id.empty_msg).setVisibility(View.GONE);
        findViewById(R.id.backBtn).setVisibility(View.GONE);

        // The header is at index 0 and the items follow in display order at indexes 1 to 5, e.g. a
        // tap at position 5 resolves to Log Out.
        rows.add(new SettingsModel(title, "header", "", "", "", ""));
        rows.add(new SettingsModel(SWITCH_EVENT, "item", title, "", "", ""));
        rows.add(new SettingsModel(EventConstants.CHANGE_PASSWORD_HEADER_TITLE_VAL, "item", title, "", "", ""));
        rows.add(new SettingsModel(EventConstants.SETTING_ABOUT_NVOLV_VAL, "item", title, "", "", ""));
        rows.add(new SettingsModel(APP_VERSION, "item", title, "", "", ""));
        rows.add(new SettingsModel(LOG_OUT, "item", title, "", "", ""));

        final RecyclerView list = (RecyclerView) findViewById(R.id.msg_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SettingsAdapter(this, rows));
        // The adapter has no click handling, so each row gets its listener when it is shown.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A view being removed, or one whose data changed before layout, reports
                        // NO_POSITION, and such taps are ignored.
                        int position = list.getChildAdapterPosition(v);
                        if (position != RecyclerView.NO_POSITION) {
                            onRowClicked(rows.get(position));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached view may be recycled, so it carries no listener until it is attached
                // again and gets a fresh one.
                view.setOnClickListener(null);
            }
        });

        AHBottomNavigation bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setForceTitlesDisplay(true);
        bottomNavigation.addItems(AppController.getBottmBarItems());
        bottomNavigation.setCurrentItem(AppController.getTabPosition());
        bottomNavigation.setAccentColor(popColor);
        bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        // The badge appears only when the count is non-zero and the alerts tab index is between 0
        // and 3, so a negative index is skipped.
        int alertsPosition = TextUtils.getIndexByTabname("ALERTS", moreList);
        int unread = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        if (unread != 0 && alertsPosition >= 0 && alertsPosition < 4) {
            // The count is turned into text for the badge, e.g. 3 becomes "3".
            bottomNavigation.setNotification(unread + "", alertsPosition);
        }
        TextUtils.genericNavigationClick(this, bottomNavigation, AppController.getTabPosition(), moreList);
    }

    /**
     * Opens what a settings row stands for.
     */
    void onRowClicked(SettingsModel row) {
        // The header row has type "header" and ignores taps.
        if (!"item".equals(row.getType())) {
            return;
        }
        String value = row.getValue();
        if (value.equals(SWITCH_EVENT)) {
            startActivity(new Intent(this, EventListActivity_v2.class));
            // Finishing here removes settings from the back stack before the event list opens.
            finish();
        } else if (value.equals(EventConstants.CHANGE_PASSWORD_HEADER_TITLE_VAL)) {
            startActivity(new Intent(this, ChangePassword.class).putExtra("title", value));
        } else if (value.equals(EventConstants.SETTING_ABOUT_NVOLV_VAL)) {
            startActivity(new Intent(this, NvolvAbout.class).putExtra("title", value));
        } else if (value.equals(LOG_OUT)) {
            // The "no" button has no listener and only dismisses the dialog, so logOut runs only
            // after "yes".
            new AlertDialog.Builder(this)
                    .setMessage(TextUtils.getValuebyKey(EventConstants.SETTINGS_LOGOUT_CONFIRM_MESSAGE, EventConstants.SETTINGS_LOGOUT_CONFIRM_MESSAGE_VAL))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logOut();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }

    /**
     * Signs the attendee out on the server and on the device, then shows the sign-in screen.
     */
    void logOut() {
        // Any failure in the server call, including a missing profile, is only printed, so the
        // local sign-out below still runs.
        try {
            JSONObject body = new JSONObject();
            body.put("attendeeId", DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId());
            body.put("eventId", AppController.getEventId());
            EventAttendeeDataManager.getUserProfileDataManager().logoutParticipantOnServer(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MyStatusUpdater().cancelStatusUpdater(this);
        // The app's files, databases and preferences are deleted before the in-memory data is
        // cleared, so nothing of the old session survives on the device.
        LogOutUtils.clearApplicationData(this);
        DALDENIXDataManager.getDALDENIXManager().clearData();
        Intent i = new Intent(this, ProfileLoginNvolvScreen.class);
        // These flags clear the whole task, so going back from the sign-in screen cannot reach the
        // event screens.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
