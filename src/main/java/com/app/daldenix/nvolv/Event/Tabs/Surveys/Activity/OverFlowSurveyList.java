/*
 * Shows the polls or surveys for an event or a session, sorted into a "new" group and a
 * "completed" group, inside a themed toolbar and bottom navigation bar. onCreate reads the intent
 * extras, picks the title and empty-list text, computes the unread alert count and then builds the
 * bottom bar through initUI. onResume rebuilds the rows every time: when eventLevel is "true" it
 * takes event-level questionnaires plus those of the user's sessions, otherwise the questions and
 * session held by AppController. The two builder methods append to the shared
 * surveyOverFlowModelses list and use the isNewTagSet and isCompletedTagSet flags, so each group
 * gets at most one header row per rebuild. The rows are then reordered new-first and handed to a
 * fresh adapter.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Adapter.OverflowSurveyListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.SurveyOverFlowModels;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class OverFlowSurveyList extends AppCompatActivity {

    private TextView screenTitle,empty;
    private ImageView back_btn;
    private AHBottomNavigation bottomNavigation;
    Context selfContext;
    private OverflowSurveyListAdapter overflowSurveyListAdapter;
    private int popColor, activeColor, inactiveColor;
    /**
     * Compared case-insensitively against POLL and SURVEY; any other value leaves the title unset
     * and the list empty, because no builder branch matches.
     */
    private String feedbackType=EventConstants.SURVEY;
    private String sessionName="";
    /**
     * Only the text "true", in any case, selects the event-wide list in onResume.
     */
    private String eventLevel="";
    /**
     * A non-empty value from the intent overrides the configured screen title.
     */
    private String headerTitle="";
    /**
     * Configured empty-list text; emptyStringDefault is shown instead when this is null or empty.
     */
    private String emptyString="";
    private String emptyStringDefault="";
    private RecyclerView surveyOverflowItemsList;
    /**
     * Each flag turns true once its group's header row has been added, so later items skip the
     * header; onResume resets both before rebuilding.
     */
    private boolean isNewTagSet= false;
    private boolean isCompletedTagSet= false;
    /**
     * Set in onResume when the user has no favourite or checked-in sessions; in that mode the poll
     * builder puts expired unanswered polls into the completed group instead of skipping them.
     */
    private boolean isToOnlyShowCompletedList= false;
    /**
     * Shown as a badge on the ALERTS tab by initUI.
     */
    private int unReadNotificationCount=0;
    private ArrayList<SurveyOverFlowModels> surveyOverFlowModelses;
    private EventData eventData;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Tab to preselect; initUI replaces the default 4 with AppController's stored position.
     */
    int myPosition = 4;

    /**
     * Fills the bottom bar with AppController's shared items, tints it, preselects the current
     * tab, badges the alerts tab and delegates tab clicks to TextUtils. It reads back_btn,
     * feedbackType and unReadNotificationCount, so it must run after onCreate has set them, which
     * is why onCreate calls it last.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // The event's configured tabs, searched by name to find where the POLLS, SURVEYS and
        // ALERTS tabs sit.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        /*set force tag TitlesDisplay */
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);

        int pos=0;

        /**
         * Show the back button only when this tab sits outside the first four bottom bar tabs.
         */
        if(feedbackType.equalsIgnoreCase(EventConstants.POLL)){
            pos= TextUtils.getIndexByTabname("POLLS", moreList);
        }else if(feedbackType.equalsIgnoreCase(EventConstants.SURVEY)){
            pos=TextUtils.getIndexByTabname("SURVEYS", moreList);
        }

        // Example: SURVEYS at index 2 hides the back button, while index 5 shows it. A negative
        // index, meaning the tab was not found, leaves the layout's visibility unchanged.
        if(pos >=0 && pos < 4)
            back_btn.setVisibility(View.GONE);
        else if(pos > 0 && pos >= 4)
            back_btn.setVisibility(View.VISIBLE);


        // Index of the ALERTS tab, used only for the unread badge below.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);

        /* Get tab position from the app controller*/
        myPosition = AppController.getTabPosition();
        // popColor falls back to a resource colour in onCreate; if the result is still zero, a
        // fixed accent colour is used instead.
        if(popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }else{
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        /* preselect the current tab*/
        bottomNavigation.setCurrentItem(myPosition);

        // The badge is set only for a non-zero count and only when ALERTS is one of the first four
        // tabs.
        if(unReadNotificationCount !=0 && postion >=0 && postion <4)
            bottomNavigation.setNotification(unReadNotificationCount+"", postion);

        TextUtils.genericNavigationClick(OverFlowSurveyList.this,bottomNavigation,myPosition,moreList);
    }

    /**
     * Field initializer runs while the activity is being constructed, before onCreate, with the
     * activity as context; onCreate uses it for the status bar.
     */
    String popColorn = com.app.daldenix.nvolv.Event.Utils.TextUtils.getColor(OverFlowSurveyList.this, EventConstants.THEME_POPUP_COLOR);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 or later; the string check skips it when no theme
        // colour is stored, and Color.parseColor throws IllegalArgumentException on text it cannot
        // parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColorn));
        }
        setContentView(R.layout.activity_survey_list);
        selfContext = this;
        // Each theme colour is looked up by key, with the given resource colour as the default
        // when the key is missing.
        popColor = com.app.daldenix.nvolv.Event.Utils.TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = com.app.daldenix.nvolv.Event.Utils.TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = com.app.daldenix.nvolv.Event.Utils.TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColor);
        setSupportActionBar(toolbar);
        // Home, icon and title are turned off so the inflated custom view is the only action bar
        // content.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_surveys_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        Toolbar parent = (Toolbar) customView.getParent();
        // Clearing the toolbar's content insets lets the custom view run edge to edge.
        parent.setContentInsetsAbsolute(0, 0);

        back_btn = (ImageView) customView.findViewById(R.id.back_btn);
        back_btn.setColorFilter(inactiveColor);
        screenTitle = (TextView) customView.findViewById(R.id.app_bar_title);
        screenTitle.setTextColor(inactiveColor);
        screenTitle.setTypeface(FontUtils.khulaBoldFont(this));

        // An extra replaces its field's default only when it is present and non-null.
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().getString("feedbackType") != null){
                feedbackType = getIntent().getExtras().getString("feedbackType");
            }
            if(getIntent().getExtras().getString("sessionName") != null){
                sessionName = getIntent().getExtras().getString("sessionName");
            }
            if(getIntent().getExtras().getString("eventLevel") != null){
                eventLevel = getIntent().getExtras().getString("eventLevel");
            }
            if(getIntent().getExtras().getString("headerTitle") != null){
                headerTitle = getIntent().getExtras().getString("headerTitle");
            }
        }
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Title order: headerTitle if non-empty, else the configured event string, else the
        // built-in constant. For example, an empty headerTitle and no configured string give
        // ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE_VAL.
        if(feedbackType.equalsIgnoreCase(EventConstants.POLL)){
           String screenheader= TextUtils.getEventStringsFromKey(EventConstants.ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE);
            if(!headerTitle.equalsIgnoreCase("")){
                screenheader=headerTitle;
            }else{
                if(screenheader ==null || screenheader.equalsIgnoreCase(""))
                    screenheader=EventConstants.ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE_VAL;
            }
            screenTitle.setText(screenheader);

            // Logs a screen-open event tagged POLLS with the event and organizer ids.
            AnalyticsUtils.ScreenOpenAnalytics( getApplicationContext(),"POLLS",eventData.getId(),eventData.getOrganizerId());
            emptyString=TextUtils.getEventStringsFromKey(EventConstants.POLLS_LIST_EMPTY);
               emptyStringDefault=EventConstants.POLLS_LIST_EMPTY_VAL;
        }else if(feedbackType.equalsIgnoreCase(EventConstants.SURVEY)){
            String screenheader= TextUtils.getEventStringsFromKey(EventConstants.ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE);
            if(!headerTitle.equalsIgnoreCase("")){
                screenheader=headerTitle;
            }else{
                if(screenheader ==null || screenheader.equalsIgnoreCase(""))
                    screenheader=EventConstants.ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE_VAL;
            }
            screenTitle.setText(screenheader);
            AnalyticsUtils.ScreenOpenAnalytics( getApplicationContext(),"SURVEYS",eventData.getId(),eventData.getOrganizerId());
            emptyString=TextUtils.getEventStringsFromKey(EventConstants.SURVEYS_LIST_EMPTY);
            emptyStringDefault=EventConstants.SURVEYS_LIST_EMPTY_VAL;
        }

        empty=(TextView) findViewById(R.id.empty);
        empty.setTypeface(FontUtils.khulaSemiBoldFont(this));

        // Created once here; onResume clears and refills it, and the sort step may replace it with
        // a new list.
        surveyOverFlowModelses = new ArrayList<SurveyOverFlowModels>();
        // Starts the feed web view for this event only when the base tab activity is currently
        // set.
        if(FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Computed before initUI because initUI reads it for the alerts badge.
        unReadNotificationCount= NotificationsUtils.getUnreadNotificationCount(this,eventData);
        initUI(bottomNavigationItems);
    }

    @Override
    protected void onResume() {
        // Rows are rebuilt on every resume, so answers given on another screen show up when the
        // user returns.
        super.onResume();

        if(eventLevel != null && eventLevel.equalsIgnoreCase("true")){
            // Favourite or checked-in sessions. If there are none, sessions with completed items
            // are used and completed-only mode is switched on. Otherwise completed sessions move
            // to the end: [A, B, C] with completed [B] becomes [A, C, B], and completed sessions
            // not in the list are appended.
            ArrayList<EventDataActivities> sessions = ScheduleDetailUtils.getFavORCheckedInSessions(this, eventData);
            if(sessions != null && sessions.isEmpty()){
                sessions = ScheduleDetailUtils.getCompletedSurveys(this, eventData, feedbackType);
                isToOnlyShowCompletedList = true;
            }else if(sessions != null && !sessions.isEmpty()){
                ArrayList<EventDataActivities> completedSessions = ScheduleDetailUtils.getCompletedSurveys(this, eventData, feedbackType);
                sessions.removeAll(completedSessions);
                sessions.addAll(completedSessions);
            }

            // The list and both header flags are reset, so each group gets its header again in
            // this rebuild.
            surveyOverFlowModelses.clear();
            isNewTagSet=false;
            isCompletedTagSet=false;
            // Event-level questionnaires are sorted and added before any session's questions, so
            // within each group they come first.
            ArrayList<EventDataQuestionnaires> EventQuestions = SurveysUtils.getQuestionairesFromEvent(this, eventData, feedbackType);
            SurveysUtils.SortlistPolls(EventQuestions);
            if (EventQuestions != null && !EventQuestions.isEmpty())
                setEventLevelSurveyOverFlowModel(EventQuestions);

            for (int i = 0; i < sessions.size(); i++) {
                ArrayList<EventDataQuestionnaires> questions = SurveysUtils.getQuestionairesFromSession(this, eventData, sessions.get(i), feedbackType);
                if (questions != null && !questions.isEmpty())
                    setSurveyOverFlowModel(questions, sessions.get(i));
            }
            // Reorders the rows so the whole new group precedes the whole completed group.
            surveyOverFlowModelses = sortSurveyOverFlowModelList(surveyOverFlowModelses);
            // On the first resume this finds the RecyclerView and either attaches an adapter or
            // shows the empty text. If the list was empty, the adapter stays null and the next
            // resume tries again.
            if(overflowSurveyListAdapter == null) {
               surveyOverflowItemsList = (RecyclerView) findViewById(R.id.survey_list);
                if (surveyOverFlowModelses != null && !surveyOverFlowModelses.isEmpty()) {
                    overflowSurveyListAdapter = new OverflowSurveyListAdapter(this, surveyOverFlowModelses, sessionName);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    surveyOverflowItemsList.setLayoutManager(mLayoutManager);
                    surveyOverflowItemsList.setItemAnimator(new DefaultItemAnimator());
                    surveyOverflowItemsList.setAdapter(overflowSurveyListAdapter);
                }else{
                    empty.setVisibility(View.VISIBLE);

                    // Falls back to the built-in text when the configured empty text is null or
                    // empty.
                    if(emptyString !=null && !emptyString.equalsIgnoreCase(""))
                        empty.setText(emptyString);
                    else empty.setText(emptyStringDefault);
                }
            }

            else if(overflowSurveyListAdapter != null){
              // On later resumes a new adapter replaces the old one, instead of notifying it, so
              // the rebuilt list is shown.
              overflowSurveyListAdapter = new OverflowSurveyListAdapter(this, surveyOverFlowModelses, sessionName);
                surveyOverflowItemsList.setAdapter(overflowSurveyListAdapter);
            }

        }else{
            // Session-level view: only the questions and session stored in AppController are
            // listed.
            surveyOverFlowModelses.clear();
            isNewTagSet=false;
            isCompletedTagSet=false;
            setSurveyOverFlowModel(AppController.getSessionQuestionsList(), AppController.getCurrentSessionName());
            surveyOverFlowModelses = sortSurveyOverFlowModelList(surveyOverFlowModelses);
            if (overflowSurveyListAdapter == null) {
               surveyOverflowItemsList = (RecyclerView) findViewById(R.id.survey_list);
                if (surveyOverFlowModelses != null && !surveyOverFlowModelses.isEmpty()) {
                    overflowSurveyListAdapter = new OverflowSurveyListAdapter(this, surveyOverFlowModelses, sessionName);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                   surveyOverflowItemsList.setLayoutManager(mLayoutManager);
                   surveyOverflowItemsList.setItemAnimator(new DefaultItemAnimator());
                  surveyOverflowItemsList.setAdapter(overflowSurveyListAdapter);
                }else {
                    empty.setVisibility(View.VISIBLE);

                    if(emptyString !=null && !emptyString.equalsIgnoreCase(""))
                        empty.setText(emptyString);
                    else empty.setText(emptyStringDefault);
                }

            }else if(overflowSurveyListAdapter != null){
                overflowSurveyListAdapter = new OverflowSurveyListAdapter(this, surveyOverFlowModelses, sessionName);
                surveyOverflowItemsList.setAdapter(overflowSurveyListAdapter);
            }
        }
    }

    /**
     * Appends one row per questionnaire of a session to the new or completed group. Before a
     * group's first item it adds a header row with a null questionnaire and the second flag true;
     * the third and fourth flags mark new and completed rows. The status comes from the session
     * alone, so every questionnaire in one call shares it.
     */
    private void setSurveyOverFlowModel(ArrayList<EventDataQuestionnaires> questionnaires, EventDataActivities session){
        if(feedbackType.equalsIgnoreCase(EventConstants.POLL)){
            for(EventDataQuestionnaires question :questionnaires){
                    String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(this,session);
                    // A poll is new only when it is unanswered, its session status is INPROGRESS
                    // and completed-only mode is off.
                    if(!ScheduleDetailUtils.isPollCompleted(this, eventData, question.getId(), session.getId())
                            && status!=null && status.equalsIgnoreCase("INPROGRESS")  && !isToOnlyShowCompletedList) {
                        if(isNewTagSet) surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, true, false,feedbackType,session));
                        else{
                                   surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true,true,false,feedbackType, session));
                                   surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false,true,false,feedbackType, session));
                                   isNewTagSet = true;
                               }
                    }else if(ScheduleDetailUtils.isPollCompleted(this, eventData, question.getId(), session.getId())
                            || (!ScheduleDetailUtils.isPollCompleted(this, eventData, question.getId(), session.getId())
                            && status!=null && status.equalsIgnoreCase("TIMEAGO") && isToOnlyShowCompletedList))
                            {
                        if(isCompletedTagSet) surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false,false,true,feedbackType, session));
                        else{
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true,false,true,feedbackType, session));
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false,false,true,feedbackType, session));
                            isCompletedTagSet = true;
                        }

                    }
            }
        }else if(feedbackType.equalsIgnoreCase(EventConstants.SURVEY)){
            for(EventDataQuestionnaires question :questionnaires){
                    String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(this,session);
                    // For surveys, an unanswered survey with status TIMEAGO or INPROGRESS goes
                    // into the new group.
                    if(!ScheduleDetailUtils.isSurveyCompleted(this, eventData, question.getId(), session.getId()) && !isToOnlyShowCompletedList
                            && status !=null && (status.equalsIgnoreCase("TIMEAGO") || status.equalsIgnoreCase("INPROGRESS"))){

                        if(isNewTagSet) surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, true, false,feedbackType,session));
                        else{
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true,true,false,feedbackType, session));
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false,true,false,feedbackType, session));
                            isNewTagSet = true;
                        }
                    }else if(!ScheduleDetailUtils.isSurveyCompleted(this, eventData, question.getId(), session.getId())
                            && status !=null && (status.equalsIgnoreCase("TIMEAGO") || status.equalsIgnoreCase("INPROGRESS"))){

                        if(isNewTagSet) surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, true, false,feedbackType,session));
                        else{
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true,true,false,feedbackType, session));
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false,true,false,feedbackType, session));
                            isNewTagSet = true;
                        }
                    }
                    else if((status !=null && (status.equalsIgnoreCase("TIMEAGO") || status.equalsIgnoreCase("INPROGRESS")))) {
                        if (isCompletedTagSet) surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, false, true, feedbackType, session));
                        else {
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true, false, true, feedbackType, session));
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, false, true, feedbackType, session));
                            isCompletedTagSet = true;
                        }
                    }
                }
        }
    }


    /**
     * Builds rows for event-level questionnaires, which have no session, and handles polls only;
     * for surveys it adds nothing. Status comes from each poll's own start and end dates.
     */
    private void setEventLevelSurveyOverFlowModel(ArrayList<EventDataQuestionnaires> questionnaires){
        if(feedbackType.equalsIgnoreCase(EventConstants.POLL)){
            for(EventDataQuestionnaires question :questionnaires){
                    String status= IntelligentScheduler.intelligentSchedulerForEventPolls(this, question.getStartDate(),question.getEndDate());
                    // Example: an unanswered poll with status INPROGRESS is new. An answered poll,
                    // or one whose status is TIMEAGO whether answered or not, is completed. Other
                    // statuses add no row.
                    if (!ScheduleDetailUtils.isEventPollCompleted(this, eventData.getId(), question.getId()) && status!=null && status.equalsIgnoreCase("INPROGRESS")) {
                        if (isNewTagSet)
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, true, false, feedbackType, null));
                        else {
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true, true, false, feedbackType, null));
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, true, false, feedbackType, null));
                            isNewTagSet = true;
                        }
                    } else if(ScheduleDetailUtils.isEventPollCompleted(this, eventData.getId(), question.getId())  || (status!=null && status.equalsIgnoreCase("TIMEAGO"))){
                        if (isCompletedTagSet)
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, false, true, feedbackType, null));
                        else {
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(null, true, false, true, feedbackType, null));
                            surveyOverFlowModelses.add(new SurveyOverFlowModels(question, false, false, true, feedbackType, null));
                            isCompletedTagSet = true;
                        }

                    }
            }
        }
    }


    /**
     * Stable partition: all rows flagged new in their original order, then all rows flagged
     * completed. Headers carry their group's flag, so they move with it; for example [CH, C1, NH,
     * N1] becomes [NH, N1, CH, C1].
     */
    private ArrayList<SurveyOverFlowModels> sortSurveyOverFlowModelList(ArrayList<SurveyOverFlowModels> surveyOverFlowModelses){
        ArrayList<SurveyOverFlowModels> surveyOverFlowModelsese = new ArrayList<>();

        for(int i=0;i<surveyOverFlowModelses.size();i++){
            if(surveyOverFlowModelses.get(i).isNew())
                surveyOverFlowModelsese.add(surveyOverFlowModelses.get(i));
        }

        for(int i=0;i<surveyOverFlowModelses.size();i++){
            if(surveyOverFlowModelses.get(i).isCompleted())
                surveyOverFlowModelsese.add(surveyOverFlowModelses.get(i));
        }

        // If no row carries either flag, the input list is returned as is, including when it is
        // empty.
        if(surveyOverFlowModelsese == null || surveyOverFlowModelsese.isEmpty())
            surveyOverFlowModelsese = surveyOverFlowModelses;

        return surveyOverFlowModelsese;
    }

    /**
     * Returns true if any favourite activity for the given date has the given id, using a linear
     * search that stops at the first match.
     */
    public boolean isFav(String id, String date){
        boolean flag = false;
        ArrayList<EventDataActivities> eventDataActivities = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(date, null);
        for(EventDataActivities eda : eventDataActivities){
            if(eda.getId().equals(id)){
                flag = true;
                break;
            }
        }
        return flag;
    }

}
