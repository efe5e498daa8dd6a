/*
 * Shows the results of one questionnaire taken from the shared event data. With more than one
 * question it asks FeedBackHttp for submit counts and builds a list of SurveyResultModel from the
 * RADIO and CHECKBOX questions. When getCount delivers counts, it rebuilds that list with them. If
 * no counts come back, it shows a snackbar and closes after one second. With exactly one question
 * it instead opens SurveysResultsWebView on a poll_result URL and finishes. onCreate always ends
 * by setting up a bottom navigation bar with an unread-notification badge, and MainBus events
 * refresh that badge while the activity is resumed.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedBackHttp;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Adapter.SurveyResultActivityAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Callback.CountInterface;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.SurveyResultModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveyCountQuery;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public class SurveyResultActivity extends AppCompatActivity implements CountInterface {
    private String eventId;
    private ImageView back_btn;
    private String questionTitle;
    private TextView screenTitle;
    private String questionnaireId;
    private TextView empty;
    private String feedtype;
    private String activityId;
    private ArrayList<SurveyResultModel> surveyResultModels;
    /**
     * Stays false until getCount receives a non-empty record. It decides whether
     * setSurveyResultModel adds models without counts or only models with a looked-up count.
     */
    boolean dataReceiveFlag;
    private EventData eventData;
    private SurveyCountQuery surveyCountQuery;
    /**
     * Scratch value holding the count most recently returned by getSubmitCount inside the build
     * loops.
     */
    private String subCount;
    private RecyclerView surveyResultList;
    private SurveyResultActivityAdapter adapter;
    private String feedbackType = EventConstants.SURVEY;
    FeedBackHttp feedBackHttp;
    private int unReadNotificationCount = 0;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Starts at 4 and is replaced in initUI by AppController.getTabPosition() before it is used.
     */
    int myPosition = 4;
    Context selfContext;
    /**
     * This initializer is evaluated while the activity object is constructed, before onCreate
     * runs.
     */
    String popColor = TextUtils.getColor(SurveyResultActivity.this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Resolved colour ints; getColorFromPush is given a resource colour to use for each key.
     */
    int activeColor, inactiveColor, popColorN;
    LinearLayout survey_overlay;
    private String PollType;
    String baseurl,url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring exists only from API 21; an empty theme colour keeps the default
        // bar, and Color.parseColor throws if the colour is not a colour string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_survey_result);

        selfContext = SurveyResultActivity.this;

        // The toolbar background uses popColorN, while the status bar above and the navigation
        // accent in initUI use the string popColor.
        popColorN = TextUtils.getColorFromPush(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFromPush(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFromPush(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(popColorN);

        survey_overlay = (LinearLayout) findViewById(R.id.survey_overlay);
        survey_overlay.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view = getLayoutInflater().inflate(R.layout.custom_surveys_action_bar, null);
        getSupportActionBar().setCustomView(view);
        Toolbar parent = (Toolbar) view.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        back_btn = (ImageView) view.findViewById(R.id.back_btn);
        screenTitle = (TextView) view.findViewById(R.id.app_bar_title);

         /*Changes the app bar icons color*/
        back_btn.setColorFilter(inactiveColor);
        screenTitle.setTextColor(inactiveColor);

        // Typeface
        screenTitle.setTypeface(FontUtils.khulaBoldFont(SurveyResultActivity.this));

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        empty = (TextView) findViewById(R.id.empty);
        surveyResultModels = new ArrayList<>();
        dataReceiveFlag = false;
        feedBackHttp=new FeedBackHttp();
        // Each extra is copied only when present, so any absent one leaves its field null. That is
        // why feedtype, PollType and activityId are later tested for null.
        if (getIntent() != null && getIntent().getExtras().getString("eventId") != null) {
            eventId = getIntent().getExtras().getString("eventId");
        }
        if (getIntent() != null && getIntent().getExtras().getString("activityId") != null) {
            activityId = getIntent().getExtras().getString("activityId");
        }
        if (getIntent() != null && getIntent().getExtras().getString("questionnaireId") != null) {
            questionnaireId = getIntent().getExtras().getString("questionnaireId");
        }
        if (getIntent() != null && getIntent().getExtras().getString("feedtype") != null) {
            feedtype = getIntent().getExtras().getString("feedtype");
        }
        if (getIntent() != null && getIntent().getExtras().getString("pollType") != null) {
            PollType = getIntent().getExtras().getString("pollType");
        }
        if (getIntent() != null && getIntent().getExtras().getString("questionTitle") != null) {
            // questionTitle stays null when the extra is absent, and the screen title set below
            // then shows empty.
            questionTitle = getIntent().getExtras().getString("questionTitle", "");
        }

        // A poll title key is used for POLL feeds and a survey title key for SURVEY feeds; any
        // other or missing feedtype leaves the title untouched here.
        if (feedtype != null && feedtype.equalsIgnoreCase(EventConstants.POLL)) {
            TextUtils.SetTexts(EventConstants.POLL_RESULT_SCREEN_TITLE, EventConstants.POLL_RESULT_SCREEN_TITLE_VAL, screenTitle);
        } else if (feedtype != null && feedtype.equalsIgnoreCase(EventConstants.SURVEY)) {
            TextUtils.SetTexts(EventConstants.SURVEY_RESULT_SCREEN_TITLE, EventConstants.SURVEY_RESULT_SCREEN_TITLE_VAL, screenTitle);
        }

        // This runs after the branch above, so the displayed title ends up as questionTitle
        // whichever key was applied.
        screenTitle.setText(questionTitle);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Looks up the questionnaire by id in the cached event data; a null result skips the whole
        // result section, though the navigation bar is still set up below.
        EventDataQuestionnaires questionnaires = SurveysUtils.getQuestionnaire(questionnaireId, eventData);

        if (questionnaires != null) {
            ArrayList<EventDataFeedbackQuestions> question = questionnaires.getQuestions();
            // More than one question shows the list; exactly one question goes to the web result.
            // A null or empty question list takes neither branch.
            if (question != null && question.size()>1) {
                // EVENT_POLL polls request counts at event level, and every other poll type,
                // including a null one, requests them at activity level. The callback is
                // registered before SurveyCount is sent so the reply has a receiver.
                if (PollType != null && PollType.equalsIgnoreCase(EventConstants.EVENT_POLL)) {
                    surveyCountQuery = new SurveyCountQuery(eventId,activityId,questionnaireId,"EVENT");
                    feedBackHttp.setCountInterface(this);
                    feedBackHttp.SurveyCount(surveyCountQuery);
                    // This first build runs while dataReceiveFlag is still false, so every RADIO
                    // or CHECKBOX question gets a model without a count. The overlay stays visible
                    // until getCount hides it.
                    setSurveyResultModel(questionnaireId);
                }else{
                    surveyCountQuery = new SurveyCountQuery(eventId,activityId,questionnaireId,"ACTIVITY");
                    feedBackHttp.setCountInterface(this);
                    feedBackHttp.SurveyCount(surveyCountQuery);
                    setSurveyResultModel(questionnaireId);
                }

                // This local copy shadows the eventData field; it is re-read only to pass its id
                // to the feed web view.
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
                    FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
                }
                surveyResultList = (RecyclerView) findViewById(R.id.survey_result_list);
                // If no question was RADIO or CHECKBOX the list is empty, so the empty view is
                // shown and no adapter is created. getCount then has no adapter to notify.
                if (surveyResultModels == null || surveyResultModels.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    adapter = new SurveyResultActivityAdapter(SurveyResultActivity.this, surveyResultModels);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    surveyResultList.setLayoutManager(mLayoutManager);
                    surveyResultList.setItemAnimator(new DefaultItemAnimator());
                    surveyResultList.setAdapter(adapter);
                }
            }else if (question != null && !question.isEmpty()){
                // The single question's id is sent along with the questionnaire's own id and the
                // event id, taken from the shared data rather than the intent.
                ShowDirectResultScreen(eventData.getId(),activityId,questionnaires.getId(),question.get(0).getId());
            }
        }
        // The badge count has to be computed before initUI, which reads this field to decide
        // whether to draw a badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(SurveyResultActivity.this, eventData);
        initUI(bottomNavigationItems);
    }

    private Subscription busSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing in onResume pairs with unsubscribing in onPause, so events reach this screen
        // only while it is in the foreground. Observing on the main thread lets onNext touch the
        // navigation view directly.
        busSubscription = MainBus.getInstance().getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));
    }

    @Override
    protected void onPause() {
        super.onPause();
        busSubscription.unsubscribe();
    }

    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object event) {
            // Only NotificationCountEvent is handled, and its payload is not read: the count is
            // recomputed from the current event data. A zero count leaves whatever badge is
            // already showing on item 3.
            if (event instanceof NotificationCountEvent) {
                NotificationCountEvent notificationCountEvent = (NotificationCountEvent) event;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(SurveyResultActivity.this, eventData_);
                if (unReadNotificationCount != 0 && bottomNavigation != null) {
                    bottomNavigation.setNotification("" + unReadNotificationCount, 3);
                }
            }
        }
    };

    /**
     * The incoming list is replaced by AppController's items, and the field is pointed at the same
     * list. This method needs the event data and its configuration to be loaded, because it
     * dereferences them without checks.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        bottomNavigationItems = AppController.getBottmBarItems();
        this.bottomNavigationItems = bottomNavigationItems;
        bottomNavigation.addItems(bottomNavigationItems);
        // Position of the ALERTS tab among the configured tabs. A badge is drawn there only when
        // the index lies within 0 to 3.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);

        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // With no theme colour the accent falls back to a fixed colour; the inactive colour is the
        // same in both branches.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4)
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }
        // Tab clicks are delegated to TextUtils.genericNavigationClick, which receives the current
        // position and the configured tab list.
        TextUtils.genericNavigationClick(SurveyResultActivity.this, bottomNavigation, myPosition, moreList);
    }

    /**
     * Appends one model for each question whose UI control is RADIO or CHECKBOX, ignoring case;
     * every other control type is skipped. Before counts arrive, each matching question is added
     * without a count. Once counts have arrived, a question is added only if getSubmitCount finds
     * a non-empty count for it. For example, with questions q1 (RADIO) and q2 (CHECKBOX) and a
     * record holding only q1, the rebuilt list holds just q1. The method never clears the list, so
     * callers must do that.
     */
    private void setSurveyResultModel(String questionnaireId) {
        EventDataQuestionnaires questionnaires = SurveysUtils.getQuestionnaire(questionnaireId, eventData);

        if (questionnaires != null) {
            ArrayList<EventDataFeedbackQuestions> question = questionnaires.getQuestions();
            if (question != null) {
                for (EventDataFeedbackQuestions q : question) {
                    if (q != null && q.getUi().getUiControl() != null && q.getUi().getUiControl().equalsIgnoreCase("RADIO")) {
                        if (dataReceiveFlag) {
                            subCount = getSubmitCount(eventId,activityId,questionnaires.getId(),q.getId());
                            if(subCount!=null && !subCount.equalsIgnoreCase(""))
                                surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId(),subCount));
                        }else{
                            surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId()));
                        }

                    }else if(q != null && q.getUi().getUiControl() != null && q.getUi().getUiControl().equalsIgnoreCase("CHECKBOX")){
                        if (dataReceiveFlag) {
                            subCount = getSubmitCount(eventId,activityId,questionnaires.getId(),q.getId());
                            if(subCount!=null && !subCount.equalsIgnoreCase(""))
                                surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId(),subCount));
                        }else{
                            surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId()));
                        }
                    }
                }
            }
        }
    }

    /**
     * The staging flag is checked first. Otherwise the production flag chooses the dev base URL
     * for "false" and the production base URL for "true". Both flags are compared as strings,
     * ignoring case.
     */
    private void ShowDirectResultScreen(String eventId,String activtyID,String QuetionaireId,String questionId) {

        String isProduction = getResources().getString(R.string.isProduction);
        String isStaging = getResources().getString(R.string.isStaging);
        Intent i = new Intent(this, SurveysResultsWebView.class);
        if (isStaging.equalsIgnoreCase("true")) {
            baseurl = "https://"
                    + "<USERNAME>:<PASSWORD>@"
                    + "api-staging.example";
        } else {
            if (isProduction.equalsIgnoreCase("false")) {
                baseurl = "https://cms-dev.example";
            } else {
                if (isProduction.equalsIgnoreCase("true")) {
                    baseurl = "https://cms.example";
                }
            }
        }

        // A non-null activity id adds activityId and sets objectType to ACTIVITY; otherwise
        // activityId is omitted and objectType is EVENT. For example, eventId e1, no activity,
        // question q1 and questionnaire n1 give
        // "/webview/analytics/poll_result?eventId=e1&questionId=q1&questionnaireId=n1&objectType=EVENT"
        // after the base URL.
        if(activtyID!=null){
            url = baseurl+"/webview/analytics/poll_result?eventId="+eventId+"&activityId="+activtyID+"&questionId="+questionId+"&questionnaireId="+QuetionaireId+"&objectType="+"ACTIVITY";
        }else{
            url = baseurl+"/webview/analytics/poll_result?eventId="+eventId+"&questionId="+questionId+"&questionnaireId="+QuetionaireId+"&objectType="+"EVENT";
        }

        i.putExtra("url", url);
        i.putExtra("questionTitle", questionTitle);
        startActivity(i);
        // Finishing right after the launch means pressing back from the web result skips this
        // screen.
        finish();
    }

    /**
     * Applies the same RADIO/CHECKBOX and count rules as setSurveyResultModel and appends to the
     * same list, but iterates the question list without first checking it for null.
     */
    private void  setSurveyResultEventModel(String questionnaireId) {
        EventDataQuestionnaires questionnaires = SurveysUtils.getQuestionnaire(questionnaireId, eventData);

        if (questionnaires != null) {
            ArrayList<EventDataFeedbackQuestions> question = questionnaires.getQuestions();
            for (EventDataFeedbackQuestions q : question) {
                if (q != null && q.getUi().getUiControl() != null && q.getUi().getUiControl().equalsIgnoreCase("RADIO")) {
                    if (dataReceiveFlag) {
                        subCount = getSubmitCount(eventId,activityId,questionnaires.getId(),q.getId());
                        if(subCount!=null && !subCount.equalsIgnoreCase(""))
                            surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId(),subCount));
                    }else{
                        surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId()));
                    }

                }else if(q != null && q.getUi().getUiControl() != null && q.getUi().getUiControl().equalsIgnoreCase("CHECKBOX")){
                    if (dataReceiveFlag) {
                        subCount = getSubmitCount(eventId,activityId,questionnaires.getId(),q.getId());
                        if(subCount!=null && !subCount.equalsIgnoreCase(""))
                            surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId(),subCount));
                    }else{
                        surveyResultModels.add(new SurveyResultModel(q,eventId,activityId,questionnaires.getId()));
                    }
                }
            }
        }
    }

    /**
     * recordArrayGlobal is assigned in getCount before dataReceiveFlag becomes true. Because of
     * that order, getSubmitCount, which runs only while the flag is true, always finds it set.
     */
    RecordArray recordArrayGlobal;
    CountParser countParser ;

    /**
     * Scans the stored records and returns the submit count of the first record whose question id
     * matches questionid, ignoring case. Only questionid takes part in the match. An empty string
     * means no match, and the build loops treat it as a missing count and skip the question.
     */
    public String getSubmitCount(String eventId,String activityId,String questionnaireId,String questionid){
        if(recordArrayGlobal.getRecord()!=null){

            ArrayList<CountParser> record = recordArrayGlobal.getRecord();
            for(CountParser c:record){
                    if(c.getQuestion().getId().equalsIgnoreCase(questionid)){
                        return c.getSubmitCount();
                    }
            }
        }
        return "";

    }

    @Override
    public void getCount(RecordArray record) {
        // Only a non-empty record is kept. The list is cleared before rebuilding because
        // setSurveyResultModel appends; without the clear, each question would appear twice. The
        // view updates are posted with runOnUiThread so this callback can be invoked from a non-UI
        // thread.
        if(record!=null && record.getRecord()!=null && !record.getRecord().isEmpty()) {
            recordArrayGlobal = record;
            dataReceiveFlag = true;
            surveyResultModels.clear();
            setSurveyResultModel(questionnaireId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is null when the first build produced no models, which leaves
                    // the empty view in place.
                    if (SurveyResultActivity.this.adapter != null) {
                        SurveyResultActivity.this.adapter.notifyDataSetChanged();
                    }
                    SurveyResultActivity.this.survey_overlay.setVisibility(View.GONE);
                }
            });
        }else{
            // With no usable record the overlay is never hidden. The snackbar shows first, and the
            // screen closes 1000 ms later through a Handler created on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SurveyResultActivity.this,popColor,"Results not found!");
                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SurveyResultActivity.this.finish();
                        }
                    }, 1000l);
                }
            });
        }
    }
}
