/*
 * Shows one attendee's detail screen, chosen by the "peopleId" fragment argument. onAttach runs
 * first and copies shared data from the two manager singletons into fields: the signed-in profile
 * id, the event tabs, the social profile connectors sorted by sort order, and localized texts.
 * onCreateView then finds the attendee in the cached attendee list, inflates the layout once and
 * reuses it later, applies fonts and the title, and calls bindAttendeeDetails when an attendee was
 * found. bindAttendeeDetails fills the profile fields, builds the rows for the attendee's
 * connected social profiles, and wires the favourite toggle. Clicks go back to the host activity
 * through PeopleFragmentCommunication or pop the back stack.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.People.Callbacks.PeopleFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the inflated view and its child references in fields, so they survive while the fragment
 * instance is reused.
 */
public class PeopleDetailFragment extends Fragment {

	/**
	 * The host activity, cast in onAttach. The social rows use it to ask the host to open the
	 * connector screen.
	 */
	PeopleFragmentCommunication mListener;
	public static final String TAG = "PEOPLE_DETAIL";

	RelativeLayout layout_people_detail_container, layout_people_detail_top,
			layout_people_detail_body, layout_people_detail_user_image,
			layout_user_image_people_detail,
			layout_user_name_and_social_sites_people_detail,
			layout_social_media_connect_people_detail,
			layout_connect_social_media_people_detail;

	NetworkImageView iv_user_image_people_detail;

	LinearLayout layout_social_media_people_detail_main,
			layout_social_media_people_detail;
	TextView tv_user_title_people_detail, tv_user_organization_people_detail,
			tv_people_detail_user_name, tv_people_detail_user_bio,
			tv_social_media_text_people_detail,
			tv_social_media_connect_people_detail;

	ImageView iv_social_media_image_people_detail, iv_people_detail_menu_back,
			iv_people_favourite, iv_people_chat;

	TextView tv_people_detail_title;

	View v_people_detail_back_view;

	View view;

	ProgressDialog pd;

	/**
	 * The attendee matched by id in onCreateView. It is null until a match is found, and it is not
	 * reset when the next lookup fails. bindAttendeeDetails and the click listeners read it.
	 */
	AttendeeDetail ad;
	
	/**
	 * Filled from the PROFILE_DETAIL_SCREEN_TITLE text key. It stays "" when that key is absent,
	 * and the screen title is then empty.
	 */
	String title = "";
	/**
	 * Filled from PROFILE_TEXT_TITLE_PROFILE. dialog_text below comes from CREATE_PROFILE, and
	 * both stay "" without a matching key.
	 */
	String dialog_title = "";
	String dialog_text = "";

	List<AppConfigTextArray> appDataTextArray;
	/**
	 * Starts as an empty list, so bindAttendeeDetails builds zero rows, not failing, when the app
	 * config has no connectors.
	 */
	ArrayList<AppConfigEtcProfileConnectors> appConfigProfileConnector = new ArrayList<AppConfigEtcProfileConnectors>();

	// AppData
	AppData appData;

	// EventData - Tabs
	List<EventevntConfigTabs> tabs;

	// EventData
	EventData ed;

	// Social
	String linkedIn = "";
	/**
	 * Each title/URL pair comes from the connector whose name matches exactly. A pair stays ""
	 * when no such connector is configured.
	 */
	String linkedInURL = "";
	String twitter = "";
	String twitterURL = "";
	String facebook = "";
	String facebookURL = "";

	/**
	 * This and isViewCompleted are true only when the matched attendee has a non-empty email.
	 */
	boolean isVisible = false;

	public boolean isViewCompleted = false;

	boolean flag = false;

	// SocialMedia
	public boolean isSocialProfileAddedInDetail;

	/**
	 * The id passed in the "peopleId" argument. It is compared with attendee ids and with
	 * attendiProfileId.
	 */
	String attendeeId = "";
	/**
	 * The signed-in profile's id. It is set only when that profile has a non-empty email, and
	 * otherwise stays "" so the favourite button is never hidden.
	 */
	String attendiProfileId = "";

	/**
	 * Shared with onPause. It guards the single top divider for the social list.
	 */
	boolean topDividerAdded = false;

	/**
	 * Runs before onCreateView, so every field read there is already filled. getArguments() must
	 * hold "peopleId".
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host must implement PeopleFragmentCommunication. Otherwise attaching fails with
			// a ClassCastException.
			mListener = (PeopleFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}

		attendeeId = getArguments().getString("peopleId");

		// Only a profile with a non-empty email counts as signed in, and only then is its id used
		// to spot the user's own detail page.
		if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
				.getAttendiProfile() != null
				&& DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiProfile().getRecord() != null
				&& DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiProfile().getRecord().getEmail() != null
				&& !DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiProfile().getRecord().getEmail().equals("")) {
			attendiProfileId = DALDENIXNetworkingManager
					.getDALDENIXNetworkingManager().getAttendiProfile().getRecord()
					.getId();
		}

		// Get Event ED from Manager
		if (DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId()) != null) {
			// The event data is looked up by the current event id from AppController. ed stays
			// null when the manager has none.
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(
					AppController.getEventId());
		}

		// Event - Tabs
		if (ed != null
				&& ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getTabs() != null
				&& ed.getEventConfiguration().getTabs().size() > 0) {
			// tabs is set only for a non-empty list. Otherwise it stays null.
			tabs = ed.getEventConfiguration().getTabs();
		}

		// Get AppData from Manager
		if (DALDENIXDataManager.getDALDENIXManager().getAppData() != null) {
			appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
		}

		// AppConfig - Social Profile Connectors
		if (appData != null && appData.getApp_config() != null
				&& appData.getApp_config().getEtc() != null
				&& appData.getApp_config().getEtc().getProfileConnectors() != null
				&& appData.getApp_config().getEtc().getProfileConnectors().size() > 0) {

			// The configured list replaces the empty default only when it has at least one entry.
			appConfigProfileConnector = appData.getApp_config().getEtc()
					.getProfileConnectors();
		}

		if (appConfigProfileConnector != null
				&& appConfigProfileConnector.size() > 0) {
			// Sorts the connectors in place by ascending sort order, which also sets the order of
			// the rows built in bindAttendeeDetails.
			appConfigProfileConnector = AppConfigProfileConnectorSort(appConfigProfileConnector);
		}

		if (appConfigProfileConnector != null
				&& appConfigProfileConnector.size() > 0) {
			// Names match case-sensitively. A later connector with the same name overwrites the
			// earlier title and URL.
			for (AppConfigEtcProfileConnectors pc : appConfigProfileConnector) {
				if (pc.getName().equals("Linkedin")) {
					linkedIn = pc.getMultilingual().getTitle();
					linkedInURL = pc.getUrl();
				} else if (pc.getName().equals("Twitter")) {
					twitter = pc.getMultilingual().getTitle();
					twitterURL = pc.getUrl();
				} else if (pc.getName().equals("Facebook")) {
					facebook = pc.getMultilingual().getTitle();
					facebookURL = pc.getUrl();
				}
			}
		}

		// Text Dialog
		if (appData != null && appData.getApp_config() != null
				&& appData.getApp_config().getTexts() != null
				&& appData.getApp_config().getTexts().getTexts() != null
				&& appData.getApp_config().getTexts().getTexts().size() > 0) {
			// appDataTextArray is set only when the text list is non-empty, and that guards the
			// loop below.
			appDataTextArray = appData.getApp_config().getTexts().getTexts();
		}

		// Dialog
		if (appData != null && appDataTextArray != null
				&& appDataTextArray.size() > 0) {
			// Loops over the same list again from appData. When a key repeats, the last entry
			// wins.
			for (AppConfigTextArray acta : appData.getApp_config().getTexts()
					.getTexts()) {
				if (acta.getKey().equals("PROFILE_DETAIL_SCREEN_TITLE")) {
					title = acta.getText();
				} else if (acta.getKey().equals("PROFILE_TEXT_TITLE_PROFILE")) {
					dialog_title = acta.getText();
				} else if (acta.getKey().equals("CREATE_PROFILE")) {
					dialog_text = acta.getText();
				}
			}
		}

	}

	/**
	 * Looks up the attendee, then builds or reuses the view, and binds data only when an attendee
	 * was found.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// Get AttendiList
		AttendiList al = DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
				.getAttendiList(false);
		if (al.getContent().size() > 0) {
			for (AttendeeDetail ad1 : al.getContent()) {
				// The first attendee whose id equals attendeeId wins, and the break stops the
				// scan.
				if (ad1.getId().equals(attendeeId)) {
					ad = ad1;
					break;
				}
			}
		}

		if (ad != null && ad.getEmail() != null && !ad.getEmail().equals("")) {
			isVisible = true;
			isViewCompleted = true;
		} else {
			isVisible = false;
			isViewCompleted = false;
		}

		// The first call inflates the layout and looks up every child. Later calls reuse the
		// cached view, so it is detached from its old parent first, because a view can have only
		// one parent.
		if (view == null) {
			view = inflater.inflate(R.layout.people_detail_fragment, container,
					false);

			// People Detail - Main
			layout_people_detail_container = (RelativeLayout) view
					.findViewById(R.id.layout_people_detail_container);

			// People Detail - Top
			layout_people_detail_top = (RelativeLayout) view
					.findViewById(R.id.layout_people_detail_top);
			iv_people_detail_menu_back = (ImageView) view
					.findViewById(R.id.iv_people_detail_menu_back);
			tv_people_detail_title = (TextView) view
					.findViewById(R.id.tv_people_detail_title);
			v_people_detail_back_view = view
					.findViewById(R.id.v_people_detail_back_view);

			layout_people_detail_body = (RelativeLayout) view
					.findViewById(R.id.layout_people_detail_body);
			layout_people_detail_user_image = (RelativeLayout) view
					.findViewById(R.id.layout_people_detail_user_image);
			layout_user_image_people_detail = (RelativeLayout) view
					.findViewById(R.id.layout_user_image_people_detail);
			iv_user_image_people_detail = (NetworkImageView) view
					.findViewById(R.id.iv_user_image_people_detail);
			tv_user_title_people_detail = (TextView) view
					.findViewById(R.id.tv_user_title_people_detail);
			tv_user_organization_people_detail = (TextView) view
					.findViewById(R.id.tv_user_organization_people_detail);

			iv_people_favourite = (ImageView) view
					.findViewById(R.id.iv_people_favourite);
			iv_people_chat = (ImageView) view.findViewById(R.id.iv_people_chat);

			layout_user_name_and_social_sites_people_detail = (RelativeLayout) view
					.findViewById(R.id.layout_user_name_and_social_sites_people_detail);
			tv_people_detail_user_name = (TextView) view
					.findViewById(R.id.tv_people_detail_user_name);
			tv_people_detail_user_bio = (TextView) view
					.findViewById(R.id.tv_people_detail_user_bio);

			// Social Profile Connections
			layout_social_media_people_detail_main = (LinearLayout) view
					.findViewById(R.id.layout_social_media_people_detail_main);
			layout_social_media_people_detail = (LinearLayout) view
					.findViewById(R.id.layout_social_media_people_detail);
			layout_connect_social_media_people_detail = (RelativeLayout) view
					.findViewById(R.id.layout_connect_social_media_people_detail);
			iv_social_media_image_people_detail = (ImageView) view
					.findViewById(R.id.iv_social_media_image_people_detail);
			tv_social_media_text_people_detail = (TextView) view
					.findViewById(R.id.tv_social_media_text_people_detail);
			layout_social_media_connect_people_detail = (RelativeLayout) view
					.findViewById(R.id.layout_social_media_connect_people_detail);
			tv_social_media_connect_people_detail = (TextView) view
					.findViewById(R.id.tv_social_media_connect_people_detail);

		} else {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			} else {
				((ViewGroup) view).removeView(view);
			}
		}

		// Picks the title font: Helvetica only for the "professional" theme. A null, empty or any
		// other theme gets the Permanent Marker font.
		if (AppController.getEventTheme() == null
				|| AppController.getEventTheme().equals("")) {
			tv_people_detail_title.setTypeface(TextFont
					.permanentMarkerFont(getActivity()));
		} else if (AppController.getEventTheme() != null
				&& !AppController.getEventTheme().equals("")) {
			if (AppController.getEventTheme().equals("professional")) {
				tv_people_detail_title.setTypeface(TextFont
						.helveticaRegularFont(getActivity()));
			} else {
				tv_people_detail_title.setTypeface(TextFont
						.permanentMarkerFont(getActivity()));
			}
		}

		tv_user_title_people_detail.setTypeface(TextFont
				.helveticaRegularFont(getActivity()));
		tv_people_detail_user_name.setTypeface(TextFont
				.helveticaBoldFont(getActivity()));
		tv_people_detail_user_bio.setTypeface(TextFont
				.helveticaRegularFont(getActivity()));

		tv_people_detail_title.setText(title);

		// Hides the favourite button on the signed-in user's own page. For example, attendeeId
		// "42" with attendiProfileId "42" hides it. If either id is empty, the button stays
		// visible.
		if (attendeeId != null && attendiProfileId != null
				&& !attendeeId.equals("") && !attendiProfileId.equals("")) {
			if (attendeeId.equals(attendiProfileId)) {
				iv_people_favourite.setVisibility(View.GONE);
			}
		}

		// bindAttendeeDetails dereferences ad and appConfigProfileConnector without checks. It runs
		// only when the attendee lookup above found ad; the connector list defaults to empty.
		if (ad != null) {
			bindAttendeeDetails();
		}

		// The back area pops the fragment back stack, returning to the screen that added this
		// fragment.
		v_people_detail_back_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = getFragmentManager();
				fm.popBackStack();
			}
		});

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Resetting topDividerAdded lets the next build of the social list add its top divider
		// again, since bindAttendeeDetails clears and rebuilds the list.
		topDividerAdded = false;
	}

	/**
	 * Precondition: ad is non-null, and onCreateView checks this before calling. It clears and
	 * rebuilds the social list on each call.
	 */
	public void bindAttendeeDetails() {
		ImageLoader image_loader = AppController.getInstance().getImageLoader();

		String url = "";

		// The image URL prefers ad.getImageUrl(), then the large picture URL. With neither, no URL
		// is set and the view keeps its current image.
		if (ad.getImageUrl() != null && !ad.getImageUrl().equals("")) {
			url = ad.getImageUrl();
			iv_user_image_people_detail.setImageUrl(url, image_loader);
		} else if (ad.getPicture() != null && ad.getPicture().getUrlLarge() != null && !ad.getPicture().getUrlLarge().equals("")) {
			url = ad.getPicture().getUrlLarge();
			iv_user_image_people_detail.setImageUrl(url, image_loader);
		}

		tv_user_title_people_detail.setText(ad.getTitle());

		tv_user_organization_people_detail.setText(ad.getCompany());

		tv_people_detail_user_name.setText(ad.getName());

		tv_people_detail_user_bio.setText(ad.getBio());

		// A scrolling movement method lets a long bio scroll inside its TextView instead of being
		// cut off.
		tv_people_detail_user_bio.setMovementMethod(new ScrollingMovementMethod());

		// Social Media
		LinearLayout social_media_layout = new LinearLayout(getActivity());
		social_media_layout.findViewById(R.id.layout_social_media_profile_details);
		LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Set LinearLayout Params also
		social_media_layout.setOrientation(LinearLayout.VERTICAL);
		social_media_layout.setLayoutParams(layout_param);
		
		// Social Media
		RelativeLayout rel[] = new RelativeLayout[appConfigProfileConnector
				.size()];

		// Clearing the host first keeps repeated calls from stacking several copies of the social
		// list.
		layout_social_media_people_detail_main.removeAllViews();

		for (int i = 0; i < appConfigProfileConnector.size(); i++) {

			rel[i] = new RelativeLayout(getActivity());
			rel[i].findViewById(R.id.layout_connect_social_media_profile_details);
			// The row gets id i and the icon gets i + 1, so the label rules RIGHT_OF, ALIGN_TOP
			// and ALIGN_BOTTOM can refer to the icon inside the row.
			rel[i].setId(i);

			RelativeLayout.LayoutParams rel_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rel_params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rel[i].setLayoutParams(rel_params);
			rel[i].setBackgroundColor(getActivity().getResources().getColor(R.color.white));

			final String text = appConfigProfileConnector.get(i).getName();

			ImageView iv_tab_image = new ImageView(getActivity());
			iv_tab_image.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			iv_tab_image.setId(i + 1);

			RelativeLayout.LayoutParams iv_param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iv_param.setMargins(0, 0, 0, 0);

			// The icon is chosen by exact connector name. Any other name leaves the ImageView
			// without an image.
			if (text.equals("Linkedin")) {
				iv_tab_image.setImageResource(R.drawable.ic_btn_linkedin_blue_48);
			} else if (text.equals("Twitter")) {
				iv_tab_image.setImageResource(R.drawable.ic_btn_twitter_blue_48);
			} else if (text.equals("Facebook")) {
				iv_tab_image.setImageResource(R.drawable.ic_btn_facebook_blue_48);
			}

			iv_tab_image.setLayoutParams(iv_param);
			
			String profile_url = "";
			boolean isConnected = false;
			
			// A connector counts as connected when the attendee has a connector with exactly the
			// same name. Its URL becomes the second line of the row.
			if (ad != null && ad.getConnectors() != null && ad.getConnectors().size() > 0) {
				for (int ii=0; ii<ad.getConnectors().size(); ii++) {
					if (ad.getConnectors().get(ii).getName().equals(text)) {
						isConnected = true;
						profile_url = ad.getConnectors().get(ii).getUrl();
						break;
					}
				}
			}

			TextView tv_social_text = new TextView(getActivity());
			tv_social_text.findViewById(R.id.tv_social_media_text_profile_details);
			tv_social_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));

			RelativeLayout.LayoutParams tv_param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv_param.addRule(RelativeLayout.RIGHT_OF, iv_tab_image.getId());

			// A connected row has two lines: the label is aligned to the icon's top, and the URL
			// below is aligned to its bottom. Otherwise the label is centred vertically.
			if (isConnected) {
				tv_param.setMargins(15, 15, 0, 0);
				tv_param.addRule(RelativeLayout.ALIGN_TOP, iv_tab_image.getId());
			} else {
				tv_param.setMargins(15, 0, 0, 0);
				tv_param.addRule(RelativeLayout.CENTER_VERTICAL);
			}

			tv_social_text.setLayoutParams(tv_param);
			tv_social_text.setTextSize(16);
			tv_social_text.setTextColor(getResources().getColor(R.color.app_blue));

			TextView tv_social_text_profile = new TextView(getActivity());

			if (isConnected) {
				RelativeLayout.LayoutParams tv_param_profile = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The 250 right margin keeps the URL clear of the "Connected" badge on the right.
				// The URL is cut to one line with an ellipsis at the end.
				tv_param_profile.setMargins(15, 0, 250, 15);
				tv_param_profile.addRule(RelativeLayout.RIGHT_OF, iv_tab_image.getId());
				tv_param_profile.addRule(RelativeLayout.ALIGN_BOTTOM, iv_tab_image.getId());
				tv_social_text_profile.setLayoutParams(tv_param_profile);

				tv_social_text_profile.setEllipsize(TextUtils.TruncateAt.END);
				tv_social_text_profile.setHorizontallyScrolling(false);
				tv_social_text_profile.setMaxLines(1);
				tv_social_text_profile.setSingleLine(true);
				tv_social_text_profile.setTextSize(12);
				tv_social_text_profile.setTextColor(getResources().getColor(R.color.black_overlay));
			}

			// The badge container sits at the right edge, centred vertically in the row.
			RelativeLayout rl_connect = new RelativeLayout(getActivity());
			rl_connect.setId(i + 1);

			RelativeLayout.LayoutParams rel_connect_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rel_connect_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rel_connect_params.addRule(RelativeLayout.CENTER_VERTICAL);

			rl_connect.setLayoutParams(rel_connect_params);

			// A connected badge has a white background. Otherwise a rounded black drawable
			// replaces the black colour set just before it.
			if (isConnected) {
				rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			} else {
				rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
				rl_connect.setBackgroundResource(R.drawable.round_corner_transparent_solid_black);
			}

			TextView tv_social_connect = new TextView(getActivity());
			tv_social_connect.findViewById(R.id.tv_social_media_text_profile_details);
			tv_social_connect.setTypeface(TextFont.helveticaRegularFont(getActivity()));

			RelativeLayout.LayoutParams tv_param_connect = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv_param_connect.addRule(RelativeLayout.CENTER_IN_PARENT);

			tv_param_connect.setMargins(20, 10, 20, 10);
			
			tv_social_connect.setLayoutParams(tv_param_connect);
			tv_social_connect.setPadding(5, 5, 5, 5);

			// Only connected rows get children. Reaching this branch also sets
			// isSocialProfileAddedInDetail, which nothing in this class resets.
			if (isConnected) {
				
				isSocialProfileAddedInDetail = true;
				
				tv_social_connect.setText("Connected");
				tv_social_connect.setTextColor(getResources().getColor(R.color.black));
				tv_social_connect.setTextSize(12);

				rl_connect.addView(tv_social_connect);

				rel[i].addView(rl_connect);
				rel[i].addView(iv_tab_image);

				// The label is built from the connector name. For example, "Twitter" gives "My
				// Twitter Profile".
				tv_social_text.setText("My " + text + " Profile");
				tv_social_text_profile.setText(profile_url);

				rel[i].addView(tv_social_text);
				rel[i].addView(tv_social_text_profile);
			}

			// At click time the listener scans the attendee's connectors again, this time ignoring
			// case. It then asks the host to show "PROFILE_SOCIAL_CONNECTOR" with the matched
			// profile URL, or "" when none matches.
			rel[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String profileURL = "";
					boolean isConnected = false;
					
					if (ad != null && ad.getConnectors() != null) {
						for (int i=0; i<ad.getConnectors().size(); i++) {
							if (ad.getConnectors().get(i).getName().equalsIgnoreCase(text)) {
								isConnected = true;
								profileURL = ad.getConnectors().get(i).getUrl();
								break;
							}
						}
					}

					String url = "";

					if (isConnected) {
						url = profileURL;
					}

					Log.d("URL", url);

					mListener.peopleReplaceFragment(
							"PROFILE_SOCIAL_CONNECTOR", url,
							"", null);
				}
			});

			// A 3-pixel grey line with 15-pixel vertical margins goes below each connected row.
			View rowDivider = new View(getActivity());
			LinearLayout.LayoutParams rowDividerParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 3);
			rowDividerParams.setMargins(0, 15, 0, 15);
			rowDivider.setLayoutParams(rowDividerParams);
			rowDivider.setBackgroundColor(getActivity().getResources().getColor(
					R.color.gray));

			// The top divider is aligned to the parent's top and is added only once per build, as
			// the flag check below controls.
			View topDivider = new View(getActivity());
			LayoutParams topDividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 3);
			topDividerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			topDivider.setLayoutParams(topDividerParams);
			topDivider.setBackgroundColor(getActivity().getResources().getColor(
					R.color.gray));

			// Rows without a connection are never added. If the attendee has no connected
			// profiles, the container stays empty.
			if (isConnected) {
				// topDividerAdded makes sure only one top divider goes above the first connected
				// row. Every connected row gets its own divider below it.
				if (!topDividerAdded) {
					social_media_layout.addView(topDivider);
					topDividerAdded = true;
				}

				social_media_layout.addView(rel[i]);
				social_media_layout.addView(rowDivider);
			}
		}
		
		// The container is attached only after every row is processed, so the whole list appears
		// in one step.
		layout_social_media_people_detail_main.addView(social_media_layout);

		// Toggles the favourite state. attendeeId and ad.getId() are the same string, because ad
		// was matched by that id. The icon, the shared AppController set and the server-side state
		// change together.
		iv_people_favourite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppController.getMyNetworkPeople().contains(attendeeId)) {
					iv_people_favourite
							.setBackgroundResource(R.drawable.btn_add_user_44);
					AppController.myNetworkPeople.remove(ad.getId());

					DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
							.removeAttendiFromFav(ad.getId());
				} else {
					iv_people_favourite
							.setBackgroundResource(R.drawable.btn_add_user_fill_44);
					AppController.myNetworkPeople.add(ad.getId());

					DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
							.markAttendiAsFav(ad.getId());
				}
			}
		});

		iv_people_chat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Sorts the given list in place by ascending getSortOrder() and returns that same list. For
	 * example, orders 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so entries with equal
	 * orders keep their configured sequence, and an empty list comes back unchanged.
	 */
	public ArrayList<AppConfigEtcProfileConnectors> AppConfigProfileConnectorSort(
			ArrayList<AppConfigEtcProfileConnectors> profile_connector_list) {
		if (profile_connector_list.size() > 0) {
			Collections.sort(profile_connector_list,
					new Comparator<AppConfigEtcProfileConnectors>() {
						@Override
						public int compare(AppConfigEtcProfileConnectors lhs,
								AppConfigEtcProfileConnectors rhs) {
							int res;

							if (lhs.getSortOrder() > rhs.getSortOrder()) {
								res = 1;
							} else if (lhs.getSortOrder() < rhs.getSortOrder()) {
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

}
