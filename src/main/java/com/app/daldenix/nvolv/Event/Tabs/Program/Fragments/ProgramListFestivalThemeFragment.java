/*
 * Shows the program start screen for the current event in the festival theme: the event title,
 * date range, venue, a rotating ad banner and a list of tracks, with navigation handed to the host
 * through ProgramFragmentCommunication. onAttach reads the cached EventData into fields:
 * activities, personnel, tracks, text labels and tabs. It also builds one string per track that
 * has keynote speakers and resolves the program ad banner group and its images. onCreateView
 * inflates and caches the layout, fills it from those fields, starts the banner rotation, and
 * wires the taps and the pull-to-refresh sync. A finished sync reloads the event data, marks the
 * user's plan activities as favourites with alarms, and restarts the banner from the new
 * configuration; if the theme id changed, the host activity is also restarted.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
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
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.sync.SyncMain;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProgramListFestivalThemeFragment extends Fragment {

    /**
     * Event data for AppController.getEventId(), read in onAttach and replaced after a successful
     * sync. onCreateView reads its name, banner and dates without a null check, so the event must
     * already be cached when the fragment attaches.
     */
    EventData ed;
    ArrayList<EventPersonals> eventPersonnelList;
    ArrayList<EventevntConfigTabs> eventTabs;
    ArrayList<EventDataActivities> eventActivitiesList;
    List<AppConfigEventsTracks> eventTrackList;
    /**
     * Taken from the same ed.getTracks() call as eventTrackList. The item click handler indexes
     * into this list, while the adapter shows eventTrackList after sorting, so both must end up in
     * the same order.
     */
    List<AppConfigEventsTracks> track_list;
    RelativeLayout layout_festival_theme_event_info, layout_festival_theme_event_full_program, layout_festival_theme_my_plan;
    RelativeLayout layout_festival_theme_top, layout_festival_theme_event_dates_venue, layout_festival_theme_event_dates, layout_festival_theme_event_venue;
    FrameLayout layout_festival_theme_event_banner;
    RelativeLayout layout_event_track;
    RelativeLayout layout_festival_theme_program_container, layout_festival_theme_top_container;
    TextView tv_festival_theme_event_title;
    TextView tv_festival_theme_event_dates;
    TextView tv_festival_theme_event_venue;
    TextView tv_festival_theme_full_program;
    TextView tv_festival_theme_my_plan;
    TextView tv_festival_theme_tracks;
    TextView tv_no_track;
    ImageView iv_festival_theme_event_banner_overlay;
    ImageView iv_festival_theme_event_cal, iv_festival_theme_event_loc;
    PullToRefreshListView list_view_tracks;
    /**
     * Configured text entries; onAttach reads the button and title labels from them by key.
     */
    ArrayList<AppConfigTextArray> textArray;
    String theme = "";

    String myPlan = "";
    String featuredSpeakers = "";
    String trackText = "";
    String fullProgram = "";
    String trackListTitle = "";

    String backgroundColor = "#EEEEEE";

    /**
     * One entry per track that has at least one keynote speaker, in the form track id followed by
     * "|" and up to four large picture URLs, for example "t7|u1|u2". The list is passed to the
     * track adapter.
     */
    ArrayList<String> trackPersonnel = new ArrayList<>();

    View view;
    private ResideMenu resideMenu;
    /**
     * Not the counter used by the banner runnable; that runnable declares its own field of the
     * same name.
     */
    private int i = 0;

    private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;

    private String[] menuItem = {"Event", "Settings", "About"};

    EventTrackListViewAdapter adapter;
    ImageView iv_festival_theme_fav_icon_my_plan;
    NetworkImageView iv_festival_theme_event_banner;
    public static final String TAG = "PROGRAM_FESTIVAL_THEME";
    ImageView iv_festival_theme_menu;
    String title = "";
    ProgramFragmentCommunication mListener;

    /**
     * Passed to the track adapter as is; no code in this class changes it from 0.0f.
     */
    Float screenSize = 0.0f;
    /**
     * Activity id from the fragment arguments. When it is non-empty, onViewCreated jumps straight
     * to that activity.
     */
    String activityId = "";
    View v_menu_festival_theme_tap;

    NetworkImageView iv_banner;
    /**
     * Current banner rotation task. It is kept so removeCallbacks can stop exactly the task that
     * is scheduled.
     */
    Runnable runnable;
    String adBannerGroupId;
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    /**
     * Seconds between banner images, as text. It is parsed with Integer.parseInt in AddAdBanner,
     * so a non-numeric value from the configuration throws NumberFormatException there.
     */
    String rotationDuration = "3";
    boolean isAdBannerSync = false;
    /**
     * Bound to the looper of the thread that creates the fragment. All banner updates run through
     * it, so they touch the views on that thread.
     */
    final Handler handler = new Handler();

    /**
     * Debug log record prepared before each sync. The sync callbacks attach the sync response to
     * it and save it.
     */
    private DebugLogs debugLogs;

    /**
     * Runs before onCreateView and loads every value the view needs. The arguments bundle must be
     * set, because getArguments() is read without a check. Each list field stays null when its
     * source is null or empty, and the later code checks for that null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement ProgramFragmentCommunication. Otherwise the cast
            // fails and is rethrown as a ClassCastException naming the activity.
            mListener = (ProgramFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }

        activityId = getArguments().getString("activity");

        // Fetched twice, once for the check and once for the assignment. If no data is cached, ed
        // stays null and every block below leaves its field unset.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null)
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());

        if (ed != null) {
            if (ed.getActivities() != null) {
                if (ed.getActivities().size() > 0) {
                    eventActivitiesList = ed.getActivities();
                }
            }
        }

        if (ed != null) {
            if (ed.getPersonnels() != null) {
                if (ed.getPersonnels().size() > 0) {
                    eventPersonnelList = ed.getPersonnels();
                }
            }
        }

        if (ed != null) {
            if (ed.getTracks() != null) {
                if (ed.getTracks().size() > 0) {
                    eventTrackList = ed.getTracks();
                }
            }
        }

        if (ed != null) {
            if (ed.getTracks() != null) {
                if (ed.getTracks().size() > 0) {
                    track_list = ed.getTracks();
                }
            }
        }

        if (ed != null) {
            if (ed.getEventConfiguration() != null) {
                if (ed.getEventConfiguration().getTexts() != null) {
                    if (ed.getEventConfiguration().getTexts().getTexts() != null) {
                        if (ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
                            textArray = ed.getEventConfiguration().getTexts().getTexts();
                        }
                    }
                }
            }
        }

        if (ed != null) {
            if (ed.getEventConfiguration() != null) {
                if (ed.getEventConfiguration().getTabs() != null) {
                    if (ed.getEventConfiguration().getTabs().size() > 0) {
                        eventTabs = ed.getEventConfiguration().getTabs();
                    }
                }
            }
        }

        // Takes the title of the first tab whose id is exactly "PROGRAM", from its first
        // multilingual entry. That tab needs at least one entry, or get(0) throws.
        if (eventTabs != null && eventTabs.size() > 0) {

            for (EventevntConfigTabs e_tab : eventTabs) {
                if (e_tab.getTab().equals("PROGRAM")) {
                    title = e_tab.getMultiLingual().get(0).getTitle();
                    break;
                }
            }
        }

        // Maps three text keys to button and title labels. A key that is missing leaves its label
        // as "", and a key that appears twice takes the text of the later entry.
        if (textArray != null) {
            if (textArray.size() > 0) {

                for (AppConfigTextArray acta : textArray) {
                    if (acta.getKey().equals("FULL_PROGRAM_BUTTON")) {
                        fullProgram = acta.getText().toString();
                    } else if (acta.getKey().equals("MY_SCHEDULES_BUTTON")) {
                        myPlan = acta.getText().toString();
                    } else if (acta.getKey().equals("TRACKS_LIST_TITLE")) {
                        trackListTitle = acta.getText().toString();
                    }
                }
            }
        }


        // For each track, looks up keynote speakers through trackKeynotePersonnel and appends at
        // most four picture URLs to the track id. With six keynotes the size becomes 4; with two
        // it stays 2. A track with no keynote adds no entry, so trackPersonnel can be shorter than
        // the track list.
        if (eventTrackList != null) {
            if (eventTrackList.size() > 0) {
                for (AppConfigEventsTracks acet : eventTrackList) {
                    String strTrackPersonnel = acet.getId();

                    if (trackKeynotePersonnel(acet.getId()) != null) {
                        if (trackKeynotePersonnel(acet.getId()).size() > 0) {

                            ArrayList<EventPersonals> personnelList = trackKeynotePersonnel(acet.getId());

                            if (personnelList != null) {
                                if (personnelList.size() > 0) {

                                    int size = 4;

                                    if(personnelList.size() < 4)
                                        size = personnelList.size();

                                    for (int i = 0; i < size; i++) {
                                        String url = personnelList.get(i).getPicture().getUrlLarge();
                                        strTrackPersonnel = strTrackPersonnel + "|" + url;
                                    }
                                }
                            }

                            trackPersonnel.add(strTrackPersonnel);
                        }
                    }
                }
            }
        }

        // Starts with an empty image list, so AddAdBanner sees no images when no matching group is
        // found. The group id must be resolved before the images, because setAdBannerGroupImages
        // matches on adBannerGroupId.
        adBannerGroupURLS = new ArrayList<EventDataAdBannerGroupImages>();
        setAdBannerGroupId();
        setAdBannerGroupImages();
    }


    /**
     * Called after onCreateView. A non-empty activity id from the arguments hands over at once to
     * the ACTIVITIES screen with that id and the flag set to true.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(activityId != null && !activityId.equals("")){
            mListener.programReplaceFragment("ACTIVITIES", activityId, true);
        }
    }

    /**
     * The inflated view is kept in a field. A second call reuses it, so the view lookups and the
     * menu setup happen only once. The content, analytics and listeners below are applied again on
     * every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment

        if (view == null) {

            // Runs only on the first call. The view lookups and setUpMenu depend on this layout.
            view = inflater.inflate(R.layout.program_festival_theme, container, false);

            layout_festival_theme_program_container = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_program_container);
            layout_festival_theme_top_container = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_top_container);
            layout_festival_theme_top = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_top);
            layout_festival_theme_event_info = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_event_info);
            layout_festival_theme_event_banner = (FrameLayout) view.findViewById(R.id.layout_festival_theme_event_banner);
            iv_festival_theme_event_banner = (NetworkImageView) view.findViewById(R.id.iv_festival_theme_event_banner);
            iv_festival_theme_event_banner_overlay = (ImageView) view.findViewById(R.id.iv_festival_theme_event_banner_overlay);

            tv_festival_theme_event_title = (TextView) view.findViewById(R.id.tv_festival_theme_event_title);
            layout_festival_theme_event_dates_venue = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_event_dates_venue);
            layout_festival_theme_event_dates = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_event_dates);
            iv_festival_theme_event_cal = (ImageView) view.findViewById(R.id.iv_festival_theme_event_cal);
            tv_festival_theme_event_dates = (TextView) view.findViewById(R.id.tv_festival_theme_event_dates);
            layout_festival_theme_event_venue = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_event_venue);
            iv_festival_theme_event_loc = (ImageView) view.findViewById(R.id.iv_festival_theme_event_loc);
            tv_festival_theme_event_venue = (TextView) view.findViewById(R.id.tv_festival_theme_event_venue);
            layout_festival_theme_my_plan = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_my_plan);
            iv_festival_theme_fav_icon_my_plan = (ImageView) view.findViewById(R.id.iv_festival_theme_fav_icon_my_plan);
            tv_festival_theme_my_plan = (TextView) view.findViewById(R.id.tv_festival_theme_my_plan);
            layout_festival_theme_event_full_program = (RelativeLayout) view.findViewById(R.id.layout_festival_theme_event_full_program);

            tv_festival_theme_full_program = (TextView) view.findViewById(R.id.tv_festival_theme_full_program);
            iv_festival_theme_menu = (ImageView) view.findViewById(R.id.iv_festival_theme_menu);
            v_menu_festival_theme_tap = view.findViewById(R.id.v_menu_festival_theme_tap);
            tv_festival_theme_tracks = (TextView) view.findViewById(R.id.tv_festival_theme_tracks);
            layout_event_track = (RelativeLayout) view.findViewById(R.id.layout_event_track);
            list_view_tracks = (PullToRefreshListView) view.findViewById(R.id.list_view_tracks);
            tv_no_track = (TextView) view.findViewById(R.id.tv_no_track);

            iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);

            setUpMenu();

        } else {
            // A view can have only one parent. The cached view is detached from its old container
            // before it is returned for the new one.
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            else
                ((ViewGroup) view).removeView(view);
        }
        // Logs a PROGRAM_MAIN screen view each time the view is created or reused.
        GlobalAnalytics.init(getActivity());

        ProgramAnalytics analytics = new ProgramAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("SHOW_SCREEN");
        analytics.setScreenName("PROGRAM_MAIN");
        analytics.setEventId(AppController.getEventId());
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

        layout_festival_theme_program_container.setBackgroundColor(getResources().getColor(R.color.festival_bg));
        layout_festival_theme_program_container.setAlpha(1f);

        //add all views/text/image/value..

        tv_festival_theme_event_title.setText(ed.getName());
        // The event title, full program label and tracks heading all use the same permanent marker
        // typeface.
        tv_festival_theme_event_title.setTypeface(TextFont.permanentMarkerFont(getActivity()));

        tv_festival_theme_full_program.setText(fullProgram);
        tv_festival_theme_full_program.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        tv_festival_theme_tracks.setTypeface(TextFont.permanentMarkerFont(getActivity()));

        // The event banner loads through the shared Volley image loader; the overlay colour is
        // drawn on a separate image above it.
        String url = ed.getBanner().getUrlLarge();
        ImageLoader image_loader = AppController.getInstance().getImageLoader();
        iv_festival_theme_event_banner.setImageUrl(url, image_loader);
        iv_festival_theme_event_banner_overlay.setBackgroundColor(getResources().getColor(R.color.black_overlay));

        // Uses the first and last entries of the event dates as the range. The list needs at least
        // one entry; with one entry, start and end are the same date.
        String st_date = ed.getEventDates().get(0);
        String en_date = ed.getEventDates().get(ed.getEventDates().size() - 1);

        // Only the part before the first space is used, so any time part after the date is
        // ignored.
        String[] s_date = st_date.split(" ");
        String[] e_date = en_date.split(" ");


        // Builds "month day , year" from the start token through UtilDataTime. It stays null when
        // the token is empty, and only the last fallback branch below uses it.
        String start_date = null;
        if (s_date[0] != null && !s_date[0].equals("")) {
            Log.d("s_date", s_date[0]);
            String month = UtilDataTime.month(s_date[0]);
            int year = UtilDataTime.year(s_date[0]);
            int day = UtilDataTime.date(s_date[0]);
            Log.d("M--Y--D", month + " | " + year + " |" + day);
            start_date = month + " " + day + " , " + year;
        }

        String end_date = null;
        if (e_date[0] != null && !e_date[0].equals("")) {
            Log.d("e_date", e_date[0]);
            String month = UtilDataTime.month(e_date[0]);
            int year = UtilDataTime.year(e_date[0]);
            int day = UtilDataTime.date(e_date[0]);
            Log.d("M--Y--D", month + " | " + year + " |" + day);
            end_date = month + " " + day + " , " + year;
        }

        //final date text of event
        if (UtilDataTime.month(s_date[0]) == UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
            // Same month and year. The text becomes "month day, year" when the days also match, or
            // "month start to end, year" when they differ, for example days 3 and 5 give "month 3
            // to 5, year".
            if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {
                tv_festival_theme_event_dates.setText(UtilDataTime.month(s_date[0]) + " " + UtilDataTime.date(s_date[0]) + ", " + UtilDataTime.year(e_date[0]));
            } else {
                tv_festival_theme_event_dates.setText(UtilDataTime.month(s_date[0]) + " " + UtilDataTime.date(s_date[0]) + " to " + UtilDataTime.date(e_date[0]) + ", " + UtilDataTime.year(e_date[0]));
            }
        } else if (UtilDataTime.month(s_date[0]) != UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
            // Different months in the same year give "startMonth startDay to endMonth endDay,
            // year".
            tv_festival_theme_event_dates.setText(UtilDataTime.month(s_date[0]) + " " + UtilDataTime.date(s_date[0]) + " to " + UtilDataTime.month(e_date[0]) + " " + UtilDataTime.date(e_date[0]) + ", " + UtilDataTime.year(e_date[0]));
        } else {
            // Any other case joins the two full dates built above with " to ".
            tv_festival_theme_event_dates.setText(start_date + " to " + end_date);
        }

        // The venue line and its icon show only when the venue has a name or a city. With only one
        // of them, that value is shown alone; with both, the text is "name, city".
        if (ed != null && ed.getVenue() != null && !ed.getVenue().equals("")) {
            if ((ed.getVenue().getName() != null && !ed.getVenue().getName().equals("")) || (ed.getVenue().getCity() != null && !ed.getVenue().getCity().equals(""))) {
                iv_festival_theme_event_loc.setVisibility(View.VISIBLE);
                tv_festival_theme_event_venue.setVisibility(View.VISIBLE);
                if ((ed.getVenue().getName() != null && !ed.getVenue().getName().equals("")) && (ed.getVenue().getCity() == null || ed.getVenue().getCity().equals(""))) {
                    tv_festival_theme_event_venue.setText(ed.getVenue().getName());
                } else if ((ed.getVenue().getName() == null || ed.getVenue().getName().equals("")) && (ed.getVenue().getCity() != null && !ed.getVenue().getCity().equals(""))) {
                    tv_festival_theme_event_venue.setText(ed.getVenue().getCity());
                } else {
                    tv_festival_theme_event_venue.setText(ed.getVenue().getName() + ", " + ed.getVenue().getCity());
                }
            } else {
                iv_festival_theme_event_loc.setVisibility(View.GONE);
                tv_festival_theme_event_venue.setVisibility(View.GONE);
            }
        } else {
            iv_festival_theme_event_loc.setVisibility(View.GONE);
            tv_festival_theme_event_venue.setVisibility(View.GONE);
        }


        // Starts or hides the banner from the group found in onAttach. Any earlier rotation is
        // cancelled first inside the method.
        AddAdBanner();

        tv_festival_theme_tracks.setText(trackListTitle);

        if (track_list != null && track_list.size() > 0) {

            //create track list custom adapter for listview

            list_view_tracks.setVisibility(View.VISIBLE);
            // The track rows come from eventTrackList after TracksSort has put it in ascending
            // sortOrder. The current theme id and the screen width in pixels are passed to the
            // adapter.
            tv_no_track.setVisibility(View.GONE);
            theme = AppController.getEventTheme();
            adapter = new EventTrackListViewAdapter(getActivity(), TracksSort(eventTrackList), theme, getScreenWidth(), trackPersonnel, screenSize);
            // Only pulling down from the top triggers a refresh.
            list_view_tracks.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            list_view_tracks.setAdapter(adapter);

        } else {  //show no track in list

            // With no tracks, the list shows this text as its empty view instead of rows.
            tv_no_track.setText("Track List Empty");
            list_view_tracks.setEmptyView(tv_no_track);

        }

        // Full program: logs the tap and asks the host for the ACTIVITIES screen with an empty id.
        // Unlike the other two handlers, it does not set the navigation target, so whatever value
        // was set earlier stays.
        layout_festival_theme_event_full_program.setOnClickListener(new View.OnClickListener() {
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


        // My plan: logs the tap, marks "My Plan" as the selected track and the
        // PROGRAM_PROFESSIONAL_THEME screen as the return target, then opens ACTIVITIES with an
        // empty id.
        layout_festival_theme_my_plan.setOnClickListener(new View.OnClickListener() {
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
                AppController.setNavigateToActivityListScreen("PROGRAM_PROFESSIONAL_THEME");
                mListener.programReplaceFragment("ACTIVITIES", "", false);
            }
        });

        list_view_tracks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Position ", position + "");
                // The position is one ahead of the data index, so position 1 maps to the first
                // track. The track at that index is then logged and passed to the host by its id
                // and its first multilingual title.
                AppConfigEventsTracks track = track_list.get(position - 1);

                GlobalAnalytics.init(getActivity());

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
                AppController.setNavigateToActivityListScreen("PROGRAM_PROFESSIONAL_THEME");
                mListener.programReplaceFragment("ACTIVITIES", track.getId(), false);
            }
        });

        // Pull to refresh starts a full sync. The listener is registered before startSync, so the
        // sync result reaches this fragment.
        list_view_tracks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");
                DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                    @Override
                    public void syncCompleted(SyncMain syncMain) {

                        // The sync may finish after the fragment has detached. With no activity,
                        // the logs cannot be saved and the UI cannot be updated, so the callback
                        // returns.
                        if (getActivity() == null)
                            return;
                        if (debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException("");
                            syncResponse.setSyncMain(syncMain);
                            debugLogs.setSyncResponse(syncResponse);
                            UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                        }

                        // The listener is not assumed to run on the UI thread, so the refresh
                        // indicator, the views and the banner handler are updated through
                        // runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (getActivity() == null)
                                    return;
                                list_view_tracks.onRefreshComplete();

                                // Reads the theme of the freshly synced event data. The chain has
                                // no null checks, so it expects the event to still be cached after
                                // the sync.
                                String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getThemeId();
                                if (!theme.equals(AppController.getEventTheme())) {

                                    //theme has been changed reload event data activity
                                    Intent intent = getActivity().getIntent();
                                    // When the theme id changed, the host activity is finished and
                                    // started again with its own intent. CLEAR_TOP and
                                    // NO_ANIMATION are set, and overridePendingTransition(0, 0)
                                    // suppresses the transition, so the screen is rebuilt in the
                                    // new theme.
                                    getActivity().finish();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                }

                                // The code below still runs after a restart: the new data replaces
                                // ed, and plan activities from the server are marked as
                                // favourites.
                                if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null)
                                    ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                                AddPreMyPlan(ed);
                                isAdBannerSync = true;
                                // Stops the running banner loop before the configuration is read
                                // again; setAdBannerGroupIdAfterSync then starts a new loop or
                                // hides the banner.
                                if (handler != null)
                                    if (runnable != null)
                                        handler.removeCallbacks(runnable);
                                setAdBannerGroupIdAfterSync();
                            }
                        });
                    }

                    @Override
                    public void syncError(String exception) {

                        // On failure, the exception text is saved with an empty SyncMain in the
                        // debug log. The saved log files are then sent for the event returned by
                        // the no-argument getEventData().
                        if (getActivity() == null)
                            return;
                        if (debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException(exception);
                            syncResponse.setSyncMain(new SyncMain());
                            debugLogs.setSyncResponse(syncResponse);
                            UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                        }

                        if (DALDENIXDataManager.getDALDENIXManager() != null) {
                            if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
                            }
                        }

                        Log.d("Error", exception);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Only the refresh indicator is reset here; the fields and views
                                // keep their pre-sync values.
                                list_view_tracks.onRefreshComplete();
                            }
                        });
                    }
                });


                // Prepares a debug log record from the current one before the sync starts, so the
                // callbacks above have a record to fill.
                debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
            }
        });

        return view;
    }

    /**
     * Cancels any scheduled rotation and starts a new one when a group id and at least one image
     * exist; otherwise it hides the banner view. The first image appears only after one full
     * delay, not at once. Each new runnable starts again at image 0.
     */
    private void AddAdBanner() {
        if (runnable != null)
            handler.removeCallbacks(runnable);
        final ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();
        int delay = Integer.parseInt(rotationDuration);

        if (adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("") && !adBannerGroupURLS.isEmpty()) {
            runnable = new Runnable() {
                int i = 0;

                @Override
                public void run() {

                    String href = "";

                    // An image with no href still shows and counts as an impression; tapping it
                    // only stores the index.
                    if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
                        href = adBannerGroupURLS.get(i).getHref();
                    }

                    String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();

                    iv_banner.setImageUrl(urlBanner, banner_image_loader);

                    final String finalHref = href;
                    // The index is copied before it advances, so the click listener and the
                    // impression both refer to the image being shown. With three images,
                    // shownIndex runs 0, 1, 2, 0.
                    final int shownIndex = i;
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Uses the index of the image shown when this listener was made, so
                            // the stored index and the analytics ids refer to the tapped image.
                            AppController.setAdBannerIndex(shownIndex);
                            if (finalHref != null && !finalHref.equalsIgnoreCase("")) {

                                AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "PROGRAM", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, "" + adBannerGroupURLS.get(shownIndex).getName());

                                // Opens the href in the host's web view screen, passing this
                                // fragment's TAG as the source.
                                mListener.programReplaceFragmentWithWeblink(TAG, AppController.getEventId(), finalHref);
                            }
                        }
                    });

                    i++;

                    // Wraps the index back to 0 after the last image. The impression is recorded
                    // against the image just set.
                    if (i > adBannerGroupURLS.size() - 1) {
                        // Without the wrap, the next run would read one past the end of
                        // adBannerGroupURLS.
                        i = 0;
                    }

                    AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "PROGRAM", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, "" + adBannerGroupURLS.get(shownIndex).getName());

                    // Reschedules itself every rotationDuration seconds. For example, "3" gives a
                    // 3000 ms delay. The loop stops when removeCallbacks is called on the current
                    // runnable.
                    handler.postDelayed(this, delay * 1000);
                }
            };
            // Schedules the first run after the delay. With the default "3", nothing is shown for
            // 3000 ms.
            handler.postDelayed(runnable, delay * 1000);
        } else {
            iv_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the program screen configuration names an ad banner group with an id, and
     * stores that id. When it returns false, adBannerGroupId keeps any earlier value.
     */
    private boolean setAdBannerGroupId() {
        boolean isAdBanner = false;
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration().getPROGRAM() != null && ed.getEventConfiguration().getScreensConfiguration().getPROGRAM().getAdBannerGroup() != null && ed.getEventConfiguration().getScreensConfiguration().getPROGRAM().getAdBannerGroup().getId() != null) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getPROGRAM().getAdBannerGroup().getId();
            isAdBanner = true;
        }

        return isAdBanner;
    }

    /**
     * Takes the images of the first group whose id matches adBannerGroupId, ignoring case, and
     * that has at least one image. An empty rotation duration keeps the current value. With no
     * match, adBannerGroupURLS and rotationDuration are left as they were.
     */
    private void setAdBannerGroupImages() {
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;

        if (!(adBannerGroups == null || adBannerGroups.isEmpty())) {
            for (int i = 0; i < adBannerGroups.size(); i++) {

                if (adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null && adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId) && adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()) {

                    adBannerGroupURLS = adBannerGroups.get(i).getImages();
                    if (adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase(""))
                        rotationDuration = adBannerGroups.get(i).getRotationDuration();

                    break;
                }
            }
        }
    }

    /**
     * Used after a sync. It shows the banner view again before loading images, because an earlier
     * AddAdBanner may have hidden it. AddAdBanner hides it again when the group has no images.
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
     * Marks each activity listed in the user's plan as a favourite. Each match is flagged on the
     * activity, added to the data manager's favourites and the app-wide favourites list, and given
     * an alarm. Entries with an empty activity id are skipped. Ids match ignoring case, so several
     * activities can match one entry.
     */
    private void AddPreMyPlan(EventData eventData) {
        if (eventData != null && eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()) {

            for (MyPlanActivities e : eventData.getMyPlan()) {
                if (e != null && e.getActivityId() != null && !e.getActivityId().equalsIgnoreCase("")) {
                    if (eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {

                        for (EventDataActivities eda : eventData.getActivities()) {
                            if (eda != null && eda.getId().equalsIgnoreCase(e.getActivityId())) {
                                eda.setFavourite(true);

                                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(e.getActivityId());

                                // Prevents duplicates: the activity is added to
                                // AppController.fav_activities only when no entry there has
                                // exactly the same id.
                                boolean isFavActivity = false;
                                for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                    if (eventActivities.getId().equals(e.getActivityId())) {
                                        isFavActivity = true;
                                        break;
                                    }
                                }
                                if (!isFavActivity)
                                    AppController.fav_activities.add(eda);

                                // An alarm is set for every match, including activities that were
                                // already favourites before this sync.
                                UtilActivityAlarms.AddAlarm(eda, getActivity());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Captures the program container from its drawing cache. The cache comes from the view's last
     * drawing, so it needs a laid-out view.
     */
    public Bitmap screenShot() {
        layout_festival_theme_program_container.setDrawingCacheEnabled(true);
        Bitmap b = layout_festival_theme_program_container.getDrawingCache();
        return Bitmap.createBitmap(b);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause stores a fresh capture of this screen in AppController.
        AppController.setViewImage(screenShot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner loop so it does not keep posting work that updates views after they are
        // destroyed.
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }


    /**
     * Builds the side menu on the host activity. Swiping is disabled in both directions, so the
     * menu opens only by tapping the menu area. Events and About finish the host activity after
     * starting the new screen; Profile leaves it on the back stack.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);

        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                GlobalAnalytics.eventMenu(getActivity());

                // Each menu action first marks the move as navigation out of the event.
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();

            }
        });
        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
            }
        });
        itemAbout.setOnClickListener(new View.OnClickListener() {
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

        v_menu_festival_theme_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    /**
     * Both callbacks are empty; the menu needs a listener object, but opening and closing trigger
     * nothing here.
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
     * Returns the width in pixels of the default display of the host activity; it must be called
     * while the fragment is attached.
     */
    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }


    /**
     * Collects the keynote speakers of one track. First, personnel ids come from every activity
     * whose first track equals trackId. Then each id is matched to the first keynote entry with
     * that id in eventPersonnelList. A speaker listed in several such activities appears once per
     * listing, and the result is empty when nothing matches.
     */
    public ArrayList<EventPersonals> trackKeynotePersonnel(String trackId) {
        ArrayList<EventPersonals> pidList = new ArrayList<EventPersonals>();
        ArrayList<String> pTempList = new ArrayList<String>();
        ArrayList<EventDataActivities> idList = new ArrayList<EventDataActivities>();

        if (eventActivitiesList != null) {
            if (eventActivitiesList.size() > 0) {

                for (EventDataActivities eda : eventActivitiesList) {
                    if (eda.getTracks() != null) {
                        if (eda.getTracks().size() > 0) {
                            // only the first track of an activity is compared
                            for (String str : eda.getTracks()) {
                                if (str.equals(trackId)) {

                                    for (EventevntPersonnelsList ep : eda.getPersonnelsList()) {
                                        for (String strPid : ep.getPersonnels()) {
                                            pTempList.add(strPid);
                                        }
                                    }
                                    // The first track string either matches or not; in both cases
                                    // the loop stops, so later tracks of the activity are never
                                    // read.
                                    break;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }


        if (pTempList != null) {
            if (pTempList.size() > 0) {

                // Ids of non-keynote personnel are dropped; only the first keynote entry found for
                // each id is added.
                for (String pid : pTempList) {
                    for (EventPersonals ep : eventPersonnelList) {


                        if (pid.equals(ep.getId())) {

                            if (ep.isKeynote()) {
                                pidList.add(ep);
                                break;
                            }
                        }
                    }
                }

            }
        }
        return pidList;
    }

    /**
     * Sorts the given list in place, ascending by sortOrder, and returns the same list.
     * Collections.sort is stable, so equal orders keep their relative positions; for example,
     * orders 3, 1, 2 become 1, 2, 3. An empty list is returned unchanged, and a null list throws
     * at size().
     */
    public List<AppConfigEventsTracks> TracksSort(List<AppConfigEventsTracks> tracks_list) {
        if (tracks_list.size() > 0) {
            Collections.sort(tracks_list, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks lhs, AppConfigEventsTracks rhs) {
                    return lhs.getSortOrder()>rhs.getSortOrder() ? +1 : lhs.getSortOrder()<rhs.getSortOrder() ? -1 :0;
                }
            });
        }
        return tracks_list;
    }

}
