/*
 * Runs the email-and-password sign-in screen and what follows a successful sign-in. onCreate
 * clears the stored profile id and auth flag, builds the social sign-in row from configuration,
 * applies configured texts and wires the listeners. The enter button posts the credentials through
 * the networking manager, and its callback stores the profile id and routes to the event list or
 * the about screen. A separate path, dataDownload, loads an event from the local store or over
 * Retrofit. dataDownloaded then scores the profile, registers the attendee and picks a landing
 * screen through landingTabFlow. The progress dialog and completionCount are shared across these
 * callbacks.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDataDownload;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.Networking.EventDataAPIs;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.GCMUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SponsorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.EventTeamLeaderBoard;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.eventdata.MyPointsSubSections;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.Calendar;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own Retrofit Callback, so dataDownload can pass this to enqueue and the
 * reply arrives in onResponse or onFailure. setUpViewReferences and setUpViewListeners come from
 * the screen-guide interface, and permissionStatus comes from PermissionCallback.
 */
public class ProfileLoginNvolvScreen extends AppCompatActivity implements NvolvScreenGuideCallbacks, PermissionCallback, Callback<EventData> {


    LinearLayout signUpBtn, email_view, password_view;

    /**
     * rect_child is the label inside the enter button, and its GradientDrawable background is the
     * button fill: grey while either field is empty, theme colour once both have text.
     */
    TextView forgotPassword, rect_child, header, dont, sign_up;

    ImageView image_ev, image_pv;

    EditText et_ev, et_pv;

    RelativeLayout email_sign_in_button;
    /**
     * Three display slots, filled by configured sort order 1, 2 and 3. A slot is not bound to a
     * particular network by its view id; the tag written in SetTextListeners decides which network
     * a click opens.
     */
    RelativeLayout btn_one, btn_two, btn_three;
    TextView txt_one, txt_two, txt_three;
    /**
     * Network names passed to SocialProfileCreationActivity under the extra key intentTag. They
     * are assigned in onCreate before any button can be clicked.
     */
    String facebookTag, linkedInTag, twitterTag;

    /**
     * Preference file and keys for the signed-in profile. userProfileID holds the profile id and
     * userProfileAuth is set to "Yes" after a sign-in that returns an id; onCreate blanks both.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";
    /**
     * Text of the most recent sign-in error, rebuilt from the status code on each myProfileError
     * call before it is shown.
     */
    String Message = "";

    ArrayList<AppConfigEtcProfileConnectors> ArrsocialButtons;

    private Snackbar snack;
    String message;
    String email;
    /**
     * Read from the "isForbidden" intent extra; only the value "true" (any letter case) triggers
     * the session-expired snackbar in onCreate.
     */
    private String isForbidden = "false";
    /**
     * Theme popup colour used for the status bar, focused field borders, the enabled enter button
     * and every snackbar background. Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse, so this value must be a valid colour string.
     */
    String popColor = AppTextUtils.getColor(ProfileLoginNvolvScreen.this,"THEME_POPUP_COLOR");
    /**
     * Shared by the sign-in request and the event download. Each path checks isShowing before
     * dismissing, so several callbacks can try to close it without error.
     */
    ProgressDialog dialog;
    private Permissions pm;
    String intentTag = "socialName";
    /**
     * Stays empty unless dataDownloaded finds a non-empty landing screen in the event
     * configuration; an empty value falls through to the PROGRAM default in landingTabFlow.
     */
    String landingTab = "";
    private UserProfileData userProfileData;
    private ArrayList<String> userTopics;
    private ArrayList<UserProfileEventData> userProfileEventData;
    private boolean is_downloaded;
    /**
     * Set just before the Retrofit call is enqueued. onResponse and onFailure subtract it from the
     * current time to log the download duration in milliseconds.
     */
    private long iniTime;
    private ArrayList<EventevntConfigTabs> moreList;
    private UserProfileGlobalData globalData;
    private MyProfileResponse profile;
    /**
     * Starts at 25 and is replaced by calculatePercentage with a 0 to 100 score. The attendee
     * listener in dataDownloaded reads it to scale the COMPLETE_PROFILE points.
     */
    private int completionCount = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from Lollipop (API 21), so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_profile_login);
        pm = new Permissions();
        linkedInTag = "Linkedin";
        twitterTag = "Twitter";
        facebookTag = "Facebook";
        // Not cancelable, so the user cannot dismiss it with back or an outside tap while a
        // request runs; only the code paths below close it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);
        // Each extra is read only when the intent, its extras and that key's value are all
        // non-null. A missing key keeps the field default: "false" for isForbidden, null for
        // message and email.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("isForbidden") != null) {
            isForbidden = getIntent().getExtras().getString("isForbidden");
        }

        // A message passed by the launching screen is shown at once in a snackbar in the theme
        // colour.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("message") != null) {
            message = getIntent().getExtras().getString("message");
            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ProfileLoginNvolvScreen.this,popColor,message);
            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
        }
        // email must be read here, before setUpViewReferences runs, because that method copies it
        // into the email field.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("Email") != null) {
            email = getIntent().getExtras().getString("Email");
        }

        // Compared ignoring case, so "TRUE" also shows the session-expired text.
        if(isForbidden.equalsIgnoreCase("true")){
            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ProfileLoginNvolvScreen.this,popColor,"Your session has expired. Please sign in again!");
            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
        }

        // The social buttons and their labels are looked up before setUpViewReferences, because
        // setSocialConnecterOrder runs first inside it and sets their visibility, text, tag and
        // click listener.
        btn_three = (RelativeLayout) findViewById(R.id.twitter_button);
        btn_two = (RelativeLayout) findViewById(R.id.fb_button);
        btn_one = (RelativeLayout) findViewById(R.id.linkedin_button);

        txt_one = (TextView) findViewById(R.id.tv_lb);
        txt_two = (TextView) findViewById(R.id.tv_fb);
        txt_three = (TextView) findViewById(R.id.tv_tb);

        // Blanks the stored id and auth flag every time this screen is created. commit writes
        // synchronously, so later reads in this process see the empty values.
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(userProfileID, "");
        editor.putString(userProfileAuth, "");
        editor.commit();

        // References must be found first, since setUpDynamicTexts and setUpViewListeners both use
        // the view fields.
        setUpViewReferences();
        setUpDynamicTexts();
        setUpViewListeners();

        // Starting border state: the email box gets the theme colour because setUpViewListeners
        // has just focused the email field, and the password box is grey. The casts require these
        // backgrounds to be GradientDrawable shapes, otherwise a ClassCastException is thrown.
        GradientDrawable backu = (GradientDrawable) email_view.getBackground();
        backu.setStroke(1, Color.parseColor(popColor));

        GradientDrawable backp = (GradientDrawable) password_view.getBackground();
        backp.setStroke(1, Color.parseColor("#cccccc"));

        // The enter button starts grey, matching the text watchers' rule that it only takes the
        // theme colour once both fields hold non-blank text.
        GradientDrawable btn = (GradientDrawable) rect_child.getBackground();
        btn.setColor(Color.parseColor("#cccccc"));
        btn.setStroke(1, Color.parseColor("#cccccc"));

    }

    /**
     * Builds the social row first, then finds the form views and applies fonts and the theme
     * colour to the header and sign-up link. It ends by prefilling the email field from the
     * intent; a null email leaves the field empty.
     */
    @Override
    public void setUpViewReferences() {
        setSocialConnecterOrder();
        signUpBtn = (LinearLayout) findViewById(R.id.signUpBtn);
        email_view = (LinearLayout) findViewById(R.id.email_view);
        password_view = (LinearLayout) findViewById(R.id.password_view);
        rect_child = (TextView) findViewById(R.id.rect_child);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        image_ev = (ImageView) findViewById(R.id.image_ev);
        et_ev = (EditText) findViewById(R.id.et_ev);

        image_pv = (ImageView) findViewById(R.id.image_pv);
        et_pv = (EditText) findViewById(R.id.et_pv);

        email_sign_in_button = (RelativeLayout) findViewById(R.id.email_sign_in_button);

        header = (TextView) findViewById(R.id.headerTitle);
        dont = (TextView) findViewById(R.id.tv_if);
        sign_up = (TextView) findViewById(R.id.tv_sign);
        header.setTypeface(FontUtils.khulaBoldFont(ProfileLoginNvolvScreen.this));
        header.setTextColor(Color.parseColor(popColor));
        forgotPassword.setTypeface(FontUtils.khulaSemiBoldFont(ProfileLoginNvolvScreen.this));
        et_ev.setTypeface(FontUtils.khulaRegularFont(ProfileLoginNvolvScreen.this));
        et_pv.setTypeface(FontUtils.khulaRegularFont(ProfileLoginNvolvScreen.this));
        rect_child.setTypeface(FontUtils.khulaRegularFont(ProfileLoginNvolvScreen.this));
        dont.setTypeface(FontUtils.khulaRegularFont(ProfileLoginNvolvScreen.this));
        sign_up.setTypeface(FontUtils.khulaBoldFont(ProfileLoginNvolvScreen.this));
        sign_up.setTextColor(Color.parseColor(popColor));
        et_ev.setText(email);
    }

    /**
     * Reads the configured connectors and places each LinkedIn, Facebook or Twitter entry in the
     * slot its sort order names. Names are compared ignoring case, and any other name is skipped.
     * Each label is the sign-in prefix, a space and the connector's title, both upper-cased. If
     * the list is null or empty, all three slots are hidden. With a non-empty list, a slot that no
     * connector names keeps whatever visibility the layout gave it.
     */
    private void setSocialConnecterOrder() {
        ArrsocialButtons = AppTextUtils.getSocialConnector();
        String signInWith = AppTextUtils.getAlertTag("PROFILE_SOCIAL_SIGN_IN_WITH_LABEL");
        // Falls back to the literal prefix when the configured label is null or empty. For
        // example, no label and a title of "Facebook" give "SIGN IN WITH FACEBOOK".
        if(signInWith == null || signInWith.equalsIgnoreCase("")){
            signInWith = "SIGN IN WITH";
        }
        signInWith = signInWith.toUpperCase();

        if (ArrsocialButtons != null && ArrsocialButtons.size() > 0) {
            for (int i = 0; i < ArrsocialButtons.size(); i++) {
                if (ArrsocialButtons.get(i).getName().equalsIgnoreCase("Linkedin")) {
                    String title = ArrsocialButtons.get(i).getMultilingual().getTitle();
                    title = title.toUpperCase();
                    int sortorder = ArrsocialButtons.get(i).getSortOrder();
                    // The tags "LINKEDIN", "FB" and "TWITTER" must match the ones tested in
                    // SOCIAL_CONNECTORS_CLICK_LISTENER, or a click does nothing.
                    SetTextListeners(sortorder, signInWith +" "+ title, "LINKEDIN");
                }
                else if (ArrsocialButtons.get(i).getName().equalsIgnoreCase("Facebook")) {
                    String title = ArrsocialButtons.get(i).getMultilingual().getTitle();
                    title = title.toUpperCase();
                    int sortorder = ArrsocialButtons.get(i).getSortOrder();
                    SetTextListeners(sortorder, signInWith +" "+ title, "FB");
                }
                else if (ArrsocialButtons.get(i).getName().equalsIgnoreCase("Twitter")) {
                    String title = ArrsocialButtons.get(i).getMultilingual().getTitle();
                    title = title.toUpperCase();
                    int sortorder = ArrsocialButtons.get(i).getSortOrder();
                    SetTextListeners(sortorder, signInWith +" "+ title, "TWITTER");
                }
            }
        }
        else {
            btn_one.setVisibility(View.GONE);
            btn_two.setVisibility(View.GONE);
            btn_three.setVisibility(View.GONE);
        }
    }


    /**
     * Maps sort order 1, 2 and 3 to btn_one, btn_two and btn_three, making the slot visible and
     * giving it the label, tag and shared click listener. Any other sort order is ignored, so that
     * connector is not shown. If two connectors share an order, the later one in the list
     * overwrites the slot's label and tag.
     */
    public void SetTextListeners(int sortorder, String title, String Tag) {
        if (sortorder == 1) {
            btn_one.setVisibility(View.VISIBLE);
            txt_one.setText(title);
            btn_one.setTag(Tag);
            btn_one.setOnClickListener(SOCIAL_CONNECTORS_CLICK_LISTENER);
        } else if (sortorder == 2) {
            btn_two.setVisibility(View.VISIBLE);
            txt_two.setText(title);
            btn_two.setTag(Tag);
            btn_two.setOnClickListener(SOCIAL_CONNECTORS_CLICK_LISTENER);
        } else if (sortorder == 3) {
            btn_three.setVisibility(View.VISIBLE);
            txt_three.setText(title);
            btn_three.setTag(Tag);
            btn_three.setOnClickListener(SOCIAL_CONNECTORS_CLICK_LISTENER);
        }

    }

    /**
     * Each call passes a configuration key, a second string and the target view. All seven views
     * must already be found, so this runs after setUpViewReferences.
     */
    public void setUpDynamicTexts() {

        AppTextUtils.SetTexts(AppConstants.PROFILE_SIGN_IN_HEADING, AppConstants.PROFILE_SIGN_IN_HEADING_VAL, header);
        AppTextUtils.SetTexts(AppConstants.PROFILE_FORGOT_PASS_BUTTON, AppConstants.PROFILE_FORGOT_PASS_BUTTON_VAL, forgotPassword);
        AppTextUtils.SetTexts("PROFILE_SIGN_IN_BUTTON", "ENTER", rect_child);
        AppTextUtils.SetTextsEdit("HINT_TEXT_USEREMAIL", "Email", et_ev);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_PASSWORD, AppConstants.HINT_TEXT_PASSWORD_VAL, et_pv);
        AppTextUtils.SetTexts("PROFILE_SIGN_UP_BUTTON_FIRST_PART", "Don't have an account?", dont);
        AppTextUtils.SetTexts("PROFILE_SIGN_UP_BUTTON_SECOND_PART", "Sign Up.", sign_up);
    }

    @Override
    public void setUpViewListeners() {


        // Focus starts in the email field, which matches the theme-coloured email border set in
        // onCreate.
        et_ev.requestFocus();
        // Each focus listener switches its own box border between the theme colour (focused) and
        // grey (unfocused), so only the active field is highlighted.
        et_ev.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    GradientDrawable backu = (GradientDrawable) email_view.getBackground();
                    backu.setStroke(1, Color.parseColor(popColor));

                } else {

                    GradientDrawable backu = (GradientDrawable) email_view.getBackground();
                    backu.setStroke(1, Color.parseColor("#cccccc"));

                }
            }
        });

        et_pv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    GradientDrawable backu = (GradientDrawable) password_view.getBackground();
                    backu.setStroke(1, Color.parseColor(popColor));

                } else {

                    GradientDrawable backu = (GradientDrawable) password_view.getBackground();
                    backu.setStroke(1, Color.parseColor("#cccccc"));

                }
            }
        });

        // Both watchers run the same check, so the button colour follows whichever field changed.
        // The fill turns to the theme colour only when both trimmed values are non-empty. For
        // example, email "a@b" with password "   " stays grey, because the password trims to "".
        et_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                if (et_pv.getText() != null && et_ev.getText() != null) {
                    String passwordText = et_pv.getText().toString().trim();
                    String emailText = et_ev.getText().toString().trim();
                    // The colour is only a visual hint; the button stays clickable, and the click
                    // handler checks the fields again itself.
                    if (passwordText == null || passwordText.equalsIgnoreCase("") || emailText == null || emailText.equalsIgnoreCase("")) {
                        GradientDrawable backu = (GradientDrawable) rect_child.getBackground();
                        backu.setColor(Color.parseColor("#cccccc"));
                    } else {
                        GradientDrawable backu = (GradientDrawable) rect_child.getBackground();
                        backu.setColor(Color.parseColor(popColor));

                    }
                }

            }
        });


        et_pv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                if (et_pv.getText() != null && et_ev.getText() != null) {
                    String passwordText = et_pv.getText().toString().trim();
                    String emailText = et_ev.getText().toString().trim();
                    if (passwordText == null || passwordText.equalsIgnoreCase("") || emailText == null || emailText.equalsIgnoreCase("")) {
                        GradientDrawable backu = (GradientDrawable) rect_child.getBackground();
                        backu.setColor(Color.parseColor("#cccccc"));
                    } else {
                        GradientDrawable backu = (GradientDrawable) rect_child.getBackground();
                        backu.setColor(Color.parseColor(popColor));

                    }
                }

            }
        });


        // Opens the forgot-password screen without finishing, so back returns to this form.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent signInIntent = new Intent(ProfileLoginNvolvScreen.this, ProfileForgotPasswordNvolvScreen.class);
                startActivity(signInIntent);
            }
        });

        // Opens profile creation with the flip animation and finishes this screen, so back does
        // not return to the sign-in form.
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent signInIntent = new Intent(ProfileLoginNvolvScreen.this, ProfileCreationActivity.class);
                startActivity(signInIntent);
                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                finish();
            }
        });
        email_sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown before validation. On the empty-field path, the snackbar
                // runnable dismisses it again.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // The strings stay null when any view or its text is null, which sends the click
                // to the empty-field branch. This check does not trim, unlike the text watchers.
                String et_evStr = null;
                String et_pvStr = null;
                if (et_ev != null && et_pv != null && et_ev.getText() != null && et_pv.getText() != null) {
                    et_evStr = et_ev.getText().toString();
                    et_pvStr = et_pv.getText().toString();
                }
                if (et_evStr == null || et_evStr.equals("") || et_pvStr == null || et_pvStr.equals("")) {
                    // Styles the snackbar with the theme background, a centred message (text
                    // alignment needs API 17) and top gravity. setMargins takes pixels: 60 from
                    // the top on Lollipop and above, none below. The cast expects the snackbar
                    // view's layout params to be FrameLayout.LayoutParams.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            snack = Snackbar.make(findViewById(android.R.id.content), "Please enter Username and Password !!", Snackbar.LENGTH_SHORT).setActionTextColor(getResources().getColor(R.color.white));
                            View mView = snack.getView();
                            TextView mTextView = (TextView) mView.findViewById(R.id.snackbar_text);
                            mTextView.setTypeface(FontUtils.khulaRegularFont(ProfileLoginNvolvScreen.this));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                            {
                                mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            }
                            mView.setBackgroundColor(Color.parseColor(popColor));

                            snack.show();
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            {
                                params.setMargins(0, 60, 0, 0);
                            }
                            else
                            {
                                params.setMargins(0, 0, 0, 0);
                            }
                            params.gravity = Gravity.TOP;
                            mView.setLayoutParams(params);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                else {
                    try {
                        // Request body has exactly two keys, "email" and "password", holding the
                        // untrimmed field text.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("email", et_evStr);
                        jsonObject.put("password", et_pvStr);

                        // The listener is registered on the shared networking manager before
                        // createNUpdateMyProfile is called, so the reply for this request reaches
                        // these callbacks. Only the three myProfile callbacks act; the attendee
                        // callbacks are left empty.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                            @Override
                            public void myProfileCreated(MyProfileResponse myProfile) {

                                // The id and the "Yes" flag are stored only when the reply carries
                                // a profile id. The same id is handed to the profile data manager,
                                // which is then asked to load the profile from the server. commit
                                // runs even when nothing was put.
                                if (myProfile != null) {
                                    SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    if (myProfile.getProfile() != null && myProfile.getProfile().getId() != null) {
                                        editor.putString(userProfileID, myProfile.getProfile().getId());
                                        UserProfileDataManager.getUserProfileDataManager().setiD(myProfile.getProfile().getId());
                                        UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
                                        editor.putString(userProfileAuth, "Yes");
                                    }
                                    editor.commit();
                                }
                                TextUtils.hideKeyboard(ProfileLoginNvolvScreen.this);
                                // runOnUiThread runs the dismissal at once when already on the UI
                                // thread, and posts it otherwise.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                Intent profile = null;
                                // A profile with a non-empty name goes to the event list. NEW_TASK
                                // with CLEAR_TASK clears the task, so back cannot return to
                                // sign-in. A missing or empty name opens the about screen to
                                // complete the profile. This screen finishes in both cases.
                                if(myProfile != null && myProfile.getProfile() != null &&
                                        myProfile.getProfile().getName() != null && !myProfile.getProfile().getName().equalsIgnoreCase("")){
                                    profile = new Intent(ProfileLoginNvolvScreen.this, EventListActivity_v2.class);
                                    profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    profile.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                else{
                                    profile = new Intent(ProfileLoginNvolvScreen.this, ProfileSignupAboutScreen.class);
                                }
                                startActivity(profile);
                                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                                finish();
                            }

                            @Override
                            public void myProfileUpdated(MyProfileResponse myProfile) {

                                if (myProfile != null) {
                                    SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    if (myProfile.getProfile() != null && myProfile.getProfile().getId() != null) {
                                        editor.putString(userProfileID, myProfile.getProfile().getId());
                                        UserProfileDataManager.getUserProfileDataManager().setiD(myProfile.getProfile().getId());
                                        UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
                                        editor.putString(userProfileAuth, "Yes");
                                    }
                                    editor.commit();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                Intent profile = null;
                                if(myProfile != null && myProfile.getProfile() != null &&
                                        myProfile.getProfile().getName() != null && !myProfile.getProfile().getName().equalsIgnoreCase("")){
                                    profile = new Intent(ProfileLoginNvolvScreen.this, EventListActivity_v2.class);
                                }
                                else{
                                    profile = new Intent(ProfileLoginNvolvScreen.this, ProfileSignupAboutScreen.class);
                                }
                                startActivity(profile);
                                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                                finish();
                            }

                            @Override
                            public void myProfileError(String error) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (error != null && error.equalsIgnoreCase("404")) {
                                            Message = AppTextUtils.getAlertTag("SIGNIN_ERROR_404");
                                            if(Message.equalsIgnoreCase("")){
                                                Message = "The requested person is not available";
                                            }
                                        }
                                        else if (error != null && error.equalsIgnoreCase("403")) {
                                            Message = AppTextUtils.getAlertTag("SIGNIN_ERROR_403");
                                            if(Message.equalsIgnoreCase("")){
                                                Message = "Email id and/or password are incorrect";
                                            }
                                        }
                                        else if (error != null && error.equalsIgnoreCase("422")) {
                                            Message = AppTextUtils.getAlertTag("ERROR_422");
                                            if(Message.equalsIgnoreCase("")){
                                                Message = "Please enter missing data";
                                            }
                                        }
                                        else if (error != null && error.equalsIgnoreCase("415")) {
                                            Message = AppTextUtils.getAlertTag("ERROR_415");
                                            if(Message.equalsIgnoreCase("")){
                                                Message = "Please enter valid data";
                                            }
                                        }
                                        else if (error != null && error.equalsIgnoreCase("298")) {
                                            Message = AppTextUtils.getAlertTag("EMAIL_UNMATCHED_ERROR");
                                            if(Message.equalsIgnoreCase("")){
                                                Message = "This email is not permit to use this app";
                                            }
                                        }
                                        else {
                                            Message = "Something Went Wrong,Try again!";
                                        }

                                        snack = Snackbar.make(findViewById(android.R.id.content), Message, Snackbar.LENGTH_SHORT).setActionTextColor(getResources().getColor(R.color.white));
                                        View mView = snack.getView();
                                        TextView mTextView = (TextView) mView.findViewById(R.id.snackbar_text);
                                        mTextView.setTypeface(FontUtils.khulaRegularFont(ProfileLoginNvolvScreen.this));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        }
                                        mView.setBackgroundColor(Color.parseColor(popColor));

                                        snack.show();
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            params.setMargins(0, 60, 0, 0);
                                        } else {
                                            params.setMargins(0, 0, 0, 0);
                                        }
                                        params.gravity = Gravity.TOP;
                                        mView.setLayoutParams(params);
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void attendProfileUpdated(AttendiProfileResponse profile) {

                            }

                            @Override
                            public void attendProfileError(String error) {

                            }

                            @Override
                            public void attendProfileCreated(AttendiProfileResponse profile) {

                            }

                            @Override
                            public void attendProfileJoined(AttendiProfileResponse profile) {

                            }

                            @Override
                            public void attendList(AttendiList attendiList) {

                            }

                            @Override
                            public void attendSearch(AttendiSearch attendiSearch) {

                            }

                            @Override
                            public void attendeeById(ParticipantDetail participant) {

                            }

                            @Override
                            public void singleAttendiDetail(SingleAttendiDetail attendee) {

                            }
                        });
                        // Sends the request with the second argument true. The listener registered
                        // above receives the outcome.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateMyProfile(jsonObject,true);
                    } catch (Exception e) {

                    }
                }


            }
        });

    }

    /**
     * Reacts only to WRITE_EXTERNAL_STORAGE. When pm.requestPermission returns true, the progress
     * dialog is shown; other permission names are ignored.
     */
    @Override
    public void permissionStatus(String permission) {
        if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (pm.requestPermission(permission, ProfileLoginNvolvScreen.this)) {
                if(!dialog.isShowing()){
                    dialog.show();
                }
            }
        }

    }

    /**
     * The tag set in SetTextListeners selects which network name goes into the intent extra. All
     * three open the same social profile screen for a result with request code 0, and
     * overridePendingTransition(0, 0) turns off the transition animation.
     */
    private View.OnClickListener SOCIAL_CONNECTORS_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = v.getTag().toString();
            if(tag.equalsIgnoreCase("LINKEDIN")){
                Intent signInIntent = new Intent(ProfileLoginNvolvScreen.this, SocialProfileCreationActivity.class);
                signInIntent.putExtra(intentTag, linkedInTag);
                startActivityForResult(signInIntent,0);
                overridePendingTransition(0, 0);
            }
            else if(tag.equalsIgnoreCase("FB")){
                Intent signInIntent = new Intent(ProfileLoginNvolvScreen.this, SocialProfileCreationActivity.class);
                signInIntent.putExtra(intentTag, facebookTag);
                startActivityForResult(signInIntent,0);
                overridePendingTransition(0, 0);
            }
            else if(tag.equalsIgnoreCase("TWITTER")){
                Intent signInIntent = new Intent(ProfileLoginNvolvScreen.this, SocialProfileCreationActivity.class);
                signInIntent.putExtra(intentTag, twitterTag);
                startActivityForResult(signInIntent,0);
                overridePendingTransition(0, 0);
            }

        }
    };

    /**
     * Loads the selected event's data. A locally stored copy is used directly; otherwise the event
     * is fetched through Retrofit or through the data manager. Both fetch routes end in
     * dataDownloaded.
     */
    public void dataDownload() {

        GlobalAnalytics.init(getApplicationContext());
        EventListAnalytics analytics = new EventListAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("EVENT_DATA_DOWNLOAD");

        // Only eventDataDownloaded acts: it records the event id and runs the same dataDownloaded
        // step that the Retrofit path uses. This listener serves the data manager's fetchEventData
        // route.
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(new AppDataListener() {
            @Override
            public void appDataArrived(AppData appData) {

            }

            @Override
            public void eventDataDownloaded(EventData eventData) {
                AppController.setEventId(eventData.getId());
                dataDownloaded(eventData);
            }

            @Override
            public void searchedEvents(SearchEvent searchEvent) {

            }

            @Override
            public void searchedEventsError(Exception e) {

            }
        });

        String event_id;
        String organizerID;
        // When AppController.isBranchIO equals 2, the event and organizer ids come from the
        // getBranchIO getters; any other value uses the currently selected event.
        if (AppController.isBranchIO == 2)
        {
            event_id = AppController.getBranchIOEventId();
            organizerID = AppController.getBranchIOOrganizer();
        }
        else
        {
            event_id = AppController.getSelected_event().getId();
            organizerID = AppController.getSelected_event().getOrganizerId();
        }

        // Stored path: applies the theme when the event sets a non-empty theme id, then records
        // the event id and unread-alert count, sets isBranchIO to 1 and finishes this screen. A
        // null stored event does none of this and does not fetch.
        is_downloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event_id);
        if (is_downloaded)
        {
            Log.d("CALL ----- ", "DB");
            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(event_id);

            if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))
            {
                String theme = ed.getEventConfiguration().getThemeId();
                AppController.setEventTheme(theme);
            }
            if (ed != null)
            {
                AppController.setEventId(ed.getId());
                AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(this, ed));
                AppController.setIsBranchIO(1);
                finish();
            }
        }
        else
        {
            Log.d("CALL ----- ", "FETCH");
            try
            {
                // The installation token is read only to log it; any exception, such as a failed
                // cast or a null token, is swallowed.
                String deviceToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
                Log.d("DeviceToken", deviceToken);
            }
            catch (Exception e)
            {
                // the GCM registration id below is used in every case
            }
            finally {
                String deviceToken = GCMUtils.getRegistrationId(ProfileLoginNvolvScreen.this);
                // An empty organizer from getBranchIOOrganizer selects the direct Retrofit
                // request. Any other value sends the fetch through the data manager, and the reply
                // arrives via the AppDataListener above.
                if (AppController.getBranchIOOrganizer().equals(""))
                {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);

                    // The attendee id stays empty unless every link from the manager down to the
                    // profile id is non-null, so the request still goes out for a user without a
                    // loaded profile.
                    String attendeeId = "";
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null &&
                            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null &&
                            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null &&
                            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null)
                    {
                        attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                    }
                    // A lenient Gson parser tolerates slightly malformed JSON. The request passes
                    // the app id, organizer, event id, language "EN", device token, platform
                    // "Android" and attendee id.
                    Gson gson = new GsonBuilder().setLenient().create();
                    Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(DALDENIXDataManager.getDALDENIXManager().getBaseUrl()).build();
                    EventDataAPIs dataAPIs = retrofit.create(EventDataAPIs.class);
                    Call<EventData> eventDataCall = dataAPIs.fetchEventDataFromServer(DALDENIXDataManager.getDALDENIXManager().getAppId(), organizerID, event_id, "EN", deviceToken, "Android", attendeeId);
                    // Timestamp taken immediately before enqueue, so the logged difference covers
                    // only the network round trip and parsing.
                    iniTime = Calendar.getInstance().getTimeInMillis();
                    // enqueue runs the call asynchronously, and Retrofit on Android delivers
                    // onResponse or onFailure on the main thread.
                    eventDataCall.enqueue(this);
                }
                else
                {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                    DALDENIXDataManager.getDALDENIXManager().fetchEventData(event_id, organizerID, true);
                }
            }
            // Loads the progress animation and sets it to one second with a stepped interpolator.
            Animation a = AnimationUtils.loadAnimation(ProfileLoginNvolvScreen.this, R.anim.progress_anim);

            a.setDuration(1000);
            // Set interpolator which represent the change in value of your animation
            a.setInterpolator(new Interpolator()
            {
                private final int frameCount=50;
                @Override
                public float getInterpolation(float v) {
                    // Quantises progress into 50 equal steps. For example, v = 0.437 gives
                    // floor(21.85) = 21 and returns 0.42, so the animation advances in jumps
                    // instead of smoothly.
                    return (float)Math.floor(v*frameCount)/frameCount;
                }
            });
        }
    }


    /**
     * Applies a downloaded event. It marks plan activities as favourites, scores the profile, sets
     * up navigation and alarms, registers the user as a participant, logs an analytics event and
     * dismisses the dialog. calculatePercentage must run before the attendee listener fires,
     * because that listener reads completionCount.
     */
    private void dataDownloaded(EventData eventData) {
        ProgramUtils.AddPreMyPlan(ProfileLoginNvolvScreen.this,eventData);
        calculatePercentage();
        AppController.setIsRestrictSchedule(eventData);
        AppController.setEventId(eventData.getId());
        TextUtils.genericNavigation(eventData);
        AppController.setIsRestrictSchedule(eventData);
        // The poll alarm is cancelled before it is set again, so repeated downloads of the same
        // event rebuild the alarm instead of stacking a second one.
        UtilActivityAlarms.cancelEventPollAlarm(eventData, ProfileLoginNvolvScreen.this);
        UtilActivityAlarms.setEventPollAlarm(eventData, ProfileLoginNvolvScreen.this);
        int badgecount = NotificationsUtils.getUnreadNotificationCount(ProfileLoginNvolvScreen.this, eventData);
        // The launcher badge is updated only for a positive unread count.
        if (badgecount > 0) {
            Log.d("Badge Count",""+badgecount);
            ShortcutBadger.with(getApplicationContext()).count(badgecount);
        }
        // Keeps the configured landing screen name. An absent or empty value leaves landingTab as
        // it was, which is "" on a fresh screen.
        if (eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
            landingTab = eventData.getEventConfiguration().getLanding_screen();
        }
        EventConfiguration eventConfig = eventData.getEventConfiguration();
        if (eventConfig.getThemeId() != null && !eventConfig.getThemeId().equals("")) {
            AppController.setEventTheme(eventConfig.getThemeId());
        }
        // Reads the first tab, so the configuration must list at least one tab; an empty list
        // throws IndexOutOfBoundsException here.
        EventevntConfigTabs tabs = eventConfig.getTabs().get(0);
        // Drops isBranchIO from 2 back to 1 once the event has been applied.
        if (AppController.isBranchIO == 2) {
            AppController.setIsBranchIO(1);
        }
        AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(ProfileLoginNvolvScreen.this, eventData));
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String userId = sharedpreferences.getString(userProfileID, "");
        // The participant is registered only when a user id is stored and the event has a
        // non-empty id. Otherwise no listener is set and no navigation happens from this method.
        if (userId != null && !userId.equalsIgnoreCase("") && eventData.getId() != null && !eventData.getId().equalsIgnoreCase("")) {
            // Only attendeeDataSucess moves on. The received and error callbacks just log the
            // current completion score.
            EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener( new iEventAttendeeDataListener() {
                @Override
                public void attendeeDataRecieved(ParticipantData participant) {
                    Log.d("Completion data points",String.valueOf(completionCount));
                }
                @Override
                public void attendeeDataError(Exception e) {
                    Log.d("Completion error points",String.valueOf(completionCount));
                }
                @Override
                public void attendeeDataSucess(String message) {
                    // Finds the first COMPLETE_PROFILE subsection and scales its points by the
                    // completion score using integer division. For example, 50% of 40 points gives
                    // 50*40/100 = 20, and 25% of 30 gives 750/100 = 7. With no subsections, 0
                    // points are submitted.
                    if(eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getMyPoints() != null)
                    {
                        int eanredPoints = 0;
                        if(eventData.getEventConfiguration().getMyPoints().getSubSections() != null && eventData.getEventConfiguration().getMyPoints().getSubSections().size()>0)
                        {
                            int profilePoints = 0;
                            for(MyPointsSubSections subSections: eventData.getEventConfiguration().getMyPoints().getSubSections())
                            {
                                if (subSections.getName().equalsIgnoreCase("COMPLETE_PROFILE"))
                                {
                                   profilePoints = subSections.getPoints();
                                    break;
                                }
                            }
                            Log.d("profile points",String.valueOf(profilePoints));
                            Log.d("Completion points",String.valueOf(completionCount));
                            eanredPoints = (completionCount * profilePoints)/100;
                        }
                        Log.d("Eanred points",String.valueOf(eanredPoints));
                        LeaderBoardUtility.submitActionProfile(EventConstants.MY_POINTS_COMPLETE_PROFILE,eventData,eanredPoints);
                    }
                    // The event's profile must have a non-empty name to continue to the landing
                    // screen; otherwise the about screen opens to collect it, and this screen
                    // finishes.
                    if(eventData.getProfile().getName() != null && !eventData.getProfile().getName().equalsIgnoreCase(""))
                    {
                        landingTabFlow(eventData,landingTab);
                    }
                    else{
                        Intent profile = new Intent(ProfileLoginNvolvScreen.this, ProfileSignupAboutScreen.class);
                        startActivity(profile);
                        finish();
                    }
                }
            } );
            // The participant is added with a body holding only the current profile's email. This
            // call reads the profile through the networking manager, so that chain must be
            // non-null here.
            String attendeeEmail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
            JSONObject json = new JSONObject();
            try {
                json.put("email",attendeeEmail);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(eventData.getId(),userId , String.valueOf(json));

        }

        // Dismisses the dialog right after the registration request is sent, without waiting for
        // its reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Records an analytics event carrying the downloaded event's organizer and event id.
        EventDataDownload analytics = new EventDataDownload();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("EVENT_DATA_DOWNLOAD");
        analytics.setOrganizerId(eventData.getOrganizerId());
        String id = eventData.getId();
        Log.d("Analytics Event Id", id);
        analytics.setEventId(id);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
    }

    /**
     * Chooses where the user lands after joining. When the event has topics and its CHOOSE_TOPIC
     * screen is set to show on event start, topic selection opens and receives the event id and
     * landingTab so it can continue. Otherwise each tab name maps to one activity, and the tab's
     * index in the event's tab list is recorded in AppController before launch. Names compare with
     * exact, case-sensitive equals.
     */
    private void landingTabFlow(EventData eventData,String landingTab) {

        if(eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty() &&
                eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC() != null &&
                eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart() != null &&
                eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart()){
            Intent i = new Intent(ProfileLoginNvolvScreen.this, TopicSelectionAfterJoinEventScreen.class);
            i.putExtra("eventId",eventData.getId());
            i.putExtra("landingTab",landingTab);
            startActivity(i);
            finish();
        }else {

            if(eventData != null && eventData.getEventConfiguration() != null){
                moreList = eventData.getEventConfiguration().getTabs();
                AppController.setIsRestrictSchedule(eventData);
            }

            Intent i = null;

            // EXPO, DISCOVER, PERSONNEL and COMMUNITY all open DiscoverActivity and differ only in
            // the recorded tab position.
            if (landingTab.equals("ALERTS")) {
                int pos = TextUtils.getIndexByTabname("ALERTS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, NotificationActivity.class);
            }
            else if (landingTab.equals("PROGRAM")) {
                int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                AppController.setTabPosition(pos);
                if (AppController.isRestrictSchedule) {
                    i = new Intent(ProfileLoginNvolvScreen.this, MyScheduleActivity.class);
                    i.putExtra("tabposition", "" + pos);
                } else {
                    i = new Intent(ProfileLoginNvolvScreen.this, ScheduleActivity.class);
                    i.putExtra("activity", "");
                }
            }
            else if (landingTab.equals("EXPO")) {
                int pos = TextUtils.getIndexByTabname("EXPO",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, DiscoverActivity.class);
            }
            else if (landingTab.equals("DISCOVER")) {
                int pos = TextUtils.getIndexByTabname("DISCOVER",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, DiscoverActivity.class);
            }
            else if (landingTab.equals("FEEDS")) {
                int pos = TextUtils.getIndexByTabname("FEEDS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, FeedListActivity.class);
            }
            else if (landingTab.equals("PERSONNEL")) {
                int pos = TextUtils.getIndexByTabname("PERSONNEL",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, DiscoverActivity.class);
            }
            else if (landingTab.equals("INFO")) {
                int pos = TextUtils.getIndexByTabname("INFO",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, EventDetailV2.class);
            }
            else if (landingTab.equals("PROFILE")) {
                int pos = TextUtils.getIndexByTabname("PROFILE",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, MoreActivity.class);
            }
            else if (landingTab.equals("COMMUNITY")) {
                int pos = TextUtils.getIndexByTabname("COMMUNITY",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, DiscoverActivity.class);
            } else if (landingTab.equals("MESSAGES")) {
                int pos = TextUtils.getIndexByTabname("MESSAGES",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, MessagesInboxActivity.class);
            } else if (landingTab.equals("LEADERBOARD")) {
                int pos = TextUtils.getIndexByTabname("LEADERBOARD",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, EventTeamLeaderBoard.class);
            } else if (landingTab.equals("RESOURCES")) {
                int pos = TextUtils.getIndexByTabname("RESOURCES",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, ResourcesMainActivity.class);
            }else if (landingTab.equals("EXHIBITORS")) {
                // Listing screens receive their type, a main-tab flag and a title. The title comes
                // from the event strings and falls back to the matching _VAL constant when it is
                // null or empty.
                int pos = TextUtils.getIndexByTabname("EXHIBITORS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                i.putExtra("mainTab", true);
                String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                if(titleTemp == null || titleTemp.equalsIgnoreCase("")) {
                    titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle",titleTemp);
            }else if (landingTab.equals("SPONSORS")) {
                int pos = TextUtils.getIndexByTabname("SPONSORS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, SponsorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                i.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                if(title == null || title.equalsIgnoreCase("")) {
                    title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle",title);
            }
            else if (landingTab.equals("SPEAKERS")) {
                int pos = TextUtils.getIndexByTabname("SPEAKERS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
                i.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                if(title == null || title.equalsIgnoreCase("")) {
                    title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle",title);
            }
            else if (landingTab.equals("TOPICS")) {
                int pos = TextUtils.getIndexByTabname("TOPICS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this,TopicsActivity.class);
            }
            else if (landingTab.equals("SETTINGS")) {
                int pos = TextUtils.getIndexByTabname("SETTINGS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, SettingsActivity.class);
            }else if (landingTab.equals("MAPS")) {
                int pos = TextUtils.getIndexByTabname("MAPS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, MapActivity.class);
            }else if (landingTab.equals("ATTENDEES")) {
                int pos = TextUtils.getIndexByTabname("ATTENDEES",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(ProfileLoginNvolvScreen.this, AttendeesList.class);
                i.putExtra("controlType", "EventAttendee");
                i.putExtra("mainTab", true);
            }
            else{
                int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                AppController.setTabPosition(pos);
                if (AppController.isRestrictSchedule) {
                    i = new Intent(ProfileLoginNvolvScreen.this, MyScheduleActivity.class);
                    i.putExtra("tabposition", "" + pos);
                } else {
                    i = new Intent(ProfileLoginNvolvScreen.this, ScheduleActivity.class);
                    i.putExtra("activity", "");
                }
            }

            // Gathers the user's profile data, creating empty objects for a missing profile,
            // global data or topic list. A missing event-data list is replaced with an empty one
            // on the profile itself. When the manager has no id, userProfileData keeps whatever
            // value the field already held.
            if (UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null) {
                userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                if (userProfileData == null) {
                    userProfileData = new UserProfileData();
                }
                globalData = userProfileData.getGlobalData();
                if (globalData == null) {
                    globalData = new UserProfileGlobalData();
                }
                userTopics = globalData.getTopics();
                if (userTopics == null) {
                    userTopics = new ArrayList<>();
                }
                userProfileEventData = userProfileData.getEventData();
                if (userProfileData.getEventData() == null) {
                    userProfileData.setEventData(new ArrayList<UserProfileEventData>());
                }
            }
            // The profile is synced with the server before leaving; any exception is printed and
            // does not stop the navigation.
            try {
                UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // CLEAR_TASK with NEW_TASK clears the task, and NO_HISTORY keeps the landing activity
            // off the back stack once the user leaves it. This screen also finishes.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
            finish();
        }
    }

    /**
     * For every plan entry with a non-empty activity id, finds the event activity with that id,
     * marks it as a favourite in the model and the data manager, and sets its alarm. The activity
     * is added to AppController's favourites only if no entry with the same id is already there,
     * so repeated runs do not duplicate it. The cost grows as plan entries times activities times
     * favourites.
     */
    private void AddPreMyPlan(EventData eventData) {
        if(eventData != null && eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()){
            for(MyPlanActivities activity : eventData.getMyPlan()){
                if(activity != null && activity.getActivityId() != null && !activity.getActivityId().equalsIgnoreCase("")){
                    if(eventData.getActivities() != null && !eventData.getActivities().isEmpty()){
                        for(EventDataActivities eventDataActivity : eventData.getActivities()){
                            if(eventDataActivity != null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())){

                                eventDataActivity.setFavourite(true);
                                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity.getActivityId());
                                boolean isPresent = false;
                                for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                    if (eventActivities.getId().equals(activity.getActivityId())) {
                                        isPresent = true;
                                        break;
                                    }
                                }
                                if (!isPresent) {
                                    AppController.fav_activities.add(eventDataActivity);
                                }
                                UtilActivityAlarms.AddAlarm(eventDataActivity,ProfileLoginNvolvScreen.this);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(Call<EventData> call, Response<EventData> response) {
        // Elapsed milliseconds since enqueue, logged for both successful and empty responses.
        long timeNow = Calendar.getInstance().getTimeInMillis();
        long difference = timeNow - iniTime;
        // response.body() is null for a non-2xx response, so the data is only saved and used
        // when a body is present.
        if (response.body() != null) {
            // The body is set on the data manager and saved before dataDownloaded runs.
            // dataDownloaded dismisses the dialog itself, so the dismissal below finds it already
            // closed in that case.
            DALDENIXDataManager.getDALDENIXManager().setEventData(response.body());
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(response.body());
            dataDownloaded(response.body());
        }
        Log.d("downloadTime",""+difference);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onFailure(Call<EventData> call, Throwable t) {
        long timeNow = Calendar.getInstance().getTimeInMillis();
        long difference = timeNow - iniTime;
        Log.d("downloadTime",""+difference);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Scores how complete the signed-in profile is, out of 100. Each non-empty field adds a fixed
     * weight: email 25, picture 20, Twitter 15, phone 15, bio 10, and name, title and company 5
     * each, which totals 100. A null profile scores 0.
     */
    private void calculatePercentage() {

        profile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile();
        int twitterVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getTwitterHandle() != null && !profile.getProfile().getTwitterHandle().equalsIgnoreCase("")) {
            twitterVal = 15;
        }
        int phoneVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getPhone() != null && !profile.getProfile().getPhone().equalsIgnoreCase("")) {
            phoneVal = 15;
        }
        int nameVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getName() != null && !profile.getProfile().getName().equalsIgnoreCase("")) {
            nameVal = 5;
        }
        int bioVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getBio() != null && !profile.getProfile().getBio().equalsIgnoreCase("")) {
            bioVal = 10;
        }
        int titleVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getTitle() != null && !profile.getProfile().getTitle().equalsIgnoreCase("")) {
            titleVal = 5;
        }
        int companyVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getCompany() != null && !profile.getProfile().getCompany().equalsIgnoreCase("")) {
            companyVal = 5;
        }
        int emailVal = 0;
        if (profile != null && profile.getProfile() != null && profile.getProfile().getEmail() != null && !profile.getProfile().getEmail().equalsIgnoreCase("")) {
            emailVal = 25;
        }

        int profilePicVal = 0;
        // The picture counts once: the picture URL is checked first and the image URL only when
        // that is absent, so the weight is 20 either way and the total cannot exceed 100.
        if(profile != null && profile.getProfile() != null && profile.getProfile().getPicture() != null && profile.getProfile().getPicture().getUrl() != null && !profile.getProfile().getPicture().getUrl().equalsIgnoreCase("")){
            profilePicVal = 20;
        }
        else if(profile != null && profile.getProfile() != null && profile.getProfile().getImageUrl() != null && !profile.getProfile().getImageUrl().equalsIgnoreCase("")){
            profilePicVal = 20;
        }

        // For example, a profile with only email, name and picture scores 25 + 5 + 20 = 50.
        completionCount = twitterVal + phoneVal + nameVal + bioVal + titleVal + companyVal + profilePicVal + emailVal;
    }


}
