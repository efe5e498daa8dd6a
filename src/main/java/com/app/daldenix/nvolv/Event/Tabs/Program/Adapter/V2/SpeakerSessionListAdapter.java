/*
 * Renders each session model in the list as a card with its title, track, time range, date,
 * location, up to three personnel names, a calendar (favourite) toggle and a live marker. Tapping
 * the card stores the tapped model in AppController and opens ScheduleDetail with the session id.
 * Tapping the speaker area opens SessionSpeakersListActivity when a session has more than three
 * personnel. Tapping the calendar adds or removes the favourite in the data manager and in
 * AppController's static favourite list, logs analytics, sets or cancels alarms, then redraws the
 * whole list. Private helpers schedule and cancel AlarmManager broadcasts whose request codes are
 * kept in the persisted AppData.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Services.BroadcastReciever;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakersListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AlarmRequestCodes;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SpeakerSessionListAdapter extends RecyclerView.Adapter<SpeakerSessionListAdapter.MyViewHolder> {
    /**
     * Both click handlers cast this to Activity on Lollipop and later to build the scene
     * transition, so it must be an Activity there. It is also used for fonts, colours, alarms and
     * starting screens.
     */
    public Context context;
    /**
     * Held by reference and read directly by getItemCount and getItem, so the caller's changes
     * appear after a notify call.
     */
    private List<ActivityListAdapterModel> activities;
    /**
     * Orange default, replaced in the constructor by the theme popup colour. It tints the
     * favourite icon, the snackbar and the live-session texts.
     */
    private String popColor = "#FF9800";
    /**
     * Snapshot taken once at construction. The calendar tap handler reads it to decide whether a
     * check-in reminder is also scheduled.
     */
    private EventData eventData;

    public SpeakerSessionListAdapter(Context context, List<ActivityListAdapterModel> activities) {
        this.context = context;
        this.activities = activities;
        // The theme value may come back null or empty; the bind code then falls back to a fixed
        // orange or to R.color.pop_color.
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.md_activity_list_view_row_item_speaker, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // When the model at this position is null, only the bottom spacer below is updated and
        // nothing else is bound.
        ActivityListAdapterModel rowItem = getItem(position);

        // The spacer shows only on the final row, and only when the list has at least five rows.
        // For example, with 5 rows it shows at position 4; with 4 rows position 3 is not above 3,
        // so it stays hidden. The else branch is needed because holders are recycled.
        if (position == activities.size() - 1 && position > 3) {
            holder.last_view.setVisibility(View.VISIBLE);
        } else {
            holder.last_view.setVisibility(View.GONE);
        }

        // eventDataActivities is null-checked before its title, times, date, favourite and live
        // state are read.
        if (rowItem != null) {
            // Typefaces are applied again on every bind, through FontUtils.
            setTypefaceOfTexts(holder);

            EventDataActivities eventDataActivities = rowItem.getEventDataActivities();
            String trackName = rowItem.getTrackName();
            // The location comes from the adapter model, not from the activity object.
            String Loc = rowItem.getLocation();

            if (eventDataActivities != null && eventDataActivities.getName() != null) {
                holder.title.setText(eventDataActivities.getName());
            }

            // This visibility can be overridden below, where the track colour block shows or hides
            // track_name based only on the activity colour.
            if (trackName != null && !trackName.equalsIgnoreCase("")) {
                holder.track_name.setText(trackName);
                holder.track_name.setVisibility(View.VISIBLE);
            } else {
                holder.track_name.setVisibility(View.GONE);
            }

            //time
            if (eventDataActivities != null && eventDataActivities.getStartTime() != null && !eventDataActivities.getStartTime().equalsIgnoreCase("") &&
                    eventDataActivities.getEndTime() != null && !eventDataActivities.getEndTime().equalsIgnoreCase("")) {
                // With both a start and an end, each is formatted by getTime and joined with " -
                // ". For example, times of 14:30:00 and 15:00:00 give "2:30 pm - 3:00 pm".
                holder.time.setVisibility(View.VISIBLE);
                holder.time_image.setVisibility(View.VISIBLE);
                holder.time.setText(getTime(eventDataActivities.getStartTime()) + " - " + getTime(eventDataActivities.getEndTime()));
            } else if (eventDataActivities != null && eventDataActivities.getStartTime() != null && !eventDataActivities.getStartTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time_image.setVisibility(View.VISIBLE);

                holder.time.setText(getTime(eventDataActivities.getStartTime()));
            } else {
                holder.time.setVisibility(View.GONE);
                holder.time_image.setVisibility(View.GONE);
            }

            // The raw event date is parsed by stringToDate and then shown as a full month name
            // followed by the unpadded day number.
            if (eventDataActivities != null && eventDataActivities.getEventDate() != null && !eventDataActivities.getEventDate().equalsIgnoreCase("")) {
                holder.date.setVisibility(View.VISIBLE);
                holder.date_image.setVisibility(View.VISIBLE);
                Date date = stringToDate(eventDataActivities.getEventDate());
                // No locale is given, so month names follow the device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM d");
                holder.date.setText(sdf.format(date));
            } else {
                holder.date.setVisibility(View.GONE);
                holder.date_image.setVisibility(View.GONE);
            }

            if (Loc != null && !Loc.equalsIgnoreCase("")) {
                holder.location.setText(Loc);
                holder.location.setVisibility(View.VISIBLE);
                holder.loc_image.setVisibility(View.VISIBLE);
            } else {
                holder.location.setVisibility(View.GONE);
                holder.loc_image.setVisibility(View.GONE);
            }

            // Becomes true if any of the three name slots has text. An empty slot still stays
            // visible while another slot has a name, which keeps the slots in order. The block
            // after the third slot hides all of them when none has a name.
            boolean isAnyPersonnel = false;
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
                isAnyPersonnel = true;
            } else {
                holder.personnel2.setVisibility(View.VISIBLE);
                holder.personnel2.setText(rowItem.getPersonnelTwo());
                // This separator sits between the first and second names, so it is hidden when the
                // second name is missing.
                holder.vertical_separator_speaker1.setVisibility(View.GONE);
            }

            if (rowItem.getPersonnelThree() != null && !rowItem.getPersonnelThree().equalsIgnoreCase("")) {
                holder.personnel3.setVisibility(View.VISIBLE);
                holder.personnel3.setText(rowItem.getPersonnelThree());
                isAnyPersonnel = true;
            } else {
                holder.personnel3.setVisibility(View.VISIBLE);
                holder.personnel3.setText(rowItem.getPersonnelThree());
                // This separator sits between the second and third names, so it is hidden when the
                // third name is missing.
                holder.vertical_separator_speaker2.setVisibility(View.GONE);
            }

            if (!isAnyPersonnel) {
                holder.personnel1.setVisibility(View.GONE);
                holder.personnel2.setVisibility(View.GONE);
                holder.personnel3.setVisibility(View.GONE);
                holder.vertical_separator_speaker1.setVisibility(View.GONE);
                holder.vertical_separator_speaker2.setVisibility(View.GONE);
            }

            // Personnel ids are counted across every personnel group. For example, groups holding
            // 2 and 2 ids give 4, which enables the view-all tap; a total of 3 clears it. The tag
            // carries the activity that SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER reads.
            if (eventDataActivities != null && eventDataActivities.getPersonnelsList() != null &&
                    !eventDataActivities.getPersonnelsList().isEmpty()) {
                int count = 0;
                for (EventevntPersonnelsList per : eventDataActivities.getPersonnelsList()) {
                    count = count + per.getPersonnels().size();
                }

                if (count > 3) {
                    holder.speakers_container.setTag(rowItem.getEventDataActivities());
                    holder.speakers_container.setOnClickListener(SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER);
                } else {
                    holder.speakers_container.setTag(null);
                    holder.speakers_container.setOnClickListener(null);
                }
            }

            //track color
            try {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse. The
                // catch below prints the error and leaves the track views as they were.
                if (rowItem.getActivityColor() != null && !rowItem.getActivityColor().equalsIgnoreCase("")) {
                    // The same colour tints the track marker and the track name text.
                    holder.track_color.setColorFilter(Color.parseColor(rowItem.getActivityColor()));
                    holder.track_color.setVisibility(View.VISIBLE);
                    holder.track_name.setTextColor(Color.parseColor(rowItem.getActivityColor()));
                    holder.track_name.setVisibility(View.VISIBLE);
                } else {
                    holder.track_color.setVisibility(View.GONE);
                    holder.track_name.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //set container click listener
            holder.main_container.setTag(position);
            // A new listener is created on each bind.
            holder.main_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This resolves to the same view as holder.title. It and its transition name
                    // are passed as the shared element of the scene transition.
                    TextView title = (TextView) v.findViewById(R.id.empty_title);
                    Intent i = new Intent(context, ScheduleDetail.class);
                    ActivityListAdapterModel model = getItem((int) v.getTag());
                    // The tapped model goes into AppController's static current-activity slot and
                    // replaces any earlier one.
                    AppController.setCurrentActivityModel(null);
                    AppController.setCurrentActivityModel(model);

                    // An empty id is sent when the model, its activity or the activity id is
                    // missing.
                    if (model != null && model.getEventDataActivities() != null && model.getEventDataActivities().getId() != null) {
                        i.putExtra("sessionId", model.getEventDataActivities().getId());
                    } else {
                        i.putExtra("sessionId", "");
                    }

                    // Scene transitions need API 21, so older devices start the screen without an
                    // animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        context.startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                                title, title.getTransitionName()).toBundle());
                    } else {
                        context.startActivity(i);
                    }
                }
            });

            // Both views carry the activity object, but only the ripple container's listener reads
            // its tag.
            holder.calendar.setTag(rowItem.getEventDataActivities());
            holder.ripple_calendar.setTag(rowItem.getEventDataActivities());
            // The icon state comes from the data manager's stored favourites for the row model's
            // date. The tap handler below instead chooses add or remove from the activity's own
            // isFavourite flag, and it updates both the flag and the store on each tap.
            boolean isFav = eventDataActivities != null && isFav(eventDataActivities.getId(), rowItem.getEventDate());
            if (isFav) {
                holder.calendar.setImageResource(R.drawable.ic_btn_calendar_add);

                // Falls back to the fixed orange when the theme gave no colour.
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    holder.calendar.setColorFilter(Color.parseColor(popColor));
                } else {
                    holder.calendar.setColorFilter(Color.parseColor("#FF9800"));
                }
            } else if (!isFav) {
                // The tint is cleared because a recycled holder may carry the favourite tint.
                holder.calendar.setImageResource(R.drawable.ic_btn_calendar);
                holder.calendar.setColorFilter(null);
            }

            holder.ripple_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null when the row had no activity object, and the tap is then
                    // ignored.
                    EventDataActivities eda = (EventDataActivities) v.getTag();
                    if (eda == null)
                        return;
                    // Flips the in-memory flag first, then persists the change, mirrors it in
                    // AppController and handles alarms.
                    if (!eda.isFavourite()) {
                        eda.setFavourite(true);


                            /*------------------------------------------- analytics code start -----------------------------------------*/

                        ProgramAnalytics analytics = new ProgramAnalytics();
                        // All fields are fixed strings except the event and activity identifiers
                        // and the name.
                        analytics.setGenerator("USER");
                        analytics.setAction("TAP_IN_APP");
                        analytics.setScreenSection("ACTIVITIES_LIST");
                        analytics.setObject("ACTIVITY_ADD_TO_FAVORITES");
                        analytics.setEventId(AppController.getEventId());
                        analytics.setActivityId(eda.getId());
                        analytics.setActivityName(eda.getName());
                        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                            /*------------------------------------------- analytics code end -----------------------------------------*/

                        DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(eda.getId());

                        // After the favourite is persisted, the activity is added to
                        // AppController's static list only if no entry with the same id is already
                        // there, which keeps ids unique in that list.
                        boolean isFavActivity = false;
                        for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                            if (eventActivities.getId().equals(eda.getId())) {
                                isFavActivity = true;
                                break;
                            }
                        }

                        if (!isFavActivity) {
                            AppController.fav_activities.add(eda);
                        }

                        //alarm functionality
                        UtilActivityAlarms.AddAlarm(eda, context);
                        // A check-in reminder is added on top of the session alarm only when
                        // check-in is enabled for the event, the user is not yet checked in to
                        // this session, and the session has a location id.
                        boolean isCheckedIn = ScheduleDetailUtils.isCheckedIn(context,
                                eventData, eda.getId());
                        if (eventData != null && eventData.getEventConfiguration() != null
                                && eventData.getEventConfiguration().getCheckInConfig() != null
                                && eventData.getEventConfiguration().getCheckInConfig().isEnable()
                                && !isCheckedIn && eda.getLocationId() != null
                                && !eda.getLocationId().equalsIgnoreCase("")) {
                            UtilActivityAlarms.AddReminderInAlarm(eda, context);
                        }

                        // A localized text is looked up by key, with the constant value used as
                        // the default.
                        String sucessMessage = TextUtils.getValuebyKey(EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT,
                                EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT_VAL);

                        // The confirmation snackbar uses the same popup colour as the icon tint.
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor, sucessMessage);
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    } else {
                        // The remove path mirrors the add path: flag, analytics, store, static
                        // list, then alarms.
                        eda.setFavourite(false);

                            /*------------------------------------------- analytics code start -----------------------------------------*/

                        ProgramAnalytics analytics = new ProgramAnalytics();
                        analytics.setGenerator("USER");
                        analytics.setAction("TAP_IN_APP");
                        analytics.setScreenSection("ACTIVITIES_LIST");
                        analytics.setObject("ACTIVITY_REMOVE_FROM_FAVORITES");
                        analytics.setEventId(AppController.getEventId());
                        analytics.setActivityId(eda.getId());
                        analytics.setActivityName(eda.getName());
                        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                            /*------------------------------------------- analytics code end -----------------------------------------*/

                        DALDENIXDataManager.getDALDENIXManager().removeFavActivty(eda.getId());

                        // Matching is by id, so a different instance with the same id is also
                        // removed.
                        if (AppController.getFav_activities() != null && AppController.getFav_activities().size() > 0) {
                            for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                if (eventActivities.getId().equals(eda.getId())) {
                                    // This removes the matching element, whichever instance it
                                    // is, not the tapped object itself.
                                    AppController.fav_activities.remove(eventActivities);
                                    // Breaking right after the remove is required. Continuing the
                                    // for-each after changing the list would throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }

                        // Both the session alarm and the check-in alarm are cancelled, whether or
                        // not a check-in reminder was set.
                        UtilActivityAlarms.cancelSessionAlarm(eda, context);
                        UtilActivityAlarms.cancelSesionCheckInAlarm(eda, context);
                    }

                    // The whole list is redrawn so that every row's icon is recomputed through
                    // isFav.
                    SpeakerSessionListAdapter.this.notifyDataSetChanged();
                }
            });


            // IntelligentScheduler decides whether the session counts as live. Live rows show the
            // marker and tint the time and location with the popup colour.
            if (eventDataActivities != null && IntelligentScheduler.intelligentScheduler(context, eventDataActivities)) {
                holder.live_session.setVisibility(View.VISIBLE);
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    holder.time.setTextColor(Color.parseColor(popColor));
                    holder.time.setTextColor(Color.parseColor(popColor));
                    holder.live_session.setTextColor(Color.parseColor(popColor));
                    holder.location.setTextColor(Color.parseColor(popColor));
                } else {
                    // Used when the theme gave no popup colour.
                    holder.time.setTextColor(context.getResources().getColor(R.color.pop_color));
                    holder.live_session.setTextColor(context.getResources().getColor(R.color.pop_color));
                    holder.location.setTextColor(context.getResources().getColor(R.color.pop_color));
                }
            } else {
                // Colours are reset to black for rows that are not live, because a recycled holder
                // may still carry the live tint.
                holder.live_session.setVisibility(View.GONE);
                holder.time.setTextColor(context.getResources().getColor(R.color.black));
                holder.location.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * A "Z" is replaced with "-0" before parsing. The pattern has no zone field, and parse(String)
     * stops after the seconds, so any trailing text is ignored. The result is read in the device's
     * default time zone. For example, a value ending in 09:05:00Z parses as 09:05:00 local time.
     * Returns null on ParseException.
     */
    public Date stringToDate(String date) {
        Date d = null;
        String s = date.replace("Z", "-0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * The title gets the semi-bold face and the other texts get the regular face. All are loaded
     * through FontUtils on each call.
     */
    private void setTypefaceOfTexts(MyViewHolder holder) {
        Typeface khulaBoldFont = FontUtils.khulaBoldFont(context);
        Typeface khulaExtraBoldFont = FontUtils.khulaExtraBoldFont(context);
        Typeface khulaSemiBoldFont = FontUtils.khulaSemiBoldFont(context);
        Typeface khulaLightFont = FontUtils.khulaLightFont(context);
        Typeface khulaRegularFont = FontUtils.khulaRegularFont(context);

        holder.title.setTypeface(khulaSemiBoldFont);
        holder.track_name.setTypeface(khulaRegularFont);
        holder.live_session.setTypeface(khulaRegularFont);
        holder.time.setTypeface(khulaRegularFont);
        holder.date.setTypeface(khulaRegularFont);
        holder.personnel1.setTypeface(khulaRegularFont);
        holder.personnel2.setTypeface(khulaRegularFont);
        holder.personnel3.setTypeface(khulaRegularFont);
        holder.location.setTypeface(khulaRegularFont);
    }

    @Override
    public int getItemCount() {
        // The count tracks the live size of the shared list.
        return activities.size();
    }

    /**
     * Uses List.get, which throws IndexOutOfBoundsException for a position outside the list.
     */
    public ActivityListAdapterModel getItem(int position) {
        return activities.get(position);
    }

    /**
     * The input must hold a date and a 24-hour time separated by a space. The hour is changed to
     * 12-hour form and the minutes are kept as given. For example, "... 14:30:00" gives
     * ["14","30","00"], then "pm" and 14 % 12 = 2, so "2:30 pm". Hour 0 gives "12:MM am" and hour
     * 12 gives "12:MM pm". Null or empty input returns "".
     */
    private String getTime(String time) {
        String start_time[] = null;
        if (time != null && !time.equals(""))
            start_time = time.split(" ");

        String s_time = "";
        String h_time = "";
        if (start_time != null && !start_time.equals("")) {
            String s_t_hour[] = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            // A multiple of 12 would give 0, so it is shown as 12 instead.
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12:" + s_t_hour[1] + " " + formatted_start_time;
                h_time = "12:00" + formatted_start_time;
            } else {
                // The hour loses any leading zero through parseInt, so "09:05" becomes "9:05 am".
                s_time = Integer.parseInt(s_t_hour[0]) % 12 + ":" + s_t_hour[1] + " " + formatted_start_time;
                h_time = Integer.parseInt(s_t_hour[0]) % 12 + ":00" + formatted_start_time;
            }
        }

        return s_time;
    }

    /**
     * Hours 0 to 11 are am and 12 and up are pm. Text that is not a number throws
     * NumberFormatException.
     */
    public String time_slot_am_pm(String time) {
        String am_pm;
        if (Integer.parseInt(time) < 12) {
            am_pm = "am";
        } else {
            am_pm = "pm";
        }

        return am_pm;
    }

    /**
     * One listener instance is shared by every row that has more than three personnel, and the
     * activity is read from the tapped view's tag. It flattens all personnel ids, resolves each to
     * a speaker, publishes the list through AppController, and opens the speakers screen. Any
     * exception is printed and stops the navigation.
     */
    private View.OnClickListener SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                ArrayList<String> personnels = new ArrayList<>();

                if (v.getTag() != null) {
                    EventDataActivities activity = (EventDataActivities) v.getTag();

                    ArrayList<EventevntPersonnelsList> eventPersonnels = activity.getPersonnelsList();

                    for (EventevntPersonnelsList per : eventPersonnels) {
                        personnels.addAll(per.getPersonnels());
                    }
                }

                Intent intent = new Intent(context, SessionSpeakersListActivity.class);

                ArrayList<EventPersonals> sessionPersonnels = new ArrayList<EventPersonals>();
                if (personnels != null && !personnels.isEmpty()) {
                    // Blank ids are skipped, and ids that ProgramUtils cannot resolve are dropped
                    // without error.
                    for (String speakerId : personnels) {
                        if (speakerId != null && !speakerId.equalsIgnoreCase("")) {
                            EventPersonals speaker = ProgramUtils.getSpeakerFromSpeakerId(context, speakerId);
                            if (speaker != null) {
                                sessionPersonnels.add(speaker);
                            }
                        }
                    }
                }

                // An empty result does not overwrite the shared session-speaker list in
                // AppController.
                if (sessionPersonnels != null && !sessionPersonnels.isEmpty()) {
                    AppController.setSessionSpeakers(sessionPersonnels);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // This transition has no shared element, unlike the detail screen transition.
                    context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle());
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches the stored favourites for the given date (the second argument is passed as null) and
     * returns true on the first id match. For example, id "a1" with a list holding "a1" gives
     * true. Any exception, such as a null list, is printed and gives false.
     */
    public boolean isFav(String id, String date) {
        boolean flag = false;

        try {
            ArrayList<EventDataActivities> eventDataActivities = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(date, null);

            for (EventDataActivities eda : eventDataActivities) {
                if (eda.getId().equals(id)) {
                    flag = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Looks up the row's child views once per inflated row so that binding only sets their values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, track_name, time, date, location, personnel1, personnel2, personnel3, live_session;
        ImageView track_color, view_all, loc_image, date_image, time_image, calendar;
        LinearLayout main_container;
        RelativeLayout ripple_calendar, speakers_container;
        View last_view, vertical_separator_speaker1, vertical_separator_speaker2;

        public MyViewHolder(View convertView) {
            super(convertView);

            // The title is read from the empty_title id, which is the same id the card tap uses
            // for its shared element.
            title = (TextView) convertView.findViewById(R.id.empty_title);
            track_color = (ImageView) convertView.findViewById(R.id.track_color);
            track_name = (TextView) convertView.findViewById(R.id.track_name);
            live_session = (TextView) convertView.findViewById(R.id.live_session);
            time = (TextView) convertView.findViewById(R.id.time);
            location = (TextView) convertView.findViewById(R.id.loc_txt);
            date = (TextView) convertView.findViewById(R.id.date);
            loc_image = (ImageView) convertView.findViewById(R.id.location_icon);
            date_image = (ImageView) convertView.findViewById(R.id.date_icon);
            time_image = (ImageView) convertView.findViewById(R.id.time_icon);
            calendar = (ImageView) convertView.findViewById(R.id.calendar);
            personnel1 = (TextView) convertView.findViewById(R.id.personnel1);
            personnel2 = (TextView) convertView.findViewById(R.id.personnel2);
            personnel3 = (TextView) convertView.findViewById(R.id.personnel3);
            main_container = (LinearLayout) convertView.findViewById(R.id.main_container);
            last_view = convertView.findViewById(R.id.last_view);
            ripple_calendar = (RelativeLayout) convertView.findViewById(R.id.ripple_calendar);
            speakers_container = (RelativeLayout) convertView.findViewById(R.id.speakers_container);
            vertical_separator_speaker1 = convertView.findViewById(R.id.vertical_separator_speaker1);
            vertical_separator_speaker2 = convertView.findViewById(R.id.vertical_separator_speaker2);
        }
    }

    /**
     * Entries have the form key@value. The key is compared exactly, and the text after the first
     * "@" is returned, up to any second "@". For example, "s12@abc" with key "s12" gives "abc". No
     * match gives "".
     */
    public String valueOfKey(String key) {
        String res = "";
        List<String> item = AppController.getActivitiesIntelligence();
        for (String s : item) {
            String[] id_data = s.split("@");
            if (id_data[0].equals(key)) {
                res = id_data[1];
                break;
            }
        }
        return res;
    }

    /**
     * Derives the session status from its start, end and time-zone offset through UtilDataTime.
     * Only an "UPCOMING" status leads to an alarm. A request code is then made, the alarm is set,
     * and a record of code, activity id and event id is appended to AppData and saved. Both
     * branches do the same, except the second starts a new list when none exists. Exceptions are
     * swallowed without output.
     */
    private void AddAlarm(EventDataActivities eventDataActivities) {

        try {

            long millis = UtilDataTime.timeDifferenceWithGMT(eventDataActivities.getTimeZoneOffSet());
            String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(eventDataActivities.getTimeZoneOffSet());
            String status = UtilDataTime.getEventStatus(eventDataActivities.getStartTime(), eventDataActivities.getEndTime(), plusMinus, millis);

            if (status == "UPCOMING") {
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                if (DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {
                    ArrayList<AlarmRequestCodes> alarmRequestCodes = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();
                    AlarmRequestCodes alarmRequestCodes1 = new AlarmRequestCodes();
                    // The cast keeps the low 32 bits of the millisecond clock. cancelAlarm later
                    // rebuilds the PendingIntent with this request code to match the alarm.
                    int id = (int) System.currentTimeMillis();
                    setAlarmToCalender(id, eventDataActivities, eventData.getId());
                    alarmRequestCodes1.setAlarmRequestCode(id);
                    alarmRequestCodes1.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes1.setEventId(eventData.getId());
                    alarmRequestCodes.add(alarmRequestCodes1);
                    AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
                    appData.setAlarmRequestCodes(alarmRequestCodes);
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData);
                } else {
                    ArrayList<AlarmRequestCodes> alarmRequestCodes = new ArrayList<>();
                    AlarmRequestCodes alarmRequestCodes1 = new AlarmRequestCodes();
                    int id = (int) System.currentTimeMillis();
                    setAlarmToCalender(id, eventDataActivities, eventData.getId());
                    alarmRequestCodes1.setAlarmRequestCode(id);
                    alarmRequestCodes1.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes1.setEventId(eventData.getId());
                    alarmRequestCodes.add(alarmRequestCodes1);
                    AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
                    appData.setAlarmRequestCodes(alarmRequestCodes);
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Turns the session's offset into a "GMT±HH:MM" suffix for parsing. For example, "5:30" gives
     * "GMT+05:30", "-4:00" gives "GMT-04:00" and "+10:00" gives "GMT+10:00". The offset must
     * contain a colon, or index 1 is out of range.
     */
    private void setAlarmToCalender(int id, EventDataActivities eventDataActivities, String eventId) {

        String startTime = eventDataActivities.getStartTime();
        String timeZoneOffsetFormat[] = eventDataActivities.getTimeZoneOffSet().split("\\:");
        String timeOffset = "";
        if (timeZoneOffsetFormat[0].contains("-")) {
            timeOffset = timeZoneOffsetFormat[0].replace("-", "");
            if (timeOffset.length() == 1) {
                timeOffset = "-0" + timeOffset;
            } else {
                timeOffset = "-" + timeOffset;
            }
        } else {
            timeOffset = timeZoneOffsetFormat[0].replace("+", "");
            if (timeOffset.length() == 1) {
                timeOffset = "+0" + timeOffset;
            } else {
                timeOffset = "+" + timeOffset;
            }
        }
        timeOffset = "GMT" + timeOffset + ":" + timeZoneOffsetFormat[1];

        // The combined start time and offset are parsed into an absolute instant, so the alarm
        // does not depend on the device time zone.
        Date sd = UtilDataTime.stringToDate(startTime + " " + timeOffset);

        long startActivitiesMillis = sd.getTime();

        Calendar calendar = Calendar.getInstance();
        long currentMillis = calendar.getTimeInMillis();

        UtilDataTime.timeDifferenceWithGMT(eventDataActivities.getTimeZoneOffSet());

        TimeZone timeZone = calendar.getTimeZone();

        Calendar calendarer = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        String timeZoneer = new SimpleDateFormat("Z").format(calendarer.getTime());
        long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneer.substring(0, 3) + ":" + timeZoneer.substring(3, 5));


        // 1000 * 60 * 5 = 300000 ms, so the alarm is due five minutes before the start. For
        // example, a 10:00 start gives 09:55; if the current time is already 09:56, no alarm is
        // set.
        long requiredMillis = startActivitiesMillis - (1000 * 60 * 5 * 1);

        if (requiredMillis >= currentMillis) {

            Intent myIntent = new Intent(context, BroadcastReciever.class);
            myIntent.putExtra("ActivityId", eventDataActivities.getId());
            myIntent.putExtra("ActivityName", eventDataActivities.getName());
            myIntent.putExtra("eventId", eventId);
            // The component, action and request code identify this PendingIntent; extras take no
            // part in Intent matching. cancelAlarm must therefore use the same class, action and
            // code.
            myIntent.setAction("ActivityAlarmNotification");

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, myIntent,
                    0);
            calendar.setTimeInMillis(requiredMillis);
            // From KitKat on, set() may be delivered late in batches, so setExact is used to fire
            // at the computed time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent);
            }
        }

    }

    /**
     * Finds the first stored request-code entry whose activity id matches, ignoring case. It
     * rebuilds the matching PendingIntent, cancels it both in AlarmManager and itself, removes
     * that entry and saves AppData. Only one entry is removed per call. AppData is saved even when
     * nothing matched, and exceptions are swallowed.
     */
    private void cancelAlarm(EventDataActivities eventDataActivities) {
        try {
            AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodes = appData.getAlarmRequestCodes();

            for (int i = 0; i < alarmRequestCodes.size(); i++) {
                if (alarmRequestCodes.get(i).getActivityId().equalsIgnoreCase(eventDataActivities.getId())) {


                    // Same class, action and request code as in setAlarmToCalender, so
                    // PendingIntent.getBroadcast returns a PendingIntent that matches the
                    // scheduled one.
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodes.get(i).getEventId());
                    myIntent.setAction("ActivityAlarmNotification");

                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodes.get(i).getAlarmRequestCode(), myIntent,
                            0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();

                    // Removing by index and breaking at once avoids skipping elements after the
                    // index shift.
                    alarmRequestCodes.remove(i);
                    break;
                }

            }
            appData.setAlarmRequestCodes(alarmRequestCodes);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData);

        } catch (Exception e) {

        }

    }

}
