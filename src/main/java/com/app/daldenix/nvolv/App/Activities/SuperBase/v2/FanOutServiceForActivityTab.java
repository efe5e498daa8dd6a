/*
 * Hosts a WebView that loads a bundled HTML page, passing channel names in a `channels` query
 * parameter, and takes feed items back from the page through a JavaScript bridge. When the page
 * calls `receivedData`, the JSON is parsed into an `EventFeedItem`. The item is merged into its
 * event's sorted feed list, either replacing an entry with the same id or being appended, and the
 * event data is saved through `DALDENIXDataManager`. The item is then passed to the registered
 * `FanOutFeedListener`. `onCreate` stores the instance in a static field, and the bridge routes
 * data through that field. It also creates `webView`, which every loading method uses, so it must
 * run first.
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

public class FanOutServiceForActivityTab extends AppCompatActivity {
    public WebView webView;
    private JSInterface myJSInterface;
    /**
     * Set to `this` in `onCreate` and returned by `getSuperBaseActivity`.
     * `JSInterface.receivedData` reaches the activity through this field, not through its own
     * enclosing instance.
     */
    private static FanOutServiceForActivityTab superBaseActivity;
    private static boolean isReady = false;
    /**
     * Notified after each received feed item is processed; while null, no one is notified.
     */
    private FanOutFeedListener fanOutListener;



    /**
     * Returns the stored instance; only if none is stored yet does it construct one and store it.
     */
    public static FanOutServiceForActivityTab getSuperBaseActivity() {
        if(superBaseActivity==null){
            superBaseActivity = new FanOutServiceForActivityTab();
            return superBaseActivity;
        }else {
            return superBaseActivity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_base);
        // Stored before the bridge is registered, so any `receivedData` call coming from the page
        // lands on this instance.
        superBaseActivity = this;



        webView = (WebView)findViewById(R.id.channels_updates_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        myJSInterface = new JSInterface (this);
        // "JSInterface" is the global object name the page's script uses to call `receivedData`
        // and `doEchoTest`.
        webView.addJavascriptInterface( myJSInterface, "JSInterface");


        // `setWebContentsDebuggingEnabled` exists from API 19 (KitKat). Remote inspection of the
        // page is switched on only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The first load carries no `channels` parameter; `initiateWebView`,
        // `initiateWebViewForFeed` and `subscribe_to_channels` later reload the page with one.
        webView.loadUrl("file:///android_asset/FeedFanOutService.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
                super.onReceivedError(view, errCode, description, failingUrl);
            }
        });

        // Opens the same page asset in buffered mode and reads it through to the end. An
        // `IOException` is printed and `onCreate` carries on.
        String filename = "FeedFanOutService.html";
        AssetManager assetManager = getBaseContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(filename, AssetManager.ACCESS_BUFFER);
            StreamToString(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Decodes the stream as UTF-8 in chunks of up to 1024 chars and returns a null stream as an
     * empty string; closing the stream is left to the caller. A 2500-char page, for example, reads
     * as 1024, 1024 and 452 chars, then hits end of stream.
     */
    public static String StreamToString(InputStream in) throws IOException {
        if(in == null) {
            return "";
        }
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(
                new InputStreamReader(in, "UTF-8"));
        int n;
        // `read` returns -1 at end of stream; only `n` chars are written, because the last chunk
        // is usually shorter than the buffer.
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }



    /**
     * Registers a new bridge object holding the given context under the same name. Per the WebView
     * contract, the page sees the replaced object only after its next load.
     */
    public void rebindJSInterface(Context context) {
        myJSInterface = new JSInterface (context);
        webView.addJavascriptInterface( myJSInterface, "JSInterface");
    }


    // Bridge exposed to the fan-out page's JavaScript.
    public class JSInterface {
        Context context;
        public JSInterface (Context context) {
            this.context = context;
        }


        /**
         * Called by the page script with a feed item as a JSON string. WebView runs bridge methods
         * on a background thread, not the UI thread, and this one forwards the string to the
         * stored activity's `feedReceived`.
         */
        @JavascriptInterface
        public void receivedData(String received){
            getSuperBaseActivity().feedReceived(received);
        }
        @JavascriptInterface
        public void doEchoTest(String str) {
        }
    }

    /**
     * Uses a single event id as the whole `channels` value, for example `?channels=42` for id
     * "42".
     */
    public void initiateWebViewForFeed(String eventId){

        try {
            webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels="+eventId);
            isReady = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Collects channel names from each downloaded event and reloads the page with them joined by
     * commas. For example, channels "news" and "alerts" from one event plus "qa" from another give
     * `?channels=news,alerts,qa`. If no names are found, the page is not reloaded. If the manager
     * lookup throws, the method returns early, but `isReady` has already been set.
     */
    public void initiateWebView(){
        ArrayList<String> allChannels = new ArrayList<>();
        DALDENIXDataManager daldenixManager = null;
        try {
            isReady = true;
            daldenixManager = DALDENIXDataManager.getDALDENIXManager();
        }catch (Exception e){
            return;
        }
        if (daldenixManager != null && daldenixManager.getAppData()!=null
                && daldenixManager.getAppData().getEvents_list()!=null) {
            ArrayList<AppConfigEvent> eventsList = daldenixManager.getAppData().getEvents_list();
            for (int i = 0; i < eventsList.size(); i++) {
                if (daldenixManager.isEventDownloaded(eventsList.get(i).getId())) {
                    // The no-argument `getEventData()` serves as a guard here before the per-event
                    // lookup by id.
                    if (daldenixManager.getEventData() != null) {
                        EventData eData = daldenixManager.getEventData(eventsList.get(i).getId());
                        if (eData.getEventChannels() != null) {
                            for (int j = 0; j < eData.getEventChannels().size(); j++) {
                                // Null and empty names are skipped so the joined string never gets
                                // blank entries such as `a,,b`.
                                if (eData.getEventChannels().get(j).getName() != null && !eData.getEventChannels().get(j).getName().isEmpty()) {
                                    allChannels.add(eData.getEventChannels().get(j).getName());
                                }
                            }
                        }
                    }
                }
            }
            if (!allChannels.isEmpty()) {
                String toChannelsString = TextUtils.join(",", allChannels);
                webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + toChannelsString);
            }
            isReady = true;
        }

    }

    /**
     * Gathers channel names like `initiateWebView`, but skips its `getEventData()` guard and
     * leaves `isReady` unchanged.
     */
    public void subscribe_to_channels(){
        ArrayList<String> allChannels = new ArrayList<>();
        DALDENIXDataManager daldenixManager = null;
        try {
            daldenixManager = DALDENIXDataManager.getDALDENIXManager();
        }catch (Exception e){
            return;
        }
        if (daldenixManager != null && daldenixManager.getAppData()!=null && daldenixManager.getAppData().getEvents_list()!=null) {
            ArrayList<AppConfigEvent> eventsList = daldenixManager.getAppData().getEvents_list();
            for (int i = 0; i < eventsList.size(); i++) {
                if (daldenixManager.isEventDownloaded(eventsList.get(i).getId())) {
                    EventData eData = daldenixManager.getEventData(eventsList.get(i).getId());
                    if (eData.getEventChannels() != null) {
                        for (int j = 0; j < eData.getEventChannels().size(); j++) {
                            if (eData.getEventChannels().get(j).getName() != null && !eData.getEventChannels().get(j).getName().isEmpty()) {
                                allChannels.add(eData.getEventChannels().get(j).getName());
                            }
                        }
                    }
                }

            }
            if (!allChannels.isEmpty()) {
                String toChannelsString = TextUtils.join(",", allChannels);
                webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + toChannelsString);
            }
        }
    }



    /**
     * Parses the JSON, works out the item's sort order, and merges the item into its event's
     * sorted feed list. It then saves the event and notifies the listener. Any exception along the
     * way is printed, and the listener is not called.
     */
    public void feedReceived(String feed){

        try {
            EventsDbModel event = new EventsDbModel();
            String eventIdCont = event.getEventId();
            EventData eventDatas = DALDENIXDataManager.getDALDENIXManager().getEventData();
            Gson gson = new GsonBuilder().create();
            EventFeedItem eventFeedItem = gson.fromJson(new String(feed), EventFeedItem.class);
            // When the computed model is marked first, the item takes the computed sort order
            // directly. Otherwise the sort order is handled by a swap with the list head further
            // down.
            WeightDecayModel weightDecayModel=FeedListUtils.calulateSortOrder(this,eventFeedItem);
            if(weightDecayModel!=null&&weightDecayModel.isFirst()) {
                eventFeedItem.setSortOrder(""+weightDecayModel.getSortOrder());
            }

            if (eventFeedItem != null && eventFeedItem != null) {
                if (eventFeedItem.getEventId() != null) {
                    EventData eData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventFeedItem.getEventId());
                    // The event's feeds are sorted before scanning, so index 0 is the head whose
                    // sort order may be swapped.
                    ArrayList<EventFeedItem> tempfeedlist = FeedListUtils.sortFeedBack(this,eData.getEventFeeds());
                    if (tempfeedlist != null) {
                        boolean isInserted = false;
                        for (int i = 0; i < tempfeedlist.size(); i++) {
                            // Case-insensitive match on id plus a non-empty matching type id. When
                            // not first, the item takes the head's order and the head gets the
                            // computed one; with head "10" and computed 7, the item gets "10" and
                            // the head "7". The item then replaces entry `i`.
                            if (tempfeedlist.get(i) != null && tempfeedlist.get(i).getId() != null
                                    && tempfeedlist.get(i).getId().equalsIgnoreCase(eventFeedItem.getId())
                                    && tempfeedlist.get(i).getTypeId() != null && !tempfeedlist.get(i).getTypeId().equalsIgnoreCase("")
                                    && tempfeedlist.get(i).getTypeId().equalsIgnoreCase(eventFeedItem.getTypeId())) {
                                if (!weightDecayModel.isFirst()) {
                                    String topOrder = tempfeedlist.get(0).getSortOrder();
                                    eventFeedItem.setSortOrder(topOrder);
                                    tempfeedlist.get(0).setSortOrder("" + weightDecayModel.getSortOrder());
                                    tempfeedlist.set(i, eventFeedItem);
                                } else {
                                    tempfeedlist.set(i, eventFeedItem);
                                }
                                isInserted = true;
                                break;
                            } else if (tempfeedlist.get(i).getId().equalsIgnoreCase(eventFeedItem.getId())) {
                                if (eventFeedItem.getRequestType() != null && !eventFeedItem.getRequestType().equalsIgnoreCase("")
                                        && eventFeedItem.getRequestType().equalsIgnoreCase(EventConstants.ATTENDEE_COMMENT)) {
                                    tempfeedlist.get(i).setCommentsCount(eventFeedItem.getCommentsCount());
                                    tempfeedlist.get(i).setSortOrder(eventFeedItem.getSortOrder());
                                    isInserted = true;
                                    break;
                                }else {
                                    tempfeedlist.set(i, eventFeedItem);
                                    isInserted = true;
                                    break;
                                }
                            }
                        }
                        // With no match, the item is appended. An empty list or a first-ranked
                        // item is appended as it is; otherwise the same head swap as above is
                        // applied first.
                        if (!isInserted) {
                            if (tempfeedlist != null) {
                                // Nothing is appended when the head element is null.
                                if (tempfeedlist.isEmpty() || tempfeedlist.get(0) != null) {
                                    if (tempfeedlist.isEmpty() || weightDecayModel.isFirst()) {
                                        tempfeedlist.add(eventFeedItem);
                                    } else {
                                        String topOrder = tempfeedlist.get(0).getSortOrder();
                                        eventFeedItem.setSortOrder(topOrder);
                                        tempfeedlist.get(0).setSortOrder("" + weightDecayModel.getSortOrder());
                                        tempfeedlist.add(eventFeedItem);
                                    }

                                    // Only the append path writes the list back onto the event's
                                    // feeds explicitly.
                                    eData.getEventFeeds().setFeeds(tempfeedlist);
                                }
                            }
                        }
                        // Saves the event data on every path that reached a non-null sorted list.
                        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eData);
                    }

                }
            }
            // The listener gets the parsed item even when it has no event id and nothing was
            // merged.
            if (fanOutListener != null) {
                fanOutListener.feedReceived(eventFeedItem);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks for a case-insensitive id match among the event's feeds, skipping null entries. It
     * returns false for a null event, null feeds, or an empty list.
     */
    private boolean isFeedExist(EventData ed,String id){
        if(ed!=null){
            if(ed.getEventFeeds()!=null){
                if(ed.getEventFeeds().getFeeds()!=null&&!ed.getEventFeeds().getFeeds().isEmpty()){
                    ArrayList<EventFeedItem> eventFeedItems = ed.getEventFeeds().getFeeds();
                    for(int i=0;i<eventFeedItems.size();i++){
                        if(eventFeedItems!=null&&eventFeedItems.get(i) != null){
                            if(eventFeedItems.get(i).getId().equalsIgnoreCase(id)){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public FanOutFeedListener getFanOutListener() {
        return fanOutListener;
    }

    public void setFanOutListener(FanOutFeedListener fanOutListener) {
        this.fanOutListener = fanOutListener;
    }
}
