/*
 * Shows one person's detail page for an event: a video thumbnail and play button, a banner
 * picture, name, designation, a bio that can be expanded, and the list of activities the person
 * takes part in. onAttach loads the event data, the person and their activities, and builds three
 * string lists that join each activity's track colour, people names and picture URLs. onCreateView
 * inflates the layout or reuses the cached view, fills it from those fields and wires the clicks.
 * Taps on the back area, an activity or the play button go back out through finish, the back stack
 * or the host's PersonnelFragmentCommunication callback.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.PersonnelAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks.PersonnelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.ActivityListViewAdapter;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.eventdata.MultilingualPersonnel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PersonnelDetailFestivalVideoFragment extends Fragment {
	
	
	/**
	 * Inflated once and kept across onCreateView calls, so the same widget tree is returned each
	 * time the fragment's view is recreated.
	 */
	View view;
	EventData ed;
	/**
	 * Ends up holding the selected person's activities, sorted in place by ActivitySort; the
	 * item-click handler indexes this same list, so list positions match the adapter's order.
	 */
	List<EventDataActivities> activity_list = new ArrayList<EventDataActivities>();
	/**
	 * Entries look like "trackId@colorCode", one per activity whose first track matches a
	 * configured track, so this list can be shorter than activity_list.
	 */
	List<String> track_id_plus_color = new ArrayList<String>();
	/**
	 * Entries look like "activityId@Name1, Name2", one per personnel group of each activity;
	 * personnel_id_plus_imageURL holds the matching "activityId@url1, url2" entries in the same
	 * order.
	 */
	List<String> personnel_id_plus_name = new ArrayList<String>();
	List<String> personnel_id_plus_imageURL = new ArrayList<String>();
	List<AppConfigEventsTracks> track_list = new ArrayList<AppConfigEventsTracks>();
	List<EventPersonals> personnel_list = new ArrayList<EventPersonals>();
	ActivityListViewAdapter adapter;
	ImageLoader imageLoader;
	
	/**
	 * Starts as an empty object rather than null, so getId() in the analytics calls still works
	 * when no person matches the "personnel" argument.
	 */
	EventPersonals eventPersonnel = new EventPersonals();
	PersonnelFragmentCommunication mListener;

	RelativeLayout layout_personnel_detail_festival_container;
	RelativeLayout layout_personnel_detail_festival_top;
	RelativeLayout layout_personnel_detail_festival_sub_top;
	ImageView iv_overlay_festival;
	ImageView iv_overlay_curve_festival;
	RelativeLayout layout_top_header_festival;
	ImageView title_bar_left_menu_personnel_detail_festival;
	View v_personnel_detail_back_view_festival;
	TextView tv_personnel_detail_name_festival;
	TextView tv_personnel_detail_designation_festival;
	
	RelativeLayout layout_personnel_detail_data_festival;
	RelativeLayout layout_personnel_detail_short_description_show_more_festival;
	RelativeLayout layout_personnel_detail_short_description_festival;
	TextView tv_personnel_detail_description_festival;
	TextView tv_personnel_detail_show_more_festival;
	ImageView iv_show_more_arrow_festival;
	
	RelativeLayout layout_session_pinned_header_festival;
	TextView tv_session_pinned_header_text_festival;
	
	NetworkImageView iv_personnel_detail_image_festival;
	RelativeLayout iv_personnel_detail_image_thumbnail_festival;
	ListView list_view_activities_personnel_festival;
	TextView tv_empty_activity_list_festival;
	
	RelativeLayout layout_personnel_detail_long_description_festival;
	TextView tv_personnel_detail_description_long_festival;
	
	RelativeLayout layout_session_pinned_footer_festival;
	TextView tv_session_pinned_footer_text_festival;
	TextView tv_close_description_long_festival;

	ImageView iv_play;
	/**
	 * Stays "" unless the event configuration has a non-empty theme id; passed to the adapter
	 * unchanged.
	 */
	private String theme = "";
	String personnelId = "";
	String type = "";
	
	NetworkImageView niv_personnel_placeholder;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement PersonnelFragmentCommunication; otherwise attaching
		// fails with a ClassCastException.
		try {
			mListener = (PersonnelFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
		}
		if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())!=null){
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		}
		if(ed!=null){
			if(ed.getEventConfiguration()!=null){
				if(ed.getEventConfiguration().getThemeId()!=null&&!ed.getEventConfiguration().getThemeId().equals("")){
					theme = ed.getEventConfiguration().getThemeId();
				}
			}
		}

		// The fragment expects arguments with "personnel" (a personnel id) and "type", which later
		// decides what the back control does.
		personnelId = getArguments().getString("personnel");
		type = getArguments().getString("type");

		if(personnelId!=null&&!personnelId.equals("")){
			if(personnel_list!=null&&personnel_list.size()>0){
				for(EventPersonals epl:personnel_list){
					if(epl.getId().equals(personnelId)){
						eventPersonnel = epl;
						break;
					}
				}
			}
		}
		
		if(ed!=null){
			if(ed.getTracks()!=null&&!ed.getTracks().equals("")){
				track_list = ed.getTracks();
			}
		}
		
		// Activities are looked up by the personnel selected in AppController, not by the
		// "personnel" argument, so the two must refer to the same person for the page to be
		// consistent.
		activity_list = DALDENIXDataManager.getDALDENIXManager().getActivityByPersonal(AppController.getSelected_personnel().getId());
		
		if(ed!=null){
			if(ed.getPersonnels()!=null&&!ed.getPersonnels().equals("")){
				personnel_list = ed.getPersonnels();
			}
		}
		
		// Repeats the id lookup now that personnel_list has been filled from the event data; the
		// first match wins.
		if(personnelId!=null&&!personnelId.equals("")){
			if(personnel_list!=null&&personnel_list.size()>0){
				for(EventPersonals epl:personnel_list){
					if(epl.getId().equals(personnelId)){
						eventPersonnel = epl;
						break;
					}
				}
			}
		}
		
		// The copy is taken before clearing, because activity_list is emptied next and the loop
		// below re-adds every item from the copy with its slot hidden before the adapter sees it.
		List<EventDataActivities> list_activity = new ArrayList<EventDataActivities>();
		list_activity.addAll(activity_list);
		
		if(activity_list.size()>0){
			activity_list.clear();
		}

				
		if(list_activity!=null&&list_activity.size()>0){
			for(EventDataActivities eda:list_activity){
				eda.setSlotVisible(false);
				activity_list.add(eda);
			}
		}
		
		// Only the first track of each activity is used. For example, an activity in tracks
		// ["t1","t2"], where t1 is configured with colour "#FF0000", adds "t1@#FF0000".
		if(activity_list!=null&&activity_list.size()>0){
			for(EventDataActivities eda:activity_list){
				List<String> tracks = eda.getTracks();
				if(tracks!=null&&tracks.size()>0){
					String track = tracks.get(0);
					for(AppConfigEventsTracks acet:track_list){
						if(acet.getId().equals(track)){
							String id_plus_color = track+"@"+acet.getColorCode();
							track_id_plus_color.add(id_plus_color);
							Log.d("Track+Color ****** ", id_plus_color);
							break;
						}
					}
				}
			}
		}
		
		// Each activity's personnel groups are resolved against personnel_list, using the first
		// multilingual entry's title as the name. For example, activity "a7" with people Ann
		// (medium URL u1) and Bob (no picture) gives "a7@Ann, Bob" and "a7@u1".
		if(activity_list!=null&&activity_list.size()>0){
			for(EventDataActivities eda:activity_list){
				List<EventevntPersonnelsList> list = eda.getPersonnelsList();
				for(EventevntPersonnelsList eepl:list){
					List<String> personnel_ids_list = eepl.getPersonnels();
					boolean flag = false;
					// Every entry starts with the activity id and "@", so even a group with no
					// matching people still adds "a7@" to both lists.
					String pid_plus_name = eda.getId()+"@";
					String pid_plus_image = eda.getId()+"@";
					for(String p_id:personnel_ids_list){
						for(EventPersonals ep:personnel_list){
							if(ep.getId().equals(p_id)){
								// flag marks whether a name has been written yet, so the first
								// name gets no ", " separator; the URL uses the same flag, so if
								// the first person has no picture the next URL still starts with
								// ", ".
								if(flag==false){
									pid_plus_name += ep.getMultiLingual().get(0).getTitle();
									if(ep.getPicture()!=null&&ep.getPicture().getUrlMedium()!=null&&!ep.getPicture().getUrlMedium().equals(""))
										pid_plus_image += ep.getPicture().getUrlMedium();
									flag = true;
								}else{
									pid_plus_name += ", "+ ep.getMultiLingual().get(0).getTitle();
									if(ep.getPicture()!=null&&ep.getPicture().getUrlMedium()!=null&&!ep.getPicture().getUrlMedium().equals(""))
										pid_plus_image += ", " + ep.getPicture().getUrlMedium();
								}

								// Stops at the first person with this id, so a duplicate id in
								// personnel_list is never appended twice for one slot.
								break;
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


		// On the first call the layout is inflated and every widget reference is looked up; later
		// calls skip this and reuse the same widgets.
		if(view==null){
			view = inflater.inflate(R.layout.personnel_detail_festival_video_fragment, container, false);

			layout_personnel_detail_festival_container = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_festival_container);
			layout_personnel_detail_festival_top = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_festival_top);
			layout_personnel_detail_festival_sub_top = (RelativeLayout)view.findViewById(R.id.layout_personnel_detail_festival_sub_top);
			niv_personnel_placeholder = (NetworkImageView)view.findViewById(R.id.niv_personnel_placeholder);
			iv_overlay_festival = (ImageView)view.findViewById(R.id.iv_overlay_festival);
			iv_overlay_curve_festival = (ImageView)view.findViewById(R.id.iv_overlay_curve_festival);
			layout_top_header_festival = (RelativeLayout)view.findViewById(R.id.layout_top_header_festival);
			title_bar_left_menu_personnel_detail_festival = (ImageView)view.findViewById(R.id.title_bar_left_menu_personnel_detail_festival);
			v_personnel_detail_back_view_festival = view.findViewById(R.id.v_personnel_detail_back_view_festival);
			tv_personnel_detail_name_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_name_festival);
			tv_personnel_detail_designation_festival = (TextView)view.findViewById(R.id.tv_personnel_detail_designation_festival);
			iv_play = (ImageView)view.findViewById(R.id.iv_play);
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
			layout_session_pinned_footer_festival = (RelativeLayout)view.findViewById(R.id.layout_session_pinned_footer_festival);
			tv_session_pinned_footer_text_festival = (TextView)view.findViewById(R.id.tv_session_pinned_footer_text_festival);
			tv_close_description_long_festival = (TextView)view.findViewById(R.id.tv_close_description_long_festival);

		}else{
			// A reused view may still be attached to its old container, and it has to be removed
			// from it before it is returned to be added again.
			if (view.getParent() != null){
				((ViewGroup)view.getParent()).removeView(view);
			}else{
				((ViewGroup)view).removeView(view);
			}
		}
		
		// Fonts and everything below run on every onCreateView call, including when the view is
		// reused.
		tv_personnel_detail_name_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_personnel_detail_designation_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_session_pinned_header_text_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_session_pinned_footer_text_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_personnel_detail_show_more_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		tv_personnel_detail_description_festival.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_personnel_detail_description_long_festival.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_close_description_long_festival.setTypeface(TextFont.permanentMarkerFont(getActivity()));

		// A SHOW_SCREEN analytics event is logged each time the view is created, tagged with the
		// event id and the person's id.
		PersonnelAnalytics analtyics = new PersonnelAnalytics();
		analtyics.setGenerator("SYSTEM");
		analtyics.setAction("SHOW_SCREEN");
		analtyics.setScreenName("PERSONNEL_ACTIVITIES_LIST");
		analtyics.setObject("PERSONNEL_ACTIVITIES_LIST_ITEM");
		analtyics.setEventId(AppController.getEventId());
		analtyics.setPersonnelId(eventPersonnel.getId());
		DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analtyics);
		
		// When the person has a YouTube video id, its thumbnail URL is built from that id and
		// loaded through the shared Volley ImageLoader into the placeholder image.
		if(eventPersonnel!=null&&eventPersonnel.getContactInfo()!=null&&eventPersonnel.getContactInfo().getYoutubeVId()!=null&&!eventPersonnel.getContactInfo().getYoutubeVId().equals("")){
			String placeHolder = "http://img.youtube.com/vi/"+eventPersonnel.getContactInfo().getYoutubeVId()+"/hqdefault.jpg";
			Log.d("PlaceHolder", placeHolder);
			imageLoader = AppController.getInstance().getImageLoader();
			niv_personnel_placeholder.setImageUrl(placeHolder, imageLoader);
		}
		if(eventPersonnel!=null&&eventPersonnel.getPicture()!=null&&eventPersonnel.getPicture().getUrlLarge()!= null){
			String banner = Uri.encode(eventPersonnel.getPicture().getUrlLarge(), "@#&=*+-_.,:!?()/~'%");
			imageLoader = AppController.getInstance().getImageLoader();
			iv_personnel_detail_image_festival.setImageUrl(banner, imageLoader);
		}else{
			iv_personnel_detail_image_festival.setBackgroundResource(R.drawable.photo_placeholder_big);
		}
		
		
		// Only the first multilingual entry is read, so the list is expected to have at least one
		// element whenever it is non-null.
		if(eventPersonnel.getMultiLingual()!=null){
			
			if(eventPersonnel.getMultiLingual().get(0).getDesignation()!=null&&!eventPersonnel.getMultiLingual().get(0).getDesignation().equals("")){
				tv_personnel_detail_designation_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_designation_festival.setText(eventPersonnel.getMultiLingual().get(0).getDesignation());
			}else{
				// With no designation the text falls back to "Speakers", without changing the
				// view's visibility.
				tv_personnel_detail_designation_festival.setText("Speakers");
			}
			
			if(eventPersonnel.getMultiLingual().get(0).getTitle()!=null&&!eventPersonnel.getMultiLingual().get(0).getTitle().equals("")){
				tv_personnel_detail_name_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_name_festival.setText(eventPersonnel.getMultiLingual().get(0).getTitle());
			}else{
				tv_personnel_detail_name_festival.setVisibility(View.GONE);
			}

			// A bio longer than 300 characters turns on the show-more controls and makes the
			// pinned header clickable; a bio of 300 or fewer characters, or an empty one, is shown
			// whole in the short text with those controls hidden.
			if(eventPersonnel.getMultiLingual().get(0).getBio()!=null&&!eventPersonnel.getMultiLingual().get(0).getBio().equals("")&&eventPersonnel.getMultiLingual().get(0).getBio().length()>300){
				layout_personnel_detail_short_description_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_show_more_festival.setVisibility(View.VISIBLE);
				iv_show_more_arrow_festival.setVisibility(View.VISIBLE);
				layout_session_pinned_header_festival.setClickable(true);
				layout_personnel_detail_long_description_festival.setVisibility(View.VISIBLE);
				tv_personnel_detail_description_festival.setText(eventPersonnel.getMultiLingual().get(0).getBio().toString());
			}else{
				tv_personnel_detail_show_more_festival.setVisibility(View.GONE);
				iv_show_more_arrow_festival.setVisibility(View.GONE);
				layout_session_pinned_header_festival.setClickable(false);
				layout_personnel_detail_long_description_festival.setVisibility(View.GONE);
				tv_personnel_detail_description_festival.setText(eventPersonnel.getMultiLingual().get(0).getBio());
			}

		}
		// Lets the expanded bio scroll inside its TextView instead of needing an outer scroll
		// container.
		tv_personnel_detail_description_long_festival.setMovementMethod(new ScrollingMovementMethod());

		v_personnel_detail_back_view_festival.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "ACTIVITY_DETAIL" closes the whole host activity, "PERSONNEL" pops this fragment
				// off the back stack, and any other type, null included, makes the back area do
				// nothing.
				if(type!=null&&!type.equals("")&&type.equals("ACTIVITY_DETAIL")){
					getActivity().finish();
				}else if(type!=null&&!type.equals("")&&type.equals("PERSONNEL")){
					FragmentManager fm = getFragmentManager();
					fm.popBackStack();
				}
			}
		});

		tv_personnel_detail_show_more_festival.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The show-more text is only visible for bios over 300 characters, so this guard
				// also keeps getBio() from being read when no long bio exists.
				if(tv_personnel_detail_show_more_festival.getVisibility()==View.VISIBLE){
					layout_personnel_detail_short_description_show_more_festival.setVisibility(View.GONE);
					layout_personnel_detail_long_description_festival.setVisibility(View.VISIBLE);
					tv_personnel_detail_description_long_festival.setText(eventPersonnel.getMultiLingual().get(0).getBio().toString());
					layout_session_pinned_footer_festival.setVisibility(View.VISIBLE);
					tv_close_description_long_festival.setVisibility(View.VISIBLE);
					
				}
			}
		});
		
		// The adapter gets the list that ActivitySort sorted in place, so activity_list and the
		// adapter rows share one order; with no activities an empty-state text is shown instead.
		if(activity_list.size()>0){
			list_view_activities_personnel_festival.setVisibility(View.VISIBLE);
			tv_empty_activity_list_festival.setVisibility(View.GONE);
			
			adapter = new ActivityListViewAdapter(getActivity(), ActivitySort(activity_list), track_id_plus_color, personnel_id_plus_name, personnel_id_plus_imageURL, theme, "PERSONNEL");
	    	list_view_activities_personnel_festival.setAdapter(adapter); 
		}else{
			list_view_activities_personnel_festival.setVisibility(View.GONE);
			tv_empty_activity_list_festival.setVisibility(View.VISIBLE);
		}
		
		tv_close_description_long_festival.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapses the bio only when it is expanded (the short section is gone); the long
				// text is cleared so it is filled again on the next show-more tap.
				if(layout_personnel_detail_short_description_show_more_festival.getVisibility()==View.GONE){
					layout_personnel_detail_short_description_show_more_festival.setVisibility(View.VISIBLE);
					tv_personnel_detail_description_long_festival.setText("");
					layout_personnel_detail_long_description_festival.setVisibility(View.GONE);
					layout_session_pinned_footer_festival.setVisibility(View.GONE);
					tv_close_description_long_festival.setVisibility(View.GONE);
				}
			}
		});

		// Tapping the pinned footer collapses the bio exactly as the close text does.
		layout_session_pinned_footer_festival.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(layout_personnel_detail_short_description_show_more_festival.getVisibility()==View.GONE){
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
			public void onItemClick(AdapterView<?> listview, View itemView, int position,
					long id) {
				Log.d("Position", ""+position);
				// position indexes the sorted activity_list, which is the same list object given
				// to the adapter, so it selects the activity the user tapped.
				EventDataActivities ea = activity_list.get(position);

				PersonnelAnalytics analtyics = new PersonnelAnalytics();
				analtyics.setGenerator("USER");
				analtyics.setAction("TAP_IN_APP");
				analtyics.setScreenSection("PERSONNEL_ACTIVITIES_LIST");
				analtyics.setObject("PERSONNEL_ACTIVITIES_LIST_ITEM");
				analtyics.setEventId(AppController.getEventId());
				analtyics.setActivityId(ea.getId());
				analtyics.setPersonnelId(eventPersonnel.getId());
				DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analtyics);
				
				// The host swaps in the activity's detail view; the last two arguments are passed
				// as empty strings for this case.
				mListener.personnelReplaceFragment("ACTIVITY_DETAIL", ea.getId(),"","");
			}
		});

		iv_play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The play button does nothing unless a non-empty YouTube id exists; the id goes
				// to the host both as the item id and as the last argument.
				if(eventPersonnel!=null&&eventPersonnel.getContactInfo()!=null&&eventPersonnel.getContactInfo().getYoutubeVId()!=null&&!eventPersonnel.getContactInfo().getYoutubeVId().equals(""))
					mListener.personnelReplaceFragment("PEOPLE_DETAIL_VIDEO", eventPersonnel.getContactInfo().getYoutubeVId(),"PEOPLE_DETAIL_VIDEO",eventPersonnel.getContactInfo().getYoutubeVId());
			}
		});

		return view;
	}
	
	/**
	 * Sorts the given list in place and returns that same list, so callers holding the list see
	 * the new order. An empty list is returned unchanged.
	 */
	public List<EventDataActivities> ActivitySort(List<EventDataActivities> activity_list) {

		if(activity_list.size()>0){
			// Orders activities by start time of day ("date HH:mm..."), ignoring the date part
			Collections.sort(activity_list, new Comparator<EventDataActivities>() {  
				@Override
				public int compare(EventDataActivities lhs,  EventDataActivities rhs) {
					int res = 0;
					// If either start time is null or empty the pair compares as equal (0), so
					// such activities keep no defined place relative to others.
					if(lhs.getStartTime()!=null&&!lhs.getStartTime().equals("") && rhs.getStartTime()!=null&&!rhs.getStartTime().equals("")){
						 
						 // Expects "date HH:mm..." with a space before the time and a colon inside
						 // it; other formats make the split indexing or parseInt throw during the
						 // sort.
						 String[] lhs_start_date_time = lhs.getStartTime().split(" ");
						 String[] lhs_start_time = lhs_start_date_time[1].split(":");
						 
						 int lhs_hour = Integer.parseInt(lhs_start_time[0]);
						 int lhs_min = Integer.parseInt(lhs_start_time[1]);
						 
						 String[] rhs_start_date_time = rhs.getStartTime().split(" ");
						 String[] rhs_start_time = rhs_start_date_time[1].split(":");
						 
						 int rhs_hour = Integer.parseInt(rhs_start_time[0]);
						 int rhs_min = Integer.parseInt(rhs_start_time[1]);
						 
						 // Compares hours first, then minutes. For example, "<day> 09:30" vs
						 // "<day> 14:05" gives 9 < 14, so -1, and "09:30" vs "09:15" gives 30 >
						 // 15, so 1.
						 if(lhs_hour>rhs_hour){
							 res = 1;
						 }else if(lhs_hour<rhs_hour){
							 res = -1;
						 }else if(lhs_hour==rhs_hour){
							 if(lhs_min>rhs_min){
								 res = 1;
							 }else if(lhs_min<rhs_min){
								 res = -1;
							 }else if(lhs_min==rhs_min){
								 res= 0;
							 }
						 }
						 
					}

					return res;
				}     
			}); 
		}
		// The list is returned even when empty, so the caller always gets a non-null list back for
		// a non-null input.
		return activity_list;
	}

}
