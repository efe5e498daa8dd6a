/*
 * Shows the current event's maps as a list sorted by title, with a themed header and an optional
 * rotating ad banner. onAttach reads everything from the event data held by DALDENIXDataManager
 * before any view exists: the maps, the tab title, the empty-list text, the theme and the banner
 * group with its images. onCreateView then builds or reuses the view, logs a screen analytic,
 * fills the list and picks the header icon. Taps on a map or on a banner are passed to the host
 * activity through MapFragmentCommunication. onDestroyView stops the banner rotation that
 * AddAdBanner started.
 */
package com.app.daldenix.nvolv.Event.Tabs.Map.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Map.Adapter.MapListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Map.Analytics.MapAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Map.Callbacks.MapFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventDataMaps;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapListFragment extends Fragment {
	public static final String TAG="MAPS";

	MapFragmentCommunication mListener;
	View view;
	RelativeLayout layout_map_container,layout_map_header;
	ImageView iv_back_menu_image_map;
	View v_back_menu_image_tap_map;
	TextView tv_title_text_map;
	ImageView iv_msg_map;
	View v_msg_tap_map;
	ListView lv_map;
	TextView tv_empty_list_map;
	NetworkImageView iv_banner;

	/**
	 * Stays null when the event has no maps; it is then never sorted or given to an adapter.
	 */
	List<EventDataMaps> mapsList;
	MapListViewAdapter mapsAdapter;

	// SIDE MENU INCLUDED
	private ResideMenu resideMenu;
	private String menuItem[] = { "Event", "Settings", "About" };
	private ResideMenuItem itemEvents, itemProfile, itemAbout;

	EventData ed;
    ArrayList<EventevntConfigTabs> eventTabs;

	String title = "";
    /**
     * Static, so the value is shared by every instance of this fragment, and onPause and the
     * header tap read it.
     */
    static boolean showsMenuIcon=false;

	ArrayList<AppConfigTextArray> actaList;
	/**
	 * Text shown in place of the list when there are no maps; stays "" unless a MAP_LIST_EMPTY
	 * entry is found.
	 */
	private String emptyMapsList = "";
	private int i = 0;
	
	ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
	String adBannerGroupId;
	
	private String theme = "";
	
	/**
	 * Banner rotation period in seconds, kept as a string. setAdBannerGroupImages replaces it when
	 * the matched group has a non-empty duration.
	 */
	String rotationDuration = "3";

	private Handler bannerHandler;
	private Runnable bannerRunnable;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement MapFragmentCommunication, because list and banner
			// taps are only forwarded through mListener.
			mListener = (MapFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		
		if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) !=null){
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		}

		if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")){
			theme = ed.getEventConfiguration().getThemeId();
		}
		
		// Only a non-empty maps list is kept, so later code treats null and empty the same way.
		if(ed != null && ed.getMaps() != null && ed.getMaps().size() > 0){
			mapsList = ed.getMaps();
			Log.d("Maps List Size",mapsList.size()+"");
		}
		
		if(ed !=null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0)
			eventTabs = ed.getEventConfiguration().getTabs();

		 if(eventTabs !=null && eventTabs.size() > 0){
	            for(EventevntConfigTabs ect : eventTabs){
	                // Only the first multilingual entry of the first "MAPS" tab is used for the
	                // title.
	                if(ect.getTab().equals("MAPS")){
	                    title = ect.getMultiLingual().get(0).getTitle();
	                    break;
	                }
	            }
		  }
		 
		if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null){
			if(ed.getEventConfiguration().getTexts().getTexts() != null )
				actaList = ed.getEventConfiguration().getTexts().getTexts();
		}

		if(actaList != null && actaList.size() > 0){
			for(AppConfigTextArray acta : actaList){
				// There is no break here, so if the key appears more than once, the last matching
				// text wins.
				if(acta.getKey().equals("MAP_LIST_EMPTY")){
					emptyMapsList = acta.getText();
				}
			}
		}
		
		 // Starts with an empty list so AddAdBanner can call isEmpty() even when no group matches.
		 // The id must be set before the images, because images are picked by matching that id.
		 adBannerGroupURLS = new ArrayList<>();    	
    	setAdBannerGroupId();
    	setAdBannerGroupImages();
	}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept in the field and reused when the fragment's view is created
		// again, so the lookups below run only once.
		if(view == null) {
			view = inflater.inflate(R.layout.map_fragment, container, false);

			layout_map_container = (RelativeLayout) view.findViewById(R.id.layout_map_container);
			layout_map_header = (RelativeLayout) view.findViewById(R.id.layout_map_header);

			// HEADER
			iv_back_menu_image_map = (ImageView) view
					.findViewById(R.id.iv_back_menu_image_map);
			v_back_menu_image_tap_map = view
					.findViewById(R.id.v_back_menu_image_tap_map);
			tv_title_text_map = (TextView) view
                    .findViewById(R.id.tv_title_text_map);
			iv_msg_map = (ImageView) view.findViewById(R.id.iv_msg_map);
			v_msg_tap_map = view.findViewById(R.id.v_msg_tap_map);


			lv_map = (ListView) view
					.findViewById(R.id.lv_map);
			tv_empty_list_map = (TextView) view
					.findViewById(R.id.tv_empty_list_map);


			iv_banner = (NetworkImageView)view.findViewById(R.id.iv_banner);	
		} else {
			// A reused view may still be attached to its old parent, and it must be removed before
			// it can be returned again.
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			else
				((ViewGroup) view).removeView(view);
		}

		// Runs on every onCreateView, starting a new rotation each time; onDestroyView cancels the
		// previous one first.
		AddAdBanner();

		MapAnalytics ma = new MapAnalytics();
		ma.setGenerator("SYSTEM");
	    ma.setAction("SHOW_SCREEN");
	    ma.setScreenName("MAPS_LIST");
	    ma.setEventId(AppController.getEventId());
        // The SHOW_SCREEN event is logged on every view creation, not only on the first inflation.
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(ma);

		if(getActivity().getResources().getString(R.string.app_name).equals("ARNOVA")){
    		iv_msg_map.setVisibility(View.GONE);
    		v_msg_tap_map.setVisibility(View.GONE);
    	}
		
		if(!title.equals("")){
		}
		
		// Only "professional" and "festival" change the title font; any other theme, or "", keeps
		// the layout's default.
		if(theme.equals("professional")){
            tv_title_text_map.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        }else if(theme.equals("festival")){
            tv_title_text_map.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }

		if(mapsList != null && mapsList.size() > 0){
			// MapsSort sorts mapsList itself before it reaches the adapter, so the click
			// listener's mapsList.get(position) reads entries in the same sorted order.
			mapsAdapter = new MapListViewAdapter(getActivity(), MapsSort(mapsList));
			lv_map.setAdapter(mapsAdapter);
		}else{
			tv_empty_list_map.setText(emptyMapsList);
		}

		lv_map.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {

				EventDataMaps edm = mapsList.get(position);
				// The fragment does not switch screens itself; the activity receives the tag,
				// event id, map id and attachment URL.
				mListener.mapReplaceFragment(TAG, AppController.getEventId(), edm.getId(),edm.getAttachmentURL());

			}
		});


		// SIDE MENU FRAGMENT
		// The menu icon is shown only when the MAPS tab is among the first four tabs
		
		if(eventTabs != null && eventTabs.size() > 0) {
		    // The loop uses the field i as its counter and stops at the first "MAPS" tab. Only
		    // indexes 0 to 3 set showsMenuIcon.
		    for (i = 0; i < eventTabs.size(); i++) {
		        if (eventTabs.get(i).getTab().equals("MAPS")) {
		            if (i < 4)
		                showsMenuIcon = true;

		            break;
		        }
		    }
		}
		
		// The header icon follows showsMenuIcon: a menu icon when MAPS is among the first four
		// tabs, otherwise a back chevron.
		if(showsMenuIcon){
		    iv_back_menu_image_map.setBackgroundResource(R.drawable.ic_menu_white_32);
		}else{
			iv_back_menu_image_map.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
		}

        return view;
    }
	
	private void AddAdBanner(){
		final ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();
    	// A non-numeric rotation duration makes parseInt throw NumberFormatException here, before
    	// any banner check.
    	final int delay = Integer.parseInt(rotationDuration);
    	
        // The banner is hidden when no group id was configured or the matched group had no images.
        if (adBannerGroupId == null || adBannerGroupId.equalsIgnoreCase("") || adBannerGroupURLS.isEmpty())
            iv_banner.setVisibility(View.GONE);
        else{

            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                // This counter belongs to the runnable and hides the fragment's field i. It points
                // at the image to show on the next tick.
                int i = 0;

                @Override
                public void run() {
            		 // An impression is logged each time an image is displayed, so one banner is
            		 // counted again on every rotation.
            		 AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "MAPS", AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId,""+adBannerGroupURLS.get(i).getName());

                    String href="";
                    if(adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase(""))
                        href = adBannerGroupURLS.get(i).getHref();
                    
                    String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
                    iv_banner.setImageUrl(urlBanner, banner_image_loader);
                    
                    final String finalHref = href;
                    // The index is copied here because i advances before any tap happens; the
                    // click listener must refer to the image that is actually on screen.
                    final int shownIndex = i;
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the index of the image shown with AppController.
                            AppController.setAdBannerIndex(shownIndex);
                            // With no href, a tap still records the index in AppController but
                            // neither logs a tap nor navigates.
                            if (finalHref != null && !finalHref.equalsIgnoreCase("")) {

                           	 AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "MAPS", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId,""+adBannerGroupURLS.get(shownIndex).getName());
                            	
                                mListener.replaceFragmentWithWeblink(TAG, AppController.getEventId(), finalHref);
                            	
                            }
                        }
                    });
                    i++;
                    // Wraps the index around. For example, with 3 images and a delay of 3, images
                    // 0, 1 and 2 appear at 3, 6 and 9 seconds, and image 0 appears again at 12
                    // seconds.
                    if(i > adBannerGroupURLS.size()-1)
                        i = 0;
                    
                    handler.postDelayed(this, delay*1000);
                }
            };
            // The first image appears only after one full delay, not at once. Handler and runnable
            // are kept so onDestroyView can cancel the loop.
            handler.postDelayed(runnable, delay*1000);
            bannerHandler = handler;
            bannerRunnable = runnable;

        }
    }

    private void setAdBannerGroupId(){
        // Every link in the configuration chain is checked for null, so adBannerGroupId stays null
        // when any part of the MAPS screen configuration is missing.
        if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration().getMAPS() != null && ed.getEventConfiguration().getScreensConfiguration().getMAPS().getAdBannerGroup() != null && ed.getEventConfiguration().getScreensConfiguration().getMAPS().getAdBannerGroup().getId() != null)
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getMAPS().getAdBannerGroup().getId();
    }

    private void setAdBannerGroupImages(){
        ArrayList<EventDataAdBannerGroup> aEventDataAdBannerGroup = ed != null ? ed.getAdBannerGroups() : null;
        if(aEventDataAdBannerGroup != null && !aEventDataAdBannerGroup.isEmpty()){
            for(int i=0;i<aEventDataAdBannerGroup.size();i++){
                // equalsIgnoreCase(null) returns false, so with no configured group id nothing
                // matches and adBannerGroupURLS stays empty.
                if(aEventDataAdBannerGroup.get(i)!=null && aEventDataAdBannerGroup.get(i).getId()!=null && aEventDataAdBannerGroup.get(i).getId().equalsIgnoreCase(adBannerGroupId)){
                    // A group with the right id but no images is skipped, and the search goes on
                    // to later groups.
                    if(aEventDataAdBannerGroup.get(i).getImages()!=null && !aEventDataAdBannerGroup.get(i).getImages().isEmpty()){
                        adBannerGroupURLS = aEventDataAdBannerGroup.get(i).getImages();

                        if(aEventDataAdBannerGroup.get(i).getRotationDuration() != null && !aEventDataAdBannerGroup.get(i).getRotationDuration().equalsIgnoreCase("")){
                            rotationDuration = aEventDataAdBannerGroup.get(i).getRotationDuration();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a side menu attached to the activity. Swipes in both directions are disabled, so the
     * menu opens only through the header tap below.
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

        // create menu items
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalAnalytics.eventMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(),EventListActivity.class);
                getActivity().startActivity(i);
                // Finishes this activity after starting the event list, unlike the Profile and
                // About items, which keep it on the back stack.
                getActivity().finish();
            }
        });

        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
            }
        });

        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalAnalytics.aboutMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(i);
            }
        });

        resideMenu.addMenuItem(itemEvents,  ResideMenu.DIRECTION_LEFT); // or  ResideMenu.DIRECTION_RIGHT
        resideMenu.addMenuItem(itemProfile,  ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout,  ResideMenu.DIRECTION_LEFT);

        v_back_menu_image_tap_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With showsMenuIcon set, the tap opens the side menu. Otherwise it leaves for
                // MoreTab, unless AppController reports isPersonnelInMore.
                if (showsMenuIcon) {
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                } else {
                    // When AppController reports isPersonnelInMore, the tap does nothing.
                    if (!AppController.isPersonnelInMore()) {
                        Intent intent = new Intent(getActivity(), MoreTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
		}

		@Override
		public void closeMenu() {
		}
	};

	public Bitmap screenShot(){
        // The drawing cache must be enabled before getDrawingCache can return the container's
        // rendered pixels.
        layout_map_container.setDrawingCacheEnabled(true);
        return Bitmap.createBitmap(layout_map_container.getDrawingCache());
    }

    @Override
    public void onPause() {
        super.onPause();

        // A screenshot is stored in AppController only when the menu icon is shown; otherwise
        // nothing is saved on pause.
        if(showsMenuIcon){
            AppController.setViewImage(screenShot());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the pending banner post, so the runnable no longer touches iv_banner after the
        // view is torn down. The view field itself is kept for reuse.
        if (bannerHandler != null && bannerRunnable != null)
            bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler = null;
        bannerRunnable = null;
        super.onDestroyView();
    }

	public List<EventDataMaps> MapsSort(List<EventDataMaps> map_list) {
		// Sorts the given list in place and returns that same list; an empty list is returned
		// unchanged.
		if (map_list.size() > 0){
			Collections.sort(map_list, new Comparator<EventDataMaps>() {
				@Override
				public int compare(EventDataMaps lhs, EventDataMaps rhs) {
					// Compares the first multilingual titles, ignoring case. For example, "beta"
					// and "Alpha" sort to "Alpha", then "beta".
					return (lhs.getMultiLingual().get(0)).getTitle().compareToIgnoreCase((rhs.getMultiLingual().get(0))
							.getTitle());
				}
			});
		}
		return map_list;
	}
}
