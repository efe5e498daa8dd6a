/*
 * Shows the full view of one alert and, when the alert links to something, a short summary card
 * for that item. onCreate reads the alert from Intent string extras, colours the status bar,
 * toolbar and icon from the event theme, and builds the bottom navigation bar with an unread
 * badge. It then sends linkId to one of four summary builders, chosen by linkType: session,
 * sponsor, exhibitor or speaker. Each builder loads the shared event data into the eventData
 * field, fills its card and wires a link that opens the item's own detail screen. The session path
 * also builds the model field, which its click handler later hands to AppController.
 */
package com.app.daldenix.nvolv.Event.Tabs.Notification.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_SCREEN_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_SCREEN_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SPEAKER_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SPEAKER_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.HEADER_ITEM_ACTIVE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.HEADER_ITEM_INACTIVE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.THEME_POPUP_COLOR;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.ACTIVITY;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.EXHIBITOR;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.SPEAKER;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.SPONSOR;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.localNotifications;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.messagesAlerts;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.pollNotifications;
import static com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants.pushNotifications;

/**
 * Activity launched with the string extras description, dateAndTime, linkType, linkId, type,
 * isRead and alertTitle; all of its state lives in the view and data fields below and is filled
 * during onCreate.
 */
public class NotificationDetail extends AppCompatActivity {
    private TextView date, time, location, speakers, track, view_session, descriptionTextView, alert_date_time, alert_title;
    private RelativeLayout session_summary_container;
    private LinearLayout date_container, time_container, location_container, speaker_container, track_container, sponsor_summary_container, speaker_summary_container;
    private ImageView trackColor, sponsor_image, sponsor_banner, location_icon, alert_icon;
    private TextView session_title, sponosr_title, speaker_title, sponsor_location, name, designation, view_sponsor, view_speaker;
    private RoundNetworkImageView speaker_image;
    private EventData eventData;
    /**
     * The starting values here are replaced in onCreate by the matching Intent extras, which
     * become null when the extra was not supplied.
     */
    private String description = "", dateAndTime = "", type = pushNotifications, linkId, linkType, isRead, alertTitle;
    private int activeColor, inactiveColor;
    /**
     * Theme popup colour as an int, resolved in onCreate with an orange resource as fallback; it
     * tints unread items, the toolbar and the bottom bar accent.
     */
    private int popColor;
    /**
     * Same theme colour as a raw string, used with Color.parseColor for the status bar and the
     * view-details links; every use first checks it is neither null nor empty.
     */
    private String popColorn = TextUtils.getColor(this, THEME_POPUP_COLOR);
    private AHBottomNavigation bottomNavigation;
    /**
     * Tab index taken from AppController; it is both the highlighted bottom-bar item and the
     * position passed to the shared tab click handler.
     */
    private int myPosition;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Built by setActivityListAdapterModel during the session summary and read only by the
     * view-session click, which publishes it through AppController for ScheduleDetail.
     */
    private ActivityListAdapterModel model;
    private int unReadNotificationCount = 0;
    private ImageView backButton;
    private TextView appBarTitle;
    /**
     * Reference to this activity, used where a Context is needed while resolving theme colours.
     */
    private Context selfContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar;
        // it is also skipped when no theme colour string is configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColorn));
        }
        setContentView(R.layout.activity_notification_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        selfContext = this;
        // Each colour is looked up by theme key, with the given colour resource as fallback when
        // the key has no value.
        popColor = TextUtils.getColorFrom(selfContext, THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, HEADER_ITEM_INACTIVE, R.color.white);
        toolbar.setBackgroundColor(popColor);
        // The default home button and title are turned off so that only the custom view inflated
        // below fills the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_notification_detail_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        // After setCustomView the custom view's parent is the Toolbar; zeroing its content insets
        // lets the custom back button and title reach the toolbar edges.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        appBarTitle = (TextView) customView.findViewById(R.id.app_bar_title);
        appBarTitle.setTextColor(inactiveColor);
        appBarTitle.setTypeface(FontUtils.khulaBoldFont(this));
        // The screen title comes from the event's string table by key; a missing or empty entry
        // falls back to the built-in constant.
        String apptitle = TextUtils.getEventStringsFromKey(ALERT_DETAIL_SCREEN_TITLE);
        if (apptitle == null || apptitle.equalsIgnoreCase("")) {
            apptitle = ALERT_DETAIL_SCREEN_TITLE_VAL;
        }
        appBarTitle.setText(apptitle);
        backButton = (ImageView) customView.findViewById(R.id.back_btn);
        backButton.setColorFilter(inactiveColor);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns the user to whichever screen started this one.
                finish();

            }
        });
        // This local shadows the eventData field, which the summary builders set later. The feed
        // web view is started only when the static accessor returns an activity.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        // Each missing extra gives null. Later code guards isRead, alertTitle, linkId and linkType
        // against null, but compares type directly.
        description = getIntent().getStringExtra("description");
        dateAndTime = getIntent().getStringExtra("dateAndTime");
        linkType = getIntent().getStringExtra("linkType");
        linkId = getIntent().getStringExtra("linkId");
        type = getIntent().getStringExtra("type");
        isRead = getIntent().getStringExtra("isRead");
        alertTitle = getIntent().getStringExtra("alertTitle");
        alert_date_time = (TextView) findViewById(R.id.alert_date_time);
        descriptionTextView = (TextView) findViewById(R.id.description);
        alert_icon = (ImageView) findViewById(R.id.alert_icon);
        alert_title = (TextView) findViewById(R.id.alert_title);
        alert_title.setTypeface(FontUtils.khulaBoldFont(this));
        alert_date_time.setTypeface(FontUtils.khulaRegularFont(this));
        descriptionTextView.setTypeface(FontUtils.khulaRegularFont(this));
        // Only the text "false", in any letter case, counts as unread. Then the date line takes
        // the theme colour; otherwise it keeps its layout colour.
        if (isRead != null && isRead.equalsIgnoreCase("false")) {
            alert_date_time.setTextColor(popColor);
        }

        alert_date_time.setText(dateAndTime);
        descriptionTextView.setText(description);
        // With a null or empty alertTitle the title view keeps the text from its layout.
        if (alertTitle != null && !alertTitle.isEmpty()) {
            alert_title.setText(alertTitle);
        }
        // The icon depends on the alert type: push, local, message or poll. In each case an unread
        // alert gets the theme colour and a read one the unselected grey. A type matching none of
        // the four leaves the layout icon as it is, with no tint.
        if (type.equalsIgnoreCase(pushNotifications)) {
            alert_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alert_active));
            if (isRead != null && isRead.equalsIgnoreCase("false")) {
                alert_icon.setColorFilter(popColor);
            } else {
                alert_icon.setColorFilter(getResources().getColor(R.color.unselected_icon_color));
            }
        } else if (type.equalsIgnoreCase(localNotifications)) {
            alert_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_btn_calendar_add));
            if (isRead != null && isRead.equalsIgnoreCase("false")) {
                alert_icon.setColorFilter(popColor);
            } else {
                alert_icon.setColorFilter(getResources().getColor(R.color.unselected_icon_color));
            }
        } else if (type.equalsIgnoreCase(messagesAlerts)) {
            alert_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_responses_active));
            if (isRead != null && isRead.equalsIgnoreCase("false")) {
                alert_icon.setColorFilter(popColor);
            } else {
                alert_icon.setColorFilter(getResources().getColor(R.color.unselected_icon_color));
            }
        } else if (type.equalsIgnoreCase(pollNotifications)) {
            alert_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_signal_bars));
            if (isRead != null && isRead.equalsIgnoreCase("false")) {
                alert_icon.setColorFilter(popColor);
            } else {
                alert_icon.setColorFilter(getResources().getColor(R.color.unselected_icon_color));
            }
        }
        // The field list passed in is replaced inside initUI by the app-wide bottom bar items, so
        // its contents here do not affect the bar.
        initUI(bottomNavigationItems);
        // A summary card is built only when both linkId and linkType are present; linkType is
        // matched ignoring case. With any other linkType no builder runs, so none of the summary
        // containers is made visible by this code.
        if (linkId != null && linkType != null) {
            if (linkType.equalsIgnoreCase(ACTIVITY)) {
                setSessionSummary(linkId);
            } else if (linkType.equalsIgnoreCase(SPONSOR)) {
                setSponsorSummary(linkId);
            } else if (linkType.equalsIgnoreCase(EXHIBITOR)) {
                setExhibitorSummary(linkId);
            } else if (linkType.equalsIgnoreCase(SPEAKER)) {
                setSpeakerSummary(linkId);
            }
        }
    }

    /**
     * Builds the bottom navigation bar from the app-wide items, selects the remembered tab,
     * applies the theme accent, and puts the unread count on the alerts tab when there is room.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // The configured tab list serves two purposes: finding where the alerts tab sits, and
        // driving the shared click handling at the end.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        // The bar items come from AppController, so this screen shows the same tabs as the screen
        // that opened it.
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Position of the tab named ALERTS within the configured tabs; the badge check below only
        // uses values from 0 to 3.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        // The highlighted tab is the one stored in AppController, not the alerts position found
        // above, so the bar keeps the selection the user came from.
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        // A popColor of 0 falls back to a fixed orange accent; inactive items are the same grey in
        // both branches.
        if (popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Example: 3 unread alerts and ALERTS at index 2 put the badge "3" on the third item. With
        // ALERTS at index 5 no badge is shown, and with 0 unread no badge is set at all.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        // Unread badge only goes on the alerts tab when it is one of the first four bar items
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification(unReadNotificationCount + "", postion);
            }
        }

        // Tab taps are handed to the shared navigation helper, along with the current position and
        // the configured tabs.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    /**
     * Fills the session card for sessionId. Rows whose data is missing are hidden, and the card
     * itself becomes visible only when the session is found. Any exception is caught and printed,
     * leaving the card as far as it got.
     */
    private void setSessionSummary(String sessionId) {
        try {
            // The field must be set before setActivityListAdapterModel runs, because that method
            // reads eventData to resolve track, location and names.
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            session_summary_container = (RelativeLayout) findViewById(R.id.session_summary_container);
            session_title = (TextView) findViewById(R.id.session_title);
            session_title.setTypeface(FontUtils.khulaBoldFont(this));
            date = (TextView) findViewById(R.id.date);
            date.setTypeface(FontUtils.khulaRegularFont(this));
            time = (TextView) findViewById(R.id.time);
            time.setTypeface(FontUtils.khulaRegularFont(this));
            location = (TextView) findViewById(R.id.location);
            location.setTypeface(FontUtils.khulaRegularFont(this));
            speakers = (TextView) findViewById(R.id.speakers);
            speakers.setTypeface(FontUtils.khulaRegularFont(this));
            trackColor = (ImageView) findViewById(R.id.track_color);
            track = (TextView) findViewById(R.id.track);
            track.setTypeface(FontUtils.khulaRegularFont(this));
            view_session = (TextView) findViewById(R.id.view_session);
            view_session.setTypeface(FontUtils.khulaRegularFont(this));
            // The link colour is applied only when a theme colour string exists; otherwise the
            // layout colour stays.
            if (popColorn != null && !popColorn.equalsIgnoreCase(""))
                view_session.setTextColor(Color.parseColor(popColorn));
            date_container = (LinearLayout) findViewById(R.id.date_container);
            time_container = (LinearLayout) findViewById(R.id.time_container);
            location_container = (LinearLayout) findViewById(R.id.location_container);
            speaker_container = (LinearLayout) findViewById(R.id.speaker_container);
            track_container = (LinearLayout) findViewById(R.id.track_container);
            try {
                // Sets the link label from the event strings by key, with the constant as
                // fallback. A failure here is caught on its own, so the rest of the card is still
                // filled.
                TextUtils.SetTexts(ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE, ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE_VAL, view_session);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The model is built straight after lookup, before the null check, so the view-session
            // click can pass it on.
            EventDataActivities session = ScheduleDetailUtils.getActivity(this, eventData, sessionId);
            setActivityListAdapterModel(session);
            if (session != null) {
                session_summary_container.setVisibility(View.VISIBLE);
                session_title.setText(session.getName());
                if (session.getEventDate() != null) {
                    // The event date string is parsed by the schedule helper and shown as
                    // day/month/four-digit year; a null date hides the date row instead.
                    Date date_formate = ScheduleDetailUtils.stringToDate(session.getEventDate());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String dateAndTime = sdf.format(date_formate);
                    date.setText(dateAndTime);
                } else {
                    date_container.setVisibility(View.GONE);
                }
                // A range "start to end" needs both a start time and a non-empty event date. A
                // start time with no event date shows the start alone, and no start time hides the
                // row.
                if (session.getStartTime() != null && !session.getStartTime().isEmpty() && session.getEventDate() != null && !session.getEventDate().isEmpty()) {
                    time.setText(ScheduleDetailUtils.getTime(session.getStartTime()) + " to " + ScheduleDetailUtils.getTime(session.getEndTime()));
                } else if (session.getStartTime() != null && !session.getStartTime().isEmpty()) {
                    time.setText(ScheduleDetailUtils.getTime(session.getStartTime()));
                } else {
                    time_container.setVisibility(View.GONE);
                }
                // The location id is turned into a display name through the event data; a null or
                // empty id hides the location row.
                if (session.getLocationId() != null && !session.getLocationId().isEmpty()) {
                    location.setText(ScheduleDetailUtils.getLocation(session.getLocationId(), eventData));
                } else {
                    location_container.setVisibility(View.GONE);

                }

                // Personnel ids from every list are resolved to people, and each person's first
                // multilingual title becomes a name. Example: resolved names "Ann" and "Raj" give
                // "Ann, Raj". If no name survives, the speakers row stays visible with its layout
                // text.
                if (session.getPersonnelsList() != null && !session.getPersonnelsList().isEmpty()) {
                    ArrayList<EventPersonals> personnals = new ArrayList<>();
                    for (EventevntPersonnelsList personnelsList : session.getPersonnelsList()) {
                        if (personnelsList != null && personnelsList.getPersonnels() != null && !personnelsList.getPersonnels().isEmpty()) {
                            for (String personnelId : personnelsList.getPersonnels()) {
                                if (personnelId != null) {
                                    personnals.add(ScheduleDetailUtils.getSpeakerFromId(this, eventData, personnelId));
                                }
                            }
                        }
                    }
                    ArrayList<String> speakersNameList = new ArrayList<>();
                    for (EventPersonals personal : personnals) {
                        if (personal != null && personal.getMultiLingual() != null && !personal.getMultiLingual().isEmpty() && personal.getMultiLingual().get(0) != null && personal.getMultiLingual().get(0).getTitle() != null && !personal.getMultiLingual().get(0).getTitle().isEmpty()) {
                            speakersNameList.add(personal.getMultiLingual().get(0).getTitle());
                        }
                    }
                    String speakersCommaSeprated = android.text.TextUtils.join(", ", speakersNameList);
                    if (speakersCommaSeprated != null && !speakersCommaSeprated.isEmpty()) {
                        speakers.setText(speakersCommaSeprated);
                    }
                } else {
                    speaker_container.setVisibility(View.GONE);
                }

                // A session without a track hides the track row, as for a missing list.
                if (session.getTracks() != null && !session.getTracks().isEmpty()) {
                    String trackName = "";
                    // Only the first track is shown
                    for (String trackId : session.getTracks()) {
                        trackName = ScheduleDetailUtils.getTrackName(trackId, eventData);
                        break;
                    }
                    if (trackName != null && !trackName.isEmpty()) {
                        track.setText(trackName);
                    }
                    // The swatch colour is resolved from the session id rather than the track
                    // name. A colour string that parseColor rejects throws, and the outer catch
                    // then skips the click listener below.
                    String color = ScheduleDetailUtils.getActvityColor(session.getId(), eventData);
                    trackColor.setColorFilter(Color.parseColor(color));
                } else {
                    track_container.setVisibility(View.GONE);

                }

            }
            // The listener is attached even when the session was not found. In that case the model
            // carries no session id, so ScheduleDetail receives an empty sessionId.
            view_session.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(NotificationDetail.this, ScheduleDetail.class);
                        // ScheduleDetail is given the model through AppController before the
                        // Intent starts; only the session id travels as an extra.
                        AppController.setCurrentActivityModel(model);
                        if (model != null && model.getEventDataActivities() != null && model.getEventDataActivities().getId() != null) {
                            i.putExtra("sessionId", model.getEventDataActivities().getId());
                        } else {
                            i.putExtra("sessionId", "");
                        }

                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the values a schedule list row needs and stores them in the model field: first
     * track name, location name, up to three personnel names and the activity colour. Missing
     * parts stay empty strings. It depends on eventData already being set by the caller.
     */
    private void setActivityListAdapterModel(EventDataActivities evntDataActivities) {
        try {
            String trackName = "";
            if (evntDataActivities != null && evntDataActivities.getTracks() != null && !evntDataActivities.getTracks().isEmpty() && evntDataActivities.getTracks().get(0) != null) {
                trackName = ScheduleDetailUtils.getTrackName(evntDataActivities.getTracks().get(0), eventData);
            }
            String location = "";
            if (evntDataActivities != null && evntDataActivities.getLocationId() != null) {
                location = ScheduleDetailUtils.getLocation(evntDataActivities.getLocationId(), eventData);
            }
            ArrayList<String> personnalnames = new ArrayList<String>();
            String p1 = "", p2 = "", p3 = "";
            if (evntDataActivities != null && evntDataActivities.getPersonnelsList() != null && !evntDataActivities.getPersonnelsList().isEmpty()) {
                personnalnames = ScheduleDetailUtils.getPersonnelNames(evntDataActivities.getPersonnelsList(), eventData);
                // Only the first three names are kept. Example: [Ann, Raj, Li, Bo] gives p1=Ann,
                // p2=Raj, p3=Li and drops Bo, while [Ann] leaves p2 and p3 empty.
                for (int i = 0; i < personnalnames.size(); i++) {
                    if (i == 0) {
                        p1 = personnalnames.get(i);
                    } else if (i == 1) {
                        p2 = personnalnames.get(i);
                    } else if (i == 2) {
                        p3 = personnalnames.get(i);
                    }
                }
            }
            String activityColor = "";
            if (evntDataActivities != null && evntDataActivities.getId() != null) {
                activityColor = ScheduleDetailUtils.getActvityColor(evntDataActivities.getId(), eventData);
            }
            // Any exception thrown while building is caught and printed, and the model field keeps
            // its previous value.
            model = new ActivityListAdapterModel(evntDataActivities, trackName, location, p1, p2, p3, activityColor, evntDataActivities.getEventDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared sponsor/exhibitor card for a sponsor: logo, a square banner and the first
     * multilingual title. The details link is wired only when the sponsor is found.
     */
    private void setSponsorSummary(final String sponsorId) {
        try {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            sponsor_summary_container = (LinearLayout) findViewById(R.id.sponsor_summary_container);
            sponosr_title = (TextView) findViewById(R.id.sponosr_title);
            sponsor_location = (TextView) findViewById(R.id.sponsor_location);
            sponsor_image = (ImageView) findViewById(R.id.sponsor_image);
            sponsor_banner = (ImageView) findViewById(R.id.sponsor_banner);
            view_sponsor = (TextView) findViewById(R.id.view_sponsor);
            view_sponsor.setTypeface(FontUtils.khulaRegularFont(this));
            if (popColorn != null && !popColorn.equalsIgnoreCase(""))
                view_sponsor.setTextColor(Color.parseColor(popColorn));
            // The banner is made square at full screen width. Example: a 1080 px wide screen gives
            // a banner 1080 px tall. Both the minimum height and the layout height are set.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            sponsor_banner.setMinimumHeight(width);
            sponsor_banner.getLayoutParams().height = width;
            // The card is shown before the lookup, so a sponsor id that matches nothing still
            // shows the card with its layout defaults.
            sponsor_summary_container.setVisibility(View.VISIBLE);
            try {
                TextUtils.SetTexts(ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE, ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE_VAL, view_sponsor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sponsor looked up in the event data by id; null when none matches.
            EventSponsers sponsers = NotificationsUtils.getSponsorById(eventData, sponsorId);
            if (sponsers != null) {
                if (sponsers.getLogo() != null && sponsers.getLogo().getUrlThumb() != null && !sponsers.getLogo().getUrlThumb().isEmpty()) {
                    // Logo thumbnail and large banner load through Glide, with a placeholder and a
                    // 1000 ms cross-fade; an empty URL leaves the image untouched.
                    Glide.with(this).load(sponsers.getLogo().getUrlThumb()).placeholder(R.drawable.ph_256).crossFade(1000).into(sponsor_image);
                }
                if (sponsers.getBanner() != null && sponsers.getBanner().getUrlLarge() != null && !sponsers.getBanner().getUrlLarge().isEmpty()) {
                    Glide.with(this).load(sponsers.getBanner().getUrlLarge()).placeholder(R.drawable.ph_256).crossFade(1000).into(sponsor_banner);
                }
                if (sponsers.getMultiLingual() != null && !sponsers.getMultiLingual().isEmpty() && sponsers.getMultiLingual().get(0) != null && sponsers.getMultiLingual().get(0).getTitle() != null && !sponsers.getMultiLingual().get(0).getTitle().isEmpty()) {
                    sponosr_title.setText(sponsers.getMultiLingual().get(0).getTitle());
                }
                if (sponsers.getMultiLingual() != null && !sponsers.getMultiLingual().isEmpty() && sponsers.getMultiLingual().get(0) != null && sponsers.getMultiLingual().get(0).getTitle() != null && !sponsers.getMultiLingual().get(0).getTitle().isEmpty()) {
                    sponosr_title.setText(sponsers.getMultiLingual().get(0).getTitle());
                }
                // Opens the shared expo detail screen for this sponsor id; the sponsor tag tells
                // that screen which kind of record to load.
                view_sponsor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(NotificationDetail.this, ExibitorSponsorDetails.class);
                            intent.putExtra("expoId", sponsorId);
                            intent.putExtra("expoControl", Constants.DICOVER_SPONSOR_TAG);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the sponsor card views for an exhibitor. The title comes from the exhibitor name, and
     * the booth number goes in the location line. Images load with no placeholder or fade, and the
     * banner keeps its layout size.
     */
    private void setExhibitorSummary(final String exhibitorId) {
        try {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            sponsor_summary_container = (LinearLayout) findViewById(R.id.sponsor_summary_container);
            sponosr_title = (TextView) findViewById(R.id.sponosr_title);
            sponsor_location = (TextView) findViewById(R.id.sponsor_location);
            location_icon = (ImageView) findViewById(R.id.location_icon);
            sponsor_image = (ImageView) findViewById(R.id.sponsor_image);
            sponsor_banner = (ImageView) findViewById(R.id.sponsor_banner);
            view_sponsor = (TextView) findViewById(R.id.view_sponsor);
            view_sponsor.setTypeface(FontUtils.khulaRegularFont(this));
            if (popColorn != null && !popColorn.equalsIgnoreCase(""))
                view_sponsor.setTextColor(Color.parseColor(popColorn));
            // The lookup runs before the card is shown, but the card is made visible whether or
            // not an exhibitor was found.
            AppEventVendors exhibitor = NotificationsUtils.getExhibitorById(eventData, exhibitorId);
            sponsor_summary_container.setVisibility(View.VISIBLE);
            try {
                TextUtils.SetTexts(ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE, ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE_VAL, view_sponsor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (exhibitor != null) {
                if (exhibitor.getLogo() != null && exhibitor.getLogo().getUrlThumb() != null && !exhibitor.getLogo().getUrlThumb().isEmpty()) {
                    Glide.with(this).load(exhibitor.getLogo().getUrlThumb()).into(sponsor_image);
                }
                if (exhibitor.getBanner() != null && exhibitor.getBanner().getUrlLarge() != null && !exhibitor.getBanner().getUrlLarge().isEmpty()) {
                    Glide.with(this).load(exhibitor.getBanner().getUrlLarge()).into(sponsor_banner);
                }
                if (exhibitor.getName() != null && !exhibitor.getName().isEmpty()) {
                    sponosr_title.setText(exhibitor.getName());
                }
                // The location icon and booth text appear only when a booth number exists;
                // otherwise they keep the visibility set in the layout.
                if (exhibitor.getBoothNumber() != null && !exhibitor.getBoothNumber().isEmpty()) {
                    location_icon.setVisibility(View.VISIBLE);
                    sponsor_location.setVisibility(View.VISIBLE);
                    sponsor_location.setText(exhibitor.getBoothNumber());
                }

                view_sponsor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(NotificationDetail.this, ExibitorSponsorDetails.class);
                            intent.putExtra("expoId", exhibitorId);
                            // Same detail screen as the sponsor link; the exhibitor tag selects
                            // which kind of record it loads for expoId.
                            intent.putExtra("expoControl", Constants.DICOVER_EXIBITOR_TAG);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the speaker card: photo, name from the first multilingual entry, and a designation
     * line. Its link opens the speaker's session list.
     */
    private void setSpeakerSummary(final String speakerId) {
        try {

            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            speaker_summary_container = (LinearLayout) findViewById(R.id.speaker_summary_container);
            speaker_title = (TextView) findViewById(R.id.speaker_title);
            speaker_title.setTypeface(FontUtils.khulaBoldFont(this));
            speaker_image = (RoundNetworkImageView) findViewById(R.id.speaker_image);
            name = (TextView) findViewById(R.id.name);
            name.setTypeface(FontUtils.khulaBoldFont(this));
            designation = (TextView) findViewById(R.id.designation);
            designation.setTypeface(FontUtils.khulaRegularFont(this));
            view_speaker = (TextView) findViewById(R.id.view_speaker);
            view_speaker.setTypeface(FontUtils.khulaRegularFont(this));
            if (popColorn != null && !popColorn.equalsIgnoreCase(""))
                view_speaker.setTextColor(Color.parseColor(popColorn));
            try {
                TextUtils.SetTexts(ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE, ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE_VAL, view_speaker);
                TextUtils.SetTexts(ALERT_DETAIL_VIEW_SPEAKER_TITLE, ALERT_DETAIL_VIEW_SPEAKER_TITLE_VAL, speaker_title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The card is shown before the lookup, so an unknown speaker id still shows the card
            // with its labels set and layout defaults elsewhere.
            speaker_summary_container.setVisibility(View.VISIBLE);
            EventPersonals personals = ScheduleDetailUtils.getSpeakerFromId(this, eventData, speakerId);
            if (personals != null) {
                if (personals.getPicture() != null && personals.getPicture().getUrlThumb() != null && !personals.getPicture().getUrlThumb().isEmpty()) {
                    // The round image view fetches the thumbnail URL through the app's shared
                    // image loader.
                    speaker_image.setImageUrl(personals.getPicture().getUrlThumb(), AppController.getInstance().getImageLoader());
                }
                if (personals.getMultiLingual() != null && !personals.getMultiLingual().isEmpty() && personals.getMultiLingual().get(0) != null && personals.getMultiLingual().get(0).getTitle() != null && !personals.getMultiLingual().get(0).getTitle().isEmpty()) {
                    name.setText(personals.getMultiLingual().get(0).getTitle());
                }
                // Designation and organisation are joined with " @ ". Example: "Designer" and
                // "Studio" give "Designer @ Studio". An organisation alone gives " @ Studio", and
                // with neither the layout text stays.
                String designationString = "";
                if (personals.getMultiLingual() != null && !personals.getMultiLingual().isEmpty() && personals.getMultiLingual().get(0) != null && personals.getMultiLingual().get(0).getDesignation() != null && !personals.getMultiLingual().get(0).getDesignation().isEmpty()) {
                    designationString = personals.getMultiLingual().get(0).getDesignation();
                }
                if (personals.getMultiLingual() != null && !personals.getMultiLingual().isEmpty() && personals.getMultiLingual().get(0) != null && personals.getMultiLingual().get(0).getOrganization() != null && !personals.getMultiLingual().get(0).getOrganization().isEmpty()) {
                    designationString += " @ " + personals.getMultiLingual().get(0).getOrganization();
                }
                if (designationString != null && !designationString.isEmpty()) {
                    designation.setText(designationString);
                }
                view_speaker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The speaker's session ids are stored in AppController before
                            // SessionSpeakers starts; only the speaker id travels as an Intent
                            // extra.
                            ArrayList<String> speakerSessions = ProgramUtils.getSessionsFromSpeakerId(NotificationDetail.this, speakerId);
                            AppController.setSpeakerSessions(speakerSessions);
                            Intent intent = new Intent(NotificationDetail.this, SessionSpeakers.class);
                            intent.putExtra("id", speakerId);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
