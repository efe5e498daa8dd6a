/*
 * Backs a multi-select list of sessions in a check-in dialog. The caller flips a row in or out of
 * selectedIds with toggleSelected. getView paints selected positions white on the theme popup
 * colour and the others black on gray, so the list must be redrawn after a toggle for the change
 * to show. getSelectedActivties maps the stored positions back to activities. Each row shows the
 * session name, a 12-hour time range built by getTime, and a location looked up in the event data
 * loaded by the constructor.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;

import java.util.ArrayList;
import java.util.List;

public class SessionCheckInDilogueAdapter extends ArrayAdapter<EventDataActivities> {
    /**
     * Holds list positions, not activity ids, in the order they were toggled. The entries stay
     * valid only while the activities list keeps its order and size.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    public Context context;
    private List<EventDataActivities> activities;
    private int mSelection = 0;
    private EventData eventData;
    private String popColor = "#F77143";

    public SessionCheckInDilogueAdapter(Context context, List<EventDataActivities> activities) {
        super(context, R.layout.session_checkin_dilogue_adapter, activities);
        this.context = context;
        this.activities = activities;
        // The event data is read once here and used for every row's location lookup.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Theme popup colour. When it resolves to empty, selected rows fall back to the pop_color
        // resource.
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
    }

    private static class ViewHolder {
        TextView title;
        TextView time;
        TextView location;
        ImageView view_all;
        View vertical_separator;
        LinearLayout main_container;
        View last_view;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public EventDataActivities getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return activities.indexOf(getItem(position));
    }

    /**
     * Because the argument is a boxed Integer, remove(Object) drops the matching value rather than
     * the element at that index. For example, with [5, 2], toggleSelected(2) leaves [5].
     */
    public void toggleSelected(Integer index) {
        if (selectedIds.contains(index)) {
            selectedIds.remove(index);
        } else {
            selectedIds.add(index);
        }
    }

    public ArrayList<EventDataActivities> getSelectedActivties() {
        ArrayList<EventDataActivities> selctedAcitivties = new ArrayList<EventDataActivities>();
        // The result follows toggle order, not list order. A stored position past the end of the
        // list throws IndexOutOfBoundsException.
        for (int i = 0; i < selectedIds.size(); i++) {
            selctedAcitivties.add(activities.get(selectedIds.get(i)));
        }
        return selctedAcitivties;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.session_checkin_dilogue_adapter, null);
            holder.title = (TextView) convertView.findViewById(R.id.empty_title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.location = (TextView) convertView.findViewById(R.id.location);
            holder.vertical_separator = convertView.findViewById(R.id.vertical_separator);
            holder.main_container = (LinearLayout) convertView.findViewById(R.id.main_container);
            holder.last_view = convertView.findViewById(R.id.last_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colours are set on both branches on every call because a recycled row may carry the
        // other state's styling.
        if (selectedIds.contains(position)) {
            convertView.setSelected(true);
            convertView.setPressed(true);
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
            holder.location.setTextColor(context.getResources().getColor(R.color.white));
            holder.vertical_separator.setBackgroundColor(context.getResources().getColor(R.color.white));
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException on a malformed theme colour,
                // and nothing here catches it.
                convertView.setBackgroundColor(Color.parseColor(popColor));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.pop_color));
            }
        } else {
            convertView.setSelected(false);
            convertView.setPressed(false);
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.time.setTextColor(context.getResources().getColor(R.color.black));
            holder.location.setTextColor(context.getResources().getColor(R.color.black));
            holder.vertical_separator.setBackgroundColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }
        EventDataActivities rowItem = getItem(position);

        // The bottom spacer appears only on the last row of a list with at least five entries.
        if (position == (activities.size() - 1) && position > 3) {
            holder.last_view.setVisibility(View.VISIBLE);
        } else {
            holder.last_view.setVisibility(View.GONE);
        }
        if (rowItem != null) {
            setTypefaceOfTexts(holder);
            EventDataActivities ar = rowItem;
            String Loc = ScheduleDetailUtils.getLocation(ar.getLocationId(), eventData);

            if (ar != null && ar.getName() != null) {
                holder.title.setText(ar.getName());
            }
            // With both times the row reads like "9:00 am - 10:30 am". With only a start time it
            // shows that alone, and with no start time the time line is hidden.
            if (ar.getStartTime() != null && !ar.getStartTime().equalsIgnoreCase("") && ar.getEndTime() != null && !ar.getEndTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(getTime(ar.getStartTime()) + " - " + getTime(ar.getEndTime()));
            } else if (ar.getStartTime() != null && !ar.getStartTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.VISIBLE);
                holder.vertical_separator.setVisibility(View.VISIBLE);
                holder.time.setText(getTime(ar.getStartTime()));
            } else {
                holder.time.setVisibility(View.GONE);
                holder.vertical_separator.setVisibility(View.GONE);
            }


            // This block runs after the time block, so the separator's final visibility depends
            // only on whether a location was found.
            if (Loc != null && !Loc.equalsIgnoreCase("")) {
                holder.location.setVisibility(View.VISIBLE);
                holder.vertical_separator.setVisibility(View.VISIBLE);
                holder.location.setText(Loc);
            } else {
                holder.location.setVisibility(View.GONE);
                holder.vertical_separator.setVisibility(View.GONE);
            }


        }

        return convertView;
    }

    /**
     * Only the title and time get the custom fonts; the location keeps its layout font.
     */
    private void setTypefaceOfTexts(ViewHolder holder) {
        Typeface khulaSemiBoldFont = FontUtils.khulaSemiBoldFont(context);
        Typeface khulaRegularFont = FontUtils.khulaRegularFont(context);
        holder.title.setTypeface(khulaSemiBoldFont);
        holder.time.setTypeface(khulaRegularFont);
    }

    /**
     * Scans the favourites list returned for the given key and returns true on the first activity
     * whose id equals eventid.
     */
    public boolean isFav(String eventid, String key) {

        boolean isFav = false;
        ArrayList<EventDataActivities> eventLists = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(key, null);
        for (EventDataActivities act : eventLists) {
            if (act.getId().equals(eventid)) {
                isFav = true;
                break;
            }
        }
        return isFav;
    }

    /**
     * Expects an hour:minute part after the first space, and null or empty input returns "".
     * Example: the part "14:05" gives hour 14, and 14 % 12 = 2, so the result is "2:05 pm".
     * "00:30" gives "12:30 am" and "12:15" gives "12:15 pm". Input without a space or a colon
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getTime(String time) {
        String[] start_time = null;
        if (time != null && !time.equals("")) {
            start_time = time.split(" ");
        }
        String s_time = "";
        if (start_time != null && !start_time.equals("")) {
            String[] s_t_hour = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12:" + s_t_hour[1] + " " + formatted_start_time;
                String timeslot = "12:00" + formatted_start_time;
            } else {
                s_time = Integer.parseInt(s_t_hour[0]) % 12 + ":" + s_t_hour[1] + " " + formatted_start_time;
                String timeslot = Integer.parseInt(s_t_hour[0]) % 12 + ":00" + formatted_start_time;
            }
        }
        return s_time;
    }

    /**
     * Parses the same way as getTime but drops the minutes and the space: "14:05" gives "2:00pm"
     * and "00:30" gives "12:00am".
     */
    private String getTimeSlot(String time) {
        String[] start_time = null;
        if (time != null && !time.equals("")) {
            start_time = time.split(" ");
        }
        String time_slot = "";
        if (start_time != null && !start_time.equals("")) {
            String[] s_t_hour = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                String s_time = "12:" + s_t_hour[1] + " " + formatted_start_time;
                time_slot = "12:00" + formatted_start_time;
            } else {
                String s_time = Integer.parseInt(s_t_hour[0]) % 12 + ":" + s_t_hour[1] + " " + formatted_start_time;
                time_slot = Integer.parseInt(s_t_hour[0]) % 12 + ":00" + formatted_start_time;
            }
        }
        return time_slot;
    }


    //Return AM or PM for given Hour in 24 hrs format
    public String time_slot_am_pm(String time) {
        String s_time = "";
        // Hours 0 to 11 are am and 12 and above are pm. A non-numeric hour throws
        // NumberFormatException.
        if (Integer.parseInt(time) < 12) {
            s_time = "am";
        } else {
            s_time = "pm";
        }
        return s_time;
    }
}
