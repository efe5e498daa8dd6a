/*
 * Shows a searchable list of event sessions and opens the detail screen for the one tapped.
 * onCreate picks the source list from the "filtercheck" extra ("Sc" for all activities, "mySc" for
 * favourites), then searchActivity filters it by title. setActivityListAdapterModel turns each
 * match into a row model by resolving track name, location, up to three speaker names and track
 * colour through the lookup helpers. Each keystroke clears and refills the shared
 * activitiesListAdapter list before the adapter is refreshed, and initUI builds the shared bottom
 * navigation bar with an alerts badge.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.SearchSessionAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;

import java.util.ArrayList;
import java.util.List;

public class SearchSessions extends AppCompatActivity {
    private EditText searchKeyword;
    private ArrayList<String> results;
    private ListView search_results;
    private SearchSessionAdapter adapter;
    private List<ActivityListAdapterModel> activitiesListAdapter;
    private List<EventDataActivities> eventDataActivities;
    private EventData eventData;
    private TextView cancel, session_header;
    /**
     * Theme popup colour read when the activity object is built; null or "" means every colour
     * below falls back to a fixed default.
     */
    private String popColor=TextUtils.getColor(this,EventConstants.THEME_POPUP_COLOR);
    /**
     * Holds the "filtercheck" extra; only "Sc" and "mySc" select a source list in onCreate.
     */
    String filterchehck;
    private AHBottomNavigation bottomNavigation;
    /**
     * Tab index from AppController that the bottom bar marks as current and passes on to the
     * shared click handler.
     */
    int  myPosition;
    private int unReadNotificationCount = 0;
    /**
     * Replaced in initUI by the items from AppController before they are added to the bar.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour can only be set on Lollipop and later, and only when a theme
        // colour is configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.activity_search_sessions);

        if(getIntent()!=null && getIntent().getExtras()!=null) {
            filterchehck= getIntent().getExtras().getString("filtercheck");
        }

        // eventData stays null unless the event has at least one activity, and searchActivity then
        // finds nothing.
        if(DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null){
            if(DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null && !DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities().isEmpty()){
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                // "Sc" takes every activity of the event; "mySc" takes only those
                // ScheduleDetailUtils reports as favourites for this event. Both are then passed
                // through FilterActivitySort, and that order is kept in the results.
                if(filterchehck.equalsIgnoreCase("Sc")) {
                    eventDataActivities = DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities();
                    eventDataActivities = ScheduleDetailUtils.FilterActivitySort(eventDataActivities);

                }else if(filterchehck.equalsIgnoreCase("mySc")){
                    eventDataActivities = ScheduleDetailUtils.getFavActivityList(this,eventData);
                    eventDataActivities = ScheduleDetailUtils.FilterActivitySort(eventDataActivities);
                }


            }
        }
        // Starts the feed web view on the base activity for this event, only when both the base
        // activity and event data exist.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData !=null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }
        searchKeyword = (EditText) findViewById(R.id.search);
        search_results = (ListView) findViewById(R.id.search_results);
        activitiesListAdapter = new ArrayList<>();
        cancel = (TextView) findViewById(R.id.cancel);
        session_header=(TextView)findViewById(R.id.session_header);

        // Runs after the three views are looked up, because each of them is passed in to receive
        // its text.
        setUpDynamicTexts();

            // The unread count has to be known before initUI, which reads it to decide on the
            // alerts badge.
            unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
            initUI(bottomNavigationItems);
            if(popColor!=null&&!popColor.equalsIgnoreCase(""))
            {
                cancel.setTextColor(Color.parseColor(popColor));
            }
            else
            {
                cancel.setTextColor(getResources().getColor(R.color.pop_color));

            }

        results = new ArrayList<>();

        activitiesListAdapter.clear();
        // An empty keyword matches every activity with a title, because any string contains "", so
        // the screen opens with the full list.
        activitiesListAdapter = setActivityListAdapterModel(searchActivity(""));
       // The adapter is built once; later refreshes only notify it of changes.
       if (adapter == null) {
           adapter = new SearchSessionAdapter(SearchSessions.this, activitiesListAdapter);
           search_results.setAdapter(adapter);
       } else {
           adapter.notifyDataSetChanged();
       }

        searchKeyword.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Search runs after each edit, on the full current text.
            public void afterTextChanged(Editable s) {

                try {
                    // setActivityListAdapterModel appends to this same field list and returns it,
                    // so clearing first keeps results from earlier keystrokes out of the new list.
                    activitiesListAdapter.clear();
                    activitiesListAdapter = setActivityListAdapterModel(searchActivity(s.toString()));
                    // afterTextChanged is already called on the UI thread, so runOnUiThread runs
                    // this block at once.
                    SearchSessions.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (adapter == null) {
                                adapter = new SearchSessionAdapter(SearchSessions.this, activitiesListAdapter);
                                search_results.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition plays the reverse window transition on Lollipop and later;
                // older versions just finish. The keyboard is hidden first in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TextUtils.hideKeyboard(SearchSessions.this);
                    finishAfterTransition();
                }
                else {
                    TextUtils.hideKeyboard(SearchSessions.this);
                    finish();
                }
            }
        });
        search_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The row's title view is the shared element that animates into the detail screen.
                TextView title = (TextView)view.findViewById(R.id.empty_title);

                Intent i = new Intent(SearchSessions.this, ScheduleDetail.class);

                ActivityListAdapterModel pickedObj = adapter.getItem(position);
                // The picked row model is stored in AppController for the detail screen, while
                // only the session id travels in the intent.
                AppController.setCurrentActivityModel(pickedObj);
                // A row without an activity or id still opens the detail screen, with an empty
                // sessionId.
                if(pickedObj!=null&&pickedObj.getEventDataActivities()!=null
                        &&pickedObj.getEventDataActivities().getId()!=null) {
                    i.putExtra("sessionId", pickedObj.getEventDataActivities().getId());
                }
                else
                    i.putExtra("sessionId", "");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(SearchSessions.this, title, title.getTransitionName()).toBundle());
                }
                else{
                    startActivity(i);
                }
            }
        });
    }
    /**
     * Fills the header title, the cancel label and the search hint, each from its constant key and
     * paired default constant.
     */
    public void setUpDynamicTexts(){
        TextUtils.SetTexts(EventConstants.SEARCH_SESSION_HEADER_TITLE,EventConstants.SEARCH_SESSION_HEADER_TITLE_VAL,session_header);
        TextUtils.SetTexts(EventConstants.SEARCH_SESSION_CANCEL,EventConstants.SEARCH_SESSION_CANCEL_VAL,cancel);
        TextUtils.SetTextsEdit(EventConstants.HINT_SEARCH_SESSION,EventConstants.HINT_SEARCH_SESSION_VAL,searchKeyword);

    }

    /**
     * Builds the shared bottom navigation bar from the items and tab position kept in
     * AppController. The accent is the theme colour or a fixed orange, with grey for inactive
     * items. Clicks are handed to TextUtils.genericNavigationClick along with the configured tabs.
     */
    protected  void  initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems)
    {
        ArrayList<EventevntConfigTabs> moreList =DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);

        // Index of the ALERTS tab among the configured tabs, used only to place the unread badge.
        int postion=  TextUtils.getIndexByTabname("ALERTS",moreList);
        myPosition =AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        if(popColor!=null&&!popColor.equalsIgnoreCase(""))
        {

            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        else
        {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // A badge appears only for a non-zero count on an index from 0 to 3. Example: 3 unread
        // with ALERTS at index 2 shows "3" on item 2; with ALERTS at index 5 no badge is set.
        if(unReadNotificationCount!=0){
            if(postion >= 0 && postion < 4){
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }



        TextUtils.genericNavigationClick(this, bottomNavigation,myPosition,moreList);
    }

    /**
     * Case-insensitive substring match on each activity's first multilingual title, keeping the
     * source order. Example: "KEY" lowercases to "key", which "keynote opening" contains, so
     * "Keynote Opening" matches. Activities with no title are never returned.
     */
    private ArrayList<EventDataActivities> searchActivity(String keyword) {
        ArrayList<EventDataActivities> searchResults = new ArrayList<EventDataActivities>();

        // eventDataActivities stays null when event data is missing or the filter value is neither
        // "Sc" nor "mySc", and then no activity matches.
        if (eventDataActivities == null) {
            return searchResults;
        }
        for (EventDataActivities activity : eventDataActivities) {
            if (activity != null && activity.getMultiLingual() != null && !activity.getMultiLingual().isEmpty() && activity.getMultiLingual().get(0) != null && activity.getMultiLingual().get(0).getTitle() != null && activity.getMultiLingual().get(0).getTitle().toLowerCase().contains(keyword.toLowerCase())) {
                searchResults.add(activity);
            }
        }
        return searchResults;
    }

    /**
     * Builds one row model per activity and appends it to the activitiesListAdapter field, then
     * returns that same list, so callers must clear it before calling. Track, location and colour
     * stay "" when their ids are missing or unresolved.
     */
    private List<ActivityListAdapterModel> setActivityListAdapterModel(List<EventDataActivities> activities) {
        for(EventDataActivities evntDataActivities : activities) {
            String trackName = "";
            if (evntDataActivities != null && evntDataActivities.getTracks() != null && !evntDataActivities.getTracks().isEmpty() && evntDataActivities.getTracks().get(0) != null) {
                trackName = getTrackName(evntDataActivities.getTracks().get(0));
            }
            String location = "";
            if (evntDataActivities != null && evntDataActivities.getLocationId() != null) {
                location = getLocation(evntDataActivities.getLocationId());
            }
            ArrayList<String> personnels = new ArrayList<>();
            String p1 = "";
            String p2 = "";
            String p3 = "";
            // Only the first three names are kept. Example: names A, B, C, D give p1 = A, p2 = B,
            // p3 = C, and D is dropped; with one name, p2 and p3 stay "".
            if (evntDataActivities != null && evntDataActivities.getPersonnelsList() != null && !evntDataActivities.getPersonnelsList().isEmpty()) {
                personnels = getPersonnelNames(evntDataActivities.getPersonnelsList());

                for (int i = 0; i < personnels.size(); i++) {
                    if (i == 0) {
                        p1 = personnels.get(i);
                    }
                    else if (i == 1) {
                        p2 = personnels.get(i);
                    }
                    else if (i == 2) {
                        p3 = personnels.get(i);
                    }
                }
            }
           String activityColor = "";
            if(evntDataActivities != null && evntDataActivities.getId() != null){
               activityColor = getActvityColor(evntDataActivities.getId());
            }

            activitiesListAdapter.add(new ActivityListAdapterModel(evntDataActivities, trackName, location, p1, p2, p3,activityColor,evntDataActivities.getEventDate()));
        }
        return activitiesListAdapter;
    }

    /**
     * Flattens the personnel ids of every group, in order, into resolved names. An unknown id
     * still yields "" and keeps its slot. Example: ids x, y, z with y unknown give [X, "", Z], so
     * p2 is empty.
     */
    private ArrayList<String> getPersonnelNames(ArrayList<EventevntPersonnelsList> personnels) {
        ArrayList<String> personneslNames = new ArrayList<String>();

        for(EventevntPersonnelsList personnel : personnels) {
            if(personnel != null && personnel.getPersonnels() != null && !personnel.getPersonnels().isEmpty()) {
                for (int i = 0; i < personnel.getPersonnels().size(); i++) {
                    personneslNames.add(getPersonnelNameFromId(personnel.getPersonnels().get(i)));
                }
            }
        }
        return personneslNames;
    }

    /**
     * Linear search over the event's personnel using case-insensitive id matching. It returns the
     * first match that has a first multilingual title, or "" if none does.
     */
    private String getPersonnelNameFromId(String perosnnelId) {
        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
        for(int i=0 ; i < eventPersonnel.size() ; i++){
            if(eventPersonnel != null && eventPersonnel.get(i) != null && eventPersonnel.get(i).getId() != null &&
                    eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId) && eventPersonnel.get(i).getMultiLingual()!=null && !eventPersonnel.get(i).getMultiLingual().isEmpty() && eventPersonnel.get(i).getMultiLingual().get(0)!=null && eventPersonnel.get(i).getMultiLingual().get(0).getTitle() != null) {
                return eventPersonnel.get(i).getMultiLingual().get(0).getTitle();
            }
        }
        return "";
    }

    /**
     * Returns the name of the first track whose id matches case-insensitively, or "" when the
     * event has no tracks, no id matches or the name is null.
     */
    public String getTrackName(String trackId){
        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        if (eventTracks == null) {
            return "";
        }
        for (AppConfigEventsTracks track : eventTracks) {
            if (track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)) {
                return track.getName() != null ? track.getName() : "";
            }
        }
        return "";
    }

    /**
     * Returns the first multilingual title of the first location whose id matches
     * case-insensitively and has a title, and "" otherwise.
     */
    public String getLocation(String locationId){
        ArrayList<EventDataLocations> locations = eventData.getLocations();
        for (EventDataLocations location : locations) {
            if (location != null && location.getId().equalsIgnoreCase(locationId) && location.getMultilingual()!=null && !location.getMultilingual().isEmpty() && location.getMultilingual().get(0) !=null && location.getMultilingual().get(0).getTitle() !=null) {
                return !location.getMultilingual().get(0).getTitle().equalsIgnoreCase("") ? location.getMultilingual().get(0).getTitle() : "";
            }
        }
        return "";
    }
    /**
     * Looks the activity up by id in the current source list, not in all event activities. It
     * takes that activity's first track id and returns the colour code of a matching track. The
     * track id comparison here is case-sensitive, unlike getTrackName. Without an activity, track
     * or colour code the result is "".
     */
    private String getActvityColor(String activityId){
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        String trackId = "";
        String trackColor= "";


        if(eventDataActivities != null && eventDataActivities.size() > 0){
            for(EventDataActivities activity : eventDataActivities){
                if(activity != null && activity.getId() != null && activity.getId().equalsIgnoreCase(activityId)){
                    List<String> tracks = activity.getTracks();
                    if(tracks != null && !tracks.isEmpty() && track_list != null){
                        trackId = tracks.get(0);

                        // colour of the activity's first track
                        for(AppConfigEventsTracks acet : track_list){

                            if(acet != null && acet.getId().equals(trackId)){
                                if(acet.getColorCode() != null){
                                    trackColor = acet.getColorCode();
                                    return  trackColor;
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

}
