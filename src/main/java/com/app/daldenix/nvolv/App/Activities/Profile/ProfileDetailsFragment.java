/*
 * Shows an attendee profile screen that switches between a locked "create profile" state and a
 * filled-in profile, and lists one row per configured social connector. onAttach reads the app
 * configuration once: it sorts the connectors, then picks out the screen texts. onCreateView loads
 * the attendee record from the networking manager, inflates and caches the view, and then calls
 * buildProfileView. buildProfileView picks the state, fills the user fields, builds the connector
 * rows and wires every click to a fragment swap in layout_profile_container or to another
 * activity. onStart fills the user fields again and, in the locked state only, paints a blurred
 * snapshot behind the overlay.
 */
package com.app.daldenix.nvolv.App.Activities.Profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.BlurTransformation;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilMedia;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.CreateProfileFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.EditProfileFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.appdata.AppData;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfileDetailsFragment extends Fragment {

    public static final String TAG = "PROFILE_DETAILS";

    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents, itemProfile, itemAbout;
    private String menuItem[] = {"Event", "Settings", "About"};
    List<String> nvolv_menu = new ArrayList<String>();

    /**
     * Root view, inflated once and kept across onCreateView calls so the hierarchy and the side
     * menu are built only once per fragment instance.
     */
    View v;
    RelativeLayout layout_profile_detail_main_container, layout_profile_top, layout_profile_detail_back_view, layout_profile_detail_user_image, layout_user_image, layout_user_name_and_social_sites, layout_profile_details_menu, layout_blur, layout_body, layout_profile_details_menu_blur, layout_create_profile_progress_create, layout_profile_top_blur, layout_profile_detail_back_view_blur;
    ImageView iv_profile_edit, iv_profile_background_dark, iv_blur_image, iv_user_image_mobile_profile_details;
    LinearLayout layout_social_media_profile_details_main;
    NetworkImageView iv_user_image;
    TextView tv_profile_details_title, tv_user_title_profile_details, tv_user_organization_profile_details, tv_profile_details_user_name, tv_profile_details_user_bio, tv_profile_details_title_blur, tv_create_profile_progress_header, tv_progress_create_profile;
    ProgressDialog pd;
    /**
     * Holds whatever UtilMedia.applyBlur returns in onStart. It is only assigned when no drawing
     * cache is available.
     */
    boolean isBlur = false;
    AppData appData;
    ArrayList<AppConfigEtcProfileConnectors> appConfigProfileConnector;
    /**
     * Starts as an empty AttendeeDetail. onCreateView replaces it only when the manager holds a
     * record with a non-empty email, so until then the null checks on ad pass and its getters read
     * this blank object.
     */
    AttendeeDetail ad = new AttendeeDetail();
    /**
     * Filled in onAttach from the config texts by key. A key that is absent leaves its value as
     * "", so the matching TextView shows nothing.
     */
    String title = "", dialog_title = "", dialog_text = "";
    /**
     * Set in onAttach from connectors whose names equal "Linkedin", "Twitter" and "Facebook".
     * Because the loop runs after sorting, a repeated name keeps the values of the connector with
     * the highest sortOrder.
     */
    String linkedIn = "", linkedInURL = "", twitter = "", twitterURL = "", facebook = "", facebookURL = "";
    /**
     * True once a record with a non-empty email has been loaded. It selects the profile state in
     * buildProfileView and suppresses the blur in onStart. onCreateView assigns it only inside its
     * record check, so a later call without a valid record keeps the earlier value.
     */
    boolean isVisible = false;
    /**
     * Public flag that onCreateView assigns together with isVisible, under the same record check.
     */
    public boolean isViewCompleted = false;
    /**
     * Overwritten by every connector row in buildProfileView, so it ends up describing only the
     * last row. For example, with connected rows 1 and 2 and an unconnected row 3 it ends false.
     */
    public boolean isSocialProfileAddedInDetail;


    /**
     * Runs before any view exists and prepares the config data that onCreateView and
     * buildProfileView read. A null connector list becomes an empty list, which later produces
     * zero social rows instead of a NullPointerException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
        appConfigProfileConnector = appData.getApp_config().getEtc().getProfileConnectors();
        if (appConfigProfileConnector == null) {
            appConfigProfileConnector = new ArrayList<AppConfigEtcProfileConnectors>();
        }
        // Connectors are sorted by sortOrder before anything reads them, so the social rows in
        // buildProfileView() appear in that order. For example, sortOrder values 3, 1, 2 give rows
        // in the order 1, 2, 3.
        appConfigProfileConnector = AppConfigProfileConnectorSort(appConfigProfileConnector);

        // Names are compared case-sensitively with equals. A connector named "LinkedIn", for
        // instance, matches none of the branches and leaves its fields as "".
        for (AppConfigEtcProfileConnectors pc : appConfigProfileConnector) {
            if (pc.getName().equals("Linkedin")) {
                linkedIn = pc.getMultilingual().getTitle();
                linkedInURL = pc.getUrl();
            } else if (pc.getName().equals("Twitter")) {
                twitter = pc.getMultilingual().getTitle();
                twitterURL = pc.getUrl();
            } else if (pc.getName().equals("Facebook")) {
                facebook = pc.getMultilingual().getTitle();
                facebookURL = pc.getUrl();
            }
        }
        // Each text entry is checked against three keys. If a key appears more than once, the last
        // entry in the list wins.
        List<AppConfigTextArray> appConfigTextArray = appData.getApp_config().getTexts().getTexts();
        for (AppConfigTextArray acta : appConfigTextArray) {

            if (acta.getKey().equals("PROFILE_DETAIL_SCREEN_TITLE")) {
                title = acta.getText();
            } else if (acta.getKey().equals("PROFILE_TEXT_TITLE_PROFILE")) {
                dialog_title = acta.getText();
            } else if (acta.getKey().equals("CREATE_PROFILE")) {
                dialog_text = acta.getText();
            }
        }
    }

    /**
     * Loads the attendee record, builds or reuses the view, sets the initial blur visibility and
     * then hands off to buildProfileView. It returns the same cached root each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Four short-circuited checks: a profile exists, it has a record, the email is not null
        // and the email is not "". Each getter is reached only after the one before it returned
        // non-null.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals("")) {
            ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();


            if (ad != null && ad.getEmail() != null && !ad.getEmail().equals("")) {
                isVisible = true;
                isViewCompleted = true;
            } else {
                isVisible = false;
                isViewCompleted = false;
            }
        }
        // Inflates and looks up views only on the first call. Every later call reuses the cached
        // hierarchy and its fields.
        if (v == null) {
            v = inflater.inflate(R.layout.profile_details_fragment, container, false);

            layout_profile_detail_main_container = v.findViewById(R.id.layout_profile_detail_main_container);
            layout_profile_top = v.findViewById(R.id.layout_profile_top);
            layout_profile_details_menu = v.findViewById(R.id.layout_profile_details_menu_back);
            tv_profile_details_title = v.findViewById(R.id.tv_profile_details_title);
            layout_profile_detail_back_view = v.findViewById(R.id.layout_profile_detail_back_view);
            layout_body = v.findViewById(R.id.layout_body);
            layout_profile_detail_user_image = v.findViewById(R.id.layout_profile_detail_user_image);
            layout_user_image = v.findViewById(R.id.layout_user_image);
            iv_user_image = v.findViewById(R.id.iv_user_image_profile_details);
            tv_user_title_profile_details = v.findViewById(R.id.tv_user_title_profile_details);
            tv_user_organization_profile_details = v.findViewById(R.id.tv_user_organization_profile_details);
            iv_profile_edit = v.findViewById(R.id.iv_profile_edit);
            layout_user_name_and_social_sites = v.findViewById(R.id.layout_user_name_and_social_sites);
            layout_social_media_profile_details_main = v.findViewById(R.id.layout_social_media_profile_details_main);
            tv_profile_details_user_name = v.findViewById(R.id.tv_profile_details_user_name);
            tv_profile_details_user_bio = v.findViewById(R.id.tv_profile_details_user_bio);
            layout_blur = v.findViewById(R.id.layout_blur);
            layout_profile_details_menu_blur = v.findViewById(R.id.layout_profile_details_menu_blur);
            layout_create_profile_progress_create = v.findViewById(R.id.layout_create_profile_progress_create);
            iv_profile_background_dark = v.findViewById(R.id.iv_profile_background_dark);
            iv_blur_image = v.findViewById(R.id.iv_blur_image);
            layout_profile_top_blur = v.findViewById(R.id.layout_profile_top_blur);
            layout_profile_detail_back_view_blur = v.findViewById(R.id.layout_profile_detail_back_view_blur);
            tv_profile_details_title_blur = v.findViewById(R.id.tv_profile_details_title_blur);
            tv_create_profile_progress_header = v.findViewById(R.id.tv_create_profile_progress_header);
            tv_progress_create_profile = v.findViewById(R.id.tv_progress_create_profile);

            // The side menu attaches itself to the activity, so it is created only together with
            // the first inflation and not again on reuse.
            setUpMenu();
        } else {
            // A reused root may still belong to the container it was attached to before. Detaching
            // it avoids the IllegalStateException Android throws when a view that already has a
            // parent is added again.
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            else
                ((ViewGroup) v).removeView(v);
        }

        // Typefaces and the title are applied on every call, including when the cached view is
        // reused.
        tv_profile_details_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_user_title_profile_details.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_profile_details_user_name.setTypeface(TextFont.helveticaBoldFont(getActivity()));
        tv_profile_details_user_bio.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_profile_details_title_blur.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_create_profile_progress_header.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_progress_create_profile.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        tv_profile_details_title.setText(title);


        // This visibility is read by buildProfileView() just below: GONE here, with isVisible
        // false, selects the locked "create profile" state.
        if (ad != null && ad.getEmail() != null && !ad.getEmail().equals("")) {
            layout_blur.setVisibility(View.VISIBLE);
        } else {
            layout_blur.setVisibility(View.GONE);
        }
        // Must run after layout_blur's visibility is set, because buildProfileView reads that
        // visibility to choose the state.
        buildProfileView();
        return v;
    }

    /**
     * Sorts the list in place by ascending sortOrder and returns the same list object.
     * Collections.sort is stable, so connectors with equal sortOrder keep their config order. An
     * empty list is returned untouched.
     */
    public ArrayList<AppConfigEtcProfileConnectors> AppConfigProfileConnectorSort(ArrayList<AppConfigEtcProfileConnectors> profile_connector_list) {

        if (profile_connector_list.size() > 0) {

            Collections.sort(profile_connector_list, new Comparator<AppConfigEtcProfileConnectors>() {
                @Override
                public int compare(AppConfigEtcProfileConnectors lhs, AppConfigEtcProfileConnectors rhs) {
                    int res = 0;
                    // Returns -1, 0 or 1 from direct comparisons instead of returning a difference
                    // of the two values.
                    if (lhs.getSortOrder() > rhs.getSortOrder()) {
                        res = 1;
                    } else if (lhs.getSortOrder() < rhs.getSortOrder()) {
                        res = -1;
                    } else {
                        res = 0;
                    }
                    return res;
                }
            });

        }

        return profile_connector_list;
    }


    /**
     * Builds a left-side ResideMenu with Events, Profile and About entries and attaches it to the
     * hosting activity. Swiping is disabled in both directions, so the menu opens only through the
     * header buttons wired at the end.
     */
    private void setUpMenu() {

        // attach to current activity;
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);

        // Scale factor applied to the activity content while the menu is open.
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        // create menu items;
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        // Events and About start their activity and then finish the current one, so Back does not
        // return to this profile screen.
        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        });

        // Profile does not navigate anywhere. It records the selection in AppController and closes
        // the menu.
        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppController.setProfileDetailSelection("PROFILE_DETAIL");
                resideMenu.closeMenu();
            }
        });
        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        });
        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        // Both the normal header and the blurred header get a menu button, so the menu opens in
        // either state.
        layout_profile_detail_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(resideMenu.DIRECTION_LEFT);
            }
        });

        layout_profile_detail_back_view_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(resideMenu.DIRECTION_LEFT);
            }
        });


    }

    /**
     * Required by ResideMenu; both callbacks do nothing.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {

        }
    };

    /**
     * Chooses the locked or the profile state, fills the profile fields, then rebuilds the
     * connector rows and wires the create and edit buttons. It depends on the fields set in
     * onAttach and onCreateView.
     */
    public void buildProfileView() {

        // Locked state: clicks on the body and the social rows are disabled through BlockClick,
        // the dark background and the blur overlay are shown, and the blurred header receives the
        // title and the create-profile texts. Every other combination shows the normal profile
        // state.
        if (isVisible == false && layout_blur.getVisibility() == View.GONE) {
            BlockClick.enableDisableView(layout_body, false);
            BlockClick.enableDisableView(layout_social_media_profile_details_main, false);
            iv_profile_background_dark.setVisibility(View.VISIBLE);
            layout_blur.setVisibility(View.VISIBLE);
            layout_profile_top.setVisibility(View.INVISIBLE);
            layout_profile_top_blur.setVisibility(View.VISIBLE);
            tv_profile_details_title_blur.setText(title);
            tv_create_profile_progress_header.setText(dialog_title);
            tv_progress_create_profile.setText(dialog_text);

        } else {
            BlockClick.enableDisableView(layout_body, true);
            BlockClick.enableDisableView(layout_social_media_profile_details_main, true);
            iv_profile_background_dark.setVisibility(View.GONE);
            layout_blur.setVisibility(View.GONE);
            layout_profile_top.setVisibility(View.VISIBLE);
            layout_profile_top_blur.setVisibility(View.GONE);
        }

        layout_profile_details_menu.setBackgroundResource(R.drawable.ic_menu_white_32);
        layout_profile_details_menu_blur.setBackgroundResource(R.drawable.ic_menu_white_32);
        iv_profile_edit.setBackgroundResource(R.drawable.btn_edit_44);

        // Profile fields are filled only when a valid record was loaded. In the locked state they
        // keep whatever the layout already holds.
        if (isVisible) {
            ImageLoader image_loader = AppController.getInstance().getImageLoader();


            // The image comes from imageUrl first and from picture's large URL second. If both are
            // null or "", the NetworkImageView is left unchanged.
            if (ad.getImageUrl() != null && !ad.getImageUrl().equals("")) {
                String url = ad.getImageUrl();
                iv_user_image.setImageUrl(url, image_loader);
            } else if (ad.getPicture() != null && ad.getPicture().getUrlLarge() != null && !ad.getPicture().getUrlLarge().equals("")) {
                String url = ad.getPicture().getUrlLarge();
                iv_user_image.setImageUrl(url, image_loader);
            }

            tv_user_title_profile_details.setText(ad.getTitle());
            tv_user_organization_profile_details.setText(ad.getCompany());
            tv_profile_details_user_name.setText(ad.getName());
            tv_profile_details_user_bio.setText(ad.getBio());
            // Lets a long bio scroll inside its own TextView.
            tv_profile_details_user_bio.setMovementMethod(new ScrollingMovementMethod());

        }

        // Vertical container that receives every connector row and divider. It is added to
        // layout_social_media_profile_details_main as a single child.
        LinearLayout social_media_layout = new LinearLayout(getActivity());
        social_media_layout.findViewById(R.id.layout_social_media_profile_details);
        LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        social_media_layout.setOrientation(LinearLayout.VERTICAL);
        social_media_layout.setLayoutParams(layout_param);


        // One slot per sorted connector. The array is captured by the click listeners, which use
        // it to confirm the clicked row.
        RelativeLayout[] rel = new RelativeLayout[appConfigProfileConnector.size()];

        // Clears the previous rows so that calling this method again does not stack duplicate
        // rows.
        layout_social_media_profile_details_main.removeAllViews();

        for (int i = 0; i < appConfigProfileConnector.size(); i++) {

            final int index = i;


            rel[i] = new RelativeLayout(getActivity());
            rel[i].findViewById(R.id.layout_connect_social_media_profile_details);
            // Row i gets id i. Its icon and its connect button both get id i + 1, which the text
            // layout rules refer to.
            rel[i].setId(i);

            RelativeLayout.LayoutParams rel_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rel[i].setLayoutParams(rel_params);
            rel[i].setBackgroundColor(getActivity().getResources().getColor(R.color.white));

            // The connector name drives the icon, the match against the attendee's connectors and
            // the row labels.
            final String text = appConfigProfileConnector.get(i).getName();

            ImageView iv_tab_image = new ImageView(getActivity());
            iv_tab_image.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            iv_tab_image.setId(i + 1);
            RelativeLayout.LayoutParams iv_param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            iv_param.setMargins(0, 0, 0, 0);


            // Only these three names get an icon. Any other connector name leaves the ImageView
            // empty.
            if (text.equals("Linkedin")) {
                iv_tab_image.setImageResource(R.drawable.ic_btn_linkedin_blue_48);
            } else if (text.equals("Twitter")) {
                iv_tab_image.setImageResource(R.drawable.ic_btn_twitter_blue_48);
            } else if (text.equals("Facebook")) {
                iv_tab_image.setImageResource(R.drawable.ic_btn_facebook_blue_48);
            }

            iv_tab_image.setLayoutParams(iv_param);


            // flag records whether the attendee has a connector whose name exactly equals this
            // row's name. The first such match supplies profile_url.
            boolean flag = false;
            String profile_url = "";

            if (ad != null && ad.getConnectors() != null && ad.getConnectors().size() > 0) {
                for (int ii = 0; ii < ad.getConnectors().size(); ii++) {
                    if (ad.getConnectors().get(ii).getName().equals(text)) {

                        flag = true;
                        profile_url = ad.getConnectors().get(ii).getUrl();
                        break;
                    }
                }
            }

            TextView tv_social_text = new TextView(getActivity());
            tv_social_text.findViewById(R.id.tv_social_media_text_profile_details);
            tv_social_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            RelativeLayout.LayoutParams tv_param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_param.addRule(RelativeLayout.RIGHT_OF, iv_tab_image.getId());
            // A connected row has two lines, so the label aligns with the icon's top. An
            // unconnected row has only the label, centered vertically.
            if (flag) {
                tv_param.setMargins(15, 15, 0, 0);
                tv_param.addRule(RelativeLayout.ALIGN_TOP, iv_tab_image.getId());
            } else {
                tv_param.setMargins(15, 0, 0, 0);
                tv_param.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            tv_social_text.setLayoutParams(tv_param);
            tv_social_text.setTextSize(16);
            tv_social_text.setTextColor(getResources().getColor(R.color.app_blue));


            final TextView tv_social_text_profile = new TextView(getActivity());

            if (flag) {
                RelativeLayout.LayoutParams tv_param_profile = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The 250px right margin keeps the URL line clear of the connect button at the
                // right edge. A long URL is cut to one line ending in an ellipsis.
                tv_param_profile.setMargins(15, 0, 250, 15);
                tv_param_profile.addRule(RelativeLayout.RIGHT_OF, iv_tab_image.getId());
                tv_param_profile.addRule(RelativeLayout.ALIGN_BOTTOM, iv_tab_image.getId());
                tv_social_text_profile.setLayoutParams(tv_param_profile);
                tv_social_text_profile.setEllipsize(TextUtils.TruncateAt.END);
                tv_social_text_profile.setHorizontallyScrolling(false);
                tv_social_text_profile.setMaxLines(1);
                tv_social_text_profile.setSingleLine(true);
                tv_social_text_profile.setTextSize(12);
                tv_social_text_profile.setTextColor(getResources().getColor(R.color.black_overlay));

            }

            RelativeLayout rl_connect = new RelativeLayout(getActivity());
            rl_connect.setId(i + 1);
            RelativeLayout.LayoutParams rel_connect_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_connect_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rel_connect_params.addRule(RelativeLayout.CENTER_VERTICAL);
            rl_connect.setLayoutParams(rel_connect_params);

            // Unconnected rows get a rounded black button. setBackgroundResource replaces the
            // plain black color set just before it.
            if (flag) {
                rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            } else {
                rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                rl_connect.setBackgroundResource(R.drawable.round_corner_transparent_solid_black);
            }

            TextView tv_social_connect = new TextView(getActivity());
            tv_social_connect.findViewById(R.id.tv_social_media_text_profile_details);
            tv_social_connect.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            RelativeLayout.LayoutParams tv_param_connect = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_param_connect.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv_param_connect.setMargins(20, 10, 20, 10);
            tv_social_connect.setLayoutParams(tv_param_connect);

            tv_social_connect.setPadding(5, 5, 5, 5);


            // Sets the button label for this row and overwrites the shared
            // isSocialProfileAddedInDetail flag.
            if (flag) {
                isSocialProfileAddedInDetail =  true;
                tv_social_connect.setText("Connected");
                tv_social_connect.setTextColor(getResources().getColor(R.color.black));
                tv_social_connect.setTextSize(12);

            } else {
                isSocialProfileAddedInDetail =  false;
                tv_social_connect.setText("Connect");
                tv_social_connect.setTextColor(getResources().getColor(R.color.white_text));
                tv_social_connect.setTextSize(12);
            }

            rl_connect.addView(tv_social_connect);
            rel[i].addView(rl_connect);
            rel[i].addView(iv_tab_image);
            // Connected example: name "Twitter" shows "My Twitter Profile" with the stored URL
            // below it. An unconnected row shows the connector's localized title instead.
            if (flag) {
                tv_social_text.setText("My " + text + " Profile");
                tv_social_text_profile.setText(profile_url);
                rel[i].addView(tv_social_text);
                rel[i].addView(tv_social_text_profile);
            } else {
                tv_social_text.setText(appConfigProfileConnector.get(i).getMultilingual().getTitle());
                rel[i].addView(tv_social_text);
            }

            // Searches the attendee's connectors again when the row is clicked, this time ignoring
            // case, so the result reflects ad at click time rather than at build time.
            rel[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    boolean flag = false;
                    String profileURL = "";
                    if (ad != null && ad.getConnectors() != null) {
                        for (int i = 0; i < ad.getConnectors().size(); i++) {
                            if (ad.getConnectors().get(i).getName().equalsIgnoreCase(text)) {
                                flag = true;
                                profileURL = ad.getConnectors().get(i).getUrl();
                                break;
                            }
                        }
                    }
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction trans = fm.beginTransaction();
                    // Connected: stores the profile URL and "PROFILE_DETAIL" as the back target in
                    // AppController, then shows SocialConnectedProfileDetails. An instance that
                    // already has the tag is reused without a new back-stack entry; a new instance
                    // is pushed under that tag.
                    if (flag) {
                        AppController.setSocialConnectedProfileURL(profileURL);
                        AppController.setSocialConnectedProfileBack("PROFILE_DETAIL");
                        SocialConnectedProfileDetails socialConnectedProfileDetails =
                                (SocialConnectedProfileDetails) fm.findFragmentByTag("SocialConnectedProfileDetails");
                        if (socialConnectedProfileDetails != null) {
                            trans.replace(R.id.layout_profile_container, socialConnectedProfileDetails);
                        } else {
                            if (socialConnectedProfileDetails == null) {
                                socialConnectedProfileDetails = new SocialConnectedProfileDetails();
                            }
                            trans.replace(R.id.layout_profile_container, socialConnectedProfileDetails);
                            trans.addToBackStack("SocialConnectedProfileDetails");
                        }
                        trans.commit();

                    } else {
                        // Because the listener is attached to rel[index] itself, the clicked view
                        // is that row and the two ids match.
                        if (rel[index].getId() == ((RelativeLayout) v).getId()) {
                            // Unconnected: the URL to open comes from the app config, not from the
                            // attendee.
                            String url = appConfigProfileConnector.get(index).getUrl().toString();
                            AppController.setSocialMediaURL(url);
                            // Any exception from refreshing the attendee list is ignored, so the
                            // web view still opens.
                            try {
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(true);
                            } catch (Exception e) {

                            }
                            // The manager's record is copied into AppController.attendeeDetails
                            // only when its email is non-empty.
                            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null) {
                                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equalsIgnoreCase("")) {
                                    AppController.attendeeDetails = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
                                }
                            }
                            // Same reuse-or-push pattern as above, here for the social web view.
                            SocialMediaWebViewFragment socialMediaWebViewFragment =
                                    (SocialMediaWebViewFragment) fm.findFragmentByTag("SocialMediaWebViewFragment");
                            if (socialMediaWebViewFragment != null) {
                                trans.replace(R.id.layout_profile_container, socialMediaWebViewFragment);
                            } else {
                                if (socialMediaWebViewFragment == null) {
                                    socialMediaWebViewFragment = new SocialMediaWebViewFragment();
                                }
                                trans.replace(R.id.layout_profile_container, socialMediaWebViewFragment);
                                trans.addToBackStack("SocialMediaWebViewFragment");
                            }
                            trans.commit();
                        }
                    }
                }
            });

            // vv is a 3px gray divider with 15px vertical margins placed after every row. vv2 is a
            // top line added once before the first row. With three connectors the container holds
            // seven children: top line, then each row followed by its divider.
            View vv = new View(getActivity());
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
            pp.setMargins(0, 15, 0, 15);
            vv.setLayoutParams(pp);
            vv.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));

            View vv2 = new View(getActivity());
            RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 3);
            pp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            vv2.setLayoutParams(pp2);
            vv2.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));

            if (i == 0) {
                social_media_layout.addView(vv2);
            }
            social_media_layout.addView(rel[i]);
            social_media_layout.addView(vv);
        }

        layout_social_media_profile_details_main.addView(social_media_layout);

        // Opens CreateProfileFragment in layout_profile_container. An instance found by tag is
        // reused; otherwise a new one is pushed onto the back stack under that tag.
        layout_create_profile_progress_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction trans = fm.beginTransaction();
                CreateProfileFragment createProfileFragment =
                        (CreateProfileFragment) fm.findFragmentByTag("CreateProfileFragment");
                if (createProfileFragment != null) {
                    trans.replace(R.id.layout_profile_container, createProfileFragment);
                } else {
                    if (createProfileFragment == null) {
                        createProfileFragment = new CreateProfileFragment();
                    }
                    trans.replace(R.id.layout_profile_container, createProfileFragment);
                    trans.addToBackStack("CreateProfileFragment");
                }
                trans.commit();
            }
        });

        // Opens EditProfileFragment with the same reuse-or-push pattern.
        iv_profile_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction trans = fm.beginTransaction();
                EditProfileFragment editProfileFragment =
                        (EditProfileFragment) fm.findFragmentByTag("EditProfileFragment");
                if (editProfileFragment != null) {
                    trans.replace(R.id.layout_profile_container, editProfileFragment);
                } else {
                    if (editProfileFragment == null) {
                        editProfileFragment = new EditProfileFragment();
                    }
                    trans.replace(R.id.layout_profile_container, editProfileFragment);
                    trans.addToBackStack("EditProfileFragment");
                }
                trans.commit();
            }
        });


    }

    /**
     * Runs every time the fragment starts, including when it returns from the back stack, and
     * fills the user fields again from ad whenever ad holds a non-empty email.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (ad != null && ad.getEmail() != null && !ad.getEmail().equals("")) {
            tv_user_title_profile_details.setText(ad.getTitle());
            tv_user_title_profile_details.postInvalidate();
            tv_user_organization_profile_details.setText(ad.getCompany());
            tv_profile_details_user_name.setText(ad.getName());
            tv_profile_details_user_bio.setText(ad.getBio());
            tv_profile_details_user_bio.setMovementMethod(new ScrollingMovementMethod());
        }
        // The blur is drawn only in the locked state set up by buildProfileView(). The drawing
        // cache is copied first so the blur works on its own bitmap. When no cache is available,
        // UtilMedia.applyBlur renders from the main container instead.
        if (isVisible == false && layout_blur.getVisibility() == View.VISIBLE) {
            Log.d("redraw", "Blur-----------------------------------------------------------------------------------------------------------------------");

            BlurTransformation blurView = new BlurTransformation(getActivity());
            // getDrawingCache needs caching enabled on the root. It can still return null, for
            // example before the view has been laid out.
            v.setDrawingCacheEnabled(true);
            Bitmap b = v.getDrawingCache();
            if (b != null) {
                Bitmap bb = Bitmap.createBitmap(b);
                iv_blur_image.setImageBitmap(blurView.transform(bb));
            } else {
                isBlur = UtilMedia.applyBlur(layout_profile_detail_main_container, iv_blur_image, getActivity());
            }
        }

    }
}
