/*
 * Shows one survey, poll or feedback questionnaire as swipeable pages, one question per page,
 * collects the answers and submits them. onCreate reads the launch extras and themes the bars. It
 * may close at once for ended sessions or completed polls, and for event polls it may replace the
 * questions with a status screen through EventPollUI. setViewPagerOfActivityFeedBack builds each
 * page with one of the set...Layout methods, chosen by the question's UI control type, and each
 * page's listeners write into the shared feedBackSubmissionAnswerses list and show the Snackbar.
 * Tapping the Snackbar moves to the next page or, on the last page, sends the submission and shows
 * the thank-you screen, whose tap closes the activity or opens the poll results.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.Attendee;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.CustomViews.v2.CustomViewPager;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.FeedbackListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmission;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmissionAnswers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedBackHttp;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedbackUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.CheckBoxModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.RadioButtonModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.SmilieButtonModels;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;
import com.daldenix.model.eventdata.EventDataFeedbackQuestionMultilingual;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * All page state lives in fields because the anonymous listeners created in the layout methods
 * read and write it long after those methods return: the answer list, the per-page option models,
 * the launch extras and the Snackbar are shared for the activity's whole life.
 */
public class SurveyActivity extends AppCompatActivity
{
    /**
     * Built only when the last page is submitted, from the signed-in profile's id and email, and
     * attached to the submission before it is sent.
     */
    private Attendee attendee;
    /**
     * Header colours pushed by the theme, each falling back to white; the back arrow and the title
     * are tinted with inactiveColor.
     */
    int activeColor ;
    int inactiveColor ;
    Context selfContext;
    /**
     * The questionnaire record for questionId, passed to FeedbackUtils when the submission object
     * is initialised.
     */
    private EventDataQuestionnaires activityFeedback;
    private RelativeLayout survey_root;
    /**
     * Option models per page, keyed by pager position + 1 as a string. Each list holds one model
     * per answer option, in sorted option order, with its selected flag.
     */
    private HashMap<String, ArrayList<CheckBoxModel>> checkBoxModels;
    private HashMap<String, ArrayList<RadioButtonModel>> radioButtonModels;
    private HashMap<String, ArrayList<SmilieButtonModels>> smilieButtonModels;
    /**
     * Launch extras. Each starts as an empty string, but Bundle.getString returns null for a
     * missing key, so once extras exist any of these can become null if its key was not sent.
     */
    private String questionId = "";
    private String sessionId = "";
    private String sessionName = "";
    private String feedbackType = "";
    private String pollType = "";
    /**
     * Visibility of an event poll, compared with "Public" and "Private". EventPollUI calls
     * equalsIgnoreCase on it without a null check, so event polls need this extra.
     */
    private String EventpollType = "";
    private String AlertMessage = "";
    /**
     * For event polls, onCreate replaces this with the scheduler result, which EventPollUI
     * compares with "INPROGRESS" and "TIMEAGO".
     */
    private String Status = "";
    /**
     * "yes" or "no"; for event polls it comes from the local completion record rather than from
     * the extra.
     */
    private String isAttempt = "";
    private String questionTitle = "";
    /**
     * On the completion screen, textView1 holds the thank-you or status message and textView2 the
     * "view results" or "return" link, whose visibility decides what a tap on that screen does.
     */
    private TextView textView1,textView2;
    /**
     * inner_container holds the question pager and survey_complete the completion screen; the code
     * always shows one and hides the other as a pair.
     */
    private RelativeLayout inner_container;
    private LinearLayout survey_complete;
    private ImageView back_btn;
    private TextView screenTitle,session_name;
    private CustomViewPager viewPager;
    /**
     * Holds the built pages in order. Its count at any moment is the number of pages added so far,
     * which the layout methods use to key their option models.
     */
    private FeedbackListViewAdapter feedbackListViewAdapter;
    /**
     * Questions in pager order. Page labels, tag lookups and FeedbackUtils.getQuestionObject all
     * search this list.
     */
    private ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestionses;
    private String eventId = "";
    private EventData eventData;
    /**
     * Created in onCreate only when the question list is non-empty. Its answers are set from
     * feedBackSubmissionAnswerses just before it is sent.
     */
    private FeedBackSubmission feedBackSubmission;
    /**
     * One entry per question, shared by every page listener. Each listener finds its question's
     * entry with FeedbackUtils.isAnswerAlreadyExist, treats -1 as none, and replaces or adds the
     * entry.
     */
    private ArrayList<FeedBackSubmissionAnswers> feedBackSubmissionAnswerses = new ArrayList<>();
    /**
     * Acts as the next and submit button. It is shown when a page gets an answer and dismissed
     * when the page changes.
     */
    private Snackbar snack;
    private boolean is_smilie_one_outline_green = false;
    private boolean is_smilie_two_outline_green = false;
    private boolean is_smilie_three_outline_green = false;
    private boolean is_smilie_four_outline_green = false;
    private String clickedSmilie = "";
    /**
     * Stays true when no sessionId is given, so those questionnaires are never closed by the
     * liveness check in onCreate.
     */
    private boolean isALiveSession = true;
    private AHBottomNavigation bottomNavigation;
    /**
     * Current tab index taken from AppController in initUI and used both to select the tab and to
     * route clicks.
     */
    int myPosition;
    /**
     * Theme popup colour as an int with a resource fallback, so it can always be applied, unlike
     * the raw popColor string, which may be null or empty.
     */
    int popColorN;
    /**
     * Read once when the activity object is constructed, before onCreate runs. Every later check
     * treats a null or empty value as "no theme colour"; the check marks use popColorN instead.
     */
    String popColor = TextUtils.getColorPush(this,EventConstants.THEME_POPUP_COLOR);
    /**
     * Badge count for the alerts tab; initUI draws the badge only when this is non-zero.
     */
    private int unReadNotificationCount = 0;
    /**
     * Replaced in initUI by AppController's shared list before the items are added to the bar.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check. Color.parseColor
        // throws IllegalArgumentException for text it cannot parse, so a non-empty popColor must
        // be a colour string it accepts.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }
        // Must come before any findViewById below, which would otherwise find nothing.
        setContentView(R.layout.activity_survey2);

        selfContext = this;
        // The resolved colours are read after setContentView, using this activity as the context.
        popColorN = TextUtils.getColorFromPush(selfContext,EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFromPush(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFromPush(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The int colour is applied first and then replaced by the raw theme string when one is
        // set, so the resource fallback colour shows only when no colour is pushed.
        toolbar.setBackgroundColor(popColorN);
        if(popColor != null && !popColor.equalsIgnoreCase(""))
        {
            toolbar.setBackgroundColor(Color.parseColor(popColor));
        }
        // The default home icon and title are hidden so that only the custom bar view inflated
        // next is drawn.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_surveys_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        back_btn = (ImageView) customView.findViewById(R.id.back_btn);
        back_btn.setColorFilter(inactiveColor);
        screenTitle = (TextView) customView.findViewById(R.id.app_bar_title);
        screenTitle.setTextColor(inactiveColor);
        screenTitle.setTypeface(FontUtils.khulaSemiBoldFont(this));

        session_name = (TextView) findViewById(R.id.session_name);
        session_name.setTypeface(FontUtils.khulaRegularFont(this));
        // The back arrow simply closes this screen; unsent answers are not kept.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the pages are built, because setRadioButtonLayout and setCheckBoxLayout
        // put models into these maps.
        checkBoxModels = new HashMap<>();
        radioButtonModels = new HashMap<>();
        smilieButtonModels = new HashMap<>();

        // The completion screen's two texts are found inside it, so they are the ones toggled by
        // EventPollUI and the submit handler.
        survey_complete = (LinearLayout) findViewById(R.id.survey_complete);
        textView1 = (TextView) survey_complete.findViewById(R.id.text_1);
        textView2 = (TextView) survey_complete.findViewById(R.id.text_2);
        textView1.setTypeface(FontUtils.khulaRegularFont(this));
        textView2.setTypeface(FontUtils.khulaRegularFont(this));
        inner_container = (RelativeLayout) findViewById(R.id.inner_container);
        survey_root = (RelativeLayout) findViewById(R.id.survey_root);
        // Later steps call eventData.getId() without a check, so this lookup must succeed whenever
        // an event poll or a questionnaire id is given.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());

        // The extras override the empty-string defaults; a missing key yields null, and the checks
        // below guard only some fields against that.
        if (getIntent() != null && getIntent().getExtras() != null) {
            questionId = getIntent().getExtras().getString("questionId");
            sessionId = getIntent().getExtras().getString("sessionId");
            sessionName = getIntent().getExtras().getString("sessionTitle");
            feedbackType = getIntent().getExtras().getString("feedbackType");
            pollType = getIntent().getExtras().getString("pollType");
            EventpollType = getIntent().getExtras().getString("EventPollType");
            Status = getIntent().getExtras().getString("status");
            isAttempt = getIntent().getExtras().getString("isAttempt");
            questionTitle = getIntent().getExtras().getString("questionTitle");


        }

        // feedbackType is dereferenced without a null check, so callers must send it. Event polls
        // also compute the schedule status and attempt flag here and may switch to a status
        // screen; session polls only get a title.
        if (!feedbackType.equalsIgnoreCase("") && feedbackType.equalsIgnoreCase(EventConstants.POLL)) {

            if(pollType != null && pollType.equalsIgnoreCase(EventConstants.EVENT_POLL)){
                if(questionTitle != null && !questionTitle.equalsIgnoreCase(""))
                {
                    screenTitle.setText(questionTitle);
                }
                else
                {
                    screenTitle.setText("Event Polls");
                }
                // The questionnaire is used only for its start and end dates, so it must be found
                // for the given id.
                EventDataQuestionnaires eventDataQuestionnaires  = SurveysUtils.getQuestionnaire(questionId,eventData);
                // The scheduler result overrides any status extra; EventPollUI expects values such
                // as "INPROGRESS" or "TIMEAGO".
                String status = IntelligentScheduler.intelligentSchedulerForEventPolls(this,eventDataQuestionnaires.getStartDate(),eventDataQuestionnaires.getEndDate());
                // The local completion record decides isAttempt for event polls: a completed poll
                // becomes "yes", anything else "no", whatever the extra said.
                boolean isCompleted = ScheduleDetailUtils.isEventPollCompleted(this, eventData.getId(), questionId);
                Status = status;

                if(isCompleted)
                {
                    isAttempt = "yes";
                }
                else
                {
                    isAttempt = "no";
                }
                // The results link text and colour are set now because EventPollUI may show the
                // completion screen straight away with this link.
                TextUtils.SetTexts(EventConstants.SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT,EventConstants.SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT_VAL,textView2);
                if(popColor != null && !popColor.equalsIgnoreCase("")) {
                    textView2.setTextColor(Color.parseColor(popColor));
                }

                // Must run after Status, isAttempt and the link text are set, since it reads all
                // three.
                EventPollUI();
            }
            else {
                if (questionTitle != null && !questionTitle.equalsIgnoreCase("")) {
                    screenTitle.setText(questionTitle);
                } else {
                    screenTitle.setText("Session Polls");
                }
            }
        } else if (!feedbackType.equalsIgnoreCase("") && feedbackType.equalsIgnoreCase(EventConstants.SURVEY))
        {
            if (questionTitle != null && !questionTitle.equalsIgnoreCase("")) {
                screenTitle.setText(questionTitle);
            } else {
                screenTitle.setText("Session Surveys");
            }

        }
       else if (!feedbackType.equalsIgnoreCase("") && feedbackType.equalsIgnoreCase(EventConstants.FEEDBACK))
        {
            screenTitle.setText("Session Feedback");
        }
        // Liveness is checked only for session-bound questionnaires; the scheduler judges the
        // session record found for sessionId.
        if(sessionId != null && !sessionId.equalsIgnoreCase("")) {
            ScheduleDetailUtils.getActivity(this, eventData, sessionId);
            isALiveSession= IntelligentScheduler.intelligentScheduler(this, ScheduleDetailUtils.getActivity(this,eventData,sessionId));

        }

        // For a session that is no longer live, polls close outright and surveys close only when
        // already completed; feedback stays open.
        if(!isALiveSession)
        {
            if(feedbackType.equalsIgnoreCase(EventConstants.POLL))
            {
              finish();
            }
            else if(feedbackType.equalsIgnoreCase(EventConstants.SURVEY))
            {
                if(ScheduleDetailUtils.isSurveyCompleted(this,eventData,questionId,sessionId))
                {
                    finish();
                }
            }

        }
        // Session polls that were already completed close whether or not the session is live.
        // Event polls are excluded because EventPollUI shows their completed state instead.
        if(feedbackType.equalsIgnoreCase(EventConstants.POLL ) && (pollType == null || !pollType.equalsIgnoreCase(EventConstants.EVENT_POLL)))
        {
            if(ScheduleDetailUtils.isPollCompleted(this,eventData,questionId,sessionId))
            {
                finish();
            }
        }



        // The session name bar appears only when a non-empty name was passed.
        if(sessionName != null && !sessionName.equalsIgnoreCase("")) {
            session_name.setVisibility(View.VISIBLE);
            session_name.setText(sessionName);
        } else {
            session_name.setVisibility(View.GONE);
        }
        // Questions and the questionnaire are both looked up by event id and questionnaire id.
        if (questionId != null && !questionId.equalsIgnoreCase("")) {

            eventDataFeedbackQuestionses = SurveysUtils.getQuestions(this, eventData.getId(), questionId);
            activityFeedback  = SurveysUtils.getquestionaries(this,eventData.getId(),questionId) ;
            // The adapter must exist before the pages are built, since the layout methods read its
            // count to key their models.
            feedbackListViewAdapter = new FeedbackListViewAdapter();
            // The submission is initialised only when there are questions. The Snackbar that
            // submits is shown only by handlers on built pages, so it can be used only after this
            // ran.
            if (eventDataFeedbackQuestionses != null && !eventDataFeedbackQuestionses.isEmpty()) {
                feedBackSubmission = FeedbackUtils.initializeFeedBackSubmissionObject(eventData.getName(), eventData.getId(),
                        sessionId, activityFeedback, feedBackSubmission);
            }
            // The adapter is attached while still empty; pages are added afterwards, each followed
            // by notifyDataSetChanged.
            viewPager = (CustomViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(feedbackListViewAdapter);

            setViewPagerOfActivityFeedBack();

        } else {
            // Without a questionnaire id nothing can be shown. Because finish() only schedules
            // closing, the Snackbar setup below still runs.
            finish();
        }
        // Asks the shared base activity, if one exists, to prepare its feed web view for this
        // event.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

       // The button text comes from the event's strings, with a constant fallback when the key has
       // no value.
       String submit = TextUtils.getEventStringsFromKey(EventConstants.SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT);
        if(submit == null || submit.equalsIgnoreCase(""))
        {
            submit = EventConstants.SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT_VAL;
        }
        // LENGTH_INDEFINITE keeps the bar up until code dismisses it, which is what lets it act as
        // a persistent button.
        snack = Snackbar
                .make(findViewById(android.R.id.content), submit, Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white));
        View view = snack.getView();
        // snackbar_text is the design library's id for the Snackbar's message TextView.
        TextView tv = (TextView) view
                .findViewById(R.id.snackbar_text);
        tv.setTypeface(FontUtils.khulaRegularFont(this));
        // setTextAlignment needs API 17; this guard covers only the next statement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // Runs on every version; the bar background uses the theme popup colour with the same
            // fallback resource as popColorN.
            view.setBackgroundColor(TextUtils.getColorFrom(this,EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default));

        // The click is set on the whole Snackbar view rather than on an action button, so a tap
        // anywhere on it advances or submits.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden so it does not stay open over the next page or the
                // completion screen.
                TextUtils.hideKeyboard(SurveyActivity.this);
                // Example: with 3 pages, positions 0 and 1 move to the next page; at position 2, 2
                // + 1 == 3 and the answers are submitted. The bar is dismissed so the next page
                // shows it only after its own input.
                if (!((viewPager.getCurrentItem() + 1) == viewPager.getAdapter().getCount())) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    snack.dismiss();
                } else if (viewPager.getAdapter().getCount() == (viewPager.getCurrentItem() + 1)) {
                    snack.dismiss();
                    // The shared answer list is attached here, so every edit made on any page up
                    // to this tap is included.
                    feedBackSubmission.setAnswers(feedBackSubmissionAnswerses);
                    // id and email start empty and stay empty when the manager, profile or value
                    // is missing, so the attendee always gets non-null strings.
                    String email="", id="";
                    if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager()!=null
                            && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile()!= null
                            && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile()!=null)
                    {
                        if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null &&
                                !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId().equalsIgnoreCase("")) {
                            id = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                        }
                        if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail() != null &&
                                !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail().equalsIgnoreCase("")) {
                            email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                        }
                    }
                    attendee = new Attendee();
                    if (id != null) attendee.setId(id);
                    if (email != null) attendee.setEmail(email);
                    feedBackSubmission.setAttendee(attendee);
                    FeedBackHttp feedBackHttp = new FeedBackHttp();
                    // Sending is skipped without an organiser id, but the completion screen is
                    // still shown and completion is still recorded below.
                    if (eventData != null && eventData.getOrganizerId() != null) {
                        feedBackHttp.sendFeedbackToServer(feedBackSubmission, getResources().getString(R.string.app_id), eventData.getOrganizerId());
                    }
                    // Swaps the pager for the completion screen; the transparent root lets the
                    // screen behind show through.
                    survey_complete.setVisibility(View.VISIBLE);
                    inner_container.setVisibility(View.GONE);
                    survey_root.setBackgroundColor(Color.TRANSPARENT);
                    // Each type records its completion in the user profile, which the completion
                    // checks in onCreate read on a later launch, and polls and surveys also post
                    // leaderboard points.
                    if (feedbackType.equalsIgnoreCase(EventConstants.SURVEY)) {
                        SurveysUtils.addSurveyIdInUserProfile(SurveyActivity.this, eventData, questionId, sessionId);
                        textView1.setTypeface(FontUtils.khulaRegularFont(SurveyActivity.this));
                        textView2.setTypeface(FontUtils.khulaRegularFont(SurveyActivity.this));
                        TextUtils.SetTexts(EventConstants.SURVEY_POLL_FEEDBACK_THANKS_TEXT + "\n" + " the survey!",EventConstants.SURVEY_POLL_FEEDBACK_THANKS_TEXT_VAL + "\n" + " the survey!",textView1);
                        if(popColor != null && !popColor.equalsIgnoreCase("")) {
                            textView2.setTextColor(Color.parseColor(popColor));
                        }
                        // A local eventData, fetched without an event id, shadows the field for
                        // the points call only.
                        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                        if (eventData != null)
                            LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SUBMIT_SURVEY, eventData);
                    } else if (feedbackType.equalsIgnoreCase(EventConstants.POLL)) {
                        // Event polls are recorded without a session, session polls with one,
                        // mirroring the two completion checks in onCreate.
                        if (pollType != null && pollType.equalsIgnoreCase(EventConstants.EVENT_POLL)) {
                            SurveysUtils.addEventPollIdInUserProfile(SurveyActivity.this, eventData, questionId);

                        } else {
                            SurveysUtils.addPollIdInUserProfile(SurveyActivity.this, eventData, questionId, sessionId);
                        }
                        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                        if (eventData != null)
                            LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SUBMIT_POLL, eventData);
                        textView1.setTypeface(FontUtils.khulaRegularFont(SurveyActivity.this));
                        TextUtils.SetTexts(EventConstants.SURVEY_POLL_FEEDBACK_THANKS_TEXT + "\n" + "the poll!",EventConstants.SURVEY_POLL_FEEDBACK_THANKS_TEXT_VAL + "\n" + "the poll!",textView1);
                        textView2.setTypeface(FontUtils.khulaRegularFont(SurveyActivity.this));
                         TextUtils.SetTexts(EventConstants.SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT,EventConstants.SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT_VAL,textView2);
                        if(popColor != null && !popColor.equalsIgnoreCase("")) {
                            textView2.setTextColor(Color.parseColor(popColor));
                        }
                        // Private event polls hide the results link; the completion tap handler
                        // then just closes instead of opening results.
                        if (pollType != null  && pollType.equalsIgnoreCase(EventConstants.EVENT_POLL) && (EventpollType != null && EventpollType.equalsIgnoreCase("Private"))) {
                            textView2.setVisibility(View.GONE);
                        }
                        else {
                            textView2.setVisibility(View.VISIBLE);
                        }

                    } else if (feedbackType.equalsIgnoreCase(EventConstants.FEEDBACK)) {
                        textView1.setTypeface(FontUtils.khulaRegularFont(SurveyActivity.this));
                        TextUtils.SetTexts(EventConstants.SURVEY_POLL_FEEDBACK_THANKS_TEXT + "\n" + "feedback!!",EventConstants.SURVEY_POLL_FEEDBACK_THANKS_TEXT_VAL + "\n" + "feedback!",textView1);
                        textView2.setTypeface(FontUtils.khulaRegularFont(SurveyActivity.this));
                        TextUtils.SetTexts(EventConstants.SURVEY_POLL_FEEDBACK_RETURN_TEXT,EventConstants.SURVEY_POLL_FEEDBACK_RETURN_TEXT_VAL,textView2);
                        if(popColor != null && !popColor.equalsIgnoreCase("")) {
                            textView2.setTextColor(Color.parseColor(popColor));
                        }
                    }
                }
            }
        });

        // The completion screen as a whole is the tap target, whether it was shown after
        // submitting or by EventPollUI.
        survey_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(feedbackType.equalsIgnoreCase(EventConstants.POLL))
                {
                    // The link's visibility decides the action, so hiding textView2 earlier is
                    // what keeps private poll results from opening.
                    if(textView2.getVisibility() == View.VISIBLE)
                    {

                        // The results screen receives the same event, session and questionnaire
                        // ids used for the submission.
                        Intent intent = new Intent(SurveyActivity.this,SurveyResultActivity.class);
                        intent.putExtra("eventId",eventData.getId());
                        intent.putExtra("activityId",sessionId);
                        intent.putExtra("questionnaireId",questionId);
                        intent.putExtra("feedtype",EventConstants.POLL);
                        // Anything other than an event poll is passed on as a session poll.
                        if(pollType != null && pollType.equalsIgnoreCase(EventConstants.EVENT_POLL)) {
                            intent.putExtra("pollType",EventConstants.EVENT_POLL);
                        }
                        else
                        {
                            intent.putExtra("pollType",EventConstants.SESSION_POLL);
                        }
                        intent.putExtra("questionTitle",questionTitle);
                        startActivity(intent);
                        // This screen closes after starting the results, so going back from the
                        // results does not return to the answered poll.
                        finish();
                    }
                    else
                    {
                        finish();
                    }
                }
                else
                {
                    finish();
                }

            }
        });


    }
    /**
     * Sets up the bottom tab bar from AppController's shared items and current tab position,
     * themes it, badges the alerts tab and hands click routing to
     * TextUtils.genericNavigationClick.
     */
    protected void initUI( ArrayList<AHBottomNavigationItem> bottomNavigationItems)
    {
        // Needs the current event's configuration with its tab list; it is used both to find the
        // alerts tab and to route clicks.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // The badge check below accepts only indexes 0 to 3, so any other result, including a
        // negative one, means no badge is drawn.
        int postion = TextUtils.getIndexByTabname("ALERTS",moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // The accent is the theme colour when one is pushed and a fixed hex colour otherwise; the
        // inactive colour is the same fixed value in both cases.
        if(popColor != null && !popColor.equalsIgnoreCase(""))
        {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        // Example: with 2 unread alerts and the alerts tab at index 1, the badge "2" appears on
        // that tab; at index 4 or with a count of 0 nothing is shown.
        if(unReadNotificationCount != 0 && postion >=0 && postion <4 ) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }

        TextUtils.genericNavigationClick(this,bottomNavigation,myPosition,moreList);
    }

    /**
     * Chooses between the question pages and a status screen for an event poll from isAttempt and
     * Status. Attempted polls always get the completion screen with the submitted message;
     * unattempted polls get it only when Status is "TIMEAGO". An unattempted poll with any other
     * status keeps its pages visible. The results link is shown only for "Public" polls.
     */
    private void EventPollUI() {
        // isAttempt is always "yes" or "no" by now, since onCreate sets it just before calling
        // this.
        if (isAttempt != null && isAttempt.equalsIgnoreCase("yes")) {

            // Both sub-branches show the same message key, for public and private polls alike, and
            // end in the same view state; they differ only in the order of the view changes.
            if(Status.equalsIgnoreCase("INPROGRESS")) {
                survey_complete.setVisibility(View.VISIBLE);
                inner_container.setVisibility(View.GONE);
                survey_root.setBackgroundColor(Color.TRANSPARENT);
                textView1.setVisibility(View.VISIBLE);
                if(EventpollType.equalsIgnoreCase("Public")) {
                    textView2.setVisibility(View.VISIBLE);
                }else
                {
                    textView2.setVisibility(View.GONE);
                }
                // Falls back to the constant text when the event has no value for this key.
                AlertMessage = TextUtils.getEventStringsFromKey(EventConstants.EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED);
                if(AlertMessage == null || AlertMessage.equalsIgnoreCase("")) {
                    AlertMessage = EventConstants.EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED_VAL;
                }
                textView1.setText(AlertMessage);
            }
            else
            {
                survey_complete.setVisibility(View.VISIBLE);
                textView1.setVisibility(View.VISIBLE);

                if(EventpollType.equalsIgnoreCase("Public")) {
                    textView2.setVisibility(View.VISIBLE);
                }else
                {
                    textView2.setVisibility(View.GONE);
                }
                inner_container.setVisibility(View.GONE);
                survey_root.setBackgroundColor(Color.TRANSPARENT);
                AlertMessage = TextUtils.getEventStringsFromKey(EventConstants.EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED);
                if(AlertMessage == null || AlertMessage.equalsIgnoreCase("")) {
                    AlertMessage = EventConstants.EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED_VAL;
                }
                textView1.setText(AlertMessage);
            }

        }
        else
        {
            // An ended poll that was never answered shows a message instead of the questions, so
            // it cannot be answered late.
            if(Status.equalsIgnoreCase("TIMEAGO")){
               if(EventpollType.equalsIgnoreCase("Public")) {
                   survey_complete.setVisibility(View.VISIBLE);
                   inner_container.setVisibility(View.GONE);
                   survey_root.setBackgroundColor(Color.TRANSPARENT);
                   textView1.setVisibility(View.VISIBLE);
                   textView2.setVisibility(View.VISIBLE);
                   // Public polls get their own message and keep the results link visible.
                   AlertMessage = TextUtils.getEventStringsFromKey(EventConstants.EVENT_POLL_RESULT_MESSAGE_PUBLIC_NOT_SUBMITTED);
                   if(AlertMessage == null || AlertMessage.equalsIgnoreCase("")) {
                       AlertMessage = EventConstants.EVENT_POLL_RESULT_MESSAGE_PUBLIC_NOT_SUBMITTED_VAL;
                   }
                   textView1.setText(AlertMessage);
               }
                else
               {
                   // Private polls hide the results link, so a tap on the screen just closes it.
                   survey_complete.setVisibility(View.VISIBLE);
                   inner_container.setVisibility(View.GONE);
                   survey_root.setBackgroundColor(Color.TRANSPARENT);
                   textView1.setVisibility(View.VISIBLE);
                   textView2.setVisibility(View.GONE);
                   AlertMessage = TextUtils.getEventStringsFromKey(EventConstants.EVENT_POLL_RESULT_MESSAGE_PRIVATE_NOT_SUBMITTED);
                   if(AlertMessage == null || AlertMessage.equalsIgnoreCase("")) {
                       AlertMessage = EventConstants.EVENT_POLL_RESULT_MESSAGE_PRIVATE_NOT_SUBMITTED_VAL;
                   }
                   textView1.setText(AlertMessage);
               }
            }
        }
    }

    /**
     * Builds one pager page per question in list order. Each page is a FrameLayout holding a
     * ScrollView holding a vertical LinearLayout, into which the layout method for the question's
     * control type appends its section.
     */
    public void setViewPagerOfActivityFeedBack() {
        // questionNumber is raised once per loop turn, so it always equals i + 1, the same value
        // passed as the page number.
        int questionNumber = 1;
        if (eventDataFeedbackQuestionses != null && !eventDataFeedbackQuestionses.isEmpty()) {
            FrameLayout v1 = null;
            LinearLayout LL = null;
            ScrollView scroll = null;
            for (int i = 0; i < (eventDataFeedbackQuestionses.size()); i++) {

                // A fresh set of containers is made for every question, so no view is shared
                // between pages.
                v1 = new FrameLayout(this);
                v1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT));

                scroll = new ScrollView(SurveyActivity.this);
                scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                LL = new LinearLayout(SurveyActivity.this);
                LL.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LL.setOrientation(LinearLayout.VERTICAL);
                LL.setLayoutParams(LLParams);
                // With isAnswered fixed at "false_", every condition below holds because the value
                // contains "false", so each recognised control type is always built.
                String isAnswered = "false_";
                // Control names are compared case-insensitively; getUi() and getUiControl() must
                // be non-null for every question.
                if (eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("RADIO")) {
                    if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")) {
                        setRadioButtonLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                    }
                }
                    else if (eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("CHECKBOX")) {
                        if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")) {
                            setCheckBoxLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                        }
                    }
                        else if (eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("TEXTVIEW")) {
                            if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")) {
                                setTextViewLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                            }
                        }
                            else if (eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("TEXTFIELD")) {
                                if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")){
                                    setInputTextLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                                }
                            }
                                else if (eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("DROPDOWN")) {
                                    if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")){
                                        setDropDownLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                                    }
                                }
                                    else if (eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("RATING_SMILIES")) {
                                        if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")){
                                            setSmiliesFourLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                                        }
                                    }
                                        else if(eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("RATING_SMILIES_COLOR3")){
                                            if (isAnswered == null || isAnswered.equalsIgnoreCase("") || isAnswered.contains("false") || !isAnswered.contains("sessionId")){
                                                setSmiliesThreeLayout(LL, eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                                            }
                                        }

                // Raised even for a skipped question, so numbering follows list position rather
                // than the count of built pages.
                questionNumber++;

                // A question whose control type matches no name leaves LL empty, so no page is
                // added and the adapter has fewer pages than the list. For example, with 4
                // questions where the second is unknown, the pages read 1/4, 3/4 and 4/4.
                if(LL.getChildCount() != 0) {
                    scroll.addView(LL);
                    v1.addView(scroll);
                    feedbackListViewAdapter.addView(v1);
                    feedbackListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Adds a three-face rating question. Choosing a face fills that face's background, resets the
     * other two to outlines, shows the Snackbar and stores a score of 100, 66 or 33 for the first,
     * second or third face.
     */
    public void setSmiliesThreeLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber)
    {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_smilies_three_layout, null);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaBoldFont(this));
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        // Label shows this page over the full question count, e.g. "2/5", even when some questions
        // built no page.
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());

        RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.three_smilies_group);
        // The tag carries page, question number and question id so the listener can find the
        // question again from the group alone.
        radioGroup.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());
        final RadioButton smilie_one = (RadioButton) ll.findViewById(R.id.three_smilie_one);
        final RadioButton smilie_two = (RadioButton) ll.findViewById(R.id.three_smilie_two);
        final RadioButton smilie_three = (RadioButton) ll.findViewById(R.id.three_smilie_three);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is found by id and then fetched again by its child index, so
                // r is the RadioButton that is now checked.
                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);

                RadioButton r = (RadioButton) group.getChildAt(idx);
                // Everything, including storing the answer, happens only on API 16 or later, where
                // View.setBackground exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (r.getId() == smilie_one.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_red));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_2_fill_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_red));
                        }

                    } else if (r.getId() == smilie_two.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_red));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_3_fill_yellow));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_red));
                        }
                    } else if (r.getId() == smilie_three.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_red));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_4_fill_red));
                        }
                    }
                    // The question is found again from the group's tag, not from the captured
                    // parameter.
                    String pageNumber1 = getPageNumber(group.getTag().toString());
                    String questionNumber1 = getQuestionNumber(group.getTag().toString());
                    String questionId1 = getQuestionId(group.getTag().toString());
                    EventDataFeedbackQuestions questions = FeedbackUtils.getQuestionObject(pageNumber1, questionNumber1, questionId1, eventDataFeedbackQuestionses);
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();
                    // Without a matching question nothing is stored for this tap.
                    if (questions != null) {
                        // Example: the second face checked stores "66"; if no face is checked the
                        // empty answer object from above is what gets matched and stored.
                        if (smilie_one.isChecked()) {
                            answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                    questions.getType(), "100");
                        } else if (smilie_two.isChecked()) {
                            answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                    questions.getType(), "66");
                        }
                        else if(smilie_three.isChecked())
                        {
                            answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                    questions.getType(), "33");
                        }
                        // Replaces this question's earlier score or adds the first one, so the
                        // list keeps one entry for the question.
                        int position = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                        if (position != -1)
                            feedBackSubmissionAnswerses.set(position, answer);
                        else
                            feedBackSubmissionAnswerses.add(answer);
                    }
                }
            }
        });


        // The title comes from the first multilingual entry, so every question needs at least one.
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);
        LL.addView(ll);

    }

    /**
     * Adds a four-face rating question. The chosen face gets a green outline and the others blue
     * outlines, the Snackbar is shown, and the first to fourth faces store scores of 100, 75, 50
     * or 25.
     */
    public void setSmiliesFourLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_smilies_four_layout, null);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaBoldFont(this));
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());

        RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.smilies_group);
        radioGroup.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());
        final RadioButton smilie_one = (RadioButton) ll.findViewById(R.id.smile_one);
        final RadioButton smilie_two = (RadioButton) ll.findViewById(R.id.smile_two);
        final RadioButton smilie_three = (RadioButton) ll.findViewById(R.id.smile_three);
        final RadioButton smilie_four = (RadioButton) ll.findViewById(R.id.smile_four);



        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);

                RadioButton r = (RadioButton) group.getChildAt(idx);
                // As in the three-face version, drawing and storing the answer happen only on API
                // 16 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                     if (r.getId() == smilie_one.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                            is_smilie_one_outline_green = true;
                        }

                    } else if (r.getId() == smilie_two.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_green));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        }
                    } else if (r.getId() == smilie_three.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_green));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        }
                    } else if (r.getId() == smilie_four.getId()) {
                        snack.show();
                        if (r.isChecked() == false) {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getResources().getDrawable(R.drawable.smile_4_outline_green));
                        }
                    }

                    String pageNumber1 = getPageNumber(group.getTag().toString());
                    String questionNumber1 = getQuestionNumber(group.getTag().toString());
                    String questionId1 = getQuestionId(group.getTag().toString());
                    // questions is dereferenced below without a null check, so the tag must always
                    // match a question in the list.
                    EventDataFeedbackQuestions questions = FeedbackUtils.getQuestionObject(pageNumber1, questionNumber1, questionId1, eventDataFeedbackQuestionses);
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();
                    // Example: the third face checked stores "50"; the first checked face in this
                    // order wins.
                    if (smilie_one.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                questions.getType(), "100");
                    } else if (smilie_two.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                questions.getType(), "75");
                    } else if (smilie_three.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                questions.getType(), "50");
                    } else if (smilie_four.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId1, questions.getQuestionKey(),
                                questions.getType(), "25");
                    }
                    // Replaces or adds, so changing the face only overwrites this question's
                    // single score entry.
                    int position = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                    if (position != -1)
                        feedBackSubmissionAnswerses.set(position, answer);
                    else
                        feedBackSubmissionAnswerses.add(answer);
                }
            }
        });
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);

        LL.addView(ll);
    }


    /**
     * Adds a single-choice question as tappable rows inflated from survey_check_box. Each row's
     * tag is its option index; a tap toggles that option's check mark and stores the option's code
     * as the question's answer. Options are sorted before the models and rows are made, so row i
     * matches model i.
     */
    public void setRadioButtonLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LayoutInflater inflaterr = this.getLayoutInflater();
        RelativeLayout ll = (RelativeLayout) inflaterr.inflate(R.layout.radio_button_section, null);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        question_number.setTypeface(FontUtils.khulaRegularFont(this));
        question_number.setText("Question" + questionNumber);
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());
        // The page label is drawn in the unselected icon colour from resources.
        pageNum.setTextColor(getResources().getColor(R.color.unselected_icon_color));
        TextView question_statement = (TextView) ll.findViewById(R.id.question_statement);
        question_statement.setTypeface(FontUtils.khulaBoldFont(this));
        question_statement.setText(question.getMultilingual().get(0).getTitle());

        LinearLayout optionsContainer = (LinearLayout) ll.findViewById(R.id.options_container);
        // Options come from the first multilingual entry and are sorted by
        // FeedbackUtils.sortAnswers.
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        ArrayList<RadioButtonModel> model = new ArrayList<>();
        for (EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers : eventDataFeedbackQuestionAnswerses) {
            // Each model starts unselected and with no view; the view is set on its first tap.
            model.add(new RadioButtonModel(eventDataFeedbackQuestionAnswers, pageNumber, questionNumber, question.getId(), false, null));
        }
        // Models are keyed by this page's future pager position + 1 as a string, e.g. "2". The
        // click handler looks them up with the pager position + 1.
        radioButtonModels.put("" + (feedbackListViewAdapter.getCount() + 1), model);

        // One row per model; the hidden answer_Code view keeps the option's code for the click
        // handler.
        for (int i = 0; i < model.size(); i++) {
            RelativeLayout optionItem = (RelativeLayout) inflaterr.inflate(R.layout.survey_check_box, null);
            TextView option = (TextView) optionItem.findViewById(R.id.option);
            TextView answer_code = (TextView) optionItem.findViewById(R.id.answer_Code);
            option.setTypeface(FontUtils.khulaSemiBoldFont(this));
            final ImageView check_mark = (ImageView) optionItem.findViewById(R.id.check_mark);
            // Check marks start hidden and appear only when their option is selected.
            check_mark.setVisibility(View.GONE);
            // The resolved colour, with its resource fallback, so an empty pushed colour is fine.
            check_mark.setColorFilter(popColorN);
            option.setText(model.get(i).getEventDataFeedbackQuestionAnswers().getText());
            answer_code.setText(model.get(i).getEventDataFeedbackQuestionAnswers().getCode());
            // The index is boxed as an Integer and cast back to int in the handler.
            optionItem.setTag(i);
            optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's tag gives the option index within the current page's model list.
                    int position = (int) v.getTag();
                    // SurveysUtils.refreshView returns the map that replaces radioButtonModels
                    // before this option's state is read. The key comes from the visible pager
                    // position, so the tapped row is taken to be on the current page.
                    radioButtonModels = SurveysUtils.refreshView(SurveyActivity.this, radioButtonModels, "" + (viewPager.getCurrentItem() + 1));
                   // This check mark is looked up on the tapped row itself, shadowing the one
                   // captured when the row was built.
                   final ImageView check_mark = (ImageView) v.findViewById(R.id.check_mark);
                    check_mark.setColorFilter(popColorN);
                    TextView view = (TextView) v.findViewById(R.id.option);
                    TextView answerCode = (TextView) v.findViewById(R.id.answer_Code);

                    radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position);
                    // The question is found from the model's stored page, question number and id
                    // rather than from the captured parameter.
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject("" + radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getPageNumber(),
                            "" + radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getQuestionNumber(),
                            "" + radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getQuestionId(), eventDataFeedbackQuestionses);
                    // The answer code is read from the row's hidden answer_Code text, which holds
                    // the option's code.
                    FeedBackSubmissionAnswers answer =
                            new FeedBackSubmissionAnswers("" + radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getQuestionId(),
                                    question.getQuestionKey(), question.getType(), answerCode.getText().toString());


                    int position2 = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                    // Both branches store this option's code as the answer and keep one entry per
                    // question; they differ only in the model flag and the check mark.
                    if (radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).isSelected()) {
                        radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).setIsSelected(false);
                        radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).setView(v);
                        check_mark.setVisibility(View.GONE);
                        if (position2 != -1)
                            feedBackSubmissionAnswerses.set(position2, answer);
                        else
                            feedBackSubmissionAnswerses.add(answer);
                    } else if (!radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).isSelected()) {
                        radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).setIsSelected(true);
                        radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).setView(v);
                        check_mark.setVisibility(View.VISIBLE);
                        if (position2 != -1)
                            feedBackSubmissionAnswerses.set(position2, answer);
                        else
                            feedBackSubmissionAnswerses.add(answer);
                    }
                    // The Snackbar follows whether any option on this page is selected, so
                    // clearing the last one hides it.
                    if (SurveysUtils.isAnyRadioButtonSelected(radioButtonModels.get("" + (viewPager.getCurrentItem() + 1)))) {
                        if (!snack.isShown())
                            snack.show();
                    } else {
                        snack.dismiss();
                    }
                }
            });
            optionsContainer.addView(optionItem);
        }
        LL.addView(ll);
    }


    /**
     * Adds a drop-down question whose first entry is a "Select" placeholder, followed by the
     * sorted option texts. The stored answer is the chosen option's text, not its code.
     */
    public void setDropDownLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_drop_down_layout, null);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaRegularFont(this));
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());
        // The spinner's tag, set below, is how its listener finds the question again.
        Spinner spinner = (Spinner) ll.findViewById(R.id.drop_down_feedback);

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);
        spinner.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());

        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        ArrayList<String> dropDownOptions = new ArrayList<>();
        // The placeholder sits at position 0, so option i from the sorted list appears at position
        // i + 1.
        dropDownOptions.add("Select");
        for (int i = 0; i < eventDataFeedbackQuestionAnswerses.size(); i++) {
            dropDownOptions.add(eventDataFeedbackQuestionAnswerses.get(i).getText());
        }

        // The same dropdown item layout is used both for the closed spinner and for its open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, dropDownOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Snackbar is shown on every selection, the placeholder included.
                snack.show();
                String pageNumber = getPageNumber(spinner.getTag().toString());
                String questionNumber = getQuestionNumber(spinner.getTag().toString());
                String questionId = getQuestionId(spinner.getTag().toString());
                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, eventDataFeedbackQuestionses);
                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();

                // The placeholder maps to an empty answer code.
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "");
                } else {
                    answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), parent.getItemAtPosition(position).toString());
                }
                // Example: picking an option stores its text; picking "Select" afterwards removes
                // that entry; picking "Select" when no entry exists adds one with an empty code.
                int position2 = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                if (position2 != -1) {
                    if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                        feedBackSubmissionAnswerses.set(position2, answer);
                    } else {
                        feedBackSubmissionAnswerses.remove(position2);
                    }
                } else {
                    feedBackSubmissionAnswerses.add(answer);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        LL.addView(ll);
    }

    /**
     * Adds a multi-choice question with the same section and row layouts as the radio version.
     * Each tap toggles one option's flag and check mark and adds or removes its code in the
     * question's single comma-separated answer entry.
     */
    public void setCheckBoxLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LayoutInflater inflaterr = this.getLayoutInflater();
        RelativeLayout ll = (RelativeLayout) inflaterr.inflate(R.layout.radio_button_section, null);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_number.setText("Question " + questionNumber);
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaLightFont(this));
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());
        pageNum.setTextColor(getResources().getColor(R.color.unselected_icon_color));
        TextView question_statement = (TextView) ll.findViewById(R.id.question_statement);
        question_statement.setTypeface(FontUtils.khulaBoldFont(this));
        question_statement.setText(question.getMultilingual().get(0).getTitle());
        LinearLayout optionsContainer = (LinearLayout) ll.findViewById(R.id.options_container);
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        ArrayList<CheckBoxModel> model = new ArrayList<>();
        for (EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers : eventDataFeedbackQuestionAnswerses) {
            // Each option gets a model that starts unselected, in sorted option order.
            model.add(new CheckBoxModel(eventDataFeedbackQuestionAnswers, pageNumber, questionNumber, question.getId(), false));
        }
        // Keyed by future pager position + 1 as a string, like the radio models; the handler uses
        // pager position + 1.
        checkBoxModels.put("" + (feedbackListViewAdapter.getCount() + 1), model);

        for (int i = 0; i < model.size(); i++) {
            final RelativeLayout optionItem = (RelativeLayout) inflaterr.inflate(R.layout.survey_check_box, null);
            TextView option = (TextView) optionItem.findViewById(R.id.option);
            TextView answer_code = (TextView) optionItem.findViewById(R.id.answer_Code);
            ImageView check_mark = (ImageView) optionItem.findViewById(R.id.check_mark);
            check_mark.setVisibility(View.GONE);
            check_mark.setColorFilter(popColorN);
            option.setText(model.get(i).getEventDataFeedbackQuestionAnswers().getText());
            answer_code.setText(model.get(i).getEventDataFeedbackQuestionAnswers().getCode());

            // The row's tag is its option index, matching model i on this page.
            optionItem.setTag(i);
            optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option index comes from the tapped row's tag.
                    int position = (int) v.getTag();
                    ImageView check_mark = (ImageView) v.findViewById(R.id.check_mark);
                    check_mark.setColorFilter(popColorN);
                    TextView option = (TextView) v.findViewById(R.id.option);
                    TextView answer_code = (TextView) v.findViewById(R.id.answer_Code);
                    checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position);
                    // As in the radio handler, the question is found from the model's stored page,
                    // question number and id.
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject("" + checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getPageNumber(),
                            "" + checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getQuestionNumber(),
                            "" + checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getQuestionId(), eventDataFeedbackQuestionses);
                    // Carries only this option's code; it is stored as it stands only when the
                    // question has no entry yet.
                    FeedBackSubmissionAnswers answer =
                            new FeedBackSubmissionAnswers("" + checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).getQuestionId(),
                                    question.getQuestionKey(), question.getType(), "" + answer_code.getText().toString());

                    // Entries are matched against the list, and one entry accumulates the
                    // comma-separated codes of the ticked options of this question.
                    int checkboxanswer = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                    // Selecting: the model flag is set, the check mark shown, and the code merged
                    // into the existing entry.
                    if (!checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).isSelected()) {
                        checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).setIsSelected(true);
                        check_mark.setVisibility(View.VISIBLE);
                        if (checkboxanswer != -1) {
                            String text2 = feedBackSubmissionAnswerses.get(checkboxanswer).getAnswerCode();
                            // An empty entry, such as one left after all codes were removed, is
                            // simply replaced by this code.
                            if (feedBackSubmissionAnswerses.get(checkboxanswer).getAnswerCode().equalsIgnoreCase("")) {
                                feedBackSubmissionAnswerses.get(checkboxanswer).setAnswerCode((answer_code.getText().toString()));
                            } else if (!("," + text2 + ",").contains("," + answer_code.getText() + ",")) {
                                // A code is appended only if it is not already one of the entry's
                                // codes. For example, "A" is added to "AB", giving "AB,A".
                                feedBackSubmissionAnswerses.get(checkboxanswer).setAnswerCode(text2 + "," + answer_code.getText().toString());
                            }
                        } else
                            feedBackSubmissionAnswerses.add(answer);
                    } else if (checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).isSelected()) {
                        checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)).get(position).setIsSelected(false);
                        check_mark.setVisibility(View.GONE);
                        if (checkboxanswer != -1) {
                            String text = feedBackSubmissionAnswerses.get(checkboxanswer).getAnswerCode();
                            // This removes the option's code from the comma-separated list. For
                            // example, "A,B,C" minus "B" gives "A,C", and "A,B" minus "A" gives "B".
                            ArrayList<String> codes = new ArrayList<>(Arrays.asList(text.split(",")));
                            // ArrayList.remove(Object) drops only the first equal element, and
                            // does nothing if the code is absent. Removing the last code leaves an
                            // empty string, since join of an empty list gives "".
                            codes.remove(answer_code.getText().toString());
                            text = android.text.TextUtils.join(",", codes);
                            feedBackSubmissionAnswerses.get(checkboxanswer).setAnswerCode(text);
                        } else
                            feedBackSubmissionAnswerses.add(answer);
                    }
                    // The Snackbar is visible only while at least one option on this page is
                    // ticked.
                    if (SurveysUtils.isAnySelected(checkBoxModels.get("" + (viewPager.getCurrentItem() + 1)))) {
                        if (!snack.isShown())
                            snack.show();
                    } else {
                        snack.dismiss();
                    }
                }
            });
            optionsContainer.addView(optionItem);
        }
        LL.addView(ll);
    }

    /**
     * Adds a free-text question for the TEXTFIELD control using feedback_text_view_layout. Every
     * edit stores the whole current text as the question's answer and shows the Snackbar.
     */
    public void setInputTextLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_text_view_layout, null);
        LinearLayout layout = (LinearLayout) ll.findViewById(R.id.options_container);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaBoldFont(this));
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());
        EditText feedback_text_view = (EditText) ll.findViewById(R.id.feedback_text_view);
        feedback_text_view.setTypeface(TextFont.helveticaRegularFont(this));
        // The tag lets the watcher find the question again from the EditText alone.
        feedback_text_view.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);

        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        feedback_text_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pageNumber = getPageNumber(feedback_text_view.getTag().toString());
                String questionNumber = getQuestionNumber(feedback_text_view.getTag().toString());
                String questionId = getQuestionId(feedback_text_view.getTag().toString());

                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, eventDataFeedbackQuestionses);
                // The entry always holds the latest full text; deleting everything leaves an entry
                // with an empty string rather than removing it.
                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), feedback_text_view.getText().toString());
                int position = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                if (position != -1)
                    feedBackSubmissionAnswerses.set(position, answer);
                else
                    feedBackSubmissionAnswerses.add(answer);

                // Shown after every edit, even when the text becomes empty.
                snack.show();
            }
        });

        LL.addView(ll);
    }

    /**
     * Adds a free-text question for the TEXTVIEW control using feedback_text_feild_layout. It
     * behaves like setInputTextLayout, except that the EditText keeps its layout's typeface and
     * the watcher is set up inside a try block.
     */
    public void setTextViewLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_text_feild_layout, null);
        LinearLayout layout = (LinearLayout) ll.findViewById(R.id.options_container);
        // Declared final so the anonymous watcher below can read its tag and text.
        final EditText feedback_text_view = (EditText) ll.findViewById(R.id.feedback_text_view);
        feedback_text_view.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + eventDataFeedbackQuestionses.size());
        // Question number and title use TextFont here, whereas the other layouts use FontUtils.
        question_number.setTypeface(TextFont.khulaBoldFont(this));
        question_title.setTypeface(TextFont.khulaBoldFont(this));
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);


        // If anything in this block throws, the error is printed and the section is still added,
        // just without a text watcher, so typing then stores nothing.
        try {
            ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
            FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
            feedback_text_view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String pageNumber = getPageNumber(feedback_text_view.getTag().toString());
                    String questionNumber = getQuestionNumber(feedback_text_view.getTag().toString());
                    String questionId = getQuestionId(feedback_text_view.getTag().toString());
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, eventDataFeedbackQuestionses);
                    // As in setInputTextLayout, the whole current text replaces this question's
                    // single entry on every edit.
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), feedback_text_view.getText().toString());
                    int position = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                    if (position != -1)
                        feedBackSubmissionAnswerses.set(position, answer);
                    else
                        feedBackSubmissionAnswerses.add(answer);

                    snack.show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        LL.addView(ll);
    }


    // Tags are stored as "page:questionNumber:questionId"
    public String getPageNumber(String tag) {
        // Example: a tag "3:3:abc" gives the page "3".
        return tag.split(":")[0];
    }

    public String getQuestionNumber(String tag) {
        // Index 1 of the same split gives the question number, e.g. "3" for "3:3:abc".
        return tag.split(":")[1];
    }

    public String getQuestionId(String tag) {
        // Only the text between the second and third colon is returned, so a question id that
        // itself contains a colon would be cut short.
        return tag.split(":")[2];
    }


}
