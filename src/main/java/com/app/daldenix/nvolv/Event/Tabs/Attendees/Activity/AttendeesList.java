/*
 * Shows a list of event participants in one of four modes, chosen from the launching intent's
 * extras: the attendees of one session, the members of one team, the event-wide list shown as a
 * main tab, or the event-wide list opened from elsewhere. Session and team lists are read
 * synchronously from the cached event data and then paged through the attendee manager. Event-wide
 * lists arrive asynchronously through a listener registered on the attendee data manager. A scroll
 * listener requests the next page when the user reaches the bottom, and the shared loading flag
 * keeps one request in flight at a time. A bottom navigation bar and an unread-notification badge
 * are kept current through the main event bus between onResume and onPause.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter.AttendeeListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter.AttendeeListViewArrayAdapter;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.DALDENIXAttendeeManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.listeners.AttendeeListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 * Implements TopicSelectionCallback so a section view can report a tapped participant back here.
 * The tap then opens the same detail screen as a list row tap.
 */
public class AttendeesList extends AppCompatActivity implements TopicSelectionCallback{

    private ImageView back_btn;
    private ListView attendee_list;
    /**
     * An empty value means no session was given, and the session branch then leaves the list
     * unfilled.
     */
    private String sessionId = "";
    private String teamId = "";
    private String teamName="";
    private String event_id = "";
    private TextView app_bar_title;
    private EventData eventData;
    /**
     * Compared case-insensitively with "true" when opening a detail screen, so any other value,
     * including the default empty string, counts as false.
     */
    private String isSessionAttendee = "";
    private ArrayList<ParticipantDetail> participantDetailsList;
    /**
     * Empty selects session mode, EventConstants.TEAM_ATTENDEE selects team mode, and any other
     * value selects an event-wide list.
     */
    private String controlType = "";
    /**
     * Adapter for the two event-wide modes, fed by the attendee data listener.
     */
    private AttendeeListViewAdapter attendeeListViewAdapter;
    /**
     * Adapter for session and team modes, also cleared and refilled by additems.
     */
    private AttendeeListViewArrayAdapter attendeeActivityAdapter;
    private TextView empty;
    private AHBottomNavigation bottomNavigation;
    int activeColor, inactiveColor;
    ImageView btn_search;
    LinearLayoutManager mLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Set before a page request and cleared when data arrives or on resume. It stops the scroll
     * listener from firing a second request while one is pending.
     */
    private boolean loading=false;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    ProgressDialog dialog;
    /**
     * Expected total number of participants from the intent. Paging stops once the list size
     * equals it; with the default 0, paging continues for as long as the list is non-empty.
     */
    int totalcount;
    Context selfContext;
    int popColorN;
    /**
     * Read in a field initializer, so it is computed when the activity object is constructed,
     * before onCreate runs.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Static, so the value is shared across all instances. It holds the index of the last loaded
     * participant, or -1 when the list is empty.
     */
    public static  int idcount=0;
    int unReadNotificationCount = 0;
    int myPosition;
    /**
     * Number of pages already loaded, at ten participants per page. It is sent as the page
     * argument of the next request.
     */
    int pageNumber = 0;

    /**
     * True when this list is shown as a main tab, which hides the back button and selects the
     * listener-driven event-wide mode.
     */
    boolean mainTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set only on API 21 and above, where Window.setStatusBarColor
        // exists, and only when a theme popup colour string is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = this.getWindow();
            //set the status bar color
            window.setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_attendees_list);
        selfContext = this;
        // Each theme colour falls back to the given resource colour when the theme does not supply
        // one.
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(popColorN);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the toolbar title with a custom layout holding the back button, title and
        // search icon.
        View cView = getLayoutInflater().inflate(R.layout.custom_attendeess_action_bar, null);
        getSupportActionBar().setCustomView(cView);
        Toolbar parent = (Toolbar) cView.getParent();
        // Removing the toolbar's content insets lets the custom view span the full width.
        parent.setContentInsetsAbsolute(0, 0);
        back_btn = (ImageView) cView.findViewById(R.id.back_btn);
        app_bar_title = (TextView) cView.findViewById(R.id.app_bar_title);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
        app_bar_title.setTextColor(inactiveColor);
        empty = (TextView) findViewById(R.id.empty);
        empty.setTypeface(FontUtils.khulaRegularFont(this));
        btn_search = (ImageView) cView.findViewById(R.id.btn_search);
        btn_search.setColorFilter(inactiveColor);
        // The dialog has to exist before setUpDynamicTexts, because that method writes the loading
        // text into it.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        // Must run after app_bar_title, empty and dialog are assigned, since it sets text on all
        // three.
        setUpDynamicTexts( );

        // Cached event data from the data manager. The session and team lists and the event id
        // used in requests are all read from it.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this,eventData);
        // Starts the feed web view on the shared base activity when both it and the event data
        // exist. Any exception is printed and does not stop the screen from opening.
        try {
            if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
                FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list starts empty and is handed to the adapter. Later code may reassign the field,
        // so the adapters are given the current list again after each rebuild.
        participantDetailsList = new ArrayList<>();
        attendeeListViewAdapter = new AttendeeListViewAdapter(this, participantDetailsList);
        attendee_list = (ListView) findViewById(R.id.attendee_list);
        // Each extra falls back to an empty string, 0 or false when it is absent.
        if (getIntent() != null) {
            sessionId = getIntent().getExtras().getString("sessionId", "");
            isSessionAttendee = getIntent().getExtras().getString("isSessionAttendee", "");
            controlType = getIntent().getExtras().getString("controlType", "");
            teamId = getIntent().getExtras().getString("teamId", "");
            event_id = getIntent().getExtras().getString("eventId", "");
            totalcount = getIntent().getExtras().getInt("totalcount", 0);
            teamName = getIntent().getExtras().getString("teamName", "");
            mainTab = getIntent().getExtras().getBoolean("mainTab", false);

        }
        if(mainTab){
            back_btn.setVisibility(View.GONE);
        }
        // Runs before the mode branch so the bottom bar is ready whatever list is shown.
        initUI(bottomNavigationItems);

        if (controlType == null || controlType.equalsIgnoreCase("")) {
            attendeeActivityAdapter = new AttendeeListViewArrayAdapter(this, participantDetailsList,EventConstants.ATTENDEE_SESSION);
            // Session mode attaches its adapter and fills the list only when a session id was
            // passed.
            if (!sessionId.equalsIgnoreCase("")) {
                attendee_list.setAdapter(attendeeActivityAdapter);
                setSessionAttendeesList();
                // setSessionAttendeesList assigns the sorted result back to the field, so the
                // adapter receives the field again here to show the sorted data.
                attendeeActivityAdapter.setSessionParticipantDetails(participantDetailsList);
            }
        } else {
            // Team mode titles the screen with the team name when one was passed. It loads the
            // list only when a team id is present.
            if (controlType != null && controlType.equalsIgnoreCase(EventConstants.TEAM_ATTENDEE)) {
                attendeeActivityAdapter = new AttendeeListViewArrayAdapter(this, participantDetailsList,EventConstants.ATTENDEE_TEAM);
                if (teamName != null && !teamName.equalsIgnoreCase("")) {
                    app_bar_title.setText(teamName);
                }
                if (!teamId.equalsIgnoreCase("")) {
                    attendee_list.setAdapter(attendeeActivityAdapter);
                    setTeamAttendeesList();
                    attendeeActivityAdapter.setSessionParticipantDetails(participantDetailsList);
                }
            }
            else if(mainTab)
            {
                // The listener is registered before the load call below, so a result delivered
                // during that call still reaches it.
                EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                    @Override
                    public void attendeeDataRecieved(ParticipantData participantData) {
                        // Responses that are null or empty are ignored, so the list and empty view
                        // stay as they were.
                        if(participantData!= null && participantData.getData()!= null && !participantData.getData().isEmpty())
                        {

                            if(participantDetailsList==null)
                                participantDetailsList.clear();
                            else
                                participantDetailsList = new ArrayList<>();
                            participantDetailsList.addAll(participantData.getData());
                            // Example: 25 received participants give idcount = 24.
                            idcount = participantDetailsList.size()-1;
                            pageNumber=0;

                            // Counts pages by stepping ten at a time. With 25 participants, i
                            // takes the values 0, 10 and 20, so pageNumber becomes 3, the
                            // rounded-up page count.
                            for(int i=0;i<participantDetailsList.size();i=(i+10))
                                pageNumber++;


                            // Sorted after the counts above, which depend only on size, and before
                            // the UI thread reads the list.
                            participantDetailsList = LeaderBoardUtility.SortlistAlphabatically(participantDetailsList);
                            loading = false;
                            // The callback may arrive off the main thread, so the empty view and
                            // adapter are touched only inside runOnUiThread.
                            AttendeesList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (participantDetailsList != null && !participantDetailsList.isEmpty()) {
                                        empty.setVisibility(View.GONE);
                                    } else {
                                        empty.setVisibility(View.VISIBLE);
                                    }

                                    attendeeListViewAdapter.setSessionParticipantDetails(participantDetailsList);
                                    attendeeListViewAdapter.notifyDataSetChanged();
                                }
                            });

                        }

                    }

                    @Override
                    public void attendeeDataError(Exception e) {

                    }

                    @Override
                    public void attendeeDataSucess(String success) {

                    }
                });

                // Uses the locally stored attendees when they exist for the current event.
                // Otherwise it requests the first page of ten from the server; that result reaches
                // the listener above.
                attendee_list.setAdapter(attendeeListViewAdapter);
                if(EventAttendeeDataManager.getUserProfileDataManager().isEventAttendeeAvailabaleOnLocal(AppController.getEventId()))
                    EventAttendeeDataManager.getUserProfileDataManager().getEventAttendeeFromLocal(AppController.getEventId());
                else
                    EventAttendeeDataManager.getUserProfileDataManager().getEventParticipants(eventData.getId(), "", "10", "event");
            }
            else {
                // The same handling as the main-tab listener, except that it never toggles the
                // empty view.
                EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                    @Override
                    public void attendeeDataRecieved(ParticipantData participantData) {
                        if(participantData!= null && participantData.getData()!= null && !participantData.getData().isEmpty())
                        {
                            if(participantDetailsList==null)
                                participantDetailsList.clear();
                            else
                                participantDetailsList = new ArrayList<>();
                            participantDetailsList.addAll(participantData.getData());
                            idcount = participantDetailsList.size()-1;
                            pageNumber=0;
                            for(int i=0;i<participantDetailsList.size();i=(i+10))
                                pageNumber++;
                            participantDetailsList = LeaderBoardUtility.SortlistAlphabatically(participantDetailsList);
                            loading = false;
                            AttendeesList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    attendeeListViewAdapter.setSessionParticipantDetails(participantDetailsList);
                                    attendeeListViewAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }

                    @Override
                    public void attendeeDataError(Exception e) {

                    }

                    @Override
                    public void attendeeDataSucess(String success) {

                    }
                });
                attendee_list.setAdapter(attendeeListViewAdapter);
                // This mode always reads from local storage and never makes an initial server
                // request.
                EventAttendeeDataManager.getUserProfileDataManager().getEventAttendeeFromLocal(AppController.getEventId());
            }
        }
        // Reflects only the list built synchronously above. For listener-driven modes the list is
        // still empty here, so the empty view shows until data arrives.
        if (participantDetailsList != null && !participantDetailsList.isEmpty()) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
        // Opens the search screen that matches the current mode. The session and team searches
        // receive their id and open only when that id is non-empty.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlType == null || controlType.equalsIgnoreCase("")) {
                    if (sessionId != null && !sessionId.equalsIgnoreCase("")) {
                        Intent i = new Intent(AttendeesList.this, AttendeeSearch.class);
                        i.putExtra("sessionId", sessionId);
                        startActivity(i);
                    }
                } else
                {   if (controlType.equalsIgnoreCase(EventConstants.TEAM_ATTENDEE)) {
                        if (teamId != null && !teamId.equalsIgnoreCase("")) {
                            Intent i = new Intent(AttendeesList.this, AttendeeTeamSearch.class);
                            i.putExtra("teamId", teamId);
                            startActivity(i);
                        }
                    }
                     else{
                            startActivity(new Intent(AttendeesList.this, AttendeeEventLevelSearch.class));
                    }
            }
            }
        });



        // The position is used as an index into participantDetailsList, so the adapter must show
        // that list in the same order.
        attendee_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String attendeeId = participantDetailsList.get(position).getId();
                if (attendeeId != null) {
                    Intent i = new Intent(AttendeesList.this, AttendeeDetailV2.class);

                    // The session flag is checked first, so a screen that has both the session
                    // flag and team mode opens the detail in session form. The chat username is
                    // added only when the participant has a primary user with a username.
                    if (isSessionAttendee.equalsIgnoreCase("true")) {
                        i.putExtra("id", attendeeId);
                        i.putExtra("isSessionAttendee", "true");
                        i.putExtra("sessionId", sessionId);
                        if(participantDetailsList.get(position).getPrimarySinchUser()!=null && participantDetailsList.get(position).getPrimarySinchUser().getUsername()!=null)
                            i.putExtra("rUserName", participantDetailsList.get(position).getPrimarySinchUser().getUsername());
                    } else if(controlType!=null && controlType.equalsIgnoreCase(EventConstants.TEAM_ATTENDEE)){
                        i.putExtra("id", attendeeId);
                        i.putExtra("isTeamAttendee", "true");
                        i.putExtra("teamId",teamId);
                        if(participantDetailsList.get(position).getPrimarySinchUser()!=null && participantDetailsList.get(position).getPrimarySinchUser().getUsername()!=null)
                            i.putExtra("rUserName", participantDetailsList.get(position).getPrimarySinchUser().getUsername());
                    }
                    else {
                        i.putExtra("id", attendeeId);
                        if(participantDetailsList.get(position).getPrimarySinchUser()!=null && participantDetailsList.get(position).getPrimarySinchUser().getUsername()!=null)
                            i.putExtra("rUserName", participantDetailsList.get(position).getPrimarySinchUser().getUsername());

                    }
                    startActivity(i);
                }
            }
        });
        back_btn.setColorFilter(inactiveColor);
        // The back button only finishes the activity. It is hidden in main-tab mode.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        mLayoutManager = mLayoutManager;

        // Infinite scroll that requests the next page once the last row becomes visible.
        attendee_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 15, visibleItemCount 5 and totalItemCount 20 give 20
                // == 20, so the bottom is reached. A total of 0 is excluded so an empty list does
                // not trigger a load.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount!=0)
                {
                    // No request is made while one is pending or once the list holds the expected
                    // total.
                    if (!loading && participantDetailsList.size() != totalcount)
                    {
                        loading = true;
                        additems();
                    }
                }
            }
        });
    }

    /**
     * Requests page pageNumber of ten participants for the current mode. Session and team
     * responses replace the list from refreshed event data. Event-wide responses go to the
     * listener registered in onCreate.
     */
    private void additems() {
        if (controlType == null || controlType.equalsIgnoreCase("")) {
            // Gives the attendee manager the current event data before the request.
            DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setEventData(eventData);
            DALDENIXAttendeeManager.getDALDENIXAttendeeManager().getSessionParticipants(sessionId, "10", String.valueOf(pageNumber), "session", eventData.getId());
            // The listener is set after the request call. Only dataRecieved does any work; the
            // add, delete and exception callbacks are empty.
            DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
                @Override
                public void onAttendeeDeleted(String success) {

                }

                @Override
                public void onAttendeeDeleteError(String error) {

                }

                @Override
                public void onAttendeeAddedToSession(String success) {
                }

                @Override
                public void onAttendeeAddedToSessionError(String error) {

                }

                @Override
                public void dataRecieved(String data) {
                    AttendeesList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears both the list and the adapter before rebuilding, so the new
                            // event data replaces the old rows rather than being appended to them.
                            participantDetailsList.clear();
                            attendeeActivityAdapter.clear();
                            if (controlType == null || controlType.equalsIgnoreCase("")) {
                                // Reloads the event data, which the manager is expected to have
                                // updated with the new page, before rebuilding the session list
                                // from it.
                                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                setSessionAttendeesList();
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            }
                            // The adapter is handed the list only when it is non-empty; an empty
                            // result leaves the adapter cleared.
                            if ( participantDetailsList.size() > 0) {
                                attendeeActivityAdapter.setSessionParticipantDetails(participantDetailsList);
                            }
                            // Clearing the flag lets the scroll listener request another page.
                            loading = false;
                        }
                    });
                }

                @Override
                public void exception(String error) {

                }
            });

        } else {
            if (controlType.equalsIgnoreCase(EventConstants.TEAM_ATTENDEE)) {
                // Team paging is skipped when no team id was given, and loading then stays true
                // until the next onResume.
                if (!teamId.equalsIgnoreCase("")) {
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setEventData(eventData);
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().getTeamParticipants(teamId, "10", String.valueOf(pageNumber), EventConstants.TEAM_TYPE,eventData.getId());
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
                        @Override
                        public void onAttendeeDeleted(String success) {

                        }

                        @Override
                        public void onAttendeeDeleteError(String error) {

                        }

                        @Override
                        public void onAttendeeAddedToSession(String success) {
                        }

                        @Override
                        public void onAttendeeAddedToSessionError(String error) {

                        }

                        @Override
                        public void dataRecieved(String data) {
                            AttendeesList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    participantDetailsList.clear();
                                    attendeeActivityAdapter.clear();
                                    if (controlType.equalsIgnoreCase(EventConstants.TEAM_ATTENDEE)) {
                                        setTeamAttendeesList();
                                        if (dialog.isShowing())
                                            dialog.dismiss();
                                    }
                                    if (participantDetailsList.size() > 0) {
                                        attendeeActivityAdapter.setSessionParticipantDetails(participantDetailsList);
                                    }
                                    loading = false;
                                }
                            });
                        }

                        @Override
                        public void exception(String error) {

                        }
                    });

                }
            }
            else {

                // Event-wide paging sends pageNumber as the second argument, where the first load
                // sent an empty string. The result is delivered to the listener registered in
                // onCreate.
                EventAttendeeDataManager.getUserProfileDataManager().getEventParticipants(eventData.getId(), String.valueOf(pageNumber), "10", "event");
            }
        }
    }
    /**
     * Fills the title, the loading dialog message and the empty-list text from configurable text
     * keys, using the paired default values.
     */
    public void setUpDynamicTexts( ) {
        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE,EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE_VAL,app_bar_title);
        TextUtils.SetProgressDilogues(EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT,EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT_VAL,dialog);
        TextUtils.SetTexts(EventConstants.ATTENDEE_LIST_EMPTY_TEXT,EventConstants.ATTENDEE_LIST_EMPTY_TEXT_VAL,empty);
    }

    /**
     * Builds the bottom navigation from the shared bar items and selects the tab at the stored
     * position. It places the unread badge on the alerts tab and wires tab clicks through the
     * shared navigation handler.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Looks up the index of the "ALERTS" tab in the event's configured tabs.
        int postion= TextUtils.getIndexByTabname("ALERTS",moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        // The theme popup colour becomes the accent colour when it is set. Otherwise a fixed
        // fallback is used, and the inactive colour is fixed in both cases.
        if(popColor!=null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        else
        {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        // The badge is shown only for a non-zero count and when the alerts tab index is between 0
        // and 3.
        if (unReadNotificationCount != 0 && postion>=0 && postion<4) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }
        TextUtils.genericNavigationClick(this,bottomNavigation,myPosition,moreList);
    }


    /**
     * Appends the attendees of the first activity whose id matches sessionId, ignoring case. It
     * does not clear the list first, so callers start from an empty list: a new list in onCreate,
     * or one cleared in additems.
     */
    private void setSessionAttendeesList() {
        ArrayList<EventDataActivities> sessions = eventData.getActivities();

        for(EventDataActivities session : sessions)
        {
            if(session!=null && session.getId()!=null && session.getId().equalsIgnoreCase(sessionId))
            {
                participantDetailsList.addAll(session.getSessionAttendees().getData());
                break;
            }
        }
        // Assigns the sorted result back to the field, which is why callers pass the field to the
        // adapter afterwards.
        participantDetailsList = LeaderBoardUtility.SortlistAlphabatically(participantDetailsList);
        if ( participantDetailsList.size() >0 ) {
            // Integer division: 25 participants give pageNumber 2. An empty result leaves
            // pageNumber unchanged.
            pageNumber = participantDetailsList.size()/10;
        }
        // An empty list gives idcount = -1.
        idcount = participantDetailsList.size()-1;
    }

    /**
     * Like the session version, but it clears the list itself when a matching team is found. If no
     * team matches, the list keeps its current contents.
     */
    private void setTeamAttendeesList() {
        ArrayList<LeaderBoardTeams> teams = eventData.getLeaderboard().getTeams();

        for (LeaderBoardTeams team : teams){
            if (team != null && team.getId() != null && team.getId().equalsIgnoreCase(teamId)){
                participantDetailsList.clear();
                participantDetailsList.addAll(team.getTeamAttendees().getData());
                break;
            }
        }
        participantDetailsList = LeaderBoardUtility.SortlistAlphabatically(participantDetailsList);
        if ( participantDetailsList.size() >0 ) {
            pageNumber = participantDetailsList.size()/10;
        }
        idcount = participantDetailsList.size()-1;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes on a new thread and delivers events on the main thread, so onNext can update
        // the bottom bar directly.
        mainBusSubscription = MainBus.getInstance().getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));
        // Resetting the flag on each resume lets paging restart if a request never completed.
        loading= false;

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the subscription made in onResume, so events stop while the screen is paused
        // and a new subscription is made on return.
        mainBusSubscription.unsubscribe();
    }

    private Subscription mainBusSubscription;
    /**
     * Recomputes the unread count from the current event data when a notification-count event
     * arrives. It updates the badge only when the count is non-zero.
     */
    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(final Throwable e) {
        }

        @Override
        public void onNext(Object object) {
            if (object instanceof NotificationCountEvent) {
                NotificationCountEvent event = (NotificationCountEvent) object;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                // The count is always recalculated here; the contents of the event itself are not
                // read.
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(AttendeesList.this,eventData_);
                if (unReadNotificationCount != 0) {
                    if(bottomNavigation!=null)
                        bottomNavigation.setNotification(""+unReadNotificationCount,3);
                }
            }
        }
    };

    @Override
    public void onTopicClickListener(GenericSectionObject object) {
        if (controlType != null && !controlType.equalsIgnoreCase("")) {
                ParticipantDetail userData = object.getSessionParticipantDetail();

                if(userData!=null) {
                    String attendeeId = userData.getId();
                    Intent i = new Intent(AttendeesList.this, AttendeeDetailV2.class);
                    if (isSessionAttendee.equalsIgnoreCase("true")) {
                        i.putExtra("id", attendeeId);
                        i.putExtra("isSessionAttendee", "true");
                        i.putExtra("sessionId", sessionId);
                    } else {
                        i.putExtra("id", attendeeId);
                    }
                    if(userData.getPrimarySinchUser()!=null && userData.getPrimarySinchUser().getUsername()!=null)
                        i.putExtra("rUserName", userData.getPrimarySinchUser().getUsername());
                    startActivity(i);
                }
            }
        }
    }
