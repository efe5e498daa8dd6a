/*
 * Shows the signed-in attendee's own profile screen with a collapsing header, an About section,
 * contact buttons and a bottom navigation bar. onCreate binds the views, builds the navigation bar
 * and wires the header's collapse listener, then reads the stored profile id from shared
 * preferences and fills the views from the locally loaded profile. The profile's sponsor id is
 * looked up first among the event's vendors and then among its sponsors, and the match is kept in
 * fields that a logo click listener reads later. Tapping Edit opens the edit screen with request
 * code 2, and onActivityResult repeats the whole binding when that screen returns so the edits
 * appear.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;

import java.util.ArrayList;

/**
 * Activity for the user's own profile. The instance fields are declared at the bottom of the class
 * and grouped by purpose: navigation state, view references, lookup results and preference keys.
 */
public class ProfileView extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is tinted only on API 21 (Lollipop) and above, because
        // Window.setStatusBarColor does not exist on older platforms.
        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // change the status bar color
            window.setStatusBarColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        }

        // The layout must be inflated before any findViewById call below; otherwise every lookup
        // returns null.
        setContentView(R.layout.profile_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        selfContext = this;
        // Both header colors come from the event theme, with white as the fallback resource.
        // inactiveColor later tints the collapsed title and the cancel icon.
        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        // The event data and the unread count must be ready before initUI runs, because initUI
        // reads unReadNotificationCount to decide whether to show the alerts badge.
        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eData);

        // The field is passed in, but initUI replaces this.bottomNavigationItems with the shared
        // bar items from AppController, so the list passed here is not the one shown.
        initUI(bottomNavigationItems);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        pro_imug = (ImageView) findViewById(R.id.profile_large_image);
        prof_name = (TextView) findViewById(R.id.profile_view_name);
        prof_job_title = (TextView) findViewById(R.id.profile_view_job_title);
        prof_company_name = (TextView) findViewById(R.id.prof_view_comp_name);
        building_logo = (ImageView) findViewById(R.id.company_building_logo);
        prof_bio = (TextView) findViewById(R.id.prof_view_bio);
        about = (TextView) findViewById(R.id.about_heading);
        contact = (TextView) findViewById(R.id.contacts_heading);

        email_btn = (ImageView) findViewById(R.id.email_btn);
        phone_btn = (ImageView) findViewById(R.id.phone_btn);
        twitter_btn = (ImageView) findViewById(R.id.twitter_btn);

        // All three contact icons are tinted with the theme popup color so they match the status
        // bar and the collapsed toolbar.
        email_btn.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        phone_btn.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        twitter_btn.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

        about.setTypeface(FontUtils.khulaBoldFont(this));
        contact.setTypeface(FontUtils.khulaBoldFont(this));

        // The alpha byte is 00, so the toolbar is fully transparent and the large header image
        // shows through while the app bar is expanded.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        // Custom display is turned on and the default title is cleared because the action bar
        // content comes from the custom view inflated below.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("");
        about_container = (LinearLayout) findViewById(R.id.about_conatiner);
        contacts_container = (LinearLayout) findViewById(R.id.contacts_container);

        // Both sections start out visible. The profile binding further down hides whichever one
        // has no data.
        contacts_container.setVisibility(View.VISIBLE);
        about_container.setVisibility(View.VISIBLE);

        // This is the same view as pro_imug, fetched again as a NetworkImageView so that Volley
        // can load it from a URL.
        profile_image = (NetworkImageView) findViewById(R.id.profile_large_image);
        profile_company_logo = (NetworkImageView) findViewById(R.id.prof_company_logo);

        // The view is inflated with no parent, so its root layout params are not applied.
        // setCustomView then attaches it to the action bar.
        View vs_action_bar = getLayoutInflater().inflate(R.layout.custom_profile_view_action_bar, null);
        getSupportActionBar().setCustomView(vs_action_bar);

        editProfile = (Button) vs_action_bar.findViewById(R.id.btn_profile_edit);

        // The Edit button's background must be a GradientDrawable shape, or these casts throw
        // ClassCastException. The button gets a 2-pixel theme-colored stroke and the
        // edit_background fill.
        Drawable background = editProfile.getBackground();
        ((GradientDrawable) background).setStroke(2, TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.white));
        ((GradientDrawable) background).setColor(TextUtils.getColorMarsh(this, R.color.edit_background));
        editProfile.setTextColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.white));
        editProfile.setTypeface(FontUtils.khulaSemiBoldFont(this));

        cancel = (ImageButton) vs_action_bar.findViewById(R.id.cancel);
        separator = vs_action_bar.findViewById(R.id.separator);
        title = (TextView) vs_action_bar.findViewById(R.id.title);
        title.setTextColor(inactiveColor);
        title.setTypeface(FontUtils.khulaBoldFont(this));

        // This must run after editProfile, about and contact are bound. Otherwise the text helper
        // would receive null views.
        setUpDynamicTexts();

        image_loader = AppController.getInstance().getImageLoader();

        // The listener switches the toolbar between three looks as the app bar scrolls: a solid
        // bar with a title when collapsed, a transparent bar with the Edit button when expanded,
        // and a transparent bar in between.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state.equals(State.COLLAPSED)) {
                    //Collapsed
                    title.setVisibility(View.VISIBLE);
                    // Collapsed: the Edit button is hidden and replaced by the inflated title and
                    // separator. The toolbar gets the solid theme color, so the cancel icon is
                    // tinted to stay readable.
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    separator.setVisibility(View.VISIBLE);
                    editProfile.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);

                    toolbar.setBackgroundColor(TextUtils.getColorFrom(ProfileView.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                    cancel.setColorFilter(inactiveColor);
                    title.setTypeface(TextFont.khulaBoldFont(ProfileView.this));

                    // Every link of the event-data chain is null-checked. When the event profile
                    // name is null or empty, the title keeps whatever text it already had.
                    if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getName() != null && !DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getName().equalsIgnoreCase("")) {
                        title.setText(DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile().getName());
                    }

                } else if (state.equals(State.EXPANDED)) {
                    //Expanded
                    title.setVisibility(View.GONE);
                    // Expanded: the cancel tint is cleared and the toolbar goes transparent again,
                    // so the header image shows the Edit button over it.
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    cancel.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.GONE);
                    editProfile.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);

                } else {
                    //Intermediate

                    title.setVisibility(View.GONE);
                    // Intermediate: Edit button visibility is left unchanged, so it keeps the
                    // state set by the last fully collapsed or expanded event.
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    cancel.setVisibility(View.VISIBLE);
                    cancel.setColorFilter(null);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    separator.setVisibility(View.GONE);

                }
            }
        });

        //push profile in view

        SharedPreferences sharedpreferences;
        // The preference file and key names must match whatever stores the logged-in profile id.
        // If nothing is stored, the id defaults to "" and the auth flag to "No".
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String profile_ID = sharedpreferences.getString(userProfileID, "");
        String profile_Auth = sharedpreferences.getString(userProfileAuth, "No");

        if (profile_ID != null && profile_Auth != null) {
            // Both local loads run first. The code then reads the profile back through
            // getMyProfile() and guards each step of that chain against null.
            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfileFromLocal(profile_ID);
            UserProfileDataManager.getUserProfileDataManager().getUserProfileDataFromLocal(profile_ID);

            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {

                MyProfileDetail mProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();

                if (mProfile != null) {

                    // Picture source priority: picture.url first, then imageUrl, then the large
                    // placeholder. For example, a profile with an empty picture url but imageUrl
                    // "x.jpg" takes the second branch and loads "x.jpg".
                    if (mProfile.getPicture() != null && mProfile.getPicture().getUrl() != null && !mProfile.getPicture().getUrl().equalsIgnoreCase("")) {

                        image_loader = AppController.getInstance().getImageLoader();
                        String profImageUrl = mProfile.getPicture().getUrl();

                        if (profImageUrl != null && !profImageUrl.equalsIgnoreCase("")) {
                            profile_image.setImageUrl(profImageUrl, image_loader);
                        } else {
                            profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
                        }

                    } else if (mProfile.getImageUrl() != null && !mProfile.getImageUrl().equalsIgnoreCase("")) {

                        image_loader = AppController.getInstance().getImageLoader();
                        String profImageUrl = mProfile.getImageUrl();

                        if (profImageUrl != null) {
                            profile_image.setImageUrl(profImageUrl, image_loader);
                        } else {
                            profile_image.setDefaultImageResId(R.drawable.btn_add_photo);
                        }
                    } else {
                        // setDefaultImageResId only sets what NetworkImageView shows while no URL
                        // image is loaded. No URL is set on this path, so the placeholder is what
                        // appears.
                        profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
                    }

                    // An empty name or title hides its TextView instead of leaving a blank line.
                    // Nothing here makes it visible again; onActivityResult does that.
                    if (mProfile.getName() != null && !mProfile.getName().equalsIgnoreCase("")) {
                        prof_name.setText(mProfile.getName());
                    } else {
                        prof_name.setVisibility(View.GONE);
                    }
                    if (mProfile.getTitle() != null && !mProfile.getTitle().equalsIgnoreCase("")) {
                        prof_job_title.setText(mProfile.getTitle());
                    } else {
                        prof_job_title.setVisibility(View.GONE);
                    }

                    // The sponsor id may belong to a vendor or to a sponsor. Vendors are checked
                    // first, and a match there skips the sponsor lookup. When the id is null or
                    // empty, this whole block is skipped and the logo keeps its layout visibility.
                    if(mProfile.getSponsorId()!=null&&!mProfile.getSponsorId().equalsIgnoreCase("")) {
                        getEventVendor(mProfile.getSponsorId());
                        // getEventVendor returns nothing and reports its result through the
                        // appEventVendor field, so the field must be read after the call. The same
                        // holds for getEventSponsor and eventSponser.
                        if (appEventVendor==null){
                            getEventSponsor(mProfile.getSponsorId());
                            if (eventSponser==null) {
                                // No vendor and no sponsor matched the id, so there is no logo to
                                // show.
                                profile_company_logo.setVisibility(View.GONE);
                            }else{
                                if(eventSponser.getLogo()!=null&&eventSponser.getLogo().getUrl()!=null&&!eventSponser.getLogo().getUrl().equalsIgnoreCase("")){
                                    // A sponsor logo is displayed but gets no click listener in
                                    // this branch.
                                    profile_company_logo.setImageUrl(eventSponser.getLogo().getUrl(), AppController.getInstance().getImageLoader());

                                    profile_company_logo.setVisibility(View.VISIBLE);
                                }else{
                                    profile_company_logo.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            if(appEventVendor.getLogo()!=null&&appEventVendor.getLogo().getUrl()!=null&&!appEventVendor.getLogo().getUrl().equalsIgnoreCase("")){
                                profile_company_logo.setImageUrl(appEventVendor.getLogo().getUrl(), AppController.getInstance().getImageLoader());
                                profile_company_logo.setVisibility(View.VISIBLE);
                                // The listener reads appEventVendor and eventSponser when clicked,
                                // not when attached. If a later reload in onActivityResult finds
                                // only a sponsor, this same listener opens the sponsor details
                                // instead.
                                profile_company_logo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(appEventVendor!=null){
                                            Intent expo_i = new Intent(ProfileView.this, ExibitorSponsorDetails.class);
                                            // The details screen receives the entity id plus a tag
                                            // that says whether the id is an exhibitor (vendor) or
                                            // a sponsor.
                                            expo_i.putExtra("expoId", appEventVendor.getId());
                                            expo_i.putExtra("expoControl", Constants.DICOVER_EXIBITOR_TAG);
                                            startActivity(expo_i);
                                        }else if (eventSponser!=null){
                                            Intent expo_i = new Intent(ProfileView.this, ExibitorSponsorDetails.class);
                                            expo_i.putExtra("expoId", eventSponser.getId());
                                            expo_i.putExtra("expoControl", Constants.DICOVER_SPONSOR_TAG);
                                            startActivity(expo_i);
                                        }
                                    }
                                });
                            }else{
                                profile_company_logo.setVisibility(View.GONE);
                            }
                        }
                    }

                    // && binds tighter than ||, so the section has data when company is non-empty
                    // or bio is non-empty. For example, company "" with bio "Hi" gives true, and
                    // the About container stays visible with only the bio shown.
                    boolean isDataAvailableAbout = false;

                    if(mProfile.getCompany()!=null&&!mProfile.getCompany().equalsIgnoreCase("")||mProfile.getBio()!=null&&!mProfile.getBio().equalsIgnoreCase("")){
                        isDataAvailableAbout = true;
                    }else{

                        isDataAvailableAbout = false;
                    }


                    if (isDataAvailableAbout) {
                        about_container.setVisibility(View.VISIBLE);

                        // The building icon belongs to the company line, so both are hidden
                        // together when the company is empty.
                        if (mProfile.getCompany() != null && !mProfile.getCompany().equalsIgnoreCase("")) {
                            prof_company_name.setText(mProfile.getCompany());
                            building_logo.setVisibility(View.VISIBLE);

                        } else {
                            building_logo.setVisibility(View.GONE);
                            prof_company_name.setVisibility(View.GONE);
                        }

                        if (mProfile.getBio() != null && !mProfile.getBio().equalsIgnoreCase("")) {
                            prof_bio.setText(mProfile.getBio());

                        } else {
                            prof_bio.setVisibility(View.GONE);

                        }

                    } else {
                        about_container.setVisibility(View.GONE);
                    }


                    boolean isDataAvailableContact = false;

                    // The Contacts section is kept when at least one of phone, email or Twitter
                    // handle is non-empty. Each button's visibility then follows its own field.
                    if (mProfile.getPhone() != null && !mProfile.getPhone().equalsIgnoreCase("")|| mProfile.getEmail() != null && !mProfile.getEmail().equalsIgnoreCase("")|| mProfile.getTwitterHandle() != null && !mProfile.getTwitterHandle().equalsIgnoreCase("")) {
                        isDataAvailableContact = true;
                    } else {
                        isDataAvailableContact = false;
                    }

                    if (isDataAvailableContact) {
                        contacts_container.setVisibility(View.VISIBLE);

                        if (mProfile.getPhone() != null && !mProfile.getPhone().equalsIgnoreCase("")) {
                           phone_btn.setVisibility(View.VISIBLE);
                        } else {
                           phone_btn.setVisibility(View.GONE);
                        }

                        if (mProfile.getEmail() != null && !mProfile.getEmail().equalsIgnoreCase("")) {
                           email_btn.setVisibility(View.VISIBLE);
                        } else {
                           email_btn.setVisibility(View.GONE);
                        }
                        if (mProfile.getTwitterHandle() != null && !mProfile.getTwitterHandle().equalsIgnoreCase("")) {
                            twitter_btn.setVisibility(View.VISIBLE);
                        } else {
                            twitter_btn.setVisibility(View.GONE);

                        }

                    } else {
                        contacts_container.setVisibility(View.GONE);
                    }
                }
            }

        }


        // Closes the screen and plays the slide-out pair. The transition is set right after
        // finish() so it applies to this exit.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });

        // Request code 2 is the value onActivityResult checks before rebinding the profile.
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileView.this, ProfileEditActivity2.class);
                // NO_ANIMATION suppresses the default transition, so only the slide pair given to
                // overridePendingTransition plays.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);

            }
        });


    }


    /**
     * Passes each constant pair to TextUtils.SetTexts together with its target view: the Edit
     * button and the two section headings.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.PROFILE_VIEW_BUTTON_EDIT, EventConstants.PROFILE_VIEW_BUTTON_EDIT_VAL, editProfile);
        TextUtils.SetTexts(EventConstants.PROFILE_VIEW_ABOUT_SECTION_TITLE, EventConstants.PROFILE_VIEW_ABOUT_SECTION_TITLE_VAL, about);
        TextUtils.SetTexts(EventConstants.PROFILE_VIEW_CONTACT_SECTION_TITLE, EventConstants.PROFILE_VIEW_CONTACT_SECTION_TITLE_VAL, contact);
    }






    /**
     * Resets appEventVendor, then scans the event's vendors in order. The first vendor whose id
     * equals sponVendor_id ignoring case wins. If the event data is null, the vendor list is null
     * or empty, or no id matches, the field stays null. sponVendor_id must be non-null, because
     * equalsIgnoreCase is called on it; both callers check this first.
     */
    public void getEventVendor(String sponVendor_id){
        appEventVendor = null;
        EventData eData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        if (eData != null) {
            if (eData.getVendors() != null && !eData.getVendors().isEmpty()) {
                for (AppEventVendors vend : eData.getVendors()) {
                    if(sponVendor_id.equalsIgnoreCase(vend.getId())){
                        appEventVendor = vend;
                        break;
                    }
                }
            }
        }

    }
    /**
     * Works the same way as getEventVendor, over the event's sponsors, and stores the first
     * case-insensitive id match in eventSponser. The field is reset to null first, so a result
     * from an earlier lookup never survives a failed one.
     */
    public void getEventSponsor(String sponVendor_id){
        eventSponser=null;
        EventData eData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        if (eData != null) {
            if (eData.getSponsors() != null && !eData.getSponsors().isEmpty()) {
                for (EventSponsers spon : eData.getSponsors()) {
                    if (sponVendor_id.equalsIgnoreCase(spon.getId())) {
                        eventSponser = spon;
                        break;

                    }
                }
            }
        }

    }

    /**
     * Replaces the default back handling with finish() and the same slide animation that the
     * cancel button uses.
     */
    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        super.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        finish();
        return;
    }


    /**
     * For request code 2, rebinds every profile view from the locally loaded profile whatever the
     * result code, so the screen refreshes even when the edit screen was closed without saving.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike onCreate, this pass sets each view back to VISIBLE when its field has data. A
        // field that was hidden at first and has since been filled in reappears.
        if (requestCode == 2) {
            SharedPreferences sharedpreferences;
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            String profile_ID = sharedpreferences.getString(userProfileID, "");
            String profile_Auth = sharedpreferences.getString(userProfileAuth, "No");

            if (profile_ID != null && profile_Auth != null) {
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfileFromLocal(profile_ID);
                UserProfileDataManager.getUserProfileDataManager().getUserProfileDataFromLocal(profile_ID);


                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null &&
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null &&
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {

                    MyProfileDetail mProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();

                    if (mProfile != null) {

                        if (mProfile.getPicture() != null && mProfile.getPicture().getUrl() != null && !mProfile.getPicture().getUrl().equalsIgnoreCase("")) {
                            image_loader = AppController.getInstance().getImageLoader();

                            String profImageUrl = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getPicture().getUrl();
                            if (profImageUrl != null) {
                                profile_image.setImageUrl(profImageUrl, image_loader);
                            } else {
                                // Here setImageResource is used for the placeholder, so the
                                // drawable is set directly on the view instead of serving as
                                // NetworkImageView's default.
                                profile_image.setImageResource(R.drawable.photo_placeholder_big);
                            }

                        } else if (mProfile.getImageUrl() != null && !mProfile.getImageUrl().equalsIgnoreCase("")) {

                            image_loader = AppController.getInstance().getImageLoader();
                            String profImageUrl = mProfile.getImageUrl();

                            if (profImageUrl != null) {
                                profile_image.setImageUrl(profImageUrl, image_loader);
                            } else {
                                profile_image.setDefaultImageResId(R.drawable.btn_add_photo);
                            }
                        } else {
                            profile_image.setImageResource(R.drawable.photo_placeholder_big);
                        }

                        // The name and title are made visible again, because the first bind in
                        // onCreate may have hidden them.
                        if (mProfile.getName() != null && !mProfile.getName().equalsIgnoreCase("")) {
                            prof_name.setText(mProfile.getName());
                            prof_name.setVisibility(View.VISIBLE);
                        } else {
                            prof_name.setVisibility(View.GONE);
                        }
                        if (mProfile.getTitle() != null && !mProfile.getTitle().equalsIgnoreCase("")) {
                            prof_job_title.setText(mProfile.getTitle());
                            prof_job_title.setVisibility(View.VISIBLE);
                        } else {
                            prof_job_title.setVisibility(View.GONE);
                        }

                        // The lookup order is the same as in onCreate: vendor first, then sponsor.
                        if (mProfile.getSponsorId() != null && !mProfile.getSponsorId().equalsIgnoreCase("")) {
                            getEventVendor(mProfile.getSponsorId());

                            if (appEventVendor == null) {
                                getEventSponsor(mProfile.getSponsorId());
                                if (eventSponser == null) {
                                    profile_company_logo.setVisibility(View.GONE);
                                } else {
                                    if (eventSponser.getLogo() != null && eventSponser.getLogo().getUrl() != null && !eventSponser.getLogo().getUrl().equalsIgnoreCase("")) {
                                        profile_company_logo.setImageUrl(eventSponser.getLogo().getUrl(), AppController.getInstance().getImageLoader());

                                        profile_company_logo.setVisibility(View.VISIBLE);
                                    } else {
                                        profile_company_logo.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (appEventVendor.getLogo() != null && appEventVendor.getLogo().getUrl() != null && !appEventVendor.getLogo().getUrl().equalsIgnoreCase("")) {
                                    profile_company_logo.setImageUrl(appEventVendor.getLogo().getUrl(), AppController.getInstance().getImageLoader());
                                    profile_company_logo.setVisibility(View.VISIBLE);
                                    profile_company_logo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (appEventVendor != null) {
                                                Intent expo_i = new Intent(ProfileView.this, ExibitorSponsorDetails.class);
                                                expo_i.putExtra("expoId", appEventVendor.getId());
                                                expo_i.putExtra("expoControl", Constants.DICOVER_EXIBITOR_TAG);
                                                startActivity(expo_i);
                                            } else if (eventSponser!= null) {
                                                Intent expo_i = new Intent(ProfileView.this, ExibitorSponsorDetails.class);
                                                expo_i.putExtra("expoId", eventSponser.getId());
                                                expo_i.putExtra("expoControl", Constants.DICOVER_SPONSOR_TAG);
                                                startActivity(expo_i);
                                            }
                                        }
                                    });
                                } else {
                                    profile_company_logo.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Here a missing sponsor id also hides the logo. This clears a logo
                            // left over from an earlier bind.
                            profile_company_logo.setVisibility(View.GONE);
                        }

                        boolean isDataAvailableAbout = false;

                        // Same test as in onCreate: company or bio non-empty, with && evaluated
                        // before ||.
                        if (mProfile.getCompany() != null && !mProfile.getCompany().equalsIgnoreCase("") || mProfile.getBio() != null && !mProfile.getBio().equalsIgnoreCase("")) {
                            isDataAvailableAbout = true;
                        } else {

                            isDataAvailableAbout = false;
                        }


                        if (isDataAvailableAbout) {
                            about_container.setVisibility(View.VISIBLE);

                            if (mProfile.getCompany() != null && !mProfile.getCompany().equalsIgnoreCase("")) {
                                prof_company_name.setText(mProfile.getCompany());
                                // The company line is set visible again, since an earlier bind may
                                // have hidden it.
                                prof_company_name.setVisibility(View.VISIBLE);
                                building_logo.setVisibility(View.VISIBLE);

                            } else {
                                prof_company_name.setVisibility(View.GONE);
                                building_logo.setVisibility(View.GONE);
                            }

                            if (mProfile.getBio() != null && !mProfile.getBio().equalsIgnoreCase("")) {
                                prof_bio.setText(mProfile.getBio());
                                prof_bio.setVisibility(View.VISIBLE);

                            } else {
                                prof_bio.setVisibility(View.GONE);

                            }

                        } else {
                            about_container.setVisibility(View.GONE);
                        }


                        boolean isDataAvailableContact = false;

                        // At least one of phone, email or Twitter keeps the Contacts section. For
                        // example, only an email gives phone and Twitter hidden and email shown.
                        if (mProfile.getPhone() != null && !mProfile.getPhone().equalsIgnoreCase("") || mProfile.getEmail() != null && !mProfile.getEmail().equalsIgnoreCase("") || mProfile.getTwitterHandle() != null && !mProfile.getTwitterHandle().equalsIgnoreCase("")) {
                            isDataAvailableContact = true;
                        } else {
                            isDataAvailableContact = false;
                        }

                        if (isDataAvailableContact) {
                            contacts_container.setVisibility(View.VISIBLE);

                            if (mProfile.getPhone() != null && !mProfile.getPhone().equalsIgnoreCase("")) {
                                phone_btn.setVisibility(View.VISIBLE);
                            } else {
                                phone_btn.setVisibility(View.GONE);
                            }

                            if (mProfile.getEmail() != null && !mProfile.getEmail().equalsIgnoreCase("")) {
                                email_btn.setVisibility(View.VISIBLE);
                            } else {
                                email_btn.setVisibility(View.GONE);
                            }
                            if (mProfile.getTwitterHandle() != null && !mProfile.getTwitterHandle().equalsIgnoreCase("")) {
                                twitter_btn.setVisibility(View.VISIBLE);
                            } else {
                                twitter_btn.setVisibility(View.GONE);

                            }

                        } else {
                            contacts_container.setVisibility(View.GONE);
                        }
                    }
                }

            }

        }
    }


    /*
    Bottom navigation section below..
     */

    int activeColor, inactiveColor;
    /**
     * Bound in initUI. It holds the shared tab items and the alerts badge.
     */
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Starts at 3, but initUI overwrites it with AppController.getTabPosition() before it is used.
     */
    int myPosition = 3;
    /**
     * Set in onCreate before initUI. Zero means no badge is drawn.
     */
    private int unReadNotificationCount = 0;
    /**
     * Read when the activity object is constructed, as a field initializer. initUI parses it as a
     * color string when it is non-empty.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    EventData eData;


    /**
     * Builds the bottom bar from AppController's shared items, selects the tab position stored in
     * AppController, and colors the bar from the theme. It then places the unread badge on the
     * ALERTS tab and hands click handling to TextUtils. The event configuration chain is read
     * without null checks, so event data must already be loaded.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the tab named "ALERTS" within the configured tab list. The badge is placed at
        // this index below.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            // Color.parseColor throws IllegalArgumentException when the theme value is not a valid
            // color string. Empty or null values take the fixed fallback accent instead.
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        /** Unread notification badge on the alerts tab */
        if (unReadNotificationCount != 0 && postion >= 0 && postion < 4) {
            bottomNavigation.setNotification(unReadNotificationCount + "", postion);
        }

        // Tab clicks are delegated to TextUtils, which receives this screen's position and the
        // configured tab list.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);

    }






    /**
     * pro_imug and profile_image are bound to the same profile_large_image view.
     */
    ImageView pro_imug, building_logo, email_btn, phone_btn, twitter_btn;
    TextView prof_name, prof_job_title, prof_company_name, prof_bio, about, contact;
    RelativeLayout pro_info_container;
    LinearLayout about_container, contacts_container;
    Context selfContext;
    /**
     * Volley image loader from AppController, used by both NetworkImageViews.
     */
    private ImageLoader image_loader;
    private NetworkImageView profile_image, profile_company_logo;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    /**
     * Results of the last getEventVendor and getEventSponsor calls. The logo click listener reads
     * them when clicked.
     */
    AppEventVendors appEventVendor;
    EventSponsers eventSponser;
    TextView title;
    Button editProfile;
    ImageButton cancel;
    private ImageButton arrowDown;
    View separator;
    /**
     * The shared-preferences file name and the two key names this screen reads the stored profile
     * id and auth flag from.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";


}
