/*
 * Hosts the check-in screens in one container. It starts with the check-in form fragment and puts
 * the result fragment above it whenever a fragment calls checkInReplaceFragment with the
 * "CheckInResult" tag. Every fragment goes through replaceFragment, which names its back-stack
 * entry after the fragment's class, so onBackPressed pops back to the form and closes the activity
 * once only the form is left. onCreate also reads the theme's tab colours and the event's tab list
 * for the current event id, then derives a per-tab width share from the screen width.
 */
package com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Callbacks.CheckInFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Fragments.CheckInResultTabFragment;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Fragments.CheckInTabFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class CheckInTabActivity extends FragmentActivity implements CheckInFragmentCommunication {

	/**
	 * Starts as an empty list so that size() below gives zero when the configuration supplies no
	 * tabs.
	 */
	ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	RelativeLayout layout_checkin_tab,checkin_global_tabs;
	TextView tv_tab_name;
	ImageView iv_seperator_checkin;
	public static boolean tabDrawn = false;
	/**
	 * Created with the activity. On a recreation whose back stack was restored, this instance is
	 * not added, because the restored fragments are used instead.
	 */
	CheckInTabFragment checkInTabFragment = new CheckInTabFragment();
	String tabThemeColor = "",tabThemeColorAlpha = "",tabThemeTextColor = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.checkin_tab_activity);
		AppController.setCheckInTabOverlay(true);
		layout_checkin_tab = (RelativeLayout) findViewById(R.id.layout_checkin_tab);
		checkin_global_tabs = (RelativeLayout) findViewById(R.id.checkin_global_tabs);
		iv_seperator_checkin = (ImageView)findViewById(R.id.iv_seperator_checkin);
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// A first start adds the check-in fragment. On recreation the restored back stack (a
		// result shown over the form) is kept, and the fragment is added again only when nothing
		// was restored.
		if (savedInstanceState == null) {
			replaceFragment(checkInTabFragment);
		} else if (fragmentManager.getBackStackEntryCount() == 0) {
			replaceFragment(checkInTabFragment);
		}
		// Scans every colour entry of the event theme. A later entry with the same key overwrites
		// an earlier one, and keys that never match leave the three strings empty.
		for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
				.getEventConfiguration().getTheme().getColours()) {
			if (acec.getKey() != null && !acec.getKey().equals("")
					&& acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
				tabThemeColor = acec.getColor();
				tabThemeColorAlpha = acec.getAlpha();
			} else if (acec.getKey() != null && !acec.getKey().equals("")
					&& acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
				tabThemeTextColor = acec.getColor();
			}
		}
		int screen_width = getScreenWidth();
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0) {
			eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
		}
		// If the configuration has no tabs, this is zero and no width share is computed.
		int tabs = eventTabs.size();
		int ineer_margin_left = 0;
		if (tabs == 0) {
			ineer_margin_left = 0;
		} else if (tabs < 5) {
			ineer_margin_left = screen_width / tabs;
		} else {
			ineer_margin_left = screen_width / 5;
		}
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout tabLayout=new LinearLayout(this);
		LinearLayout.LayoutParams tabLayoutParam=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(tabLayoutParam);		

	}
	
	@Override
	public void onBackPressed() {
		// replaceFragment puts the form itself on the back stack, so a single entry means only the
		// form is showing. Popping it would leave the container empty, so the activity finishes
		// instead.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else {
			finish();
		}
	}


	
	private int getScreenWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}


	/**
	 * Only the "CheckInResult" tag, matched ignoring case, has an effect, and each such call
	 * builds a new result fragment.
	 */
	@Override
	public void checkInReplaceFragment(String tag) {
		if(tag.equalsIgnoreCase("CheckInResult"))
		{
			replaceFragment(new CheckInResultTabFragment());
		}
		
	}
	
	/**
	 * First popping the entry named after the class, inclusively, removes any earlier copy of this
	 * fragment and everything above it. Example: with [form, result], showing a new result pops
	 * the old result and pushes the new one, leaving two entries.
	 */
	private void replaceFragment(Fragment frag){
		String backStateName =  frag.getClass().getName();
		FragmentManager manager = getSupportFragmentManager();
		manager.popBackStack (backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	    FragmentTransaction ft = manager.beginTransaction();
	    ft.replace(R.id.layout_holder, frag);
	    ft.addToBackStack(backStateName);
        ft.commit();
	}

}
