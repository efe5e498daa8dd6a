package com.app.daldenix.nvolv.Event.Tabs.Alert.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.AlertDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.AlertListFragment;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

/**
 * The ALERTS tab of the tab UI: the alert list under the event's tab strip (as drawn for the
 * alert detail), an alert's detail on tap, its linked session, speaker or web page from there;
 * back steps through those and then leaves.
 */
public class AlertTab extends NewAlertDetailActivity {

    /**
     * The fragment shown first: the alert list.
     */
    @Override
    protected Fragment firstFragment() {
        return new AlertListFragment();
    }

    @Override
    public void alertReplaceFragment(String layoutType, String alertId) {
        // The alert id reaches the detail fragment as its "alert" argument.
        AlertDetailFragment alertDetail = new AlertDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("alert", alertId);
        alertDetail.setArguments(bundle);
        replaceFragment(alertDetail);
    }

    @Override
    public void alertReplaceFragmentWithWeblink(String layoutType, String eventId, String url) {
        programReplaceFragmentWithWeblink(layoutType, eventId, url);
    }

    /**
     * Shows the unread count of AppController on the ALERTS cell of the tab strip.
     */
    @Override
    public void alertUpdateAlertCounterAfterSync() {
        int index = TextUtils.getIndexByTabname("ALERTS", eventTabs);
        // The counter is set only for tab indexes 0 to 4, and only once the strip has its row of
        // cells.
        if (index < 0 || index > 4 || alert_global_tabs.getChildCount() == 0) {
            return;
        }
        // The strip's first child is the row of cells; the cell at the tab's index holds the
        // counter.
        View cell = ((ViewGroup) alert_global_tabs.getChildAt(0)).getChildAt(index);
        TextView counter = (TextView) cell.findViewById(R.id.tv_alert_counter);
        // A count of zero or less hides the badge.
        if (AppController.getUnReadAlerts() > 0) {
            counter.setVisibility(View.VISIBLE);
            counter.setBackgroundResource(R.drawable.badge_circle);
            counter.setTextColor(getResources().getColor(R.color.white));
            // Adding "" turns the count into text; setText(int) would treat the number as a string
            // resource id.
            counter.setText(AppController.getUnReadAlerts() + "");
        } else {
            counter.setVisibility(View.GONE);
        }
    }
}
