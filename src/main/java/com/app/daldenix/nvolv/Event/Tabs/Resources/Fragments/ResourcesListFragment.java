/*
 * Shows an event's resource list screen: it reads the current event's data from the shared data
 * manager when attached, then builds a sorted resource list (or an empty-state message), a
 * rotating ad banner and a side menu when the view is created. onAttach must run first, since
 * onCreateView and the banner code read the theme, resources, texts and banner settings it fills
 * in. Taps on a resource or a banner with a link are passed to the host activity through the
 * communication callback. The static flag picks between side-menu mode and back-navigation mode,
 * both for the header icon and for the pause-time screenshot.
 */
package com.app.daldenix.nvolv.Event.Tabs.Resources.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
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
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter.ResourcesListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Analytics.ResourcesAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Callbacks.ResourcesFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.app.daldenix.nvolv.Utils.URLShortner;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourcesListFragment extends Fragment
{

	public static final String TAG = "RESOURCES";
	View view;

	ResourcesListViewAdapter adapter;
	ResourcesFragmentCommunication mListener;
	/**
	 * Background task that sends the URL given as its first argument to the shortener endpoint
	 * through URLShortner, then keeps the returned "id" field as the short URL and logs it; a null
	 * response leaves ShortUrl unset.
	 */
	public static class URLShort extends AsyncTask<String, String, JSONObject> {

		String ShortUrl;
		String address = "https://www.googleapis.com/urlshortener/v1/url";
		static InputStream is = null;
		static JSONObject jObj = null;
		static String json = "";

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected JSONObject doInBackground(String... args) {
			URLShortner jParser = new URLShortner();
			return jParser.getJSONFromUrl(address,  args[0]);
		}

		protected void onPostExecute(JSONObject json) {

			if (json != null) {
				try {
					ShortUrl = json.getString("id");

					Log.d("TIny", ShortUrl);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	ListView lv_resources;

	RelativeLayout layout_resources_container, layout_resources_header;

	ImageView iv_back_menu_image_resources,iv_msg_resources;

	View v_back_menu_image_tap_resources,v_msg_tap_resources;

	TextView tv_empty_list_resources;
	TextView tv_title_text_resources;

	NetworkImageView iv_banner;

	private ResideMenu resideMenu;

	private ResideMenuItem itemAbout;
	private ResideMenuItem itemProfile;
	private ResideMenuItem itemEvents;
	List<EventDataResource> resourceList;
	/**
	 * Static, so the value is shared by every instance of this fragment; true means side-menu mode
	 * and false means back-navigation mode.
	 */
	static boolean flag = false;

	ArrayList<AppConfigTextArray> actaList;

	private String[] menuItem = { "Event", "Settings", "About" };

	String title = "";

	private String emptyResourcesList = "";

	private int i = 0;

	EventData ed;
	private String theme = "";
	String sharedResourcesText = "";
	private AHBottomNavigation bottomNavigation;
	private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();

	String adBannerGroupId;
	ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
	String rotationDuration = "3";
	Handler bannerHandler;

	/**
	 * Casts the host to the callback interface, throwing if it does not implement it, then copies
	 * everything later steps need out of the current event's data; every field stays at its
	 * default when the event or a nested configuration is missing.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try {
			mListener = (ResourcesFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
		}

		if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())!=null)
		{
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		}

		if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))
		{
			theme = ed.getEventConfiguration().getThemeId();
		}

		if(ed != null && ed.getResources() != null && ed.getResources().size()>0)
		{
			resourceList = ed.getResources();
			Log.d("Resources List Size", ""+ resourceList.size());
		}

		if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null)
		{
			actaList = ed.getEventConfiguration().getTexts().getTexts();
		}

		// Scans every text entry, so if the key appears more than once the last match wins; if
		// none matches, the empty-list message stays "".
		if(actaList!= null && actaList.size()>0)
		{
			for(AppConfigTextArray acta: actaList)
			{
				if(acta.getKey().equals("RESOURCE_LIST_EMPTY"))
				{
					emptyResourcesList = acta.getText();
				}
			}
		}
		// The share text is also published to AppController, so other screens can read it without
		// this fragment.
		if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration().getRESOURCES() != null )
		{
			sharedResourcesText = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.eventId).getEventConfiguration().getScreensConfiguration().getRESOURCES().getShareText();
			AppController.setShareResourcesText(sharedResourcesText);
		}

		// Start from an empty list so the banner check in AddAdBanner sees "no images" when no
		// group matches; the group id must be set before the images, because the image lookup
		// matches on it.
		adBannerGroupURLS =  new ArrayList<>();
		setAdBannerGroupId();
		setAdBannerGroupImages();
	}

	/**
	 * Inflates and wires the layout only once and reuses the same view on later calls, while the
	 * banner, analytics, visibility and adapter setup run on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		if (view == null) {
			view = inflater.inflate(R.layout.resources_list_fragment, container, false);

			layout_resources_container = (RelativeLayout) view.findViewById(R.id.layout_resources_container);

			layout_resources_header = (RelativeLayout) view.findViewById(R.id.layout_resources_header);

			iv_back_menu_image_resources = (ImageView)view.findViewById(R.id.iv_back_menu_image_resources);

			v_back_menu_image_tap_resources = view.findViewById(R.id.v_back_menu_image_tap_resources);

			tv_title_text_resources = (TextView)view.findViewById(R.id.tv_title_text_resources);

			iv_msg_resources = (ImageView)view.findViewById(R.id.iv_msg_resources);

			v_msg_tap_resources = view.findViewById(R.id.v_msg_tap_resources);

			lv_resources = (ListView)view.findViewById(R.id.lv_resources);

			tv_empty_list_resources = (TextView)view.findViewById(R.id.tv_empty_list_resources);

			iv_banner = (NetworkImageView)view.findViewById(R.id.iv_banner);

			// The menu is built only on first inflation, so a reused view keeps its existing menu
			// and listeners.
			setUpMenu();


		} else {
			// A reused view may still be attached to its old parent and must be detached before it
			// is returned, or adding it again fails.
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			else
				((ViewGroup) view).removeView(view);

		}

		// Called on every view creation and starts a new rotation handler each time; onDestroyView
		// stops the one held in bannerHandler.
		AddAdBanner();

		// Logs a SHOW_SCREEN analytics event each time the view is created, including when the
		// view is reused.
		ResourcesAnalytics ResAnal = new ResourcesAnalytics();
		ResAnal.setGenerator("SYSTEM");
		ResAnal.setAction("SHOW_SCREEN");
		ResAnal.setScreenName("RESOURCES_LIST");
		ResAnal.setEventId(AppController.getEventId());

		DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(ResAnal);

		// The message icon and its tap area are hidden only for the two app names checked here;
		// all other builds show them.
		if(!getActivity().getResources().getString(R.string.app_name).equals("ARNOVA") && !(getResources().getString(R.string.app_name_small).equalsIgnoreCase("SJZ Fest"))) {

			iv_msg_resources.setVisibility(View.VISIBLE);
			v_msg_tap_resources.setVisibility(View.VISIBLE);
		}
		else
		{
			iv_msg_resources.setVisibility(View.GONE);
			v_msg_tap_resources.setVisibility(View.GONE);
		}

		v_msg_tap_resources.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

		// The title is applied only when non-empty; otherwise the layout's own text stays.
		if(!title.equals(""))
		{
			tv_title_text_resources.setText(title);
		}


		// Themes other than these two keep the layout's default typeface.
		if(theme.equals("professional"))
		{
			tv_title_text_resources.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		}
		else if(theme.equals("festival"))
		{
			tv_title_text_resources.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}

		if(resourceList != null && resourceList.size()>0)
		{
			lv_resources.setVisibility(View.VISIBLE);
			tv_empty_list_resources.setVisibility(View.GONE);
			// ResourcesSort sorts resourceList in place and returns the same list, so the adapter
			// and the click handler below index the same order.
			adapter = new ResourcesListViewAdapter(getActivity(), ResourcesSort(resourceList));

			lv_resources.setAdapter(adapter);

		}
		else
		{
			tv_empty_list_resources.setVisibility(View.VISIBLE);
			lv_resources.setVisibility(View.GONE);
			tv_empty_list_resources.setText(emptyResourcesList);
		}

		lv_resources.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				// Position maps straight into resourceList, which matches the adapter rows because
				// both use the one sorted list.
				EventDataResource resources = resourceList.get(position);
				mListener.resourcesReplaceFragment("RESOURCES", AppController.getEventId(), resources.getId(), resources.getAttachmentURL());

			}
		});

		// Side-menu mode shows the menu icon; otherwise a back chevron, matching what the tap
		// handler in setUpMenu does.
		if(flag)
		{

			iv_back_menu_image_resources.setBackgroundResource(R.drawable.ic_menu_white_32);

		}

		else {
			iv_back_menu_image_resources.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
		}


		return  view;
	}

	/**
	 * Rotation starts only when a banner group id is set and its group has images, and otherwise
	 * the banner is hidden.
	 * rotationDuration is in seconds and must parse as an integer, or parseInt throws. With "3",
	 * the first image shows after 3000 ms and each next one 3000 ms later.
	 */
	private void AddAdBanner() {
		ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();

		int delay = Integer.parseInt(rotationDuration);

		if (adBannerGroupId != null && !(adBannerGroupId.equalsIgnoreCase("")) && adBannerGroupURLS != null && !adBannerGroupURLS.isEmpty()) {
			// Rotate through the banner images every rotationDuration seconds
			final Handler handler = new Handler();
			bannerHandler = handler;
			Runnable runnable = new Runnable() {

				// Index of the next image to show; it lives in the runnable, so it survives
				// between reposts.
				int i = 0;

				@Override
				public void run() {

					//Start: Add Ad Banner Impression Analytic HERE
					AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER",
							"RESOURCES", AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId,
							"" + adBannerGroupURLS.get(i).getName());
					//End: Add Ad Banner Impression Analytic HERE

					String href = "";
					// A missing or empty link leaves href as "", and a tap then only records the
					// index, with no navigation.
					if (adBannerGroupURLS.get(i).getHref() != null && !(adBannerGroupURLS.get(i).getHref().equalsIgnoreCase(""))) {
						href = adBannerGroupURLS.get(i).getHref();
					}

					final String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();

					iv_banner.setImageUrl(urlBanner, banner_image_loader);
					final String finalHref = href;
					final int shownIndex = i;
					// The listener is replaced on every rotation, so a tap always acts on the
					// image currently shown.
					iv_banner.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Records the index of the image shown, not the runnable's advanced i.
							AppController.setAdBannerIndex(shownIndex);

							if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
								//Start: Add Ad Banner Tap Analytic HERE
								AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP",
										"RESOURCES", "AD_BANNER",
										AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId,
										"" + adBannerGroupURLS.get(shownIndex).getName());
								//End: Add Ad Banner Tap Analytic HERE
								mListener.replaceFragmentWithWeblink("RESOURCES", AppController.getEventId(), finalHref);
							}
						}
					});

					// Wraps after the last image: with three images, i runs 0, 1, 2, 0, 1 and so
					// on.
					i++;
					if (i > adBannerGroupURLS.size() - 1) {
						i = 0;
					}
					// The runnable reposts itself on the same handler until onDestroyView removes
					// its callbacks.
					handler.postDelayed(this, delay * 1000);
				}
			};

			handler.postDelayed(runnable, delay * 1000);
		}
		else
		{
			iv_banner.setVisibility(View.GONE);

		}
	}

	/**
	 * Leaves adBannerGroupId null unless every level of the resources screen configuration down to
	 * the banner group id is present.
	 */
	private void setAdBannerGroupId() {

		if(ed!=null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getScreensConfiguration()!=null && ed.getEventConfiguration().getScreensConfiguration().getRESOURCES()!=null
				&& ed.getEventConfiguration().getScreensConfiguration().getRESOURCES().getAdBannerGroup()!=null && ed.getEventConfiguration().getScreensConfiguration().getRESOURCES().getAdBannerGroup().getId()!=null) {
			adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getRESOURCES().getAdBannerGroup().getId();
		}
	}

	/**
	 * Picks the first group whose id matches adBannerGroupId ignoring case and has at least one
	 * image; a matching group with no images is skipped and the search goes on. With a null group
	 * id, equalsIgnoreCase returns false, so nothing matches and the list stays empty.
	 */
	private void setAdBannerGroupImages() {

		ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;

		if (adBannerGroups != null && !adBannerGroups.isEmpty()) {
			for (int i = 0; i < adBannerGroups.size(); i++) {
				if (adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null) {
					if (adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)) {
						if (adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()) {
							adBannerGroupURLS = adBannerGroups.get(i).getImages();

							// The group's rotation duration replaces the default "3" only when
							// non-empty; the value is parsed later in AddAdBanner.
							if (adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("")) {
								rotationDuration = adBannerGroups.get(i).getRotationDuration();
							}
							break;
						}
					}
				}
			}
		}

	}

	/**
	 * Builds the slide-in menu attached to the host activity and wires the header tap, whose
	 * action depends on the static flag.
	 */
	private void setUpMenu() {

		resideMenu = new ResideMenu(getActivity());
		resideMenu.setBackground(R.drawable.bg);
		resideMenu.attachToActivity(getActivity());
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);

		// Both swipe directions are disabled, so the menu opens only through the header tap in
		// side-menu mode.
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

		resideMenu.setShadowVisible(false);

		v_back_menu_image_tap_resources.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (flag){
					resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);

				}else {

					// In back mode the tap goes to MoreTab unless AppController reports the
					// personnel screen is in More, in which case it does nothing; the current
					// activity is finished and overridePendingTransition(0, 0) suppresses the
					// transition animation.
					if(!AppController.isPersonnelInMore())
					{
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



		// create menu items;

		itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
		itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
		itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");


		// Events finishes the current activity after opening the event list, while Profile and
		// About leave it on the back stack.
		itemEvents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GlobalAnalytics.eventMenu(getActivity());
				AppController.setInOutEventNavigation(false);
				Intent i = new Intent(getActivity(),EventListActivity.class);
				getActivity().startActivity(i);
				getActivity().finish();
			}
		});

		itemProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppController.setInOutEventNavigation(false);
				Intent i = new Intent(getActivity(),ProfileActivity.class);
				getActivity().startActivity(i);			}
		});

		itemAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				GlobalAnalytics.aboutMenu(getActivity());
				AppController.setInOutEventNavigation(false);
				Intent i = new Intent(getActivity(),AboutActivity.class);
				getActivity().startActivity(i);			}
		});

		resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

	}

	/**
	 * Open and close callbacks take no action; the listener is only registered with the menu.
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
	 * Copies the container's drawing cache with createBitmap, so the caller gets its own bitmap
	 * rather than the cache's.
	 */
	public Bitmap screenShot()
	{
		layout_resources_container.setDrawingCacheEnabled(true);
		Bitmap b = layout_resources_container.getDrawingCache();
		return Bitmap.createBitmap(b);
	}


	/**
	 * Removes every pending banner post, which stops the self-reposting rotation once the view is
	 * gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (bannerHandler != null)
			bannerHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Only in side-menu mode is a screenshot of the screen stored in AppController when the
	 * fragment pauses.
	 */
	@Override
	public void onPause(){
		super.onPause();

		if(flag)
		{
			AppController.setViewImage(screenShot());
		}
	}

	/**
	 * Sorts the given list in place and returns the same list; an empty list is returned
	 * untouched. Each resource needs at least one multilingual entry with a non-null title, or the
	 * comparison throws.
	 */
	public List<EventDataResource> ResourcesSort(List<EventDataResource> resources_list)
	{
		if(resources_list.size() > 0)
		{
			Collections.sort(resources_list, new Comparator<EventDataResource>() {
				@Override
				public int compare(EventDataResource lhs, EventDataResource rhs) {

					// Compares only the first language entry's title, ignoring case: "apple" sorts
					// before "Banana".
					return (lhs.getMultiLingual().get(0)).getTitle().compareToIgnoreCase(rhs.getMultiLingual().get(0).getTitle());
				}
			});
		}
		return resources_list;
	}

}
