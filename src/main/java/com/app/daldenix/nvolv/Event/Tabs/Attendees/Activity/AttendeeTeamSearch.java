/*
 * Lets the user search the members of one team, chosen by the "teamId" intent extra, and lists the
 * matches. onCreate looks up that team in the shared event data and registers the activity as the
 * networking manager's profile listener. It then wires a search-key action and a text watcher;
 * both call the team attendee search with the typed name whenever the team id and the name are
 * both non-empty. Replies come back through attendSearch, which installs a new adapter, updates
 * the count label and stores the list in sessionAttendees. showEmptyList reads that same list to
 * show or hide the empty-list message.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter.SearchAttendeeAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter.SearchEventAttendeeAdapter;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the profile listener interface so search replies are delivered here; of its callbacks
 * only attendSearch has a body.
 */
public class AttendeeTeamSearch extends AppCompatActivity implements IAttendiProfileListener {
    private ListView search_results;
    private List<ParticipantDetail> sessionParticipantDetails;
    private EditText searchKeyword;
    private TextView emptyList;
    private AttendiSearch searchedArrayList;
    private ArrayList<ParticipantDetail> sessionParticipantDetailArrayList;
    private SearchAttendeeAdapter adapter;
    private SearchEventAttendeeAdapter adapter2;
    private TextView cancel;
    private TextView count_tv;
    /**
     * Starts as an empty string but is replaced by the intent extra, which is null when the extra
     * is absent, so every use checks for both null and empty.
     */
    private String teamId="";
    private LeaderBoardTeams team;
    private EventData eventData;
    private int attendeeCount=0;
    ProgressDialog dialog;
    /**
     * Request parameters rebuilt by each search: the typed name, the current event id, the fixed
     * type and count, and the page number passed as the paging argument.
     */
    String name="";String eventId="";int count=0; String type="";String pageNumber="";
    String searchedText;
    private ArrayList<String> results;
    /**
     * Latest search result list, written both by the direct search calls and by attendSearch, and
     * read by showEmptyList to decide whether the empty message shows.
     */
    private ArrayList<AttendeeDetail> sessionAttendees;
    /**
     * Read once when the activity object is constructed, before onCreate runs, and used only to
     * tint the status bar.
     */
    String popColor = TextUtils.getColor(AttendeeTeamSearch.this, EventConstants.THEME_POPUP_COLOR);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21; a null or empty theme colour keeps the default, since
        // Color.parseColor throws on an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Window features must be requested before setContentView or Android throws, so this call
        // has to stay above the next line.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_attendee_search);

        if(getIntent() != null){
            teamId=  getIntent().getStringExtra("teamId");
        }

        TextView heading = (TextView)findViewById(R.id.attendee_tv);
        String deadingtext=  TextUtils.getValuebyKey(EventConstants.TL_TEAM_SEARCH_MEMBERS_SECTION_HEADING,EventConstants.TL_TEAM_SEARCH_MEMBERS_SECTION_HEADING_VAL);
        heading.setText(deadingtext);

        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            // The team lookup runs only when the event has at least one activity; otherwise team
            // and the roster list stay null.
            if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null
                    && DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null
                    && !DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities().isEmpty()) {
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                team = LeaderBoardUtility.GetTeamById(eventData, teamId);
                if (team != null && team.getTeamAttendees() != null && team.getTeamAttendees().getData() != null && !team.getTeamAttendees().getData().isEmpty()) {
                    // The roster is stored only for a team with a non-empty attendee list, so
                    // sessionParticipantDetailArrayList stays null for an unknown or empty team.
                    sessionParticipantDetailArrayList = team.getTeamAttendees().getData();
                }
                if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
                    if (eventData != null)
                        FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
                }
            }

        }

        // Registers this activity for search replies before any search can be started by the
        // listeners below.
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(this);
        dialog=new ProgressDialog(this);
        dialog.setCancelable(false);
        emptyList = (TextView) findViewById(R.id.empty_list);
        count_tv = (TextView)findViewById(R.id.count_tv);
        searchKeyword = (EditText) findViewById(R.id.search);
        search_results = (ListView) findViewById(R.id.search_results);
        sessionParticipantDetails = new ArrayList<ParticipantDetail>();
        searchedArrayList = new AttendiSearch();
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setTypeface(FontUtils.khulaSemiBoldFont(AttendeeTeamSearch.this));
        results = new ArrayList<>();
        // The empty message shows from the start, since no search has run yet.
        emptyList.setVisibility(View.VISIBLE);
        cancel.setTextColor(TextUtils.getColorFrom(AttendeeTeamSearch.this,EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
        setUpDynamicTexts();

        //listener when search key is searched
        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the editor handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchedText = searchKeyword.getText().toString();

                    try {
                        name=searchKeyword.getText().toString();
                        eventId=AppController.eventId;type="TEAM";count=1000;
                        // Skips the request when no team id came in the intent or the field is
                        // empty; sessionAttendees then keeps its previous value.
                        if(teamId != null && !teamId.equalsIgnoreCase("") && name != null && !name.equalsIgnoreCase("")){
                            // The returned data replaces sessionAttendees; any exception from the
                            // call or from reading its data is caught and only printed.
                            sessionAttendees =DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getTeamAttendiSearch(name,teamId,type,count,pageNumber).getData();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;


            }
        });
        searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before and during an edit, the empty message is refreshed from the previous
                // results.
                showEmptyList(sessionAttendees);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showEmptyList(sessionAttendees);
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // Each change issues a new search for the whole current text, with the page
                    // number reset to empty; clearing the field sends nothing, so the message then
                    // reflects the last results.
                    name=s.toString();
                    eventId=AppController.eventId;
                    type="TEAM"; count=1000;

                    pageNumber="";
                    if(teamId != null && !teamId.equalsIgnoreCase("") &&name != null && !name.equalsIgnoreCase("")){

                        sessionAttendees =DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getTeamAttendiSearch(name,teamId,type,count,pageNumber).getData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when no request was made or it failed, so the message tracks whatever
                // sessionAttendees now holds.
                showEmptyList(sessionAttendees);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and later, finishing after the transition plays the exit animation
                // enabled by the content-transition feature.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }

            }
        });
        search_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void setUpDynamicTexts(){


        TextUtils.SetTexts(EventConstants.ATENDEE_SEARCH_HINT,EventConstants.ATENDEE_SEARCH_HINT_VAL,emptyList);
        TextUtils.SetTextsEdit(EventConstants.DISCOVER_VIEW_ATTENDEE_SEARCH_HINT,EventConstants.DISCOVER_VIEW_ATTENDEE_SEARCH_HINT_VAL,searchKeyword);
        TextUtils.SetTexts(EventConstants.SEARCH_SESSION_CANCEL,EventConstants.SEARCH_SESSION_CANCEL_VAL,cancel);
        TextUtils.SetProgressDilogues(EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT,EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT_VAL,dialog);



    }

    public void setSessionParticipantDetails() {

    }

    /**
     * Case-insensitive substring match over the team roster captured in onCreate, skipping entries
     * with null or empty names; for example "ann" matches "Joanna" and "ANNE" but not "Jan". The
     * roster must already be set, since the loop iterates it directly.
     */
    private ArrayList<ParticipantDetail> searchAttendee(String query) {
        ArrayList<ParticipantDetail> results = new ArrayList<ParticipantDetail>();
        for (ParticipantDetail attendee : sessionParticipantDetailArrayList) {
            if(attendee != null && attendee.getName() != null && !attendee.getName().equalsIgnoreCase("")&& attendee.getName().toLowerCase().contains(query.toLowerCase()))
                results.add(attendee);
        }

        return results;
    }

    @Override
    public void myProfileCreated(MyProfileResponse myProfileResponse) {

    }

    @Override
    public void myProfileError(String s) {

    }

    @Override
    public void myProfileUpdated(MyProfileResponse myProfileResponse) {

    }

    @Override
    public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {

    }

    @Override
    public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {

    }

    @Override
    public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {

    }

    @Override
    public void attendList(AttendiList attendiList) {

    }

    @Override
    public void attendSearch(final AttendiSearch attendiSearch) {

        // The reply may arrive off the main thread, so all view updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null reply is ignored, leaving the current list and count on screen.
                if(attendiSearch !=null){
                        // A fresh adapter is built for every reply rather than the old one being
                        // updated.
                        adapter2 = new SearchEventAttendeeAdapter(AttendeeTeamSearch.this, attendiSearch.getData());
                        search_results.setAdapter(adapter2);
                        // The count label shows the result size in brackets; three matches give
                        // "(3)".
                        attendeeCount=attendiSearch.getData().size();
                        sessionAttendees=  attendiSearch.getData();
                        count_tv.setText("("+attendeeCount+")");
                        showEmptyList(sessionAttendees);
                }
            }
        });

    }

    @Override
    public void attendeeById(ParticipantDetail participantDetail) {

    }

    @Override
    public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

    }

    @Override
    public void attendProfileError(String s) {

    }

    public void showEmptyList(ArrayList<AttendeeDetail> sessionAttendees) {
        // Null is treated like an empty list, so the message also shows before any search has
        // returned.
        if (sessionAttendees == null || sessionAttendees.isEmpty()) {
            emptyList.setVisibility(View.VISIBLE);
        } else {
            emptyList.setVisibility(View.GONE);
        }
    }
}
