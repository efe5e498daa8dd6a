/*
 * Runs the contact step of profile sign-up. It takes the name, bio, title, company, email and
 * image details passed in the launching intent, fills phone, email and Twitter fields, lets the
 * user mark each field as public through an eye icon, and shows a running completion percentage.
 * The next button sends all collected values in one profile update; the listener registered just
 * before that call stores the returned profile id and opens the event list in a new task. A second
 * path, started from permissionStatus, loads event data from the local store or through Retrofit,
 * registers the user as a participant, submits profile points and opens the event's landing tab.
 * Both paths share the progress dialog created in onCreate.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDataDownload;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.Networking.EventDataAPIs;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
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
import com.daldenix.attendi.profile.v2.MyProfileResponseParams;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also acts as the Retrofit callback for EventData, so the call enqueued in dataDownload reports
 * back to this same instance through onResponse or onFailure.
 */
public class ProfileSignupContactInfoScreen extends AppCompatActivity implements NvolvScreenGuideCallbacks, PermissionCallback,
        retrofit2.Callback<EventData> {
    /**
     * Bordered rows around the phone, email and Twitter inputs. Their backgrounds are cast to
     * GradientDrawable wherever they are touched, so each row's background must be a shape
     * drawable; only the stroke colour changes, between the theme colour on focus and grey
     * otherwise.
     */
    private LinearLayout phone_view;
    private LinearLayout email_view;
    private LinearLayout twitter_handler_view;
    /**
     * Eye icons next to email, phone and Twitter. The tint and a "1"/"0" view tag together record
     * whether that value is marked public.
     */
    private ImageView image_ev1, image_pv1, image_thv1;
    /**
     * Label inside the next button; onCreate fills and outlines its background with the theme
     * colour.
     */
    private TextView rect_child;
    private TextView contact_header, completion, user_msg;
    private EditText et_pv, et_ev, et_thv;
    /**
     * Profile values from the previous step. Name, bio, title, company and the two URLs go back
     * unchanged in the update, while email and the Twitter handle only seed the fields and the
     * typed text is what is sent.
     */
    private String name, title, bio, email, profileID, company, imageUrl = "", profileUrl = "", twitterHandle;
    /**
     * PNG re-encoding of the image bytes read from AppController. It is filled in onCreate only
     * when those bytes are non-empty, and it is these bytes, not the raw ones, that the update
     * carries.
     */
    private byte[] picBytes;
    private ProgressDialog dialog;
    private Permissions pm;
    private boolean is_downloaded;
    /**
     * Clock reading in milliseconds taken just before the Retrofit fetch is enqueued; onResponse
     * and onFailure subtract it from the current time to log how long the download took.
     */
    private long iniTime;
    private RelativeLayout nextBtn;
    /**
     * Preference file name and keys. onCreate also opens the file by the literal "MyPrefs", which
     * is the same file. userProfileID is written by myProfileUpdated and read by onCreate and
     * dataDownloaded.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";
    public static final String userProfileEmail = "userProfileEmail";
    private ImageButton backBtn;

    /**
     * Raw image bytes read from AppController in onCreate. It stays null when the intent has no
     * extras, and its non-null state decides whether picBytes is sent and whether a picture counts
     * toward the percentage.
     */
    byte[] pic;
    /**
     * Profile passed in the extras under "myProfile". When present, its phone number and Twitter
     * handle prefill the fields; when absent, onCreate asks the networking manager for the locally
     * stored profile instead.
     */
    MyProfileResponse myProfileResponse;

    /**
     * Public-visibility choices toggled by the eye icons. All three start false and are sent as
     * the strings "true" or "false", never as booleans.
     */
    private boolean emailFlag = false, phoneFlag = false, twitFlag = false;

    /**
     * Completion percentage shown in the header. It starts at 25, and onCreate adds 5 for a name,
     * 10 for a bio, 5 for a title, 5 for a company and 20 for a picture. A name, a bio and a
     * picture alone give 25+5+10+20 = 60. calculatePercentage later overwrites it with a full
     * recount.
     */
    private int completionCount = 25;

    /**
     * Caption shown under the percentage. It comes from the alert tags, with a constant used when
     * the lookup is null or empty.
     */
    private String completionText;
    /**
     * Theme colour read in a field initializer, so the lookup runs when the activity object is
     * built, before onCreate. It tints the status bar, focused borders, the headings and the icons
     * of public values.
     */
    String popColor = AppTextUtils.getColor(this, "THEME_POPUP_COLOR");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first, before the window flags and content view are set.
        super.onCreate(savedInstanceState);
        // Status-bar colouring needs Lollipop or later. The DRAWS_SYSTEM_BAR_BACKGROUNDS flag lets
        // the window paint the bar, which setStatusBarColor needs in order to take effect.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_profile_creation_contact_info);
        // A single non-cancelable dialog is shared by the update path and the download path. Each
        // place that closes it first checks isShowing, so more than one dismissal does no harm.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);
        pm = new Permissions();

        // Bundle.getString with a default returns that default when the key is missing or maps to
        // null. The string fields read here are therefore non-null after this branch; only the
        // serializable profile can be null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name", "");
            bio = bundle.getString("bio", "");
            profileID = bundle.getString("pid", "");
            title = bundle.getString("title", "");
            company = bundle.getString("company", "");
            email = bundle.getString("email", "");
            imageUrl = bundle.getString("imageUrl", "");
            profileUrl = bundle.getString("profileUrl", "");
            twitterHandle = bundle.getString("twitterHandle", "");
            // getSerializable returns null when the key is absent; the profile checks near the end
            // of onCreate handle that case.
            myProfileResponse = (com.daldenix.attendi.profile.v2.MyProfileResponse) bundle.getSerializable("myProfile");
            //Completion percentage calculator
            if (name != null && name.length() > 0) {
                completionCount += 5;
            }
            if (bio != null && bio.length() > 0) {
                completionCount += 10;
            }
            if (title != null && title.length() > 0) {
                completionCount += 5;
            }
            if (company != null && company.length() > 0) {
                completionCount += 5;
            }

            // Image bytes are read only when extras exist. Without extras, pic stays null, so no
            // picture points are added and no bytes are sent.
            pic = AppController.getProfileImageBytes();

            if (pic != null && pic.length > 0) {
                completionCount += 20;
                byte[] bitmapdata = pic;
                // The bytes are decoded into a bitmap only so they can be re-encoded as PNG. The
                // hidden ImageView just holds the bitmap. PNG is lossless, so the quality argument
                // of 100 has no effect on the output.
                Bitmap bmp = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
                ImageView test_profile = (ImageView) findViewById(R.id.testing_profile_img);
                test_profile.setImageBitmap(bmp);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // picBytes is set only in this branch. It therefore exists exactly when pic is
                // non-null and non-empty.
                picBytes = stream.toByteArray();
                test_profile.setVisibility(View.GONE);
            }
        } else {
            name = "";
            profileID = "";
            title = "";
            company = "";
            bio = "";
            email = "";
        }

        // The order matters. The views must be found before texts and listeners use them, and
        // setUpViewReferences already prints completionCount, so the sum above must be finished
        // before this call.
        setUpViewReferences();
        setUpDynamicTexts();
        setUpViewListeners();

        et_thv.setText(twitterHandle);

        // Email falls back in three steps: the intent extra, then the userProfileEmail preference,
        // then the profile held by the networking manager. If all three are empty, the field stays
        // blank and calculatePercentage gives no email points.
        if (email == null || email.equalsIgnoreCase("")) {
            SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);
            email = sharedpreferences.getString(userProfileEmail, "");

            if (email == null || email.equalsIgnoreCase("")) {
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null) {
                    Log.d("Inside if", "Inside the if block!");
                    email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                }
            }
        }
        et_ev.setText(email);

        // All three eyes start grey, matching the "1" tag set in setUpViewListeners, so no value
        // is public until its icon is tapped.
        image_pv1.setImageResource(R.drawable.ic_eye);
        image_pv1.setColorFilter(Color.parseColor("#cccccc"));

        // The phone row starts with a theme-coloured border, while the email and Twitter rows
        // start grey.
        Drawable backMy = phone_view.getBackground();
        GradientDrawable gdDefaultMy = (GradientDrawable) backMy;
        gdDefaultMy.setStroke(1, Color.parseColor(popColor));

        Drawable backu = email_view.getBackground();
        GradientDrawable gdDefaultu = (GradientDrawable) backu;
        gdDefaultu.setStroke(1, Color.parseColor("#cccccc"));

        // The next button's label gets both its fill and its outline in the theme colour.
        Drawable back2 = (rect_child.getBackground());
        GradientDrawable gdDefault2 = (GradientDrawable) back2;
        gdDefault2.setColor(Color.parseColor(popColor));
        gdDefault2.setStroke(1, Color.parseColor(popColor));


        Drawable backv = twitter_handler_view.getBackground();
        GradientDrawable gdDefaultv = (GradientDrawable) backv;
        gdDefaultv.setStroke(1, Color.parseColor("#cccccc"));

        image_ev1.setImageResource(R.drawable.ic_eye);
        image_ev1.setColorFilter(Color.parseColor("#cccccc"));

        image_thv1.setImageResource(R.drawable.ic_eye);
        image_thv1.setColorFilter(Color.parseColor("#cccccc"));

        TextUtils.hideKeyboard(this);

        // A passed profile prefills phone and Twitter. Its handle replaces the one set from the
        // twitterHandle extra, and a null value leaves the field as it is. Without a passed
        // profile, the stored user id is handed to getMyProfileFromLocal, whose result is not read
        // here.
        if (myProfileResponse != null && myProfileResponse.getProfile() != null) {
            if (myProfileResponse.getProfile().getPhone() != null) {
                et_pv.setText(myProfileResponse.getProfile().getPhone());
            }
            if (myProfileResponse.getProfile().getTwitterHandle() != null) {
                et_thv.setText(myProfileResponse.getProfile().getTwitterHandle());
            }
        } else {
            SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES,
                    Context.MODE_PRIVATE);
            String userId = sharedpreferences.getString(userProfileID, "");

            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfileFromLocal(userId);
        }
    }

    /**
     * Finds the views, sets the fonts and text watchers, and writes the first percentage. The
     * value shown comes from completionCount as summed in onCreate, not from calculatePercentage.
     */
    @Override
    public void setUpViewReferences() {
        phone_view = (LinearLayout) findViewById(R.id.phone_view);
        email_view = (LinearLayout) findViewById(R.id.email_view);
        twitter_handler_view = (LinearLayout) findViewById(R.id.twitter_handler_view);
        contact_header = (TextView) findViewById(R.id.headerTitle);
        completion = (TextView) findViewById(R.id.headerCompletion);
        user_msg = (TextView) findViewById(R.id.userTellerMessageTV);
        image_pv1 = (ImageView) findViewById(R.id.image_pv1);
        image_ev1 = (ImageView) findViewById(R.id.image_ev1);
        image_thv1 = (ImageView) findViewById(R.id.image_thv1);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        et_pv = (EditText) findViewById(R.id.et_pv);
        et_ev = (EditText) findViewById(R.id.et_ev);
        et_thv = (EditText) findViewById(R.id.et_thv);

        et_pv.setTypeface(FontUtils.khulaRegularFont(this));
        et_ev.setTypeface(FontUtils.khulaRegularFont(this));
        et_thv.setTypeface(FontUtils.khulaRegularFont(this));
        et_pv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any non-empty text turns the icon grey again. Only the tint changes here; the
                // view tag and the visibility flag keep their last values.
                if (charSequence != null && charSequence.length() != 0) {
                    image_pv1.setColorFilter(Color.parseColor("#cccccc"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence != null && charSequence.length() != 0) {
                    image_ev1.setColorFilter(Color.parseColor("#cccccc"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_thv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence != null && charSequence.length() != 0) {
                    image_thv1.setColorFilter(Color.parseColor("#cccccc"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both headings use the theme colour only when one was found; a null colour leaves the
        // layout's colour.
        user_msg.setTypeface(FontUtils.khulaSemiBoldFont(this));
        if (popColor != null) {
            user_msg.setTextColor(Color.parseColor(popColor));
        }

        contact_header.setTypeface(FontUtils.khulaBoldFont(this));
        if (popColor != null) {
            contact_header.setTextColor(Color.parseColor(popColor));
        }

        // Looks up the caption under PROFILE_ABOUT_COMPLETION and uses the _VAL constant when the
        // lookup is null or empty.
        completionText = AppTextUtils.getAlertTag(AppConstants.PROFILE_ABOUT_COMPLETION);
        if (completionText == null || completionText.equalsIgnoreCase("")) {
            completionText = AppConstants.PROFILE_ABOUT_COMPLETION_VAL;
        }

        completion.setTypeface(FontUtils.khulaSemiBoldFont(this));
        // Percentage and caption share one TextView on two lines, for example "60%" on the first
        // line and the caption on the second.
        completion.setText(completionCount + "%\n" + completionText);

        // rect_child is found here, before setUpDynamicTexts writes its label and before onCreate
        // colours its background.
        rect_child = (TextView) findViewById(R.id.rect_child);

        nextBtn = (RelativeLayout) findViewById(R.id.nextBtn);
    }

    /**
     * Puts the configurable heading, the three input hints, the warning message and the button
     * label onto their views. Each call pairs a text key with its _VAL constant. It needs
     * setUpViewReferences to have run first.
     */
    public void setUpDynamicTexts() {
        /*Setup texts*/
        AppTextUtils.SetTexts(AppConstants.PROFILE_CONTACT_HEADING, AppConstants.PROFILE_CONTACT_HEADING_VAL, contact_header);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_CONTACT_PHONE, AppConstants.HINT_TEXT_CONTACT_PHONE_VAL, et_pv);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_CONTACT_EMAIL, AppConstants.HINT_TEXT_CONTACT_EMAIL_VAL, et_ev);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_CONTACT_TWITTER_HANDLE, AppConstants.HINT_TEXT_CONTACT_TWITTER_HANDLE_VAL, et_thv);

        AppTextUtils.SetTexts(AppConstants.PROFILE_EDIT_FIELDS_WARNING_MESSAGE, AppConstants.PROFILE_EDIT_FIELDS_WARNING_MESSAGE_VAL, user_msg);
        AppTextUtils.SetTexts(AppConstants.PROFILE_ABOUT_NEXT_BUTTON, AppConstants.PROFILE_ABOUT_NEXT_BUTTON_VAL, rect_child);
    }

    @Override
    public void setUpViewListeners() {
        // Focus on the Twitter field gives its row a theme-coloured border and recounts the
        // percentage, so the header picks up text entered elsewhere since the last recount. Losing
        // focus only greys the border. The email field has no focus listener, so focusing it does
        // not recount.
        et_thv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Drawable back = twitter_handler_view.getBackground();
                    GradientDrawable gdDefault = (GradientDrawable) back;
                    gdDefault.setStroke(1, Color.parseColor(popColor));

                    calculatePercentage();
                    completion.setText(completionCount + "%\n" + completionText);
                } else {
                    Drawable back = twitter_handler_view.getBackground();
                    GradientDrawable gdDefault = (GradientDrawable) back;
                    gdDefault.setStroke(1, Color.parseColor("#cccccc"));
                }
            }
        });

        // Tag "1" means private and grey. A tap sets tag "0", the theme tint and emailFlag true,
        // and the next tap reverses all three. Taps are ignored while the field is empty, so an
        // empty email cannot be marked public.
        image_ev1.setTag("1");
        image_ev1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_ev != null && et_ev.getText() != null && et_ev.getText().toString() != null && !et_ev.getText().toString().isEmpty()) {
                    Object obj = view.getTag();
                    if (obj != null) {
                        String tagI = (String) obj;
                        if (tagI != null && tagI.equals("1")) {
                            view.setTag("0");
                            image_ev1.setColorFilter(Color.parseColor(popColor));
                            emailFlag = true;
                        } else {
                            view.setTag("1");
                            image_ev1.setColorFilter(Color.parseColor("#cccccc"));
                            emailFlag = false;
                        }
                    }
                }
            }
        });

        // Same toggle as the email icon, driving phoneFlag; it also ignores taps while the phone
        // field is empty.
        image_pv1.setTag("1");
        image_pv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_pv != null && et_pv.getText() != null && et_pv.getText().toString() != null && !et_pv.getText().toString().isEmpty()) {
                    Object obj = view.getTag();
                    if (obj != null) {
                        String tagP = (String) obj;
                        if (tagP != null && tagP.equals("1")) {
                            view.setTag("0");
                            image_pv1.setColorFilter(Color.parseColor(popColor));
                            phoneFlag = true;
                        } else {
                            view.setTag("1");
                            image_pv1.setColorFilter(Color.parseColor("#cccccc"));
                            phoneFlag = false;
                        }
                    }
                }
            }
        });

        // Same toggle as the email icon, driving twitFlag; it also ignores taps while the Twitter
        // field is empty.
        image_thv1.setTag("1");
        image_thv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_thv != null && et_thv.getText() != null && et_thv.getText().toString() != null && !et_thv.getText().toString().isEmpty()) {
                    Object obj = view.getTag();
                    if (obj != null) {
                        String tagT = (String) obj;
                        if (tagT != null && tagT.equals("1")) {
                            view.setTag("0");
                            image_thv1.setColorFilter(Color.parseColor(popColor));
                            twitFlag = true;
                        } else {
                            view.setTag("1");
                            image_thv1.setColorFilter(Color.parseColor("#cccccc"));
                            twitFlag = false;
                        }
                    }
                }
            }
        });

        // Same focus handling as the Twitter field, applied to the phone row. Gaining focus
        // recounts the percentage and updates the header.
        et_pv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {

                    Drawable back = phone_view.getBackground();
                    GradientDrawable gdDefault = (GradientDrawable) back;
                    gdDefault.setStroke(1, Color.parseColor(popColor));

                    calculatePercentage();
                    completion.setText(completionCount + "%\n" + completionText);
                } else {
                    Drawable back = phone_view.getBackground();
                    GradientDrawable gdDefault = (GradientDrawable) back;
                    gdDefault.setStroke(1, Color.parseColor("#cccccc"));
                }
            }
        });

        // Back only closes this screen; nothing typed here is sent or stored.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /*nextBtn click*/
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown at once; the profile listener's callbacks and the catch
                // block below are what close it.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // Empty defaults mean that missing views or text would send empty strings rather
                // than null.
                String et_evStr = "";
                String et_pvStr = "";
                String et_thvStr = "";

                try {
                    // The text is read only when all three fields and their texts exist, so either
                    // all three typed values are used or none.
                    if (et_ev != null && et_pv != null && et_thv != null && et_ev.getText() != null && et_pv.getText() != null && et_thv.getText() != null) {
                        et_evStr = et_ev.getText().toString();
                        et_pvStr = et_pv.getText().toString();
                        et_thvStr = et_thv.getText().toString();
                    }

                    if (et_evStr != null && et_pvStr != null && et_thvStr != null) {

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("email", et_evStr);
                        jsonObject.put("phone", et_pvStr);
                        jsonObject.put("company", company);
                        jsonObject.put("bio", bio);
                        jsonObject.put("title", title);
                        jsonObject.put("name", name);
                        jsonObject.put("imageUrl", imageUrl);
                        jsonObject.put("profile_url", profileUrl);
                        jsonObject.put("twitterHandle", et_thvStr);
                        if (pic != null) {
                            jsonObject.put("pic", picBytes);
                        }
                        if (emailFlag) {
                            jsonObject.put("isPublicEmail", "true");
                        } else {
                            jsonObject.put("isPublicEmail", "false");
                        }
                        if (phoneFlag) {
                            jsonObject.put("isPublicPhone", "true");
                        } else {
                            jsonObject.put("isPublicPhone", "false");
                        }
                        if (twitFlag) {
                            jsonObject.put("isPublicTwitter", "true");
                        } else {
                            jsonObject.put("isPublicTwitter", "false");
                        }

                        //Call to Update API
                        MyProfileResponseParams myProfileResponseParams = new MyProfileResponseParams();
                        // The typed email, phone and handle go together with the name, bio,
                        // company and title carried over from the earlier step.
                        myProfileResponseParams.setName(name);
                        myProfileResponseParams.setBio(bio);
                        myProfileResponseParams.setCompany(company);
                        myProfileResponseParams.setEmail(et_evStr);
                        myProfileResponseParams.setTitle(title);
                        myProfileResponseParams.setTwitterHandle(et_thvStr);
                        myProfileResponseParams.setPhone(et_pvStr);

                        // The URLs are added only when non-null. Image bytes are added only when
                        // pic is non-null, and in that case picBytes was filled in onCreate.
                        if (imageUrl != null) {
                            myProfileResponseParams.setImageUrl(imageUrl);
                        }
                        if (profileUrl != null) {
                            myProfileResponseParams.setUrl(profileUrl);
                        }
                        if (pic != null) {
                            myProfileResponseParams.setImageBytes(picBytes);
                        }
                        // Each visibility flag becomes the string "true" or "false" on the
                        // request.
                        if (emailFlag) {
                            myProfileResponseParams.setIsPublicEmail("true");
                        } else {
                            myProfileResponseParams.setIsPublicEmail("false");
                        }
                        if (phoneFlag) {
                            myProfileResponseParams.setIsPublicPhone("true");
                        } else {
                            myProfileResponseParams.setIsPublicPhone("false");
                        }
                        if (twitFlag) {
                            myProfileResponseParams.setIsPublicTwitter("true");
                        } else {
                            myProfileResponseParams.setIsPublicTwitter("false");
                        }

                        // The listener is registered on the shared networking manager before the
                        // update call, so it is in place when the reply arrives. Of its callbacks,
                        // only the myProfile ones and the attendee error log do any work here.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                            @Override
                            public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {

                            }

                            @Override
                            public void attendProfileCreated(AttendiProfileResponse attendeeProfile) {

                            }

                            @Override
                            public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {

                            }

                            @Override
                            public void attendList(AttendiList attendiList) {

                            }

                            @Override
                            public void attendSearch(AttendiSearch attendiSearch) {

                            }

                            @Override
                            public void attendeeById(ParticipantDetail participantDetail) {

                            }

                            @Override
                            public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

                            }

                            // Attendee errors are written to the log only; the dialog is left as
                            // it is.
                            @Override
                            public void attendProfileError(String s) {
                                Log.d("attendee error", s);
                            }

                            // Saves the returned id under userProfileID with the userProfileAuth
                            // marker "Yes", and hands the id to UserProfileDataManager so it can
                            // save locally and later refresh from the server. It then closes the
                            // dialog and opens the event list.
                            @Override
                            public void myProfileUpdated(final MyProfileResponse myProfileResponse) {

                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES,
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                // With no profile or no id in the reply, nothing new is stored.
                                // commit still runs, and the profileID taken from the extras is
                                // what the manager receives below.
                                if (myProfileResponse.getProfile() != null) {
                                    if (myProfileResponse.getProfile().getId() != null) {
                                        editor.putString(userProfileID, myProfileResponse.getProfile().getId());
                                        UserProfileDataManager.getUserProfileDataManager().setiD(myProfileResponse.getProfile().getId());
                                        UserProfileDataManager.getUserProfileDataManager().saveUserProfileDataToLocal(null);
                                        profileID = myProfileResponse.getProfile().getId();
                                        editor.putString(userProfileAuth, "Yes");
                                    }
                                }
                                // commit writes synchronously, so the id is already on disk before
                                // this method moves on to the next screen.
                                editor.commit();
                                // The saved profile's id (a social sign-up has no pid before this
                                // reply creates its profile).
                                UserProfileDataManager.getUserProfileDataManager().setiD(profileID);
                                UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();

                                // The dismissal is posted to the main thread, so it works
                                // whichever thread delivers this callback.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                // NEW_TASK together with CLEAR_TASK makes the event list the only
                                // activity in a new task. Back therefore cannot return to the
                                // sign-up steps, and finish closes this screen as well.
                                Intent i = new Intent(ProfileSignupContactInfoScreen.this, com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                                finish();
                            }

                            @Override
                            public void myProfileCreated(MyProfileResponse myProfileResponse) {
                                // A created profile is saved and leads on to the event list, like
                                // an updated one.
                                myProfileUpdated(myProfileResponse);
                            }

                            // On an error, only the dialog is dismissed. The user stays here with
                            // the entered values and can tap next again.
                            @Override
                            public void myProfileError(String s) {

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });

                        // Sends the update; the result comes back only through the listener
                        // registered above.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().updatingApiForMyProfile(myProfileResponseParams);
                    }
                } catch (Exception e) {
                    // JSONObject.put can throw JSONException, and any other exception in this
                    // block lands here too. The dialog is dismissed and the screen stays open.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Acts only on WRITE_EXTERNAL_STORAGE. When pm.requestPermission returns true, it shows the
     * dialog and starts dataDownload. Any other permission, or a false result, does nothing.
     */
    @Override
    public void permissionStatus(String permission) {
        if (permission.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (pm.requestPermission(permission, ProfileSignupContactInfoScreen.this)) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dataDownload();
            }
        }
    }

    /**
     * Picks the event and organizer ids, then uses the locally stored event data if there is any,
     * or fetches it. The fetch path continues in dataDownloaded, either through onResponse or
     * through the listener set below.
     */
    public void dataDownload() {
        //Analytics
        GlobalAnalytics.init(this.getApplicationContext());
        EventListAnalytics eventListAnalytics = new EventListAnalytics();

        eventListAnalytics.setGenerator("SYSTEM");
        eventListAnalytics.setAction("EVENT_DATA_DOWNLOAD");

        // For the data manager's fetchEventData path below, this screen receives the downloaded
        // data here. It records the event id and then continues into dataDownloaded.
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

        String event_id = null;
        String org_id = null;
        // An isBranchIO value of 2 selects the ids held by the BranchIO getters. Any other value
        // reads them from AppController's selected event.
        if (AppController.isBranchIO == 2) {
            event_id = AppController.getBranchIOEventId();
            org_id = AppController.getBranchIOOrganizer();
        } else {
            event_id = AppController.getSelected_event().getId();
            org_id = AppController.getSelected_event().getOrganizerId();
        }

        // Whether the data is already stored decides between the local path and the network path.
        is_downloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event_id);

        // For stored data, the theme is set when a non-empty theme id exists, along with the
        // unread alert count. isBranchIO is reset to 1 and the screen closes. Participant
        // registration and landing-tab navigation happen only on the download path.
        if (is_downloaded) {
            Log.d("CALL ----- ", "DB");
            EventData eventData_db = DALDENIXDataManager.getDALDENIXManager().getEventData(event_id);

            if (eventData_db != null && eventData_db.getEventConfiguration() != null && eventData_db.getEventConfiguration().getThemeId() != null && !eventData_db.getEventConfiguration().getThemeId().equals("")) {
                String theme = eventData_db.getEventConfiguration().getThemeId();
                AppController.setEventTheme(theme);
            }

            if (eventData_db != null) {

                AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(this, eventData_db));
                AppController.setIsBranchIO(1);
                finish();
            }
        } else {
            Log.d("CALL ----- ", "FETCH");
            String deviceId;

            String attendeeId = "";
            try {
                // The Parse token is only logged. The finally block overwrites deviceId with the
                // GCM registration id whether or not this read succeeds.
                deviceId = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
                Log.d("DeviceToken", deviceId);
            } catch (Exception e) {
                // the GCM registration id below is used in any case
            } finally {
                deviceId = GCMUtils.getRegistrationId(this);

                // An empty BranchIO organizer leads to a direct Retrofit fetch with this activity
                // as callback. Otherwise the data manager fetches with the same device token and
                // reports through the listener set above.
                if (AppController.getBranchIOOrganizer().equals("")) {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceId);

                    // attendeeId stays empty unless the networking manager holds a profile with an
                    // id; every level is checked for null before the id is read.
                    attendeeId = "";
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null) {
                        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null) {
                            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
                                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null) {
                                    attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                                }
                            }
                        }
                    }


                    // Lenient Gson accepts JSON that strict parsing would reject, such as unquoted
                    // names or single-quoted strings, so such a payload still parses.
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .create();

                    Retrofit retrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .baseUrl(DALDENIXDataManager.getDALDENIXManager().getBaseUrl())
                            .build();

                    EventDataAPIs eventDataAPIs = retrofit.create(EventDataAPIs.class);

                    // The arguments are passed in this order: app id, organizer id, event id, the
                    // language "EN", the device token, the platform "Android" and the attendee id.
                    Call<EventData> call = eventDataAPIs.fetchEventDataFromServer(DALDENIXDataManager.getDALDENIXManager().getAppId(), org_id, event_id, "EN", deviceId, "Android", attendeeId);

                    // The start time is recorded just before enqueueing, so the logged duration
                    // covers the network round trip and the parsing.
                    iniTime = Calendar.getInstance().getTimeInMillis();

                    // enqueue returns at once. On Android, Retrofit delivers onResponse or
                    // onFailure on the main thread.
                    call.enqueue(this);
                } else {

                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceId);
                    DALDENIXDataManager.getDALDENIXManager().fetchEventData(event_id, org_id, true);
                }

            }
            Animation a = AnimationUtils.loadAnimation(ProfileSignupContactInfoScreen.this, R.anim.progress_anim);
            a.setDuration(1000);
            a.setInterpolator(new Interpolator() {
                private final int frameCount = 50;

                @Override
                public float getInterpolation(float input) {
                    // Snaps progress down to 50 steps. An input of 0.123 gives floor(6.15) = 6,
                    // and 6/50 = 0.12, so the output moves in jumps of 0.02 across the 1000 ms
                    // duration.
                    return (float) Math.floor(input * frameCount) / frameCount;
                }
            });
        }
    }

    /**
     * Applies the downloaded event data: schedule favourites, event id, schedule restriction,
     * navigation, poll alarm, badge, theme and alert count. It then registers the user on the
     * event. The landing screen opens only after the server confirms that registration.
     */
    private void dataDownloaded(EventData eventData) {
        // This calls ProgramUtils.AddPreMyPlan, not the private method of the same name further
        // down in this class.
        ProgramUtils.AddPreMyPlan(this, eventData);
        AppController.setEventId(eventData.getId());
        AppController.setIsRestrictSchedule(eventData);
        TextUtils.genericNavigation(eventData);
        UtilActivityAlarms.cancelEventPollAlarm(eventData, this);
        UtilActivityAlarms.setEventPollAlarm(eventData, this);

        /*Set badge*/
        int badgecount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        // The launcher badge is set only for a positive count; with zero, ShortcutBadger is not
        // called.
        if (badgecount > 0) {
            Log.d("Badge Count", badgecount + "");
            ShortcutBadger.with(this.getApplicationContext()).count(badgecount);
        }

        // landingTab keeps its default "" when the configuration has no landing screen, and
        // landingTabFlow handles "" the same way as PROGRAM.
        if (eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
            landingTab = eventData.getEventConfiguration().getLanding_screen();
        }

        EventConfiguration eventConfig = eventData.getEventConfiguration();
        if (eventConfig.getThemeId() != null && !eventConfig.getThemeId().equals("")) {
            AppController.setEventTheme(eventConfig.getThemeId());
        }
        EventevntConfigTabs eventConfigurationScreenTabs = eventConfig.getTabs().get(0);
        // Resets isBranchIO from 2 to 1, so a later dataDownload reads its ids from the selected
        // event again.
        if (AppController.isBranchIO == 2) {
            AppController.setIsBranchIO(1);
        }
        /*Set Alert count*/
        AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(this, eventData));

         /*Add device id and event id on server*/
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        // The user id comes from the preference that myProfileUpdated writes.
        String userId = sharedpreferences.getString(userProfileID, "");

        // With no stored user id or no event id, no participant is added. Because navigation is
        // triggered from the success callback, no landing screen is opened from here either.
        if (userId == null || userId.equalsIgnoreCase("") || eventData.getId() == null || eventData.getId().equalsIgnoreCase("")) {

        } else {
            // The listener is set before addParticipantOnServer, so a success reply leads to the
            // points submission and then to landingTabFlow.
            EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                @Override
                public void attendeeDataRecieved(ParticipantData attendeeData) {
                    Log.d("Completion datarecieved", String.valueOf(completionCount));
                }

                @Override
                public void attendeeDataError(Exception throwable) {
                    Log.d("Completion error points", String.valueOf(completionCount));
                }

                // Points come from the COMPLETE_PROFILE subsection, scaled by completionCount. At
                // 60% of 50 points, 60*50/100 = 30. Integer division drops fractions, so 65% of 7
                // points gives 455/100 = 4. Without subsections, 0 points are submitted. Without
                // MyPoints, nothing is submitted. Navigation follows in every case.
                @Override
                public void attendeeDataSucess(String eventId) {
                    /*Complete Profile Submit points*/
                    if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getMyPoints() != null) {
                        int eanrdPts = 0;

                        if (eventData.getEventConfiguration().getMyPoints().getSubSections() != null && eventData.getEventConfiguration().getMyPoints().getSubSections().size() > 0) {
                            int profilePoints = 0;
                            for (MyPointsSubSections myPointsSubSections : eventData.getEventConfiguration().getMyPoints().getSubSections()) {
                                // The first subsection whose name matches COMPLETE_PROFILE,
                                // ignoring case, is used. If none matches, profilePoints stays 0
                                // and so does the award.
                                if (myPointsSubSections.getName().equalsIgnoreCase("COMPLETE_PROFILE")) {
                                    profilePoints = myPointsSubSections.getPoints();
                                    break;
                                }
                            }
                            Log.d("profile points", String.valueOf(profilePoints));
                            Log.d("Completion points", String.valueOf(completionCount));
                            // completionCount is the value current when this reply arrives, which
                            // reflects the last recount done on this screen.
                            eanrdPts = completionCount * profilePoints / 100;
                        }
                        Log.d("Eanred points", String.valueOf((eanrdPts)));
                        LeaderBoardUtility.submitActionProfile(EventConstants.MY_POINTS_COMPLETE_PROFILE, eventData, eanrdPts);
                    }
                    // Navigation starts only after the server confirms the participant, using the
                    // landing tab read from the configuration above.
                    landingTabFlow(eventData, landingTab);
                }
            });
            // The email sent comes from the networking manager's profile, not from the text field.
            // If no profile is held, JSONObject.put with a null value removes the key, so the body
            // is the empty object {}.
            String email = null;
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
                email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", email);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // String.valueOf on a JSONObject returns its JSON text, which becomes the request
            // body.
            EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(eventData.getId(), userId, String.valueOf(jsonObject));
        }
        // Closes the dialog once registration has been requested; the server reply still arrives
        // later through the listener.
        runOnUiThread(new Runnable() {
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Logs a download analytics event carrying the organizer id and event id of the data just
        // applied.
        EventDataDownload eventListAnalytics = new EventDataDownload();

        eventListAnalytics.setGenerator("SYSTEM");
        eventListAnalytics.setAction("EVENT_DATA_DOWNLOAD");
        eventListAnalytics.setOrganizerId(eventData.getOrganizerId());

        String eventId = eventData.getId();
        Log.d("Analytics Event Id", eventId);
        eventListAnalytics.setEventId(eventId);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(eventListAnalytics);

    }

    /**
     * Tab list from the last event configuration; landingTabFlow searches it to find each tab's
     * index.
     */
    private ArrayList<EventevntConfigTabs> moreList;
    /**
     * Landing tab key taken from the event configuration. An empty value leads to the PROGRAM
     * screen.
     */
    String landingTab = "";

    /*User Profiling API*/
    private UserProfileData userProfileData;
    /**
     * Working copies of the stored profile data. landingTabFlow fills in any missing parts before
     * syncing with the server.
     */
    private ArrayList<UserProfileEventData> userProfileEventData;
    private ArrayList<String> userTopics;
    private UserProfileGlobalData globalData;

    /**
     * When the event has topics and its CHOOSE_TOPIC screen is set to show on event start, opens
     * the topic chooser and passes the landing tab on. Otherwise it maps the key to an activity,
     * saves that tab's index as the tab position, syncs profile data and starts the screen as the
     * only activity in a new task.
     */
    public void landingTabFlow(EventData eventData, String landingTab) {
        // Every part of the topic-screen condition must hold. A null show flag counts as false and
        // leads to the normal landing flow.
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty() && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC() != null &&
                eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart() != null &&
                eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart()) {
            Intent i = new Intent(ProfileSignupContactInfoScreen.this, TopicSelectionAfterJoinEventScreen.class);
            i.putExtra("eventId", eventData.getId());
            i.putExtra("landingTab", landingTab);
            startActivity(i);
            finish();
        } else {
            // moreList and the schedule restriction are refreshed here, before any
            // getIndexByTabname lookup below.
            if (eventData != null && eventData.getEventConfiguration() != null) {
                moreList = eventData.getEventConfiguration().getTabs();
                AppController.setIsRestrictSchedule(eventData);
            }
            Intent eventIntent;
            int pos;
            // Keys are compared case-sensitively. EXPO, DISCOVER, PERSONNEL and COMMUNITY all open
            // DiscoverActivity, and any unknown or empty key falls through to the final branch,
            // which is handled like PROGRAM.
            if (landingTab.equals("ALERTS")) {
                pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, NotificationActivity.class);
            } else if (landingTab.equals("PROGRAM")) {
                pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                // For a restricted schedule, the personal schedule opens with the tab position
                // passed as a string. Otherwise the full schedule opens with an empty "activity"
                // extra.
                if (AppController.isRestrictSchedule) {
                    eventIntent = new Intent(this, MyScheduleActivity.class);
                    eventIntent.putExtra("tabposition", pos + "");
                } else {
                    eventIntent = new Intent(this, ScheduleActivity.class);
                    eventIntent.putExtra("activity", "");
                }
            } else if (landingTab.equals("EXPO")) {
                pos = TextUtils.getIndexByTabname("EXPO", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("DISCOVER")) {
                pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("FEEDS")) {
                pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, FeedListActivity.class);
            } else if (landingTab.equals("PERSONNEL")) {
                pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("INFO")) {
                pos = TextUtils.getIndexByTabname("INFO", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, EventDetailV2.class);
            } else if (landingTab.equals("PROFILE")) {
                pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, MoreActivity.class);
            } else if (landingTab.equals("COMMUNITY")) {
                pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("LEADERBOARD")) {
                pos = TextUtils.getIndexByTabname("LEADERBOARD", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, EventTeamLeaderBoard.class);
            } else if (landingTab.equals("MESSAGES")) {
                pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, MessagesInboxActivity.class);
            } else if (landingTab.equals("RESOURCES")) {
                pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, ResourcesMainActivity.class);
            } else if (landingTab.equals("EXHIBITORS")) {
                pos = TextUtils.getIndexByTabname("EXHIBITORS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                eventIntent.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                eventIntent.putExtra("mainTab", true);
                // The listing titles for exhibitors, sponsors and speakers come from the event
                // strings, with the _VAL constant used when the lookup is null or empty.
                String titleTemp = TextUtils.getEventStringsFromKey(com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                if (titleTemp == null || titleTemp.equalsIgnoreCase("")) {
                    titleTemp = com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                }
                eventIntent.putExtra("listingTitle", titleTemp);
            } else if (landingTab.equals("SPONSORS")) {
                pos = TextUtils.getIndexByTabname("SPONSORS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, SponsorListingActivity.class);
                eventIntent.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPONSOR);
                eventIntent.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                if (title == null || title.equalsIgnoreCase("")) {
                    title = com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                }
                eventIntent.putExtra("listingTitle", title);
            } else if (landingTab.equals("SPEAKERS")) {
                pos = TextUtils.getIndexByTabname("SPEAKERS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                eventIntent.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPEAKER);
                eventIntent.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                if (title == null || title.equalsIgnoreCase("")) {
                    title = com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                }
                eventIntent.putExtra("listingTitle", title);
            } else if (landingTab.equals("TOPICS")) {
                pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity.class);
            } else if (landingTab.equals("SETTINGS")) {
                pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, SettingsActivity.class);
            } else if (landingTab.equals("MAPS")) {
                pos = TextUtils.getIndexByTabname("MAPS", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, MapActivity.class);
            } else if (landingTab.equals("ATTENDEES")) {
                pos = TextUtils.getIndexByTabname("ATTENDEES", moreList);
                AppController.setTabPosition(pos);
                eventIntent = new Intent(this, AttendeesList.class);
                eventIntent.putExtra("controlType", "EventAttendee");
                eventIntent.putExtra("mainTab", true);
            } else {
                // Same handling as PROGRAM, so an empty or unrecognised landing key still opens a
                // schedule screen.
                pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                if (AppController.isRestrictSchedule) {
                    eventIntent = new Intent(this, MyScheduleActivity.class);
                    eventIntent.putExtra("tabposition", pos + "");
                } else {
                    eventIntent = new Intent(this, ScheduleActivity.class);
                    eventIntent.putExtra("activity", "");
                }
            }
            // Gets the stored profile data and creates empty objects for any null parts, but only
            // when the manager has an id.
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

                // userProfileEventData keeps the value read before this check, while the new empty
                // list is written into userProfileData itself.
                userProfileEventData = userProfileData.getEventData();
                if (userProfileData.getEventData() == null) {
                    userProfileData.setEventData(new ArrayList<UserProfileEventData>());
                }
            }
            // Sync failures are printed and otherwise ignored, so navigation still happens.
            try {
                UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These flags leave the landing screen as the only activity in a new task, so back
            // cannot return to this screen or earlier sign-up steps.
            eventIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            eventIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            eventIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(eventIntent);
            finish();
        }
    }

    /**
     * For each My Plan entry with a non-empty activity id, marks the matching event activity as a
     * favourite and records it with the data manager. It adds the activity to AppController's
     * favourites unless one with that id is already there, then sets its alarm. The id match here
     * ignores case, while the duplicate check compares exactly.
     */
    private void AddPreMyPlan(EventData eventDataModel) {
        if (eventDataModel != null && eventDataModel != null && eventDataModel.getMyPlan() != null && !eventDataModel.getMyPlan().isEmpty()) {
            for (MyPlanActivities myPlanActivities : eventDataModel.getMyPlan()) {
                if (myPlanActivities != null && myPlanActivities.getActivityId() != null && !myPlanActivities.getActivityId().equalsIgnoreCase("")) {
                    if (eventDataModel.getActivities() != null && !eventDataModel.getActivities().isEmpty()) {
                        for (EventDataActivities eventDataActivity : eventDataModel.getActivities()) {
                            // Every activity is scanned for each plan entry, so the work grows as
                            // plan size times activity count.
                            if (eventDataActivity != null && eventDataActivity.getId().equalsIgnoreCase(myPlanActivities.getActivityId())) {
                                eventDataActivity.setFavourite(true);
                                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(myPlanActivities.getActivityId());
                                boolean isPresent = false;
                                // The list is scanned fresh for each match, so an activity added
                                // earlier in the same pass counts as already present.
                                for (EventDataActivities activity : AppController.getFav_activities()) {
                                    if (activity.getId().equals(myPlanActivities.getActivityId())) {
                                        isPresent = true;
                                        break;
                                    }
                                }

                                if (!isPresent)
                                    AppController.fav_activities.add(eventDataActivity);

                                UtilActivityAlarms.AddAlarm(eventDataActivity, this);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recounts from scratch instead of adding to the current value, so repeated calls give the
     * same result. The weights are Twitter 15, phone 15, name 5, bio 10, title 5, company 5, email
     * 25 and picture 20; with everything filled the total is 100. For example, a name, an email
     * and a phone give 5+25+15 = 45.
     */
    private void calculatePercentage() {
        //Completion percentage calculator
        int twitterHVal = 0, phoneVal = 0, nameVal = 0, bioVal = 0, titleVal = 0, companyVal = 0, emailVal = 0, profilePicVal = 0;
        // Twitter and phone points depend on the text currently in the boxes; the else branches
        // just keep them at 0.
        if (et_thv != null && et_thv.getText() != null) {
            if (!et_thv.getText().toString().isEmpty()) {
                twitterHVal += 15;
            } else {
                twitterHVal = 0;
            }
        }

        if (et_pv != null && et_pv.getText() != null) {
            if (!et_pv.getText().toString().isEmpty()) {
                phoneVal += 15;
            } else {
                phoneVal = 0;
            }
        }

        if (name != null && name.length() > 0) {
            nameVal = 5;
        }
        if (bio != null && bio.length() > 0) {
            bioVal = 10;
        }
        if (title != null && title.length() > 0) {
            titleVal = 5;
        }
        if (company != null && company.length() > 0) {
            companyVal = 5;
        }

        // Email points use the email value as loaded in onCreate, not the text now in the email
        // box. Editing or clearing that box does not change this part.
        if (email != null && email.length() > 0) {
            emailVal = 25;
        }

        // A picture counts once, from either the image bytes or a non-empty imageUrl; having both
        // still gives 20.
        if (pic != null && pic.length > 0) {
            profilePicVal += 20;

        } else if (imageUrl != null && !imageUrl.isEmpty()) {
            profilePicVal += 20;
        }
        // The sum replaces completionCount; the focus listeners then write it to the header.
        completionCount = twitterHVal + phoneVal + nameVal + bioVal + titleVal + companyVal + profilePicVal + emailVal;
    }

    @Override
    public void onResponse(Call<EventData> call, Response<EventData> response) {
        // Milliseconds since the request was enqueued in dataDownload; the value is logged only
        // after processing.
        long difference = Calendar.getInstance().getTimeInMillis() - iniTime;

        // A missing body only closes the dialog. Otherwise the body is stored, saved and passed
        // to dataDownloaded.
        if (response.body() == null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            return;
        }
        DALDENIXDataManager.getDALDENIXManager().setEventData(response.body());
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(response.body());
        dataDownloaded(response.body());
        Log.d("downloadTime", difference + "");
        // dataDownloaded has already dismissed the dialog, and the isShowing check makes this
        // second dismissal do nothing.
        runOnUiThread(new Runnable() {
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * For a network or conversion failure, logs the elapsed time and dismisses the dialog. No
     * retry starts, and the user stays on this screen.
     */
    @Override
    public void onFailure(Call<EventData> call, Throwable t) {
        long difference = Calendar.getInstance().getTimeInMillis() - iniTime;
        Log.d("downloadTime", difference + "");

        runOnUiThread(new Runnable() {
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

}
