/*
 * Shows the detail screen for one alert picked by the id passed in the fragment arguments under
 * "alert", plus whatever the alert links to: an activity, a person or a sponsor. onAttach does the
 * data work first: it loads the current event's data, reads its time zone and theme, finds the
 * alert, and resolves the linked record along with the location and track titles for an activity.
 * onCreateView relies on those fields already being filled. It inflates the layout once, logs two
 * analytics events, shows exactly one linked panel (or the alert's own logo), and wires the back
 * and show-more taps. onPause stores a bitmap of the screen in AppController.
 */
package com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Analytics.AlertAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Alert.CallBacks.AlertFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.MultilingualPersonnel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment for one alert; the hosting activity must implement AlertFragmentCommunication, which
 * receives the show-more navigation requests.
 */
public class AlertDetailFragment extends Fragment {
    public static final String TAG = "ALERT_DETAIL";

    /**
     * Root view kept across onCreateView calls so the layout is inflated and its widgets looked up
     * only once per fragment instance.
     */
    View view;

    /**
     * Event data for AppController's current event id; stays null if the data manager has none,
     * and most lookups below check for that.
     */
    EventData ed = null;

    /**
     * Starts as an empty list and is replaced only when the event has at least one alert.
     */
    List<EventDataAlerts> alertList = new ArrayList<>();
    /**
     * Default instance rather than null, so code that reads the alert still has an object when no
     * alert id matches; it is only replaced by a matching entry from alertList.
     */
    EventDataAlerts alert = new EventDataAlerts();
    EventDataActivities event_activity = new EventDataActivities();
    EventPersonals event_personnel = new EventPersonals();
    EventSponsers event_sponsor = new EventSponsers();

    /**
     * These lists stay null unless the event holds a non-empty list of that kind, and each is read
     * only for the link type that needs it.
     */
    ArrayList<EventDataActivities> activitiesList = null;
    ArrayList<EventPersonals> personnelList = null;
    ArrayList<EventSponsers> sponsorList = null;
    ArrayList<EventDataLocations> locationList = null;
    ArrayList<AppConfigEventsTracks> trackList = null;

    /**
     * Event time zone string passed to UtilDataTime when the "time ago" text is built; stays empty
     * when there is no event data.
     */
    private String timeDiff = "";
    /**
     * Theme id from the event configuration; empty unless a non-empty id is set, in which case
     * neither theme branch in onCreateView matches.
     */
    private String theme = "";

    RelativeLayout layout_alert_detail_main_container, layout_alert_detail_top,
            layout_alert_detail_body, layout_alert_detail_body_top, layout_alert_detail_simple, layout_alert_data,
            layout_alert_linked_sponsor_image, layout_alert_linked_activity_info,
            layout_alert_linked_personnel_info, layout_alert_linked_activity_date, layout_alert_linked_activity_time,
            layout_alert_linked_activity_location, layout_alert_linked_activity_track;
    View alert_detail_menu_back_view;
    ScrollView sc_alert_detail_main;
    NetworkImageView iv_event_banner, iv_linked_personnel_image, iv_alert_linked_sponsor_image;
    ImageView iv_menu_back_alert_detail, iv_alert_time, iv_icon_v_alert_linked_activity_info,
            iv_icon_v_alert_linked_personnel_info, iv_alert_linked_activity_date, iv_alert_linked_activity_time,
            iv_alert_linked_activity_location, iv_alert_linked_activity_track,
            iv_alert_linked_personnel_designation;
    TextView tv_screen_title_alert_detail, tv_alert_time_ago, tv_alert_name, tv_alert_description,
            tv_alert_linked_activity_title, tv_alert_linked_activity_date, tv_alert_linked_activity_show_more,
            tv_alert_linked_activity_time, tv_alert_linked_activity_location, tv_alert_linked_activity_track,
            tv_alert_linked_personnel_title, tv_alert_linked_personnel_name, tv_alert_linked_personnel_designation,
            tv_alert_linked_personnel_summary, tv_alert_linked_personnel_show_more;

    private String title = "";
    /**
     * Alert id read from the arguments in onAttach; matched with equals against each alert's id.
     */
    private String strId = "";
    /**
     * Title of the linked activity's location and of its first track, resolved in onAttach and
     * shown in onCreateView; both stay empty when no match is found.
     */
    private String strLocation = "";
    private String strTrack = "";

    /**
     * The host activity, cast in onAttach; both show-more listeners call it.
     */
    AlertFragmentCommunication mListener;

    /**
     * Resolves all data before the view exists; the arguments must hold the "alert" key, because
     * getArguments() is read with no null check.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // A host that does not implement the callback fails fast here with a
            // ClassCastException instead of failing later on a tap.
            mListener = (AlertFragmentCommunication) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
        // The event is looked up by AppController's current event id, so the alert must belong to
        // that event for it to be found.
        ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());

        strId = getArguments().getString("alert");

        if (ed != null) {
            timeDiff = ed.getEventTimeZone();
        }

        // The theme is taken only when the configuration exists and its theme id is non-null and
        // non-empty.
        if (ed != null) {
            if (ed.getEventConfiguration() != null)
                if (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))
                    theme = ed.getEventConfiguration().getThemeId();
        }

        if (ed != null && ed.getAlerts() != null && ed.getAlerts().size() > 0) {
            alertList = ed.getAlerts();
        }

        // Linear scan that stops at the first alert whose id equals strId; each alert's id must be
        // non-null, since equals is called on it.
        if (alertList != null && alertList.size() > 0)
            for (EventDataAlerts eda : alertList) {
                if (eda.getId().equals(strId)) {
                    alert = eda;
                    break;
                }
            }

        // Only linked alerts need a secondary lookup; the link type string decides which of the
        // three collections is searched, and any other type resolves nothing.
        if (alert != null && alert.isLinked()) {

            // The type comparisons are exact and case-sensitive, so "activity" would match none of
            // the branches.
            if (alert.getLinkType().equals("Activity")) {
                if (ed != null && ed.getActivities() != null && ed.getActivities().size() > 0) {
                    activitiesList = ed.getActivities();
                }

                // The first activity whose id equals the alert's link id wins; with no match,
                // event_activity stays the default empty instance.
                if (activitiesList != null && activitiesList.size() > 0)
                    for (EventDataActivities eda : activitiesList) {
                        if (eda.getId().equals(alert.getLinkId())) {
                            event_activity = eda;
                            break;
                        }
                    }

                if (ed != null && ed.getLocations() != null && ed.getLocations().size() > 0) {
                    locationList = ed.getLocations();
                }

                // A location title is looked up only when the activity names a non-empty location
                // id, so the location row later shows empty text if that id matches no location.
                if (locationList != null && locationList.size() > 0)
                    if (event_activity != null && event_activity.getLocationId() != null && !event_activity.getLocationId().equals("")) {
                        for (EventDataLocations edl : locationList) {
                            if (edl.getId().equals(event_activity.getLocationId())) {
                                // Only the first multilingual entry is used for the title, so the
                                // location needs at least one entry there.
                                strLocation = edl.getMultilingual().get(0).getTitle();
                                break;
                            }
                        }
                    }

                if (ed != null && ed.getTracks() != null && ed.getTracks().size() > 0) {
                    trackList = ed.getTracks();
                }
                // Only the activity's first track id is matched against the event's tracks; any
                // further tracks on the activity are never shown.
                if (trackList != null && trackList.size() > 0)
                    if (event_activity != null && event_activity.getTracks() != null && event_activity.getTracks().size() > 0) {
                        for (AppConfigEventsTracks acet : trackList) {
                            if (acet.getId().equals(event_activity.getTracks().get(0))) {
                                strTrack = acet.getMultiLingual().get(0).getTitle();
                                break;
                            }
                        }
                    }
            } else if (alert.getLinkType().equals("Personnel")) {
                // Unlike the activity search, this loop has no break, so if several personnel
                // share the link id the last one is kept.
                if (ed != null && ed.getPersonnels() != null && ed.getPersonnels().size() > 0) {
                    personnelList = ed.getPersonnels();
                }

                if (personnelList != null && personnelList.size() > 0)
                    for (EventPersonals ep : personnelList) {
                        if (ep.getId().equals(alert.getLinkId())) {
                            event_personnel = ep;
                        }
                    }
            } else if (alert.getLinkType().equals("Sponsor")) {
                if (ed != null && ed.getSponsors() != null && ed.getSponsors().size() > 0) {
                    sponsorList = ed.getSponsors();
                }
                // Same scan without a break as for personnel: the last sponsor with the link id is
                // kept, but the sponsor panel itself gets its logo from sponsorURL instead.
                if (sponsorList != null && sponsorList.size() > 0)
                    for (EventSponsers es : sponsorList) {
                        if (es.getId().equals(alert.getLinkId())) {
                            event_sponsor = es;
                        }
                    }
            }

        }

    }

    /**
     * Builds the screen from the fields filled in onAttach; it runs again whenever the fragment's
     * view is recreated, and each run repeats the analytics logging and the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // On the first call the layout is inflated and every widget is found by id; later calls
        // reuse the same view and widget fields.
        if (view == null) {
            view = inflater.inflate(R.layout.alert_detail, container, false);

            layout_alert_detail_main_container = (RelativeLayout) view.findViewById(R.id.layout_alert_detail_main_container);
            layout_alert_detail_top = (RelativeLayout) view.findViewById(R.id.layout_alert_detail_top);
            iv_menu_back_alert_detail = (ImageView) view.findViewById(R.id.iv_menu_back_alert_detail);
            tv_screen_title_alert_detail = (TextView) view.findViewById(R.id.tv_screen_title_alert_detail);
            alert_detail_menu_back_view = view.findViewById(R.id.alert_detail_menu_back_view);

            sc_alert_detail_main = (ScrollView) view.findViewById(R.id.sc_alert_detail_main);

            layout_alert_detail_body = (RelativeLayout) view.findViewById(R.id.layout_alert_detail_body);
            layout_alert_detail_body_top = (RelativeLayout) view.findViewById(R.id.layout_alert_detail_body_top);
            iv_event_banner = (NetworkImageView) view.findViewById(R.id.iv_event_banner);
            layout_alert_linked_sponsor_image = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_sponsor_image);
            iv_alert_linked_sponsor_image = (NetworkImageView) view.findViewById(R.id.iv_alert_linked_sponsor_image);

            layout_alert_detail_simple = (RelativeLayout) view.findViewById(R.id.layout_alert_detail_simple);

            layout_alert_data = (RelativeLayout) view.findViewById(R.id.layout_alert_data);
            iv_alert_time = (ImageView) view.findViewById(R.id.iv_alert_time);
            tv_alert_time_ago = (TextView) view.findViewById(R.id.tv_alert_time_ago);
            tv_alert_name = (TextView) view.findViewById(R.id.tv_alert_name);
            tv_alert_description = (TextView) view.findViewById(R.id.tv_alert_description);

            layout_alert_linked_activity_info = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_activity_info);
            iv_icon_v_alert_linked_activity_info = (ImageView) view.findViewById(R.id.iv_icon_v_alert_linked_activity_info);
            tv_alert_linked_activity_title = (TextView) view.findViewById(R.id.tv_alert_linked_activity_title);

            layout_alert_linked_activity_date = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_activity_date);
            iv_alert_linked_activity_date = (ImageView) view.findViewById(R.id.iv_alert_linked_activity_date);
            tv_alert_linked_activity_date = (TextView) view.findViewById(R.id.tv_alert_linked_activity_date);

            layout_alert_linked_activity_time = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_activity_time);
            iv_alert_linked_activity_time = (ImageView) view.findViewById(R.id.iv_alert_linked_activity_time);
            tv_alert_linked_activity_time = (TextView) view.findViewById(R.id.tv_alert_linked_activity_time);

            layout_alert_linked_activity_location = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_activity_location);
            iv_alert_linked_activity_location = (ImageView) view.findViewById(R.id.iv_alert_linked_activity_location);
            tv_alert_linked_activity_location = (TextView) view.findViewById(R.id.tv_alert_linked_activity_location);

            layout_alert_linked_activity_track = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_activity_track);
            iv_alert_linked_activity_track = (ImageView) view.findViewById(R.id.iv_alert_linked_activity_track);
            tv_alert_linked_activity_track = (TextView) view.findViewById(R.id.tv_alert_linked_activity_track);

            tv_alert_linked_activity_show_more = (TextView) view.findViewById(R.id.tv_alert_linked_activity_show_more);

            layout_alert_linked_personnel_info = (RelativeLayout) view.findViewById(R.id.layout_alert_linked_personnel_info);
            iv_icon_v_alert_linked_personnel_info = (ImageView) view.findViewById(R.id.iv_icon_v_alert_linked_personnel_info);
            tv_alert_linked_personnel_title = (TextView) view.findViewById(R.id.tv_alert_linked_personnel_title);
            iv_linked_personnel_image = (NetworkImageView) view.findViewById(R.id.iv_linked_personnel_image);
            tv_alert_linked_personnel_name = (TextView) view.findViewById(R.id.tv_alert_linked_personnel_name);

            iv_alert_linked_personnel_designation = (ImageView) view.findViewById(R.id.iv_alert_linked_personnel_designation);
            tv_alert_linked_personnel_designation = (TextView) view.findViewById(R.id.tv_alert_linked_personnel_designation);

            tv_alert_linked_personnel_summary = (TextView) view.findViewById(R.id.tv_alert_linked_personnel_summary);
            tv_alert_linked_personnel_show_more = (TextView) view.findViewById(R.id.tv_alert_linked_personnel_show_more);

        } else {
            // A reused view can still be attached to its old parent, and Android refuses to add a
            // view that already has a parent, so it is detached before being returned.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }

        // Two events are logged on every view creation: a SYSTEM "SHOW_SCREEN" event named by TAG,
        // and a USER "TAP_IN_APP" event whose object is "EVENT_SUBOBJECT_LINK"; both carry the
        // event id and the alert id.
        GlobalAnalytics.init(getActivity());
        AlertAnalytics analytics = new AlertAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("SHOW_SCREEN");
        analytics.setScreenName(TAG);
        analytics.setEventId(AppController.getEventId());
        analytics.setAlertId(alert.getId());

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

        GlobalAnalytics.init(getActivity());
        AlertAnalytics analytics_user = new AlertAnalytics();
        analytics_user.setGenerator("USER");
        analytics_user.setAction("TAP_IN_APP");
        analytics_user.setScreenSection(TAG);
        analytics_user.setObject("EVENT_SUBOBJECT_LINK");
        analytics_user.setEventId(AppController.getEventId());
        analytics_user.setAlertId(alert.getId());

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics_user);

        // "professional" puts Helvetica on the title and the alert name, "festival" puts Permanent
        // Marker on the title only, and any other theme leaves the title font as it is.
        if (theme.equals("professional")) {
            tv_screen_title_alert_detail.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_alert_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else if (theme.equals("festival")) {
            tv_screen_title_alert_detail.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }

        // Runs for every theme, so the alert name, time and description always end up in Helvetica
        // whatever the theme branch did.
        tv_alert_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_alert_time_ago.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_alert_description.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        // Exactly one of four layouts is chosen: activity info, personnel info, sponsor image, or
        // for unlinked or unknown types the alert's own logo in the sponsor image slot.
        if (alert.isLinked() && alert.getLinkType().equals("Activity")) {

            layout_alert_linked_sponsor_image.setVisibility(View.GONE);
            layout_alert_linked_activity_info.setVisibility(View.VISIBLE);
            layout_alert_linked_personnel_info.setVisibility(View.GONE);

            tv_alert_time_ago.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_alert_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_alert_description.setTypeface(TextFont.helveticaRegularFont(getActivity()));

            // The time and text set in this branch are overwritten after the branches, where
            // timeAgoFeed and the raw title and summary are applied to every alert.
            tv_alert_time_ago.setText(UtilDataTime.timeAgo(alert.getStartDate(), timeDiff));

            if (alert != null && alert.getTitle() != null && !alert.getTitle().equals("")) {
                tv_alert_name.setText(alert.getTitle());
            }
            if (alert != null && alert.getSummary() != null && !alert.getSummary().equals("")) {
                tv_alert_description.setText(alert.getSummary());
            }

            if (event_activity != null && event_activity.getName() != null && !event_activity.getName().equals(""))
                tv_alert_linked_activity_title.setText(event_activity.getName());

            // The date row takes the first space-separated token of the event date, split on '-'
            // and reversed into day/month/year; a token shaped year-month-day becomes
            // day/month/year, and fewer than three parts would throw.
            String sd = "";
            if (event_activity != null && event_activity.getEventDate() != null && !event_activity.getEventDate().equals("")) {
                String date_time = event_activity.getEventDate();
                String[] date_format = date_time.split(" ")[0].split("-");
                sd = date_format[2] + "/" + date_format[1] + "/" + date_format[0];
            }

            // The date row is hidden when the activity has no usable event date.
            if (sd.equals("")) {
                layout_alert_linked_activity_date.setVisibility(View.GONE);
            } else {
                layout_alert_linked_activity_date.setVisibility(View.VISIBLE);
                tv_alert_linked_activity_date.setText(sd);
            }

            // The time row needs both start and end; each is reformatted by stringToDateTime, so a
            // start at 14:30:00 and an end at 16:00:00 show as "02:30 PM to 04:00 PM".
            if (event_activity != null && event_activity.getStartTime() != null && !event_activity.getStartTime().equals("")
                    && event_activity.getEndTime() != null && !event_activity.getEndTime().equals("")) {
                layout_alert_linked_activity_time.setVisibility(View.VISIBLE);
                tv_alert_linked_activity_time.setText(stringToDateTime(event_activity.getStartTime())
                        + " to " + stringToDateTime(event_activity.getEndTime()));
            } else {
                layout_alert_linked_activity_time.setVisibility(View.GONE);
            }

            // Visibility depends on the location id being set, not on the lookup having found a
            // title.
            if (event_activity != null && event_activity.getLocationId() != null && !event_activity.getLocationId().equals("")) {
                layout_alert_linked_activity_location.setVisibility(View.VISIBLE);
                tv_alert_linked_activity_location.setText(strLocation);
            } else {
                layout_alert_linked_activity_location.setVisibility(View.GONE);
            }

            // Likewise shown whenever the activity has at least one track, even when strTrack
            // stayed empty.
            if (event_activity != null && event_activity.getTracks() != null && event_activity.getTracks().size() > 0) {
                layout_alert_linked_activity_track.setVisibility(View.VISIBLE);
                tv_alert_linked_activity_track.setText(strTrack);
            } else {
                layout_alert_linked_activity_track.setVisibility(View.GONE);
            }

            /** On Show More Click **/
            tv_alert_linked_activity_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the link id and type to the host, which decides which detail screen
                    // replaces this one.
                    if (alert != null && alert.getLinkId() != null && alert.getLinkType() != null)
                        mListener.alertReplaceFragmentWithActivityDetail(alert.getLinkId(), alert.getLinkType());
                }
            });

        } else if (alert.isLinked() && alert.getLinkType().equals("Personnel")) {

            // The personnel panel shows picture, name, designation and bio, all from the person's
            // first multilingual entry.
            layout_alert_linked_sponsor_image.setVisibility(View.GONE);
            layout_alert_linked_activity_info.setVisibility(View.GONE);
            layout_alert_linked_personnel_info.setVisibility(View.VISIBLE);

            tv_alert_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_alert_description.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_alert_time_ago.setTypeface(TextFont.helveticaRegularFont(getActivity()));

            tv_alert_time_ago.setText(UtilDataTime.timeAgo(alert.getStartDate(), timeDiff));

            if (alert.getTitle() != null && !alert.getTitle().equals(""))
                tv_alert_name.setText(alert.getTitle());
            if (alert.getSummary() != null && !alert.getSummary().equals(""))
                tv_alert_description.setText(alert.getSummary());

            // Spaces in the picture URL are replaced with %20 before loading, so a file name
            // containing one space still loads; the shared Volley ImageLoader from AppController
            // fetches it.
            if (event_personnel != null && event_personnel.getPicture() != null && event_personnel.getPicture().getUrlLarge() != null) {
                String p_url = (event_personnel.getPicture().getUrlLarge());
                String p_banner = p_url.replace(" ", "%20");

                ImageLoader p_image_loader = AppController.getInstance().getImageLoader();
                iv_linked_personnel_image.setImageUrl(p_banner, p_image_loader);
            }

            // get(0) assumes the multilingual list is non-empty whenever it is non-null.
            if (event_personnel != null && event_personnel.getMultiLingual() != null
                    && event_personnel.getMultiLingual().get(0).getTitle() != null) {
                tv_alert_linked_personnel_name.setText(event_personnel.getMultiLingual().get(0).getTitle());
            }

            // An empty or missing designation hides that text view instead of leaving a blank
            // line.
            if (event_personnel != null && event_personnel.getMultiLingual() != null
                    && event_personnel.getMultiLingual().get(0).getDesignation() != null
                    && !event_personnel.getMultiLingual().get(0).getDesignation().equals("")) {
                tv_alert_linked_personnel_designation.setVisibility(View.VISIBLE);
                tv_alert_linked_personnel_designation.setText(event_personnel.getMultiLingual().get(0).getDesignation());
            } else {
                tv_alert_linked_personnel_designation.setVisibility(View.GONE);
            }


            // No visibility toggle for the bio, so a missing bio leaves whatever the layout holds.
            if (event_personnel != null && event_personnel.getMultiLingual() != null
                    && event_personnel.getMultiLingual().get(0).getBio() != null) {
                tv_alert_linked_personnel_summary.setText(event_personnel.getMultiLingual().get(0).getBio());
            }

            /** onShow More **/
            tv_alert_linked_personnel_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same host callback as the activity panel; the link type "Personnel" is
                    // passed so the host can tell the two cases apart.
                    if (alert != null && alert.getLinkId() != null && alert.getLinkType() != null)
                        mListener.alertReplaceFragmentWithActivityDetail(alert.getLinkId(), alert.getLinkType());
                }
            });

        } else if (alert.isLinked() && alert.getLinkType().equals("Sponsor")) {

            // The sponsor panel shows only the sponsor's logo; it is hidden again below when no
            // logo URL is found.
            layout_alert_linked_sponsor_image.setVisibility(View.VISIBLE);
            layout_alert_linked_activity_info.setVisibility(View.GONE);
            layout_alert_linked_personnel_info.setVisibility(View.GONE);

            String sId = alert.getLinkId();

            // sponsorURL runs a fresh scan on each call, here up to three times for the same id;
            // it returns "" rather than null when nothing matches.
            if (sponsorURL(sId) != null && !sponsorURL(sId).equals("")) {

                String sURL = sponsorURL(sId);

                String sBanner = sURL.replace(" ", "%20");

                ImageLoader image_loader = AppController.getInstance().getImageLoader();
                iv_alert_linked_sponsor_image.setImageUrl(sBanner, image_loader);
            } else {
                layout_alert_linked_sponsor_image.setVisibility(View.GONE);
            }

        } else {

            // An unlinked alert, or one with an unknown link type, reuses the sponsor image slot
            // for its own medium logo, and the slot is hidden when there is none.
            if (alert != null && alert.getLogo() != null && alert.getLogo().getUrlMedium() != null
                    && !alert.getLogo().getUrlMedium().equals("")) {
                layout_alert_linked_sponsor_image.setVisibility(View.VISIBLE);
                String banner = (alert.getLogo().getUrlMedium()).replace(" ", "%20");
                ImageLoader image_loader = AppController.getInstance().getImageLoader();
                iv_alert_linked_sponsor_image.setImageUrl(banner, image_loader);
            } else {
                layout_alert_linked_sponsor_image.setVisibility(View.GONE);
            }

            layout_alert_linked_activity_info.setVisibility(View.GONE);
            layout_alert_linked_personnel_info.setVisibility(View.GONE);
        }

        // The event's large banner loads for every alert type, with spaces encoded the same way as
        // the other image URLs.
        if (ed != null && ed.getBanner() != null && ed.getBanner().getUrlLarge() != null) {
            String banner = (ed.getBanner().getUrlLarge()).replace(" ", "%20");
            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            iv_event_banner.setImageUrl(banner, image_loader);
        }

        // Applied after all branches, so these three values always win: the raw title and summary,
        // even if null or empty, and timeAgoFeed instead of timeAgo for the time.
        tv_alert_name.setText(alert.getTitle());
        tv_alert_time_ago.setText(UtilDataTime.timeAgoFeed(alert.getStartDate(), timeDiff));
        tv_alert_description.setText(alert.getSummary());

        // The back control leaves this screen either way: it pops the back stack or, when that
        // stack is too shallow, closes the activity.
        alert_detail_menu_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // With exactly one entry, the count 1 is not greater than 1, so the activity
                // finishes instead of popping back to an empty container.
                if (fm.getBackStackEntryCount() > 1)
                    fm.popBackStack();
                else
                    getActivity().finish();
            }
        });

        return view;
    }

    /*__________ Get Bitmap of View _____*/
    public Bitmap screenShot() {
        // Turns on the drawing cache of the root container and copies the cached bitmap, so the
        // returned image does not depend on the cache after this call.
        layout_alert_detail_main_container.setDrawingCacheEnabled(true);
        return Bitmap.createBitmap(layout_alert_detail_main_container.getDrawingCache());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Alert", "onPause");
        // Every pause hands a fresh screenshot to AppController, which needs the view fields to
        // exist when onPause runs.
        AppController.setViewImage(screenShot());
    }


    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string into a 12-hour "hh:mm a" string, so a clock part of
     * 09:05:00 gives "09:05 AM"; a string that does not parse is logged and "" is returned.
     */
    public String stringToDateTime(String dateTime) {
        // A new formatter is built on each call with the device's default locale, which also
        // decides the language of the AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        String s = "";
        try {
            d = sdf.parse(dateTime);

            SimpleDateFormat sdff = new SimpleDateFormat("hh:mm a");
            s = sdff.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;

    }

    /**
     * Expects a value with a space-separated time part whose hour and minute are colon-separated;
     * AM or PM depends only on whether the hour exceeds 11.
     */
    public String date_time_format1(String str_date) {
        String str = "";
        if (str_date != null && !str_date.equals("")) {
            String[] date_time = str_date.split(" ");
            String[] hour_min1 = date_time[1].split(":");
            String hour = "";

            String s_am_pm;

            // Integer.parseInt throws NumberFormatException for a non-numeric hour, and a value
            // without a space throws an index error at the split above.
            if (Integer.parseInt(hour_min1[0]) > 11)
                s_am_pm = "PM";
            else
                s_am_pm = "AM";
            // The hour text is set only inside this check, when the hour is above 12 and the hour
            // modulo 12 is below 10.
            if (Integer.parseInt(hour_min1[0]) > 12) {
                int h = Integer.parseInt(hour_min1[0]) % 12;
                if (h < 10) {
                    hour = "0" + h;
                }
            }
            str = hour + ":" + hour_min1[1] + " " + s_am_pm;
        }
        return str;
    }

    /**
     * Returns the start time of event_activity as "HH:mm" plus AM or PM; str_date only has to be
     * non-empty, while the times come from the activity's start and end strings.
     */
    public String date_time_format(String str_date) {
        String str = "";
        if (str_date != null && !str_date.equals("")) {
            String[] date = str_date.split(" ")[0].split("-");
            String s = date[2] + "/" + date[1] + "/" + date[0];
            // Both the start and end times must contain a space followed by an hour:minute part,
            // or the indexing throws.
            String[] hour_min1 = event_activity.getStartTime().split(" ")[1].split(":");
            String s_h_m = hour_min1[0] + ":" + hour_min1[1];

            String[] hour_min2 = event_activity.getEndTime().split(" ")[1].split(":");
            String s1 = hour_min2[0] + ":" + hour_min2[1];

            String s_am_pm;

            // The marker depends on the 24-hour start hour without converting it, so 14:30 is
            // returned as "14:30 PM".
            if (Integer.parseInt(hour_min1[0]) > 11)
                s_am_pm = "PM";
            else
                s_am_pm = "AM";

            if (Integer.parseInt(hour_min2[0]) > 11) {

            }
            str = s_h_m + " " + s_am_pm;
        }
        return str;
    }

    /**
     * Returns the large logo URL of the event's sponsor whose id equals id, or "" when there is no
     * match or no logo; ed and its sponsor list must be non-null here.
     */
    public String sponsorURL(String id) {

        String url = "";

        for (EventSponsers es : ed.getSponsors()) {
            if (es.getId().equals(id)) {
                // The logo object has to exist and its large URL has to be non-empty before the
                // URL is taken.
                if (es.getLogo() != null && !es.getLogo().equals(""))
                    if (es.getLogo().getUrlLarge() != null && !es.getLogo().getUrlLarge().equals("")) {
                        url = es.getLogo().getUrlLarge();
                    }
                // The scan stops at the first sponsor with the matching id even when that sponsor
                // has no logo, so a later duplicate id is never checked.
                break;
            }
        }
        return url;
    }

}
