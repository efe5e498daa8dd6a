/*
 * Shows one person's profile from the cached event data, with picture, designation and
 * organization, name, and a biography that can expand into a long view, followed by a time-sorted
 * list of the activities they take part in. onAttach finds the person from the "personnel"
 * argument and gathers their activities through the data manager. It also builds the track-colour
 * and name/image strings handed to ActivityListViewAdapter. onCreateView binds all of this to
 * views and wires the click handlers. Back navigation depends on the "type" argument and on the
 * host activity's class, and tapping an activity asks the host to swap in that activity's detail
 * screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.NewAlertDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.PersonnelAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks.PersonnelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.NewProgramDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.ActivityListViewAdapter;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PersonnelDetailProfessionalFragment extends Fragment {

    /**
     * Host callback, cast from the activity in onAttach; the row click handler uses it to replace
     * this fragment with an activity detail screen.
     */
    PersonnelFragmentCommunication mListener;

    public static final String TAG = "PERSONNEL_DETAIL";
    RelativeLayout layout_personnel_detail_container, layout_personnel_detail_top, layout_personnel_detail_data, layout_personnel_detail_name;
    RelativeLayout layout_personnel_detail_designation, layout_personnel_detail_short_description, layout_personnel_detail_long_description, layout_personnel_image_designation;
    RelativeLayout layout_personnel_detail_short_description_show_more, layout_session_pinned_header, layout_session_pinned_footer_close,layout_session_pinned_footer;

    TextView tv_personnel_detail_description_long,tv_session_pinned_footer_text;
    TextView tv_screen_title_personnel_detail, tv_personnel_detail_name, tv_personnel_detail_designation, tv_personnel_detail_description, tv_personnel_detail_show_more, tv_session_pinned_header_text, tv_session_pinned_footer_close;
    NetworkImageView iv_personnel_detail_image;
    ImageView iv_personnel_detail_image_local, iv_bar_left_menu_personnel_detail, iv_show_more_arrow_personnel_detail;
    View view, v_personnel_detail_back_view_tap;
    /**
     * Event data for AppController.getEventId(); stays null when the data manager has no event
     * cached for that id.
     */
    EventData ed;

    ListView list_view_activities_personnel;
    ActivityListViewAdapter adapter;
    /**
     * Activities of the shown person, filled in onAttach and sorted in place in onCreateView. The
     * row click handler indexes this list by position, so it must keep the same order as the list
     * given to the adapter.
     */
    List<EventDataActivities> activity_list = new ArrayList<EventDataActivities>();
    /**
     * Entries of the form "trackId@colorCode", one for each activity whose first track is found in
     * track_list. Activities without a match add nothing, so positions here need not line up with
     * activity_list.
     */
    List<String> track_id_plus_color = new ArrayList<String>();
    /**
     * One entry per personnel group of each activity, so an activity with several groups produces
     * several entries; the image list below is built in the same loop and has the same count.
     */
    List<String> personnel_id_plus_name = new ArrayList<String>();
    List<String> personnel_id_plus_imageURL = new ArrayList<>();

    /**
     * Starts as an empty list so the track lookup loop runs without a null check when the event
     * has no tracks.
     */
    List<AppConfigEventsTracks> track_list = new ArrayList<AppConfigEventsTracks>();
    /**
     * Set here only when the event has at least one person; it is assigned again from ed without
     * that check before the name strings are built.
     */
    List<EventPersonals> personnel_list;
    List<EventDataActivities> eventActivitiesList;
    /**
     * Theme id from the event configuration, passed to the adapter; stays empty when none is
     * configured.
     */
    private String theme = "";

    TextView tv_empty_list;

    /**
     * Read from the fragment arguments in onAttach; the fragment must be created with an arguments
     * Bundle or getArguments() fails there.
     */
    String personnelId = "";
    /**
     * Selects the back behaviour: "ACTIVITY_DETAIL", "PERSONNEL" or "ALERT_DETAIL"; any other
     * value makes the back tap do nothing.
     */
    String type = "";


    /**
     * Starts as a new instance so later calls such as getId() and getPicture() have an object even
     * when no person matches the id; replaced by the matching person.
     */
    EventPersonals eventPersonnel = new EventPersonals();
    /**
     * Text configured under the key ACTIVITY_LIST_EMPTY, shown when the person has no activities;
     * stays empty if the key is absent.
     */
    String emptyActivityList = "";

    /**
     * All data for the screen is gathered here from the event cached in DALDENIXDataManager. This
     * covers the matched personnel, their activities, the track colours, and the name and image
     * strings used by the list adapter. onCreateView only binds this data to views.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // Fails with a ClassCastException during attach if the host activity does not
            // implement PersonnelFragmentCommunication.
            mListener = (PersonnelFragmentCommunication) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }

        if (ed != null && ed.getPersonnels() != null && ed.getPersonnels().size() > 0) {
            personnel_list = ed.getPersonnels();
        }

        if (ed != null && ed.getTracks() != null && ed.getTracks().size() > 0) {
            track_list = ed.getTracks();
        }

        if (ed != null && ed.getActivities() != null && ed.getActivities().size() > 0) {
            eventActivitiesList = ed.getActivities();
        }


        // Both keys come from the arguments Bundle; a missing key yields null, which the checks
        // below and the back handler treat as absent.
        personnelId = getArguments().getString("personnel");
        type = getArguments().getString("type");

        // Linear search by id where the first match wins; with a null or empty id, or no match,
        // eventPersonnel keeps the blank instance.
        if(personnelId != null && !personnelId.equals("") && personnel_list != null && personnel_list.size() > 0) {
            for(EventPersonals ep : personnel_list) {
                if(ep.getId().equals(personnelId)) {
                    eventPersonnel = ep;
                    break;
                }
            }
        }

        List<String> activityIds = new ArrayList<String>();

        // When the matched person's id is empty, the person selected in AppController is used to
        // look up activity ids instead.
        if (eventPersonnel != null && !eventPersonnel.getId().equalsIgnoreCase("")) {
            activityIds = DALDENIXDataManager.getDALDENIXManager().getActivityByPersonnel(eventPersonnel.getId());
        } else {
            activityIds = DALDENIXDataManager.getDALDENIXManager().getActivityByPersonnel(AppController.getSelected_personnel().getId());

        }

        // Keeps the order of activityIds and drops ids with no matching event activity. Example:
        // ids [a3, a1] against event activities [a1, a2, a3] give activity_list [a3, a1].
        if(eventActivitiesList != null && eventActivitiesList.size() > 0) {
            for(String aId : activityIds) {
                for(EventDataActivities eda : eventActivitiesList) {
                    if(eda.getId().equals(aId)) {
                        activity_list.add(eda);
                        break;
                    }
                }
            }
        }

        personnel_list = ed.getPersonnels();

        // Copies the list, clears it, and re-adds each activity with setSlotVisible(false). The
        // result holds the same objects in the same order, with the slot flag off.
        List<EventDataActivities> list_activity = new ArrayList<EventDataActivities>();
        list_activity.addAll(activity_list);
        if (activity_list.size() > 0) {
            activity_list.clear();
        }
        for (EventDataActivities eda : list_activity) {
            eda.setSlotVisible(false);
            activity_list.add(eda);
        }

        // Only the first track of each activity is used for its colour. Example: tracks ["t2",
        // "t5"] with t2 coloured "#FF0000" add "t2@#FF0000".
        for (EventDataActivities eda : activity_list) {
            List<String> tracks = eda.getTracks();
            if (tracks != null && tracks.size() > 0) {
                String track = tracks.get(0);
                for (AppConfigEventsTracks acet : track_list) {
                    if (acet.getId().equals(track)) {
                        String id_plus_color = track + "@" + acet.getColorCode();
                        track_id_plus_color.add(id_plus_color);

                        Log.d("Track+Color ****** ", id_plus_color);
                        break;
                    }
                }
            }
        }

        // Entries are "activityId@" followed by comma-separated personnel names / image URLs
        for (EventDataActivities eda : activity_list) {
            // Each personnel group of the activity yields one name entry and one image entry, both
            // prefixed with the activity id and '@'.
            List<EventevntPersonnelsList> list = eda.getPersonnelsList();
            for (EventevntPersonnelsList eepl : list) {
                List<String> personnel_ids_list = eepl.getPersonnels();
                String pid_plus_name = eda.getId() + "@";
                String pid_plus_image = eda.getId() + "@";
                // flag records whether a name has been added yet. The first name is appended right
                // after '@' and later ones after ", ". The inner break stops at the first person
                // with a matching id, so each id adds at most one name.
                boolean flag = false;
                for (String p_id : personnel_ids_list) {
                    for (EventPersonals ep : personnel_list) {
                        if (ep.getId().equals(p_id)) {
                            if (!flag) {
                                // The name is the title of the person's first multilingual entry.
                                pid_plus_name = pid_plus_name + ep.getMultiLingual().get(0).getTitle();
                                // The image URL is appended only when the medium picture URL is
                                // non-empty, so the image string can list fewer items than the
                                // name string. Example: group [p1 with picture u1, p2 without] for
                                // activity a1 gives "a1@Name1, Name2" and "a1@u1"; a group with no
                                // matching ids gives just "a1@".
                                if (ep.getPicture() != null && ep.getPicture().getUrlMedium() != null && !ep.getPicture().getUrlMedium().equals("")) {
                                    pid_plus_image = pid_plus_image + ep.getPicture().getUrlMedium();
                                }
                                flag = true;
                                break;
                            } else {
                                pid_plus_name = pid_plus_name + ", " + ep.getMultiLingual().get(0).getTitle();
                                if (ep.getPicture() != null && ep.getPicture().getUrlMedium() != null && !ep.getPicture().getUrlMedium().equals("")) {
                                    pid_plus_image = pid_plus_image + ", " + ep.getPicture().getUrlMedium();
                                }
                                break;
                            }
                        }
                    }
                }
                Log.d("*** ID + NAME *** ", pid_plus_name);
                Log.d("*** ID + URL *** ", pid_plus_image);
                personnel_id_plus_name.add(pid_plus_name);
                personnel_id_plus_imageURL.add(pid_plus_image);
            }
        }

        // Scans the configured texts and stops at the first entry whose key is
        // ACTIVITY_LIST_EMPTY.
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
            for (AppConfigTextArray acta : ed.getEventConfiguration().getTexts().getTexts()) {
                if (acta.getKey().equals("ACTIVITY_LIST_EMPTY")) {
                    emptyActivityList = acta.getText();
                    break;
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field, so inflation and view lookups happen only once. On
        // later calls the cached view is removed from its previous parent so it can be returned
        // and attached again.
        if (view == null) {
            view = inflater.inflate(R.layout.personnel_detail_professional_fragment, container, false);

            layout_personnel_detail_container = view.findViewById(R.id.layout_personnel_detail_container);
            layout_personnel_detail_top = view.findViewById(R.id.layout_personnel_detail_top);
            iv_bar_left_menu_personnel_detail = view.findViewById(R.id.iv_bar_left_menu_personnel_detail);
            v_personnel_detail_back_view_tap = view.findViewById(R.id.v_personnel_detail_back_view_tap);
            tv_screen_title_personnel_detail = view.findViewById(R.id.tv_screen_title_personnel_detail);
            layout_personnel_detail_data = view.findViewById(R.id.layout_personnel_detail_data);
            layout_personnel_image_designation = view.findViewById(R.id.layout_personnel_image_designation);
            layout_personnel_detail_designation = view.findViewById(R.id.layout_personnel_detail_designation);
            tv_personnel_detail_designation = view.findViewById(R.id.tv_personnel_detail_designation);
            iv_personnel_detail_image = view.findViewById(R.id.iv_personnel_detail_image);
            iv_personnel_detail_image_local = view.findViewById(R.id.iv_personnel_detail_image_local);
            layout_personnel_detail_name = view.findViewById(R.id.layout_personnel_detail_name);
            tv_personnel_detail_name = view.findViewById(R.id.tv_personnel_detail_name);

            layout_personnel_detail_short_description_show_more = view.findViewById(R.id.layout_personnel_detail_short_description_show_more);
            layout_personnel_detail_short_description = view.findViewById(R.id.layout_personnel_detail_short_description);
            tv_personnel_detail_description = view.findViewById(R.id.tv_personnel_detail_description);
            tv_personnel_detail_show_more = view.findViewById(R.id.tv_personnel_detail_show_more);
            iv_show_more_arrow_personnel_detail = view.findViewById(R.id.iv_show_more_arrow_personnel_detail);

            layout_session_pinned_header = view.findViewById(R.id.layout_session_pinned_header);
            tv_session_pinned_header_text = view.findViewById(R.id.tv_session_pinned_header_text);
            list_view_activities_personnel = view.findViewById(R.id.list_view_activities_personnel);
            tv_empty_list = view.findViewById(R.id.tv_empty_list);

            layout_personnel_detail_long_description = view.findViewById(R.id.layout_personnel_detail_long_description);
            tv_personnel_detail_description_long = view.findViewById(R.id.tv_personnel_detail_description_long);
            layout_session_pinned_footer_close = view.findViewById(R.id.layout_session_pinned_footer_close);
            tv_session_pinned_footer_close = view.findViewById(R.id.tv_session_pinned_footer_close);
            layout_session_pinned_footer = view.findViewById(R.id.layout_session_pinned_footer);
            tv_session_pinned_footer_text = view.findViewById(R.id.tv_session_pinned_footer_text);

        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }

        //Analytics Code
        PersonnelAnalytics analytics = new PersonnelAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("SHOW_SCREEN");
        analytics.setScreenName("PERSONNEL_BIO");
        analytics.setEventId(AppController.getEventId());
        analytics.setPersonnelId(eventPersonnel.getId());
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

        //Font & Theme Related code
        if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
            tv_screen_title_personnel_detail.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else {
            tv_screen_title_personnel_detail.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }
        tv_personnel_detail_show_more.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_personnel_detail_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_session_pinned_header_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_session_pinned_footer_close.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_session_pinned_footer_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        // The large picture URL is percent-encoded with Uri.encode while the listed characters are
        // left as they are, so URL separators such as ':', '/', '?', '&' and existing '%' escapes
        // survive and spaces are escaped. Without a large URL, the placeholder drawable is shown
        // instead.
        if (eventPersonnel.getPicture() != null && eventPersonnel.getPicture().getUrlLarge() != null) {
            iv_personnel_detail_image.setVisibility(View.VISIBLE);
            String banner = Uri.encode(eventPersonnel.getPicture().getUrlLarge(), "@#&=*+-_.,:!?()/~'%");
            iv_personnel_detail_image.setImageUrl(banner, AppController.getInstance().getImageLoader());
        } else {
            iv_personnel_detail_image.setVisibility(View.GONE);
            iv_personnel_detail_image_local.setVisibility(View.VISIBLE);
            iv_personnel_detail_image_local.setBackgroundResource(R.drawable.photo_placeholder_big);
        }


        // Only the first multilingual entry is shown; it must exist whenever the list is non-null.
        if (eventPersonnel.getMultiLingual() != null) {
            // Designation and organization are joined with ", " when both are non-empty (for
            // example "Chair, Board"); if only one is present it is shown alone, and with neither
            // the line is hidden.
            if (eventPersonnel.getMultiLingual().get(0).getDesignation() != null && !eventPersonnel.getMultiLingual().get(0).getDesignation().equals("") && eventPersonnel.getMultiLingual().get(0).getOrganization() != null && !eventPersonnel.getMultiLingual().get(0).getOrganization().equals("")) {
                tv_personnel_detail_designation.setVisibility(View.VISIBLE);
                tv_personnel_detail_designation.setText(eventPersonnel.getMultiLingual().get(0).getDesignation() + ", " + eventPersonnel.getMultiLingual().get(0).getOrganization());
            } else if (eventPersonnel.getMultiLingual().get(0).getDesignation() != null && !eventPersonnel.getMultiLingual().get(0).getDesignation().equals("")) {
                tv_personnel_detail_designation.setVisibility(View.VISIBLE);
                tv_personnel_detail_designation.setText(eventPersonnel.getMultiLingual().get(0).getDesignation());

            } else if (eventPersonnel.getMultiLingual().get(0).getOrganization() != null && !eventPersonnel.getMultiLingual().get(0).getOrganization().equals("")) {
                tv_personnel_detail_designation.setVisibility(View.VISIBLE);
                tv_personnel_detail_designation.setText(eventPersonnel.getMultiLingual().get(0).getOrganization());

            } else {
                tv_personnel_detail_designation.setVisibility(View.GONE);
            }

            if (eventPersonnel.getMultiLingual().get(0).getTitle() != null && !eventPersonnel.getMultiLingual().get(0).getTitle().equals("")) {
                tv_personnel_detail_name.setVisibility(View.VISIBLE);
                tv_personnel_detail_name.setText(eventPersonnel.getMultiLingual().get(0).getTitle());
            } else {
                tv_personnel_detail_name.setVisibility(View.GONE);
            }

            // A bio longer than 300 characters shows the show-more text and arrow and makes the
            // pinned header clickable. A shorter bio hides those controls. Both branches put the
            // full bio in the short description view.
            if (eventPersonnel.getMultiLingual().get(0).getBio() != null && !eventPersonnel.getMultiLingual().get(0).getBio().equals("") && eventPersonnel.getMultiLingual().get(0).getBio().length() > 300) {
                layout_personnel_detail_short_description.setVisibility(View.VISIBLE);
                tv_personnel_detail_show_more.setVisibility(View.VISIBLE);
                iv_show_more_arrow_personnel_detail.setVisibility(View.VISIBLE);
                layout_session_pinned_header.setClickable(true);
                layout_personnel_detail_long_description.setVisibility(View.VISIBLE);
                tv_personnel_detail_description.setText(eventPersonnel.getMultiLingual().get(0).getBio().toString());

            } else {
                tv_personnel_detail_show_more.setVisibility(View.GONE);
                iv_show_more_arrow_personnel_detail.setVisibility(View.GONE);
                layout_session_pinned_header.setClickable(false);
                layout_personnel_detail_long_description.setVisibility(View.GONE);
                tv_personnel_detail_description.setText(eventPersonnel.getMultiLingual().get(0).getBio());
            }
        }
        // Lets the long description scroll inside its own view.
        tv_personnel_detail_description_long.setMovementMethod(new ScrollingMovementMethod());

        v_personnel_detail_back_view_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For "ACTIVITY_DETAIL", the fragment is popped when hosted by
                // NewProgramDetailActivity or NewAlertDetailActivity, and the host is finished
                // otherwise. "PERSONNEL" and "ALERT_DETAIL" always pop.
                if (type != null && !type.equals("") && type.equals("ACTIVITY_DETAIL")) {
                    if (getActivity().getClass().getName().equalsIgnoreCase(NewProgramDetailActivity.class.getName())) {
                        popFragmentFromBackStack();
                    } else if (getActivity().getClass().getName().equalsIgnoreCase(NewAlertDetailActivity.class.getName())) {
                        popFragmentFromBackStack();
                    } else {
                        getActivity().finish();
                    }
                } else if (type != null && !type.equals("") && type.equals("PERSONNEL")) {
                    popFragmentFromBackStack();
                } else if (type != null && !type.equals("") && type.equals("ALERT_DETAIL")) {
                    popFragmentFromBackStack();
                }
            }
        });

        // Expands the bio: hides the short block, fills and shows the long description, and shows
        // the close footer that reverses this.
        tv_personnel_detail_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tv_personnel_detail_show_more.getVisibility() == View.VISIBLE) {
                    layout_personnel_detail_short_description_show_more.setVisibility(View.GONE);
                    layout_personnel_detail_long_description.setVisibility(View.VISIBLE);
                    tv_personnel_detail_description_long.setText(eventPersonnel.getMultiLingual().get(0).getBio().toString());
                    layout_session_pinned_footer_close.setVisibility(View.VISIBLE);
                }
            }
        });

        // Resets AppController's favourite activities to the favourites among this person's
        // activities before the list is built.
        markAsFavActivities(activity_list);

        // The activity-list analytics event is logged only when there is at least one activity to
        // show.
        if (activity_list != null && activity_list.size() > 0) {
            PersonnelAnalytics analytics_personnel_activities = new PersonnelAnalytics();
            analytics_personnel_activities.setGenerator("SYSTEM");
            analytics_personnel_activities.setAction("SHOW_SCREEN");
            analytics_personnel_activities.setScreenName("PERSONNEL_ACTIVITIES_LIST");
            analytics_personnel_activities.setObject("PERSONNEL_ACTIVITIES_LIST_ITEM");
            analytics_personnel_activities.setEventId(AppController.getEventId());
            analytics_personnel_activities.setPersonnelId(eventPersonnel.getId());
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics_personnel_activities);

            tv_empty_list.setVisibility(View.GONE);
            list_view_activities_personnel.setVisibility(View.VISIBLE);
            // Sorted before the adapter is created so that list positions match activity_list in
            // the row click handler; ActivitySort sorts in place and returns the same list.
            activity_list = ActivitySort(activity_list);
            adapter = new ActivityListViewAdapter(getActivity(), activity_list, track_id_plus_color, personnel_id_plus_name, personnel_id_plus_imageURL, theme, "PERSONNEL");
            list_view_activities_personnel.setAdapter(adapter);
        } else {
            tv_empty_list.setVisibility(View.VISIBLE);
            tv_empty_list.setText(emptyActivityList);
            list_view_activities_personnel.setVisibility(View.GONE);
        }

        // Collapses the bio again: restores the short block, clears and hides the long text, and
        // hides the close footer; it acts only while the short block is hidden.
        layout_session_pinned_footer_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(layout_personnel_detail_short_description_show_more.getVisibility() == View.GONE) {
                    layout_personnel_detail_short_description_show_more.setVisibility(View.VISIBLE);
                    tv_personnel_detail_description_long.setText("");
                    layout_personnel_detail_long_description.setVisibility(View.GONE);
                    layout_session_pinned_footer_close.setVisibility(View.GONE);
                }
            }
        });

        list_view_activities_personnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                Log.d("Position", "" + position);
                // position indexes activity_list directly, relying on the adapter showing that
                // same list in the same order.
                EventDataActivities ea = activity_list.get(position);

                PersonnelAnalytics analytics = new PersonnelAnalytics();
                analytics.setGenerator("USER");
                analytics.setAction("TAP_IN_APP");
                analytics.setScreenSection("PERSONNEL_ACTIVITIES_LIST");
                analytics.setObject("PERSONNEL_ACTIVITIES_LIST_ITEM");
                analytics.setEventId(AppController.getEventId());
                analytics.setActivityId(ea.getId());
                analytics.setPersonnelId(eventPersonnel.getId());
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                // Hands navigation to the host: open "ACTIVITY_DETAIL" for the tapped activity id,
                // with "PERSONNEL" as the origin type.
                mListener.personnelReplaceFragment("ACTIVITY_DETAIL", ea.getId(), "PERSONNEL","");
            }
        });


        return view;
    }

    /**
     * Pops this fragment when the back stack holds more than one entry. Otherwise it finishes the
     * host activity with no transition animation, since popping the only entry would leave an
     * empty screen.
     */
    private void popFragmentFromBackStack() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Clears the list returned by AppController.getFav_activities(), then adds each activity whose
     * isFavourite() is true to AppController.fav_activities; a null or empty input leaves the
     * favourites empty.
     */
    public void markAsFavActivities(List<EventDataActivities> activities) {
        if (AppController.getFav_activities().size() > 0) {
            AppController.getFav_activities().clear();
        }
        if (activities != null && activities.size() > 0) {
            for (EventDataActivities eda : activities) {
                if (eda.isFavourite()) {
                    AppController.fav_activities.add(eda);
                }
            }
        }
    }

    /**
     * Sorts in place, ascending by day and then by hour and minute, and returns the same list. If
     * either activity has an empty or null event date, the pair compares as equal. Example: two
     * activities on the same day at 09:30 and 14:05 compare on hours 9 < 14, giving -1.
     */
    public List<EventDataActivities> ActivitySort(List<EventDataActivities> activity_list) {
        if (activity_list.size() > 0) {

            // One formatter serves all comparisons; Collections.sort runs the comparator on the
            // calling thread only.
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


            Collections.sort(activity_list, new Comparator<EventDataActivities>() {
                @Override
                public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                    int res = 0;
                    if (lhs.getEventDate() != null && !lhs.getEventDate().equals("") && rhs.getEventDate() != null && !rhs.getEventDate().equals("")) {
                        // The event date is split at spaces: index 0 is the "yyyy-MM-dd" day and
                        // index 1 is the "HH:mm" time used for same-day ordering.
                        String[] lhs_start_date_time = lhs.getEventDate().split(" ");
                        String[] rhs_start_date_time = rhs.getEventDate().split(" ");
                        Date lhsDate = null, rhsDate = null;
                        try {
                            lhsDate = format.parse(lhs_start_date_time[0]);
                            rhsDate = format.parse(rhs_start_date_time[0]);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // On the same day the result comes from the hour, then the minute, taken
                        // from the event date's time part. If either start time is empty or null,
                        // the result stays 0.
                        if (lhsDate.equals(rhsDate)) {
                            if (lhs.getStartTime() != null && !lhs.getStartTime().equals("") && rhs.getStartTime() != null && !rhs.getStartTime().equals("")) {
                                String[] lhs_start_time = lhs_start_date_time[1].split(":");
                                int lhs_hour = Integer.parseInt(lhs_start_time[0]);
                                int lhs_min = Integer.parseInt(lhs_start_time[1]);
                                String[] rhs_start_time = rhs_start_date_time[1].split(":");
                                int rhs_hour = Integer.parseInt(rhs_start_time[0]);
                                int rhs_min = Integer.parseInt(rhs_start_time[1]);
                                if (lhs_hour > rhs_hour) {
                                    res = 1;
                                } else if (lhs_hour < rhs_hour) {
                                    res = -1;
                                } else if (lhs_hour == rhs_hour) {
                                    if (lhs_min > rhs_min) {
                                        res = 1;
                                    } else if (lhs_min < rhs_min) {
                                        res = -1;
                                    } else if (lhs_min == rhs_min) {
                                        res = 0;
                                    }
                                }
                            }

                        } else if (lhsDate.after(rhsDate)) {
                            res = 1;
                        } else if (lhsDate.before(rhsDate)) {
                            res = -1;
                        }
                    }
                    return res;
                }
            });
        }
        return activity_list;
    }
}
