/*
 * Hosts a WebView that loads a bundled HTML page and exposes a JavaScript bridge to it. Channel
 * names are gathered from every downloaded event and joined with commas, and the page is reloaded
 * with them as a channels query parameter. When page script calls receivedData, the JSON is parsed
 * into a conversation, and the matching channel's post count and conversation list are updated.
 * Every downloaded event is then saved and the FanOutListener is told. onCreate must run first
 * because it sets webView and the static instance that the bridge routes through.
 */
package com.app.daldenix.nvolv.App.Activities.SuperBase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.Base.BaseActivity;
import com.app.daldenix.nvolv.App.Callbacks.FanOutListener;
import com.app.daldenix.nvolv.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.orm.EventsDbModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

public class SuperBaseActivity extends BaseActivity {

    /**
     * Static handle to the latest created instance. The bridge reads it, so incoming data goes to
     * that instance whichever JSInterface received it.
     */
    private  static SuperBaseActivity superBaseActivity = null;

    /**
     * Stays null until onCreate runs, so the channel-loading methods depend on onCreate having
     * run.
     */
    public WebView webView;
    private JSInterface myJSInterface;
    /**
     * Told about each parsed conversation after the events are saved; when null, that step is
     * skipped.
     */
    private FanOutListener fanOutListener;

    private static  boolean isReady = false;



    /**
     * The EventListActivity or EventChannelTab created last. If called before either's onCreate
     * has run, this returns an instance built with new, which has no window or webView and was
     * never started by the system.
     */
    public static SuperBaseActivity getSuperBaseActivity () {
        if (superBaseActivity == null){
            superBaseActivity = new SuperBaseActivity();
        }
        return superBaseActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_super_base);
        // Recorded before the WebView is set up so that bridge callbacks reach this instance.
        superBaseActivity = this;

        webView = (WebView)findViewById(R.id.channels_updates_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        myJSInterface = new JSInterface(this);
        // Exposes the object to page script as a global named JSInterface; only its
        // @JavascriptInterface methods are callable from script.
        webView.addJavascriptInterface(myJSInterface, "JSInterface");

        // The debugging call exists from KitKat on, and it is enabled only when the manifest marks
        // the app debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // First load carries no channels query; initiateWebView or subscribe_to_channels reloads
        // the page with one later.
        webView.loadUrl("file:///android_asset/webviewDocument.html");


        webView.setWebViewClient(new WebViewClient(){
            // This older onReceivedError overload shows the error description as a long toast,
            // using the application context.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(SuperBaseActivity.this.getApplication(), description, Toast.LENGTH_LONG).show();

            }

        });

        // Opens the same asset and reads it fully through StreamToString; an IOException, such as
        // a missing asset, is only printed.
        String htmlFilename = "webviewDocument.html";
        AssetManager assetManager = getBaseContext().getAssets();
        try {
            InputStream htmlStream = assetManager.open(htmlFilename, AssetManager.ACCESS_BUFFER);
            StreamToString(htmlStream);
            htmlStream.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decodes the whole stream as UTF-8 in chunks of up to 1024 chars, so 2500 chars arrive as
     * reads of 1024, 1024 and 452 before -1. A null stream gives an empty string, and closing the
     * stream is left to the caller.
     */
    public static String StreamToString(InputStream in) throws IOException{
        if(in == null) {
            return "";
        }
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(
                new InputStreamReader(in, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }

    /**
     * Binds a new bridge built with the given context under the same name, replacing the earlier
     * binding; the page sees it only after its next load.
     */
    public void rebindJSInterface(Context c){
        myJSInterface = new JSInterface(c);
        webView.addJavascriptInterface(myJSInterface, "JSInterface");
    }

    /**
     * Walks the app config's events in order and, for each downloaded one, adds every non-null,
     * non-empty channel name, keeping duplicates. For example, channels "news", "" and "sports"
     * give "?channels=news,sports". If the manager lookup throws, it returns quietly with isReady
     * already true.
     */
    public  void initiateWebView (){
        ArrayList<String> allChannels = new ArrayList<String>();

        DALDENIXDataManager daldenixDataManager;
        try {
            isReady = true;
            daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
        } catch (Exception e) {
            // No data manager available, nothing to load
            return;
        }
        if (daldenixDataManager != null && daldenixDataManager.getAppData() != null && daldenixDataManager.getAppData().getEvents_list() != null) {
            ArrayList<AppConfigEvent> eventsList = daldenixDataManager.getAppData().getEvents_list();
            for (int ii = 0; ii < eventsList.size(); ii++){
                // Unlike subscribe_to_channels, this also requires the no-argument getEventData()
                // to be non-null.
                if (daldenixDataManager.isEventDownloaded(eventsList.get(ii).getId()) && daldenixDataManager.getEventData() != null){
                    EventData eventData = daldenixDataManager.getEventData(eventsList.get(ii).getId());
                    if (eventData.getEventChannels() != null){
                        for (int jj = 0; jj < eventData.getEventChannels().size();jj++){
                            if (eventData.getEventChannels().get(jj).getName() != null && !"".equals(eventData.getEventChannels().get(jj).getName())){
                                allChannels.add(eventData.getEventChannels().get(jj).getName());
                            }
                        }
                    }
                }
            }
            // An empty list leaves the page as it is, with no reload.
            if(!allChannels.isEmpty()){
                String channels = TextUtils.join(",", allChannels);
                 webView.loadUrl("file:///android_asset/webviewDocument.html?channels="+channels);
            }
            isReady = true;
        }
    }

    /**
     * Same collection and reload as initiateWebView, but it leaves isReady untouched and skips the
     * no-argument getEventData() check.
     */
    public  void subscribe_to_channels(){

        ArrayList<String> AllChannels = new  ArrayList<String>();

        DALDENIXDataManager daldenixDataManager;
        try {
            daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
        } catch (Exception e) {
            // No data manager available, nothing to subscribe to
            return;
        }
        if (daldenixDataManager != null && daldenixDataManager.getAppData() != null && daldenixDataManager.getAppData().getEvents_list() != null) {
            ArrayList<AppConfigEvent> eventsList = daldenixDataManager.getAppData().getEvents_list();
            for (int i = 0; i < eventsList.size(); i++){
                if (daldenixDataManager.isEventDownloaded(eventsList.get(i).getId())){
                    EventData eventData = daldenixDataManager.getEventData(eventsList.get(i).getId());
                    if (eventData.getEventChannels() != null){
                        for (int j = 0; j < eventData.getEventChannels().size();j++){
                            if (eventData.getEventChannels().get(j).getName() != null && !"".equals(eventData.getEventChannels().get(j).getName())){
                                AllChannels.add(eventData.getEventChannels().get(j).getName());
                            }
                        }
                    }
                }
            }
            if (!AllChannels.isEmpty())
            {
                String channels = TextUtils.join(",", AllChannels);
                webView.loadUrl("file:///android_asset/webviewDocument.html?channels=" + channels);
            }
        }
    }

    /**
     * Invoked from the bridge with the JSON text the page sent; Gson throws if the text does not
     * fit EventDataChannelsConversations.
     */
    public void channelUpdate(String channelConversation){
        EventsDbModel dbModel = new EventsDbModel();
        dbModel.getEventId();
        DALDENIXDataManager.getDALDENIXManager().getEventData();
        Gson gson = new GsonBuilder().create();
        EventDataChannelsConversations eventDataChannelsConversations = gson.fromJson(new String(channelConversation), EventDataChannelsConversations.class);
        //adding one count to the post count for channel

        ArrayList<AppConfigEvent> eventsList = DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list();

        // For each downloaded event, every channel whose id matches the message's channel id gets
        // one more post, so a count of 4 becomes 5.
        for (int i = 0; i < eventsList.size(); i++){
            if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(eventsList.get(i).getId())){
                EventData evntData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventsList.get(i).getId());
                for (int j = 0; evntData.getEventChannels() != null && j < evntData.getEventChannels().size();j++){
                    // The id comparison ignores case, so "AB12" matches "ab12".
                    if (evntData.getEventChannels().get(j).getId().equalsIgnoreCase(eventDataChannelsConversations.getChannelId())){
                        evntData.getEventChannels().get(j).setPostCount(evntData.getEventChannels().get(j).getPostCount()+1);
                        // The conversation is appended in memory; it is saved by the
                        // parseAndSaveEventData call below.
                        evntData.getChannelConversation().add(eventDataChannelsConversations);
                    }
                }
                // Runs for every downloaded event, whether or not any of its channels matched.
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);
            }
        }

        // The listener is called once per message, even when no channel matched.
        if (fanOutListener != null) {
            fanOutListener.newMessageRecevied(eventDataChannelsConversations);
        }
    }

    /**
     * Bridge object whose annotated methods the page calls; those calls run on a WebView thread,
     * not the UI thread.
     */
    public class JSInterface {

        Context context;

        public JSInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void doEchoTest(String echo) {

        }

        /**
         * Routes through the static instance rather than the enclosing one, so the latest created
         * activity handles the data.
         */
        @JavascriptInterface
        public void receivedData(String data) {
            SuperBaseActivity.getSuperBaseActivity().channelUpdate(data);
        }

    }

    public FanOutListener getFanOutListener() {
        return fanOutListener;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setFanOutListener(FanOutListener channelsBaseActivity) {
        this.fanOutListener = channelsBaseActivity;
    }
}
