/*
 * Shows an event's feed as a pull-to-refresh list with a rotating ad banner, a side menu and a
 * button for new posts, inside a host activity that must implement FeedFragmentCommunication for
 * navigation. onAttach reads the event data, theme, tab title, texts, feed items and banner
 * settings into fields, and onCreateView builds the screen from them. Refreshes go through
 * DALDENIXSyncManager: a pull, a push launch (onViewCreated) and a pending post (onStart) each
 * register a SyncListener and start a sync. On completion, each path reloads the stored feeds,
 * sorts them newest first with FeedSort and swaps them into the adapter on the UI thread. onResume
 * shows a pending post at once as a placeholder item and sends it when needed, and flags kept in
 * AppController tie these steps together.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.Toast;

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
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.FeedListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Analytics.FeedAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.listeners.LoadMoreListener;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.managers.PostEventFeedItem;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.sync.SyncMain;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FeedListFragment extends Fragment implements LoadMoreListener {
	
	/**
	 * Passed as the first argument of feedReplaceFragmentWithWeblink when a banner that has a link
	 * is tapped.
	 */
	public static final String TAG = "FEEDS";
	PullToRefreshListView list_view_feed;
	FeedFragmentCommunication mListener;
	FeedListViewAdapter adapter;
	TextView tv_screen_title_feed, tv_empty_list_feed;
	RelativeLayout layout_feed_list_main_container, layout_feed_top, layout_list_feed;
	ImageView iv_envelop_feed, iv_create_new_feed_image, iv_menu_back;
	/**
	 * The root view is inflated once and kept, so later onCreateView calls return the same view
	 * tree and only detach it from its old parent.
	 */
	View view, v_envelop_tap_feed, v_menu_back_tap_feed;
	private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;
    Bitmap bitmap;
	private String[] menuItem = {"Event","Settings","About"};
	private ResideMenu resideMenu ;
	EventData ed = null;
	EventEvntFeeds feeds_list = new EventEvntFeeds();
	/**
	 * Feed items as loaded in onAttach, or an empty list when the event has none. onResume builds
	 * its list from this field, while the sync handlers read fresh items from the data manager
	 * instead.
	 */
	ArrayList<EventFeedItem> feeds = new ArrayList<>();
	private String theme = "";
	private String emptyFeedList = "";
	private int i = 0;
	/**
	 * Filled in onAttach from the event configuration; each one stays empty when its tab or text
	 * key is missing.
	 */
	String title = "", toast_title = "", toast_message = "";
	ArrayList<EventevntConfigTabs> eventTabs;
	ArrayList<AppConfigTextArray> textArray;
	boolean newFeedPostFlag = false;
	FeedDetailFragment feedDetailFragment = new FeedDetailFragment();
	/**
	 * True when the FEEDS tab sits at index 4 or later. The top-left control then returns to
	 * MoreTab instead of opening the side menu, and onPause skips the screenshot.
	 */
	private boolean backToMoreTab = false;
	PostEventFeedItem feedPost;
	AttendeeDetail ad;
	/**
	 * Replaced before each sync start by UtilDebugLogs.setDebugLogs; the sync handlers attach the
	 * response and save logs only when it is non-null.
	 */
	private DebugLogs debugLogs;
	NetworkImageView iv_banner;
	String adBannerGroupId;
	/**
	 * Images of the configured banner group. The list starts empty in onAttach and is replaced by
	 * setAdBannerGroupImages when a matching group has images.
	 */
	ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
	/**
	 * Seconds between banner images, kept as a string and parsed in AddAdBanner; the default "3"
	 * gives a delay of 3000 ms.
	 */
	String rotationDuration = "3";
	/**
	 * Handler of the current banner rotation, kept so onDestroyView can cancel its pending posts.
	 */
	Handler bannerHandler;
	
	 @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        try {
	        	// All navigation from the click handlers goes through this reference, so a host
	        	// activity that does not implement FeedFragmentCommunication fails attachment with
	        	// ClassCastException.
	        	mListener = (FeedFragmentCommunication) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + " must implement OnHeadlineSelectedListener");
	        }
	        
	        // ed stays null when the data manager has no event for the current event id; each
	        // block below checks ed first and leaves the field defaults in place.
	        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
	 	    	 ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
	 	      }
	        
	        
	        if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null
	     		   && !ed.getEventConfiguration().getThemeId().equals(""))
	     	   {
	     		   theme = ed.getEventConfiguration().getThemeId();
	     	   }
	        
	        if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null
	     		   && ed.getEventConfiguration().getTabs().size() > 0)
	     	   {
	     		   eventTabs = ed.getEventConfiguration().getTabs();
	     		
	     		  for(EventevntConfigTabs evntTabs : eventTabs)
		     		{
		     			if(evntTabs.getTab().equals("FEEDS"))
		     			{
		     				// The title comes from the first multilingual entry of the first tab
		     				// named FEEDS; with no such tab, title stays empty.
		     				title = evntTabs.getMultiLingual().get(0).getTitle();
		     						break;				
		     			}
		     		}
	     	   }
	        
	        if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null
		   		   && ed.getEventConfiguration().getTexts().getTexts() != null
		   		   && ed.getEventConfiguration().getTexts().getTexts().size() > 0)
		   	   {
		   		   textArray = ed.getEventConfiguration().getTexts().getTexts();
		   		   
		   		   // There is no break, so when a key appears more than once the last entry wins;
		   		   // for example, two FEED_LIST_EMPTY texts leave the second one in emptyFeedList.
		   		   for(AppConfigTextArray texts : textArray)
		   		   {
		   			   if(texts.getKey().equals("FEED_LIST_EMPTY"))
		   			   {
		   				   emptyFeedList = texts.getText();
		   			   }
		   			   else if(texts.getKey().equals("APP_POPUP_TITLE"))
		   			   {
		   				   toast_title = texts.getText();
		   			   }
		   			   else if(texts.getKey().equals("FEED_POSTED_MESSAGE"))
		   			   {
		   				   toast_message = texts.getText();
		   			   }
		   		   }
		   	   }
	        
	        
	        
	        // Feeds are taken only when the list is non-empty, so a missing or empty list keeps
	        // the empty ArrayList from the field initializer.
	        if(ed != null && ed.getEventFeeds() != null && ed.getEventFeeds().getFeeds() != null
	         		   && ed.getEventFeeds().getFeeds().size() > 0)
	         	   {
	        	 	feeds_list = ed.getEventFeeds();
	         		feeds =  feeds_list.getFeeds();
	         	   }

		   	   // A fresh empty list on each attach, so when no group matches or the match has no
		   	   // images, AddAdBanner hides the banner.
		   	   adBannerGroupURLS= new ArrayList<EventDataAdBannerGroupImages>();
		   	   setAdBannerGroupId();
		   	   setAdBannerGroupImages();
	        
	    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs only when the app was opened from a push notification: it shows a loading dialog,
		// starts a sync and clears the push flags in both callbacks, so a later view creation does
		// not repeat it. onViewCreated follows onCreateView, so list_view_feed is already bound
		// here.
		if (AppController.isLaunchedBypush) {

			LayoutInflater mInflater = getActivity().getLayoutInflater();

			View promptsView = mInflater.inflate(R.layout.loading_dialog, null);

			LinearLayout loadingProgress = (LinearLayout) promptsView.findViewById(R.id.progressView);
			TextView progressTV = (TextView) loadingProgress.findViewById(R.id.progressViewTV);
			progressTV.setText("Syncing");

			// Theme_Light with a transparent background and no title shows the loading layout
			// across the window; touching outside dismisses only the dialog, and the sync keeps
			// running.
			final Dialog dialoger = new Dialog(getActivity(), android.R.style.Theme_Light);
			dialoger.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialoger.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialoger.setContentView(promptsView);
			dialoger.setCanceledOnTouchOutside(true);
			dialoger.show();

			list_view_feed.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");
			DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
				@Override
				public void syncCompleted(final SyncMain syncMain) {
					// The sync can finish after the fragment has detached; getActivity() is then
					// null and the result is dropped.
					if (getActivity() == null)
						return;
					if (debugLogs != null) {
						SyncResponse syncResponse = new SyncResponse();
						syncResponse.setException("");
						syncResponse.setSyncMain(syncMain);
						debugLogs.setSyncResponse(syncResponse);
						UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
					}
					getActivity().runOnUiThread(new Runnable() {

						public void run() {
							list_view_feed.onRefreshComplete();
							String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
									.getEventConfiguration().getThemeId();

							// The theme is read again from the freshly synced event data. When it
							// differs from the theme stored in AppController, the activity is
							// finished and restarted from its own intent without animation, so the
							// new theme takes effect.
							if (!theme.equals(AppController.getEventTheme())) {
								Intent intent = getActivity().getIntent();
								getActivity().finish();
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(0, 0);
							}

							// Feeds are reloaded from the data manager by ed's id; if any level is
							// missing, the list stays empty and the empty-state branches below
							// handle it.
							List<EventFeedItem> feeds = new ArrayList<EventFeedItem>();
							if (DALDENIXDataManager.getDALDENIXManager() != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()) != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds() != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds() != null) {
								feeds = DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds();
							}

							// Three cases follow. An adapter with items gets the new sorted list;
							// with no adapter, one is created, or the empty view is shown if there
							// are no items; an adapter with no items shows the empty view.
							// FeedSort sorts the list it is given in place.
							if (adapter != null && !feeds.isEmpty()) {

								adapter.setFeedList(FeedSort(feeds));
								list_view_feed.setVisibility(View.VISIBLE);
								tv_empty_list_feed.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
							} else if (adapter == null) {

								if (!feeds.isEmpty()) {
									adapter = new FeedListViewAdapter(getActivity(), FeedSort(feeds), "EVENT_FEED", null);

									tv_empty_list_feed.setVisibility(View.GONE);
									list_view_feed.setVisibility(View.VISIBLE);
									list_view_feed.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								} else {

									tv_empty_list_feed.setVisibility(View.VISIBLE);
									list_view_feed.setEmptyView(tv_empty_list_feed);
								}
							} else if (adapter != null && feeds.isEmpty()) {

								tv_empty_list_feed.setVisibility(View.VISIBLE);
								list_view_feed.setEmptyView(tv_empty_list_feed);
								adapter.notifyDataSetChanged();
							}

							// Clearing the push flag also lets onPause take its screenshot again.
							AppController.isLaunchedBypush = false;

							AppController.pushLandingScreen = "";

							if (dialoger.isShowing()) {
								dialoger.dismiss();
							}

						}
					});
				}

				@Override
				public void syncError(String error) {
					if (getActivity() == null)
						return;
					if (debugLogs != null) {
						SyncResponse syncResponse = new SyncResponse();
						syncResponse.setException(error);
						syncResponse.setSyncMain(new SyncMain());
						debugLogs.setSyncResponse(syncResponse);
						UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
					}
					// On error, besides saving the log, the debug log files are sent to the server
					// under the id of the event that getEventData() returns.
					if (DALDENIXDataManager.getDALDENIXManager() != null
							&& DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {

						EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
						UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
					}
					Log.d("Error", error);
					getActivity().runOnUiThread(new Runnable() {

						public void run() {
							list_view_feed.onRefreshComplete();

							// The push flags are cleared on failure too, so the push-launch branch
							// does not run again on the next view creation.
							AppController.isLaunchedBypush = false;

							AppController.pushLandingScreen = "";

							if (dialoger.isShowing()) {
								dialoger.dismiss();
							}
						}
					});
				}
			});
			// Assigned before startSync so that the callbacks, which read the field when the sync
			// finishes, see the object this call returns.
			debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
			DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");

		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		Log.d("OnResume", "onResume");
		// A non-null incomplete feed object is a post created on another screen that has not yet
		// been shown here. It is used only when the attendee profile has an email; otherwise it
		// stays in AppController and ad is cleared.
		if(AppController.getInCompleteFeedObj() != null)
		{
			EventFeedItem efi = new EventFeedItem();
			
			feedPost = AppController.getInCompleteFeedObj();
			
			AttendiProfileResponse apr = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
			if(apr != null && apr.getRecord() != null
					 && apr.getRecord().getEmail() != null && !apr.getRecord().getEmail().equals(""))
				{
					ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
					boolean isFeedPosted;
				 
					// A post that already carries an email counts as already sent and is only
					// displayed. A post without one gets the attendee's name and email and is sent
					// through postEventFeed below.
					if (feedPost.getEmail() != null && !feedPost.getEmail().equals("")) {
						 isFeedPosted = true;
					 }else
					 {
						 isFeedPosted = false;
						 feedPost.setCreatedBy(ad.getName());
						 feedPost.setEmail(ad.getEmail());
					 }
				
					// Clearing the pending post stops a later onResume from adding the placeholder
					// again. The message flag asks the sync completion started in onStart to show
					// the posted toast.
					AppController.setInCompleteFeedObj(null);
					AppController.setFeedPostMessage(true);
					// The placeholder gets id "new" and the current time in the same yyyy-MM-dd
					// HH:mm:ss pattern that stringToDate parses, so FeedSort can order it among
					// the server items.
					efi.setId("new");
					efi.setText(feedPost.getTitle());
					efi.setType(feedPost.getType());
					efi.setTypeId(feedPost.getTypeId());
					efi.setEventId(feedPost.getEventId());
					efi.setCreatedByname(feedPost.getCreatedBy());
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String date = df.format(Calendar.getInstance().getTime());
					efi.setCreatedDate(date);
					if(!isFeedPosted)
					{
						DALDENIXFeedManager.getDALDENIXManager().postEventFeed(feedPost);
						
					}
					
					// The placeholder goes first, followed by the items loaded in onAttach; with
					// two stored items the list holds three entries, and the placeholder is at
					// index 0.
					List<EventFeedItem> feedList = new ArrayList<EventFeedItem>();
					feedList.add(efi);
					feedList.addAll(feeds);
					
					Log.d("Feeds Size", "FeedList Size" +feedList.size());
					if (adapter != null && !feedList.isEmpty())
					{
						
						// An existing adapter receives the list unsorted, so the placeholder stays
						// on top; a newly created adapter below receives it through FeedSort
						// instead.
						adapter.setFeedList(feedList);
						list_view_feed.setVisibility(View.VISIBLE);
						tv_empty_list_feed.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
						
					}else if(adapter == null)
					{
						
						if(feedList != null && !feedList.isEmpty())
						{
							adapter = new FeedListViewAdapter(getActivity(), FeedSort(feedList), "EVENT_FEED", null);
							
							list_view_feed.setVisibility(View.VISIBLE);
							tv_empty_list_feed.setVisibility(View.GONE);
							list_view_feed.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else if (feedList == null || feedList.isEmpty()) {
							
								tv_empty_list_feed.setVisibility(View.VISIBLE);
							
							list_view_feed.setEmptyView(tv_empty_list_feed);
							adapter.notifyDataSetChanged();
						}
						
					}else if (adapter != null && (feedList == null || feedList.isEmpty())) 
					{
						
						list_view_feed.setVisibility(View.GONE);
						tv_empty_list_feed.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				}else
				{
					ad = null;
				}
		}
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	
    	// Children are bound only on the first call. Later calls reuse the kept view and remove it
    	// from a previous parent, because a view can be attached to only one parent.
    	if (view == null) {
    		  // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.feed_list_fragment, container, false);

			layout_feed_list_main_container = (RelativeLayout) view.findViewById(R.id.layout_feed_list_main_container);
			layout_feed_top = (RelativeLayout) view.findViewById(R.id.layout_feed_top);
			iv_menu_back = (ImageView) view.findViewById(R.id.iv_menu_back);
			tv_screen_title_feed = (TextView) view.findViewById(R.id.tv_screen_title_feed);
			iv_envelop_feed = (ImageView) view.findViewById(R.id.iv_envelop_feed);
			v_menu_back_tap_feed = view.findViewById(R.id.v_menu_back_tap_feed);
			v_envelop_tap_feed = view.findViewById(R.id.v_envelop_tap_feed);
			layout_list_feed = (RelativeLayout) view.findViewById(R.id.layout_list_feed);
			list_view_feed = (PullToRefreshListView) view.findViewById(R.id.list_view_feed);
			tv_empty_list_feed = (TextView) view.findViewById(R.id.tv_empty_list_feed);
			iv_create_new_feed_image = (ImageView) view.findViewById(R.id.iv_create_new_feed_image);
			iv_banner = (NetworkImageView)view.findViewById(R.id.iv_banner);
      	  		
      	 }else if (view.getParent() != null) {
      		((ViewGroup) view.getParent()).removeView(view);
           }else{
            	((ViewGroup) view).removeView(view);
           }

    	// Runs on every view creation, so each creation starts a new banner rotation;
    	// onDestroyView cancels the one stored in bannerHandler.
    	AddAdBanner();

    	setUpMenu();

    	GlobalAnalytics.init(getActivity());

      	// Logs a SHOW_SCREEN event for FEEDS_LIST on each view creation, including when the kept
      	// view is reused.
      	FeedAnalytics screenAnalytics = new FeedAnalytics();
      	screenAnalytics.setGenerator("SYSTEM");
      	screenAnalytics.setAction("SHOW_SCREEN");
      	screenAnalytics.setScreenName("FEEDS_LIST");
      	screenAnalytics.setEventId(AppController.getEventId());
      	DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(screenAnalytics);
      	
      	// The envelope icon is hidden for three specific app names taken from the string resources
      	// and shown for every other build.
      	if(getActivity().getResources().getString(R.string.app_name).equals("NORTHWIND") ||
				getResources().getString(R.string.app_name_small).equalsIgnoreCase("LOOKOUT") ||
				getResources().getString(R.string.app_name_small).equalsIgnoreCase("Meadow Gala"))
     	 		{
      			iv_envelop_feed.setVisibility(View.GONE);
     	 		}else
     	 		{
     	 			iv_envelop_feed.setVisibility(View.VISIBLE);
     	 		}
      
    	// Only the professional and festival themes change the title font; any other theme keeps
    	// the font set in the layout.
    	if(theme.equals("professional")){
			tv_screen_title_feed.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		}
		else if(theme.equals("festival")){
			tv_screen_title_feed.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}
    
     	tv_screen_title_feed.setText(title);
     	
         //---------------------------------------------------------------------//
      	/*
          * Showing Feed List View, if feed array is not null
          */
	     	if(feeds != null && feeds.size() >0)
	     	{
	     		
	     		// With stored feeds, the list is shown through a sorted adapter that calls
	     		// moreFeedLoaded through the load-more listener. Without feeds, the configured
	     		// empty text becomes the list's empty view.
	     		list_view_feed.setVisibility(View.VISIBLE);
	     		tv_empty_list_feed.setVisibility(View.GONE);
				if(bitmap != null)
	     		{
	     		adapter = new FeedListViewAdapter(getActivity(), FeedSort(feeds), "EVENT_FEED", bitmap);
	     		}else
	     		{
	     			adapter = new FeedListViewAdapter(getActivity(), FeedSort(feeds), "EVENT_FEED", null);
	     		}
	     		list_view_feed.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	     		if(adapter != null)
	     		{
	     			adapter.setLoadMoreListener(this);
	     			list_view_feed.setAdapter(adapter);
	     			adapter.notifyDataSetChanged();
	     		}
	     		
	     	}else
	     	{	 //---------------------- Empty State of Feed List---------	----------------------//
	     		tv_empty_list_feed.setText(emptyFeedList);
	     		list_view_feed.setEmptyView(tv_empty_list_feed);
	     	
	     	}
     	//------------------------------------------------------------------------------------//
	     	
	 	/*
	 	 * On Click for List view elements to goto feed detail screen
	 	 */
	     	
		     	list_view_feed.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View itemView,
												int position, long id) {
						
							// The item is read through the list, which skips PullToRefreshListView's
							// header view and reads the adapter's own list, as shown.
							mListener.feedReplaceFragment("FEEDS_DETAIL", ((EventFeedItem) parent.getItemAtPosition(position)).getId(), "");
							AppController.isFromActivityFeed = true;
						}
	                });
	     	
     	
	     	/*
	     	 * Pull to refresh Feed List View to load latest feed items
	     	 */
     	
		     list_view_feed.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView) {
			
					// Each pull registers a new listener and starts a sync. Completion reloads the
					// list like the push path and also marks my-plan activities as favourites,
					// while failure only ends the refresh animation.
					refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");
					DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {

						@Override
						public void syncCompleted(final SyncMain syncMain)
						{
							if (getActivity() == null)
								return;
							if (debugLogs != null) {
								SyncResponse syncResponse = new SyncResponse();
								syncResponse.setException("");
								syncResponse.setSyncMain(syncMain);
								debugLogs.setSyncResponse(syncResponse);
								UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
							}
							getActivity().runOnUiThread(new Runnable() {

								public void run() {
									list_view_feed.onRefreshComplete();
									String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
											.getEventConfiguration().getThemeId();
										
									if(!theme.equals(AppController.getEventTheme()))
									{
										Intent intent = getActivity().getIntent();
										getActivity().finish();
										intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
										startActivity(intent); 
										getActivity().overridePendingTransition(0,0);
									}
									
									List<EventFeedItem> feeds = new ArrayList<>();
									if (DALDENIXDataManager.getDALDENIXManager() != null
											&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()) != null
											&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds() != null
											&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds() != null) {
										feeds = DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds();

									}

									if (adapter != null && !feeds.isEmpty())
									{

										adapter.setFeedList(FeedSort(feeds));
										list_view_feed.setVisibility(View.VISIBLE);
										tv_empty_list_feed.setVisibility(View.GONE);
										adapter.notifyDataSetChanged();

									}else if(adapter == null)
									{
										if(!feeds.isEmpty())
										{
											adapter = new FeedListViewAdapter(getActivity(), FeedSort(feeds), "EVENT_FEED", null);
											tv_empty_list_feed.setVisibility(View.GONE);
											list_view_feed.setVisibility(View.VISIBLE);
											list_view_feed.setAdapter(adapter);
											adapter.notifyDataSetChanged();
										}else
										{
											tv_empty_list_feed.setVisibility(View.VISIBLE);
											list_view_feed.setEmptyView(tv_empty_list_feed);
										}
									}else if (adapter != null && feeds.isEmpty())
									{
										tv_empty_list_feed.setVisibility(View.VISIBLE);
										list_view_feed.setEmptyView(tv_empty_list_feed);
										adapter.notifyDataSetChanged();
									}
									
									// AddPreMyPlan runs inside a catch that discards every
									// exception, so a failure there, such as a null activity id,
									// does not undo the list update above.
									try {

										EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

										AddPreMyPlan(eventData);
									} catch (Exception e) {

									}
								}
							});
						}

						@Override
						public void syncError(String error) 
						{	
							if (getActivity() == null)
								return;
							if (debugLogs != null) {
								SyncResponse syncResponse = new SyncResponse();
								syncResponse.setException(error);
								syncResponse.setSyncMain(new SyncMain());
								debugLogs.setSyncResponse(syncResponse);
								UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
							}
							if (DALDENIXDataManager.getDALDENIXManager() != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {

								EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
								UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
							}
							Log.d("Error", error);
							getActivity().runOnUiThread(new Runnable() {

								public void run() {
									list_view_feed.onRefreshComplete();
								}
							});
						}
						
					});
					debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
					DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
				}
			});
     	
			 iv_create_new_feed_image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Detaching the load-more listener means a later load completion no longer
						// calls moreFeedLoaded on this fragment; only the adapter creation in
						// onCreateView sets the listener again.
						AppController.setCreateFeedType("EVENT_FEED");
                        if(adapter != null)
                        {
                            adapter.setLoadMoreListener(null);
                        }
			        	mListener.feedReplaceFragment("CREATE_FEED", "", "EVENT_FEED");
					}
				});
      
			 //----------------------Setting Menu for current Tab	--------------------------------//

			 if(ed != null && eventTabs != null && eventTabs.size() > 0) {

				 // For example, FEEDS at index 1 gets the menu icon and becomes the current tab,
				 // while FEEDS at index 5 gets a back chevron and sets backToMoreTab. The loop
				 // takes its index from eventTabs, the same list read from ed in onAttach.
				 for(int i=0;i<eventTabs.size();i++){

							 if((ed.getEventConfiguration().getTabs().get(i)).getTab().equals("FEEDS")){

								 if (i < 4) {

									 iv_menu_back.setBackgroundResource(R.drawable.ic_menu_white_32);
									 AppController.setCurrentSelectedTab(i);
									 backToMoreTab = false;
									 break;
								 } else {
									 iv_menu_back.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
									 backToMoreTab = true;
									 break;
								 }
							 }
					 }
			 	}

    	return view;
    }

	private void AddAdBanner(){

		ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();

		// A non-numeric rotation duration makes parseInt throw NumberFormatException out of
		// onCreateView.
		int delay = Integer.parseInt(rotationDuration);

		// The banner rotates only when it has both a group id and at least one image; otherwise it
		// is hidden. The first image appears only after one delay, because the runnable is posted
		// rather than run at once.
		if(adBannerGroupId!=null && !adBannerGroupId.equalsIgnoreCase("") && adBannerGroupURLS != null && !adBannerGroupURLS.isEmpty())
		{
			final Handler handler = new Handler();
			bannerHandler = handler;

			// Rotates through the banner images every delay seconds. The index starts at 0 and
			// wraps after the last image, so with 3 images the order is 0, 1, 2, 0, and so on. The
			// runnable reposts itself until onDestroyView removes its callbacks.
			final Runnable runnable = new Runnable()
			{
				int i = 0;

				public void run()
				{
					// An impression is logged each time an image is shown, with that image's id
					// and name and the group id.
					AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "FEEDS",
							AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId,
							""+adBannerGroupURLS.get(i).getName());

					String href = "";

					if (adBannerGroupURLS.get(i).getHref() != null &&
							!adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")){

						href = adBannerGroupURLS.get(i).getHref();
					}

					// The link is copied into a final so the listener keeps this image's value.
					// For an image without href the link stays empty, and a tap only stores the
					// index.
					final  String finalHref = href;
					final int shownIndex = i;
					String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
					// NetworkImageView loads the URL through Volley's ImageLoader from
					// AppController.
					iv_banner.setImageUrl(urlBanner, banner_image_loader);
					iv_banner.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Records the index of the image shown, not the runnable's advanced i.
							AppController.setAdBannerIndex(shownIndex);

							if (finalHref != null && !finalHref.equalsIgnoreCase("")) {

								AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "FEEDS", "AD_BANNER",
										AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(),
										adBannerGroupId, "" + adBannerGroupURLS.get(shownIndex).getName());

								mListener.feedReplaceFragmentWithWeblink(TAG, AppController.getEventId(), finalHref);
							}
						}
					});

					i++;

					if (i > adBannerGroupURLS.size() - 1) {
						i = 0;
					}
					handler.postDelayed(this, delay * 1000);
				}
			};
			handler.postDelayed(runnable, delay * 1000);
		}else
		{
			iv_banner.setVisibility(View.GONE);
		}

	}

	private void setAdBannerGroupId(){

		// adBannerGroupId stays null when any level of the FEEDS screen configuration is missing.
		// setAdBannerGroupImages then finds no match, because equalsIgnoreCase(null) returns
		// false.
		if(ed != null && ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getScreensConfiguration() != null
				&& ed.getEventConfiguration().getScreensConfiguration().getFEEDS() != null
				&& ed.getEventConfiguration().getScreensConfiguration().getFEEDS().getAdBannerGroup() != null
				&& ed.getEventConfiguration().getScreensConfiguration().getFEEDS().getAdBannerGroup().getId() != null){

			adBannerGroupId  = ed.getEventConfiguration().getScreensConfiguration().getFEEDS().getAdBannerGroup().getId();
		}

	}

	/**
	 * Looks for the group whose id equals adBannerGroupId, ignoring case, and takes its images and
	 * rotation duration from the first match that has images. Must run after setAdBannerGroupId.
	 * When onAttach found no event data, ed is null and the defaults are kept.
	 */
	private void setAdBannerGroupImages(){

		ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;

		if(adBannerGroups!=null && !adBannerGroups.isEmpty()){

			for(int i=0;i<adBannerGroups.size();i++){

				if(adBannerGroups.get(i)!=null && adBannerGroups.get(i).getId()!=null &&
						adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)){

					if( adBannerGroups.get(i).getImages()!=null && !adBannerGroups.get(i).getImages().isEmpty()) {

						adBannerGroupURLS = adBannerGroups.get(i).getImages();

						if(adBannerGroups.get(i).getRotationDuration()!=null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase(""))
						{
							rotationDuration = adBannerGroups.get(i).getRotationDuration();
						}
						break;
					}
				}
			}

		}

	}
	/**
	 * Marks each event activity whose id matches a my-plan entry, ignoring case, as favourite. It
	 * registers the activity with the data manager and with AppController's favourite list, and
	 * sets an alarm for it. It is called only from the pull-to-refresh completion, with freshly
	 * synced data.
	 */
	private void AddPreMyPlan(EventData eventData)
	{
		if (eventData != null
				&& eventData.getMyPlan() != null
				&& !eventData.getMyPlan().isEmpty()) {

			for (MyPlanActivities myPlanActivities : eventData.getMyPlan()) {

				if (myPlanActivities != null
						&& myPlanActivities.getActivityId() != null
						&& !myPlanActivities.getActivityId().equalsIgnoreCase("")
						&& eventData.getActivities() != null
						&& !eventData.getActivities().isEmpty()) {

					// The inner loop has no break, so every activity with the matching id is
					// handled, not just the first.
					for (EventDataActivities eventDataActivities : eventData.getActivities()) {

						if (eventDataActivities != null
								&& eventDataActivities.getId().equalsIgnoreCase(myPlanActivities.getActivityId())) {

							eventDataActivities.setFavourite(true);

							DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(myPlanActivities.getActivityId());

							boolean alreadyAdded = false;

							// This check compares ids exactly, while the match above ignores case;
							// an activity is appended only when no favourite with the same id is
							// already listed.
							for (EventDataActivities eventActivities : AppController.getFav_activities()) {

								if (eventActivities.getId().equals(myPlanActivities.getActivityId())) {

									alreadyAdded = true;
									break;
								}
							}

							if (!alreadyAdded) {
								AppController.fav_activities.add(eventDataActivities);
							}
							// The alarm is added on every match, whether or not the activity was
							// already a favourite.
							UtilActivityAlarms.AddAlarm(eventDataActivities, getActivity());
						}
					}
				}
			}
		}
	}

	@Override
	public void onStart(){
		super.onStart();
		// A pending post starts a sync when the fragment starts, which comes before onResume
		// consumes the post. Completion reloads the list like the other sync paths, resets
		// AppController's onBack flag and shows the posted toast while the flag set in onResume is
		// still on.
		if(AppController.getInCompleteFeedObj() != null)
		{
			DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {

				@Override
				public void syncCompleted(final SyncMain syncMain)
				{
					if (getActivity() == null)
						return;
					if (debugLogs != null) {
						SyncResponse syncResponse = new SyncResponse();
						syncResponse.setException("");
						syncResponse.setSyncMain(syncMain);
						debugLogs.setSyncResponse(syncResponse);
						UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
					}
					getActivity().runOnUiThread(new Runnable() {

						public void run() {
							list_view_feed.onRefreshComplete();
							AppController.setOnBack(false);
							String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
									.getEventConfiguration().getThemeId();
								
							if(!theme.equals(AppController.getEventTheme()))
							{
								Intent intent = getActivity().getIntent();
								getActivity().finish();
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
								startActivity(intent); 
								getActivity().overridePendingTransition(0,0);
							}
							
							List<EventFeedItem> feeds = new ArrayList<>();
							if (DALDENIXDataManager.getDALDENIXManager() != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()) != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds() != null
									&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds() != null) {
								feeds = DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds();

							}

							if (adapter != null && !feeds.isEmpty())
							{

								adapter.setFeedList(FeedSort(feeds));
								list_view_feed.setVisibility(View.VISIBLE);
								tv_empty_list_feed.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();

							}else if(adapter == null)
							{
								if(!feeds.isEmpty())
								{
									adapter = new FeedListViewAdapter(getActivity(), FeedSort(feeds), "EVENT_FEED", null);
									tv_empty_list_feed.setVisibility(View.GONE);
									list_view_feed.setVisibility(View.VISIBLE);
									list_view_feed.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								}else
								{
									tv_empty_list_feed.setVisibility(View.VISIBLE);
									list_view_feed.setEmptyView(tv_empty_list_feed);
								}
							}else if (adapter != null && feeds.isEmpty())
							{
								tv_empty_list_feed.setVisibility(View.VISIBLE);
								list_view_feed.setEmptyView(tv_empty_list_feed);
								adapter.notifyDataSetChanged();
							}
							
							// The flag is cleared before the toast is built, so one post produces
							// one toast. The toast uses a custom layout filled with the
							// APP_POPUP_TITLE and FEED_POSTED_MESSAGE texts read in onAttach,
							// centered vertically.
							if(AppController.isFeedPostMessage())
							{
								AppController.setFeedPostMessage(false);
							
								
								LayoutInflater inflater = getActivity().getLayoutInflater();
								View layout = inflater.inflate(R.layout.custom_toast_layout,
								                               (ViewGroup) getActivity().findViewById(R.id.custom_toast_layout_id));
								
								TextView message_title = (TextView) layout.findViewById(R.id.tv_message_title);
								TextView message_text = (TextView) layout.findViewById(R.id.tv_message_text);
								
								message_title.setText(toast_title);
								message_text.setText(toast_message);
								
								Toast toast = new Toast(getActivity());
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.setView(layout);
								toast.show();
							}
						}
					});
				}

				@Override
				public void syncError(String error) 
				{	
					if (getActivity() == null)
						return;
					if (debugLogs != null) {
						SyncResponse syncResponse = new SyncResponse();
						syncResponse.setException(error);
						syncResponse.setSyncMain(new SyncMain());
						debugLogs.setSyncResponse(syncResponse);
						UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
					}
					if (DALDENIXDataManager.getDALDENIXManager() != null
							&& DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {

						EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
						UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
					}
					Log.d("Error", error);
					getActivity().runOnUiThread(new Runnable() {

						public void run() {
							list_view_feed.onRefreshComplete();
						}
					});
				}
				
			});
			debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
			DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
		}
	}
	
	/**
	 * Builds a side menu with three left-side items and attaches it to the host activity. Swiping
	 * is disabled in both directions, so the menu opens only through the top-left tap area, and
	 * only when backToMoreTab is false.
	 */
	private void setUpMenu() {
		
		//  set up menu
        // attach to current activity;
		resideMenu = new ResideMenu(getActivity());
	    resideMenu.setBackground(R.drawable.bg);
	    resideMenu.attachToActivity(getActivity());
	    resideMenu.setMenuListener(menuListener);
	    resideMenu.setScaleValue(0.6f);
	    resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
	    resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
	  
	    resideMenu.setShadowVisible(false);
	    

	    // create menu items;
	    itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
	    itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
	    itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

	   
	    // Events finishes the whole activity and About opens AboutActivity and also finishes it,
	    // while Profile leaves it on the stack. Each item first sets the in/out event navigation
	    // flag to false.
	    itemEvents.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {

				GlobalAnalytics.eventMenu(getActivity());
	        	   AppController.setInOutEventNavigation(false);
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
	        	getActivity().finish();
			}
		});
	    
	    resideMenu.addMenuItem(itemEvents,  ResideMenu.DIRECTION_LEFT);
	    resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT); 
	    resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT); 
	  
	    
	    v_menu_back_tap_feed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// backToMoreTab, set in onCreateView, picks the action: start MoreTab and finish
				// this activity, or open the side menu.
				if(eventTabs.size() > 0 && backToMoreTab){

					Intent intent = new Intent(getActivity(), MoreTab.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);

					getActivity().finish();
					getActivity().overridePendingTransition(0,0);
				}else if (eventTabs.size() > 0 && !backToMoreTab){
					resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
				}
			}
		});
	}
	/**
	 * Both callbacks are empty, so opening or closing the menu triggers nothing here.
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
     * Turns on the drawing cache of the root container and returns a bitmap built from it with
     * Bitmap.createBitmap.
     */
    public Bitmap screenShot()
    {
    	layout_feed_list_main_container.setDrawingCacheEnabled(true);
        Bitmap b = layout_feed_list_main_container.getDrawingCache();
        return Bitmap.createBitmap(b);
    }
    @Override
    public void onPause() {
        super.onPause();

		// The screenshot is skipped when the screen belongs under MoreTab or during a push launch;
		// otherwise AppController receives the current screen image on every pause.
		if (!backToMoreTab && !AppController.isLaunchedBypush) {

	        AppController.setViewImage(screenShot());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending post on the banner handler, which ends the self-rescheduling
        // rotation loop.
        if (bannerHandler != null)
            bannerHandler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Sorts the given list in place, newest first, and returns the same list. Two items are
     * compared only when both have a non-empty created date; any other pair counts as equal. For
     * example, items created at 10:00 and 09:30 on the same day give compare = -1, so the 10:00
     * item comes first.
     */
    public List<EventFeedItem> FeedSort(List<EventFeedItem> feed_list)
    {
    	if(feed_list.size() > 0)
		{
    		Collections.sort(feed_list, new Comparator<EventFeedItem>() {
                @Override public int compare(EventFeedItem lhs, EventFeedItem rhs) {
                    // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending
                    int res = 0;
                    if(lhs.getCreatedDate() != null && !lhs.getCreatedDate().equals("")
                            && rhs.getCreatedDate() != null && !rhs.getCreatedDate().equals(""))
                    {
                        Date dLhs = stringToDate(lhs.getCreatedDate());
                        Date dRhs = stringToDate(rhs.getCreatedDate());
                        if(dLhs.getTime() > dRhs.getTime()) {
                            res = -1;
                        } else if(dLhs.getTime() < dRhs.getTime()) {
                            res = 1;
                        } else
                        {
                            res = 0;
                        }
                    }
                    return res;
                }
            });
		}
    	return feed_list;
    }
    
    /**
     * Parses the yyyy-MM-dd HH:mm:ss pattern used for feed dates in the default time zone; a
     * string that does not match prints its stack trace and returns null.
     */
    public Date stringToDate(String date)
    {
    	Date d = null;
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try {
			d  = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return d;
    }

	/**
	 * Load-more callback from the adapter: rereads the stored feeds, sorts them into the adapter
	 * and redraws the list through runOnUiThread. It does nothing when no feeds are stored or no
	 * adapter exists.
	 */
	@Override
	public void moreFeedLoaded() {
		List<EventFeedItem> feeds = new ArrayList<>();
		if (DALDENIXDataManager.getDALDENIXManager() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()) != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds() != null) {
			feeds = DALDENIXDataManager.getDALDENIXManager().getEventData(ed.getId()).getEventFeeds().getFeeds();
		}

		if (adapter != null && !feeds.isEmpty()) {

			adapter.setFeedList(FeedSort(feeds));
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});

		}
	}

	/**
	 * Required by LoadMoreListener; this list loads no comments, so the method is empty.
	 */
	@Override
	public void moreCommentsLoaded() {

	}
}
