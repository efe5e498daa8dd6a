/*
 * Shows an event's expo screen with two sub-tabs: an exhibitor list filtered through a category
 * drop-down, and a sponsor grid split into category sections. onAttach copies what it needs from
 * the current event's data into fields: vendors, sponsors, both category lists, configured texts,
 * the QR flag and the ad banner group. onCreateView then builds or reuses the view, decides which
 * tab slot holds which list, and wires the tab, drop-down and item listeners that rebuild
 * vendorList or the sponsor grid from those fields. Exhibitor, sponsor and banner taps go to the
 * host activity through ExpoFragmentCommunication. A QR panel starts a scanner activity; its
 * result is checked against the event's vendors and submitted, after which the scan counter and
 * list are refreshed, while an ad banner rotates through a self-posting Handler runnable that
 * onDestroyView cancels.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Fragments;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Adapter.ExhibitorListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Adapter.ExpoSpinnerListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Adapter.SponsorGridViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics.ExpoAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics.VendorsAndSponsorsAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Callbacks.ExpoFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Models.Spinner;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXVendersQRCodeManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventDataSponserCatagories;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * State lives in package-private fields that the lifecycle methods fill and the anonymous
 * listeners read later, so listeners use the values current at tap time rather than those present
 * when they were created. AppController holds the shared VENDOR or SPONSOR choice that decides
 * which tab is drawn first.
 */
public class ExpoListFragment extends Fragment {
    /**
     * Inflated once and kept across onCreateView calls, so the findViewById bindings there run
     * only on the first call.
     */
    View view;
    LinearLayout layout_expo_tabs, layout_grid;
    ListView layout_spinner_exhibitor_categories, lv_vendors;

    TextView tv_sponsor_title_text, tv_expo_spinner_item_text;
    RelativeLayout layout_exhibitor_tab, layout_sponsor_tab;
    ImageView iv_selected_icon_exhibitor, iv_selected_icon_sponsor, iv_exhibitor_image, iv_sponsors_image;
    TextView tv_sponsors, tv_exhibitor;
    LinearLayout layout_sponsor_layout;
    View iv_msg_image_tap;
    View iv_expo_back_image_tap;
    ScrollView sv_sponsor;
    TextView tv_empty_list_vendors, tv_empty_list_sponsor;
    RelativeLayout layout_activity_search_progress;
    RelativeLayout layout_expo_main_container, layout_expo_header;
    ImageView iv_progress_spinner_activity_search, iv_expo_back_image;
    ImageView iv_envelop_expo;
    ImageView iv_expo_drop_down_image;
    RelativeLayout exhibitors_qr_layout, layout_expo_drop_down_item;
    RelativeLayout qr_scan;
    TextView qr_title,qr_sub_title,qr_counter,btn_text;
    /**
     * Texts for the QR panel and scan toasts, filled in onAttach from configured texts whose key
     * matches the English default wording. Each stays null when no key matches, and every use
     * falls back to that default wording.
     */
    String VENDOR_SCAN_MARKETING_TEXT;
    String VENDOR_SCAN_RESULT_TEXT;
    String VENDOR_SCAN_BUTTON_TEXT;
    String VENDOR_SCAN_SUCCESS_QRCODE;
    String VENDOR_SCAN_FAILURE_QRCODE;
    String VENDOR_SCAN_INVALID_QRCODE;
    /*Ad Banner Variables*/
    NetworkImageView iv_banner;
    /**
     * Id of the banner group named by the EXPO screen configuration. When it is null,
     * adBannerGroupURLS stays empty and the banner is hidden.
     */
    String adBannerGroupId;
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    /**
     * Kept so onDestroyView can remove the pending banner runnable; both stay null when no banner
     * runs.
     */
    Handler bannerHandler;
    Runnable bannerRunnable;
    private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;
    private String[] menuItem = new String[]{"Event", "Settings", "About"};
    private ResideMenu resideMenu;
    public static final String TAG = "EXPO";
    ArrayList<String> expoList = new ArrayList<>();
    /**
     * Vendor list adapter, created when the vendor list is first shown and replaced on each
     * exhibitor tab tap; the category and scan handlers push new lists into it.
     */
    ExhibitorListViewAdapter expoAdapter;
    ExpoSpinnerListViewAdapter expoSpinnerListViewAdapter;
    ExpoDetailFragment expoDetailFragment = new ExpoDetailFragment();
    private String theme = "";
    ArrayList<EventevntConfigTabs> eventTabs;
    ArrayList<AppConfigTextArray> texts;
    EventData ed;
    /**
     * The vendors currently shown, filtered by the selected category and sorted. List taps index
     * into it by position, so it must match what the adapter displays. vendor_list_complete below
     * is the unfiltered source it is rebuilt from.
     */
    ArrayList<AppEventVendors> vendorList = new ArrayList<>();
    ArrayList<AppEventVendors> vendor_list_complete;
    /**
     * Sponsors from ed, sorted by sortOrder in onAttach. sections() reads this field directly, and
     * its flat layout re-sorts it by title.
     */
    ArrayList<EventSponsers> sponsorList;
    /**
     * Drop-down entries: the All entry first, then one per titled vendor category. The entry whose
     * is_select is 1 is the active filter, and its name is passed to vendorListByCategories.
     */
    ArrayList<Spinner> vendorCategoriesList = new ArrayList<>();
    /**
     * Vendor categories from ed, used for the drop-down titles and for the id lookup when
     * filtering vendors.
     */
    ArrayList<EventDataSponserCatagories> vendorCategoriesListTemp;
    /**
     * Sponsor categories from ed; sections() maps each section title back to a category id through
     * this list.
     */
    ArrayList<EventDataSponserCatagories> sponsorCategoriesList;
    /**
     * Sponsor section titles in category order, plus Others when some sponsor has no category id;
     * sections() builds one grid section per entry.
     */
    ArrayList<String> sponsorCategories = new ArrayList<>();
    String title = "";
    String exhibitor = "";
    String sponsor = "";
    String emptyVendorList = "";
    String emptySponsorList = "";
    ExpoFragmentCommunication mListener;
    /**
     * Loop index for the EXPO tab search at the end of onCreateView.
     */
    private int i = 0;
    /**
     * True when EXPO sits beyond the first tabs. The header icon then returns to the More tab, and
     * onPause takes no screenshot.
     */
    private boolean backToMoreTab = false;

    /**
     * Banner rotation period in seconds, held as text. setAdBannerGroupImages may replace the
     * default with the group's value, and AddAdBanner parses it.
     */
    String rotationDuration = "3";
    /**
     * Event-level QR switch; the QR panel shows only when this equals true, ignoring case.
     */
    String enable_qr="";

    //SPONSORS
    LinearLayout sponsor_layout;
    RelativeLayout layout_header_grid_child, layout_section_header;
    RelativeLayout layout_sponsor_grid;
    TextView tv_header_title;
    StickyGridHeadersGridView sponsor_grid;
    SponsorGridViewAdapter gridAdapter;

    /**
     * Runs before onCreateView and caches every event-derived value the view code uses. It reads
     * the event whose id AppController holds, and keeps ed at its previous value when the data
     * manager returns null for that id. It then derives lists, labels and banner data from ed.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // mListener receives every navigation request from this fragment: detail screens for
            // exhibitors and sponsors, and web links from banner taps.
            mListener = (ExpoFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        if (ed != null && ed.getEventConfiguration() != null) {
            // Only the theme ids professional and festival change fonts in onCreateView; any other
            // value keeps the layout's fonts.
            if (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
                theme = ed.getEventConfiguration().getThemeId();
            }
        }

        if (ed.getEventConfiguration().getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0) {
            // The tab list comes from the data manager's no-argument getEventData rather than from
            // ed. onCreateView searches it for the EXPO tab, and the header icon depends on where
            // EXPO sits.
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        }
        if (ed != null && ed.getVendorCategories() != null && ed.getVendorCategories().size() > 0) {
            vendorCategoriesListTemp = ed.getVendorCategories();
        }
        if (ed != null && ed.getSponsorCategories() != null && ed.getSponsorCategories().size() > 0) {
            sponsorCategoriesList = ed.getSponsorCategories();
        }
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
            texts = ed.getEventConfiguration().getTexts().getTexts();
        }
        // vendor_list_complete stays null when the event has no vendors, and the copy below then
        // leaves vendorList empty.
        if (ed.getVendors() != null && ed.getVendors().size() > 0) {
            vendor_list_complete = ed.getVendors();
        }
        if (ed.getSponsors() != null && ed.getSponsors().size() > 0) {
            sponsorList = ed.getSponsors();
        }

        // Sponsors are ordered by getSortOrder ascending before sections are built. An exception
        // while sorting is printed and the list is used as it stands.
        if (sponsorList != null && !sponsorList.isEmpty()) {
            try {
                sponsorList = sponsersListSort(sponsorList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // vendorList is emptied and refilled from the complete list, so a repeated attach starts
        // from every vendor rather than a filtered subset.
        if (vendorList != null && vendorList.size() > 0) {
            vendorList.clear();
        }

        if (vendor_list_complete != null && !vendor_list_complete.isEmpty()) {
            for (AppEventVendors aev : vendor_list_complete) {
                vendorList.add(aev);
            }
        }

        // The All entry is built with 1 as its last argument, while category entries below get 0.
        // This matches the getIs_select() == 1 checks that find the active filter, so All starts
        // selected.
        Spinner s = new Spinner(R.drawable.ic_vendor_white_14, "All", 1);
        vendorCategoriesList.add(s);
        // Category titles are checked, but sorting the categories stays disabled
        boolean is_english = true;
        if (vendorCategoriesListTemp != null && vendorCategoriesListTemp.size() > 0) {
            for (EventDataSponserCatagories edsc : vendorCategoriesListTemp) {
                if (edsc.getMultilingual() != null && !edsc.getMultilingual().isEmpty() && edsc.getMultilingual().get(0) != null) {
                    if (edsc.getMultilingual().get(0).getTitle() != null && !edsc.getMultilingual().get(0).getTitle().equals("")) {
                        continue;
                    }
                }
                break;
            }
        }

        if (!is_english && vendorCategoriesListTemp != null && vendorCategoriesListTemp.size() > 0) {
            VendorCategoriesSort(vendorCategoriesListTemp);
        }
        // Each vendor category whose first multilingual entry has a non-empty title becomes a
        // drop-down entry, in the list's order. Untitled categories get no entry and cannot be
        // chosen as a filter.
        if (vendorCategoriesListTemp != null && vendorCategoriesListTemp.size() > 0) {
            for (EventDataSponserCatagories esc : vendorCategoriesListTemp) {
                if (esc.getMultilingual() != null && !esc.getMultilingual().isEmpty() && esc.getMultilingual().get(0) != null) {
                    if (esc.getMultilingual().get(0).getTitle() != null && !esc.getMultilingual().get(0).getTitle().equals("")) {
                        Spinner sp = new Spinner(0, esc.getMultilingual().get(0).getTitle(), 0);
                        vendorCategoriesList.add(sp);
                    }
                }
            }
        }

        // Sponsor section titles use the same first-title rule. A sponsor whose category id points
        // to an untitled category matches neither a titled section nor Others, so it appears
        // nowhere in the sectioned grid.
        if (sponsorCategoriesList != null && sponsorCategoriesList.size() > 0) {
            for (EventDataSponserCatagories edsc : sponsorCategoriesList) {
                if (edsc.getMultilingual() != null && !edsc.getMultilingual().isEmpty() && edsc.getMultilingual().get(0) != null) {
                    if (edsc.getMultilingual().get(0).getTitle() != null && !edsc.getMultilingual().get(0).getTitle().equals("")) {
                        sponsorCategories.add(edsc.getMultilingual().get(0).getTitle());
                    }
                }
            }
        }

        // Others is appended at most once, and only when at least one sponsor has a null or empty
        // category id; sections() then fills it with exactly those sponsors.
        if (sponsorList != null && sponsorList.size() > 0) {
            for (EventSponsers sponsor : sponsorList) {
                if (sponsor.getSponsorCategoryId() == null || sponsor.getSponsorCategoryId().equals("")) {
                    sponsorCategories.add("Others");
                    break;
                }
            }
        }

        // title becomes Expo only when an EXPO tab is configured and otherwise stays empty;
        // onCreateView shows Expo in both cases.
        for (EventevntConfigTabs tab : eventTabs) {
            if (tab.getTab().equals("EXPO")) {
                title = "Expo";
                break;
            }
        }

        // Entries are checked one at a time, so when a key appears twice the later entry wins. The
        // four list keys must match exactly, while the QR keys are the English default phrases
        // compared ignoring case.
        if (texts != null) for (AppConfigTextArray acta : texts) {
            if (acta.getKey().equals("SPONSOR_BUTTON")) {
                sponsor = acta.getText();
            } else if (acta.getKey().equals("VENDOR_BUTTON")) {
                exhibitor = acta.getText();
            } else if (acta.getKey().equals("VENDOR_LIST_EMPTY")) {
                emptyVendorList = acta.getText();
            } else if (acta.getKey().equals("SPONSOR_LIST_EMPTY")) {
                emptySponsorList = acta.getText();
            }
            else if (acta.getKey().equalsIgnoreCase("Enter to win an iPad!")){
                VENDOR_SCAN_MARKETING_TEXT=acta.getText();
            }
            else if (acta.getKey().equalsIgnoreCase("Exhibitor QR Codes Scanned")){
                VENDOR_SCAN_RESULT_TEXT=acta.getText();
            }
            else if (acta.getKey().equalsIgnoreCase("Scan Exhibitor QR")){
                VENDOR_SCAN_BUTTON_TEXT=acta.getText();
            }
            else if (acta.getKey().equalsIgnoreCase("You have scanned an invalid qr code.")){
                VENDOR_SCAN_INVALID_QRCODE=acta.getText();
            }
            else if (acta.getKey().equalsIgnoreCase("You have successfully checked in.")){
                VENDOR_SCAN_SUCCESS_QRCODE=acta.getText();
            }
            else if (acta.getKey().equalsIgnoreCase("There is some problem checking in right now. Please try again later.")){
                VENDOR_SCAN_FAILURE_QRCODE=acta.getText();
            }
        }

        if(ed!=null)
        {
            if ( ed.getEnableQR()!=null&&!ed.getEnableQR().equalsIgnoreCase("")){
                enable_qr=ed.getEnableQR();
            }
        }


        // The list is reset before the lookups so that an empty list means no banner.
        // setAdBannerGroupId must run first because setAdBannerGroupImages matches groups against
        // that id.
        adBannerGroupURLS = new ArrayList<>();
        setAdBannerGroupId();
        setAdBannerGroupImages();
    }

    /**
     * Builds the view on the first call and reuses it afterwards. On every call it reapplies
     * texts, fonts, tab colours and listeners from the fields cached in onAttach, and when a
     * banner is configured it posts a new rotation runnable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On later calls the cached view may still sit inside its old container. It is detached
        // first because a view that already has a parent cannot be added to another container.
        if (view == null) {
            view = inflater.inflate(R.layout.expo_fragment, container, false);
            layout_activity_search_progress = (RelativeLayout) view.findViewById(R.id.layout_activity_search_progress);
            iv_progress_spinner_activity_search = (ImageView) view.findViewById(R.id.iv_progress_spinner_activity_search);
            layout_expo_main_container = (RelativeLayout) view.findViewById(R.id.layout_expo_main_container);
            layout_expo_header = (RelativeLayout) view.findViewById(R.id.layout_expo_header);
            iv_expo_back_image = (ImageView) view.findViewById(R.id.iv_expo_back_image);
            iv_expo_back_image_tap = view.findViewById(R.id.iv_expo_back_image_tap);
            iv_envelop_expo = (ImageView) view.findViewById(R.id.iv_envelop_expo);
            iv_msg_image_tap = view.findViewById(R.id.iv_msg_image_tap);
            layout_expo_drop_down_item=(RelativeLayout) view.findViewById(R.id.layout_expo_drop_down_item);
            exhibitors_qr_layout=(RelativeLayout) view.findViewById(R.id.exhibitors_qr_layout);
            qr_scan=(RelativeLayout) view.findViewById(R.id.qr_scan);
            tv_expo_spinner_item_text = (TextView) view.findViewById(R.id.tv_expo_spinner_item_text);
            qr_title=(TextView) view.findViewById(R.id.qr_title);
            qr_sub_title=(TextView) view.findViewById(R.id.qr_sub_title);
            qr_counter=(TextView) view.findViewById(R.id.qr_counter);
            btn_text=(TextView) view.findViewById(R.id.btn_text);
            iv_expo_drop_down_image = (ImageView) view.findViewById(R.id.iv_expo_drop_down_image);
            tv_sponsor_title_text = (TextView) view.findViewById(R.id.tv_sponsor_title_text);
            layout_expo_tabs = (LinearLayout) view.findViewById(R.id.layout_expo_tabs);
            /* Banner layout elements */
            iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);

            // The EXPO subtabs configuration decides which slot, tab one or tab two, holds each
            // list and which tab starts selected. For example, SPONSOR then EXHIBITOR puts
            // sponsors in slot one and starts on SPONSOR, while a lone EXHIBITOR starts on VENDOR.
            // Any other list, or no configuration, puts exhibitors in slot one and starts on
            // VENDOR.
            if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration().getEXPO() != null && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs() != null && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().size() > 0) {
                int tabSize = ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().size();
                layout_expo_tabs.setWeightSum(tabSize);
                if (tabSize == 1 && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(0).equals("SPONSOR")) {
                    AppController.setVendorSponsor("SPONSOR");
                    layout_sponsor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_one);
                    iv_selected_icon_sponsor = (ImageView) view.findViewById(R.id.iv_selected_icon_one);
                    // With a single subtab, the selection marker of the only slot is made visible
                    // right away.
                    iv_selected_icon_sponsor.setVisibility(View.VISIBLE);
                    tv_sponsors = (TextView) view.findViewById(R.id.tv_one);
                    iv_sponsors_image = (ImageView) view.findViewById(R.id.iv_one_image);
                    layout_exhibitor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_two);
                    iv_selected_icon_exhibitor = (ImageView) view.findViewById(R.id.iv_selected_icon_two);
                    tv_exhibitor = (TextView) view.findViewById(R.id.tv_two);
                    iv_exhibitor_image = (ImageView) view.findViewById(R.id.iv_two_image);
                } else if (tabSize == 1 && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(0).equals("EXHIBITOR")) {
                    AppController.setVendorSponsor("VENDOR");
                    layout_exhibitor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_one);
                    iv_selected_icon_exhibitor = (ImageView) view.findViewById(R.id.iv_selected_icon_one);
                    iv_selected_icon_exhibitor.setVisibility(View.VISIBLE);
                    tv_exhibitor = (TextView) view.findViewById(R.id.tv_one);
                    iv_exhibitor_image = (ImageView) view.findViewById(R.id.iv_one_image);
                    layout_sponsor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_two);
                    iv_selected_icon_sponsor = (ImageView) view.findViewById(R.id.iv_selected_icon_two);
                    tv_sponsors = (TextView) view.findViewById(R.id.tv_two);
                    iv_sponsors_image = (ImageView) view.findViewById(R.id.iv_two_image);
                } else if (tabSize == 2 && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(0).equals("SPONSOR") && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(1).equals("EXHIBITOR")) {
                    AppController.setVendorSponsor("SPONSOR");
                    layout_sponsor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_one);
                    iv_selected_icon_sponsor = (ImageView) view.findViewById(R.id.iv_selected_icon_one);
                    tv_sponsors = (TextView) view.findViewById(R.id.tv_one);
                    iv_sponsors_image = (ImageView) view.findViewById(R.id.iv_one_image);
                    layout_exhibitor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_two);
                    iv_selected_icon_exhibitor = (ImageView) view.findViewById(R.id.iv_selected_icon_two);
                    tv_exhibitor = (TextView) view.findViewById(R.id.tv_two);
                    iv_exhibitor_image = (ImageView) view.findViewById(R.id.iv_two_image);
                } else if (tabSize == 2 && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(0).equals("EXHIBITOR") && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(1).equals("SPONSOR")) {
                    AppController.setVendorSponsor("VENDOR");
                    layout_exhibitor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_one);
                    iv_selected_icon_exhibitor = (ImageView) view.findViewById(R.id.iv_selected_icon_one);
                    tv_exhibitor = (TextView) view.findViewById(R.id.tv_one);
                    iv_exhibitor_image = (ImageView) view.findViewById(R.id.iv_one_image);
                    layout_sponsor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_two);
                    iv_selected_icon_sponsor = (ImageView) view.findViewById(R.id.iv_selected_icon_two);
                    tv_sponsors = (TextView) view.findViewById(R.id.tv_two);
                    iv_sponsors_image = (ImageView) view.findViewById(R.id.iv_two_image);
                } else {
                    AppController.setVendorSponsor("VENDOR");
                    layout_exhibitor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_one);
                    iv_selected_icon_exhibitor = (ImageView) view.findViewById(R.id.iv_selected_icon_one);
                    tv_exhibitor = (TextView) view.findViewById(R.id.tv_one);
                    iv_exhibitor_image = (ImageView) view.findViewById(R.id.iv_one_image);
                    layout_sponsor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_two);
                    iv_selected_icon_sponsor = (ImageView) view.findViewById(R.id.iv_selected_icon_two);
                    tv_sponsors = (TextView) view.findViewById(R.id.tv_two);
                    iv_sponsors_image = (ImageView) view.findViewById(R.id.iv_two_image);
                }
            } else {
                AppController.setVendorSponsor("VENDOR");
                layout_exhibitor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_one);
                iv_selected_icon_exhibitor = (ImageView) view.findViewById(R.id.iv_selected_icon_one);
                tv_exhibitor = (TextView) view.findViewById(R.id.tv_one);
                iv_exhibitor_image = (ImageView) view.findViewById(R.id.iv_one_image);
                layout_sponsor_tab = (RelativeLayout) view.findViewById(R.id.layout_tab_two);
                iv_selected_icon_sponsor = (ImageView) view.findViewById(R.id.iv_selected_icon_two);
                tv_sponsors = (TextView) view.findViewById(R.id.tv_two);
                iv_sponsors_image = (ImageView) view.findViewById(R.id.iv_two_image);
            }

            lv_vendors = (ListView) view.findViewById(R.id.lv_vendors);
            tv_empty_list_vendors = (TextView) view.findViewById(R.id.tv_empty_list_vendors);
            layout_spinner_exhibitor_categories = (ListView) view.findViewById(R.id.layout_spinner_exhibitor_categories);
            sv_sponsor = (ScrollView) view.findViewById(R.id.sv_parent);
            layout_sponsor_layout = (LinearLayout) view.findViewById(R.id.layout_sponsor_layout);
            tv_empty_list_sponsor = (TextView) view.findViewById(R.id.tv_empty_list_sponsor);
            // The menu setup binds a listener to iv_expo_back_image_tap, so it must run after that
            // view is looked up above.
            setUpMenu();
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }
        // The spinner animation restarts on every call. The interpolator below quantises progress
        // into 15 steps, so the image jumps between frames rather than turning smoothly: an input
        // of 0.5 gives floor(7.5) / 15 = 7 / 15, about 0.467.
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
        a.setDuration(1000);
        iv_progress_spinner_activity_search.startAnimation(a);
        a.setInterpolator(new Interpolator() {
            private final int frameCount = 15;

            @Override
            public float getInterpolation(float input) {
                return (float) Math.floor(input * frameCount) / frameCount;
            }
        });

        if (title != null && !title.equals("")) {
            tv_sponsor_title_text.setText(title);
        } else {
            tv_sponsor_title_text.setText("Expo");
        }

        if(enable_qr.equalsIgnoreCase("true"))
        {
            exhibitors_qr_layout.setVisibility(View.VISIBLE);
        }
        else {
            exhibitors_qr_layout.setVisibility(View.GONE);
        }

        qr_counter.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        qr_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        qr_sub_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        btn_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        // Configured QR panel texts replace the English defaults only when they are present and
        // non-empty.
        if(VENDOR_SCAN_MARKETING_TEXT!=null&&!VENDOR_SCAN_MARKETING_TEXT.equalsIgnoreCase(""))
        {
            qr_title.setText(VENDOR_SCAN_MARKETING_TEXT);
        }
        else{
            qr_title.setText("Enter to win an iPad!");
        }

        if(VENDOR_SCAN_RESULT_TEXT!=null&&!VENDOR_SCAN_RESULT_TEXT.equalsIgnoreCase("")){
            qr_sub_title.setText(VENDOR_SCAN_RESULT_TEXT);
        }
        else {
            qr_sub_title.setText("Exhibitor QR Codes Scanned");
        }

        if(VENDOR_SCAN_BUTTON_TEXT!=null&&!VENDOR_SCAN_BUTTON_TEXT.equalsIgnoreCase(""))
            btn_text.setText(VENDOR_SCAN_BUTTON_TEXT);
        else  btn_text.setText("Scan Exhibitor QR");

        // The counter is refreshed from ed's vendor flags each time the view is created.
        UpdateScanCounter();
        // Scanning needs an attendee profile with an email. With one, the scanner activity starts
        // with request code 0, which onActivityResult checks. Without one, the profile detail
        // screen opens instead, with the from-expo flag set in AppController.
        qr_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendiProfileResponse attendiProfile=DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
                if (attendiProfile!=null&&attendiProfile.getRecord().getEmail()!=null&&!attendiProfile.getRecord().getEmail().equals("")){
                    AppController.setIsFromExpo(false);
                    Intent i=new Intent(getActivity(), ZBarScannerActivity.class);
                    startActivityForResult(i, 0);
                }
                else {
                    AppController.setProfileDetailSelection("PROFILE_DETAIL");
                    Intent i = new Intent(getActivity(), ProfileActivity.class);
                    AppController.setIsFromExpo(true);
                    startActivity(i);
                }
            }
        });


        // Starts banner rotation, or hides the banner when the group has no images.
        AddAdBanner();

        // Only the header and tab labels change font here; the QR panel texts were already set to
        // the regular font above.
        if (theme.equals("professional")) {
            tv_expo_spinner_item_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_sponsor_title_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_exhibitor.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            tv_sponsors.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else if (theme.equals("festival")) {
            tv_expo_spinner_item_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
            tv_sponsor_title_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
            tv_exhibitor.setTypeface(TextFont.permanentMarkerFont(getActivity()));
            tv_sponsors.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }

        // Configured tab labels replace the layout's defaults only when they are non-empty.
        if (!exhibitor.equals("")) {
            tv_exhibitor.setText(exhibitor);
        }
        if (!sponsor.equals("")) {
            tv_sponsors.setText(sponsor);
        }


        // The initial tab follows the VENDOR or SPONSOR choice stored in AppController by the
        // subtab branch above. A SHOW_SCREEN analytics event is logged for whichever list is
        // shown.
        if (AppController.getVendorSponsor().equals("VENDOR")) {

            ExpoAnalytics analytics = new ExpoAnalytics();
            analytics.setGenerator("SYSTEM");
            analytics.setAction("SHOW_SCREEN");
            analytics.setScreenName("EXPO_VENDORS_LIST");
            analytics.setEventId(AppController.getEventId());
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

            layout_expo_drop_down_item.setVisibility(View.VISIBLE);
            tv_sponsor_title_text.setVisibility(View.GONE);
            lv_vendors.setVisibility(View.VISIBLE);
            iv_expo_drop_down_image.setVisibility(View.VISIBLE);
            // The drop-down label shows the name of the active category, which stays All until the
            // user picks another.
            for (Spinner s : vendorCategoriesList) {
                if (s.getIs_select() == 1) {
                    tv_expo_spinner_item_text.setText(s.getName());
                    break;
                }
            }
            layout_sponsor_layout.setVisibility(View.GONE);
            sv_sponsor.setVisibility(View.GONE);

            layout_exhibitor_tab.setBackgroundColor(getResources().getColor(R.color.white));
            iv_selected_icon_exhibitor.setVisibility(View.VISIBLE);
            tv_exhibitor.setTextColor(getResources().getColor(R.color.app_blue));
            iv_exhibitor_image.setBackgroundResource(R.drawable.ic_vendor_blue);

            layout_sponsor_tab.setBackgroundColor(getResources().getColor(R.color.gray));
            iv_selected_icon_sponsor.setVisibility(View.GONE);
            tv_sponsors.setTextColor(getResources().getColor(R.color.black));
            iv_sponsors_image.setBackgroundResource(R.drawable.ic_sponsor_black);

        } else if (AppController.getVendorSponsor().equals("SPONSOR")) {

            ExpoAnalytics analytics = new ExpoAnalytics();
            analytics.setGenerator("SYSTEM");
            analytics.setAction("SHOW_SCREEN");
            analytics.setScreenName("SPONSORS_LIST");
            analytics.setEventId(AppController.getEventId());
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

            layout_expo_drop_down_item.setVisibility(View.GONE);
            tv_sponsor_title_text.setVisibility(View.VISIBLE);
            if (!title.equals("")) {
                tv_sponsor_title_text.setText(title);
            }
            lv_vendors.setVisibility(View.GONE);
            iv_expo_drop_down_image.setVisibility(View.GONE);
            layout_sponsor_layout.setVisibility(View.VISIBLE);
            sv_sponsor.setVisibility(View.VISIBLE);

            layout_exhibitor_tab.setBackgroundColor(getResources().getColor(R.color.gray));
            iv_selected_icon_exhibitor.setVisibility(View.GONE);
            tv_exhibitor.setTextColor(getResources().getColor(R.color.black));
            iv_exhibitor_image.setBackgroundResource(R.drawable.ic_vendor_black);

            layout_sponsor_tab.setBackgroundColor(getResources().getColor(R.color.white));
            iv_selected_icon_sponsor.setVisibility(View.VISIBLE);
            tv_sponsors.setTextColor(getResources().getColor(R.color.app_blue));
            iv_sponsors_image.setBackgroundResource(R.drawable.ic_sponsor_blue);
            // The sponsor grid is built only when sponsors exist. Otherwise the configured
            // empty-list text is shown, and it is empty when no text was configured.
            if (sponsorList != null && sponsorList.size() > 0) {
                layout_sponsor_layout.setVisibility(View.VISIBLE);
                tv_empty_list_sponsor.setVisibility(View.GONE);
                sections(sponsorCategories, sponsorCategoriesList);

            } else {
                layout_sponsor_layout.setVisibility(View.GONE);
                tv_empty_list_sponsor.setVisibility(View.VISIBLE);
                tv_empty_list_sponsor.setText(emptySponsorList);
            }
        }

        // Switching to exhibitors rebuilds the list from scratch: vendorList is refilled from the
        // complete list, filtered by the active category, sorted, and given to a new adapter.
        // SHOW_SCREEN analytics are logged on every tap, even when the tab is already selected.
        layout_exhibitor_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExpoAnalytics analytics = new ExpoAnalytics();
                analytics.setGenerator("SYSTEM");
                analytics.setAction("SHOW_SCREEN");
                analytics.setScreenName("EXPO_VENDORS_LIST");
                analytics.setEventId(AppController.getEventId());
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                // Refilling first makes the emptiness check below test the full vendor list, not a
                // filtered result that may be empty because of the chosen category.
                if (vendorList != null && vendorList.size() > 0) {
                    vendorList.clear();
                }
                if (vendor_list_complete != null && vendor_list_complete.size() > 0) {
                    for (AppEventVendors aev : vendor_list_complete) {
                        vendorList.add(aev);
                    }
                }

                layout_expo_drop_down_item.setVisibility(View.VISIBLE);
                tv_sponsor_title_text.setVisibility(View.GONE);
                for (Spinner s : vendorCategoriesList) {
                    if (s.getIs_select() == 1) {
                        tv_expo_spinner_item_text.setText(s.getName());
                        break;
                    }
                }
                lv_vendors.setVisibility(View.VISIBLE);
                iv_expo_drop_down_image.setVisibility(View.VISIBLE);
                layout_sponsor_layout.setVisibility(View.GONE);
                sv_sponsor.setVisibility(View.GONE);

                layout_exhibitor_tab.setBackgroundColor(getResources().getColor(R.color.white));
                iv_selected_icon_exhibitor.setVisibility(View.VISIBLE);
                tv_exhibitor.setTextColor(getResources().getColor(R.color.app_blue));
                iv_exhibitor_image.setBackgroundResource(R.drawable.ic_vendor_blue);

                layout_sponsor_tab.setBackgroundColor(getResources().getColor(R.color.gray));
                iv_selected_icon_sponsor.setVisibility(View.GONE);
                tv_sponsors.setTextColor(getResources().getColor(R.color.black));
                iv_sponsors_image.setBackgroundResource(R.drawable.ic_sponsor_black);

                if (vendorList != null && vendorList.size() > 0) {
                    lv_vendors.setVisibility(View.VISIBLE);
                    tv_empty_list_vendors.setVisibility(View.GONE);
                    // Cleared again because vendorListByCategories below returns a fresh list that
                    // replaces vendorList.
                    vendorList.clear();
                    String cat = "";
                    for (Spinner s : vendorCategoriesList) {
                        if (s.getIs_select() == 1) {
                            cat = s.getName().toString();
                            break;
                        }
                    }
                    // temp is a copy of the complete list, so filtering and sorting never reorder
                    // vendor_list_complete itself.
                    ArrayList<AppEventVendors> temp = new ArrayList<>();
                    if (temp != null && temp.size() > 0) {
                        temp.clear();
                    }
                    if (vendor_list_complete != null && vendor_list_complete.size() > 0) {
                        for (AppEventVendors aev : vendor_list_complete) {
                            temp.add(aev);
                        }
                    }
                    // Sorting twice relies on Collections.sort being stable: the second sort
                    // orders by sortOrder and keeps the alphabetical order among equal values. For
                    // example, Zeta 0, Beta 1 and Alpha 1 become Zeta, Alpha, Beta.
                    vendorList = vendorListByCategories(temp, cat);
                    VendorListSortAlphabatically(vendorList);
                    vendorList = (ArrayList<AppEventVendors>) VendorListSort(vendorList);
                    expoAdapter = new ExhibitorListViewAdapter(getActivity(), vendorList,vendorCategoriesListTemp);
                    lv_vendors.setAdapter(expoAdapter);
                } else {
                    // With no vendors at all, only the vendor empty text stays visible, showing
                    // the configured empty-list message.
                    lv_vendors.setVisibility(View.GONE);
                    tv_empty_list_sponsor.setVisibility(View.GONE);
                    tv_empty_list_vendors.setVisibility(View.GONE);
                    tv_empty_list_vendors.setVisibility(View.VISIBLE);
                    tv_empty_list_vendors.setText(emptyVendorList);
                }
            }
        });

        // Switching to sponsors rebuilds the whole grid through sections(). That method clears the
        // sponsor container first, so repeated taps do not stack duplicate sections.
        layout_sponsor_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExpoAnalytics analytics = new ExpoAnalytics();
                analytics.setGenerator("SYSTEM");
                analytics.setAction("SHOW_SCREEN");
                analytics.setScreenName("SPONSORS_LIST");
                analytics.setEventId(AppController.getEventId());
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                layout_expo_drop_down_item.setVisibility(View.GONE);
                tv_sponsor_title_text.setVisibility(View.VISIBLE);
                if (!title.equals("")) {
                    tv_sponsor_title_text.setText(title);
                }
                lv_vendors.setVisibility(View.GONE);
                tv_empty_list_vendors.setVisibility(View.GONE);
                iv_expo_drop_down_image.setVisibility(View.GONE);
                // The category drop-down is closed as well, so an open category list does not stay
                // on screen above the sponsor grid.
                layout_spinner_exhibitor_categories.setVisibility(View.GONE);
                layout_sponsor_layout.setVisibility(View.VISIBLE);
                sv_sponsor.setVisibility(View.VISIBLE);

                layout_exhibitor_tab.setBackgroundColor(getResources().getColor(R.color.gray));
                iv_selected_icon_exhibitor.setVisibility(View.GONE);
                tv_exhibitor.setTextColor(getResources().getColor(R.color.black));
                iv_exhibitor_image.setBackgroundResource(R.drawable.ic_vendor_black);

                layout_sponsor_tab.setBackgroundColor(getResources().getColor(R.color.white));
                iv_selected_icon_sponsor.setVisibility(View.VISIBLE);
                tv_sponsors.setTextColor(getResources().getColor(R.color.app_blue));
                iv_sponsors_image.setBackgroundResource(R.drawable.ic_sponsor_blue);

                if (sponsorList != null && sponsorList.size() > 0) {
                    layout_sponsor_layout.setVisibility(View.VISIBLE);
                    tv_empty_list_sponsor.setVisibility(View.GONE);
                    sections(sponsorCategories, sponsorCategoriesList);

                } else {
                    layout_sponsor_layout.setVisibility(View.GONE);
                    tv_empty_list_vendors.setVisibility(View.GONE);
                    tv_empty_list_sponsor.setVisibility(View.VISIBLE);
                    tv_empty_list_sponsor.setText(emptySponsorList);
                }
            }
        });


        // Tapping the drop-down header toggles the category list. Only GONE counts as closed, so
        // any other state, INVISIBLE included, becomes GONE.
        layout_expo_drop_down_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_spinner_exhibitor_categories.getVisibility()==View.GONE)
                    layout_spinner_exhibitor_categories.setVisibility(View.VISIBLE);
                else layout_spinner_exhibitor_categories.setVisibility(View.GONE);
            }
        });

        // Selecting a category marks every entry with the same name as selected and all others as
        // not, records the name in AppController, and refills vendorList in place from the
        // complete list. The adapter gets the same list object and is told to redraw, and the
        // drop-down adapter redraws its selection markers before the list closes.
        layout_spinner_exhibitor_categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Spinner sp = vendorCategoriesList.get(position);
                AppController.setExpoCategorySelected(sp.getName());
                String cat = "";
                for (Spinner s : vendorCategoriesList) {
                    if (s.getName().equals(sp.getName())) {
                        s.setIs_select(1);
                        tv_expo_spinner_item_text.setText(sp.getName());
                        cat = sp.getName();
                    } else {
                        s.setIs_select(0);
                    }
                }
                // vendorList is cleared and refilled rather than replaced, so anything holding
                // this list object sees the new contents.
                if (vendorList != null && vendorList.size() > 0) {
                    vendorList.clear();

                }
                ArrayList<AppEventVendors> venList = new ArrayList<>();
                if (venList != null && venList.size() > 0) {
                    venList.clear();
                }
                if (vendor_list_complete != null && vendor_list_complete.size() > 0) {
                    for (AppEventVendors aev : vendor_list_complete) {
                        venList.add(aev);
                    }
                }
                ArrayList<AppEventVendors> vendors = vendorListByCategories(venList, cat);
                vendorList.addAll(vendors);
                // Lists of zero or one vendor need no sorting. VendorListSort sorts in place, so
                // its return value is not needed here.
                if (vendorList != null && vendorList.size() > 1) {
                    VendorListSortAlphabatically(vendorList);
                    VendorListSort(vendorList);
                }
                if (expoAdapter != null) {
                    expoAdapter.setVendorList(vendorList);
                    expoAdapter.notifyDataSetChanged();
                }
                expoSpinnerListViewAdapter.notifyDataSetChanged();
                layout_spinner_exhibitor_categories.setVisibility(View.GONE);
            }
        });

        // The list holds at least the All entry added in onAttach, so the drop-down normally gets
        // an adapter here, before any tap can reach the item listener above.
        if (vendorCategoriesList != null && vendorCategoriesList.size() > 0) {
            expoSpinnerListViewAdapter = new ExpoSpinnerListViewAdapter(getActivity(), vendorCategoriesList);
            layout_spinner_exhibitor_categories.setAdapter(expoSpinnerListViewAdapter);
        }

        // Initial vendor display: every vendor from onAttach's copy, sorted by name and then
        // stably by sortOrder. VendorListSort sorts vendorList in place and returns it, so the
        // adapter receives vendorList itself.
        if (vendorList != null && vendorList.size() > 0) {
            lv_vendors.setVisibility(View.VISIBLE);
            tv_empty_list_vendors.setVisibility(View.GONE);
            VendorListSortAlphabatically(vendorList);
            if (vendorCategoriesListTemp != null && vendorCategoriesListTemp.size() > 0) {
                expoAdapter = new ExhibitorListViewAdapter(getActivity(), VendorListSort(vendorList),vendorCategoriesListTemp);
                lv_vendors.setAdapter(expoAdapter);
            }
            else {
                expoAdapter = new ExhibitorListViewAdapter(getActivity(), VendorListSort(vendorList),vendorCategoriesListTemp);
                lv_vendors.setAdapter(expoAdapter);
            }
        } else {
            // With no vendors, the empty text is made visible only when the sponsor list exists
            // and is empty; its text is set either way.
            lv_vendors.setVisibility(View.GONE);
            if (sponsorList != null && sponsorList.isEmpty()) {
                tv_empty_list_vendors.setVisibility(View.VISIBLE);
            }
            tv_empty_list_vendors.setText(emptyVendorList);
        }

        // A vendor tap records VENDOR in AppController, logs the tap with the vendor id, and asks
        // the host for the EXPO_DETAIL screen of that id. position indexes vendorList, so the
        // adapter must display that same list in the same order.
        lv_vendors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                AppController.setVendorSponsor("VENDOR");
                if (AppController.eventId != null && vendorList != null && vendorList.get(position) != null)
                    VendorsAndSponsorsAnalytics.vendorsListTapAnalytics(AppController.eventId, vendorList.get(position).getId());
                mListener.expoReplaceFragment("EXPO_DETAIL", vendorList.get(position).getId(), "VENDOR", "");
            }
        });

        // The menu icon is used when EXPO is one of the first tabs, otherwise a back icon to the More tab
        for (i = 0; i < eventTabs.size(); i++) {
            // For example, with 7 tabs and EXPO at index 5, the chevron shows and backToMoreTab is
            // true. With 5 or fewer tabs, or EXPO at index 0 to 3, the menu icon shows and the
            // view is handed to the data manager through setV. When no EXPO tab exists, neither
            // branch runs and backToMoreTab keeps its value.
            if (eventTabs.get(i).getTab().equals("EXPO")) {
                if (eventTabs.size() <= 5 || i < 4) {
                    iv_expo_back_image.setBackgroundResource(R.drawable.ic_menu_white_32);
                    DALDENIXDataManager.getDALDENIXManager().setV(view);
                    backToMoreTab = false;
                } else {
                    iv_expo_back_image.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
                    backToMoreTab = true;
                }
                break;
            }
        }
        return view;
    }

    /**
     * Writes scanned over QR-enabled vendors into the counter. Scanned vendors are counted whether
     * or not their QR flag is on, while the total counts only vendors whose enableQR is true,
     * ignoring case: 4 vendors with 3 enabled and 1 scanned give 1/3. Null entries are skipped,
     * and with no vendors in ed the counter text is left as it was.
     */
    private  void UpdateScanCounter()
    {
        if(ed!=null&&ed.getVendors()!=null&&!ed.getVendors().isEmpty())
        {
            ArrayList<AppEventVendors> venders=ed.getVendors();

            int totalVenders=0;
            int scannedVenders=0;

            for (int i=0;i<venders.size();i++)
            {
                if (venders.get(i)!=null&&venders.get(i).isScanned())
                {
                    scannedVenders++;
                }

                if (venders.get(i)!=null&&"true".equalsIgnoreCase(venders.get(i).getEnableQR()))
                {
                    totalVenders++;
                }
            }

            qr_counter.setText(scannedVenders+"/"+totalVenders);
        }
    }

    /*Add Banner method*/
    private void AddAdBanner() {
        // Rotates the group's banner images through one shared ImageLoader. The runnable is posted
        // rather than run, so the first image appears only after one full delay; each run then
        // shows one image and reposts itself.
        ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();
        // A rotation value that is not a whole number makes parseInt throw NumberFormatException
        // here, before any banner check.
        int delay = Integer.parseInt(rotationDuration);
        // Rotation needs both a group id and at least one image. Otherwise the banner view is
        // hidden and no runnable is posted.
        if (adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("") && !adBannerGroupURLS.isEmpty()) {
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                // The runnable keeps its own position, starting at 0 and carried across its runs.
                int i = 0;

                @Override
                public void run() {
                    // Each shown image logs an impression with its id, the group id and its name.
                    // Concatenating with an empty string turns a null name into the text null.
                    AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER", "EXPO", AppController.getEventId(), adBannerGroupURLS.get(i).getId(), adBannerGroupId, (adBannerGroupURLS.get(i).getName() + ""));
                    String href = "";

                    // href stays empty when the image has no link, and a tap then does nothing
                    // beyond storing the index.
                    if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
                        href = adBannerGroupURLS.get(i).getHref();
                    }

                    String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
                    iv_banner.setImageUrl(urlBanner, banner_image_loader);

                    final String finalHref = href;
                    // The shown position is captured because i advances below before any tap can
                    // happen, and the tap must report the image on screen.
                    final int shownIndex = i;
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AppController.setAdBannerIndex(shownIndex);

                            if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
                                AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP", "EXPO", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, (adBannerGroupURLS.get(shownIndex).getName() + ""));
                                mListener.replaceFragmentWithWeblink("EXPO", AppController.getEventId(), finalHref);
                            }
                        }
                    });


                    i++;
                    // Wraps after the last image, so with 3 images the order is 0, 1, 2, 0.
                    if (i > adBannerGroupURLS.size() - 1) {
                        i = 0;
                    }
                    // rotationDuration is in seconds and postDelayed takes milliseconds. For
                    // example, the default "3" gives 3000 ms. The runnable posts itself again, so
                    // the banner keeps rotating until onDestroyView removes it.
                    handler.postDelayed(this, (delay * 1000));
                }
            };
            // Handler and runnable are kept so onDestroyView can stop the cycle. Otherwise the
            // runnable would keep reposting and loading images into a view that is gone.
            handler.postDelayed(runnable, (delay * 1000));
            bannerHandler = handler;
            bannerRunnable = runnable;
        } else {
            iv_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the banner group id from the EXPO screen configuration. Every level is null-checked,
     * and adBannerGroupId is left unchanged when any level is missing.
     */
    private void setAdBannerGroupId() {
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration() != null && ed.getEventConfiguration().getScreensConfiguration().getEXPO() != null && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getAdBannerGroup() != null && ed.getEventConfiguration().getScreensConfiguration().getEXPO().getAdBannerGroup().getId() != null) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getEXPO().getAdBannerGroup().getId();
        }
    }

    /**
     * Picks the first group whose id equals adBannerGroupId, ignoring case, and that has images; a
     * matching group without images is skipped and the search goes on. A null adBannerGroupId
     * matches nothing because equalsIgnoreCase(null) is false. The group's rotation duration
     * replaces the default only when it is non-empty.
     */
    private void setAdBannerGroupImages() {
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed.getAdBannerGroups();
        if (adBannerGroups != null && !adBannerGroups.isEmpty()) {
            for (int i = 0; i < adBannerGroups.size(); i++) {
                if (adBannerGroups.get(i) != null && adBannerGroups.get(i).getId() != null && adBannerGroups.get(i).getId().equalsIgnoreCase(adBannerGroupId)) {
                    if (adBannerGroups.get(i).getImages() != null && !adBannerGroups.get(i).getImages().isEmpty()) {
                        adBannerGroupURLS = adBannerGroups.get(i).getImages();
                        if (adBannerGroups.get(i).getRotationDuration() != null && !adBannerGroups.get(i).getRotationDuration().equalsIgnoreCase("")) {
                            rotationDuration = adBannerGroups.get(i).getRotationDuration();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Captures the main container through its drawing cache and builds the returned bitmap from
     * the cached one.
     */
    public Bitmap screenShot() {
        layout_expo_main_container.setDrawingCacheEnabled(true);
        Bitmap b = layout_expo_main_container.getDrawingCache();
        return Bitmap.createBitmap(b);
    }

    /**
     * The screenshot is stored in AppController only in menu mode, when backToMoreTab is false;
     * when the header leads back to the More tab, nothing is stored.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!backToMoreTab) {
            AppController.setViewImage(screenShot());
        }
    }

    /**
     * Stops the banner rotation when the view goes away; the handler is null when no banner was
     * started.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRunnable);
        }
    }

    /**
     * Returns the first selected drop-down name, or an empty string when none is selected;
     * vendorListByCategories then yields an empty list.
     */
    private String selectedVendorCategory() {
        for (Spinner s : vendorCategoriesList) {
            if (s.getIs_select() == 1) {
                return s.getName();
            }
        }
        return "";
    }

    /**
     * Sorts the given list in place by first multilingual title, ignoring case, and returns the
     * same list. Every category needs a non-null first title, or the comparison throws. onAttach
     * calls it only when is_english is false.
     */
    public List<EventDataSponserCatagories> VendorCategoriesSort(List<EventDataSponserCatagories> vendor_categories_list) {
        if (vendor_categories_list.size() > 0) {
            Collections.sort(vendor_categories_list, new Comparator<EventDataSponserCatagories>() {

                @Override
                public int compare(EventDataSponserCatagories lhs, EventDataSponserCatagories rhs) {
                    return lhs.getMultilingual().get(0).getTitle().compareToIgnoreCase(rhs.getMultilingual().get(0).getTitle());

                }

            });
        }
        return vendor_categories_list;
    }

    /**
     * Returns a new list and never changes the one passed in. All, in any case, copies every
     * vendor, and a null or empty category returns an empty list. Otherwise a vendor is kept when
     * its category id equals the id of a category whose first title matches the name, ignoring
     * case. The break stops a vendor from being added twice when several categories share that
     * title, and vendor order is preserved.
     */
    public ArrayList<AppEventVendors> vendorListByCategories(ArrayList<AppEventVendors> vendorList, String category) {
        ArrayList<AppEventVendors> tempVendorList = new ArrayList<>();
        if (tempVendorList.size() > 0) {
            tempVendorList.clear();
        }
        if (category != null && !category.equals("")) {
            if (category.equalsIgnoreCase("all")) {
                for (AppEventVendors vendor : vendorList) {
                    tempVendorList.add(vendor);
                }
            } else {
                for (AppEventVendors vendor : vendorList) {
                    for (EventDataSponserCatagories cat : vendorCategoriesListTemp) {
                        // Categories with no multilingual entries are skipped. For example, if
                        // Food has id c1, vendors A (c1), B (c2) and C (c1) give A, C.
                        if (!cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0).getTitle().equalsIgnoreCase(category)) {
                            if (cat.getId().equals(vendor.getVendorCategoryId())) {
                                tempVendorList.add(vendor);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return tempVendorList;
    }

    /**
     * Sorts in place by name, ignoring case, and returns the same list; lists of zero or one entry
     * are left as they are.
     */
    public List<AppEventVendors> VendorListSortAlphabatically(List<AppEventVendors> vendorList) {
        if (vendorList.size() > 1) {
            Collections.sort(vendorList, new Comparator<AppEventVendors>() {

                @Override
                public int compare(AppEventVendors lhs, AppEventVendors rhs) {

                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }

            });
        }
        return vendorList;
    }

    /**
     * Sorts in place by ascending sortOrder and returns the same list. The sort is stable, so
     * vendors with equal sortOrder keep the order of the preceding name sort. The subtraction
     * gives the correct sign only while the difference of two sort orders fits in an int, as it
     * does for small position values.
     */
    public List<AppEventVendors> VendorListSort(List<AppEventVendors> vendorList) {
        if (vendorList.size() > 1) {
            Collections.sort(vendorList, new Comparator<AppEventVendors>() {

                @Override
                public int compare(AppEventVendors lhs, AppEventVendors rhs) {

                    return lhs.getSortOrder() - rhs.getSortOrder();
                }

            });
        }
        return vendorList;
    }

    /**
     * Orders sponsors by ascending sortOrder in place and returns the same list; an empty list is
     * returned untouched.
     */
    public ArrayList<EventSponsers> sponsersListSort(ArrayList<EventSponsers> eventSponsers) {
        if (!eventSponsers.isEmpty()) {
            Collections.sort(eventSponsers, new Comparator<EventSponsers>() {
                @Override
                public int compare(EventSponsers lhs, EventSponsers rhs) {

                    return lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }
        return eventSponsers;
    }

    /**
     * Attaches a side menu to the host activity with swiping disabled both ways, so it opens only
     * from the header icon. Events and Profile finish the host after starting their activity;
     * About leaves the host running, so back returns here.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(
                ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(
                ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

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
                getActivity().finish();
            }
        });

        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
                resideMenu.closeMenu();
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

        iv_expo_back_image_tap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With backToMoreTab set, the tap opens the More tab with CLEAR_TOP, finishes the
                // host, and suppresses the transition through overridePendingTransition(0, 0).
                // Otherwise it opens the menu. With no tabs configured, the tap does nothing.
                if (eventTabs.size() > 0 && backToMoreTab) {
                    Intent intent = new Intent(getActivity(), MoreTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                } else if (eventTabs.size() > 0 && !backToMoreTab) {
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                }
            }
        });
    }

    /**
     * No work is done when the menu opens or closes.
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
     * Rebuilds the sponsor area: it clears it, then adds one inflated section per title in sec,
     * each listing the sponsors of the matching category two per row. When sec is empty, one
     * headerless section lists every sponsor sorted by title. Sponsors come from the sponsorList
     * field, not a parameter, and the section views are stored in fields that end up holding the
     * last section built.
     */
    public void sections(ArrayList<String> sec, ArrayList<EventDataSponserCatagories> categories) {
        layout_sponsor_layout.removeAllViews();
        LinearLayout ll = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(lp);
        ll.setOrientation(LinearLayout.VERTICAL);
        Log.d("Sections", sec.size() + " +++++++++++++++++++++++++++++++++ ");
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (sec.size() > 0) {
            for (String s : sec) {
                LinearLayout vv = (LinearLayout) mInflater.inflate(R.layout.sponsor_section_based_grid, null);
                sponsor_layout = (LinearLayout) vv.findViewById(R.id.layout_header_grid);
                layout_header_grid_child = (RelativeLayout) sponsor_layout.findViewById(R.id.layout_header_grid_child);
                layout_section_header = (RelativeLayout) layout_header_grid_child.findViewById(R.id.layout_section_header);
                tv_header_title = (TextView) layout_section_header.findViewById(R.id.tv_header_title);
                layout_grid = (LinearLayout) layout_header_grid_child.findViewById(R.id.layout_grid_view);
                tv_header_title.setText(s);
                ArrayList<EventSponsers> tempList = new ArrayList<>();
                EventDataSponserCatagories edsc;
                String id="";
                if (categories != null && categories.size() > 0) {
                    // The category lookup runs only when categories exist. With null or empty
                    // categories, id stays empty, so every section, whatever its title, lists the
                    // sponsors that have no category id.
                    for (Iterator<EventDataSponserCatagories> iterator = categories.iterator(); iterator.hasNext(); ) {
                        edsc = iterator.next();
                        // The "Others" section maps to an empty id, which selects sponsors whose
                        // category id is null or an empty string.
                        if (s.equalsIgnoreCase("Others")){
                            id="";
                            break;
                        }
                        else if (!edsc.getMultilingual().isEmpty() && s.equals(edsc.getMultilingual().get(0).getTitle())) {
                            id = edsc.getId();
                            break;
                        }
                    }
                }
                if (tempList.size()>0){
                    tempList.clear();
                }
                // A non-empty id selects sponsors with exactly that category id; an empty id
                // selects sponsors with none, which is the Others case.
                if (!id.equals("")) {
                     for (EventSponsers es : sponsorList) {
                            if (es.getSponsorCategoryId() != null && !es.getSponsorCategoryId().equals("")) {
                                    if (es.getSponsorCategoryId().equals(id)) {
                                        tempList.add(es);
                                    }
                            }
                        }

                } else if (id.equals("")) {
                    for (EventSponsers es : sponsorList) {
                        if (es.getSponsorCategoryId() == null || es.getSponsorCategoryId().equals("")) {
                            tempList.add(es);
                        }
                    }
                }

                    // The empty-list texts are hidden as soon as any section has sponsors.
                    if (tempList != null && !tempList.isEmpty()) {
                        tv_empty_list_vendors.setVisibility(View.GONE);
                        tv_empty_list_sponsor.setVisibility(View.GONE);
                    }

                    // A section with no sponsors is still added to the column, with its header
                    // hidden.
                    if (tempList.size() > 0) {
                        layout_section_header.setVisibility(View.VISIBLE);
                        int loop = 0;
                        // The row count is the sponsor count halved and rounded up: 4 sponsors
                        // give 2 rows, 5 give 3.
                        if (tempList.size() % 2 == 0) {
                            loop = tempList.size() / 2;
                        } else {
                            loop = (tempList.size() / 2) + 1;
                        }

                        for (int sp = 0; sp < loop; sp++) {
                            LinearLayout rl = (LinearLayout) mInflater.inflate(R.layout.sponsor_grid_item, null);
                            LinearLayout rlItem = (LinearLayout) rl.findViewById(R.id.layout_sponsor_item_row);
                            LinearLayout.LayoutParams rlItemParam = new LinearLayout.LayoutParams(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlItem.setOrientation(LinearLayout.HORIZONTAL);
                            rlItem.setLayoutParams(rlItemParam);
                            Log.d("Screen Width", "" + getScreenWidth());
                            for (int i = 0; i < 2; i++) {
                                final LinearLayout layout_sponsor_item = new LinearLayout(getActivity());
                                layout_sponsor_item.findViewById(R.id.layout_sponsor_item);
                                // Cell sizes are converted from dp as dp × density + 0.5,
                                // truncated: at density 2.0 the 130 dp cell is 260 px square and a
                                // 30 dp margin is 60 px. Cells are fixed squares, not a share of
                                // the screen width.
                                float scaleRatio = getResources().getDisplayMetrics().density;
                                int dps, ldps, rdps, tdps, bdps;
                                dps = 130;
                                ldps = 30;
                                rdps = 30;
                                tdps = 10;
                                bdps = 10;

                                int heightPixels = (int) (dps * scaleRatio + 0.5f);
                                int i1 = (getScreenWidth() / 2) - 60;
                                int leftPixels = (int) (ldps * scaleRatio + 0.5f);
                                int rightPixels = (int) (rdps * scaleRatio + 0.5f);
                                int topPixels = (int) (tdps * scaleRatio + 0.5f);
                                int bottomPixels = (int) (bdps * scaleRatio + 0.5f);
                                LinearLayout.LayoutParams rlItemP = new LinearLayout.LayoutParams(heightPixels, heightPixels);
                                // Only the first cell of a row gets a left margin, so the gap
                                // between the two cells is the first cell's right margin.
                                if (i == 0) {
                                    rlItemP.setMargins(leftPixels, topPixels, rightPixels, bottomPixels);
                                } else {
                                    rlItemP.setMargins(0, topPixels, rightPixels, bottomPixels);
                                }
                                layout_sponsor_item.setLayoutParams(rlItemP);
                                Log.d("Item Width", "" + getScreenWidth() / 2);
                                // For an odd count, the second cell of the last row reaches an
                                // index equal to the size and stops there, leaving one cell in
                                // that row: with 5 sponsors, row 2 holds index 4 only.
                                int index = sp * 2 + i;
                                if (index == tempList.size()) {
                                    break;
                                }
                                final EventSponsers eventSponsers = tempList.get(index);
                                NetworkImageView sponsorImage = new NetworkImageView(getActivity());
                                sponsorImage.findViewById(R.id.iv_sponsor_image);
                                ViewGroup.LayoutParams nivParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                sponsorImage.setLayoutParams(nivParams);
                                sponsorImage.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
                                // A logo is loaded only from a non-empty large URL, which is
                                // trimmed first; without one, the cell shows its gray background.
                                if (eventSponsers.getLogo() != null && eventSponsers.getLogo().getUrlLarge() != null && !eventSponsers.getLogo().getUrlLarge().equals("")) {
                                    String url = eventSponsers.getLogo().getUrlLarge().toString().trim();
                                    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
                                    sponsorImage.setImageUrl(url, imageLoader);
                                }
                                layout_sponsor_item.addView(sponsorImage);
                                // A sponsor tap records SPONSOR, logs the tap with the sponsor id
                                // when an event id is set, and asks the host for the EXPO_DETAIL
                                // screen of that sponsor.
                                layout_sponsor_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventSponsers sp = eventSponsers;
                                        AppController.setVendorSponsor("SPONSOR");
                                        if (AppController.eventId != null && sp != null)
                                            VendorsAndSponsorsAnalytics.sponsorsListTapAnalytics(AppController.eventId, sp.getId());
                                        mListener.expoReplaceFragment("EXPO_DETAIL", sp.getId(), "SPONSOR", "");
                                    }
                                });
                                rlItem.addView(layout_sponsor_item);
                            }
                            layout_grid.addView(rlItem);
                        }
                    } else {
                        layout_section_header.setVisibility(View.GONE);
                    }
                    ll.addView(vv);
                }
            } else {
            // Reached when sec is empty, that is, when no sponsor category has a title and every
            // sponsor has a category id. Every sponsor then goes into a single section with its
            // header hidden.
            Log.d("Else", sponsorList.size() + "");
                LinearLayout vv = (LinearLayout) mInflater.inflate(R.layout.sponsor_section_based_grid, null);
                sponsor_layout = (LinearLayout) vv.findViewById(R.id.layout_header_grid);
                layout_header_grid_child = (RelativeLayout) sponsor_layout.findViewById(R.id.layout_header_grid_child);
                layout_section_header = (RelativeLayout) layout_header_grid_child.findViewById(R.id.layout_section_header);
                tv_header_title = (TextView) layout_section_header.findViewById(R.id.tv_header_title);
                layout_grid = (LinearLayout) layout_header_grid_child.findViewById(R.id.layout_grid_view);
                layout_section_header.setVisibility(View.GONE);

                if (sponsorList.size() > 0) {
                    int loop = 0;
                    if (sponsorList.size() % 2 == 0) {
                        loop = sponsorList.size() / 2;
                    } else {
                        loop = (sponsorList.size() / 2) + 1;
                    }

                    // sponsorSort reorders the sponsorList field itself by first multilingual
                    // title. This replaces the sortOrder order set in onAttach for every later use
                    // of the list. Sorting keeps the size, so the row count above still holds.
                    sponsorSort(sponsorList);
                    for (int sp = 0; sp < loop; sp++) {
                        LinearLayout rl = (LinearLayout) mInflater.inflate(R.layout.sponsor_grid_item, null);
                        LinearLayout rlItem = (LinearLayout) rl.findViewById(R.id.layout_sponsor_item_row);
                        LinearLayout.LayoutParams rlItemParam = new LinearLayout.LayoutParams(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlItem.setOrientation(LinearLayout.HORIZONTAL);
                        rlItem.setLayoutParams(rlItemParam);
                        Log.d("Screen Width", "" + getScreenWidth());
                        for (int i = 0; i < 2; i++) {
                            final LinearLayout layout_sponsor_item = new LinearLayout(getActivity());
                            layout_sponsor_item.findViewById(R.id.layout_sponsor_item);
                            float scaleRatio = getResources().getDisplayMetrics().density;
                            int dps, ldps, rdps, tdps, bdps;
                            dps = 130;
                            ldps = 30;
                            rdps = 30;
                            tdps = 10;
                            bdps = 10;

                            int heightPixels = (int) (dps * scaleRatio + 0.5f);
                            int i1 = (getScreenWidth() / 2) - 30;
                            int leftPixels = (int) (ldps * scaleRatio + 0.5f);
                            int rightPixels = (int) (rdps * scaleRatio + 0.5f);
                            int topPixels = (int) (tdps * scaleRatio + 0.5f);
                            int bottomPixels = (int) (bdps * scaleRatio + 0.5f);
                            LinearLayout.LayoutParams rlItemP = new LinearLayout.LayoutParams(heightPixels, heightPixels);
                            if (i == 0) {
                                rlItemP.setMargins(leftPixels, topPixels, rightPixels, bottomPixels);
                            } else {
                                rlItemP.setMargins(0, topPixels, rightPixels, bottomPixels);
                            }
                            layout_sponsor_item.setLayoutParams(rlItemP);
                            Log.d("Item Width", "" + getScreenWidth() / 2);
                            int index = sp * 2 + i;
                            if (index == sponsorList.size()) {
                                break;
                            }
                            final EventSponsers eventSponsers = sponsorList.get(index);
                            NetworkImageView sponsorImage = new NetworkImageView(getActivity());
                            sponsorImage.findViewById(R.id.iv_sponsor_image);
                            ViewGroup.LayoutParams nivParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            sponsorImage.setLayoutParams(nivParams);
                            sponsorImage.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
                            if (eventSponsers.getLogo() != null && eventSponsers.getLogo().getUrlLarge() != null && !eventSponsers.getLogo().getUrlLarge().equals("")) {
                                String url = eventSponsers.getLogo().getUrlLarge().toString().trim();
                                ImageLoader imageLoader = AppController.getInstance().getImageLoader();
                                sponsorImage.setImageUrl(url, imageLoader);
                            }
                            layout_sponsor_item.addView(sponsorImage);
                            // Taps here record SPONSOR and open the detail screen for that
                            // sponsor's id.
                            layout_sponsor_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppController.setVendorSponsor("SPONSOR");
                                    EventSponsers sp = eventSponsers;
                                    mListener.expoReplaceFragment("EXPO_DETAIL", sp.getId(), "SPONSOR", "");
                                }
                            });
                            rlItem.addView(layout_sponsor_item);
                        }
                        layout_grid.addView(rlItem);
                    }
                }
                ll.addView(vv);
            }
        layout_sponsor_layout.addView(ll);
    }


    /**
     * Width of the default display in pixels, read fresh on each call; it sets the width of every
     * sponsor row.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Sorts in place by first multilingual title, ignoring case. Every sponsor needs a non-null
     * first title, or the comparison throws.
     */
    public List<EventSponsers> sponsorSort(List<EventSponsers> sponsors_list) {
        if (sponsors_list.size() > 0) {
            Collections.sort(sponsors_list, new Comparator<EventSponsers>() {

                @Override
                public int compare(EventSponsers lhs, EventSponsers rhs) {

                    return lhs.getMultiLingual().get(0).getTitle().compareToIgnoreCase(rhs.getMultiLingual().get(0).getTitle());

                }

            });
        }
        return sponsors_list;
    }

    /**
     * Handles the scanner result for request code 0. The scanned text must name a QR-enabled
     * vendor; if it does, the progress overlay shows, a listener is registered and the code is
     * submitted. Any exception, including a missing result intent, is printed and the result is
     * dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            try {
                String scanningResult = data.getStringExtra("SCAN_RESULT");
                // isVendor accepts only a text equal, ignoring case, to the id of a vendor whose
                // enableQR is true.
                if (isVendor(scanningResult))
                {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layout_activity_search_progress.setVisibility(View.VISIBLE);
                        }
                    });

                    // The listener is set before submitVenderQR below. Both callbacks move to the
                    // UI thread before touching views.
                    DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                        @Override
                        public void sucess(String sucessMessage, String s2) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    layout_activity_search_progress.setVisibility(View.GONE);

                                    // The server messages "QR submission saved successfully"
                                    // and "Duplicate qr submission" are compared
                                    // ignoring case. A duplicate scan shows the same success text
                                    // but does not refresh the counter.
                                    if (sucessMessage.equalsIgnoreCase("QR submission saved successfully"))
                                    {
                                        // The scan record update runs before UpdateScanCounter,
                                        // which recounts from ed's vendor flags.
                                        DiscoverActivity.UpdateScanRecord(ed, scanningResult);
                                        UpdateScanCounter();
                                        if(VENDOR_SCAN_SUCCESS_QRCODE!=null&&!VENDOR_SCAN_SUCCESS_QRCODE.equalsIgnoreCase(""))
                                        {
                                            Toast.makeText(getActivity(),VENDOR_SCAN_SUCCESS_QRCODE,Toast.LENGTH_SHORT).show();
                                        }
                                        else Toast.makeText(getActivity(),"You have successfully checked in.",Toast.LENGTH_SHORT).show();

                                        //Update Vendar List
                                        EventData eventData=DALDENIXDataManager.getDALDENIXManager().getEventData();
                                        // The vendor list is rebuilt from freshly fetched event
                                        // data, using the active category and both sorts, and is
                                        // handed to the existing adapter. ed is replaced only when
                                        // that data has vendors.
                                        if(eventData!=null&&eventData.getVendors()!=null&&!eventData.getVendors().isEmpty())
                                        {
                                            ed=eventData;
                                            vendorList=vendorListByCategories(ed.getVendors(), selectedVendorCategory());
                                            VendorListSortAlphabatically(vendorList);
                                            vendorList = (ArrayList<AppEventVendors>) VendorListSort(vendorList);
                                            expoAdapter.setVendorList(vendorList);
                                            expoAdapter.notifyDataSetChanged();
                                        }

                                    }
                                    else if (sucessMessage.equalsIgnoreCase("Duplicate qr submission"))
                                    {
                                        if(VENDOR_SCAN_SUCCESS_QRCODE!=null&&!VENDOR_SCAN_SUCCESS_QRCODE.equalsIgnoreCase(""))
                                        {
                                            Toast.makeText(getActivity(),VENDOR_SCAN_SUCCESS_QRCODE,Toast.LENGTH_SHORT).show();
                                        }
                                        else Toast.makeText(getActivity(),"You have successfully checked in.",Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                        }

                        @Override
                        public void error() {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The failure toast uses the configured text when present, and
                                    // the progress overlay is hidden afterwards.
                                    if(VENDOR_SCAN_FAILURE_QRCODE!=null&&!VENDOR_SCAN_FAILURE_QRCODE.equalsIgnoreCase(""))
                                    {
                                        Toast.makeText(getActivity(),VENDOR_SCAN_FAILURE_QRCODE,Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                        Toast.makeText(getActivity(), "There is some problem checking in right now. Please try again later.", Toast.LENGTH_SHORT).show();

                                    layout_activity_search_progress.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                    // The attendee id comes from the stored profile. The environment argument is
                    // prod when AppController.isProduction is set and DEV otherwise.
                    String attendeeId=DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getId();

                    if (AppController.isProduction)
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(ed.getId(),scanningResult,attendeeId,"prod",ed.getOrganizerId());
                    else
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(ed.getId(),scanningResult,attendeeId,"DEV",ed.getOrganizerId());
                }
                else if (VENDOR_SCAN_INVALID_QRCODE!=null&&!VENDOR_SCAN_INVALID_QRCODE.equalsIgnoreCase(""))
                {
                    // A code that names no QR-enabled vendor shows the invalid-code text and
                    // submits nothing.
                    Toast.makeText(getActivity(),VENDOR_SCAN_INVALID_QRCODE,Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getActivity(), "You have scanned an invalid qr code.",Toast.LENGTH_SHORT).show();
                }



            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * True when ed has a vendor whose id equals the text, ignoring case, and whose enableQR is
     * true, ignoring case. False when ed is null, has no vendors, or none match.
     */
    public boolean isVendor(String id)
    {
       if (ed!=null&&!ed.getVendors().isEmpty())
        {
            for (AppEventVendors v:ed.getVendors())
            {
                if (v!=null&&v.getId().equalsIgnoreCase(id)&&"true".equalsIgnoreCase(v.getEnableQR()))
                {
                    return true;
                }
            }
        }

       return false;
    }

    /**
     * Uses the same match as isVendor, with the added requirement that the vendor is already
     * marked as scanned.
     */
    public boolean isVendorAlreadyScanned(String id)
    {
        if (ed!=null&&!ed.getVendors().isEmpty())
        {
            for (AppEventVendors v:ed.getVendors())
            {
                if (v!=null&&
                        v.getId().equalsIgnoreCase(id)&&
                        "true".equalsIgnoreCase(v.getEnableQR())&&
                        v.isScanned())
                {
                    return true;
                }
            }
        }

        return false;
    }
}
