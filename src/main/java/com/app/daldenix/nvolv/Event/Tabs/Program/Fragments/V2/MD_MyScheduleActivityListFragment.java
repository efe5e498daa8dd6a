/*
 * Shows the signed-in user's favourited activities for one event date as a pull-to-refresh list,
 * and opens an activity's detail screen when a row is tapped. onAttach reads the shared event data
 * and the date argument. onCreateView inflates the layout once and reuses it, then subCreate loads
 * the favourites, sorts them, applies any saved My Schedule track and topic filters, and turns
 * each activity into an adapter row. To build a row, the lookup helpers resolve track names,
 * locations, up to three personnel names and a track colour against the eventData field. A pull
 * starts a sync; when it reports success the event data is downloaded again, otherwise the local
 * data is reread, and in both cases the rows are rebuilt on the UI thread. The activity_list,
 * eventData and row list fields are shared by all of these steps, so each refresh reassigns them
 * before the adapter is notified.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.V2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.ActivityListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.MD_ActivityListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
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

public class MD_MyScheduleActivityListFragment extends Fragment {

    /**
     * Root view kept across onCreateView calls, so the layout and its list are inflated only once
     * per fragment instance.
     */
    private View view;
    Context context;
    Activity activity;
    /**
     * Working list of favourite activities: loaded, sorted, optionally filtered, and then read by
     * setActivityListAdapterModel and getActvityColor.
     */
    List<EventDataActivities> activity_list;

    ActivityListViewAdapter activity_list_adapter;
    private EventData eventData;
    /**
     * Date whose favourites are shown; it stays "" unless the "eventDate" argument is present and
     * non-empty.
     */
    private String eventDate = "";

    private TextView emptyTextView;
    private ArrayList<FilterModel> filters;
    private DebugLogs debugLogs;
    /**
     * QR check-in button that belongs to the host activity's layout rather than to this fragment's
     * view; its visibility follows the event's check-in configuration after a sync.
     */
    private RelativeLayout ScanQrBtn;
    PullToRefreshListView activityListView;
    MD_ActivityListViewAdapter md_activity_list_adapter;
    /**
     * Backing list handed to the adapter; refreshes clear it and refill it in place, so the same
     * adapter instance stays valid.
     */
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // The event data is read here, before any view exists, because the lookup helpers called
        // from subCreate depend on it.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Requires arguments to be set on the fragment; a missing or empty "eventDate" leaves the
        // default "".
        if (getArguments().getString("eventDate") != null && !getArguments().getString("eventDate").equals("")) {
            eventDate = getArguments().getString("eventDate");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Looked up through the attached activity, so onAttach must have stored an Activity
        // context before this runs.
        ScanQrBtn = (RelativeLayout) activity.findViewById(R.id.qr_check_in_button);
        if (view == null) {
            view = inflater.inflate(R.layout.md_activity_list_fragment, container, false);
            activityListView = (PullToRefreshListView) view.findViewById(R.id.list_view_activities);
            emptyTextView = (TextView) view.findViewById(R.id.empty);
        } else {
            // On reuse, the cached view is detached from its old parent first, since a view with a
            // parent cannot be returned again and added to a new container.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }
        // Runs on every onCreateView, including reuse, so the list is reloaded and a fresh adapter
        // is installed each time the view is shown.
        subCreate();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The global flag is set by the sync paths below. It is only read here, not reset, so any
        // later resume also refreshes the adapter.
        if (AppController.IS_EVENT_DATA_CHANGED) {
            md_activity_list_adapter.notifyDataSetChanged();
        }
    }

    /**
     * This can be called after the activity is changed to update the view.
     */
    public void updateItem() {
        // The adapter only exists after subCreate has run, so a call made before the view is
        // created lands in the catch block.
        try {
            md_activity_list_adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void subCreate() {
        // Uses the event's localized empty-list text, falling back to the constant default when
        // the key is missing or blank.
        String emptytext = TextUtils.getEventStringsFromKey(EventConstants.ACTIVITY_LIST_EMPTY);
        if (emptytext == null || emptytext.equalsIgnoreCase("")) {
            emptytext = EventConstants.ACTIVITY_LIST_EMPTY_VAL;
        }
        filters = new ArrayList<>();
        activity_list = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(eventDate, null);
        // Alphabetical sort first, then sortActivities; the second sort acts on the already
        // alphabetized list, so the order of these two calls matters.
        activity_list = ScheduleDetailUtils.SortActivityListAlphbatically(activity_list);
        activity_list = ScheduleDetailUtils.sortActivities(activity_list);
        emptyTextView.setText(emptytext);
        // Saved filters are applied only when "all" is not selected for My Schedule and at least
        // one filter is stored; otherwise the full favourite list is shown.
        if (!FilterActivityConstants.isMySchedule_isAllSelected()) {
            filters = AppController.getMySchedule_updatedFilters();
            if (filters != null && !filters.isEmpty()) {
                filterActivities();
            }
        }
        activityListAdapterModelArrayList = new ArrayList<>();
        // Must come after filtering, because it reads the activity_list field rather than its
        // argument.
        setActivityListAdapterModel(activity_list);

        md_activity_list_adapter = new MD_ActivityListViewAdapter(getActivity(), activityListAdapterModelArrayList);
        activityListView.setAdapter(md_activity_list_adapter);
        // The empty view is attached only for a non-null, empty list; a null list shows neither
        // rows nor the empty text.
        if (activity_list != null && activity_list.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            activityListView.setEmptyView(emptyTextView);
        }
        setPullToRefresh();
        activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView title = (TextView) view.findViewById(R.id.empty_title);
                Intent intent = new Intent(getActivity(), ScheduleDetail.class);
                // The pull-to-refresh list counts its header row as position 0, so the tapped
                // position is shifted down by one to index the adapter. Tapping the first activity
                // row gives i = 1, which maps to adapter item 0.
                ActivityListAdapterModel activityListAdapterModel = md_activity_list_adapter.getItem(i - 1);
                // The chosen row is stored globally for the detail screen, and its activity id is
                // also passed as the "sessionId" extra, which is "" when no id is available.
                AppController.setCurrentActivityModel(activityListAdapterModel);
                if (activityListAdapterModel != null && activityListAdapterModel.getEventDataActivities() != null
                        && activityListAdapterModel.getEventDataActivities().getId() != null) {
                    intent.putExtra("sessionId", activityListAdapterModel.getEventDataActivities().getId());
                } else {
                    intent.putExtra("sessionId", "");
                }
                // Shared-element transitions exist only from Lollipop on, so older devices fall
                // back to a plain start; the transition uses the row's title view and its
                // transition name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), title, title.getTransitionName()).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Filtering activities list according to tracks and topics.
     */
    private void filterActivities() {
        // First stage: keep sessions whose first track matches a selected track filter, or every
        // session when all tracks are selected.
        ArrayList<EventDataActivities> ActivitiesWithAppliedTrack = new ArrayList<EventDataActivities>();
        boolean isAllTrackSelected = ScheduleDetailUtils.isAllTracksSelected(getActivity(), filters);
        if (isAllTrackSelected) {
            ActivitiesWithAppliedTrack.addAll(activity_list);
        } else {
            if (activity_list != null) {
                // Loops over filters on the outside and sessions on the inside, so results are
                // grouped by filter order. A session is added once for every filter whose id
                // equals its first track ignoring case, and later tracks of a session are never
                // compared.
                for (FilterModel trackFilter : filters) {
                    for (EventDataActivities session : activity_list) {
                        ArrayList<String> sessionTracksList = session
                                .getTracks();
                        if (trackFilter != null
                                && trackFilter.getId() != null
                                && sessionTracksList != null
                                && !sessionTracksList.isEmpty()
                                && sessionTracksList.get(0) != null
                                && trackFilter.getId().equalsIgnoreCase(
                                sessionTracksList.get(0))) {
                            ActivitiesWithAppliedTrack.add(session);
                        }
                    }
                }
            }
        }

        // Second stage: among the track-matched sessions, keep those whose topic list contains the
        // value of any topic filter.
        ArrayList<EventDataActivities> activitiesWithAppliedTopic = new ArrayList<EventDataActivities>();
        ArrayList<EventDataActivities> activitesWithAppliedFilters = null;
        boolean isAnyTopicSelected = ScheduleDetailUtils.isAnyTopicSelected(
                getActivity(), filters);
        if (ActivitiesWithAppliedTrack != null
                && !ActivitiesWithAppliedTrack.isEmpty()) {
            for (EventDataActivities session : ActivitiesWithAppliedTrack) {
                ArrayList<String> topicsList = session.getTopics();
                boolean isTopicMatched = false;
                for (FilterModel topic : filters) {
                    // Only filters with an empty id count as topics here; their value, not their
                    // id, is matched against the session's topics. Example: a topic filter with
                    // value "Design" keeps a session whose topics are [Design] and drops one whose
                    // topics are empty.
                    if (topic != null && topic.getId() != null
                            && topic.getId().equalsIgnoreCase("")
                            && topicsList != null
                            && topicsList.contains(topic.getValue())) {
                        isTopicMatched = true;
                        break;
                    }
                }
                if (isTopicMatched) {
                    activitiesWithAppliedTopic.add(session);
                }
            }
        }
        // When the helper reports a selected topic, the topic-matched list wins even if it is
        // empty. Otherwise the track-matched list is used unchanged, so the topic stage has no
        // effect.
        if (isAnyTopicSelected && activitiesWithAppliedTopic != null) {
            activitesWithAppliedFilters = activitiesWithAppliedTopic;
        } else {
            activitesWithAppliedFilters = ActivitiesWithAppliedTrack;
        }
        activity_list = activitesWithAppliedFilters;
    }


    /**
     * Builds one adapter row per entry of the activity_list field; the argument is not read, so
     * callers must assign that field first. Rows are appended, so a refresh clears the row list
     * before calling this.
     */
    private void setActivityListAdapterModel(List<EventDataActivities> activityList) {
        if (activity_list != null) {
            for (EventDataActivities evntDataActivities : activity_list) {
                String TrackName = "";
                if (evntDataActivities != null && evntDataActivities.getTracks() != null
                        && !evntDataActivities.getTracks().isEmpty()) {
                    // Only the first track of an activity gives its track name; an activity
                    // without tracks gets "".
                    if (evntDataActivities.getTracks().get(0) != null) {
                        TrackName = getTrackName(evntDataActivities.getTracks().get(0));
                    }
                }

                String Location = "";
                if (evntDataActivities != null && evntDataActivities.getLocationId() != null) {
                    Location = getLocation(evntDataActivities.getLocationId());
                }

                ArrayList<String> personnelNameList = new ArrayList<>();
                String personnel = "";
                String personnel2 = "";
                String personnel3 = "";
                if (evntDataActivities != null && evntDataActivities.getPersonnelsList() != null
                        && !evntDataActivities.getPersonnelsList().isEmpty()) {
                    // Names come from every personnel group in order, and ids with no matching
                    // person contribute "" entries.
                    personnelNameList = getPersonnelNames(evntDataActivities.getPersonnelsList());
                    if (personnelNameList != null && !personnelNameList.isEmpty()) {
                        // The first three names fill the three personnel slots; further names are
                        // dropped and missing ones stay "". Example: names [A, B, C, D] give A, B,
                        // C, while [A] gives A, "", "".
                        for (int i = 0; i < personnelNameList.size(); i++) {
                            switch (i) {
                                case 0:
                                    personnel = personnelNameList.get(i);
                                    break;
                                case 1:
                                    personnel2 = personnelNameList.get(i);
                                    break;
                                case 2:
                                    personnel3 = personnelNameList.get(i);
                                    break;
                            }
                        }
                    }
                }

                String ActivityColor = "";
                if (evntDataActivities != null && evntDataActivities.getId() != null) {
                    // The colour is looked up by id through activity_list again, so it comes from
                    // the first activity in that list that has this id.
                    ActivityColor = getActvityColor(evntDataActivities.getId());
                }


                // Every activity in the list gets a row, even a null entry, whose row then carries
                // empty track, location, personnel and colour values.
                ActivityListAdapterModel activityListAdapterModel = new ActivityListAdapterModel(evntDataActivities, TrackName, Location, personnel, personnel2, personnel3, ActivityColor, eventDate);
                activityListAdapterModelArrayList.add(activityListAdapterModel);
            }
        }
    }


    private void setPullToRefresh() {
        // Each pull installs a new sync listener on the shared sync manager before starting the
        // sync, so results go to the listener set by the latest pull.
        activityListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                    @Override
                    public void syncCompleted(final SyncMain syncMain) {
                        // Message code "2000" leads to a fresh event download, and the list is
                        // rebuilt once that download finishes. Any other code reuses the event
                        // data already held by the data manager.
                        if (syncMain.getMessageCode().equalsIgnoreCase("2000")) {
                            EventDownlaod(syncMain);
                        } else {
                            // A screen left while the sync ran has no activity and nothing to show.
                            final Activity hostActivity = getActivity();
                            if (hostActivity == null) {
                                return;
                            }
                            // A sync response is logged only when a log object exists, which is
                            // the case after the first pull has called setDebugLogs.
                            if (debugLogs != null) {
                                SyncResponse syncResponse = new SyncResponse();
                                syncResponse.setException("");
                                syncResponse.setSyncMain(syncMain);
                                debugLogs.setSyncResponse(syncResponse);
                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                            }

                            // stop the previous event polling alarm loop and start another  for this event
                            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                            // The event poll alarm is cancelled before being set again, so only
                            // one polling loop runs for the current event.
                            UtilActivityAlarms.cancelEventPollAlarm(eventData, getActivity());
                            UtilActivityAlarms.setEventPollAlarm(eventData, getActivity());
                            // add mandatory my plan activities to favorites
                            if (syncMain.getMyPlan() != null) {
                                ProgramUtils.AddPreMyPlan(getActivity(), eventData);
                            }

                            // Reloads and sorts the favourites for the shown date but does not
                            // reapply the saved filters, unlike subCreate.
                            activity_list = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(eventDate, null);
                            activity_list = ScheduleDetailUtils.SortActivityListAlphbatically(activity_list);
                            activity_list = ScheduleDetailUtils.sortActivities(activity_list);
                            // Marks the event data as changed so that other screens refresh their
                            // adapters on resume.
                            AppController.IS_EVENT_DATA_CHANGED = true;
                            // Views may only be touched on the UI thread, so stopping the refresh
                            // indicator and rebuilding the rows happen inside this Runnable.
                            hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activityListView.onRefreshComplete();
                                    // Clearing before rebuilding keeps the adapter's list from
                                    // holding duplicate rows.
                                    activityListAdapterModelArrayList.clear();
                                    setActivityListAdapterModel(activity_list);
                                    if (eventData != null && eventData.getEventConfiguration() != null
                                            && eventData.getEventConfiguration().getCheckInConfig() != null &&
                                            eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                                        ScanQrBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        ScanQrBtn.setVisibility(View.GONE);
                                    }
                                    md_activity_list_adapter.notifyDataSetChanged();
                                    // When the list is not empty the empty text is hidden
                                    // explicitly, because an earlier empty state may have left it
                                    // visible.
                                    if (activity_list.isEmpty() == true) {
                                        emptyTextView.setVisibility(View.VISIBLE);
                                        activityListView.setEmptyView(emptyTextView);
                                    } else {
                                        emptyTextView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void syncError(String message) {
                        // A callback that arrives after the fragment is detached is ignored,
                        // because logging and UI updates need the host activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException(message);
                            // An empty SyncMain is stored with the error message, so the log entry
                            // still has a sync body.
                            syncResponse.setSyncMain(new SyncMain());
                            debugLogs.setSyncResponse(syncResponse);
                            UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                        }
                        // Debug log files are uploaded only when the data manager and its event
                        // data exist, since the upload needs the event id.
                        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {

                            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                            UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
                        }
                        Log.d("Error", message);
                        // Only the refresh indicator is stopped; the list keeps its previous rows
                        // after a sync error.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activityListView.onRefreshComplete();
                            }
                        });
                    }
                });
                // Creates or reuses the debug log object before the sync starts, so the callbacks
                // above can record into it.
                debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                String syncSource = EventConstants.SYNC_SCHEDULE_ACTION;
                String registrationId = "";
                SharedPreferences registrationSharedPreferences = getActivity().getSharedPreferences("APPLICATION_REG_ID", Context.MODE_PRIVATE);
                // Reads the stored registration id from private preferences, defaulting to "" when
                // none was saved.
                registrationId = registrationSharedPreferences.getString("registration_id", "");
                registrationId = (registrationId.isEmpty()) ? "" : registrationId;
                // The sync source marks this as a schedule-screen sync.
                DALDENIXSyncManager.getDALDENIXSyncManager().startSync(syncSource, registrationId);
            }
        });
        // Logged each time setPullToRefresh runs, which is once per subCreate, so each view
        // creation records one screen view.
        ProgramAnalytics programAnalytics = new ProgramAnalytics();
        programAnalytics.setGenerator("SYSTEM");
        programAnalytics.setAction("SHOW_SCREEN");
        programAnalytics.setScreenName("ACTIVITIES_LIST");
        programAnalytics.setEventId(AppController.getEventId());
        // The selected date is the event date at the globally selected index, so that index must
        // be within the event's dates.
        programAnalytics.setSelectedDate(eventData.getEventDates().get(AppController.getSelectedDateIndex()).toString());
        programAnalytics.setTrackName(AppController.getSelected_track());

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(programAnalytics);
    }

    /**
     * Registers a listener on the data manager and then asks it to fetch the event again; the list
     * is rebuilt when the download callback fires.
     */
    public void EventDownlaod(final SyncMain syncMain) {
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(new AppDataListener() {
            // Only the event download is handled; the other callbacks of this listener are left
            // empty.
            @Override
            public void appDataArrived(AppData appData) {

            }

            @Override
            public void eventDataDownloaded(EventData evData) {
                if (getActivity() == null) {
                    return;
                }
                if (debugLogs != null) {
                    SyncResponse syncResponse = new SyncResponse();
                    syncResponse.setException("");
                    syncResponse.setSyncMain(syncMain);
                    debugLogs.setSyncResponse(syncResponse);
                    UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                }
                // The downloaded data replaces the eventData field before the rows are rebuilt, so
                // the lookup helpers resolve names against the new data.
                eventData = evData;
                // stop the previous event polling alarm loop and start another  for this event
                UtilActivityAlarms.cancelEventPollAlarm(eventData, getActivity());
                UtilActivityAlarms.setEventPollAlarm(eventData, getActivity());

                // As in the non-"2000" path, the favourites are reloaded and sorted without
                // reapplying the saved filters.
                activity_list = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(eventDate, null);
                activity_list = ScheduleDetailUtils.SortActivityListAlphbatically(activity_list);
                activity_list = ScheduleDetailUtils.sortActivities(activity_list);
                AppController.IS_EVENT_DATA_CHANGED = true;
                // Row rebuilding and the empty-state toggle run on the UI thread, in the same
                // order as the other sync path.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityListView.onRefreshComplete();
                        activityListAdapterModelArrayList.clear();
                        setActivityListAdapterModel(activity_list);
                        md_activity_list_adapter.notifyDataSetChanged();
                        if (activity_list.isEmpty() == true) {
                            emptyTextView.setVisibility(View.VISIBLE);
                            activityListView.setEmptyView(emptyTextView);
                        } else {
                            emptyTextView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void searchedEvents(SearchEvent searchEvent) {

            }

            @Override
            public void searchedEventsError(Exception e) {

            }
        });

        String deviceToken = "";

        // The device token comes from the Parse installation; any exception while reading it
        // leaves the token "".
        try {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            deviceToken = (String) installation.get("deviceToken");
        } catch (Exception ex) {
            deviceToken = "";
        } finally {
            // The finally block always issues a fetch. A non-empty organizer value from
            // AppController selects fetchEventData with the true flag, otherwise fetchEventDataV2
            // is used; both send the organizer id of the event data already held.
            if (!AppController.getBranchIOOrganizer().equals("")) {
                DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                DALDENIXDataManager.getDALDENIXManager().fetchEventData(AppController.getEventId(), DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId(), true);
            } else {
                DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                DALDENIXDataManager.getDALDENIXManager().fetchEventDataV2(AppController.getEventId(), DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId());
            }
        }
    }

    /**
     * Get track name from the track id.
     *
     * @param trackId
     * @return trackName
     */
    public String getTrackName(String trackId) {
        // Returns "" when no track id matches, or when the matched track has no name; the
        // comparison ignores case. An event with no tracks yields "" too.
        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        if (eventTracks == null) {
            return "";
        }
        for (AppConfigEventsTracks track : eventTracks) {
            if (track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)) {
                return track.getName() != null ? track.getName() : "";
            }
        }
        return "";
    }

    /**
     * Get location from the location id.
     *
     * @param locationId
     * @return location
     */
    public String getLocation(String locationId) {
        // Matches the location id ignoring case and returns the title of its first multilingual
        // entry. A matching location without a usable title is skipped and the search goes on,
        // ending in "" when nothing qualifies.
        ArrayList<EventDataLocations> locations = eventData.getLocations();
        for (EventDataLocations location : locations) {
            if (location != null && location.getId() != null && location.getId().equalsIgnoreCase(locationId)
                    && location.getMultilingual() != null && !location.getMultilingual().isEmpty() && location.getMultilingual().get(0) != null
                    && (location.getMultilingual().get(0)).getTitle() != null) {
                return (!(location.getMultilingual().get(0)).getTitle().equalsIgnoreCase("")) ? (location.getMultilingual().get(0)).getTitle() : "";
            }
        }
        return "";
    }

    /**
     * Flattens the personnel ids of every group into names, keeping group order and then id order
     * within each group.
     */
    private ArrayList<String> getPersonnelNames(ArrayList<EventevntPersonnelsList> personnelsLists) {

        ArrayList<String> personneslNames = new ArrayList<>();
        for (EventevntPersonnelsList personnelsList : personnelsLists) {
            if (personnelsList != null
                    && personnelsList.getPersonnels() != null && !personnelsList.getPersonnels().isEmpty()) {
                for (int i = 0; i < personnelsList.getPersonnels().size(); i++) {
                    personneslNames.add(getPersonnelNameFromId(personnelsList.getPersonnels().get(i)));
                }
            }
        }

        return personneslNames;
    }

    /**
     * Returns the first multilingual title of the person whose id matches ignoring case, or ""
     * when no entry matches or the match has no title.
     */
    private String getPersonnelNameFromId(String perosnnelId) {
        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
        for (int i = 0; i < eventPersonnel.size(); i++) {
            if (eventPersonnel != null && eventPersonnel.get(i) != null
                    && eventPersonnel.get(i).getId() != null
                    && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId)
                    && eventPersonnel.get(i).getMultiLingual() != null
                    && !eventPersonnel.get(i).getMultiLingual().isEmpty()
                    && eventPersonnel.get(i).getMultiLingual().get(0) != null
                    && eventPersonnel.get(i).getMultiLingual().get(0).getTitle() != null) {
                return eventPersonnel.get(i).getMultiLingual().get(0).getTitle();
            }
        }
        return "";
    }

    /**
     * Finds the activity with this id in activity_list, takes its first track id, and returns the
     * colour code of the track with exactly that id, which here is case-sensitive. Returns "" when
     * the activity, its tracks or a coloured matching track is absent.
     */
    private String getActvityColor(String activityId) {
        String colorCode = "";
        String Tracks = "";
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        List<EventDataActivities> activityList = activity_list;
        if (activityList != null && activityList.size() > 0) {
            for (EventDataActivities da : activityList) {
                if (da != null && da.getId() != null && da.getId().equalsIgnoreCase(activityId)) {
                    List<String> tracks = da.getTracks();
                    if (tracks != null && tracks.isEmpty() == false && track_list != null) {
                        Tracks = tracks.get(0);
                        for (AppConfigEventsTracks acet : track_list) {
                            if (acet != null) {
                                if (acet.getId().equals(Tracks) && acet.getColorCode() != null) {
                                    return acet.getColorCode();
                                }
                            }
                        }

                    }
                }
            }
        }
        return colorCode;
    }

    /**
     * The passed list is not read; the shared favourites list is cleared and then replaced with
     * the fresh favourite list for the given date, which is also returned.
     */
    public List<EventDataActivities> markAsFavActivities(List<EventDataActivities> List_activities, String selectedEventDate) {
        if (AppController.getFav_activities().size() > 0) {
            AppController.fav_activities.clear();
        }
        List<EventDataActivities> activityList = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(selectedEventDate, null);
        AppController.setFav_activities(activityList);
        return activityList;
    }

    /**
     * Refreshes the eventData field as a side effect. It returns an empty list when there is no
     * event data or the event has no activities, and otherwise returns the data manager's
     * activities for the date.
     */
    public List<EventDataActivities> getActivityList(String date) {
        List<EventDataActivities> List_activities = new ArrayList<>();
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData != null) {
            if (eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
                List_activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(date, null);

            }
        }
        return List_activities;

    }
}
