/*
 * Shows the People section of an event: a fragment holder that starts with the people list, and a
 * bottom bar of tab buttons built from the event's configured tab list. onCreate seeds the
 * fragment back stack, reads the tab theme colours, then inflates one tab view per configured tab,
 * at most five, and wires each to start the matching tab activity. Fragments in the holder reach
 * other screens through the PeopleFragmentCommunication callbacks, which replace the holder
 * content and push an entry named by the given tag. onBackPressed pops those entries until one
 * remains, then leaves the activity, going to the More tab when the community tab is one hidden
 * behind More.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Activity;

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
import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Callbacks.PeopleFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.People.Fragments.PeopleDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.People.Fragments.PeopleListFragment;
import com.app.daldenix.nvolv.Event.Tabs.People.Fragments.SocialConnectedFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Hosts the people fragments and implements their callback interface, so list, detail, social and
 * web link views all swap inside layout_holder_people and share one back stack.
 */
public class PeopleTab extends FragmentActivity implements PeopleFragmentCommunication{

	/**
	 * Used only as the first fragment placed in onCreate; peopleReplaceFragment builds its own new
	 * instances rather than reusing this one.
	 */
	PeopleListFragment peopleListFragment=new PeopleListFragment();
	
	/**
	 * people_global_tabs is the container that receives the row of tab views built at the end of
	 * onCreate.
	 */
	RelativeLayout layout_people_tab,people_global_tabs;
	ImageView iv_seperator_people;
	
	/**
	 * Kept as a field so onBackPressed can read the back stack depth; the transaction field is
	 * only used for the first fragment in onCreate.
	 */
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	/**
	 * Starts as an empty list so the width math and the tab loop still run, drawing nothing, when
	 * the event configuration has no tabs.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	/**
	 * Filled from the theme colour entries in onCreate; an empty string means the theme did not
	 * set that colour, and the code checks for empty before parsing.
	 */
	String tabThemeColor="",tabThemeColorAlpha="",tabThemeTextColor="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_people_tab);
		
		layout_people_tab = (RelativeLayout) findViewById(R.id.layout_people_tab);
		people_global_tabs = (RelativeLayout) findViewById(R.id.people_global_tabs);
		
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// On a fresh start the list fragment is added; after recreation the restored back stack is
		// kept, and the list replaces the holder only when none was restored. So the stack never
		// starts empty.
		if (savedInstanceState == null) {

			fragmentTransaction
					.add(R.id.layout_holder_people, peopleListFragment);
			// The entry named PEOPLE makes the back stack count one, which onBackPressed treats as
			// the bottom: a back press at that depth leaves the activity instead of popping the
			// list.
			fragmentTransaction.addToBackStack("PEOPLE");
			fragmentTransaction.commit();

		} else if (fragmentManager.getBackStackEntryCount() == 0)
		{
			fragmentTransaction
					.replace(R.id.layout_holder_people, peopleListFragment);
			fragmentTransaction.addToBackStack("PEOPLE");
			fragmentTransaction.commit();
		}
		
		// Scans the theme colour list for two keys and ignores the rest; if a key appears twice,
		// the later entry wins because each match overwrites the fields.
		for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId())
				.getEventConfiguration()
				.getTheme().getColours()) {
			// Entries with a null or empty key are skipped first, so the key comparisons below
			// never run on null.
			if (acec.getKey() != null && !acec.getKey().equals("")) {
				if (acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
					tabThemeColor = acec.getColor();
					tabThemeColorAlpha = acec.getAlpha();
				} else if(acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")){
					tabThemeTextColor = acec.getColor();
				}

			}
		}
		
		// The full display width in pixels is split among the visible tab slots below.
		int screen_width = getScreenWidth();
		int width_fixed = screen_width;
		Log.d("Screen Width", screen_width + "");

		// Tabs are taken from the configuration only when it, its tab list and at least one tab
		// all exist; otherwise eventTabs keeps the empty list from its declaration.
		if (DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId())
				.getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId())
				.getEventConfiguration().getTabs()!=null && DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId())
				.getEventConfiguration().getTabs().size() > 0) {

			eventTabs = DALDENIXDataManager.getDALDENIXManager()
					.getEventData(AppController.getEventId())
					.getEventConfiguration().getTabs();

		}
		int tab_elements = eventTabs.size();

		// Up to four tabs share the width equally; five or more get five slots of a fifth each.
		// Example: a 1080-pixel screen with 3 tabs gives 360 pixels per tab; with 8 tabs it gives
		// 216 and only the first five are drawn. With no tabs the width stays full and the loop
		// draws nothing.
		if (eventTabs.size() < 5) {
			width_fixed = eventTabs.size() > 0 ? screen_width / eventTabs.size() : screen_width;
			tab_elements = eventTabs.size();
		} else {
			width_fixed = screen_width / 5;
			tab_elements = 5;
		}

		LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One LinearLayout, horizontal by default, holds all tab views side by side; it is
		// attached to people_global_tabs after the loop.
		LinearLayout tabLayout = new LinearLayout(this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		tabLayout.setLayoutParams(layoutParams);

		for (int i = 0; i < tab_elements; i++) {

			// Copied into a final local so the click listener below knows which configured tab it
			// belongs to.
			final int index = i;

			// Inflated without a parent, so the layout params are set explicitly on the next
			// lines.
			RelativeLayout tab = (RelativeLayout) mInflater.inflate(
					R.layout.tab_item, null);

			// Each tab gets the fixed slot width computed above and the full height of the bar.
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
					width_fixed, RelativeLayout.LayoutParams.MATCH_PARENT);

			tab.setLayoutParams(relativeLayoutParams);

			RelativeLayout layout_tab = (RelativeLayout) tab
					.findViewById(R.id.layout_tab);

			ImageView iv_tab_icon = (ImageView) layout_tab
					.findViewById(R.id.iv_tab_icon);
			TextView tv_tab_name = (TextView) layout_tab
					.findViewById(R.id.tv_tab_name);
			
			// The badge is shown only on the ALERTS tab and only when there are unread alerts.
			TextView tv_alert_counter = (TextView) layout_tab
					.findViewById(R.id.tv_alert_counter);

			// tabName stays empty when the config gives no key, so none of the icon branches below
			// match and the icon from tab_item is left in place.
			String tabName = "";

			// The professional theme gets a white tab and the Helvetica font; any other theme, or
			// none, gets the permanent marker font and the theme tab colour, with #CCCCCC when the
			// theme sets none.
			if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {

				tv_tab_name.setTypeface(TextFont
						.helveticaRegularFont(this));

				tab.setBackgroundResource(R.color.white);

			} else {

				tv_tab_name.setTypeface(TextFont
						.permanentMarkerFont(this));
				
				if(tabThemeColor!=null && !tabThemeColor.equalsIgnoreCase("")){
					// Color.parseColor throws IllegalArgumentException on a string it cannot read,
					// so the configured value has to be a colour string such as #RRGGBB or
					// #AARRGGBB.
					tab.setBackgroundColor(Color.parseColor(tabThemeColor));
				}
				else{
					tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
				}
			}

			// tabName is the tab key that both the icon choice and the click handler compare
			// against.
			if (eventTabs.get(i).getTab() != null
					&& !eventTabs.get(i).getTab().equals("")) {
				tabName = eventTabs.get(i).getTab().toString();
			}

			// The label comes from the title of the first multilingual entry only; later entries
			// are not read here.
			if (eventTabs.get(i).getMultiLingual() != null
					&& eventTabs.get(i).getMultiLingual().get(0).getTitle() != null
					&& !eventTabs.get(i).getMultiLingual().get(0).getTitle()
							.equals("")) {
				tv_tab_name.setText(eventTabs.get(i).getMultiLingual().get(0)
						.getTitle());
			}

			// With more than five tabs, the fifth slot, index 4, stands for More instead of the
			// fifth configured tab.
			if (i == 4 && eventTabs.size() > 5) {
				tv_tab_name.setTextColor(getResources().getColor(
						R.color.gray_black));
				String tabMoreName = "";
				// The More label is the first multilingual title of the more_tab config; if any
				// part along that path is missing, tabMoreName stays empty.
				if (DALDENIXDataManager.getDALDENIXManager()
						.getEventData(AppController.getEventId())
						.getEventConfiguration() != null
						&& DALDENIXDataManager.getDALDENIXManager()
								.getEventData(AppController.getEventId())
								.getEventConfiguration().getMore_tab() != null
						&& DALDENIXDataManager.getDALDENIXManager()
								.getEventData(AppController.getEventId())
								.getEventConfiguration().getMore_tab().getMultiLingual() != null
						&& !DALDENIXDataManager.getDALDENIXManager()
								.getEventData(AppController.getEventId())
								.getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {

					tabMoreName = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).
							getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();

				}

				// When the tab recorded as opened from inside More is COMMUNITY, the More slot is
				// drawn highlighted, blue on the professional theme and white otherwise, since
				// this activity is then reached through More.
				if (AppController.getTabInMoreClicked() != null
						&& !AppController.getTabInMoreClicked().equals("")
						&& AppController.getTabInMoreClicked().equals("COMMUNITY")) {

					tv_tab_name.setText(tabMoreName);

					if (AppController.getEventTheme() != null
							&& !AppController.getEventTheme().equals("")
							&& AppController.getEventTheme().equals(
									"professional")) {

						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_more_blue);
						tv_tab_name.setTextColor(getResources()
								.getColor(R.color.app_blue));

					} else {

						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_more_white);
						tv_tab_name.setTextColor(getResources()
								.getColor(R.color.white));

					}

				} else if (tabMoreName != null && !tabMoreName.equals("")) {

					// Records PEOPLE as the tab shown before More; this runs only when the More
					// label is non-empty and COMMUNITY was not opened from More. With an empty
					// label the slot keeps the configured title set above.
					AppController.setPreviousTabFragmentBeforeMore("PEOPLE");

					tv_tab_name.setText(tabMoreName);
					iv_tab_icon
							.setImageResource(R.drawable.ic_tab_more_grey);
					
					// The unselected text colour is applied when the theme sets one; otherwise the
					// grey-black default is used.
					if(tabThemeTextColor!=null && !tabThemeTextColor.equals("")){
						tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
					}else{
						tv_tab_name.setTextColor(getResources().getColor(
							R.color.gray_black));
					}

				}

			} else {
				
				// Same rule as the More slot: a theme text colour is used only when the theme
				// sets one.
				if(tabThemeTextColor!=null && !tabThemeTextColor.equals("")){
					tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
				}else{
					tv_tab_name.setTextColor(getResources().getColor(
						R.color.gray_black));
				}

				if (eventTabs.get(i).getMultiLingual() != null
						&& eventTabs.get(i).getMultiLingual().get(0)
								.getTitle() != null
						&& !eventTabs.get(i).getMultiLingual().get(0)
								.getTitle().equals("")) {
					tv_tab_name.setText(eventTabs.get(i).getMultiLingual()
							.get(0).getTitle());
				}

				// Three branches pick the icon: professional theme, any other named theme, and no
				// theme. They differ only for COMMUNITY, this activity's own tab, which is
				// highlighted blue on professional and white in the other two; every other listed
				// key gets its grey icon.
				if (AppController.getEventTheme() != null
						&& !AppController.getEventTheme().equals("")) {

					if (AppController.getEventTheme().equals("professional")) {

						if (tabName.equals("ALERTS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_alert_grey);
							
							// The badge text is the unread count from AppController, so 3 unread
							// alerts show 3; at zero or below the badge is set to GONE and takes
							// no space.
							if(AppController.getUnReadAlerts()>0){
								tv_alert_counter.setVisibility(View.VISIBLE);
								tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
								tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
								tv_alert_counter.setText(AppController.getUnReadAlerts()+"");
							}
							else{
								tv_alert_counter.setVisibility(View.GONE);
							}
							
						} else if (tabName.equals("FEEDS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_feed_grey);
						} else if (tabName.equals("PROGRAM")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_program_grey);
						} else if (tabName.equals("EXPO")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_expo_grey);
						} else if (tabName.equals("PERSONNEL")) {
							// PERSONNEL, PERSONNEL_SPK and PERSONNEL_AUTHORS all use the same
							// speaker icon.
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_speaker_grey);
						} else if (tabName.equals("PERSONNEL_SPK")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_speaker_grey);
						}
						else if (tabName.equals("PERSONNEL_AUTHORS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_speaker_grey);
						}else if (tabName.equals("COMMUNITY")) {
							// Blue icon and text mark COMMUNITY as the selected tab while this
							// activity is open.
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_people_blue);
							tv_tab_name.setTextColor(getResources().getColor(R.color.app_blue));
						} else if (tabName.equals("MAPS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_maps_grey);
						} else if (tabName.equals("RESOURCES")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_res_grey);
						} else if (tabName.equals("PROFILE")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_profile_grey);
						} else if (tabName.equals("INFO")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_info_grey);
						}
						else if (tabName.equals("WEBLINK_Donation")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_donation_grey);
						}
						else if (tabName.equals("WEBLINK_Feedback")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_feedback_grey);
						}
						else if (tabName.equals("CHECKIN")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_checkin_grey);
						}
						else if (tabName.equals("CHANNELS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_channels_grey_);
						}

					} else {

						if (tabName.equals("ALERTS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_alert_grey);
							
							
							if(AppController.getUnReadAlerts()>0){
								tv_alert_counter.setVisibility(View.VISIBLE);
								tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
								tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
								tv_alert_counter.setText(AppController.getUnReadAlerts()+"");
							}
							else{
								tv_alert_counter.setVisibility(View.GONE);
							}
							
						} else if (tabName.equals("FEEDS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_feed_grey);
						} else if (tabName.equals("PROGRAM")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_program_grey);
						} else if (tabName.equals("EXPO")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_expo_grey);
						} else if (tabName.equals("PERSONNEL")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_speaker_grey);
						} else if (tabName.equals("PERSONNEL_SPK")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_speaker_grey);
						}
						else if (tabName.equals("PERSONNEL_AUTHORS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_speaker_grey);
						}else if (tabName.equals("COMMUNITY")) {
							// On a non-professional theme the selected COMMUNITY tab is shown in
							// white instead of blue.
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_people_white);
							tv_tab_name.setTextColor(getResources().getColor(R.color.white));
						} else if (tabName.equals("MAPS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_maps_grey);
						} else if (tabName.equals("RESOURCES")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_res_grey);
						} else if (tabName.equals("PROFILE")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_profile_grey);
						} else if (tabName.equals("INFO")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_info_grey);
						}
						else if (tabName.equals("WEBLINK_Donation")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_donation_grey);
						}
						else if (tabName.equals("WEBLINK_Feedback")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_feedback_grey);
						}
						else if (tabName.equals("CHECKIN")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_checkin_grey);
						}
						else if (tabName.equals("CHANNELS")) {
							iv_tab_icon
									.setImageResource(R.drawable.ic_tab_channels_grey_);
						}

					}
				} else {

					// With no theme set, the icon mapping matches the non-professional branch,
					// including the white COMMUNITY highlight.
					if (tabName.equals("ALERTS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_alert_grey);
						
						if(AppController.getUnReadAlerts()>0){
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController.getUnReadAlerts()+"");
						}
						
						else{
							tv_alert_counter.setVisibility(View.GONE);
						}
						
					} else if (tabName.equals("FEEDS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_feed_grey);
					} else if (tabName.equals("PROGRAM")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_program_grey);
					} else if (tabName.equals("EXPO")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (tabName.equals("PERSONNEL")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("PERSONNEL_SPK")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					}
					else if (tabName.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					}else if (tabName.equals("COMMUNITY")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_people_white);
						tv_tab_name.setTextColor(getResources().getColor(R.color.white));
					} else if (tabName.equals("MAPS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (tabName.equals("RESOURCES")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (tabName.equals("PROFILE")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (tabName.equals("INFO")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_info_grey);
					}
					else if (tabName.equals("WEBLINK_Donation")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_donation_grey);
					}
					else if (tabName.equals("WEBLINK_Feedback")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_feedback_grey);
					}
					else if (tabName.equals("CHECKIN")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_checkin_grey);
					}
					else if (tabName.equals("CHANNELS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				}
			}

			// The listener reads eventTabs at click time through the captured index, so it sees
			// the list as it stands when the tab is tapped.
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					String tabClicked = eventTabs.get(index).getTab();
					Intent intent;
					
					// Tabs after the fourth open the More tab when there are more than five tabs
					if (index > 3 && eventTabs.size() > 5) {

						// Switching tabs starts the target activity and finishes this one, and
						// overridePendingTransition(0, 0) turns off the transition animation so
						// the bar appears to stay in place.
						intent = new Intent(PeopleTab.this,
								MoreTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					} else if (tabClicked.equals("ALERTS")) {

						intent = new Intent(PeopleTab.this,
								AlertTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
						
					} else if (tabClicked.equals("FEEDS")) {

						intent = new Intent(PeopleTab.this,
								FeedTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROGRAM")) {

						intent = new Intent(PeopleTab.this,
								ProgramTab.class);

						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tabClicked.equals("EXPO")) {

						intent = new Intent(PeopleTab.this,
								ExpoTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					} else if (tabClicked.equals("PERSONNEL")) {

						intent = new Intent(PeopleTab.this,
								PersonnelTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					} else if (tabClicked.equals("INFO")) {

						intent = new Intent(PeopleTab.this,
								InfoTab.class);

						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					} else if (tabClicked.equals("PROFILE")){

						intent = new Intent(PeopleTab.this,
								ProfileTab.class);

						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tabClicked.equals("COMMUNITY")) {

						// Unlike the other branches, this one targets this same activity class and
						// does not call finish() on the current instance.
						intent = new Intent(PeopleTab.this,
								PeopleTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("CHANNELS")) {

						// The channel list is checked before opening: a missing or empty list
						// shows a toast and keeps the user here. Any exception in this branch is
						// caught and ignored, so the click then has no visible effect.
						try {
							EventData mEventData = DALDENIXDataManager
									.getDALDENIXManager().getEventData();
	
							if (mEventData != null
									&& mEventData.getEventChannels() != null
									&& !mEventData.getEventChannels().isEmpty()) {
								intent = new Intent(PeopleTab.this,
										EventChannelTab.class);
	
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
								overridePendingTransition(0, 0);
							} else {
									Toast.makeText(getApplicationContext(),
											"There is no channels available.",
											Toast.LENGTH_LONG).show();
								}
						} catch (Exception e) {
						}

					} else if (tabClicked.equals("RESOURCES")){

						intent = new Intent(PeopleTab.this,
								ResourcesTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}
				}
			});

			tabLayout.addView(tab);
		}

		people_global_tabs.addView(tabLayout);
	}

	/**
	 * Reads the default display's metrics and returns its width in pixels, which onCreate divides
	 * into tab slots.
	 */
	private int getScreenWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}
	
	@Override
	public void onBackPressed() {
		// Pops fragments pushed by the callbacks; the PEOPLE entry added in onCreate stays at the
		// bottom, so the holder is never emptied by a back press.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		}

		else {

			// On the last back press, the activity goes back to More only when the COMMUNITY tab
			// sits past index 3, which is hidden behind More. Otherwise it just finishes.
			if (eventTabs.size() > 5) {

				// The loop only acts when it meets the "COMMUNITY" key. If no tab has that key and
				// more than five tabs exist, the activity finishes.
				for (int i = 0; i < eventTabs.size(); i++) {

					if (eventTabs.get(i).getTab().equals("COMMUNITY")) {

						// For example, with seven tabs and COMMUNITY at index 5, back leads to
						// MoreTab; with COMMUNITY at index 2 the activity just finishes.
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
	 * Swaps the holder content: type CREATE_PROFILE is checked first and shows a new list with
	 * data as peopleId; otherwise tag PEOPLE_DETAIL shows the detail with data as peopleId, and
	 * PROFILE_SOCIAL_CONNECTOR shows the social view with data as URL. Any other combination
	 * changes nothing. Each swap is pushed under tag, so back returns to the previous fragment.
	 */
	@Override
	public void peopleReplaceFragment(String tag, String data, String type, AttendeeDetail ad) {
		
		// All three fragments are built up front, though at most one is placed in the holder per
		// call.
		PeopleListFragment peopleListFragment = new PeopleListFragment();
		PeopleDetailFragment peopleDetailFragment = new PeopleDetailFragment();
		SocialConnectedFragment socialConnectedFragment = new SocialConnectedFragment();
		
		if(type!=null && !type.equals("") && type.equals("CREATE_PROFILE")){

			Bundle bundle = new Bundle();
			bundle.putString("peopleId", data);

			// Arguments are attached before the transaction commits; setArguments is only allowed
			// while the fragment is not yet added.
			peopleListFragment.setArguments(bundle);

			FragmentTransaction trans = getSupportFragmentManager()
					.beginTransaction();

			trans.replace(R.id.layout_holder_people, peopleListFragment);

			// Pushing the transaction raises the back stack count above one, so the next back
			// press pops it instead of leaving the activity.
			trans.addToBackStack(tag);

			trans.commit();
			
		}else if(tag!=null && !tag.equals("") && tag.equals("PEOPLE_DETAIL")){

			Bundle bundle = new Bundle();
			bundle.putString("peopleId", data);

			peopleDetailFragment.setArguments(bundle);

			FragmentTransaction trans = getSupportFragmentManager()
					.beginTransaction();

			trans.replace(R.id.layout_holder_people, peopleDetailFragment);

			trans.addToBackStack(tag);

			trans.commit();

		}else if(tag!=null && !tag.equals("") && tag.equals("PROFILE_SOCIAL_CONNECTOR")){
			
			Bundle bundle = new Bundle();
			// Here data is a link, stored under URL rather than peopleId, which is the key the
			// social view receives.
			bundle.putString("URL", data);
			
			socialConnectedFragment.setArguments(bundle);
			
			FragmentTransaction trans = getSupportFragmentManager()
					.beginTransaction();

			trans.replace(R.id.layout_holder_people, socialConnectedFragment);

			trans.addToBackStack(tag);

			trans.commit();

		}
		
	}

	/**
	 * Shows an AdBannerWeblink fragment for url in the people holder and pushes it under tag, so
	 * back returns to the fragment it replaced.
	 */
	@Override
	public void replaceFragmentWithWeblink(String tag, String eventId,
			String url) {
		
		AdBannerWeblink adBannerWeblink=new AdBannerWeblink();
		
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putString("URL", url);

		adBannerWeblink.setArguments(bundle);

		// replace removes whatever fragment currently sits in the holder; the back stack entry
		// lets popBackStack restore it.
		trans.replace(R.id.layout_holder_people, adBannerWeblink);
		
		trans.addToBackStack(tag);

		trans.commit();
		
	}
}
