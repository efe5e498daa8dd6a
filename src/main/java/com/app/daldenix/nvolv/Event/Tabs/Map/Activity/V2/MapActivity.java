/*
 * Shows the current event's maps as a list under a themed header and bottom navigation bar, and
 * opens MapDetail for a tapped map. onCreate colours the status bar, header and back button from
 * theme keys. It then fills the list from the event's maps or shows an empty message, and last
 * calls initUI, which builds the bottom bar and its unread-alerts badge. While the activity is
 * resumed it listens on MainBus, and a NotificationCountEvent recomputes the unread count and
 * refreshes the badge. Back, from the button or the system key, opens MoreActivity.
 */
package com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Map.Adapter.MapListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Map.Callbacks.MapFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Map.Fragments.MapListFragment;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataMaps;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public class MapActivity extends AppCompatActivity {

    private ListView listView;
    private TextView empty;
    EventData ed;
    ImageButton backbtn;
    RelativeLayout headerSection;
    private TextView map_head;
    private String emptyString;
    /**
     * Null until onCreate finds at least one map; the item click handler reads it, and list items
     * only exist once it has been set.
     */
    List<EventDataMaps> mapsList;
    private MapListViewAdapter mAdapter;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    MapFragmentCommunication mListener;

    MapListFragment mapListFragment = new MapListFragment();
    private Context context;
    Context selfContext;
    int myPosition = 4;
    private int activeColor;
    private int inactiveColor;
    int popColor = 0;

    int unReadNotificationCount = 0;
      /**
       * Taken from the data manager when the activity object is built, without an event id, and
       * used for the screen-open analytics call; the list itself comes from ed, looked up by
       * AppController's event id.
       */
      private final EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

    /**
     * Evaluated during construction, before onCreate runs, and only used for the status bar
     * colour.
     */
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            // Color.parseColor throws on a null or malformed string, so a missing or empty popup
            // colour is skipped.
            getWindow().setStatusBarColor(Color.parseColor(popColorn));
        }
        setContentView(R.layout.activity_map_main);
        selfContext = this;

        // Each theme colour falls back to the given colour resource when the key yields nothing;
        // popColor feeds both the header background and the bottom bar accent.
        popColor = TextUtils.getColorFrom(selfContext,EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_INACTIVE,R.color.white);
        listView = (ListView) findViewById(R.id.map_list_view);

        headerSection = (RelativeLayout)findViewById(R.id.map_header);
        headerSection.setBackgroundColor(popColor);

        backbtn = (ImageButton) findViewById(R.id.map_backbtn);
        backbtn.setColorFilter(inactiveColor);

        map_head = (TextView) findViewById(R.id.Map_text);
        map_head.setTextColor(inactiveColor);
        empty = (TextView) findViewById(R.id.empty_map);
        emptyString = TextUtils.getEventStringsFromKey(EventConstants.MAP_LIST_EMPTY);
        String maptitle = TextUtils.getEventStringsFromKey(EventConstants.ACTIVITY_DETAIL_VIEW_MAPS_SECTION_TITLE);

        if (maptitle == null || maptitle.equalsIgnoreCase("")){
            maptitle=EventConstants.ACTIVITY_DETAIL_VIEW_MAPS_SECTION_TITLE_VAL;
        }

        map_head.setTypeface(FontUtils.khulaBoldFont(this));
        map_head.setText(maptitle);

        AnalyticsUtils.ScreenOpenAnalytics(getApplicationContext(), "MAPS_LIST", eventData.getId(),eventData.getOrganizerId());

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte = new Intent(MapActivity.this,MoreActivity.class);
                startActivity(inte);
            }
        });

        mAdapter = new MapListViewAdapter(getApplicationContext(),mapsList);

        // ed stays null when no event data exists for AppController's event id; the feed and list
        // steps below check for that.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId( )) != null){
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && ed != null) {
            // ed is only set when event data exists for the current event id. If it is still null
            // at this point, the feed web view is not initiated.
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(ed.getId());
        }

        // The list is shown only when ed has a non-empty maps list; otherwise the empty text is
        // shown, preferring the localized MAP_LIST_EMPTY string and falling back to the
        // MAP_LIST_EMPTY_VAL lookup.
        if (ed != null && ed.getMaps() != null && ed.getMaps().size() > 0) {


            mapsList = ed.getMaps();
            Log.d("Maps List Size",""+mapsList.size());
            mAdapter = new MapListViewAdapter(getApplicationContext(),mapsList);
            empty.setVisibility(View.GONE);
            listView.setAdapter(mAdapter);
        }
        else {
            empty.setVisibility(View.VISIBLE);
            if(emptyString!= null&& !emptyString.equalsIgnoreCase("")){
                empty.setText(emptyString);
            }else {
                empty.setText(TextUtils.getEventStringsFromKey(EventConstants.MAP_LIST_EMPTY_VAL));
            }
        }

        // Computed before initUI, because initUI reads this count to decide whether to show the
        // alerts badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, ed);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventDataMaps res_item = mapsList.get(position);

                Intent intent = new Intent(MapActivity.this, MapDetail.class);
                intent.putExtra("url", res_item.getAttachmentURL());
                intent.putExtra("mapId", res_item.getId());
                // Only the first multilingual entry supplies the title; an empty multilingual list
                // gives no title.
                if (!res_item.getMultiLingual().isEmpty()) {
                    intent.putExtra("title",res_item.getMultiLingual().get(0).getTitle());
                }
                MapActivity.this.startActivity(intent);
            }
        });
        // Called last because it changes backbtn's visibility, so the button must already be
        // looked up.
        initUI(bottomNavigationItems);
    }

    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        final ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the MAPS tab in the configured tabs. An index of 1 to 3 hides the back button,
        // 4 or more shows it, and 0 or a negative index leaves the layout's visibility unchanged;
        // for example, an index of 5 shows it.
        int pos =  TextUtils.getIndexByTabname("MAPS",moreList);
        if(pos>0 && pos<4){
            backbtn.setVisibility(View.GONE);
        }else if(pos>0 && pos>=4){
            backbtn.setVisibility(View.VISIBLE);
        }
        int postion =  TextUtils.getIndexByTabname("ALERTS",moreList);
        // The highlighted bar item comes from AppController's tab position, not from the MAPS
        // index found above.
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // A popup colour of 0 selects the fixed orange accent instead; the inactive grey is the
        // same in both branches.
        if (popColor != 0){
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));

        }else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));}

        // The badge appears only for a non-zero count when ALERTS sits at index 0 to 3; for
        // example, 2 unread with ALERTS at index 3 shows "2" on item 3, while ALERTS at index 4
        // shows no badge.
        if (unReadNotificationCount != 0 && (postion >=0 && postion <4)) {
            bottomNavigation.setNotification(unReadNotificationCount+"",postion);
        }
        TextUtils.genericNavigationClick(this,bottomNavigation,myPosition,moreList);
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // Finishes this activity and starts MoreActivity, so back always lands on the More screen.
        Intent intent = new Intent(MapActivity.this, MoreActivity.class);
        finish();
        MapActivity.this.startActivity(intent);
    }
    private Subscription busSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed on every resume and released in onPause, so the badge is updated only while
        // the screen is in the foreground; events are observed on the main thread because the
        // handler touches views.
        busSubscription = MainBus.getInstance().getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));
    }

    @Override
    protected void onPause() {
        super.onPause();
        busSubscription.unsubscribe();
    }

    /**
     * Completion and errors are ignored. For a NotificationCountEvent, the count is read again
     * from the data manager rather than from the event. A non-zero count is set on bar item 3,
     * while a zero count leaves any existing badge as it is.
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
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();

                unReadNotificationCount =  NotificationsUtils.getUnreadNotificationCount(MapActivity.this, eventData_);
                if (unReadNotificationCount != 0 && bottomNavigation!=null) {
                    bottomNavigation.setNotification(unReadNotificationCount + "", 3);
                }
            }
        }
    };
}
