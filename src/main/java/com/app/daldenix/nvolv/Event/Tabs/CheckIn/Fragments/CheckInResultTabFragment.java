/*
 * Shows the result of a check-in: a success panel with the attendee's saved name and the event
 * name, or a failure panel with a retry button. onAttach requires the host to implement
 * CheckInFragmentCommunication and gathers the theme id, the attendee profile record, the event
 * name and the title of the event's CHECKIN tab. onCreateView inflates the layout once and reads
 * the first and last name from the "CHECKIN_DATA" preferences and the outcome from
 * AppController.getBarCodeSuccess(). It then sets panel visibility and wires the retry and menu
 * buttons, which either pop the back stack or open the event list depending on the check-in
 * overlay flag.
 */
package com.app.daldenix.nvolv.Event.Tabs.CheckIn.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Callbacks.CheckInFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class CheckInResultTabFragment extends Fragment {

	/**
	 * Stays null when the event has no configuration or no tab list.
	 */
	ArrayList<EventevntConfigTabs> eventTabs;
	EventData eventData;
	CheckInFragmentCommunication mListener;
	AttendeeDetail ad;
	ImageView iv_success, iv_failure,title_bar_left_menu_checkin_result;
	String theme = "" , title = "" , eventName = "";
	RelativeLayout layout_checkin_result_main_container,layout_checkin_result_top,layout_back_result_checkin,layout_checkin_result_menu_view,layout_checkin_result_body;
	RelativeLayout layout_check_in_success,layout_success_sign,layout_check_in_failure,layout_failure_sign,layout_retry;
	TextView title_bar_left_menu_checkin_result_done,tv_screen_title_checkin_result,tv_checkin_name_success,tv_checkin_successfull,tv_checkin_name_failure,tv_failure_message,tv_retry;
	SharedPreferences checkInData;
	/**
	 * Kept across onCreateView calls so the layout is inflated and its views looked up only once
	 * per fragment instance.
	 */
	View v;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Casting here makes a host that lacks the callback fail as soon as the fragment is
			// attached.
			mListener = (CheckInFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
		}
		theme = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getThemeId();
		// The profile record is kept only when the profile, its record and a non-empty email all
		// exist; otherwise ad is left as it was.
		if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null
				&& DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null
				&& !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals("")) {
			ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
		}
		// When no event data exists for the current id, eventData stays null and eventName keeps
		// its initial value.
		if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null)
		{
			eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
			eventName = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getName();
		}
		if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getTabs() != null) {
			eventTabs = eventData.getEventConfiguration().getTabs();
		}
		// If the event has no configuration or no tabs, eventTabs is still null here and the title
		// stays empty.
		if (eventTabs != null) {
		for (EventevntConfigTabs tab : eventTabs) {
			// Takes the first tab whose id is exactly "CHECKIN" and uses the title of its first
			// multilingual entry; break stops at that first match.
			if (tab.getTab().equals("CHECKIN") ) {
				title = tab.getMultiLingual().get(0).getTitle();
				break;
			}
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// On a later onCreateView, the cached view is first detached from its old parent, because
		// Android refuses to add a view that already has a parent.
		if (v == null) {
			v = inflater.inflate(R.layout.checkin_result, container, false);
			layout_checkin_result_main_container = (RelativeLayout) v.findViewById(R.id.layout_checkin_result_main_container);
			layout_checkin_result_top = (RelativeLayout) v.findViewById(R.id.layout_checkin_result_top);
			layout_back_result_checkin = (RelativeLayout) v.findViewById(R.id.layout_back_result_checkin);
			title_bar_left_menu_checkin_result = (ImageView) v.findViewById(R.id.title_bar_left_menu_checkin_result);
			title_bar_left_menu_checkin_result_done = (TextView) v.findViewById(R.id.title_bar_left_menu_checkin_result_done);
			tv_screen_title_checkin_result = (TextView) v.findViewById(R.id.tv_screen_title_checkin_result);
			layout_checkin_result_menu_view = (RelativeLayout) v.findViewById(R.id.layout_checkin_result_menu_view);
			layout_checkin_result_body = (RelativeLayout) v.findViewById(R.id.layout_checkin_result_body);
			layout_check_in_success = (RelativeLayout) v.findViewById(R.id.layout_check_in_success);
			layout_success_sign = (RelativeLayout) v.findViewById(R.id.layout_success_sign);
			iv_success = (ImageView) v.findViewById(R.id.iv_success);
			tv_checkin_name_success = (TextView) v.findViewById(R.id.tv_checkin_name_success);
			tv_checkin_successfull = (TextView) v.findViewById(R.id.tv_checkin_successfull);
			layout_check_in_failure = (RelativeLayout) v.findViewById(R.id.layout_check_in_failure);
			layout_failure_sign = (RelativeLayout) v.findViewById(R.id.layout_failure_sign);
			iv_failure = (ImageView) v.findViewById(R.id.iv_failure);
			tv_checkin_name_failure = (TextView) v.findViewById(R.id.tv_checkin_name_failure);
			tv_failure_message = (TextView) v.findViewById(R.id.tv_failure_message);
			layout_retry = (RelativeLayout) v.findViewById(R.id.layout_retry);
			tv_retry = (TextView) v.findViewById(R.id.tv_retry);
			
			
			
		} else {
			((ViewGroup) v.getParent()).removeView(v);
		}
		// Fonts and texts are reapplied on every call, whether the view is new or cached.
		tv_screen_title_checkin_result.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_checkin_name_success.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_checkin_name_failure.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_checkin_successfull.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_failure_message.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_retry.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		
		tv_screen_title_checkin_result.setText(title);
		
		checkInData = getActivity().getSharedPreferences("CHECKIN_DATA",Context.MODE_PRIVATE);
		String firstName = checkInData.getString("first_name", null);
		String lastName = checkInData.getString("last_name", null);
		String email = checkInData.getString("email", null);
		
		// Overlay mode shows the text button in the title bar in place of the back arrow. The
		// outcome block below can change these settings again.
		if(AppController.isCheckInOverlay())
		{
			title_bar_left_menu_checkin_result_done.setVisibility(View.VISIBLE);
			title_bar_left_menu_checkin_result.setVisibility(View.GONE);
		}
		else
		{
			title_bar_left_menu_checkin_result_done.setVisibility(View.GONE);
			title_bar_left_menu_checkin_result.setVisibility(View.VISIBLE);
			title_bar_left_menu_checkin_result.setImageResource(R.drawable.ic_chevron_left_white_22);
		}
		
		tv_checkin_name_success.setText(firstName + " " + lastName);
		tv_checkin_name_failure.setText(firstName + " " + lastName);
		
		// The outcome string must match exactly. Any value other than "SUCCESS" or "FAILURE"
		// leaves both panels as the layout and the overlay block set them.
		if (AppController.getBarCodeSuccess().equals("SUCCESS")) {
			layout_check_in_success.setVisibility(View.VISIBLE);
			// On success the back arrow is made visible in either overlay mode, so in overlay mode
			// both title-bar controls show.
			title_bar_left_menu_checkin_result.setVisibility(View.VISIBLE);
			layout_checkin_result_menu_view.setVisibility(View.VISIBLE);
			layout_check_in_failure.setVisibility(View.GONE);
			
			tv_checkin_successfull.setText("Checked In to "+eventName+" successfully");
			if(AppController.isCheckInOverlay())
			{
				title_bar_left_menu_checkin_result_done.setVisibility(View.VISIBLE);
			}
			else
			{
				title_bar_left_menu_checkin_result.setImageResource(R.drawable.ic_chevron_left_white_22);
			}
		}
		else if (AppController.getBarCodeSuccess().equals("FAILURE")) {
			// Failure hides both title-bar controls and the menu view along with the success
			// panel.
			title_bar_left_menu_checkin_result_done.setVisibility(View.GONE);
			layout_check_in_success.setVisibility(View.GONE);
			title_bar_left_menu_checkin_result.setVisibility(View.GONE);
			layout_checkin_result_menu_view.setVisibility(View.GONE);
			layout_check_in_failure.setVisibility(View.VISIBLE);
			
		}
		
		// Retry pops this result screen's entry, which the host adds under the class name, and the
		// failure's entry above it, so the check-in form shows again.
		layout_retry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// popBackStack is queued rather than run at once, so the form reappears when the
				// fragment manager next processes its pending operations.
				FragmentManager fm = getFragmentManager();
				fm.popBackStack(CheckInResultTabFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		});
		
		layout_checkin_result_menu_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In overlay mode the flag is cleared before the event list starts, so a result
				// shown later uses the back-arrow layout. The host activity is not finished here.
				if(AppController.isCheckInOverlay())
				{
					AppController.setCheckInOverlay(false);
					Intent i = new Intent(getActivity(),EventListActivity.class);
					getActivity().startActivity(i);
				}
				else
				{
				FragmentManager fm = getFragmentManager();
				// Outside overlay mode, only the top back-stack entry is popped.
				fm.popBackStack();
				}
			}
		});
		
		// Returns the same view object on every call for this instance.
		return v;
	}

}
