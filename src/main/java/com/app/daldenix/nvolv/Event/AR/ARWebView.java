/*
 * Displays a URL from the launching intent in a full-screen WebView under a themed toolbar whose
 * close button finishes the activity. When a map id extra is present it logs a map screen-view
 * analytics event and chooses by file extension: images are wrapped in a centred HTML page, other
 * files open through the Google Docs viewer; without a map id the URL is loaded directly. Links
 * followed inside the page stay in the same WebView through MyWebViewClient, and initUI fills and
 * wires the bottom navigation bar from AppController's shared items while keeping it hidden.
 */
package com.app.daldenix.nvolv.Event.AR;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class ARWebView extends AppCompatActivity {
    WebView webview;
    ImageView back_btn;
    TextView app_bar_title;
    /**
     * Target address from the "url" extra; stays empty when the intent carries no extras.
     */
    String url = "";
    int popColor;
    int activeColor;
    int inactiveColor;
    private AHBottomNavigation bottomNavigation;
    Context selfContext;
    /**
     * Non-empty only when opened for a map; it switches on the analytics event and the
     * extension-based loading.
     */
    String mapId = "";
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();
    /**
     * Current tab index taken from AppController, used to mark the selected item and passed to the
     * shared click handler.
     */
    int myPosition;
    private int unReadNotificationCount = 0;
    /**
     * Popup colour as a string, used only for the status bar; null or empty leaves the status bar
     * colour unchanged.
     */
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from Lollipop, hence the version check; the empty check
        // keeps an empty string away from Color.parseColor, which rejects it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColorn));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_map_detail);
        selfContext = this;
        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColor);
        setSupportActionBar(toolbar);

        // The default title and home icon are turned off so the inflated custom view is the
        // toolbar's only content.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_resources_detial_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        // The custom view's parent is the toolbar itself; zeroing its content insets lets the
        // custom view start at the very left edge.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();


        // When a base activity is registered it is asked to prepare its feed web view for this
        // event; with none, the step is skipped.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        back_btn = (ImageView) customView.findViewById(R.id.back_btn);
        back_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_close));
        back_btn.setColorFilter(inactiveColor);
        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(ARWebView.this));
        webview = (WebView) findViewById(R.id.webview);
        // Both extras default to empty strings rather than null when the key is absent.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url", "");
            mapId = getIntent().getExtras().getString("mapId", "");
        }

        // The title is applied only when present and non-empty; otherwise the layout's own text
        // remains.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getString("title") != null &&
                !getIntent().getExtras().getString("title").equalsIgnoreCase("")) {
            app_bar_title.setText(getIntent().getExtras().getString("title"));
        }

        // Only map screens are logged, as a system-generated SHOW_SCREEN event carrying the event
        // id and map id.
        if (mapId != null && !mapId.equalsIgnoreCase("")) {
            MapAnalytics analytics = new MapAnalytics();
            analytics.setGenerator("SYSTEM");
            analytics.setAction("SHOW_SCREEN");
            analytics.setScreenName("Map_DETAIL");
            analytics.setEventId(AppController.getEventId());
            analytics.setMapId(mapId);
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
        }

        WebSettings webSettings = webview.getSettings();
        // The anonymous subclass keeps MyWebViewClient's in-place link handling and leaves
        // onPageFinished empty, so nothing runs when a page finishes.
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });


        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript and plugins are enabled for whatever page is loaded, including the document
        // viewer page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Wide viewport with overview mode scales the page to fit the screen width at first; the
        // built-in zoom controls let the user zoom back in.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setBuiltInZoomControls(true);
        // An initial scale of 100 starts the page at 100 percent zoom.
        webview.setInitialScale(100);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.getSettings().setBuiltInZoomControls(true);

        if (mapId != null && !mapId.equalsIgnoreCase("")) {


            // Images are shown centered in an HTML wrapper; other files go through the Google Docs viewer
            String[] extention = url.split("\\.");
            String ext = "";
            if (extention.length > 0) {
                // The extension is the last dot-separated piece: "maps/hall.png" gives "png", so
                // the image wrapper is used; "plan.pdf?x=1" gives "pdf?x=1", which matches no
                // image type, so the viewer is used. With no dot the whole URL is that piece.
                ext = extention[extention.length - 1].toString().trim();
            }

            if (ext != null && !ext.equals("") && (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg") ||
                    ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png"))) {
                String HTML_FORMAT = "<html><body style=\"text-align: center; background-color: null; vertical-align: middle;\"><img src = \"%s\" /></body></html>";
                // htmlEncode escapes quotes and angle brackets in the URL so it stays inside the
                // src attribute of the img tag.
                String html = String.format(HTML_FORMAT, android.text.TextUtils.htmlEncode(url));
                // The page is built in memory with an empty base URL; the img tag then fetches the
                // absolute map URL itself.
                webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);

            } else {
                // Non-image map files are encoded before being appended as the viewer's url
                // parameter, so their own query stays part of it.
                webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + android.net.Uri.encode(url.toString().trim(), ":/"));
            }
        } else {
            // Outside maps the trimmed URL is loaded as given, with no viewer or wrapper.
            webview.loadUrl(url.toString().trim());
        }


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Unread count for this event, placed later as a badge on the alerts tab.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(ARWebView.this, eventData);
        initUI(bottomNavigationItems);
    }


    /**
     * Builds the bottom bar from AppController's shared item list, which replaces
     * this.bottomNavigationItems; the list passed in is not read.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // Hidden here, yet still filled, coloured and wired below, so making it visible needs only
        // this line changed.
        bottomNavigation.setVisibility(View.GONE);
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();

        bottomNavigation.addItems(this.bottomNavigationItems);

        // Index of the ALERTS tab in the configured tab list; the badge goes there only when it is
        // from 1 to 3.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);


        // A popColor of 0 falls back to a fixed orange accent; both branches use the same grey for
        // inactive items.
        if (popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // Example: 5 unread with ALERTS at index 3 shows "5" on the fourth item; with ALERTS at
        // index 0 or 4, or with no unread items, no badge is set.
        if (unReadNotificationCount != 0 && postion > 0 && postion < 4) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }

        // Tab clicks are handled by the shared TextUtils helper, given this screen's position and
        // the configured tab list.
        TextUtils.genericNavigationClick(ARWebView.this, bottomNavigation, myPosition, moreList);

    }

    /**
     * Keeps every link the page follows inside this WebView: shouldOverrideUrlLoading loads the
     * URL itself and returns true, so the system does not hand it to another app.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
