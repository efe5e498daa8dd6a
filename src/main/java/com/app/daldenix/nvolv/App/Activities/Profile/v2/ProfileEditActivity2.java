/*
 * Lets the user edit their own profile. onCreate fills the form from the networking manager's
 * cached profile, attaches change watchers and visibility toggles, and wires up photo picking and
 * saving. Any edit, eye toggle or newly picked photo reveals the save button. Tapping it packs the
 * field texts, the three visibility flags and any picked image bytes into a params object,
 * registers a profile listener, then sends the update. A successful update replaces the cached
 * profile, recomputes a completion score from the filled fields and submits profile points scaled
 * by that score. Photo capture and gallery picking pass storage and camera permission checks
 * first, and the camera output path survives instance-state saves so a returned result can still
 * be submitted.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.profile.v2.MyProfileResponseParams;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.MyPointsSubSections;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;

/**
 * Holds form state in fields shared by the listeners created in onCreate: the three visibility
 * flags, the picked image bytes, the camera output path and the profile ID read from preferences.
 * Implements the permission callback so a camera grant can re-enter permissionStatus.
 */
public class ProfileEditActivity2 extends AppCompatActivity implements PermissionCallback {

    /**
     * Round network image view showing the current picture; the picker callback replaces its
     * drawable with the cropped, circular pick.
     */
    private RoundNetworkImageView prof_edit_img;
    /**
     * Gallery and camera pickers, created on demand in selectImage and permissionStatus and
     * recreated in onActivityResult when null, as happens after the activity was recreated.
     */
    ImagePicker imagePicker;
    CameraImagePicker cameraImagePicker;
    /**
     * Filled from preferences in onCreate, as an empty string when absent, and handed to the user
     * profile data manager after a successful create or update.
     */
    private String profileID;
    /**
     * Both request codes go through the same branch of onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    public static final int PERMISSION_REQUEST = 42;
    /**
     * PNG bytes of the last picked image; stays null until a pick completes and is passed to the
     * save request as is.
     */
    byte[] imageBytes;
    EditText email_et, email_et2, phone_et, twitter_et;
    /**
     * Eye icons toggle public visibility per field; each keeps its state as a string tag, "1" for
     * shown and "0" for hidden.
     */
    ImageView email_eye, phone_eye, twitter_eye, twit_prefix;
    /**
     * Set only by calculatePercentage, from the networking manager's cached profile.
     */
    private MyProfileResponse profile;
    /**
     * Preference file and keys; the ID is read in onCreate, and userProfileAuth is written as
     * "Yes" after a successful create or update.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";
    /**
     * Snapshot of the field texts taken on each save tap, before the request is built.
     */
    public String Bio_str, Company_nam_str, Email_str, Job_title_str, Name_str, Phone_str, Twitter_str;
    Snackbar snack;
    /**
     * Non-cancelable progress dialog, shown while a save request is in flight and dismissed by
     * whichever listener callback runs.
     */
    ProgressDialog dialog;
    EditText name_et, bio_et, job_title_et, company_name_et;
    private TextView header, save;
    TextView edit_tv, account, about, contact;
    /**
     * Shared by the gallery and camera pickers; it is assigned at the end of onCreate, so it must
     * exist before any picker is created.
     */
    ImagePickerCallback imagePickerCallback;
    /**
     * Profile image URL; reset to an empty string in onCreate before a cached picture URL can
     * replace it.
     */
    String url;
    RelativeLayout headerSection;
    EventData eData;
    Context selfContext;
    Permissions pm;
    TextView warning;
    /**
     * Theme colors resolved in onCreate from event constants, each with a fallback color resource.
     */
    int activeColor, inactiveColor, popColor;
    /**
     * Completion score out of 100; starts at 25 and is recomputed by calculatePercentage before
     * every points calculation.
     */
    private int completionCount = 25;

    /**
     * Boolean implentations for showing warning message
     */
    boolean emailFlag = false, phoneFlag = false, twitFlag = false;

    /**
     * Storage permission helper that selectImage calls before either pick option. The context must
     * be an Activity, since it is cast for the rationale and request calls.
     */
    private static class Utility {

        /**
         * The switch in onRequestPermissionsResult has no case for this code. A grant made through
         * it lands in the default branch, so the user must choose a picture source again.
         */
        public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

        /**
         * Returns true below Android M or when read-storage is already granted. Otherwise it
         * starts a request, showing a rationale dialog first when the system says one should be
         * shown, and returns false at once, before the user answers. Example: the first tap on API
         * 23 without the grant returns false, so selectImage opens neither picker; a later tap
         * after granting returns true.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public static boolean checkPermission(final Context context) {
            boolean flag = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // The rationale dialog requests the permission only when its positive button
                    // is pressed; cancelling leaves it ungranted.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                        alertBuilder.setCancelable(true);
                        alertBuilder.setTitle("Permission necessary");
                        alertBuilder.setMessage("External storage permission is necessary");
                        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                        AlertDialog alert = alertBuilder.create();
                        alert.show();

                    } else {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                    // False reports that the permission is not held yet, whichever request path
                    // ran above.
                    flag = false;
                }
            }
            return flag;
        }


    }
    /**
     * Resolved once when the instance is created, outside onCreate; used for the status bar and
     * for the empty-name snackbar.
     */
    String popColorS= TextUtils.getColor(this,EventConstants.THEME_POPUP_COLOR);
    /**
     * Unread notification count for the current event, read in onCreate.
     */
    private int unReadNotificationCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tinting the status bar needs Lollipop; the null and empty checks keep Color.parseColor
        // from receiving no value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorS != null && !popColorS.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColorS));
        }
        setContentView(R.layout.activity_profile_edit2);
        // Permissions helper that permissionStatus consults before the camera opens.
        pm = new Permissions();
        save = (TextView) findViewById(R.id.save_btn);
        headerSection = (RelativeLayout) findViewById(R.id.edit_profile_header);
        // Kept so listeners and color lookups can reach the activity context.
        selfContext = this;
        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        // Event data is read again after a successful update for the points submission; when it is
        // null, that step is skipped.
        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eData);
        edit_tv = (TextView) findViewById(R.id.edit_save);
        phone_eye = (ImageView) findViewById(R.id.eye_phone);
        twitter_eye = (ImageView) findViewById(R.id.eye_twitter);
        email_eye = (ImageView) findViewById(R.id.eye_email);
        twit_prefix = (ImageView) findViewById(R.id.twit_prefix);

        header = (TextView) findViewById(R.id.edit_title_pr);
        account = (TextView) findViewById(R.id.edit_pr_account);
        about = (TextView) findViewById(R.id.edit_pr_about);
        contact = (TextView) findViewById(R.id.edit_pr_contact);
        warning = (TextView) findViewById(R.id.warning_visibility_text);
        // The header takes the popup theme color as its background, with the inactive header color
        // for its title, back arrow and save label.
        headerSection.setBackgroundColor(popColor);
        header.setTextColor(inactiveColor);
        header.setTypeface(FontUtils.khulaBoldFont(this));
        // Fixed warning text; its visibility follows the three eye flags.
        warning.setText("This Information will be visible to other attendees");
        warning.setTypeface(FontUtils.khulaSemiBoldFont(this));
        warning.setTextColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

        save.setTextColor(inactiveColor);

        edit_tv.setTextColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

        header.setTypeface(FontUtils.khulaBoldFont(this));
        account.setTypeface(FontUtils.khulaBoldFont(this));
        about.setTypeface(FontUtils.khulaBoldFont(this));
        contact.setTypeface(FontUtils.khulaBoldFont(this));
        edit_tv.setTypeface(FontUtils.khulaSemiBoldFont(this));
        save.setTypeface(FontUtils.khulaSemiBoldFont(this));

        name_et = (EditText) findViewById(R.id.prof_name);
        job_title_et = (EditText) findViewById(R.id.prof_job_title);
        company_name_et = (EditText) findViewById(R.id.prof_company_name);
        bio_et = (EditText) findViewById(R.id.prof_bio);
        email_et = (EditText) findViewById(R.id.prof_email);
        prof_edit_img = (RoundNetworkImageView) findViewById(R.id.prof_edit_img_network);
        email_et2 = (EditText) findViewById(R.id.prof_email2);
        phone_et = (EditText) findViewById(R.id.prof_phone);
        twitter_et = (EditText) findViewById(R.id.prof_tweetEt);

        name_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        bio_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        email_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        email_et2.setTypeface(FontUtils.khulaSemiBoldFont(this));
        job_title_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        company_name_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        bio_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        phone_et.setTypeface(FontUtils.khulaSemiBoldFont(this));
        twitter_et.setTypeface(FontUtils.khulaSemiBoldFont(this));

        // Runs after every view it touches has been looked up above; moving it earlier would pass
        // null views.
        setUpDynamicTexts();

        // The edit label and the profile image both open the same photo chooser.
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // The progress dialog is created before any save can run, since every profile callback
        // dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);
        // The form is populated, and the change watchers and eye listeners attached, only when a
        // cached profile exists. Without one, the fields start empty and the eye icons get no
        // click listener.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
            final MyProfileDetail myProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
            // The name is trimmed in the cached profile itself, so the name watcher compares
            // against the trimmed value.
            if (myProfile.getName() != null) {
                myProfile.setName(myProfile.getName().trim());
            }
            name_et.setText(myProfile.getName());
            // Puts the cursor after the loaded name.
            name_et.setSelection(name_et.getText().length());
            job_title_et.setText(myProfile.getTitle());
            company_name_et.setText(myProfile.getCompany());
            bio_et.setText(myProfile.getBio());
            phone_et.setText(myProfile.getPhone());
            twitter_et.setText(myProfile.getTwitterHandle());

            // Each watcher shows save when its field differs from the cached value, ignoring case,
            // and hides it when they match; this one also hides it for blank text. Because each
            // watcher sets visibility on its own, returning the last edited field to its stored
            // value hides the button even if another field still differs.
            name_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String temp = s.toString();
                        // Example: with stored name "Ana", typing "ANA" counts as unchanged and
                        // hides save; typing three spaces also hides it, because the trimmed text
                        // is empty.
                        if (!temp.equalsIgnoreCase(myProfile.getName()) && temp.trim().length() > 0) {
                            save.setVisibility(View.VISIBLE);
                        } else {
                            save.setVisibility(View.GONE);
                        }
                    }
                }
            });

            job_title_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String temp = s.toString();
                        // equalsIgnoreCase returns false for a null stored title. With no title on
                        // file, any text shows the save button, even an empty field after
                        // deleting.
                        if (!temp.equalsIgnoreCase(myProfile.getTitle())) {
                            save.setVisibility(View.VISIBLE);
                        } else {
                            save.setVisibility(View.GONE);
                        }
                    }
                }
            });

            company_name_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String temp = s.toString();
                        if (!temp.equalsIgnoreCase(myProfile.getCompany())) {
                            save.setVisibility(View.VISIBLE);
                        } else {
                            save.setVisibility(View.GONE);
                        }
                    }
                }
            });

            bio_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String temp = s.toString();
                        if (!temp.equalsIgnoreCase(myProfile.getBio())) {
                            save.setVisibility(View.VISIBLE);
                        } else {
                            save.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Phone is compared as plain text, so a reformatted number with the same digits still
            // counts as a change.
            phone_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String temp = s.toString();
                        if (!temp.equalsIgnoreCase(myProfile.getPhone())) {
                            save.setVisibility(View.VISIBLE);
                        } else {
                            save.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // The handle is compared as typed in twitter_et; the twit_prefix icon is a separate
            // view and not part of this text.
            twitter_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String temp = s.toString();
                        if (!temp.equalsIgnoreCase(myProfile.getTwitterHandle())) {
                            save.setVisibility(View.VISIBLE);
                        } else {
                            save.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // First pass: any non-empty value other than "false" counts as public. The email
            // branch below reads phoneFlag and twitFlag before their own branches run, so these
            // values matter there. Each flag is then reassigned by its own branch, which treats
            // only "true" as public.
            if (myProfile.getIsPublicPhone() != null && !myProfile.getIsPublicPhone().equalsIgnoreCase("") && !myProfile.getIsPublicPhone().equalsIgnoreCase("false")) {
                phoneFlag = true;
            } else {
                phoneFlag = false;
            }

            if (myProfile.getIsPublicEmail() != null && !myProfile.getIsPublicEmail().equalsIgnoreCase("") && !myProfile.getIsPublicEmail().equalsIgnoreCase("false")) {
                emailFlag = true;
            } else {
                emailFlag = false;
            }

            if (myProfile.getIsPublicTwitter() != null && !myProfile.getIsPublicTwitter().equalsIgnoreCase("") && !myProfile.getIsPublicTwitter().equalsIgnoreCase("false")) {
                twitFlag = true;
            } else {
                twitFlag = false;
            }


            // Each field follows the same pattern. When its stored value is "true", the eye is
            // tinted with the popup color, tagged "1", its flag set and the warning shown;
            // otherwise it gets the fixed literal tint, tag "0" and a false flag. Both branches
            // attach the same toggle, because behavior follows the tag, not the branch.
            if (myProfile.getIsPublicEmail() != null && myProfile.getIsPublicEmail().equalsIgnoreCase("true")) {
                email_eye.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                email_eye.setTag("1");
                emailFlag = true;
                warning.setVisibility(View.VISIBLE);
                // Any tap reveals save. Tag "1" flips to "0", clears the flag and hides the
                // warning only when all three flags are false; tag "0" flips to "1", sets the flag
                // and shows the warning. Example: with email and phone public, tapping email
                // clears emailFlag, but phoneFlag is true, so the warning stays.
                email_eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save.setVisibility(View.VISIBLE);
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (((String) tag).equals("1")) {
                                v.setTag("0");
                                email_eye.setColorFilter(Color.parseColor("#cccccc"));
                                emailFlag = false;
                                if (!emailFlag && !phoneFlag && !twitFlag) {
                                    warning.setVisibility(View.GONE);
                                }
                            } else {
                                v.setTag("1");
                                email_eye.setColorFilter(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                emailFlag = true;
                                warning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else {
                email_eye.setColorFilter(Color.parseColor("#cccccc"));
                email_eye.setTag("0");
                emailFlag = false;
                // Example: with isPublicEmail "false" and isPublicPhone "true", phoneFlag was set
                // true in the first pass, so the warning is not hidden here, and the phone branch
                // shows it again.
                if (!emailFlag && !phoneFlag && !twitFlag) {
                    warning.setVisibility(View.GONE);
                }
                email_eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save.setVisibility(View.VISIBLE);
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (((String) tag).equals("1")) {
                                v.setTag("0");
                                email_eye.setColorFilter(Color.parseColor("#cccccc"));
                                emailFlag = false;
                                if (!emailFlag && !phoneFlag && !twitFlag) {
                                    warning.setVisibility(View.GONE);
                                }
                            } else {
                                v.setTag("1");
                                email_eye.setColorFilter(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                emailFlag = true;
                                warning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

            // Phone follows the email pattern. emailFlag already holds its final value here, so
            // hiding the warning depends on email and on the first-pass twitter flag.
            if (myProfile.getIsPublicPhone() != null && myProfile.getIsPublicPhone().equalsIgnoreCase("true")) {
                phone_eye.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                phone_eye.setTag("1");
                phoneFlag = true;
                warning.setVisibility(View.VISIBLE);
                phone_eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save.setVisibility(View.VISIBLE);
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (((String) tag).equals("1")) {
                                v.setTag("0");
                                phone_eye.setColorFilter(Color.parseColor("#cccccc"));
                                phoneFlag = false;
                                if (!emailFlag && !phoneFlag && !twitFlag) {
                                    warning.setVisibility(View.GONE);
                                }
                            } else {
                                v.setTag("1");
                                phone_eye.setColorFilter(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                phoneFlag = true;
                                warning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else {
                phone_eye.setColorFilter(Color.parseColor("#cccccc"));
                phone_eye.setTag("0");
                phoneFlag = false;
                if (!emailFlag && !phoneFlag && !twitFlag) {
                    warning.setVisibility(View.GONE);
                }
                phone_eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save.setVisibility(View.VISIBLE);
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (((String) tag).equals("1")) {
                                v.setTag("0");
                                phone_eye.setColorFilter(Color.parseColor("#cccccc"));
                                phoneFlag = false;
                                if (!emailFlag && !phoneFlag && !twitFlag) {
                                    warning.setVisibility(View.GONE);
                                }
                            } else {
                                v.setTag("1");
                                phone_eye.setColorFilter(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                phoneFlag = true;
                                warning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
            // Last of the three; after this branch all flags are final and the warning state
            // matches them.
            if (myProfile.getIsPublicTwitter() != null && myProfile.getIsPublicTwitter().equalsIgnoreCase("true")) {
                twitter_eye.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                twitter_eye.setTag("1");
                twitFlag = true;
                warning.setVisibility(View.VISIBLE);
                twitter_eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save.setVisibility(View.VISIBLE);
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (((String) tag).equals("1")) {
                                v.setTag("0");
                                twitter_eye.setColorFilter(Color.parseColor("#cccccc"));
                                twitFlag = false;
                                if (!emailFlag && !phoneFlag && !twitFlag) {
                                    warning.setVisibility(View.GONE);
                                }
                            } else {
                                v.setTag("1");
                                twitter_eye.setColorFilter(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                twitFlag = true;
                                warning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else {
                twitter_eye.setColorFilter(Color.parseColor("#cccccc"));
                twitter_eye.setTag("0");
                twitFlag = false;
                if (!emailFlag && !phoneFlag && !twitFlag) {
                    warning.setVisibility(View.GONE);
                }
                twitter_eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save.setVisibility(View.VISIBLE);
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (((String) tag).equals("1")) {
                                v.setTag("0");
                                twitter_eye.setColorFilter(Color.parseColor("#cccccc"));
                                twitFlag = false;
                                if (!emailFlag && !phoneFlag && !twitFlag) {
                                    warning.setVisibility(View.GONE);
                                }
                            } else {
                                v.setTag("1");
                                twitter_eye.setColorFilter(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                twitFlag = true;
                                warning.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }

        // Both email fields show the cached email and are made non-focusable but clickable, so the
        // keyboard cannot edit them; the value saved is read from email_et.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail() != null) {
            email_et.setText(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
        }

        email_et.setFocusable(false);
        email_et.setClickable(true);

        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail() != null)
            email_et2.setText(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
        email_et2.setFocusable(false);
        email_et2.setClickable(true);

        // Back arrow tinted with the inactive header color; it sets the exit animation and closes
        // without saving.
        ImageButton back_btn = (ImageButton) findViewById(R.id.editPro_backbtn);
        back_btn.setColorFilter(inactiveColor);
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                finish();
            }
        });
        // The stored ID also becomes profileID for the refresh after saving. Both reads have
        // defaults, so missing keys give "" and "No" rather than skipping this block.
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String userId = profileID = sharedpreferences.getString(userProfileID, "");
        String userIdAuth = sharedpreferences.getString(userProfileAuth, "No");
        if (userId != null && userIdAuth != null) {
            // Reloads the cached profile and the user profile data from local storage for this ID
            // before the image source is chosen below.
            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfileFromLocal(userId);
            UserProfileDataManager.getUserProfileDataManager().getUserProfileDataFromLocal(userId);


            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            // The view first gets an empty URL, so the loader starts cleared before a real source
            // is chosen.
            url = "";
            prof_edit_img.setImageUrl(url, image_loader);
            // Image source order: the picture object's URL when non-empty, else the profile's
            // imageUrl when non-empty, else the add-photo drawable. Example: picture null with
            // imageUrl set loads imageUrl; both empty shows the placeholder.
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getPicture() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getPicture().getUrl() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getPicture().getUrl().equalsIgnoreCase("")) {
                    url = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getPicture().getUrl();
                    if (url != null) {
                        prof_edit_img.setImageUrl(url, image_loader);
                    } else {
                        prof_edit_img.setImageResource(R.drawable.btn_add_photo);
                    }
                } else if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl().equalsIgnoreCase("")){
                    ImageLoader image_loader1 = AppController.getInstance().getImageLoader();
                    String url = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl();
                    if (url != null) {
                        prof_edit_img.setImageUrl(url, image_loader1);
                    } else {
                        prof_edit_img.setImageResource(R.drawable.btn_add_photo);
                    }
                }
                else{
                    prof_edit_img.setImageResource(R.drawable.btn_add_photo);
                }
            }
            // Tapping the picture opens the chooser, like the edit label; this listener and the
            // save handler are set only inside this block.
            prof_edit_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectImage();
                }
            });
            // Save reads every field at tap time, including the read-only email, and builds the
            // request from those texts, the three visibility flags and any picked image bytes.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Name_str = name_et.getText().toString();
                        Job_title_str = job_title_et.getText().toString();
                        Company_nam_str = company_name_et.getText().toString();
                        Bio_str = bio_et.getText().toString();
                        Email_str = email_et.getText().toString();
                        Phone_str = phone_et.getText().toString();
                        Twitter_str = twitter_et.getText().toString();
                        // JSON form of the same fields, with flags written as the strings "true"
                        // and "false"; "imageUrl" and "pic" are added only when present.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("email", Email_str);
                        jsonObject.put("phone", Phone_str);
                        jsonObject.put("company", Company_nam_str);
                        jsonObject.put("bio", Bio_str);
                        jsonObject.put("title", Job_title_str);
                        jsonObject.put("name", Name_str);
                        // imageUrl is copied from the cached profile, so an existing picture
                        // reference goes with the update even when no new image was picked.
                        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl() != null) {
                            jsonObject.put("imageUrl", DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl());
                        }
                        if (imageBytes != null && imageBytes.length > 0) {
                            jsonObject.put("pic", imageBytes);
                        }
                        jsonObject.put("twitterHandle", Twitter_str);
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

                        // This params object is what updatingApiForMyProfile receives; imageBytes
                        // is passed even while still null.
                        MyProfileResponseParams myProfileResponseParams = new MyProfileResponseParams();
                        myProfileResponseParams.setName(Name_str);
                        myProfileResponseParams.setBio(Bio_str);
                        myProfileResponseParams.setCompany(Company_nam_str);
                        myProfileResponseParams.setEmail(Email_str);
                        myProfileResponseParams.setTitle(Job_title_str);
                        myProfileResponseParams.setImageBytes(imageBytes);
                        myProfileResponseParams.setPhone(Phone_str);
                        myProfileResponseParams.setTwitterHandle(Twitter_str);
                        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl() != null) {
                            myProfileResponseParams.setImageUrl(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getImageUrl());
                        }
                        // Flags go out as the strings "true" and "false", the same form the eye
                        // setup above reads back.
                        if (emailFlag) {
                            myProfileResponseParams.setIsPublicEmail(("true"));

                        } else {
                            myProfileResponseParams.setIsPublicEmail(("false"));

                        }
                        if (phoneFlag) {
                            myProfileResponseParams.setIsPublicPhone(("true"));

                        } else {
                            myProfileResponseParams.setIsPublicPhone(("false"));

                        }

                        if (twitFlag) {
                            myProfileResponseParams.setIsPublicTwitter(("true"));

                        } else {
                            myProfileResponseParams.setIsPublicTwitter(("false"));

                        }

                        // The listener is registered before the request is sent, so a handler is
                        // in place when the response arrives; each tap replaces the previous
                        // listener. Callbacks post their view work through runOnUiThread.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                            @Override
                            public void myProfileCreated(MyProfileResponse myProfileResponse) {
                                // On create, the auth marker becomes "Yes", the profile ID is
                                // handed to the user profile data manager and server data is
                                // refreshed; only the progress dialog is touched on the UI thread.
                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString(userProfileAuth, "Yes");
                                editor.commit();
                                UserProfileDataManager.getUserProfileDataManager().setiD(profileID);
                                UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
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
                            public void myProfileUpdated(MyProfileResponse myProfileResponse) {
                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString(userProfileAuth, "Yes");
                                editor.commit();
                                UserProfileDataManager.getUserProfileDataManager().setiD(profileID);

                                // The cached profile is replaced with the response before
                                // calculatePercentage runs, so the score reflects the saved
                                // values; swapping these steps would score the old profile.
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().setProfile(myProfileResponse.getProfile());
                                UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hides save after a successful update, then shows a
                                        // themed snackbar at the top and closes the keyboard.
                                        save.setVisibility(View.GONE);
                                        snack = Snackbar.make(findViewById(android.R.id.content), "Profile updated Successfully !!", Snackbar.LENGTH_SHORT)
                                                .setActionTextColor(getResources().getColor(R.color.white));
                                        View view = snack.getView();
                                        TextUtils.hideKeyboard(ProfileEditActivity2.this);

                                        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                                        tv.setTypeface(FontUtils.khulaRegularFont(ProfileEditActivity2.this));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        }
                                        view.setBackgroundColor(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                        snack.show();
                                        // The layout params are cast to FrameLayout's type to move
                                        // the snackbar to the top. On Lollipop and later it is
                                        // pushed 60 pixels down; on older versions it sits at the
                                        // edge.
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            params.setMargins(0, 60, 0, 0);
                                        } else {
                                            params.setMargins(0, 0, 0, 0);
                                        }

                                        params.gravity = Gravity.TOP;
                                        view.setLayoutParams(params);
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                    }
                                });
                                // Runs after the UI work is queued and reads only the cached
                                // profile, which was replaced above.
                                calculatePercentage();
                                // Earned = completionCount × COMPLETE_PROFILE points / 100, using
                                // integer division. Example: score 80 with 50 points gives 40;
                                // score 55 with 30 points gives 1650 / 100 = 16.
                                if (eData != null && eData.getEventConfiguration() != null && eData.getEventConfiguration().getMyPoints() != null) {
                                    int earnedPoints = 0;
                                    if (eData.getEventConfiguration().getMyPoints().getSubSections() != null && eData.getEventConfiguration().getMyPoints().getSubSections().size() > 0) {
                                        int profileTotalPoints = 0;
                                        // The first subsection named COMPLETE_PROFILE, ignoring
                                        // case, supplies the total; when none matches, the total
                                        // stays 0 and so does the result.
                                        for (MyPointsSubSections subsection : eData.getEventConfiguration().getMyPoints().getSubSections()) {
                                            if (subsection.getName().equalsIgnoreCase("COMPLETE_PROFILE")) {
                                                profileTotalPoints = subsection.getPoints();
                                                break;
                                            }
                                        }
                                        Log.d("profile points", String.valueOf(profileTotalPoints));
                                        Log.d("Completion points", String.valueOf(completionCount));
                                        earnedPoints = (completionCount * profileTotalPoints) / 100;

                                    }
                                    Log.d("Eanred points", String.valueOf(earnedPoints));
                                    // Submitted whenever the event data carries a points
                                    // configuration, even when earnedPoints is 0 because no
                                    // subsections exist.
                                    LeaderBoardUtility.submitActionProfile(EventConstants.MY_POINTS_COMPLETE_PROFILE, eData, earnedPoints);
                                }
                            }

                            @Override
                            public void myProfileError(final String s) {
                                // The server message is shown as is, in the same top snackbar
                                // style; the form keeps its edits and the save button stays
                                // visible for a retry.
                                System.out.print(s);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        snack = Snackbar.make(findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT)
                                                .setActionTextColor(getResources().getColor(R.color.white));
                                        View view = snack.getView();

                                        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                                        tv.setTypeface(FontUtils.khulaRegularFont(ProfileEditActivity2.this));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        }


                                        view.setBackgroundColor(TextUtils.getColorFrom(ProfileEditActivity2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                        snack.show();
                                        TextUtils.hideKeyboard(ProfileEditActivity2.this);
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            params.setMargins(0, 60, 0, 0);
                                        } else {
                                            params.setMargins(0, 0, 0, 0);
                                        }

                                        params.gravity = Gravity.TOP;
                                        view.setLayoutParams(params);

                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }

                            // The remaining callbacks cover attendee operations and do nothing
                            // here.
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
                            public void attendSearch(AttendiSearch attendiSearch) {

                            }

                            @Override
                            public void attendeeById(ParticipantDetail attendiById) {

                            }

                            @Override
                            public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

                            }

                            @Override
                            public void attendProfileError(String s) {

                            }
                        });

                        // A name that is blank after trimming blocks the request with a snackbar
                        // and leaves the dialog closed. Otherwise the dialog is shown, guarded
                        // against a double show, and the update is sent.
                        if (Name_str != null && Name_str.trim().length() > 0) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().updatingApiForMyProfile(myProfileResponseParams);
                        } else {
                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ProfileEditActivity2.this, popColorS, "Name can not be empty");
                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                        }
                    } catch (Exception ex) {

                    }
                }
            });
        }

        // Shared result handler for both pickers, and only the first chosen image is used. Glide
        // loads it as a center-cropped bitmap for the image view and shows it as a circle. The PNG
        // bytes stored in imageBytes are those of the cropped bitmap, not the original file.
        imagePickerCallback = new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                if (list != null && list.size() > 0) {
                    Glide.with(ProfileEditActivity2.this).load(list.get(0).getOriginalPath()).asBitmap().centerCrop().into(new BitmapImageViewTarget(prof_edit_img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            prof_edit_img.setImageDrawable(circularBitmapDrawable);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value of 100 does not change the
                            // output.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            imageBytes = stream.toByteArray();
                            save.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onError(String s) {
                // Picker errors show the picker's message in a short toast; imageBytes keeps any
                // earlier pick.
                Toast.makeText(ProfileEditActivity2.this, s, Toast.LENGTH_SHORT).show();
            }
        };

    }


    /**
     * Method to set different dynamic values corresponding to different keys from JSON
     */
    public void setUpDynamicTexts(){

        // Each call passes a config key, its fallback text and the target view. The header,
        // section titles and both button labels use event keys; the edit fields go through
        // AppTextUtils with their own keys, and both email fields share one key and fallback.
        TextUtils.SetTexts(EventConstants.EDIT_PROFILE_SCREEN_TITLE,EventConstants.EDIT_PROFILE_SCREEN_TITLE_VAL,header);
        TextUtils.SetTexts(EventConstants.EDIT_PROFILE_BUTTON_TITLE,EventConstants.EDIT_PROFILE_BUTTON_TITLE_VAL,edit_tv);
        TextUtils.SetTexts(EventConstants.EDIT_PROFILE_SAVE_BUTTON_TITLE,EventConstants.EDIT_PROFILE_SAVE_BUTTON_TITLE_VAL,save);
        TextUtils.SetTexts(EventConstants.EDIT_PROFILE_SCREEN_ACCOUNT_SECTION_TITLE,EventConstants.EDIT_PROFILE_SCREEN_ACCOUNT_SECTION_TITLE_VAL,account);
        TextUtils.SetTexts(EventConstants.EDIT_PROFILE_SCREEN_ABOUT_SECTION_TITLE,EventConstants.EDIT_PROFILE_SCREEN_ABOUT_SECTION_TITLE_VAL,about);
        TextUtils.SetTexts(EventConstants.EDIT_PROFILE_SCREEN_CONTACT_SECTION_TITLE,EventConstants.EDIT_PROFILE_SCREEN_CONTACT_SECTION_TITLE_VAL,contact);

        AppTextUtils.SetTextsEdit("HINT_TEXT_USERNAME","Name",name_et);
        AppTextUtils.SetTextsEdit("HINT_TEXT_USEREMAIL","Email",email_et);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_ABOUT_ORGANIZATION,AppConstants.HINT_TEXT_ABOUT_ORGANIZATION_VAL,company_name_et);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_ABOUT_BIO,AppConstants.HINT_TEXT_ABOUT_BIO_VAL,bio_et);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_CONTACT_PHONE,AppConstants.HINT_TEXT_CONTACT_PHONE_VAL,phone_et);
        AppTextUtils.SetTextsEdit("HINT_TEXT_USEREMAIL","Email",email_et2);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_CONTACT_TWITTER_HANDLE,AppConstants.HINT_TEXT_CONTACT_TWITTER_HANDLE_VAL,twitter_et);
        AppTextUtils.SetTextsEdit(AppConstants.HINT_TEXT_ABOUT_TITLE,AppConstants.HINT_TEXT_ABOUT_TITLE_VAL,job_title_et);

    }


    /**
     * Method to call pick image or take photo dialog
     */
    private void selectImage() {
        // The chosen entry is matched by string, so renaming a label here means renaming it in the
        // checks below as well.
        final CharSequence[] items = {"Take Photo", "Choose from Library"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileEditActivity2.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The storage check runs for both options. When it returns false, nothing opens
                // and the user must choose again after answering the permission prompt.
                boolean result = Utility.checkPermission(ProfileEditActivity2.this);

                if (items[item].equals("Take Photo")) {
                    if (result) {
                        // The camera option goes through permissionStatus, which checks camera
                        // permission separately.
                        permissionStatus(CAMERA);
                    }
                } else if (items[item].equals("Choose from Library")) {
                    if (result) {
                        // A new gallery picker is made each time and wired to the shared callback;
                        // its result arrives through onActivityResult.
                        imagePicker = new ImagePicker(ProfileEditActivity2.this);
                        imagePicker.setImagePickerCallback(imagePickerCallback);
                        imagePicker.pickImage();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Method to save the camera picker output path
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera output path is saved so a capture can still be submitted if the activity is
        // recreated while the camera is in front.
        outState.putString("picker_path", outputPath);
        super.onSaveInstanceState(outState);
    }
    /**
     * Path returned by the camera picker's pickImage; onActivityResult needs it to reinitialize a
     * fresh camera picker.
     */
    private String outputPath;
    /**
     * Method to restore instance state
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the path only when it was saved; otherwise the current value stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("picker_path")) {
            outputPath = savedInstanceState.getString("picker_path");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Method to handle activity result
     *  @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are forwarded; cancellations and other request codes do nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                // A null picker means the activity was recreated; a new one with the shared
                // callback takes over the submission.
                if (imagePicker == null) {
                    imagePicker = new ImagePicker(this);
                    imagePicker.setImagePickerCallback(imagePickerCallback);
                }
                imagePicker.submit(data);
            } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                // A fresh camera picker must be reinitialized with the restored output path before
                // submit; an existing one already holds its path.
                if (cameraImagePicker == null) {
                    cameraImagePicker = new CameraImagePicker(this);
                    cameraImagePicker.reinitialize(outputPath);
                    cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                }
                cameraImagePicker.submit(data);
            }
        }
    }

    /**
     * Method to handle permission
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 42 and 43 are handled alike. Only the first result is checked, and on a grant the
        // first permission name goes to permissionStatus, which acts only for the camera. Other
        // codes, including the storage helper's 123, fall to the default.
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Method to get returned permission status
     * @param type
     */
    @Override
    public void permissionStatus(String type) {
        // Matches the camera permission ignoring case; other names do nothing. The picker starts
        // only when pm.requestPermission returns true, and the path it returns is kept for state
        // saving and result handling.
        if (type.equalsIgnoreCase(CAMERA)) {
            if (pm.requestPermission(type, ProfileEditActivity2.this)) {
                cameraImagePicker = new CameraImagePicker(ProfileEditActivity2.this);
                cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                outputPath = cameraImagePicker.pickImage();
            }
        }
    }

    /**
     * Weights: twitter 15, phone 15, name 5, bio 10, title 5, company 5, email 25, image 20,
     * totaling 100. Example: name, email and a picture give 5 + 25 + 20 = 50, and a missing
     * profile scores 0.
     */
    private void calculatePercentage(){
        int twitterCount=0,phoneCount=0,nameCount=0,bioCount=0,titleCount=0,companyCount=0,imageCount=0,emailCount=0;
        profile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile();
        if(profile != null && profile.getProfile() != null && profile.getProfile().getTwitterHandle() != null && !profile.getProfile().getTwitterHandle().equalsIgnoreCase("")){
            twitterCount = 15;
        }
        if(profile != null && profile.getProfile() != null && profile.getProfile().getPhone() != null && !profile.getProfile().getPhone().equalsIgnoreCase("")){
            phoneCount = 15;
        }
        if(profile != null && profile.getProfile() != null && profile.getProfile().getName() != null && !profile.getProfile().getName().equalsIgnoreCase("")){
            nameCount = 5;
        }
        if(profile != null && profile.getProfile() != null && profile.getProfile().getBio() != null && !profile.getProfile().getBio().equalsIgnoreCase("")){
            bioCount = 10;
        }
        if(profile != null && profile.getProfile() != null && profile.getProfile().getTitle() != null && !profile.getProfile().getTitle().equalsIgnoreCase("")){
            titleCount = 5;
        }
        if(profile != null && profile.getProfile() != null && profile.getProfile().getCompany() != null && !profile.getProfile().getCompany().equalsIgnoreCase("")){
            companyCount = 5;
        }
        if(profile != null && profile.getProfile() != null &&  profile.getProfile().getEmail() != null && !profile.getProfile().getEmail().equalsIgnoreCase("")){
            emailCount = 25;
        }
        // The two image sources are joined by else-if, so a profile with both still scores 20, not
        // 40.
        if(profile != null && profile.getProfile() != null &&  profile.getProfile().getPicture() != null && profile.getProfile().getPicture().getUrl() != null && !profile.getProfile().getPicture().getUrl().equalsIgnoreCase("")){
            imageCount = 20;
        }else if(profile != null && profile.getProfile() != null &&  profile.getProfile().getImageUrl() != null && !profile.getProfile().getImageUrl().equalsIgnoreCase("")){
            imageCount = 20;
        }
        // The sum goes into completionCount, which the points step in myProfileUpdated reads.
        completionCount =  twitterCount+phoneCount+nameCount+bioCount+titleCount+companyCount+imageCount+emailCount;
    }
}
