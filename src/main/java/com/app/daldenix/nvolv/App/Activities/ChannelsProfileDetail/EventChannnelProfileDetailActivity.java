/*
 * Shows a profile detail fragment for the id carried in the launching intent's "peopleId" extra.
 * onCreate copies that extra into the fragment's arguments and puts the fragment in the
 * layout_holder container through one transaction that is also recorded on the back stack under
 * "PEOPLE_DETAIL". A back press finishes the whole activity rather than popping that entry.
 */
package com.app.daldenix.nvolv.App.Activities.ChannelsProfileDetail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.app.daldenix.nvolv.R;

/**
 * The Class EventChannnelProfileDetailActivity hosts the profile detail
 * fragment for the person passed in the "peopleId" extra.
 */
public class EventChannnelProfileDetailActivity extends FragmentActivity {

	/** The profile detail. */
	EventChannelProfileDetailFragment profileDetail = new EventChannelProfileDetailFragment();

	FragmentTransaction fragmentTransaction;

	FragmentManager fragmentManager;

	RelativeLayout layout_channel_tab,channel_global_tabs;

	/**
	 * On create.
	 *
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_channel);

                layout_channel_tab = (RelativeLayout) findViewById(R.id.layout_channel_tab);
		channel_global_tabs = (RelativeLayout) findViewById(R.id.channel_global_tabs);
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Read before the branch so that both a first start and a recreation pass the same id; a
		// missing extra gives null, which is stored as it is.
		String data = getIntent().getStringExtra("peopleId");
		if (savedInstanceState == null) {
			// On a first start the same fragment is added and then replaced into the container
			// within one transaction, and only then committed.
			fragmentTransaction.add(R.id.layout_holder, profileDetail);
			fragmentTransaction.addToBackStack("PEOPLE_DETAIL");
			Bundle bundle = new Bundle();
			bundle.putString("peopleId", data);
			profileDetail.setArguments(bundle);
			fragmentTransaction.replace(R.id.layout_holder, profileDetail);
			fragmentTransaction.commit();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("peopleId", data);
			profileDetail.setArguments(bundle);
			fragmentTransaction.replace(R.id.layout_holder, profileDetail);
			fragmentTransaction.addToBackStack("PEOPLE_DETAIL");
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
