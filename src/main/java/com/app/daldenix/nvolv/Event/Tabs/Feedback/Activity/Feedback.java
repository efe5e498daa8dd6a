/*
 * Shows one questionnaire (a survey, a poll or session feedback) as a single scrolling page,
 * records answers as the user taps or types, and sends them when submit is pressed. onCreate reads
 * the questionnaire and session ids from the launching intent, loads the questions, and builds the
 * page through setViewPagerOfActivityFeedBack, which picks one builder method per question from
 * its UI control name. Each builder attaches listeners that write into the shared
 * feedBackSubmissionAnswerses list, replacing any entry already found for the same answer, and
 * that reveal submitBtn. Submit attaches that list and the attendee to feedBackSubmission and
 * sends it. It then shows a completion panel, and a tap on that panel either opens poll results or
 * closes the screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feedback.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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

import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.Attendee;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.CustomViewPager;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feedback.Activity.Model.FeedbackModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.FeedbackListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmission;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmissionAnswers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedBackHttp;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedbackUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyResultActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.CheckBoxModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.RadioButtonModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.SmilieButtonModels;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataQuestionnaires;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every builder method appends a block to the LinearLayout it is given. All answer state lives in
 * fields, so the listeners created for each question reach it through Feedback.this rather than
 * through captured copies.
 */
public class Feedback extends AppCompatActivity {

    /**
     * Loaded in onCreate. List order sets each block's page and question number. A null or empty
     * list leaves the pager without any page.
     */
    private ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestionses;
    private EventDataQuestionnaires activityFeedback;
    /**
     * The questionnaire id from the intent. If it stays empty, onCreate finishes the activity
     * instead of building the page.
     */
    private String questionId = "";
    private String sessionId = "";
    private CustomViewPager viewPager;
    private FeedbackListViewAdapter feedbackListViewAdapter;
    /**
     * Created only when at least one question was loaded. The submit listener fills in its answers
     * and attendee just before sending.
     */
    private FeedBackSubmission feedBackSubmission;
    private Attendee attendee;
    /**
     * Holds one FeedBackSubmissionAnswers per answer that FeedbackUtils.isAnswerAlreadyExist
     * matches. Listeners replace the entry at the returned index, or append when it returns -1.
     */
    private ArrayList<FeedBackSubmissionAnswers> feedBackSubmissionAnswerses = new ArrayList<>();
    private TextView session_name;
    private String sessionName = "";
    private String feedbackType = "";
    private EventData eventData;
    private TextView textView1, textView2, didnt_attend_btn;
    private String eventId = "";
    private Snackbar snack;
    /**
     * Maps a question number in string form (for example "2") to one model per answer option, in
     * sorted order. The position stored in each row's FeedbackModel tag indexes into that list.
     */
    private HashMap<String, ArrayList<CheckBoxModel>> checkBoxModels;
    /**
     * Keyed the same way as checkBoxModels. The map is replaced by whatever
     * SurveysUtils.refreshView returns on each radio-row tap.
     */
    private HashMap<String, ArrayList<RadioButtonModel>> radioButtonModels;
    private HashMap<String, ArrayList<SmilieButtonModels>> smilieButtonModels;
    private LinearLayout survey_complete;
    private RelativeLayout inner_container, survey_root;
    private boolean is_smilie_one_outline_green = false, is_smilie_two_outline_green = false, is_smilie_three_outline_green = false, is_smilie_four_outline_green = false;
    private String clickedSmilie = "";
    /**
     * Submit bar that the answer listeners reveal. The radio and checkbox listeners hide it again
     * when their question has no selection left.
     */
    RelativeLayout submitBtn;
    TextView rect_child;
    /**
     * The theme popup color is read when the field is initialised. Code that checks it for null or
     * empty skips the theme tint, because Color.parseColor throws on an empty string.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Tint for unselected smiley faces, applied through getDrawableGray.
     */
    String grayColor = "#7B7B7B";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21 (Lollipop). The empty check also keeps
        // parseColor from throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(this.popColor));
        }

        setContentView(R.layout.activity_feedback);
        this.session_name = (TextView) this.findViewById(R.id.session_name);
        session_name.setTypeface(FontUtils.khulaRegularFont(this));

        this.checkBoxModels = new HashMap<>();
        this.radioButtonModels = new HashMap<>();
        this.smilieButtonModels = new HashMap<>();
        this.survey_complete = (LinearLayout)
                this.findViewById(R.id.survey_complete);
        this.textView1 = (TextView) this.survey_complete.
                findViewById(R.id.text_1);

        this.textView2 = (TextView) this.survey_complete.
                findViewById(R.id.text_2);

        this.inner_container = (RelativeLayout)
                this.findViewById(R.id.inner_container);

        this.survey_root = (RelativeLayout)
                this.findViewById(R.id.survey_root);
        this.submitBtn = (RelativeLayout)
                this.findViewById(R.id.submitBtn);
        this.rect_child = (TextView)
                this.findViewById(R.id.rect_child);

        this.didnt_attend_btn = (TextView)
                this.findViewById(R.id.didnt_attend_btn);
        this.didnt_attend_btn.setTypeface(FontUtils.khulaSemiBoldFont(this));
        this.didnt_attend_btn.setTextColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

        this.rect_child.setText("Submit Feedback");
        this.rect_child.setTypeface(FontUtils.khulaSemiBoldFont(this));

        // The submit label's background must be a GradientDrawable, or these casts throw
        // ClassCastException. Fill and 1-pixel stroke both get the theme color, falling back to
        // R.color.pop_color.
        Drawable backu = this.rect_child.getBackground();
        ((GradientDrawable) backu).setColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        ((GradientDrawable) backu).setStroke(1, TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            // Extras are taken only when both ids are present. sessionTitle and feedbackType can
            // still come back null. Otherwise all four fields keep their empty-string defaults.
            if (this.getIntent().getExtras().getString("questionId") != null &&
                    this.getIntent().getExtras().getString("sessionId") != null) {
                this.questionId = this.getIntent().getExtras().getString("questionId");
                this.sessionId = this.getIntent().getExtras().getString("sessionId");
                this.sessionName = this.getIntent().getExtras().getString("sessionTitle");
                this.feedbackType = this.getIntent().getExtras().getString("feedbackType");
            }
        }

        if (this.sessionName != null && !this.sessionName.equalsIgnoreCase("")) {
            this.session_name.setText(this.sessionName);
        }

        // finish() only schedules the close. onCreate keeps running after the else branch and
        // still attaches the listeners below.
        if (this.questionId != null && !this.questionId.equalsIgnoreCase("")) {
            // This local shadows the eventData field. The field assigned after this block is the
            // one the submit and completion listeners read.
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            // Both lookups use the current event id and the questionnaire id from the intent.
            this.eventDataFeedbackQuestionses = SurveysUtils.getQuestions(this, eventData.getId(), this.questionId);
            this.activityFeedback = SurveysUtils.getquestionaries(this, eventData.getId(), this.questionId);
            this.feedbackListViewAdapter = new FeedbackListViewAdapter();

            if (this.eventDataFeedbackQuestionses != null && !this.eventDataFeedbackQuestionses.isEmpty()) {
                this.feedBackSubmission = FeedbackUtils.initializeFeedBackSubmissionObject(eventData.getName(), eventData.getId(), this.sessionId, this.activityFeedback, this.feedBackSubmission);
            }

            // The pager gets its adapter before any view is added. setViewPagerOfActivityFeedBack
            // then adds the single page and notifies the adapter.
            this.viewPager = (CustomViewPager) this.findViewById(R.id.pager);
            this.viewPager.setAdapter(this.feedbackListViewAdapter);
            this.setViewPagerOfActivityFeedBack();
        } else {
            this.finish();
        }

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // Closes the screen without building or sending a submission.
        this.didnt_attend_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Feedback.this.finish();
            }
        });

        this.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Answers are attached only at tap time, so everything the listeners recorded up
                // to this tap is included.
                Feedback.this.feedBackSubmission.setAnswers(Feedback.this.feedBackSubmissionAnswerses);
                String email = "", id = "";
                // Each level of the profile chain is checked. A missing profile, or a null or
                // blank id or email, leaves that attendee field as the empty string.
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null &&
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null &&
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {

                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null &&
                            !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId().equalsIgnoreCase("")) {
                        id = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                    }

                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail() != null &&
                            !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail().equalsIgnoreCase("")) {
                        email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                    }
                }

                attendee = new Attendee();
                attendee.setId(id);
                attendee.setEmail(email);
                Feedback.this.feedBackSubmission.setAttendee(attendee);
                FeedBackHttp feedBackHttp = new FeedBackHttp();

                // The submission is sent only when the event has an organizer id. The completion
                // panel below is shown either way.
                if (eventData != null && eventData.getOrganizerId() != null)
                    feedBackHttp.sendFeedbackToServer(Feedback.this.feedBackSubmission, Feedback.this.getResources().getString(R.string.app_id), eventData.getOrganizerId());

                // The completion panel appears for every feedbackType. The branches below only
                // change its fonts, texts and link color.
                Feedback.this.survey_complete.setVisibility(View.VISIBLE);

                // For surveys, the questionnaire id is recorded in the user profile. The two texts
                // keep whatever the layout defines; only fonts and link color change.
                if (Feedback.this.feedbackType.equalsIgnoreCase(EventConstants.SURVEY)) {
                    SurveysUtils.addSurveyIdInUserProfile(Feedback.this, Feedback.this.eventData, Feedback.this.questionId, Feedback.this.sessionId);
                    Feedback.this.textView1.setTypeface(FontUtils.khulaRegularFont(Feedback.this));
                    Feedback.this.textView2.setTypeface(FontUtils.khulaRegularFont(Feedback.this));

                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        Feedback.this.textView2.setTextColor(Color.parseColor(popColor));
                    }
                } else if (Feedback.this.feedbackType.equalsIgnoreCase(EventConstants.POLL)) {
                    // For polls, the poll id is recorded and the second line becomes a link to
                    // results. This matches the POLL branch of the panel's click listener.
                    SurveysUtils.addPollIdInUserProfile(Feedback.this, Feedback.this.eventData, Feedback.this.questionId, Feedback.this.sessionId);
                    Feedback.this.textView1.setTypeface(FontUtils.khulaRegularFont(Feedback.this));
                    Feedback.this.textView1.setText("Thank you for completing\nthe poll!");
                    Feedback.this.textView2.setTypeface(FontUtils.khulaRegularFont(Feedback.this));
                    Feedback.this.textView2.setText("View Results");

                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        Feedback.this.textView2.setTextColor(Color.parseColor(popColor));
                    }
                } else if (Feedback.this.feedbackType.equalsIgnoreCase(EventConstants.FEEDBACK)) {
                    // Session feedback changes only the panel's texts; nothing is recorded in the
                    // profile here.
                    Feedback.this.textView1.setTypeface(FontUtils.khulaRegularFont(Feedback.this));
                    Feedback.this.textView1.setText("Thank you for completing\nfeedback!");
                    Feedback.this.textView2.setTypeface(FontUtils.khulaRegularFont(Feedback.this));
                    Feedback.this.textView2.setText("Return to session");

                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        Feedback.this.textView2.setTextColor(Color.parseColor(popColor));
                    }
                }
            }
        });

        // Tapping the completion panel either opens results or closes the screen, depending on the
        // type chosen in onCreate.
        this.survey_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Feedback.this.feedbackType.equalsIgnoreCase(EventConstants.POLL)) {
                    // For polls, SurveyResultActivity is opened with the event id, the session id
                    // as activityId and the questionnaire id as questionnaireId. finish() after
                    // startActivity takes this screen off the back stack, so Back from the results
                    // does not return to the answered poll.
                    Intent intent = new Intent(Feedback.this, SurveyResultActivity.class);
                    intent.putExtra("eventId", Feedback.this.eventData.getId());
                    intent.putExtra("activityId", Feedback.this.sessionId);
                    intent.putExtra("questionnaireId", Feedback.this.questionId);
                    intent.putExtra("feedtype", EventConstants.POLL);
                    intent.putExtra("pollType", EventConstants.SESSION_POLL);
                    intent.putExtra("questionTitle", Feedback.this.sessionName);
                    Feedback.this.startActivity(intent);
                    Feedback.this.finish();
                } else {
                    // Surveys, feedback and any other type simply close.
                    Feedback.this.finish();

                }
            }
        });
    }

    /**
     * Builds the whole questionnaire as one page: question blocks stacked in a vertical
     * LinearLayout, inside a ScrollView, inside a FrameLayout that becomes the adapter's only
     * view. Each builder gets i + 1 as page number along with questionNumber. Example with
     * controls [RADIO, MATRIX, TEXTFIELD]: the radio block gets 1/3 and "Question 1", MATRIX
     * matches no branch and adds nothing, and the text field gets 3/3 and "Question 3".
     */
    public void setViewPagerOfActivityFeedBack() {
        int questionNumber = 1;
        if (this.eventDataFeedbackQuestionses != null && !this.eventDataFeedbackQuestionses.isEmpty()) {

            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ScrollView scroll = new ScrollView(this);
            scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            LinearLayout LL = new LinearLayout(this);
            LL.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LL.setOrientation(LinearLayout.VERTICAL);
            LL.setLayoutParams(LLParams);

            for (int i = 0; i < this.eventDataFeedbackQuestionses.size(); i++) {
                // Controls are matched ignoring case. getUi() and getUiControl() must be non-null,
                // or this comparison throws.
                if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("RADIO")) {
                    this.setRadioButtonLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                } else if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("CHECKBOX")) {
                    this.setCheckBoxLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                } else if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("TEXTVIEW")) {
                    this.setTextViewLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                } else if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("TEXTFIELD")) {
                    this.setInputTextLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                } else if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("DROPDOWN")) {
                    this.setDropDownLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                } else if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("RATING_SMILIES")) {
                    this.setSmiliesFourLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                } else if (this.eventDataFeedbackQuestionses.get(i).getUi().getUiControl().equalsIgnoreCase("RATING_SMILIES_COLOR3")) {
                    this.setSmiliesThreeLayout(LL, this.eventDataFeedbackQuestionses.get(i), i + 1, questionNumber);
                }
                // Incremented for every question, matched or not, so questionNumber equals i + 1
                // at each builder call.
                questionNumber++;
            }

            // With no matched questions, the frame is added to the adapter empty, without the
            // scroll view.
            if (LL.getChildCount() != 0) {
                frameLayout.addView(scroll);
                scroll.addView(LL);
            }

            // The adapter gets this one frame, and the notify call makes the pager show it.
            this.feedbackListViewAdapter.addView(frameLayout);
            this.feedbackListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Three-face rating. The chosen face is tinted with popColor and the other two gray, and the
     * choice is stored as 100, 66 or 33. Any face reveals submit.
     */
    public void setSmiliesThreeLayout(LinearLayout LL, final EventDataFeedbackQuestions question, final int i, final int questionNumber) {
        LinearLayout ll = (LinearLayout) this.getLayoutInflater().inflate(R.layout.smilies_three_layout_feedback, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaRegularFont(this));

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        // Shows "page/total", for example "2/5". The total counts every loaded question, including
        // ones whose control matched no builder.
        pageNum.setText(i + "/" + this.eventDataFeedbackQuestionses.size());

        final RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.three_smilies_group);
        // The tag "page:question:id", for example "2:2:q7", lets the listener find the question
        // object again through getPageNumber, getQuestionNumber and getQuestionId.
        radioGroup.setTag(i + ":" + questionNumber + ":" + question.getId());

        final RadioButton smilie_one = (RadioButton) ll.findViewById(R.id.three_smilie_one);
        final RadioButton smilie_two = (RadioButton) ll.findViewById(R.id.three_smilie_two);
        final RadioButton smilie_three = (RadioButton) ll.findViewById(R.id.three_smilie_three);

        // All faces start gray until one is chosen.
        smilie_one.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
        smilie_two.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
        smilie_three.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_4_outline_red)));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is resolved from the group's checked id rather than from the
                // checkedId argument.
                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);
                RadioButton r = (RadioButton) group.getChildAt(idx);

                // View.setBackground(Drawable) needs API 16 (Jelly Bean). The answer recording
                // sits inside this check too, so older devices store no answer for this question.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (r.getId() == smilie_one.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                        // r comes from the group's checked id, so it is normally checked. This
                        // branch grays all three faces.
                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_red)));
                        } else {
                            // getDrawable(Drawable) is this class's overload, which tints with
                            // popColor. It is not Activity.getDrawable(int).
                            smilie_one.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_red)));
                        }
                    } else if (r.getId() == smilie_two.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);

                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_red)));
                        } else {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_red)));
                        }
                    } else if (r.getId() == smilie_three.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_red)));
                        } else {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_yellow)));
                            smilie_three.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_red)));
                        }
                    }

                    // The tag is decoded here so the stored answer carries the id and key of the
                    // question this group was built for.
                    String pageNumber = Feedback.this.getPageNumber(group.getTag().toString());
                    String questionNumber = Feedback.this.getQuestionNumber(group.getTag().toString());
                    String questionId = Feedback.this.getQuestionId(group.getTag().toString());
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, Feedback.this.eventDataFeedbackQuestionses);

                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();

                    // With no matching question, nothing is stored, though the faces are already
                    // recolored and submit is visible.
                    if (question != null) {
                        if (smilie_one.isChecked()) {
                            // The scores are 100·(3−k)/3 truncated to whole numbers. k = 0 gives
                            // "100", k = 1 gives 66.67 → "66", and k = 2 gives 33.33 → "33".
                            answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "100");
                        } else if (smilie_two.isChecked()) {
                            answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "66");
                        } else if (smilie_three.isChecked()) {
                            answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "33");
                        }

                        // -1 means the list holds no entry for this answer yet. Otherwise the
                        // earlier choice is overwritten, so changing faces leaves one entry.
                        int index = FeedbackUtils.isAnswerAlreadyExist(answer, Feedback.this.feedBackSubmissionAnswerses);

                        if (index != -1) {
                            Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                        } else {
                            Feedback.this.feedBackSubmissionAnswerses.add(answer);
                        }
                    }

                }
            }
        });

        // The title comes from the first multilingual entry. An empty multilingual list makes
        // get(0) throw while the page is built.
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);

        LL.addView(ll);
    }

    /**
     * Tints the given drawable in place with popColor using SRC_ATOP, which keeps the drawable's
     * alpha but replaces its color, and returns that same object. If popColor is empty, it is
     * returned untouched.
     */
    public Drawable getDrawable(Drawable drawable) {
        if (this.popColor != null && !this.popColor.equalsIgnoreCase("")) {
            int colorARGB = Color.parseColor(popColor);
            drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
        }

        return drawable;
    }

    /**
     * Works like getDrawable, but with the fixed gray. Since grayColor is a non-empty constant,
     * the tint is always applied.
     */
    public Drawable getDrawableGray(Drawable drawable) {
        if (this.grayColor != null && !this.grayColor.equalsIgnoreCase("")) {
            int colorARGB = Color.parseColor(grayColor);
            drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
        }

        return drawable;
    }

    /**
     * Four-face rating with scores 100, 75, 50 and 25, which is 100·(4−k)/4 for k = 0..3. As in
     * the three-face version, any face reveals submit.
     */
    public void setSmiliesFourLayout(LinearLayout LL, final EventDataFeedbackQuestions question, final int i, final int questionNumber) {
        // Inflated without a parent, so the block is sized by the LinearLayout it is added to
        // below.
        LinearLayout ll = (LinearLayout) this.getLayoutInflater().inflate(R.layout.smilies_four_layout_feedback, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaRegularFont(this));

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(i + "/" + this.eventDataFeedbackQuestionses.size());

        final RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.smilies_group);
        // Same "page:question:id" tag scheme as the three-face layout, decoded again in the
        // listener.
        radioGroup.setTag(i + ":" + questionNumber + ":" + question.getId());

        final RadioButton smilie_one = (RadioButton) ll.findViewById(R.id.smile_one);
        final RadioButton smilie_two = (RadioButton) ll.findViewById(R.id.smile_two);
        final RadioButton smilie_three = (RadioButton) ll.findViewById(R.id.smile_three);
        final RadioButton smilie_four = (RadioButton) ll.findViewById(R.id.smile_four);

        // All four faces start as the blue outline drawables tinted gray.
        smilie_one.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
        smilie_two.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
        smilie_three.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
        smilie_four.setBackground(this.getDrawableGray(this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);
                RadioButton r = (RadioButton) group.getChildAt(idx);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (r.getId() == smilie_one.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        } else {
                            // The first face alone swaps to its green outline drawable when
                            // chosen. The other faces reuse their blue drawables, tinted with
                            // popColor.
                            smilie_one.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_green)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                            Feedback.this.is_smilie_one_outline_green = true;
                        }
                    } else if (r.getId() == smilie_two.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        } else {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        }
                    } else if (r.getId() == smilie_three.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);

                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        } else {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        }
                    } else if (r.getId() == smilie_four.getId()) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);

                        if (!r.isChecked()) {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        } else {
                            smilie_one.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_1_outline_blue)));
                            smilie_two.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_2_outline_blue)));
                            smilie_three.setBackground(Feedback.this.getDrawableGray(Feedback.this.getResources().getDrawable(R.drawable.smile_3_outline_blue)));
                            smilie_four.setBackground(Feedback.this.getDrawable(Feedback.this.getResources().getDrawable(R.drawable.smile_4_outline_blue)));
                        }
                    }

                    // Decodes the tag to find the question again. Unlike the three-face listener,
                    // there is no null check before question is used below.
                    String pageNumber = Feedback.this.getPageNumber(group.getTag().toString());
                    String questionNumber = Feedback.this.getQuestionNumber(group.getTag().toString());
                    String questionId = Feedback.this.getQuestionId(group.getTag().toString());
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, Feedback.this.eventDataFeedbackQuestionses);

                    // If no face is checked, this empty answer object is what gets matched and
                    // stored below.
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();

                    if (smilie_one.isChecked()) {
                        // Trace for the second face: with question id "q7", the stored entry is
                        // ("q7", key, type, "75"), replacing any earlier score for q7.
                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "100");
                    } else if (smilie_two.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "75");
                    } else if (smilie_three.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "50");
                    } else if (smilie_four.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "25");
                    }

                    int index =
                            FeedbackUtils.isAnswerAlreadyExist(answer,
                                    Feedback.this.feedBackSubmissionAnswerses);
                    if (index != -1) {
                        Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                    } else {
                        Feedback.this.feedBackSubmissionAnswerses.add(answer);
                    }
                }
            }
        });

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);

        LL.addView(ll);
    }

    /**
     * Single-choice question drawn as tappable rows from survey_check_box. Each tap toggles the
     * row's check mark and stores the row's label as the answer. Submit visibility follows whether
     * any row of this question is selected.
     */
    public void setRadioButtonLayout(LinearLayout LL, final EventDataFeedbackQuestions question, int pageNumber, final int questionNumber) {

        final LayoutInflater inflaterr = this.getLayoutInflater();
        RelativeLayout ll = (RelativeLayout) inflaterr.inflate(R.layout.feedback_radio_button_section, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        question_number.setTypeface(FontUtils.khulaRegularFont(this));
        question_number.setText("Question" + questionNumber);

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + this.eventDataFeedbackQuestionses.size());

        TextView question_statement = (TextView) ll.findViewById(R.id.question_statement);
        question_statement.setTypeface(FontUtils.khulaRegularFont(this));

        question_statement.setText(question.getMultilingual().get(0).getTitle());

        LinearLayout optionsContainer = (LinearLayout) ll.findViewById(R.id.options_container);

        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        // The sorted list is kept, so model positions, row positions and FeedbackModel positions
        // all share one order.
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);

        final ArrayList<RadioButtonModel> model = new ArrayList<>();
        for (EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers : eventDataFeedbackQuestionAnswerses) {
            // Each option model starts unselected with no view. The click listener fills in the
            // view.
            model.add(new RadioButtonModel(eventDataFeedbackQuestionAnswers, pageNumber, questionNumber, question.getId(), false, null));
        }

        // Keys are unique within the page, because questionNumber grows by one for every question.
        this.radioButtonModels.put("" + questionNumber, model);

        for (int i = 0; i < model.size(); i++) {
            RelativeLayout optionItem = (RelativeLayout) inflaterr.inflate(R.layout.survey_check_box, null);
            TextView option = (TextView) optionItem.findViewById(R.id.option);
            option.setTypeface(FontUtils.khulaSemiBoldFont(this));
            ImageView check_mark = (ImageView) optionItem.findViewById(R.id.check_mark);
            check_mark.setVisibility(View.GONE);
            // parseColor throws if popColor is empty or malformed, so an empty one is skipped.
            if (this.popColor != null && !this.popColor.equalsIgnoreCase(""))
                check_mark.setColorFilter(Color.parseColor(this.popColor));
            // The tag carries the map key and row index, so the shared click listener can find
            // this row's model from the tapped view alone.
            FeedbackModel feedmodel = new FeedbackModel("" + questionNumber, i);
            option.setText(model.get(i).getEventDataFeedbackQuestionAnswers().getText());

            optionItem.setTag(feedmodel);
            optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackModel feedmodel = (FeedbackModel) v.getTag();
                    // The map returned by refreshView replaces the field before the tapped row's
                    // model is read from it.
                    Feedback.this.radioButtonModels = SurveysUtils.refreshView(Feedback.this,Feedback.this.radioButtonModels,"" + feedmodel.getQuestionNumber());
                    ImageView check_mark = (ImageView) v.findViewById(R.id.check_mark);
                    check_mark.setColorFilter(Color.parseColor(Feedback.this.popColor));
                    TextView option = (TextView) v.findViewById(R.id.option);
                    RadioButtonModel model = Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition());
                    // The question is looked up through the page number, question number and id
                    // stored in the row's model.
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject("" + Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getPageNumber(), "" + Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getQuestionNumber(), "" + Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getQuestionId(), Feedback.this.eventDataFeedbackQuestionses);
                    // The answer code is the row's visible label text, for example "Very useful",
                    // not an answer id.
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers("" + Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getQuestionId(), question.getQuestionKey(), question.getType(), option.getText().toString());
                    int index = FeedbackUtils.isAnswerAlreadyExist(answer, Feedback.this.feedBackSubmissionAnswerses);

                    // Tapping a selected row clears its flag and hides its mark. The stored answer
                    // for the question is still set to this label.
                    if (Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).isSelected()) {

                        Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).setIsSelected(false);
                        // The row view is kept in the model, so the map passed to the next
                        // refreshView call carries it.
                        Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).setView(v);
                        check_mark.setVisibility(View.GONE);

                        if (index != -1) {
                            Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                        } else {
                            Feedback.this.feedBackSubmissionAnswerses.add(answer);
                        }

                    } else if (!Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).isSelected()) {

                        Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).setIsSelected(true);
                        Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).setView(v);
                        check_mark.setVisibility(View.VISIBLE);

                        if (index != -1) {
                            Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                        } else {
                            Feedback.this.feedBackSubmissionAnswerses.add(answer);
                        }
                    }

                    // After each tap, submit stays visible only while
                    // SurveysUtils.isAnyRadioButtonSelected reports a selection for this question.
                    if (SurveysUtils.isAnyRadioButtonSelected(Feedback.this.radioButtonModels.get("" + feedmodel.getQuestionNumber()))) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                    } else {
                        Feedback.this.submitBtn.setVisibility(View.INVISIBLE);
                    }
                }
            });
            optionsContainer.addView(optionItem);
        }

        LL.addView(ll);
    }

    /**
     * Drop-down question. Position 0 is a "Select" placeholder, followed by the sorted answer
     * labels. The chosen label is stored as the answer, and returning to the placeholder removes
     * the entry.
     */
    public void setDropDownLayout(LinearLayout LL, final EventDataFeedbackQuestions question, int pageNumber, final int questionNumber) {
        LinearLayout ll = (LinearLayout) this.getLayoutInflater().inflate(R.layout.drop_down_layout_feedback, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaRegularFont(this));

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + this.eventDataFeedbackQuestionses.size());

        final Spinner spinner = (Spinner) ll.findViewById(R.id.drop_down_feedback);

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);
        // Same "page:question:id" tag scheme, read back in onItemSelected.
        spinner.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());

        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);

        ArrayList<String> dropDownOptions = new ArrayList<>();
        // The placeholder at index 0 shifts every real option up by one, so no real answer is
        // preselected.
        dropDownOptions.add("Select");

        for (int i = 0; i < eventDataFeedbackQuestionAnswerses.size(); i++) {
            dropDownOptions.add(eventDataFeedbackQuestionAnswerses.get(i).getText());
        }

        // Spinner rows use custom_drop_down_menu and show the option strings exactly as listed.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.custom_drop_down_menu, dropDownOptions);
        spinner.setAdapter(dataAdapter);

        // A Spinner reports its initial selection as well. Building the page therefore already
        // stores an empty answer; submit shows only once an option is picked.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so only a real option reveals submit. Going back
                // to the placeholder does not hide it.
                if (position != 0)
                    Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                String pageNumber = Feedback.this.getPageNumber(spinner.getTag().toString());
                String questionNumber = Feedback.this.getQuestionNumber(spinner.getTag().toString());
                String questionId = Feedback.this.getQuestionId(spinner.getTag().toString());
                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, Feedback.this.eventDataFeedbackQuestionses);

                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();

                // The label is compared with "Select" ignoring case, so an option whose own text
                // is "select" is treated as the placeholder as well.
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "");
                } else {
                    answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), parent.getItemAtPosition(position).toString());
                }

                int index = FeedbackUtils.isAnswerAlreadyExist(answer, Feedback.this.feedBackSubmissionAnswerses);

                // Trace: the initial placeholder call finds no entry and appends an empty answer.
                // Picking "Good" then replaces it with "Good", and picking "Select" again removes
                // the entry.
                if (index != -1) {
                    if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                        Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                    } else {
                        Feedback.this.feedBackSubmissionAnswerses.remove(index);
                    }
                } else {
                    Feedback.this.feedBackSubmissionAnswerses.add(answer);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        LL.addView(ll);
    }

    /**
     * Multiple-choice question, using the same section layout as the radio question. Its single
     * answer entry holds the selected labels joined by commas, for example "Red,Blue", and is
     * updated on each tap.
     */
    public void setCheckBoxLayout(LinearLayout LL, final EventDataFeedbackQuestions question, int pageNumber, final int questionNumber) {

        LayoutInflater inflaterr = this.getLayoutInflater();
        RelativeLayout ll = (RelativeLayout) inflaterr.inflate(R.layout.feedback_radio_button_section, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_number.setText("Question " + questionNumber);

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaLightFont(this));
        pageNum.setText(pageNumber + "/" + this.eventDataFeedbackQuestionses.size());

        TextView question_statement = (TextView) ll.findViewById(R.id.question_statement);
        question_statement.setTypeface(FontUtils.khulaRegularFont(this));

        question_statement.setText(question.getMultilingual().get(0).getTitle());

        LinearLayout optionsContainer = (LinearLayout) ll.findViewById(R.id.options_container);

        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);

        final ArrayList<CheckBoxModel> model = new ArrayList<>();
        for (EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers : eventDataFeedbackQuestionAnswerses) {
            // One CheckBoxModel per sorted option, all unselected at first. Positions match the
            // row index stored in each FeedbackModel tag.
            model.add(new CheckBoxModel(eventDataFeedbackQuestionAnswers, pageNumber, questionNumber, question.getId(), false));
        }

        // Stored under the question number, for example "4". The listener reads the models back
        // through this key.
        this.checkBoxModels.put("" + questionNumber, model);

        for (int i = 0; i < model.size(); i++) {
            RelativeLayout optionItem = (RelativeLayout) inflaterr.inflate(R.layout.survey_check_box, null);
            TextView option = (TextView) optionItem.findViewById(R.id.option);
            ImageView check_mark = (ImageView) optionItem.findViewById(R.id.check_mark);
            check_mark.setVisibility(View.GONE);
            if (this.popColor != null && !this.popColor.equalsIgnoreCase(""))
                check_mark.setColorFilter(Color.parseColor(this.popColor));
            // Key and row index for the listener, as in the radio layout.
            FeedbackModel feedmodel = new FeedbackModel("" + questionNumber, i);
            option.setText(model.get(i).getEventDataFeedbackQuestionAnswers().getText());

            optionItem.setTag(feedmodel);
            optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackModel feedmodel = (FeedbackModel) v.getTag();

                    ImageView check_mark = (ImageView) v.findViewById(R.id.check_mark);
                    check_mark.setColorFilter(Color.parseColor(Feedback.this.popColor));
                    TextView option = (TextView) v.findViewById(R.id.option);
                    // The model and question are found through the tag, so one listener definition
                    // serves every row.
                    CheckBoxModel model = Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition());
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject("" + Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getPageNumber(), "" + Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getQuestionNumber(), "" + Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getQuestionId(), Feedback.this.eventDataFeedbackQuestionses);
                    // The answer is built from this row's label. It is used as a new entry only
                    // when no entry exists for the question yet.
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers("" + Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).getQuestionId(), question.getQuestionKey(), question.getType(), option.getText().toString());
                    int index = FeedbackUtils.isAnswerAlreadyExist(answer, Feedback.this.feedBackSubmissionAnswerses);

                    // An unselected row becomes selected and its label is merged into the
                    // question's existing answer code.
                    if (!Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).isSelected()) {

                        Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).setIsSelected(true);
                        check_mark.setVisibility(View.VISIBLE);

                        if (index != -1) {

                            // Appends the label unless the code already holds it as an entry.
                            // "Red" plus "Blue" becomes "Red,Blue", and "Red" plus "Re" becomes
                            // "Red,Re".
                            String answerCode = Feedback.this.feedBackSubmissionAnswerses.get(index).getAnswerCode();

                            // An entry with an empty code takes the label as its whole code.
                            if (Feedback.this.feedBackSubmissionAnswerses.get(index).getAnswerCode().equalsIgnoreCase("")) {
                                Feedback.this.feedBackSubmissionAnswerses.get(index).setAnswerCode(option.getText().toString());
                            } else {
                                if (!("," + answerCode + ",").contains("," + option.getText() + ",")) {
                                    Feedback.this.feedBackSubmissionAnswerses.get(index).setAnswerCode(answerCode + "," + option.getText().toString());
                                }
                            }
                        } else {
                            Feedback.this.feedBackSubmissionAnswerses.add(answer);
                        }
                    } else if (Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).isSelected()) {

                        Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()).get(feedmodel.getPosition()).setIsSelected(false);
                        check_mark.setVisibility(View.GONE);

                        if (index != -1) {
                            String answerCode = Feedback.this.feedBackSubmissionAnswerses.get(index).getAnswerCode();
                            // Removing a label drops each comma-separated entry equal to it.
                            // Worked examples: "A,B" minus "B" gives "A", and "A,B,C" minus "B"
                            // gives "A,C".
                            StringBuilder kept = new StringBuilder();
                            // Splitting also skips the empty parts left by stray commas, so "A,,B"
                            // minus "A" gives "B".
                            for (String part : answerCode.split(",")) {
                                if (!part.isEmpty() && !part.equals(option.getText().toString())) {
                                    if (kept.length() > 0) kept.append(",");
                                    kept.append(part);
                                }
                            }
                            answerCode = kept.toString();

                            // Drop a trailing separator if one remains
                            if (!answerCode.isEmpty() && answerCode.charAt(answerCode.length() - 1) == ',') {

                                StringBuilder sb = new StringBuilder(answerCode);
                                sb.deleteCharAt(answerCode.length() - 1);
                                answerCode = new String(sb);
                            }

                            // Collapse any doubled separator that remains.
                            answerCode = answerCode.replace(",,", ",");
                            Feedback.this.feedBackSubmissionAnswerses.get(index).setAnswerCode(answerCode);
                        } else {
                            // With no existing entry for the question, this row's label is added
                            // as a new answer.
                            Feedback.this.feedBackSubmissionAnswerses.add(answer);
                        }
                    }

                    // Submit stays visible only while SurveysUtils.isAnySelected reports a checked
                    // option for this question.
                    if (SurveysUtils.isAnySelected(Feedback.this.checkBoxModels.get("" + feedmodel.getQuestionNumber()))) {
                        Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                    } else {
                        Feedback.this.submitBtn.setVisibility(View.INVISIBLE);
                    }
                }
            });
            optionsContainer.addView(optionItem);
        }

        LL.addView(ll);
    }

    /**
     * Handles TEXTFIELD controls and inflates text_view_layout_feedback. The answer is the field's
     * entire text, stored again after every edit.
     */
    public void setInputTextLayout(LinearLayout LL, final EventDataFeedbackQuestions question, int pageNumber, final int questionNumber) {
        LinearLayout ll = (LinearLayout) this.getLayoutInflater().inflate(R.layout.text_view_layout_feedback, null);
        LinearLayout layout = (LinearLayout) ll.findViewById(R.id.options_container);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_number.setTypeface(FontUtils.khulaBoldFont(this));
        question_title.setTypeface(FontUtils.khulaRegularFont(this));

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + this.eventDataFeedbackQuestionses.size());

        final EditText feedback_text_view = (EditText) ll.findViewById(R.id.feedback_text_view);
        feedback_text_view.setTypeface(TextFont.helveticaRegularFont(this));
        // Same "page:question:id" tag scheme, decoded in afterTextChanged.
        feedback_text_view.setTag( (pageNumber) + ":" + (questionNumber) + ":" + question.getId());

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);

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
                // afterTextChanged runs after each edit. Typing "ok" first stores "o" and then
                // replaces it with "ok", so the entry always matches the field.
                String pageNumber = Feedback.this.getPageNumber(feedback_text_view.getTag().toString());
                String questionNumber = Feedback.this.getQuestionNumber(feedback_text_view.getTag().toString());
                String questionId = Feedback.this.getQuestionId(feedback_text_view.getTag().toString());
                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, Feedback.this.eventDataFeedbackQuestionses);

                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), feedback_text_view.getText().toString());
                int index = FeedbackUtils.isAnswerAlreadyExist(answer, Feedback.this.feedBackSubmissionAnswerses);

                if (index != -1) {
                    Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                } else {
                    Feedback.this.feedBackSubmissionAnswerses.add(answer);
                }

                // Any edit reveals submit, including one that leaves the field empty. The stored
                // answer is then the empty string.
                Feedback.this.submitBtn.setVisibility(View.VISIBLE);
            }
        });

        LL.addView(ll);
    }

    /**
     * Handles TEXTVIEW controls and inflates text_field_layout_feedback. It records answers the
     * same way as setInputTextLayout.
     */
    public void setTextViewLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber, int questionNumber) {
        LinearLayout ll = (LinearLayout) this.getLayoutInflater().inflate(R.layout.text_field_layout_feedback, null);
        LinearLayout layout = (LinearLayout) ll.findViewById(R.id.options_container);

        final EditText feedback_text_view = (EditText) ll.findViewById(R.id.feedback_text_view);
        feedback_text_view.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        TextView pageNum = (TextView) ll.findViewById(R.id.page_number);
        pageNum.setTypeface(FontUtils.khulaRegularFont(this));
        pageNum.setText(pageNumber + "/" + this.eventDataFeedbackQuestionses.size());

        question_number.setTypeface(TextFont.khulaBoldFont(this));
        question_title.setTypeface(TextFont.khulaRegularFont(this));

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText("Question " + questionNumber);

        // Any exception while reading the answers or attaching the watcher is printed. The block
        // is still added to the page, but without a listener, so its text is never recorded.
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
                    // Decodes the tag to find the question, then replaces the entry with the whole
                    // current text.
                    String pageNumber = Feedback.this.getPageNumber(feedback_text_view.getTag().toString());
                    String questionNumber = Feedback.this.getQuestionNumber(feedback_text_view.getTag().toString());
                    String questionId = Feedback.this.getQuestionId(feedback_text_view.getTag().toString());
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId, Feedback.this.eventDataFeedbackQuestionses);

                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), feedback_text_view.getText().toString());
                    int index = FeedbackUtils.isAnswerAlreadyExist(answer, Feedback.this.feedBackSubmissionAnswerses);

                    if (index != -1) {
                        Feedback.this.feedBackSubmissionAnswerses.set(index, answer);
                    } else {
                        Feedback.this.feedBackSubmissionAnswerses.add(answer);
                    }

                    // Any edit reveals submit, even one that empties the field.
                    Feedback.this.submitBtn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        LL.addView(ll);
    }

    // View tags are encoded as "pageNumber:questionNumber:questionId"
    public String getPageNumber(String tag) {
        // For tag "3:3:q7", index 0 gives "3".
        return tag.split(":")[0];
    }

    public String getQuestionNumber(String tag) {
        // For tag "3:3:q7", index 1 gives "3".
        return tag.split(":")[1];
    }

    public String getQuestionId(String tag) {
        // For tag "3:3:q7", index 2 gives "q7". String.split drops trailing empty fields, so a tag
        // like "3:3:" with an empty id yields only two parts and this index throws
        // ArrayIndexOutOfBoundsException.
        return tag.split(":")[2];
    }

}
