/*
 * Shows an event attendee's profile inside a bottom tab bar that is built at run time from the
 * event's configured tabs. onCreate reads the attendee profile and theme colours from the shared
 * networking and data managers, places ProfileDetailFragment in layout_holder, then inflates up to
 * five tab buttons. Clicking a tab starts the matching tab activity and finishes this one. Profile
 * fragments call back through ProfileFragmentCommunication, which either swaps a fragment in
 * layout_holder onto the back stack or leaves for a global profile activity. Back pops that stack
 * first, then returns to MoreTab or closes, depending on where PROFILE sits in the tab list.
 */
package com.app.daldenix.nvolv.Event.Tabs.Profile.Activity;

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

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfile;
import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalProfileViaSocialConnector;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.MapTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Callbacks.ProfileFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.CreateProfileFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.CreateProfileSocialMediaFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.EditProfileFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.ProfileDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class ProfileTab extends FragmentActivity implements ProfileFragmentCommunication {

	RelativeLayout layout_profile_tab;
	RelativeLayout profile_global_tabs;
	ImageView iv_seperator_profile;
	/**
	 * Tab configuration for the current event. It stays empty when the event has no configuration
	 * or no tabs, and then no tab buttons are built.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	FragmentManager fragmentManager;
	/**
	 * Begun once in onCreate and used only for the first ProfileDetailFragment transaction;
	 * profileReplaceFragment begins its own transaction for each later swap.
	 */
	FragmentTransaction fragmentTransaction;

	CreateProfileFragment createProfileFragment = new CreateProfileFragment();
	/**
	 * Single instance that onCreate places in layout_holder as the bottom back stack entry, named
	 * "PROFILE_DETAIL".
	 */
	ProfileDetailFragment profileDetailFragment = new ProfileDetailFragment();

	/**
	 * Starts as an empty detail and is replaced by the networking manager's profile record when
	 * that record has a non-empty email.
	 */
	AttendeeDetail ad = new AttendeeDetail();

	/**
	 * True only when the stored profile record has a non-empty email. A missing profile, record or
	 * email leaves it false.
	 */
	boolean isProfileCreated = false;

	/**
	 * Filled from the event theme's colour list in onCreate. Empty strings make the tab bar fall
	 * back to #CCCCCC backgrounds and gray_black text.
	 */
	String tabThemeColor = "";
	String tabThemeColorAlpha = "";
	String tabThemeTextColor = "";

	/**
	 * Order matters here: the views and fragment manager are looked up first, the profile state is
	 * read, the detail fragment is placed, and theme colours are gathered before the tab loop,
	 * because the loop reads them for every button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_tab);

		layout_profile_tab = (RelativeLayout) findViewById(R.id.layout_profile_tab);
		profile_global_tabs = (RelativeLayout) findViewById(R.id.profile_global_tabs);
		iv_seperator_profile = (ImageView) findViewById(R.id.iv_seperator_profile);

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// Each link of the profile chain is null-checked before the next call. A missing profile,
		// record or email therefore leaves ad and isProfileCreated at their defaults instead of
		// failing.
		if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null) {
			if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
				if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null) {
					if (!DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail()
							.equals("")) {
						ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
						if ((ad != null) && (ad.getEmail() != null) && !ad.getEmail().equals(""))
							isProfileCreated = true;
						else
							isProfileCreated = false;
					}
				}
			}
		}

		// On a fresh start the detail fragment is added. After recreation the system has already
		// restored fragments and the back stack into layout_holder, so they are kept; replace runs
		// only when no back stack entry was restored.
		if (savedInstanceState == null) {
			fragmentTransaction.add(R.id.layout_holder, profileDetailFragment);
			fragmentTransaction.addToBackStack("PROFILE_DETAIL");
			fragmentTransaction.commit();
		} else if (fragmentManager.getBackStackEntryCount() == 0) {
			fragmentTransaction.replace(R.id.layout_holder, profileDetailFragment);
			fragmentTransaction.addToBackStack("PROFILE_DETAIL");
			fragmentTransaction.commit();
		}

		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration() != null)
		for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager()
				.getEventData(AppController.getEventId()).getEventConfiguration().getTheme()
				.getColours()) {

			// Only two theme keys are read. THEME_TABS_BACKGROUND_COLOR supplies the tab
			// background and alpha, and THEME_TABS_UNSELECTED_COLOR supplies the label colour. If
			// a key appears twice, the value from its last entry wins.
			if (acec.getKey() != null && !acec.getKey().equals("")
					&& acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
				tabThemeColor = acec.getColor();
				tabThemeColorAlpha = acec.getAlpha();
			} else if (acec.getKey() != null && !acec.getKey().equals("")
					&& acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
				tabThemeTextColor = acec.getColor();
			}
		}

		// Pixel width of the window's default display, shared out below among the visible tabs.
		int screen_width = getScreenWidth();
		Log.d("Screen Width", screen_width + "");

		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
						.getEventConfiguration().getTabs() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
						.getEventConfiguration().getTabs().size() > 0) {
			eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
					.getEventConfiguration().getTabs();
		}

		// At most five tabs are shown in the bar; the rest go behind the "more" tab
		int width;
		int tabs;
		// For example, on a 1080 px screen, 3 tabs get 360 px each, and with 8 tabs each of the 5
		// shown slots gets 216 px. With no tabs the width falls back to the full screen, tabs is
		// 0, and the loop adds nothing.
		if (eventTabs.size() < 5) {
			width = eventTabs.size() > 0 ? screen_width / eventTabs.size() : screen_width;
			tabs = eventTabs.size();
		} else {
			width = screen_width / 5;
			tabs = 5;
		}

		LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout tabLayout = new LinearLayout(ProfileTab.this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(layoutParams);

		for (int i = 0; i < tabs; i++) {

			final int index = i;
			// Each tab_item is sized to the computed width and the full height, so the visible
			// tabs together span the row.
			RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
			RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(width,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			tab.setLayoutParams(tabLayoutParams);

			RelativeLayout layoutTab = (RelativeLayout) tab.findViewById(R.id.layout_tab);
			ImageView iv = (ImageView) layoutTab.findViewById(R.id.iv_tab_icon);
			TextView tv = (TextView) layoutTab.findViewById(R.id.tv_tab_name);
			final TextView tv_alert_counter = (TextView) layoutTab.findViewById(R.id.tv_alert_counter);
			String text = "";

			// The "professional" theme uses Helvetica labels on white tabs and shows the
			// separator. Any other theme uses the marker font on the configured tab colour, or
			// #CCCCCC when none is set. Color.parseColor throws on a string it cannot read, so
			// tabThemeColor must be a colour string such as #RRGGBB.
			if ((AppController.getEventTheme() != null) && !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {
				tv.setTypeface(TextFont.helveticaRegularFont(ProfileTab.this));
				iv_seperator_profile.setVisibility(View.VISIBLE);

				tab.setBackgroundResource(R.color.white);
			} else {
				tv.setTypeface(TextFont.permanentMarkerFont(ProfileTab.this));
				iv_seperator_profile.setVisibility(View.GONE);

				if (tabThemeColor != null && !tabThemeColor.equalsIgnoreCase("")) {
					tab.setBackgroundColor(Color.parseColor(tabThemeColor));
				} else {
					tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
				}

			}

			// text holds the tab's key, not its display title. The icon choice below compares
			// against these keys, such as ALERTS or PROFILE.
			if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
				text = eventTabs.get(i).getTab().toString();
			}

			// The visible label comes from the first multilingual entry. Without a non-empty
			// title, the label keeps the layout's default text.
			if (eventTabs.get(i).getMultiLingual() != null
					&& eventTabs.get(i).getMultiLingual().get(0).getTitle() != null
					&& !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
				tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
			}

			// Slot 4 becomes the More button only when there are more than five tabs. With exactly
			// five tabs, slot 4 is an ordinary tab.
			if (i == 4 && eventTabs.size() > 5) {

				tv.setTextColor(getResources().getColor(R.color.gray_black));

				String more = "";

				if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
						.getEventConfiguration() != null
						&& DALDENIXDataManager.getDALDENIXManager()
								.getEventData(AppController.getEventId()).getEventConfiguration()
								.getMore_tab() != null
						&& DALDENIXDataManager.getDALDENIXManager()
								.getEventData(AppController.getEventId()).getEventConfiguration()
								.getMore_tab().getMultiLingual() != null
						&& !DALDENIXDataManager.getDALDENIXManager()
								.getEventData(AppController.getEventId()).getEventConfiguration()
								.getMore_tab().getMultiLingual().isEmpty()) {

					// The more title is always taken from the first multilingual entry. An empty
					// list there leaves the title empty.
					more = DALDENIXDataManager.getDALDENIXManager()
							.getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab()
							.getMultiLingual().get(0).getTitle();
				}

				// When PROFILE was opened from the More list, the More button is drawn as
				// selected, blue in the professional theme and white otherwise, because this
				// screen was reached from there.
				if ((AppController.getTabInMoreClicked() != null)
						&& !AppController.getTabInMoreClicked().equals("")
						&& AppController.getTabInMoreClicked().equals("PROFILE")) {

					tv.setText(more);

					if ((AppController.getEventTheme() != null)
							&& !AppController.getEventTheme().equals("")
							&& AppController.getEventTheme().equals("professional")) {

						iv.setImageResource(R.drawable.ic_tab_more_blue);
						tv.setTextColor(getResources().getColor(R.color.app_blue));
					} else {
						iv.setImageResource(R.drawable.ic_tab_more_white);
						tv.setTextColor(getResources().getColor(R.color.white));
					}

				} else {

					// Otherwise More is drawn unselected, and PROFILE is recorded as the tab shown
					// before More. If the More title is empty, none of this runs, and the slot
					// keeps the tab title and gray_black colour set above.
					if (more != null && !more.equals("")) {
						AppController.setPreviousTabFragmentBeforeMore("PROFILE");

						tv.setText(more);
						iv.setImageResource(R.drawable.ic_tab_more_grey);

						if ((tabThemeTextColor != null) && !tabThemeTextColor.equals("")) {
							tv.setTextColor(Color.parseColor(tabThemeTextColor));
						} else {
							tv.setTextColor(getResources().getColor(R.color.gray_black));
						}
					}
				}
			} else {
				// Ordinary slot: the label takes the unselected theme colour, or gray_black when
				// none is configured, and then gets an icon chosen by tab key.
				if ((tabThemeTextColor != null) && !tabThemeTextColor.equals("")) {
					tv.setTextColor(Color.parseColor(tabThemeTextColor));
				} else {
					tv.setTextColor(getResources().getColor(R.color.gray_black));
				}

				if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i)
						.getMultiLingual().get(0).getTitle() != null
						&& !eventTabs.get(i).getMultiLingual().get(0).getTitle()
								.equals("")) {
					tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
				}

				// The two theme branches differ only in the PROFILE icon, which marks this tab as
				// the selected one: blue for professional, white otherwise. All other known keys
				// get grey icons, and an unknown key keeps the layout's icon.
				if ((AppController.getEventTheme() != null) && !AppController.getEventTheme().equals("")
						&& AppController.getEventTheme().equals("professional")) {

					if (text.equals("ALERTS")) {
						iv.setImageResource(R.drawable.ic_tab_alert_grey);

						// The badge shows the unread alert count, so 3 unread alerts show "3". A
						// count of zero hides the badge.
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText("" + AppController.getUnReadAlerts());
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
						iv.setImageResource(R.drawable.ic_tab_profile_blue);
					} else if (text.equals("INFO")) {
						iv.setImageResource(R.drawable.ic_tab_info_grey);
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
							tv_alert_counter.setText("" + AppController.getUnReadAlerts());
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
						iv.setImageResource(R.drawable.ic_tab_profile_white);
					} else if (text.equals("INFO")) {
						iv.setImageResource(R.drawable.ic_tab_info_grey);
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

			// The listener captures only the slot index and looks up the tab key from eventTabs
			// when it is clicked.
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String tabClicked = eventTabs.get(index).getTab();
					Intent myIntent = new Intent();

					// Slot index 4 is the last visible slot and opens MoreTab when there are
					// more than five tabs. Tabs at index 5 and beyond are never built as buttons,
					// so they can only be reached through MoreTab.
					if (index > 3 && eventTabs.size() > 5) {

						myIntent = new Intent(ProfileTab.this, MoreTab.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(myIntent);

						finish();
						overridePendingTransition(0, 0);
					} else {

						// Each target starts its activity, finishes this one and sets a zero
						// transition animation. A tab switch therefore replaces this screen
						// instead of stacking another activity on top.
						if (tabClicked.equals("ALERTS")) {
							myIntent = new Intent(ProfileTab.this, AlertTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("FEEDS")) {
							myIntent = new Intent(ProfileTab.this, FeedTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("PROGRAM")) {
							myIntent = new Intent(ProfileTab.this, ProgramTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("EXPO")) {
							myIntent = new Intent(ProfileTab.this, ExpoTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("PERSONNEL") || tabClicked.equals("PERSONNEL_SPK") || tabClicked.equals("PERSONNEL_AUTHORS")) {
							myIntent = new Intent(ProfileTab.this, PersonnelTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("INFO")) {
							myIntent = new Intent(ProfileTab.this, InfoTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("PROFILE")) {
							// already on the profile tab
						} else if (tabClicked.equals("COMMUNITY")) {
							myIntent = new Intent(ProfileTab.this, PeopleTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("CHANNELS")) {

							// Channel data is read with getEventData() without an event id. When
							// there are no channels, a toast appears and the screen stays here.
							// Any exception thrown inside this block also leaves the screen
							// unchanged.
							try {
								EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
								if (ed != null && ed.getEventChannels() != null
										&& !ed.getEventChannels().isEmpty()) {

									Intent myIntent1 = new Intent(ProfileTab.this,
											EventChannelTab.class);
									myIntent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									myIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(myIntent1);

									finish();
									overridePendingTransition(0, 0);
								} else {
									Toast.makeText(getApplicationContext(),
											"There is no channels available.", Toast.LENGTH_LONG)
											.show();
								}
							} catch (Exception ex) {

							}
						} else if (tabClicked.equals("RESOURCES")) {
							myIntent = new Intent(ProfileTab.this, ResourcesTab.class);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						} else if (tabClicked.equals("MAPS") || tabClicked.equals("CHECKIN") || tabClicked.startsWith("WEBLINK_")) {
							// A web link gets its configured URL and its key, as the More list passes them.
							myIntent = new Intent(ProfileTab.this, tabClicked.equals("MAPS") ? MapTab.class : tabClicked.equals("CHECKIN") ? CheckInTabActivity.class : WeblinkTab.class);
							// The target class was chosen above by key: MapTab for MAPS,
							// CheckInTabActivity for CHECKIN, and WeblinkTab for any WEBLINK_ key
							// such as WEBLINK_Feedback. All three receive the same URL and Type
							// extras.
							myIntent.putExtra("URL", MoreActivity.weblinkURL(tabClicked));
							myIntent.putExtra("Type", tabClicked);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);

							finish();
							overridePendingTransition(0, 0);
						}
					}
				}
			});

			tabLayout.addView(tab);
		}
		// The finished row of tab buttons is attached once, after every slot has been built.
		profile_global_tabs.addView(tabLayout);
	}

	/**
	 * Back first unwinds profile fragments. After that, the result depends on whether PROFILE was
	 * a visible tab or one reached through More.
	 */
	@Override
	public void onBackPressed() {

		Log.d("st", "st");
		// Fragments pushed by profileReplaceFragment sit above PROFILE_DETAIL, so a count above
		// one means an edit or social screen is on top. The detail entry itself is never popped
		// here.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else if (eventTabs.size() > 5) {
			for (int i = 0; i < eventTabs.size(); i++) {
				if (eventTabs.get(i).getTab().equals("PROFILE")) {
					if (i > 3) {

						Intent myIntent = new Intent(ProfileTab.this, MoreTab.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(myIntent);

						finish();
						overridePendingTransition(0, 0);
					} else {
						finish();
					}
					return;
				}
			}
			finish();
		} else
			finish();
	}

	/**
	 * Reads widthPixels from the window's default display each time it is called.
	 */
	private int getScreenWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		return displaymetrics.widthPixels;
	}

	/**
	 * Static helper for an already inflated tab_item. It always sets the grey alert icon, whatever
	 * tab the layout holds, and applies the given text colour. The layout must contain layout_tab
	 * with iv_tab_icon and tv_tab_name.
	 */
	public static void changeColor(RelativeLayout layout, int color) {

		RelativeLayout layout_tab = (RelativeLayout) layout.findViewById(R.id.layout_tab);
		ImageView iv = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
		TextView tv = (TextView) layout_tab.findViewById(R.id.tv_tab_name);
		iv.setImageResource(R.drawable.ic_tab_alert_grey);
		tv.setTextColor(color);
	}

	/**
	 * Called by the profile fragments. CREATE_PROFILE leaves for GlobalCreateProfile with a Back
	 * extra and finishes this screen. PROFILE_SOCIAL_CONNECTOR shows the social media fragment,
	 * and EDIT_PROFILE shows EditProfileFragment. Both swaps are added to the back stack under
	 * their tag so onBackPressed can pop them. The transaction is committed for every tag; for
	 * CREATE_PROFILE and unknown tags it holds no operations.
	 */
	@Override
	public void profileReplaceFragment(String tag, String eventId, String data) {
		new CreateProfileFragment();
		EditProfileFragment editProfileFragment = new EditProfileFragment();
		CreateProfileSocialMediaFragment createProfileSocialConnector = new CreateProfileSocialMediaFragment();
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if (tag.equals("CREATE_PROFILE")) {
			Intent intent = new Intent(ProfileTab.this, GlobalCreateProfile.class);
			intent.putExtra("Back", "CREATE_PROFILE");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		} else if (tag.equals("PROFILE_SOCIAL_CONNECTOR")) {
			Bundle bundle = new Bundle();
			// The data string reaches the social media fragment as its "URL" argument.
			bundle.putString("URL", data);

			createProfileSocialConnector.setArguments(bundle);
			trans.replace(R.id.layout_holder, createProfileSocialConnector);
			trans.addToBackStack(tag);

		} else if (tag.equals("EDIT_PROFILE")) {
			trans.replace(R.id.layout_holder, editProfileFragment);
			trans.addToBackStack(tag);
		}

		trans.commit();
	}

	/**
	 * Called from the detail fragment. It passes connect and url to
	 * GlobalProfileViaSocialConnector as extras, then finishes this screen with a zero transition
	 * animation, as the tab switches do.
	 */
	@Override
	public void profileDetailReplaceFragment(String tag, String connect, String url) {
		Intent intent = new Intent(ProfileTab.this, GlobalProfileViaSocialConnector.class);
		intent.putExtra("connect", connect);
		intent.putExtra("url", url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}
}
