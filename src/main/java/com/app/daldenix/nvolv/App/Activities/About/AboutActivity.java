/*
 * Hosts the About screen: on creation it logs a system-generated SHOW_SCREEN analytics event for
 * the APP_ABOUT screen, clears the image held by AppController, and places AboutInfoFragment in
 * the layout container through a transaction added to the back stack.
 */
package com.app.daldenix.nvolv.App.Activities.About;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;

public class AboutActivity extends FragmentActivity {

	/**
	 * Kept as fields after onCreate, although each transaction is only used once there.
	 */
	FragmentManager fm;
	FragmentTransaction trans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		// Runs only when AppController reports an event id that is neither null nor empty,
		// ignoring case in the emptiness check.
		if(AppController.getEventId()!=null && !AppController.getEventId().equalsIgnoreCase(""))
		{
			UtilFunctions.setPreference(getApplicationContext(), "");

		}

		// Analytics is initialised before the event is built and logged, the same order the shared
		// screen-open helper uses.
		GlobalAnalytics.init(getApplicationContext());
		EventListAnalytics aboutAnalytics = new EventListAnalytics();
		aboutAnalytics.setGenerator("SYSTEM");
		aboutAnalytics.setAction("SHOW_SCREEN");
		aboutAnalytics.setScreenName("APP_ABOUT");
		DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(aboutAnalytics);

		AppController.setViewImage(null);
		fm = getSupportFragmentManager();
		trans = fm.beginTransaction();
		trans.add(R.id.layout_about_container, new AboutInfoFragment());
		// Adding to the back stack lets a child fragment later call popBackStack to return to the
		// previous state.
		trans.addToBackStack(null);
		trans.commit();
	}

	/**
	 * The empty body means the system back action neither pops the fragment back stack nor
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed(){}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) 
		{
			return inflater.inflate(R.layout.about_activity, container, false);
		}
	}

}
