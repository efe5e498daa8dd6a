/*
 * Lets the user search the current event's attendees by name. Each edit of the search box, and the
 * keyboard's search action, sends the text with AppController.eventId to the networking manager's
 * getAttendiSearch, but only when both are non-empty. The activity registers itself as that
 * manager's IAttendiProfileListener. Of the listener methods, only attendSearch has a body: on the
 * UI thread it rebinds the result list, the count label and the empty label. onCreate also looks
 * up the session named by the "sessionId" extra in the shared event data and keeps that session's
 * participants in a field, which searchAttendee filters locally.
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
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter.SearchAttendeeAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter.SearchEventAttendeeAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.utils.AttendeesUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;
import java.util.List;

public class AttendeeEventLevelSearch extends AppCompatActivity implements IAttendiProfileListener {


    //Variable Declaration
    private EventData eventData;
    /**
     * Participants of the session named by the "sessionId" extra. The field stays null unless
     * onCreate finds the session and its attendee data is non-empty.
     */
    private ArrayList<ParticipantDetail> sessionParticipantDetailArrayList;
    private List<ParticipantDetail> sessionParticipantDetails;
    private EditText searchKeyword;
    private ListView search_results;
    private SearchAttendeeAdapter adapter;
    private SearchEventAttendeeAdapter adapter2;
    String searchedText;
    private ArrayList<String> results;
    private TextView cancel;
    private TextView emptyList;
    private EventDataActivities session;
    private String sessionId = "";
    private AttendiSearch searchedArrayList;
    private TextView count_tv;
    private int attendeeCount = 0;
    /**
     * name, eventId, type, count and pageNumber hold the request arguments, and both search
     * listeners overwrite them before each call.
     */
    String name = "";
    String eventId = "";
    int count = 0 ;
    String type ="";
    String pageNumber ="";
    ProgressDialog dialog;
    /**
     * The attendee list currently held. It is set from the return value of the search call and
     * again by attendSearch, and showEmptyList reads it to choose whether the empty label shows.
     */
    private ArrayList<AttendeeDetail> eventAttendees;
    private ArrayList<AttendeeDetail> eventAttendees2;

    /**
     * Assigned in onCreate, once the activity's context is available.
     */
    String popColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because the status-bar block below depends on it.
        popColor = TextUtils.getColor(AttendeeEventLevelSearch.this, EventConstants.THEME_POPUP_COLOR);
        //set status bar colour
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            // Color.parseColor throws IllegalArgumentException if popColor is not a parsable
            // colour string, so an empty one is skipped.
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_attendee_search);

        //Get Intent Extra Data
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so sessionId can become null
            // despite its "" default.
            sessionId = getIntent().getStringExtra("sessionId");
        }

        //Get Event Details
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            // eventData, session and the participant list are only set, and the feed web view only
            // started, when the event has at least one activity. Otherwise they stay null.
            if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null && !DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities().isEmpty()) {
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();


                //Get Session Object
                session = AttendeesUtils.getSessionObjectById(this, sessionId, eventData);

                //Populate Session Participant Details
                if (session != null) {
                    //Set Session Participant Details
                    if (session.getSessionAttendees() != null) {
                        // An empty data list is treated like a missing one, so the participant
                        // field stays null in that case.
                        if ((session.getSessionAttendees().getData() != null) && (!session.getSessionAttendees().getData().isEmpty())) {
                            sessionParticipantDetailArrayList = session.getSessionAttendees().getData();
                        }
                    }
                }

                if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
                    FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
                }

            }
        }
        // Registered before the text listeners are attached, so that search responses come back to
        // this screen through attendSearch.
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(this);

        // Not cancelable, so the back key cannot dismiss it while it is shown.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading !");
        dialog.setCancelable(false);

        //Initializing UI Views
        emptyList = (TextView) findViewById(R.id.empty_list);
        count_tv = (TextView) findViewById(R.id.count_tv);
        searchKeyword = (EditText) findViewById(R.id.search);
        search_results = (ListView) findViewById(R.id.search_results);

        sessionParticipantDetails = new ArrayList<>();
        searchedArrayList = new AttendiSearch();
        cancel = (TextView) findViewById(R.id.cancel);
        results = new ArrayList<String>();
        // Starts visible because no search has run yet; its hint text is set next.
        emptyList.setVisibility(View.VISIBLE);


        TextUtils.SetTexts(EventConstants.ATENDEE_SEARCH_HINT, EventConstants.ATENDEE_SEARCH_HINT_VAL, emptyList);

        cancel.setTextColor(TextUtils.getColorFrom(AttendeeEventLevelSearch.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));


        //OnEditor Action Listener
        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it, and false
                // leaves every other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchedText = searchKeyword.getText().toString();
                    try {

                        name = searchKeyword.getText().toString();
                        eventId = AppController.eventId;
                        type = "event";
                        // The same count of 1000 is sent on every request. pageNumber is not reset
                        // here, unlike in afterTextChanged.
                        count = 1000;

                        // Skipped when the event id or the text is empty, and eventAttendees then
                        // keeps its last value.
                        if (eventId != null && !eventId.equalsIgnoreCase("") && name != null && !name.equalsIgnoreCase("")) {
                            eventAttendees = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiSearch( name,eventId,type,count,pageNumber).getData();
                        }


                    } catch (Exception e) {
                        // Any exception from the call is printed and swallowed, so eventAttendees
                        // keeps its previous list.
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });


        //TextChange Listener
        searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both pre-edit callbacks refresh the empty label from the list held before this
                // edit's search runs.
                showEmptyList(eventAttendees);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showEmptyList(eventAttendees);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per edit, so every keystroke with non-empty text can issue a request.
                try {

                    name = s.toString();
                    eventId = AppController.eventId;
                    type = "event";
                    count = 1000;
                    pageNumber = "";

                    if (eventId != null && !eventId.equalsIgnoreCase("") && name != null && !name.equalsIgnoreCase("")) {
                        eventAttendees = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiSearch( name,eventId,type,count,pageNumber).getData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called even when no search ran. For example, after the box is cleared the label
                // still reflects the previous results.
                showEmptyList(eventAttendees);
            }
        });



        //onCancel button click
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and above, finishAfterTransition plays the reverse content transition
                // before closing; older versions simply finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });



        //On Item Click Listener
        search_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    public void setSessionParticipantDetails() {

    }


    /**
     * Case-insensitive substring match over the session participants, keeping their order. For
     * example, the query "AN" matches "Dana" and "Anil" but not "Bob". Null entries and null or
     * empty names are skipped.
     */
    private ArrayList<ParticipantDetail> searchAttendee(String query) {
        ArrayList<ParticipantDetail> results = new ArrayList<>();
        for (ParticipantDetail user : sessionParticipantDetailArrayList) {
            if ((user != null)) {

                //Checking for name
                if ((user.getName() != null) && (!user.getName().equalsIgnoreCase(""))) {
                    if (user.getName().toLowerCase().contains(query.toLowerCase())) {
                        results.add(user);
                    }
                }
            }
        }
        return results;
    }

    /**
     * This and the other empty listener methods mean this screen ignores every profile callback
     * except attendSearch.
     */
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
        // The callback can arrive off the main thread, and views may only be changed on the UI
        // thread, so the updates are posted there.
        AttendeeEventLevelSearch.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null response or a null data list leaves the list, the count and the label
                // unchanged.
                if (attendiSearch != null && attendiSearch.getData() != null) {

                    adapter2 = new SearchEventAttendeeAdapter(AttendeeEventLevelSearch.this, attendiSearch.getData());
                    search_results.setAdapter(adapter2);
                    // Both attendiSearch and its data list are null-checked above.
                    attendeeCount = attendiSearch.getData().size();
                    eventAttendees = attendiSearch.getData();
                    // The count is wrapped in parentheses, so 12 results show as "(12)".
                    count_tv.setText("(" + attendeeCount + ")");

                    showEmptyList(eventAttendees);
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

    /**
     * Shows the label when the list is null or empty and hides it otherwise. For example, an empty
     * list makes it visible, and a list of one item hides it. The parameter shadows the field, so
     * callers pass the list explicitly.
     */
    public void showEmptyList(ArrayList<AttendeeDetail> eventAttendees) {
        if (eventAttendees == null || eventAttendees.isEmpty()) {
            emptyList.setVisibility(View.VISIBLE);
        } else {
            emptyList.setVisibility(View.GONE);
        }
    }
}
