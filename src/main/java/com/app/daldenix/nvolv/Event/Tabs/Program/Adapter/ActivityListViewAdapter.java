/*
 * Turns a list of event activities into list rows showing a title, a 12-hour time range, a
 * location name and a favourite calendar icon, and tints each row from per-activity status strings
 * held in AppController. getView inflates a row or reuses one through a ViewHolder, formats the
 * start and end times, and matches "id@value" strings from the constructor lists and from
 * AppController against the row's activity id or first track. Tapping the icon flips the
 * activity's favourite flag, logs an analytics event, updates the data manager and AppController's
 * shared favourites list, and then schedules or cancels a reminder alarm. The alarm's request code
 * is saved in AppData so that cancelAlarm can rebuild an equal PendingIntent later. Favourites,
 * status strings, the event id and the selected date are all static state in AppController, shared
 * with the rest of the app.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Services.BroadcastReciever;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AlarmRequestCodes;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataLocations;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/*
*   This Adapter Class for show Activities list of Program Tabs and also showing My Schedule Activities
*   in Personnel Detail Tab. This is Decide and based on @param activity_list_type whether it is "ACTIVITIES"
*   and "PERSONNEL" for Both Professional & Festival theme then show on list view.
*
* */

public class ActivityListViewAdapter extends BaseAdapter {
    /**
     * Backing rows for getCount, getItem and getItemId, so it must be non-null before the list
     * view first asks for the count.
     */
    private List<EventDataActivities> activity_list;
    /**
     * Entries of the form "track@color". getView splits each one on '@' and compares the first
     * part with the row's first track.
     */
    private List<String> activity_id_color;
    /**
     * Entries of the form "activityId@names". They are read only when the theme is professional
     * and the list type is ACTIVITIES.
     */
    private List<String> activity_personnel_id_name;
    /**
     * Entries of the form "activityId@url1,url2,...". They are read only when the theme is
     * festival and the list type is ACTIVITIES, and the part after '@' is split on commas.
     */
    private List<String> activity_personnel_id_image;
    /**
     * Compared against "professional" and "festival". Any other value, including null, skips the
     * theme-specific typeface and speaker branches.
     */
    private String theme;
    /**
     * Expected to be "ACTIVITIES" or "PERSONNEL". It must be non-null whenever AppController holds
     * status strings, because the status check near the end of getView calls equals on it
     * directly.
     */
    private String activity_list_type;
    /**
     * Used to inflate rows, read colours and display density, load fonts, and build the alarm
     * intents and PendingIntents.
     */
    public Context context;
    /**
     * Reset to 0 at the start of every getView call. At the end of the call it takes
     * AppController's stored height, unless an in-progress row has already set
     * getHeightForIntelligentScheduling.
     */
    int pre;

    /**
     * Keeps the caller's list references as given. Each new adapter also resets the height shared
     * through AppController.
     */
    public ActivityListViewAdapter(Context context, List<EventDataActivities> activity_list,
                                   List<String> activity_id_color, List<String> activity_personnel_id_name,
                                   List<String> activity_personnel_id_image, String event_theme, String activities_type) {
        this.context = context;
        this.activity_list = activity_list;
        this.activity_id_color = activity_id_color;
        this.activity_personnel_id_name = activity_personnel_id_name;
        this.activity_personnel_id_image = activity_personnel_id_image;
        this.theme = event_theme;
        this.activity_list_type = activities_type;
       // Resets the static height so a value left by an earlier adapter is not read back into pre.
       AppController.setActivityListIntelligentSchedulingHeight(0);
    }

    public List<EventDataActivities> getActivity_list() {
        return activity_list;
    }
    /**
     * Swaps the list reference only. The list view redraws after notifyDataSetChanged is called.
     */
    public void setActivity_list(List<EventDataActivities> activity_list) {
        this.activity_list = activity_list;
    }
    public List<String> getActivity_personnel_id_name() {
        return activity_personnel_id_name;
    }
    /**
     * Replaces the speaker-name lookup list. Rows pick up the change the next time they are bound.
     */
    public void setActivity_personnel_id_name(List<String> activity_personnel_id_name) {
        this.activity_personnel_id_name = activity_personnel_id_name;
    }
    public List<String> getActivity_personnel_id_image() {
        return activity_personnel_id_image;
    }
    /**
     * Replaces the speaker-image lookup list. Rows pick up the change the next time they are
     * bound.
     */
    public void setActivity_personnel_id_image(List<String> activity_personnel_id_image) {
        this.activity_personnel_id_image = activity_personnel_id_image;
    }
    @Override
    public int getCount() {
        return activity_list.size();
    }
    @Override
    public Object getItem(int i) {
        return activity_list.get(i);
    }
    @Override
    public long getItemId(int i) {
        // indexOf returns the first equal element, so for distinct activities the id equals the
        // position. If two entries are equal, both rows report the lower index; for example, equal
        // items at positions 2 and 5 both give id 2.
        return activity_list.indexOf(getItem(i));
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // Views are looked up with findViewById only when a row is first inflated. Recycled rows
        // get their views from the holder stored in the tag.
        if (convertView == null) {
            // Inflating with a null root means the list view is not used to resolve the layout
            // parameters of the row's XML root.
            convertView = mInflater.inflate(
                    R.layout.activity_list_view_row_item, null);
            holder = new ViewHolder();

            holder.layout_activity_main_container = (LinearLayout) convertView.findViewById(R.id.layout_activity_main_container);
            holder.layout_activity_title_time_speakers = (LinearLayout) convertView.findViewById(R.id.layout_activity_title_time_speakers);
            holder.layout_activity_title = (LinearLayout) convertView.findViewById(R.id.layout_activity_title);

            holder.tv_time_slice = (TextView) convertView.findViewById(R.id.tv_time_slice);
            holder.tv_title_text = (TextView) convertView.findViewById(R.id.tv_title_text);
            holder.tv_activity_time = (TextView) convertView.findViewById(R.id.tv_activity_time);
            holder.tv_activity_location = (TextView) convertView.findViewById(R.id.tv_activity_location);
            holder.layout_fav = (RelativeLayout) convertView.findViewById(R.id.layout_fav);
            holder.iv_star_fav = (ImageView) convertView.findViewById(R.id.iv_star_fav);
            holder.last_view = convertView.findViewById(R.id.last_view);

            // Storing the holder in the tag lets a recycled convertView skip the view lookups
            // above.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EventDataActivities rowItem = (EventDataActivities) getItem(position);

        pre = 0;

        // The footer spacer shows only on the last row of a list with at least five items. With 5
        // items, position 4 passes both tests; with 4 items, position 3 is not greater than 3. The
        // else branch hides it again on recycled rows.
        if(position == activity_list.size()-1 && position > 3) {
            holder.last_view.setVisibility(View.VISIBLE);
        }else {
            holder.last_view.setVisibility(View.GONE);
        }
        // The time-slice font depends on the theme. For any other theme the row keeps whatever
        // typeface it already had.
        if (theme != null && !theme.equals("") && theme.equals("professional")) {
            holder.tv_time_slice.setTypeface( TextFont.helveticaRegularFont(context));
        } else if (theme != null && !theme.equals("") && theme.equals("festival")) {
            holder.tv_time_slice.setTypeface( TextFont.permanentMarkerFont(context));
        }

        holder.tv_title_text.setTypeface(TextFont.helveticaRegularFont(this.context));

        holder.tv_activity_time.setTypeface(TextFont.helveticaRegularFont(this.context));

        // The tag is refreshed on every bind, so the click listener reads the activity now shown
        // in this row, not the one the view was first created for.
        holder.iv_star_fav.setTag(rowItem);

        // Only the first track is used, and only for the colour lookup below.
        List<String> track_list = rowItem.getTracks();

        // Alpha animations from 0.2 to 0.8 and back, each lasting 800 ms after an 800 ms delay.
        // Listeners are attached to them only for in-progress rows.
        final Animation fade_in = new AlphaAnimation((float) 0.2, (float) 0.8);
        fade_in.setDuration(800);
        fade_in.setStartOffset(800);

        final Animation fade_out = new AlphaAnimation((float) 0.8, (float) 0.2);
        fade_out.setDuration(800);
        fade_out.setStartOffset(800);

        // Shared "activityId@status" strings. Status colouring runs only when this list is
        // non-null and non-empty.
        List<String> data =  AppController.getActivitiesIntelligence();

        // Stays empty when the activity has no tracks, so only a colour entry whose id part is
        // empty could match.
        String track = "";
        if(track_list != null && track_list.size() > 0){
            track = track_list.get(0);
        }

        // Times are expected as "date time" separated by one space. The code below reads index 1,
        // so a value with no space throws ArrayIndexOutOfBoundsException.
        String[] start_time = null;
        String[] end_time = null;
        if (rowItem.getStartTime() != null && !rowItem.getStartTime().equals("")) {
            start_time = rowItem.getStartTime().split(" ");
        }
        if (rowItem.getEndTime() != null && !rowItem.getEndTime().equals("")) {
            end_time = rowItem.getEndTime().split(" ");
        }
        String formatted_start_time;
        String formatted_end_time;
        String s_time = "";
        String e_time = "";
        // Converts the 24-hour time to 12-hour text and drops the seconds. "13:45:00" splits to
        // hour "13", gets PM, and 13 % 12 = 1 gives "1:45 PM". "00:30:00" gets AM, and 0 % 12 == 0
        // gives "12:30 AM".
        if (start_time != null && !start_time.equals("")) {
            String[] s_t_hour = start_time[1].split(":");

            formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            // Hours 0 and 12 both leave remainder 0 and are shown as 12. Their AM or PM suffix
            // comes from time_slot_am_pm.
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12" + ":" + s_t_hour[1] + " " + formatted_start_time;
                String s_formatted_start_time = "12:00".concat(" " + formatted_start_time);
            } else {
                s_time = String.valueOf(Integer.parseInt(s_t_hour[0]) % 12) + ":" + s_t_hour[1] + " " + formatted_start_time;
                String s_formatted_start_time = String.valueOf(Integer.parseInt(s_t_hour[0]) % 12).concat(":00".concat(" " + formatted_start_time));
            }
        }
        // Same conversion as for the start time. For example, "18:05:00" becomes "6:05 PM".
        if (end_time != null && !end_time.equals("")) {
            String[] e_t_hour = end_time[1].split(":");

            formatted_end_time = time_slot_am_pm(e_t_hour[0]);
            if (Integer.parseInt(e_t_hour[0]) % 12 == 0) {
                e_time = "12" + ":" + e_t_hour[1] + " " + formatted_end_time;
            } else {
                e_time = String.valueOf(Integer.parseInt(e_t_hour[0]) % 12) + ":" + e_t_hour[1] + " " + formatted_end_time;
            }
        }

        // Scans "track@color" entries and stops at the first one whose first part equals the row's
        // track. Entries without '@' are skipped.
        if (activity_id_color != null && activity_id_color.size() > 0) {
            for (String str_id_color : activity_id_color) {
                Log.d("Track+Color Adapter ", str_id_color);
                String[] id_color = str_id_color.split("@");
                if (id_color.length > 1) {
                    String clr = id_color[1];
                    Log.d("CLR", clr);
                    if (id_color[0].equals(track)) {
                        break;
                    }
                }
        }

        }

        // =========================== Show Activity Speaker List Details ======================================== //

        if (activity_list_type != null && !activity_list_type.equals("") && activity_list_type.equals("ACTIVITIES")) {
        }else if (activity_list_type != null && !activity_list_type.equals("") && activity_list_type.equals("PERSONNEL")) {
        }

        // Professional activity lists look up this row's speaker names by activity id.
        if (theme != null && !theme.equals("") && theme.equals("professional") && activity_list_type != null && !activity_list_type.equals("") && activity_list_type.equals("ACTIVITIES")) {

            if (activity_personnel_id_name != null && activity_personnel_id_name.size() > 0) {
                String personnel_names = "";
                // With several entries, the loop takes the first one whose id matches. With
                // exactly one entry, only that entry is checked.
                if (activity_personnel_id_name.size() > 1) {
                    for (String str_id_name : activity_personnel_id_name) {
                        Log.d("Speakers ", str_id_name);
                        String[] str_id_plus_name = str_id_name.split("@");
                        Log.d("Lenght ", str_id_plus_name.length + "");
                        if (str_id_plus_name.length > 1 && str_id_plus_name[0].equals(rowItem.getId())) {
                            personnel_names = str_id_plus_name[1];
                            break;
                        }
                    }
                } else {
                    // The single entry must contain '@', because its second part is logged before
                    // the length check.
                    String[] str_id_plus_name = activity_personnel_id_name.get(0).split("@");
                    Log.d("Speakers ", str_id_plus_name[1]);
                    if (str_id_plus_name.length > 1 && str_id_plus_name[0].equals(rowItem.getId())) {
                        personnel_names = str_id_plus_name[1];
                    }
                }
                if (personnel_names != null && !personnel_names.equals("")) {
                                    }
            }
        } else if (theme != null && !theme.equals("") && theme.equals("festival") && activity_list_type != null && !activity_list_type.equals("") && activity_list_type.equals("ACTIVITIES")) {

            // Volley's shared ImageLoader, taken from AppController, is what the NetworkImageViews
            // below use to fetch and cache images.
            ImageLoader image_loader = AppController.getInstance()
                    .getImageLoader();

            if (activity_personnel_id_image != null && activity_personnel_id_image.size() > 0) {
                if (activity_personnel_id_image.size() > 1) {
                    // urlList only tests whether at least one entry has both '@' and a matching
                    // id. The next loop finds the first matching entry again to read its URLs.
                    List<String> urlList = new ArrayList<String>();
                    if (urlList.size() > 0)
                        urlList.clear();

                    for (String str_id_image : activity_personnel_id_image) {
                        Log.d("Speakers ", str_id_image);
                        String[] str_id_plus_image = str_id_image.split("@");
                        Log.d("Lenght ", str_id_plus_image.length + "");
                        if (str_id_plus_image.length > 1 && str_id_plus_image[0].equals(rowItem.getId()))
                            urlList.add(str_id_image);
                    }
                    if (urlList.size() > 0) {
                        String[] url;
                        for (String str_id_image : activity_personnel_id_image) {
                            String[] str_id_plus_image = str_id_image.split("@");
                            // The first entry whose id part matches is used. Its second part is
                            // read without a length check, so a matching entry must contain '@'.
                            if (str_id_plus_image[0].equals(rowItem.getId())) {
                                url = str_id_plus_image[1].split(",");

                                Log.d("URL", "URL List Size " + url.length);
                                // Converts dp to pixels, with + 0.5 rounding the result. At
                                // density 2.0 the outer layout is 60.5 → 60 px tall and 50.5 → 50
                                // px wide (iv_height is passed as the width), and the inner square
                                // is 50 by 50.
                                float scale = context.getResources().getDisplayMetrics().density;

                                int iv_width = (int) (30 * scale + 0.5f);
                                int iv_height = (int) (25 * scale + 0.5f);

                                for (int i = 0; i < url.length; i++) {

                                    RelativeLayout rl = new RelativeLayout(context);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iv_height, iv_width);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    rl.setLayoutParams(params);

                                    RelativeLayout rl2 = new RelativeLayout(context);
                                    params = new RelativeLayout.LayoutParams(iv_height, iv_height);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    // The 15-pixel left margin is a raw pixel value and is not
                                    // scaled by density.
                                    params.setMargins(15, 0, 0, 0);
                                    rl2.setLayoutParams(params);
                                    rl2.setBackgroundResource(R.color.black_overlay);


                                    // Each URL is trimmed, so spaces after the commas in the list
                                    // do not end up in the request.
                                    String urlImage = url[i].toString().trim();
                                    Log.d("IMAGE URL", urlImage);
                                    NetworkImageView niv = new NetworkImageView(context);

                                    ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    niv.setLayoutParams(mParams);

                                    niv.setScaleType(ImageView.ScaleType.FIT_XY);

                                    // The allowed characters keep the URL's structure, including
                                    // '%', unencoded. Spaces and other characters are
                                    // percent-encoded, and escapes that are already present are
                                    // not encoded twice.
                                    String url_string = Uri.encode(urlImage, "@#&=*+-_.,:!?()/~'%");

                                    // NetworkImageView loads the image asynchronously through the
                                    // ImageLoader, which fetches it and caches the result.
                                    niv.setImageUrl(url_string, image_loader);

                                    rl2.addView(niv);
                                    rl.addView(rl2);

                                    if (i == 3)     // Show only four images of Speaker
                                        break;
                                }

                                // Stops after the first matching entry, so only one entry's images
                                // are built per row.
                                break;
                            }
                        }
                    }
                } else {
                    // A single entry must contain '@', because its second part is logged before
                    // the length check.
                    String[] str_id_plus_image = activity_personnel_id_image.get(0).split("@");
                    Log.d("Speakers ", str_id_plus_image[1]);
                    if (str_id_plus_image.length > 1 && str_id_plus_image[0].equals(rowItem.getId())) {

                        String[] url;

                        url = str_id_plus_image[1].split(",");

                        float scale = context.getResources().getDisplayMetrics().density;

                        // The single-entry branch uses smaller sizes. At density 3.0 these give 75
                        // px and 60 px.
                        int iv_width = (int) (25 * scale + 0.5f);
                        int iv_height = (int) (20 * scale + 0.5f);

                        for (int i = 0; i < url.length; i++) {

                            RelativeLayout rl = new RelativeLayout(context);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iv_height, iv_width);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rl.setLayoutParams(params);

                            RelativeLayout rl2 = new RelativeLayout(context);
                            params = new RelativeLayout.LayoutParams(iv_height, iv_height);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            params.setMargins(15, 0, 0, 0);
                            rl2.setLayoutParams(params);
                            rl2.setBackgroundResource(R.color.black_overlay);


                            // Unlike the multi-entry branch, this URL is not trimmed before
                            // encoding.
                            String urlImage = url[i].toString();
                            Log.d("IMAGE URL", urlImage);
                            NetworkImageView niv = new NetworkImageView(context);

                            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            niv.setLayoutParams(mParams);

                            niv.setScaleType(ImageView.ScaleType.FIT_XY);

                            String url_string = Uri.encode(urlImage, "@#&=*+-_.,:!?()/~'%");

                            niv.setImageUrl(url_string, image_loader);

                            rl2.addView(niv);
                            rl.addView(rl2);

                            if (i == 3)     // Show only four images of Speaker
                                break;

                        }
                    }
                }
            }
        }


        // The title is set only when the name is non-empty. Otherwise a recycled row keeps its
        // previous title.
        if (rowItem.getName() != null && !rowItem.getName().equals("")) {
            holder.tv_title_text.setText(rowItem.getName());
            Log.d("Title Height", holder.tv_title_text.getHeight()+"");
        }

        // With both times present the text is "start - end". Otherwise only s_time is shown, which
        // is empty when the start time is missing.
        if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")) {
            holder.tv_activity_time.setText(s_time + " - " + e_time);
        }
         else {
            holder.tv_activity_time.setText(s_time);
        }

        // Resolves the location id to a display title through activityLocationName, which returns
        // an empty string when nothing matches.
        if (rowItem.getLocationId() != null && !rowItem.getLocationId().equals("")) {
            String loc = activityLocationName(rowItem.getLocationId());
            // The location text is cleared when no title is found, so a recycled row does not
            // keep the previous row's location.
            if (loc != null && !loc.equals(""))
                holder.tv_activity_location.setText(loc);
            else
                holder.tv_activity_location.setText("");
        } else {
            holder.tv_activity_location.setText("");
        }

        // The icon state comes from AppController's shared favourites list, not from the row's own
        // isFavourite flag.
        if(isFav(rowItem.getId())) {
            holder.iv_star_fav.setImageResource(R.drawable.ic_calendar_check_grey600_24dp);
            // Checked activities get an orange tint.
            holder.iv_star_fav.setColorFilter(Color.parseColor("#FF9800"));
        }
        else {
            holder.iv_star_fav.setImageResource(R.drawable.ic_calendar_blank_grey600_24dp);
            // Clearing the filter removes a tint left by a recycled favourite row.
            holder.iv_star_fav.setColorFilter(null);
        }


        if (theme != null && !theme.equals("") && theme.equals("festival"))
        {
        }
        else if (theme != null && !theme.equals("") && theme.equals("professional"))
        {
        }

        // Status colouring applies only to activity lists, and only when status strings are
        // present.
        if (data != null && data.size() > 0 && activity_list_type.equals("ACTIVITIES")) {

            // An empty result means AppController has no status string for this activity.
            String value = valueOfKey(rowItem.getId());
            Log.d("Current Date", value);

            if (value != null && !value.equals("")) {

                boolean inProgress;
                // Only the exact text "In Progress" counts as in progress.
                if (value.equals("In Progress"))
                    inProgress = true;
                else
                    inProgress = false;

                if (inProgress) {

                    // Once set, this flag never goes back to false for the life of the adapter, so
                    // later getView calls no longer copy the stored height into pre.
                    getHeightForIntelligentScheduling = true;

                    holder.tv_title_text
                            .setTextColor(context.getResources().getColor(
                                    R.color.app_blue));

                    holder.tv_title_text
                            .setTextColor(context.getResources().getColor(
                                    R.color.app_blue));

                    holder.tv_activity_time.setTextColor(context
                            .getResources().getColor(
                                    R.color.black));

                    holder.tv_activity_location.setTextColor(context
                            .getResources().getColor(
                                    R.color.black));

                    if (AppController.getEventTheme().equals("professional")) {
                    }

                    if (flag_fade) {
                    }

                    // The listeners flip the adapter-wide flag_fade when each animation ends. The
                    // animations are rebuilt on every bind.
                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            flag_fade = true;
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }

                    });

                    fade_out.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            flag_fade = false;

                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }

                    });
                } else if (!inProgress) {

                    // A value containing "ago" (case-sensitive) greys the row, and one containing
                    // "after" in any letter case turns it black. A value matching neither leaves
                    // the recycled row's colours as they were.
                    if (value.contains("ago")) {

                        holder.tv_title_text.setTextColor(context
                                .getResources().getColor(
                                        R.color.gray_black));

                        holder.tv_activity_time.setTextColor(context
                                .getResources().getColor(
                                        R.color.gray_black));

                        holder.tv_activity_location.setTextColor(context
                                .getResources().getColor(
                                        R.color.gray_black));

                        if (AppController.getEventTheme().equals("professional")) {
                        }
                    } else if (value.toLowerCase().contains("after")) {

                        holder.tv_title_text.setTextColor(context
                                .getResources().getColor(
                                        R.color.black));

                        holder.tv_activity_time.setTextColor(context
                                .getResources().getColor(
                                        R.color.black));

                        holder.tv_activity_location.setTextColor(context
                                .getResources().getColor(
                                        R.color.black));

                        if (AppController.getEventTheme().equals("professional")) {
                        }
                    }
                }

            }
             else if (value == null || value.equals("")) {

                // With no status for this activity, the selected date decides the colour. A result
                // of -1 greys the row, and any other result shows it in black.
                int d1 = UtilDataTime.staticDateCheck(AppController.getActivity_selected_date());
                Log.d("No-Current Date", d1 + " === " + value);
                if (d1 == -1) {

                    holder.tv_title_text.setTextColor(context
                            .getResources().getColor(
                                    R.color.gray_black));

                    holder.tv_activity_time.setTextColor(context
                            .getResources().getColor(
                                    R.color.gray_black));
                    if (AppController.getEventTheme().equals("professional")) {
                    }
                    holder.tv_activity_time.setTextColor(context
                            .getResources().getColor(
                                    R.color.gray_black));

                    // The location colour changes only while the location view is visible.
                    if (holder.tv_activity_location.getVisibility() == View.VISIBLE)
                        holder.tv_activity_location.setTextColor(context
                                .getResources().getColor(
                                        R.color.gray_black));

                } else {

                    holder.tv_title_text.setTextColor(context
                            .getResources().getColor(
                                    R.color.black));

                    holder.tv_activity_time.setTextColor(context
                            .getResources().getColor(
                                    R.color.black));

                    if (AppController.getEventTheme().equals("professional")) {
                    }

                    holder.tv_activity_time.setTextColor(context
                            .getResources().getColor(
                                    R.color.black));

                    if (holder.tv_activity_location.getVisibility() == View.VISIBLE)
                        holder.tv_activity_location.setTextColor(context
                                .getResources().getColor(
                                        R.color.black));
            }
        }
        }else if (data != null && data.size() > 0 && activity_list_type.equals("PERSONNEL")) {
        }

        // A new listener is attached on each bind. It reads the activity from the view's tag
        // rather than capturing rowItem.
        holder.iv_star_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDataActivities eda = (EventDataActivities) v.getTag();
                // The toggle follows the object's own isFavourite flag, while the icon drawn above
                // follows AppController's list.
                if (!eda.isFavourite()) {
                    eda.setFavourite(true);

                    // == == == == ==  == Code for add to favourite analytics == == == == == == //

                    ProgramAnalytics analytics_fav_add = new ProgramAnalytics();
                    // These fields are constant for an add tap, apart from the event, activity id
                    // and activity name.
                    analytics_fav_add.setGenerator("USER");
                    analytics_fav_add.setAction("TAP_IN_APP");
                    analytics_fav_add.setScreenSection("ACTIVITIES_LIST");
                    analytics_fav_add.setObject("ACTIVITY_ADD_TO_FAVORITES");
                    analytics_fav_add.setEventId(AppController.getEventId());
                    analytics_fav_add.setActivityId(eda.getId());
                    analytics_fav_add.setActivityName(eda.getName());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics_fav_add);

                    // == == == == ==  == END Code for add to favourite activity analytics == == == == == == //

                    DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(
                            eda.getId());
                    // Checks the list by id, so an activity already in the shared favourites is
                    // not added twice.
                    boolean isFavActivity = false;
                    for (EventDataActivities eda1 : AppController
                            .getFav_activities()) {
                        if(eda1.getId().equals(eda.getId())) {
                            isFavActivity = true;
                            break;
                        }
                    }
                    if (!isFavActivity)
                        AppController.fav_activities.add(eda);

                    // Schedules the reminder after the favourite has been stored. AddAlarm acts
                    // only on activities whose status is UPCOMING.
                    AddAlarm(eda);

                } else {
                    // The remove path mirrors the add path, with the remove analytics event.
                    eda.setFavourite(false);

                    // == == == == ==  == Code for remove from favourite analytics == == == == == == //

                    ProgramAnalytics analytics_fav_remove = new ProgramAnalytics();
                    analytics_fav_remove.setGenerator("USER");
                    analytics_fav_remove.setAction("TAP_IN_APP");
                    analytics_fav_remove.setScreenSection("ACTIVITIES_LIST");
                    analytics_fav_remove.setObject("ACTIVITY_REMOVE_FROM_FAVORITES");
                    analytics_fav_remove.setEventId(AppController.getEventId());
                    analytics_fav_remove.setActivityId(eda.getId());
                    analytics_fav_remove.setActivityName(eda.getName());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics_fav_remove);

                    // == == == == ==  == END Code for remove from favourite analytics == == == == == == //

                    DALDENIXDataManager.getDALDENIXManager().removeFavActivty(
                            eda.getId());
                    // Removes the first entry with this id. Breaking straight after the remove
                    // avoids ConcurrentModificationException from the for-each iterator.
                    if(AppController.getFav_activities() != null && AppController.getFav_activities().size() > 0) {
                        for (EventDataActivities eda1 : AppController
                                .getFav_activities()) {
                            if (eda1.getId().equals(eda.getId())) {
                                AppController.fav_activities.remove(eda1);
                                break;
                            }
                        }
                    }
                    // Cancels the alarm through the request code saved when it was added.
                    cancelAlarm(eda);
                }
                // Redraws the rows so the icon reflects the updated shared favourites list.
                notifyDataSetChanged();
            }
        });

        // pre takes AppController's stored height only while no in-progress row has been bound.
        if (!getHeightForIntelligentScheduling){
            pre = AppController.getActivityListIntelligentSchedulingHeight();
        }
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, and is reused through the row's tag.
     */
    private class ViewHolder {
        TextView tv_time_slice, tv_title_text, tv_activity_time;
        TextView tv_activity_location;
        ImageView iv_star_fav, iv_time_slice;
        RelativeLayout layout_fav, layout_right_fav, layout_time_slice_image, layout_time_slice_text;
        LinearLayout layout_activity_main_container, layout_activity_title_time_speakers, layout_activity_title;
        View last_view;
    }
    /**
     * Shared by all rows. It is set to true when a fade-in ends and to false when a fade-out ends.
     */
    boolean flag_fade = false;


    // Schedule the activity reminder alarm and store its request code //

    private void AddAlarm(EventDataActivities eventDataActivities){
        try {

            // The GMT difference and its sign come from the activity's offset string, and
            // getEventStatus compares the start and end times against them.
            long diff = UtilDataTime.timeDifferenceWithGMT(eventDataActivities.getTimeZoneOffSet());

            String plus_minus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(eventDataActivities.getTimeZoneOffSet());

            String event_status = UtilDataTime.getEventStatus(eventDataActivities.getStartTime(), eventDataActivities.getEndTime(), plus_minus, diff);

            // Calling equals on the literal avoids a NullPointerException when the status is null.
            if("UPCOMING".equals(event_status)) {

                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                // Appends to the saved request-code list if one exists, otherwise starts a new
                // list. Both branches then save AppData the same way.
                if (DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null &&
                        DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {

                    ArrayList<AlarmRequestCodes> alarmRequestCodes = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();

                    AlarmRequestCodes alarmRequestCodes_obj = new AlarmRequestCodes();
                    // The millisecond clock cast to int keeps its low 32 bits, which may be
                    // negative. This value becomes the PendingIntent request code.
                    int time = (int) System.currentTimeMillis();
                    // The code is recorded even when setAlarmToCalender skips scheduling because
                    // the reminder time has already passed.
                    setAlarmToCalender(time, eventDataActivities, eventData.getId());
                    alarmRequestCodes_obj.setAlarmRequestCode(time);
                    alarmRequestCodes_obj.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes_obj.setEventId(eventData.getId());
                    alarmRequestCodes.add(alarmRequestCodes_obj);

                    AppData appData = DALDENIXDataManager.getDALDENIXManager()
                            .getAppData();
                    appData.setAlarmRequestCodes(alarmRequestCodes);

                    // Persisting AppData lets cancelAlarm find the code in a later session.
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(
                            appData);

                } else {
                    ArrayList<AlarmRequestCodes> alarmRequestCodes = new ArrayList<AlarmRequestCodes>();
                    AlarmRequestCodes alarmRequestCodes_obj = new AlarmRequestCodes();
                    int time = (int) System.currentTimeMillis();
                    // Same scheduling step as above, for the case where no codes have been saved
                    // yet.
                    setAlarmToCalender(time, eventDataActivities, eventData.getId());
                    alarmRequestCodes_obj.setAlarmRequestCode(time);
                    alarmRequestCodes_obj.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes_obj.setEventId(eventData.getId());
                    alarmRequestCodes.add(alarmRequestCodes_obj);

                    AppData appData = DALDENIXDataManager.getDALDENIXManager()
                            .getAppData();
                    appData.setAlarmRequestCodes(alarmRequestCodes);

                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(
                            appData);
                }
            }
            
        }catch(Exception ex){}
    }

    /**
     * Builds a "GMT±HH:MM" zone from the activity offset, parses the start time in that zone, and
     * sets an exact wake-up alarm 300000 ms earlier. For example, offset "5:30" gives "GMT+05:30",
     * "-3:00" gives "GMT-03:00", and "+10:00" gives "GMT+10:00".
     */
    private void setAlarmToCalender(int reqCode, EventDataActivities eventDataActivities , String eventId){
        long currentMillis = 0;
        long diffrence = 0;

        String startTime = eventDataActivities.getStartTime();

        // The offset must contain ':', because index 1 supplies the minutes part. A missing part
        // throws, and AddAlarm's catch stops the whole add.
        String[] timeZoneArray = eventDataActivities.getTimeZoneOffSet().split("\\:");
        String timeZoneOffSetFormat = timeZoneArray[0];

        // Single-digit hours get a leading zero, and the sign is put back in front. "-3" becomes
        // "-03".
        if (timeZoneOffSetFormat.contains("-")) {
            timeZoneOffSetFormat = timeZoneOffSetFormat.replace("-", "");
            if (timeZoneOffSetFormat.length() == 1) {
                timeZoneOffSetFormat = "-0" + timeZoneOffSetFormat;
            } else {
                timeZoneOffSetFormat = "-" + timeZoneOffSetFormat;
            }
        } else {

            timeZoneOffSetFormat = timeZoneOffSetFormat.replace("+", "");
            if (timeZoneOffSetFormat.length() == 1) {
                timeZoneOffSetFormat = "+0" + timeZoneOffSetFormat;
            } else {
                timeZoneOffSetFormat = "+" + timeZoneOffSetFormat;
            }
        }
        timeZoneOffSetFormat = "GMT" + timeZoneOffSetFormat + ":" + timeZoneArray[1];

        // A null result from parsing makes getTime throw. AddAlarm's catch handles that exception.
        Date sd = UtilDataTime.stringToDate(startTime+" "+timeZoneOffSetFormat);
        long time = sd.getTime();


        Calendar cal = Calendar.getInstance();
        currentMillis = cal.getTimeInMillis();

        diffrence = UtilDataTime.timeDifferenceWithGMT(eventDataActivities.getTimeZoneOffSet());

        TimeZone deviceTimeZone = cal.getTimeZone();

        // Device Calendar

        Calendar cal_device = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());


        // Pattern "Z" formats the device's default zone, for example "+0530". The substrings then
        // turn that into "+05:30".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z");
        String devive_current_millis = simpleDateFormat.format(cal_device.getTime());
        String fullTimeZone3 = devive_current_millis.substring(0, 3) + ":" + devive_current_millis.substring(3, 5);
        long diff3 = UtilDataTime.timeDifferenceWithGMT(fullTimeZone3);

        // Fire five minutes before the activity starts
        long finalTime = time - 300000L;
        // Reminder times already in the past are skipped without scheduling anything. For example,
        // a start 3 minutes from now gives a time 2 minutes ago.
        if (finalTime >= currentMillis) {
            // cancelAlarm has to build an intent with the same component and action. PendingIntent
            // matching ignores extras, so these two values, together with the request code,
            // identify the alarm.
            Intent myIntent = new Intent(context, BroadcastReciever.class);
            myIntent.putExtra("ActivityId", eventDataActivities.getId());
            myIntent.putExtra("ActivityName", eventDataActivities.getName());
            myIntent.putExtra("eventId", eventId);
            myIntent.setAction("ActivityAlarmNotification");
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, reqCode, myIntent, 0);

            cal.setTimeInMillis(finalTime);
            // From KitKat on, set() may be delayed by batching, so setExact is used to fire at the
            // exact time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
            }
        }
    }

    /**
     * Finds the first saved record whose activity id matches case-insensitively. It rebuilds the
     * same broadcast PendingIntent from the stored request code, cancels both the alarm and the
     * PendingIntent, drops the record and saves AppData. A null code list throws inside the try,
     * and nothing is saved.
     */
    private void cancelAlarm(EventDataActivities eventDataActivities){
        try {
            AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();

            ArrayList<AlarmRequestCodes> alarmRequestCodes = appData.getAlarmRequestCodes();
            for(int i =0 ;i < alarmRequestCodes.size(); i++) {

                if (alarmRequestCodes.get(i).getActivityId().equalsIgnoreCase(eventDataActivities.getId())) {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodes.get(i).getEventId());
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (alarmRequestCodes.get(i).getAlarmRequestCode()), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    // Breaking right after remove(i) stops the shifted indices from being read. At
                    // most one record is removed per call.
                    alarmRequestCodes.remove(i);
                    break;
                }
            }
            // Saves AppData even when no record matched, leaving the list unchanged.
            appData.setAlarmRequestCodes(alarmRequestCodes);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData);
        }catch (Exception e){}
    }

    /**
     * Linear scan of the shared favourites by id. The list must be non-null, because iterating
     * over null throws.
     */
    public boolean isFav(String id) {
        boolean flag = false;
        for (EventDataActivities eda : AppController.getFav_activities()) {
            if(eda.getId().equals(id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns the trimmed title of the first multilingual entry of the location whose id matches,
     * or an empty string when there is no match or no title. A non-null multilingual list must
     * have at least one element, since get(0) is called.
     */
    public String activityLocationName(String loc_id) {
        String str = "";
        ArrayList<EventDataLocations> locations = null;

        if (DALDENIXDataManager.getDALDENIXManager().getEventData(
                AppController.getEventId()).getLocations() != null)
            locations = DALDENIXDataManager.getDALDENIXManager()
                    .getEventData(AppController.getEventId()).getLocations();

        if (locations != null && locations.size() > 0) {
            for (EventDataLocations locations2 : DALDENIXDataManager
                    .getDALDENIXManager().getEventData(AppController.getEventId())
                    .getLocations()) {
                if (locations2.getId().equals(loc_id)) {
                    if (locations2.getMultilingual() != null
                            && locations2.getMultilingual().get(0) != null
                            && locations2.getMultilingual().get(0).getTitle() != null
                            && !locations2.getMultilingual().get(0).getTitle().equals(""))
                        str = locations2.getMultilingual().get(0).getTitle().toString().trim();
                    // Stops at the first id match even when that location has no usable title,
                    // leaving the result empty.
                    break;
                }
            }

        }
        return str;
    }

    /**
     * Hours 0 to 11 give AM and 12 and above give PM, so "11" is AM and "12" and "23" are PM.
     * Non-numeric text throws NumberFormatException.
     */
    public String time_slot_am_pm(String time) {
        String slot = "";

        if (Integer.parseInt(time) < 12)
            slot = "AM";
        else
            slot = "PM";

        return slot;
    }

    /**
     * Builds a 0.2 to 0.8 alpha animation whose end handler calls fadeOut. If each were attached
     * and started, the pair would alternate, each half taking 1.6 seconds (800 ms delay plus 800
     * ms duration).
     */
    public void fadeIn() {

        Log.d("Fade In", "Activity List");

        Animation fade_in = new AlphaAnimation((float) 0.2, (float) 0.8);
        fade_in.setDuration(800);
        fade_in.setStartOffset(800);

        fade_in.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                fadeOut();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });
    }

    /**
     * The mirror of fadeIn: it goes from 0.8 to 0.2 alpha and calls fadeIn when it ends.
     */
    public void fadeOut() {

        Log.d("Fade Out", "Activity List");
        Animation fade_out = new AlphaAnimation((float) 0.8, (float) 0.2);
        fade_out.setDuration(800);
        fade_out.setStartOffset(800);

        fade_out.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                fadeIn();

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });
    }

    /**
     * Returns the text after the first '@' of the first entry whose id part equals the key, or an
     * empty string if none matches. A matching entry without '@' throws, and the shared list must
     * be non-null.
     */
    public String valueOfKey(String key) {
        String res = "";
        List<String> item = AppController.getActivitiesIntelligence();

        for (String data : item) {
            String[] id_data = data.split("@");
            if (id_data[0].equals(key)) {
                res = id_data[1];
                break;
            }
        }
        return res;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default zone. On a parse failure it prints the
     * stack trace and returns null, so callers must check for null.
     */
    public Date stringToDate(String aDate) {
        Date startDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startDate = sdf.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * Becomes true once any in-progress row has been bound, and stays true until a new adapter is
     * created.
     */
    boolean getHeightForIntelligentScheduling = false;
}
