/*
 * Builds each row as a plain TextView created in code, reusing convertView when the list hands one
 * back, so padding, size, colour and font are set only when a row is first created. Title and icon
 * are set on every call because recycled rows still carry the previous tab's values.
 */
package com.app.daldenix.nvolv.Event.Tabs.More.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * The rows of the More list: one per tab, in list order, showing the tab's title with the icon
 * of its key, in the theme's font (Helvetica for "professional", Permanent Marker otherwise).
 */
public class MoreTabListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<EventevntConfigTabs> tabs;
    private String eventTheme;

    public MoreTabListAdapter(Context context, ArrayList<EventevntConfigTabs> tabs, String eventTheme) {
        this.context = context;
        this.tabs = tabs;
        this.eventTheme = eventTheme;
    }

    @Override
    public int getCount() {
        // Count, item and id all index the caller's list directly; the id is just the position.
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this adapter, which only builds TextViews.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // 14dp converted to pixels for this screen's density, used for the padding on all
            // sides and for the gap between icon and text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(0xFF212121);
            // The theme test is a null-safe equals: a null or any other theme gets Permanent
            // Marker.
            row.setTypeface("professional".equals(eventTheme) ? TextFont.helveticaRegularFont(context) : TextFont.permanentMarkerFont(context));
        }
        EventevntConfigTabs tab = tabs.get(position);
        // The first multilingual entry's title is used when that list is non-empty; otherwise the
        // raw tab key is shown, so a tab without translations reads e.g. PROGRAM.
        row.setText(tab.getMultiLingual() != null && !tab.getMultiLingual().isEmpty() ? tab.getMultiLingual().get(0).getTitle() : tab.getTab());
        // The icon goes on the left only; the zeros clear the other three sides.
        row.setCompoundDrawablesWithIntrinsicBounds(iconOf(tab.getTab()), 0, 0, 0);
        return row;
    }

    /**
     * The bottom bar's icon for a tab key; the More icon for keys without one.
     */
    static int iconOf(String key) {
        // A null key is mapped to "" so the string switch does not throw and falls through to the
        // More icon.
        switch (key == null ? "" : key) {
            case "PROGRAM": return R.drawable.ic_tab_calendar;
            case "DISCOVER": return R.drawable.ic_tab_discover;
            case "FEEDS": return R.drawable.ic_tab_activity;
            case "TOPICS": return R.drawable.ic_tab_topic;
            case "RESOURCES": return R.drawable.ic_tab_resource;
            case "POLLS": return R.drawable.ic_tab_poll;
            case "SURVEYS": return R.drawable.ic_tab_survey;
            case "ALERTS": return R.drawable.ic_tab_bell;
            case "MESSAGES": return R.drawable.ic_tab_message;
            case "SPONSORS": return R.drawable.ic_tab_sponsor;
            case "EXHIBITORS": return R.drawable.ic_tab_exhibitor;
            case "MAPS": return R.drawable.ic_tab_map;
            case "ATTENDEES": return R.drawable.ic_tab_attendee;
            case "SPEAKERS": return R.drawable.ic_tab_speaker;
            case "SETTINGS": return R.drawable.ic_tab_setting;
            case "QRCODESCANNER": return R.drawable.ic_tab_qr_code;
            case "LEADERBOARD": return R.drawable.ic_tab_trophy;
            default: return R.drawable.ic_tab_more;
        }
    }
}
