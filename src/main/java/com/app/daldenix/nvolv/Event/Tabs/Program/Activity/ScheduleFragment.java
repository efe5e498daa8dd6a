/*
 * Shows an event's schedule as one tab per event date, and each tab holds an activity list
 * fragment that receives its date. On view creation it reads event data from the shared data
 * manager. It then rebuilds the track filter rows and stores them in AppController, records each
 * activity's timing status there, sorts the activities by start time and builds the pager from the
 * event dates. The toolbar buttons open the personal schedule, a session search and the filter
 * screen. When the filter screen returns, the date list is narrowed to dates that hold activities
 * of the chosen tracks, and the pager is rebuilt.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SearchSessions;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.V2.MD_ActivityListFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleFragment extends Fragment {
    // Store instance variables
    private static final String STARTING_TEXT = "Four Buttons Bottom Navigation";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageButton btn_search;
    private ImageButton btn_myplan;
    private Toolbar toolbar;
    private Context context;
    /**
     * Kept across onCreateView calls so the same inflated layout, toolbar and pager are reused
     * instead of inflated again; onDestroyView detaches it from its parent.
     */
    private View view;
    private Activity activity;
    /**
     * Passed to MyScheduleActivity as the "activity" extra; it changes from empty only when the
     * "activity" argument is non-empty, which newInstance never sets.
     */
    String activityId = "";
    private View customView;
    private EventData eventData;
    private ArrayList<FilterModel> filterDataList;
    private ImageButton filter;
    /**
     * Activities of the current event, sorted by start time in onCreateView; stays null until the
     * event has at least one activity.
     */
    List<EventDataActivities> activities;
    /**
     * Raw event date strings, one per tab; replaced by setActivityDatesForSelectedFilters after
     * filtering.
     */
    ArrayList<String> activityDates;

    /**
     * The "activity" argument is set to empty here, so onAttach leaves activityId empty for
     * fragments made this way.
     */
    public static ScheduleFragment newInstance(String text) {
        ScheduleFragment fragmentFirst = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString(STARTING_TEXT, text);
        args.putString("activity", "");
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
        if(context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // Only a non-null, non-empty argument replaces the default empty activityId.
        if(getArguments().getString("activity") != null && !getArguments().getString("activity").equals("")) {
            activityId = getArguments().getString("activity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null)
        {
            view = inflater.inflate(R.layout.activity_schedule, container, false);
            toolbar = (Toolbar)view.findViewById(R.id.toolbar);
            customView = inflater.inflate(R.layout.custom_action_bar,null);
            viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        }
        else
        {
            // A reused view may still be attached to the container from the last time, and a view
            // can have only one parent, so it is removed before being returned.
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            else
                ((ViewGroup) view).removeView(view);
        }

        // the custom bar is already attached when the view is reused
        if (customView.getParent() == null) {
            toolbar.addView(customView);
        }

        btn_myplan = (ImageButton)customView.findViewById(R.id.btn_myplan);
        btn_search = (ImageButton)customView.findViewById(R.id.btn_search);
        filter = (ImageButton) customView.findViewById(R.id.icon);


        btn_myplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), MyScheduleActivity.class);
                if (activityId != null)
                {
                    i.putExtra("activity", activityId);
                }
                else
                {
                    i.putExtra("activity", "");
                }
                // The no-animation flag together with overridePendingTransition(0, 0) opens
                // MyScheduleActivity without any transition.
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                getActivity().overridePendingTransition(0, 0);
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchSessions.class);
                // Scene transitions need Lollipop or later; btn_search is the shared element under
                // the transition name "hello", and older versions start the search screen plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity()
                            , btn_search , "hello");
                    startActivity(i,transitionActivityOptions.toBundle());
                }
                else
                {
                    startActivity(i);
                }
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FilterActivity.class);
                // The result is handled in onActivityResult by this request code; the chosen
                // filters are read from AppController, not from the returned intent.
                startActivityForResult(i , AppConstants.SESSION_FILTER_UPDATE_REQUEST_CODE);
            }
        });

        // Data is reloaded on every onCreateView, so filters and activity statuses are rebuilt,
        // and any earlier filter-narrowed date list is replaced when the event has dates.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        setUpFiltersDataStucture();
        if (eventData != null && eventData.getActivities() != null && eventData.getActivities().size() > 0) {
            activities = eventData.getActivities();
            // Statuses are recorded before sorting, so AppController's status list and
            // firstVisibleIndex follow the activities' order as received, not the sorted order.
            activitiesIntelligentScheduling(activities);
            activities = sortActivities(activities);
        }

        // When the event has no date list, activityDates keeps whatever it held before, which is
        // null on first creation.
        if (eventData != null && eventData.getEventDates() != null)
        {
            activityDates = eventData.getEventDates();
        }
        tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#FF9800"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF9800"));
        // The indicator height is given in pixels.
        tabLayout.setSelectedTabIndicatorHeight((10));
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any return from the filter screen with a non-empty
        // filter list in AppController triggers a rebuild.
        if(requestCode == AppConstants.SESSION_FILTER_UPDATE_REQUEST_CODE && AppController.getUpdatedFilters() != null && !AppController.getUpdatedFilters().isEmpty()){
            setActivityDatesForSelectedFilters(AppController.getUpdatedFilters());
            // A new adapter with fresh tab fragments replaces the old one, and the tabs are
            // relinked to the pager so their titles match the new dates.
            viewPager.removeAllViews();
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached view from its parent lets the next onCreateView attach it again;
        // removeAllViews also drops any other children of that parent.
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    /**
     * Builds the filter rows: a Tracks header, an All row (the only row built with true), then one
     * row per track whose first multilingual entry has a title, keyed by track id. With no tracks,
     * an empty list is stored in AppController.
     */
    private void setUpFiltersDataStucture(){
        filterDataList = new ArrayList<>();

//TRACKS FILTER DATA BEGIN
        if(eventData != null && eventData.getTracks() != null && !eventData.getTracks().isEmpty()) {

            filterDataList.add(new FilterModel("", "header", "Tracks", false, ""));
            filterDataList.add(new FilterModel("", "item", "All", true, "Tracks"));

            ArrayList<AppConfigEventsTracks> tracks = eventData.getTracks();
            if (tracks != null && !tracks.isEmpty()) {
                for (AppConfigEventsTracks track : tracks) {
                    if (track != null && track.getMultiLingual() != null && !track.getMultiLingual().isEmpty() && track.getMultiLingual().get(0) != null && track.getMultiLingual().get(0).getTitle() != null) {
                        filterDataList.add(new FilterModel(track.getId(), "item", track.getMultiLingual().get(0).getTitle(), false, "Tracks"));
                    }
                }
            }
        }

        AppController.setFilters(filterDataList);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
        Fragment frag;
        // One tab is made for each event date, and each tab's fragment gets the raw date string as
        // "eventDate". When activityDates is not set, no tabs are made.
        for (int i = 0; activityDates != null && i < activityDates.size(); i++)
        {
            String date = getDate(activityDates.get(i));
            Bundle b = new Bundle();
            b.putString("eventDate", activityDates.get(i));
            frag = new MD_ActivityListFragment();
            frag.setArguments(b);
            adapter.addFragment(frag, date);
        }
        // Up to five tabs fit the width and share it equally; from six on, the tabs scroll. For
        // example, three dates give fixed tabs and seven give scrollable ones.
        if (adapter.getCount() <= 5)
        {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        else
        {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and titles in two lists that addFragment keeps the same length, so position
     * i maps to the i-th date. getItem returns the stored instance rather than making a new one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setActivityDatesForSelectedFilters(ArrayList<FilterModel> updatedFilters){
        // A new date list is built, so the list that eventData returned is left untouched. Only an
        // activity's first track id is matched against the chosen filter ids, and each date is
        // added once, in the order it is first found. Entries with an empty id, such as the "All"
        // and header rows, never match; when no track is chosen, all event dates are used.
        activityDates = new ArrayList<>();
        boolean trackSelected = false;
        for(int i=0; i<updatedFilters.size(); i++){
            // Any filter with a non-empty id counts as a chosen track, even when no activity
            // matches it; in that case activityDates may end up empty and no tabs appear.
            if (!updatedFilters.get(i).getId().equalsIgnoreCase(""))
                trackSelected = true;
            for (EventDataActivities activity : eventData.getActivities()){
                if(activity != null && activity.getTracks() != null && !activity.getTracks().isEmpty() && activity.getTracks().get(0) != null && !updatedFilters.get(i).getId().equalsIgnoreCase("")) {
                    if (updatedFilters.get(i).getId().equals(activity.getTracks().get(0))) {
                        if (!activityDates.contains(activity.getEventDate()))
                            activityDates.add(activity.getEventDate());
                    }
                }
            }
        }
        if (!trackSelected && eventData.getEventDates() != null) {
            activityDates = new ArrayList<>(eventData.getEventDates());
        }
    }

    /**
     * Turns a raw date into a two-line tab title: the weekday from UtilDataTime, a line break,
     * then the third dash-separated field of the part before the first space. That part must have
     * at least three fields, or the indexing fails.
     */
    private String getDate(String date)
    {
        String dayOfWeek;
        String dateOfMonth;
        String[] date_time = date.split(" ");
        String[] date_month_year = date_time[0].split("-");
        dayOfWeek = UtilDataTime.dayOfWeek(date_time[0]);
        dateOfMonth = date_month_year[2];
        return dayOfWeek + "\n" + dateOfMonth;
    }

    public List<EventDataActivities> sortActivities(List<EventDataActivities> activity_list) {
        // Sorts in place and returns the same list. Only the time after the first space is
        // compared, as hours and minutes, so activities on different days but at the same time
        // compare equal. Activities with a null or empty start time sort after those with one and
        // compare equal among themselves.
        if (activity_list.size() > 0) {
            Collections.sort(activity_list, new Comparator<EventDataActivities>() {
                @Override
                public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                    int res = 0;
                    int lhs_hour, lhs_min, rhs_hour, rhs_min;
                    boolean lhsHasTime = lhs.getStartTime() != null && !lhs.getStartTime().equals("");
                    boolean rhsHasTime = rhs.getStartTime() != null && !rhs.getStartTime().equals("");
                    if (lhsHasTime != rhsHasTime) {
                        return lhsHasTime ? -1 : 1;
                    }
                    if (lhs.getStartTime() != null && !lhs.getStartTime().equals("") && rhs.getStartTime() != null && !rhs.getStartTime().equals("")) {
                        // The start time must have a space followed by hours and minutes separated
                        // by a colon; a value without them fails on indexing or parsing. For
                        // example, 09:30 and 10:05 give hours 9 and 10, so the first sorts
                        // earlier, while 10:05 and 10:20 tie on the hour and are ordered by
                        // minutes.
                        String[] lhs_start_date_time = lhs.getStartTime().split(" ");
                        String[] lhs_start_time = lhs_start_date_time[1].split(":");
                        lhs_hour = Integer.parseInt(lhs_start_time[0]);
                        lhs_min = Integer.parseInt(lhs_start_time[1]);
                        String[] rhs_start_date_time = rhs.getStartTime().split(" ");
                        String[] rhs_start_time = rhs_start_date_time[1].split(":");
                        rhs_hour = Integer.parseInt(rhs_start_time[0]);
                        rhs_min = Integer.parseInt(rhs_start_time[1]);
                        if (lhs_hour > rhs_hour) {
                            res = 1;
                        } else if (lhs_hour < rhs_hour) {
                            res = -1;
                        } else if (lhs_hour == rhs_hour) {
                            if (lhs_min > rhs_min) {
                                res = 1;
                            } else if (lhs_min < rhs_min) {
                                res = -1;
                            } else if (lhs_min == rhs_min) {
                                res = 0;
                            }
                        }
                    }
                    return res;
                }
            });
        }
        return activity_list;
    }

    /**
     * Static, so it is shared by all instances and keeps its value between fragment instances;
     * this method writes it only when an in-progress activity is found and never resets it.
     */
    static int firstVisibleIndex = 0;
    /**
     * Records a status string in AppController for each activity, in order: id@detail for
     * INPROGRESS, TIMEAGO or AFTER results from UtilDataTime, and an empty string otherwise,
     * including when the activity has no start time. One entry is added per activity, so list
     * positions match the input list.
     */
    public void activitiesIntelligentScheduling(List<EventDataActivities> activities) {
        List<String> strList = new ArrayList<>();
        boolean flag = false;
        // This local eventData is fetched by AppController's event id and hides the field; it
        // supplies the fallback time zone.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        for (EventDataActivities eda : activities) {
            String strTimeZone;
            // An activity's own offset is used first; without one, the event's time zone is used.
            if (eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals("")) {
                strTimeZone = eda.getTimeZoneOffSet();
            } else {
                strTimeZone = eventData.getEventTimeZone();
            }
            long millis = UtilDataTime.timeDifferenceWithGMT(strTimeZone);
            String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(strTimeZone);
            String res = "";
            if (eda.getStartTime() != null && !eda.getStartTime().equals("") && eda.getEndTime() != null && !eda.getEndTime().equals("")) {
                res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), eda.getEndTime(), plusMinus, millis);
            } else if (eda.getStartTime() != null && !eda.getStartTime().equals("") && (eda.getEndTime() == null || eda.getEndTime().equals(""))) {
                res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", plusMinus, millis);
            }
            // An empty res splits to a single empty field, which matches no status.
            String[] status = res.split("#");
            String str = "";
            if (status[0].equals("INPROGRESS")) {
                str = eda.getId() + "@" + status[1];
                if (!flag) {
                    flag = true;
                    // Stored one-based: if the first in-progress activity is the third one,
                    // strList holds two entries at this point and firstVisibleIndex becomes 3.
                    firstVisibleIndex = strList.size() + 1;
                }
            } else if (status[0].equals("TIMEAGO")) {
                str = eda.getId() + "@" + status[1];
            } else if (status[0].equals("AFTER")) {
                str = eda.getId() + "@" + status[1];
            }
            strList.add(str);
        }
        AppController.setActivitiesIntelligence(strList);
    }

    /**
     * Returns an empty list unless the event has tracks; otherwise returns the manager's list for
     * that date, with null as its second argument.
     */
    public List<EventDataActivities> getActivityList(String date) {
        List<EventDataActivities> activities = new ArrayList<>();
        if (eventData != null && eventData.getTracks() != null && !eventData.getTracks().isEmpty()) {
            activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(date, null);
        }
        return activities;
    }
}
