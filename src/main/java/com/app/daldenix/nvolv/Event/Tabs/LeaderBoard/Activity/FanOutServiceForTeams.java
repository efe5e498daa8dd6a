/*
 * Hosts a WebView that runs the bundled FeedFanOutService.html page and takes feed items back from
 * its JavaScript, merging each one into the stored feed of its event. onCreate loads the page and
 * registers JSInterface; initiateWebView or subscribe_to_channels then gather channel names from
 * downloaded events and reload the page with them as a comma-joined channels query. Script calls
 * to receivedData go through the static instance from getSuperBaseActivity to feedReceived.
 * feedReceived parses the JSON item, replaces or appends it in the event's sorted feed list, saves
 * the event data and notifies the registered FanOutFeedListener. The static superBaseActivity
 * field is the state that links the bridge to the live activity, and onCreate sets it.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity;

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

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.WeightDecayModel;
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

public class FanOutServiceForTeams extends AppCompatActivity {

    public WebView webView;
    /**
     * Shared instance used by JSInterface.receivedData; onCreate overwrites it with the activity
     * that owns the WebView.
     */
    private static FanOutServiceForTeams superBaseActivity = null;
    private FanOutFeedListener fanOutListener;
    private JSInterface myJSInterface;
    /**
     * Set to true by initiateWebViewForFeed and initiateWebView.
     */
    private static boolean isReady = false;

    /**
     * Lazily creates an instance when none exists; such an instance has not run onCreate, so its
     * webView and listener are null until a real activity replaces it.
     */
    public static FanOutServiceForTeams getSuperBaseActivity() {
        if (superBaseActivity == null) {
            superBaseActivity = new FanOutServiceForTeams();
            return superBaseActivity;
        } else {
            return superBaseActivity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_base);
        // Publishing this before the page loads means bridge callbacks reach the activity whose
        // WebView and listener are set.
        superBaseActivity = this;
        webView = (WebView) findViewById(R.id.channels_updates_web_view);
        // The page's script cannot run, or call the bridge, unless JavaScript is enabled before
        // loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        myJSInterface = new JSInterface(FanOutServiceForTeams.this);
        // "JSInterface" is the global name the page's script uses to reach doEchoTest and
        // receivedData.
        webView.addJavascriptInterface(myJSInterface, "JSInterface");

        // Remote WebView debugging needs KitKat or later and is enabled only when the app is built
        // debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // First load has no channels query; a later initiate or subscribe call reloads with
        // channels.
        webView.loadUrl("file:///android_asset/FeedFanOutService.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        String htmlFilename = "FeedFanOutService.html";
        String textFileContent = "";
        AssetManager am = getBaseContext().getAssets();
        try {
            // On IOException the trace is printed and textFileContent stays empty.
            InputStream is = am.open(htmlFilename, AssetManager.ACCESS_BUFFER);
            textFileContent = StreamToString(is);
            is.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }


    /**
     * Reads the whole stream as UTF-8 in 1024-char chunks, e.g. 2500 chars arrive as 1024, 1024
     * and 452 before read returns -1. A null stream gives "". The stream is not closed here, so
     * the caller closes it, as onCreate does.
     */
    public static String StreamToString(InputStream in) throws IOException {
        if(in == null) {
            return "";
        }

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        int n;

        while ((n = reader.read(buffer)) != -1)
        {
            writer.write(buffer, 0, n);
        }

        return writer.toString();
    }

    /**
     * Swaps in a bridge object holding a new context under the same "JSInterface" name.
     */
    public void rebindJSInterface(Context mContext){
        myJSInterface = new JSInterface(mContext);
        webView.addJavascriptInterface(myJSInterface, "JSInterface");

    }

    public class JSInterface {
        Context context;

        public JSInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void doEchoTest(String echo) {
        }

        @JavascriptInterface
        public void receivedData(String data) {
            // Android runs bridge calls on a WebView background thread, so feedReceived runs off
            // the UI thread.
            FanOutServiceForTeams.getSuperBaseActivity().feedReceived(data);
        }
    }

    /**
     * channels is appended to the URL as given, so the caller passes an already joined list such
     * as "a,b".
     */
    public void initiateWebViewForFeed(String channels) {
        try {
            webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + channels);
            isReady = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Collects every non-empty channel name of each downloaded event and reloads the page with
     * them; e.g. event A with channels "x" and "" and event B with "y" gives channels=x,y. A
     * failure getting the manager is swallowed, and nothing is built when it is null.
     */
    public void initiateWebView() {
        DALDENIXDataManager daldenixDataManager = null;
        ArrayList<String> AllChannels = new ArrayList<String>();
        try {
            isReady = true;
            daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
        } catch (Exception e) {
            // the channel list is built in finally
        }  finally {
            if (daldenixDataManager != null) {
                if (daldenixDataManager.getAppData()!= null && daldenixDataManager.getAppData().getEvents_list() != null) {

                    ArrayList<AppConfigEvent> events = daldenixDataManager.getAppData().getEvents_list();

                    for (int i = 0; i < events.size(); i++) {
                        if (daldenixDataManager.isEventDownloaded(events.get(i).getId())) {
                            // Per-event data is read only when the current event data is non-null;
                            // subscribe_to_channels skips this check.
                            if (daldenixDataManager.getEventData() != null) {
                                EventData eventData = daldenixDataManager.getEventData(events.get(i).getId());
                                if (eventData.getEventChannels()!= null ) {
                                    for (int j = 0; j < eventData.getEventChannels().size(); j++) {
                                        if (eventData.getEventChannels().get(j).getName() != null && !eventData.getEventChannels().get(j).getName().isEmpty()){
                                            AllChannels.add(eventData.getEventChannels().get(j).getName());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // With no channels the page is not reloaded and keeps its earlier
                    // subscription.
                    if (!AllChannels.isEmpty()) {
                        String channels = TextUtils.join(",", AllChannels);
                        webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + channels);
                    }
                    isReady = true;
                }
            }
        }
    }
    /**
     * Same channel gathering and reload as initiateWebView, but with no current-event check and no
     * change to isReady.
     */
    public void subscribe_to_channels() {
        DALDENIXDataManager daldenixDataManager = null;
        ArrayList<String> AllChannels = new ArrayList<String>();
        try {
            daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
        } catch (Exception e) {
            // the channel list is built in finally
        }  finally {
            if (daldenixDataManager != null) {
                if (daldenixDataManager.getAppData()!= null && daldenixDataManager.getAppData().getEvents_list() != null) {

                    ArrayList<AppConfigEvent> events = daldenixDataManager.getAppData().getEvents_list();

                    for (int i = 0; i < events.size(); i++) {
                        if (daldenixDataManager.isEventDownloaded(events.get(i).getId())) {

                            EventData eventData = daldenixDataManager.getEventData(events.get(i).getId());

                            if (eventData.getEventChannels()!= null ) {
                                for (int j = 0; j < eventData.getEventChannels().size(); j++) {
                                    if (eventData.getEventChannels().get(j).getName() != null && !eventData.getEventChannels().get(j).getName().isEmpty()){
                                        AllChannels.add(eventData.getEventChannels().get(j).getName());
                                    }
                                }
                            }
                        }
                    }

                    if (!AllChannels.isEmpty()) {
                        String channels = TextUtils.join(",", AllChannels);
                        webView.loadUrl("file:///android_asset/FeedFanOutService.html?channels=" + channels);
                    }
                }
            }
        }
    }


    public FanOutFeedListener getFanOutListener() {
        return fanOutListener;
    }

    public void setFanOutListener(FanOutFeedListener fanOutListener) {
        this.fanOutListener = fanOutListener;
    }

    /**
     * Merges one pushed feed item into its event's stored feed, then passes it to the listener;
     * any exception is only printed, and the listener is then not called.
     */
    public void feedReceived(String feedItem) {
        try {
            EventsDbModel _eventDbModel = new EventsDbModel();

            String eventId = _eventDbModel.getEventId();
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

            EventFeedItem feed = null;
            Gson gson = new GsonBuilder().create();
            // Malformed JSON throws here and skips the merge and the listener call.
            feed = gson.fromJson(new String(feedItem), EventFeedItem.class);

            // calulateSortOrder decides placement: when isFirst, the item takes the computed sort
            // order directly.
            WeightDecayModel weightDecayModel = FeedListUtils.calulateSortOrder(FanOutServiceForTeams.this, feed);
            if (weightDecayModel != null && weightDecayModel.isFirst()) {
                feed.setSortOrder("" + weightDecayModel.getSortOrder());
            }

            if (feed != null) {

                if (feed != null && feed.getEventId() != null) {
                    EventData eData = DALDENIXDataManager.getDALDENIXManager().getEventData(feed.getEventId());

                    // Works on the event's feeds as ordered by sortFeedBack.
                    ArrayList<EventFeedItem> mfeedItem = FeedListUtils.sortFeedBack(FanOutServiceForTeams.this, eData.getEventFeeds());
                    boolean isInserted = false;
                    if (mfeedItem != null && !mfeedItem.isEmpty()) {
                        for (int i = 0; i < mfeedItem.size(); i++) {
                            // Same id and same non-empty type id (ignoring case) replaces the
                            // item. When not isFirst, the incoming item takes the top item's sort
                            // order and the old top gets the decayed value, e.g. top "100" and
                            // decay 95 give new item "100" and old top "95".
                            if (mfeedItem.get(i) != null && mfeedItem.get(i).getId() != null && mfeedItem.get(i).getId().equalsIgnoreCase(feed.getId())
                                    && mfeedItem.get(i).getTypeId() != null && !mfeedItem.get(i).getTypeId().equalsIgnoreCase("")
                                    && mfeedItem.get(i).getTypeId().equalsIgnoreCase(feed.getTypeId())) {
                                if (!weightDecayModel.isFirst()) {
                                    String topOrder = mfeedItem.get(0).getSortOrder();

                                    feed.setSortOrder(topOrder);
                                    //decay old top feed
                                    mfeedItem.get(0).setSortOrder("" + weightDecayModel.getSortOrder());

                                    mfeedItem.set(i, feed);
                                } else {
                                    mfeedItem.set(i, feed);
                                }
                                isInserted = true;
                                break;
                            } else if (mfeedItem.get(i).getId().equalsIgnoreCase(feed.getId())) {
                                if (feed.getRequestType() != null && !feed.getRequestType().equalsIgnoreCase("") && feed.getRequestType().equalsIgnoreCase(EventConstants.ATTENDEE_COMMENT)) {
                                    mfeedItem.get(i).setCommentsCount(feed.getCommentsCount());
                                    mfeedItem.get(i).setSortOrder(feed.getSortOrder());
                                    isInserted = true;
                                } else {
                                    mfeedItem.set(i, feed);
                                    isInserted = true;
                                }
                                break;
                            }
                        }

                        // With no match the item is appended, taking over the top's sort order and
                        // decaying the old top unless isFirst; only this path writes the list back
                        // with setFeeds.
                        if (!isInserted) {
                            if (mfeedItem != null && !mfeedItem.isEmpty() && mfeedItem.get(0) != null) {
                                if (weightDecayModel.isFirst()) {
                                    mfeedItem.add(feed);
                                } else {
                                    String topOrder = mfeedItem.get(0).getSortOrder();
                                    feed.setSortOrder(topOrder);
                                    //decay old top feed
                                    mfeedItem.get(0).setSortOrder("" + weightDecayModel.getSortOrder());
                                    mfeedItem.add(feed);
                                }
                                eData.getEventFeeds().setFeeds(mfeedItem);
                            }
                        }
                        // Saves the event data after every merge into a non-empty feed list.
                        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eData);
                    }
                }
            }
            // The listener is called even when the item had no event id or its event had no feeds.
            if (fanOutListener != null) {
                fanOutListener.feedReceived(feed);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * True when a non-null feed item of ed has the given id, compared ignoring case; false for
     * null or empty feeds.
     */
    private boolean isFeedExist(EventData ed, String id) {
        if (ed != null && ed.getEventFeeds() != null && ed.getEventFeeds().getFeeds() != null && !ed.getEventFeeds().getFeeds().isEmpty()) {
            ArrayList<EventFeedItem> eventFeedItems = ed.getEventFeeds().getFeeds();

            for (int i = 0; i < eventFeedItems.size(); i++) {
                if (eventFeedItems != null) {
                    if (eventFeedItems.get(i) != null && eventFeedItems.get(i).getId().equalsIgnoreCase(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
