/*
 * Fills a ListView with session search results, one row per ActivityListAdapterModel, grouped
 * under date headers. getView compares the date part of each row's start time with the previous
 * row's. It shows the formatted date header only on the first row or where that date changes, so
 * consecutive same-date rows share one header. Dates pass through stringToDate and then
 * dateFormate, and both swallow failures. The track name and track colour appear only when the
 * model supplies them.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataActivities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchSessionAdapter extends ArrayAdapter<ActivityListAdapterModel> {
    public Context context;
    private List<ActivityListAdapterModel> activities;

    public SearchSessionAdapter(Context context, List<ActivityListAdapterModel> activities) {
        super(context, R.layout.search_session_list_row_item, activities);
        this.activities = activities;
        this.context = context;
    }

    private static class ViewHolder {
        TextView title;
        TextView track_name;
        TextView header_date;
        ImageView track_color;
        View last_view;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public ActivityListAdapterModel getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the first index whose element equals this item, so duplicated entries report the
        // earlier position as their id.
        return activities.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;

        // Child views are inflated and cached only for new rows; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.search_session_list_row_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.empty_title);
            holder.track_color = (ImageView) convertView.findViewById(R.id.track_color);
            holder.track_name = (TextView) convertView.findViewById(R.id.track_name);
            holder.header_date = (TextView) convertView.findViewById(R.id.header);
            holder.last_view = convertView.findViewById(R.id.last_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityListAdapterModel rowItem = getItem(position);
        // The footer spacer shows only on the last row, and only when the list has at least five
        // rows (index above 3).
        if (position == (activities.size() - 1) && position > 3) {
            holder.last_view.setVisibility(View.VISIBLE);
        } else {
            holder.last_view.setVisibility(View.GONE);
        }
        if (rowItem != null) {
            String prev_start_time = null;
            // prev_start_time stays null at position 0, or when the previous start time cannot be
            // split; a null value makes the comparison below show a header.
            if (position > 0) {
                ActivityListAdapterModel lastObj =  getItem(position - 1);
                EventDataActivities prevEventDataActivities = lastObj.getEventDataActivities();

                try {
                    String prev_time = prevEventDataActivities.getStartTime();
                    prev_start_time = prev_time.split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.title.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.track_name.setTypeface(FontUtils.khulaRegularFont(context));
            holder.header_date.setTypeface(FontUtils.khulaRegularFont(context));
            EventDataActivities eventDataActivities = rowItem.getEventDataActivities();
            String raw_start_time = eventDataActivities.getStartTime();
            String start_time = "";
            try {
                // Keeps the text before the first space as the date key. A null start time is
                // caught here and leaves the key empty.
                start_time = raw_start_time.split(" ")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == 0) {
                holder.header_date.setVisibility(View.VISIBLE);
                holder.header_date.setText(dateFormate(stringToDate(start_time)));
            } else if (position > 0 && !start_time.equalsIgnoreCase(prev_start_time)) {
                holder.header_date.setVisibility(View.VISIBLE);
                holder.header_date.setText(dateFormate(stringToDate(start_time)));
            } else {
                holder.header_date.setVisibility(View.GONE);
            }
            String trackName = rowItem.getTrackName();
            if (eventDataActivities != null && eventDataActivities.getName() != null) {
                holder.title.setText(eventDataActivities.getName());
            }
            if (trackName != null && !trackName.equalsIgnoreCase("")) {
                holder.track_name.setText(trackName);
                holder.track_name.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty track line's space in the layout.
                holder.track_name.setVisibility(View.INVISIBLE);
            }
            // The colour chip needs both a colour and a track name. Color.parseColor throws on a
            // malformed colour string, and the catch lets the row still render.
            try {
                if (rowItem.getActivityColor() != null && !rowItem.getActivityColor().equalsIgnoreCase("") && trackName != null && !trackName.equalsIgnoreCase("")) {
                    holder.track_color.setColorFilter(Color.parseColor(rowItem.getActivityColor()));
                    holder.track_color.setVisibility(View.VISIBLE);
                } else {
                    holder.track_color.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Formats as full month name, day and year in the default locale. A null or failing date
     * returns an empty string.
     */
    public String dateFormate(Date actual_date) {
        String formatedDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy");
            formatedDate = formatter.format(actual_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    public Date stringToDate(String date) {
        Date d = null;
        String actual_date = date;
        // Every "Z" becomes "-0" before parsing, and date must not be null here. With the
        // yyyy-MM-dd pattern, parse reads from the start and ignores trailing text; an unparsable
        // string returns null.
        actual_date = actual_date.replace("Z", "-0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d = sdf.parse(actual_date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }

}
