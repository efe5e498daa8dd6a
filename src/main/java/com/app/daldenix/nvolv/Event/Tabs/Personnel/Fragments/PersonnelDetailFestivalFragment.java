/*
 * Displays the profile of one event personnel: a picture, name, designation, biography with a
 * show-more toggle, and a list of the activities the person is linked to, sorted by start time.
 * onAttach does all data work: it loads the event data, resolves the personnel from the
 * "personnel" argument, loads the activities, and builds the lookup strings the list adapter
 * needs. onCreateView then binds views, logs analytics and wires the back, toggle and list click
 * handlers. Navigation out of the screen goes through the hosting activity's
 * PersonnelFragmentCommunication callback or the fragment back stack.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.NewAlertDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.PersonnelAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks.PersonnelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.NewProgramDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.ActivityListViewAdapter;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonnelDetailFestivalFragment extends Fragment {
	/**
	 * The inflated layout is kept across onCreateView calls, so the view lookups below run only
	 * once per fragment instance.
	 */
	View view;
	RelativeLayout layout_personnel_detail_festival_container, layout_personnel_detail_festival_top,
	layout_personnel_detail_festival_sub_top, layout_top_header_festival,
	iv_personnel_detail_image_thumbnail_festival, layout_personnel_detail_data_festival,
	layout_personnel_detail_short_description_festival, layout_session_pinned_header_festival, layout_personnel_detail_long_description_festival,
	layout_personnel_detail_short_description_show_more_festival, layout_session_pinned_footer_festival;
	
	TextView tv_personnel_detail_name_festival, tv_personnel_detail_designation_festival, tv_personnel_detail_description_festival,
	tv_personnel_detail_show_more_festival, tv_session_pinned_header_text_festival, tv_empty_activity_list_festival, tv_personnel_detail_description_long_festival,
	tv_close_description_long_festival, tv_session_pinned_footer_text_festival;
	
	ImageView iv_overlay_festival, iv_overlay_curve_festival, iv_show_more_arrow_festival, title_bar_left_menu_personnel_detail_festival;
	
	NetworkImageView iv_personnel_detail_image_festival;
	
	ListView list_view_activities_personnel_festival;
	
	View v_personnel_detail_back_view_festival;
	
	EventData ed;
	/**
	 * Starts as an empty instance, so it is non-null for the analytics calls in onCreateView even
	 * when no personnel id matches.
	 */
	EventPersonals eventPersonnel = new EventPersonals();
	/**
	 * Holds the activities shown in the list. ActivitySort sorts this same list in place, so
	 * adapter positions and indexes into this field refer to the same items.
	 */
	List<EventDataActivities> activity_list = new ArrayList<EventDataActivities>();
	ActivityListViewAdapter adapter;
	/**
	 * Lookup lists handed to ActivityListViewAdapter. Each entry is "key@value": a track id with
	 * its colour code, or an activity id with joined personnel names or picture URLs.
	 */
	List<String> track_id_plus_color = new ArrayList<String>();
	List<String> personnel_id_plus_name = new ArrayList<String>();
	List<String> personnel_id_plus_imageURL = new ArrayList<String>();
	List<AppConfigEventsTracks> track_list = new ArrayList<AppConfigEventsTracks>();
	List<EventPersonals> personnel_list = new ArrayList<EventPersonals>();

	private String theme = "";
	String personnelId = "";
	String type = "";
	
	/**
	 * The hosting activity, cast in onAttach. It receives the ACTIVITY_DETAIL request when a list
	 * row is tapped.
	 */
	PersonnelFragmentCommunication mListener;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails with ClassCastException unless the host implements
			// PersonnelFragmentCommunication, so this fragment can only be attached to such
			// activities.
			mListener = (PersonnelFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		
		if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		}
		// The theme stays "" unless the event configuration has a non-empty theme id. It is passed
		// to the adapter unchanged.
		if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && 
				!ed.getEventConfiguration().getThemeId().equals("")) {
			theme = ed.getEventConfiguration().getThemeId();
		}
		
		// Both arguments are read here, so the fragment must be created with an arguments Bundle.
		// "type" later selects the back-button behaviour.
		personnelId = getArguments().getString("personnel");
		type = getArguments().getString("type");
		
		if(personnelId != null && !personnelId.equals("")) {
			if(personnel_list != null && personnel_list.size() > 0) {
				for(EventPersonals ep : personnel_list) {
					if(ep.getId().equals(personnelId)) {
						this.eventPersonnel = ep;
						break;
					}
				}
			}
		}
		
		if(ed != null && ed.getTracks() != null && !ed.getTracks().equals("")) {
			this.track_list = ed.getTracks();
		}
		// Activities are fetched for the personnel currently selected in AppController, not by the
		// personnelId argument read above.
		this.activity_list = DALDENIXDataManager.getDALDENIXManager().getActivityByPersonal(AppController.getSelected_personnel().getId()); 
		if(ed != null && ed.getPersonnels() != null && !ed.getPersonnels().equals("")) {
			this.personnel_list = ed.getPersonnels();
		}
		// personnel_list has now been filled from the event data, so this is the lookup that can
		// find a match. If none matches, eventPersonnel remains the empty default instance.
		if(personnelId != null && !personnelId.equals("")) {
			if(personnel_list != null && personnel_list.size() > 0) {
				for(EventPersonals ep : personnel_list) {
					if(ep.getId().equals(personnelId)) {
						this.eventPersonnel = ep;
						break;
					}
				}
			}
		}
		
		// The activities are copied out, the field list is cleared and each one is added back with
		// its slot flag set to false, so no activity row is shown with the slot visible.
		ArrayList<EventDataActivities> list_activity = new ArrayList<EventDataActivities>();
		list_activity.addAll(activity_list);
		if(this.activity_list.size() > 0) {
			this.activity_list.clear();
		}
		if(list_activity != null && list_activity.size() > 0) {
			for(EventDataActivities eda : list_activity) {
				eda.setSlotVisible(false);
				activity_list.add(eda);
			}
		}
		
		// Only the first track id of each activity is matched. One "trackId@colorCode" string is
		// added per activity whose first track is found, so this list can be shorter than
		// activity_list and is not index-aligned with it. An activity with an empty track list
		// adds nothing.
		if(activity_list != null && activity_list.size() > 0) {
			for(EventDataActivities eda : activity_list) {
				List<String> tracks = eda.getTracks();
				if(tracks != null && tracks.size() > 0) {
					String track = tracks.get(0);
					for(AppConfigEventsTracks acet : track_list) {
						if(acet.getId().equals(track)) {
							String id_plus_color = track + "@" + acet.getColorCode();
							track_id_plus_color.add(id_plus_color);
							Log.d("Track+Color ****** ", id_plus_color);
							break;
						}
					}
				}
			}
		}
		
		// Builds one entry in each of personnel_id_plus_name and personnel_id_plus_imageURL for
		// every personnel group of every activity. The key is the activity id, not a personnel id.
		if(activity_list != null && activity_list.size() > 0) {
			for(EventDataActivities eda : activity_list) {
				List<EventevntPersonnelsList> list = eda.getPersonnelsList();
				for(EventevntPersonnelsList eepl : list) {
					List<String> personnel_ids_list = eepl.getPersonnels();
					String pid_plus_name = eda.getId() + "@";
					String pid_plus_image = eda.getId() + "@";
					boolean flag = false;
					// Each personnel id in the group is looked up in personnel_list. The first
					// match is appended without a separator and later matches with ", ". For
					// example, activity "a1" with ids ["p1","p2"] whose titles are "T1" and "T2"
					// yields "a1@T1, T2". Ids with no match are skipped.
					for(String p_id : personnel_ids_list) {
						for(EventPersonals ep : personnel_list) {
							if(ep.getId().equals(p_id)) {
								if(flag == false) {
									pid_plus_name = pid_plus_name + ep.getMultiLingual().get(0).getTitle();
									// A picture URL is appended only when it is non-empty. When
									// the first person has no picture, the next URL still gets a
									// ", " prefix, giving for example "a1@, url2".
									if(ep.getPicture() != null && ep.getPicture().getUrlMedium() != null && !ep.getPicture().getUrlMedium().equals("")) {
										pid_plus_image = pid_plus_image + ep.getPicture().getUrlMedium();
									}
									flag = true;
									// Stops scanning personnel_list once the current id has been
									// found, then moves on to the next id in the group.
									break;
								} else {
									pid_plus_name = pid_plus_name + ", " + ep.getMultiLingual().get(0).getTitle();
									if(ep.getPicture() != null && ep.getPicture().getUrlMedium() != null && !ep.getPicture().getUrlMedium().equals("")) {
										pid_plus_image = pid_plus_image + ", " + ep.getPicture().getUrlMedium();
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
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// On the first call the layout is inflated and every view is looked up. On later calls the
		// kept view is detached from any previous parent so it can be returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.personnel_detail_festival_fragment, container,	false);
			
			layout_personnel_detail_festival_container = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_festival_container);
			layout_personnel_detail_festival_top = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_festival_top);
			layout_personnel_detail_festival_sub_top = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_festival_sub_top);
			iv_overlay_festival = (ImageView)view.findViewById(R.id.iv_overlay_festival);
			iv_overlay_curve_festival = (ImageView)view.findViewById(R.id.iv_overlay_curve_festival);
			layout_top_header_festival = (RelativeLayout)view.findViewById(R.id.layout_top_header_festival);
			title_bar_left_menu_personnel_detail_festival = (ImageView)view.findViewById(R.id.title_bar_left_menu_personnel_detail_festival);
			v_personnel_detail_back_view_festival = view.findViewById(R.id.v_personnel_detail_back_view_festival);
			
			tv_personnel_detail_name_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_name_festival);
			tv_personnel_detail_designation_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_designation_festival);
			
			iv_personnel_detail_image_thumbnail_festival = (RelativeLayout)view.findViewById(R.id.iv_personnel_detail_image_thumbnail_festival);
			iv_personnel_detail_image_festival = (NetworkImageView)view.findViewById(R.id.iv_personnel_detail_image_festival);
			
			layout_personnel_detail_data_festival = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_data_festival);
			layout_personnel_detail_short_description_show_more_festival = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_short_description_show_more_festival);
			layout_personnel_detail_short_description_festival = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_short_description_festival);
			
			tv_personnel_detail_description_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_description_festival);
			tv_personnel_detail_show_more_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_show_more_festival);
			iv_show_more_arrow_festival = (ImageView)view.findViewById(R.id.iv_show_more_arrow_festival);			
			
			layout_session_pinned_header_festival = (RelativeLayout)view.findViewById(R.id.layout_session_pinned_header_festival);
			tv_session_pinned_header_text_festival = (TextView)view.findViewById(R.id.tv_session_pinned_header_text_festival);
			
			list_view_activities_personnel_festival = (ListView)view.findViewById(R.id.list_view_activities_personnel_festival);
			tv_empty_activity_list_festival = (TextView)view.findViewById(R.id.tv_empty_activity_list_festival);
			
			layout_personnel_detail_long_description_festival = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_long_description_festival);
			tv_personnel_detail_description_long_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_description_long_festival);
			
			layout_session_pinned_footer_festival = (RelativeLayout) view.findViewById(R.id.layout_session_pinned_footer_festival);
			tv_session_pinned_footer_text_festival = (TextView) view.findViewById(R.id.tv_session_pinned_footer_text_festival);
			tv_close_description_long_festival = (TextView)view.findViewById(R.id.tv_close_description_long_festival);
		} else {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			} else {
				((ViewGroup) view).removeView(view);
			}
		}
		
		// Typefaces, the bio binding and all listeners are reapplied on every call, including when
		// the view is reused.
		tv_personnel_detail_name_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_session_pinned_header_text_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_session_pinned_footer_text_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_personnel_detail_show_more_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_personnel_detail_description_festival.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_personnel_detail_description_long_festival.setTypeface(TextFont.helveticaRegularFont(getActivity()));		
		tv_close_description_long_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		
		// Personnel Details - View Screen
		PersonnelAnalytics analytics = new PersonnelAnalytics();
		analytics.setGenerator("SYSTEM");
		analytics.setAction("SHOW_SCREEN");
		analytics.setScreenName("PERSONNEL_BIO");
		analytics.setEventId(AppController.getEventId());
		analytics.setPersonnelId(eventPersonnel.getId());
		DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
	
		if(this.eventPersonnel != null && this.eventPersonnel.getPicture() != null && this.eventPersonnel.getPicture().getUrlLarge() != null) {
			String banner = this.eventPersonnel.getPicture().getUrlLarge();
			// Characters outside the listed set, such as spaces, are percent-encoded. '%' is in
			// the set, so escapes already present in the URL are left as they are.
			String banner_encode = Uri.encode(banner, "@#&=*+-_.,:!?()/~'%");
			iv_personnel_detail_image_festival.setImageUrl(banner_encode, AppController.getInstance().getImageLoader());
		} else {
			// When there is no large picture URL, a placeholder drawable is set as the background
			// instead of loading an image.
			iv_personnel_detail_image_festival.setBackgroundResource(R.drawable.photo_placeholder_big);
		}
		
		// Only the first multilingual entry is read for designation, name and bio. An empty
		// designation or name hides its TextView.
		if(this.eventPersonnel.getMultiLingual() != null) {
			if(this.eventPersonnel.getMultiLingual().get(0).getDesignation() != null && !this.eventPersonnel.getMultiLingual().get(0).getDesignation().equals("")) {
				tv_personnel_detail_designation_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_designation_festival.setText(this.eventPersonnel.getMultiLingual().get(0).getDesignation());
			} else {
				tv_personnel_detail_designation_festival.setVisibility(View.GONE);
			}
			if(this.eventPersonnel.getMultiLingual().get(0).getTitle() != null && !this.eventPersonnel.getMultiLingual().get(0).getTitle().equals("")) {
				tv_personnel_detail_name_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_name_festival.setText(this.eventPersonnel.getMultiLingual().get(0).getTitle());
			} else {
				tv_personnel_detail_name_festival.setVisibility(View.GONE);
			}
			// A bio longer than 300 characters enables the show-more controls. For example, a
			// 301-character bio shows "show more", while a 300-character bio hides the controls
			// and the long-description panel. In both cases the full bio text goes into the short
			// description view.
			if(this.eventPersonnel.getMultiLingual().get(0).getBio() != null && !this.eventPersonnel.getMultiLingual().get(0).getBio().equals("")
					&& this.eventPersonnel.getMultiLingual().get(0).getBio().length() > 300) {
				layout_personnel_detail_short_description_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_show_more_festival.setVisibility(View.VISIBLE);
				iv_show_more_arrow_festival.setVisibility(View.VISIBLE);
				layout_session_pinned_header_festival.setClickable(true);
				layout_personnel_detail_long_description_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_description_festival.setText(this.eventPersonnel.getMultiLingual().get(0).getBio().toString());
			} else {
				tv_personnel_detail_show_more_festival.setVisibility(View.GONE);
				iv_show_more_arrow_festival.setVisibility(View.GONE);
				layout_session_pinned_header_festival.setClickable(false);
				layout_personnel_detail_long_description_festival.setVisibility(View.GONE);
				tv_personnel_detail_description_festival.setText(this.eventPersonnel.getMultiLingual().get(0).getBio());
			}
		}
		
		// Makes the expanded bio scroll inside its own TextView.
		tv_personnel_detail_description_long_festival.setMovementMethod(new ScrollingMovementMethod());
		
		// Back Button Action
		v_personnel_detail_back_view_festival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// With type ACTIVITY_DETAIL, the fragment pops itself when hosted by the
				// program-detail or alert-detail activity, and otherwise closes the host activity.
				// PERSONNEL and ALERT_DETAIL always pop. Any other type, or null, makes the back
				// view do nothing.
				if(type != null && !type.equals("") && type.equals("ACTIVITY_DETAIL")) {	
					if (getActivity().getClass().getName().equalsIgnoreCase(NewProgramDetailActivity.class.getName())) {
						popFragmentFromBackStack();
					} else if (getActivity().getClass().getName().equalsIgnoreCase(NewAlertDetailActivity.class.getName())) {
						popFragmentFromBackStack();
					} else {
						getActivity().finish();
					}
				} else if(type != null && !type.equals("") && type.equals("PERSONNEL")) {
					popFragmentFromBackStack();
				} else if(type != null && !type.equals("") && type.equals("ALERT_DETAIL")) {
					popFragmentFromBackStack();
				}
			}
		});
		
		tv_personnel_detail_show_more_festival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler acts only while "show more" is visible, which happens only for bios
				// over 300 characters. It hides the short block, fills the long view with the full
				// bio and shows the footer and the close control.
				if(tv_personnel_detail_show_more_festival.getVisibility() == View.VISIBLE) {
					layout_personnel_detail_short_description_show_more_festival.setVisibility(View.GONE);
					layout_personnel_detail_long_description_festival.setVisibility(View.VISIBLE);
					tv_personnel_detail_description_long_festival.setText(eventPersonnel.getMultiLingual().get(0).getBio().toString());
					layout_session_pinned_footer_festival.setVisibility(View.VISIBLE);
					tv_close_description_long_festival.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Activity List View Setup
		if(activity_list.size() > 0) {
			
			// Personnel Details Activities List - View Screen
			PersonnelAnalytics analytics_personnel_activities = new PersonnelAnalytics();
			analytics_personnel_activities.setGenerator("SYSTEM");
			analytics_personnel_activities.setAction("SHOW_SCREEN");
			analytics_personnel_activities.setScreenName("PERSONNEL_ACTIVITIES_LIST");
			analytics_personnel_activities.setObject("PERSONNEL_ACTIVITIES_LIST_ITEM");
			analytics_personnel_activities.setEventId(AppController.getEventId());
			analytics_personnel_activities.setPersonnelId(eventPersonnel.getId());
			DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics_personnel_activities);
			
			list_view_activities_personnel_festival.setVisibility(View.VISIBLE);
			tv_empty_activity_list_festival.setVisibility(View.GONE);
			// ActivitySort sorts activity_list in place and returns the same list, so the adapter
			// order matches activity_list.get(position) in the item click handler below.
			adapter = new ActivityListViewAdapter(getActivity(), ActivitySort(activity_list), track_id_plus_color, personnel_id_plus_name, personnel_id_plus_imageURL, theme, "PERSONNEL");
			list_view_activities_personnel_festival.setAdapter(adapter);
		} else {
			// With no activities, the empty-list message replaces the ListView and no list
			// analytics event is logged.
			list_view_activities_personnel_festival.setVisibility(View.GONE);
			tv_empty_activity_list_festival.setVisibility(View.VISIBLE);
		}
		
		// Collapse the long description back to the short one
		tv_close_description_long_festival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing runs only when the expanded state is active, so repeated taps do
				// nothing. The long text is cleared and is set again on the next expand.
				if(layout_personnel_detail_short_description_show_more_festival.getVisibility() == View.GONE) {
					layout_personnel_detail_short_description_show_more_festival.setVisibility(View.VISIBLE);
					tv_personnel_detail_description_long_festival.setText("");
					layout_personnel_detail_long_description_festival.setVisibility(View.GONE);
					layout_session_pinned_footer_festival.setVisibility(View.GONE);
					tv_close_description_long_festival.setVisibility(View.GONE);
				}
			}
		});
		// Tapping anywhere on the pinned footer collapses the bio in the same way as the close
		// text.
		layout_session_pinned_footer_festival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(layout_personnel_detail_short_description_show_more_festival.getVisibility() == View.GONE) {
					layout_personnel_detail_short_description_show_more_festival.setVisibility(View.VISIBLE);
					tv_personnel_detail_description_long_festival.setText("");
					layout_personnel_detail_long_description_festival.setVisibility(View.GONE);
					layout_session_pinned_footer_festival.setVisibility(View.GONE);
					tv_close_description_long_festival.setVisibility(View.GONE);
				}
			}
		});
		
		list_view_activities_personnel_festival.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("Position", "" + position);
				// The position indexes the sorted activity_list, which is the list the adapter
				// shows.
				EventDataActivities ea = activity_list.get(position);
				
				// Tap in App
				PersonnelAnalytics analytics = new PersonnelAnalytics();
				analytics.setGenerator("USER");
				analytics.setAction("TAP_IN_APP");
				analytics.setScreenSection("PERSONNEL_ACTIVITIES_LIST");
				analytics.setObject("PERSONNEL_ACTIVITIES_LIST_ITEM");
				analytics.setEventId(AppController.getEventId());
				analytics.setActivityId(ea.getId());
				analytics.setPersonnelId(eventPersonnel.getId());
				DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
				
				// The host replaces this fragment with the activity detail. The last two arguments
				// are passed empty.
				mListener.personnelReplaceFragment("ACTIVITY_DETAIL", ea.getId(), "", "");
			}
		});
		
		return view;
	}
	/**
	 * Pops the top back-stack entry when there is more than one. Otherwise the host activity is
	 * finished without a transition animation, so the screen is never left blank with an empty
	 * stack.
	 */
	private void popFragmentFromBackStack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 1) {
			fm.popBackStack();
		} else {
			getActivity().finish();
			getActivity().overridePendingTransition(0, 0); 
		}
	}
	/**
	 * Sorts the given list in place by time of day only, ignoring the date part, and returns that
	 * same list.
	 */
	public List<EventDataActivities> ActivitySort(List<EventDataActivities> activity_list) {
		if(activity_list.size() > 0) {
			Collections.sort(activity_list, new Comparator<EventDataActivities>() {
				@Override
				public int compare(EventDataActivities lhs, EventDataActivities rhs) {
					int res = 0;
					// When either start time is null or empty, the pair compares as equal (0), so
					// such activities keep no defined position relative to the others.
					if(lhs.getStartTime() != null && !lhs.getStartTime().equals("") && rhs.getStartTime() != null && !rhs.getStartTime().equals("")) {
						// A start time is expected as "<date> <HH:mm...>". The text after the
						// first space is split on ':' and the first two fields are parsed as hour
						// and minute. A value without a space or a ':' throws
						// ArrayIndexOutOfBoundsException, and non-numeric fields throw
						// NumberFormatException.
						String[] lhs_start_date_time = lhs.getStartTime().split(" ");
						String[] lhs_start_time = lhs_start_date_time[1].split(":");
						int lhs_hour = Integer.parseInt(lhs_start_time[0]);
						int lhs_min = Integer.parseInt(lhs_start_time[1]);

						String[] rhs_start_date_time = rhs.getStartTime().split(" ");
						String[] rhs_start_time = rhs_start_date_time[1].split(":");
						int rhs_hour = Integer.parseInt(rhs_start_time[0]);
						int rhs_min = Integer.parseInt(rhs_start_time[1]);

						// Hours are compared first and minutes only on a tie. For example, "d
						// 09:30" against "d 14:05" gives -1, and "d 09:30" against "d 09:15" gives
						// 1.
						if (lhs_hour > rhs_hour)
							res = 1;
						else if (lhs_hour < rhs_hour)
							res = -1;
						else if (lhs_hour == rhs_hour) {
							if (lhs_min > rhs_min)
								res = 1;
							else if (lhs_min < rhs_min)
								res = -1;
							else if (lhs_min == rhs_min)
								res = 0;
						}
					}
					return res;
				}
			});
		}

		return activity_list;
	}
}
