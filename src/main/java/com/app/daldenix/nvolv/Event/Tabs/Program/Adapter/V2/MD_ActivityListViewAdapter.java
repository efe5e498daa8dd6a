/*
 * Binds a list of scheduled activities to row views. Each row shows the name, the track and its
 * colour, a time range, the location, up to three personnel names, a live highlight and a calendar
 * toggle for the user's favourites. getView inflates a row or reuses one through its ViewHolder
 * tag. It formats start times with getTime and getTimeSlot so that an hour header appears only
 * when the slot differs from the previous row, and it asks isFav which calendar icon to show.
 * Tapping the calendar flips the activity's favourite flag, updates the data manager, the shared
 * AppController favourites list and the alarms, then calls notifyDataSetChanged so rows rebind;
 * rows with more than three personnel open a speakers screen through one shared listener that
 * reads the activity from the container's tag.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakersListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;

import java.util.ArrayList;
import java.util.List;

/**
 * getCount and getItem read the activities field directly, so edits to the list passed in show up
 * after notifyDataSetChanged.
 */
public class MD_ActivityListViewAdapter extends ArrayAdapter<ActivityListAdapterModel> {

    /**
     * Used for inflation, fonts, resources and starting screens. On API 21 and above the speakers
     * click casts it to Activity, so there it must be an Activity.
     */
    public Context context;
    private List<ActivityListAdapterModel> activities;
    /**
     * Read once in the constructor; its event configuration decides whether adding a favourite
     * also schedules a check-in reminder.
     */
    private EventData eventData;

    /**
     * Starting highlight colour. The constructor replaces it with the theme popup colour; when
     * that result is null or empty, the favourite icon falls back to this same literal.
     */
    private String popColor = "#F77143";

    /**
     * Each newly inflated row, and the parent it was inflated for, is appended here in creation
     * order. Index i is therefore the i-th inflated view, not the row at adapter position i, and
     * recycled rows are never appended again.
     */
    private ArrayList<View> views = new ArrayList<View>();
    private ArrayList<ViewGroup> viewGroups = new ArrayList<ViewGroup>();

    public MD_ActivityListViewAdapter(Context mContext, List<ActivityListAdapterModel> objects) {
        super(mContext, R.layout.md_activity_list_view_row_item, objects);
        context = mContext;
        activities = objects;
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        popColor = TextUtils.getColor(mContext, EventConstants.THEME_POPUP_COLOR);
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
        // indexOf returns the index of the first equal element, so this equals position only while
        // the list holds no duplicates; a later duplicate gets the earlier index.
        return activities.indexOf(getItem(position));
    }

    /**
     * Returns null when position is past the views recorded so far, because the
     * IndexOutOfBoundsException is caught and printed.
     */
    public View getViewAtIndex(int position) {
        View view = null;
        try {
            view = views.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Works like getViewAtIndex, looking up the parent that was recorded with each inflated row.
     */
    public ViewGroup getViewGroupAtIndex(int position) {
        ViewGroup viewGroup = null;
        try {
            viewGroup = viewGroups.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewGroup;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no row to recycle: inflate one, look up every child
        // once into a ViewHolder and keep the holder as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();

            // The row is inflated without a root, so layout_ attributes on the row layout's root
            // element are not applied against the parent.
            convertView = mInflater.inflate(R.layout.md_activity_list_view_row_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.empty_title);
            holder.track_color = (ImageView) convertView.findViewById(R.id.track_color);
            holder.track_name = (TextView) convertView.findViewById(R.id.track_name);
            holder.live_session = (TextView) convertView.findViewById(R.id.live_session);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.location = (TextView) convertView.findViewById(R.id.location);
            holder.calendar = (ImageView) convertView.findViewById(R.id.calendar);
            holder.personnel1 = (TextView) convertView.findViewById(R.id.personnel1);
            holder.personnel2 = (TextView) convertView.findViewById(R.id.personnel2);
            holder.personnel3 = (TextView) convertView.findViewById(R.id.personnel3);
            holder.vertical_separator = (ImageView) convertView.findViewById(R.id.vertical_separator);
            holder.vertical_separator_speaker1 = convertView.findViewById(R.id.vertical_separator_speaker1);
            holder.vertical_separator_speaker2 = convertView.findViewById(R.id.vertical_separator_speaker2);
            holder.main_container = (LinearLayout) convertView.findViewById(R.id.main_container);
            holder.last_view = convertView.findViewById(R.id.last_view);
            holder.ripple_calendar = (RelativeLayout) convertView.findViewById(R.id.ripple_calendar);
            holder.speakers_container = (RelativeLayout) convertView.findViewById(R.id.speakers_container);
            holder.time_container = (RelativeLayout) convertView.findViewById(R.id.time_header);

            convertView.setTag(holder);
            views.add(convertView);
            viewGroups.add(parent);

        } else {
            // For a recycled row, every visible property below must be set again on each bind, or
            // the values from the item it showed before remain.
            holder = (ViewHolder) convertView.getTag();
        }

        // time_1 and time_slot_1 hold this row's formatted start time and hour slot, and time_2
        // and time_slot_2 hold the previous row's. Together they decide whether the hour header
        // shows.
        String time_1 = "";
        String time_slot_1 = "";
        String time_2 = "";
        String time_slot_2 = "";
        final ActivityListAdapterModel rowItem = getItem(position);

        // The trailing view appears only on the final row of a list of at least five rows. With 5
        // items, position 4 passes both tests; with 4 items, position 3 fails position > 3.
        if (position == (activities.size() - 1) && position > 3) {
            holder.last_view.setVisibility(View.VISIBLE);
        } else {
            holder.last_view.setVisibility(View.GONE);
        }

        // A null item skips the whole bind below, so a recycled row keeps its earlier content
        // apart from last_view.
        if (rowItem != null) {
            //Visibility of Add Schedule Icon

            if (AppController.isRestrictSchedule) {
                holder.calendar.setVisibility(View.GONE);
            } else {
                holder.calendar.setVisibility(View.VISIBLE);
            }

            boolean isAnyPersonnel = false;

            setTypefaceOfTexts(holder);

            // The previous row's start time is parsed inside a try. A value that fails to parse
            // leaves time_2 and time_slot_2 empty, and the header test then compares against empty
            // strings.
            if (position > 0) {
                final ActivityListAdapterModel lastItem = getItem(position - 1);
                EventDataActivities prevEventDataActivities = lastItem.getEventDataActivities();
                try {
                    time_2 = getTime(prevEventDataActivities.getStartTime());
                    time_slot_2 = getTimeSlot(prevEventDataActivities.getStartTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            final EventDataActivities eventDataActivities = rowItem.getEventDataActivities();

            // This row's start time is parsed outside any try, so a non-empty value without a
            // space-separated hour:minute part throws out of getView.
            time_1 = getTime(eventDataActivities.getStartTime());
            time_slot_1 = getTimeSlot(eventDataActivities.getStartTime());
            final String trackName = rowItem.getTrackName();
            final String Loc = rowItem.getLocation();

            if (eventDataActivities != null && eventDataActivities.getName() != null) {
                holder.title.setText(eventDataActivities.getName());
            }

            if (trackName != null && !trackName.equalsIgnoreCase("")) {
                holder.track_name.setVisibility(View.VISIBLE);
                holder.track_color.setVisibility(View.VISIBLE);
                holder.track_name.setText(trackName);
            } else {
                holder.track_name.setVisibility(View.GONE);
                holder.track_color.setVisibility(View.GONE);
            }
            // When both start and end are present, the text is a range such as "9:00 AM - 10:30
            // AM". A start alone gives the single time and shows the separator; with no start the
            // time is hidden.
            if (eventDataActivities.getStartTime() != null && !eventDataActivities.getStartTime().equalsIgnoreCase("") && eventDataActivities.getEndTime() != null && !eventDataActivities.getEndTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(getTime(eventDataActivities.getStartTime()) + " - " + getTime(eventDataActivities.getEndTime()));
            } else if (eventDataActivities.getStartTime() != null && !eventDataActivities.getStartTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.VISIBLE);
                holder.vertical_separator.setVisibility(View.VISIBLE);
                holder.time.setText(getTime(eventDataActivities.getStartTime()));
            } else {
                holder.time.setVisibility(View.GONE);
                holder.vertical_separator.setVisibility(View.GONE);
            }

            // The first row always shows its header. Later rows show it only when both the time
            // and the slot differ from the previous row. For example, a previous 9:15 gives slot
            // "9:00am", so 9:45 hides the header and 10:00 ("10:00am") shows it.
            if (position == 0) {
                holder.time_container.setVisibility(View.VISIBLE);
                holder.time_tv.setText(time_slot_1);
            } else if (position > 0 && !time_1.equalsIgnoreCase(time_2) && !time_slot_1.equalsIgnoreCase(time_slot_2)) {
                holder.time_container.setVisibility(View.VISIBLE);
                holder.time_tv.setText(time_slot_1);
            } else {
                holder.time_container.setVisibility(View.GONE);
            }

            // This block runs after the time block, so whether a location is present alone decides
            // the final visibility of vertical_separator.
            if (Loc != null && !Loc.equalsIgnoreCase("")) {
                holder.location.setVisibility(View.VISIBLE);
                holder.vertical_separator.setVisibility(View.VISIBLE);
                holder.location.setText(Loc);
            } else {
                holder.location.setVisibility(View.GONE);
                holder.vertical_separator.setVisibility(View.GONE);
            }

            // An empty slot still stays visible here with its empty or null text. Only the check
            // after all three slots hides them, and only when all three are empty. Separators
            // before slots two and three follow whether those slots have text.
            if (rowItem.getPersonnelOne() != null && !rowItem.getPersonnelOne().equalsIgnoreCase("")) {
                holder.personnel1.setVisibility(View.VISIBLE);
                holder.personnel1.setText(rowItem.getPersonnelOne());
                isAnyPersonnel = true;
            } else {
                holder.personnel1.setVisibility(View.VISIBLE);
                holder.personnel1.setText(rowItem.getPersonnelOne());
            }

            if (rowItem.getPersonnelTwo() != null && !rowItem.getPersonnelTwo().equalsIgnoreCase("")) {
                holder.personnel2.setVisibility(View.VISIBLE);
                holder.personnel2.setText(rowItem.getPersonnelTwo());
                holder.vertical_separator_speaker1.setVisibility(View.VISIBLE);
                isAnyPersonnel = true;
            } else {
                holder.personnel2.setVisibility(View.VISIBLE);
                holder.personnel2.setText(rowItem.getPersonnelTwo());
                holder.vertical_separator_speaker1.setVisibility(View.GONE);
            }

            if (rowItem.getPersonnelThree() != null && !rowItem.getPersonnelThree().equalsIgnoreCase("")) {
                holder.personnel3.setVisibility(View.VISIBLE);
                holder.personnel3.setText(rowItem.getPersonnelThree());
                holder.vertical_separator_speaker2.setVisibility(View.VISIBLE);
                isAnyPersonnel = true;
            } else {
                holder.personnel3.setVisibility(View.VISIBLE);
                holder.personnel3.setText(rowItem.getPersonnelThree());
                holder.vertical_separator_speaker2.setVisibility(View.GONE);
            }

            if (!isAnyPersonnel) {
                holder.speakers_container.setVisibility(View.GONE);
                holder.personnel1.setVisibility(View.GONE);
                holder.personnel2.setVisibility(View.GONE);
                holder.personnel3.setVisibility(View.GONE);
                holder.vertical_separator_speaker1.setVisibility(View.GONE);
                holder.vertical_separator_speaker2.setVisibility(View.GONE);
            } else {
                holder.speakers_container.setVisibility(View.VISIBLE);
            }

            // Sums personnel ids across every personnel group of the activity. For example, groups
            // of 2 and 2 give 4, which is more than the three name slots, so the container becomes
            // clickable and opens the full list.
            if (eventDataActivities != null && eventDataActivities.getPersonnelsList() != null && !eventDataActivities.getPersonnelsList().isEmpty()) {
                int totalPersonCount = 0;
                for (EventevntPersonnelsList per : eventDataActivities.getPersonnelsList()) {
                    totalPersonCount = totalPersonCount + per.getPersonnels().size();
                }
                if (totalPersonCount > 3) {
                    holder.speakers_container.setTag(rowItem.getEventDataActivities());
                    holder.speakers_container.setOnClickListener(SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER);
                } else {
                    // With three or fewer personnel, the tag and listener are cleared so a
                    // recycled row does not keep a previous item's click.
                    holder.speakers_container.setTag(null);
                    holder.speakers_container.setOnClickListener(null);
                }
            }

            // A colour string that Color.parseColor rejects is caught here, and the track views
            // keep whatever colours they already had.
            try {
                if (rowItem.getActivityColor() != null && !rowItem.getActivityColor().equalsIgnoreCase("")) {
                    holder.track_color.setColorFilter(Color.parseColor(rowItem.getActivityColor()));
                    holder.track_name.setTextColor(Color.parseColor(rowItem.getActivityColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tags are set on every bind so the click handler reads the activity this row now
            // shows, not the one the view was first created for.
            holder.calendar.setTag(rowItem.getEventDataActivities());
            holder.ripple_calendar.setTag(rowItem.getEventDataActivities());
            // The icon state comes from the data manager's favourites for the item's event date,
            // while the click handler below branches on the activity's own isFavourite flag.
            boolean isFav = isFav(rowItem.getEventDataActivities().getId(), rowItem.getEventDate());

            ScheduleDetailUtils.isInMySchedule(context, eventData, rowItem.getEventDataActivities());

            // Favourites get the filled icon tinted with the theme colour, or with the literal
            // fallback when the theme colour is empty. Other rows get the outline icon with its
            // filter cleared.
            if (isFav) {
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    holder.calendar.setImageResource(R.drawable.ic_btn_calendar_add);
                    holder.calendar.setColorFilter(Color.parseColor(popColor));
                } else {
                    holder.calendar.setImageResource(R.drawable.ic_btn_calendar_add);
                    holder.calendar.setColorFilter(Color.parseColor("#F77143"));
                }
            } else if (!isFav) {
                holder.calendar.setImageResource(R.drawable.ic_btn_calendar);
                holder.calendar.setColorFilter(null);
            }

            // A new listener is attached on each bind. It takes the activity from the clicked
            // view's tag rather than capturing rowItem.
            holder.ripple_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventDataActivities eda = (EventDataActivities) v.getTag();
                    // Adding a favourite logs analytics, stores the id in the data manager and
                    // adds the activity to the shared in-memory list. It then sets the session
                    // alarm, may add a check-in reminder and shows a confirmation snackbar.
                    if (!eda.isFavourite()) {
                        eda.setFavourite(true);
                        ProgramAnalytics progAnalytics = new ProgramAnalytics();
                        progAnalytics.setGenerator("USER");
                        progAnalytics.setAction("TAP_IN_APP");
                        progAnalytics.setScreenSection("ACTIVITIES_LIST");
                        progAnalytics.setObject("ACTIVITY_ADD_TO_FAVORITES");
                        progAnalytics.setEventId(AppController.getEventId());
                        progAnalytics.setActivityId(eda.getId());
                        progAnalytics.setActivityName(eda.getName());
                        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(progAnalytics);

                        DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(eda.getId());
                        // The shared list is deduplicated by id, so tapping again for an activity
                        // already present by id does not add a second entry.
                        boolean flag = false;
                        for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                            if (eventActivities.getId().equals(eda.getId())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            AppController.fav_activities.add(eda);
                        }

                        /*****Add alarm for the session*****/

                        UtilActivityAlarms.AddAlarm(eda, context);

                        boolean checkInAlreadyExist = ScheduleDetailUtils.isCheckedIn(context, eventData, eda.getId());

                        // A check-in reminder is added only when check-in is enabled in the event
                        // configuration, the user has not already checked in to this activity and
                        // the activity has a non-empty location id.
                        if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable() && !checkInAlreadyExist) {
                            if (eda.getLocationId() != null && !eda.getLocationId().equalsIgnoreCase("")) {
                                UtilActivityAlarms.AddReminderInAlarm(eda, context);
                            }
                        }

                        /*****Show success message*****/

                        final String sucessMessage = TextUtils.getValuebyKey(EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT, EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT_VAL);
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(MD_ActivityListViewAdapter.this.getContext(), popColor, sucessMessage);
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                    } else {
                        // Removing a favourite logs analytics, removes the id from the data
                        // manager and drops the matching entry from the shared list.
                        eda.setFavourite(false);
                        ProgramAnalytics progAnalytics = new ProgramAnalytics();
                        progAnalytics.setGenerator("USER");
                        progAnalytics.setAction("TAP_IN_APP");
                        progAnalytics.setScreenSection("ACTIVITIES_LIST");
                        progAnalytics.setObject("ACTIVITY_REMOVE_FROM_FAVORITES");
                        progAnalytics.setEventId(AppController.getEventId());
                        progAnalytics.setActivityId(eda.getId());
                        progAnalytics.setActivityName(eda.getName());
                        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(progAnalytics);
                        DALDENIXDataManager.getDALDENIXManager().removeFavActivty(eda.getId());
                        // Removal stops after the first id match. The matching entry is removed,
                        // whichever instance it is.
                        if (AppController.getFav_activities() != null && AppController.getFav_activities().size() > 0) {
                            for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                if (eventActivities.getId().equals(eda.getId())) {
                                    AppController.fav_activities.remove(eventActivities);
                                    break;
                                }
                            }
                        }
                        /*****Remove alarms for current session*****/

                        UtilActivityAlarms.cancelSessionAlarm(eda, context);
                        UtilActivityAlarms.cancelSesionCheckInAlarm(eda, context);
                    }
                    // Rebinding the visible rows runs isFav again, so the calendar icon reflects
                    // the change just made.
                    notifyDataSetChanged();
                }
            });

            // While the scheduler reports the session as current, the live label shows and the
            // time and location are tinted. Without a theme colour, the pop_color resource tints
            // time and location, and the live label's text colour is left as it is.
            if (IntelligentScheduler.intelligentScheduler(context, eventDataActivities)) {
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    holder.live_session.setVisibility(View.VISIBLE);
                    holder.live_session.setTextColor(Color.parseColor(popColor));
                    holder.time.setTextColor(Color.parseColor(popColor));
                    holder.time.setTextColor(Color.parseColor(popColor));
                    holder.location.setTextColor(Color.parseColor(popColor));
                } else {
                    holder.live_session.setVisibility(View.VISIBLE);
                    holder.time.setTextColor(context.getResources().getColor(R.color.pop_color));
                    holder.time.setTextColor(context.getResources().getColor(R.color.pop_color));
                    holder.location.setTextColor(context.getResources().getColor(R.color.pop_color));
                }
            } else {
                // The black reset is needed because a recycled row may have been tinted as live
                // for a previous item.
                holder.live_session.setVisibility(View.GONE);
                holder.time.setTextColor(context.getResources().getColor(R.color.black));
                holder.location.setTextColor(context.getResources().getColor(R.color.black));
            }


        }
        return convertView;
    }

    /**
     * Runs on every bind. Only the semi-bold and regular typefaces returned here are applied:
     * semi-bold to the title and regular to every other text.
     */
    private void setTypefaceOfTexts(ViewHolder holder) {
        FontUtils.khulaBoldFont(context);
        FontUtils.khulaExtraBoldFont(context);
        Typeface defaultSemiBoldTypeface = FontUtils.khulaSemiBoldFont(context);
        FontUtils.khulaLightFont(context);
        Typeface defaultRegularTypeface = FontUtils.khulaRegularFont(context);

        holder.title.setTypeface(defaultSemiBoldTypeface);
        holder.track_name.setTypeface(defaultRegularTypeface);
        holder.live_session.setTypeface(defaultRegularTypeface);
        holder.time.setTypeface(defaultRegularTypeface);
        holder.personnel1.setTypeface(defaultRegularTypeface);
        holder.personnel2.setTypeface(defaultRegularTypeface);
        holder.personnel3.setTypeface(defaultRegularTypeface);
        holder.time_tv.setTypeface(defaultRegularTypeface);
        holder.location.setTypeface(defaultRegularTypeface);
    }

    /**
     * Scans the manager's favourites for the given date and returns true on the first id match; an
     * empty favourites list gives false.
     */
    public boolean isFav(String ActivityId, String date) {
        boolean flag = false;
        ArrayList<EventDataActivities> eventDataActivities = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(date, null);
        for (EventDataActivities eda : eventDataActivities) {
            if (eda.getId().equals(ActivityId)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Caches a row's child views as its tag, so rebinding a recycled row needs no findViewById
     * calls.
     */
    private static class ViewHolder {
        TextView title;
        TextView track_name;
        TextView time, live_session;
        TextView time_tv;
        TextView location;
        TextView personnel1, personnel2, personnel3;
        ImageView calendar;
        ImageView vertical_separator, view_all;
        ImageView track_color;
        View last_view, vertical_separator_speaker2, vertical_separator_speaker1;
        LinearLayout main_container;
        RelativeLayout ripple_calendar, speakers_container, time_container;
    }

    /**
     * Turns a start time into 12-hour text with an upper-case suffix. It takes the second
     * space-separated token and its hour and minute fields; for example, "x 14:30:00" gives hour
     * 14 and "2:30 PM". Null or empty input returns an empty string.
     */
    private String getTime(String strTime) {
        String[] start_time = null;
        if (strTime != null && !strTime.equals("")) {
            start_time = strTime.split(" ");
        }
        String s_time = "", e_time = "";
        if (start_time != null && !start_time.equals("")) {
            // The input needs at least two space-separated tokens, and the second needs an
            // hour:minute pair. Otherwise an ArrayIndexOutOfBoundsException or
            // NumberFormatException propagates.
            String[] s_t_hour = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            // hour % 12 == 0 covers both 0 and 12, which are shown as 12. For example, "00:05"
            // gives "12:05 AM" and "12:30" gives "12:30 PM".
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12" + ":" + s_t_hour[1] + " " + formatted_start_time;
                e_time = "12" + ":" + "00" + formatted_start_time;
            } else {
                s_time = (Integer.parseInt(s_t_hour[0]) % 12) + ":" + s_t_hour[1] + " " + formatted_start_time;
                e_time = (Integer.parseInt(s_t_hour[0]) % 12) + ":" + "00" + formatted_start_time;
            }
        }
        s_time = s_time.toUpperCase();
        return s_time;
    }

    /**
     * Uses the same parsing as getTime but returns the start of the hour, with minutes fixed at 00
     * and a lower-case suffix and no space. For example, "x 14:30" gives "2:00pm". getView uses it
     * both as the header text and to compare with the previous row.
     */
    private String getTimeSlot(String strTime) {
        String[] start_time = null;
        if (strTime != null && !strTime.equals("")) {
            start_time = strTime.split(" ");
        }
        String s_time = "", e_time = "";
        if (start_time != null && !start_time.equals("")) {
            String[] s_t_hour = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12" + ":" + s_t_hour[1] + " " + formatted_start_time;
                e_time = "12" + ":" + "00" + formatted_start_time;
            } else {
                s_time = (Integer.parseInt(s_t_hour[0]) % 12) + ":" + s_t_hour[1] + " " + formatted_start_time;
                e_time = (((Integer.parseInt(s_t_hour[0]) % 12))) + ":" + "00" + formatted_start_time;
            }
        }
        return e_time;
    }

    /**
     * Hours below 12 give am and hours 12 and above give pm; text that is not a number throws
     * NumberFormatException.
     */
    public String time_slot_am_pm(String start_t) {
        String am_pm = "";
        if (Integer.parseInt(start_t) < 12) {
            am_pm = "am";
        } else {
            am_pm = "pm";
        }
        return am_pm;
    }

    /**
     * Shared by all rows. It reads the activity from the clicked container's tag, flattens the
     * personnel ids of every group and turns them into speakers. It then opens
     * SessionSpeakersListActivity, which gets the speakers through AppController rather than
     * through the intent.
     */
    private View.OnClickListener SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ArrayList<String> personnels = new ArrayList<>();
                // A null tag leaves the id list empty, yet the speakers screen is still started
                // below.
                if (v.getTag() != null) {
                    EventDataActivities activity = (EventDataActivities) v.getTag();
                    ArrayList<EventevntPersonnelsList> eventPersonnels = activity.getPersonnelsList();
                    for (EventevntPersonnelsList per : eventPersonnels) {
                        personnels.addAll(per.getPersonnels());
                    }
                }

                Intent intent = new Intent(context, SessionSpeakersListActivity.class);
                ArrayList<EventPersonals> sessionPersonnels = new ArrayList<>();
                if (personnels != null && !personnels.isEmpty()) {
                    // Null or empty ids, and ids for which ProgramUtils finds no speaker, are
                    // skipped.
                    for (String speakerId : personnels) {
                        if (speakerId != null && !speakerId.equalsIgnoreCase("")) {
                            EventPersonals speaker = ProgramUtils.getSpeakerFromSpeakerId(context, speakerId);
                            if (speaker != null) {
                                sessionPersonnels.add(speaker);
                            }
                        }
                    }
                }
                // The shared speakers list is replaced only when at least one speaker was
                // resolved, so an empty result leaves the earlier value in AppController.
                if (sessionPersonnels != null && !sessionPersonnels.isEmpty()) {
                    AppController.setSessionSpeakers(sessionPersonnels);
                }
                // From API 21 the screen starts with a scene transition built from the context
                // cast to Activity. Any exception, including that cast failing, is caught below
                // and only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    context.startActivity(intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context)
                                    .toBundle());

                } else {
                    context.startActivity(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
