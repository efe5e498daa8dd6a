/*
 * A list adapter that turns a list of AppConfigEvent objects into event rows showing title, date
 * range, venue name and banner image. getView reuses recycled rows through a ViewHolder kept in
 * the view tag, then formats the dates from the first and last entries of each event's date list
 * using UtilDataTime and getOrdinalFor. Banner images are loaded through the ImageLoader held by
 * AppController. The list is held by reference, and nothing here calls notifyDataSetChanged, so
 * callers that change or replace it must do so.
 */
package com.app.daldenix.nvolv.App.Activities.EventList;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;

import java.util.List;

public class EventListViewAdapter extends BaseAdapter {
    public Context context;
    private List<AppConfigEvent> mEventList;

    /**
     * Each field is assigned to itself, so context and mEventList keep their null defaults until
     * something sets them; getCount needs setmEventList first.
     */
    public EventListViewAdapter() {
        this.context = context;
        this.mEventList = mEventList;
    }

    public EventListViewAdapter(Context context, List<AppConfigEvent> eventList) {
        this.context = context;
        this.mEventList = eventList;
    }


    public List<AppConfigEvent> getmEventList() {
        return mEventList;
    }

    public void setmEventList(List<AppConfigEvent> mEventList) {
        this.mEventList = mEventList;
    }

    @Override
    public int getCount() {
        return mEventList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so when the list holds two equal events both
        // positions get the lower index as their id.
        return mEventList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up and sized only for a freshly inflated row; a recycled row already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.event_list_view_row_item, null, false);
            holder = new ViewHolder();
            holder.layout_event_item = (RelativeLayout) convertView.findViewById(R.id.layout_event_list_item);
            holder.tv_event_name = (TextView) convertView.findViewById(R.id.tv_event_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_event_date);
            holder.tv_loc = (TextView) convertView.findViewById(R.id.tv_event_location);
            holder.iv_banner = (NetworkImageView) convertView.findViewById(R.id.niv_event_image);
            // The banner height is set to the screen width in pixels, so on a 1080-pixel-wide
            // screen the image area is 1080 pixels tall.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int displayWidth = displayMetrics.widthPixels;
            holder.iv_banner.setMinimumHeight(displayWidth);
            holder.iv_banner.getLayoutParams().height = displayWidth;
            convertView.setPadding(0, 0, 0, 0);
            convertView.setTag(holder);
        } else
            convertView.setPadding(0, 0, 0, 0);
        holder = (ViewHolder) convertView.getTag();
        AppConfigEvent rowItem = (AppConfigEvent) getItem(position);
        holder.tv_event_name.setTypeface(FontUtils.khulaRegularFont(context));
        holder.tv_date.setTypeface(FontUtils.khulaRegularFont(context));
        holder.tv_loc.setTypeface(FontUtils.khulaRegularFont(context));
        boolean isDownloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(rowItem.getId());
        if (isDownloaded) {
            if (AppController.getCurrent_past_tab().equals("CURRENT")) {
            } else if (AppController.getCurrent_past_tab().equals("PAST")) {

                String status = UtilDataTime.EventIntelligentScheduling(rowItem.getEventDates().get(0), rowItem.getEventDates().get(rowItem.getEventDates().size() - 1), rowItem.getEventTimeZone());

                if (status.equals("PAST")) {
                }

            }
        }

        // The title is only written when present, so a recycled row with an empty title keeps the
        // text of the event it showed before; get(0) requires at least one multilingual entry.
        if (rowItem.getMultiLingual().get(0).getTitle() != null && !rowItem.getMultiLingual().get(0).getTitle().equals(""))
            holder.tv_event_name.setText("" + rowItem.getMultiLingual().get(0).getTitle());

        String st_date = "";
        String en_date = "";
        String start_date = null;
        String end_date = null;
        // The first and last dates bound the range; with one date both are the same entry, and an
        // empty list makes get(0) throw.
        st_date = rowItem.getEventDates().get(0);
        en_date = rowItem.getEventDates().get(rowItem.getEventDates().size() - 1);
        // Only the text before the first space of each date is passed to UtilDataTime.
        String[] s_date = st_date.split(" ");
        String[] e_date = en_date.split(" ");
        if (s_date[0] != null && !s_date[0].equals("")) {
            String month = UtilDataTime.monthComplete(s_date[0]);
            int year = UtilDataTime.year(s_date[0]);
            int day0 = UtilDataTime.date(s_date[0]);
            // Days above 31 leave start_date null, and then the fallback below prints the text
            // "null", for example "null - June 2nd 2024".
            if (day0 <= 31) {
                String day_ord = getOrdinalFor(day0);
                start_date = month + " " + day0 + day_ord + " " + year;
            }
        }

        if (e_date[0] != null && !e_date[0].equals("")) {
            String month = UtilDataTime.monthComplete(e_date[0]);
            int year = UtilDataTime.year(e_date[0]);
            int day0 = UtilDataTime.date(e_date[0]);
            if (day0 <= 31) {
                String day_ord = getOrdinalFor(day0);
                end_date = month + " " + day0 + day_ord + " " + year;
            }
        }

        // Same month and year gives one month name with a day range, for example days 2 and 5
        // become "<month> 2nd - 5th <year>", or just "<month> 2nd <year>" when the days match.
        if (UtilDataTime.monthComplete(s_date[0]) == UtilDataTime.monthComplete(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
            int sD = UtilDataTime.date(s_date[0]);
            int eD = UtilDataTime.date(e_date[0]);
            String s_d0 = "";
            String e_d0 = "";
            if (sD <= 30) {
                String day_s_ord0 = getOrdinalFor(sD);
            }
            s_d0 = sD + "" + getOrdinalFor(sD);

            if (eD <= 30) {
                String day_e_ord0 = getOrdinalFor(eD);
            }
            e_d0 = eD + "" + getOrdinalFor(eD);
            if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {
                holder.tv_date.setText("" + UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " " + UtilDataTime.year(e_date[0]));
            } else {
                holder.tv_date.setText("" + UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " - " + e_d0 + " " + UtilDataTime.year(e_date[0]));
            }
        } else {
            // Different months in one year repeat the month per side, for example "<month> 30th -
            // <month> 2nd <year>"; any other case, such as different years, uses the full
            // start_date and end_date strings built above.
            if (UtilDataTime.monthComplete(s_date[0]) != UtilDataTime.monthComplete(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
                int sD = UtilDataTime.date(s_date[0]);
                int eD = UtilDataTime.date(e_date[0]);
                String s_d0 = "";
                String e_d0 = "";
                if (sD <= 30) {
                    String day_s_ord0 = getOrdinalFor(sD);
                }
                s_d0 = sD + "" + getOrdinalFor(sD);

                if (eD <= 30) {
                    String day_e_ord0 = getOrdinalFor(eD);
                }

                e_d0 = eD + "" + getOrdinalFor(eD);
                holder.tv_date.setText("" + UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " - " + UtilDataTime.monthComplete(e_date[0]) + " " + e_d0 + " " + UtilDataTime.year(e_date[0]));
            } else
                holder.tv_date.setText("" + start_date + " - " + end_date);
        }
        // Cleared first so a recycled row does not keep the previous event's venue when this one
        // has no venue name.
        holder.tv_loc.setText("");
        if (rowItem.getVenue() != null) {
            if (rowItem.getVenue().getName() != null && !rowItem.getVenue().getName().equals(""))
                holder.tv_loc.setText("" + rowItem.getVenue().getName());
        }

        // Stays empty when there is no banner or URL, and the empty string is still passed to
        // setImageUrl.
        String url = "";
        if (rowItem.getBanner() != null) {
            if (rowItem.getBanner().getUrl() != null) {
                // This checks getUrl for null before reading it.
                url = rowItem.getBanner().getUrl().trim();
                // Spaces inside the trimmed URL are escaped, so "my banner.jpg" becomes
                // "my%20banner.jpg".
                url = url.replace(" ", "%20");
            }
        }
        if (holder.iv_banner != null) {
            ImageLoader imageLoader = AppController.getInstance()
                    .getImageLoader();

            holder.iv_banner.setImageUrl(url, imageLoader);

        }
        return convertView;
    }

    /**
     * Sets margins only when the view's layout params support them and does nothing otherwise;
     * requestLayout makes the new margins take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
                    .getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById calls.
     */
    private class ViewHolder {
        TextView tv_event_name, tv_date, tv_loc;
        com.android.volley.toolbox.NetworkImageView iv_banner;
        RelativeLayout layout_event_item;
    }

    /**
     * Returns only the suffix, which callers append after the number: 21 gives 21 % 10 = 1 and
     * "st", 112 gives 112 % 100 = 12 and "th", and a negative value yields negative remainders and
     * so always "th".
     */
    public static String getOrdinalFor(int value) {
        int hundredRemainder = value % 100;
        int tenRemainder = value % 10;
        // 11, 12 and 13 take "th" despite their last digit
        if (hundredRemainder >= 11 && hundredRemainder <= 13) {
            return "th";
        }
        return tenRemainder == 1 ? "st" : tenRemainder == 2 ? "nd" : tenRemainder == 3 ? "rd" : "th";
    }
}
