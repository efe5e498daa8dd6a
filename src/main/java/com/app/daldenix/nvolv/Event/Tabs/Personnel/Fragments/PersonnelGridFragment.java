/*
 * Shows the current event's people in a grid with sticky section headers: keynote people come
 * first under one header and everyone else under a second. onAttach reads the event data, splits
 * people by their keynote flag and keeps only keynote people whose tags match the current
 * sub-screen (all of them on the plain PERSONNEL screen). It also resolves the title, the
 * empty-list text and the ad banner group. onCreateView merges both sorted lists, numbers the
 * headers, binds the adapter, and wires search, the side menu or back button, banner rotation and
 * item taps. Item taps send the chosen person's id to the host activity. The list fields outlive
 * the view, and hasHeaderIdList always holds what the grid is showing, which item taps index into.
 */
package com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Adapters.PersonnelGridAdapter;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Model.Personnel;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.PersonnelAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks.PersonnelFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EvntScrConfigPersonalItem;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * The host activity must implement PersonnelFragmentCommunication; onAttach casts it, and both
 * navigation calls go through that reference.
 */
public class PersonnelGridFragment extends Fragment {

    ImageView iv_menu_back_personnel, iv_envelop;
    LinearLayout enveloper_layout, layout_personnel_search_keyword;
    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents, itemProfile, itemAbout;
    private String menuItem[] = {"Event", "Settings", "About"};
    TextView tv_screen_title_personnel, tv_personnel_search_text, tv_empty_view;
    View view;
    RelativeLayout layout_personnel_container, layout_personnel_search_with_close, layout_personnel_search_edit_text_with_close;
    RelativeLayout layout_personnel_search_blur_container,layout_personnel_search_keyword_image;
    ImageView iv_personnel_search, iv_close_personnel_search,iv_search_keyword_image_personnel;
    EditText et_personnel_search_text,et_personnel_search_keyword_text;
    View v_menu_back_personnel_tap, v_personnel_search_close;
    StickyGridHeadersGridView personnel_grid;
    RelativeLayout layout_personnel_top, v_blur_affect_personnel, layout_personnel_search_text;
    /**
     * Event data for AppController's current event id; it stays null when the data manager has
     * none, which is why every read below is guarded.
     */
    EventData ed;

    //Ad Banner
    String adBannerGroupId;
    /**
     * Images of the configured banner group. onAttach first sets an empty list so that
     * AddAdBanner's isEmpty check hides the banner when no group matches.
     */
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    /**
     * Kept so onDestroyView can cancel the pending banner rotation posts.
     */
    Handler bannerHandler;

    public static final String TAG = "PERSONNEL";

    PersonnelFragmentCommunication mListener;

    /**
     * Configured event tabs, used both for the screen title and to decide whether PERSONNEL sits
     * in the bottom bar or under More.
     */
    ArrayList<EventevntConfigTabs> eventTabs;

    PersonnelDetailProfessionalFragment personnelDetailFragment = new PersonnelDetailProfessionalFragment();

    /**
     * The merged, sorted list that the grid and search work from; keynote people are added first,
     * then the others.
     */
    List<Personnel> final_list_event_personnel = new ArrayList<Personnel>();
    List<EventPersonals> featured_personnel_list = new ArrayList<EventPersonals>();
    List<EventPersonals> event_personnel_list = new ArrayList<EventPersonals>();
    /**
     * Keynote people that passed the tag filter, as opposed to featured_personnel_list, which
     * holds every keynote person.
     */
    List<Personnel> final_list_keynote_personnel = new ArrayList<Personnel>();
    List<Personnel> final_list_other_personnel = new ArrayList<Personnel>();
    PersonnelGridAdapter gridAdapter;
    /**
     * The list last given to the adapter. The item click handler indexes into it, so it must be
     * replaced whenever the adapter's list changes.
     */
    List<Personnel> hasHeaderIdList;
    List<EventPersonals> personnel_list;
    List<EvntScrConfigPersonalItem> personnelScreens;

    /**
     * Tags of the sub-screen whose tab equals the current personnel tag; while null, no keynote
     * person passes the filter on a non-PERSONNEL screen.
     */
    List<String> personnelScreenTags;

    List<AppConfigTextArray> appConfigTextArray;

    NetworkImageView iv_banner;

    //Theme id, screen title and empty list text
    private String theme = "", title = "", empty_personnel = "";

    /**
     * Seconds between banner images as text; replaced by the group's own value when set, and
     * parsed with Integer.parseInt, so it must hold a whole number.
     */
    String rotationDuration = "3";

    @Override
    public void onAttach(Activity activity) {
        // All list and text preparation happens here, before any view exists, so onCreateView only
        // has to merge and display.
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails to attach with a
            // ClassCastException.
            mListener = (PersonnelFragmentCommunication) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null
                && !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }

        // The fragment object and its list fields survive a detach and re-attach, so the lists are
        // emptied before being refilled; otherwise every re-attach would append the same people
        // again.
        if (final_list_event_personnel != null && final_list_event_personnel.size() > 0) {
            final_list_event_personnel.clear();
        }

        if (featured_personnel_list != null && featured_personnel_list.size() > 0) {
            featured_personnel_list.clear();
        }

        if (event_personnel_list != null && event_personnel_list.size() > 0) {
            event_personnel_list.clear();
        }

        final_list_keynote_personnel.clear();
        final_list_other_personnel.clear();

        // personnel_list is only assigned when the event has at least one person.
        if (ed != null && ed.getPersonnels() != null && ed.getPersonnels().size() > 0) {
            personnel_list = ed.getPersonnels();
        }
        if (personnel_list != null && personnel_list.size() > 0) {
            // Splits people by isKeynote into featured_personnel_list and event_personnel_list;
            // the second branch takes every non-keynote person.
            for (EventPersonals personnels : personnel_list) {
                if (personnels.isKeynote()) {
                    featured_personnel_list.add(personnels);
                } else if (!personnels.isKeynote()) {
                    event_personnel_list.add(personnels);
                }
            }
        }

        //Get Personnel Tags to show different types of data

        if (!AppController.getPersonnelTag().equals("PERSONNEL") &&
                ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null
                && ed.getEventConfiguration().getScreensConfiguration().getPERSONNEL() != null
                && ed.getEventConfiguration().getScreensConfiguration().getPERSONNEL().getSubScreens() != null) {
            // There is no break in the loop below, so if several sub-screens share the current
            // tab, the tags of the last one win.
            personnelScreens = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.eventId)
                    .getEventConfiguration().getScreensConfiguration().getPERSONNEL().getSubScreens();

            for (EvntScrConfigPersonalItem item : personnelScreens) {
                if (item.getTab().equals(AppController.getPersonnelTag())) {
                    personnelScreenTags = item.getTags();
                }
            }
        }

        //Get the list of featured Personnel by comparing with tags

        if (featured_personnel_list != null && featured_personnel_list.size() > 0) {

            String personnelTag = AppController.getPersonnelTag();

            for (EventPersonals featured_personals : featured_personnel_list) {
                boolean isExist = false;

                // On the plain PERSONNEL screen every keynote person is kept. Otherwise a person
                // is kept only if at least one of their tags is among personnelScreenTags; for
                // example, screen tags [A, B] and person tags [C, B] match on B and stop there.
                if (!personnelTag.equals("PERSONNEL")) {

                    if (featured_personals.getTags() != null && featured_personals.getTags().size() > 0) {
                        for (String tag : featured_personals.getTags()) {

                            if (personnelScreenTags != null && personnelScreenTags.contains(tag)) {
                                isExist = true;
                                break;
                            }
                        }

                    }

                    if (isExist) {
                        // Keynote entries are built with 0 here, while other people get 1 below.
                        Personnel personnel = new Personnel(0, featured_personals);
                        final_list_keynote_personnel.add(personnel);
                    }
                } else {

                    Personnel personnel = new Personnel(0, featured_personals);
                    final_list_keynote_personnel.add(personnel);
                }
            }
        }

        //Get the list of other personnel
        if (event_personnel_list != null && event_personnel_list.size() > 0) {
            for (EventPersonals personnels : event_personnel_list) {
                final_list_other_personnel.add(new Personnel(1, personnels));
            }
        }

        //for getting screen title
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null
                && ed.getEventConfiguration().getTabs().size() > 0) {
            eventTabs = ed.getEventConfiguration().getTabs();
        }

        if (eventTabs != null && eventTabs.size() > 0) {

            // Takes the first multilingual title of the tab whose name equals the current
            // personnel tag. Only the three tags checked here are looked up, so any other tag
            // leaves the title empty.
            for (EventevntConfigTabs item : eventTabs) {
                if (AppController.getPersonnelTag().equals("PERSONNEL")) {

                    if (item.getTab().equals("PERSONNEL")) {
                        title = item.getMultiLingual().get(0).getTitle();
                        break;
                    }
                } else if (AppController.getPersonnelTag().equals("PERSONNEL_SPK")) {

                    if (item.getTab().equals("PERSONNEL_SPK")) {
                        title = item.getMultiLingual().get(0).getTitle();
                        break;
                    }
                } else if (AppController.getPersonnelTag().equals("PERSONNEL_AUTHORS")) {

                    if (item.getTab().equals("PERSONNEL_AUTHORS")) {
                        title = item.getMultiLingual().get(0).getTitle();
                        break;
                    }

                }
            }
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null &&
                ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
            appConfigTextArray = ed.getEventConfiguration().getTexts().getTexts();
        }

        // The first text whose key is PERSONNEL_LIST_EMPTY becomes the message shown when a search
        // finds nobody.
        if (appConfigTextArray != null && appConfigTextArray.size() > 0) {
            for (AppConfigTextArray item : appConfigTextArray) {
                if (item.getKey().equals("PERSONNEL_LIST_EMPTY")) {
                    empty_personnel = item.getText();
                    break;
                }
            }
        }

        // setAdBannerGroupId must run before setAdBannerGroupImages, because the images are found
        // by matching on that group id.
        eventTexts();
        adBannerGroupURLS = new ArrayList<>();
        setAdBannerGroupId();
        setAdBannerGroupImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached across onCreateView calls. The merged list is built on the
        // first pass and rebuilt only when a re-attach has cleared it, so going back to this
        // fragment does not append the same people again.
        if (view == null) {
            view = inflater.inflate(R.layout.personnel_grid_fragment, container, false);
            layout_personnel_container = (RelativeLayout) view.findViewById(R.id.layout_personnel_container);
            layout_personnel_top = (RelativeLayout) view.findViewById(R.id.layout_personnel_top);
            iv_menu_back_personnel = (ImageView) view.findViewById(R.id.iv_menu_back_personnel);
            v_menu_back_personnel_tap = view.findViewById(R.id.v_menu_back_personnel_tap);
            tv_screen_title_personnel = (TextView) view.findViewById(R.id.tv_screen_title_personnel);
            enveloper_layout = (LinearLayout) view.findViewById(R.id.enveloper_layout);
            iv_personnel_search = (ImageView) view.findViewById(R.id.iv_personnel_search);
            iv_envelop = (ImageView) view.findViewById(R.id.iv_envelop);
            layout_personnel_search_with_close = (RelativeLayout) view.findViewById(R.id.layout_personnel_search_with_close);
            layout_personnel_search_edit_text_with_close = (RelativeLayout) view.findViewById(R.id.layout_personnel_search_edit_text_with_close);
            et_personnel_search_text = (EditText) view.findViewById(R.id.et_personnel_search_text);
            iv_close_personnel_search = (ImageView) view.findViewById(R.id.iv_close_personnel_search);
            v_personnel_search_close = view.findViewById(R.id.v_personnel_search_close);
            personnel_grid = (StickyGridHeadersGridView) view.findViewById(R.id.personnel_grid);
            tv_empty_view = (TextView) view.findViewById(R.id.tv_empty_view);
            v_blur_affect_personnel = (RelativeLayout) view.findViewById(R.id.v_blur_affect_personnel);
            layout_personnel_search_blur_container = (RelativeLayout) view.findViewById(R.id.layout_personnel_search_blur_container);
            layout_personnel_search_keyword = (LinearLayout) view.findViewById(R.id.layout_personnel_search_keyword);
            layout_personnel_search_keyword_image = (RelativeLayout) view.findViewById(R.id.layout_personnel_search_keyword_image);
            iv_search_keyword_image_personnel = (ImageView) view.findViewById(R.id.iv_search_keyword_image_personnel);
            et_personnel_search_keyword_text = (EditText) view.findViewById(R.id.et_personnel_search_keyword_text);
            layout_personnel_search_text = (RelativeLayout) view.findViewById(R.id.layout_personnel_search_text);
            tv_personnel_search_text = (TextView) view.findViewById(R.id.tv_personnel_search_text);
            iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);

            //creating Personnel grid list before nonKeyPersonnel
            if (final_list_keynote_personnel.size() > 0) {

                // PersonnelSortOrder sorts the given list in place and returns that same list, so
                // final_list_keynote_personnel itself ends up reordered.
                List<Personnel> tempPersonnel = PersonnelSortOrder(final_list_keynote_personnel);

                for (Personnel personnel : tempPersonnel) {
                    final_list_event_personnel.add(personnel);
                    Log.d("KeyNote Personnel", " ================ " + personnel.getPersonnel().getMultiLingual().get(0).getTitle());
                }
            }

            if (final_list_other_personnel.size() > 0) {

                List<Personnel> tempPersonnel = PersonnelSortOrder(final_list_other_personnel);
                for (Personnel personnel : tempPersonnel) {
                    final_list_event_personnel.add(personnel);
                }
            }

            // The side menu is built only on first inflation; its listeners sit on the cached
            // views, and it attaches itself to the activity, so it is not repeated on later
            // passes.
            setUpMenu();

        } else {

            if (final_list_event_personnel.isEmpty()) {
                final_list_event_personnel.addAll(PersonnelSortOrder(final_list_keynote_personnel));
                final_list_event_personnel.addAll(PersonnelSortOrder(final_list_other_personnel));
            }

            // A cached view still attached to its old container must be removed before it is
            // returned, because Android refuses to add a view that already has a parent.
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            else
                ((ViewGroup) view).removeView(view);
        }

        //Analytics when app goes to Personnel Tab
        PersonnelAnalytics personnelAnalytics = new PersonnelAnalytics();
        // The show-screen analytics event is logged on every view creation, including returns to a
        // cached view.
        personnelAnalytics.setGenerator("SYSTEM");
        personnelAnalytics.setAction("SHOW_SCREEN");
        personnelAnalytics.setScreenName("PERSONNEL_LIST");
        personnelAnalytics.setEventId(AppController.getEventId());
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(personnelAnalytics);


        // The envelope icon is shown for every build except three app names: the first is compared
        // exactly against app_name, the other two against app_name_small ignoring case.
        if (!getActivity().getResources().getString(R.string.app_name).equals("NORTHWIND") &&
                !getResources().getString(R.string.app_name_small).equalsIgnoreCase("LUMEN") &&
                !getResources().getString(R.string.app_name_small).equalsIgnoreCase("Maple Gala")) {

            iv_envelop.setVisibility(View.VISIBLE);
        } else {

            iv_envelop.setVisibility(View.GONE);
        }

        // This runs on every onCreateView and starts a fresh rotation; onDestroyView cancels the
        // previous one.
        AddAdBanner();

        tv_screen_title_personnel.setText(title);

        // The search icon toggles the blur layer and the search overlay together, so both are
        // always shown or hidden as a pair.
        iv_personnel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (layout_personnel_search_blur_container.getVisibility() == View.GONE) {
                    v_blur_affect_personnel.setVisibility(View.VISIBLE);
                    layout_personnel_search_blur_container.setVisibility(View.VISIBLE);
                } else {
                    v_blur_affect_personnel.setVisibility(View.GONE);
                    layout_personnel_search_blur_container.setVisibility(View.GONE);
                }
            }
        });

        // The title font changes only for the two known themes; an empty or other theme id keeps
        // the layout's font.
        if (theme.equals("professional")) {

            tv_screen_title_personnel.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        } else if (theme.equals("festival")) {
            tv_screen_title_personnel.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }

        // Header ids must be set before the adapter is built, since the sticky grid groups its
        // rows by them.
        hasHeaderIdList = generateHeaderId(final_list_event_personnel);

        personnel_grid.setVisibility(View.VISIBLE);
        tv_empty_view.setVisibility(View.GONE);
        gridAdapter = new PersonnelGridAdapter(getActivity(), hasHeaderIdList, personnel_grid);
        personnel_grid.setAdapter(gridAdapter);

        // Submitting a search always filters the full merged list, never the previous results, so
        // each new query starts from everyone.
        layout_personnel_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(v);

                String searchText = et_personnel_search_keyword_text.getText().toString();

                List<Personnel> searchFilter = new ArrayList<>();

                if (searchFilter.size() > 0) {
                    searchFilter.clear();
                }

                // An empty query leaves the grid as it is but still closes the overlay below.
                if (searchText != null && !searchText.equals("")) {

                    for (Personnel personnel : final_list_event_personnel) {
                        // The match is a case-insensitive substring test on the person's first
                        // multilingual title; for example, "ann" matches "Joanna".
                        if (personnel.getPersonnel().getMultiLingual().get(0).getTitle().toLowerCase().contains(searchText.toLowerCase())) {
                            searchFilter.add(personnel);

                        }
                    }

                    if (searchFilter != null && searchFilter.size() > 0) {
                        personnel_grid.setVisibility(View.VISIBLE);
                        tv_empty_view.setVisibility(View.GONE);

                        // Header ids are renumbered for the result list, so if only non-keynote
                        // people match, their header gets id 0.
                        hasHeaderIdList = generateHeaderId(searchFilter);
                        gridAdapter.setPersonnelList(hasHeaderIdList);
                        personnel_grid.setAdapter(gridAdapter);
                        gridAdapter.notifyDataSetChanged();
                    } else {

                        // With no matches the grid is hidden and the configured empty text is
                        // shown instead.
                        personnel_grid.setVisibility(View.GONE);
                        tv_empty_view.setVisibility(View.VISIBLE);
                        tv_empty_view.setText(empty_personnel);
                    }
                }

                v_blur_affect_personnel.setVisibility(View.GONE);
                // The query moves into the bar that has the close button, and the overlay field is
                // cleared for the next search.
                et_personnel_search_text.setText(searchText);
                et_personnel_search_keyword_text.setText("");
                layout_personnel_search_blur_container.setVisibility(View.GONE);
                layout_personnel_search_with_close.setVisibility(View.VISIBLE);

            }
        });

        // Closing the search restores the full merged list, with freshly numbered headers, and
        // hides the empty message.
        v_personnel_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_personnel_search_text.setText("");

                personnel_grid.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                layout_personnel_search_with_close.setVisibility(View.GONE);

                hasHeaderIdList = generateHeaderId(final_list_event_personnel);
                gridAdapter.setPersonnelList(hasHeaderIdList);
                personnel_grid.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();
            }
        });

        if (eventTabs != null && eventTabs.size() > 0) {

            for (int i = 0; i < eventTabs.size(); i++) {

                // The PERSONNEL tab's position decides the navigation. At index 0 to 3 it gets the
                // menu icon and the flag is false; at 4 or later it gets a back chevron and the
                // flag is true. For example, index 5 sets isPersonnelInMore, which the back tap
                // and onPause then read. With no PERSONNEL tab the flag keeps its earlier value.
                if (eventTabs.get(i).getTab().equals("PERSONNEL")) {

                    if (i < 4) {
                        iv_menu_back_personnel.setBackgroundResource(R.drawable.ic_menu_white_32);

                       AppController.setPersonnelInMore(false);
                        break;
                    } else {
                        iv_menu_back_personnel.setBackgroundResource(R.drawable.ic_chevron_left_white_22);

                        AppController.setPersonnelInMore(true);
                    }

                }
            }

        }

        personnel_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes hasHeaderIdList, the list currently in the adapter, so taps
                // during a search pick from the results.
                Personnel personnel = hasHeaderIdList.get(position);
                AppController.setSelected_personnel(personnel.getPersonnel());
                AppController.setPreviousFragmentPersonnel("PERSONNEL");

                // The last argument is "id" when the person has a non-empty YouTube video id, and
                // "" otherwise.
                if (personnel != null && personnel.getPersonnel() != null && personnel.getPersonnel().getContactInfo() != null &&
                        personnel.getPersonnel().getContactInfo().getYoutubeVId() != null && !personnel.getPersonnel().getContactInfo().getYoutubeVId().equals("")) {
                    mListener.personnelReplaceFragment("PERSONNEL_DETAIL", personnel.getPersonnel().getId(), "PERSONNEL", "id");
                } else {
                    mListener.personnelReplaceFragment("PERSONNEL_DETAIL", personnel.getPersonnel().getId(), "PERSONNEL", "");
                }
            }
        });

        return view;
    }




    /**
     * Copies two configured texts into AppController statics: OTHER_PERSONNEL into otherTitle and
     * KEYNOTE_BUTTON into personnelTitle. Keys are compared ignoring case, entries with null text
     * are skipped, and with no break the last match wins.
     */
    private void eventTexts() {

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null) {
            List<AppConfigTextArray> list = ed.getEventConfiguration().getTexts().getTexts();

            if (list != null) {
                for (AppConfigTextArray eventTexts : list) {
                    if (eventTexts != null) {

                        if (eventTexts != null && eventTexts.getText() != null) {
                            if (eventTexts.getKey().equalsIgnoreCase("OTHER_PERSONNEL")) {
                                AppController.otherTitle = eventTexts.getText();
                            }
                        }
                        if (eventTexts != null && eventTexts.getText() != null) {
                            if (eventTexts.getKey().equalsIgnoreCase("KEYNOTE_BUTTON")) {
                                AppController.personnelTitle = eventTexts.getText();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cycles the group's images in iv_banner on a handler loop, logging an impression for each
     * image shown and making a tap open its link.
     */
    private void AddAdBanner() {
        //Setting Ads Group

        final ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();

        final int delay = Integer.parseInt(rotationDuration);
        // Rotation needs both a group id and at least one image; otherwise the banner view is
        // hidden.
        if (adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("") && !adBannerGroupURLS.isEmpty()) {
            final Handler handler = new Handler();
            bannerHandler = handler;
            // The first image appears after one full delay rather than at once. With 3 images and
            // a delay of 3, images 0, 1, 2 and 0 appear at 3, 6, 9 and 12 seconds.
            handler.postDelayed(new Runnable() {
                int i = 0;

                @Override
                public void run() {

                    AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER",
                            "PERSONNEL", AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId, adBannerGroupURLS.get(i).getName() + "");

                    String href = "";

                    if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
                        href = adBannerGroupURLS.get(i).getHref();
                    }

                    // The large image URL is always the one displayed.
                    String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();

                    iv_banner.setImageUrl(urlBanner, banner_image_loader);

                    final String finalHref = href;
                    // The tap listener captures the index of the image it was set with, because i
                    // is advanced right after, before any tap can happen.
                    final int shownIndex = i;
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AppController.setAdBannerIndex(shownIndex);
                            // A tap on an image without a link only records the index and
                            // navigates nowhere.
                            if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
                                AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP",
                                        "PERSONNEL", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, adBannerGroupURLS.get(shownIndex).getName() + "");

                                mListener.PersonnelReplaceFragmentWithWeblink("PERSONNEL", AppController.getEventId(), finalHref);
                            }
                        }
                    });

                    i++;
                    // The index wraps to 0 after the last image.
                    if (i > adBannerGroupURLS.size() - 1) {
                        i = 0;
                    }
                    // The runnable reposts itself, so it keeps running until onDestroyView removes
                    // the handler's callbacks.
                    handler.postDelayed(this, delay * 1000);
                }
            }, delay * 1000);
        } else {
            iv_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the banner group id configured for the PERSONNEL screen; if any link of that chain is
     * missing, the id stays null and no banner is shown.
     */
    private void setAdBannerGroupId() {

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getPERSONNEL() != null && ed.getEventConfiguration().getScreensConfiguration().getPERSONNEL().getAdBannerGroup() != null
                && ed.getEventConfiguration().getScreensConfiguration().getPERSONNEL().getAdBannerGroup().getId() != null) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getPERSONNEL().getAdBannerGroup().getId();
        }

    }

    /**
     * Takes the first group whose id matches adBannerGroupId, ignoring case, and has at least one
     * image. It also adopts that group's rotation duration when non-empty. A null group id matches
     * nothing, because equalsIgnoreCase(null) is false.
     */
    private void setAdBannerGroupImages() {
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;
        if (adBannerGroups != null && !adBannerGroups.isEmpty()) {
            for (int i = 0; i < adBannerGroups.size(); i++) {
                if (adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null &&
                        adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)
                        && adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()) {
                    adBannerGroupURLS = adBannerGroups.get(i).getImages();

                    if (adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("")) {
                        rotationDuration = adBannerGroups.get(i).getRotationDuration();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a left-side menu with Events, Profile and About entries and wires the top-left tap
     * area, which either opens this menu or goes back to More.
     */
    private void setUpMenu() {

        /// set up side menu
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);

        // disable swipe gesture
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        //To open menu with shadow visibility false
        resideMenu.setShadowVisible(false);

        // create menu items;
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                GlobalAnalytics.eventMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(i);
                // Only the Events entry finishes this activity; Profile and About are opened on
                // top of it.
                getActivity().finish();
            }
        });

        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
            }
        });

        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GlobalAnalytics.aboutMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(i);
            }
        });

        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        v_menu_back_personnel_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When PERSONNEL lives under More, the tap returns to the More screen without
                // animation and finishes this activity; otherwise it opens the side menu.
                if (AppController.isPersonnelInMore()) {

                    Intent intent = new Intent(getActivity(), MoreTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);

                } else if (!AppController.isPersonnelInMore()) {
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                }
            }
        });

    }

    /**
     * The menu open and close callbacks are empty, so opening or closing it changes no fragment
     * state.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        public void openMenu() {
        }

        public void closeMenu() {
        }
    };

    //take screenshot of view
    public Bitmap screenShot() {

        // Bitmap.createBitmap(b) copies the drawing cache, so later cache updates do not change
        // the returned image. With no cache, a blank ARGB_8888 bitmap the size of the screen is
        // returned.
        layout_personnel_container.setDrawingCacheEnabled(true);
        Bitmap b = layout_personnel_container.getDrawingCache();
        Bitmap screenShot;
        if (b != null) {
            screenShot = Bitmap.createBitmap(b);
        } else {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            screenShot = Bitmap.createBitmap(getScreenMetrics().widthPixels, getScreenMetrics().heightPixels, conf);
        }
        return screenShot;
    }

    @Override
    public void onDestroyView() {
        // Removing every pending post stops the banner runnable from touching iv_banner after the
        // view is gone; the cached view gets a new rotation on the next onCreateView.
        super.onDestroyView();
        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screenshot is stored in AppController only when PERSONNEL is not under More.
        if (!AppController.isPersonnelInMore())
            AppController.setViewImage(screenShot());

    }

    /**
     * Gives each item its section's header id, numbering sections in order of first appearance,
     * and changes and returns the same list. For example, [keynote, keynote, other] gets 0, 0, 1,
     * while [other, keynote] gets 0, 1.
     */
    private List<Personnel> generateHeaderId(List<Personnel> nonHeaderIdList) {
        Map<String, Integer> mHeaderIdMap = new HashMap<String, Integer>();
        int mHeaderId = 0;
        String header = "";
        ListIterator<Personnel> it = nonHeaderIdList.listIterator();
        while (it.hasNext()) {
            Personnel mGridItem = it.next();

            if (mGridItem.getPersonnel().isKeynote()) {
                header = "Featured";
            } else {
                header = "Others";
            }

            if (!mHeaderIdMap.containsKey(header)) {
                mGridItem.setTypeId(mHeaderId);
                mHeaderIdMap.put(header, mHeaderId);
                mHeaderId++;
            } else {
                mGridItem.setTypeId(mHeaderIdMap.get(header));
            }
        }
        return nonHeaderIdList;
    }

    /**
     * Sorts ascending by sortOrder, in place; Collections.sort is stable, so people with equal
     * sortOrder keep their current order. An empty list is returned untouched.
     */
    public List<Personnel> PersonnelSortOrder(List<Personnel> personnel_list) {

        if (personnel_list.size() > 0) {

            Collections.sort(personnel_list, new Comparator<Personnel>() {
                @Override
                public int compare(Personnel s1, Personnel s2) {
                    return (s1.getPersonnel().getSortOrder() - s2.getPersonnel().getSortOrder());
                }
            });
        }

        return personnel_list;
    }

    //hides the soft keyboard
    public void hideKeyboard(View v) {
        // The window token of the tapped view identifies which window the keyboard should close
        // for.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //to get screen width and height in pixels
    private DisplayMetrics getScreenMetrics() {
        // Returns the full display metrics, both width and height.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display; screenShot uses its width and
        // height for the blank fallback bitmap.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

}
