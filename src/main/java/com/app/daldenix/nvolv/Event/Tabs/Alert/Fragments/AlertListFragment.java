/*
 * Shows an event's alerts in a pull-to-refresh list grouped into Today, Yesterday and Older
 * sections, with a rotating ad banner above it and a side menu or back button in its header.
 * onAttach reads alerts, theme, tabs, title, empty-list text and banner settings from the cached
 * event data. setUpData sorts the alerts newest first, labels each with its section and marks the
 * first item of each section as a header, and onCreateView then builds the adapter over that list.
 * A pull-to-refresh, or a sync started in onViewCreated when the app was opened from a push,
 * installs a sync listener that repeats the same sort, section and header steps on the fresh
 * alerts, recounts unread ones, and restarts the activity when the event theme has changed. The
 * host activity must implement AlertFragmentCommunication; tapping an alert marks it read and asks
 * the host to show the detail screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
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
import com.app.daldenix.nvolv.Event.Tabs.Alert.Adapter.AlertListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Analytics.AlertAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Alert.CallBacks.AlertFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.sync.SyncMain;
import com.daldenix.orm.UIEventAlertItems;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.format.PeriodFormatterBuilder;

public class AlertListFragment extends Fragment {

    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;
    private String menuItem[] = {"Event", "Settings", "About"};

    private DebugLogs debugLogs;

    public static final String TAG = "ALERT_DETAIL";

    View view;
    AlertListViewAdapter adapter;

    RelativeLayout layout_alert_main_container;

    /**
     * Event data taken from the manager when the instance is created. setUpData replaces it only
     * when the manager has data for the current event id, and both sync listeners read fresh
     * alerts through whatever object this field holds.
     */
    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
    /**
     * Backs the list and stays null when the event has no alerts. Item clicks index into it, so it
     * must be the same list the adapter shows; each sync success points it at the synced list for
     * that reason.
     */
    List<EventDataAlerts> alertList;

    RelativeLayout layout_alert_top;

    ImageView iv_envelop_alert;
    ImageView iv_menu_back_alert;
    TextView tv_screen_title_alert;
    RelativeLayout layout_list_alerts;
    PullToRefreshListView list_view_alerts;

    View alert_menu_back_view,alert_chat_view;

    AlertFragmentCommunication mListener;

    AlertDetailFragment alertDetailFragment = new AlertDetailFragment();

    ArrayList<EventevntConfigTabs> eventTabs;

    private String theme = "";

    /**
     * Copy of the app-wide unread counter, taken in setUpData.
     */
    int unReadAlert = 0;

    /**
     * Text for the empty-list view, from the ALERT_LIST_EMPTY config text. It stays empty when the
     * config has no such key.
     */
    private String emptyAlertList = "";

    /**
     * Screen title, taken from the ALERTS tab's first multilingual entry.
     */
    String title = "";

    TextView tv_empty_list_alerts;
    String adBannerGroupId;
    /**
     * Images of the banner group for this screen. onAttach sets it to an empty list before the
     * lookup, so it stays empty and the banner is hidden when no group matches.
     */
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    NetworkImageView iv_banner;
    /**
     * Seconds between banner images, kept as a decimal string. AddAdBanner parses it with
     * Integer.parseInt, so it must hold whole digits; the default "3" gives a 3000 ms period.
     */
    String rotationDuration = "3";
    /**
     * Kept so onDestroyView can stop the banner rotation.
     */
    Handler bannerHandler;

    /**
     * Index used by the tab scan in onCreateView. The banner runnable declares its own i, so the
     * two counters never interfere.
     */
    int i = 0;

    /**
     * The cast fails at attach time with a ClassCastException when the activity does not implement
     * the callback interface, so later calls on mListener can assume it is set. Data setup runs
     * here, before onCreateView, so the title, theme and alerts are ready when the views are
     * built.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (AlertFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

        setUpData();

        // Starts empty so AddAdBanner's isEmpty check hides the banner when no group matches.
        adBannerGroupURLS = new ArrayList<>();

        // The group id must be known before the images are looked up, because
        // setAdBannerGroupImages matches groups against adBannerGroupId.
        setAdBannerGroupId();

        setAdBannerGroupImages();
    }

    public void setUpData(){
        // The check uses the lookup by AppController's event id, but the value assigned comes from
        // the no-argument getEventData.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())!=null){
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }

        // alertList is set only for a non-empty alert list; otherwise it stays null and
        // onCreateView shows the empty view.
        if(ed!=null && ed.getAlerts()!=null && ed.getAlerts().size()>0){
            alertList = ed.getAlerts();
        }

        if(ed!=null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getThemeId()!=null &&
                !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }

        if(ed!=null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getTabs()!=null && ed.getEventConfiguration().getTabs().size()>0) {
            eventTabs = ed.getEventConfiguration().getTabs();
        }

        unReadAlert = AppController.getUnReadAlerts();

        // The order of the three steps matters. setAlertsHeader compares each alert's section with
        // the one before it, so the list must already be sorted and every alert must already carry
        // a section label from setAlertsSection.
        if (alertList!=null && alertList.size() > 0) {
            AlertsSort(alertList);
            setAlertsSection(alertList);
            setAlertsHeader(alertList);
        }

        // The first tab keyed ALERTS gives the title; when none matches, title stays empty.
        for(EventevntConfigTabs tab : eventTabs){
            if(tab.getTab().equals("ALERTS")){
                title = tab.getMultiLingual().get(0).getTitle();
                break;
            }
        }

        // The first text entry keyed ALERT_LIST_EMPTY wins; the loop stops there.
        if(ed!=null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getTexts()!=null &&
                ed.getEventConfiguration().getTexts().getTexts()!=null) {
            for(AppConfigTextArray acta : ed.getEventConfiguration().getTexts().getTexts()){
                if(acta.getKey().equals("ALERT_LIST_EMPTY")){
                    emptyAlertList = acta.getText();
                    break;
                }
            }
        }
    }

    /**
     * Set by the tab scan in onCreateView when ALERTS is reached through the More screen. It
     * chooses between the back-to-MoreTab action and the side menu, and it stops onPause from
     * taking a screenshot.
     */
    boolean inMoreTab = false;


    /**
     * This method acts only when the app was launched from a push. It shows a full-screen
     * transparent "Syncing" dialog, registers the sync listener and only then starts a push sync,
     * so a quick completion still reaches the listener. Both the success and error paths clear
     * isLaunchedBypush and pushLandingScreen and dismiss the dialog, so a later view creation does
     * not sync again. onCreateView has already run, so list_view_alerts exists here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(AppController.isLaunchedBypush) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();

            View promptsView = layoutInflater.inflate(R.layout.loading_dialog, null);
            LinearLayout ll_progress = (LinearLayout) promptsView.findViewById(R.id.progressView);
            TextView tv_progress = (TextView) ll_progress.findViewById(R.id.progressViewTV);
            tv_progress.setText("Syncing");
            // Held as final so the callbacks' UI runnables can dismiss it.
            final Dialog dialoger = new Dialog(getActivity(), android.R.style.Theme_Light);
            dialoger.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialoger.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialoger.setContentView(promptsView);
            dialoger.setCanceledOnTouchOutside(true);
            dialoger.show();

            list_view_alerts.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");

            // Sync callbacks arrive off the UI thread, so list and adapter work is posted with
            // runOnUiThread. A callback that arrives after the fragment is detached does nothing.
            DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                @Override
                public void syncCompleted(SyncMain syncMain) {
                    if (getActivity() == null) {
                        return;
                    }
                    // debugLogs is prepared just before the sync starts. A success is saved with
                    // an empty exception string together with the returned SyncMain.
                    if(debugLogs != null) {
                        SyncResponse syncResponse = new SyncResponse();
                        syncResponse.setException("");
                        syncResponse.setSyncMain(syncMain);
                        debugLogs.setSyncResponse(syncResponse);
                        UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, AlertListFragment.this.getResources().getString(R.string.app_name));
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list_view_alerts.onRefreshComplete();
                            // As in the pull-to-refresh path, alertList is pointed at the synced
                            // list so item clicks index what the adapter now shows.
                            if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                                List<EventDataAlerts> eventAlerts = ed.getAlerts();
                                alertList = eventAlerts;
                                // The unread count is recomputed from each alert's read flag, not
                                // adjusted from the old value, and is then stored app-wide.
                                int count = 0;
                                for (EventDataAlerts eda : eventAlerts) {
                                    if (!eda.getEverntUIAlertItems().isRead()) {
                                        count++;
                                    }
                                }

                                AlertsSort(eventAlerts);
                                setAlertsSection(eventAlerts);
                                setAlertsHeader(eventAlerts);

                                // The adapter can still be null when the screen started with no
                                // alerts, since onCreateView creates it only for a non-empty list.
                                if (adapter == null) {
                                    adapter = new AlertListViewAdapter(getActivity(), eventAlerts, theme);
                                    list_view_alerts.setAdapter(adapter);
                                } else {
                                    adapter.setmEventAlerts(eventAlerts);
                                }
                                adapter.notifyDataSetChanged();

                                AppController.setUnReadAlerts(count);
                            }

                            // The host refreshes its counter even when the sync returned no
                            // alerts.
                            mListener.alertUpdateAlertCounterAfterSync();

                            //Restart Activity if the event theme has changed
                            String theme = "";
                            // The event data is fetched again by event id, and its theme id is
                            // compared with the theme the app is currently using. On a mismatch
                            // the same intent is restarted without animation and with clear-top,
                            // so the screen is rebuilt in the new theme. The local theme variable
                            // shadows the field.
                            EventData currentEventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                            theme = currentEventData.getEventConfiguration().getThemeId();

                            if (!theme.equals(AppController.getEventTheme())) {
                                Intent intent = getActivity().getIntent();
                                getActivity().finish();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                getActivity().overridePendingTransition(0, 0);
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Clearing the push flags lets onPause take screenshots again and
                            // keeps the push sync from running twice.
                            AppController.isLaunchedBypush = false;
                            AppController.pushLandingScreen = "";
                            if (dialoger.isShowing()) dialoger.dismiss();
                        }
                    });
                }

                @Override
                public void syncError(String error) {
                    if (getActivity() == null) {
                        return;
                    }
                    if(debugLogs != null) {
                        SyncResponse syncResponse = new SyncResponse();
                        syncResponse.setException(error);
                        // On failure an empty SyncMain is logged with the error text, and the
                        // saved log files are sent for the current event's id.
                        syncResponse.setSyncMain(new SyncMain());
                        debugLogs.setSyncResponse(syncResponse);
                        UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, AlertListFragment.this.getResources().getString(R.string.app_name));
                    }
                    if(DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                        EventData  ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                        UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), AlertListFragment.this.getResources().getString(R.string.app_name));
                    }
                    Log.d("Error", error);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list_view_alerts.onRefreshComplete();
                            AppController.isLaunchedBypush = false;
                            AppController.pushLandingScreen = "";
                            if (dialoger.isShowing()) dialoger.dismiss();
                        }
                    });
                }
            });
            // The log record is prepared before the sync starts, so both callbacks can attach the
            // sync response to it.
            debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
            // isProduction selects the "PROD" or "DEV" push sync.
            if (AppController.isProduction) {
                DALDENIXSyncManager.getDALDENIXSyncManager().startSyncPush("PROD");
            } else {
                DALDENIXSyncManager.getDALDENIXSyncManager().startSyncPush("DEV");
            }
        }
    }

    /**
     * The view is inflated once and cached in the field, so later calls reuse the same widgets and
     * menu. Every call logs a SHOW_SCREEN analytics event, restarts the banner rotation, sets the
     * chat icon's visibility and the title typeface, binds the adapter or the empty view, installs
     * the click and refresh listeners, and picks the menu or back icon.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Widget lookups and setUpMenu run only on the first inflation; a reused view keeps its
        // existing menu.
        if (view == null) {
            view = inflater.inflate(R.layout.alert_list_fragment,container, false);

            layout_alert_main_container = (RelativeLayout)view.findViewById(R.id.layout_alert_main_container);

            layout_alert_top = (RelativeLayout)view.findViewById(R.id.layout_alert_top);
            iv_menu_back_alert = (ImageView)view.findViewById(R.id.iv_menu_back_alert);
            tv_screen_title_alert = (TextView)view.findViewById(R.id.tv_screen_title_alert);
            iv_envelop_alert = (ImageView)view.findViewById(R.id.iv_envelop_alert);

            alert_menu_back_view = view.findViewById(R.id.alert_menu_back_view);
            alert_chat_view = view.findViewById(R.id.alert_chat_view);


            layout_list_alerts = (RelativeLayout)view.findViewById(R.id.layout_list_alerts);
            list_view_alerts = (PullToRefreshListView)view.findViewById(R.id.list_view_alerts);
            tv_empty_list_alerts = (TextView)view.findViewById(R.id.tv_empty_list_alerts);

            iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);

            setUpMenu();

        }else{
            // A view can belong to only one parent, so a cached view is detached from its previous
            // container before it is returned again.
            if(view.getParent() != null) ((ViewGroup)view.getParent()).removeView(view);
            else ((ViewGroup)view).removeView(view);
        }

        // Analytics are logged each time the view is created, not once per fragment.
        GlobalAnalytics.init(getActivity());

        AlertAnalytics alertAnalytics = new AlertAnalytics();
        alertAnalytics.setGenerator("SYSTEM");
        alertAnalytics.setAction("SHOW_SCREEN");
        alertAnalytics.setScreenName("ALERTS_LIST");
        alertAnalytics.setEventId(AppController.getEventId());
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(alertAnalytics);

        // A new rotation starts on each view creation. onDestroyView removes the earlier handler's
        // callbacks, so only one rotation runs at a time.
        AddAdBanner();

        // For three app names, matched by the full or short app-name resource, the envelope icon
        // and its touch area are hidden.
        if(getActivity().getResources().getString(R.string.app_name).equals("ARNOVA") ||
                getActivity().getResources().getString(R.string.app_name).equalsIgnoreCase("PERISCOPE")||
                getResources().getString(R.string.app_name_small).equalsIgnoreCase("SJZ Fest")){
            iv_envelop_alert.setVisibility(View.GONE);
            alert_chat_view.setVisibility(View.GONE);
        } else {
            iv_envelop_alert.setVisibility(View.VISIBLE);
            alert_chat_view.setVisibility(View.VISIBLE);
        }

        // Only the "professional" and "festival" themes change the title font; other themes keep
        // the layout's font.
        if (theme.equals("professional")){
            tv_screen_title_alert.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        }else if (theme.equals("festival")){
            tv_screen_title_alert.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }

        tv_screen_title_alert.setText(title);


        // The adapter is built over the same alertList object that item clicks index into. With no
        // alerts, the configured empty text is shown as the list's empty view.
        if(alertList!=null && alertList.size() > 0) {
            adapter = new AlertListViewAdapter(getActivity(), alertList, theme);
            list_view_alerts.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            tv_empty_list_alerts.setText(emptyAlertList);
            list_view_alerts.setEmptyView(tv_empty_list_alerts);
        }

        // List positions run one ahead of alertList indices, so position 1 maps to index 0. Any
        // exception inside the handler ends the click with no navigation.
        list_view_alerts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // When alertList is still null, the click falls back to the event's alert
                    // list.
                    if(alertList==null){
                        if(ed!=null && ed.getAlerts()!=null){
                            alertList = ed.getAlerts();
                        }
                    }

                    EventDataAlerts eda = alertList.get(position - 1);

                    // An alert is marked read only on its first tap. The app-wide unread counter
                    // goes down by one but never below zero.
                    if(!eda.getEverntUIAlertItems().isRead()) {
                        UIEventAlertItems ui = eda.getEverntUIAlertItems();
                        ui.setRead(true);
                        eda.setEverntUIAlertItems(ui);

                        if (AppController.getUnReadAlerts() > 0) {
                            AppController.setUnReadAlerts(AppController.getUnReadAlerts() - 1);
                        }
                        ArrayList<EventDataAlerts> al = new ArrayList<>();

                        // updateSelectedAlert returns a new list in the same order with the tapped
                        // alert in place of its id match. For example, tapping B in [A, B, C]
                        // gives [A, B, C] with B now read. alertList is cleared and refilled in
                        // place rather than reassigned.
                        al = updateSelectedAlert(alertList, eda);
                        if (alertList.size() > 0) alertList.clear();
                        alertList.addAll(al);

                        adapter.setmEventAlerts(alertList);
                        adapter.notifyDataSetChanged();
                    }

                    // Navigation to the detail screen happens for every tap, whether or not the
                    // alert was already read.
                    mListener.alertReplaceFragment("ALERT_DETAIL", eda.getId());

                }catch(Exception e){

                }
            }
        });

        // Pull-to-refresh runs a normal sync (startSync with empty arguments) and shows no dialog.
        // On success it applies the same alert, counter and theme handling as the push path and
        // then calls AddPreMyPlan. On error it only ends the refresh indicator.
        list_view_alerts.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");
                DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                    @Override
                    public void syncCompleted(SyncMain syncMain) {
                        if (getActivity() == null) {
                            return;
                        }
                        if(debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException("");
                            syncResponse.setSyncMain(syncMain);
                            debugLogs.setSyncResponse(syncResponse);
                            UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, AlertListFragment.this.getResources().getString(R.string.app_name));
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list_view_alerts.onRefreshComplete();
                                if(ed.getAlerts()!=null && ed.getAlerts().size() > 0) {
                                    List<EventDataAlerts> eventAlerts = ed.getAlerts();
                                    alertList = eventAlerts;

                                    // As in the push path, the unread count is recounted from the
                                    // synced alerts.
                                    int count = 0;
                                    for (EventDataAlerts eda : eventAlerts) {
                                        if (!eda.getEverntUIAlertItems().isRead()) {
                                            count++;
                                        }
                                    }

                                    AlertsSort(eventAlerts);
                                    setAlertsSection(eventAlerts);
                                    setAlertsHeader(eventAlerts);

                                    if (adapter == null) {
                                        adapter = new AlertListViewAdapter(getActivity(), eventAlerts, theme);
                                        list_view_alerts.setAdapter(adapter);
                                    } else {
                                        adapter.setmEventAlerts(eventAlerts);
                                    }
                                    adapter.notifyDataSetChanged();

                                    AppController.setUnReadAlerts(count);
                                }

                                mListener.alertUpdateAlertCounterAfterSync();

                                //Restart Activity if the event theme has changed
                                String theme = "";
                                EventData currentEventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                                theme = currentEventData.getEventConfiguration().getThemeId();

                                if (!theme.equals(AppController.getEventTheme())) {
                                    Intent intent = getActivity().getIntent();
                                    getActivity().finish();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                }

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                                // Only this refresh path adds the event's preset MyPlan activities
                                // after a successful sync.
                                if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                                    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                    AddPreMyPlan(eventData);
                                }
                            }
                        });
                    }

                    @Override
                    public void syncError(String error) {
                        if (getActivity() == null) {
                            return;
                        }
                        if(debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException(error);
                            syncResponse.setSyncMain(new SyncMain());
                            debugLogs.setSyncResponse(syncResponse);
                            UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, AlertListFragment.this.getResources().getString(R.string.app_name));
                        }
                        if(DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                            EventData  ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                            UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), AlertListFragment.this.getResources().getString(R.string.app_name));
                        }
                        Log.d("Error", error);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list_view_alerts.onRefreshComplete();
                            }
                        });
                    }
                });
                // The log record is prepared before the sync starts so the listener can attach the
                // result to it.
                debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                DALDENIXSyncManager.getDALDENIXSyncManager().startSync("","");
            }
        });

        // The ALERTS tab gets the side-menu icon when there are five tabs or fewer, or when it is
        // among the first four. Otherwise it shows a back chevron and inMoreTab is set, so the
        // button returns to the MoreTab screen and onPause skips the screenshot. For example, with
        // 7 tabs and ALERTS at index 2 the menu is used; with ALERTS at index 5 the back chevron is
        // used.
        if(eventTabs!=null && eventTabs.size()>0) {
            for(i=0;i<eventTabs.size();i++){
                if(eventTabs.get(i).getTab().equals("ALERTS")){
                    if(eventTabs.size()<=5 || i<4){
                        iv_menu_back_alert.setBackgroundResource(R.drawable.ic_menu_white_32);
                        // The root view is handed to the data manager only when ALERTS is a main
                        // tab.
                        DALDENIXDataManager.getDALDENIXManager().setV(view);
                        inMoreTab = false;
                    } else {
                        iv_menu_back_alert.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
                        inMoreTab = true;
                    }
                    break;
                }
            }
        }

        return view;
    }

    /**
     * The banner is hidden when there is no group id or the group has no images. Otherwise one
     * handler reposts a runnable every delay seconds; for example, rotationDuration "5" gives a
     * 5000 ms period. delay is parsed before this check, so it is parsed even when the banner
     * stays hidden.
     */
    private void AddAdBanner() {

        final ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();

        final int delay = Integer.parseInt(rotationDuration);

        if (adBannerGroupId == null || adBannerGroupId.equalsIgnoreCase("") || adBannerGroupURLS.isEmpty()) {
            iv_banner.setVisibility(View.GONE);
        } else {
            final Handler handler = new Handler();
            bannerHandler = handler;
            // Each tick shows the current image, logs an impression, rebinds the click target,
            // then advances the index and wraps it to 0 after the last image. With 3 images the
            // order is 0, 1, 2, 0. The first image appears only after one full delay, and the
            // handler keeps reposting itself until onDestroyView removes its callbacks.
            Runnable runnable = new Runnable() {
                // The runnable's own index into adBannerGroupURLS, separate from the fragment's i
                // field.
                int i = 0;

                @Override
                public void run() {
                    AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "ALERTS",
                            AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId,
                            "" + adBannerGroupURLS.get(i).getName());

                    // href stays empty when the image has no link. A tap on such an image then
                    // only records its index.
                    String href = "";
                    if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")){
                        href = adBannerGroupURLS.get(i).getHref();
                    }

                    // The banner loads each image's large URL through the app's shared Volley
                    // ImageLoader.
                    final String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
                    iv_banner.setImageUrl(urlBanner, banner_image_loader);

                    final String finalHref = href;
                    final int shownIndex = i;
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the index of the image shown, not the runnable's advanced i.
                            AppController.setAdBannerIndex(shownIndex);
                            if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
                                AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "ALERTS",
                                        "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId,
                                        "" + adBannerGroupURLS.get(shownIndex).getName());
                                mListener.alertReplaceFragmentWithWeblink("ALERT", AppController.getEventId(), finalHref);
                            }

                        }
                    });

                    i++;
                    if (i > adBannerGroupURLS.size() - 1) {
                        i = 0;
                    }

                    // Each tick schedules the next, so the rotation continues until the handler's
                    // callbacks are removed.
                    handler.postDelayed(this, delay * 1000);
                }
            };
            handler.postDelayed(runnable, delay * 1000);
        }
    }

    private void setAdBannerGroupId() {
        // The group id is set only when every link from the event configuration through the ALERTS
        // screen to its ad banner group is present. Otherwise adBannerGroupId stays null and
        // AddAdBanner hides the banner.
        if (ed != null && ed.getEventConfiguration() != null &&
                ed.getEventConfiguration().getScreensConfiguration() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getALERTS() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getALERTS().getAdBannerGroup() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getALERTS().getAdBannerGroup().getId() != null) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getALERTS().getAdBannerGroup().getId();
        }
    }

    private void setAdBannerGroupImages() {
        // The search picks the first group whose id equals adBannerGroupId, ignoring case, and
        // that has at least one image. It takes that group's images, and its rotation duration
        // when non-empty, then stops. A group with a matching id but no images is passed over and
        // the search continues. With a null adBannerGroupId, equalsIgnoreCase is false for every
        // group, so nothing is set.
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed.getAdBannerGroups();

        if (adBannerGroups != null && !adBannerGroups.isEmpty()) {
            for (int i = 0; i < adBannerGroups.size(); i++) {
                if (adBannerGroups != null && adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null) {
                    if (adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)) {
                        if (adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()) {
                            this.adBannerGroupURLS = adBannerGroups.get(i).getImages();
                            if(adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("")) {
                                rotationDuration = adBannerGroups.get(i).getRotationDuration();
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    //Add Pre Added Activities to MyPlan

    private void AddPreMyPlan(EventData eventData) {
        // For each MyPlan entry with a non-empty activity id, every event activity with that id
        // (ignoring case) is marked favourite, registered with the data manager and given an
        // alarm. The inner loop does not stop at the first match, so repeated activity ids are
        // each processed. An activity is added to AppController's favourites only when no
        // favourite with an exactly equal id is already there. The nested scans cost about plans ×
        // activities × favourites comparisons.
        if(eventData != null && eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()) {
            List<MyPlanActivities> myPlanActivities = eventData.getMyPlan();
            for(MyPlanActivities activity : myPlanActivities){
                if(activity != null && activity.getActivityId() !=null && !activity.getActivityId().equalsIgnoreCase("")){
                    if(eventData.getActivities() != null && !eventData.getActivities().isEmpty()){
                        for(EventDataActivities eventDataActivity : eventData.getActivities()){
                            if(eventDataActivity != null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())){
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

    public Bitmap screenShot(){

        // Captures the alerts area from its drawing cache, which stays enabled after the call.
        layout_list_alerts.setDrawingCacheEnabled(true);
        return Bitmap.createBitmap(layout_list_alerts.getDrawingCache());

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Alert", "onPause");

        // A screenshot is stored app-wide only when ALERTS is a main tab and the screen is not in
        // a push-launched sync.
        if(!inMoreTab){
            if(!AppController.isLaunchedBypush) {
                AppController.setViewImage(screenShot());
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Alert", "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("Alert", "onDestroyView");
        // Removing every callback and message on the banner handler stops the rotation loop, which
        // would otherwise keep reposting itself after the view is gone.
        if (bannerHandler != null) bannerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Open and close events from the side menu need no handling here.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {

        }
    };


    private void setUpMenu() {
        // The side menu is attached to the host activity, and both swipe directions are disabled,
        // so it opens only from the header button.
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);

        resideMenu.setScaleValue(0.6f);

        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        resideMenu.setShadowVisible(false);

        // Every menu item clears the in/out event navigation flag before acting. Events finishes
        // the host activity; Profile and About start their own activities.
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GlobalAnalytics.eventMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                getActivity().finish();
            }
        });

        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                // The profile screen is told to open on its detail view before it is started.
                AppController.setProfileDetailSelection("PROFILE_DETAIL");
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
            }
        });


        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        // Within the MoreTab, the header button starts MoreTab with clear-top and finishes this
        // activity without a transition; otherwise it opens the left side menu.
        alert_menu_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(inMoreTab) {
                    Intent intent = new Intent(getActivity(), MoreTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                }else{
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                }
            }
        });
    }

    /**
     * Each alert gets a UI item when it has none, then the Today, Yesterday or Older label
     * computed from its start date. The alerts are changed in place; the returned list holds the
     * same objects in the same order, and the callers shown do not use it.
     */
    public List<EventDataAlerts> setAlertsSection(List<EventDataAlerts> alerts) {
        UIEventAlertItems ui;
        List<EventDataAlerts> sectionList = new ArrayList<>();
        for (EventDataAlerts eda : alerts) {
            if (eda.getEverntUIAlertItems() == null) ui = new UIEventAlertItems();
            else ui = eda.getEverntUIAlertItems();

            String alertDate = eda.getStartDate();
            String sec = alertSection(alertDate);
            ui.setAlertSection(sec);
            ui.getAlertSection();
            eda.setEverntUIAlertItems(ui);
            ui = eda.getEverntUIAlertItems();
            sectionList.add(eda);
        }
        return sectionList;
    }

    /**
     * An alert starts a section when its label differs from the previous alert's. For example,
     * labels Today, Today, Yesterday, Older give headers true, false, true, true. This relies on
     * every alert already having a UI item and the list being sorted, so equal labels sit next to
     * each other.
     */
    public List<EventDataAlerts> setAlertsHeader(List<EventDataAlerts> alerts) {
        List<EventDataAlerts> headerList = new ArrayList<>();
        for (int i = 0; i < alerts.size(); i++) {
            UIEventAlertItems ui = alerts.get(i).getEverntUIAlertItems();

            if (i > 0) {
                UIEventAlertItems pastUI = alerts.get(i - 1).getEverntUIAlertItems();
                if (pastUI.getAlertSection().equals(alerts.get(i).getEverntUIAlertItems().getAlertSection())) {
                    ui.setHeader(false);
                } else {
                    ui.setHeader(true);
                }
            } else {
                // the first item always starts a section
                ui.setHeader(true);
                ui.isHeader();
            }

            alerts.get(i).setEverntUIAlertItems(ui);
            headerList.add(alerts.get(i));

        }

        return headerList;
    }

    /**
     * Sorts the list in place, latest start time first, and returns the same list.
     * Collections.sort is stable, so alerts with equal times keep their earlier relative order.
     */
    public List<EventDataAlerts> AlertsSort(List<EventDataAlerts> alert_list) {
        if (alert_list.size() > 0) {
            Collections.sort(alert_list, new Comparator<EventDataAlerts>() {
                @Override
                public int compare(EventDataAlerts lhs, EventDataAlerts rhs) {

                    // Dates must be in "yyyy-MM-dd HH:mm:ss" form. stringToDate returns null on a
                    // parse failure; such alerts go last.
                    Date dLhs = stringToDate(lhs.getStartDate());
                    Date dRhs = stringToDate(rhs.getStartDate());
                    if (dLhs == null || dRhs == null) {
                        return dLhs == null ? (dRhs == null ? 0 : 1) : -1;
                    }

                    if(dLhs.getTime() > dRhs.getTime()) {
                        return -1;
                    } else if(dLhs.getTime() < dRhs.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

        }
        return alert_list;
    }

    /**
     * Parses in the device's default time zone. On a ParseException it prints the stack trace and
     * returns null, which the sort comparator handles.
     */
    public Date stringToDate(String date) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Both the alert time and the current time are shifted by the event's offset from GMT, then
     * truncated to whole days by formatting as yyyy-MM-dd and parsing back. printDifference
     * therefore compares calendar days, not elapsed time. For example, an alert at 23:30 viewed at
     * 00:10 the next day differs by one whole day and is labelled Yesterday, although only 40
     * minutes have passed.
     */
    public String alertSection(String alertDateTime){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

        String timeZoneDiff = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
        long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);
        String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinus(timeZoneDiff);

        Date current_date = new Date();
        // Now is formatted in the device zone and parsed back before cvtToGmt converts it, so both
        // times pass through the same string format.
        String current = sdf.format(current_date);

        Date d = null, cd = null;

        try {
            d = sdf.parse(alertDateTime);
            cd = sdf.parse(current);

            cd = UtilDataTime.cvtToGmt(cd);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long alertTimeZoneActualMillis = 0;
        long alertTimeZoneCurrentMillis = 0;

        // "PLUS" subtracts the offset from both times and "MINUS" adds it. For any other value
        // both stay 0, both days become the epoch day, and the result is Today.
        if(plusMinus.equalsIgnoreCase("PLUS")){
            alertTimeZoneActualMillis = d.getTime() - millis;
            alertTimeZoneCurrentMillis = cd.getTime() - millis;
        } else if(plusMinus.equalsIgnoreCase("MINUS")){
            alertTimeZoneActualMillis = d.getTime() + millis;
            alertTimeZoneCurrentMillis = cd.getTime() + millis;
        }

        Date adate = new Date(alertTimeZoneActualMillis);
        String str_adate = sdf2.format(adate);

        Date cdate = new Date(alertTimeZoneCurrentMillis);
        String str_cdate = sdf2.format(cdate);

        Date actualDate = null, currentDate = null;
        try {
            actualDate = sdf2.parse(str_adate);
            currentDate = sdf2.parse(str_cdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return printDifference(actualDate.getTime(),currentDate.getTime());
    }

    public String section(long milli){
        PeriodFormatterBuilder periodBuilder = new PeriodFormatterBuilder();
        long milliInDay = 24*3600*1000;
        long milliInTwoDays = 2*24*3600*1000;
        String str ="";
        if(milli > milliInTwoDays){
            str="Older";
        }else if(milli> milliInDay && milli<=milliInTwoDays){
            str="Yesterday";
        }else if(milli<=milliInDay){
            str="Today";
        }

        return str;
    }

    /**
     * Only whole days of current minus actual decide the label: 2 or more give Older, 1 gives
     * Yesterday, 0 gives Today. Integer division truncates toward zero, so an alert less than a
     * day ahead also gives Today, while one a full day or more ahead gives a negative count and an
     * empty label.
     */
    public String printDifference(long actual,long current) {

        String str = "";
        //milliseconds
        long different = current - actual;

        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        if(elapsedDays > 1){
            str="Older";
        }else if(elapsedDays > 0){
            str="Yesterday";
        }else if(elapsedDays==0){
            str="Today";
        }

        return str;
    }
    /**
     * Builds a new list in the original order, with eda in place of every entry whose id equals
     * its id. Ids are compared with equals, so each entry's id must be non-null.
     */
    public ArrayList<EventDataAlerts> updateSelectedAlert(List<EventDataAlerts> alerts, EventDataAlerts eda) {
        ArrayList<EventDataAlerts> alList = new ArrayList<>();

        for (EventDataAlerts e : alerts) {
            if (e.getId().equals(eda.getId())) {
                alList.add(eda);
            } else {
                alList.add(e);
            }
        }
        return alList;
    }

}
