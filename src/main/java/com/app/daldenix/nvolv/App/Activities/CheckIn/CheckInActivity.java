package com.app.daldenix.nvolv.App.Activities.CheckIn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.R;

/**
 * The Class CheckInActivity hosts the check-in fragment.
 */
public class CheckInActivity extends FragmentActivity {

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkin_activity);
		// The flag is set before the fragment is created. CheckInResultFragment reads it to choose
		// between the Done button and the white chevron, and to decide whether the menu view opens
		// EventListActivity or pops the back stack.
		AppController.setCheckInOverlay(true);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A first start adds the fragment. A recreated activity keeps the restored fragment, and
		// puts a new CheckInFragment in the container only when nothing was restored there.
		if (savedInstanceState == null) {
			ft.add(R.id.fragment_container_checkin, new CheckInFragment());
		} else if (fm.findFragmentById(R.id.fragment_container_checkin) == null) {
			ft.replace(R.id.fragment_container_checkin, new CheckInFragment());
		}
		ft.commit();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/* (non-Javadoc)
         * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
         */
        @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.checkin_placeholder,container, false);
		}
	}
}
