/*
 * Displays one map attachment in a web view under a themed toolbar and bottom navigation bar.
 * onCreate reads the url, mapId and optional title from the intent extras, and logs a SHOW_SCREEN
 * analytics record when a mapId is present. It then picks how to load the content: image
 * attachments inline as an HTML img page, other attachments through the Google Docs viewer, and
 * the url directly when there is no mapId. initUI then builds the bottom bar and unread-alerts
 * badge. MyWebViewClient keeps link navigation inside the web view.
 */
package com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Map.Analytics.MapAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class MapDetail extends AppCompatActivity {

    WebView webview;
    /**
     * Both default to empty; a non-empty mapId marks url as a map attachment rather than a plain
     * page.
     */
    String url = "";
    String mapId = "";
    int myPosition ;
    int activeColor;
    int inactiveColor;
    int popColor;
    Context selfContext;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private AHBottomNavigation bottomNavigation;
    ImageView back_btn;
    TextView app_bar_title;

    /**
     * Evaluated when the activity object is constructed, before onCreate runs, and only colours
     * the status bar.
     */
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private int unReadNotificationCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColorn));
        }
        setContentView(R.layout.activity_map_detail);
        selfContext = this;
        popColor = TextUtils.getColorFrom(selfContext,EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_INACTIVE,R.color.white);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColor);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View customView = getLayoutInflater().inflate(R.layout.custom_resources_detial_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // Starts the feed web view for the current event whenever the shared base activity exists.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        back_btn = (ImageView) customView.findViewById(R.id.back_btn);
        back_btn.setColorFilter(inactiveColor);
        app_bar_title = (TextView)customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));

        webview = (WebView)findViewById(R.id.webview);
        if (getIntent().getExtras() != null) {
            // Missing keys fall back to empty strings, so url and mapId keep a non-null value.
            url = getIntent().getExtras().getString("url", "");
            mapId = getIntent().getExtras().getString("mapId", "");

        }
        // The title is set only when a non-empty title extra was passed; MapActivity omits it when
        // a map has no multilingual entries, leaving the layout's own text.
        if(getIntent()!= null && getIntent().getExtras() != null &&
                getIntent().getExtras().getString("title") != null &&
                !getIntent().getExtras().getString("title").equalsIgnoreCase("")){
            app_bar_title.setText(getIntent().getExtras().getString("title"));
        }

        if (mapId != null && !mapId.equalsIgnoreCase("")) {
            logDetailScreen(mapId);
        }
        WebSettings webSettings = webview.getSettings();
        // The anonymous subclass keeps MyWebViewClient's in-view link handling; its onPageFinished
        // does nothing.
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Wide viewport with overview mode fits the page to the screen width on first load, and
        // built-in zoom lets the user pinch in.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);

        webview.setInitialScale(100);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setBuiltInZoomControls(true);

        if (mapId != null && !mapId.equalsIgnoreCase("")) {
            // Images are shown inline; any other attachment goes through the document viewer
            String[] extention = url.split("\\.");
            String ext ="";
            if(extention.length >0){
                ext = extention[extention.length-1].toString().trim();

            }
            if(ext != null && !ext.equals("") &&
                    (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png"))){
                String HTML_FORMAT = "<html><body style=\"text-align: center; background-color: null; vertical-align: middle;\"><img src = \"%s\" /></body></html>";
                // The url is HTML-escaped so quotes or angle brackets in it cannot end the src
                // attribute early.
                String html = String.format(HTML_FORMAT, android.text.TextUtils.htmlEncode(url));
                // Loaded with an empty base url and no history url; the image itself is fetched
                // from the attachment url in the src attribute.
                webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);

            }else {
                // The attachment url is URL-encoded, keeping only ':' and '/', so that its query
                // characters stay within the viewer's url parameter.
                webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" +
                        android.net.Uri.encode(url.toString().trim(), ":/"));
            }
        }
        else {
            // Without a mapId, the url, which may be empty, is loaded as given.
            webview.loadUrl(url.toString().trim());
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes, returning to the screen below, unlike the map list's back, which
                // opens MoreActivity.
                finish();
            }
        });

        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        initUI(bottomNavigationItems);

    }

    /**
     * Logs the SHOW_SCREEN record of the shown map.
     */
    protected void logDetailScreen(String mapId) {
            // A new record is built on each call; the event id comes from AppController rather
            // than from the intent.
            MapAnalytics events = new MapAnalytics();
            events.setGenerator("SYSTEM");
            events.setAction("SHOW_SCREEN");
            events.setScreenName("Map_DETAIL");
            events.setEventId(AppController.getEventId());
            events.setMapId(mapId);
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(events);
    }

    /**
     * Builds the bottom bar as in MapActivity but without the back-button rule. Items and the
     * current item come from AppController, and the alerts badge appears only for a non-zero count
     * with ALERTS at index 0 to 3.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        final ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        int postion =  TextUtils.getIndexByTabname("ALERTS",moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // A popup colour of 0 selects the fixed orange accent instead.
        if (popColor != 0){
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));

        }else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));}

        if (unReadNotificationCount != 0 && (postion >=0 && postion <4)) {
            bottomNavigation.setNotification(unReadNotificationCount+"",postion);
        }
        TextUtils.genericNavigationClick(this,bottomNavigation,myPosition,moreList);
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every url, including links followed from the viewer or the image page, is loaded into
         * the same web view, and true is returned so the system does not hand it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
