/*
 * Hosts the personnel section of an event: a fragment container above a bottom bar of event tabs
 * built from the event configuration. The container starts with either a personnel grid or, when
 * the launching intent carries a non-empty type, a detail fragment chosen by the event theme.
 * onCreate sets up the fragment back stack first, then reads tab colours from the configured
 * theme, then inflates up to five tab views whose clicks start the matching tab activity. The
 * shared FragmentManager and eventTabs list are read again by onBackPressed, which pops pushed
 * fragments before leaving toward MoreTab or finishing. As the PersonnelFragmentCommunication
 * callback, it sends detail and video requests to other activities and shows weblinks as a
 * fragment pushed into the same container.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity;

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

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalVideoController;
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
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks.PersonnelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalVideoFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailProfessionalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailVideoWebview;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelGridFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class PersonnelTab extends FragmentActivity implements
		PersonnelFragmentCommunication {
	/**
	 * Starting fragments are built once per activity instance. Only one of the grid and the two
	 * detail fragments is placed in the container, depending on the type extra and the event
	 * theme.
	 */
	PersonnelGridFragment personnelFragment = new PersonnelGridFragment();
	PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
	PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
	ImageView iv_seperator_personnel;

	RelativeLayout layout_personnel_tab, personnel_global_tabs;
	/**
	 * Starts as an empty list, so the size checks below still work when the configuration has no
	 * tabs.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();

	/**
	 * Both values come from the launching intent's extras. A non-empty type makes onCreate open a
	 * detail fragment for personnelId instead of the grid.
	 */
	String type = "";
	String personnelId = "";

	/**
	 * Kept as a field because onBackPressed reads its back-stack count.
	 */
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;

	/**
	 * Hex colour strings filled from the theme colours in onCreate. An empty string means no
	 * usable value was found.
	 */
	String tabThemeColor = "";
	String tabThemeColorAlpha = "";
	String tabThemeTextColor = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personnel_tab);

		layout_personnel_tab = (RelativeLayout) findViewById(R.id.layout_personnel_tab);
		personnel_global_tabs = (RelativeLayout) findViewById(R.id.personnel_global_tabs);
		iv_seperator_personnel = (ImageView) findViewById(R.id.iv_seperator_personnel);

		// Without extras, type and personnelId keep their "" defaults, which selects the grid
		// fragment below.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			type = extra.getString("type");
			personnelId = extra.getString("personnelId");
		}

		Log.d("Bundle", type);

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// On a first launch the starting fragment is added. On a re-creation the restored back
		// stack is kept, and the container is replaced with a freshly built instance only when
		// nothing was restored. Either way one back-stack entry is present, which onBackPressed
		// relies on.
		if (savedInstanceState == null) {
			if (type != null && !type.equals("")) {
				Bundle args = new Bundle();
				// The detail fragment receives the id under the "personnel" key and the type under
				// "type" through its arguments.
				args.putString("personnel", personnelId);
				args.putString("type", type);

				// The "professional" theme uses the professional detail layout. Any other theme
				// value falls through to the festival layout.
				if (AppController.getEventTheme().equals("professional")) {
					personnelDetailProfessionalFragment.setArguments(args);
					fragmentTransaction.add(R.id.layout_holder_personnel,
							personnelDetailProfessionalFragment);
				} else {
					personnelDetailFestivalFragment.setArguments(args);
					fragmentTransaction.add(R.id.layout_holder_personnel,
							personnelDetailFestivalFragment);
				}

				fragmentTransaction.addToBackStack("PERSONNEL_DETAIL");
			} else {
				fragmentTransaction.add(R.id.layout_holder_personnel,
						personnelFragment);
				fragmentTransaction.addToBackStack("PERSONNEL");
			}
			// Cleared once the starting fragment is chosen; the detail fragment already holds the
			// type in its arguments.
			type = "";
			fragmentTransaction.commit();
		} else if (fragmentManager.getBackStackEntryCount() == 0) {
			if (type != null && !type.equals("")) {
				Bundle args = new Bundle();
				// Unlike the first-launch branch, these rebuilt arguments carry only the personnel
				// id and no "type" entry.
				args.putString("personnel", personnelId);
				if (AppController.getEventTheme().equals("professional")) {
					personnelDetailProfessionalFragment.setArguments(args);
					fragmentTransaction.replace(R.id.layout_holder_personnel,
							personnelDetailProfessionalFragment);
				} else {
					personnelDetailFestivalFragment.setArguments(args);
					fragmentTransaction.replace(R.id.layout_holder_personnel,
							personnelDetailFestivalFragment);
				}

				fragmentTransaction.addToBackStack("PERSONNEL_DETAIL");
			} else {
				fragmentTransaction.replace(R.id.layout_holder_personnel,
						personnelFragment);
				fragmentTransaction.addToBackStack("PERSONNEL");
			}
			fragmentTransaction.commit();
		}

		// tabThemeColor takes the configured colour of the THEME_TABS_BACKGROUND_COLOR entry, and
		// "#075898" when no entry matches; an empty list leaves it "". tabThemeColorAlpha is set
		// only on a match.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration() != null)
		for (AppConfigetcColors appConfigetcColor : DALDENIXDataManager
				.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration().getTheme().getColours()) {
			if (appConfigetcColor.getKey() != null
					&& !appConfigetcColor.getKey().equals("")
					&& appConfigetcColor.getKey().equals(
							"THEME_TABS_BACKGROUND_COLOR")) {
				tabThemeColor = appConfigetcColor.getColor();
				tabThemeColorAlpha = appConfigetcColor.getAlpha();
			} else if (tabThemeColor == null || tabThemeColor.equals("")) {
				// This fallback only fills a still-empty value, so a match anywhere in the list
				// overrides it. Example: colours [OTHER, THEME_TABS_BACKGROUND_COLOR] first get
				// "#075898" and then the matched colour.
				tabThemeColor = "#075898";
			}
		}
		

		// This works the same way. tabThemeTextColor stays "" unless an entry is
		// THEME_TABS_UNSELECTED_COLOR. An empty value later means the gray_black
		// resource is used.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration() != null)
		for (AppConfigetcColors appConfigetcColor : DALDENIXDataManager
				.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration().getTheme().getColours()) {
			if (appConfigetcColor.getKey() != null
					&& !appConfigetcColor.getKey().equals("")
					&& appConfigetcColor.getKey().equals(
							"THEME_TABS_UNSELECTED_COLOR")) {
				tabThemeTextColor = appConfigetcColor.getColor();
			} else if (tabThemeTextColor == null) {
				tabThemeTextColor = "";
			}
		}

		int screen_width = getScreenWidth();
		Log.d("Screen Width", screen_width + "");
		// The configured tabs replace the empty default only when the list exists and has at least
		// one entry.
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

		// At most five tabs are shown in the bar
		int tabWidth = 0;
		int loopCount = 0;
		// Example: a 1080-pixel-wide screen with 3 tabs gives 360-pixel tabs and 3 slots. With 8
		// tabs it gives 216-pixel tabs and 5 slots. With no tabs the loop never runs.
		if (eventTabs.size() < 5) {
			tabWidth = eventTabs.size() > 0 ? screen_width / eventTabs.size() : screen_width;
			loopCount = eventTabs.size();
		} else {
			tabWidth = screen_width / 5;
			loopCount = 5;
		}
		// Each tab view is inflated from R.layout.tab_item and added to one LinearLayout. Its
		// default horizontal orientation puts the tabs side by side.
		LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout tab_layout = new LinearLayout(PersonnelTab.this);
		LinearLayout.LayoutParams tab_layout_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		tab_layout.setLayoutParams(tab_layout_params);

		for (int i = 0; i < loopCount; i++) {
			// A final copy of the loop counter, so the click listener created in this pass can
			// read its own slot.
			final int index = i;
			// Inflated with no parent, so the width and height are set by the explicit
			// LayoutParams that follow.
			RelativeLayout tab = (RelativeLayout) mInflater.inflate(
					R.layout.tab_item, null);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					tabWidth, RelativeLayout.LayoutParams.FILL_PARENT);
			tab.setLayoutParams(params);
			RelativeLayout layout_tab = (RelativeLayout) tab
					.findViewById(R.id.layout_tab);
			ImageView iv_tab_icon = (ImageView) layout_tab
					.findViewById(R.id.iv_tab_icon);
			TextView tv_tab_name = (TextView) layout_tab
					.findViewById(R.id.tv_tab_name);
			TextView tv_alert_counter = (TextView) layout_tab
					.findViewById(R.id.tv_alert_counter);
			// Holds the tab's configuration key, such as "ALERTS" or "PERSONNEL". The icon checks
			// below compare against it, and it stays "" when the key is empty.
			String tabName = "";

			// The professional theme gets a white tab background, the Helvetica font and a visible
			// separator. Other themes use the Permanent Marker font, hide the separator and colour
			// the background from tabThemeColor.
			if (AppController.getEventTheme() != null
					&& !AppController.getEventTheme().equals("")
					&& AppController.getEventTheme().equals("professional")) {

				tv_tab_name.setTypeface(TextFont
						.helveticaRegularFont(PersonnelTab.this));

				iv_seperator_personnel.setVisibility(View.VISIBLE);
				tab.setBackgroundResource(R.color.white);
			} else {
				tv_tab_name.setTypeface(TextFont
						.permanentMarkerFont(PersonnelTab.this));

				iv_seperator_personnel.setVisibility(View.GONE);
				// Color.parseColor needs a colour string such as "#075898". An empty value leaves
				// the layout's own background.
				if (!tabThemeColor.equals("")) tab.setBackgroundColor(Color.parseColor(tabThemeColor));
			}

			if (eventTabs.get(i).getTab() != null
					&& !eventTabs.get(i).getTab().equals("")) {
				tabName = eventTabs.get(i).getTab().toString();
			}

			// The label is the title of the first multilingual entry. It is set only when that
			// title is non-empty; otherwise the layout's default text stays.
			if (eventTabs.get(i).getMultiLingual() != null
					&& eventTabs.get(i).getMultiLingual().get(0).getTitle() != null
					&& !eventTabs.get(i).getMultiLingual().get(0).getTitle()
							.equals("")) {
				tv_tab_name.setText((eventTabs.get(i).getMultiLingual().get(0))
						.getTitle());
			}

			// When there are more than five tabs, the fifth slot (index 4) shows the More tab
			// instead of its own configured tab. Its title comes from the first multilingual entry
			// of the configuration's more_tab.
			if (i == 4 && eventTabs.size() > 5) {
				tv_tab_name.setTextColor(getResources().getColor(
						R.color.gray_black));

				String moreTabTitle = "";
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
					moreTabTitle = DALDENIXDataManager.getDALDENIXManager()
							.getEventData(AppController.getEventId())
							.getEventConfiguration().getMore_tab()
							.getMultiLingual().get(0).getTitle();
				}

				// When the More tab was entered through PERSONNEL, this slot is drawn as selected:
				// a blue icon and text in the professional theme, white in the others.
				if (AppController.getTabInMoreClicked() != null
						&& !AppController.getTabInMoreClicked().equals("")
						&& AppController.getTabInMoreClicked().equals(
								"PERSONNEL")) {

					tv_tab_name.setText(moreTabTitle);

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
					// Otherwise, and only when a More title exists, PERSONNEL is recorded as the
					// tab shown before More. The slot is drawn unselected with a grey icon and the
					// unselected text colour. With no More title, the slot keeps its own label and
					// the default icon.
					if (moreTabTitle != null && !moreTabTitle.equals("")) {
						AppController
								.setPreviousTabFragmentBeforeMore("PERSONNEL");

						tv_tab_name.setText(moreTabTitle);
						iv_tab_icon.setImageResource(R.drawable.ic_tab_more_grey);
						if (tabThemeTextColor != null
								&& !tabThemeTextColor.equals("")) {
							tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
						} else {
							tv_tab_name.setTextColor(getResources().getColor(
									R.color.gray_black));
						}

					}
				}

			} else {
				// Every ordinary slot starts with the configured unselected text colour, or
				// gray_black when none was configured. The PERSONNEL branches below override this
				// to mark the current tab.
				if (tabThemeTextColor != null
						&& !tabThemeTextColor.equals("")) {
					tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
				} else {
					tv_tab_name.setTextColor(getResources().getColor(
							R.color.gray_black));
				}
				
				if (eventTabs.get(i).getMultiLingual() != null
						&& eventTabs.get(i).getMultiLingual().get(0).getTitle() != null
						&& !(eventTabs.get(i).getMultiLingual().get(0))
								.getTitle().equals("")) {
					tv_tab_name.setText(eventTabs.get(i).getMultiLingual()
							.get(0).getTitle());
				}

				if (AppController.getEventTheme() != null
						&& !AppController.getEventTheme().equals("")
						&& AppController.getEventTheme().equals(
								"professional")) {
					// The icon is picked by the tab key. PERSONNEL is the tab this activity shows,
					// so only it gets the highlighted icon and text colour. Keys not listed keep
					// the layout's default icon.
					if (tabName.equals("ALERTS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_alert_grey);
						// The badge shows the unread alert count, for example "3", only when the
						// count is above zero; otherwise it is hidden.
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter
									.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController
									.getUnReadAlerts() + "");
						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					} else if (tabName.equals("FEEDS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feed_grey);
					} else if (tabName.equals("PROGRAM")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_program_grey);
					} else if (tabName.equals("EXPO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (tabName.equals("PERSONNEL")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_blue);
						tv_tab_name.setTextColor(getResources().getColor(
								R.color.app_blue));
					} else if (tabName
							.equals("PERSONNEL_SPK")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName
							.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("COMMUNITY")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_people_grey);
					} else if (tabName.equals("MAPS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (tabName.equals("RESOURCES")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (tabName.equals("PROFILE")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (tabName.equals("INFO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_info_grey);
					} else if (tabName.equals("WEBLINK_Donation")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (tabName.equals("WEBLINK_Feedback")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (tabName.equals("CHECKIN")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (tabName.equals("CHANNELS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				} else {
					// Same mapping for the other themes, except that the current PERSONNEL tab is
					// highlighted in white instead of blue.
					if (tabName.equals("ALERTS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_alert_grey);
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter
									.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController
									.getUnReadAlerts() + "");
						} else {
							tv_alert_counter.setVisibility(View.GONE);
						}
					} else if (tabName.equals("FEEDS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feed_grey);
					} else if (tabName.equals("PROGRAM")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_program_grey);
					} else if (tabName.equals("EXPO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_expo_grey);
					} else if (tabName.equals("PERSONNEL")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_white);
						tv_tab_name.setTextColor(getResources().getColor(
								R.color.white));
					} else if (tabName
							.equals("PERSONNEL_SPK")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName
							.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("COMMUNITY")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_people_grey);
					} else if (tabName.equals("MAPS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_maps_grey);
					} else if (tabName.equals("RESOURCES")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_res_grey);
					} else if (tabName.equals("PROFILE")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_profile_grey);
					} else if (tabName.equals("INFO")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_info_grey);
					} else if (tabName.equals("WEBLINK_Donation")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (tabName.equals("WEBLINK_Feedback")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (tabName.equals("CHECKIN")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (tabName.equals("CHANNELS")) {
						iv_tab_icon
								.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				}
			}

			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The key is read when the tab is tapped, from the slot captured in index.
					String tabClicked = eventTabs.get(index).getTab();
					Intent intent = new Intent();
					// With more than five tabs, any slot from the fifth onward opens MoreTab,
					// whatever its key is.
					if (index > 3 && eventTabs.size() > 5) {
						intent = new Intent(PersonnelTab.this, MoreTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("ALERTS")) {
						intent = new Intent(PersonnelTab.this, AlertTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("FEEDS")) {
						intent = new Intent(PersonnelTab.this, FeedTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROGRAM")) {
						intent = new Intent(PersonnelTab.this, ProgramTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("EXPO")) {
						intent = new Intent(PersonnelTab.this, ExpoTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PERSONNEL")) {
						// Starts PersonnelTab again with no extras, so the new instance's onCreate
						// opens the grid fragment.
						intent = new Intent(PersonnelTab.this,
								PersonnelTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("INFO")) {
						intent = new Intent(PersonnelTab.this, InfoTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROFILE")) {
						intent = new Intent(PersonnelTab.this, ProfileTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("COMMUNITY")) {
						intent = new Intent(PersonnelTab.this, PeopleTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("CHANNELS")) {
						// The tab opens only when the current event has at least one channel;
						// otherwise a toast is shown and the activity stays. Any exception raised
						// while reading the event data is caught, and the tap then does nothing.
						try {
							EventData localEvent = DALDENIXDataManager
									.getDALDENIXManager().getEventData();
							if (localEvent != null
									&& localEvent.getEventChannels() != null
									&& !localEvent.getEventChannels()
											.isEmpty()) {
								intent = new Intent(PersonnelTab.this,EventChannelTab.class);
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
					} else if (tabClicked.equals("RESOURCES")) {
						intent = new Intent(PersonnelTab.this,
								ResourcesTab.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
					}
				}
			});
			tab_layout.addView(tab);
		}
		personnel_global_tabs.addView(tab_layout);
	}

	/**
	 * Returns the width in pixels of the default display, which onCreate divides among the visible
	 * tabs.
	 */
	private int getScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Back first pops fragments pushed on top of the starting one. After that, when there are more
	 * than five tabs, the position of the PERSONNEL tab decides the target. If PERSONNEL sits
	 * beyond the fourth slot, back goes to MoreTab. Otherwise the activity just finishes.
	 */
	@Override
	public void onBackPressed() {
		// The starting fragment is itself one back-stack entry, so a count above one means
		// something was pushed on top of it, such as the weblink fragment.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else if (eventTabs.size() > 5) {
			// Only the first tab whose key is PERSONNEL is used. Index 4 or higher means PERSONNEL
			// was not one of the four plain slots and was reached through More.
			for (int i = 0; i < eventTabs.size(); i++) {
				if (eventTabs.get(i).getTab()
						.equals("PERSONNEL")) {
					if(i > 3){
						Intent in = new Intent(this, MoreTab.class);
						in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(in);
						finish();
						overridePendingTransition(0, 0);
					}else{
						finish();
					}
					return;
				}
			}
			// Reached when no configured tab has the PERSONNEL key.
			finish();
		} else {
			this.finish();
		}
	}

	/**
	 * Callback from the personnel fragments. Every fragmentName except "PEOPLE_DETAIL_VIDEO" opens
	 * NewPersonnelDetailActivity; the video name opens GlobalVideoController with data used as the
	 * video URL. The current activity stays open underneath in both cases.
	 */
	@Override
	public void personnelReplaceFragment(String fragmentName, String data,
			String type, String id) {

		final PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
		final PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
		final PersonnelDetailFestivalVideoFragment personnelDetailFestivalVideoFragment = new PersonnelDetailFestivalVideoFragment();
		final PersonnelDetailVideoWebview personnelDetailVideoWebviewFragment = new PersonnelDetailVideoWebview();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		if (!fragmentName.equals("PEOPLE_DETAIL_VIDEO")) {
			Bundle bundle = new Bundle();

			Intent intent = new Intent(this, NewPersonnelDetailActivity.class);
			// data is passed under the "personnel" extra and type under "type", the same keys
			// onCreate reads for its own detail fragments.
			intent.putExtra("personnel", data);
			intent.putExtra("type", type);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(0, 0);
		} else {

			String url = data;

			Intent i = new Intent(this, GlobalVideoController.class);
			i.putExtra("VideoURL", url);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Shows the url inside an AdBannerWeblink fragment in the personnel container, in place of the
	 * current fragment.
	 */
	@Override
	public void PersonnelReplaceFragmentWithWeblink(String fragmentName, String eventId,
			String url) {
		AdBannerWeblink bannerWeblink = new AdBannerWeblink();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putString("URL",url);
		bannerWeblink.setArguments(bundle);

		fragmentTransaction.replace(R.id.layout_holder_personnel, bannerWeblink);
		// Named after fragmentName. The added entry lifts the back-stack count above one, so the
		// next back press in onBackPressed pops back to the previous fragment instead of leaving
		// the activity.
		fragmentTransaction.addToBackStack(fragmentName);
		fragmentTransaction.commit();
	}
}
