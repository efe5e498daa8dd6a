/*
 * Shows one person's detail inside the layout_holder_personnel container, with a bottom row of
 * event tabs, and swaps fragments or starts other screens when its callback overrides are invoked.
 * onCreate reads "type" and "personnel" from the intent and pushes the detail fragment that
 * matches AppController's theme. It then reads the tab colours and tab list from the event
 * configuration that DALDENIXDataManager holds for AppController's event, and builds up to five
 * tab views whose taps open other tab activities. Most callbacks route through replaceFragment,
 * which keeps each fragment class on the back stack at most once. onBackPressed pops entries until
 * one is left and then finishes the activity.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalVideoController;
import com.app.daldenix.nvolv.App.Activities.NewBase_Activity.NewBaseActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.MapsDetailsFragment;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.CreateFeedFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.CreateFeedWithImageFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.FeedDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalVideoFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailProfessionalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailVideoWebview;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelGridFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityDetailFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class NewPersonnelDetailActivity extends NewBaseActivity {

	RelativeLayout personnel_global_tabs, layout_personnel_tab;
	ImageView iv_seperator_personnel;
	/**
	 * Theme-specific detail fragments; onCreate gives one of them its arguments and pushes it as
	 * the first back stack entry.
	 */
	PersonnelGridFragment personnelFragment = new PersonnelGridFragment();
	PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
	PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;

	/**
	 * Event tab configuration; stays an empty list when the configuration has no tabs, so no tab
	 * views are inflated.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	/**
	 * Detail type read from the intent extra "type"; onCreate pushes a detail fragment only when
	 * it is non-null and non-empty.
	 */
	String type = "";
	/**
	 * Personnel id read from the intent extra "personnel" and passed unchanged to the detail
	 * fragment's arguments.
	 */
	String personnelId = "";
	/**
	 * Background colour string for festival-theme tabs; parsed with Color.parseColor, so it must
	 * be a colour string that method accepts.
	 */
	String tabThemeColor = "";
	String tabThemeColorAlpha = "";
	/**
	 * Unselected tab text colour from the theme; when it is empty, the gray_black resource is used
	 * instead.
	 */
	String tabThemeTextColor = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_personnel_detail_fragment);

		layout_personnel_tab = (RelativeLayout) findViewById(R.id.layout_personnel_tab);
		personnel_global_tabs = (RelativeLayout) findViewById(R.id.personnel_global_tabs);
		iv_seperator_personnel = (ImageView) findViewById(R.id.iv_seperator_personnel);

		/* Getting data from Intent. */

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// With no extras, type keeps its initial empty value, so no detail fragment is pushed.
			type = b.getString("type");
			personnelId = b.getString("personnel");

		}

		Log.d("Bundle", "" + type);

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();


		// On a fresh start the detail fragment is added to an empty container. After recreation
		// the container may already hold a restored fragment, so the branch below uses replace
		// and only when no fragment was restored.
		if (savedInstanceState == null) {

			
			// With an empty type, the transaction below is committed with nothing in it, and the
			// container stays empty until a callback fills it.
			if ((type != null) && !type.equals("")) {

				// The detail fragment reads the same two keys the intent carried, "personnel" and
				// "type".
				Bundle bundle = new Bundle();
				bundle.putString("personnel", personnelId);
				bundle.putString("type", type);

				if (AppController.getEventTheme().equals("professional")) {
					personnelDetailProfessionalFragment.setArguments(bundle);

					/* add is used. */
					fragmentTransaction.add(R.id.layout_holder_personnel, personnelDetailProfessionalFragment);
					// The back stack name is the fragment's class name, which is the name
					// replaceFragment pops on. Because this first entry exists, onBackPressed
					// finishes the activity instead of popping to an empty container.
					fragmentTransaction.addToBackStack(PersonnelDetailProfessionalFragment.class.getName());
				} else {
					personnelDetailFestivalFragment.setArguments(bundle);

					/* add is used. */
					fragmentTransaction.add(R.id.layout_holder_personnel, personnelDetailFestivalFragment);
					fragmentTransaction.addToBackStack(PersonnelDetailFestivalFragment.class.getName());
				}

			}

			// type is cleared once the first fragment has been chosen; nothing later in onCreate
			// reads it.
			type = "";

			// The transaction is committed even when nothing was added.
			fragmentTransaction.commit();

		} else if (fragmentManager.findFragmentById(R.id.layout_holder_personnel) == null) {

			 
			// The fragment instances are new, because the activity was recreated, so the arguments
			// must be set again from the re-read intent.
			if ((type != null) && !type.equals("")) {

				Bundle bundle = new Bundle();
				bundle.putString("personnel", personnelId);
				bundle.putString("type", type);

				if (AppController.getEventTheme().equals("professional")) {
					personnelDetailProfessionalFragment.setArguments(bundle);

					/* replace is used. */
					fragmentTransaction.replace(R.id.layout_holder_personnel, personnelDetailProfessionalFragment);
					fragmentTransaction.addToBackStack(PersonnelDetailProfessionalFragment.class.getName());
				} else {
					personnelDetailFestivalFragment.setArguments(bundle);

					/* replace is used. */
					fragmentTransaction.replace(R.id.layout_holder_personnel, personnelDetailFestivalFragment);
					fragmentTransaction.addToBackStack(PersonnelDetailFestivalFragment.class.getName());
				}

			}

			fragmentTransaction.commit();
		
		}

		/*Getting tab theme color*/

		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null)
		for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme()
				.getColours()) {

			// Each colour entry is checked against THEME_TABS_BACKGROUND_COLOR. The default is used
			// only while no matching entry has set tabThemeColor.
			if ((acec.getKey() != null && !acec.getKey().equals("")) && acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
				// Each matching entry overwrites the colour, so when several entries share this
				// key, the last one wins.
				tabThemeColor = acec.getColor();
				tabThemeColorAlpha = acec.getAlpha();
			} else if (tabThemeColor == null || tabThemeColor.equals("")) {
				// Example: with colours [X, THEME_TABS_BACKGROUND_COLOR=c], entry X sets this
				// default and entry c then overwrites it. With [c, X], c is kept because
				// tabThemeColor is no longer empty when X is checked.
				tabThemeColor = "#075898";
			}
		}

		
		/* Getting tab theme text color */
		
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null)
		for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme()
				.getColours()) {

			// The last THEME_TABS_UNSELECTED_COLOR entry wins. If there is none, tabThemeTextColor
			// stays empty and the tabs fall back to gray_black.
			if ((acec.getKey() != null && !acec.getKey().equals("")) && acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
				tabThemeTextColor = acec.getColor();
			} else if (tabThemeTextColor == null) {
				tabThemeTextColor = "";
			}
		}

		// The physical width in pixels is split evenly among the visible tabs.
		int screen_width = getScreenWidth();

		Log.d("Screen Width", screen_width + "");
		// The same configuration lookup is repeated through DALDENIXDataManager for each use;
		// eventTabs is replaced only when the tab list is non-null and non-empty.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null) {

			if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null
					&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()
							.getTabs().size() > 0) {
				eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
			}

		}

		// Example: at 1080 px with 3 tabs, each tab is 360 px and listSize is 3. With 7 tabs, each
		// is 1080 / 5 = 216 px and listSize is 5. With 0 tabs, listSize is 0 and the division by
		// zero is avoided.
		int tab_width = 0;
		int listSize = 0;
		if (eventTabs.size() < 5) {
			tab_width = eventTabs.size() > 0 ? screen_width / eventTabs.size() : screen_width;
			listSize = eventTabs.size();

		} else {

			tab_width = screen_width / 5;
			/*
			 * If tab more than 5 then it would assign 5 eventTabs' position
			 * Last tab would be more Tab.
			 */
			listSize = 5;
		}
		Context context = getApplicationContext();
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A LinearLayout defaults to horizontal orientation, so the inflated tabs sit side by side
		// in list order.
		LinearLayout tabLayout = new LinearLayout(NewPersonnelDetailActivity.this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(layoutParams);

		/* Inflate all tabs. */
		for (int i = 0; i < listSize; i++) {

			// The click listener below captures this final copy of the loop position and uses it
			// to look up the tab when it is tapped.
			final int index = i;

			RelativeLayout tab;
			// Inflated without a parent, so the fixed width and full height set on the next lines
			// are the tab's only layout params.
			tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);

			RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(tab_width, RelativeLayout.LayoutParams.MATCH_PARENT);
			tab.setLayoutParams(tabLayoutParams);

			RelativeLayout tabContent = (RelativeLayout) tab.findViewById(R.id.layout_tab);
			final ImageView iv = (ImageView) tabContent.findViewById(R.id.iv_tab_icon);
			final TextView tv = (TextView) tabContent.findViewById(R.id.tv_tab_name);
			final TextView tv_alert_counter = (TextView) tabContent.findViewById(R.id.tv_alert_counter);

			String tabName = "";

			// The professional theme uses a white tab background and shows the separator. Any
			// other theme uses the festival font and the themed background colour.
			if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("")

					&& AppController.getEventTheme().equals("professional")) {
				tv.setTypeface(TextFont.helveticaRegularFont(NewPersonnelDetailActivity.this));
				iv_seperator_personnel.setVisibility(View.VISIBLE);
				tab.setBackgroundResource(R.color.white);
			} else {
				tv.setTypeface(TextFont.permanentMarkerFont(NewPersonnelDetailActivity.this));
				iv_seperator_personnel.setVisibility(View.GONE);

				// Setting tab theme color dynamically. An empty colour list leaves the layout's
				// background.

				if (!tabThemeColor.equals("")) tab.setBackgroundColor(Color.parseColor(tabThemeColor));

			}
			// tabName picks the icon below. An absent or empty tab name leaves it empty, so no
			// icon branch matches and the layout's default icon stays.
			if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
				tabName = eventTabs.get(i).getTab().toString();

			}

			// The title comes from the first multilingual entry. The More slot may overwrite it
			// later with more_title.
			if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null
					&& !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
				tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
			}



			/**
			 * From position 4 to last position. This loop is to enable/disable
			 * more tab properly.
			 * 
			 */
			if (i == 4 && eventTabs.size() > 5) {
				tv.setTextColor(getResources().getColor(R.color.gray_black));
				
				String more_title = "";
				
				// more_title stays empty unless the configuration has a more_tab with at least one
				// multilingual entry, whose first title is used.
				if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!= null) {

					if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
							.getEventConfiguration().getMore_tab() != null
							&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
							.getEventConfiguration().getMore_tab().getMultiLingual() != null
							&& !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
							.getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {

						more_title  = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
								.getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();

					}

				}
				// To check if a tab in more is clicked.

				if (AppController.getTabInMoreClicked() != null && !AppController.getTabInMoreClicked().equals("")

						&& AppController.getTabInMoreClicked().equals("PERSONNEL")) {
					// The More slot is drawn in the selected style because the recorded More
					// selection is PERSONNEL: blue on the professional theme, white on the
					// festival theme.
					tv.setText(more_title );

					if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("")

							&& AppController.getEventTheme().equals("professional")) {
						iv.setImageResource(R.drawable.ic_tab_more_blue);
						tv.setTextColor(getResources().getColor(R.color.app_blue));
					} else {
						iv.setImageResource(R.drawable.ic_tab_more_white);
						tv.setTextColor(getResources().getColor(R.color.white));
					}
				} else {
					// If more_title is empty, the slot keeps the title from the earlier step, no
					// More icon is set, and PERSONNEL is not recorded as the previous tab.
					if (more_title  != null && !more_title .equals("")) {
						// Records in shared AppController state that PERSONNEL was the tab shown
						// when the More slot was drawn.
						AppController.setPreviousTabFragmentBeforeMore("PERSONNEL");
						tv.setText(more_title );
						iv.setImageResource(R.drawable.ic_tab_more_grey);

						if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {

							// Setting tab's text color dynamically.

							tv.setTextColor(Color.parseColor(tabThemeTextColor));
						} else {
							tv.setTextColor(getResources().getColor(R.color.gray_black));
						}
					}

				}
				// Above to check if a tab in more is clicked.
			}



			/**
			 * From position 4 to last position. This else block is to enable/disable
			 * more tab properly.
			 * 
			 */
			 
			else {


				// Setting tab's text color dynamically.
				if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
					tv.setTextColor(Color.parseColor(tabThemeTextColor));
				} else {
					tv.setTextColor(getResources().getColor(R.color.gray_black));
				}

				if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null
						&& !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
					tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
				}
				
				if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("")

						&& AppController.getEventTheme().equals("professional")) {
					// On the professional theme, only the "PERSONNEL" tab is drawn highlighted in
					// blue, marking it as the current tab. PERSONNEL_SPK and PERSONNEL_AUTHORS
					// stay grey like the other tabs.
					if (tabName.equals("ALERTS")) {

						iv.setImageResource(R.drawable.ic_tab_alert_grey);

						// The badge shows the unread alert count: for example, 3 unread alerts
						// give a visible badge reading "3", and 0 hides it.
						if (AppController.getUnReadAlerts() > 0) {

							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController.getUnReadAlerts() + "");

						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}

					}

					else if (tabName.equals("FEEDS")) {

						iv.setImageResource(R.drawable.ic_tab_feed_grey);

					}

					else if (tabName.equals("PROGRAM")) {

						iv.setImageResource(R.drawable.ic_tab_program_grey);

					}

					else if (tabName.equals("EXPO")) {

						iv.setImageResource(R.drawable.ic_tab_expo_grey);

					}

					else if (tabName.equals("PERSONNEL")) {

						iv.setImageResource(R.drawable.ic_tab_speaker_blue);
						tv.setTextColor(getResources().getColor(R.color.app_blue));

					}

					else if (tabName.equals("PERSONNEL_SPK")) {

						iv.setImageResource(R.drawable.ic_tab_speaker_grey);

					}

					else if (tabName.equals("PERSONNEL_AUTHORS")) {

						iv.setImageResource(R.drawable.ic_tab_speaker_grey);

					}

					else if (tabName.equals("COMMUNITY")) {

						iv.setImageResource(R.drawable.ic_tab_people_grey);

					}

					else if (tabName.equals("MAPS")) {

						iv.setImageResource(R.drawable.ic_tab_maps_grey);

					}

					else if (tabName.equals("RESOURCES")) {

						iv.setImageResource(R.drawable.ic_tab_res_grey);

					}

					else if (tabName.equals("PROFILE")) {

						iv.setImageResource(R.drawable.ic_tab_profile_grey);

					}

					else if (tabName.equals("INFO")) {

						iv.setImageResource(R.drawable.ic_tab_info_grey);

					}

					else if (tabName.equals("WEBLINK_Donation")) {

						iv.setImageResource(R.drawable.ic_tab_donation_grey);

					}

					else if (tabName.equals("WEBLINK_Feedback")) {

						iv.setImageResource(R.drawable.ic_tab_feedback_grey);

					}

					else if (tabName.equals("CHECKIN")) {

						iv.setImageResource(R.drawable.ic_tab_checkin_grey);

					}

					else if (tabName.equals("CHANNELS")) {

						iv.setImageResource(R.drawable.ic_tab_channels_grey_);

					}

				} else {
					// The festival theme uses the same icons, except that "PERSONNEL" is
					// highlighted in white instead of blue.
					if (tabName.equals("ALERTS")) {

						iv.setImageResource(R.drawable.ic_tab_alert_grey);

						if (AppController.getUnReadAlerts() > 0) {

							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController.getUnReadAlerts() + "");

						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					}

					else if (tabName.equals("FEEDS")) {

						iv.setImageResource(R.drawable.ic_tab_feed_grey);

					}

					else if (tabName.equals("PROGRAM")) {

						iv.setImageResource(R.drawable.ic_tab_program_grey);

					}

					else if (tabName.equals("EXPO")) {

						iv.setImageResource(R.drawable.ic_tab_expo_grey);

					}

					else if (tabName.equals("PERSONNEL")) {

						iv.setImageResource(R.drawable.ic_tab_speaker_white);
						tv.setTextColor(getResources().getColor(R.color.white));

					}

					else if (tabName.equals("PERSONNEL_SPK")) {

						iv.setImageResource(R.drawable.ic_tab_speaker_grey);

					}

					else if (tabName.equals("PERSONNEL_AUTHORS")) {

						iv.setImageResource(R.drawable.ic_tab_speaker_grey);

					}

					else if (tabName.equals("COMMUNITY")) {

						iv.setImageResource(R.drawable.ic_tab_people_grey);

					}

					else if (tabName.equals("MAPS")) {

						iv.setImageResource(R.drawable.ic_tab_maps_grey);

					}

					else if (tabName.equals("RESOURCES")) {

						iv.setImageResource(R.drawable.ic_tab_res_grey);

					}

					else if (tabName.equals("PROFILE")) {

						iv.setImageResource(R.drawable.ic_tab_profile_grey);

					}

					else if (tabName.equals("INFO")) {

						iv.setImageResource(R.drawable.ic_tab_info_grey);

					}

					else if (tabName.equals("WEBLINK_Donation")) {

						iv.setImageResource(R.drawable.ic_tab_donation_grey);

					}

					else if (tabName.equals("WEBLINK_Feedback")) {

						iv.setImageResource(R.drawable.ic_tab_feedback_grey);

					}

					else if (tabName.equals("CHECKIN")) {

						iv.setImageResource(R.drawable.ic_tab_checkin_grey);

					}

					else if (tabName.equals("CHANNELS")) {

						iv.setImageResource(R.drawable.ic_tab_channels_grey_);

					}

				}
				
			}// else block of the more tab check.
				

			// Tapping a tab starts the activity for its name. Names without a branch here, such as
			// MAPS, RESOURCES, CHECKIN or the WEBLINK tabs, do nothing when tapped.
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The tab name is read again at tap time from eventTabs by the captured index,
					// rather than from tabName.
					String tab = eventTabs.get(index).getTab();

					Intent intent = new Intent();

					// Any slot past index 3 opens MoreTab when there are more than five tabs. With
					// exactly five, the fifth tab opens itself.
					if (index > 3 && eventTabs.size() > 5) {

						// The More screen is started and this activity finishes, so returning from
						// More does not come back to this detail screen.
						Intent i = new Intent(NewPersonnelDetailActivity.this, MoreTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						// Passing zero for both animations suppresses the transition after the
						// activity switch.
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("ALERTS")) {
						intent = new Intent(NewPersonnelDetailActivity.this, AlertTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("FEEDS")) {
						intent = new Intent(NewPersonnelDetailActivity.this, FeedTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("PROGRAM")) {
						intent = new Intent(NewPersonnelDetailActivity.this, ProgramTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();

						overridePendingTransition(0, 0);

					}

					else if (tab.equals("EXPO")) {
						intent = new Intent(NewPersonnelDetailActivity.this, ExpoTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("PERSONNEL")) {

						intent = new Intent(NewPersonnelDetailActivity.this, PersonnelTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("INFO")) {
						intent = new Intent(NewPersonnelDetailActivity.this, InfoTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("PROFILE")) {
						intent = new Intent(NewPersonnelDetailActivity.this, ProfileTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("COMMUNITY")) {
						intent = new Intent(NewPersonnelDetailActivity.this, PeopleTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);

					}

					else if (tab.equals("CHANNELS")) {
						// The channel screen opens only when the event has at least one channel;
						// otherwise a toast is shown. Any exception is swallowed, and the user
						// stays on this screen.
						try {
							EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
							if (ed != null && ed.getEventChannels() != null && ed.getEventChannels().isEmpty() != true) {
								intent = new Intent(NewPersonnelDetailActivity.this, EventChannelTab.class);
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

					}

				}
			});

			tabLayout.addView(tab);

		}

		// The whole row, including an empty one when there are no tabs, is added to the
		// personnel_global_tabs holder.
		personnel_global_tabs.addView(tabLayout);
	}

	/**
	 * For getting screen width. This method returns screen width.
	 */
	private int getScreenWidth() {

		// Returns the default display's width in pixels, for example 1080; onCreate divides it
		// among the tabs.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	/**
	 * Example: with the stack [detail, activity detail], back pops to [detail]. With only [detail]
	 * left, back finishes the activity with no transition, so the container is never emptied by
	 * back.
	 */
	@Override
	public void onBackPressed() {
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		}
	
		else {
			finish();
			overridePendingTransition(0, 0);
		}

	}

	/*Get Data from NewPersonnelDetailActivity and replace to other class.*/
	
	@Override
	public void personnelReplaceFragment(final String tag, String data, String type, String backgroundId) {

		final PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
		final PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
		PersonnelDetailFestivalVideoFragment personnelDetailFestivalVideoFragment = new PersonnelDetailFestivalVideoFragment();
		PersonnelDetailVideoWebview personnelDetailVideoWebview = new PersonnelDetailVideoWebview();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		/* Playing video. */
		if (tag.equals("PEOPLE_DETAIL_VIDEO")) {

			Intent intent = null;
			// The video opens in its own activity, and this screen stays underneath it.
			intent = new Intent(this, GlobalVideoController.class);
			intent.putExtra("VideoURL", data);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}

		else {
			Bundle b = new Bundle();

			/* Show activity detail. */
			if (tag.equals("ACTIVITY_DETAIL")) {

				// The activity detail fragment receives data under the key "activity".
				b.putString("activity", data);
				ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
				activityDetailFragment.setArguments(b);
				replaceFragment(activityDetailFragment);
			}

		}

	}

	

	/* Show create feed fragment. */
	
	@Override
	public void programActivityDetailReplaceFragment(final String tag, String data, String type) {

		// "CREATE_FEED" opens the feed composer with type as "feedType" and data as "activityId".
		// "PERSONNEL_DETAIL" opens another person's detail. Other tags are ignored.
		if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED")) {

			CreateFeedFragment createFeedFragment = new CreateFeedFragment();
			Bundle b = new Bundle();
			b.putString("feedType", type);
			b.putString("activityId", data);
			createFeedFragment.setArguments(b);
			replaceFragment(createFeedFragment);

		}

		else if (tag != null && !tag.equals("") && tag.equals("PERSONNEL_DETAIL")) {

			// Without a type, no detail fragment is shown, which matches onCreate's rule.
			if (type != null && !type.equals("")) {

				Bundle bundle = new Bundle();
				bundle.putString("personnel", data);
				bundle.putString("type", type);

				PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
				PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
				// Example: if the stack is [ProfessionalDetail, ActivityDetail], replaceFragment
				// pops both, because the first is named after the same class. It then pushes the
				// new detail, leaving [ProfessionalDetail].
				if (AppController.getEventTheme().equals("professional")) {
					personnelDetailProfessionalFragment.setArguments(bundle);
					replaceFragment(personnelDetailProfessionalFragment);
				} else {
					personnelDetailFestivalFragment.setArguments(bundle);
					replaceFragment(personnelDetailFestivalFragment);
				}
			}
		}

	}

	/**
	 * Shows the URL in an AdBannerWeblink fragment. This path does not go through replaceFragment:
	 * it uses the caller's tag as the back stack name and pops nothing, so each call adds a new
	 * entry.
	 */
	@Override
	public void programReplaceFragmentWithWeblink(String tag, final String eventId, final String url) {
		

		AdBannerWeblink adBannerWeblink = new AdBannerWeblink();

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

		Bundle bundle = new Bundle();

		// The weblink fragment reads its address from the "URL" key; eventId is not passed on.
		bundle.putString("URL", url);

		adBannerWeblink.setArguments(bundle);

		trans.replace(R.id.layout_holder_personnel, adBannerWeblink);

		/* Add the transaction to the back stack. */
		trans.addToBackStack(tag);

		/* Commit the transaction. */
		trans.commit();
	
	}

	/**
	 * Leaves this screen for the tab named by landingTab.
	 */
	@Override
	public void programFinishActivity(String landingTab) {
		

		navigateToDefaultScreen(landingTab);

	}

	/**
	 * Starts the activity matching landingTab and finishes this one. Because addFlags is used,
	 * NO_ANIMATION stays set together with CLEAR_TOP and NEW_TASK. A name with no branch, such as
	 * MAPS, starts nothing and this screen stays open.
	 */
	private void navigateToDefaultScreen(String landingTab) {
		if (landingTab.equals("ALERTS")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, AlertTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("FEEDS")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, FeedTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("PROGRAM")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, ProgramTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("EXPO")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, ExpoTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("PERSONNEL")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, PersonnelTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("INFO")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, InfoTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("PROFILE")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, ProfileTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("COMMUNITY")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, PeopleTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("CHANNELS")) {
			Intent intent = new Intent(NewPersonnelDetailActivity.this, EventChannelTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

	}

	/**
	 * Shared by the callbacks: it shows a fragment in the container and keeps each fragment class
	 * on the back stack at most once.
	 */
	private void replaceFragment(Fragment fragment) {
		// The back stack entry is named after the fragment's class, so every instance of a class
		// shares one name.
		String backStateName = fragment.getClass().getName();
		FragmentManager manager = getSupportFragmentManager();

		// FragmentManager.POP_BACK_STACK_INCLUSIVE pops the entry named after this
		// fragment's class and everything above it, so each fragment class is on the back stack at
		// most once before the new one is pushed.
		manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// popBackStack is queued rather than run immediately. This transaction is queued after it,
		// so the pop happens first and the new fragment then lands on the trimmed stack.
		FragmentTransaction ft = manager.beginTransaction();

		// Replace whatever is in the fragment_container view with this
		// fragment,
		ft.replace(R.id.layout_holder_personnel, fragment);

		// Adds the fragment to the back stack,
		ft.addToBackStack(backStateName);

		// Commit the transaction
		ft.commit();

	}

	/**
	 * Shows the maps details fragment with no arguments, through the same one-entry-per-class
	 * rule.
	 */
	@Override
	public void programReplaceFragmentWithWeblinkForResource() {
		
		final MapsDetailsFragment mapsDetailsFragment = new MapsDetailsFragment();
		replaceFragment(mapsDetailsFragment);
	}

	/**
	 * Routes feed requests by tag. "CREATE_FEED" and "CREATE_FEED_WITH_IMAGE" open the composers.
	 * "ACTIVITY_DETAIL" opens the activity or steps back. Any other tag, including null or empty,
	 * opens the feed detail for data.
	 */
	@Override
	public void feedReplaceFragment(final String tag, String data, String type) {

		/* Show Feed Detail. */

		final FeedDetailFragment feedDetailFragment = new FeedDetailFragment();

		/* Create Feed withOut Picture. */
		final CreateFeedFragment createFeedFragment = new CreateFeedFragment();

		/* Create Feed With Picture. */
		final CreateFeedWithImageFragment createFeedWithImageFragment = new CreateFeedWithImageFragment();

		getSupportFragmentManager().beginTransaction();

		/* Show create feed fragment. */
		if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED")) {

			Bundle b = new Bundle();

			// The plain composer receives only the feed type; data is not passed.
			b.putString("feedType", type);
			createFeedFragment.setArguments(b);

			replaceFragment(createFeedFragment);

		}

		/* Show create feed fragment with picture. */
		else if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED_WITH_IMAGE")) {
			Bundle b = new Bundle();
			// The activity id is passed only for "ACTIVITY_FEED" posts. Any other type gets an
			// empty activityId, which makes it a general post.
			if (type != null && !type.equals("") && type.equals("ACTIVITY_FEED")) {
				b.putString("activityId", data);
			} else {
				b.putString("activityId", "");
			}
			createFeedWithImageFragment.setArguments(b);
			replaceFragment(createFeedWithImageFragment);

		}

		
		/* Show Activity Detail fragment. */
		else if (tag != null && !tag.equals("") && tag.equals("ACTIVITY_DETAIL")) {

			// "BYPASS" opens the activity detail for data. Any other type shows nothing new and
			// only pops one entry, and only when AppController.isFromFeed is set.
			if (type.equalsIgnoreCase("BYPASS")) {

				Bundle b = new Bundle();

				/* Show activity detail. */
				if (tag.equals("ACTIVITY_DETAIL")) {

					b.putString("activity", data);
					ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
					activityDetailFragment.setArguments(b);
					replaceFragment(activityDetailFragment);
				}
			} else {
				/* Opened from a feed: go back one step. */
				if (AppController.isFromFeed){
					FragmentManager fm = getSupportFragmentManager();
					// Pops only the top entry, unlike replaceFragment's inclusive pop by class
					// name.
					fm.popBackStack();
				}
			}

		}

		else {
			// Example: feedReplaceFragment(null, "42", x) reaches this branch and opens the feed
			// detail with "feed" = "42".
			Bundle b = new Bundle();
			b.putString("feed", data);
			feedDetailFragment.setArguments(b);

			replaceFragment(feedDetailFragment);
		}

	}

	/**
	 * Shows the URL in an AdBannerWeblink fragment through replaceFragment, so its back stack name
	 * is the fragment's class name and not tag. Repeated calls keep a single weblink entry.
	 */
	@Override
	public void feedReplaceFragmentWithWeblink(String tag, final String eventId, final String url) {
		/* Show Open Weblink. */

		final AdBannerWeblink adBannerWeblink = new AdBannerWeblink();

		getSupportFragmentManager().beginTransaction();

		Bundle b = new Bundle();

		b.putString("URL", url);
		adBannerWeblink.setArguments(b);
		replaceFragment(adBannerWeblink);
	}

}
