/*
 * Runs the email sign-up screen: it collects an email and a password, enables the sign-up button
 * only while both fields hold text, and checks the email format and an 8-character minimum before
 * sending a create-or-update profile request through the networking manager singleton. onCreate
 * calls the three setup hooks in a fixed order, since the later ones use the view fields that
 * setUpViewReferences fills. A listener registered just before the request either stores the
 * returned profile id and email in the "MyPrefs" preferences and opens ProfileSignupAboutScreen,
 * or turns an error code string into a top snackbar or a redirect to the login screen. Social
 * connector buttons are filled from app config by sort order and open
 * SocialProfileCreationActivity.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Utils.Email;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the screen-guide callbacks, so setUpViewReferences, setUpViewListeners and its own
 * setUpDynamicTexts are the setup hooks that onCreate drives.
 */
public class ProfileCreationActivity extends AppCompatActivity implements NvolvScreenGuideCallbacks {
    RelativeLayout email_sign_up_button, btn_three, btn_two, btn_one;
    TextView heade_title, txt_already, txt_signin, rect_child, warning_length, txt_one, txt_two, txt_three;
    ImageView image_ev, image_pv;
    EditText et_ev, et_pv;
    LinearLayout signinBtn,email_view,password_view;
    ProgressDialog dialog;
    Snackbar snack;
    /**
     * Starts false and is set to true by the first profile callback, which then sends the request
     * a second time. Nothing resets it, so a later sign-up attempt in the same activity instance
     * acts on its first callback instead of resending.
     */
    boolean isFirst;
    /**
     * Values sent as the "socialName" extra when a social connector button opens
     * SocialProfileCreationActivity.
     */
    String twitterTag,linkedInTag,facebookTag;
    /**
     * Connector configs read in setSocialConnecterOrder; each entry's name, title and sort order
     * decide which button slot shows it.
     */
    ArrayList<AppConfigEtcProfileConnectors> ArrsocialButtons;
    /**
     * Theme colour string used for focus strokes, the active button fill, the status bar and
     * snackbar backgrounds. Every Color.parseColor(popColor) call here first checks that it is
     * non-null and non-empty.
     */
    String popColor = AppTextUtils.getColor(this,"THEME_POPUP_COLOR");
    /**
     * Extra key under which the chosen social network name is passed.
     */
    String intentTag= "socialName";
    /**
     * Name of the private SharedPreferences file, followed by the three keys that the success
     * callbacks write the profile id, email and auth flag under.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String userProfileAuth = "userProfileAuth";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileEmail = "userProfileEmail";

    public static final String TAG = "CREATE_PROFILE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor needs API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase(""))
        {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_profile_creation);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);
        linkedInTag = "Linkedin";
        twitterTag = "Twitter";
        facebookTag = "Facebook";

        // The order matters: setUpDynamicTexts and setUpViewListeners dereference fields that
        // setUpViewReferences assigns, and the background tinting below needs them too.
        setUpViewReferences();
        setUpDynamicTexts();
        setUpViewListeners();
        // Gives the initial look: the email box outlined in the theme colour, the password box
        // grey. Each cast assumes the layout backgrounds are GradientDrawable shapes; any other
        // drawable type would throw ClassCastException here.
        Drawable backu = email_view.getBackground();
        if(popColor !=null && !popColor.equalsIgnoreCase("")) {
            ((GradientDrawable) backu).setStroke(1, Color.parseColor(popColor));
        }
        Drawable backu1 = password_view.getBackground();
            ((GradientDrawable) backu1).setStroke(1, Color.parseColor("#cccccc"));
        // A grey fill and stroke on the button label mark the disabled state, which matches the
        // setEnabled(false) that follows.
        Drawable backu2 = rect_child.getBackground();
        ((GradientDrawable) backu2).setColor(Color.parseColor("#cccccc"));
        ((GradientDrawable) backu2).setStroke(1, Color.parseColor("#cccccc"));
        // Stays disabled until one of the text watchers sees both trimmed fields non-empty.
        email_sign_up_button.setEnabled(false);

    }

    @Override
    public void setUpViewReferences() {
        signinBtn = (LinearLayout) findViewById(R.id.signinBtn);
        email_view = (LinearLayout) findViewById(R.id.email_view);
        password_view = (LinearLayout) findViewById(R.id.password_view);
        heade_title = (TextView) findViewById(R.id.headerTitle);
        txt_already = (TextView) findViewById(R.id.tv_if);
        txt_signin = (TextView) findViewById(R.id.tv_sign);
        image_ev = (ImageView) findViewById(R.id.image_ev);
        et_ev = (EditText) findViewById(R.id.et_ev);
        image_pv = (ImageView) findViewById(R.id.image_pv);
        et_pv = (EditText) findViewById(R.id.et_pv);
        rect_child = (TextView) findViewById(R.id.rect_child);
        warning_length = (TextView) findViewById(R.id.warning_length);
        email_sign_up_button = (RelativeLayout) findViewById(R.id.email_sign_up_button);
        btn_three = (RelativeLayout) findViewById(R.id.twitter_button);
        btn_two = (RelativeLayout) findViewById(R.id.fb_button);
        btn_one = (RelativeLayout) findViewById(R.id.linkedin_button);
        txt_one = (TextView) findViewById(R.id.tv_lb);
        txt_two = (TextView) findViewById(R.id.tv_fb);
        txt_three = (TextView) findViewById(R.id.tv_tb);
        // Applies the app fonts to the button label, the header and both inputs, and the theme
        // colour to the header and the sign-in link when one is configured.
        rect_child.setTypeface(FontUtils.khulaSemiBoldFont(this));
        heade_title.setTypeface(FontUtils.khulaBoldFont(this));
        if(popColor !=null && !popColor.equalsIgnoreCase(""))
            heade_title.setTextColor(Color.parseColor(popColor));
        if(popColor !=null && !popColor.equalsIgnoreCase(""))
            txt_signin.setTextColor(Color.parseColor(popColor));
        et_ev.setTypeface(FontUtils.khulaSemiBoldFont(this));
        et_pv.setTypeface(FontUtils.khulaSemiBoldFont(this));

    }



    /**
     * Each call passes a text key, a default string and the target view (the EditText variants for
     * hints), so the heading, sign-in prompt, hints, button title and password length warning can
     * be set from app text config.
     */
    public void setUpDynamicTexts() {
       AppTextUtils.SetTexts("PROFILE_SIGN_UP_HEADING","SIGN UP WITH EMAIL",heade_title);
       AppTextUtils.SetTexts("PROFILE_SIGN_IN_BOTTOM_BUTTON_FIRST_PART","Already have an account?",txt_already);
       AppTextUtils.SetTexts("PROFILE_SIGN_IN_BOTTOM_BUTTON_SECOND_PART","Sign In.",txt_signin);
       AppTextUtils.SetTextsEdit("HINT_TEXT_USEREMAIL","Email",et_ev);
       AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_PASSWORD,AppConstants.HINT_TEXT_PASSWORD_VAL,et_pv);
       AppTextUtils.SetTexts(AppConstants.PROFILE_SIGN_UP_BUTTON_TITLE,AppConstants.PROFILE_SIGN_UP_BUTTON_TITLE_VAL,rect_child);
       AppTextUtils.SetTexts(AppConstants.PROFILE_SIGN_UP_PASSWORD_CHARACTERS_LENGTH,AppConstants.PROFILE_SIGN_UP_PASSWORD_CHARACTERS_LENGTH_VAL, warning_length);

    }

    @Override
    public void setUpViewListeners() {
        // Runs first so the social buttons are shown, labelled and wired before the field
        // listeners are attached.
        setSocialConnecterOrder();
        // Swaps the email box stroke between the theme colour while focused and grey otherwise;
        // with no theme colour, the focused stroke is left as it was.
        et_ev.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Drawable backu = email_view.getBackground();
                    if(popColor !=null && !popColor.equalsIgnoreCase(""))
                        ((GradientDrawable) backu).setStroke(1, Color.parseColor(popColor));
                }else{
                    Drawable backu = email_view.getBackground();
                    ((GradientDrawable) backu).setStroke(1, Color.parseColor("#cccccc"));
                }
            }
        });

        et_pv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Drawable backu = password_view.getBackground();
                    if(popColor !=null && !popColor.equalsIgnoreCase(""))
                        ((GradientDrawable) backu).setStroke(1, Color.parseColor(popColor));
                }else{
                    Drawable backu = password_view.getBackground();
                    ((GradientDrawable) backu).setStroke(1, Color.parseColor("#cccccc"));
                }
            }
        });

        // Only afterTextChanged has a body; the two other TextWatcher methods are required by the
        // interface.
        et_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((et_pv.getText() != null) && (et_ev.getText() != null)) {
                    String passwordText = et_pv.getText().toString().trim();
                    String emailText = et_ev.getText().toString().trim();
                    if ((passwordText != null && !passwordText.equalsIgnoreCase("")) && (emailText != null && !emailText.equalsIgnoreCase(""))) {
                        Drawable backu = rect_child.getBackground();
                        if(popColor !=null && !popColor.equalsIgnoreCase(""))
                            ((GradientDrawable) backu).setColor(Color.parseColor(popColor));
                        email_sign_up_button.setEnabled(true);
                    } else {
                        Drawable backu = rect_child.getBackground();
                        ((GradientDrawable) backu).setColor(Color.parseColor("#cccccc"));
                        email_sign_up_button.setEnabled(false);
                    }
                }
            }
        });

        // Same rule as the email watcher, so the button state follows whichever field changed
        // last.
        et_pv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((et_pv.getText() != null) && (et_ev.getText() != null)) {
                    String passwordText = et_pv.getText().toString().trim();
                    String emailText = et_ev.getText().toString().trim();
                    if ((passwordText != null && !passwordText.equalsIgnoreCase("")) && (emailText != null && !emailText.equalsIgnoreCase(""))) {
                        Drawable backu = rect_child.getBackground();
                        if(popColor !=null && !popColor.equalsIgnoreCase(""))
                            ((GradientDrawable) backu).setColor(Color.parseColor(popColor));
                        email_sign_up_button.setEnabled(true);
                    } else {
                        Drawable backu = rect_child.getBackground();
                        ((GradientDrawable) backu).setColor(Color.parseColor("#cccccc"));
                        email_sign_up_button.setEnabled(false);
                    }
                }
            }
        });

        // Opens the login screen with the flip animation and finishes this activity, so Back does
        // not return to sign-up.
        signinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ProfileCreationActivity.this, ProfileLoginNvolvScreen.class));
                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                finish();

            }
        });
        // Handles the sign-up tap: shows the progress dialog, checks input locally, then sends the
        // JSON request and leaves the outcome to the listener callbacks.
        email_sign_up_button.setOnClickListener(new View.OnClickListener() {
            // A field of this anonymous listener, so it keeps its value between taps and each
            // error callback overwrites it.
            String Message ="";
            @Override
            public void onClick(View view) {
                String et_evStr,et_pvStr;
                // The dialog is shown before any checks, so each early exit below has to dismiss
                // it.
                if(!dialog.isShowing())
                    dialog.show();
                et_evStr ="";
                et_pvStr="";
                // Uses the raw, untrimmed text, unlike the watchers; both strings stay "" if a
                // field or its text is null.
                if (et_ev!=null && et_pv!=null && et_ev.getText() != null && et_pv.getText() != null) {
                    et_evStr = et_ev.getText().toString();
                    et_pvStr = et_pv.getText().toString();
                }
                // An empty email or password skips the request and goes to the final else branch,
                // which dismisses the dialog.
                if (!((et_evStr == null || et_evStr.equals("") || et_pvStr == null || et_pvStr.equals("")))) {
                    try {
                        final JSONObject jsonObject = new JSONObject();
                        if (!Email.isEmailValid(et_evStr)) {
                            // onClick already runs on the UI thread, so runOnUiThread runs this
                            // dismissal at once, before the snackbar is shown.
                            runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(dialog.isShowing())
                                    dialog.dismiss();
                                }
                            });
                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ProfileCreationActivity.this, popColor, "Please enter a valid email address!");
                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                        }else
                        if(et_pvStr.length()<8){
                            runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog.isShowing())
                                    dialog.dismiss();
                                }
                            });
                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ProfileCreationActivity.this, popColor, "Your Password must be atleast 8 characters long!");
                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                        }
                        else {
                                // The request body holds only these two keys, and the same object
                                // is reused if the first callback triggers a resend.
                                jsonObject.put("email", et_evStr);
                                jsonObject.put("password", et_pvStr);
                                // The listener is attached before the request goes out at the end
                                // of this branch, so its callbacks handle this request's outcome.
                                // Each tap that passes validation registers a new listener
                                // instance.
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {

                                    @Override
                                    public void myProfileCreated(MyProfileResponse myProfile) {
                                        // Traced for one tap: the first created or updated
                                        // callback finds isFirst false, sets it and sends the same
                                        // JSON again. The callback for that second request takes
                                        // the else branch, stores the profile and moves to the
                                        // next screen.
                                        if (!isFirst) {
                                            isFirst = true;
                                            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateMyProfile(jsonObject, false);
                                        } else {
                                            if (myProfile != null) {
                                                // A null response skips all storage and still goes
                                                // on to dismiss the dialog and open the about screen
                                                // without extras.
                                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                                // Id, email and the auth flag are written only when
                                                // the response carries a profile id; otherwise
                                                // commit runs with nothing queued.
                                                if (myProfile.getProfile() != null && myProfile.getProfile().getId() != null) {
                                                    editor.putString(userProfileID, myProfile.getProfile().getId());
                                                    editor.putString(userProfileEmail, myProfile.getProfile().getEmail());
                                                    // Hands the new id to the user profile data manager
                                                    // and then triggers its local save with a null
                                                    // argument, in that order.
                                                    UserProfileDataManager.getUserProfileDataManager().setiD(myProfile.getProfile().getId());
                                                    UserProfileDataManager.getUserProfileDataManager().saveUserProfileDataToLocal(null);
                                                    // Stores "No" under the auth flag key, alongside the
                                                    // id and email written above.
                                                    editor.putString(userProfileAuth, "No");
                                                }
                                                editor.commit();
                                            }

                                            // The dialog is dismissed before starting the next
                                            // activity and finishing this one.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (dialog.isShowing())
                                                        dialog.dismiss();
                                                }
                                            });
                                            // Extras are added only when token and email are both
                                            // present; pid is copied whatever its value, so it can
                                            // be null. Without them the about screen starts with a
                                            // bare intent.
                                            Intent i = new Intent(ProfileCreationActivity.this, ProfileSignupAboutScreen.class);
                                            if(myProfile!=null && myProfile.getProfile()!= null && myProfile.getProfile().getToken()!= null
                                                    && myProfile.getProfile().getEmail() != null){
                                                i.putExtra("token",myProfile.getProfile().getToken());
                                                i.putExtra("email",myProfile.getProfile().getEmail());
                                                i.putExtra("pid",myProfile.getProfile().getId());
                                            }
                                            startActivity(i);
                                            overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                                            finish();
                                        }

                                    }

                                    @Override
                                    public void myProfileError(final String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dialog.isShowing())
                                                    dialog.dismiss();
                                                if (s != null && s.equalsIgnoreCase("409")) {
                                                    Message = AppTextUtils.getAlertTag("SIGNUP_ERROR_409");
                                                    if(Message.equalsIgnoreCase("")){
                                                        Message ="This email is already registered. Please Sign in";
                                                    }
                                                    // The login screen receives the message and the
                                                    // typed email under "message" and "Email"; this
                                                    // activity is not finished, so it stays on the back
                                                    // stack.
                                                    Intent i = new Intent(ProfileCreationActivity.this, ProfileLoginNvolvScreen.class);
                                                    if(Message!=null && !Message.equalsIgnoreCase("")) {
                                                        i.putExtra("message", Message);
                                                        i.putExtra("Email", et_ev.getText().toString());
                                                        startActivity(i);
                                                    }

                                                } else if (s != null && s.equalsIgnoreCase("422")) {
                                                    Message = AppTextUtils.getAlertTag("ERROR_422");
                                                    if(Message.equalsIgnoreCase("")) {
                                                        Message = "Please enter missing data";
                                                    }
                                                } else if (s != null && s.equalsIgnoreCase("415")) {
                                                    Message = AppTextUtils.getAlertTag("ERROR_415");
                                                    if(Message.equalsIgnoreCase("")) {
                                                        Message = "Please enter valid data";
                                                    }
                                                } else if (s != null && s.equalsIgnoreCase("298")) {
                                                    Message = AppTextUtils.getAlertTag("EMAIL_UNMATCHED_ERROR");
                                                    if(Message.equalsIgnoreCase(""))
                                                        Message = "This email is not permit to use this app";

                                                } else {
                                                    // A null or unrecognised error string ends up here.
                                                    Message = "Something Went Wrong,Try again!";
                                                }
                                                // Builds a short snackbar with the app's regular
                                                // font and centred text (alignment needs API 17),
                                                // using the theme colour as its background when one
                                                // is set.
                                                snack = Snackbar.make(findViewById(android.R.id.content), Message, Snackbar.LENGTH_SHORT)
                                                        .setActionTextColor(getResources().getColor(R.color.white));
                                                View view = snack.getView();
                                                TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                                                tv.setTypeface(FontUtils.khulaRegularFont(ProfileCreationActivity.this));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                                    tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (popColor != null && !popColor.equalsIgnoreCase(""))
                                                    view.setBackgroundColor(Color.parseColor(popColor));
                                                // Only the exact built-in 409 text is suppressed,
                                                // because the login screen shows it instead; a
                                                // different configured 409 text is shown here as
                                                // well as passed to the login screen.
                                                if (!Message.equalsIgnoreCase("This email is already registered. Please Sign in"))
                                                    snack.show();
                                                // Moves the snackbar to the top of the content view
                                                // after show(). The cast assumes a FrameLayout
                                                // parent; setMargins takes pixels, so the 60 px top
                                                // offset applies only on API 21 and above.
                                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                                    params.setMargins(0, 60, 0, 0);
                                                else
                                                    params.setMargins(0, 0, 0, 0);
                                                params.gravity = Gravity.TOP;
                                                view.setLayoutParams(params);
                                            }
                                        });

                                    }

                                    @Override
                                    public void myProfileUpdated(MyProfileResponse myProfile) {
                                        // Follows the same two-step rule as myProfileCreated, with
                                        // one difference: when token and email are present it also
                                        // passes the whole response under "myProfile". For that
                                        // putExtra overload to compile, MyProfileResponse must be
                                        // Serializable or Parcelable.
                                        if (!isFirst) {
                                            isFirst = true;
                                            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateMyProfile(jsonObject, false);
                                        } else {
                                            if (myProfile != null) {
                                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                                if (myProfile.getProfile() != null && myProfile.getProfile().getId() != null) {
                                                    editor.putString(userProfileID, myProfile.getProfile().getId());
                                                    editor.putString(userProfileEmail, myProfile.getProfile().getEmail());
                                                    UserProfileDataManager.getUserProfileDataManager().setiD(myProfile.getProfile().getId());
                                                    UserProfileDataManager.getUserProfileDataManager().saveUserProfileDataToLocal(null);
                                                    editor.putString(userProfileAuth, "No");
                                                }
                                                editor.commit();
                                            }

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (dialog.isShowing())
                                                        dialog.dismiss();
                                                }
                                            });
                                            Intent i = new Intent(ProfileCreationActivity.this, ProfileSignupAboutScreen.class);
                                            if(myProfile!=null && myProfile.getProfile()!= null && myProfile.getProfile().getToken()!= null
                                                    && myProfile.getProfile().getEmail() != null){
                                                i.putExtra("token",myProfile.getProfile().getToken());
                                                i.putExtra("email",myProfile.getProfile().getEmail());
                                                i.putExtra("pid",myProfile.getProfile().getId());
                                                i.putExtra("myProfile", myProfile);
                                            }
                                            startActivity(i);
                                            overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                                            finish();
                                        }

                                    }

                                    // The attendee callbacks are required by the listener
                                    // interface; only attendProfileError does anything on this
                                    // screen.
                                    @Override
                                    public void attendProfileCreated(AttendiProfileResponse profile) {

                                    }

                                    @Override
                                    public void attendProfileUpdated(AttendiProfileResponse profile) {

                                    }

                                    @Override
                                    public void attendProfileJoined(AttendiProfileResponse profile) {
                                    }

                                    @Override
                                    public void attendProfileError(final String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dialog.isShowing())
                                                    dialog.dismiss();
                                                snack = Snackbar.make(findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT)
                                                        .setActionTextColor(getResources().getColor(R.color.white));
                                                View view = snack.getView();
                                                TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                                                tv.setTypeface(FontUtils.khulaRegularFont(ProfileCreationActivity.this));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                                    tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (popColor != null && !popColor.equalsIgnoreCase(""))
                                                    view.setBackgroundColor(Color.parseColor(popColor));
                                                snack.show();
                                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                                    params.setMargins(0, 60, 0, 0);
                                                else
                                                    params.setMargins(0, 0, 0, 0);
                                                params.gravity = Gravity.TOP;
                                                view.setLayoutParams(params);
                                            }
                                        });
                                    }

                                    @Override
                                    public void attendList(AttendiList list) {
                                    }

                                    @Override
                                    public void attendeeById(ParticipantDetail detail) {
                                    }

                                    @Override
                                    public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

                                    }

                                    @Override
                                    public void attendSearch(AttendiSearch search) {

                                    }
                                });
                                // Sends the first request; the listener above may send it once
                                // more before navigating.
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateMyProfile(jsonObject, false);
                        }
                    } catch (Exception e) {
                    }
            } else if (dialog.isShowing()) {
                dialog.dismiss();
            }
            }
        });
    }
    /**
     * Fills the three connector button slots from app config and labels each one as the sign-in
     * label, a space and the connector's title; when no config is available all three buttons are
     * hidden.
     */
    private void setSocialConnecterOrder() {
        ArrsocialButtons = AppTextUtils.getSocialConnector();
        // Falls back to "CONNECT WITH" when the PROFILE_SIGN_IN_WITH_LABEL alert tag is null or
        // empty.
        String label =AppTextUtils.getAlertTag("PROFILE_SIGN_IN_WITH_LABEL");
        if(label == null || label.equalsIgnoreCase(""))
            label = "CONNECT WITH";
        String Name;
        int sortorder;
        label.toUpperCase();
        // A null or empty connector list hides all three buttons. A non-empty list leaves any slot
        // that no entry claims in its layout visibility.
        if(ArrsocialButtons!=null && ArrsocialButtons.size()>0) {
            // Names are matched case-insensitively, and entries with any other name are skipped.
            // Example: label "CONNECT WITH" and a Facebook entry titled "Facebook" with sort order
            // 2 put "CONNECT WITH Facebook" in txt_two and the tag "FB" on btn_two.
            for (int i = 0; i < ArrsocialButtons.size(); i++) {
                if (ArrsocialButtons.get(i).getName().equalsIgnoreCase("Linkedin")) {
                    Name = ArrsocialButtons.get(i).getMultilingual().getTitle();
                    Name.toUpperCase();
                    sortorder = ArrsocialButtons.get(i).getSortOrder();
                    SetTextListeners(sortorder,label + " " + Name ,"LINKEDIN");
                } else if (ArrsocialButtons.get(i).getName().equalsIgnoreCase("Facebook")) {
                    Name = ArrsocialButtons.get(i).getMultilingual().getTitle();
                    Name.toUpperCase();
                    sortorder = ArrsocialButtons.get(i).getSortOrder();
                    SetTextListeners(sortorder,label + " " + Name ,"FB");
                } else if (ArrsocialButtons.get(i).getName().equalsIgnoreCase("Twitter")) {
                    Name = ArrsocialButtons.get(i).getMultilingual().getTitle();
                    Name.toUpperCase();
                    sortorder = ArrsocialButtons.get(i).getSortOrder();
                    SetTextListeners(sortorder,label + " " + Name ,"TWITTER");

                }
            }
        }
        else{
            btn_one.setVisibility(View.GONE);
            btn_two.setVisibility(View.GONE);
            btn_three.setVisibility(View.GONE);
        }

    }
    /**
     * Places a connector by sort order, not by name: 1 goes to btn_one, 2 to btn_two and 3 to
     * btn_three, whatever their layout ids say. Any other order is ignored. A later entry with the
     * same order overwrites an earlier one's text and tag.
     */
    public void SetTextListeners(int sortorder,String Name,String Tag){
        if(sortorder==1){
            btn_one.setVisibility(View.VISIBLE);
            txt_one.setText(Name);
            btn_one.setTag(Tag);
            btn_one.setOnClickListener(SOCIAL_CONNECTORS_CLICK_LISTENER);
        }
        else if(sortorder==2){
            btn_two.setVisibility(View.VISIBLE);
            txt_two.setText(Name);
            btn_two.setTag(Tag);
            btn_two.setOnClickListener(SOCIAL_CONNECTORS_CLICK_LISTENER);
        }
        else if(sortorder==3){
            btn_three.setVisibility(View.VISIBLE);
            txt_three.setText(Name);
            btn_three.setTag(Tag);
            btn_three.setOnClickListener(SOCIAL_CONNECTORS_CLICK_LISTENER);
        }
    }
    /**
     * Shared by all three slots; it reads the view's tag, set in SetTextListeners, to pick which
     * social name extra to send. A view without a tag would throw NullPointerException at
     * toString.
     */
    private View.OnClickListener SOCIAL_CONNECTORS_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String Name;
            Name = view.getTag().toString();
            if(Name.equalsIgnoreCase("LINKEDIN")){
                Intent intent = new Intent(ProfileCreationActivity.this, SocialProfileCreationActivity.class);
                intent.putExtra(intentTag, linkedInTag);
                // Every network uses request code 0, so a result alone does not tell which network
                // was chosen.
                startActivityForResult(intent, 0);
                // Zero resource ids turn off the transition animation for the social screen.
                overridePendingTransition(0, 0);
            }
            else if(Name.equalsIgnoreCase("FB")){
                Intent intent1 = new Intent(ProfileCreationActivity.this, SocialProfileCreationActivity.class);
                intent1.putExtra(intentTag,facebookTag);
                startActivityForResult(intent1, 0);
                overridePendingTransition(0, 0);
            }
            else if(Name.equalsIgnoreCase("TWITTER")){
                Intent intent2 = new Intent(ProfileCreationActivity.this, SocialProfileCreationActivity.class);
                intent2.putExtra(intentTag,twitterTag);
                startActivityForResult(intent2, 0);
                overridePendingTransition(0, 0);
            }
        }
    };

}
