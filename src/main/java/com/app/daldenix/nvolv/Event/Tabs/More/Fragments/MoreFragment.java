/*
 * Shows the event's "More" screen: a themed header, a list of every configured event tab past the
 * first four, and a slide-out side menu. onAttach reads the tab background color from the event
 * theme before onCreateView runs, so the festival theme can use it when painting the list.
 * onCreateView inflates and caches the layout once, then reapplies fonts, colors, list rows and
 * click listeners on every call. A tap on a list row maps the row's tab key to a tab activity or
 * web-link screen, records the key in AppController, starts that screen and usually finishes the
 * host activity. A tap on the foreground image returns to the tab that AppController recorded
 * before More was opened, and setUpMenu attaches the side menu with its three items to the host
 * activity.
 */
package com.app.daldenix.nvolv.Event.Tabs.More.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.MapTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Adapter.MoreTabListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventConfigScreenDonation;
import com.daldenix.model.eventdata.EventConfigScreenFeedback;
import com.daldenix.model.eventdata.EventConfigScreenGoogle;
import com.daldenix.model.eventdata.EventConfigScreenTicket;
import com.daldenix.model.eventdata.EventConfigScreenYahoo;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The inflated view is kept in a field across onCreateView calls, so the findViewById lookups and
 * setUpMenu run only on the first call for an instance. Theme, list contents and click listeners
 * are applied again on every call.
 */
public class MoreFragment extends Fragment{
	
	/**
	 * Cached root view. It is null until the first onCreateView inflates it, and later calls
	 * detach it from its old parent and return it again.
	 */
	View view;
	
	// Header Elements
	RelativeLayout layout_more;
	RelativeLayout layout_header_more;
	ImageView iv_more_menu;
	/**
	 * Tap target that opens the side menu. Its listener is set in setUpMenu, so it must be looked
	 * up before setUpMenu runs.
	 */
	ImageView iv_more_menu_tap;
	TextView tv_header_name_more;
	/**
	 * Receives the bitmap from AppController.getViewImage() when that is non-null; otherwise it
	 * keeps whatever the layout gives it.
	 */
	ImageView iv_background;
	/**
	 * Tapping this image leaves More and returns to the tab key stored in
	 * AppController.getPreviousTabFragmentBeforeMore().
	 */
	ImageView iv_foreground;
	
	/*Start Navigation drawer*/
	private ResideMenu resideMenu;
	/**
	 * Side-menu entries are created and wired in setUpMenu and added to the left side of
	 * resideMenu.
	 */
	private ResideMenuItem itemEvents;
	private ResideMenuItem itemProfile;
	private ResideMenuItem itemAbout;
	private String menuItem[] = {"Event", "Settings", "About"};
	/*End Navigation drawer*/
	
	//MoreTab Menu List 
	RelativeLayout layout_more_tab_list;
	/**
	 * List of overflow tabs. Its adapter and item click listener are both set in onCreateView.
	 */
	ListView lv_more_tabs;
	MoreTabListAdapter adapter;
	/**
	 * Rows shown in the list. It is cleared and refilled on each onCreateView, so a reused view
	 * does not collect duplicate rows. The click handler indexes it by list position, so it must
	 * match the adapter's data in order.
	 */
	ArrayList<EventevntConfigTabs> more_tab_list= new ArrayList<EventevntConfigTabs>();
	/**
	 * Full tab list from the event configuration. It is only assigned when the configured list is
	 * non-null and non-empty; otherwise it keeps its earlier value, which is null on the first
	 * call.
	 */
	List<EventevntConfigTabs> tabs;
	
	RelativeLayout background;
	/**
	 * Theme color string for the tab list. An empty string means no matching theme color was
	 * found. onAttach fills it, and it is parsed only in the festival branch of onCreateView.
	 */
	String tabThemeColor="";

	/**
	 * Scans every theme color of the current event and keeps the color whose key is
	 * THEME_TABS_BACKGROUND_COLOR. If several entries share that key, the last one wins. Because
	 * it runs before onCreateView, the value is ready when the list background is set.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read the tab background color from the event theme
		for(final AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours())
		{
			// Null and empty keys are skipped before equals is called, so entries without a key
			// cannot throw here.
			if(acec.getKey() !=null && !acec.getKey().equals(""))
			{
				if(acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR"))
				{
					// The raw string is stored unparsed; Color.parseColor converts it later.
					tabThemeColor=acec.getColor();
				}
			}				
		}		
	}

	/**
	 * Builds or reuses the view, then applies the header font and text, the background image, the
	 * festival list color, the back-to-previous-tab listener, the overflow list and its row click
	 * handling, and returns the cached view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		

		super.onCreateView(inflater, container, savedInstanceState);
		// Only the first call inflates the layout and looks up the views. setUpMenu is called
		// inside this branch, so the side menu is attached to the activity once per fragment
		// instance.
		if (view == null) {
			view = inflater.inflate(R.layout.more_tab_view, container, false);
			
			// Initialize UI Elements
			layout_more = (RelativeLayout) view.findViewById(R.id.layout_more);
			layout_header_more = (RelativeLayout) view.findViewById(R.id.layout_header_more);
			iv_more_menu = (ImageView) view.findViewById(R.id.iv_more_menu);
			iv_more_menu_tap = (ImageView) view.findViewById(R.id.iv_more_menu_tap);
			tv_header_name_more = (TextView) view.findViewById(R.id.tv_header_name_more);
			iv_background = (ImageView) view.findViewById(R.id.iv_background);
			iv_foreground = (ImageView) view.findViewById(R.id.iv_foreground);
			layout_more_tab_list = (RelativeLayout) view.findViewById(R.id.layout_more_tab_list);
			lv_more_tabs = (ListView) view.findViewById(R.id.lv_more_tabs);
			
			// Must come after the findViewById calls above, because setUpMenu puts a listener on
			// iv_more_menu_tap.
			setUpMenu();

		} else {
			// A View can have only one parent. The cached view is removed from the parent it had
			// before so the container can attach it again without an IllegalStateException.
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			else
				((ViewGroup) view).removeView(view);
		}
		
		// Set Fonts
		if(AppController.getEventTheme()!=null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional"))
		{
			// Only the exact theme value "professional" selects Helvetica. Any other value,
			// including null or empty, falls through to the Permanent Marker font.
			tv_header_name_more.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		}
		else
		{
			tv_header_name_more.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}		
		// The header title is fixed text and does not depend on the theme.
		tv_header_name_more.setText("More");

		
		// Set Background Image
		if(AppController.getViewImage() != null)
			iv_background.setImageBitmap(AppController.getViewImage());
		
		// Tab list background color for the festival theme
		if(AppController.getEventTheme().equals("festival")){
			
			// In the festival theme the list takes the color read in onAttach if one was found,
			// and the gray_black resource otherwise. Other themes leave the layout's own
			// background.
			if(tabThemeColor != null && !tabThemeColor.equalsIgnoreCase(""))
			{
				
				// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and a few color
				// names. It throws IllegalArgumentException for any other string.
				layout_more_tab_list.setBackgroundColor(Color.parseColor(tabThemeColor));
			}
			else
			{
				layout_more_tab_list.setBackgroundColor(getResources().getColor(R.color.gray_black));
			}
			
			
		}
		
		// Set Click Listeners
		iv_foreground.setOnClickListener(new View.OnClickListener() {
			
			// Compares the stored previous-tab key against a fixed set of strings. A key that
			// matches none of them, such as COMMUNITY or a web-link key, makes this tap do
			// nothing.
			@Override
			public void onClick(View v) {

				
				Intent previousTabIntent=new Intent();
				if(AppController.getPreviousTabFragmentBeforeMore().equals("ALERT"))
				{
					// Every branch follows the same order: start the tab activity, finish the host
					// activity, then call overridePendingTransition(0, 0). The transition override
					// comes after finish so that no window animation plays, and the switch looks
					// like a tab change rather than a new screen.
					previousTabIntent=new Intent(getActivity(),AlertTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("PROGRAM"))
				{
					previousTabIntent=new Intent(getActivity(),ProgramTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("FEEDS"))
				{
					previousTabIntent=new Intent(getActivity(),FeedTab.class);					
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("EXPO"))
				{
					previousTabIntent=new Intent(getActivity(),ExpoTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("PERSONNEL"))
				{
					previousTabIntent=new Intent(getActivity(),PersonnelTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("PERSONNEL_AUTHORS"))
				{
					// The PERSONNEL, PERSONNEL_AUTHORS and PERSONNEL_SPK keys all open
					// PersonnelTab, and this handler passes no extra that tells them apart.
					previousTabIntent=new Intent(getActivity(),PersonnelTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("PERSONNEL_SPK"))
				{
					previousTabIntent=new Intent(getActivity(),PersonnelTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("MAPS"))
				{
					previousTabIntent=new Intent(getActivity(),MapTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("RESOURCES"))
				{
					previousTabIntent=new Intent(getActivity(),ResourcesTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("PROFILE"))
				{
					previousTabIntent=new Intent(getActivity(),ProfileTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
				
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("INFO"))
				{
					previousTabIntent=new Intent(getActivity(),InfoTab.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);			
					
				}
				else if(AppController.getPreviousTabFragmentBeforeMore().equals("CHECKIN"))
				{
					previousTabIntent=new Intent(getActivity(),CheckInTabActivity.class);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					previousTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(previousTabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);								
				}				
				
			}
		});
		
		// Overflow tabs come from getEventData() with no event id, while onAttach looks the event
		// up by AppController.getEventId().
		if(DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs() != null && (DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs().size() > 0))
        {
			tabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
		}       
		
		// Tabs after the first four are shown in the More list
		more_tab_list.clear();
		// The tabs != null test sits in the loop condition, so a missing tab list just yields an
		// empty More list.
		for(int i = 0 ; tabs != null && i < tabs.size() ; i++)
		{
			// The first four tabs, indices 0 to 3, are skipped. For example, seven configured tabs
			// put indices 4, 5 and 6 into the list, giving three rows, while four or fewer tabs
			// leave it empty.
			if(i > 3)
			{
				more_tab_list.add(tabs.get(i));
			}
		}
		
		// more_tab_list is never null, so this check comes down to whether any overflow tab
		// exists. With zero rows the whole list area is hidden.
		if(more_tab_list != null && more_tab_list.size() > 0)
		{
			layout_more_tab_list.setVisibility(View.VISIBLE);
			// A new adapter is built on every onCreateView call. It is given the current theme
			// string along with the rows.
			adapter = new MoreTabListAdapter(getActivity(),more_tab_list,AppController.getEventTheme());
			lv_more_tabs.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		else
		{
			layout_more_tab_list.setVisibility(View.GONE);
		}
		
		lv_more_tabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
				
				// The position maps straight into more_tab_list, so position 0 is the fifth
				// configured tab. The tab key read here drives every branch below.
				String tag = more_tab_list.get(position).getTab().toString();
				
				final Intent tabIntent=new Intent();
				// The tag is recorded before any branch runs. It is therefore stored even for tags
				// that match no branch, for the Yahoo case that opens nothing, and when CHANNELS
				// only shows a toast.
				AppController.setTabInMoreClicked(tag);
				// Branches are tried in order. Most use exact equals, but the two survey branches
				// near the end and CHANNELS use contains, so only a tag not caught by an earlier
				// exact match reaches them.
				if(tag.toString().equals("ALERTS"))
				{					
					tabIntent.setClass(getActivity(),AlertTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("PROGRAM"))
				{					
					tabIntent.setClass(getActivity(),ProgramTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("EXPO"))
				{
						tabIntent.setClass(getActivity(),ExpoTab.class);
						tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(tabIntent);
						getActivity().finish();
						getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("FEEDS"))
				{
					tabIntent.setClass(getActivity(),FeedTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("PERSONNEL"))
				{					
					tabIntent.setClass(getActivity(),PersonnelTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}						
				else if(tag.toString().equals("INFO"))
				{					
					tabIntent.setClass(getActivity(),InfoTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}			
				else if(tag.toString().equals("MAPS"))
				{					
					tabIntent.setClass(getActivity(),MapTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("COMMUNITY"))
				{					
					tabIntent.setClass(getActivity(),PeopleTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("RESOURCES"))
				{					
					tabIntent.setClass(getActivity(),ResourcesTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("PROFILE"))
				{					
					tabIntent.setClass(getActivity(),ProfileTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("CHECKIN"))
				{					
					tabIntent.setClass(getActivity(),CheckInTabActivity.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("PERSONNEL_SPK"))
				{
					// PERSONNEL_SPK and PERSONNEL_AUTHORS open the same PersonnelTab as PERSONNEL.
					// Only the tag saved through setTabInMoreClicked differs between the three.
					tabIntent.setClass(getActivity(),PersonnelTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("PERSONNEL_AUTHORS"))
				{
					tabIntent.setClass(getActivity(),PersonnelTab.class);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
				}
				else if(tag.toString().equals("WEBLINK_Google"))
				{
					// Web-link branches read the matching screen configuration for the current
					// event. If the config, or its link, is null or empty, the URL stays "" and
					// that empty string is still passed to WeblinkTab.
					String weblinkURL="";					
					EventConfigScreenGoogle ecsg = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Google();					
					
					if(ecsg != null && ecsg.getLink() != null && !ecsg.getLink().equals("")) 
						weblinkURL = ecsg.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					// The Type extra carries the tab key itself, so WeblinkTab receives which
					// web-link entry was tapped next to the URL.
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);				
					
				}
				else if(tag.toString().equals("WEBLINK_Yahoo"))
				{					
					// linkT holds the Yahoo screen's view mode. INAPP loads the link inside
					// WeblinkTab, EXTERNAL hands it to a browser, and any other value, empty
					// included, opens nothing.
					String linkT = "";					
					String weblinkURL="";							
					
					// Get Yahoo WebLink Details 
					
					EventConfigScreenYahoo ecsy = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Yahoo();					
					
					if(ecsy != null && ecsy.getLink() != null && !ecsy.equals("")) 
						linkT = ecsy.getView();
					
					// The base link defaults to "" when the Yahoo config has no usable link.
					if(ecsy != null && ecsy.getLink() != null && !ecsy.getLink().equals("")) 
						weblinkURL = ecsy.getLink();					
					
					// Check Yahoo Tab View Type ( INAPP , EXTERNAL ) e.g INAPP then URL Directly load in app						
					if(linkT != null && !linkT.equals("") && linkT.equals("INAPP"))
					{						
						// The in-app path works like the other web-link branches: start WeblinkTab
						// with URL and Type, then finish and suppress the transition.
						tabIntent.setClass(getActivity(),WeblinkTab.class);
						tabIntent.putExtra("URL", weblinkURL);
						tabIntent.putExtra("Type", tag);
						tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(tabIntent);
						getActivity().finish();
						getActivity().overridePendingTransition(0, 0);
					}
					else if(linkT != null && !linkT.equals("") && linkT.equals("EXTERNAL")) // e.g EXTERNAL then open URL in external Browser 
					{						
						// In external mode, app and organizer ids from string resources and the
						// current event id are sent as query parameters.
						String appId = getResources().getString(R.string.app_id);
						String orgId = getResources().getString(R.string.organizer_id);						
						String eventId = AppController.getEventId();						
						
						// The external link only opens when a networking profile exists with a
						// record and a non-empty email. Without one, the tap silently does
						// nothing.
						if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null)
						{
							if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null)
							{
								if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals("")) 
								{									
									AttendeeDetail ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
									
									// Uri.encode percent-escapes each attendee value so spaces,
									// '&' or '@' cannot break the query string. For example, a
									// name "Ann & Bo" becomes Ann%20%26%20Bo.
									String attendiId = Uri.encode(ad.getId());								
									String email = Uri.encode(ad.getEmail());
									String name = Uri.encode(ad.getName());
																		
									// The query starts with '?' straight after the base link,
									// followed by appId, eventId, attendeeId, email, name and
									// organizerId in that order, joined with '&'.
									final String finalURL = "" + weblinkURL + "?appId=" + appId + "&eventId=" + eventId + "&attendeeId=" + attendiId + "&email=" + email + "&name=" + name + "&organizerId=" + orgId + "";					
									
									// ACTION_VIEW lets the system choose a browser or other
									// handler. Unlike the other branches, the host activity is not
									// finished, so returning from the browser comes back to More.
									Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalURL));
									startActivity(browserIntent);
									
									
								}								
							}
						}
					}					
					
				}
				
				else if(tag.toString().equals("WEBLINK_Donation"))
				{
					// Donation follows the same pattern as the Google web link: read the
					// configured link, fall back to "", and open WeblinkTab.
					String weblinkURL="";					
					EventConfigScreenDonation ecsd = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Donation();					
					
					if(ecsd != null && ecsd.getLink() != null && !ecsd.getLink().equals("")) 
						weblinkURL = ecsd.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
					
				}
				else if(tag.toString().equals("WEBLINK_TICKET"))
				{
					
					String weblinkURL="";					
					// The ticket link is read from its own screen configuration and opened the
					// same way in WeblinkTab.
					EventConfigScreenTicket ecst = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_TICKET();					
					
					if(ecst != null && ecst.getLink() != null && !ecst.getLink().equals("")) 
						weblinkURL = ecst.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
				}
				else if (tag.toString().equals("WEBLINK_Feedback"))
				{					
					// The feedback link feeds WeblinkTab exactly like the other in-app web links.
					String weblinkURL="";					
					EventConfigScreenFeedback ecsf = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Feedback();					
					
					if(ecsf != null && ecsf.getLink() != null && !ecsf.getLink().equals("")) 
						weblinkURL = ecsf.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
				}else if (tag.toString().equals("WEBLINK_Strategic_plan_Survey"))
				{					
					// This survey's screen config is typed as EventConfigScreenFeedback, like the
					// other survey entries below, and only its link is read.
					String weblinkURL="";					
					EventConfigScreenFeedback ecsf = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Strategic_plan_Survey();					
					
					if(ecsf != null && ecsf.getLink() != null && !ecsf.getLink().equals("")) 
						weblinkURL = ecsf.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
				}
				else if (tag.toString().equals("WEBLINK_Strategic_Survey"))
				{					
					// The strategic survey uses the same link lookup and WeblinkTab launch as the
					// feedback entry above.
					String weblinkURL="";					
					EventConfigScreenFeedback ecsf = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Strategic_Survey();					
					
					if(ecsf != null && ecsf.getLink() != null && !ecsf.getLink().equals("")) 
						weblinkURL = ecsf.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
				}
				else if (tag.toString().contains("WEBLINK_Conf_Eval_Survey"))
				{					
					// Because this branch uses contains, a tag such as WEBLINK_Conf_Eval_Survey_2
					// also lands here, as long as no earlier exact match caught it.
					String weblinkURL="";					
					EventConfigScreenFeedback ecsf = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_Conf_Eval_Survey();					
					
					if(ecsf != null && ecsf.getLink() != null && !ecsf.getLink().equals("")) 
						weblinkURL = ecsf.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
				}
				
				else if (tag.toString().contains("WEBLINK_General_Survey"))
				{					
					// contains matching again, so any tag that includes WEBLINK_General_Survey and
					// matched nothing above opens the general survey link.
					String weblinkURL="";					
					EventConfigScreenFeedback ecsf = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getScreensConfiguration().getWEBLINK_General_Survey();					
					
					if(ecsf != null && ecsf.getLink() != null && !ecsf.getLink().equals("")) 
						weblinkURL = ecsf.getLink();					
										
					tabIntent.setClass(getActivity(),WeblinkTab.class);
					tabIntent.putExtra("URL", weblinkURL);
					tabIntent.putExtra("Type", tag);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					tabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(tabIntent);
					getActivity().finish();
					getActivity().overridePendingTransition(0, 0);
					
				}
				// Event Channels
				else if (tag.toString().contains("CHANNELS"))
				{					
					// Any exception thrown while checking or opening channels is caught and
					// dropped, so the tap then has no visible effect.
					try
					{
						EventData ed=DALDENIXDataManager.getDALDENIXManager().getEventData();
						// Channels open only when the event data has a non-empty channel list.
						// Otherwise the user stays on More and sees a toast.
						if(ed!=null && ed.getEventChannels()!=null && !ed.getEventChannels().isEmpty())
						{
							Intent channelsIntent=new Intent(getActivity(),EventChannelTab.class);
							channelsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							channelsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(channelsIntent);
							getActivity().finish();
							getActivity().overridePendingTransition(0, 0);
						}
						else
						{
							// The toast uses the application context rather than the activity.
							Toast.makeText(getActivity().getApplicationContext(), "There is no channels available.", Toast.LENGTH_LONG).show();
						}
					}
					catch(Exception ex)
					{
						
					}
				}
				
				
			}		
				
		});
		
		// The same cached view object is returned on every call after the first.
		return view;
	}
	
	/**
	 * Called once from the first onCreateView. It attaches a ResideMenu to the host activity,
	 * wires its three left-side items, and makes iv_more_menu_tap open it. Calling it again would
	 * attach a second menu.
	 */
	private void setUpMenu() {

		// attach to current activity;
		resideMenu = new ResideMenu(getActivity());
		resideMenu.setBackground(R.drawable.bg);
		resideMenu.attachToActivity(getActivity());
		// menuListener is a field initializer, so it is already non-null when the fragment is
		// constructed and before this method runs.
		resideMenu.setMenuListener(menuListener);
		// Scale value passed to the library for the open state of the menu.
		resideMenu.setScaleValue(0.60f);
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT); //Do not allow side menu to drag  left 
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);//Do not allow side menu to drag  right
		// With both swipe directions disabled, the tap listener at the end of this method is the
		// only way the menu opens.
		resideMenu.setShadowVisible(false);

		// create menu items;    

		itemEvents  = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white,  "Events");
		// This item is labelled "Profile" and opens the profile screen.
		itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
		itemAbout  = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white,  "About");

		// The Events item logs an analytics event, clears the in/out-event navigation flag, opens
		// EventListActivity and finishes the host, so back does not return to this event.
		itemEvents.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				GlobalAnalytics.eventMenu(getActivity());
				
				AppController.setInOutEventNavigation(false);
				Intent i = new Intent(getActivity(), EventListActivity.class);
	    		getActivity().startActivity(i);
				getActivity().finish();				
			}			
			
		});

		// The Profile item does not finish the host activity, so back returns to More.
		itemProfile.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				AppController.setInOutEventNavigation(false);
				// The selection key is stored in AppController before ProfileActivity starts, so
				// the profile screen can read it when it opens.
				AppController.setProfileDetailSelection("PROFILE_DETAIL");
				Intent i = new Intent(getActivity(), ProfileActivity.class);
				getActivity().startActivity(i);
			}			
			
		});

		// The About item logs analytics and opens AboutActivity, keeping the host activity on the
		// back stack.
		itemAbout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				GlobalAnalytics.aboutMenu(getActivity());
				
				AppController.setInOutEventNavigation(false);
				Intent i = new Intent(getActivity(), AboutActivity.class);
				getActivity().startActivity(i);			
			}						
			
		});		

		// All three items go on the left side, which is the side that openMenu(DIRECTION_LEFT)
		// reveals below.
		resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);    
		resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);
		
		// This listener is set here rather than in onCreateView because this method runs only
		// after the view lookups in the first inflate.
		iv_more_menu_tap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
			}			
			
		});

		
	}

	/**
	 * Open and close callbacks are required by the library interface but take no action here.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {

		}

		@Override
		public void closeMenu() {

		}
	};

}
