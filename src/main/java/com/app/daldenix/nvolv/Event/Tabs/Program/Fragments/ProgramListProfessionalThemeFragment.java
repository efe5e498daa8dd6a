package com.app.daldenix.nvolv.Event.Tabs.Program.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncResponse;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.EventTrackListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks.ProgramFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventConfigaddPrgImgs;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MultilingualPersonnel;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.sync.SyncMain;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The host activity must implement ProgramFragmentCommunication. Widget fields are bound once,
 * into the cached view, and are reused on every later onCreateView call.
 */
public class ProgramListProfessionalThemeFragment extends Fragment {

    /**
     * The inflated root, kept across onCreateView calls. When it is non-null, it is detached from
     * its old parent and returned again instead of being reinflated, so every widget field below
     * stays bound to the same views.
     */
    View view;
    /**
     * Passed to the host and to AppController as the source screen of a navigation or web link, so
     * the screen that opens next can tell it came from here.
     */
    public static final String TAG = "PROGRAM_PROFESSIONAL_THEME";
    private String[] menuItem = new String[]{"Event", "Settings", "About"};

    private ResideMenuItem itemEvents,itemAbout,itemProfile;
    private ResideMenu resideMenu;
    View iv_menu_tap, iv_msg_tap;
    ImageView iv_menu, iv_envelop;
    ListView lv_program;
    /**
     * Event text entries, each with a key and a display text. onAttach copies four keyed values
     * from it into the string fields below.
     */
    ArrayList<AppConfigTextArray> textArray;
    EventData ed;
    /**
     * All start as empty strings, so a missing text key leaves the matching label blank rather
     * than null.
     */
    String title = "", myPlan = "", featuredSpeakers = "", trackText = "", emptyTrackList = "", trackTitle = "";
    String fullProgram = "", trackListTitle = "", theme = "";
    private int i = 0;
    RelativeLayout layout_main_program_container;
    RelativeLayout layout_my_plan_wfp, layout_event_full_program_wfp, layout_event_info_wfp, layout_event_dates_venue_wfp, layout_event_dates_wfp;
    RelativeLayout layout_event_venue_wfp, layout_tacks_list_with_adbanner, layout_tacks_list;

    LinearLayout layout_featured_personnel, layout_featured_personnel_less;
    TextView tv_event_dates_wfp, tv_event_title_wfp, tv_event_venue_wfp, tv_my_plan_wfp, tv_full_program_wfp, tv_featured_personnel, tv_tracks_wfp, tv_tracks_empty_with_adbanner, tv_tracks_empty;
    ImageView iv_fav_icon_my_plan_wfp, iv_event_loc_wfp, iv_event_cal_wfp, iv_event_banner_overlay_wfp;
    com.android.volley.toolbox.NetworkImageView iv_event_banner_wfp;
    /**
     * Two pull-to-refresh track lists. Only one is made visible, depending on whether bannerArray
     * has entries.
     */
    PullToRefreshListView lv_event_tracks_with_adbanner, lv_event_tracks;

    ArrayList<EventevntConfigTabs> eventTabs;
    ArrayList<EventConfigaddPrgImgs> bannerArray;
    DebugLogs debugLogs;
    EventTrackListViewAdapter adapter;
    /**
     * Tracks of the event, sorted ascending by sort order in onAttach and sorted again before an
     * adapter is built. It is null when the event has no tracks, and then the empty-list text is
     * shown instead.
     */
    List<AppConfigEventsTracks> track_list;
    RelativeLayout layout_event_featured_personnel_full_program,
            layout_my_plan,
            layout_speakers,
            layout_event_full_program,
            layout_professional_theme_top,
            layout_professional_theme_top_with_keynote_personnel,
            layout_professional_theme_top_without_keynote_personnel,
            layout_event_info,
            layout_event_dates_venue,
            layout_event_dates,
            layout_event_venue,
            layout_event_featured_personnel;
    FrameLayout layout_event_banner, layout_event_banner_wfp;
    TextView tv_event_title,
            tv_event_dates,
            tv_event_venue,
            tv_my_plan,
            tv_full_program,
            tv_tracks;
    ImageView iv_fav_icon_my_plan,
            iv_event_banner_overlay,
            iv_event_cal,
            iv_event_loc;
    com.android.volley.toolbox.NetworkImageView iv_event_banner,iv_banner;
    HorizontalScrollView hsv_features_personnel;
    /**
     * Passed unchanged to the track adapter together with the screen width.
     */
    Float screenSize = 0f;
    /**
     * Seconds between images of the bannerArray rotation. It is multiplied by 1000 for
     * postDelayed, so a value of 0 posts with no wait.
     */
    int delay = 0;
    /**
     * Holds keynote personnel only. Its size decides the header: empty gives the no-keynote
     * layout, 1 to 3 the centred short row, and more than 3 the long row.
     */
    List<EventPersonals> eventFeaturedPersonnelList = new ArrayList<>();
    /**
     * One Volley ImageLoader, shared through AppController, for the network images of the header
     * and personnel.
     */
    com.android.volley.toolbox.ImageLoader image_loader = AppController.getInstance().getImageLoader();
    ActivityDetailFragment programDetailFragment = new ActivityDetailFragment();
    /**
     * Activity id passed in the arguments under the key "activity". When it is non-empty,
     * onViewCreated opens that activity at once and then clears the id.
     */
    String activityId = "";
    /**
     * Stays false until the first onResume, so onPause never stores a screenshot of a fragment
     * that was never resumed.
     */
    boolean completeCycle = false;

    /**
     * Id of the ad banner group configured for the program screen. When it is null or empty,
     * AddAdBanner hides iv_banner.
     */
    String adBannerGroupId;
    /**
     * Images of the matched group in display order. AddAdBanner cycles through it by index.
     */
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    /**
     * Seconds each ad banner stays visible, kept as text and parsed by AddAdBanner. The default
     * "3" gives 3000 ms between images. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    String rotationDuration = "3";
    /**
     * The current ad banner rotation. It is kept so it can be removed from the handler before a
     * new one starts and in onDestroyView; otherwise two rotations would take turns on the same
     * ImageView.
     */
    Runnable runnable;
    /**
     * Bound to the looper of the thread that constructs the fragment. Every post and removal of
     * the ad banner rotation goes through this one instance.
     */
    final Handler handler = new Handler();

    /**
     * Host callback for swapping screens, set in onAttach. Every tap handler below depends on it
     * being non-null.
     */
    ProgramFragmentCommunication mListener;

    /**
     * Gathers every value the screen needs before any view exists, because onCreateView reads
     * these fields. getArguments() is used directly, so the fragment must be created with an
     * arguments bundle.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails when the host does not implement ProgramFragmentCommunication. The
            // exception is rethrown so the problem shows up at attach time rather than on the
            // first tap.
            mListener = (ProgramFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }

        activityId = getArguments().getString("activity");

        // Looked up by the current event id from AppController. ed stays null when no data is
        // loaded, and each later read in this method checks for that.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null) {
            // The guard checks ed, but the list is read through the no-argument getEventData()
            // call of the data manager.
            textArray = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts();
        }

        // Only the first multilingual entry is used, both for the test and for the title.
        if (ed != null && ed.getMultiLingual() != null && ed.getMultiLingual().get(0).getTitle() != null && !ed.getMultiLingual().get(0).getTitle().equals("")) {
            title = ed.getMultiLingual().get(0).getTitle().toString();
        }

        if (ed != null && ed.getTracks() != null && ed.getTracks().size() > 0) {
            track_list = ed.getTracks();
        }

        // eventTrackSort needs an ArrayList. Any exception here, including a failed cast, is
        // ignored and leaves the tracks in their stored order.
        if (track_list != null && !track_list.isEmpty()) {
            try {
                track_list = eventTrackSort((ArrayList<AppConfigEventsTracks>) track_list);
            } catch (Exception e) {
            }
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }

        // The list is a field and outlives a re-attach, so it is emptied first. Without this,
        // keynote personnel would be added a second time.
        if (eventFeaturedPersonnelList != null && eventFeaturedPersonnelList.size() > 0) {
            eventFeaturedPersonnelList.clear();
        }
        if (ed != null && ed.getPersonnels() != null && ed.getPersonnels().size() > 0) {
            for (EventPersonals ep : ed.getPersonnels()) {
                // Only personnel flagged as keynote are featured. For example, 5 personnel of whom
                // 2 are keynotes give a list of 2, which selects the centred short row.
                if (ep.isKeynote()) {
                    eventFeaturedPersonnelList.add(ep);
                }
            }
        }

        // Keys are matched exactly and case-sensitively. A later entry with the same key
        // overwrites an earlier one.
        if (textArray != null && textArray.size() > 0) {
            for (AppConfigTextArray acta : textArray) {
                if (acta.getKey().equals("FULL_PROGRAM_BUTTON")) {
                    fullProgram = acta.getText().toString();
                } else if (acta.getKey().equals("MY_SCHEDULES_BUTTON")) {
                    myPlan = acta.getText().toString();
                } else if (acta.getKey().equals("TRACK_LIST_EMPTY")) {
                    emptyTrackList = acta.getText().toString();
                } else if (acta.getKey().equals("TRACKS_LIST_TITLE")) {
                    trackTitle = acta.getText().toString();
                }
            }
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0) {
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        }

        if (eventTabs != null && eventTabs.size() > 0) {
            for (EventevntConfigTabs tab : eventTabs) {
                if (tab.getTab().equals("PROGRAM")) {
                    break;
                }
            }
        }
        // Starts with a fresh empty list, so AddAdBanner has a non-null list even when no group
        // matches. The id must be read before the images, because setAdBannerGroupImages matches
        // groups against adBannerGroupId.
        adBannerGroupURLS = new ArrayList<>();
        setAdBannerGroupId();
        setAdBannerGroupImages();
    }

    /**
     * Runs after onCreateView. If a deep-link activity id was supplied, the host is asked at once
     * to show the activities screen for it. The id is then cleared so that a later view recreation
     * does not repeat the jump.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activityId != null && !activityId.equals("")) {
            mListener.programReplaceFragment("ACTIVITIES", activityId, true);
            activityId = "";
        }
    }

    /**
     * Inflates and binds the layout only on the first call; later calls reuse the cached view.
     * Everything after the inflate block, from the message icon visibility onward, runs on every
     * call, so labels, click listeners and the banner rotation are set up again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.program_professional_theme, container, false);

            layout_main_program_container = (RelativeLayout) view.findViewById(R.id.layout_main_program_container);

            layout_professional_theme_top = (RelativeLayout) view.findViewById(R.id.layout_professional_theme_top);

            // The keynote test chooses which header widgets get bound: the keynote set or the _wfp
            // set. Only the chosen set is non-null afterwards, and the filling code further down
            // uses the same test to pick the same set.
            if (eventFeaturedPersonnelList != null && eventFeaturedPersonnelList.size() > 0) {
                layout_professional_theme_top_with_keynote_personnel = (RelativeLayout) view.findViewById(R.id.layout_professional_theme_top_with_keynote_personnel);

                layout_event_info = (RelativeLayout) view.findViewById(R.id.layout_event_info);
                layout_event_banner = (FrameLayout) view.findViewById(R.id.layout_event_banner);

                iv_event_banner = (com.android.volley.toolbox.NetworkImageView) view.findViewById(R.id.iv_event_banner);
                iv_event_banner_overlay = (ImageView) view.findViewById(R.id.iv_event_banner_overlay);
                tv_event_title = (TextView) view.findViewById(R.id.tv_event_title);
                layout_event_dates_venue = (RelativeLayout) view.findViewById(R.id.layout_event_dates_venue);
                layout_event_dates = (RelativeLayout) view.findViewById(R.id.layout_event_dates);
                iv_event_cal = (ImageView) view.findViewById(R.id.iv_event_cal);
                tv_event_dates = (TextView) view.findViewById(R.id.tv_event_dates);
                layout_event_venue = (RelativeLayout) view.findViewById(R.id.layout_event_venue);
                iv_event_loc = (ImageView) view.findViewById(R.id.iv_event_loc);
                tv_event_venue = (TextView) view.findViewById(R.id.tv_event_venue);
                layout_my_plan = (RelativeLayout) view.findViewById(R.id.layout_my_plan);
                iv_fav_icon_my_plan = (ImageView) view.findViewById(R.id.iv_fav_icon_my_plan);
                tv_my_plan = (TextView) view.findViewById(R.id.tv_my_plan);
                layout_event_featured_personnel_full_program = (RelativeLayout) view.findViewById(R.id.layout_event_featured_personnel_full_program);
                layout_event_featured_personnel = (RelativeLayout) view.findViewById(R.id.layout_event_featured_personnel);
                tv_featured_personnel = (TextView) view.findViewById(R.id.tv_featured_personnel);
                layout_speakers = (RelativeLayout) view.findViewById(R.id.layout_speakers);
                hsv_features_personnel = (HorizontalScrollView) view.findViewById(R.id.hsv_features_personnel);

                layout_featured_personnel = (LinearLayout) view.findViewById(R.id.layout_featured_personnel);
                layout_featured_personnel_less = (LinearLayout) view.findViewById(R.id.layout_featured_personnel_less);
                layout_event_full_program = (RelativeLayout) view.findViewById(R.id.layout_event_full_program);
                tv_full_program = (TextView) view.findViewById(R.id.tv_full_program);

                tv_tracks = (TextView) view.findViewById(R.id.tv_tracks);
                // Sets the speakers heading from the SPEAKERS_LIST_TITLE text. It writes
                // tv_featured_personnel, which only this branch binds.
                eventTexts();
            } else {
                layout_professional_theme_top_without_keynote_personnel = (RelativeLayout) view.findViewById(R.id.layout_professional_theme_top_without_keynote_personnel);

                layout_event_info_wfp = (RelativeLayout) view.findViewById(R.id.layout_event_info_wfp);
                layout_event_banner_wfp = (FrameLayout) view.findViewById(R.id.layout_event_banner_wfp);

                iv_event_banner_wfp = (com.android.volley.toolbox.NetworkImageView) view.findViewById(R.id.iv_event_banner_wfp);
                iv_event_banner_overlay_wfp = (ImageView) view.findViewById(R.id.iv_event_banner_overlay_wfp);
                tv_event_title_wfp = (TextView) view.findViewById(R.id.tv_event_title_wfp);
                layout_event_dates_venue_wfp = (RelativeLayout) view.findViewById(R.id.layout_event_dates_venue_wfp);
                layout_event_dates_wfp = (RelativeLayout) view.findViewById(R.id.layout_event_dates_wfp);
                iv_event_cal_wfp = (ImageView) view.findViewById(R.id.iv_event_cal_wfp);
                tv_event_dates_wfp = (TextView) view.findViewById(R.id.tv_event_dates_wfp);
                layout_event_venue_wfp = (RelativeLayout) view.findViewById(R.id.layout_event_venue_wfp);
                iv_event_loc_wfp = (ImageView) view.findViewById(R.id.iv_event_loc_wfp);
                tv_event_venue_wfp = (TextView) view.findViewById(R.id.tv_event_venue_wfp);
                layout_my_plan_wfp = (RelativeLayout) view.findViewById(R.id.layout_my_plan_wfp);
                iv_fav_icon_my_plan_wfp = (ImageView) view.findViewById(R.id.iv_fav_icon_my_plan_wfp);
                tv_my_plan_wfp = (TextView) view.findViewById(R.id.tv_my_plan_wfp);
                layout_event_full_program_wfp = (RelativeLayout) view.findViewById(R.id.layout_event_full_program_wfp);
                tv_full_program_wfp = (TextView) view.findViewById(R.id.tv_full_program_wfp);

                tv_tracks_wfp = (TextView) view.findViewById(R.id.tv_tracks_wfp);
            }

            iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
            iv_envelop = (ImageView) view.findViewById(R.id.iv_envelop);

            iv_menu_tap = view.findViewById(R.id.iv_menu_tap);
            iv_msg_tap = view.findViewById(R.id.iv_msg_tap);

            layout_tacks_list_with_adbanner = (RelativeLayout) view.findViewById(R.id.layout_tacks_list_with_adbanner);
            lv_event_tracks_with_adbanner = (PullToRefreshListView) view.findViewById(R.id.lv_event_tracks_with_adbanner);
            tv_tracks_empty_with_adbanner = (TextView) view.findViewById(R.id.tv_tracks_empty_with_adbanner);

            layout_tacks_list = (RelativeLayout) view.findViewById(R.id.layout_tacks_list);
            lv_event_tracks = (PullToRefreshListView) view.findViewById(R.id.lv_event_tracks);
            tv_tracks_empty = (TextView) view.findViewById(R.id.tv_tracks_empty);

            iv_banner = (com.android.volley.toolbox.NetworkImageView) view.findViewById(R.id.iv_banner);

            // Needs iv_menu_tap, so it must follow the findViewById calls above.
            setUpMenu();

            GlobalAnalytics.init(getActivity());
            // Records a system-generated view of PROGRAM_MAIN each time the layout is built for
            // the first time.
            ProgramAnalytics analytics = new ProgramAnalytics();
            analytics.setGenerator("SYSTEM");
            analytics.setAction("SHOW_SCREEN");
            analytics.setScreenName("PROGRAM_MAIN");
            analytics.setEventId(AppController.getEventId());
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

            // Sorts the list in place by sort order. The return value is not needed because the
            // same list object is reordered.
            PersonnelSortOrder(eventFeaturedPersonnelList);

            //Adding FeaturedPersonnel
            LayoutInflater mInfalter = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // More than three keynotes go into layout_featured_personnel, and three or fewer into
            // the centred layout_featured_personnel_less. With zero, neither container is touched,
            // and those fields are unbound in that case anyway.
            if (eventFeaturedPersonnelList.size() > 3) {
                Log.d("Featured Personnel", " > 3");
                layout_featured_personnel.setVisibility(View.VISIBLE);
                layout_featured_personnel_less.setVisibility(View.GONE);
                for (int i = 0; i < eventFeaturedPersonnelList.size(); i++) {
                    EventPersonals ep = eventFeaturedPersonnelList.get(i);

                    // A new cell is inflated for each person and appended to the row at the end of
                    // the loop, so the cells follow the sort order.
                    RelativeLayout r1 = (RelativeLayout) mInfalter.inflate(R.layout.event_featured_personnel_professional_theme, null);
                    RelativeLayout r2 = (RelativeLayout) r1.findViewById(R.id.layout_event_personnel_main_container);

                    com.android.volley.toolbox.NetworkImageView niv = (com.android.volley.toolbox.NetworkImageView) r2.findViewById(R.id.iv_event_featured_personnel_image);
                    ImageView iv_placeholder = (ImageView) r2.findViewById(R.id.iv_event_featured_personnel_image_placeholder);
                    TextView tv_name = (TextView) r2.findViewById(R.id.tv_event_featured_personnel_name);

                    // With a non-empty large picture URL, the network image is shown and the
                    // placeholder hidden; otherwise the placeholder is shown.
                    if (ep.getPicture() != null && ep.getPicture().getUrlLarge() != null && !ep.getPicture().getUrlLarge().equals("")) {
                        niv.setVisibility(View.VISIBLE);
                        iv_placeholder.setVisibility(View.GONE);
                        // Uri.encode escapes every character except letters, digits, its own
                        // unreserved set and the listed ones. Separators such as / : ? & =
                        // therefore survive, and % is kept, so already-escaped sequences are not
                        // escaped again, while a space becomes %20.
                        String image_url = Uri.encode(ep.getPicture().getUrlLarge().trim(), "@#&=*+-_.,:!?()/~'%");
                        niv.setImageUrl(image_url, image_loader);
                    } else {
                        niv.setVisibility(View.GONE);
                        iv_placeholder.setVisibility(View.VISIBLE);
                    }
                    // The first multilingual title is used as the name.
                    tv_name.setText(ep.getMultiLingual().get(0).getTitle());
                    tv_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
                    tv_name.setGravity(Gravity.CENTER_HORIZONTAL);

                    layout_featured_personnel.addView(r1);
                }
            } else if (eventFeaturedPersonnelList.size() > 0 && eventFeaturedPersonnelList.size() <= 3) {
                layout_featured_personnel.setGravity(Gravity.CENTER);
                Log.d("Featured Personnel", " < = 3");
                layout_featured_personnel.setVisibility(View.GONE);
                layout_featured_personnel_less.setVisibility(View.VISIBLE);
                for (int i = 0; i < eventFeaturedPersonnelList.size(); i++) {
                    EventPersonals ep = eventFeaturedPersonnelList.get(i);

                    RelativeLayout r1 = (RelativeLayout) mInfalter.inflate(R.layout.event_featured_personnel_professional_theme, null);
                    RelativeLayout r2 = (RelativeLayout) r1.findViewById(R.id.layout_event_personnel_main_container);

                    com.android.volley.toolbox.NetworkImageView niv = (com.android.volley.toolbox.NetworkImageView) r2.findViewById(R.id.iv_event_featured_personnel_image);
                    ImageView iv_placeholder = (ImageView) r2.findViewById(R.id.iv_event_featured_personnel_image_placeholder);

                    TextView tv_name = (TextView) r2.findViewById(R.id.tv_event_featured_personnel_name);

                    // Same picture rule as the long row: a non-empty large URL shows the network
                    // image, otherwise the placeholder.
                    if (ep.getPicture() != null && ep.getPicture().getUrlLarge() != null && !ep.getPicture().getUrlLarge().equals("")) {
                        niv.setVisibility(View.VISIBLE);
                        iv_placeholder.setVisibility(View.GONE);
                        String image_url = Uri.encode(ep.getPicture().getUrlLarge().trim(), "@#&=*+-_.,:!?()/~'%");
                        niv.setImageUrl(image_url, image_loader);
                    } else {
                        niv.setVisibility(View.GONE);
                        iv_placeholder.setVisibility(View.VISIBLE);
                    }

                    tv_name.setText(ep.getMultiLingual().get(0).getTitle());
                    tv_name.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));

                    layout_featured_personnel_less.addView(r1);
                }
            }
        } else {
            // On reuse, the cached view may still be attached to the container it was last
            // returned into. It is removed from that parent so it can be attached again, since a
            // view can have only one parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }

        // The message icon and its tap area are hidden for three particular app names, matched on
        // app_name exactly or on app_name_small ignoring case. Every other build shows them.
        if (getResources().getString(R.string.app_name).equals("ARNOVA") || getResources().getString(R.string.app_name_small).equalsIgnoreCase("PERISCOPE") || getResources().getString(R.string.app_name_small).equalsIgnoreCase("SJZ Fest")) {
            iv_envelop.setVisibility(View.GONE);
            iv_msg_tap.setVisibility(View.GONE);
        } else {
            iv_envelop.setVisibility(View.VISIBLE);
            iv_msg_tap.setVisibility(View.VISIBLE);
        }

        // Cancels any rotation still posted from an earlier call before AddAdBanner posts a new
        // one.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        AddAdBanner();

        // Uses the same keynote test as the binding block, so every widget touched here was bound
        // above.
        if (eventFeaturedPersonnelList != null && eventFeaturedPersonnelList.size() > 0) {
            layout_professional_theme_top_with_keynote_personnel.setVisibility(View.VISIBLE);
            tv_event_title.setText(title);
            tv_event_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_full_program.setText(fullProgram);
            tv_full_program.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_my_plan.setText(myPlan);
            tv_my_plan.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_event_dates.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_event_venue.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_tracks.setText(trackTitle);
            tv_tracks.setTypeface(TextFont.helveticaRegularFont(getActivity()));

            // The keynote header loads the banner from getUrl(), while the no-keynote header uses
            // getUrlLarge().
            String url = ed.getBanner().getUrl();
            iv_event_banner.setImageUrl(url, image_loader);

            // A black background with alpha 60 of 255, about 24 percent, is drawn over the banner
            // image and darkens it.
            iv_event_banner_overlay.setBackgroundColor(Color.parseColor("#000000"));
            iv_event_banner_overlay.getBackground().setAlpha(60);

            // date() builds the range text from the first and last event dates; its formats are
            // described there.
            tv_event_dates.setText(date());

            // The venue appears as "name, city".
            tv_event_venue.setText(ed.getVenue().getName() + ", " + ed.getVenue().getCity());

            // My Plan logs a user tap with object MY_SCHEDULE, then opens the activities screen
            // with an empty id and "My Plan" as the selected track.
            layout_my_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalAnalytics.init(getActivity());
                    ProgramAnalytics analytics = new ProgramAnalytics();
                    analytics.setGenerator("USER");
                    analytics.setAction("TAP_IN_APP");
                    analytics.setScreenSection("PROGRAM");
                    analytics.setObject("MY_SCHEDULE");
                    analytics.setEventId(AppController.getEventId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                    // The selected track string is kept in AppController for the activities
                    // screen; no track id is passed with this tap.
                    AppController.setSelected_track("My Plan");
                    mListener.programReplaceFragment("ACTIVITIES", "", false);
                }
            });


            // Full Program logs a FULL_PROGRAM tap and opens the activities screen with "Full
            // Program" as the selected track.
            layout_event_full_program.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalAnalytics.init(getActivity());
                    ProgramAnalytics analytics = new ProgramAnalytics();
                    analytics.setGenerator("USER");
                    analytics.setAction("TAP_IN_APP");
                    analytics.setScreenSection("PROGRAM");
                    analytics.setObject("FULL_PROGRAM");
                    analytics.setEventId(AppController.getEventId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                    AppController.setSelected_track("Full Program");
                    mListener.programReplaceFragment("ACTIVITIES", "", false);
                }
            });
        } else {
            // No keynote personnel: only the _wfp widgets are bound, so this branch fills the
            // header without the speakers row.
            layout_professional_theme_top_without_keynote_personnel.setVisibility(View.VISIBLE);
            tv_event_title_wfp.setText(title);
            tv_event_title_wfp.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_full_program_wfp.setText(fullProgram);
            tv_full_program_wfp.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_my_plan_wfp.setText(myPlan);
            tv_my_plan_wfp.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_event_dates_wfp.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_event_venue_wfp.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_tracks_wfp.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            // This heading is the fixed text "Tracks", not the TRACKS_LIST_TITLE text that the
            // keynote header uses.
            tv_tracks_wfp.setText("Tracks");

            String url = ed.getBanner().getUrlLarge();
            iv_event_banner_wfp.setImageUrl(url, image_loader);

            iv_event_banner_overlay_wfp.setBackgroundColor(Color.parseColor("#000000"));
            iv_event_banner_overlay_wfp.getBackground().setAlpha(60);

            tv_event_dates_wfp.setText(date());
            tv_event_venue_wfp.setText(ed.getVenue().getName() + ", " + ed.getVenue().getCity());

            layout_my_plan_wfp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalAnalytics.init(getActivity());
                    ProgramAnalytics analytics = new ProgramAnalytics();
                    analytics.setGenerator("USER");
                    analytics.setAction("TAP_IN_APP");
                    analytics.setScreenSection("PROGRAM");
                    analytics.setObject("MY_SCHEDULE");
                    analytics.setEventId(AppController.getEventId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                    AppController.setSelected_track("My Plan");
                    // Unlike the My Plan button of the keynote header, this one also records this
                    // fragment as the navigation source.
                    AppController.setNavigateToActivityListScreen(TAG);
                    mListener.programReplaceFragment("ACTIVITIES", "", false);
                }
            });

            layout_event_full_program_wfp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalAnalytics.init(getActivity());
                    ProgramAnalytics analytics = new ProgramAnalytics();
                    analytics.setGenerator("USER");
                    analytics.setAction("TAP_IN_APP");
                    analytics.setScreenSection("PROGRAM");
                    analytics.setObject("FULL_PROGRAM");
                    analytics.setEventId(AppController.getEventId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                    AppController.setSelected_track("Full Program");
                    mListener.programReplaceFragment("ACTIVITIES", "", false);
                }
            });
        }

        // With bannerArray entries, the track list inside the ad-banner layout is used; otherwise
        // the plain track layout is used. Each then shows either the list or the empty-track text.
        if (bannerArray != null && bannerArray.size() > 0) {
            layout_tacks_list_with_adbanner.setVisibility(View.VISIBLE);
            layout_tacks_list.setVisibility(View.GONE);
            if(track_list != null && track_list.size() >0){
                lv_event_tracks_with_adbanner.setVisibility(View.VISIBLE);
                tv_tracks_empty_with_adbanner.setVisibility(View.GONE);
                // Sorted again in place; when onAttach has already sorted the list, the order does
                // not change.
                track_list = TracksSortOrder(track_list);
                adapter = new EventTrackListViewAdapter(getActivity(), track_list, theme, getScreenWidth(), null, screenSize);
                // Only a pull from the top of the list triggers a refresh.
                lv_event_tracks_with_adbanner.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                lv_event_tracks_with_adbanner.setAdapter(adapter);
            }else{
                lv_event_tracks_with_adbanner.setVisibility(View.GONE);
                tv_tracks_empty_with_adbanner.setVisibility(View.VISIBLE);
                tv_tracks_empty_with_adbanner.setText(emptyTrackList);
            }

            lv_event_tracks_with_adbanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 1 maps to track_list index 0, so the code treats position 0 as a
                    // row that is not a track. Unlike the plain list, this tap logs no analytics.
                    AppConfigEventsTracks track = track_list.get(position - 1);

                    AppController.setSelected_track(track.getMultiLingual().get(0).getTitle());

                    AppController.setNavigateToActivityListScreen(TAG);
                    mListener.programReplaceFragment("ACTIVITIES", track.getId(), false);
                }
            });

            lv_event_tracks_with_adbanner.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // This label is shown while the sync runs.
                    refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");

                    // The listener is set before startSync is called, so it is in place when the
                    // sync result comes back.
                    DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                        @Override
                        public void syncCompleted(SyncMain syncMain) {
                            // The debug log records an empty exception and the returned sync data,
                            // and is saved under the app name.
                            if (debugLogs != null) {
                                SyncResponse syncResponse = new SyncResponse();
                                syncResponse.setException("");
                                syncResponse.setSyncMain(syncMain);
                                debugLogs.setSyncResponse(syncResponse);
                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                            }
                            // All view work is posted to the UI thread, because the sync callback
                            // may arrive on another thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lv_event_tracks_with_adbanner.onRefreshComplete();
                                    // If the synced theme id differs from the theme AppController
                                    // holds, the host activity is finished and restarted from its
                                    // own intent with no animation, so the new theme's layout is
                                    // built. The steps below still run on this fragment.
                                    String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getThemeId();
                                    if (!theme.equals(AppController.getEventTheme())){
                                        Intent intent = getActivity().getIntent();
                                        getActivity().finish();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(0, 0);
                                    }
                                    // The adapter keeps the track_list object it was built with,
                                    // so this redraws the rows from that list.
                                    adapter.notifyDataSetChanged();
                                    if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
                                        ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                                    }
                                    // Marks the My Plan activities of the fresh data as favourites
                                    // and sets their alarms.
                                    AddPreMyPlan(ed);

                                    eventTexts();

                                    // The old rotation is removed before
                                    // setAdBannerGroupIdAfterSync starts one from the synced
                                    // configuration.
                                    if (handler != null && runnable != null) {
                                        handler.removeCallbacks(runnable);
                                    }
                                    setAdBannerGroupIdAfterSync();
                                }
                            });
                        }

                        @Override
                        public void syncError(String error) {
                            if (debugLogs != null) {
                                SyncResponse syncResponse = new SyncResponse();
                                syncResponse.setException(error);
                                // The debug log records the error text together with an empty
                                // SyncMain.
                                syncResponse.setSyncMain(new SyncMain());
                                debugLogs.setSyncResponse(syncResponse);
                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                            }
                            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                // The debug log files are then sent to the server under the id of
                                // the loaded event.
                                UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
                            }
                            Log.d("Error", error);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lv_event_tracks_with_adbanner.onRefreshComplete();
                                }
                            });
                        }
                    });

                    debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                    DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
                }
            });

            // This handler and runnable are locals that shadow the fields of the same names, so
            // removeCallbacks on the fields, in onCreateView, the refresh and onDestroyView, does
            // not cancel this rotation.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                int i = 0;

                @Override
                public void run() {
                    // The index wraps after the last image: with 3 images the order is 0, 1, 2, 0,
                    // and so on.
                    String urlBanner = bannerArray.get(i).getUrlLarge().toString();

                    iv_banner.setImageUrl(urlBanner, image_loader);
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppController.setAdBannerIndex(i);
                        }
                    });
                    i++;
                    if (i > bannerArray.size() - 1) {
                        i = 0;
                    }
                    handler.postDelayed(this, delay * 1000);
                }
            };
            handler.postDelayed(runnable, delay * 1000);
        } else {
            // Plain track layout: the same list-or-empty-text choice as above, without the
            // ad-banner container.
            layout_tacks_list.setVisibility(View.VISIBLE);
            layout_tacks_list_with_adbanner.setVisibility(View.GONE);
            if(track_list != null && track_list.size() >0){
                lv_event_tracks.setVisibility(View.VISIBLE);
                tv_tracks_empty.setVisibility(View.GONE);
                track_list = TracksSortOrder(track_list);
                adapter = new EventTrackListViewAdapter(getActivity(), track_list, theme, getScreenWidth(), null, screenSize);
                lv_event_tracks.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                lv_event_tracks.setAdapter(adapter);
            }else{
                lv_event_tracks.setVisibility(View.GONE);
                tv_tracks_empty.setVisibility(View.VISIBLE);
                tv_tracks_empty.setText(emptyTrackList);
            }

            // Same position-minus-one mapping as the ad-banner list. Here the tap also logs a
            // TRACK analytics record with the track id and name before navigating.
            lv_event_tracks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppConfigEventsTracks track = track_list.get(position - 1);
                    ProgramAnalytics analytics = new ProgramAnalytics();
                    analytics.setGenerator("USER");
                    analytics.setAction("TAP_IN_APP");
                    analytics.setScreenSection("PROGRAM");
                    analytics.setObject("TRACK");
                    analytics.setEventId(AppController.getEventId());
                    analytics.setTrackId(track.getId());
                    analytics.setTrackName(track.getMultiLingual().get(0).getTitle());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                    AppController.setSelected_track(track.getMultiLingual().get(0).getTitle());

                    AppController.setNavigateToActivityListScreen(TAG);
                    mListener.programReplaceFragment("ACTIVITIES", track.getId(), false);
                }
            });

            lv_event_tracks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");

                    DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                        @Override
                        public void syncCompleted(SyncMain syncMain) {
                            // The fragment may be detached by the time the sync ends;
                            // getActivity() is then null and the callback stops. The activity is
                            // held in a final local so the posted runnable uses that same
                            // instance.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            if (debugLogs != null) {
                                SyncResponse syncResponse = new SyncResponse();
                                syncResponse.setException("");
                                syncResponse.setSyncMain(syncMain);
                                debugLogs.setSyncResponse(syncResponse);
                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lv_event_tracks.onRefreshComplete();
                                    // Same theme check as in the ad-banner list: a changed theme
                                    // restarts the host activity without animation. This variant
                                    // then only redraws the adapter.
                                    String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getThemeId();
                                    if (!theme.equals(AppController.getEventTheme())){
                                        Intent intent = activity.getIntent();
                                        activity.finish();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(0, 0);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void syncError(String error) {
                            // Same detached check for the error path, before any resources or the
                            // activity are used.
                            if (getActivity() == null) {
                                return;
                            }
                            if (debugLogs != null) {
                                SyncResponse syncResponse = new SyncResponse();
                                syncResponse.setException(error);
                                syncResponse.setSyncMain(new SyncMain());
                                debugLogs.setSyncResponse(syncResponse);
                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                            }
                            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
                            }
                            Log.d("Error", error);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lv_event_tracks.onRefreshComplete();
                                }
                            });
                        }
                    });

                    // Prepares the debug log record that the sync callbacks fill with the response
                    // and save.
                    debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);

                    DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
                }
            });
        }
        return view;
    }

    /**
     * Sorts the given list in place, ascending by sort order, and returns the same list. The
     * comparator returns a minus b: sort orders 5 and 2 give 3, so the track with 2 comes first.
     * Equal orders keep their relative order, because Collections.sort is stable.
     */
    public ArrayList<AppConfigEventsTracks> eventTrackSort(ArrayList<AppConfigEventsTracks> eventsTrackses) {
        if (!eventsTrackses.isEmpty()) {
            Collections.sort(eventsTrackses, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks a1, AppConfigEventsTracks a2) {
                    int firstSortOrder = a1.getSortOrder();
                    int secondSortOrder = a2.getSortOrder();
                    return (firstSortOrder - secondSortOrder);
                }
            });
        }
        return eventsTrackses;
    }

    /**
     * Looks for the SPEAKERS_LIST_TITLE text, ignoring case, and writes it into the featured
     * personnel heading. Entries with a null text are skipped, and with no match the heading keeps
     * the text from the layout. tv_featured_personnel must be bound, which only the keynote header
     * does.
     */
    private void eventTexts() {
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null) {
            List<AppConfigTextArray> texts = ed.getEventConfiguration().getTexts().getTexts();
            if (texts != null) {
                for (AppConfigTextArray eventTexts : texts) {
                    if (eventTexts != null && eventTexts != null && eventTexts.getText() != null) {
                        if (eventTexts.getKey().equalsIgnoreCase("SPEAKERS_LIST_TITLE")) {
                            tv_featured_personnel.setText(eventTexts.getText());
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the ad banner rotation for adBannerGroupId, or hides iv_banner when no group is
     * configured. The caller must first remove any earlier runnable from the handler, because this
     * replaces the runnable field without cancelling what is already posted.
     */
    private void AddAdBanner() {
        final com.android.volley.toolbox.ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();
        // The duration is read once per call. A later change to rotationDuration takes effect only
        // when AddAdBanner runs again.
        final int delay = Integer.parseInt(rotationDuration);
        if (adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("")) {
            runnable = new Runnable() {
                // The index belongs to this runnable, so each new rotation starts again from image
                // 0.
                int i = 0;

                @Override
                public void run() {
                    try {
                        String href = "";
                        // The link defaults to empty. An image without a link is still shown, but
                        // a tap on it only records its index.
                        if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
                            href = adBannerGroupURLS.get(i).getHref();
                        }

                        String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
                        iv_banner.setImageUrl(urlBanner, banner_image_loader);
                        final String finalHref = href;
                        // Captured before i advances, so the click handler and the impression both
                        // refer to the image on screen. With 3 images, the run that shows index 2
                        // sets i back to 0 but still reports 2.
                        final int shownIndex = i;
                        iv_banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppController.setAdBannerIndex(shownIndex);
                                // Only a non-empty link logs a tap and opens the web link screen
                                // through the host, with this fragment as the source.
                                if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
                                    AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "PROGRAM", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, adBannerGroupURLS.get(shownIndex).getName() + "");
                                    mListener.programReplaceFragmentWithWeblink(TAG, AppController.getEventId(), finalHref);
                                }
                            }
                        });
                        i++;
                        if (i > adBannerGroupURLS.size() - 1) {
                            i = 0;
                        }
                        // An impression is logged each time an image is shown.
                        AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "PROGRAM", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, adBannerGroupURLS.get(shownIndex).getName() + "");
                        // The runnable re-posts itself, so the chain ends only when it is removed
                        // from the handler or when an exception skips this step.
                        handler.postDelayed(this, delay * 1000);
                    } catch (Exception e) {
                        Log.e("AdBannerException", e.getMessage());
                    }
                }
            };
            // The first image appears only after one full delay, so with the default duration
            // iv_banner gets its first image after 3 seconds.
            handler.postDelayed(runnable, delay * 1000);
        } else {
            iv_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the chain from screen configuration to PROGRAM to ad banner group, and stores the
     * group id. It returns true only when every step is non-null. On false, adBannerGroupId keeps
     * its previous value.
     */
    private boolean setAdBannerGroupId() {
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration().getPROGRAM() != null && ed.getEventConfiguration().getScreensConfiguration().getPROGRAM().getAdBannerGroup() != null && ed.getEventConfiguration().getScreensConfiguration().getPROGRAM().getAdBannerGroup().getId() != null) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getPROGRAM().getAdBannerGroup().getId();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the defaults when no event data was loaded (ed is null). Group
     * ids are matched ignoring case. The first matching group with at least one image wins. A
     * matching group whose image list is null or empty is skipped, and the search goes on. When
     * nothing matches, the URL list and the rotation duration stay unchanged.
     */
    private void setAdBannerGroupImages() {
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;
        if (adBannerGroups != null && !adBannerGroups.isEmpty()) {
            for (int i = 0; i < adBannerGroups.size(); i++) {
                // equalsIgnoreCase returns false for a null argument, so when no group id is set,
                // no group matches.
                if (adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null && adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)) {
                    if (adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()) {
                        adBannerGroupURLS = adBannerGroups.get(i).getImages();
                        // An empty or missing duration leaves the previous rotationDuration in
                        // place.
                        if(adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("")) {
                            rotationDuration = adBannerGroups.get(i).getRotationDuration();
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * After a sync, re-reads the group id, its images and its duration and starts a new rotation,
     * or hides the banner when no group is configured. The caller must already have removed the
     * old runnable.
     */
    private void setAdBannerGroupIdAfterSync() {
        if (setAdBannerGroupId()) {
            iv_banner.setVisibility(View.VISIBLE);
            setAdBannerGroupImages();
            AddAdBanner();
        } else {
            iv_banner.setVisibility(View.GONE);
        }
    }

    /**
     * For each My Plan entry with a non-empty activity id, every activity whose id matches it,
     * ignoring case, is marked as a favourite, registered with the data manager, added to
     * AppController's favourites if no entry with that exact id is there yet, and given an alarm.
     * For example, a plan entry A1 that matches activity A1 adds A1 to the favourites once, even
     * across repeated syncs. The duplicate check covers only that in-memory list; addtoFavActivity
     * and AddAlarm run on every match.
     */
    private void AddPreMyPlan(EventData eventData) {
        if (eventData != null && eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()) {
            for (MyPlanActivities activity : eventData.getMyPlan()) {
                if (activity != null && activity.getActivityId() != null && !activity.getActivityId().equalsIgnoreCase("")) {
                    if (eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
                        for (EventDataActivities eventDataActivity : eventData.getActivities()) {
                            if (eventDataActivity != null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())) {
                                eventDataActivity.setFavourite(true);
                                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity.getActivityId());
                                boolean isFavActivity = false;
                                for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                    if (eventActivities.getId().equals(activity.getActivityId())) {
                                        isFavActivity = true;
                                        break;
                                    }
                                }
                                if (!isFavActivity) {
                                    AppController.fav_activities.add(eventDataActivity);
                                }
                                UtilActivityAlarms.AddAlarm(eventDataActivity, getActivity());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a copy of the program container's drawing cache. When no cache is available, for
     * instance before layout, it returns a blank ARGB_8888 bitmap the size of the screen. The
     * drawing cache is left enabled afterwards.
     */
    public Bitmap screenShot() {
        layout_main_program_container.setDrawingCacheEnabled(true);
        Bitmap b = layout_main_program_container.getDrawingCache();
        Bitmap bitmap;
        if (b != null) {
            bitmap = Bitmap.createBitmap(b);
        } else {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(getScreenWidthAndHeight().widthPixels, getScreenWidthAndHeight().heightPixels, conf); // this creates a MUTABLE bitmap
        }
        return bitmap;
    }

    /**
     * Marks that the fragment has been resumed at least once, which allows onPause to take a
     * screenshot.
     */
    @Override
    public void onResume() {
        super.onResume();
        completeCycle = true;
    }

    /**
     * Each pause after the first resume stores a screenshot of the program container in
     * AppController.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (completeCycle) {
            AppController.setViewImage(screenShot());
        }
    }

    /**
     * Stops the ad banner rotation held in the runnable field, so it no longer posts images to the
     * banner view after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds the side menu and attaches it to the host activity, scaling the content to 0.6 while
     * it is open. Swipes are disabled in both directions, so only a tap on iv_menu_tap opens it.
     * It must run after iv_menu_tap is bound.
     */
    private void setUpMenu() {

        // attach to current activity;
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);

        // disable swipe gesture
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        // Three items, all added on the left side in this order: Events, Profile, About.
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {

            // Events logs the menu tap and finishes the host activity.
            @Override
            public void onClick(View arg0) {
                GlobalAnalytics.eventMenu(getActivity());
                getActivity().finish();
            }
        });


        itemProfile.setOnClickListener(new View.OnClickListener() {

            // Profile opens the profile screen and leaves the host activity running.
            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
            }
        });

        itemAbout.setOnClickListener(new View.OnClickListener() {

            // About opens the about screen and then finishes the host activity.
            @Override
            public void onClick(View arg0) {
                GlobalAnalytics.aboutMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        });

        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        iv_menu_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    /**
     * Both callbacks do nothing; the listener exists only to satisfy setMenuListener.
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
     * Width of the default display in pixels, passed to the track adapter.
     */
    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Sorts in place by the first multilingual title, ignoring case, and returns the same list;
     * for example "bob" sorts before "Carol".
     */
    public List<EventPersonals> PersonnelSort(List<EventPersonals> personnel_list) {
        if (personnel_list.size() > 0) {
            Collections.sort(personnel_list, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals a1, EventPersonals a2) {
                    return a1.getMultiLingual().get(0).getTitle().compareToIgnoreCase(a2.getMultiLingual().get(0).getTitle());
                }
            });
        }
        return personnel_list;
    }

    /**
     * Sorts personnel in place, ascending by sort order, with the same subtraction comparator as
     * the tracks. For example, orders 3 and 1 give 2, so the person with order 1 comes first.
     */
    public List<EventPersonals> PersonnelSortOrder(List<EventPersonals> personnel_list) {
        if (personnel_list.size() > 0) {

            Collections.sort(personnel_list, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals a1, EventPersonals a2) {
                    int firstSortOrder = a1.getSortOrder();
                    int secondSortOrder = a2.getSortOrder();
                    return (firstSortOrder - secondSortOrder);
                }
            });
        }
        return personnel_list;
    }

    /**
     * Same in-place ascending sort by sort order as eventTrackSort, but it accepts any List, so no
     * cast is needed.
     */
    public List<AppConfigEventsTracks> TracksSortOrder(List<AppConfigEventsTracks> tracks_list) {
        if (tracks_list.size() > 0) {

            Collections.sort(tracks_list, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks a1, AppConfigEventsTracks a2) {
                    int firstSortOrder = a1.getSortOrder();
                    int secondSortOrder = a2.getSortOrder();
                    return (firstSortOrder - secondSortOrder);
                }
            });
        }
        return tracks_list;
    }

    /**
     * Formats the span from the first to the last entry of the event dates, padding days to two
     * digits. It produces "<month> 05, <year>" for one day, "<month> 05 to 07, <year>" within one
     * month, "<month> 28 to <month> 03, <year>" across months of one year, and "<month> 28 ,
     * <year> to <month> 03 , <year>" otherwise. ed must be non-null and the date list non-empty,
     * since get(0) is called directly.
     */
    public String date() {
        String edate = "";

        //Get the start date from start date & time
        String st_date = ed.getEventDates().get(0);
        //Get the end date from end date & time
        String en_date = ed.getEventDates().get(ed.getEventDates().size() - 1);


        // Each entry is split on a space, and only the part before the first space is used as the
        // date.
        String[] s_date = st_date.split(" ");
        String[] e_date = en_date.split(" ");

        // start_date and end_date stay null when that date part is empty; the final branch would
        // then concatenate the text "null".
        String start_date = null, end_date = null, month;
        int year, day;

        if (s_date[0] != null && !s_date[0].equals("")) {
            Log.d("s_date", s_date[0]);
            month = UtilDataTime.month(s_date[0]);
            year = UtilDataTime.year(s_date[0]);
            day = UtilDataTime.date(s_date[0]);
            Log.d("M--Y--D", month + " | " + year + " |" + day);
            // A day below 10 gets a leading zero: day 7 becomes "07", so start_date reads "<month>
            // 07 , <year>".
            if (day < 10) {
                start_date = month + " 0" + day + " , " + year;
            } else {
                start_date = month + " " + day + " , " + year;
            }
        }

        if (e_date[0] != null && !e_date[0].equals("")) {
            Log.d("e_date", e_date[0]);
            month = UtilDataTime.month(e_date[0]);
            year = UtilDataTime.year(e_date[0]);
            day = UtilDataTime.date(e_date[0]);
            Log.d("M--Y--D", month + " | " + year + " |" + day);
            if (day < 10) {
                end_date = month + " 0" + day + " , " + year;
            } else {
                end_date = month + " " + day + " , " + year;
            }
        }

        // The month values are compared with ==, and the years as ints. When both match, the
        // same-day test below decides between one day and a day range.
        if (UtilDataTime.month(s_date[0]) == UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
            int sD = UtilDataTime.date(s_date[0]);
            int eD = UtilDataTime.date(e_date[0]);

            String s_d0;
            String e_d0;
            if (sD < 10) {
                s_d0 = "0" + sD;
            } else {
                s_d0 = sD + "";
            }
            if (eD < 10) {
                e_d0 = "0" + eD;
            } else {
                e_d0 = eD + "";
            }
            if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {
                edate = UtilDataTime.month(s_date[0]) + " " + s_d0 + ", " + UtilDataTime.year(e_date[0]);
            } else {
                edate = UtilDataTime.month(s_date[0]) + " " + s_d0 + " to " + e_d0 + ", " + UtilDataTime.year(e_date[0]);
            }

        } else if (UtilDataTime.month(s_date[0]) != UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
            int sD = UtilDataTime.date(s_date[0]);
            int eD = UtilDataTime.date(e_date[0]);

            String s_d0;
            String e_d0;
            if (sD < 10) {
                s_d0 = "0" + sD;
            } else {
                s_d0 = sD + "";
            }
            if (eD < 10) {
                e_d0 = "0" + eD;
            } else {
                e_d0 = eD + "";
            }
            edate = UtilDataTime.month(s_date[0]) + " " + s_d0 + " to " + UtilDataTime.month(e_date[0]) + " " + e_d0 + ", " + UtilDataTime.year(e_date[0]);
        } else {
            edate = start_date + " to " + end_date;
        }
        return edate;
    }

    /**
     * Width and height in pixels of the default display, used by screenShot for the blank bitmap.
     */
    private DisplayMetrics getScreenWidthAndHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }
}
