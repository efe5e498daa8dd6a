/*
 * Shows one attendee's profile in a fragment: photo, title, company, name, bio and one row for
 * each social connector the attendee has linked. onAttach gathers data before any view exists: the
 * attendee id from the arguments, the signed-in user's record id, the profile connectors sorted by
 * sort order, and the localized screen texts. onCreateView finds the attendee in the cached
 * attendee list, inflates or reuses the layout, sets fonts and calls bindAttendeeDetails, which
 * rebuilds the social rows and wires the favourite button. The view, the attendee and
 * topDividerAdded are fields shared across these calls, so onAttach must run before onCreateView,
 * and onPause resets the divider state for the next rebuild.
 */
package com.app.daldenix.nvolv.App.Activities.ChannelsProfileDetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import java.util.List;

public class EventChannelProfileDetailFragment extends Fragment
{	
	public static final String TAG = "PEOPLE_DETAIL";
	/**
	 * Kept across onCreateView calls so the same inflated tree is reused instead of inflated
	 * again.
	 */
	View view;
	/**
	 * Stays null when the host activity does not implement the callback interface, because the
	 * cast failure in onAttach is caught and ignored.
	 */
	EventChannelFragmentCommunication mListener;
	
	ProgressDialog pd;
	
	EventData ed;
	List<EventevntConfigTabs> tabs;
	AppData appData;
	ArrayList<AppConfigEtcProfileConnectors> appConfigProfileConnector;
	List<AppConfigTextArray> appDataTextArray;
	
	RelativeLayout layout_people_detail_container, layout_people_detail_top, layout_people_detail_body;
	
	RelativeLayout layout_people_detail_user_image, layout_user_image_people_detail, layout_user_name_and_social_sites_people_detail;
	
	NetworkImageView iv_user_image_people_detail;
	TextView tv_user_title_people_detail, tv_user_organization_people_detail, tv_people_detail_user_name, tv_people_detail_user_bio;
	ImageView iv_people_favourite, iv_people_chat;
	
	LinearLayout layout_social_media_people_detail_main, layout_social_media_people_detail;
	RelativeLayout layout_connect_social_media_people_detail, layout_social_media_connect_people_detail;
	ImageView iv_social_media_image_people_detail;
	TextView tv_social_media_text_people_detail, tv_social_media_connect_people_detail;
	
	ImageView iv_people_detail_menu_back;
	TextView tv_people_detail_title;
	View v_people_detail_back_view;

	/**
	 * Filled in onAttach from the app text entries by key; each stays empty when its key is
	 * absent, and a repeated key keeps the text of its last entry.
	 */
	String title = "", dialog_title = "", dialog_text = "";
	
	/**
	 * Connector titles and URLs picked out by exact name in onAttach; if a name occurs more than
	 * once, the last one in sort order overwrites the earlier ones.
	 */
	String linkedIn = "", linkedInURL = "" ,twitter = "", twitterURL = "", facebook = "", facebookURL = "";
	
	/**
	 * The attendee being shown, found by id in onCreateView; null when the list lacks that id, in
	 * which case the text fields keep their layout defaults and a favourite tap returns at once.
	 */
	AttendeeDetail ad;
	
	/**
	 * Both flags are true only when the found attendee has a non-empty email, and false otherwise.
	 */
	boolean isVisible = false;
	public boolean isViewCompleted = false;
	
	private RelativeLayout layout_alert_top;
	
	boolean flag = false;
	
	/**
	 * bindAttendeeDetails only ever sets this to true, as soon as one linked connector row is
	 * built.
	 */
	public boolean isSocialProfileAddedInDetail;
	
	/**
	 * attendeeId comes from the "peopleId" argument; attendiProfileId is the signed-in user's
	 * record id, and it stays empty unless that record has a non-empty email.
	 */
	String attendeeId = "", attendiProfileId = "";
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		// This runs before the fragment has a view, so the alert bar is looked up through the host
		// activity's layout and hidden there.
		layout_alert_top = (RelativeLayout)getActivity().findViewById(R.id.layout_alert_top);
		layout_alert_top.setVisibility(RelativeLayout.GONE);
		
		try
		{
			mListener = (EventChannelFragmentCommunication) activity;
		}
		catch (ClassCastException e)
		{
		}
		// The fragment must have been given an arguments bundle before attach; without one,
		// getArguments returns null and this line throws.
		attendeeId = getArguments().getString("peopleId");
		// The record id is taken only when the record also has a non-empty email, so a profile
		// without email leaves attendiProfileId empty and the favourite button stays visible.
		if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null && ! DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals(""))
		{
			attendiProfileId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getId();
		}
		// Event data is read for the current event id; tabs stays null when the configuration has
		// no tabs or an empty list.
		if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null)
		{
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
		}
		if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0)
		{
			tabs = ed.getEventConfiguration().getTabs();
		}
		if(DALDENIXDataManager.getDALDENIXManager().getAppData() != null)
		{
			appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
		}
		// The connector list is kept only when it is non-empty; otherwise it stays null, and
		// bindAttendeeDetails later replaces null with an empty list.
		if(appData != null && appData.getApp_config() != null && appData.getApp_config().getEtc() != null && appData.getApp_config().getEtc().getProfileConnectors() != null && appData.getApp_config().getEtc().getProfileConnectors().size() > 0)
		{
			appConfigProfileConnector = appData.getApp_config().getEtc().getProfileConnectors();
		}
		// Connectors are sorted by sort order before use. The display loop in bindAttendeeDetails
		// runs over this same list, so this order becomes the on-screen row order.
		if(appConfigProfileConnector != null && appConfigProfileConnector.size() > 0)
		{
			appConfigProfileConnector = AppConfigProfileConnectorSort(appConfigProfileConnector);
		}
		if (appConfigProfileConnector != null && appConfigProfileConnector.size() > 0)
		{
			for (AppConfigEtcProfileConnectors pc : appConfigProfileConnector)
			{
				// Names are compared exactly and with case here, while the row click handler in
				// bindAttendeeDetails compares them ignoring case.
				if (pc.getName().equals("Linkedin"))
				{
					linkedIn = pc.getMultilingual().getTitle();
					linkedInURL = pc.getUrl();
				}
				else if (pc.getName().equals("Twitter"))
				{
					twitter = pc.getMultilingual().getTitle();
					twitterURL = pc.getUrl();
				}
				else if (pc.getName().equals("Facebook"))
				{
					facebook = pc.getMultilingual().getTitle();
					facebookURL = pc.getUrl();
				}
			}
		}
		if(appData != null && appData.getApp_config() != null && appData.getApp_config().getTexts() != null && appData.getApp_config().getTexts().getTexts() != null && appData.getApp_config().getTexts().getTexts().size() > 0)
		{
			appDataTextArray = appData.getApp_config().getTexts().getTexts();
		}
		// The loop reads the text list again from app data rather than through appDataTextArray;
		// both refer to the same getTexts result.
		if(appData != null && appDataTextArray != null && appDataTextArray.size() > 0)
		{
			for(AppConfigTextArray acta : appData.getApp_config().getTexts().getTexts())
			{
				if(acta.getKey().equals("PROFILE_DETAIL_SCREEN_TITLE"))
				{
					title = acta.getText();
				}
				else if(acta.getKey().equals("PROFILE_TEXT_TITLE_PROFILE"))
				{
					dialog_title = acta.getText();
				}
				else if(acta.getKey().equals("CREATE_PROFILE"))
				{
					dialog_text = acta.getText();
				}
			}
		}
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		// The view is built only when the attendee list is available; otherwise the method returns
		// the view field, which is still null on a first call, so the fragment then shows no
		// layout.
		if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(false ) != null)
		{
			AttendiList al = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(false);
			
			if(al == null)
			{
				al = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(false);
			}
	    	
			// The first entry whose id equals attendeeId is taken, and the loop stops there, so
			// later duplicates are ignored.
			if(al != null && al.getContent().size() > 0)			
			{
				for(AttendeeDetail att : al.getContent())
				{
					if(att.getId().equals(attendeeId))
					{
						ad = att;
						break;
					}
				}
			}
			
			// for checking profile is visible or not
			if(ad != null && ad.getEmail() != null && ! ad.getEmail().equals(""))
			{
				isVisible = true;
				isViewCompleted = true;
			}
			else
			{
				isVisible = false;
				isViewCompleted = false;
			}
			
			// Inflate the layout for this fragment
			if(view == null)
			{
				// Inflated with attachToRoot false because the fragment manager attaches the
				// returned view itself. The widget lookups run only on this first inflate, so on
				// reuse the fields still point at the same widgets, and a reused view is first
				// detached from its old parent to avoid the "child already has a parent" error.
				view = inflater.inflate(R.layout.people_detail_fragment, container, false);
				
				layout_people_detail_container = (RelativeLayout)view.findViewById(R.id.layout_people_detail_container);
				layout_people_detail_top = (RelativeLayout)view.findViewById(R.id.layout_people_detail_top);
				iv_people_detail_menu_back = (ImageView)view.findViewById(R.id.iv_people_detail_menu_back);
				tv_people_detail_title = (TextView)view.findViewById(R.id.tv_people_detail_title);
				v_people_detail_back_view = view.findViewById(R.id.v_people_detail_back_view);
				
				layout_people_detail_body = (RelativeLayout)view.findViewById(R.id.layout_people_detail_body);
				
				layout_people_detail_user_image = (RelativeLayout)view.findViewById(R.id.layout_people_detail_user_image);
				layout_user_image_people_detail = (RelativeLayout)view.findViewById(R.id.layout_user_image_people_detail);
				iv_user_image_people_detail = (NetworkImageView)view.findViewById(R.id.iv_user_image_people_detail);
				tv_user_title_people_detail = (TextView)view.findViewById(R.id.tv_user_title_people_detail);
				tv_user_organization_people_detail = (TextView)view.findViewById(R.id.tv_user_organization_people_detail);
				iv_people_favourite = (ImageView)view.findViewById(R.id.iv_people_favourite);
				iv_people_chat = (ImageView)view.findViewById(R.id.iv_people_chat);
				
				
				layout_user_name_and_social_sites_people_detail = (RelativeLayout)view.findViewById(R.id.layout_user_name_and_social_sites_people_detail);
				tv_people_detail_user_name = (TextView)view.findViewById(R.id.tv_people_detail_user_name);
				tv_people_detail_user_bio = (TextView)view.findViewById(R.id.tv_people_detail_user_bio);
				
				layout_social_media_people_detail_main = (LinearLayout)view.findViewById(R.id.layout_social_media_people_detail_main);
				layout_social_media_people_detail = (LinearLayout)view.findViewById(R.id.layout_social_media_people_detail);
				layout_connect_social_media_people_detail = (RelativeLayout)view.findViewById(R.id.layout_connect_social_media_people_detail);
				iv_social_media_image_people_detail = (ImageView)view.findViewById(R.id.iv_social_media_image_people_detail);
				tv_social_media_text_people_detail = (TextView)view.findViewById(R.id.tv_social_media_text_people_detail);
				layout_social_media_connect_people_detail = (RelativeLayout)view.findViewById(R.id.layout_social_media_connect_people_detail);
				tv_social_media_connect_people_detail = (TextView)view.findViewById(R.id.tv_social_media_connect_people_detail);
			}
			else if(view.getParent() != null)
			{
				((ViewGroup)view.getParent()).removeView(view);
			}
			
			// setting typeface to fonts
			if(AppController.getEventTheme() != null && ! AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional"))
			{
				// The title font follows the event theme: "festival" gets the marker font, while
				// "professional", any other theme and a missing theme get the regular font.
				tv_people_detail_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			}
			else if(AppController.getEventTheme() != null && ! AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("festival"))
			{
				tv_people_detail_title.setTypeface(TextFont.permanentMarkerFont(getActivity()));
			}
			else
			{
				tv_people_detail_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			}
			tv_user_title_people_detail.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			tv_people_detail_user_name.setTypeface(TextFont.helveticaBoldFont(getActivity()));
			tv_people_detail_user_bio.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			
			tv_people_detail_title.setText(title);
			
			// The favourite button is hidden only when both ids are non-empty and equal, so a user
			// viewing their own profile cannot add themselves to their network.
			if(attendeeId != null && attendiProfileId != null && ! attendeeId.equals("") && ! attendiProfileId.equals("") && attendeeId.equals(attendiProfileId))
			{
				iv_people_favourite.setVisibility(ImageView.GONE);
			}
			// Runs after the widget lookups and fonts above, since it writes into those widgets.
			bindAttendeeDetails();
			
			v_people_detail_back_view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Tapping the back area finishes the whole host activity rather than popping a
					// fragment back stack entry.
					getActivity().finish();
				}
			});
		}
		
		return view;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Resetting topDividerAdded here lets the next rebuild of the social rows add the top
		// divider once more. Without this, a reused view would lose its top line after a pause.
		topDividerAdded = false;
	}

	boolean topDividerAdded = false;
	/**
	 * Fills the attendee widgets, then rebuilds the social section from the sorted connector list.
	 * For each connector it builds a row with icon, label, URL and status badge, but it puts the
	 * row on screen only when the attendee has a connector with the same name. Example: with
	 * connectors sorted as A, B, C and an attendee linked only to C, the screen shows the top
	 * divider, C's row and one divider below it.
	 */
	public void bindAttendeeDetails()
	{
		ImageLoader image_loader = AppController.getInstance().getImageLoader();
		String url = "";
		// Photo source order: imageUrl first, then the large picture URL; with neither, the image
		// view is left as the layout set it.
		if(ad != null && ad.getImageUrl() != null && ! ad.getImageUrl().equals(""))
		{
			url = ad.getImageUrl();
			iv_user_image_people_detail.setImageUrl(url, image_loader);
		}
		else if(ad != null && ad.getPicture() != null && ad.getPicture().getUrlLarge() != null && ! ad.getPicture().getUrlLarge().equals(""))
		{
			url = ad.getPicture().getUrlLarge();
			iv_user_image_people_detail.setImageUrl(url, image_loader);
		}
		
		// Text fields are written only when the attendee was found.
		if(ad != null)
		{
			tv_user_title_people_detail.setText(ad.getTitle());
			tv_user_organization_people_detail.setText(ad.getCompany());
			tv_people_detail_user_name.setText(ad.getName());
			tv_people_detail_user_bio.setText(ad.getBio());
		}
		
		// The scrolling movement method lets a long bio scroll inside its own TextView.
		tv_people_detail_user_bio.setMovementMethod(new ScrollingMovementMethod());
		
		// A new vertical container holds every row of this rebuild and is added to the main social
		// layout once, after the loop.
		LinearLayout social_media_layout = new LinearLayout(getActivity());
		social_media_layout.findViewById(R.id.layout_social_media_profile_details);
		final LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		social_media_layout.setOrientation(LinearLayout.VERTICAL);
		social_media_layout.setLayoutParams(layout_param);
		
		// no profile connectors configured: build an empty list
		if(appConfigProfileConnector == null)
		{
			appConfigProfileConnector = new ArrayList<AppConfigEtcProfileConnectors>();
		}
				
		// Sized to the connector count; with no connectors configured this is zero, the loop is
		// skipped and an empty container is added.
		final RelativeLayout rel[] = new RelativeLayout[appConfigProfileConnector.size()];
		
		// Clears old rows before the rebuild, so calling bindAttendeeDetails again never stacks two
		// sets of social rows.
		layout_social_media_people_detail_main.removeAllViews();
		
		for (int i = 0; i < appConfigProfileConnector.size(); i++)
		{
			rel[i] = new RelativeLayout(getActivity());
			RelativeLayout.LayoutParams rel_params;
			rel[i].findViewById(R.id.layout_connect_social_media_profile_details);
			// Rows get ids 0 to n-1 and icons get i+1, so the RELATIVE rules below can point at
			// the icon of the same row by id.
			rel[i].setId(i);
			
			rel_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rel_params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rel[i].setLayoutParams(rel_params);
			rel[i].setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			final String text = appConfigProfileConnector.get(i).getName();
			ImageView iv_tab_image = new ImageView(getActivity());
			iv_tab_image.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			iv_tab_image.setId(i + 1);
			
			RelativeLayout.LayoutParams iv_param;
			iv_param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iv_param.setMargins(0, 0, 0, 0);
			// A name other than the three known ones leaves the icon with no image.
			if (text.equals("Linkedin"))
			{
				iv_tab_image.setImageResource(R.drawable.ic_btn_linkedin_blue_48);
			}
			else if (text.equals("Twitter"))
			{
				iv_tab_image.setImageResource(R.drawable.ic_btn_twitter_blue_48);
			}
			else if (text.equals("Facebook"))
			{
				iv_tab_image.setImageResource(R.drawable.ic_btn_facebook_blue_48);
			}
			iv_tab_image.setLayoutParams(iv_param);
			String profile_url = "";
			boolean flag = false;
			// Finds the attendee's own connector with the same exact name; the first match sets
			// flag and supplies profile_url, and flag decides both the row layout and whether the
			// row is shown at all.
			if (ad != null && ad.getConnectors() != null && ad.getConnectors().size() > 0)
			{
				for(int ii = 0; ii < ad.getConnectors().size(); ii++)
				{
					if(ad.getConnectors().get(ii).getName().equals(text))
					{
						flag = true;
						profile_url = ad.getConnectors().get(ii).getUrl();
						break;
					}
				}
			}
			TextView tv_social_text = new TextView(getActivity());
			tv_social_text.findViewById(R.id.tv_social_media_text_profile_details);
			tv_social_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			RelativeLayout.LayoutParams tv_param;
			tv_param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			tv_param.addRule(RelativeLayout.RIGHT_OF, iv_tab_image.getId());
			
			// A linked row stacks the label above the URL beside the icon, with the label aligned
			// to the icon's top and the URL to its bottom; an unlinked row centres the label
			// vertically.
			if(flag)
			{
				tv_param.setMargins(15, 15, 0, 0);
				tv_param.addRule(RelativeLayout.ALIGN_TOP, iv_tab_image.getId());
			}
			else
			{
				tv_param.setMargins(15, 0, 0, 0);
				tv_param.addRule(RelativeLayout.CENTER_VERTICAL);
			}
			
			tv_social_text.setLayoutParams(tv_param);
			tv_social_text.setTextSize(16);
			tv_social_text.setTextColor(getResources().getColor(R.color.app_blue));
			
			TextView tv_social_text_profile = new TextView(getActivity());
			if(flag)
			{
				RelativeLayout.LayoutParams tv_param_profile;
				tv_param_profile = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The right margin of 250 pixels keeps the one-line URL clear of the status badge
				// at the row's right edge, and END ellipsizing cuts a longer URL with an ellipsis.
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
			
			RelativeLayout rl_connect = new RelativeLayout(getActivity());
			rl_connect.setId(i + 1);
			RelativeLayout.LayoutParams rel_connect_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rel_connect_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rel_connect_params.addRule(RelativeLayout.CENTER_VERTICAL);
			rl_connect.setLayoutParams(rel_connect_params);
			// Linked rows get a white badge background; unlinked ones get the rounded black
			// drawable, which replaces the black colour set just before it.
			if(flag)
			{
				rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			}
			else
			{
				rl_connect.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
				rl_connect.setBackgroundResource(R.drawable.round_corner_transparent_solid_black);
			}
			
			TextView tv_social_connect = new TextView(getActivity());
			tv_social_connect.findViewById(R.id.tv_social_media_text_profile_details);
			tv_social_connect.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			RelativeLayout.LayoutParams tv_param_connect = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv_param_connect.addRule(RelativeLayout.CENTER_IN_PARENT);
			tv_param_connect.setMargins(20, 10, 20, 10);
			tv_social_connect.setLayoutParams(tv_param_connect);
			tv_social_connect.setPadding(5, 5, 5, 5);
			
			// The badge is added to the row before the icon and texts, so it is drawn first and
			// the others draw over it where they overlap.
			if(flag)
			{
				isSocialProfileAddedInDetail = true;
				
				tv_social_connect.setText("Connected");
				tv_social_connect.setTextColor(getResources().getColor(R.color.black));
				tv_social_connect.setTextSize(12);
				
				rl_connect.addView(tv_social_connect);
				
				rel[i].addView(rl_connect);
				
				rel[i].addView(iv_tab_image);
				// Example: a connector named X gives the label "My X Profile", with the attendee's
				// URL for X on the line below.
				tv_social_text.setText("My "+text+" Profile");
				tv_social_text_profile.setText(profile_url);
				rel[i].addView(tv_social_text);
				rel[i].addView(tv_social_text_profile);
			}
			
			// Each tap looks the URL up again from the attendee's connectors, matching names
			// ignoring case, and writes it to the debug log; with no match the logged URL is
			// empty.
			rel[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					boolean flag = false;
					String profileURL = "";
					String url = "";
					if (ad != null && ad.getConnectors() != null)
					{
						for (int i = 0; i < ad.getConnectors().size(); i++)
						{
							if (ad.getConnectors().get(i).getName().equalsIgnoreCase(text))
							{
								flag = true;
								profileURL = ad.getConnectors().get(i).getUrl();
								break;
							}
						}
					}
					if (flag)
					{
						url = profileURL;
					}
					Log.d("URL", url);
				}
			});
			
			// Each row gets its own divider, 3 pixels high with 15-pixel margins above and below;
			// a top divider view is built on every pass but attached at most once.
			View rowDivider = new View(getActivity());
			LinearLayout.LayoutParams rowDividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3);
			rowDividerParams.setMargins(0, 15, 0, 15);
			rowDivider.setLayoutParams(rowDividerParams);
			rowDivider.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
			
			View topDivider = new View(getActivity());
			RelativeLayout.LayoutParams topDividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3);
			topDividerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			topDivider.setLayoutParams(topDividerParams);
			topDivider.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
			
			if (flag)
			{
				// Only the first row that is shown gets a divider above it, so the list carries
				// one top line and one line under each row. The topDividerAdded flag marks that this
				// line is already in place.
				if(topDividerAdded == false)
				{
					social_media_layout.addView(topDivider);
					topDividerAdded = true;
				}
				social_media_layout.addView(rel[i]);
				social_media_layout.addView(rowDivider);
			}
		}
		// The container is attached even when no row was added, which leaves an empty block under
		// the bio.
		layout_social_media_people_detail_main.addView(social_media_layout);
		
		// Toggles the attendee in the app-wide network set: removing switches to the outline icon,
		// adding switches to the filled one, and the networking manager is told of each change.
		// The contains check uses attendeeId while add and remove use the attendee's id; these are
		// equal because the attendee was found by that id.
		iv_people_favourite.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(ad == null)
				{
					return;
				}
				if(AppController.getMyNetworkPeople().contains(attendeeId))
				{
					iv_people_favourite.setBackgroundResource(R.drawable.btn_add_user_44);
					AppController.myNetworkPeople.remove(ad.getId());
					DALDENIXNetworkingManager.getDALDENIXNetworkingManager().removeAttendiFromFav(ad.getId());
				}
				else
				{
					iv_people_favourite.setBackgroundResource(R.drawable.btn_add_user_fill_44);
					AppController.myNetworkPeople.add(ad.getId());
					DALDENIXNetworkingManager.getDALDENIXNetworkingManager().markAttendiAsFav(ad.getId());
				}
			}
		});
		iv_people_chat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
			}
		});
	}
	
	/**
	 * Sorts the given list in place by ascending sort order and returns the same list object.
	 * Collections.sort is stable, so entries with equal orders keep their config order. Example:
	 * orders 3, 1, 2 come out as 1, 2, 3.
	 */
	public ArrayList<AppConfigEtcProfileConnectors> AppConfigProfileConnectorSort(ArrayList<AppConfigEtcProfileConnectors> profile_connector_list)
	{
		if(profile_connector_list.size() > 0)
		{
			Collections.sort(profile_connector_list, new Comparator<AppConfigEtcProfileConnectors>()
			{
				@Override
				public int compare(AppConfigEtcProfileConnectors lhs, AppConfigEtcProfileConnectors rhs)
				{
					// Direct comparisons give 1, -1 or 0 without subtracting the two values.
					return lhs.getSortOrder() > rhs.getSortOrder() ? 1 : (lhs.getSortOrder() < rhs.getSortOrder()) ? -1 : 0;
				}
			});
		}
		return profile_connector_list;
	}
}
