/*
 * Shows an event's program on an Android screen, with a theme-dependent list or an activity detail
 * in a fragment holder and a tab bar built from the event configuration. onCreate reads launch
 * extras, picks the first fragment, then reads theme colours and tabs from DALDENIXDataManager and
 * draws up to five tabs whose clicks open other tab screens. The program fragments call back
 * through ProgramFragmentCommunication to open the schedule, detail, feed, personnel or web link
 * views. Back handling depends on whether the screen came from an alert, on the fragment back
 * stack depth and on where the PROGRAM tab sits among the configured tabs.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity;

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
import android.view.ViewGroup.LayoutParams;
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
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks.ProgramFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityListFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ProgramListFestivalThemeFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ProgramListProfessionalThemeFragment;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Program Tab
 *
 */
public class ProgramTab extends FragmentActivity implements
		ProgramFragmentCommunication {
	/**
	 * Set in onCreate and read again in onBackPressed to count back stack entries, so it must be
	 * assigned before any back press is handled.
	 */
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	RelativeLayout layout_program_tab, program_global_tabs;
	ImageView iv_seperator_program;
	/**
	 * Created with the activity; in onCreate the one matching the event theme gets the "activity"
	 * id as its argument and is placed in the holder.
	 */
	ProgramListProfessionalThemeFragment programProfessionalFragment = new ProgramListProfessionalThemeFragment();
	ProgramListFestivalThemeFragment programFestivalFragment = new ProgramListFestivalThemeFragment();
	ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();

	/**
	 * Starts as an empty list so the size checks in onCreate, the click listeners and
	 * onBackPressed work even when the configuration has no tabs; it is replaced by the configured
	 * list when one exists.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	/**
	 * Colours read from the theme's colour entries in onCreate; an empty string means no colour
	 * was found, and the drawing code checks for that before parsing.
	 */
	String tabThemeColor = "";
	String tabThemeColorAlpha = "";
	String tabThemeTextColor = "";

	/**
	 * Value of the "alertNotification" extra; when it equals that same word, ignoring case, the
	 * screen counts as opened from an alert, which changes both the first fragment and what back
	 * does.
	 */
	String alertNotification;

	/**
	 * Id of the program activity handed to the first fragment; it may become null if the intent
	 * lacks the key that onCreate reads.
	 */
	String activityId = "";
	boolean isFromAlert = false;
	String ActivityId;

	/**
	 * Fills activityId from the "activity" extra only when it is still null or empty, so a value
	 * set in onCreate is kept; here the result is only logged.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("onResumeProgram", "On Resume Called");
		Bundle bundle = getIntent().getExtras();
		if (activityId == null || activityId.equalsIgnoreCase("")) {
			if (bundle != null) {
				activityId = bundle.getString("activity");
			}
		}
		Log.d("activityId", activityId + "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("From Alert", "On notification");
		setContentView(R.layout.activity_program_tab);

		layout_program_tab = (RelativeLayout) findViewById(R.id.layout_program_tab);
		program_global_tabs = (RelativeLayout) findViewById(R.id.program_global_tabs);
		iv_seperator_program = (ImageView) findViewById(R.id.iv_seperator_program);
		Bundle bundle = getIntent().getExtras();
		if (getIntent() != null && getIntent().getExtras() != null) {
			alertNotification = getIntent().getExtras().getString(
					"alertNotification");
			// With an alert marker the id comes from the "ActivityId" key; the next block
			// overwrites it from the "activity" key only when no marker is present, so plain
			// launches use "activity" and alert launches use "ActivityId".
			activityId = getIntent().getExtras().getString("ActivityId");
		}
		if (bundle != null && alertNotification == null) {
			activityId = bundle.getString("activity");

		}

		// isFromAlert is set only for the exact word alertNotification, ignoring case; any other
		// non-empty value still takes the normal list path.
		if (alertNotification != null
				&& !alertNotification.equalsIgnoreCase("")) {
			if (alertNotification.equalsIgnoreCase("alertNotification")) {
				isFromAlert = true;

			}

		}

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// On a fresh start the list fragment is added; after a restore the recreated fragments and
		// back stack are kept, and the list is put in only when no back stack entry was restored.
		if (savedInstanceState == null) {
			Bundle bundle1 = new Bundle();
			bundle1.putString("activity", activityId);
			// From an alert the detail fragment is shown directly through its own transaction
			// instead of the program list.
			if (isFromAlert) {
				replaceFragment(activityId);

			} else if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {

				// Only a theme equal to "professional" gets the professional list; any other
				// theme, including null or empty, gets the festival list. The entry goes on the
				// back stack so it forms the base entry that onBackPressed keeps.
				programProfessionalFragment.setArguments(bundle1);
				fragmentTransaction.add(R.id.layout_holder_program,
						programProfessionalFragment);
				fragmentTransaction
						.addToBackStack("PROGRAM_PROFESSIONAL_THEME");
				fragmentTransaction.commit();
			} else {
				programFestivalFragment.setArguments(bundle1);
				fragmentTransaction.add(R.id.layout_holder_program,
						programFestivalFragment);
				fragmentTransaction.addToBackStack("PROGRAM_FESTIVAL_THEME");
				fragmentTransaction.commit();
			}
		} else if (fragmentManager.getBackStackEntryCount() == 0) {
			Bundle bundle1 = new Bundle();
			bundle1.putString("activity", activityId);
			if (isFromAlert) {
				replaceFragment(activityId);

			} else if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {

				programProfessionalFragment.setArguments(bundle1);
				// replace is used here so any fragment already in the holder is swapped for the
				// list.
				fragmentTransaction.replace(R.id.layout_holder_program,
						programProfessionalFragment);
				fragmentTransaction
						.addToBackStack("PROGRAM_PROFESSIONAL_THEME");
			} else {
				programFestivalFragment.setArguments(bundle1);
				fragmentTransaction.replace(R.id.layout_holder_program,
						programFestivalFragment);
				fragmentTransaction.addToBackStack("PROGRAM_FESTIVAL_THEME");
			}
			fragmentTransaction.commit();
		}

		// Finds the tab background colour. The default is written only when an entry does not
		// match and no colour is set yet, and a later match still overwrites it: entries [A,
		// THEME_TABS_BACKGROUND_COLOR=X] give X, [A, B] give the default, and an empty list leaves
		// the colour empty.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration() != null)
		for (AppConfigetcColors eventEtcColors : DALDENIXDataManager
				.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration().getTheme().getColours()) {
			if (eventEtcColors.getKey() != null
					&& !eventEtcColors.getKey().equals("")
					&& eventEtcColors.getKey().equals(
							"THEME_TABS_BACKGROUND_COLOR")) {
				tabThemeColor = eventEtcColors.getColor();
				tabThemeColorAlpha = eventEtcColors.getAlpha();
			} else if ("".equals(tabThemeColor)) {
				tabThemeColor = "#075898";
			}
		}
		// A second pass takes the unselected tab text colour; the last matching entry wins and no
		// default is set, so an empty value makes the tabs below fall back to gray_black.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration() != null)
		for (AppConfigetcColors eventEtcColors : DALDENIXDataManager
				.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration().getTheme().getColours()) {
			if (eventEtcColors.getKey() != null
					&& !eventEtcColors.getKey().equals("")) {
				if (eventEtcColors.getKey().equals(
						"THEME_TABS_UNSELECTED_COLOR")) {
					tabThemeTextColor = eventEtcColors.getColor();
				}
			}
		}

		int screenWidth = getScreenWidth();
		Log.d("Screen Width", screenWidth + "");

		// The configured tabs replace the empty default only when the configuration and its tab
		// list exist and the list is non-empty.
		if (DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId())
				.getEventConfiguration() != null
				&& DALDENIXDataManager.getDALDENIXManager()
						.getEventData(AppController.getEventId())
						.getEventConfiguration().getTabs() != null
				&& DALDENIXDataManager.getDALDENIXManager()
						.getEventData(AppController.getEventId())
						.getEventConfiguration().getTabs().size() > 0) {
			eventTabs = DALDENIXDataManager.getDALDENIXManager()
					.getEventData(AppController.getEventId())
					.getEventConfiguration().getTabs();
		}

		int eventTabsSize = eventTabs.size();
		int totalTabsSize, tabWidth;

		// at most five tabs are shown in the bar
		if (eventTabsSize < 5) {
			totalTabsSize = eventTabsSize;
			// Width splits the screen evenly among the shown tabs: a 1080 px screen with 3 tabs
			// gives 360 px each, and with 8 tabs 1080 / 5 gives 216 px each with only five shown.
			// With no tabs the width falls back to the full screen, but the loop below runs zero
			// times.
			tabWidth = eventTabsSize > 0 ? screenWidth / eventTabsSize : screenWidth;

		} else {
			tabWidth = screenWidth / 5;
			totalTabsSize = 5;
		}

		LayoutInflater mInflater = (LayoutInflater) this
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// One horizontal row holds every tab item and is added to the tab bar container after the
		// loop.
		LinearLayout layout_tabs = new LinearLayout(this);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout_tabs.setLayoutParams(param1);

		for (int i = 0; i < totalTabsSize; i++) {
			// Copied to a final local so each click listener sees its own tab index rather than
			// the loop counter.
			final int position = i;
			RelativeLayout tabs_RLayout = (RelativeLayout) mInflater.inflate(
					R.layout.tab_item, null);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					tabWidth, LayoutParams.MATCH_PARENT);
			tabs_RLayout.setLayoutParams(param);

			RelativeLayout rl_tab = (RelativeLayout) tabs_RLayout
					.findViewById(R.id.layout_tab);
			ImageView iv_tab_icon = (ImageView) rl_tab
					.findViewById(R.id.iv_tab_icon);
			TextView tv_tab_name = (TextView) rl_tab
					.findViewById(R.id.tv_tab_name);
			TextView tv_alert_counter = (TextView) rl_tab
					.findViewById(R.id.tv_alert_counter);

			String title = "";

			// The professional theme uses the regular font, white tab backgrounds and shows the
			// separator; other themes use the marker font, hide the separator and use the theme
			// background colour.
			if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {
				tv_tab_name.setTypeface(TextFont.helveticaRegularFont(this));
				iv_seperator_program.setVisibility(View.VISIBLE);
				tabs_RLayout.setBackgroundResource(R.color.white);

			} else {
				tv_tab_name.setTypeface(TextFont.permanentMarkerFont(this));
				iv_seperator_program.setVisibility(View.GONE);
				// The background is parsed only when a colour was found in the theme colours.
				if (!"".equals(tabThemeColor)) tabs_RLayout.setBackgroundColor(Color.parseColor(tabThemeColor));

			}
			// title holds the tab key, not its display text; the key picks the icon below, while
			// the first multilingual title is what the label shows.
			if (eventTabs.get(i).getTab() != null
					&& !eventTabs.get(i).getTab().equals("")) {
				title = eventTabs.get(i).getTab().toString();
			}

			if (eventTabs.get(i).getMultiLingual() != null
					&& eventTabs.get(i)
							.getMultiLingual().get(0).getTitle() != null
					&& !eventTabs.get(i)
							.getMultiLingual().get(0).getTitle().equals("")) {
				tv_tab_name.setText(eventTabs
						.get(i).getMultiLingual().get(0).getTitle());
			}

			// With more than five tabs the fifth slot becomes the More tab: its label comes from
			// the first multilingual title of the configured more tab, or stays empty when none is
			// set.
			if (i == 4 && eventTabs.size() > 5) {
				tv_tab_name.setTextColor(getResources().getColor(
						R.color.gray_black));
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
					title = DALDENIXDataManager
							.getDALDENIXManager()
							.getEventData(AppController.getEventId())
							.getEventConfiguration().getMore_tab()
							.getMultiLingual().get(0).getTitle();
				} else {
					title = "";
				}

				// If PROGRAM was last opened from the More screen, the More tab is drawn as
				// selected, blue in the professional theme and white otherwise.
				if (AppController.getTabInMoreClicked() != null
						&& !AppController.getTabInMoreClicked().equals("")
						&& AppController.getTabInMoreClicked()
								.equals("PROGRAM")) {
					tv_tab_name.setText(title);

					if (AppController.getEventTheme() != null
							&& !AppController.getEventTheme().equals("")
							&& AppController.getEventTheme().equals(
									"professional")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_more_blue);
						tv_tab_name.setTextColor(getResources().getColor(
								R.color.app_blue));
					} else {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_more_white);
						tv_tab_name.setTextColor(getResources().getColor(
								R.color.white));
					}
				} else {
					// Otherwise the More tab is drawn unselected and PROGRAM is recorded as the
					// tab that was active before More, but only when the More label is non-empty;
					// with an empty label the slot keeps the text set from its own multilingual
					// title.
					if (title != null && !title.equals("")) {
						AppController
								.setPreviousTabFragmentBeforeMore("PROGRAM");

						tv_tab_name.setText(title);
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_more_grey);
						if (tabThemeTextColor != null
								&& !tabThemeTextColor.equals("")) {
							tv_tab_name.setTextColor(Color
									.parseColor(tabThemeTextColor));
						} else {
							tv_tab_name.setTextColor(getResources().getColor(
									R.color.gray_black));
						}
					}
				}
			} else {
				// Regular slots get the unselected text colour, the first multilingual title as
				// label, and an icon chosen by the tab key.
				if (tabThemeTextColor != null
						&& !tabThemeTextColor.equals("")) {
					tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
				} else {
					tv_tab_name.setTextColor(getResources().getColor(R.color.gray_black));
				}
				if (eventTabs.get(i).getMultiLingual() != null
						&& eventTabs.get(i)
								.getMultiLingual().get(0).getTitle() != null
						&& !eventTabs.get(i)
								.getMultiLingual().get(0).getTitle()
								.equals("")) {
					tv_tab_name.setText(eventTabs
							.get(i).getMultiLingual().get(0).getTitle());
				}
				// In the professional theme the PROGRAM key is drawn as the selected tab in blue,
				// because this screen is the program; every other key gets its grey icon, and keys
				// with no branch keep the layout's default icon.
				if (AppController.getEventTheme() != null
						&& !AppController.getEventTheme().equals("")
						&& AppController.getEventTheme().equals("professional")) {

					if (title.equals("ALERTS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_alert_grey);
						// The badge shows the unread alert count from AppController only when it
						// is above zero; for example 3 unread shows "3", and zero hides the badge.
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter
									.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources()
									.getColor(R.color.white));
							tv_alert_counter.setText(AppController
									.getUnReadAlerts() + "");
						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					} else if (title.equals("FEEDS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feed_grey);

					} else if (title.equals("PROGRAM")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_program_blue);
						tv_tab_name.setTextColor(getResources().getColor(
								R.color.app_blue));
					} else if (title.equals("EXPO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (title.equals("PERSONNEL")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (title.equals("PERSONNEL_SPK")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (title.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (title.equals("COMMUNITY")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_people_grey);
					} else if (title.equals("MAPS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (title.equals("RESOURCES")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (title.equals("PROFILE")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (title.equals("INFO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_info_grey);
					} else if (title.equals("WEBLINK_Donation")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (title.equals("WEBLINK_Feedback")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (title.equals("CHECKIN")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (title.equals("CHANNELS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				} else {
					// The festival theme uses the same icons except that the selected PROGRAM tab
					// is drawn white.
					if (title.equals("ALERTS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_alert_grey);
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter
									.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources()
									.getColor(R.color.white));
							tv_alert_counter.setText(AppController
									.getUnReadAlerts() + "");
						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					} else if (title.equals("FEEDS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feed_grey);

					} else if (title.equals("PROGRAM")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_program_white);
						tv_tab_name.setTextColor(getResources().getColor(
								R.color.white));
					} else if (title.equals("EXPO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (title.equals("PERSONNEL")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (title.equals("PERSONNEL_SPK")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (title.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (title.equals("COMMUNITY")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_people_grey);
					} else if (title.equals("MAPS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (title.equals("RESOURCES")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (title.equals("PROFILE")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (title.equals("INFO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_info_grey);
					} else if (title.equals("WEBLINK_Donation")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (title.equals("WEBLINK_Feedback")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (title.equals("CHECKIN")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (title.equals("CHANNELS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				}
			}

			tabs_RLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i;
					// The key is read from eventTabs at click time, so it reflects the list stored
					// in onCreate.
					String tabClicked = eventTabs.get(position).getTab();
					i = new Intent();

					// Positions 4 and beyond, when more than five tabs exist, always open the More
					// screen, whatever tab is configured at that position.
					if (position > 3 && eventTabs.size() > 5) {

						i = new Intent(ProgramTab.this, MoreTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
						return;
					}
					// Each listed key opens its screen with animations off and finishes this one;
					// a key with no branch does nothing on click.
					if (tabClicked.equals("ALERTS")) {
						i = new Intent(ProgramTab.this, AlertTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("FEEDS")) {
						i = new Intent(ProgramTab.this, FeedTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROGRAM")) {
						// PROGRAM starts a new instance of this screen and does not finish the
						// current one.
						i = new Intent(ProgramTab.this, ProgramTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("EXPO")) {
						i = new Intent(ProgramTab.this, ExpoTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PERSONNEL")) {
						i = new Intent(ProgramTab.this, PersonnelTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("INFO")) {
						i = new Intent(ProgramTab.this, InfoTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROFILE")) {
						i = new Intent(ProgramTab.this, ProfileTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("COMMUNITY")) {
						i = new Intent(ProgramTab.this, PeopleTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("CHANNELS")) {
						try {

							// CHANNELS opens only when the event has at least one channel;
							// otherwise a toast says none are available, and any exception thrown
							// while checking is caught so the click simply does nothing.
							EventData eventData = DALDENIXDataManager
									.getDALDENIXManager().getEventData();
							if (eventData != null
									&& eventData.getEventChannels() != null
									&& !eventData.getEventChannels().isEmpty()) {
								i = new Intent(ProgramTab.this,
										EventChannelTab.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								finish();
								overridePendingTransition(0, 0);
							} else {
								Toast.makeText(getApplicationContext(),
										"There is no channels available.",

										Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
						}
					} else if (tabClicked.equals("RESOURCES")) {
						i = new Intent(ProgramTab.this, ResourcesTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					}
				}
			});

			// Tabs are appended left to right in configuration order, so tab index and position in
			// the bar match.
			layout_tabs.addView(tabs_RLayout);
		}
		// The row is attached once, after all items are built, so the bar holds at most five
		// items.
		program_global_tabs.addView(layout_tabs);

	}

	/**
	 * To find the width of the screen
	 * 
	 * @return width of the screen
	 */
	private int getScreenWidth() {
		// Fills the metrics from the default display; only the width in pixels is returned and
		// used to size the tabs.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	@Override
	public void onBackPressed() {
		// After an alert launch, back leaves for the landing screen named in the event
		// configuration instead of popping fragments.
		if (alertNotification != null
				&& !alertNotification.equalsIgnoreCase("")
				&& alertNotification.equalsIgnoreCase("alertNotification")) {
			EventData eventData = DALDENIXDataManager.getDALDENIXManager()
					.getEventData();
			navigateToDefaultScreen(eventData.getEventConfiguration()
					.getLanding_screen());
		} else {
			// More than one entry means a detail or web link sits above the base list, so only
			// that one is popped; the base entry is never popped here, which keeps the holder from
			// being left empty.
			if (fragmentManager.getBackStackEntryCount() > 1) {
				fragmentManager.popBackStack();
				return;
			}

			// with more than five tabs, return to the More screen when the PROGRAM tab lives there
			if (eventTabs.size() > 5) {
				// This loop looks for the tab keyed PROGRAM; without one, the screen just
				// finishes.
				for (int i = 0; i < eventTabs.size(); i++) {
					if (eventTabs.get(i).getTab().equals("PROGRAM")) {

						// An index above 3 means PROGRAM was reached through More: tabs FEEDS,
						// ALERTS, INFO, EXPO, PROFILE, PROGRAM put it at index 5, so back opens
						// MoreTab. At indexes 0 to 3 it had its own tab and the screen just
						// finishes.
						if (i > 3) {
							Intent inMore = new Intent(ProgramTab.this,
									MoreTab.class);
							inMore.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							inMore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(inMore);
							finish();
							overridePendingTransition(0, 0);
						} else {
							finish();
						}
						return;
					}

				}
				finish();
			}else{
				finish();
				
				
			}

		}
	}

	/**
	 * Called by the program fragments to open the schedule screen; this screen is not finished, so
	 * returning from the schedule lands here again.
	 */
	@Override
	public void programReplaceFragment(String fragment, String id,
			boolean showIcon) {
		ActivityListFragment activityListFragment = new ActivityListFragment();
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		Bundle bundle = new Bundle();
		if (showIcon)
			bundle.putString("activity", id);
		else
			bundle.putString("activity", "");

		// Using Intent to move schedule activity
		Intent i = new Intent(this, ScheduleActivity.class);
		// With showIcon the given id is passed to ScheduleActivity under "activity"; otherwise an
		// empty id is passed.
		if (showIcon)
			i.putExtra("activity", id);
		else
			i.putExtra("activity", "");
		i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);

		overridePendingTransition(0, 0);

	}

	@Override
	public void programActivityListReplaceFragment(String fragment, String id) {

		// Opens the program detail screen for the given activity id under the "activity" extra;
		// this screen stays open underneath.
		Intent i = new Intent(this, NewProgramDetailActivity.class);
		i.putExtra("activity", id);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

		overridePendingTransition(0, 0);
	}

	@Override
	public void programActivityDetailReplaceFragment(String fragment,
			String id, String feedScreen) {
		// CREATE_FEED opens the feed screen with the activity id and feed type and finishes this
		// screen; PERSONNEL_DETAIL opens the personnel screen for the given id and keeps this one;
		// any other value, including null, does nothing.
		if (fragment != null && !fragment.equals("")
				&& fragment.equals("CREATE_FEED")) {
			Intent feed = new Intent(this, FeedTab.class);
			feed.putExtra("activityId", id);
			feed.putExtra("type", feedScreen);
			feed.putExtra("screen", "");
			feed.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			feed.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(feed);
			finish();
			overridePendingTransition(0, 0);

		} else if (fragment != null && !fragment.equals("")
				&& fragment.equals("PERSONNEL_DETAIL")) {
			Intent speaker = new Intent(this, PersonnelTab.class);
			speaker.putExtra("personnelId", id);
			speaker.putExtra("type", feedScreen);
			speaker.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			speaker.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(speaker);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void programReplaceFragmentWithWeblink(String tag, String ID,
			String URL) {
		// Shows the web link inside the program holder and pushes it under the given tag, so a
		// later back press pops it and restores the fragment below.
		AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putString("URL", URL);
		adBannerWeblink.setArguments(bundle);
		trans.replace(R.id.layout_holder_program, adBannerWeblink);
		trans.addToBackStack(tag);
		trans.commit();
	}

	@Override
	public void programFinishActivity(String landing_screen) {
		// Lets fragments leave through the same landing-screen routing that alert launches use on
		// back.
		navigateToDefaultScreen(landing_screen);

	}

	@Override
	public void programReplaceFragmentWithWeblinkForResource() {

	}

	/**
	 * 
	 * Navigate to the given landing screen
	 * 
	 * @param landingTab
	 */
	private void navigateToDefaultScreen(String landingTab) {
		// landingTab must not be null, since equals is called on it. Each of the nine matched keys
		// starts its screen as a new task with CLEAR_TOP and finishes this one; any other key
		// leaves the current screen open.
		if (landingTab.equals("ALERTS")) {
			Intent feedIntent = new Intent(ProgramTab.this, AlertTab.class);
			feedIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(feedIntent);
			finish();
			overridePendingTransition(0, 0);
		}

		else if (landingTab.equals("FEEDS")) {
			Intent feedIntent = new Intent(ProgramTab.this, FeedTab.class);
			feedIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(feedIntent);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("PROGRAM")) {
			Intent feedIntent = new Intent(ProgramTab.this, ProgramTab.class);
			feedIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(feedIntent);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("EXPO")) {
			Intent feedIntent = new Intent(ProgramTab.this, ExpoTab.class);
			feedIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(feedIntent);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("PERSONNEL")) {
			Intent i = new Intent(ProgramTab.this, PersonnelTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("INFO")) {
			Intent i = new Intent(ProgramTab.this, InfoTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("PROFILE")) {
			Intent i = new Intent(ProgramTab.this, ProfileTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("COMMUNITY")) {
			Intent i = new Intent(ProgramTab.this, PeopleTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (landingTab.equals("CHANNELS")) {
			Intent intent = new Intent(ProgramTab.this, EventChannelTab.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

	}

	private void replaceFragment(String data) {

		// Builds a new detail fragment for each call, so repeated calls each push their own entry.
		ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();

		Bundle bundle = new Bundle();
		bundle.putString("activity", data);
		// The fromAlert marker is passed as an argument alongside the activity id; onCreate calls
		// this method for alert launches, on both fresh and restored starts.
		bundle.putString("fromAlert", "fromAlert");

		activityDetailFragment.setArguments(bundle);
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		trans.replace(R.id.layout_holder_program, activityDetailFragment);
		// Pushed as ACTIVITY_DETAIL; since alert launches take their own back path in
		// onBackPressed, this entry is not popped there.
		trans.addToBackStack("ACTIVITY_DETAIL");
		trans.commit();
	}
}
