/*
 * Builds an attendee profile screen from the attendee profile cached in the networking manager
 * singleton. onCreate first tints the status bar and toolbar from stored theme colors, then binds
 * views, installs a custom action bar view and registers an app bar listener. That listener
 * switches the toolbar, title, back arrow and floating button between collapsed and expanded
 * looks. It then reads attendee keys from shared preferences and fills picture, name, job title,
 * company and bio, hiding views whose data is null. Both the header back button and system back
 * open ScheduleDetail with a slide animation, and onCreate ends by asking the fan-out service to
 * start a feed web view for the current event.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.software.shell.fab.ActionButton;

/**
 * Shows one attendee's profile: a collapsing header with picture, name and job title, plus an
 * About section with company and bio. The data comes from the profile cached in
 * DALDENIXNetworkingManager, not from the intent.
 */
public class AttendeeDetail extends AppCompatActivity {
    /**
     * Theme popup color string; a null or empty value skips status bar tinting and leaves the
     * collapsed toolbar without a color.
     */
    String popColor;
    TextView prof_name, prof_job_title, prof_company_name,
            prof_bio;
    ImageView pro_imug;
    private int activeColor, inactiveColor;
    TextView about, contact;
    LinearLayout about_container, contacts_container;
    AppBarLayout appBarLayout;
    Button editProfile;
    Toolbar toolbar;
    ImageButton cancel;
    ActionButton actionButton;
    RelativeLayout pro_info_container;
    private ImageLoader image_loader;
    private NetworkImageView profile_image, company_image;
    View separator;
    TextView title;
    /**
     * Name of the private preferences file; the four keys below are looked up in it during
     * onCreate.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";
    public static final String attendeeProfileID = "attendeeProfileID";
    public static final String attendeeProfileAuth = "attendeeProfileAuth";
    private ImageButton arrowDown;

    public AttendeeDetail() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The color is read before setContentView because the status bar tint is applied to the
        // window first.
        popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

        // Window.setStatusBarColor exists only from Lollipop (API 21), and an empty string would
        // make Color.parseColor throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(this.popColor));
        }


        setContentView(R.layout.activity_attendee_detail);
        this.activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        this.inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);


        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // Installing the toolbar as the support action bar is what lets the getSupportActionBar()
        // calls below return it.
        setSupportActionBar(toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        actionButton = (ActionButton) findViewById(R.id.action_button);
        pro_imug = (ImageView) findViewById(R.id.profile_large_image);

        prof_name = (TextView) findViewById(R.id.profile_view_name);
        prof_job_title = (TextView) findViewById(R.id.profile_view_job_title);
        prof_company_name = (TextView) findViewById(R.id.prof_view_comp_name);
        prof_bio = (TextView) findViewById(R.id.prof_view_bio);
        about = (TextView) findViewById(R.id.about_heading);
        contact = (TextView) findViewById(R.id.contacts_heading);
        about.setTypeface(FontUtils.khulaBoldFont(this));
        contact.setTypeface(FontUtils.khulaBoldFont(this));
        // ARGB with alpha 00 is fully transparent, so the expanded header image shows through the
        // toolbar until the listener colors it on collapse.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        // The button must be configured before the app bar listener starts showing and hiding it.
        initFab();
        // Custom display has to be enabled for the custom view set below to appear; the empty title
        // keeps the default title text from showing beside it.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("");
        about_container = (LinearLayout) findViewById(R.id.about_conatiner);
        contacts_container = (LinearLayout) findViewById(R.id.contacts_container);

        // Same view id as pro_imug, so both fields point at one view; this cast is the one used
        // for URL image loading.
        profile_image = (NetworkImageView) findViewById(R.id.profile_large_image);
        company_image = (NetworkImageView) findViewById(R.id.prof_company_logo);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent, so it takes no layout params from a container before
        // becoming the action bar's custom view.
        View view = inflater.inflate(R.layout.custom_profile_view_action_bar, null);
        getSupportActionBar().setCustomView(view);

        // These lookups search the inflated action bar view, not the activity layout, so the ids
        // must exist in custom_profile_view_action_bar.
        this.cancel = (ImageButton) view.findViewById(R.id.cancel);
        this.separator = view.findViewById(R.id.separator);
        this.title = (TextView) view.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);

        image_loader = AppController.getInstance().getImageLoader();

        // Three branches: collapsed shows the title, separator and back arrow and tints the
        // toolbar; expanded hides them and returns to transparent. Any other state behaves like
        // expanded but leaves the floating button alone.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    actionButton.playHideAnimation();
                    actionButton.hide();
                    title.setVisibility(View.VISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        toolbar.setBackgroundColor(Color.parseColor(popColor));
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    separator.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    // The later setColorFilter call replaces this one, so the arrow ends up tinted
                    // gray_black.
                    cancel.setColorFilter(inactiveColor);
                    cancel.setImageResource(R.drawable.ic_menu_arrow_left);
                    title.setTextColor(getResources().getColor(R.color.v2_gray));
                    cancel.setColorFilter(getResources().getColor(R.color.gray_black));
                    title.setTypeface(TextFont.khulaSemiBoldFont(AttendeeDetail.this));
                } else if (state.equals(State.EXPANDED)) {
                    actionButton.playShowAnimation();
                    actionButton.show();
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    // A null filter removes the tint; the arrow image set on collapse stays in
                    // place.
                    cancel.setColorFilter(null);
                    separator.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.gray_black));
                } else {
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    cancel.setColorFilter(null);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));

                    separator.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.gray_black));

                }

            }

        });

        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        sharedpreferences.getString(userProfileID, "");
        sharedpreferences.getString(userProfileAuth, "No");


        // With non-null defaults getString never returns null here, so the null check below passes
        // even when nothing was stored.
        String profileID = sharedpreferences.getString(attendeeProfileID, "");
        final String profileAuth = sharedpreferences.getString(attendeeProfileAuth, "No");


        // The profile shown comes from the networking manager's cached profile; profileID is not
        // used to look it up.
        if (profileID != null && profileAuth != null) {
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null) {
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
                    // The picture is only requested when both the picture object and its URL are
                    // non-null; NetworkImageView then fetches it through the app's shared Volley
                    // ImageLoader.
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getPicture() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getPicture().getUrl() != null) {
                        image_loader = AppController.getInstance().getImageLoader();
                        String url = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getPicture().getUrl();
                        if (url != null) {
                            profile_image.setImageUrl(url, image_loader);
                        } else {
                            profile_image.setImageResource(R.drawable.img_feeds_default);
                        }
                    }
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getPicture() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getPicture().getUrl() != null) {
                        image_loader = AppController.getInstance().getImageLoader();
                        String url = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getPicture().getUrl();
                        if (url != null) {
                            profile_image.setImageUrl(url, image_loader);
                        } else {
                            profile_image.setImageResource(R.drawable.img_feeds_default);
                        }
                    }
                    // Only a null name hides the view; an empty string still leaves it visible
                    // with no text.
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getName() == null) {
                        prof_name.setVisibility(View.GONE);
                    } else {
                        prof_name.setText(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getName());
                    }


                }
            }

            // The record is null-checked again because the job title and About section sit outside
            // the earlier block.
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getTitle() == null) {
                prof_job_title.setVisibility(View.GONE);
            } else {
                prof_job_title.setText(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getTitle());

            }

            // The About section hides only when company and bio are both null; for example company
            // "Acme" with a null bio shows the container with "No information Provided" as the
            // bio.
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getCompany() == null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getBio() == null) {
                about_container.setVisibility(View.GONE);
            } else {
                about_container.setVisibility(View.VISIBLE);
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getCompany() != null) {
                    prof_company_name.setText(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getCompany());
                } else {
                    prof_company_name.setText("No Company name provided");
                }


                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getBio() != null) {
                    prof_bio.setText(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getBio());
                } else {
                    prof_bio.setText("No information Provided");
                }
            }
            }

            // This listener is set only inside the preferences block, and unlike onBackPressed it
            // does not finish this activity.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AttendeeDetail.this, ScheduleDetail.class);
                    // The flag suppresses the default transition so the overridePendingTransition
                    // call can apply the slide animations instead.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                }
            });

        }
        // Runs whatever the profile checks found; the feed is started only when both the super
        // base activity and the event data exist.
        EventData event = DALDENIXDataManager.getDALDENIXManager().getEventData();

        if ((FanOutServiceForActivityTab.getSuperBaseActivity()) != null && event != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(event.getId());
        }
    }


    /**
     * Styles the floating button; the show and hide animations set here are the ones the app bar
     * listener plays on expand and collapse.
     */
    public void initFab() {
        actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
        actionButton.setButtonColor(getResources().getColor(R.color.white));
        actionButton.setStrokeColor(getResources().getColor(R.color.day));
        actionButton.setStrokeWidth(1);
        actionButton.setShowAnimation(ActionButton.Animations.JUMP_FROM_RIGHT);
        actionButton.setHideAnimation(ActionButton.Animations.JUMP_TO_RIGHT);
        actionButton.setRippleEffectEnabled(true);
        actionButton.setType(ActionButton.Type.DEFAULT);
        actionButton.setButtonColorPressed(getResources().getColor(R.color.day));
    }


    /**
     * super.onBackPressed is not called; a new ScheduleDetail is started and finish removes this
     * screen from the back stack.
     */
    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        Intent intent = new Intent(AttendeeDetail.this, ScheduleDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        finish();

    }
}
