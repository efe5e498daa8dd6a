/*
 * A screen where the user enters a new password twice and submits it as a profile update. onCreate
 * builds it in a fixed order: setViewReferences finds the fields and attaches focus and text
 * listeners, setUpDynamicTexts fills the texts, setClickListeners wires the submit button, then
 * the toolbar is set up and initUI builds the bottom navigation last. On submit, matching
 * non-empty entries are sent through the networking manager together with the stored profile's
 * email, name, title and bio. The reply reaches passwordSaved, which shows a Snackbar through
 * showSnack and, on success, opens SettingsActivity after a delay.
 */
package com.app.daldenix.nvolv.Event.Tabs.ChangePassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.profile.v2.MyProfileResponseParams;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the view references, the theme colours and the notification count that onCreate fills and
 * that the listeners and initUI read later.
 */
public class ChangePassword extends AppCompatActivity {
    private ImageView back_btn;
    private Button submitBtn;
    private EditText new_pwd_Et, confirm_pwd_Et;
    private TextView new_pwd_tv, confirm_pwd_tv, mismatched_tv, app_bar_title;
    private ImageView search;
    private Snackbar snack;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Stays 0 until onCreate computes it just before initUI; a value of 0 means no badge is drawn.
     */
    private int unReadNotificationCount = 0;
    LinearLayout new_pwd_container, confirm_pwd_container;
    int myPosition;
    Context selfContext;
    /**
     * Resolved in onCreate from theme keys, each with a fallback colour resource. popColor tints
     * the toolbar and the navigation accent, and inactiveColor tints the title and the back arrow.
     */
    int popColor, activeColor, inactiveColor;
    /**
     * Evaluated when the activity object is constructed, before onCreate runs, and parsed there as
     * the status bar colour on Lollipop and above. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* We are calling this method to change the status bar color for lollipop and above versions */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    Color.parseColor(popColorn)
            );
        }
        // The layout must be set before any findViewById below, including the lookups inside
        // setViewReferences.
        setContentView(R.layout.activity_change_password);
        selfContext= ChangePassword.this;

        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        // Order matters: setUpDynamicTexts and setClickListeners use the views that
        // setViewReferences looks up, and the border code below needs new_pwd_container from it.
        setViewReferences();
        setUpDynamicTexts();
        setClickListeners();
        Drawable backu = new_pwd_container.getBackground();
        // The cast holds only while the container's background in the layout is a shape drawable.
        // Stroke widths are in pixels: 1 px here at start, against 2 px once the focus listeners
        // run.
        GradientDrawable gd = (GradientDrawable) backu;

        gd.setStroke(1,
                TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color)
        );
        Drawable confirmBackground = confirm_pwd_container.getBackground();
        GradientDrawable gd1 = (GradientDrawable) confirmBackground;

        // The confirm field starts with a grey border while the new-password field starts in the
        // theme colour, so the first field looks current before any focus change.
        gd1.setStroke(1,
                Color.parseColor("#cccccc")
        );
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(popColor);
        setSupportActionBar(mToolbar);
        /* Adding custom layout in actionbar with Search button */
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = getLayoutInflater();
        // Inflated with no parent; setCustomView then places it inside the toolbar, which is why
        // its parent can be cast to Toolbar two lines later.
        View mCustomView = mInflater.inflate(R.layout.custom_attendeess_action_bar, null);
        getSupportActionBar().setCustomView(mCustomView);
        Toolbar parent = (Toolbar) mCustomView.getParent();
        // Zero insets remove the toolbar's default start padding, so the custom bar begins at the
        // left edge.
        parent.setContentInsetsAbsolute(0, 0);
        search = (ImageView)  mCustomView.findViewById(R.id.btn_search);
        back_btn = (ImageView) mCustomView.findViewById(R.id.back_btn);
        // The custom bar layout carries a search button, which this screen hides.
        search.setVisibility(View.GONE);
        app_bar_title = (TextView) mCustomView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
        // A missing "title" extra is read as an empty string, so the default title is used.
        if (getIntent() != null && getIntent().getExtras() != null && !getIntent().getExtras().getString("title", "").equalsIgnoreCase("")) {
            app_bar_title.setText(getIntent().getExtras().getString("title"));
        } else {
            app_bar_title.setText(EventConstants.CHANGE_PASSWORD_HEADER_TITLE_VAL);
        }
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Runs only when a SuperBase activity is registered and event data is loaded; the event id
        // is passed on unchanged.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null)
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());

        back_btn.setColorFilter(inactiveColor);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing only this activity returns to whichever screen started it.
                finish();
            }
        });

        // Must be computed before initUI, which reads it to decide the ALERTS badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        initUI(bottomNavigationItems);
    }

    private void setClickListeners() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are compared untrimmed here, unlike in the text watchers that colour the
                // button. Example: new "abc" with confirm "abc " fails the equals check, while "
                // " in both fields passes it.
                String new_pwd = new_pwd_Et.getText().toString();
                String conf_pwd = confirm_pwd_Et.getText().toString();
                // The button stays clickable even when grey, so this condition is the only gate.
                // The match is case-sensitive: "Abc" and "abc" do not pass.
                if (!new_pwd.equalsIgnoreCase("") && !conf_pwd.equalsIgnoreCase("") && conf_pwd.equals(new_pwd)) {
                    // Each field is read from the stored event data's profile, so the request
                    // carries the current email, name, title and bio together with the new
                    // password.
                    String email = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getEmail();
                    String name = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getName();
                    String title = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getTitle();
                    String bio = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getBio();

                    MyProfileResponseParams params = new MyProfileResponseParams();
                    params.setPassword(conf_pwd);
                    params.setEmail(email);
                    params.setName(name);
                    params.setBio(bio);
                    params.setTitle(title);
                    // The reply comes to this screen's own listener: the success message and
                    // Settings on success, the error on failure.
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                        @Override public void attendProfileJoined(AttendiProfileResponse response) { }
                        @Override public void attendProfileCreated(AttendiProfileResponse response) { }
                        @Override public void attendProfileUpdated(AttendiProfileResponse response) { }
                        @Override public void attendList(AttendiList attendiList) { }
                        @Override public void attendSearch(AttendiSearch searchList) { }
                        @Override public void singleAttendiDetail(SingleAttendiDetail attendiDetail) { }
                        @Override public void attendeeById(ParticipantDetail atendeeById) { }
                        // The attendee callbacks, including attendProfileError, are left empty;
                        // only the two myProfile callbacks act on this screen.
                        @Override public void attendProfileError(String status) { }
                        @Override public void myProfileCreated(MyProfileResponse myProfileResponse) { }

                        @Override
                        public void myProfileUpdated(MyProfileResponse myProfileResponse) {
                            passwordSaved(true);
                        }

                        @Override
                        public void myProfileError(String status) {
                            passwordSaved(false);
                        }
                    });
                    // Every click that passes the check sets a new listener and sends a new
                    // request, so two quick clicks send two requests.
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().updatingApiForMyProfile(params);

                } else {
                    // Shown both for differing passwords and for an empty field.
                    showSnack("Both Passwords are not same !");
                }
            }
        });
    }

    /** Shows the reply to the password change; a saved password returns to Settings. */
    private void passwordSaved(boolean saved) {
        showSnack(saved ? "Password Changed Successfully" : "Something Went Wrong,Try again!");
        // On failure the user stays on this screen with the entered text kept.
        if (!saved) {
            return;
        }
        // A new Timer thread is created on each successful save and opens
        // SettingsActivity after 3000 ms, so repeated saves start Settings repeatedly.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread. This activity is
                // not finished, so it stays beneath Settings.
                Intent intent = new Intent(ChangePassword.this, SettingsActivity.class);
                startActivity(intent);
            }
        };
        // A one-shot task: Settings opens 3000 ms after the success message is posted, so the
        // message shows on this screen first.
        timer.schedule(task, 3000);
    }

    /** Shows the message in the theme's pop-up colour at the top of the screen. */
    private void showSnack(final String message) {
        // runOnUiThread lets callers on any thread show the message; when called on the UI thread,
        // it runs at once.
        runOnUiThread(new Runnable() {
            public void run() {
                snack = Snackbar
                        .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
                        .setActionTextColor(getResources().getColor(R.color.white));
                View sbView = snack.getView();
                // snackbar_text is the Snackbar's own message view, found by id so that its font
                // and alignment can be set.
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTypeface(FontUtils.khulaRegularFont(ChangePassword.this));
                // setTextAlignment exists only from API 17 on, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Uses the same popup theme key and fallback as the field border and the submit
                // button, so the colours match.
                sbView.setBackgroundColor(TextUtils.getColorFrom(ChangePassword.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

                snack.show();

                // The cast needs the Snackbar's parent to be a FrameLayout. The parameters are
                // changed after show and applied by setLayoutParams below.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
                // The top margin of 60 is in pixels, not dp, and applies only from Lollipop on;
                // earlier versions get no margin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    params.setMargins(0, 60, 0, 0);
                else
                    params.setMargins(0, 0, 0, 0);

                // TOP gravity moves the bar from its usual bottom position to the top of the
                // content view.
                params.gravity = Gravity.TOP;
                sbView.setLayoutParams(params);
            }
        });
    }

    /**
     * Builds the bottom bar from AppController's items, selects the position AppController holds,
     * colours the bar and adds the unread badge. Tab clicks are handed to
     * TextUtils.genericNavigationClick.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> updatedNavigationList) {
        // The configured tabs are used both to find the ALERTS tab and by the click handler below.
        ArrayList<EventevntConfigTabs> mMoreTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        // The list passed in is overwritten here, so the bar always shows AppController's items.
        bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(bottomNavigationItems);
        int postion = TextUtils.getIndexByTabname("ALERTS", mMoreTabs);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        // A popColor of 0 falls back to a fixed orange accent; the inactive grey is the same in
        // both branches.
        if (popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // A badge is set only for a nonzero count and an ALERTS index from 0 to 3. Example: 5
        // unread with ALERTS at index 2 shows "5" on the third item, while an index of 4 or -1
        // shows none.
        if (unReadNotificationCount != 0 && postion >= 0 && postion < 4)
            bottomNavigation.setNotification((unReadNotificationCount + ""), postion);
        // Receives the bar, the current position and the configured tabs; taps on the tabs are
        // handled there.
        TextUtils.genericNavigationClick(ChangePassword.this,bottomNavigation,myPosition,mMoreTabs);
    }

    /**
     * Looks up the inputs, labels and button, and gives the button its grey starting colour. It
     * then attaches focus listeners that recolour each field's border and text watchers that
     * recolour the button.
     */
    private void setViewReferences() {
        new_pwd_Et = (EditText) findViewById(R.id.NewPassword_et);
        confirm_pwd_Et = (EditText) findViewById(R.id.ConfirmPassword_et);
        new_pwd_tv = (TextView) findViewById(R.id.NewPassword_tv);
        confirm_pwd_tv = (TextView) findViewById(R.id.ConfirmPassword_tv);
        mismatched_tv = (TextView) findViewById(R.id.mismatched_tv);
        submitBtn = (Button) findViewById(R.id.pwd_submit_btn);

        new_pwd_container = (LinearLayout) findViewById(R.id.newPassword_container);
        confirm_pwd_container = (LinearLayout) findViewById(R.id.confirmPassword_container);

        Drawable backu = submitBtn.getBackground();
        // The cast needs the button's background to be a plain colour drawable. Grey means at
        // least one field is still blank.
        ColorDrawable gd = (ColorDrawable) backu;


        gd.setColor(
                Color.parseColor("#cccccc")
        );

        // The labels stay hidden for the life of the screen; nothing below shows them again.
        new_pwd_tv.setVisibility(View.GONE);
        confirm_pwd_tv.setVisibility(View.GONE);
        mismatched_tv.setTypeface(FontUtils.khulaSemiBoldFont(this));

        // Gaining focus draws a 2 px border in the theme colour and losing it draws a 2 px grey
        // one, so after the first focus change both fields use 2 px instead of the 1 px set in
        // onCreate.
        new_pwd_Et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Drawable backu = new_pwd_container.getBackground();
                    GradientDrawable gd = (GradientDrawable) backu;

                    gd.setStroke(2,
                            TextUtils.getColorFrom(ChangePassword.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color)
                    );
                } else {
                    Drawable backu = new_pwd_container.getBackground();
                    GradientDrawable gd = (GradientDrawable) backu;

                    gd.setStroke(2,
                            Color.parseColor("#cccccc")
                    );
                }
            }
        });
        // Same border rule for the confirm field, so only the focused field shows the theme
        // colour.
        confirm_pwd_Et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Drawable backu = confirm_pwd_container.getBackground();
                    GradientDrawable gd = (GradientDrawable) backu;

                    gd.setStroke(2,
                            TextUtils.getColorFrom(ChangePassword.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color)
                    );
                } else {
                    Drawable backu = confirm_pwd_container.getBackground();
                    GradientDrawable gd = (GradientDrawable) backu;

                    gd.setStroke(2,
                            Color.parseColor("#cccccc")
                    );
                }
            }
        });
        // Both watchers apply the same rule, so typing in either field rechecks both values.
        new_pwd_Et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (new_pwd_Et.getText() != null && new_pwd_Et.getText() != null) {

                    // Trimmed, so spaces alone count as empty. Example: new "pass" with confirm "
                    // " keeps the button grey, while new "pass" with confirm "x" turns it to the
                    // theme colour even though the two differ.
                    String new_pwd = new_pwd_Et.getText().toString().trim();
                    String conf_pwd = confirm_pwd_Et.getText().toString().trim();

                    // Only the colour changes here; the submit handler makes its own check on
                    // click.
                    if (new_pwd != null && !new_pwd.equalsIgnoreCase("") && conf_pwd != null && !conf_pwd.equalsIgnoreCase("")) {
                        Drawable backu = submitBtn.getBackground();
                        ColorDrawable gd = (ColorDrawable) backu;


                        gd.setColor(
                                TextUtils.getColorFrom(ChangePassword.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color)
                        );

                    } else {
                        Drawable backu = submitBtn.getBackground();
                        ColorDrawable gd = (ColorDrawable) backu;


                        gd.setColor(
                                Color.parseColor("#cccccc")
                        );
                    }
                }
            }
        });
        confirm_pwd_Et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (confirm_pwd_Et.getText() != null && confirm_pwd_Et.getText() != null) {

                    String new_pwd = new_pwd_Et.getText().toString().trim();
                    String conf_pwd = confirm_pwd_Et.getText().toString().trim();

                    if (new_pwd != null && !new_pwd.equalsIgnoreCase("") && conf_pwd != null && !conf_pwd.equalsIgnoreCase("")) {
                        Drawable backu = submitBtn.getBackground();
                        ColorDrawable gd = (ColorDrawable) backu;

                        gd.setColor(
                                TextUtils.getColorFrom(ChangePassword.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color)
                        );

                    } else {
                        Drawable backu = submitBtn.getBackground();
                        ColorDrawable gd = (ColorDrawable) backu;

                        gd.setColor(
                                Color.parseColor("#cccccc")
                        );

                    }
                }
            }
        });
    }

    /**
     * Called after setViewReferences because it fills submitBtn and the two EditText fields found
     * there. Each call hands TextUtils a key constant, its _VAL constant and the target view.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.CHANGE_PASSWORD_SUBMIT_BUTTON_TITLE, EventConstants.CHANGE_PASSWORD_SUBMIT_BUTTON_TITLE_VAL, submitBtn);
        TextUtils.SetTextsEdit(EventConstants.HINT_TEXT_NEW_PASSWORD, EventConstants.HINT_TEXT_NEW_PASSWORD_VAL, new_pwd_Et);
        TextUtils.SetTextsEdit(EventConstants.HINT_TEXT_CONFIRM_PASSWORD, EventConstants.HINT_TEXT_CONFIRM_PASSWORD_VAL, confirm_pwd_Et);

    }


}
