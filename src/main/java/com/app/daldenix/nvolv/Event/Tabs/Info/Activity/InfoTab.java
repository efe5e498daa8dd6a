/*
 * Shows an event's info screen: an info fragment sits in a holder view above a bottom bar of up to
 * five tab buttons built from the current event's configured tab list. onCreate first seeds the
 * fragment back stack, then reads theme colours from the event configuration, then works out the
 * tab width and inflates, styles and wires one tab item per shown slot. Styling depends on the
 * theme name, the tab key and shared AppController state such as the unread alert count and which
 * tab was opened through More. Clicking a tab starts that tab's activity and finishes this one.
 * onBackPressed pops pushed fragments first and otherwise leaves, going through MoreTab in one
 * case.
 */
package com.app.daldenix.nvolv.Event.Tabs.Info.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Callbacks.InfoFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Info.Fragments.InfoFragment;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Lint's InflateParams warning is silenced because each tab item is inflated with a null parent,
 * and its layout params are then set by hand.
 */
@SuppressLint("InflateParams")
public class InfoTab extends FragmentActivity implements InfoFragmentCommunication {

	/**
	 * Starts empty, so every size check below sees zero when the event configuration has no tabs.
	 * Otherwise it is replaced by the list the configuration returns, and the click handlers and
	 * onBackPressed read that list.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	RelativeLayout layout_info_tab,info_global_tabs;
	
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	/**
	 * Created with the activity. When a recreated activity finds a restored back stack, this
	 * instance is never attached and the restored fragment stays in the holder.
	 */
	InfoFragment infoFragment = new InfoFragment();
	ImageView iv_seperator_info;
	
	/**
	 * An empty string means the theme gave no value. Each use checks for this before calling
	 * Color.parseColor, which throws on text it cannot parse.
	 */
	String tabThemeColor = "",tabThemeColorAlpha = "",tabThemeTextColor = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_tab);
		
		layout_info_tab = (RelativeLayout) findViewById(R.id.layout_info_tab);
		info_global_tabs = (RelativeLayout) findViewById(R.id.info_global_tabs);
		iv_seperator_info = (ImageView) findViewById(R.id.iv_seperator_info);
		
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// A fresh start adds the fragment, and a recreated activity keeps the restored back stack,
		// replacing the holder only when none was restored. So the back stack starts at one entry.
		if (savedInstanceState == null) {
			fragmentTransaction.add(R.id.layout_holder, infoFragment);
			fragmentTransaction.addToBackStack("INFO");
			fragmentTransaction.commit();
		}
		else if (fragmentManager.getBackStackEntryCount() == 0) {
			fragmentTransaction.replace(R.id.layout_holder, infoFragment);
			fragmentTransaction.addToBackStack("INFO");
			fragmentTransaction.commit();
		}
		
		// Walks every colour entry in the event theme. If a key appears more than once, the last
		// matching entry wins, because each match overwrites the field.
		for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {
			if (acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
				tabThemeColor = acec.getColor();
				tabThemeColorAlpha = acec.getAlpha();
			} else if(acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
				tabThemeTextColor = acec.getColor();
			}
		}
		
		// Width in pixels of the default display. It is split between the shown tabs below.
		int screen_width = getScreenWidth();
		Log.d("Screen Width",screen_width+"");
		
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null 
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0) {
			eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs(); 
		} 
		
		// at most five tabs are shown, sharing the screen width
		int loopCount = 0,tabWidth = 0;
		// Worked example on a 1080-pixel screen: 3 tabs give 360 pixels each and 3 slots, and 7
		// tabs give 216 pixels each with only the first 5 drawn. With no tabs the width is the
		// whole screen, but loopCount is 0, so no tab is drawn at all.
		if (eventTabs.size() < 5) {
			tabWidth = eventTabs.size() > 0 ? screen_width / eventTabs.size() : screen_width;
			loopCount  = eventTabs.size();
		} else {
			tabWidth = screen_width / 5;
			loopCount  = 5;
		}
		
		LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A LinearLayout defaults to horizontal, so the tabs sit side by side from left to right
		// in list order.
		LinearLayout tabLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		tabLayout.setLayoutParams(layoutParams);
		
		for(int i=0; i<loopCount;i++){
			final int index =i;  
			// The item has no parent, so the fixed width and full height must come from the params
			// set on the next lines.
			RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
			RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(tabWidth,RelativeLayout.LayoutParams.FILL_PARENT);
			tab.setLayoutParams(tabLayoutParams);
			
			RelativeLayout layoutTab =(RelativeLayout) tab.findViewById(R.id.layout_tab);
			ImageView iv = (ImageView) layoutTab.findViewById(R.id.iv_tab_icon);
			TextView tv = (TextView) layoutTab.findViewById(R.id.tv_tab_name);
			final TextView tv_alert_counter = (TextView) layoutTab.findViewById(R.id.tv_alert_counter);
			
			String text = "";
			// The professional theme uses Helvetica, a visible separator and white tab
			// backgrounds. Any other theme uses the marker font, hides the separator and paints
			// the theme's tab colour, falling back to #CCCCCC. The separator is set on every pass,
			// but each pass sets it to the same value.
			if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
				tv.setTypeface(TextFont.helveticaRegularFont(this));
				iv_seperator_info.setVisibility(View.VISIBLE);
				tab.setBackgroundResource(R.color.white);
			} else {
				tv.setTypeface(TextFont.permanentMarkerFont(this));
				iv_seperator_info.setVisibility(View.GONE);
				if (tabThemeColor != null && !tabThemeColor.equalsIgnoreCase("")) {
					tab.setBackgroundColor(Color.parseColor(tabThemeColor));
				} else {
					tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
				}
			}
			
			// text keeps the tab's key, not its title. Only the key picks the icon below, so a tab
			// with an empty key gets no icon.
			if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
				text = eventTabs.get(i).getTab().toString();
			}
			
			// The label comes from the first multilingual entry only. If that title is empty, the
			// label keeps whatever the inflated layout holds.
			if (eventTabs.get(i).getMultiLingual() != null &&
					(eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && 
					!eventTabs.get(i).getMultiLingual().get(0).getTitle().equals(""))) {
				tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
			}
			
			// The fifth slot is relabelled as the More tab only when there are more than five
			// tabs. With exactly five, it keeps its own title and icon, and a click on it opens
			// that tab.
			if (i == 4 && eventTabs.size()>5) {
				tv.setTextColor(getResources().getColor(R.color.gray_black));
				
				String more = "";
				if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null 
						&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null
						&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual() != null
						&& !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {
					// Only the first multilingual entry of the More tab is read. A More tab with
					// an empty multilingual list leaves the title empty.
					more = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
				} 
				
				// When AppController says INFO was opened through More, the More slot is drawn as
				// the selected tab, with a blue or white icon and text depending on the theme.
				// When that flag is not set and the More title is empty, no icon is set and the
				// label stays as set above.
				if (AppController.getTabInMoreClicked() !=null && !AppController.getTabInMoreClicked().equals("") && AppController.getTabInMoreClicked().equals("INFO")) {
					tv.setText(more);
					if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
						iv.setImageResource(R.drawable.ic_tab_more_blue);
						tv.setTextColor(getResources().getColor(R.color.app_blue));
					} else {
						iv.setImageResource(R.drawable.ic_tab_more_white);
						tv.setTextColor(getResources().getColor(R.color.white));
					}
				} else if (more != null && !more.equals("")) {
					// Records INFO in AppController as the tab shown before More, and does this
					// only while the slot is drawn unselected.
					AppController.setPreviousTabFragmentBeforeMore("INFO");
					tv.setText(more);
					iv.setImageResource(R.drawable.ic_tab_more_grey);
					if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
						tv.setTextColor(Color.parseColor(tabThemeTextColor));
					} else {
						tv.setTextColor(getResources().getColor(R.color.gray_black));
					}
				}
			} else {
				if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
					tv.setTextColor(Color.parseColor(tabThemeTextColor));
				} else {
					tv.setTextColor(getResources().getColor(R.color.gray_black));
				}
				
				if (eventTabs.get(i).getMultiLingual() != null &&
						(eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && 
						!eventTabs.get(i).getMultiLingual().get(0).getTitle().equals(""))) {
					tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
				}
				
				// Both theme branches give the same grey icons. The only difference is the INFO
				// tab, the screen already showing: it gets the blue icon under the professional
				// theme and ic_tab_info_info under the others.
				if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
					
					if (text.equals("ALERTS")) {
						iv.setImageResource(R.drawable.ic_tab_alert_grey);
						// The badge shows the raw unread count: 3 unread alerts display "3". At
						// zero or below the badge is hidden.
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(""+AppController.getUnReadAlerts());
						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					} else if (text.equals("FEEDS")) {
						iv.setImageResource(R.drawable.ic_tab_feed_grey);
					} else if (text.equals("PROGRAM")) {
						iv.setImageResource(R.drawable.ic_tab_program_grey);
					} else if (text.equals("EXPO")) {
						iv.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (text.equals("PERSONNEL")) {
						iv.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (text.equals("PERSONNEL_SPK")) {
						iv.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (text.equals("PERSONNEL_AUTHORS")) {
						iv.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (text.equals("COMMUNITY")) {
						iv.setImageResource(R.drawable.ic_tab_people_grey);
					} else if (text.equals("MAPS")) {
						iv.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (text.equals("RESOURCES")) {
						iv.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (text.equals("PROFILE")) {
						iv.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (text.equals("INFO")) {
						iv.setImageResource(R.drawable.ic_tab_info_blue);
					} else if (text.equals("WEBLINK_Donation")) {
						iv.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (text.equals("WEBLINK_Feedback")) {
						iv.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (text.equals("CHECKIN")) {
						iv.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (text.equals("CHANNELS")) {
						iv.setImageResource(R.drawable.ic_tab_channels_grey_); 
					}
				} else {
					if (text.equals("ALERTS")) {
						iv.setImageResource(R.drawable.ic_tab_alert_grey);
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(""+AppController.getUnReadAlerts());
						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					} else if (text.equals("FEEDS")) {
						iv.setImageResource(R.drawable.ic_tab_feed_grey);
					} else if (text.equals("PROGRAM")) {
						iv.setImageResource(R.drawable.ic_tab_program_grey);
					} else if (text.equals("EXPO")) {
						iv.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (text.equals("PERSONNEL")) {
						iv.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (text.equals("PERSONNEL_SPK")) {
						iv.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (text.equals("PERSONNEL_AUTHORS")) {
						iv.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (text.equals("COMMUNITY")) {
						iv.setImageResource(R.drawable.ic_tab_people_grey);
					} else if (text.equals("MAPS")) {
						iv.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (text.equals("RESOURCES")) {
						iv.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (text.equals("PROFILE")) {
						iv.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (text.equals("INFO")) {
						iv.setImageResource(R.drawable.ic_tab_info_info);
					} else if (text.equals("WEBLINK_Donation")) {
						iv.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (text.equals("WEBLINK_Feedback")) {
						iv.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (text.equals("CHECKIN")) {
						iv.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (text.equals("CHANNELS")) {
						iv.setImageResource(R.drawable.ic_tab_channels_grey_); 
					}
				}
			} 
			
			// The listener captures index, a final copy of i, and reads eventTabs when the click
			// happens, not when the tab is built.
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tabClicked = eventTabs.get(index).getTab();  
					final Intent intent = new Intent();

					// With more than five configured tabs, the fifth slot (index 4) always opens
					// MoreTab instead of its own screen. This is checked before the tab key, so
					// the fifth tab's own key is then not used for navigation.
					if (index > 3 && eventTabs.size() > 5) {
						intent.setClass(InfoTab.this, MoreTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// Finishing keeps tab screens from piling up on each other, and
						// overridePendingTransition(0, 0) afterwards stops the switch from
						// animating.
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("ALERTS")) {
						intent.setClass(InfoTab.this, AlertTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("FEEDS")) {
						intent.setClass(InfoTab.this, FeedTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROGRAM")) {
						intent.setClass(InfoTab.this, ProgramTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("EXPO")) {
						intent.setClass(InfoTab.this, ExpoTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PERSONNEL")) {
						intent.setClass(InfoTab.this, PersonnelTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("INFO")) {
					} else if (tabClicked.equals("PROFILE")) {
						intent.setClass(InfoTab.this, ProfileTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("COMMUNITY")) {
						intent.setClass(InfoTab.this, PeopleTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("CHANNELS")) {
						// The channels screen opens only when the event data lists at least one
						// channel; otherwise a toast explains why nothing opened. Any exception
						// while reading the channels is caught, and the click then has no visible
						// effect.
						try {
							EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
							if (ed != null && ed.getEventChannels() != null && !ed.getEventChannels().isEmpty()) {
								intent.setClass(InfoTab.this, EventChannelTab.class); 
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
								overridePendingTransition(0, 0);
							} else {
								Toast.makeText(getApplicationContext(), "There is no channels available.", Toast.LENGTH_LONG).show();
							} 
						} catch (Exception e) {
						}
					} else if (tabClicked.equals("RESOURCES")) {
						intent.setClass(InfoTab.this, ResourcesTab.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					}
				}
			});
			
			// Tabs are added in loop order, so the position of each view in the row matches its
			// index in eventTabs.
			tabLayout.addView(tab);
		}
		
		// The finished row goes into the tab bar container from the activity layout.
		info_global_tabs.addView(tabLayout);
	} 
	
	@Override
	public void onBackPressed() {
		// onCreate leaves one INFO entry on the back stack. Popping only happens above that entry,
		// so the holder is never emptied, and the last entry is left to the tab logic.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else {
			// With more than five tabs, the position of the INFO tab decides where back goes. Past
			// the fourth position it returns to MoreTab, otherwise the activity just finishes. If
			// no tab has the key INFO, the activity finishes.
			if (eventTabs.size()>5) {
				// Example with seven tabs: INFO at index 5 sits behind More, so back opens
				// MoreTab; INFO at index 2 has its own visible slot, so back just finishes.
				for (int i=0;i<eventTabs.size();i++) {
					if(eventTabs.get(i).getTab().equals("INFO")) {
						if (i > 3) {
							Intent intent = new Intent(this, MoreTab.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							overridePendingTransition(0, 0);
						} else {
							finish();
						}
						return;
					}
				}
				finish();
			} else {
				finish();
			}
		}
	}
	
	/**
	 * Reads the default display's metrics into a fresh DisplayMetrics and returns the width in
	 * pixels. It is called once, while the tab bar is built.
	 */
	private int getScreenWidth()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	/**
	 * Takes an inflated tab item and reaches its icon and label through layout_tab. Whatever tab
	 * it is given, the icon becomes the grey alert icon, and only the label colour comes from the
	 * argument.
	 */
	public static void changeColor(RelativeLayout layout, int color) {
		RelativeLayout layout_tab =(RelativeLayout)layout.findViewById(R.id.layout_tab);
		ImageView iv = (ImageView)layout_tab.findViewById(R.id.iv_tab_icon);
		TextView tv  = (TextView)layout_tab.findViewById(R.id.tv_tab_name);
		iv.setImageResource(R.drawable.ic_tab_alert_grey);
		tv.setTextColor(color);
	}

	/**
	 * Implements InfoFragmentCommunication with an empty body, so calls through this callback have
	 * no effect in this activity.
	 */
	@Override
	public void infoReplaceFragment(String tag, String eventId) {
		
	}
	
}
