/*
 * Shows an event's program as a list of activities for one selected date and one selected track,
 * which is "Full Program", "My Plan" or a configured track title. It adds a horizontal strip of
 * date tabs, a track dropdown, a keyword search, pull-to-refresh sync, a banner for an alert
 * linked to a listed activity, and a rotating ad banner. onAttach reads the event data once into
 * fields; onCreateView builds or reuses the view, picks the selected date and wires every
 * listener. Date, track and favourite changes reload the list through getActivityList, which
 * fetches, sorts and marks hour-slot headers, then hand it to activity_list_adapter with
 * setActivity_list and notifyDataSetChanged. Selection state (date, date index, track, favourite
 * toggle, highlighted date tab) lives in static AppController fields, so it outlasts a re-created
 * view.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncResponse;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.ActivityListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.SpinnerListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks.ProgramFragmentCommunication;
import com.app.daldenix.nvolv.Models.Spinner;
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
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.eventdata.MultilingualPersonnel;
import com.daldenix.model.sync.SyncMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity must implement ProgramFragmentCommunication for detail and web-link
 * navigation, and the fragment must be given an arguments bundle, because onAttach reads the
 * "activity" key from it without a null check.
 */
public class ActivityListFragment extends Fragment
{
	public static final String TAG = "ACTIVITY_LIST";
	/**
	 * Theme id from the event configuration; "professional" and "festival" pick the title and
	 * date-tab fonts, and any other value, including this empty default, leaves the fonts from the
	 * layout.
	 */
	private String theme = "";
	View view, activity_search_close_view;
	EditText et_activity_search_text , et_activity_search_keyword_text;
	/**
	 * Hour span grouped under one slot header by ActivityTimeSlotCheck; it stays 0 unless the
	 * configured time group is greater than zero, and with 0 only activities starting in the same
	 * hour share a header.
	 */
	private int activitySlotGroup = 0;
	/**
	 * Text shown by the list's empty view; taken from the configuration text whose key is
	 * ACTIVITY_LIST_EMPTY, otherwise left empty.
	 */
	private String emptyListActivity = "";
	RelativeLayout layout_activity_list, layout_activity_header_layout_top, layout_spinner_selected_item,
			layout_activity_related_alert, layout_red_alert,layout_list_activities,
			layout_activity_search_with_close, layout_activity_search_edit_text_with_close,
			layout_activity_search_keyword_image, layout_activity_search_text, layout_activity_search_progress,
			layout_activity_search_blur_container;

	ImageView iv_event_activity_back, iv_drop_down_arrow, iv_envelop, iv_activity_search, iv_my_schedule_selected_icon, iv_envelop_my,
			iv_activity_search_my, iv_alert_image, iv_close_activity_search, iv_search_keyword_image, iv_progress_spinner_activity_search;
	HorizontalScrollView layout_dates;
	LinearLayout layout_dates_container, layout_activity_search_keyword;

	TextView tv_event_tab_title_text, tv_alert_time, tv_activity_alert_text,tv_activity_search_text,tv_empty_list_activities;
	/**
	 * Event dates as strings whose first space-separated part has three dash-separated fields; the
	 * third field is shown as the day number on each tab, and list positions here are the indexes
	 * stored in AppController.getSelectedDateIndex.
	 */
	List<String> event_dates_list = new ArrayList<String>();

	/**
	 * Becomes true once an event date matches today, so the fallback to the first date is skipped;
	 * it is a field and is only ever set to true.
	 */
	boolean flag = false;
	List<EventDataAlerts> alert_list;
	/**
	 * activity_list holds every activity of the event; activity_adapter holds the list for the
	 * selected date and track, which search filters from and the search close button restores.
	 */
	List<EventDataActivities> activity_list,activity_adapter;
	/**
	 * One "trackId@colorCode" entry per activity whose first track is configured, passed to the
	 * list adapter to colour rows.
	 */
	List<String> track_id_plus_color = new ArrayList<String>();
	/**
	 * Parallel lists with one entry per personnel group of each listed activity, formatted
	 * "activityId@names" and "activityId@imageUrls"; they are cleared and rebuilt whenever the
	 * list's date changes or a sync completes.
	 */
	List<String> personnel_id_plus_name = new ArrayList<String>();
	List<String> personnel_id_plus_imageURL = new ArrayList<String>();
	List<AppConfigEventsTracks> track_list;
	/**
	 * Dropdown entries: "Full Program" and "My Plan" first, then one per track, named by the
	 * track's first multilingual title; entries are matched by name against
	 * AppController.getSelected_track.
	 */
	List<Spinner> arr_dropdown = new ArrayList<Spinner>();
	List<EventPersonals> personnel_list;
	PullToRefreshListView list_view_activities;
	ActivityListViewAdapter activity_list_adapter;
	SpinnerListViewAdapter adapter;
	View v_back_tap;
	RelativeLayout v_blur_affect,v_blur_affect_search;
	ListView layout_spinner_tracks_items;
	Spinner s1 = null, s2 = null;
	EventData ed;
	/**
	 * Labels compared with the stored track name; some handlers compare with the literal "My
	 * Plan", which is the same string as myPlan.
	 */
	private String fullProgram = "Full Program";
	private String myPlan = "My Plan";
	ProgramFragmentCommunication mListener;

	/**
	 * Alert linked to an activity of the selected date, found by selectedDateActivitiesAlert;
	 * non-null shows the alert bar.
	 */
	EventDataAlerts activity_alert = null;

	Button btn_sticky_fav_off, btn_sticky_fav_on;

	/**
	 * Row to scroll to after loading; static, so it is shared by every instance.
	 * activitiesIntelligentScheduling sets it to the first in-progress row, other dates reset it
	 * to 0.
	 */
	static int firstVisibleIndex = 0;

	/**
	 * Activity id passed in the arguments; when set, onActivityCreated opens that activity's
	 * detail at once and clears it.
	 */
	String activityId = "",adBannerGroupId;
	/**
	 * Set in onResume so onPause only takes a screenshot after the fragment has actually been
	 * resumed and laid out.
	 */
	boolean completeCycle = false;

	/**
	 * Debug log record prepared before each sync and filled with the sync result when it completes
	 * or fails.
	 */
	private DebugLogs debugLogs;

	/**
	 * Seconds between banner images as a string, parsed with Integer.parseInt in AddAdBanner; a
	 * non-blank rotation duration of the matching banner group replaces the default "3".
	 */
	String rotationDuration = "3";
	NetworkImageView iv_banner;
	private boolean isAdBannerSync = false;
	/**
	 * Images of the banner group matching adBannerGroupId, cycled in order by the banner runnable.
	 */
	ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the
	 * fragment; the banner runnable posted here changes views, so it runs where the fragment was
	 * created.
	 */
	final Handler handler = new Handler();
	Runnable runnable;

	/*Fragment communication*/
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A host that does not implement the interface is ignored here and leaves mListener null,
		// so any later detail or web-link navigation through it would throw.
		try
		{
			mListener = (ProgramFragmentCommunication) activity;
		}
		catch (final ClassCastException e)
		{

		}

		// getArguments() must be non-null here; an empty or missing "activity" value leaves
		// activityId empty and no detail screen is opened.
		if (getArguments().getString("activity") != null && !getArguments().getString("activity").equals(""))
		{
			activityId = getArguments().getString("activity");
		}

		// Presence is checked for the current event id, but the stored value comes from the
		// no-argument getEventData(); if neither returns data, ed stays null and every block below
		// keeps its default.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
		}

		if (ed != null && ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getThemeId() != null
				&& !ed.getEventConfiguration().getThemeId().equals(""))
		{
			theme = ed.getEventConfiguration().getThemeId();
		}

		// Get all the dates in the List
		if (event_dates_list != null && event_dates_list.size() > 0)
		{
			event_dates_list.clear();
		}

		if (ed != null && ed.getEventDates() != null
				&& ed.getEventDates().size() > 0)
		{
			event_dates_list = ed.getEventDates();
		}

		// Each of these fields stays null when the event has no entries of that kind; later code
		// checks alert_list, track_list and activity_list for null before using them.
		if (ed != null && ed.getAlerts() != null && ed.getAlerts().size() > 0)
		{
			alert_list = ed.getAlerts();
		}

		if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getActivities_list() != null
				&& ed.getEventConfiguration().getActivities_list().getTime_group() > 0)
		{
			activitySlotGroup = ed.getEventConfiguration().getActivities_list().getTime_group();
		}

		if (ed != null && ed.getTracks() != null && ed.getTracks().size() > 0)
		{
			track_list = ed.getTracks();
		}

		if (ed != null && ed.getActivities() != null
				&& ed.getActivities().size() > 0)
		{
			activity_list = ed.getActivities();
		}

		if (ed != null && ed.getPersonnels() != null
				&& ed.getPersonnels().size() > 0)
		{
			personnel_list = ed.getPersonnels();
		}

		// The two fixed entries are added before the tracks, so positions 0 and 1 of the dropdown
		// are always Full Program and My Plan and tracks start at position 2.
		s1 = new Spinner(R.drawable.ic_track_white_14, fullProgram, 0);
		s2 = new Spinner(R.drawable.ic_star_fill_yellow_14, myPlan, 0);

		arr_dropdown.add(s1);
		arr_dropdown.add(s2);

		if (track_list != null && track_list.size() > 0)
		{
			for (AppConfigEventsTracks track : track_list)
			{
				if (track != null && track_list.size() > 0)
				{
					// getActivityList finds a track again by this same first title and stops at
					// the first match, so of two tracks with the same title only the first can be
					// shown.
					arr_dropdown.add(new Spinner(null, track.getMultiLingual().get(0).getTitle(), 0));
				}
			}
		}

		// Get Empty List Text
		if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null &&
				ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0)
		{
			// Every text is scanned; if the key appears more than once, the last match wins.
			for (AppConfigTextArray acta : ed.getEventConfiguration().getTexts().getTexts())
			{
				if (acta.getKey().equals("ACTIVITY_LIST_EMPTY"))
				{
					emptyListActivity = acta.getText();
				}
			}
		}
		// The group id must be set before the images are looked up, because setAdBannerGroupImages
		// matches banner groups against adBannerGroupId.
		adBannerGroupURLS = new ArrayList<EventDataAdBannerGroupImages>();
		setAdBannerGroupId();
		setAdBannerGroupImages();
	}

	/**
	 * Android re-creates fragments through a public no-argument constructor, so this must stay
	 * even though it is empty.
	 */
	public ActivityListFragment()
	{

	}

	/**
	 * Runs after onCreateView has built the list; a deep-linked activity id immediately replaces
	 * this fragment with the detail screen, and clearing the id stops it from opening again when
	 * the view is re-created on return.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (activityId != null && !activityId.equals(""))
		{
			mListener.programActivityListReplaceFragment("ACTIVITY_DETAIL", activityId);
			activityId = "";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept in a field and reused; on later calls the cached tree is
		// detached from its old parent so it can be returned again without an already-has-parent
		// error.
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_list_fragment, container,
					false);
			layout_activity_list = (RelativeLayout) view
					.findViewById(R.id.layout_activity_list);
			layout_activity_header_layout_top = (RelativeLayout) view
					.findViewById(R.id.layout_activity_header_layout_top);
			iv_event_activity_back = (ImageView) view
					.findViewById(R.id.iv_event_activity_back);
			v_back_tap = view.findViewById(R.id.v_back_tap);
			layout_spinner_selected_item = (RelativeLayout) view
					.findViewById(R.id.layout_spinner_selected_item);
			tv_event_tab_title_text = (TextView) view
					.findViewById(R.id.tv_event_tab_title_text);
			iv_drop_down_arrow = (ImageView) view
					.findViewById(R.id.iv_drop_down_arrow);
			iv_envelop = (ImageView) view.findViewById(R.id.iv_envelop);
			iv_activity_search = (ImageView) view.findViewById(R.id.iv_activity_search);
			iv_my_schedule_selected_icon = (ImageView) view.findViewById(R.id.iv_my_schedule_selected_icon);
			iv_envelop_my = (ImageView) view.findViewById(R.id.iv_envelop_my);
			iv_activity_search_my = (ImageView) view.findViewById(R.id.iv_activity_search_my);
			layout_dates = (HorizontalScrollView) view.findViewById(R.id.layout_dates);
			layout_dates_container = (LinearLayout) view.findViewById(R.id.layout_dates_container);
			layout_activity_related_alert = (RelativeLayout) view.findViewById(R.id.layout_activity_related_alert);
			layout_red_alert = (RelativeLayout) view.findViewById(R.id.layout_red_alert);
			iv_alert_image = (ImageView) view.findViewById(R.id.iv_alert_image);
			tv_alert_time = (TextView) view.findViewById(R.id.tv_alert_time);
			tv_activity_alert_text = (TextView) view.findViewById(R.id.tv_activity_alert_text);

			layout_activity_search_with_close = (RelativeLayout) view.findViewById(R.id.layout_activity_search_with_close);
			layout_activity_search_edit_text_with_close = (RelativeLayout) view.findViewById(R.id.layout_activity_search_edit_text_with_close);
			et_activity_search_text = (EditText) view.findViewById(R.id.et_activity_search_text);
			iv_close_activity_search = (ImageView) view.findViewById(R.id.iv_close_activity_search);
			activity_search_close_view = view.findViewById(R.id.activity_search_close_view);

			layout_list_activities = (RelativeLayout) view.findViewById(R.id.layout_list_activities);
			list_view_activities = (PullToRefreshListView) view.findViewById(R.id.list_view_activities);
			tv_empty_list_activities = (TextView) view.findViewById(R.id.tv_empty_list_activities);

			btn_sticky_fav_on = (Button) view.findViewById(R.id.btn_sticky_fav_on);
			btn_sticky_fav_off = (Button) view.findViewById(R.id.btn_sticky_fav_off);

			v_blur_affect = (RelativeLayout) view.findViewById(R.id.v_blur_affect);
			layout_spinner_tracks_items = (ListView) view.findViewById(R.id.layout_spinner_tracks_items);

			layout_activity_search_blur_container = (RelativeLayout) view.findViewById(R.id.layout_activity_search_blur_container);
			layout_activity_search_keyword = (LinearLayout) view.findViewById(R.id.layout_activity_search_keyword);
			layout_activity_search_keyword_image = (RelativeLayout) view.findViewById(R.id.layout_activity_search_keyword_image);
			iv_search_keyword_image = (ImageView) view.findViewById(R.id.iv_search_keyword_image);
			et_activity_search_keyword_text = (EditText) view.findViewById(R.id.et_activity_search_keyword_text);
			layout_activity_search_text = (RelativeLayout) view.findViewById(R.id.layout_activity_search_text);
			tv_activity_search_text = (TextView) view.findViewById(R.id.tv_activity_search_text);
			v_blur_affect_search = (RelativeLayout) view.findViewById(R.id.v_blur_affect_search);
			layout_activity_search_progress = (RelativeLayout) view.findViewById(R.id.layout_activity_search_progress);
			iv_progress_spinner_activity_search = (ImageView) view.findViewById(R.id.iv_progress_spinner_activity_search);

			iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);
		}
		else
		{
			if (view.getParent() != null)
			{
				((ViewGroup) view.getParent()).removeView(view);
			}
			else
			{
				((ViewGroup) view).removeView(view);
			}
		}

		// Restarts the banner rotation for this view; AddAdBanner first removes any pending
		// callback, so only one rotation loop is queued on the handler.
		AddAdBanner();

		if (theme.equals("professional"))
		{
			tv_event_tab_title_text
					.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		}
		else if (theme.equals("festival"))
		{
			tv_event_tab_title_text
					.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}

		tv_activity_alert_text.setTypeface(TextFont
				.helveticaRegularFont(getActivity()));

		tv_empty_list_activities.setTypeface(TextFont
				.helveticaRegularFont(getActivity()));

		// Sorting must come before the slot check, because ActivityTimeSlotCheck decides headers
		// by comparing each activity with the one before it.
		if (activity_list != null && activity_list.size() > 0)
		{
			// Activity Sorting
			activity_list = ActivitySort(activity_list);

			activity_list = ActivityTimeSlotCheck(activity_list, activitySlotGroup);
		}

		AppController.setEventActivities(activity_list);

		// An empty value or one of the two program theme values means the screen was entered from
		// the program tab, so a date is chosen afresh; any other value keeps the date index
		// already stored in AppController.
		String data = "";
		if (AppController.getNavigateToActivityListScreen() != null
				&& !AppController.getNavigateToActivityListScreen().equals(""))
		{
			data = AppController.getNavigateToActivityListScreen();
		}

		if (data.equals("")
				|| data.equals("PROGRAM_PROFESSIONAL_THEME")
				|| data.equals("PROGRAM_FESTIVAL_THEME"))
		{

			// dateCheck returns 0 when a date matches today in the event's time zone; the first
			// such date becomes both the selected date and the date used by the My Plan toggle.
			for (int i = 0; i < event_dates_list.size(); i++)
			{
				if (dateCheck(event_dates_list.get(i)) == 0)
				{
					AppController
							.setActivity_selected_date(event_dates_list.get(i));
					AppController.setActivity_selected_date_fav(event_dates_list
							.get(i));
					AppController.setSelectedDateIndex(i);
					flag = true;
					break;
				}
			}
			// No date is today, so the first date is chosen; with three dates and none of them
			// today the index is 0.
			if (!flag)
			{
				AppController.setActivity_selected_date(event_dates_list.get(0));
				AppController.setActivity_selected_date_fav(event_dates_list.get(0));
				AppController.setSelectedDateIndex(0);
			}

		}

		if (activity_list != null && activity_list.size() > 0)
		{
			for (EventDataActivities eda : activity_list)
			{
				List<String> tracks = eda.getTracks();
				if (tracks != null && !tracks.isEmpty() && track_list != null)
				{
					// Only the first track of an activity decides its colour. The entry is
					// "trackId@colorCode", and an activity whose track is not configured (or an
					// event with no tracks) adds nothing.
					String track = tracks.get(0);
					for (AppConfigEventsTracks acet : track_list)
					{
						if (acet.getId().equals(track))
						{
							String id_plus_color = track + "@" + acet.getColorCode();
							track_id_plus_color.add(id_plus_color);
							Log.d("Track+Color ****** ", id_plus_color);
							break;
						}
					}
				}
			}
		}

		// Personnel Id + Name
		// Personnel Id + Image
		if (personnel_id_plus_name != null
				&& personnel_id_plus_name.size() > 0)
		{
			personnel_id_plus_name.clear();
		}
		if (personnel_id_plus_imageURL != null
				&& personnel_id_plus_imageURL.size() > 0)
		{
			personnel_id_plus_imageURL.clear();
		}
		if (activity_list != null && activity_list.size() > 0)
		{
			activitiesPersonnelIdNameImageURL(activity_list);
		}

		// Toggles the search panel. Opening hides the search result bar, stops list scrolling,
		// shows the blur overlay and disables the track header, and adds the search blur when the
		// track dropdown is open. Closing hides the keyboard and reverses these steps.
		iv_activity_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(layout_activity_search_blur_container.getVisibility() != View.VISIBLE){
					layout_activity_search_with_close.setVisibility(View.GONE);
					if(layout_spinner_tracks_items.getVisibility() == View.VISIBLE){
						v_blur_affect_search.setVisibility(View.VISIBLE);
					}else{
						v_blur_affect_search.setVisibility(View.GONE);
					}
					list_view_activities.setScrollContainer(false);
					v_blur_affect.setVisibility(View.VISIBLE);
					v_blur_affect.setEnabled(false);
					layout_activity_search_blur_container.setVisibility(View.VISIBLE);
					layout_spinner_selected_item.setEnabled(false);
				}else{
					hideKeyboard(v);
					list_view_activities.setScrollContainer(true);
					if(layout_spinner_tracks_items.getVisibility() == View.VISIBLE){
						v_blur_affect_search.setVisibility(View.GONE);
					}else{
						v_blur_affect.setVisibility(View.GONE);
					}
					v_blur_affect.setEnabled(true);
					layout_activity_search_blur_container.setVisibility(View.GONE);
					layout_spinner_selected_item.setEnabled(true);
				}
			}
		});



		// Same toggle for the search icon shown in My Plan mode; only the order of the steps
		// differs from the full-program icon.
		iv_activity_search_my.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(layout_activity_search_blur_container.getVisibility() != View.VISIBLE){
					layout_activity_search_with_close.setVisibility(View.GONE);
					list_view_activities.setScrollContainer(false);
					v_blur_affect.setVisibility(View.VISIBLE);
					v_blur_affect.setEnabled(false);
					layout_activity_search_blur_container.setVisibility(View.VISIBLE);
					layout_spinner_selected_item.setEnabled(false);
					if(layout_spinner_tracks_items.getVisibility() == View.VISIBLE){
						v_blur_affect_search.setVisibility(View.VISIBLE);
					}else{
						v_blur_affect_search.setVisibility(View.GONE);
					}
				}else{
					hideKeyboard(v);
					list_view_activities.setScrollContainer(true);
					if(layout_spinner_tracks_items.getVisibility() == View.VISIBLE){
						v_blur_affect_search.setVisibility(View.GONE);
					}else{
						v_blur_affect.setVisibility(View.GONE);
					}
					v_blur_affect.setEnabled(true);
					layout_activity_search_blur_container.setVisibility(View.GONE);
					layout_spinner_selected_item.setEnabled(true);
				}
			}
		});


		iv_envelop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// Restores the header from the stored track. Choosing My Plan this way clears the
		// favourite toggle, which btn_sticky_fav_off uses to tell it apart from My Plan reached
		// through the sticky button.
		for (Spinner s : arr_dropdown)
		{
			if (s.getName().equals(
					AppController.getSelected_track()))
			{
				tv_event_tab_title_text.setText(s.getName());

				if (s.getName().equals(myPlan))
				{
					AppController.setFavActivityListFromToggle(false);
					iv_activity_search.setVisibility(View.GONE);
					iv_activity_search_my.setVisibility(View.VISIBLE);
					iv_my_schedule_selected_icon.setVisibility(View.VISIBLE);
					btn_sticky_fav_on.setVisibility(View.GONE);
					btn_sticky_fav_off.setVisibility(View.VISIBLE);
				}
				else
				{
					iv_activity_search.setVisibility(View.VISIBLE);
					iv_activity_search_my.setVisibility(View.GONE);
					iv_my_schedule_selected_icon.setVisibility(View.GONE);
					btn_sticky_fav_on.setVisibility(View.VISIBLE);
					btn_sticky_fav_off.setVisibility(View.GONE);
				}
			}

		}

		adapter = new SpinnerListViewAdapter(getActivity(),
				arr_dropdown);

		layout_spinner_tracks_items.setAdapter(adapter);

		// Empty List Text
		tv_empty_list_activities.setText(emptyListActivity);
		// Empty View
		list_view_activities.setEmptyView(tv_empty_list_activities);
		// BOTH is the mode while the list may be empty; a non-empty list switches to
		// pull-from-start only.
		list_view_activities.setMode(PullToRefreshBase.Mode.BOTH);

		// Each getActivityList call queries, sorts and marks slots anew; only the result assigned
		// here is kept.
		int dateIndex = AppController.getSelectedDateIndex();
		// Check first date of the Event Dates List
		if (getActivityList(event_dates_list.get(dateIndex).trim(),
				AppController.getSelected_track()) != null
				&& getActivityList(event_dates_list.get(dateIndex).trim(),
				AppController.getSelected_track())
				.size() > 0)
		{
			activity_adapter = getActivityList(
					event_dates_list.get(dateIndex).trim(),
					AppController.getSelected_track());
		}

		int r = dateCheck(event_dates_list.get(AppController
				.getSelectedDateIndex()));

		// Intelligent Scheduling for First Time with Selected Track
		if (r == 0 && activity_adapter != null && activity_adapter.size() > 0)
		{
			activitiesIntelligentScheduling(activity_adapter);
		}
		else
		{
			firstVisibleIndex = 0;
		}

		if (activity_adapter != null && activity_adapter.size() > 0)
		{
			// Mark as Favourite Activities
			markAsFavActivities(activity_adapter, event_dates_list.get(dateIndex).trim());

			activity_list_adapter = new ActivityListViewAdapter(
					getActivity(),
					activity_adapter, track_id_plus_color,
					personnel_id_plus_name, personnel_id_plus_imageURL, theme, "ACTIVITIES");

			// Pull-to-refresh at the top starts a sync through the refresh listener registered
			// below.
			list_view_activities.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

			list_view_activities.setAdapter(activity_list_adapter);
			// firstVisibleIndex already counts the list's header row, so it is passed to
			// setSelection unchanged.
			list_view_activities.getRefreshableView().setSelection(firstVisibleIndex);
		}
		else
		{
			// A date with no activities gets the adapter around an empty list, as a date tap does,
			// so that search, track and sync changes have a list and an adapter to work on.
			activity_adapter = new ArrayList<EventDataActivities>();
			activity_list_adapter = new ActivityListViewAdapter(getActivity(), activity_adapter, track_id_plus_color,
					personnel_id_plus_name, personnel_id_plus_imageURL, theme, "ACTIVITIES");
			list_view_activities.setAdapter(activity_list_adapter);
			list_view_activities.setEmptyView(tv_empty_list_activities);
		}

		// The view is reused, so old date tabs must be removed before the strip is rebuilt.
		layout_dates_container.removeAllViews();

		LayoutInflater mInfalter = (LayoutInflater) getActivity()
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

		// At most five tabs share the screen width: on a 1080 px wide screen, seven dates get 216
		// px each and the strip scrolls, while three dates get 360 px each.
		int screenWidth = getScreenWidth();
		int width, dateItems;
		dateItems = event_dates_list.size();

		if (dateItems > 5)
		{
			width = screenWidth / 5;
		}
		else
		{
			width = screenWidth / dateItems;
		}
		for (int i = 0; i < event_dates_list.size(); i++)
		{
			// d is stored in AppController when this tab becomes the selected one; dateResult
			// compares the tab's date with today in the event's time zone and only changes which
			// tab is highlighted below.
			Date d = UtilDataTime.stringToDateConversion(event_dates_list.get(i));
			String timeZoneDiff = DALDENIXDataManager.getDALDENIXManager()
					.getEventData().getEventTimeZone();
			long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);

			String plusMinus = UtilDataTime
					.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
			int dateResult = UtilDataTime.dateMatchGMTSelection(event_dates_list.get(i), plusMinus,
					millis);
			if (dateResult == 0)
			{
				System.out.println("Both Date are Equal");
			}
			else if (dateResult == 1)
			{
				System.out.println("GMT date is Greater than Event Date");
			}
			else if (dateResult == -1)
			{
				System.out.println("Event date is Greater than GMT Date");
			}

			final int index = i;
			// Each date gets its own inflated tab of the computed width, filling the strip's
			// height.
			final RelativeLayout r1 = (RelativeLayout) mInfalter.inflate(
					R.layout.horizontal_list_view_dates_item, null);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					width, RelativeLayout.LayoutParams.MATCH_PARENT);
			r1.setLayoutParams(rlp);

			RelativeLayout r2 = (RelativeLayout) r1
					.findViewById(R.id.layout_date_item);
			LinearLayout ll = (LinearLayout) r2
					.findViewById(R.id.layout_month_date);

			final ImageView iv_date_selected = (ImageView) r2
					.findViewById(R.id.iv_date_selected);
			final TextView tv_month = (TextView) ll.findViewById(R.id.tv_month);
			final TextView tv_date = (TextView) ll.findViewById(R.id.tv_date);

			RelativeLayout r3 = (RelativeLayout) r2.findViewById(R.id.layout_day);

			final TextView tv_day = (TextView) r3.findViewById(R.id.tv_day);

			ImageView image = (ImageView) r2.findViewById(R.id.iv_separator);
			final ImageView image_h = (ImageView) r2.findViewById(R.id.iv_separator_bottom);
			// The last tab has no separator after it.
			if (i == event_dates_list.size() - 1)
			{
				image.setVisibility(View.GONE);

			}

			if (theme.equals("professional"))
			{
				tv_month.setTypeface(TextFont
						.helveticaBoldFont(getActivity()));
				tv_date.setTypeface(TextFont
						.helveticaBoldFont(getActivity()));
				tv_day.setTypeface(TextFont
						.helveticaRegularFont(getActivity()));
			}
			else if (theme.equals("festival"))
			{
				tv_month.setTypeface(TextFont
						.permanentMarkerFont(getActivity()));
				tv_date
						.setTypeface(TextFont
								.permanentMarkerFont(getActivity()));
				tv_day.setTypeface(TextFont
						.permanentMarkerFont(getActivity()));
			}

			// The date part before the first space is split on dashes; its third field becomes the
			// number on the tab, and the weekday and month names come from UtilDataTime.
			String date_time[] = event_dates_list.get(i).split(" ");
			String date_month_year[] = date_time[0].split("-");
			tv_day.setText(UtilDataTime.dayOfWeek(date_time[0]));
			tv_month.setText(UtilDataTime.month(date_time[0]));
			tv_date.setText(date_month_year[2]);

			// On a fresh entry today's tab is highlighted; otherwise the tab at the stored index
			// is. Both highlight paths record the tab as the previous date layout so a later tap
			// can reset its colours through changeColor.
			String nav = AppController.getNavigateToActivityListScreen();
			if ((dateResult == 0)
					&& (nav.equals("")
							|| nav.equals("PROGRAM_PROFESSIONAL_THEME") 
							|| nav.equals("PROGRAM_FESTIVAL_THEME")))
			{
				AppController.setSelectedDateActivities(d);
				iv_date_selected.setVisibility(View.VISIBLE);
				iv_date_selected
						.setImageResource(R.drawable.current_past_indication);
				tv_date.setTextColor(this.getActivity().getResources()
						.getColor(R.color.day));
				tv_month.setTextColor(this.getActivity().getResources()
						.getColor(R.color.day));
				tv_day.setTextColor(this.getActivity().getResources().getColor(R.color.day));
				image_h.setVisibility(View.INVISIBLE);
				AppController.setPreviousDateLayout(r1);
			}
			else
			{
				int appControllerIndex = AppController.getSelectedDateIndex();
				if(appControllerIndex == i){
					AppController.setSelectedDateActivities(d);
					iv_date_selected.setVisibility(View.VISIBLE);
					iv_date_selected
							.setImageResource(R.drawable.current_past_indication);
					tv_date.setTextColor(this.getActivity().getResources()
							.getColor(R.color.day));
					tv_month.setTextColor(this.getActivity().getResources()
							.getColor(R.color.day));
					tv_day.setTextColor(this.getActivity().getResources().getColor(R.color.day));
					image_h.setVisibility(View.INVISIBLE);
					AppController.setPreviousDateLayout(r1);
				}else{
					iv_date_selected.setVisibility(View.GONE);
					tv_date.setTextColor(this.getActivity().getResources().getColor(R.color.black));
					tv_month.setTextColor(this.getActivity().getResources().getColor(R.color.black));
					tv_day.setTextColor(this.getActivity().getResources().getColor(R.color.black));
					image_h.setVisibility(View.VISIBLE);
				}

			}

			// Check for Alert Availability
			if ((activity_adapter != null) && (activity_adapter.size() > 0))
			{
				activity_alert = selectedDateActivitiesAlert();
			}
			if (activity_alert != null)
			{

				layout_activity_related_alert.setVisibility(View.VISIBLE);
				tv_activity_alert_text.setText(activity_alert.getTitle());
				if (activity_alert.getStartDate() != null && !activity_alert.getStartDate().equals(""))
				{
					String alert_time = "";
					// The hour is the number before the first colon in the second space-separated
					// part of the start time, and minutes are dropped. 15 gives rem 3 and "3:00
					// PM", 12 gives "12:00 PM", 0 gives "12:00 AM", 9 gives "9:00 AM".
					int h = Integer.parseInt((activity_alert.getStartDate().split(" ")[1]).split(":")[0]);
					if (h > 12)
					{
						int rem = h % 12;
						if (rem == 0)
						{
							alert_time = "12:00 AM";
						}
						else
						{
							alert_time = rem + ":00 PM";
						}
					}
					else if (h == 0)
					{
						alert_time = "12:00 AM";
					}
					else if (h == 12)
					{
						alert_time = "12:00 PM";
					}
					else
					{
						alert_time = h + ":00 AM";
					}
					tv_alert_time.setText(alert_time);
				}
			}
			else
			{
				layout_activity_related_alert.setVisibility(View.GONE);
			}

			// A tap on a tab does nothing when its index is already selected. Otherwise it stores
			// the new date and index, highlights this tab, resets the previous one, reloads the
			// list for the stored track and scrolls. The My Plan date is left unchanged.
			r1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String date = event_dates_list.get(index);
					if (AppController.getActivity_selected_date() != null
							&& !AppController.getActivity_selected_date()
							.equals(""))
					{
						String previous_date = AppController
								.getActivity_selected_date();
					}

					if (AppController.getSelectedDateIndex() != index)
					{

						AppController.setActivity_selected_date(date);
						AppController.setSelectedDateIndex(index);
						iv_date_selected.setVisibility(View.VISIBLE);
						iv_date_selected
								.setImageResource(R.drawable.current_past_indication);
						iv_date_selected.setImageResource(R.drawable.current_past_indication);
						tv_date.setTextColor(getActivity().getResources().getColor(R.color.day));
						tv_month.setTextColor(getActivity().getResources().getColor(R.color.day));
						tv_day.setTextColor(getActivity().getResources().getColor(R.color.day));
						image_h.setBackgroundColor(getActivity().getResources().getColor(R.color.day));
						if (AppController.getPreviousDateLayout() != null)
						{
							RelativeLayout r = AppController.getPreviousDateLayout();
							changeColor(r, getActivity().getResources().getColor(R.color.black));
						}
						AppController.setPreviousDateLayout(r1);

						// activity_adapter is still the list the adapter shows, so clearing it
						// empties the visible rows until the new list is set below.
						if (activity_adapter != null
								&& activity_adapter.size() > 0)
						{
							activity_adapter.clear();
						}

						activity_adapter = getActivityList(date, AppController.getSelected_track());

						// Checking whether the selected date is current, past or future
						if (dateCheck(date) == 0)
						{
							AppController.setPastActivities("");
							activitiesIntelligentScheduling(activity_adapter);
						}

						else if (dateCheck(date) == -1)
						{
							AppController.setPastActivities("PAST_ACTIVITIES");
							firstVisibleIndex = 0;
						}
						else if (dateCheck(date) == 1)
						{
							AppController.setPastActivities("");
							firstVisibleIndex = 0;
						}

						// Check for Alert Availability
						activity_alert = selectedDateActivitiesAlert();
						if (activity_alert != null)
						{
							layout_activity_related_alert
									.setVisibility(View.VISIBLE);
							tv_activity_alert_text.setText(activity_alert
									.getTitle());
							if (activity_alert.getStartDate() != null
									&& !activity_alert.getStartDate().equals(""))
							{
								String alert_time = "";
								int h = Integer.parseInt((activity_alert.getStartDate().split(" ")[1]).split(":")[0]);
								if (h > 12)
								{
									int rem = h % 12;
									if (rem == 0)
									{
										alert_time = "12:00 AM";
									}
									else
									{
										alert_time = rem + ":00 PM";
									}
								}
								else if (h == 0)
								{
									alert_time = "12:00 AM";
								}
								else if (h == 12)
								{
									alert_time = "12:00 PM";
								}
								else
								{
									alert_time = h + ":00 AM";
								}
								tv_alert_time.setText(alert_time);
							}
						}
						else
						{
							layout_activity_related_alert.setVisibility(View.GONE);
						}

						// Mark as Favourite Activities
						markAsFavActivities(activity_adapter, date);
						
						// Names and images are rebuilt from the new date's activities so adapter
						// rows find entries keyed by their own activity ids.
						if (personnel_id_plus_name != null && personnel_id_plus_name.size() > 0)
						{
							personnel_id_plus_name.clear();
						}
						if (personnel_id_plus_imageURL != null && personnel_id_plus_imageURL.size() > 0)
						{
							personnel_id_plus_imageURL.clear();
						}
						activitiesPersonnelIdNameImageURL(activity_adapter);
						
						

						// onCreateView always creates activity_list_adapter before any tab can be
						// tapped, so these blocks reach the setter branches and only replace the
						// adapter's personnel and activity lists.
						if (activity_adapter != null && activity_adapter.size() > 0 && personnel_id_plus_name != null && personnel_id_plus_name.size() > 0)
							if (activity_list_adapter == null)
							{
								activity_list_adapter = new ActivityListViewAdapter(getActivity(), activity_adapter, track_id_plus_color,
										personnel_id_plus_name, personnel_id_plus_imageURL, theme, "ACTIVITIES");
								list_view_activities.setAdapter(activity_list_adapter);
							}
							else
							{
								activity_list_adapter.setActivity_personnel_id_name(personnel_id_plus_name);
							}
						
						

						if (activity_adapter != null && activity_adapter.size() > 0 && personnel_id_plus_imageURL != null && personnel_id_plus_imageURL.size() > 0)
							if (activity_list_adapter == null)
							{

								activity_list_adapter = new ActivityListViewAdapter(getActivity(), activity_adapter, track_id_plus_color,
										personnel_id_plus_name, personnel_id_plus_imageURL, theme, "ACTIVITIES");
								list_view_activities.setAdapter(activity_list_adapter);
							}
							else
							{
								activity_list_adapter.setActivity_personnel_id_image(personnel_id_plus_imageURL);
							}

						 if (activity_list_adapter == null)
						 {

							 activity_list_adapter = new ActivityListViewAdapter(getActivity(), activity_adapter, track_id_plus_color,
									personnel_id_plus_name, personnel_id_plus_imageURL, theme, "ACTIVITIES");
							 list_view_activities.setAdapter(activity_list_adapter);
						 }
						 else
						 {
							 activity_list_adapter.setActivity_list(activity_adapter);
						 }

						activity_list_adapter.notifyDataSetChanged();
						
						Log.d("FirstVisible Inprogress", "" + firstVisibleIndex);
						// Scrolls to the in-progress row computed for today, or to the top for
						// other dates.
						list_view_activities.getRefreshableView().setSelection(firstVisibleIndex);
					}
				}
			});

			layout_dates_container.addView(r1);
		}

		// There is an Alert for Selected Date
		layout_activity_related_alert.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only records in AppController that the alert screen is entered from the activity
				// list; this handler starts no navigation of its own.
				if (layout_activity_related_alert.getVisibility() == View.VISIBLE)
				{
					AppController
							.setNavigateToAlertDetailsScreen("ACTIVITY_LIST_SCREEN");
				}
			}
		});

		v_back_tap.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				FragmentManager fm = getFragmentManager();
				// Back tap returns to the previous fragment on the back stack.
				fm.popBackStack();
			}
		});

		layout_spinner_selected_item.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Opening the dropdown shows the blur, blocks clicks on the overlay's views
				// through BlockClick and disables the list; closing reverses all three.
				if (layout_spinner_tracks_items.getVisibility() == View.GONE)
				{
					v_blur_affect.setVisibility(View.VISIBLE);
					BlockClick.enableDisableView(v_blur_affect, false);
					layout_spinner_tracks_items.setVisibility(View.VISIBLE);
					list_view_activities.setEnabled(false);
				}
				else
				{
					v_blur_affect.setVisibility(View.GONE);
					BlockClick.enableDisableView(v_blur_affect, true);
					list_view_activities.setEnabled(true);
					layout_spinner_tracks_items.setVisibility(View.GONE);
				}
			}
		});

		layout_activity_search_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				hideKeyboard(v);
				// An empty keyword does nothing. Otherwise activity_adapter is filtered by a
				// case-insensitive substring match on each activity's first multilingual title,
				// and in favourite-toggle mode only favourites are kept; "key" matches both
				// "Keynote" and "Monkey".
				String text = et_activity_search_keyword_text.getText().toString();
				if (text != null && !text.equals(""))
				{
					layout_activity_search_progress.setVisibility(View.VISIBLE);
					Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
					a.setDuration(1000);
					iv_progress_spinner_activity_search.startAnimation(a);

					// Step the rotation in discrete frames
					a.setInterpolator(new Interpolator()
					{
						// Quantises the animation into 15 steps, so the spinner jumps between
						// positions: input 0.5 gives floor(7.5) / 15, about 0.467.
						private final int frameCount = 15;

						@Override
						public float getInterpolation(float input)
						{
							return (float) Math.floor(input * frameCount) / frameCount;
						}
					});

					List<EventDataActivities> filterActivities = new ArrayList<EventDataActivities>();
					if (filterActivities.size() > 0)
					{
						filterActivities.clear();
					}

					for (EventDataActivities eda : activity_adapter)
					{
						if (AppController.isFavActivityListFromToggle())
						{
							if (eda.isFavourite())
							{
								if (eda.getMultiLingual().get(0).getTitle().toLowerCase().contains(text.toLowerCase()))
								{
									filterActivities.add(eda);
								}
							}
						}
						else
						{
							if (eda.getMultiLingual().get(0).getTitle().toLowerCase().contains(text.toLowerCase()))
							{
								filterActivities.add(eda);
							}
						}

					}

					// The filtered list goes only to the list adapter; activity_adapter keeps the
					// full list so the close button and item taps can tell them apart.
					activity_list_adapter.setActivity_list(filterActivities);
					activity_list_adapter.notifyDataSetChanged();

					// The keyword moves from the search panel into the result bar, which stays
					// visible until closed or until a sync completes.
					et_activity_search_keyword_text.setText("");
					layout_activity_search_progress.setVisibility(View.GONE);
					layout_activity_search_blur_container.setVisibility(View.GONE);
					v_blur_affect.setVisibility(View.GONE);

					layout_activity_search_with_close.setVisibility(View.VISIBLE);

					et_activity_search_text.setText(text);
				}

			}
		});


		// Closing the result bar restores the unfiltered list for the selected date and track.
		activity_search_close_view.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				et_activity_search_text.setText("");
				layout_activity_search_with_close.setVisibility(View.GONE);
				activity_list_adapter.setActivity_list(activity_adapter);
				activity_list_adapter.notifyDataSetChanged();
			}
		});

		// Each pull registers a fresh listener on the shared sync manager and then starts a sync,
		// so the listener is in place before any callback can arrive.
		list_view_activities.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{

				refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");

				DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener()
				{
					@Override
					public void syncCompleted(SyncMain syncMain)
					{
						// A null activity means the fragment is detached; the result is then
						// dropped without logging or touching views.
						if (getActivity() == null)
							return;
						if(debugLogs != null){
							SyncResponse syncResponse = new SyncResponse();
							syncResponse.setException("");
							syncResponse.setSyncMain(syncMain);
							debugLogs.setSyncResponse(syncResponse);
							UtilDebugLogs.getInstance().saveLogs(getActivity(),debugLogs,getResources().getString(R.string.app_name));
						}
						// The sync callback may arrive off the UI thread, so all view updates go
						// through runOnUiThread.
						getActivity().runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								list_view_activities.onRefreshComplete();
								layout_activity_search_with_close.setVisibility(View.GONE);

								String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getThemeId();
								// A theme change finishes and restarts the host activity with its
								// own intent, with no animation and the back stack above it
								// cleared; the list update below still runs on this fragment.
								if (!theme.equals(AppController.getEventTheme()))
								{
									// Theme changed: restart the host activity
									Intent intent = getActivity().getIntent();
									getActivity().finish();
									intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(0, 0);
								}
								// Reloads the stored date and track from the freshly synced data,
								// then rebuilds the personnel strings for that list.
								List<EventDataActivities> activities = getActivityList(
										event_dates_list
												.get(AppController.getSelectedDateIndex())
												.trim(),
										AppController.getSelected_track());

								if (personnel_id_plus_name != null
										&& personnel_id_plus_name.size() > 0)
								{
									personnel_id_plus_name.clear();
								}
								if (personnel_id_plus_imageURL != null
										&& personnel_id_plus_imageURL.size() > 0)
								{
									personnel_id_plus_imageURL.clear();
								}
								if (activities != null && activities.size() > 0)
								{
									activitiesPersonnelIdNameImageURL(activities);
								}

								if (personnel_id_plus_name != null
										&& personnel_id_plus_name.size() > 0)
								{
									activity_list_adapter
											.setActivity_personnel_id_name(personnel_id_plus_name);
								}
								if (personnel_id_plus_imageURL != null
										&& personnel_id_plus_imageURL.size() > 0)
								{
									activity_list_adapter
											.setActivity_personnel_id_image(personnel_id_plus_imageURL);
								}

								markAsFavActivities(
										activities,
										event_dates_list.get(
												AppController.getSelectedDateIndex())
												.trim());

								// An empty result leaves the previous list and activity_adapter in
								// place, so a sync that removes every activity of the date still
								// shows the old rows.
								if (activities != null && activities.size() > 0)
								{
									activity_adapter = activities;
									activity_list_adapter
											.setActivity_list(activities);
								}

								if (personnel_id_plus_name != null
										&& personnel_id_plus_name.size() > 0)
								{
									activity_list_adapter
											.setActivity_personnel_id_name(personnel_id_plus_name);
								}
								if (personnel_id_plus_imageURL != null
										&& personnel_id_plus_imageURL.size() > 0)
								{
									activity_list_adapter
											.setActivity_personnel_id_image(personnel_id_plus_imageURL);
								}

								activity_list_adapter.notifyDataSetChanged();

								if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
									ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
								}

								// Stops the current rotation before the banner group is read again
								// from the new event data.
								isAdBannerSync = true;
								if(handler != null && runnable != null){
									handler.removeCallbacks(runnable);
								}
								setAdBannerGroupIdAfterSync();
							}
						});
					}

					@Override
					public void syncError(String s)
					{
						if (getActivity() == null)
							return;
						if(debugLogs != null){
							SyncResponse syncResponse = new SyncResponse();
							syncResponse.setException(s);
							syncResponse.setSyncMain(new SyncMain());
							debugLogs.setSyncResponse(syncResponse);
							UtilDebugLogs.getInstance().saveLogs(getActivity(),debugLogs,getResources().getString(R.string.app_name));
						}

						if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
							EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
							UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(),getResources().getString(R.string.app_name));
						}
						Log.d("Error",s);
						getActivity().runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								list_view_activities.onRefreshComplete();
							}
						});

					}
				});

				// The debug log record is prepared before the sync starts so either callback can
				// attach its result to it.
				debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
				DALDENIXSyncManager.getDALDENIXSyncManager().startSync("","");
			}
		});


		/**
		 * Analytics
		 * 1. SHOW_SCREEN
		 */

		ProgramAnalytics analytics = new ProgramAnalytics();
		analytics.setGenerator("SYSTEM");
		analytics.setAction("SHOW_SCREEN");
		analytics.setScreenName("ACTIVITIES_LIST");
		analytics.setEventId(AppController.getEventId());
		// Reported with the date at the stored index of the event's own date list and the stored
		// track; the favourite flag is true only when that track is My Plan.
		analytics.setSelectedDate(ed.getEventDates().get(AppController.getSelectedDateIndex()).toString());
		analytics.setTrackName(AppController.getSelected_track());
		if(AppController.getSelected_track().equals(myPlan)){
			analytics.setFavoriteActivitiesOnly(true);
		}else{
			analytics.setFavoriteActivitiesOnly(false);
		}
		DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);




		layout_spinner_tracks_items.setOnItemClickListener(new
		AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// The dropdown entry is matched by name; the loop stops at the first entry
						// with that name and applies the same header and icon states as when the
						// view is created.
						Spinner s = arr_dropdown.get(position);

						for(Spinner spin : arr_dropdown){
							if(spin.getName().equals(s.getName())){
								AppController.setSelected_track(s.getName());
								tv_event_tab_title_text.setText(spin.getName());

								if (spin.getName().equals(myPlan))
								{
									AppController.setFavActivityListFromToggle(false);
									iv_activity_search.setVisibility(View.GONE);
									iv_activity_search_my.setVisibility(View.VISIBLE);
									iv_my_schedule_selected_icon.setVisibility(View.VISIBLE);
									btn_sticky_fav_on.setVisibility(View.GONE);
									btn_sticky_fav_off.setVisibility(View.VISIBLE);
								}
								else
								{
									iv_activity_search.setVisibility(View.VISIBLE);
									iv_activity_search_my.setVisibility(View.GONE);
									iv_my_schedule_selected_icon.setVisibility(View.GONE);
									btn_sticky_fav_on.setVisibility(View.VISIBLE);
									btn_sticky_fav_off.setVisibility(View.GONE);
								}

								break;
							}

						}
						adapter.notifyDataSetChanged();
						layout_spinner_tracks_items.setVisibility(View.GONE);
						list_view_activities.setEnabled(true);
						Log.d("Item Name",s.getName().toString());

						// The list for the stored date is rebuilt for the chosen track, with the
						// same time-zone check as dateCheck deciding whether in-progress markers
						// are computed.
						if(activity_adapter!=null && activity_adapter.size()>0){
							activity_adapter.clear();
						}

						activity_adapter = getActivityList(event_dates_list
								.get(AppController.getSelectedDateIndex())
								.trim(), s.getName());

						String timeZoneDiff = DALDENIXDataManager.getDALDENIXManager()
								.getEventData().getEventTimeZone();
						long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);

						String plusMinus = UtilDataTime
								.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
						int dateResult = UtilDataTime.dateMatchGMTSelection(event_dates_list.get(AppController.getSelectedDateIndex()), plusMinus,
								millis);
						if (dateResult == 0)
						{
							activitiesIntelligentScheduling(activity_adapter);
						}

						// Mark as Favourite Activities
						markAsFavActivities(activity_adapter,
								event_dates_list.get(AppController.getSelectedDateIndex()));

						activity_list_adapter.setActivity_list(activity_adapter);
						activity_list_adapter.notifyDataSetChanged();
						v_blur_affect.setVisibility(View.GONE);
					}});

		/**
		 * Activity List Item Click Action
		 */
		list_view_activities.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
     									int position, long id)
			{
				// Taps are ignored while the blur overlay is shown, for example while the search
				// panel or the track dropdown is open.
				if (v_blur_affect.getVisibility() == View.GONE)
				{
					// The pull-to-refresh list counts its own header row as position 0, so the
					// first activity arrives as position 1 and is read from index 0 of the list
					// the adapter shows (a search's results, not activity_adapter).
					EventDataActivities eda = activity_list_adapter.getActivity_list()
							.get(position - 1);

					/**
					 * Analytics
					 * 2. Tap In-App
					 */

					ProgramAnalytics analytics = new ProgramAnalytics();
					analytics.setGenerator("USER");
					analytics.setAction("TAP_IN_APP");
					analytics.setScreenSection("ACTIVITIES_LIST");
					analytics.setObject("ACTIVITIES_LIST_ITEM");
					analytics.setEventId(AppController.getEventId());
					analytics.setActivityId(eda.getId());
					DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);


					Log.d("Selected Activity", eda.getId() + eda.getMultiLingual().get(0).getTitle());
					AppController.setPreviousFragment("ACTIVITY_DETAIL");
					mListener.programActivityListReplaceFragment("ACTIVITY_DETAIL", eda.getId());
				}
			}
		});

		// The sticky button stores the current track, switches to My Plan with the favourite
		// toggle on, and loads favourites for the My Plan date. In this class that date is set
		// only when the initial date is chosen, not by date taps.
		btn_sticky_fav_on.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				try
				{
					btn_sticky_fav_on.setVisibility(View.GONE);
					iv_activity_search.setVisibility(View.GONE);
					iv_activity_search_my.setVisibility(View.VISIBLE);
					iv_my_schedule_selected_icon.setVisibility(View.VISIBLE);

					AppController.setFavActivityListFromToggle(true);

					AppController
							.setSelected_track_before_my_plan_on(AppController
									.getSelected_track());
					AppController.setSelected_track("My Plan");

					adapter.notifyDataSetChanged();
					tv_event_tab_title_text.setText(myPlan);
					iv_my_schedule_selected_icon.setVisibility(View.VISIBLE);

					activity_adapter = getActivityList(
							AppController.getActivity_selected_date_fav(),
							"My Plan");

					// In-progress markers are computed only when the My Plan date is today.
					int chkDay = dateCheck(AppController
							.getActivity_selected_date_fav());
					if (chkDay == 0)
					{
						activitiesIntelligentScheduling(activity_adapter);
					}

					markAsFavActivities(activity_adapter,
							AppController.getActivity_selected_date_fav());

					activity_list_adapter.setActivity_list(activity_adapter);
					activity_list_adapter.notifyDataSetChanged();

					btn_sticky_fav_off.setVisibility(View.VISIBLE);

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		btn_sticky_fav_off.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				try
				{
					// When My Plan came from the sticky button, the stored previous track is
					// restored and reloaded for the selected date. When My Plan was picked from
					// the dropdown, the button pops the back stack instead, but only when it holds
					// more than one entry.
					if (AppController.getSelected_track().equals("My Plan")
							&& AppController.isFavActivityListFromToggle())
					{
						btn_sticky_fav_off.setVisibility(View.GONE);

						AppController
								.setSelected_track(AppController
										.getSelected_track_before_my_plan_on());
						tv_event_tab_title_text.setText(AppController
								.getSelected_track());

						if (!AppController.getSelected_track().equals(myPlan))
						{
							iv_activity_search.setVisibility(View.VISIBLE);
							iv_activity_search_my.setVisibility(View.GONE);
							iv_my_schedule_selected_icon.setVisibility(View.GONE);
						}
						else
						{
							iv_activity_search.setVisibility(View.GONE);
							iv_activity_search_my.setVisibility(View.VISIBLE);
							iv_my_schedule_selected_icon.setVisibility(View.VISIBLE);
						}

						activity_adapter = getActivityList(
								AppController.getActivity_selected_date(),
								AppController.getSelected_track());

						int chkDay = dateCheck(AppController
								.getActivity_selected_date());
						if (chkDay == 0)
						{
							activitiesIntelligentScheduling(activity_adapter);
						}

						// Mark as Favourite Activities
						markAsFavActivities(activity_adapter,
								AppController.getActivity_selected_date());

						activity_list_adapter
								.setActivity_list(activity_adapter);

						activity_list_adapter.notifyDataSetChanged();
						btn_sticky_fav_on.setVisibility(View.VISIBLE);
					}
					else if (AppController.getSelected_track().equals("My Plan") && !AppController.isFavActivityListFromToggle())
					{
						FragmentManager fm = getFragmentManager();
						if (fm.getBackStackEntryCount() > 1)
						{
							fm.popBackStack();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		});

		// Posted so it runs after layout, when the strip can scroll. With 216 px tabs, index 3
		// scrolls to 648 px; index 6 becomes 2 and scrolls to 432 px, which leaves the selected
		// tab inside the five visible ones.
		layout_dates.post(new Runnable() {
			@Override
			public void run() {

				int screenWidth = getScreenWidth();
				int width, dateItems;
				dateItems = event_dates_list.size();

				if (dateItems > 5)
				{
					width = screenWidth / 5;
				}
				else
				{
					width = screenWidth / dateItems;
				}

				int pos = AppController.getSelectedDateIndex();
				int scrollTo = 0;
				if(pos > 4)
				{
					pos = pos - 4;
				}
				scrollTo = pos * width ;
				layout_dates.scrollTo(scrollTo, 0);
				final int h = AppController.getActivityListIntelligentSchedulingHeight();
			}
		});

		return view;
	}

	/**
	 * Without a banner group id the banner is hidden and nothing is posted. Otherwise a runnable
	 * shows image i, wires its click to that image's link, logs an impression, advances i and
	 * reposts itself. The first image appears only after one delay.
	 */
	private void AddAdBanner() {
		if (runnable != null)
			handler.removeCallbacks(runnable);
		ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();
		// Seconds converted to milliseconds for postDelayed: "3" becomes a 3000 ms interval.
		int delay = Integer.parseInt(rotationDuration); // delay in seconds

		if(adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("")){

			runnable = new Runnable() {
				int i = 0;
				public void run() {
					try {
				String href= "";
				// Any exception, including an empty image list, skips the repost in this try
				// block, so the rotation stops until AddAdBanner is called again.
				if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
					href = adBannerGroupURLS.get(i).getHref();
				}
				String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
						iv_banner.setImageUrl(urlBanner, banner_image_loader);
					final String finalHref = href;
					final int shownIndex = i;
					// The click listener captures the index and link of the image shown now, so a
					// tap after i has advanced still reports and opens that image; an image
					// without a link does nothing on tap.
					iv_banner.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppController.setAdBannerIndex(shownIndex);
							if(finalHref != null && !finalHref.equalsIgnoreCase("")){
								AdBannerAnalytics.AdBannerTap("USER","TAP_IN_APP","ACTIVITY_LIST","AD_BANNER",AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(),adBannerGroupId, adBannerGroupURLS.get(shownIndex).getName());
								mListener.programReplaceFragmentWithWeblink("ACTIVITY_LIST",AppController.getEventId(), finalHref);
							}
						}
					});
					i++;
					// Wraps to the start: with three images i runs 0, 1, 2, 0.
					if (i > adBannerGroupURLS.size() -1 ) i=0;
					// The impression is logged for the image just shown.
					AdBannerAnalytics.AdBannerImpression("SYSTEM","SHOW_AD_BANNER","PROGRAM",AppController.getEventId(),adBannerGroupURLS.get(shownIndex).getId(),adBannerGroupId,"" + adBannerGroupURLS.get(shownIndex).getName());
					handler.postDelayed(this, delay*1000);
				}catch (Exception e){
					Log.e("AdBannerException",e.getMessage());
				}
				}
			};
			handler.postDelayed(runnable, delay*1000);

		}else{
			iv_banner.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true and stores the id only when the whole configuration path down to the
	 * activity-list banner group id exists; otherwise adBannerGroupId keeps its previous value.
	 */
	private boolean setAdBannerGroupId(){
		boolean isAgIdPresent = false;
		String adBgId = "";
		if (ed != null
				&& ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getScreensConfiguration() != null
				&& ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_LIST() != null
				&& ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_LIST().getAdBannerGroup() != null
				&& ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_LIST().getAdBannerGroup().getId() != null){
			adBgId = ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_LIST().getAdBannerGroup().getId();
			isAgIdPresent = true;
			adBannerGroupId = adBgId;
		}else{
			isAgIdPresent = false;
		}
		return isAgIdPresent;
	}

	/**
	 * Picks the first group whose id equals adBannerGroupId, ignoring case, and that has at least
	 * one image. Without such a group the previous images and duration stay.
	 */
	private void setAdBannerGroupImages(){

		// ed is null when onAttach found no event data; the defaults then stay.
		ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;

		if (adBannerGroups == null || adBannerGroups.isEmpty()) return;

		for(int i = 0; i < adBannerGroups.size(); i++)
		{
			if(adBannerGroups.get(i) != null && (adBannerGroups.get(i).getId() != null && adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)) && ((adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()))){
				adBannerGroupURLS = adBannerGroups.get(i).getImages();
				if(adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("") ){
					rotationDuration = adBannerGroups.get(i).getRotationDuration();
				}
				break;
			}
		}
	}

	/**
	 * After a sync the banner is shown and restarted when a group id is configured, and hidden
	 * otherwise.
	 */
	private void setAdBannerGroupIdAfterSync(){
		if(setAdBannerGroupId()){
			iv_banner.setVisibility(View.VISIBLE);
			setAdBannerGroupImages();
			AddAdBanner();
		}else{
			iv_banner.setVisibility(View.GONE);
		}
	}

	/**
	 * Take the View Screenshot
	 */
	public Bitmap screenShot()
	{
		layout_activity_list.setDrawingCacheEnabled(true);
		Bitmap b = layout_activity_list.getDrawingCache();
		return Bitmap.createBitmap(b);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		completeCycle = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (completeCycle)
		{
			// Only after a resume, so the view has been drawn and the drawing cache has something
			// to capture.
			AppController.setViewImage(screenShot());
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Clearing the entry marker here and in both destroy callbacks makes the next view
		// creation pick a date afresh, as on an entry from the program tab.
		AppController.setNavigateToActivityListScreen("");
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Pending banner callbacks are removed so the rotation stops changing a view that is no
		// longer shown.
		if (runnable != null)
			handler.removeCallbacks(runnable);
		AppController.setNavigateToActivityListScreen("");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		AppController.setNavigateToActivityListScreen("");
	}

	private int getScreenWidth()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	private int getScreenHeight()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	/**
	 * Resets a date tab to the unselected look: the selection marker hidden, the bottom separator
	 * shown with the separator colour, and the text drawn in the given colour.
	 */
	public static void changeColor(RelativeLayout layout, int color)
	{
		RelativeLayout r2 = (RelativeLayout) layout.findViewById(R.id.layout_date_item);
		LinearLayout ll = (LinearLayout) r2.findViewById(R.id.layout_month_date);

		ImageView iv_date_selected = (ImageView) r2
				.findViewById(R.id.iv_date_selected);
		TextView tv_month = (TextView) ll.findViewById(R.id.tv_month);
		TextView tv_date = (TextView) ll.findViewById(R.id.tv_date);

		RelativeLayout r3 = (RelativeLayout) r2
				.findViewById(R.id.layout_day);

		TextView tv_day = (TextView) r3.findViewById(R.id.tv_day);

		ImageView image_h = (ImageView) r2.findViewById(R.id.iv_separator_bottom);
		image_h.setVisibility(View.VISIBLE);

		iv_date_selected.setVisibility(View.GONE);
		tv_month.setTextColor(color);
		tv_date.setTextColor(color);
		tv_day.setTextColor(color);
		image_h.setImageResource(R.color.separator);

	}

	/**
	 * For each activity, in list order, one "id@value" entry is built from the status that
	 * UtilDataTime returns as "STATUS#value", using the activity's own time-zone offset or else
	 * the event's. The first INPROGRESS activity sets firstVisibleIndex to its position plus one
	 * for the header row; if none is in progress, the index keeps its previous value.
	 */
	public void activitiesIntelligentScheduling(List<EventDataActivities> activities)
	{
		List<String> strList = new ArrayList<String>();
		boolean flag = false;
		EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		for (EventDataActivities eda : activities)
		{
			String timeZoneDiff;

			if (eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals(""))
			{
				timeZoneDiff = eda.getTimeZoneOffSet();
			}
			else
			{
				timeZoneDiff = eventData.getEventTimeZone();
			}
			System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + timeZoneDiff + " $$$$$$$$$$$$$$$$$$$$$$$$$");
			long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);
			System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + millis + " $$$$$$$$$$$$$$$$$$$$$$$$$");

			String plusMinus = UtilDataTime
					.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
			System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + plusMinus + " $$$$$$$$$$$$$$$$$$$$$$$$$");

			String res = "";

			HashMap<String, String> activityItem = new HashMap<String, String>();
			if (eda.getStartTime() != null && !eda.getStartTime().equals("") && eda.getEndTime() != null
					&& !eda.getEndTime().equals(""))
			{
				res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(),
						eda.getEndTime(), plusMinus, millis);
				Log.d("RES", res);
			}
			else if (eda.getStartTime() != null && !eda.getStartTime().equals("") && (eda.getEndTime() == null || eda.getEndTime().equals("")))
			{
				res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", plusMinus, millis);
				Log.d("RES without E DATE", res);
			}
			// With no start time, res stays empty and split yields one empty part, so the entry
			// added is an empty string and positions stay aligned with the list.
			String status[] = res.split("#");
			String str = "";
			if (status[0].equals("INPROGRESS"))
			{
				str = eda.getId() + "@" + status[1];

				// Scroll to the first in-progress activity
				if (flag == false)
				{
					flag = true;
					// strList still holds only the earlier activities here, so the third activity
					// in the list gives 2 + 1 = 3.
					firstVisibleIndex = strList.size() + 1;
					Log.d("Intelligent Inprogress",firstVisibleIndex+"");
				}

			}
			else if (status[0].equals("TIMEAGO"))
			{
				str = eda.getId() + "@" + status[1];
			}
			else if (status[0].equals("AFTER"))
			{
				str = eda.getId() + "@" + status[1];
			}
			strList.add(str);
		}

		AppController.setActivitiesIntelligence(strList);

	}

	/**
	 * Compares a date with today in the event's time zone; 0 means the same day, and callers treat
	 * -1 as past.
	 */
	public int dateCheck(String date)
	{
		String timeZoneDiff = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
		long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);

		String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
		return UtilDataTime.dateMatchGMTSelection(date, plusMinus, millis);
	}

	/**
	 * A track title is turned into its track id and passed to the data manager. My Plan keeps only
	 * favourites of the whole day, and Full Program takes every activity of the date. A title that
	 * matches no track returns an empty list, and a non-empty result is sorted and slot-marked
	 * before it is returned.
	 */
	public List<EventDataActivities> getActivityList(String date, String track)
	{

		List<EventDataActivities> all_activities = AppController.getEventActivities();
		List<EventDataActivities> activities = new ArrayList<EventDataActivities>();
		List<String> activityIds = new ArrayList<String>();
		if (activities.size() > 0)
		{
			activities.clear();
		}
		AppConfigEventsTracks tr;
		// Checking Tracks to show List
		if (!track.equals(fullProgram) && !track.equals(myPlan))
		{
            for (int i=0; i< track_list.size(); i++)
			{
                AppConfigEventsTracks track_each = track_list.get(i);
				if (track_each.getMultiLingual().get(0).getTitle().equals(track))
				{
                    tr = track_each;
					Log.d("Return Activities Size", date + " " + tr.getId());
					activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(date, tr.getId().trim());
					Log.d("Return Activities Size", "" + activities.size());
					break;
				}
			}

		}
		else if (track.equals(myPlan))
		{
			for (EventDataActivities act : DALDENIXDataManager.getDALDENIXManager().getActivityList(date, null)){
				if (act.isFavourite())
					activities.add(act);
			}
		}
		else
		{
			activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(
					date, null);
		}

		if (activities.size() > 0)
		{
			// Activity Sorting
			activities = ActivitySort(activities);

			activities = ActivityTimeSlotCheck(activities, activitySlotGroup);
		}

		return activities;
	}

	/**
	 * Marks where an hour header is shown. t is the hour of the last header, and an activity gets
	 * a header unless its hour equals t or lies strictly between t and t + timeSlot. With timeSlot
	 * 2 and hours 9, 9, 10, 11, 13, headers fall on the first 9, on 11 and on 13.
	 */
	public List<EventDataActivities> ActivityTimeSlotCheck(
			List<EventDataActivities> activity_list, int timeSlot)
	{
		int t = 0;
		for (int i = 0; i < activity_list.size(); i++)
		{
			activity_list.get(i).setSlotVisible(true);
			if (i == 0)
			{
				activity_list.get(i).setSlot(true);
				// The first activity always opens a slot, and its start time must have a space
				// followed by an hour before a colon, or parseInt throws.
				t = Integer.parseInt((activity_list.get(i).getStartTime().split(" ")[1])
						.split(":")[0]);
			}
			else if (activity_list.get(i).getStartTime() != null && !activity_list.get(i).getStartTime().equals("")
					&& activity_list.get(i - 1).getStartTime() != null && !activity_list.get(i - 1).getStartTime().equals(""))
			{
				String current_index_date_time = activity_list.get(i).getStartTime();
				String previous_index_date_time = activity_list.get(i - 1).getStartTime();
				String current_index_time[] = current_index_date_time.split(" ");
				String previous_index_time[] = previous_index_date_time.split(" ");
				String current_time[] = current_index_time[1].split(":");
				String previous_time[] = previous_index_time[1].split(":");
				int current_hour = Integer.parseInt(current_time[0]);
				int previous_hour = Integer.parseInt(previous_time[0]);
				if (current_hour == t
						|| (current_hour > t && current_hour < t + timeSlot))
				{
					// Make Slot Hour Invisible
					activity_list.get(i).setSlot(false);
				}
				else
				{
					// Make Slot Time Visible
					activity_list.get(i).setSlot(true);
					t = current_hour;
				}
			}
		}
		return activity_list;
	}

	/**
	 * Sorts the list in place by the hour and then minute of the start time, ignoring the date
	 * part; Collections.sort is stable, so equal times keep their order. An activity without a
	 * start time compares equal to every other activity.
	 */
	public List<EventDataActivities> ActivitySort(
			List<EventDataActivities> activity_list)
	{
		if (activity_list.size() > 0)
		{
			Collections.sort(activity_list, new Comparator<EventDataActivities>()
			{
				@Override
				public int compare(EventDataActivities lhs, EventDataActivities rhs)
				{
					int res = 0;

					if (lhs.getStartTime() != null && !lhs.getStartTime().equals("") && rhs.getStartTime() != null
							&& !rhs.getStartTime().equals(""))
					{
						String[] lhs_start_date_time = lhs.getStartTime().split(" ");
						String[] lhs_start_time = lhs_start_date_time[1].split(":");
						int lhs_hour = Integer.parseInt(lhs_start_time[0]);
						int lhs_min = Integer.parseInt(lhs_start_time[1]);
						String[] rhs_start_date_time = rhs.getStartTime().split(" ");
						String[] rhs_start_time = rhs_start_date_time[1].split(":");
						int rhs_hour = Integer.parseInt(rhs_start_time[0]);
						int rhs_min = Integer.parseInt(rhs_start_time[1]);
						if (lhs_hour > rhs_hour)
						{
							res = 1;
						}
						else if (lhs_hour < rhs_hour)
						{
							res = -1;
						}
						else if (lhs_hour == rhs_hour)
						{
							if (lhs_min > rhs_min)
							{
								res = 1;
							}
							else if (lhs_min < rhs_min)
							{
								res = -1;
							}
							else if (lhs_min == rhs_min)
							{
								res = 0;
							}
						}
					}

					return res;
				}

			});
		}
		Log.d("ABC", "");
		return activity_list;
	}

	/**
	 * Returns the alert linked to the first activity in activity_adapter that has a linked alert
	 * of link type "Activity" with a matching link id, and also stores it in AppController. The
	 * flag stops the search once one alert is found.
	 */
	public EventDataAlerts selectedDateActivitiesAlert()
	{
		EventDataAlerts edAlert = null;
		boolean flag = false;
		for (EventDataActivities eda : activity_adapter)
		{
			if (!flag && alert_list != null && alert_list.size() > 0)
			{

				for (EventDataAlerts alert : alert_list)
				{
					if (alert != null && alert.getLinkType() != null && !alert.getLinkType().equals("") 
							&& alert.getLinkType() != null && !alert.getLinkType().equals(""))
					{
						if (alert.getLinkType().equals("Activity")
								&& alert.getLinkId().equals(eda.getId())
								&& alert.isLinked())
						{
							edAlert = alert;
							AppController.setSelected_alert(alert);
							flag = true;
							break;
						}
					}
				}
			}
		}
		return edAlert;
	}

	/**
	 * Replaces AppController's favourite list with the data manager's favourites for the given
	 * date.
	 */
	public void markAsFavActivities(List<EventDataActivities> activities, String date)
	{
		if (AppController.getFav_activities().size() > 0){
			AppController.fav_activities.clear();
		}

		AppController.setFav_activities(DALDENIXDataManager.getDALDENIXManager().getFavActivityList(date,null));

	}

	/**
	 * Builds one entry per personnel group of each activity. A group of two people gives
	 * "activityId@Name1, Name2", and "activityId@url1, url2" when both have pictures; a person
	 * without a medium picture adds a name but no URL.
	 */
	public void activitiesPersonnelIdNameImageURL(List<EventDataActivities> activities)
	{
		for (EventDataActivities eda : activities)
		{
			// personnel ids info
			List<EventevntPersonnelsList> list = eda.getPersonnelsList();
			for (EventevntPersonnelsList eepl : list)
			{
				List<String> personnel_ids_list = eepl.getPersonnels();
				String pid_plus_name = eda.getId() + "@";
				String pid_plus_image = eda.getId() + "@";
				boolean flag = false;
				for (String p_id : personnel_ids_list)
				{
					// Each personnel id is resolved against personnel_list, stopping at the first
					// match; an id with no match adds nothing, and a group with no matches still
					// adds an entry with only "activityId@".
					for (EventPersonals ep : personnel_list)
					{
						if (ep.getId().equals(p_id))
						{
							if (!flag)
							{
								pid_plus_name += ep.getMultiLingual().get(0).getTitle();
								if (ep.getPicture() != null && ep.getPicture().getUrlMedium() != null && !ep.getPicture().getUrlMedium().equals(""))
								{
									pid_plus_image += ep.getPicture().getUrlMedium();
								}
								flag = true;
								break;
							}
							else
							{
								pid_plus_name += ", " + ep.getMultiLingual().get(0).getTitle();
								if (ep.getPicture() != null && ep.getPicture().getUrlMedium() != null && !ep.getPicture().getUrlMedium().equals(""))
								{
									pid_plus_image += ", " + ep.getPicture().getUrlMedium();
								}
								break;
							}
						}
					}
				}

				Log.d("*** ID + NAME *** ", pid_plus_name);
				Log.d("*** ID + URL *** ", pid_plus_image);
				personnel_id_plus_name.add(pid_plus_name);
				personnel_id_plus_imageURL.add(pid_plus_image);

			}
		}
	}

	/**
	 * Hides the soft keyboard for the window that holds the given view.
	 */
	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

}
