/*
 * Shows one day's event activities as a pull-to-refresh list and opens a detail screen for the
 * tapped entry. onAttach reads the day and the cached event data, onCreateView inflates or reuses
 * the view, and subCreate loads, sorts, filters and wraps the activities in adapter models. A pull
 * starts a sync; its listener either rebuilds the list from local event data or, through
 * EventDownlaod, downloads the event first. Every path repeats the same steps in order: reload,
 * sort, filter, rebuild models, notify the adapter, scroll to the focused activity, toggle the
 * empty view. Track, location, personnel and colour lookups all read the eventData field.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.V2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncResponse;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.ActivityListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.MD_ActivityListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.sync.SyncMain;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.List;

public class MD_ActivityListFragment extends Fragment{
    /**
     * Created once per subCreate over activityListAdapterModelArrayList; the refresh paths notify
     * it instead of building a new adapter.
     */
    MD_ActivityListViewAdapter md_activity_list_adapter;
    /**
     * Current list for the day after sorting and, when filters apply, after filterActivities
     * replaces it; getActvityColor searches this field, not its argument.
     */
    List<EventDataActivities> activity_list;
    ActivityListViewAdapter activity_list_adapter;
    /**
     * Day passed to getActivityList and stamped on every adapter model; stays "" unless the
     * arguments carry a non-empty value.
     */
    private String eventDate="";
    PullToRefreshListView activityListView;
    private TextView emptyTextView;
    Context context;
    Activity activity;
    private RelativeLayout ScanQrBtn;
    private DebugLogs debugLogs;
    /**
     * Filters from AppController, read only while not everything is selected; filterActivities
     * depends on this field being set first.
     */
    private ArrayList<FilterModel> filters;
    private boolean isFiltered = false;
    /**
     * Inflated once and returned again on later onCreateView calls, so the list and empty view
     * survive view recreation.
     */
    private View view;
    /**
     * Models backing the adapter; the refresh paths clear and refill this same list before
     * notifyDataSetChanged.
     */
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList;
    /**
     * Set in onAttach, then overwritten by every getActivityList call; getTrackName, getLocation,
     * getPersonnelNameFromId and getActvityColor dereference it without a null check.
     */
    private EventData eventData;
    private boolean isALiveSession = true;
    private boolean isFilterApply = true;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity is kept because onCreateView looks up the QR check-in button in its
        // layout.
        if(context instanceof Activity){
            activity=(Activity)context;
        } if(DALDENIXDataManager.getDALDENIXManager()!=null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) !=null)
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        if (getArguments().getString("eventDate") != null && !getArguments().getString("eventDate").equals(""))
        {
            eventDate = getArguments().getString("eventDate");
        }
        // isFiltered becomes true only for the string "true" in any letter case; any other value
        // leaves it false.
        if (getArguments().getString("isFiltered") != null && !getArguments().getString("isFiltered").equals("")) {
            if (getArguments().getString("isFiltered").equalsIgnoreCase("true")) {
                isFiltered = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The QR button belongs to the host activity's layout; the sync-completed path shows or
        // hides it based on the event's check-in configuration.
        ScanQrBtn = (RelativeLayout) activity.findViewById(R.id.qr_check_in_button);
        // A cached view still attached to its old parent must be detached before it is returned,
        // because a View can have only one parent.
        if (view == null)
        {
            view = inflater.inflate(R.layout.md_activity_list_fragment, container,false);
            activityListView = (PullToRefreshListView) view.findViewById(R.id.list_view_activities);
            emptyTextView = (TextView) view.findViewById(R.id.empty);
        } else
        {
            if (view.getParent() != null)  {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            else
                ((ViewGroup) view).removeView(view);
        }
        // Falls back to the built-in empty-list text when the event defines none or an empty one.
        String emptytext = com.app.daldenix.nvolv.Event.Utils.TextUtils
                .getEventStringsFromKey(EventConstants.ACTIVITY_LIST_EMPTY);
        if (emptytext == null || emptytext.equalsIgnoreCase(""))
        {
            emptytext = EventConstants.ACTIVITY_LIST_EMPTY_VAL;
        }
        // The text is set on every onCreateView call, including when the cached view is reused.
        emptyTextView.setText(emptytext);
        subCreate();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refreshes rows from the existing models without reloading data; if called before subCreate
     * has created the adapter, the resulting exception is caught and printed.
     */
    public void updateItem()
    {
        try {
            md_activity_list_adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list from scratch. It needs onCreateView to have found activityListView and
     * emptyTextView, and onAttach to have set eventDate.
     */
    public void subCreate()
    {
        int focus = 0;
        activity_list = getActivityList(eventDate);
        // The alphabetical sort runs first, then sortActivities reorders that result, so the
        // second sort decides the final order.
        this.activity_list = ScheduleDetailUtils.SortActivityListAlphbatically(activity_list);
        activity_list = ScheduleDetailUtils.sortActivities(activity_list);
        // Filtering is skipped entirely when all filters are selected or none are stored.
        if(!FilterActivityConstants.isAllSelected()){
            filters=AppController.getUpdatedFilters();
            if(filters!=null && !filters.isEmpty()){
                filterActivities();
            }
        }
        // A fresh model list is created here, while the refresh paths clear and reuse it, so the
        // adapter built below keeps the same instance.
        activityListAdapterModelArrayList = new ArrayList<ActivityListAdapterModel>();

        setActivityListAdapterModel(activity_list);

        md_activity_list_adapter = new MD_ActivityListViewAdapter(getActivity(),activityListAdapterModelArrayList);

        activityListView.setAdapter(md_activity_list_adapter);
        // The empty view is only switched on here; the refresh paths also hide it once the list is
        // non-empty.
        if(activity_list.isEmpty())
        {
            emptyTextView.setVisibility(View.VISIBLE);
            activityListView.setEmptyView(emptyTextView);
        }


        // Focus ends on the last activity the scheduler accepts, found by indexOf. For example, if
        // it accepts items 2 and 5 of seven, the list scrolls to 5; if none is accepted, it stays
        // at 0.
        for (EventDataActivities activity : activity_list)
        {
            if (activity != null && IntelligentScheduler.intelligentScheduler(context, activity))
            {
                focus = activity_list.indexOf(activity);
            }
        }
        activityListView.getRefreshableView().setSelection(focus);
        this.setPullToRefresh();
        activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // This view from the tapped row becomes the shared element of the transition below
                // and must carry a transition name.
                TextView title = (TextView) v.findViewById(R.id.empty_title);
                Intent i = new Intent(getActivity(), ScheduleDetail.class);

                // The pull-to-refresh header occupies the first list position
                ActivityListAdapterModel model = md_activity_list_adapter.getItem(position - 1);
                // The chosen model is stored in AppController for the detail screen; when the
                // model or its id is missing, sessionId is sent as "".
                AppController.setCurrentActivityModel(model);
                if(model!=null && model.getEventDataActivities()!=null && model.getEventDataActivities().getId()!=null)
                    i.putExtra("sessionId", model.getEventDataActivities().getId());
                else
                    i.putExtra("sessionId", "");
                // Scene transitions exist only from Lollipop on; older devices start the detail
                // screen without animation.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            title, title.getTransitionName()).toBundle());
                } else {
                    startActivity(i);
                }

            }
        });

    }
    /**
     * Filters in two stages, by track and then by topic. Example: a1 has track A and topic X, a2
     * has track A and topic Y, a3 has track B, and the filters are track A plus a topic with value
     * X. The track stage keeps a1 and a2. Because a topic is selected, the result is a1 alone.
     */
    private void filterActivities() {
        ArrayList<EventDataActivities> activities = new ArrayList<EventDataActivities>();
        boolean isAllTracksSelected = ScheduleDetailUtils.isAllTracksSelected(getActivity(), filters);
        // When every track is selected, the track stage keeps the whole list unchanged.
        if (isAllTracksSelected) {
            activities.addAll(activity_list);
        } else {
            // The outer loop runs over filters, so matches come out grouped in filter order. Two
            // filters with the same id add an activity twice.
            for (FilterModel filter : filters) {
                for (EventDataActivities activity : activity_list) {
                    ArrayList<String> tracks = activity.getTracks();
                    // Only an activity's first track is compared, case ignored; activities without
                    // tracks never pass this stage.
                    if (filter != null && filter.getId() != null && tracks != null && !tracks.isEmpty() && tracks.get(0) != null && filter.getId().equalsIgnoreCase(tracks.get(0))) {
                        activities.add(activity);
                    }
                }
            }
        }

        // Topic stage: only filters with an empty id are compared, by their value, against the
        // activity's topic list.
        ArrayList<EventDataActivities> finalActivities = new ArrayList<EventDataActivities>();
        boolean isAnyTopicSelected = ScheduleDetailUtils.isAnyTopicSelected(getActivity(), filters);
        if (activities != null && !activities.isEmpty()) {
            for (EventDataActivities activity : activities) {
                ArrayList<String> topics = activity.getTopics();
                boolean flag = false;
                for (FilterModel filter : filters) {
                    if (filter != null && filter.getId() != null && filter.getId().equalsIgnoreCase("") && topics != null && topics.contains(filter.getValue())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    finalActivities.add(activity);
                }
            }
        }
        // finalActivities is never null, so the topic result is used exactly when some topic is
        // selected; otherwise the track-stage list stands.
        if (isAnyTopicSelected && finalActivities != null) {
            activity_list = finalActivities;
        } else {
            activity_list = activities;
        }
    }

    /**
     * Appends one model per activity and never clears, so callers must pass a fresh or cleared
     * activityListAdapterModelArrayList. Null entries still produce a model with empty texts.
     */
    private void setActivityListAdapterModel(List<EventDataActivities> activity_list)
    {
        for(EventDataActivities evntDataActivities:activity_list)
        {

            String trackname = "";
            if(evntDataActivities!=null && evntDataActivities.getTracks()!=null && !evntDataActivities.getTracks().isEmpty() && evntDataActivities.getTracks().get(0)!=null)
                trackname = getTrackName(evntDataActivities.getTracks().get(0));
            String locationName = "";
            if(evntDataActivities!=null && evntDataActivities.getLocationId()!=null)
                locationName = getLocation(evntDataActivities.getLocationId());
            String p1,p2,p3;
            ArrayList<String> pers = new ArrayList<String>();
            p1=p2=p3="";
            if(evntDataActivities!=null && evntDataActivities.getPersonnelsList()!=null && !evntDataActivities.getPersonnelsList().isEmpty())
            {
                pers = getPersonnelNames(evntDataActivities.getPersonnelsList());

                // Only the first three personnel names reach the model; further names are dropped,
                // and unmatched ids arrive as "".
                for(int i=0;i<pers.size();i++)
                {
                    if(i==0)
                        p1 = pers.get(i);
                    else if(i==1)
                        p2 = pers.get(i);
                    else if(i==2)
                        p3 = pers.get(i);
                }
            }
            String activity_color_code="";
            if(evntDataActivities!=null && evntDataActivities.getId()!=null)
                activity_color_code = getActvityColor(evntDataActivities.getId());
            // Each model carries eventDate, so all rows of one fragment share the same day.
            activityListAdapterModelArrayList.add(new ActivityListAdapterModel(evntDataActivities,trackname,locationName,p1,p2,p3, activity_color_code, eventDate));
        }


    }
    /**
     * Each pull registers a new sync listener on the shared sync manager before starting the sync,
     * so the callbacks for this sync are already in place when it runs.
     */
    private void setPullToRefresh() {
        activityListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                    @Override
                    public void syncCompleted(final SyncMain syncMain) {
                        // A message code of "2000" leads to a full event download through
                        // EventDownlaod. Any other code rebuilds the list from the event data
                        // already held by the data manager.
                        if(syncMain.getMessageCode().equalsIgnoreCase("2000")) {
                            EventDownlaod(syncMain);
                        } else {
                            // A screen left while the sync ran has no activity and nothing to show.
                            final Activity hostActivity = getActivity();
                            if (hostActivity == null) {
                                return;
                            }
                            if(debugLogs!=null) {
                                SyncResponse syncResponse = new SyncResponse();
                                syncResponse.setException("");
                                syncResponse.setSyncMain(syncMain);
                                debugLogs.setSyncResponse(syncResponse);
                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                            }
                            // Reloaded here because the sync may have changed the stored event;
                            // the alarm and My Plan calls below need the fresh copy.
                            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                            // The poll alarm is cancelled and then set again, so it is rescheduled
                            // from the newest event data.
                            UtilActivityAlarms.cancelEventPollAlarm(eventData, getActivity());
                            UtilActivityAlarms.setEventPollAlarm(eventData, getActivity());
                            if (syncMain.getMyPlan() != null)
                            {
                                ProgramUtils.AddPreMyPlan(getActivity(), eventData);
                            }
                            activity_list = getActivityList(eventDate);
                            activity_list = ScheduleDetailUtils.SortActivityListAlphbatically(activity_list);
                            activity_list = ScheduleDetailUtils.sortActivities(activity_list);

                            // Raises the shared flag that marks event data as changed for other
                            // screens.
                            AppController.IS_EVENT_DATA_CHANGED = true;
                            // Filtering and list changes run on the UI thread, because the
                            // adapter's backing list is modified there before
                            // notifyDataSetChanged.
                            hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!FilterActivityConstants.isAllSelected()){
                                        filters= AppController.getUpdatedFilters();
                                        if(filters!=null && !filters.isEmpty()){
                                            filterActivities();
                                        }
                                    }
                                    // The pull-to-refresh spinner is stopped before the rows are
                                    // rebuilt.
                                    activityListView.onRefreshComplete();
                                    activityListAdapterModelArrayList.clear();
                                    setActivityListAdapterModel(activity_list);
                                    // The QR button shows only when the event's check-in
                                    // configuration exists and is enabled; it is hidden in every
                                    // other case.
                                    if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                                        ScanQrBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        ScanQrBtn.setVisibility(View.GONE);
                                    }
                                    md_activity_list_adapter.notifyDataSetChanged();
                                    int focus = 0;

                                    for (EventDataActivities activity : activity_list)
                                    {
                                        if (activity != null && IntelligentScheduler.intelligentScheduler(context, activity))
                                        {
                                            focus = activity_list.indexOf(activity);
                                        }
                                    }
                                    activityListView.getRefreshableView().setSelection(focus);

                                    if (activity_list.isEmpty())
                                    {
                                        emptyTextView.setVisibility(View.VISIBLE);
                                        activityListView.setEmptyView(emptyTextView);
                                    }
                                    else
                                    {
                                        emptyTextView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                    // On failure the list keeps its old content; only the debug log is saved and
                    // uploaded, and the spinner is stopped.
                    @Override
                    public void syncError(String error) {
                        if (getActivity() == null) {
                            return;
                        }
                        if(debugLogs!=null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException(error);
                            syncResponse.setSyncMain(new SyncMain());
                            debugLogs.setSyncResponse(syncResponse);
                            UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                        }
                        // The guard checks the manager's no-argument getEventData, while the
                        // upload uses the event looked up by the current event id.
                        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                            UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
                        }
                        Log.d("Error", error);
                        // Call onRefreshComplete when the list has been refreshed.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activityListView.onRefreshComplete();
                            }
                        });
                    }
                });
                // debugLogs is prepared before startSync, so the callbacks above can attach the
                // sync response to it.
                debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                String syncSource = EventConstants.SYNC_SCHEDULE_ACTION;
                String deviceToken = "";
                // A stored registration id becomes the device token for the sync; without one, ""
                // is sent.
                String registrationId = getActivity().getSharedPreferences("APPLICATION_REG_ID", Context.MODE_PRIVATE).getString("registration_id", "");
                if (!registrationId.isEmpty()) {
                    deviceToken = registrationId;
                }
                DALDENIXSyncManager.getDALDENIXSyncManager().startSync(syncSource, deviceToken);
            }
        });
    }
    /**
     * Registers a data listener and then requests the event download; the listener repeats the
     * same list rebuild as the non-download sync path.
     */
    public void EventDownlaod(final SyncMain syncMain) {

        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(new AppDataListener() {
            @Override
            public void appDataArrived(AppData appData) {
            }
            @Override
            public void eventDataDownloaded(EventData evData) {
                // A download that finishes after the fragment is detached is ignored.
                if (getActivity() == null) {
                    return;
                }
                if(debugLogs!=null) {
                    SyncResponse syncResponse = new SyncResponse();
                    syncResponse.setException("");
                    syncResponse.setSyncMain(syncMain);
                    debugLogs.setSyncResponse(syncResponse);
                    UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                }
                // getActivityList below reassigns eventData from the data manager, so the lookups
                // afterwards use the manager's stored copy.
                eventData=evData;
                UtilActivityAlarms.cancelEventPollAlarm(eventData, getActivity());
                UtilActivityAlarms.setEventPollAlarm(eventData, getActivity());

                activity_list = getActivityList(eventDate);
                activity_list = ScheduleDetailUtils.SortActivityListAlphbatically(activity_list);
                activity_list = ScheduleDetailUtils.sortActivities(activity_list);

                AppController.IS_EVENT_DATA_CHANGED = true;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!FilterActivityConstants.isAllSelected()){
                            filters= AppController.getUpdatedFilters();
                            if(filters!=null && !filters.isEmpty()){
                                filterActivities();
                            }
                        }
                        // Unlike the sync-completed path, this path leaves the QR button's
                        // visibility unchanged.
                        activityListView.onRefreshComplete();
                        activityListAdapterModelArrayList.clear();
                        setActivityListAdapterModel(activity_list);
                        md_activity_list_adapter.notifyDataSetChanged();
                        int focus = 0;

                        for (EventDataActivities activity : activity_list)
                        {
                            if (activity != null && IntelligentScheduler.intelligentScheduler(context, activity))
                            {
                                focus = activity_list.indexOf(activity);
                            }
                        }
                        activityListView.getRefreshableView().setSelection(focus);

                        if (activity_list.isEmpty())
                        {
                            emptyTextView.setVisibility(View.VISIBLE);
                            activityListView.setEmptyView(emptyTextView);
                        }
                        else
                        {
                            emptyTextView.setVisibility(View.GONE);
                        }
                    }
                });
            }
            @Override
            public void searchedEvents(SearchEvent searchEvent) {
            }

            @Override
            public void searchedEventsError(Exception exception) {

            }
        });
        String deviceToken = "";
        // A missing token or any exception while reading the Parse installation falls back to "".
        try {
            deviceToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
        } catch (Exception e) {
            deviceToken = "";
        } finally {
            // The fetch runs in finally, so the download is requested even when reading the token
            // fails. An empty organizer value from AppController selects fetchEventDataV2; any
            // other value selects fetchEventData with true.
            if(AppController.getBranchIOOrganizer().equals(""))
            {
                DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                // Both fetches take the organizer id from the event data the manager already
                // holds, so that data must exist.
                DALDENIXDataManager.getDALDENIXManager().fetchEventDataV2(AppController.getEventId(),DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId());
            }
            else
            {
                DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                DALDENIXDataManager.getDALDENIXManager().fetchEventData(AppController.getEventId(),DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId(),true);
            }
        }
    }
    /**
     * Returns the name of the track whose id matches, case ignored, or "" when there is no match
     * or the name is null, or the event has no tracks. eventData must be non-null.
     */
    public String getTrackName(String track_id)
    {
        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        if(eventTracks==null)
            return "";
        for(AppConfigEventsTracks track:eventTracks)
        {
            if(track!=null && track.getId()!=null && track.getId().equalsIgnoreCase(track_id))
            {
                if(track.getName()!=null)
                    return track.getName();
                else
                    return "";
            }
        }
        return "";
    }
    /**
     * Returns the first multilingual title of the location whose id matches, case ignored, or ""
     * otherwise. The event's location list must be non-null; a matching location without a usable
     * title is skipped, and the search continues.
     */
    public String getLocation(String location_id)
    {
        ArrayList<EventDataLocations> locations = eventData.getLocations();
        for (EventDataLocations location:locations)
        {
            if(location!=null && location.getId()!=null && location.getId().equalsIgnoreCase(location_id) && location.getMultilingual()!=null && !location.getMultilingual().isEmpty() && location.getMultilingual().get(0)!=null &&  location.getMultilingual().get(0).getTitle()!=null)
            {
                if(!location.getMultilingual().get(0).getTitle().equalsIgnoreCase(""))
                {
                    return location.getMultilingual().get(0).getTitle();
                }
                else
                {
                    return "";
                }
            }
        }
        return "";
    }
    /**
     * Turns groups of personnel ids into a flat name list in group order; each id yields one
     * entry, "" when no name is found.
     */
    private ArrayList<String> getPersonnelNames(ArrayList<EventevntPersonnelsList> personnelIds)
    {
        ArrayList<String> personneslNames = new ArrayList<String>();

        for(EventevntPersonnelsList personnel : personnelIds)
        {
            if(personnel!=null && personnel.getPersonnels()!=null && !personnel.getPersonnels().isEmpty())
            {
                for(int i=0;i<personnel.getPersonnels().size();i++)
                {
                    personneslNames.add(getPersonnelNameFromId(personnel.getPersonnels().get(i)));
                }
            }
        }
        return personneslNames;
    }
    /**
     * Linear search for the id, case ignored, returning the first multilingual title; the event's
     * personnel list must be non-null.
     */
    private String getPersonnelNameFromId(String perosnnelId) {
        ArrayList<EventPersonals> eventPersonnel =eventData.getPersonnels();
        for(int i = 0; i < eventPersonnel.size();i++)
        {
            if(eventPersonnel!= null && eventPersonnel.get(i) != null && eventPersonnel.get(i).getId() != null && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId) && eventPersonnel.get(i).getMultiLingual()!=null && !eventPersonnel.get(i).getMultiLingual().isEmpty() && eventPersonnel.get(i).getMultiLingual().get(0)!=null && eventPersonnel.get(i).getMultiLingual().get(0).getTitle()!=null )
            {
                return (eventPersonnel.get(i).getMultiLingual().get(0).getTitle());
            }

        }
        return "";
    }
    /**
     * Finds the activity by id in the activity_list field, takes its first track and returns that
     * track's colour code from the event tracks, or "" when any step finds nothing.
     */
    private String getActvityColor(String activity_Id)
    {
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        if(activity_list!=null && activity_list.size()>0)
        {
            for(EventDataActivities activity : activity_list)
            {
                if(activity!=null && activity.getId()!=null && activity.getId().equalsIgnoreCase(activity_Id))
                {
                    List<String> tracks = activity.getTracks();
                    if(tracks!=null && !tracks.isEmpty() && track_list!=null){
                        String track = tracks.get(0);
                        for (AppConfigEventsTracks acet : track_list)
                        {
                            // Track ids are compared case-sensitively here, unlike getTrackName,
                            // and each track's id is assumed non-null.
                            if (acet != null && acet.getId().equals(track) && acet.getColorCode()!=null)
                            {
                                return acet.getColorCode();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }
    /**
     * Refreshes eventData from the data manager and asks it for the given day's activities only
     * when the event has any; otherwise returns an empty list. The data manager must exist.
     */
    public List<EventDataActivities> getActivityList(String date)  {
        List<EventDataActivities> activities = new ArrayList<EventDataActivities>();
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        if ((eventData != null) && (eventData.getActivities() != null) && (!eventData.getActivities().isEmpty())) {
            activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(date, null);
        }
        return activities;
    }
    /**
     * Replaces the favourite list in AppController with the data manager's favourites for
     * dateString. The existing list is cleared first when it is not empty.
     */
    public void markAsFavActivities(List<EventDataActivities> activity_list, String dateString) {
        if (AppController.getFav_activities().size() > 0) {
            AppController.fav_activities.clear();
        }


        AppController.setFav_activities(DALDENIXDataManager.getDALDENIXManager().getFavActivityList(dateString, null));
    }


}
