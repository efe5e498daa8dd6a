/*
 * Shows the survey screen with a five-tab bottom navigation bar that moves to other screens.
 * onCreate sets the layout and calls initUI, which builds the tabs from fixed strings, icons and
 * colors. It then replaces the first four titles with tab names stored in the current event data
 * where those are present. The fifth tab starts selected. Choosing any tab starts another activity
 * with no transition: tabs 0 to 3 open FeedListActivity and tab 4 opens MoreActivity.
 */
package com.app.daldenix.nvolv.Event.Tabs.Survey;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

public class SurveyActivity extends AppCompatActivity {
	private AHBottomNavigation bottomNavigation;
	/**
	 * Filled once by initUI, whose parameter has the same name; onCreate passes this field in, so
	 * both names refer to one list.
	 */
	private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey);
		initUI(bottomNavigationItems);
	}

	private void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
		bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
		AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.Activity, R.drawable.ic_tab_activity, R.color.fpi_default_indicator_active_color);
		AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.Schedule, R.drawable.ic_tab_calendar, R.color.fpi_default_indicator_active_color);
		AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.Discover, R.drawable.ic_tab_discover, R.color.user_yellow_background);
		AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.Notification, R.drawable.ic_tab_bell, R.color.fpi_default_indicator_inactive_color);
		// No event key is looked up for this item, so it always keeps its string resource title.
		AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.more_title, R.drawable.ic_tab_more, R.color.blue);

		// Tab titles configured for the event override the default string resources
		try {
			// Any exception here skips the remaining lookups: tabs already renamed keep their new
			// title, and the rest keep their resource titles.
			EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
			String value = TextUtils.getTabTextUsingKey(SurveyActivity.this, "FEEDS", eventData);
            // A null or empty name leaves the resource title in place.
            if (value != null && !value.isEmpty()) {
				item1.setTitle(value);
			}
			value = TextUtils.getTabTextUsingKey(SurveyActivity.this, "PROGRAM", eventData);
            if (value != null && !value.isEmpty()) {
				item2.setTitle(value);
			}
			value = TextUtils.getTabTextUsingKey(SurveyActivity.this, "DISCOVER", eventData);
            if (value != null && !value.isEmpty()) {
				item3.setTitle(value);
			}
			value = TextUtils.getTabTextUsingKey(SurveyActivity.this, "ALERTS", eventData);
            if (value != null && !value.isEmpty()) {
				item4.setTitle(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		bottomNavigation.setForceTitlesDisplay(true);
		bottomNavigationItems.add(item1);
		bottomNavigationItems.add(item2);
		bottomNavigationItems.add(item3);
		bottomNavigationItems.add(item4);
		bottomNavigationItems.add(item5);
		bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
		bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
		// The items must be added before setCurrentItem, because index 4 refers to the fifth entry
		// in this list.
		bottomNavigation.addItems(bottomNavigationItems);
		bottomNavigation.setCurrentItem(4);
		bottomNavigation.getCurrentItem();


		// Attached after setCurrentItem, so the initial selection of tab 4 does not itself start
		// MoreActivity.
		bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
			@Override
			public boolean onTabSelected(int position, boolean wasSelected) {
				// The wasSelected flag is not checked, so tapping the tab that is already selected
				// starts its activity again.
				if (position == 0) {
					Intent intent = new Intent(SurveyActivity.this, FeedListActivity.class);
					startActivity(intent);
					// Passing 0 for both animations switches screens without a transition; this
					// screen is not finished, so it stays on the back stack.
					overridePendingTransition(0, 0);
				}

				if (position == 1) {
					Intent intent = new Intent(SurveyActivity.this, FeedListActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}

				if (position == 2) {
					Intent intent = new Intent(SurveyActivity.this, FeedListActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}

				if (position == 3) {
					Intent intent = new Intent(SurveyActivity.this, FeedListActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}

				if (position == 4) {
					Intent intent = new Intent(SurveyActivity.this, MoreActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
				return true;
			}
		});
	}


}
