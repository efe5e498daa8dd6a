/*
 * Builds the event info screen from the current event's data. onAttach pulls the event data and
 * selected event config from the shared data manager and AppController, and picks localized
 * download labels. onCreateView inflates and caches the layout once, then fills the title, banner,
 * description, date range and venue, and decides which of the three collapsible sections
 * (location, featured personnel, tracks) appear. Each section header toggles its expanded body,
 * building its content on demand: a map fragment, a personnel grid or track rows. setUpMenu wires
 * a side menu and the top-left button, whose action depends on the INFO tab position that
 * onCreateView counts into the field i.
 */
package com.app.daldenix.nvolv.Event.Tabs.Info.Fragments;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventDetail.LocationFragment;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.CustomViews.ExpandableHeightGridView;
import com.app.daldenix.nvolv.Event.Tabs.Info.Adapter.InfoPersonnelGridViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for the info tab; its data fields are filled in onAttach and its views in onCreateView,
 * and every click listener reads those same fields at click time.
 */
public class InfoFragment extends Fragment {
    public static final String TAG = "INFO";
    /**
     * Root view kept across onCreateView calls, so the findViewById lookups and setUpMenu run only
     * the first time; later calls reuse this instance and only refresh content and listeners.
     */
    View view;
    RelativeLayout layout_event_info, layout_top_event_info;
    ScrollView sv_top_scrollable;
    ImageView iv_menu_back_info, iv_envelop_info;
    TextView tv_info_title;
    RelativeLayout layout_top_scrollable_info, layout_event_description_info, layout_event_location_collapsible_info,
            layout_event_location_collapsible_off_info, layout_event_location_collapsible_on_info,
            layout_event_featured_personnel_collapsible_info,
            layout_event_tracks_collapsible_info, layout_event_tracks_collapsible_off_info,
            layout_event_featured_personnel_collapsible_off_info;
    NetworkImageView iv_event_banner_info;
    LinearLayout layout_event_start_end_date_info, layout_event_tracks_collapsible_on_info,
            layout_event_featured_personnel_collapsible_on_info;
    FrameLayout layout_map_info;
    ImageView iv_event_start_end_date_info, iv_event_location_info, iv_event_location_collapse_arrow_info,
            iv_event_featured_personnel_info, iv_show_more_arrow_info,
            iv_event_featured_personnel_collapse_arrow_info, iv_event_tracks_info,
            iv_event_tracks_collapse_arrow_info;
    TextView tv_info_description_short_text, tv_info_description_long_text, tv_show_more_info,
            tv_event_start_end_date_info, tv_event_location_text_info, tv_event_location_venue_info,
            tv_event_featured_personnel_text_info, tv_event_tracks_text_info;
    private ResideMenuItem itemEvents;
    private ResideMenuItem itemAbout;
    private ResideMenuItem itemProfile;
    GoogleMap googleMap;
    MapFragment mf;
    private ResideMenu resideMenu;
    private String[] menuItem = {"Event", "Settings", "About"};
    /**
     * Both fields are written in onAttach only when the source returns non-null, so otherwise they
     * keep their previous value, which is null on first attach; all content setup in onCreateView
     * depends on ev being non-null.
     */
    EventData ed;
    AppConfigEvent ev;
    /**
     * Replaced in onCreateView by the manager's featured personnel list and sorted in place there;
     * the personnel click handler later reads whatever list this field holds at click time.
     */
    List<EventPersonals> personnel_list = new ArrayList<>();
    List<AppConfigEventsTracks> track_list = new ArrayList<>();
    View menu_back_view_info, chat_view_info;
    FragmentTransaction ft = null;
    ArrayList<AppConfigTextArray> appConfigText = new ArrayList<>();
    /**
     * The three label fields start empty and are filled in onAttach from the config texts; a key
     * that never appears leaves its field as the empty string.
     */
    boolean download_flag = false;
    String download_button_text = "";
    String download_dialog_text = "";
    String download_cancel_text = "";
    /**
     * After the loop in onCreateView this holds the 1-based position of the INFO tab, or the tab
     * count if none matches, or 0 for no tabs; the menu button reads it on each click.
     */
    private int i = 0;
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();
    /**
     * Runs on each attach and resolves the event data before any view exists, so onCreateView can
     * rely on ed, ev, eventTabs and the text labels already being set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only overwrite ed when the manager has data for the current AppController event id; the
        // lookup is repeated to fetch the value once the check passes.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }
        if (AppController.getSelected_event() != null) {
            ev = AppController.getSelected_event();
        }

        // eventTabs is assigned only when the config has at least one tab; otherwise it stays
        // empty.
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0) {
            eventTabs = ed.getEventConfiguration().getTabs();
        }
        // Same guarded chain for the text entries; an empty or missing list leaves appConfigText
        // as the empty list it started with.
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
            appConfigText = ed.getEventConfiguration().getTexts().getTexts();
        }
        // Keys are matched with case-sensitive equals against three fixed names; an entry with a
        // null or empty text falls back to the built-in English label, and if a key repeats, the
        // last matching entry wins because each match overwrites the field.
        if (appConfigText != null && appConfigText.size() > 0) {
            for (AppConfigTextArray text : appConfigText) {
                if (text.getKey().equals("DOWNLOAD_BUTTON")) {
                    if (text.getText() != null && !text.getText().equals("")) {
                        download_button_text = text.getText().toString();
                    } else {
                        download_button_text = "Join Event";
                    }
                } else if (text.getKey().equals("DOWNLOADING_LABEL")) {
                    if (text.getText() != null && !text.getText().equals("")) {
                        download_dialog_text = text.getText().toString();
                    } else {
                        download_dialog_text = "Downloading Data..";
                    }
                } else if (text.getKey().equals("CANCEL_BUTTON")) {
                    if (text.getText() != null && !text.getText().equals("")) {
                        download_cancel_text = text.getText().toString();
                    } else {
                        download_cancel_text = "Cancel";
                    }
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // First call: inflate without attaching to the container (the fragment manager does that)
        // and look up every view once; later calls take the else branch.
        if (view == null) {
            view = inflater.inflate(R.layout.info_fragment, container, false);
            layout_event_info = (RelativeLayout) view.findViewById(R.id.layout_event_info);
            layout_top_event_info = (RelativeLayout) view.findViewById(R.id.layout_top_event_info);
            iv_menu_back_info = (ImageView) view.findViewById(R.id.iv_menu_back_info);
            tv_info_title = (TextView) view.findViewById(R.id.tv_info_title);
            iv_envelop_info = (ImageView) view.findViewById(R.id.iv_envelop_info);
            menu_back_view_info = view.findViewById(R.id.menu_back_view_info);
            chat_view_info = view.findViewById(R.id.chat_view_info);
            sv_top_scrollable = (ScrollView) view.findViewById(R.id.sv_top_scrollable);
            layout_top_scrollable_info = (RelativeLayout) view.findViewById(R.id.layout_top_scrollable_info);
            iv_event_banner_info = (NetworkImageView) view.findViewById(R.id.iv_event_banner_info);
            layout_event_description_info = (RelativeLayout) view.findViewById(R.id.layout_event_description_info);
            tv_info_description_short_text = (TextView) view.findViewById(R.id.tv_info_description_short_text);
            tv_info_description_long_text = (TextView) view.findViewById(R.id.tv_info_description_long_text);
            tv_show_more_info = (TextView) view.findViewById(R.id.tv_show_more_info);
            iv_show_more_arrow_info = (ImageView) view.findViewById(R.id.iv_show_more_arrow_info);
            layout_event_start_end_date_info = (LinearLayout) view.findViewById(R.id.layout_event_start_end_date_info);
            iv_event_start_end_date_info = (ImageView) view.findViewById(R.id.iv_event_start_end_date_info);
            tv_event_start_end_date_info = (TextView) view.findViewById(R.id.tv_event_start_end_date_info);
            layout_event_location_collapsible_info = (RelativeLayout) view.findViewById(R.id.layout_event_location_collapsible_info);
            layout_event_location_collapsible_off_info = (RelativeLayout) view.findViewById(R.id.layout_event_location_collapsible_off_info);
            iv_event_location_info = (ImageView) view.findViewById(R.id.iv_event_location_info);
            tv_event_location_text_info = (TextView) view.findViewById(R.id.tv_event_location_text_info);
            iv_event_location_collapse_arrow_info = (ImageView) view.findViewById(R.id.iv_event_location_collapse_arrow_info);
            layout_event_location_collapsible_on_info = (RelativeLayout) view.findViewById(R.id.layout_event_location_collapsible_on_info);
            tv_event_location_venue_info = (TextView) view.findViewById(R.id.tv_event_location_venue_info);
            layout_map_info = (FrameLayout) view.findViewById(R.id.layout_map_info);
            layout_event_featured_personnel_collapsible_info = (RelativeLayout) view.findViewById(R.id.layout_event_featured_personnel_collapsible_info);
            layout_event_featured_personnel_collapsible_off_info = (RelativeLayout) view.findViewById(R.id.layout_event_featured_personnel_collapsible_off_info);
            iv_event_featured_personnel_info = (ImageView) view.findViewById(R.id.iv_event_featured_personnel_info);
            tv_event_featured_personnel_text_info = (TextView) view.findViewById(R.id.tv_event_featured_personnel_text_info);
            iv_event_featured_personnel_collapse_arrow_info = (ImageView) view.findViewById(R.id.iv_event_featured_personnel_collapse_arrow_info);
            layout_event_featured_personnel_collapsible_on_info = (LinearLayout) view.findViewById(R.id.layout_event_featured_personnel_collapsible_on_info);
            layout_event_tracks_collapsible_info = (RelativeLayout) view.findViewById(R.id.layout_event_tracks_collapsible_info);
            layout_event_tracks_collapsible_off_info = (RelativeLayout) view.findViewById(R.id.layout_event_tracks_collapsible_off_info);
            iv_event_tracks_info = (ImageView) view.findViewById(R.id.iv_event_tracks_info);
            tv_event_tracks_text_info = (TextView) view.findViewById(R.id.tv_event_tracks_text_info);
            iv_event_tracks_collapse_arrow_info = (ImageView) view.findViewById(R.id.iv_event_tracks_collapse_arrow_info);
            layout_event_tracks_collapsible_on_info = (LinearLayout) view.findViewById(R.id.layout_event_tracks_collapsible_on_info);
            // Called only here, so the side menu is created and attached to the activity once per
            // inflated view rather than on every onCreateView.
            setUpMenu();
        } else {
            // A View can have only one parent, so the cached root is detached from the container
            // it was last added to before being returned again.
            if ((view.getParent()) != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }


        // Reset before counting so repeated onCreateView calls do not accumulate onto the previous
        // position.
        i = 0;

        // Counts tabs up to and including INFO. For tabs [A, B, INFO, C], i ends at 3; with no
        // INFO tab the loop runs out and i equals the tab count.
        for (EventevntConfigTabs tab : eventTabs) {
            i++;
            if (tab.getTab().equals("INFO")) {
                break;
            }
        }

        // Shows a back chevron only when there are more than five tabs and INFO sits at position 4
        // or later; for example, 7 tabs with INFO at position 5 gives the chevron, while 5 tabs
        // always give the menu icon.
        if (eventTabs.size() > 5 && i > 3) {
            iv_menu_back_info.setImageResource(R.drawable.ic_chevron_left_white_22);
        } else {
            iv_menu_back_info.setImageResource(R.drawable.ic_menu_white_32);
        }
        // For a few specific app name values the envelope icon and its chat hit area are hidden;
        // app_name is compared exactly, while app_name_small is compared ignoring case.
        if (getResources().getString(R.string.app_name).equals("ARNOVA") || getResources().getString(R.string.app_name_small).equalsIgnoreCase("PERISCOPE") || getResources().getString(R.string.app_name_small).equalsIgnoreCase("SJZ Fest")) {
            iv_envelop_info.setVisibility(View.GONE);
            chat_view_info.setVisibility(View.GONE);

        } else {
            iv_envelop_info.setVisibility(View.VISIBLE);
            chat_view_info.setVisibility(View.VISIBLE);
        }
        // Title typeface follows the event theme; any theme other than the two named ones keeps
        // the layout's default font.
        if (AppController.getEventTheme().equals("professional")) {
            tv_info_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else if (AppController.getEventTheme().equals("festival")) {
            tv_info_title.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }
        // Everything below needs the selected event config; if ev is null the view is returned
        // with only the static layout and the menu setup, with no section listeners attached.
        if (ev != null) {
            if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
                // Personnel come from the manager's featured list only when event data exists for
                // the current id; otherwise the field keeps its earlier list.
                personnel_list = DALDENIXDataManager.getDALDENIXManager().getFeatuerPersonnelList();
            }
            // Sorting is skipped for lists of zero or one entries, where the order cannot change.
            if (personnel_list != null && personnel_list.size() > 1) {
                InfoFragment.this.PersonnelSortOrder(personnel_list);
            }
            // Track rows are built from ed's tracks, while the visibility branches below test
            // ev.getTracks() to decide whether the tracks header shows.
            track_list = ed.getTracks();
            // Check if Location/ featured Personnel/ Tracks are available or not in Event Config
            if (ev.getVenue() == null && (personnel_list == null || personnel_list.size() == 0) && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off_info.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.GONE);
            } else if (ev.getVenue() == null && (personnel_list == null || personnel_list.size() == 0) && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off_info.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            } else if (ev.getVenue() == null && personnel_list.size() > 0 && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off_info.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            } else if (ev.getVenue() == null && personnel_list.size() > 0 && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off_info.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_tracks_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.gray));
            } else if (ev.getVenue() != null && (personnel_list == null || personnel_list.size() == 0) && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.GONE);
                layout_event_location_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            } else if (ev.getVenue() != null && (personnel_list == null || personnel_list.size() == 0) && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_location_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_tracks_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.gray));
            } else if (ev.getVenue() != null && personnel_list.size() > 0 && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.GONE);
                layout_event_location_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_featured_personnel_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.gray));
            } else if (ev.getVenue() != null && personnel_list.size() > 0 && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off_info.setVisibility(View.VISIBLE);
                layout_event_location_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_featured_personnel_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.gray));
                layout_event_tracks_collapsible_off_info.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            }
            // Title Card
            tv_info_title.setText(ev.getMultiLingual().get(0).getTitle());
            // Banner Card
            String url = ev.getBanner().getUrlLarge();
            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            iv_event_banner_info.setImageUrl(url, image_loader);
            iv_event_banner_info.setClickable(true);
            iv_event_banner_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is checked before it is incremented, so the upload fires on the
                    // 6th tap. The count then resets to 0 and becomes 1, so later uploads come on
                    // every 5th tap after that (11th, 16th, ...).
                    if (bannerImageTapCount == 5) {
                        bannerImageTapCount = 0;
                        /**
                         * Upload log files to server after repeated taps on banner image
                         * */
                        try {
                            // Uses the manager's no-argument event data lookup rather than the
                            // id-based one used elsewhere; any exception is printed and swallowed,
                            // so a failed upload never ends the tap handler abnormally.
                            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(),
                                        getResources().getString(R.string.app_name));
                                Toast.makeText(getActivity(),"Logs Uploading",Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    bannerImageTapCount++;
                }
            });
            // If description is more than 300 just show when user touches on "Show more" link
            if (ev.getMultiLingual().get(0).getDescriptionLong().length() > 300) {
                tv_info_description_short_text.setVisibility(View.VISIBLE);
                tv_show_more_info.setVisibility(View.VISIBLE);
                iv_show_more_arrow_info.setVisibility(View.VISIBLE);
                tv_info_description_long_text.setVisibility(View.GONE);
            } else {
                tv_info_description_short_text.setVisibility(View.GONE);
                tv_show_more_info.setVisibility(View.GONE);
                iv_show_more_arrow_info.setVisibility(View.GONE);
                tv_info_description_long_text.setVisibility(View.VISIBLE);
            }

            // Bring Values
            tv_info_description_short_text.setText(ev.getMultiLingual().get(0).getDescriptionLong());
            tv_info_description_long_text.setText(ev.getMultiLingual().get(0).getDescriptionLong());
            // Lets the full description view scroll its own text when it is taller than the view.
            tv_info_description_long_text.setMovementMethod(new ScrollingMovementMethod());
            // The first and last entries of the date list are taken as start and end, so the list
            // must be non-empty and in chronological order; a single date makes start and end the
            // same.
            String st_date = ev.getEventDates().get(0);
            String en_date = ev.getEventDates().get(ev.getEventDates().size() - 1);
            // Only the part before the first space is used, so a value holding a date followed by
            // a time keeps just the date.
            String[] s_date = st_date.split(" ");
            String[] e_date = en_date.split(" ");
            String start_date = null;
            String end_date = null;
            // Builds the start text for the fallback format. The day is zero-padded, so a day of 7
            // gives "<month> 07 , <year>", while 23 gives "<month> 23 , <year>".
            if (s_date[0] != null && !s_date[0].equals("")) {
                Log.d("s_date", s_date[0]);
                String M = UtilDataTime.monthComplete(s_date[0]);
                int Y = UtilDataTime.year(s_date[0]);
                int D = UtilDataTime.date(s_date[0]);
                Log.d("M--Y--D", M + " | " + Y + " |" + D);
                if (D < 10) {
                    start_date = M + " 0" + D + " , " + Y;
                } else {
                    start_date = M + " " + D + " , " + Y;
                }
            }

            // Builds the end text the same way, except that the month comes from
            // UtilDataTime.month instead of monthComplete.
            if (e_date[0] != null && !e_date[0].equals("")) {
                Log.d("e_date", e_date[0]);
                String M = UtilDataTime.month(e_date[0]);
                int Y = UtilDataTime.year(e_date[0]);
                int D = UtilDataTime.date(e_date[0]);
                Log.d("M--Y--D", M + " | " + Y + " |" + D);
                if (D < 10) {
                    end_date = M + " 0" + D + " , " + Y;
                } else {
                    end_date = M + " " + D + " , " + Y;
                }
            }
            // When the month values compare equal with == and the years match, a single month name
            // is shown. For days 3 and 15 this gives "<month> 03 to 15, <year>"; for a one-day
            // event it gives "<month> 03, <year>".
            if (UtilDataTime.month(s_date[0]) == UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
                String s_d0;
                int sD = UtilDataTime.date(s_date[0]);
                int eD = UtilDataTime.date(e_date[0]);
                if (sD < 10) {
                    s_d0 = "0" + sD;
                } else {
                    s_d0 = sD + "";
                }
                String e_d0;
                if (eD < 10) {
                    e_d0 = "0" + eD;
                } else {
                    e_d0 = eD + "";
                }
                if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {
                    tv_event_start_end_date_info.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + ", " + UtilDataTime.year(e_date[0]));
                } else {
                    tv_event_start_end_date_info.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " to " + e_d0 + ", " + UtilDataTime.year(e_date[0]));
                }
            } else if (UtilDataTime.month(s_date[0]) != UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
                String s_d0;
                int sD = UtilDataTime.date(s_date[0]);
                int eD = UtilDataTime.date(e_date[0]);
                if (sD < 10) {
                    s_d0 = "0" + sD;
                } else {
                    s_d0 = sD + "";
                }
                String e_d0;
                if (eD < 10) {
                    e_d0 = "0" + eD;
                } else {
                    e_d0 = eD + "";
                }
                tv_event_start_end_date_info.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " to " + UtilDataTime.monthComplete(e_date[0]) + " " + e_d0 + ", " + UtilDataTime.year(e_date[0]));
            } else {
                // Any other case, such as a range across years, joins the two separately built
                // strings from above with " to ".
                tv_event_start_end_date_info.setText(start_date + " to " + end_date);
            }

            // Venue labels are set only when a venue exists; the collapsed header shows name and
            // city, and the expanded body adds the state.
            if (ev.getVenue() != null) {
                tv_event_location_text_info.setText(ev.getVenue().getName() + ", " + ev.getVenue().getCity());
                tv_event_location_venue_info.setText(ev.getVenue().getName() + ", " + ev.getVenue().getCity() + ", " + ev.getVenue().getState());
            }
            layout_map_info.setOnTouchListener(new View.OnTouchListener() {
                // Setting on Touch Listener for handling the touch inside map info layout
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consume touches on the map area while the scroll view is visible
                    return sv_top_scrollable.getVisibility() == View.VISIBLE;
                }
            });
            // Intializing the actions clicks
            tv_show_more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_info_description_short_text.setVisibility(View.GONE);
                    tv_show_more_info.setVisibility(View.GONE);
                    iv_show_more_arrow_info.setVisibility(View.GONE);
                    tv_info_description_long_text.setVisibility(View.VISIBLE);
                }
            });
            iv_show_more_arrow_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_info_description_short_text.setVisibility(View.GONE);
                    tv_show_more_info.setVisibility(View.GONE);
                    iv_show_more_arrow_info.setVisibility(View.GONE);
                    tv_info_description_long_text.setVisibility(View.VISIBLE);
                }
            });
            layout_event_location_collapsible_off_info.setOnClickListener(new View.OnClickListener() {
                // Toggles the venue map, falling back to 0.0 for missing coordinates
                @Override
                public void onClick(View v) {
                    // Expanding stores the venue coordinates in AppController before building the
                    // map. Missing or empty values fall back to "0.0", so the parse in
                    // initializeMap always receives a number string. Collapsing only hides the
                    // body and leaves any map fragment that was added in place.
                    if (layout_event_location_collapsible_on_info.getVisibility() == View.GONE) {
                        layout_event_location_collapsible_on_info.setVisibility(View.VISIBLE);
                        iv_event_location_collapse_arrow_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_up_grey));
                        String la = "0.0";
                        String lo = "0.0";
                        if (ev.getVenue().getLatitude() != null && !ev.getVenue().getLatitude().equals("")) {
                            la = ev.getVenue().getLatitude();
                        }
                        if (ev.getVenue().getLongitude() != null && !ev.getVenue().getLongitude().equals("")) {
                            lo = ev.getVenue().getLongitude();
                        }
                        // The coordinates are stored in AppController before initializeMap runs,
                        // so other code reading them during map setup sees the same values.
                        AppController.setLatitude(la);
                        AppController.setLongitude(lo);
                        // Each expansion calls initializeMap, which adds a new map fragment into
                        // layout_map_info.
                        initializeMap(la, lo);
                        // The scroll is posted 10 ms later so the newly visible body has been laid
                        // out; read immediately, getHeight would still report the collapsed
                        // height.
                        sv_top_scrollable.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sv_top_scrollable.smoothScrollTo(0, layout_event_location_collapsible_on_info.getHeight());
                            }
                        }, 10L);
                    } else {
                        layout_event_location_collapsible_on_info.setVisibility(View.GONE);
                        iv_event_location_collapse_arrow_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                    }
                }
            });
            //**********************************************************************************************************************************************
            // Featured Personnel Section
            layout_event_featured_personnel_collapsible_off_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scroll target depends on which other sections are open. With location
                    // open (with or without tracks), it scrolls to 1.5 times the personnel body
                    // height; with only tracks open, 1 times; with neither, 0.5 times. For a 400
                    // px body this gives 600, 400 or 200 px.
                    if (layout_event_featured_personnel_collapsible_on_info.getVisibility() == View.GONE) {
                        layout_event_featured_personnel_collapsible_on_info.setVisibility(View.VISIBLE);
                        iv_event_featured_personnel_collapse_arrow_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_up_grey));
                        if (layout_event_location_collapsible_on_info.getVisibility() == View.VISIBLE && layout_event_tracks_collapsible_on_info.getVisibility() == View.VISIBLE) {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_featured_personnel_collapsible_on_info.getHeight() + (layout_event_featured_personnel_collapsible_on_info.getHeight() / 2));
                                }
                            }, 10L);
                        } else if (layout_event_location_collapsible_on_info.getVisibility() == View.VISIBLE && layout_event_tracks_collapsible_on_info.getVisibility() != View.VISIBLE) {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_featured_personnel_collapsible_on_info.getHeight() + (layout_event_featured_personnel_collapsible_on_info.getHeight() / 2));
                                }
                            }, 10L);
                        } else if (layout_event_location_collapsible_on_info.getVisibility() != View.VISIBLE && layout_event_tracks_collapsible_on_info.getVisibility() == View.VISIBLE) {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_featured_personnel_collapsible_on_info.getHeight());
                                }
                            }, 10L);
                        } else {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_featured_personnel_collapsible_on_info.getHeight() / 2);
                                }
                            }, 10L);
                        }
                        // Row count for three columns, which is only logged: 7 people give 7/3 = 2
                        // plus 1 for the remainder, so 3 rows; 6 give exactly 2.
                        int loop;
                        Log.d("Personnel List Size", "" + personnel_list.size());
                        if (personnel_list.size() % 3 == 0) {
                            loop = personnel_list.size() / 3;
                        } else {
                            loop = (personnel_list.size() / 3) + 1;
                        }
                        Log.d("Loop", "" + loop);
                        // Adding personnel list dynamically
                        InfoPersonnelGridViewAdapter infoPersonnelGridViewAdapter = new InfoPersonnelGridViewAdapter(getActivity(), personnel_list);
                        ExpandableHeightGridView gridView = new ExpandableHeightGridView(getActivity());
                        //The device-independent pixel (dp) scale factor.This is the same as DisplayMetrics.density
                        float scale = getResources().getDisplayMetrics().density;
                        // Row height of 131 dp in pixels; at density 2.0 this is 262 px.
                        int newheight = (int) (131 * scale);
                        int grid_height = 0;
                        if (!personnel_list.isEmpty()) {
                            // The list size is divided with int division before Math.ceil. At
                            // density 2.0 with 7 people: 7/3 = 2, so 2*262 = 524 px; spaces are
                            // ceil(3*10.5*2) = 63 px; adding one more row gives a grid height of
                            // 849 px. Six people also give 849 px, because the extra row is always
                            // added.
                            int completeGridHeight = (int) Math.ceil(personnel_list.size() / 3) * newheight;
                            int heightOfVerticalSpaces = (int) Math.ceil(((personnel_list.size() / 3) + 1) * 10.5f * scale);
                            grid_height = completeGridHeight + heightOfVerticalSpaces + newheight;
                        }

                        // The height is fixed from the calculation above rather than measured, and
                        // an empty list leaves it at 0.
                        gridView.setLayoutParams(new GridView.LayoutParams(
                                android.widget.AbsListView.LayoutParams.WRAP_CONTENT,
                                grid_height));
                        gridView.setGravity(Gravity.CENTER);
                        // Adding 0.5f before the int cast rounds to the nearest pixel; at density
                        // 2.0, 2 dp becomes 4 px and 10 dp becomes 20 px.
                        gridView.setHorizontalSpacing((int) (2 * scale + 0.5f));
                        gridView.setScrollContainer(false);
                        // Three stretched columns match the divide-by-3 row math used for the
                        // height above.
                        gridView.setNumColumns(3);
                        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                        gridView.setVerticalSpacing((int) (10 * scale + 0.5f));
                        gridView.setAdapter(infoPersonnelGridViewAdapter);
                        layout_event_featured_personnel_collapsible_on_info.addView(gridView);
                    } else {
                        // Removing the grid on collapse is what lets the next expansion add a
                        // fresh one without duplicates.
                        layout_event_featured_personnel_collapsible_on_info.removeAllViews();
                        layout_event_featured_personnel_collapsible_on_info.setVisibility(View.GONE);
                        iv_event_featured_personnel_collapse_arrow_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                    }
                }
            });
            //**********************************************************************************************************************************************
            // TRACKS
            LayoutInflater mInfalter = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout_event_tracks_collapsible_off_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_event_tracks_collapsible_on_info.getVisibility() == View.GONE) {
                        layout_event_tracks_collapsible_on_info.setVisibility(View.VISIBLE);
                        iv_event_tracks_collapse_arrow_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_up_grey));
                        // Same scroll rule as the personnel section, with tracks measured: 1.5
                        // times the body height when both other sections are open, 1 times when
                        // exactly one is open, 0.5 times when neither is.
                        if (layout_event_location_collapsible_on_info.getVisibility() == View.VISIBLE && layout_event_featured_personnel_collapsible_on_info.getVisibility() == View.VISIBLE) {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_tracks_collapsible_on_info.getHeight() + (layout_event_tracks_collapsible_on_info.getHeight() / 2));
                                }
                            }, 10L);
                        } else if (layout_event_location_collapsible_on_info.getVisibility() == View.VISIBLE && layout_event_featured_personnel_collapsible_on_info.getVisibility() != View.VISIBLE) {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_tracks_collapsible_on_info.getHeight());
                                }
                            }, 10L);
                        } else if (layout_event_location_collapsible_on_info.getVisibility() != View.VISIBLE && layout_event_featured_personnel_collapsible_on_info.getVisibility() == View.VISIBLE) {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_tracks_collapsible_on_info.getHeight());
                                }
                            }, 10L);
                        } else {
                            sv_top_scrollable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_scrollable.smoothScrollTo(0, layout_event_tracks_collapsible_on_info.getHeight() / 2);
                                }
                            }, 10L);
                        }
                        // The track list is re-sorted in place on every expansion, before any rows
                        // are built, so they always appear in sort order.
                        InfoFragment.this.TracksSortOrder(track_list);
                        for (AppConfigEventsTracks t : track_list) {
                            // Each track gets its own inflated row, sized to the full width and to
                            // its content height, then filled with title and image.
                            LinearLayout ll = (LinearLayout) mInfalter.inflate(R.layout.event_detail_tracks, null, false);
                            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll.setLayoutParams(rlp);
                            NetworkImageView niv = (NetworkImageView) ll.findViewById(R.id.niv_track);
                            ImageView iv_track = (ImageView) ll.findViewById(R.id.iv_track);
                            TextView tv_track = (TextView) ll.findViewById(R.id.tv_track_text);
                            tv_track.setText(t.getMultiLingual().get(0).getTitle());
                            String url_track = null;
                            // Only a non-empty thumbnail URL is used. It is trimmed and its inner
                            // spaces become %20, so " a b.png " becomes "a%20b.png"; other
                            // characters are left as they are.
                            if (t.getPicture() != null && t.getPicture().getUrlThumb() != null && !t.getPicture().getUrlThumb().equals("")) {
                                url_track = t.getPicture().getUrlThumb().trim().replace(" ", "%20");
                            }

                            // A thumbnail URL loads through the network view; without one, the
                            // static track icon is shown in its place.
                            if (url_track != null) {
                                iv_track.setVisibility(View.GONE);
                                niv.setVisibility(View.VISIBLE);
                                ImageLoader image_loader1 = AppController.getInstance().getImageLoader();
                                niv.setImageUrl(url_track, image_loader1);
                            } else {
                                iv_track.setVisibility(View.VISIBLE);
                                niv.setVisibility(View.GONE);
                                iv_track.setImageResource(R.drawable.ic_track_grey);
                            }
                            layout_event_tracks_collapsible_on_info.addView(ll);
                        }
                    } else {
                        // Clearing the rows on collapse means the next expansion rebuilds them
                        // from track_list without duplicates.
                        layout_event_tracks_collapsible_on_info.removeAllViews();
                        layout_event_tracks_collapsible_on_info.setVisibility(View.GONE);
                        iv_event_tracks_collapse_arrow_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                    }
                }
            });
            // Initializing MapsInitializer Fragment
            try {
                // Initializes the Maps API before any map is shown; failures are printed and the
                // screen continues without stopping.
                MapsInitializer.initialize(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Builds the side menu and attaches it to the host activity. Both swipe directions are
     * disabled, so the menu opens only through the top-left button handler set at the end. Each of
     * the three left-side items launches its own screen.
     */
    private void setUpMenu() {
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");
        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The Events item logs an analytics event, opens the event list and finishes the
                // current activity, so back does not return here.
                GlobalAnalytics.eventMenu(getActivity());
                Intent i = new Intent(getActivity(), EventListActivity.class);
                startActivity(i);
                getActivity().finish();
            }
        });
        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The Profile item sets two AppController flags before launching the profile
                // screen; the current activity stays on the back stack.
                AppController.setInOutEventNavigation(false);
                AppController.setProfileDetailSelection("PROFILE_DETAIL");
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                startActivity(i);
            }
        });
        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The About item logs an analytics event and opens the About screen, leaving this
                // activity in place.
                GlobalAnalytics.aboutMenu(getActivity());
                Intent i = new Intent(getActivity(), AboutActivity.class);
                startActivity(i);
            }
        });
        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);
        menu_back_view_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads i at click time. When INFO was counted below position 5, the side menu
                // opens; otherwise the click goes to the More screen and finishes this activity.
                // For example, INFO at position 6 gives i = 6 and opens the More screen.
                if (i < 5) {
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                } else {
                    Intent intent = new Intent(getActivity(), MoreTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    // Passing 0, 0 removes the enter and exit animations for the switch to the
                    // More screen.
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * Banner tap counter shared across clicks; the banner click handler resets it after each
     * upload trigger.
     */
    private int bannerImageTapCount = 0;
    /**
     * The menu open and close callbacks are registered but do nothing, so opening the menu has no
     * further effect on this fragment.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {

        }
    };

    /**
     * Parsing happens before the try block, so lat and lon must be valid number strings; the
     * location click handler guarantees this by passing "0.0" for missing values.
     */
    public void initializeMap(String lat, String lon) {
        // Parsing latitude and longitude for map location
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        // Fragment creation of map
        FragmentTransaction mTransaction = getActivity().getFragmentManager().beginTransaction();
        MapFragment mapFragment = new LocationFragment();
        mTransaction.add(R.id.layout_map_info, mapFragment);
        mTransaction.commit();

        LatLng eventVenue = new LatLng(latitude, longitude);
        Log.d("DOWNLOAD DATA", "MAPS");
        // The map handle is cached in googleMap after the first lookup. Any exception while adding
        // the red marker or moving the camera is printed, leaving the fragment shown without the
        // marker.
        try {
            // Loading map
            if (googleMap == null) {
                googleMap = mf.getMap();
            }
            // setting marker on that location
            googleMap.addMarker(new MarkerOptions().position(eventVenue).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            // Setting camera position
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eventVenue, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the given list in place by ascending sortOrder, using the difference of the two
     * values, and returns the same list; lists of size zero are left untouched.
     */
    public List<EventPersonals> PersonnelSortOrder(List<EventPersonals> personnel_list) {
        if (personnel_list.size() > 0) {
            Collections.sort(personnel_list, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals p1, EventPersonals p2) {
                    return p1.getSortOrder() - p2.getSortOrder();
                }
            });
        }
        return personnel_list;
    }

    /**
     * Reads the current display width in pixels from the activity's default display.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Two passes over the list in place: first by title, then by sortOrder. Collections.sort is
     * stable, so tracks with equal sortOrder keep their title order. For example, (2,"B"),
     * (1,"Z"), (2,"A") become Z, A, B.
     */
    public List<AppConfigEventsTracks> TracksSortOrder(List<AppConfigEventsTracks> tracks_list) {
        if (tracks_list.size() > 0) {
            Collections.sort(tracks_list, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks t1, AppConfigEventsTracks t2) {
                    return t1.getMultiLingual().get(0).getTitle().compareTo(t2.getMultiLingual().get(0).getTitle());
                }
            });
            Collections.sort(tracks_list, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks t1, AppConfigEventsTracks t2) {
                    return t1.getSortOrder() - t2.getSortOrder();
                }
            });
        }
        return tracks_list;
    }
}
