/*
 * Lists the event's resources that are flagged for listing and opens a detail screen for the one
 * tapped, under a themed header and the shared bottom navigation bar. onCreate colours the status
 * bar, header, back button and heading from theme values. It then filters the event's resources
 * into resourceList and either binds the adapter or shows the empty message, and finally calls
 * initUI to build the tab bar. While resumed, the activity listens on the main event bus and
 * refreshes the unread-notification badge when a NotificationCountEvent arrives; onResume
 * subscribes and onPause unsubscribes. Both the header back button and system back lead to the
 * More screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Resources.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.ResourcesDetail;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter.ResourcesListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Callbacks.ResourcesFragmentCommunication;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public class ResourcesMainActivity extends AppCompatActivity {

    private AHBottomNavigation bottomNavigation;
    //Array to hold list of bottom navigation items.
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Default tab index, replaced in initUI by the position stored in AppController.
     */
    int myPosition = 4;

    ImageButton backbtn;
    TextView empty, heading_text;
    ResourcesFragmentCommunication mListener;
    List<EventDataResource> resourceList;
    private ResourcesListViewAdapter mAdapter;
    EventData ed;
    /**
     * Shown as a badge on the alerts tab when nonzero; set in onCreate and refreshed by the bus
     * subscriber.
     */
    int unReadNotificationCount = 0;
    /**
     * Fetched once at construction and used only for the analytics screen-open IDs; the list
     * itself is built from ed.
     */
    private final EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
    private ListView listView;
    RelativeLayout header_section;
    private Context selfContext;
    /**
     * Resolved colour int, where 0 makes initUI fall back to the fixed orange accent.
     */
    private int popColor = 0;
    private int activeColor;
    /**
     * String form of the popup colour, used only for the status bar because Color.parseColor needs
     * a colour string.
     */
    private String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private int inactiveColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColorn));
        }

        setContentView(R.layout.activity_resources_main);

        selfContext = this;
        // Each lookup falls back to the given colour resource when the theme key has no value.
        popColor = TextUtils.getColorFrom(selfContext,EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_INACTIVE,R.color.white);

        listView = (ListView) findViewById(R.id.res_list_view);
        empty = (TextView) findViewById(R.id.empty_res);
        header_section = (RelativeLayout) findViewById(R.id.res_header);
        header_section.setBackgroundColor(popColor);
        backbtn = (ImageButton) findViewById(R.id.res_backbtn);
        backbtn.setColorFilter(inactiveColor);
        heading_text = (TextView) findViewById(R.id.res_heading);
        heading_text.setTextColor(inactiveColor);
        heading_text.setTypeface(FontUtils.khulaBoldFont(this));

        // Must follow the findViewById calls, because it writes into heading_text and empty.
        setUpDynamicTexts();

        AnalyticsUtils.ScreenOpenAnalytics(getApplicationContext(), "RESOURCES_LIST", eventData.getId(), eventData.getOrganizerId());

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent inte = new Intent(ResourcesMainActivity.this, MoreActivity.class);
                startActivity(inte);
            }
        });


        // Built while resourceList is still null; it is replaced below only when at least one
        // resource passes the filter.
        mAdapter = new ResourcesListViewAdapter(getApplicationContext(), resourceList);

        // ed stays null when there is no data for the current event id, and then neither the list
        // nor the empty view is changed.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {

            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }
        // Counted before the list is built so that initUI, called last, can place the badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, ed);
        if (ed != null && ed.getResources() != null && !ed.getResources().isEmpty()) {

            resourceList = new ArrayList<EventDataResource>();

            // Keeps only resources whose getListForEvent is true, in their original order, e.g. 5
            // resources with 2 flagged give a 2-row list.
            for (int i = 0; i < ed.getResources().size(); i++) {
                if (ed.getResources().get(i).getListForEvent()) {
                    resourceList.add(ed.getResources().get(i));
                }
            }


            if (resourceList.isEmpty() == false) {
                Log.d("Resources List Size", "" + resourceList.size());

                mAdapter = new ResourcesListViewAdapter(getApplicationContext(), resourceList);

                empty.setVisibility(View.GONE);


                listView.setAdapter(mAdapter);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = "";
                // position indexes resourceList directly, matching the adapter that was built from
                // the same list.
                EventDataResource res_item = resourceList.get(position);
                Intent intent = new Intent(ResourcesMainActivity.this, ResourcesDetail.class);
                intent.putExtra("url", res_item.getAttachmentURL());
                intent.putExtra("resourceId", res_item.getId());

                // When there are several multilingual entries, each one overwrites title, so the
                // last entry's title is used.
                for (AppConfigEventsMultilingual appconfig : res_item.getMultiLingual()) {

                    title = appconfig.getTitle();
                }
                // An empty title falls back to the configured weblink string, then to the built-in
                // default if that is empty too; if the lookup throws, no title extra is added.
                if (title.equalsIgnoreCase("") == false) {

                    intent.putExtra("title", title);
                } else {

                    try {

                        String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_RESOURCES);

                        if (weblink_title.equalsIgnoreCase("")) {

                            weblink_title = EventConstants.WEBLINK_TITLE_RESOURCES_VAL;
                        }


                        intent.putExtra("title", weblink_title);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
                startActivity(intent);
            }
        });

        initUI(bottomNavigationItems);
    }

    /**
     * Each call pairs a string key with its default value for one view, so it needs heading_text
     * and empty already bound.
     */
    public void setUpDynamicTexts() {

        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE_VAL, heading_text);

        TextUtils.SetTexts(EventConstants.RESOURCE_LIST_EMPTY, EventConstants.RESOURCE_LIST_EMPTY_VAL, empty);
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // Starts More and then finishes, so this screen does not stay on the back stack under it.
        Intent Intent1 = new Intent(this, MoreActivity.class);
        startActivity(Intent1);
        finish();
    }

    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        // The tab configuration is used to find where RESOURCES and ALERTS sit and is passed to
        // the shared click handler.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);

        bottomNavigation.setForceTitlesDisplay(true);

        // The bar shows the shared item list kept by AppController, not the list passed in.
        this.bottomNavigationItems = AppController.getBottmBarItems();


        bottomNavigation.addItems(this.bottomNavigationItems);

        // An index of 1 to 3 is a bar tab, so the back button is hidden; 4 or higher is reached
        // through More, so it is shown; 0 or below leaves the layout's visibility as it is.
        int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);

        if (pos > 0 && pos < 4) {
            backbtn.setVisibility(View.GONE);
        } else if (pos > 0 && pos >= 4) {
            backbtn.setVisibility(View.VISIBLE);
        }

        // The ALERTS index gets the badge only when it lies within the first four tabs.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);

        // Set current item programmatically
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);


        // Only the accent depends on popColor; the inactive grey is the same in both branches.
        if (popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));

        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }
        // Tab taps go to the shared handler, which receives the current position and the tab
        // configuration.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    /**
     * Receives every bus event but acts only on NotificationCountEvent; completion and errors are
     * ignored.
     */
    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {

            if (o instanceof NotificationCountEvent) {

                NotificationCountEvent event = (NotificationCountEvent) o;

                final EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                // Recounts from the current event data instead of reading anything from the event
                // object.
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(ResourcesMainActivity.this, eventData);

                if (unReadNotificationCount != 0) {

                    if (bottomNavigation != null) {
                        // Here the badge index is fixed at 3, unlike initUI, which looks up where
                        // ALERTS sits.
                        bottomNavigation.setNotification("" + unReadNotificationCount, 3);
                    }
                }
            }
        }
    };

    private Subscription busSubscription;

    @Override
    protected void onResume() {
        super.onResume();

        // Work is subscribed on a new thread, and events are delivered on the main thread so the
        // subscriber can update views.
        busSubscription = MainBus.getInstance().getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so badge updates only arrive while the screen is in the
        // foreground.
        busSubscription.unsubscribe();

    }

}
