/*
 * Shows a selectable list of filter topics for schedule, exhibitor, sponsor or feed listings and
 * saves the chosen filters back to AppController. onCreate reads the launching intent's extras to
 * pick the title and mode, fills the list from either the general or the my-schedule filters, and
 * wires the cancel and update buttons. Both buttons finish with result code 21, but only update
 * stores the adapter's selection and raises AppController.IS_FILTER_APPLY. A bottom navigation bar
 * mirrors the app's tabs and badges the alerts tab with the unread count.
 */
package com.app.daldenix.nvolv.Event.Tabs.Filter.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Adapter.FilterActivityAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.Collection;

public class FilterActivity extends AppCompatActivity {

    private RecyclerView filterHeaderList;
    private ArrayList filterDataList;
    private FilterActivityAdapter adapter;
    private TextView app_bar_title, cancel, update_filter, emptyTextView;
    /**
     * Theme popup color as a string, read when the activity object is constructed; null or empty
     * means no status-bar tint and the fixed fallback accent in the bottom bar.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private AHBottomNavigation bottomNavigation;
    private int unReadNotificationCount = 0;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();
    /**
     * Index of the tab highlighted in the bottom bar, taken from AppController.getTabPosition() in
     * initUI.
     */
    int myPosition;
    private boolean isFromFeed = false;
    private int popColorN;
    private int activeColor, inactiveColor;
    private boolean isFromMySchedule = false;
    Context selfContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color can only be set from Lollipop on, and Color.parseColor needs a
        // non-empty string, hence both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }

        setContentView(R.layout.activity_filter);
        selfContext = this;
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColorN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_filter_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaSemiBoldFont(this));
        cancel = (TextView) customView.findViewById(R.id.cancel);
        cancel.setTextColor(inactiveColor);
        cancel.setTypeface(FontUtils.khulaRegularFont(this));
        update_filter = (TextView) customView.findViewById(R.id.update_filter);
        update_filter.setTypeface(FontUtils.khulaRegularFont(this));

        // Must run after cancel and update_filter are looked up, since it writes their labels.
        setUpDynamicTexts();
        update_filter.setTextColor(inactiveColor);

        // filtertype picks the exhibitor or sponsor title; any value matching neither constant,
        // including the default of an absent key, gives the schedule title.
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                isFromMySchedule = getIntent().getExtras().getBoolean("isFromMySchedule");
                int type = getIntent().getExtras().getInt("filtertype");
                String isfromfeed = getIntent().getExtras().getString("isFromFeed");
                if (type == Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
                    TextUtils.SetTexts(EventConstants.EVENT_EXHIBITOR_TOPICS_LISTING_TITLE, EventConstants.EVENT_EXHIBITOR_TOPICS_LISTING_TITLE_VAL, app_bar_title);
                } else if (type == Constants.LISTING_CONTROL_TYPE_SPONSOR) {
                    TextUtils.SetTexts(EventConstants.EVENT_SPONSOR_TOPICS_LISTING_TITLE, EventConstants.EVENT_SPONSOR_TOPICS_LISTING_TITLE_VAL, app_bar_title);
                } else {
                    TextUtils.SetTexts(EventConstants.EVENT_SCHEDULE_TOPICS_LISTING_TITLE, EventConstants.EVENT_SCHEDULE_TOPICS_LISTING_TITLE_VAL, app_bar_title);

                }
                // isFromFeed arrives as a string and counts only when it equals "true" ignoring
                // case; feed mode shows the activity topics title, falling back to the default
                // when the configured string is null or empty, and hides the update button.
                if (isfromfeed != null && !isfromfeed.equalsIgnoreCase("") && isfromfeed.equalsIgnoreCase("true")) {
                    isFromFeed = true;
                    String title = TextUtils.getEventStringsFromKey(EventConstants.EVENT_ACTIVITY_TOPICS_LISTING_TITLE);
                    if (title == null || title.equalsIgnoreCase("")) {
                        title = EventConstants.EVENT_ACTIVITY_TOPICS_LISTING_TITLE_VAL;
                    }
                    app_bar_title.setText(title);
                    update_filter.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // An exception while reading extras is only printed; the mode flags keep whatever
                // values were set before it was thrown.
                e.printStackTrace();
            }
        } else {
            TextUtils.SetTexts(EventConstants.EVENT_SCHEDULE_TOPICS_LISTING_TITLE, EventConstants.EVENT_SCHEDULE_TOPICS_LISTING_TITLE_VAL, app_bar_title);
        }
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // When a super-base activity is registered, it is asked to prepare the feed web view for
        // this event's id; eventData must be non-null here.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        emptyTextView = (TextView) findViewById(R.id.empty);
        emptyTextView.setTypeface(FontUtils.khulaRegularFont(FilterActivity.this));
        filterHeaderList = (RecyclerView) findViewById(R.id.header_list_view);
        filterDataList = new ArrayList();
        // The my-schedule flag alone is enough to show the list, even when the general filters are
        // null or empty; in that mode the list is filled from the my-schedule filters instead.
        if ((AppController.getFilters() != null && !AppController.getFilters().isEmpty()) || isFromMySchedule) {
            if (isFromMySchedule) {
                // Elements of a clone are added to a fresh list, so the adapter never holds the
                // AppController list object itself.
                filterDataList.addAll((Collection) AppController.getMyScheduleFilters().clone());
            } else {
                filterDataList.addAll((Collection) AppController.getFilters().clone());
            }
            emptyTextView.setVisibility(View.GONE);
            filterHeaderList.setVisibility(View.VISIBLE);
            adapter = new FilterActivityAdapter(FilterActivity.this, filterDataList);
            if (isFromFeed) {
                adapter.setIsFeedFilter(true);
                // In feed mode the title is set once more from the activity topics key and default
                // after the list is built.
                TextUtils.SetTexts(EventConstants.EVENT_ACTIVITY_TOPICS_LISTING_TITLE, EventConstants.EVENT_ACTIVITY_TOPICS_LISTING_TITLE_VAL, app_bar_title);
            }
            adapter.setIsFromMySchedule(isFromMySchedule);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            filterHeaderList.setLayoutManager(mLayoutManager);
            filterHeaderList.setItemAnimator(new DefaultItemAnimator());
            filterHeaderList.setAdapter(adapter);
        } else {
            // With no filters the empty message is shown and adapter stays null, which makes the
            // update button ignore taps.
            emptyTextView.setVisibility(View.VISIBLE);
            filterHeaderList.setVisibility(View.GONE);
        }


        // Must run before initUI, which reads this count to decide the alerts badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);

        initUI(bottomNavigationItems);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the launching intent with result code 21 and saves nothing;
                // AppController.IS_FILTER_APPLY is left as it was.
                Intent i = getIntent();
                setResult(21, i);
                finish();
            }
        });
        update_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the list was built; otherwise the tap does nothing and the
                // activity stays open.
                if (adapter != null) {
                    ArrayList<FilterModel> filterModels = adapter.getSelectedItems();
                    // The selection goes to the my-schedule store or the general store depending
                    // on the mode read from the extras.
                    if (isFromMySchedule) {
                        AppController.setMySchedule_updatedFilters(filterModels);
                    } else {
                        AppController.setUpdatedFilters(filterModels);
                    }
                    Intent i = getIntent();
                    setResult(21, i);
                    AppController.IS_FILTER_APPLY = true;
                    finish();
                }

            }

        });
    }


    /**
     * Sets the cancel and update labels from their configured-text keys, each paired with a
     * built-in default.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.FILTER_CANCEL_BUTTON_TITLE, EventConstants.FILTER_CANCEL_BUTTON_TITLE_VAL, cancel);
        TextUtils.SetTexts(EventConstants.FILTER_UPDATE_BUTTON_TITLE, EventConstants.FILTER_UPDATE_BUTTON_TITLE_VAL, update_filter);
    }

    // bottom navigation
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {


        // Event data and its configuration must be non-null; the tab list is used both to locate
        // the alerts tab and for click handling.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();


        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        // The bar's items come from AppController.getBottmBarItems(), replacing the field's
        // previous contents.
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Position of the tab named "ALERTS" in the configured tab list, used only for the unread
        // badge.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // Accent follows the theme popup color when set and a fixed orange otherwise; inactive
        // items are the same grey either way.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        // The badge appears only for a non-zero count and an alerts index from 0 to 3; any other
        // index, negative included, gets none. Example: count 5 at index 2 shows "5" on the third
        // tab, while index 4 shows nothing.
        if (unReadNotificationCount != 0 && (postion >= 0 && postion < 4)) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }
        // Tab taps are routed through TextUtils.genericNavigationClick with this activity, the
        // bar, the current position and the tab list.
        TextUtils.genericNavigationClick(FilterActivity.this, bottomNavigation, myPosition, moreList);
    }
}
