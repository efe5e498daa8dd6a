/*
 * Shows an event's attendee list in a pull-to-refresh list, with a switch between everyone and a
 * My Network subset, a search over name, title and company, an overlay for joining the network, a
 * side menu and a rotating ad banner. onAttach reads the stored event data for tabs, theme,
 * configurable texts and banner settings. onCreateView then either reuses the existing view or
 * inflates it, registers a list listener, and fills the list from a cached or delivered attendee
 * list. The full list lives in peopleList, and pList refers to the same object after each load;
 * the dropdown, the sticky button and the search field each replace the rows listAdapter shows,
 * deriving them from that list. Several flags live on AppController and outlive the fragment: the
 * list-loaded flag, the My Network id set, the toggle state and the flag marking a return from
 * profile creation.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfile;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Adapter.PeopleListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.People.Adapter.PeopleSpinnerAdapter;
import com.app.daldenix.nvolv.Event.Tabs.People.Callbacks.PeopleFragmentCommunication;
import com.app.daldenix.nvolv.Models.Spinner;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The host activity must implement PeopleFragmentCommunication, which onAttach checks. The
 * fragment uses it to open a person's detail and to open banner links.
 */
public class PeopleListFragment extends Fragment {
    public static final String TAG = "PEOPLE";
    /**
     * Preference key set to true once the user joins. It lives in a preferences file named after
     * the event id, so joining one event leaves other events' overlays in place. onCreateView
     * reads it to choose between the blurred overlay and the open list.
     */
    public static final String JOINED = "join_network";
    PullToRefreshListView list_view_people;
    TextView tv_cancel_search, tv_empty_list_people;
    EditText et_search_people;
    LinearLayout layout_search_people;
    RelativeLayout layout_body, layout_people_main_container, layout_container_blur, layout_people_header,
            layout_people_drop_down_item, layout_people_blur,
            layout_create_people_progress_dialog, layout_create_people_progress_header, layout_create_people_progress_create;
    ImageView iv_menu_back, iv_drop_down, iv_profile_background_dark, iv_envelop;
    View v_menu_back_tap_view, view, v_envelop_view;
    PeopleListViewAdapter listAdapter;
    /**
     * Holds the two dropdown entries built in onAttach, everyone first and My Network second. An
     * is_select of 1 marks the current choice. Several loops below depend on this order.
     */
    List<Spinner> arrDropdownPeople = new ArrayList<Spinner>();
    ListView lv_spinner_people_items;
    TextView tv_spinner_item, tv_create_people_progress_header, tv_progress_create_people;

    PeopleSpinnerAdapter adapter;
    /**
     * Holds the result of getAttendiList(false) when the cached list is present.
     */
    AttendiList attendeeDetailsList;

    // My Network
    Button btn_sticky_my_network;

    /**
     * The full list behind the Everyone view, which the filters and the search start from.
     * PeopleSort sorts it in place, so once it has been passed through PeopleSort it stays in name
     * order.
     */
    List<AttendeeDetail> peopleList;
    SharedPreferences sharedPreferences;

    /**
     * The networking manager's profile record, kept only when its email is non-empty. It is added
     * to the list when missing, and its id is handed to the list adapter.
     */
    private AttendeeDetail ad;

    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents, itemAbout, itemProfile;
    private String[] menuItem = {"Event", "Settings", "About"};

    PeopleFragmentCommunication mListener;
    List<EventevntConfigTabs> tabs;

    EventData ed;

    /**
     * Tabs from the event configuration. onCreateView uses them only to find where the COMMUNITY
     * tab sits.
     */
    ArrayList<EventevntConfigTabs> eventTabs;
    List<AppConfigTextArray> configTextArray;
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    /**
     * The list the search runs over. After a load it is assigned peopleList itself, a reference
     * and not a copy, so search always sees the latest delivered list.
     */
    ArrayList<AttendeeDetail> pList = new ArrayList<>();
    NetworkImageView iv_banner;

    /**
     * Filled from the COMMUNITY_LIST_EMPTY text in onAttach, and shown when My Network is picked
     * from the dropdown but has nobody. It stays empty when the text is not configured.
     */
    String myNetworkEmptyList = "";
    String strEveryOne = "EVERYONE";
    String strMyNetwork = "MY NETWORK";

    /**
     * True when the COMMUNITY tab sits beyond the fifth position of more than five tabs. In that
     * case the header icon becomes a back chevron, and tapping it returns to MoreTab instead of
     * opening the side menu.
     */
    boolean inMoreTab = false;

    /**
     * Theme id from the event configuration, empty when none is set. It picks the dropdown label
     * font and is passed to the dropdown adapter.
     */
    private String theme = "";

    private int i = 0;

    /**
     * Runs before onCreateView, so ed, eventTabs, theme, the texts and the banner settings are
     * ready by the time the view is built. A host that doesn't implement the callback interface
     * fails here with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (PeopleFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
        // Getting Event Detail From Local
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        // Events Tabs
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() != null &&
                ed.getEventConfiguration().getTabs().size() > 0) {
            eventTabs = ed.getEventConfiguration().getTabs();
        }

        // Theme
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null &&
                !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }
        // Creating list for spinner
        if (arrDropdownPeople != null || arrDropdownPeople.size() > 0) {
            arrDropdownPeople.clear();
        }
        // These entries are built with the default labels before the configuration loop below
        // replaces strEveryOne and strMyNetwork. They therefore keep the names "EVERYONE" and "MY
        // NETWORK", which the later equalsIgnoreCase checks against "everyone" and "My Network"
        // depend on.
        Spinner s1 = new Spinner(R.drawable.ic_tab_people_white, strEveryOne, 1);
        Spinner s2 = new Spinner(R.drawable.ic_people_green, strMyNetwork, 0);

        arrDropdownPeople.add(s1);
        arrDropdownPeople.add(s2);

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null &&
                ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
            configTextArray = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts();
        }
        // Each matching key overwrites its field, so when a key appears twice the later entry
        // wins. Keys that aren't recognised are ignored.
        if (configTextArray != null && configTextArray.size() > 0) {
            for (AppConfigTextArray acta : configTextArray) {
                if (acta.getKey().equals("COMMUNITY_LIST_EMPTY")) {
                    myNetworkEmptyList = acta.getText();
                } else if (acta.getKey().equals("COMMUNITY_BLUR_VIEW_EVERYONE_TEXT")) {
                    strEveryOne = acta.getText();
                } else if (acta.getKey().equals("COMMUNITY_BLUR_VIEW_FAV_TEXT")) {
                    strMyNetwork = acta.getText();
                }
            }
        }
        // Starting from an empty list means AddAdBanner hides the banner when no group matches.
        // setAdBannerGroupId has to run before setAdBannerGroupImages, because the image lookup
        // compares group ids against adBannerGroupId.
        adBannerGroupURLS = new ArrayList<>();
        setAdBannerGroupId();
        setAdBannerGroupImages();
    }

    /**
     * Id of the banner group configured for the community screen; null when the configuration has
     * none.
     */
    String adBannerGroupId;

    /**
     * When true, the next tap on the sticky button switches to My Network. When false, My Network
     * is showing and the next tap returns to everyone.
     */
    boolean peopleToggle = false;

    private boolean etSearchFocus = false;

    /**
     * Two paths. When a view exists and AppController reports the list as loaded, the old view is
     * detached from its parent and returned again without inflating. Otherwise the layout is
     * inflated, the list listener is registered and the list is filled. Either way, the code after
     * the branch runs on every call: it applies fonts, the banner, the overlay and the handlers.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A profile without an email leaves ad null. Such a user gets no list listener from this
        // fragment and cannot take the join path below.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
            AttendiProfileResponse apr = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
            if (apr.getRecord().getEmail() != null && !apr.getRecord().getEmail().equals("")) {
                ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
            }
        }
        etSearchFocus = false;
        // Reusing the view keeps the list, the adapter and the scroll state across tab switches.
        // Detaching it from its old parent is required, because a view can have only one parent
        // when the fragment returns it again.
        if (view != null && (AppController.isPeopleListLoaded())) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        } else {
            // attachToRoot is false because the fragment's container adds the returned view
            // itself.
            view = inflater.inflate(R.layout.people_list_tab_fragment, container,
                    false);

            layout_people_main_container = (RelativeLayout) view.findViewById(R.id.layout_people_main_container);

            layout_container_blur = (RelativeLayout) view.findViewById(R.id.layout_container_blur);
            layout_people_header = (RelativeLayout) view.findViewById(R.id.layout_people_header);
            iv_menu_back = (ImageView) view.findViewById(R.id.iv_menu_back);
            v_menu_back_tap_view = view.findViewById(R.id.v_menu_back_tap_view);
            layout_people_drop_down_item = (RelativeLayout) view.findViewById(R.id.layout_people_drop_down_item);
            tv_spinner_item = (TextView) view.findViewById(R.id.tv_spinner_item);
            iv_drop_down = (ImageView) view.findViewById(R.id.iv_drop_down);
            iv_envelop = (ImageView) view.findViewById(R.id.iv_envelop);
            v_envelop_view = view.findViewById(R.id.v_envelop_view);
            layout_body = (RelativeLayout) view.findViewById(R.id.layout_body);
            layout_search_people = (LinearLayout) view.findViewById(R.id.layout_search_people);
            et_search_people = (EditText) view.findViewById(R.id.et_search_people);
            tv_cancel_search = (TextView) view.findViewById(R.id.tv_cancel_search);
            list_view_people = (PullToRefreshListView) view.findViewById(R.id.list_view_people);

            tv_empty_list_people = (TextView) view.findViewById(R.id.tv_empty_list_people);
            lv_spinner_people_items = (ListView) view.findViewById(R.id.lv_spinner_people_items);
            btn_sticky_my_network = (Button) view.findViewById(R.id.btn_sticky_my_network);
            iv_profile_background_dark = (ImageView) view.findViewById(R.id.iv_profile_background_dark);
            layout_people_blur = (RelativeLayout) view.findViewById(R.id.layout_people_blur);
            // Step to join Network
            layout_create_people_progress_dialog = (RelativeLayout) view.findViewById(R.id.layout_create_people_progress_dialog);
            layout_create_people_progress_header = (RelativeLayout) view.findViewById(R.id.layout_create_people_progress_header);
            tv_create_people_progress_header = (TextView) view.findViewById(R.id.tv_create_people_progress_header);
            layout_create_people_progress_create = (RelativeLayout) view.findViewById(R.id.layout_create_people_progress_create);
            tv_progress_create_people = (TextView) view.findViewById(R.id.tv_progress_create_people);

            iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);

            // The listener is registered only for a user whose profile has an email. For anyone
            // else the list comes only from the cached call below.
            if (ad != null && ad.getEmail() != null && !ad.getEmail().equals("")) {
                // Only attendList does any work. Each call replaces peopleList with the delivered
                // content and rebuilds the adapter.
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {

                    @Override
                    public void attendList(AttendiList peopleList) {
                        // The fields are assigned before the hop to the UI thread. A detached
                        // fragment therefore still keeps the new list, and only the view work is
                        // skipped.
                        PeopleListFragment.this.peopleList = peopleList.getContent();
                        // AppController's flag makes favPeople build the My Network id set only
                        // from the first list delivered. Later lists and refreshes leave that set
                        // alone while the flag stays true.
                        if (!AppController.peopleListLoaded) {
                            favPeople(PeopleListFragment.this.peopleList);
                            AppController.setPeopleListLoaded(true);
                        }
                        Activity activity = getActivity();
                        // With no activity the fragment is detached, and touching its views or
                        // creating an adapter would have no context.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (PeopleListFragment.this.peopleList != null && PeopleListFragment.this.peopleList.size() > 0) {

                                    tv_empty_list_people.setVisibility(View.GONE);

                                    // Makes sure the user appears in the list even when the
                                    // delivered content leaves them out. Example: content [Bea,
                                    // Al] without the user Cy becomes [Bea, Al, Cy], and
                                    // PeopleSort then orders it as Al, Bea, Cy. The match is by
                                    // id, so the user is never added twice.
                                    boolean isExists = false;
                                    if (ad != null) {
                                        for (AttendeeDetail p : PeopleListFragment.this.peopleList) {
                                            if (p.getId().equals(ad.getId())) {
                                                isExists = true;
                                                break;
                                            }
                                        }

                                        if (!isExists) {
                                            PeopleListFragment.this.peopleList.add(ad);
                                        }
                                        // The adapter receives the user's id when a profile
                                        // exists, and an empty string otherwise.
                                        listAdapter = new PeopleListViewAdapter(getActivity(),
                                                PeopleSort(PeopleListFragment.this.peopleList), ad.getId());

                                    } else {
                                        listAdapter = new PeopleListViewAdapter(getActivity(),
                                                PeopleSort(PeopleListFragment.this.peopleList), "");

                                    }

                                    if (listAdapter != null) {
                                        list_view_people.setAdapter(listAdapter);
                                    }

                                    if (PeopleListFragment.this.peopleList != null) {
                                        // pList now refers to the same list, so searches run over
                                        // the freshly delivered people.
                                        pList = (ArrayList<AttendeeDetail>) PeopleListFragment.this.peopleList;
                                    }
                                } else {

                                    tv_empty_list_people.setVisibility(View.VISIBLE);
                                    tv_empty_list_people.setText("People List Empty");
                                }
                                // Called on both branches, so a pull-to-refresh always ends once a
                                // list arrives, empty or not.
                                list_view_people.onRefreshComplete();
                            }
                        });
                    }

                    @Override
                    public void singleAttendiDetail(SingleAttendiDetail attendeeDetail) {

                    }

                    @Override
                    public void attendProfileUpdated(AttendiProfileResponse attendiProfile) {

                    }

                    @Override
                    public void attendProfileJoined(AttendiProfileResponse attendiProfile) {

                    }

                    @Override
                    public void myProfileCreated(MyProfileResponse profileResponse) {

                    }

                    @Override
                    public void myProfileUpdated(MyProfileResponse profileResponse) {

                    }

                    @Override
                    public void myProfileError(String error) {

                    }

                    @Override
                    public void attendeeById(ParticipantDetail peopleItem) {

                    }

                    @Override
                    public void attendProfileError(String error) {

                    }

                    @Override
                    public void attendSearch(AttendiSearch attendiSearch) {

                    }

                    @Override
                    public void attendProfileCreated(AttendiProfileResponse profileResponse) {

                    }

                });
                // isFromPeopleTab is set when the join button sends a user without a profile to
                // profile creation. Coming back with a profile, this completes the join once.
                // Because the flag is reset first, it runs one time only, and storing JOINED lets
                // the overlay check below show the open list.
                if (AppController.isFromPeopleTab) {
                    AppController.isFromPeopleTab = false;
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null) {
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().joinNetwork();
                    }
                    String eventId = "";
                    if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null
                            && DALDENIXDataManager.getDALDENIXManager().getEventData().getId() != null) {
                        eventId = DALDENIXDataManager.getDALDENIXManager().getEventData().getId();
                    }
                    // The same per-event preferences file that the overlay check reads later in
                    // this method.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(eventId, Context.MODE_PRIVATE);
                    Editor spEditor = sharedPreferences.edit();
                    spEditor.putBoolean(JOINED, true);
                    spEditor.commit();
                }
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null) {
                    // Requests the list with true. Deliveries reach the attendList callback
                    // registered above.
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(true);
                }
            }

            // With false, the call's return value is used as the current list. When it returns
            // null, the list is requested with true instead, and the view fills only when a list
            // is delivered to a registered listener.
            if ((DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(false) != null)) {
                this.attendeeDetailsList = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(false);
                this.peopleList = attendeeDetailsList.getContent();

                // Same one-time guard as in the listener: only the first list ever loaded builds
                // the My Network id set.
                if (!AppController.peopleListLoaded) {
                    favPeople(this.peopleList);
                    AppController.setPeopleListLoaded(true);
                }

                if (peopleList != null && peopleList.size() > 0) {

                    tv_empty_list_people.setVisibility(View.GONE);

                    // Same rule as the listener: the user's record is added once, matched by id,
                    // before the list is sorted.
                    boolean isExists = false;

                    if (ad != null) {

                        for (AttendeeDetail p : peopleList) {
                            if (p.getId().equals(ad.getId())) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            peopleList.add(ad);
                        }

                        listAdapter = new PeopleListViewAdapter(getActivity(), PeopleSort(peopleList),
                                ad.getId());
                    } else {
                        listAdapter = new PeopleListViewAdapter(getActivity(), PeopleSort(peopleList),
                                "");
                    }
                    list_view_people.setAdapter(listAdapter);

                    if (peopleList != null) {
                        // As in the listener, pList shares this object so search works on it.
                        pList = (ArrayList<AttendeeDetail>) peopleList;
                    }
                } else {

                    tv_empty_list_people.setVisibility(View.VISIBLE);
                    tv_empty_list_people.setText("People List Empty");
                }

            } else {

                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(true);
            }
            // Called only on the inflate path, so a reused view doesn't attach a second side menu
            // to the activity.
            setUpMenu();
        }

        // Everything from here runs on both the reuse and the inflate path.
        tv_cancel_search.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_empty_list_people.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        et_search_people.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        // The envelope icon and its tap area are hidden for three specific app names and shown for
        // every other build.
        if (!getActivity().getResources().getString(R.string.app_name).equals("ARNOVA")
                && !getActivity().getResources().getString(R.string.app_name).equals("Community Summit 2016") && !getResources().getString(R.string.app_name_small).equalsIgnoreCase("SJZ Fest")) {
            iv_envelop.setVisibility(View.VISIBLE);
            v_envelop_view.setVisibility(View.VISIBLE);
        } else {
            iv_envelop.setVisibility(View.GONE);
            v_envelop_view.setVisibility(View.GONE);
        }

        // Restarts the banner rotation each time the view is handed out. AddAdBanner first removes
        // any rotation already posted.
        AddAdBanner();
        if (theme.equals("professional")) {
            tv_spinner_item.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else if (theme.equals("festival")) {
            tv_spinner_item.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }
        // Example: with six tabs and COMMUNITY at index 5, the size is greater than 5 and the
        // index greater than 4, so inMoreTab becomes true. With five tabs or fewer it never does.
        // Nothing here sets the flag back to false.
        if (eventTabs != null && eventTabs.size() > 0) {
            for (int j = 0; j < eventTabs.size(); j++) {
                if (eventTabs.get(j).getTab().equals("COMMUNITY")) {
                    if (eventTabs.size() > 5 && j > 4) {
                        inMoreTab = true;
                        break;
                    }
                }
            }
        }

        if (inMoreTab) {
            iv_menu_back.setImageResource(R.drawable.ic_chevron_left_white_22);
        } else {
            iv_menu_back.setImageResource(R.drawable.ic_menu_white_32);
        }
        // Removing blur view if join network
        String eventId = "";
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null
                && DALDENIXDataManager.getDALDENIXManager().getEventData().getId() != null) {
            eventId = DALDENIXDataManager.getDALDENIXManager().getEventData().getId();
        }
        // Joined users get the container with the dark background and blur hidden, and BlockClick
        // is called with true. Otherwise both overlay parts show and BlockClick is called with
        // false, while the join button inside the overlay stays wired below.
        sharedPreferences = getActivity().getSharedPreferences(eventId, Context.MODE_PRIVATE);
        boolean networkJoined = sharedPreferences.getBoolean(JOINED, false);
        if (networkJoined) {
            layout_container_blur.setVisibility(View.VISIBLE);
            iv_profile_background_dark.setVisibility(View.GONE);
            layout_people_blur.setVisibility(View.GONE);
            BlockClick.enableDisableView(layout_container_blur, true);
        } else {
            layout_container_blur.setVisibility(View.VISIBLE);
            iv_profile_background_dark.setVisibility(View.VISIBLE);
            layout_people_blur.setVisibility(View.VISIBLE);
            BlockClick.enableDisableView(layout_container_blur, false);
        }

        // Sets the dropdown label from the entry whose is_select is 1. The peopleToggle value set
        // here is then replaced by the AppController toggle check further down.
        for (Spinner s : arrDropdownPeople) {
            if (s.getIs_select() == 1) {
                tv_spinner_item.setText(s.getName());
                if (s.getName().equalsIgnoreCase("everyone")) {
                    peopleToggle = false;
                } else {
                    peopleToggle = true;
                }
            }
        }

        if (arrDropdownPeople != null && arrDropdownPeople.size() > 0) {
            adapter = new PeopleSpinnerAdapter(getActivity(),
                    arrDropdownPeople, theme);
            lv_spinner_people_items.setAdapter(adapter);
        }

        // The header dropdown only shows or hides the choice list. Choosing an item is handled by
        // its item-click listener.
        layout_people_drop_down_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lv_spinner_people_items.getVisibility() == View.VISIBLE) {
                    lv_spinner_people_items.setVisibility(View.GONE);
                } else {
                    lv_spinner_people_items.setVisibility(View.VISIBLE);
                }
            }
        });

        et_search_people.setHint("Search by Name, Organization or Title");

        // AppController's toggle picks the sticky button's look and the starting peopleToggle. The
        // search text is cleared in both cases, so a reused view never comes back with a stale
        // query.
        if (AppController.isPeopleToggle()) {
            et_search_people.getText().clear();
            btn_sticky_my_network.setBackgroundResource(R.drawable.float_btn_mynetwork);
            peopleToggle = false;
        } else {
            et_search_people.getText().clear();
            btn_sticky_my_network.setBackgroundResource(R.drawable.float_btn_mynetwork_56);
            peopleToggle = true;
        }

        // With a profile that has an email, joining happens here: JOINED is stored, the overlay
        // parts are hidden, BlockClick gets true, and joinNetwork is called. Without one, the user
        // goes to GlobalCreateProfile with Back set to PEOPLE. isFromPeopleTab is set so the code
        // at the top of onCreateView finishes the join when the user returns. The current activity
        // is finished with no transition animation.
        layout_create_people_progress_create.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AttendeeDetail attendeeDetail = null;
                if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
                    attendeeDetail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
                }
                if (attendeeDetail != null && attendeeDetail.getEmail() != null && !attendeeDetail.getEmail().equals("")) {
                    String eventId = "";
                    if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null
                            && DALDENIXDataManager.getDALDENIXManager().getEventData().getId() != null) {
                        eventId = DALDENIXDataManager.getDALDENIXManager().getEventData().getId();
                    }
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(eventId, Context.MODE_PRIVATE);
                    Editor spEditor = sharedPreferences.edit();
                    spEditor.putBoolean(JOINED, true);
                    spEditor.commit();
                    layout_container_blur.setVisibility(View.VISIBLE);
                    iv_profile_background_dark.setVisibility(View.GONE);
                    layout_people_blur.setVisibility(View.GONE);
                    BlockClick.enableDisableView(layout_container_blur, true);
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().joinNetwork();
                } else {

                    Intent intent = new Intent(getActivity(), GlobalCreateProfile.class);
                    intent.putExtra("Back", "PEOPLE");
                    AppController.isFromPeopleTab = true;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);

                }
            }
        });
        // My Network
        btn_sticky_my_network.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_search_people.getText().clear();
                // Hides the keyboard that the search field may have opened, using the tapped
                // button's window token.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (lv_spinner_people_items.getVisibility() == View.VISIBLE) {
                    lv_spinner_people_items.setVisibility(View.GONE);
                }

                // Before any list has loaded, the tap only clears the search and closes the
                // dropdown. The button state stays unchanged.
                if (peopleList == null) {
                    return;
                }

                // Switching to My Network. The everyone entry first sets the full list, then the
                // My Network entry replaces it with the filtered people. When nobody is in the
                // network, the empty text shows and the list view is hidden, while the adapter
                // keeps the full list behind it.
                if (peopleToggle) {
                    btn_sticky_my_network.setBackgroundResource(R.drawable.float_btn_mynetwork);
                    peopleToggle = false;

                    for (Spinner spin : arrDropdownPeople) {
                        if (spin.getName().equalsIgnoreCase("My Network")) {

                            tv_spinner_item.setText(spin.getName());
                            spin.setIs_select(1);

                            // PeopleSort sorts peopleList itself, so the filtered list comes out
                            // in name order and the full list is left sorted as well.
                            ArrayList<AttendeeDetail> temp = myNetworkPeople(PeopleSort(peopleList));

                            if (temp != null && temp.size() > 0) {
                                tv_empty_list_people.setVisibility(View.GONE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.VISIBLE);
                                }
                                if (listAdapter != null) {
                                    listAdapter.setPeopleList(temp);
                                }
                            } else {
                                tv_empty_list_people.setVisibility(View.VISIBLE);
                                list_view_people.setVisibility(View.GONE);
                            }
                        } else {
                            spin.setIs_select(0);
                            if (peopleList != null && peopleList.size() > 0) {
                                tv_empty_list_people.setVisibility(View.GONE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.VISIBLE);
                                }
                                if (listAdapter != null) {
                                    listAdapter.setPeopleList(peopleList);
                                }
                            } else {
                                tv_empty_list_people.setVisibility(View.VISIBLE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Runs once per dropdown entry, so the list redraws after each step of the
                        // loop.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Switching back to everyone. The everyone entry's step sets the filtered
                    // rows, and then the My Network entry, which comes last, replaces them with
                    // the full sorted list. The end result is the full list, shown or hidden
                    // according to whether peopleList is empty.
                    btn_sticky_my_network.setBackgroundResource(R.drawable.float_btn_mynetwork_56);
                    peopleToggle = true;
                    for (Spinner spin : arrDropdownPeople) {
                        if (spin.getName().equalsIgnoreCase("My Network")) {

                            spin.setIs_select(0);
                            if (peopleList.size() > 0) {
                                tv_empty_list_people.setVisibility(View.GONE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.VISIBLE);
                                }
                                if (listAdapter != null) {
                                    listAdapter.setPeopleList(PeopleSort(peopleList));
                                }
                            } else {
                                tv_empty_list_people.setVisibility(View.VISIBLE);
                                list_view_people.setVisibility(View.GONE);
                            }
                        } else {
                            spin.setIs_select(1);
                            tv_spinner_item.setText(spin.getName());

                            ArrayList<AttendeeDetail> temp = myNetworkPeople(PeopleSort(peopleList));

                            if (temp.size() > 0) {
                                tv_empty_list_people.setVisibility(View.GONE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.VISIBLE);
                                }
                                if (listAdapter != null) {
                                    listAdapter.setPeopleList(temp);
                                }
                            } else {
                                tv_empty_list_people.setVisibility(View.VISIBLE);
                                list_view_people.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }

                // Redraws the dropdown so the new is_select values show.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // Choosing from the dropdown selects the tapped entry by its name and deselects the other.
        // It then matches the sticky button's look to the choice and shows the matching rows.
        // Unlike the sticky button, this listener doesn't change peopleToggle.
        lv_spinner_people_items.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                Spinner s = arrDropdownPeople.get(position);
                et_search_people.getText().clear();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                for (Spinner spin : arrDropdownPeople) {
                    if (spin.getName().equals(s.getName())) {
                        tv_spinner_item.setText(spin.getName());
                        spin.setIs_select(1);
                        if (spin.getName().equalsIgnoreCase("My Network")) {
                            btn_sticky_my_network.setBackgroundResource(R.drawable.float_btn_mynetwork);
                            // The My Network rows are the sorted full list filtered by the id set
                            // on AppController.
                            ArrayList<AttendeeDetail> temp = myNetworkPeople(PeopleSort(peopleList));
                            if (temp != null && temp.size() > 0) {
                                tv_empty_list_people.setVisibility(View.GONE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.VISIBLE);
                                }
                                if (listAdapter != null) {
                                    listAdapter.setPeopleList(temp);
                                }
                            } else {
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.GONE);
                                }
                                tv_empty_list_people.setVisibility(View.VISIBLE);
                                // Shows the configured empty-network text. If no text is
                                // configured, this sets an empty string.
                                tv_empty_list_people.setText(myNetworkEmptyList);
                            }
                        } else {
                            btn_sticky_my_network.setBackgroundResource(R.drawable.float_btn_mynetwork_56);
                            if (peopleList != null && peopleList.size() > 0) {
                                tv_empty_list_people.setVisibility(View.GONE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.VISIBLE);
                                }
                                if (listAdapter != null) {
                                    // Everyone is shown as the full list, sorted by name.
                                    listAdapter.setPeopleList(PeopleSort(peopleList));
                                }
                            } else {
                                tv_empty_list_people.setVisibility(View.VISIBLE);
                                if (list_view_people != null) {
                                    list_view_people.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        spin.setIs_select(0);
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }

                // The dropdown closes after every choice.
                lv_spinner_people_items.setVisibility(View.GONE);

                Log.d("Item Name", s.getName().toString());
            }
        });

        // Filters pList on each keystroke by a case-insensitive substring match on name, then
        // title, then company. The else-if chain adds a person at most once, even when several
        // fields match. The search runs over the full list whatever filter is showing. Example:
        // the query "an" matches a name "Diana", so that person is added without checking title or
        // company.
        et_search_people.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                List<AttendeeDetail> temp = new ArrayList<AttendeeDetail>();
                String name = "", title = "", company = "";
                if (temp.size() > 0) {
                    temp.clear();
                }
                // With no loaded list, typing changes nothing.
                if (pList != null && pList.size() > 0) {
                    for (AttendeeDetail p : pList) {
                        // Each attendee is matched on its own fields only
                        name = "";
                        title = "";
                        company = "";

                        if (p.getName() != null && !p.getName().equals("")) {
                            name = p.getName().toLowerCase().toString();
                        }

                        if (p.getTitle() != null && !p.getTitle().equals("")) {
                            title = p.getTitle().toLowerCase().toString();
                        }

                        if (p.getCompany() != null && !p.getCompany().equals("")) {
                            company = p.getCompany().toLowerCase().toString();
                        }

                        // An empty query, as when the text is cleared, matches anyone with at
                        // least one non-empty field, because every string contains the empty
                        // string. Clearing therefore brings those people back.
                        if (!name.equals("") && name.contains(s.toString().toLowerCase())) {
                            temp.add(p);
                        } else if (!title.equals("") && title.contains(s.toString().toLowerCase())) {
                            temp.add(p);
                        } else if (!company.equals("") && company.contains(s.toString().toLowerCase())) {
                            temp.add(p);
                        }
                    }

                    // Only a non-empty result replaces the adapter rows. When nothing matches, the
                    // rows from before the keystroke stay on screen.
                    if (listAdapter != null && temp != null && !temp.isEmpty()) {
                        listAdapter.setPeopleList(temp);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Cancelling hides the keyboard and clears the query, which re-runs the search with empty
        // text. It then shows peopleList directly. When no adapter exists yet but a list and a
        // profile id do, it creates an adapter from the sorted list.
        tv_cancel_search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (et_search_people != null) {
                    et_search_people.getText().clear();
                }

                if (listAdapter != null) {
                    if (!(peopleList == null || peopleList.isEmpty())) {
                        listAdapter.setPeopleList(peopleList);
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (listAdapter == null && peopleList != null && !peopleList.isEmpty() && ad != null && ad.getId() != null) {
                        listAdapter = new PeopleListViewAdapter(getActivity(), PeopleSort(peopleList), ad.getId());
                        listAdapter.setPeopleList(peopleList);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        list_view_people.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The pull-to-refresh list has a header row, so the adapter position is one more
                // than the index in the shown list; subtracting 1 maps the tap back. The lookup uses
                // the adapter's contents, so after a search or a My Network filter the tapped row
                // is the one opened.
                mListener.peopleReplaceFragment("PEOPLE_DETAIL", listAdapter.getPeopleList().get(position - 1).getId(), "", listAdapter.getPeopleList().get(position - 1));
            }
        });
        // A pull requests the list with true. The attendList callback ends the refresh indicator
        // when a list is delivered.
        list_view_people.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(true);
            }
        });

        // On the reuse path this is the same view object as before, now without a parent.
        return view;
    }


    /**
     * One handler is shared by AddAdBanner and onDestroyView, so either can remove the pending
     * rotation. It is bound to the looper of the thread that constructs the fragment.
     */
    private final Handler bannerHandler = new Handler();

    /**
     * Removing all pending callbacks stops the banner loop, so it no longer reposts itself or
     * updates iv_banner once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bannerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Rotates the images of the configured banner group at a fixed interval and logs an impression
     * for each image shown. Tapping a banner with a link records the index and opens the link
     * through the host.
     */
    private void AddAdBanner() {
        ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();

        // rotationDuration is a number of seconds held as text. A non-numeric value makes parseInt
        // throw NumberFormatException before the banner starts.
        int delay = Integer.parseInt(rotationDuration);

        if (adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("")
                && adBannerGroupURLS != null && !adBannerGroupURLS.isEmpty()) {
            // Clearing first keeps a second call, such as after the view is handed out again, from
            // running two rotations at once.
            bannerHandler.removeCallbacksAndMessages(null);
            Handler handler = bannerHandler;
            // The runnable keeps its own index starting at 0. The first image appears only after
            // one full delay. Example: a 3-second delay with three images shows image 0 at 3 s, 1
            // at 6 s, 2 at 9 s and image 0 again at 12 s.
            Runnable runnable = new Runnable() {
                int i = 0;

                public void run() {

                    // An impression is logged each time an image is put on screen, not once per
                    // view.
                    AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "COMMUNITY", AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId, "" + adBannerGroupURLS.get(i).getName());
                    String href = "";
                    // Images without a link keep an empty href, so tapping them records the index
                    // and does nothing else.
                    if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
                        href = adBannerGroupURLS.get(i).getHref();
                    }

                    String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
                    iv_banner.setImageUrl(urlBanner, banner_image_loader);

                    // Copied into final locals so the click listener keeps this round's link and
                    // index after i moves on.
                    final String finalHref = href;
                    final int shownIndex = i;
                    iv_banner.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The index is taken when the listener is set, so the stored index is
                            // that of the image on screen.
                            AppController.setAdBannerIndex(shownIndex);
                            // Only images with a link log a tap and ask the host to open it.
                            if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
                                AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "COMMUNITY", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, "" + adBannerGroupURLS.get(shownIndex).getName());
                                mListener.replaceFragmentWithWeblink("PEOPLE", AppController.getEventId(), finalHref);
                            }
                        }
                    });
                    // Wraps the index back to 0 after the last image, so the images cycle forever.
                    i++;
                    if (i > adBannerGroupURLS.size() - 1) {
                        i = 0;
                    }
                    // Reposts the runnable after the same delay to keep the loop going until
                    // onDestroyView or the next AddAdBanner removes it.
                    handler.postDelayed(this, delay * 1000);
                }
            };

            handler.postDelayed(runnable, delay * 1000);
        } else {
            // With no group id or no images the banner view is hidden and no rotation is
            // scheduled.
            iv_banner.setVisibility(View.GONE);
        }

    }

    /**
     * Walks the optional chain from event configuration to the community screen's banner group.
     * Any null link leaves adBannerGroupId unset.
     */
    private void setAdBannerGroupId() {
        if (ed != null && ed.getEventConfiguration() != null &&
                ed.getEventConfiguration().getScreensConfiguration() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getCOMMUNITY() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getCOMMUNITY().getAdBannerGroup() != null &&
                ed.getEventConfiguration().getScreensConfiguration().getCOMMUNITY().getAdBannerGroup().getId() != null) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getCOMMUNITY().getAdBannerGroup().getId();
        }
    }

    /**
     * Default rotation in seconds. setAdBannerGroupImages replaces it with the matched group's
     * duration when that is non-empty.
     */
    String rotationDuration = "3";

    /**
     * Takes the images of the first group whose id matches adBannerGroupId, ignoring case, and
     * which has images. A null adBannerGroupId matches nothing, because equalsIgnoreCase returns
     * false for null, so the list stays empty and the banner is hidden.
     */
    private void setAdBannerGroupImages() {
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;

        if (adBannerGroups != null && !adBannerGroups.isEmpty()) {
            for (int i = 0; i < adBannerGroups.size(); i++) {
                if (adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null &&
                        adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId) && adBannerGroups.get(i).getImages() != null
                        && !adBannerGroups.get(i).getImages().isEmpty()) {
                    adBannerGroupURLS = adBannerGroups.get(i).getImages();
                    if (adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("")) {
                        rotationDuration = adBannerGroups.get(i).getRotationDuration();
                    }
                    // Stops at the first matching group, so a later group with the same id is
                    // ignored.
                    return;
                }
            }
        }
    }

    /**
     * Marks each activity in the event's plan as a favourite. For each plan entry with a non-empty
     * activity id, it finds the event activity with that id (ignoring case), sets its favourite
     * flag, records it with the data manager, adds it to AppController's favourite activities and
     * schedules its alarm.
     */
    private void AddPreMyPlan(EventData eventData) {

        if (eventData != null) {

            if (eventData.getMyPlan() != null && !(eventData.getMyPlan().isEmpty())) {

                for (MyPlanActivities activity : eventData.getMyPlan()) {

                    if (activity != null && activity.getActivityId() != null && (!activity.getActivityId().equalsIgnoreCase(""))) {

                        if (eventData.getActivities() != null && (!eventData.getActivities().isEmpty())) {

                            for (EventDataActivities eventDataActivity : eventData.getActivities()) {

                                if (eventDataActivity != null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())) {

                                    eventDataActivity.setFavourite(true);
                                    DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity.getActivityId());
                                    boolean isFavActivity = false;
                                    // The check by id keeps AppController's favourite activities
                                    // from gaining a second copy when the same activity is marked
                                    // again.
                                    for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                        if (eventActivities.getId().equals(activity.getActivityId())) {
                                            isFavActivity = true;
                                            break;
                                        }
                                    }
                                    if (!isFavActivity) {
                                        AppController.fav_activities.add(eventDataActivity);
                                    }
                                    UtilActivityAlarms.AddAlarm(eventDataActivity, getActivity());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a side menu attached to the host activity with three entries. Swipe is disabled in
     * both directions, so the menu opens only through the header tap wired at the end.
     */
    private void setUpMenu() {
        // attach to current activity;
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);

        // disable swipe gesture
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        // Leaving for the event list finishes this activity, and the in/out event navigation flag
        // is reset first.
        itemEvents.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                GlobalAnalytics.eventMenu(getActivity());
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        });

        // Opening the profile finishes this activity and closes the menu.
        itemProfile.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
                resideMenu.closeMenu();
            }
        });

        // About opens on top without finishing this activity, so back returns here.
        itemAbout.setOnClickListener(new View.OnClickListener() {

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
        // The header tap depends on inMoreTab: it returns to MoreTab, clearing the top of the
        // stack with no animation, or it opens the left side menu.
        v_menu_back_tap_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (inMoreTab) {

                    Intent intent = new Intent(getActivity(), MoreTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                } else {
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                }
            }
        });
    }


    /**
     * Required by the menu; opening and closing need no work here.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {

        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    // Sorting People List
    public List<AttendeeDetail> PeopleSort(List<AttendeeDetail> people_list) {

        // Sorts the given list in place by name, ignoring case, and returns the same list. Every
        // caller's list is therefore reordered. Example: Bob, alice, Carl becomes alice, Bob,
        // Carl. An empty list is returned untouched.
        if (people_list.size() > 0) {
            Collections.sort(people_list, new Comparator<AttendeeDetail>() {

                public int compare(AttendeeDetail lhs, AttendeeDetail rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            });
        }
        return people_list;
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns a new list of the people whose id is in AppController's My Network set, in the order
     * given. It is empty when nobody matches. The parameter hides the pList field inside this
     * method.
     */
    public ArrayList<AttendeeDetail> myNetworkPeople(List<AttendeeDetail> pList) {

        ArrayList<AttendeeDetail> tempList = new ArrayList<AttendeeDetail>();
        if (tempList.size() > 0) {
            tempList.clear();
        }

        for (AttendeeDetail p : pList) {
            if (AppController.getMyNetworkPeople().contains(p.getId())) {
                tempList.add(p);
            }
        }

        Log.d("Fav List Size", "" + tempList.size());
        return tempList;

    }

    /**
     * Rebuilds AppController's My Network id set from the isFavrouit flags of the given list.
     * Example: people with ids 1, 2, 3 where only 2 is flagged leave the set holding just 2. A
     * null or empty list leaves the existing set untouched, so an empty load never wipes the
     * network.
     */
    public void favPeople(List<AttendeeDetail> attList) {
        if (attList != null && attList.size() > 0) {
            if (AppController.getMyNetworkPeople() != null && AppController.getMyNetworkPeople().size() > 0) {
                AppController.myNetworkPeople.clear();
            }
            for (AttendeeDetail ad : attList) {
                if (ad.isFavrouit()) {
                    AppController.myNetworkPeople.add(ad.getId());
                }
            }
        }

    }
}
