/*
 * Hosts a WebView that loads a bundled HTML page, passing channel names in its query string, and
 * receives feed data back from that page through a JavaScript bridge. The page's script calls
 * receivedData on the JSInterface object, which hands the JSON to feedReceived on the statically
 * stored instance. feedReceived parses the JSON into a feed item and merges it into the stored
 * feeds of its event. It then saves the event and passes the item to the registered listener.
 * Methods that touch webView need onCreate to have run on that instance first.
 */
package com.app.daldenix.nvolv.App.Activities.SuperBase.v2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.daldenix.nvolv.App.Callbacks.v2.FanOutFeedListener;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.orm.EventsDbModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

public class FanOutService extends AppCompatActivity {
    /**
     * Shared instance that every bridge call is routed to; onCreate overwrites it with the live
     * activity.
     */
    private static FanOutService superBaseActivity;
    /**
     * Set to true by both initiate methods and never set back to false here.
     */
    private static boolean isReady = false;
    private JSInterface myJSInterface;
    public WebView webView;
    private FanOutFeedListener fanOutListener;

    /**
     * When nothing is stored yet, this builds the activity with new, which skips the lifecycle, so
     * that instance has no webView until onCreate runs on it.
     */
    public static FanOutService getSuperBaseActivity(){
        if (superBaseActivity == null){
            superBaseActivity = new FanOutService();
            return superBaseActivity;
        }
        return superBaseActivity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_base);
        // Stored here so that JavaScript callbacks, which go through getSuperBaseActivity, reach
        // this activity.
        superBaseActivity = this;
        webView = (WebView) findViewById(R.id.channels_updates_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        myJSInterface = new JSInterface(FanOutService.this);
        // "JSInterface" is the global name under which the page's script sees the bridge object.
        webView.addJavascriptInterface(myJSInterface, "JSInterface");
        // Remote debugging of web contents is turned on only on KitKat and later, and only when
        // the build is debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The first load has no channels query; initiateWebView or subscribe_to_channels later
        // reload the page with one.
        webView.loadUrl("file:///android_asset/FeedFanOutService.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        String htmlFilename = "FeedFanOutService.html";
        AssetManager assetManager = getBaseContext().getAssets();
        try {
            InputStream istr = assetManager.open(htmlFilename, AssetManager.ACCESS_BUFFER);
            StreamToString(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole stream as UTF-8 in chunks of up to 1024 chars, so 2500 chars are read as
     * 1024, 1024 and 452 before read returns -1. A null stream gives "". The stream is not closed
     * here, so the caller must close it.
     */
    public static String StreamToString(InputStream stream) throws IOException {
        if (stream != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(
                    new InputStreamReader(stream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /**
     * Registers a fresh bridge under the same name, replacing the old one; WebView exposes the new
     * object to pages loaded after this call.
     */
    public void rebindJSInterface(Context mContext){

        myJSInterface  = new JSInterface(mContext);
        webView.addJavascriptInterface(myJSInterface, "JSInterface");

    }
    /**
     * The channel string goes into the URL as given, with no encoding, so a list must already be
     * comma-joined.
     */
    public void initiateWebViewForFeed(String channel){
        try {
            webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + channel);
            FanOutService.isReady = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Gathers channel names from every downloaded event and reloads the page with them. For events
     * with channels "news" and "" and a second event with "sports", the URL ends in
     * ?channels=news,sports. Empty or null names are skipped and duplicates are kept. When no
     * names are found, the page is not reloaded.
     */
    public void initiateWebView() {
        ArrayList<String> AllChannels = new ArrayList<>();
        DALDENIXDataManager daldenixDataManager;
        try {
            // Set before the manager lookup, so it stays true even when that lookup throws and the
            // method returns early.
            FanOutService.isReady = true;
            daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
        } catch (Exception ex) {
            return;
        }
        String channels;
        if (daldenixDataManager != null && daldenixDataManager.getAppData() != null && daldenixDataManager.getAppData().getEvents_list() != null) {
            ArrayList<AppConfigEvent> eventsList = daldenixDataManager.getAppData().getEvents_list();
            for (int i = 0; i < eventsList.size(); i++) {
                if (daldenixDataManager.isEventDownloaded(eventsList.get(i).getId())) {
                    // Per-event data is read only when the no-argument getEventData result is
                    // non-null.
                    if(daldenixDataManager.getEventData( ) != null) {
                        EventData eventData = daldenixDataManager.getEventData(eventsList.get(i).getId());
                        if (eventData.getEventChannels() != null) {
                            for (int j = 0; j < eventData.getEventChannels().size(); j++) {
                                if (eventData.getEventChannels().get(j).getName() != null && !eventData.getEventChannels().get(j).getName().isEmpty()) {
                                    AllChannels.add(eventData.getEventChannels().get(j).getName());
                                }
                            }
                        }

                    }
                }



            }
            // No reload happens with an empty list, so the page keeps its earlier channels.
            if (!AllChannels.isEmpty()) {
                channels  = TextUtils.join(",", AllChannels);

                webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + channels);
            }
            FanOutService.isReady = true;

        }

    }
    /**
     * Builds the same comma-joined channel list as initiateWebView and reloads the page with it,
     * but leaves isReady as it is and skips the no-argument getEventData check.
     */
    public void subscribe_to_channels(){
        ArrayList<String> AllChannels = new ArrayList<>();
        DALDENIXDataManager daldenixDataManager;
        try {
            daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
        }catch (Exception ex){
            return;
        }
        String channels;
        if (daldenixDataManager != null && daldenixDataManager.getAppData() != null && daldenixDataManager.getAppData().getEvents_list() != null) {
            ArrayList<AppConfigEvent> eventsList = daldenixDataManager.getAppData().getEvents_list();
            for (int i = 0; i < eventsList.size(); i++) {
                if (daldenixDataManager.isEventDownloaded(eventsList.get(i).getId())) {
                    EventData eventData = daldenixDataManager.getEventData(eventsList.get(i).getId());
                    if(eventData.getEventChannels() != null) {
                        for (int j = 0; j < eventData.getEventChannels().size(); j++) {
                            if (eventData.getEventChannels().get(j).getName() != null && !eventData.getEventChannels().get(j).getName().isEmpty()) {
                                AllChannels.add(eventData.getEventChannels().get(j).getName());
                            }
                        }
                    }
                }

            }
            if(!AllChannels.isEmpty()) {
                channels  = TextUtils.join(",", AllChannels);

                webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + channels);
            }

        }
    }

    /**
     * Runs for each item pushed by the page. It merges the parsed item into its event's feed list
     * and saves the event.
     */
    public void feedReceived(String data) {
        EventFeedItem feedItem;
        EventsDbModel eventsDbModel = new EventsDbModel();
        eventsDbModel.getEventId();
        DALDENIXDataManager.getDALDENIXManager().getEventData();

        Gson gson = new GsonBuilder().create();
        feedItem = gson.fromJson(new String(data), EventFeedItem.class);
        // When the returned model reports isFirst, the item's sort order becomes that model's
        // order, stored as a string.
        WeightDecayModel weightModel = FeedListUtils.calulateSortOrder(FanOutService.this, feedItem);
        if(weightModel != null && weightModel.isFirst()) {
            feedItem.setSortOrder("" + weightModel.getSortOrder());
        }

        if(feedItem != null && feedItem != null && feedItem.getEventId() != null) {
            EventData eData1 =  DALDENIXDataManager.getDALDENIXManager().getEventData(feedItem.getEventId());
            // The list from sortFeedBack is the working copy that gets merged into and written
            // back.
            ArrayList<EventFeedItem> feedArray = FeedListUtils.sortFeedBack(FanOutService.this,eData1.getEventFeeds());
            if(feedArray != null) {
                boolean isInserted = false;
                for (int i = 0; i < feedArray.size(); i++) {
                    // Items match by id, ignoring case; only the first match is updated.
                    if (feedArray.get(i).getId().equalsIgnoreCase(feedItem.getId())) {
                        if (feedItem.getRequestType() != null && !feedItem.getRequestType().equalsIgnoreCase("")) {
                            // An ATTENDEE_COMMENT update copies only the comment count and sort
                            // order onto the stored item. Any other request type, or a blank one,
                            // replaces the stored item with the new one.
                            if (feedItem.getRequestType().equalsIgnoreCase(EventConstants.ATTENDEE_COMMENT)) {
                                feedArray.get(i).setCommentsCount(feedItem.getCommentsCount());
                                feedArray.get(i).setSortOrder(feedItem.getSortOrder());
                            } else {
                                feedArray.set(i,feedItem);
                            }
                        } else {
                            feedArray.set(i,feedItem);
                        }
                        isInserted = true;
                        break;
                    }
                }

                // An unmatched item is appended. For an empty list this happens only when the
                // event's feed container exists.
                if (!isInserted) {
                    if (feedArray.isEmpty() && eData1.getEventFeeds() != null) {
                        feedArray.add(feedItem);
                        eData1.getEventFeeds().setFeeds(feedArray);
                    } else if(feedArray != null && !feedArray.isEmpty() && feedArray.get(0) != null) {
                        if (weightModel.isFirst()){

                            feedArray.add(feedItem);
                        } else {
                            // The new item takes over the head's sort order and the head gets the
                            // model's order. With a head at "5" and a model order of 7, the new
                            // item gets "5" and the head gets "7".
                            String sortOrder = feedArray.get(0).getSortOrder();
                            feedItem.setSortOrder( sortOrder);
                            feedArray.get(0).setSortOrder(weightModel.getSortOrder() + "");
                            feedArray.add(feedItem);
                        }
                        eData1.getEventFeeds().setFeeds(feedArray);
                    }
                }
                // Saved whenever the sorted list is non-null, whether or not the list changed.
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eData1);
            }
        }
        // The listener gets the parsed item whether or not it was merged into the stored feeds.
        if(fanOutListener != null){
            fanOutListener.feedReceived(feedItem);
        }

    }

    /**
     * Finds an item by id, ignoring case; gives false for null event data, a missing feed
     * container or an empty list.
     */
    private boolean isFeedExist(EventData eventData, String feedId) {
        if(eventData != null && eventData.getEventFeeds() != null && eventData.getEventFeeds().getFeeds() != null && !eventData.getEventFeeds().getFeeds().isEmpty()){
            ArrayList<EventFeedItem> fedds = eventData.getEventFeeds().getFeeds();
            for(int i = 0; i < fedds.size();i++){
                if(fedds != null && fedds.get( i ) != null && fedds.get( i ).getId().equalsIgnoreCase( feedId )){
                    return true;
                }
            }
            return false;
        }
        return false;

    }

    /**
     * Bridge object handed to the WebView; its annotated methods are the only ones the page's
     * script can call.
     */
    public class JSInterface {

        Context context;

        public JSInterface(Context ctx) {
            context = ctx;
        }

        @JavascriptInterface
        public void doEchoTest(String str) {
        }
        @JavascriptInterface
        public void receivedData(String data) {
           // WebView calls bridge methods on its own background thread. The call goes to the
           // static instance rather than the activity that created this object.
           getSuperBaseActivity().feedReceived(data);
        }

    }

    public FanOutFeedListener getFanOutListener() {
        return fanOutListener;
    }

    /**
     * Holds a single listener: a new call replaces the old one, and null stops notifications.
     */
    public void setFanOutListener(FanOutFeedListener fanOutListener) {
        this.fanOutListener = fanOutListener;
    }


}
