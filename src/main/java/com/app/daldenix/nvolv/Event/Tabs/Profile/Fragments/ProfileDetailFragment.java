/*
 * Shows the signed-in attendee's profile for the current event (picture, title, company, name,
 * bio) and one row per configured social connector, each with a Connect or Connected button.
 * onAttach reads the event tabs, the app-level connector list (sorted by sortOrder) and localized
 * texts from the shared data manager. onCreateView takes the attendee record from the networking
 * manager, inflates the view or reuses the cached one, builds the side menu the first time only,
 * and then calls buildProfileView. When the record has no non-empty email, the body is disabled
 * and a create-profile prompt is shown over it. Navigation goes through the host activity, which
 * must implement ProfileFragmentCommunication.
 */
package com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.BlurTransformation;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Callbacks.ProfileFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fields hold state from one lifecycle call to the next: onAttach fills the config-derived ones,
 * onCreateView fills the attendee and widget ones, and buildProfileView and onStart read both.
 */
public class ProfileDetailFragment extends Fragment {

	public static final String TAG = "PROFILE_DETAIL";
	EventData ed;
	AppData appData;
	List<EventevntConfigTabs> tabs;
	/**
	 * Starts as an empty list, so when the config has no connectors buildProfileView makes
	 * zero-length arrays, skips the row loop and adds an empty container.
	 */
	ArrayList<AppConfigEtcProfileConnectors> appConfigProfileConnector = new ArrayList<AppConfigEtcProfileConnectors>();

	RelativeLayout layout_profile_detail_container;
	RelativeLayout layout_profile_detail_top;
	ImageView iv_profile_detail_menu_back, iv_profile_background_dark, iv_profile_edit;
	TextView tv_profile_detail_title;
	View v_profile_detail_back_view;
	ProgressDialog pd;

	RelativeLayout layout_profile_detail_body,layout_profile_detail_user_image;
	RelativeLayout layout_user_image_profile_detail;
	NetworkImageView iv_user_image_profile_detail;
	TextView tv_user_title_profile_detail, tv_user_organization_profile_detail;
	RelativeLayout layout_user_name_and_social_sites_profile_detail;
	TextView tv_profile_detail_user_name;
	TextView tv_profile_detail_user_bio;
	LinearLayout layout_social_media_profile_detail;
	RelativeLayout layout_connect_social_media_profile_detail;
	ImageView iv_social_media_image_profile_detail;
	TextView tv_social_media_text_profile_detail;
	RelativeLayout layout_social_media_connect_profile_detail;
	TextView tv_social_media_connect_profile_detail;
	List<AppConfigTextArray> appDataTextArray;
	/**
	 * Replaced in onCreateView only when the networking manager holds a record with a non-empty
	 * email. Otherwise this freshly constructed instance stays, and the email checks elsewhere
	 * treat it as "no profile".
	 */
	AttendeeDetail ad=new AttendeeDetail();
	/**
	 * Filled in onAttach from the app text keys PROFILE_DETAIL_SCREEN_TITLE,
	 * PROFILE_TEXT_TITLE_PROFILE and CREATE_PROFILE. Each stays empty if its key is missing.
	 */
	String title="";
	String dialog_title="";
	String dialog_text="";
	/**
	 * Overwritten for each connector row in buildProfileView, so after the loop it reflects only
	 * the last row built.
	 */
	public boolean isSocialProfileAddedInDetail;

	RelativeLayout layout_dialog_container;
	RelativeLayout layout_create_profile_progress_dialog;
	RelativeLayout layout_create_profile_progress_header;
	TextView tv_create_profile_progress_header;
	RelativeLayout layout_create_profile_progress_create;
	TextView tv_progress_create_profile;
	
	LinearLayout layout_social_media_profile_detail_main;

	String linkedIn = "";
	String linkedInURL = "";
	String twitter = "";
	String twitterURL = "";
	String facebook = "";
	String facebookURL = "";
	/**
	 * True only when the attendee record has a non-empty email. buildProfileView uses it to choose
	 * between the filled profile and the create-profile prompt.
	 */
	boolean isVisible=false;
	// Side menu
	ProfileFragmentCommunication mListener;
	private ResideMenu resideMenu;
	private ResideMenuItem itemProfile;
	private ResideMenuItem itemEvents;
	private ResideMenuItem itemAbout;
	/**
	 * Set together with isVisible in onCreateView, and only when the networking manager returns a
	 * record with a non-empty email.
	 */
	public boolean isViewCompleted=false;
	/**
	 * Cached across onCreateView calls, so view lookups and setUpMenu run only on the first
	 * inflation; later calls detach and reuse it.
	 */
	View view;
	private String menuItem[]={"Event","Settings","About"};
	List<String> nvolv_menu=new ArrayList<String>();
	/**
	 * Set in onCreateView when the PROFILE tab sits at index 4 or later. The back view's click
	 * handler reads it to choose between the side menu and MoreTab.
	 */
	boolean isProfileTabInMore=false;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement ProfileFragmentCommunication. Every fragment switch in
			// buildProfileView goes through mListener, so a failed cast is rethrown with the
			// activity's name.
			mListener = (ProfileFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		
		// Assigned only when the manager has data for the current event id. Otherwise ed keeps its
		// earlier value, which is null on the first attach.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null){
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		}

		if (ed != null && ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0) {
			// Left null unless the event defines at least one tab. The More-tab check in
			// onCreateView then skips its loop.
			tabs = ed.getEventConfiguration().getTabs();
		}


		// Get app data from DALDENIXDataManager
		if (DALDENIXDataManager.getDALDENIXManager().getAppData() != null){
			appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
		}

		if (appData != null && appData.getApp_config() != null && appData.getApp_config().getEtc() != null
				&& appData.getApp_config().getEtc().getProfileConnectors() != null 
				&& appData.getApp_config().getEtc().getProfileConnectors().size() > 0) {
			// Replaces the default empty list only when the config carries at least one connector.
			appConfigProfileConnector = appData.getApp_config().getEtc().getProfileConnectors();
		}
		if(appConfigProfileConnector!=null && appConfigProfileConnector.size()>0){
			// Sorting first means the connector rows drawn in buildProfileView follow ascending
			// sortOrder, not the order the config delivered them in.
			appConfigProfileConnector=AppConfigProfileConnectorSort(appConfigProfileConnector);
		}
		// Exact, case-sensitive names pick which title and URL pair is filled. If a name appears
		// twice, the later entry overwrites the earlier one. Unrecognized names are ignored here
		// but still get a row in buildProfileView.
		if(appConfigProfileConnector!=null && appConfigProfileConnector.size()>0){
			for(AppConfigEtcProfileConnectors pc:appConfigProfileConnector){
				if(pc.getName().equals("Linkedin")){
					linkedIn=pc.getMultilingual().getTitle();
					linkedInURL=pc.getUrl();
				}
				else if(pc.getName().equals("Twitter")){
					twitter=pc.getMultilingual().getTitle();
					twitterURL=pc.getUrl();
				}
				else if(pc.getName().equals("Facebook")){
					facebook=pc.getMultilingual().getTitle();
					facebookURL=pc.getUrl();
				}
			}
		}
		if(appData!=null && appData.getApp_config()!=null && appData.getApp_config().getTexts()!=null && appData.getApp_config().getTexts().getTexts()!=null && appData.getApp_config().getTexts().getTexts().size()>0){
			appDataTextArray=appData.getApp_config().getTexts().getTexts();
		}
		// Iterates the config list directly. For a key that appears more than once, the last
		// matching text wins.
		if(appData!=null && appDataTextArray!=null &&appDataTextArray.size()>0){
			for(AppConfigTextArray acta:appData.getApp_config().getTexts().getTexts()){
				if(acta.getKey().equals("PROFILE_DETAIL_SCREEN_TITLE")){
					title=acta.getText();
				}
				else if(acta.getKey().equals("PROFILE_TEXT_TITLE_PROFILE")){
					dialog_title=acta.getText();
				}
				else if(acta.getKey().equals("CREATE_PROFILE")){
					dialog_text=acta.getText();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// The record is read on every onCreateView, so a profile created meanwhile is picked up
		// when the view is rebuilt. If no record with an email exists, ad, isVisible and
		// isViewCompleted keep their previous values.
		if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile()!=null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord()!=null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail()!=null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals("")){
			ad=DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
			if(ad!=null && ad.getEmail()!=null && !ad.getEmail().equals("")){
				isVisible=true;
				isViewCompleted = true;
			}else{
				isVisible=false;
				isViewCompleted = false;
			}
		}
		// On the first creation, the layout is inflated and every widget is looked up; these
		// fields stay valid for later calls because the view is cached.
		if (view == null) {
			view = inflater.inflate(R.layout.profile_detail_fragment_tab,
					container, false);
			// Container
			layout_profile_detail_container = (RelativeLayout) view
					.findViewById(R.id.layout_profile_detail_container);
			layout_profile_detail_top = (RelativeLayout) view
					.findViewById(R.id.layout_profile_detail_top);
			iv_profile_detail_menu_back = (ImageView) view
					.findViewById(R.id.iv_profile_detail_menu_back);
			tv_profile_detail_title = (TextView) view
					.findViewById(R.id.tv_profile_detail_title);
			v_profile_detail_back_view = view
					.findViewById(R.id.v_profile_detail_back_view);
			
			layout_profile_detail_body = (RelativeLayout) view
					.findViewById(R.id.layout_profile_detail_body);
			layout_profile_detail_user_image=(RelativeLayout) view
					.findViewById(R.id.layout_profile_detail_user_image);
			layout_user_image_profile_detail = (RelativeLayout) view
					.findViewById(R.id.layout_user_image_profile_detail);
			iv_user_image_profile_detail = (NetworkImageView) view
					.findViewById(R.id.iv_user_image_profile_detail);
			tv_user_title_profile_detail = (TextView) view
					.findViewById(R.id.tv_user_title_profile_detail);
			tv_user_organization_profile_detail = (TextView) view
					.findViewById(R.id.tv_user_organization_profile_detail);
			iv_profile_edit = (ImageView) view
					.findViewById(R.id.iv_profile_edit);
			layout_user_name_and_social_sites_profile_detail = (RelativeLayout) view
					.findViewById(R.id.layout_user_name_and_social_sites_profile_detail);
			tv_profile_detail_user_name = (TextView) view
					.findViewById(R.id.tv_profile_detail_user_name);
			tv_profile_detail_user_bio = (TextView) view
					.findViewById(R.id.tv_profile_detail_user_bio);
			layout_social_media_profile_detail_main = (LinearLayout) view
					.findViewById(R.id.layout_social_media_profile_detail_main);
			layout_social_media_profile_detail = (LinearLayout) view
					.findViewById(R.id.layout_social_media_profile_detail);
			layout_connect_social_media_profile_detail = (RelativeLayout) view
					.findViewById(R.id.layout_connect_social_media_profile_detail);
			iv_social_media_image_profile_detail = (ImageView) view
					.findViewById(R.id.iv_social_media_image_profile_detail);
			tv_social_media_text_profile_detail = (TextView) view
					.findViewById(R.id.tv_social_media_text_profile_detail);
			layout_social_media_connect_profile_detail = (RelativeLayout) view
					.findViewById(R.id.layout_social_media_connect_profile_detail);
			layout_social_media_connect_profile_detail = (RelativeLayout) view
					.findViewById(R.id.layout_social_media_connect_profile_detail);
			tv_social_media_connect_profile_detail = (TextView) view
					.findViewById(R.id.tv_social_media_connect_profile_detail);
			iv_profile_background_dark = (ImageView) view
					.findViewById(R.id.iv_profile_background_dark);
			layout_dialog_container = (RelativeLayout) view
					.findViewById(R.id.layout_dialog_container);
			
			layout_create_profile_progress_dialog = (RelativeLayout) view
					.findViewById(R.id.layout_create_profile_progress_dialog);
			layout_create_profile_progress_header = (RelativeLayout) view
					.findViewById(R.id.layout_create_profile_progress_header);
			tv_create_profile_progress_header = (TextView) view
					.findViewById(R.id.tv_create_profile_progress_header);
			layout_create_profile_progress_create = (RelativeLayout) view
					.findViewById(R.id.layout_create_profile_progress_create);
			tv_progress_create_profile = (TextView) view
					.findViewById(R.id.tv_progress_create_profile);
			// Must run after the lookups above, because setUpMenu attaches a click listener to
			// v_profile_detail_back_view.
			setUpMenu();

		} else {
			// Fragment view already created: detach it from its old parent
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			else
				((ViewGroup)view).removeView(view);
		}

		// Title font according to the event theme
		if(AppController.getEventTheme()!=null && !AppController.getEventTheme().equals("")){
			// The "professional" theme uses Helvetica for the title. Any other non-empty theme,
			// and an empty or null theme, falls back to Permanent Marker.
			if(AppController.getEventTheme().equals("professional")){
				tv_profile_detail_title.setTypeface(TextFont
						.helveticaRegularFont(getActivity()));
			}else{
				tv_profile_detail_title.setTypeface(TextFont
						.permanentMarkerFont(getActivity()));
			}
		}else{
			tv_profile_detail_title.setTypeface(TextFont
					.permanentMarkerFont(getActivity()));
		}
		 tv_user_title_profile_detail.setTypeface(TextFont
				 .helveticaRegularFont(getActivity()));
		 tv_profile_detail_user_name.setTypeface(TextFont
				 .helveticaBoldFont(getActivity()));
		 tv_profile_detail_user_bio.setTypeface(TextFont
				 .helveticaRegularFont(getActivity()));
		 tv_create_profile_progress_header.setTypeface(TextFont
				 .helveticaRegularFont(getActivity()));
		 tv_progress_create_profile.setTypeface(TextFont
				 .helveticaRegularFont(getActivity()));
		//Profile Detail Title
		 tv_profile_detail_title.setText(title);
		//Background Dark Layout
			 if(ad!=null && ad.getEmail()!=null && !ad.getEmail().equals("")){
				 // The overlay starts out inverted and buildProfileView flips it. With a profile
				 // it is set VISIBLE here, then the else branch there hides it and enables the
				 // body. Without one it is set GONE here, then the first branch shows it with the
				 // prompt texts.
				 iv_profile_background_dark.setVisibility(View.VISIBLE); 
			 }else{
				 iv_profile_background_dark.setVisibility(View.GONE); 
			 }
		 
	
			 // Profile tab placed beyond the first four tabs is reached via the More tab
			 if (tabs != null && tabs.size() > 0) {
					for (int i = 0; i < tabs.size(); i++) {
						// Indices 0 to 3 are the directly visible tabs. A PROFILE tab at index 4
						// or later sets isProfileTabInMore, so the back button returns to MoreTab
						// instead of opening the side menu. The loop stops at the first match.
						if (i > 3) {
							   if (tabs.get(i).getTab().equals("PROFILE")) {
								isProfileTabInMore = true;
								break;
							}
						}
					}
				}
		// Runs on every onCreateView, including when the cached view is reused. buildProfileView
		// clears the connector container first, so rows are rebuilt rather than appended.
		buildProfileView();	

	

		return view;

	}


	// This Method is used for sort profile connectors
	public ArrayList<AppConfigEtcProfileConnectors> AppConfigProfileConnectorSort(
			ArrayList<AppConfigEtcProfileConnectors> profile_connector_list) {

		// Sorts the given list in place and returns that same list, in ascending sortOrder.
		// Collections.sort is stable, so connectors with equal sortOrder keep their config order.
		// Example: sortOrders 3, 1, 2 give 1, 2, 3. An empty list is returned untouched.
		if (profile_connector_list.size() > 0) {
			Collections.sort(profile_connector_list,
					new Comparator<AppConfigEtcProfileConnectors>() {
						@Override
						public int compare(AppConfigEtcProfileConnectors p1,
								AppConfigEtcProfileConnectors p2) {

							// Compares with > and < and returns -1, 0 or 1, so no subtraction is
							// done and extreme sortOrder values cannot overflow.
							int res = 0;
							if (p1.getSortOrder() > p2.getSortOrder()) {
								res = 1;
							} else if (p1.getSortOrder() < p2.getSortOrder()) {
								res = -1;
							} else {
								res = 0;
							}

							return res;
						}
					});

		}

		return profile_connector_list;

	}

	// Menu Library used for this section
	private void setUpMenu() {
		// Attaches the slide-out menu to the host activity with a 0.6 content scale. Swiping is
		// disabled in both directions, so the menu opens only from the back view's click.
		resideMenu = new ResideMenu(getActivity());
		resideMenu.setBackground(R.drawable.bg);
		resideMenu.attachToActivity(getActivity());

		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);
		
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);
		// create menu items;
		itemEvents = new ResideMenuItem(getActivity(),
				R.drawable.sidemenu_btn_events_white, "Events");
		itemProfile = new ResideMenuItem(getActivity(),
				R.drawable.sidemenu_btn_profile_white, "Profile");		
		itemAbout = new ResideMenuItem(getActivity(),
				R.drawable.sidemenu_btn_about_white, "About");
		
		// Each of these two items logs an analytics event, starts its screen and finishes the
		// current activity, so the user does not return here with Back.
		itemEvents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GlobalAnalytics.eventMenu(getActivity());
				Intent i = new Intent(getActivity(), EventListActivity.class);
				getActivity().startActivity(i);
				getActivity().finish();
			}
		});

		itemProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only records this screen as the profile selection and closes the menu, because
				// the user is already on the profile.
				AppController.setProfileDetailSelection(ProfileDetailFragment.TAG);
				resideMenu.closeMenu();
			}
		});

		
		itemAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GlobalAnalytics.aboutMenu(getActivity());
				Intent i = new Intent(getActivity(), AboutActivity.class);
				getActivity().startActivity(i);
				getActivity().finish();
			}
		});

		// All three items go on the left side, which is the side the back view opens.
		resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

		

		// The back view does double duty: it opens the side menu when the profile is a main tab,
		// and it returns to MoreTab when the profile was reached through More.
		v_profile_detail_back_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The fragment-level isProfileTabInMore from onCreateView decides this.
				if(!isProfileTabInMore)
				{
	                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
				}
				else{

						// Starts MoreTab with no transition animation and finishes this activity.
						Intent intent = new Intent(getActivity(), MoreTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(0, 0);
						getActivity().finish();
		}
			}
		});
	}
	/**
	 * Open and close events from the menu are received but ignored.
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
	 * Fills the profile widgets and rebuilds the connector rows from appConfigProfileConnector and
	 * ad. It also wires the create and edit buttons to the host. It relies on onCreateView having
	 * looked up the views and set isVisible and the overlay state first.
	 */
	public void buildProfileView(){

		// The prompt appears only when there is no profile and the overlay was left GONE by
		// onCreateView. It disables the body and the connector list, shows the overlay and loads
		// the dialog texts. In any other state, the body is enabled and the dialog and overlay are
		// hidden.
		if(!isVisible && iv_profile_background_dark.getVisibility()==View.GONE){
			BlockClick.enableDisableView(layout_profile_detail_body, false);
			BlockClick.enableDisableView(layout_social_media_profile_detail_main, false);
			
			iv_profile_background_dark.setVisibility(View.VISIBLE);
			tv_create_profile_progress_header.setText(dialog_title);
			tv_progress_create_profile.setText(dialog_text);
		}else{
			BlockClick.enableDisableView(layout_profile_detail_body, true);
			BlockClick.enableDisableView(layout_social_media_profile_detail_main, true);
			layout_dialog_container.setVisibility(View.GONE);
			iv_profile_background_dark.setVisibility(View.GONE);
			layout_profile_detail_top.setVisibility(View.VISIBLE);
			}
		
		 iv_profile_edit.setBackgroundResource(R.drawable.btn_edit_44);
		
				//Image Set in Image Background Layout
		if(isVisible){
				// The image source is the record's imageUrl if it is non-empty, otherwise
				// picture.urlLarge. If both are empty, no URL is set and the view keeps whatever
				// it showed before.
				ImageLoader image_loader = AppController.getInstance()
						.getImageLoader();
				if(ad.getImageUrl() !=null && !ad.getImageUrl().equals("")){
					String url=ad.getImageUrl();
					iv_user_image_profile_detail.setImageUrl(url, image_loader);
				}else{
				if(ad.getPicture() !=null && ad.getPicture().getUrlLarge()!=null && !ad.getPicture().getUrlLarge().equals("")){
					String url=ad.getPicture().getUrlLarge();
					iv_user_image_profile_detail.setImageUrl(url, image_loader);
				}
				}
				tv_user_title_profile_detail.setText(ad.getTitle());
				tv_user_organization_profile_detail.setText(ad.getCompany());
				tv_profile_detail_user_name.setText(ad.getName());
				tv_profile_detail_user_bio.setText(ad.getBio());
				// Lets a long bio scroll inside its TextView instead of being cut off.
				tv_profile_detail_user_bio.setMovementMethod(new ScrollingMovementMethod());
		}
		// Social Media
					
					// Vertical container for the profile connector rows
			        LinearLayout social_media_layout = new LinearLayout(getActivity());
			        social_media_layout.findViewById(R.id.layout_social_media_profile_details);
			        LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			        social_media_layout.setOrientation(LinearLayout.VERTICAL);
			        social_media_layout.setLayoutParams(layout_param);
					// One row and one icon per connector. The arrays are final so each row's click
					// listener can reach rel[index].
					final RelativeLayout rel[]=new RelativeLayout[appConfigProfileConnector.size()];
					final ImageView iv_tab_image[] = new ImageView[appConfigProfileConnector.size()];

					// Clears the rows from any earlier buildProfileView call, so repeated calls do
					// not stack duplicate connector lists.
					layout_social_media_profile_detail_main.removeAllViews();
					

					// Each row holds an icon, a label, and a Connect/Connected box on the right.
					// The row's look depends on whether the attendee already has a connector with
					// the same name.
					for (int i = 0; i < appConfigProfileConnector.size(); i++)  {
						final int index;
						// A copy of i that the anonymous click listener can capture, since the
						// loop variable itself changes.
						index=i;
						
						 rel[i] = new RelativeLayout(getActivity());
						 
						 rel[i].findViewById(R.id.layout_connect_social_media_profile_details);
						// This method assign unique id
				        rel[i].setId(i);
				        // The end result is that the view is centered within its container.
				        RelativeLayout.LayoutParams rel_params = new RelativeLayout.LayoutParams(
				                RelativeLayout.LayoutParams.MATCH_PARENT,  // width
				                RelativeLayout.LayoutParams.WRAP_CONTENT);  // height
				        rel_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				        rel[i].setLayoutParams(rel_params);
				        rel[i].setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				 
				        // The connector's config name chooses the icon, is matched against the
				        // attendee's connectors, and forms the "My ... Profile" label.
				        final String text = appConfigProfileConnector.get(i).getName();
				        iv_tab_image[i] = new ImageView(getActivity());
				        iv_tab_image[i].setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				        // This method assign unique value to get individual image view ID
				        iv_tab_image[i].setId((i+1));
				        RelativeLayout.LayoutParams iv_param = new RelativeLayout.LayoutParams(
				                RelativeLayout.LayoutParams.WRAP_CONTENT,  // width
				                RelativeLayout.LayoutParams.WRAP_CONTENT);  // height
				        iv_param.setMargins(0, 0, 0, 0);
				 
				      
				     // Set resource according to dynamic links
				        if (text.equals("Linkedin")) {
				            iv_tab_image[i].setImageResource(R.drawable.ic_btn_linkedin_blue_48);
				        }
				        else if (text.equals("Twitter")) {
				            iv_tab_image[i].setImageResource(R.drawable.ic_btn_twitter_blue_48);
				        }
				        else if (text.equals("Facebook")) {
				            iv_tab_image[i].setImageResource(R.drawable.ic_btn_facebook_blue_48);
				        }
				        iv_tab_image[i].setLayoutParams(iv_param);
				        
				      
				        // Check whether the attendee has already connected this profile
				        String profile_url = "";
				        boolean isConnected = false;
				        if (ad != null && ad.getConnectors() != null
							&& ad.getConnectors().size() > 0){
				        // Case-sensitive name match. The first matching connector marks the row as
				        // connected and supplies the URL shown under the label.
				        for (int ii = 0; ii < ad.getConnectors().size(); ii++) {
				        	if (ad.getConnectors().get(ii).getName().equals(text)) {
				        		isConnected=true;
				        		profile_url=ad.getConnectors().get(ii).getUrl();
                    			break;
				        	}
				        	}
				        } 
				     
				        
				        final TextView tv_social_text = new TextView(getActivity());
				       
				        tv_social_text.findViewById(R.id.tv_social_media_text_profile_details);
				        tv_social_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
				        RelativeLayout.LayoutParams tv_param = new RelativeLayout.LayoutParams(
				                RelativeLayout.LayoutParams.WRAP_CONTENT,  // width
				                RelativeLayout.LayoutParams.WRAP_CONTENT);  // height
				        tv_param.addRule(RelativeLayout.RIGHT_OF, iv_tab_image[i].getId());
				        // A connected row stacks two lines: the label aligned to the icon's top,
				        // and the URL aligned to its bottom. An unconnected row shows only the
				        // label, vertically centred.
				        if(isConnected){
				        tv_param.setMargins(15, 15, 0, 0);
				        tv_param.addRule(RelativeLayout.ALIGN_TOP,iv_tab_image[i].getId());
				        }else{
				        tv_param.setMargins(15, 0, 0, 0);
				        tv_param.addRule(RelativeLayout.CENTER_VERTICAL);
				        }
				        tv_social_text.setLayoutParams(tv_param);
				        tv_social_text.setTextSize(16);
				        tv_social_text.setTextColor(getResources().getColor(R.color.app_blue));
				        final TextView tv_social_text_profile = new TextView(getActivity());
				        if(isConnected){
				        RelativeLayout.LayoutParams tv_param_profile = new RelativeLayout.LayoutParams(
				                RelativeLayout.LayoutParams.WRAP_CONTENT,  // width
				                RelativeLayout.LayoutParams.WRAP_CONTENT);  // height
				        // The 250 right margin leaves room for the Connect box, which is aligned
				        // to the row's right edge. The URL stays on one line and ends in an
				        // ellipsis.
				        tv_param_profile.setMargins(15, 0, 250, 15);
				        tv_param_profile.addRule(RelativeLayout.RIGHT_OF, iv_tab_image[i].getId());
				        tv_param_profile.addRule(RelativeLayout.ALIGN_BOTTOM,iv_tab_image[i].getId());
				        tv_social_text_profile.setLayoutParams(tv_param_profile);
				        tv_social_text_profile.setEllipsize(TextUtils.TruncateAt.END);
				        tv_social_text_profile.setHorizontallyScrolling(false);
				        tv_social_text_profile.setMaxLines(1);
				        tv_social_text_profile.setSingleLine(true);
				        tv_social_text_profile.setTextSize(12);
				        tv_social_text_profile.setTextColor(getResources().getColor(R.color.black_overlay));
				        }
				          
				        RelativeLayout rl_connect=new RelativeLayout(getActivity());
				        rl_connect.setId((i+1));
				        RelativeLayout.LayoutParams rel_connect_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  // width
				                RelativeLayout.LayoutParams.WRAP_CONTENT);  // height
				        rel_connect_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				        rel_connect_params.addRule(RelativeLayout.CENTER_VERTICAL);
				        rl_connect.setLayoutParams(rel_connect_params);
				       // Connected rows get a plain white box. Unconnected rows get the rounded
				       // black drawable, which replaces the black colour set just before it.
				       if(isConnected){
				        rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				       }else{
				        rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
				        rl_connect.setBackgroundResource(R.drawable.round_corner_transparent_solid_black);
				       }
				        TextView tv_social_connect = new TextView(getActivity());
				        tv_social_connect.findViewById(R.id.tv_social_media_text_profile_details);
				        tv_social_connect.setTypeface(TextFont.helveticaRegularFont(getActivity()));
				        RelativeLayout.LayoutParams tv_param_connect = new RelativeLayout.LayoutParams(
				                RelativeLayout.LayoutParams.WRAP_CONTENT,  // width
				                RelativeLayout.LayoutParams.WRAP_CONTENT);  // height
				        tv_param_connect.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				        tv_param_connect.setMargins(20, 10, 20, 10);
				        tv_social_connect.setLayoutParams(tv_param_connect);
				        tv_social_connect.setPadding(5, 5, 5, 5);
				        // Besides setting the button text, this writes the shared flag, so only
				        // the last row's state remains after the loop.
				        if(isConnected){
				        	isSocialProfileAddedInDetail=true;
				        	tv_social_connect.setText("Connected");
				        	tv_social_connect.setTextColor(getResources().getColor(R.color.black));
				        	 tv_social_connect.setTextSize(12);
				        }else{
				        	isSocialProfileAddedInDetail=false;
				        	tv_social_connect.setText("Connect");
				        	tv_social_connect.setTextColor(getResources().getColor(R.color.white_text));
				        	 tv_social_connect.setTextSize(12);
				        }

				        // The children are added in this order: the right-hand box, the icon, then
				        // the label, plus the URL line when connected.
				        rl_connect.addView(tv_social_connect);
				        // Add View at last
				        rel[i].addView(rl_connect);
				        rel[i].addView(iv_tab_image[i]);
				        if(isConnected){
				        	// Example: a connected row named "Twitter" reads "My Twitter Profile",
				        	// with the stored profile URL on the line below.
				        	tv_social_text.setText("My "+text+" Profile");
				        	tv_social_text_profile.setText(profile_url);
					        rel[i].addView(tv_social_text);
					        rel[i].addView(tv_social_text_profile);
					        }else{
					        	// An unconnected row shows the connector's multilingual title from
					        	// the config instead.
					        	tv_social_text.setText(appConfigProfileConnector.get(i).getMultilingual().getTitle());
					        	rel[i].addView(tv_social_text);
					        	}
				 
				       
				        rel[i].setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Clicks are ignored while the create-profile dialog container is
								// visible. The connection state is checked again at click time
								// against ad, matching names regardless of case.
								if (layout_dialog_container.getVisibility() != View.VISIBLE) {
								boolean isConnected = false;
								String profileURL = "";

								if (ad != null && ad.getConnectors() != null) {
									for (int i = 0; i < ad.getConnectors()
											.size(); i++) {
										if (ad.getConnectors().get(i).getName()
												.equalsIgnoreCase(text)) {
											isConnected = true;
											profileURL = ad.getConnectors()
													.get(i).getUrl();
											break;
										}
									}
								}
								// A connected row opens the attendee's own profile URL in
								// "connected" mode. Otherwise the connector's config URL is opened
								// in "connect" mode. Both go to the host's PROFILE_DETAIL_WEB_VIEW
								// fragment.
								if (isConnected) {
									mListener.profileDetailReplaceFragment(
											"PROFILE_DETAIL_WEB_VIEW",
											"connected", profileURL);
								} else {
									if (rel[index].getId() == ((RelativeLayout) v)
											.getId()) {
										String url = appConfigProfileConnector
												.get(index).getUrl()
												.toString();
										mListener
												.profileDetailReplaceFragment(
														"PROFILE_DETAIL_WEB_VIEW",
														"connect", url);
									}
								}
							}
							}
				        	 
				        });
				        // A 3-pixel grey divider follows every row, and one more sits above the
				        // first row. Example: two connectors give five children: top divider, row
				        // 0, divider, row 1, divider.
				        View rowDivider=new View(getActivity());
				        LinearLayout.LayoutParams rowDividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								3);
						rowDividerParams.setMargins(0, 15, 0, 15);
						rowDivider.setLayoutParams(rowDividerParams);
						rowDivider.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
						View topDivider=new View(getActivity());
						RelativeLayout.LayoutParams topDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								3);
						topDividerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						topDivider.setLayoutParams(topDividerParams);
						topDivider.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
						if(i==0){
							social_media_layout.addView(topDivider);
						}
						social_media_layout.addView(rel[i]);
						social_media_layout.addView(rowDivider);
					}
					// The finished list goes into the container cleared earlier in this method.
					layout_social_media_profile_detail_main.addView(social_media_layout);
					// These listeners are set again on every build, replacing the previous ones.
					// Create and edit each ask the host to replace this fragment, passing the
					// current event id.
					layout_create_profile_progress_create.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mListener.profileReplaceFragment(
									"CREATE_PROFILE", AppController.getEventId(), "");
						}
					});
					iv_profile_edit.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mListener.profileReplaceFragment( 
									"EDIT_PROFILE", AppController.getEventId(), "");
						}
					});
		}
		
	
	
		/**
		 * Fills the text fields again from the ad held since the last onCreateView. The record is
		 * not fetched again here.
		 */
		@Override
		public void onStart() {
			super.onStart();
			if(ad!=null && ad.getEmail()!=null && !ad.getEmail().equals("")){
				tv_user_title_profile_detail.setText(ad.getTitle());
				tv_user_title_profile_detail.postInvalidate();
				tv_user_organization_profile_detail.setText(ad.getCompany());
				tv_profile_detail_user_name.setText(ad.getName());
				tv_profile_detail_user_bio.setText(ad.getBio());
				tv_profile_detail_user_bio.setMovementMethod(new ScrollingMovementMethod());
			}
			// Runs only in the no-profile state with the overlay showing. It turns on the view's
			// drawing cache and reads the bitmap, and the overlay stays visible whether or not a
			// bitmap comes back.
			if (!isVisible && iv_profile_background_dark.getVisibility() == View.VISIBLE )
			{
				Log.d("redraw","Blur-----------------------------------------------------------------------------------------------------------------------");
			     new BlurTransformation(getActivity());
				view.setDrawingCacheEnabled(true);
			    
				Bitmap b=view.getDrawingCache();
				
				if(b!=null){
				iv_profile_background_dark.setVisibility(View.VISIBLE);
				}
				else{
				iv_profile_background_dark.setVisibility(View.VISIBLE);
				}
	        }
		}
	
	}
