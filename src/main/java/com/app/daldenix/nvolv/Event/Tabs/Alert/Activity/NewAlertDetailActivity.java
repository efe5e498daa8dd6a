/*
 * Shows the detail of one alert inside the fragment holder and draws a bottom tab bar built from
 * the current event's configuration. onCreate reads the "alert" extra and hands it to the alert
 * detail fragment. It installs that fragment, reads the tab colours from the event theme, and then
 * builds up to five tab views; tapping a tab opens another tab activity and finishes this one. The
 * overridden callbacks let the hosted fragments push further detail screens into the same holder,
 * mostly through replaceFragment, which names each back-stack entry after the fragment's class.
 * onBackPressed pops those entries until one is left and then closes the activity.
 */
package com.app.daldenix.nvolv.Event.Tabs.Alert.Activity;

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
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.AlertDetailFragment;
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
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalVideoFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailProfessionalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailVideoWebview;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityDetailFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class NewAlertDetailActivity extends NewBaseActivity {

	/**
	 * Starts empty and is replaced by the configured tab list only when that list exists and has
	 * at least one entry. While it is empty, tabCount is 0 and no tab views are drawn.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	ImageView iv_seperator_alert;
	TextView tv_tab_name;
	/**
	 * Created with the activity, so firstFragment always returns this same instance. It gets
	 * arguments only when a non-empty alert id arrived in the intent.
	 */
	AlertDetailFragment alertDetailFragment=new AlertDetailFragment();
	public static boolean tabDrawn=false;

	RelativeLayout layout_alert_tab, alert_global_tabs;

	/**
	 * Empty means "not configured". Each place that uses these values then falls back to a colour
	 * resource. A non-empty value must be a string Color.parseColor accepts, or that call throws
	 * IllegalArgumentException.
	 */
	String tabThemeColor ="";
	String tabThemeColorAlpha = "";
	String tabThemeTextColor="";
	/**
	 * Filled from the "alert" extra. Bundle.getString returns null when the key is absent, which
	 * is why the null check below is needed.
	 */
	String alertId="";

	FragmentTransaction fragmentTransaction;
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_alert_detail);
		layout_alert_tab = (RelativeLayout) findViewById(R.id.layout_alert_tab);
		alert_global_tabs = (RelativeLayout) findViewById(R.id.alert_global_tabs);
		iv_seperator_alert = (ImageView) findViewById(R.id.iv_seperator_alert);
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Either getIntent() or its extras may be missing. In that case alertId keeps its empty
		// default and the fragment is shown without arguments.
		if (getIntent() != null && getIntent().getExtras() != null) {
			alertId = getIntent().getExtras().getString("alert");
		}
		Bundle bundle= new Bundle();
		// Only a non-empty id is passed on; otherwise the fragment's arguments stay unset.
		if(alertId!=null && !alertId.equalsIgnoreCase("")){
			bundle.putString("alert", alertId);
			alertDetailFragment.setArguments(bundle);
		}
		// Both paths install the first fragment through replaceFragment. That method first pops
		// any back-stack entry already named after AlertDetailFragment, so on recreation the old
		// entry is removed before the new one is added.
		if(savedInstanceState == null){
			replaceFragment(firstFragment());
		}else{
			replaceFragment(firstFragment());
		}

		// Scans every theme colour entry and keeps only the two tab keys. If a key appears more
		// than once, the last match overwrites the earlier ones.
		for (AppConfigetcColors color : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {
			if (color.getKey() != null && !color.getKey().equals("") && color.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
				tabThemeColor = color.getColor();
				tabThemeColorAlpha = color.getAlpha();
			} else if (color.getKey() != null && !color.getKey().equals("") && color.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
				tabThemeTextColor = color.getColor();
			}
		}

		// set tabs
		final int screen_width = getScreenWidth();
		Log.d("Screen Width", screen_width + "");
		// The event data is fetched from the manager again for each check. The configured tabs
		// replace the empty default only when the configuration exists and its tab list is
		// non-empty.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0) {
			this.eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
		}

		// Tabs share the screen width, with at most five shown. For example, at 1080 px wide, 3
		// tabs get 360 px each and tabCount is 3, while 8 tabs get 216 px each and only 5 are
		// drawn. With 0 tabs, Math.max keeps the divisor at 1 and tabCount stays 0.
		int tabCount = 0, tabWidth = 0;

		if (eventTabs.size() < 5) {
			tabWidth = screen_width / Math.max(eventTabs.size(), 1);
			tabCount = eventTabs.size();
		} else {
			tabWidth = screen_width / 5;
			tabCount = 5;
		}

		LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A LinearLayout's default orientation is horizontal, so the tab views added below sit
		// side by side.
		LinearLayout tabLayout = new LinearLayout(this);
		LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(tabLayoutParams);
		for (int i = 0; i < tabCount; i++) {

			// Copied into a final local so the click listener created in this iteration can read
			// its own position.
			final int index = i;

			// Inflated with no parent, so the item carries no layout params of its own; the
			// fixed-width params are set on the next lines.
			final RelativeLayout tab_layout = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

			tab_layout.setLayoutParams(params);

			RelativeLayout layout_tab = (RelativeLayout) tab_layout.findViewById(R.id.layout_tab);
			final ImageView iv_tab_icon = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
			final TextView tv_tab_name = (TextView) layout_tab.findViewById(R.id.tv_tab_name);

			final TextView tv_alert_counter = (TextView) layout_tab.findViewById(R.id.tv_alert_counter);

			String tabName = "";

			// The "professional" theme gives white tab backgrounds, the Helvetica font and a
			// visible separator. Any other theme uses the marker font, hides the separator, and
			// uses the configured tab colour or gray_black. The separator is a single view, so
			// every iteration sets it to the same state.
			if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
				tv_tab_name.setTypeface(TextFont.helveticaRegularFont(this));
				iv_seperator_alert.setVisibility(View.VISIBLE);

				tab_layout.setBackgroundResource(R.color.white);
			} else {
				tv_tab_name.setTypeface(TextFont.permanentMarkerFont(this));
				iv_seperator_alert.setVisibility(View.GONE);
				if (tabThemeColor != null && !tabThemeColor.equalsIgnoreCase("")) {
					tab_layout.setBackgroundColor(Color.parseColor(tabThemeColor));
				} else {
					tab_layout.setBackgroundColor(getResources().getColor(R.color.gray_black));
				}
			}

			// tabName holds the tab's key, which chooses the icon and highlight below. The visible
			// label comes separately from the first multilingual title.
			if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
				tabName = eventTabs.get(i).getTab().toString();
			}
			// When the multilingual list is present it must hold at least one entry, because
			// get(0) is read without a size check.
			if (this.eventTabs.get(i).getMultiLingual() != null && this.eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !this.eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
				tv_tab_name.setText(this.eventTabs.get(i).getMultiLingual().get(0).getTitle());
			}

			// With more than five tabs, the fifth slot (i == 4) becomes the More tab. For example,
			// with 7 tabs, slots 0–3 show their own tabs and slot 4 shows the More title. With
			// exactly 5 tabs, slot 4 shows its own tab. The click handler uses the matching rule
			// index > 3 && size > 5.
			if (i == 4 && eventTabs.size() > 5) {

				tv_tab_name.setTextColor(getResources().getColor(R.color.gray_black));
				String tabName_more = "";
				// The More label is the first multilingual title of the configured more_tab. It
				// stays empty when that configuration or its list is missing or empty.
				if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual() != null && !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {
					tabName_more = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();

				}

				// When the alert was opened from inside the More tab's ALERTS entry, the More slot
				// is drawn selected, blue or white by theme.
				if (AppController.getTabInMoreClicked() != null && !AppController.getTabInMoreClicked().equals("") && AppController.getTabInMoreClicked().equals("ALERTS")) {
					tv_tab_name.setText(tabName_more);
					if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_more_blue);
						tv_tab_name.setTextColor(getResources().getColor(R.color.app_blue));
					} else {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_more_white);
						tv_tab_name.setTextColor(getResources().getColor(R.color.white));
					}
				} else if (tabName_more != null && !tabName_more.equals("")) {
					AppController.setPreviousTabFragmentBeforeMore("ALERT");
					tv_tab_name.setText(tabName_more);
					iv_tab_icon.setImageResource(R.drawable.ic_tab_more_grey);
					if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
						tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
					} else {
						tv_tab_name.setTextColor(getResources().getColor(R.color.gray_black));
					}

				}
			} else {
				// Each ordinary slot first gets the unselected text colour. The ALERTS slot
				// overrides it below because it is the current tab.
				if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
					tv_tab_name.setTextColor(Color.parseColor(tabThemeTextColor));
				} else {
					tv_tab_name.setTextColor(getResources().getColor(R.color.gray_black));
				}

				if (this.eventTabs.get(i).getMultiLingual() != null && this.eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !this.eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
					tv_tab_name.setText(this.eventTabs.get(i).getMultiLingual().get(0).getTitle());
				}

				// Only ALERTS is highlighted, since this activity belongs to the alert tab; every
				// other key gets a grey icon. Keys not listed keep the icon from the tab_item
				// layout. Here WEBLINK and CHANNELS match any key that contains them, for example
				// "WEBLINK_Survey" gets the donation icon.
				if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
					if (tabName.equals("ALERTS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_alert_blue);
						tv_tab_name.setTextColor(getResources().getColor(R.color.app_blue));

						// The badge appears only for a positive unread count and shows that number
						// as text. A count of 0 or less hides it.
						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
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
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("PERSONNEL_SPK")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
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
					} else if (tabName.equals("CHECKIN")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (tabName.contains("WEBLINK")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (tabName.contains("CHANNELS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				} else {
					// The non-professional mapping differs for weblinks. Only the exact keys
					// WEBLINK_Donation and WEBLINK_Feedback get icons, so another WEBLINK_ key
					// keeps the default icon.
					if (tabName.equals("ALERTS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_alert_white);
						tv_tab_name.setTextColor(getResources().getColor(R.color.white));

						if (AppController.getUnReadAlerts() > 0) {
							tv_alert_counter.setVisibility(View.VISIBLE);
							tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
							tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
							tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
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
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("PERSONNEL_SPK")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
					} else if (tabName.equals("PERSONNEL_AUTHORS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_speaker_grey);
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
						iv_tab_icon.setImageResource(R.drawable.ic_tab_donation_grey);
					} else if (tabName.equals("WEBLINK_Feedback")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_feedback_grey);
					} else if (tabName.equals("CHECKIN")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_checkin_grey);
					} else if (tabName.contains("CHANNELS")) {
						iv_tab_icon.setImageResource(R.drawable.ic_tab_channels_grey_);
					}
				}

			}
			tab_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The key is read from the list when the tap happens, using the index captured
					// for this slot.
					String tabClicked = eventTabs.get(index).getTab();
					Intent i = new Intent();
					// Positions from the fifth onward open MoreTab whenever there are more than
					// five tabs. This check comes before the tab key is looked at.
					if (index > 3 && eventTabs.size() > 5) {
						i = new Intent(NewAlertDetailActivity.this, MoreTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("ALERTS")) {
						FragmentManager fm = getSupportFragmentManager();
						if (fm.getBackStackEntryCount() > 1) {
							fm.popBackStack();
						}

					} else if (tabClicked.equals("FEEDS")) {
						// Each other known tab starts its own activity, finishes this one and
						// turns off the transition animation. A key matched by no branch makes the
						// tap do nothing.
						i = new Intent(NewAlertDetailActivity.this, FeedTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROGRAM")) {
						i = new Intent(NewAlertDetailActivity.this, ProgramTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("EXPO")) {
						i = new Intent(NewAlertDetailActivity.this, ExpoTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PERSONNEL")) {
						i = new Intent(NewAlertDetailActivity.this, PersonnelTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("INFO")) {
						i = new Intent(NewAlertDetailActivity.this, InfoTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("PROFILE")) {
						i = new Intent(NewAlertDetailActivity.this, ProfileTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("CHANNELS")) {
						try {// Fetching data for channels
							// The event data here is fetched without an event id, unlike the
							// configuration reads above. Channels open only when that data has at
							// least one channel; otherwise a toast is shown. Any exception is
							// caught, so the tap then has no effect.
							EventData mEventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
							if (mEventData != null && mEventData.getEventChannels() != null && !mEventData.getEventChannels().isEmpty()) {
								i = new Intent(NewAlertDetailActivity.this, EventChannelTab.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								finish();
								overridePendingTransition(0, 0);
							} else {
								Toast.makeText(getApplicationContext(), "There is no channels available.", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
						}
					} else if (tabClicked.equals("COMMUNITY")) {
						i = new Intent(NewAlertDetailActivity.this, PeopleTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					} else if (tabClicked.equals("COMMUNITY")) {
						i = new Intent(NewAlertDetailActivity.this, PeopleTab.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(0, 0);
					}
				}
			});
			tabLayout.addView(tab_layout);

		}
		// The finished row of tabs is attached once, after all slots are built.
		alert_global_tabs.addView(tabLayout);
	}

	/**
	 * The fragment shown first: the alert detail.
	 */
	protected Fragment firstFragment() {
		return alertDetailFragment;
	}

	/**
	 * Returns the width in pixels of the default display. onCreate divides this width between the
	 * tabs.
	 */
	private int getScreenWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	/**
	 * Each entry is named after the fragment's class, so showing a class again removes the earlier
	 * entry of that class and everything above it. For example, the stack [AlertDetail,
	 * ActivityDetail, FeedDetail] followed by replaceFragment(new ActivityDetailFragment) becomes
	 * [AlertDetail, ActivityDetail].
	 */
	protected void replaceFragment(Fragment fragment) {
		String backStateName = fragment.getClass().getName();

		FragmentManager manager = getSupportFragmentManager();
		// POP_BACK_STACK_INCLUSIVE removes the named entry as well as those above it. If no entry
		// has this name, nothing is popped.
		manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// The pop and this commit are both queued on the same fragment manager, so the pop runs
		// first.
		FragmentTransaction ft = manager.beginTransaction();
		// Every screen in this activity is swapped into layout_holder, so only the top back-stack
		// entry is visible.
		ft.replace(R.id.layout_holder, fragment);
		ft.addToBackStack(backStateName);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 1) {
			fm.popBackStack();
		} else {
			finish();
		}

	}

	@Override
	public void alertReplaceFragmentWithActivityDetail(String alertId, String alertLinkType) {
		if (alertLinkType.equalsIgnoreCase("Personnel")) {

			if (alertId != null && !alertId.equalsIgnoreCase("")) {
				Bundle bundle = new Bundle();
				bundle.putString("personnel", alertId);
				bundle.putString("type", "ALERT_DETAIL");

				PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
				personnelDetailProfessionalFragment.setArguments(bundle);

				replaceFragment(personnelDetailProfessionalFragment);

			}

		} else {

			if (alertLinkType.equalsIgnoreCase("Activity")) {
				if (alertId != null && !alertId.equalsIgnoreCase("")) {
					Bundle bundle = new Bundle();
					bundle.putString("activity", alertId);

					ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
					activityDetailFragment.setArguments(bundle);
					replaceFragment(activityDetailFragment);
				}

			}

		}
	}



	@Override
	public void programActivityDetailReplaceFragment(String tag, String activityId, String feedtype) {
		if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED")) {
			CreateFeedFragment createFeedFragment = new CreateFeedFragment();
			Bundle bundle = new Bundle();
			bundle.putString("feedType", feedtype);
			bundle.putString("activityId", activityId);
			createFeedFragment.setArguments(bundle);
			replaceFragment(createFeedFragment);
		} else if (tag != null && !tag.equals("") && tag.equals("PERSONNEL_DETAIL")) { // for personnel detail
			if (feedtype != null && !feedtype.equals("")) {

				Bundle bundle = new Bundle();
				bundle.putString("personnel", activityId);
				bundle.putString("type", feedtype);
				PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
				PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();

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
	@Override
	public void programReplaceFragmentWithWeblink(String tag, String weblinkId, String url) {
		AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		adBannerWeblink.setArguments(bundle);
		trans.replace(R.id.layout_holder, adBannerWeblink);
		trans.addToBackStack(tag);
		trans.commit();

	}
	@Override
	public void programFinishActivity(String tabNameToRelaunch) {
		navigateToDefaultScreen(tabNameToRelaunch);
	}

	/**
	 * Maps a tab key to its activity. setFlags sets NO_HISTORY and addFlags then adds NEW_TASK and
	 * CLEAR_TOP, so all three apply. tabNameToRelaunch must be non-null. An unknown key starts
	 * nothing and leaves this activity open. ALERTS opens AlertTab from this package.
	 */
	private void navigateToDefaultScreen(String tabNameToRelaunch) {
		Intent i = null;
		if (tabNameToRelaunch.equals("ALERTS")) {
			i = new Intent(this, AlertTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		}else if (tabNameToRelaunch.equals("FEEDS")) {
			i = new Intent(this, FeedTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (tabNameToRelaunch.equals("PROGRAM")) {
			i = new Intent(this, ProgramTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (tabNameToRelaunch.equals("EXPO")) {
			i = new Intent(this, ExpoTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (tabNameToRelaunch.equals("PERSONNEL")) {
			i = new Intent(this, PersonnelTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (tabNameToRelaunch.equals("INFO")) {
			i = new Intent(this, InfoTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		}else if (tabNameToRelaunch.equals("PROFILE")) {
			i = new Intent(this, ProfileTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (tabNameToRelaunch.equals("COMMUNITY")) {
			i = new Intent(this, PeopleTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		} else if (tabNameToRelaunch.equals("CHANNELS")) {
			i = new Intent(this, EventChannelTab.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(0, 0);
		}
	}
	@Override
	public void personnelReplaceFragment(String tag, String data, String type, String backgroundId) {
		PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
		PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
		PersonnelDetailFestivalVideoFragment personnelDetailFestivalVideoFragment = new PersonnelDetailFestivalVideoFragment();
		PersonnelDetailVideoWebview personnelDetailVideoWebview = new PersonnelDetailVideoWebview();

		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

		if (tag.equals("PEOPLE_DETAIL_VIDEO")) {

			Intent intent = new Intent(this, GlobalVideoController.class);
			intent.putExtra("VideoURL", data);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(0, 0);
		} else {
			Bundle bundle = new Bundle();
			if (tag.equals("ACTIVITY_DETAIL")) {
				bundle.putString("activity", data);

				ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
				activityDetailFragment.setArguments(bundle);
				replaceFragment(activityDetailFragment);
			}
		}
	}

	@Override
	public void programReplaceFragmentWithWeblinkForResource() {
		MapsDetailsFragment mapsDetailsFragment = new MapsDetailsFragment();
		replaceFragment(mapsDetailsFragment);
	}

	@Override
	public void feedReplaceFragment(String tag, String feedCommentsIfAny, String feeddetailPageNeedsMoreCommentsIfAny) {
		FeedDetailFragment feedDetailFragment = new FeedDetailFragment();
		CreateFeedFragment createFeedFragment = new CreateFeedFragment();
		CreateFeedWithImageFragment createFeedWithImageFragment = new CreateFeedWithImageFragment();

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

		if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED")) {
			Bundle bundle = new Bundle();
			bundle.putString("feedType", feeddetailPageNeedsMoreCommentsIfAny);
			createFeedFragment.setArguments(bundle);
			replaceFragment(createFeedFragment);
		}else if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED_WITH_IMAGE")) {

			Bundle bundle = new Bundle();
			if (feeddetailPageNeedsMoreCommentsIfAny != null && !feeddetailPageNeedsMoreCommentsIfAny.equals("") && feeddetailPageNeedsMoreCommentsIfAny.equals("ACTIVITY_FEED")) {
				bundle.putString("activityId", feedCommentsIfAny);
				createFeedWithImageFragment.setArguments(bundle);
				replaceFragment(createFeedWithImageFragment);
			} else {
				bundle.putString("activityId", "");
				createFeedWithImageFragment.setArguments(bundle);
				replaceFragment(createFeedWithImageFragment);
			}
		} else if (tag != null && !tag.equals("") && tag.equals("ACTIVITY_DETAIL")) {
			// On the ACTIVITY_DETAIL path the mode must be non-null. BYPASS opens the activity
			// detail directly. Otherwise, when AppController.isFromFeed is set, one entry is
			// popped to return to the earlier screen; when it is not set, nothing happens.
			if(feeddetailPageNeedsMoreCommentsIfAny.equalsIgnoreCase("BYPASS")){

				Bundle bundle = new Bundle();
				if (tag.equals("ACTIVITY_DETAIL")) {
					bundle.putString("activity", feedCommentsIfAny);

					ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
					activityDetailFragment.setArguments(bundle);
					replaceFragment(activityDetailFragment);
				}
			}else if (AppController.isFromFeed) {
				FragmentManager fm = getSupportFragmentManager();
				fm.popBackStack();
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("feed", feedCommentsIfAny);
			feedDetailFragment.setArguments(bundle);
			replaceFragment(feedDetailFragment);
		}
	}

	@Override
	public void feedReplaceFragmentWithWeblink(String tag, String bannerId, String url) {
		AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
		getSupportFragmentManager().beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		adBannerWeblink.setArguments(bundle);
		replaceFragment(adBannerWeblink);
	}
}
