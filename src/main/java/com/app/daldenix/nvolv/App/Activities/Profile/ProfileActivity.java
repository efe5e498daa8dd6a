/*
 * Hosts the profile flow and picks its first fragment from a stored flag. On a fresh start it
 * passes an empty value to a stored preference when an event id is set, and clears the shared view
 * image. It then reads "isSkip" from the private "PREFERENCE" store to add either the details
 * fragment or the create-profile fragment to a single container. Back presses are swallowed, so
 * leaving depends on the fragments themselves.
 */
package com.app.daldenix.nvolv.App.Activities.Profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments.CreateProfileFragment;
import com.app.daldenix.nvolv.R;

public class ProfileActivity extends FragmentActivity {

	public ProfileActivity() {
	}

	/**
	 * Assigned in onCreate and only read there, for the "isSkip" flag.
	 */
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);

		// A null or empty event id leaves the preference untouched; any other id, for example
		// "42", leads to the call below with an empty string.
		if (AppController.getEventId() == null|| AppController.getEventId().equalsIgnoreCase("")) {

			}
		else
		{
			UtilFunctions.setPreference(getApplicationContext(),"");
		}

		// Runs on every creation, including recreation, before the early return below.
		AppController.setViewImage(null);
		sharedpreferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// A missing key reads as false, so a first run shows CreateProfileFragment.
		boolean isSkip = sharedpreferences.getBoolean("isSkip", false);
		// On recreation the fragment manager restores the fragment it already holds, and adding
		// another here would stack a duplicate in the container.
		if (savedInstanceState != null) return;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();

		if(isSkip)
		{
			trans.add(R.id.layout_profile_container, new ProfileDetailsFragment());
		}
		else
		{
			trans.add(R.id.layout_profile_container, new CreateProfileFragment());
		}

		// Adding with a null name puts even this first fragment on the back stack.
		trans.addToBackStack(null);
		trans.commit();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			return inflater.inflate(R.layout.profile_activity, container, false);
		}
	}

	/**
	 * Overrides without calling super, so the back key neither pops the fragment back stack nor
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{

	}

}
