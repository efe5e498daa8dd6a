/*
 * Shows the outcome of an attendee check-in scan. onAttach gathers the theme, the signed-in
 * attendee record, the current event's name and the title of its "CHECKIN" tab from the shared
 * data managers. onCreateView inflates the layout once and reuses it, reads the scanned name from
 * the "CHECKIN_DATA" preferences, and picks the success or failure panel from the status string
 * held in AppController. Retry and the menu button both pop the back stack, except that the menu
 * clears the check-in overlay flag and opens the event list while that flag is set.
 */
package com.app.daldenix.nvolv.App.Activities.CheckIn;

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
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * The Class CheckInResultFragment class is used for displaying results of Attendee Scan.
 */
public class CheckInResultFragment extends Fragment {
  /**
   * These views are looked up once, when v is first inflated, and then reused on every later
   * onCreateView call along with v.
   */
  RelativeLayout layout_checkin_result_main_container,
      layout_checkin_result_top, layout_back_result_checkin,
      layout_checkin_result_menu_view, layout_checkin_result_body,
      layout_check_in_success, layout_success_sign, layout_check_in_failure,
      layout_failure_sign, layout_retry;

  ImageView title_bar_left_menu_checkin_result, iv_success, iv_failure;
  TextView title_bar_left_menu_checkin_result_done, tv_screen_title_checkin_result,
      tv_checkin_name_success, tv_checkin_name_failure, tv_checkin_successfull,
      tv_failure_message, tv_retry;

  SharedPreferences checkInData;

  /**
   * Root view kept across onCreateView calls, so inflation and the view lookups happen only once
   * for each fragment instance.
   */
  View v;
  /**
   * Set only when the networking manager holds a profile record whose email is non-null and
   * non-empty; otherwise it stays null.
   */
  AttendeeDetail ad;
  EventData eventData;
  ArrayList<EventevntConfigTabs> eventTabs;
  /**
   * title stays empty unless a "CHECKIN" tab is found; eventName stays empty unless event data
   * exists for AppController's event id.
   */
  String theme = "", title = "";
  String eventName = "";

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Comes from the manager's default event data, not from the event looked up by AppController's
    // id below.
    theme = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration()
        .getThemeId();

    // Each link of the profile chain is checked for null, and the email must also be non-empty,
    // before the record is kept.
    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null
        && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null
        && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord()
        .getEmail() != null
        && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile()
        .getRecord().getEmail().equals("")) {
      ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile()
          .getRecord();
    }
    if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
      eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(
          AppController.getEventId());
      eventName = DALDENIXDataManager.getDALDENIXManager()
          .getEventData(AppController.getEventId()).getName();
    }
    if (eventData != null && eventData.getEventConfiguration() != null
        && eventData.getEventConfiguration().getTabs() != null) {
      eventTabs = eventData.getEventConfiguration().getTabs();
    }
    // The first tab whose code equals "CHECKIN" supplies the title of its first multilingual
    // entry; for example, tabs [AGENDA, CHECKIN, CHECKIN] give the middle tab's first title, and
    // the loop stops there.
    if (eventTabs != null) {
      for (EventevntConfigTabs tab : eventTabs) {
        if (tab.getTab().equals("CHECKIN")) {
          title = tab.getMultiLingual().get(0).getTitle();
          break;
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // A v retained from an earlier call is detached from its old parent before it is returned,
    // because a view can have only one parent.
    if (v == null) {
      v = inflater.inflate(R.layout.checkin_result, container, false);
      layout_checkin_result_main_container = (RelativeLayout) v
          .findViewById(R.id.layout_checkin_result_main_container);
      layout_checkin_result_top = (RelativeLayout) v
          .findViewById(R.id.layout_checkin_result_top);
      layout_back_result_checkin = (RelativeLayout) v
          .findViewById(R.id.layout_back_result_checkin);
      title_bar_left_menu_checkin_result = (ImageView) v
          .findViewById(R.id.title_bar_left_menu_checkin_result);
      title_bar_left_menu_checkin_result_done = (TextView) v
          .findViewById(R.id.title_bar_left_menu_checkin_result_done);
      tv_screen_title_checkin_result = (TextView) v
          .findViewById(R.id.tv_screen_title_checkin_result);
      layout_checkin_result_menu_view = (RelativeLayout) v
          .findViewById(R.id.layout_checkin_result_menu_view);
      layout_checkin_result_body = (RelativeLayout) v
          .findViewById(R.id.layout_checkin_result_body);

      layout_check_in_success = (RelativeLayout) v
          .findViewById(R.id.layout_check_in_success);
      layout_success_sign = (RelativeLayout) v
          .findViewById(R.id.layout_success_sign);

      iv_success = (ImageView) v.findViewById(R.id.iv_success);
      tv_checkin_name_success = (TextView) v
          .findViewById(R.id.tv_checkin_name_success);
      tv_checkin_successfull = (TextView) v
          .findViewById(R.id.tv_checkin_successfull);

      layout_check_in_failure = (RelativeLayout) v
          .findViewById(R.id.layout_check_in_failure);
      layout_failure_sign = (RelativeLayout) v
          .findViewById(R.id.layout_failure_sign);
      iv_failure = (ImageView) v.findViewById(R.id.iv_failure);
      tv_checkin_name_failure = (TextView) v
          .findViewById(R.id.tv_checkin_name_failure);
      tv_failure_message = (TextView) v.findViewById(R.id.tv_failure_message);

      layout_retry = (RelativeLayout) v.findViewById(R.id.layout_retry);
      tv_retry = (TextView) v.findViewById(R.id.tv_retry);
    }
    else if (v.getParent() != null) {
      ((ViewGroup) v.getParent()).removeView(v);
    }
    // Fonts, texts and visibility are set again on every call, so a reused view shows the current
    // preference and status values.
    tv_screen_title_checkin_result.setTypeface(TextFont
        .helveticaRegularFont(getActivity()));
    tv_checkin_name_success.setTypeface(TextFont
        .helveticaRegularFont(getActivity()));
    tv_checkin_name_failure.setTypeface(TextFont
        .helveticaRegularFont(getActivity()));
    tv_checkin_successfull.setTypeface(TextFont
        .helveticaRegularFont(getActivity()));
    tv_failure_message
        .setTypeface(TextFont.helveticaRegularFont(getActivity()));
    tv_retry.setTypeface(TextFont.helveticaRegularFont(getActivity()));
    tv_screen_title_checkin_result.setText(title);
    checkInData = getActivity().getSharedPreferences("CHECKIN_DATA",
        Context.MODE_PRIVATE);
    // When no name was saved, getString returns the null default and concatenation prints it as
    // "null"; for example, a saved first_name "Ann" alone gives "Ann null".
    String firstName = checkInData.getString("first_name", null);
    String lastName = checkInData.getString("last_name", null);
    checkInData.getString("email", null);
    // Defaults are the done label hidden and the back arrow shown; the status branches below may
    // change them.
    title_bar_left_menu_checkin_result_done.setVisibility(View.GONE);
    title_bar_left_menu_checkin_result.setVisibility(View.VISIBLE);
    title_bar_left_menu_checkin_result
        .setImageResource(R.drawable.ic_menu_arrow_left);
    tv_checkin_name_success.setText(firstName+" "+lastName);
    tv_checkin_name_failure.setText(firstName+" "+lastName);
    // Only the exact strings "SUCCESS" and "FAILURE" switch the panels; any other status leaves
    // both panels as the layout declares them.
    if (AppController.getBarCodeSuccess().equals("SUCCESS")) {
      layout_check_in_success.setVisibility(View.VISIBLE);
      title_bar_left_menu_checkin_result.setVisibility(View.VISIBLE);
      layout_checkin_result_menu_view.setVisibility(View.VISIBLE);
      layout_check_in_failure.setVisibility(View.GONE);
      tv_checkin_successfull.setText("Checked In to "+eventName+" successfully");
      // In overlay mode the done label is also shown next to the arrow; otherwise the arrow icon
      // is swapped for a white chevron.
      if (AppController.isCheckInOverlay())
        title_bar_left_menu_checkin_result_done.setVisibility(View.VISIBLE);
      else
        title_bar_left_menu_checkin_result
            .setImageResource(R.drawable.ic_chevron_left_white_22);
    } else if (AppController.getBarCodeSuccess().equals("FAILURE")) {
      // Failure hides the arrow and the whole menu area, so its click listener can't be reached,
      // and retry is the on-screen way back.
      title_bar_left_menu_checkin_result_done.setVisibility(View.GONE);
      layout_check_in_success.setVisibility(View.GONE);
      title_bar_left_menu_checkin_result.setVisibility(View.GONE);
      layout_checkin_result_menu_view.setVisibility(View.GONE);
      layout_check_in_failure.setVisibility(View.VISIBLE);
    }
    // Retry returns to the previous back stack entry of the hosting fragment manager.
    layout_retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
      }
    });

    layout_checkin_result_menu_view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag is cleared before the event list starts, so a later result shown outside the
        // overlay takes the back-stack path in the else branch.
        if (AppController.isCheckInOverlay()) {
          AppController.setCheckInOverlay(false);
          Intent i = new Intent(getActivity(), EventListActivity.class);
          getActivity().startActivity(i);
        }
        else {
          FragmentManager fm = getFragmentManager();
          fm.popBackStack();
        }
      }
    });
    return v;
  }
}
