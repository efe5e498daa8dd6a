/*
 * Shows one attendee's profile detail inside the event channel, with photo, title, company, name,
 * bio and a row for each social connector the attendee has linked. onAttach reads the attendee id
 * from the arguments and caches event data, the app's profile connectors (sorted by sort order)
 * and localized texts into fields. onCreateView finds the attendee in the networking manager's
 * attendee list, inflates or reuses the view, and then calls bindAttendeeDetails, which reads
 * those fields. onAttach must therefore run first. The host activity's top alert layout is hidden
 * on attach and shown again when the back view is tapped.
 */
package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Fragments;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks.EventChannelFragmentCommunication;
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
import java.util.Iterator;
import java.util.List;

public class EventChannelProfileDetail extends Fragment {

	public static final String TAG = "PEOPLE_DETAIL";

	/**
	 * Stays null when the host activity does not implement the callback interface, because the
	 * ClassCastException in onAttach is caught and ignored.
	 */
	EventChannelFragmentCommunication mListener;
	/**
	 * Belongs to the host activity's layout, not to this fragment's view; it is hidden in onAttach
	 * and made visible again by the back click.
	 */
	private RelativeLayout layout_alert_top;

	RelativeLayout layout_people_detail_container, layout_people_detail_top,
			layout_people_detail_body, layout_people_detail_user_image,
			layout_user_name_and_social_sites_people_detail,
			layout_connect_social_media_people_detail,
			layout_user_image_people_detail,
			layout_social_media_connect_people_detail;

	LinearLayout layout_social_media_people_detail,
			layout_social_media_people_detail_main;

	ImageView iv_people_detail_menu_back, iv_people_favourite, iv_people_chat,
			iv_social_media_image_people_detail;

	NetworkImageView iv_user_image_people_detail;

	TextView tv_people_detail_title, tv_user_title_people_detail,
			tv_user_organization_people_detail, tv_people_detail_user_name,
			tv_social_media_text_people_detail, tv_people_detail_user_bio,
			tv_social_media_connect_people_detail;

	View v_people_detail_back_view;

	/**
	 * All start empty so later lookups never see null; onAttach fills them from config text keys
	 * and connector entries whose names match exactly.
	 */
	String title = "", dialog_title = "", dialog_text = "", linkedIn = "",
			linkedInURL = "", twitter = "", twitterURL = "", facebook = "",
			facebookURL = "";

	boolean isVisible = false;

	/**
	 * isViewCompleted is true only when the matched attendee has a non-empty email.
	 * isSocialProfileAddedInDetail turns true once any connected row is built and is not reset
	 * anywhere in this class.
	 */
	public boolean isViewCompleted = false, isSocialProfileAddedInDetail;

	/**
	 * Kept across onCreateView calls, so a fragment coming back from the back stack reuses the
	 * same view hierarchy and the same looked-up child views.
	 */
	View view;

	ProgressDialog pd;

	AppData appData;
	List<AppConfigTextArray> appDataTextArray;
	List<EventevntConfigTabs> tabs;
	ArrayList<AppConfigEtcProfileConnectors> appConfigProfileConnector;
	EventData ed;
	/**
	 * The attendee whose id equals attendeeId, found in onCreateView; while null,
	 * bindAttendeeDetails leaves the image and text fields untouched.
	 */
	AttendeeDetail ad;

	boolean flag = false;

	/**
	 * Comes from the "peopleId" fragment argument; it drives both the attendee lookup and the
	 * favourite toggle.
	 */
	String attendeeId = "";

	/**
	 * Id of the networking manager's own attendee profile, set only when that profile has a
	 * non-empty email; onCreateView compares it with attendeeId to hide the favourite button.
	 */
	String attendiProfileId = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Runs after super.onAttach so that getActivity() already returns the host, whose layout
		// must contain layout_alert_top.
		layout_alert_top = (RelativeLayout) getActivity().findViewById(
				R.id.layout_alert_top);
		layout_alert_top.setVisibility(RelativeLayout.GONE);

		try {
			mListener = (EventChannelFragmentCommunication) activity;
		} catch (final ClassCastException e) {
		}

		// Arguments must be set before the fragment is attached; getArguments() is dereferenced
		// directly.
		attendeeId = this.getArguments().getString("peopleId");

		// A profile without a record, or with a null or empty email, leaves attendiProfileId
		// empty, which later disables the own-profile check.
		if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
				.getAttendiProfile() != null
				&& DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiProfile().getRecord() != null
				&& DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiProfile().getRecord().getEmail() != null
				&& !DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiProfile().getRecord().getEmail()
						.equals("")) {
			attendiProfileId = DALDENIXNetworkingManager
					.getDALDENIXNetworkingManager().getAttendiProfile()
					.getRecord().getId();
		}

		if (DALDENIXDataManager.getDALDENIXManager().getEventData(
				AppController.getEventId()) != null) {
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(
					AppController.getEventId());

		}
		// tabs stays null unless the configuration has at least one tab.
		if (ed != null && ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getTabs() != null
				&& ed.getEventConfiguration().getTabs().size() > 0) {
			tabs = ed.getEventConfiguration().getTabs();
		}

		if (DALDENIXDataManager.getDALDENIXManager().getAppData() != null) {
			appData = DALDENIXDataManager.getDALDENIXManager().getAppData();

		}
		if (appData != null && appData.getApp_config() != null
				&& appData.getApp_config().getEtc() != null
				&& appData.getApp_config().getEtc().getProfileConnectors() != null
				&& appData.getApp_config().getEtc().getProfileConnectors()
						.size() > 0) {
			appConfigProfileConnector = appData.getApp_config().getEtc()
					.getProfileConnectors();
		}

		// Sorting here fixes the order of the connector rows built in bindAttendeeDetails(), which
		// walks this list by index.
		if (appConfigProfileConnector != null
				&& appConfigProfileConnector.size() > 0) {
			appConfigProfileConnector = AppConfigProfileConnectorSort(appConfigProfileConnector);
		}

		if (appConfigProfileConnector != null
				&& appConfigProfileConnector.size() > 0) {
			// Names are compared case-sensitively. Because the list is already sorted, a later
			// entry with the same name overwrites an earlier one; for example, two "Twitter"
			// entries with sort orders 1 and 4 leave the title and URL of the order-4 entry.
			for (final AppConfigEtcProfileConnectors pc : appConfigProfileConnector) {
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

		if (appData != null
				&& appData.getApp_config() != null
				&& appData.getApp_config().getTexts() != null
				&& appData.getApp_config().getTexts().getTexts() != null
				&& appData.getApp_config().getTexts().getTexts().size() > 0) {
			appDataTextArray = appData.getApp_config().getTexts().getTexts();
		}

		// The key loop iterates the config list again rather than appDataTextArray, but both refer
		// to the same list; if a key occurs twice, its last text wins.
		if (appData != null && appDataTextArray != null
				&& appDataTextArray.size() > 0) {
			for (final AppConfigTextArray acta : appData.getApp_config()
					.getTexts().getTexts()) {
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
				.getAttendiList(false) != null) {
			// getAttendiList(false) is called with the same argument each time, and the null check
			// above already guarantees a value here.
			AttendiList al = DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
					.getAttendiList(false);

			if (al == null) {
				al = DALDENIXNetworkingManager.getDALDENIXNetworkingManager()
						.getAttendiList(false);
			}

			// Linear search by id; the first attendee with a matching id is used, and ad keeps its
			// earlier value when none matches.
			if (al != null && al.getContent().size() > 0) {
				for (final AttendeeDetail att : al.getContent()) {
					if (att.getId().equals(attendeeId)) {
						ad = att;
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
			// On the first call the layout is inflated and every child is looked up once. On later
			// calls the cached view is detached from its old parent, because Android refuses to
			// add a view that already has a parent when the caller attaches the returned view.
			if (view == null) {
				view = inflater.inflate(R.layout.people_detail_fragment, container,
						false);

				layout_people_detail_container = (RelativeLayout) view
						.findViewById(R.id.layout_people_detail_container);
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
				if (view.getParent() != null)
					((ViewGroup) view.getParent()).removeView(view);
				else
					((ViewGroup) view).removeView(view);
			}
			// Only the "festival" theme changes the title font to Permanent Marker.
			// "professional", an empty string, null and any other value all get Helvetica Regular,
			// so the first branch matches the default.
			if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {

				tv_people_detail_title
						.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			} else if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("festival")) {

				tv_people_detail_title.setTypeface(TextFont
						.permanentMarkerFont(getActivity()));
			} else {

				tv_people_detail_title
						.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			}

			tv_user_title_people_detail.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));

			tv_people_detail_user_name.setTypeface(TextFont
					.helveticaBoldFont(getActivity()));

			tv_people_detail_user_bio.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));

			tv_people_detail_title.setText(title);

			// Hides the favourite button when the shown attendee is the networking manager's own
			// profile. If either id is empty, the button stays visible.
			if (attendeeId != null && attendiProfileId != null
					&& !attendeeId.equals("") && !attendiProfileId.equals("")
					&& attendeeId.equals(attendiProfileId)) {
				iv_people_favourite.setVisibility(ImageView.GONE);
			}

			// Must follow the view lookup above, because bindAttendeeDetails writes to those child
			// views.
			bindAttendeeDetails();

			// Tapping the back area pops this fragment off the back stack and restores the
			// activity's alert bar that onAttach hid.
			v_people_detail_back_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final FragmentManager fm = getFragmentManager();
					fm.popBackStack();

					layout_alert_top.setVisibility(RelativeLayout.VISIBLE);
				}
			});
		}
		return view;
	}

	/**
	 * Ensures that a single top divider sits above the first connected row. Only onPause resets
	 * it, so it is true again after a bind and false after the fragment pauses.
	 */
	boolean topDividerAdded = false;

	@Override
	public void onPause() {
		super.onPause();
		topDividerAdded = false;
	}

	// Fills in the attendee's details and builds the list of connected social profiles.
	public void bindAttendeeDetails() {
		final ImageLoader image_loader = AppController.getInstance()
				.getImageLoader();

		// Prefers the attendee's imageUrl and falls back to the large picture URL; with neither,
		// the NetworkImageView keeps what it already showed.
		if (ad != null && ad.getImageUrl() != null
				&& !ad.getImageUrl().equals("")) {
			final String url = ad.getImageUrl();
			iv_user_image_people_detail.setImageUrl(url, image_loader);

		} else if (ad != null && ad.getPicture() != null
				&& ad.getPicture().getUrlLarge() != null
				&& !ad.getPicture().getUrlLarge().equals("")) {
			final String url = ad.getPicture().getUrlLarge();
			iv_user_image_people_detail.setImageUrl(url, image_loader);
		}

		if (ad != null) {
			tv_user_title_people_detail.setText(ad.getTitle());
			tv_user_organization_people_detail.setText(ad.getCompany());
			tv_people_detail_user_name.setText(ad.getName());
			tv_people_detail_user_bio.setText(ad.getBio());
		}

		// Lets a long bio scroll inside its own TextView bounds instead of growing the layout.
		tv_people_detail_user_bio.setMovementMethod(new ScrollingMovementMethod());

		// A fresh vertical container is built on each call; it receives the dividers and connected
		// rows and is added to layout_social_media_people_detail_main at the end.
		final LinearLayout social_media_layout = new LinearLayout(getActivity());

		social_media_layout
				.findViewById(R.id.layout_social_media_profile_details);

		final LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		social_media_layout.setOrientation(LinearLayout.VERTICAL);
		social_media_layout.setLayoutParams(layout_param);

		// One slot per configured connector in sorted order. When there are no connectors the
		// array has length 0 and the loop below does not run.
		final RelativeLayout[] rel = new RelativeLayout[appConfigProfileConnector == null ? 0
				: appConfigProfileConnector.size()];
		// Clears rows from an earlier call so that calling bindAttendeeDetails() again does not
		// stack a second copy.
		layout_social_media_people_detail_main.removeAllViews();
		for (int i = 0; i < rel.length; i++) {

			rel[i] = new RelativeLayout(getActivity());
			rel[i].findViewById(R.id.layout_connect_social_media_profile_details);
			// The row gets id i and its icon gets id i + 1, and the text layout rules anchor to
			// the icon's id; for example, row 0 has id 0 and an icon with id 1.
			rel[i].setId(i);
			final RelativeLayout.LayoutParams rel_params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rel_params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rel[i].setLayoutParams(rel_params);
			rel[i].setBackgroundColor(getActivity().getResources().getColor(
					R.color.white));

			// The connector's config name selects the icon and is matched against the attendee's
			// own connectors.
			final String text = appConfigProfileConnector.get(i).getName();

			final ImageView iv_tab_image = new ImageView(getActivity());
			iv_tab_image.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.white));
			iv_tab_image.setId(i + 1);
			final RelativeLayout.LayoutParams iv_param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			iv_param.setMargins(0, 0, 0, 0);

			// Only the three known names get an icon; any other name leaves the ImageView empty.
			if (text.equals("Linkedin")) {
				iv_tab_image
						.setImageResource(R.drawable.ic_btn_linkedin_blue_48);
			} else if (text.equals("Twitter")) {
				iv_tab_image
						.setImageResource(R.drawable.ic_btn_twitter_blue_48);
			} else if (text.equals("Facebook")) {
				iv_tab_image
						.setImageResource(R.drawable.ic_btn_facebook_blue_48);
			}
			iv_tab_image.setLayoutParams(iv_param);

			String profile_url = "";
			boolean isConnected = false;
			// Exact, case-sensitive name match against the attendee's connectors; the first match
			// sets isConnected and supplies the profile URL shown under the label.
			if (ad != null && ad.getConnectors() != null
					&& ad.getConnectors().size() > 0) {
				for (int ii = 0; ii < ad.getConnectors().size(); ii++) {
					if (ad.getConnectors().get(ii).getName().equals(text)) {
						isConnected = true;
						profile_url = ad.getConnectors().get(ii).getUrl();
						break;
					}
				}
			}

			final TextView tv_social_text = new TextView(getActivity());
			tv_social_text
					.findViewById(R.id.tv_social_media_text_profile_details);

			tv_social_text.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));

			final RelativeLayout.LayoutParams tv_param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tv_param.addRule(RelativeLayout.RIGHT_OF, iv_tab_image.getId());
			// A connected row stacks two lines beside the icon, the label aligned to the icon's
			// top with a 15px top margin and the URL aligned to its bottom. Otherwise the single
			// label is centred vertically.
			if (isConnected) {
				tv_param.setMargins(15, 15, 0, 0);
				tv_param.addRule(RelativeLayout.ALIGN_TOP, iv_tab_image.getId());
			} else {
				tv_param.setMargins(15, 0, 0, 0);
				tv_param.addRule(RelativeLayout.CENTER_VERTICAL);
			}
			tv_social_text.setLayoutParams(tv_param);
			tv_social_text.setTextSize(16);
			tv_social_text.setTextColor(getResources().getColor(
					R.color.app_blue));

			final TextView tv_social_text_profile = new TextView(getActivity());

			if (isConnected) {
				final RelativeLayout.LayoutParams tv_param_profile = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The 250px right margin keeps the one-line URL clear of the "Connected" badge,
				// which is pinned to the parent's right edge, and a long URL is cut off with an
				// ellipsis.
				tv_param_profile.setMargins(15, 0, 250, 15);
				tv_param_profile.addRule(RelativeLayout.RIGHT_OF,
						iv_tab_image.getId());
				tv_param_profile.addRule(RelativeLayout.ALIGN_BOTTOM,
						iv_tab_image.getId());
				tv_social_text_profile.setLayoutParams(tv_param_profile);
				tv_social_text_profile.setEllipsize(TextUtils.TruncateAt.END);
				tv_social_text_profile.setHorizontallyScrolling(false);
				tv_social_text_profile.setMaxLines(1);
				tv_social_text_profile.setSingleLine(true);
				tv_social_text_profile.setTextSize(12);
				tv_social_text_profile.setTextColor(getResources().getColor(
						R.color.black_overlay));
			}

			final RelativeLayout rl_connect = new RelativeLayout(getActivity());
			rl_connect.setId(i + 1);
			final RelativeLayout.LayoutParams rel_connect_params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rel_connect_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rel_connect_params.addRule(RelativeLayout.CENTER_VERTICAL);
			rl_connect.setLayoutParams(rel_connect_params);
			// A connected badge gets a white background; an unconnected one gets a black colour
			// that the rounded black drawable then replaces.
			if (isConnected) {
				rl_connect.setBackgroundColor(getActivity().getResources()
						.getColor(R.color.white));
			} else {
				rl_connect.setBackgroundColor(getActivity().getResources()
						.getColor(R.color.black));
				rl_connect
						.setBackgroundResource(R.drawable.round_corner_transparent_solid_black);
			}

			final TextView tv_social_connect = new TextView(getActivity());
			tv_social_connect
					.findViewById(R.id.tv_social_media_text_profile_details);

			tv_social_connect.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));

			final RelativeLayout.LayoutParams tv_param_connect = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tv_param_connect.addRule(RelativeLayout.CENTER_IN_PARENT);
			tv_param_connect.setMargins(20, 10, 20, 10);
			tv_social_connect.setLayoutParams(tv_param_connect);
			tv_social_connect.setPadding(5, 5, 5, 5);
			// Children are added to the row only when the attendee has this connector, so the
			// order of addView here sets the z-order of the badge, icon and two labels.
			if (isConnected) {
				isSocialProfileAddedInDetail = true;
				tv_social_connect.setText("Connected");
				tv_social_connect.setTextColor(getResources().getColor(
						R.color.black));
				tv_social_connect.setTextSize(12);

				rl_connect.addView(tv_social_connect);
				rel[i].addView(rl_connect);
				rel[i].addView(iv_tab_image);
				tv_social_text.setText("My " + text + " Profile");
				tv_social_text_profile.setText(profile_url);
				rel[i].addView(tv_social_text);
				rel[i].addView(tv_social_text_profile);
			}

			// On tap, the connector is looked up again in the attendee's current connectors, this
			// time ignoring case, and the resolved URL is logged; it is empty when nothing
			// matches.
			rel[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					boolean isConnected = false;
					String profileURL = "";

					String url = "";

					if (ad != null && ad.getConnectors() != null) {
						for (int i = 0; i < ad.getConnectors().size(); i++) {
							if (ad.getConnectors().get(i).getName()
									.equalsIgnoreCase(text)) {
								isConnected = true;
								profileURL = ad.getConnectors().get(i).getUrl();
								break;
							}
						}
					}

					if (isConnected)
						url = profileURL;
					Log.d("URL", url);
				}
			});

			// A 3px grey line with 15px vertical margins placed after each connected row.
			final View rowDivider = new View(getActivity());
			final LinearLayout.LayoutParams rowDividerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 3);
			rowDividerParams.setMargins(0, 15, 0, 15);
			rowDivider.setLayoutParams(rowDividerParams);
			rowDivider.setBackgroundColor(getActivity().getResources().getColor(
					R.color.gray));

			final View topDivider = new View(getActivity());
			final RelativeLayout.LayoutParams topDividerParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 3);
			topDividerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			topDivider.setLayoutParams(topDividerParams);
			topDivider.setBackgroundColor(getActivity().getResources().getColor(
					R.color.gray));

			// Only connected rows reach the screen. For example, with LinkedIn, Twitter and
			// Facebook configured and only Twitter linked, the container gets the top divider, the
			// Twitter row and one row divider.
			if (isConnected) {
				if (!topDividerAdded) {
					social_media_layout.addView(topDivider);
					topDividerAdded = true;
				}
				social_media_layout.addView(rel[i]);

				social_media_layout.addView(rowDivider);
			}
		}
		layout_social_media_people_detail_main.addView(social_media_layout);

		// Toggles whether the attendee is in the user's network. Membership is tested with
		// attendeeId while add and remove use ad.getId(); these match because ad was found by that
		// id. Each tap flips the icon, the local set and the server state together.
		iv_people_favourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ad == null)
					return;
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

		iv_people_chat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Sorts the given list in place by ascending getSortOrder and returns that same list.
	 * Collections.sort is stable, so entries with equal orders keep their config order; for
	 * example, orders 3, 1, 2 become 1, 2, 3.
	 */
	public ArrayList<AppConfigEtcProfileConnectors> AppConfigProfileConnectorSort(
			final ArrayList<AppConfigEtcProfileConnectors> profile_connector_list) {
		// An empty list is returned unchanged without sorting.
		if (profile_connector_list.size() > 0) {
			Collections.sort(profile_connector_list,
					new Comparator<AppConfigEtcProfileConnectors>() {
						@Override
						public int compare(AppConfigEtcProfileConnectors lhs,
								AppConfigEtcProfileConnectors rhs) {
							return lhs.getSortOrder() > rhs.getSortOrder() ? 1
									: (lhs.getSortOrder() < rhs.getSortOrder()) ? -1
											: 0;
						}
					});
		}
		return profile_connector_list;
	}
}
