/*
 * Runs a social-network sign-in inside a WebView, then decides where the user goes next. The
 * page's JSON reaches the app through the bridge method changeActivity. Its fields are sent to the
 * server by ValidateId, which checks whether a profile already exists for that social account. If
 * one exists, its id is saved and the event list opens; if not, the fields go to the host through
 * the callback. A second flow, started from permissionStatus, loads event data with dataDownload,
 * from storage or the network, and dataDownloaded then opens the event's landing screen. The
 * WebViewClient callbacks and the bridge share the fields loadingFinished, redirect and
 * currentPageUrl.
 */
package com.app.daldenix.nvolv.App.Activities.Profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDataDownload;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.Networking.EventDataAPIs;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.Model.RootModel;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileSignupAboutScreen;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.callbacks.SocialMediaFragmentCallback;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.GCMUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SponsorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.parse.ParseInstallation;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements PermissionCallback so that a storage permission result can start dataDownload, and
 * Retrofit's Callback<EventData> so that a network fetch made in dataDownload ends in onResponse
 * or onFailure here.
 */
public class SocialMediaWebViewFragment extends Fragment implements PermissionCallback, Callback<EventData> {

    RelativeLayout layout_social_media_web_view_main_container, layout_social_media_web_view_top, layout_social_media_web_view_top_back, layout_social_connector_progress;
    TextView tv_cancel;
    ImageView iv_progress_spinner_social_connector_web_view;
    WebView wv_social_media;
    /**
     * The page sees this bridge object as window.JSInterface, the name used in
     * addJavascriptInterface and in the script injected in onPageFinished.
     */
    JavaScriptInterface JSInterface;
    /**
     * Supplied by the host through setCallback. It must be set before the page posts its JSON,
     * because the http 400 check in changeActivity and the "false" branch in ValidateId call it
     * without checking for null.
     */
    SocialMediaFragmentCallback callback;
    /**
     * Set in onAttach, before onCreateView loads it. It is also the reference whose scheme and
     * authority isSocialMediaOrigin compares pages against.
     */
    String URL = null;
    private Permissions pm;
    boolean flag = false;
    /**
     * Holds the last raw string the page passed to changeActivity.
     */
    String responseJson = "";
    /**
     * Starts true. shouldOverrideUrlLoading and onPageStarted clear it, and onPageFinished sets it
     * again only when no redirect is pending.
     */
    boolean loadingFinished = true;
    /**
     * Set when a new navigation begins before the previous one finished. onPageFinished then keeps
     * the spinner up for one more page and clears this flag.
     */
    boolean redirect = false;
    /**
     * Written by the WebViewClient callbacks on the UI thread and read by changeActivity on the
     * WebView's JavaScript thread. volatile makes the latest URL visible across those threads.
     */
    private volatile String currentPageUrl = null;
    /**
     * These four fields are filled in dataDownloaded from UserProfileDataManager, with empty
     * objects standing in for missing parts, before the profile is synced.
     */
    private UserProfileData userProfileData;
    private UserProfileGlobalData globalData;
    private ArrayList<String> userTopics;
    private ArrayList<UserProfileEventData> userProfileEventData;
    /**
     * Theme colours looked up by key. onCreateView uses fixed defaults when a lookup gives null or
     * an empty string.
     */
    String popColor = AppTextUtils.getColor(getContext(), "THEME_POPUP_COLOR"), inactiveColor = AppTextUtils.getColor(getContext(), AppConstants.HEADER_ITEM_INACTIVE);

    /**
     * Name of the private SharedPreferences file. ValidateId writes the keys below to it and
     * dataDownloaded reads userProfileID back.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    /**
     * ValidateId stores "Yes" under this key once an existing profile id has been saved.
     */
    public static final String userProfileAuth = "userProfileAuth";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Reads the sign-in URL here so that onCreateView has it when it builds the WebView.
        URL = AppController.getSocialMediaURL();
        try {
            // The status bar colour can only be set from Lollipop on. A null or unparsable
            // popColor throws, the empty catch swallows it, and the bar keeps its current colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor(popColor));
            }
        } catch (Exception exception) { }
    }

    public SocialMediaFragmentCallback getCallback() {
        return callback;
    }

    public void setCallback(SocialMediaFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Inflates the layout, themes the top bar and configures the WebView. It wires the bridge and
     * the page client and loads URL. The back area asks the host to finish.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.social_media_web_view_fragment, container, false);
        layout_social_media_web_view_main_container = (RelativeLayout)v.findViewById(R.id.layout_social_media_web_view_main_container);
        layout_social_media_web_view_top = (RelativeLayout)v.findViewById(R.id.layout_social_media_web_view_top);
        tv_cancel = (TextView)v.findViewById(R.id.tv_cancel);

        layout_social_media_web_view_top_back = (RelativeLayout)v.findViewById(R.id.layout_social_media_web_view_top_back);
        wv_social_media = (WebView)v.findViewById(R.id.wv_social_media);
        layout_social_connector_progress = (RelativeLayout)v.findViewById(R.id.layout_social_connector_progress);
        iv_progress_spinner_social_connector_web_view = (ImageView) v.findViewById(R.id.iv_progress_spinner_social_connector_web_view);
        // Kept so that permissionStatus can ask for the permission again before it downloads.
        pm = new Permissions();
        JSInterface = new JavaScriptInterface(getActivity());
        // Passing true also clears disk-cached files, so each visit fetches the sign-in pages
        // again.
        wv_social_media.clearCache(true);
        // Must run before the page loads so that window.JSInterface exists when the script from
        // onPageFinished runs.
        wv_social_media.addJavascriptInterface(JSInterface, "JSInterface");
        // The spinner stays visible until onPageFinished sees a load that was not a redirect.
        layout_social_connector_progress.setVisibility(View.VISIBLE);
        // Red is the fallback colour for the bar when no popup colour is configured.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            layout_social_media_web_view_top.setBackgroundColor(Color.parseColor(popColor));
        }else{
            layout_social_media_web_view_top.setBackgroundColor(Color.parseColor("#f11111"));
        }
        // When the inactive-header colour is missing, a second lookup under the _VAL key supplies
        // the text colour.
        if (inactiveColor != null && !inactiveColor.equalsIgnoreCase("")) {
            tv_cancel.setTextColor(Color.parseColor(inactiveColor));
        }else{
            tv_cancel.setTextColor(Color.parseColor(AppTextUtils.getColor(getContext(), AppConstants.HEADER_ITEM_INACTIVE_VAL)));
        }

        if(wv_social_media != null){
            // One full turn of the spinner lasts 1000 ms.
            Animation spinnerAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            spinnerAnimation.setDuration(1000);
            iv_progress_spinner_social_connector_web_view.startAnimation(spinnerAnimation);
            // Quantises the animation into 15 steps, so the spinner moves in jumps. For example,
            // input 0.5 gives floor(7.5) = 7, and 7/15 ≈ 0.467.
            spinnerAnimation.setInterpolator(new Interpolator() {
                private final int frameCount = 15;
                @Override
                public float getInterpolation(float input) {
                    return (float)Math.floor(input*frameCount)/frameCount;
                }
            });
            // JavaScript is required both for the sign-in pages and for the injected bridge call.
            // DOM storage lets pages that rely on localStorage work.
            wv_social_media.getSettings().setJavaScriptEnabled(true);
            wv_social_media.getSettings().setDomStorageEnabled(true);
            // The page is requested here before the custom WebViewClient exists, and again at the
            // end of startWebView once the client is set.
            wv_social_media.loadUrl(URL);

            startWebView(URL);

            // getScale() returns a factor, and setInitialScale takes a percentage. A factor of 1.5
            // becomes 150.
            int scale = (int) (wv_social_media.getScale() * 100);
            wv_social_media.setInitialScale(scale);
            wv_social_media.getSettings().setLoadWithOverviewMode(true);
            wv_social_media.getSettings().setBuiltInZoomControls(true);
            // Hides the soft keyboard first so that it does not stay on screen after the host
            // closes.
            layout_social_media_web_view_top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(v);
                    if(callback != null){
                        callback.finishActivity();
                    }
					
                }
            });
        }

        return v;
    }


    /**
     * Installs the client that tracks redirects, shows or hides the spinner and pulls the response
     * JSON from each finished page. It then loads the given URL with the same zoom settings as
     * onCreateView.
     */
    private void startWebView(String url) {

        wv_social_media.setWebViewClient(new WebViewClient() {

            // Keeps every link inside this WebView by loading it here and returning true. A link
            // clicked while a load is still running marks that load as a redirect.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFinished) { redirect = true; }
                loadingFinished = false;
                view.loadUrl(url);

                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Records the page URL so that changeActivity can check which page is calling it.
                currentPageUrl = url;
                loadingFinished = false;
                layout_social_connector_progress.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, final String url) {

                currentPageUrl = url;
                // Example: page A starts, then a redirect to B arrives before A finishes, so
                // redirect becomes true. When A finishes, loadingFinished stays false, the spinner
                // stays and redirect is cleared. When B finishes, loadingFinished becomes true and
                // the spinner hides.
                if (!redirect) { loadingFinished = true; }
                if (loadingFinished && !redirect) {
                    layout_social_connector_progress.setVisibility(View.GONE);
                }
                else{
                    redirect = false;
                }
                try {
                    // outside the login pages, hand the page's response json over to the app
                    if(!url.contains("login-linkedin") && !url.contains("www.linkedin.com") && !url.contains("login-twitter") && !url.contains("api.twitter.com")){
                        view.loadUrl("javascript:( function () { window.JSInterface.changeActivity(document.getElementById('response_json').value); } () )");
                    }


                } catch (Exception e) { e.printStackTrace();}
            }

        });

        // JavaScript is enabled again here because this method sets up the WebView on its own. The
        // load that follows is the one the new client observes.
        wv_social_media.getSettings().setJavaScriptEnabled(true);
        wv_social_media.loadUrl(url);
        int scale = (int) (wv_social_media.getScale() * 100);
        wv_social_media.setInitialScale(scale);
        wv_social_media.getSettings().setLoadWithOverviewMode(true);
        wv_social_media.getSettings().setBuiltInZoomControls(true);
    }

    private boolean isSocialMediaOrigin(String pageUrl) {
        if (pageUrl == null || URL == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(URL);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getAuthority() != null && base.getAuthority().equalsIgnoreCase(page.getAuthority());
    }

    /**
     * An inner class, so the bridge can reach the fragment's fields and methods directly. mContext
     * is stored but not read in the shown code.
     */
    public class JavaScriptInterface {

        Context mContext;
        JavaScriptInterface(Context context) {
            mContext = context;
        }

        /**
         * Called from page JavaScript on a WebView background thread, not the UI thread. It parses
         * the posted JSON into profile fields and hands them to ValidateId.
         */
        @JavascriptInterface
        public void changeActivity(String value) {

            // Data is ignored unless the page that posted it is on the same origin as URL, which
            // is judged by the last URL the client saw.
            if (value == null || !isSocialMediaOrigin(currentPageUrl)) {
                return;
            }

            responseJson = value.toString();
            String twitterHandle = "";

            // finish when the response carries http code 400
            try {
                // A body whose httpCode is 400 asks the host to finish. The parsing below still
                // runs afterwards. A body that fails to map, or maps to null, only prints a stack
                // trace.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                RootModel rootModel = gson.fromJson(responseJson, RootModel.class);
                if (rootModel.getHttpCode() == 400) {
                    getCallback().finishActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each field stays "" unless the record holds a non-empty value for it.
            String organization = "", secretToken = "", accessToken = "", bio = "", profileUrl = "", imageUrl = "", socialNetwork = "", title = "", email = "", name = "";

            // all of the social network user data
            try{
                String id = "";
                // A body that is not a JSON object throws JSONException here, which goes straight
                // to the error toast below.
                JSONObject responseObject = new JSONObject(responseJson);
                String record = "";
                // When "record" is absent or empty, record stays "", and new JSONObject("") then
                // throws JSONException. That also leads to the toast and finish path.
                try{
                    if(responseObject.has("record") && responseObject.optString("record") != null && !responseObject.optString("record").equalsIgnoreCase("")){
                        record = responseObject.optString("record");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                JSONObject json = new JSONObject(record);
                try{
                    // Each block below follows the same rule: a key is copied only when present
                    // and non-empty. Its own catch stops one bad field from cancelling the others.
                    if(json.has("id") && json.optString("id") != null && !json.optString("id").equalsIgnoreCase("")){
                        id = json.optString("id");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    if(json.has("name") && json.optString("name") != null && !json.optString("name").equalsIgnoreCase("")){
                        name = json.optString("name");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("socialNetwork") && json.optString("socialNetwork") != null && !json.optString("socialNetwork").equalsIgnoreCase("")){
                        socialNetwork = json.optString("socialNetwork");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("accessToken") && json.optString("accessToken") != null && !json.optString("accessToken").equalsIgnoreCase("")){
                        accessToken = json.optString("accessToken");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    // getString is guarded by has(), so the key exists when it is read. Any
                    // exception is still caught locally.
                    if(json.has("secretToken") && json.getString("secretToken") != null && !json.getString("secretToken").equalsIgnoreCase("")){
                        secretToken = json.getString("secretToken");
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("bio") && json.optString("bio") != null && !json.optString("bio").equalsIgnoreCase("")){
                        bio = json.optString("bio");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("profileUrl") && json.optString("profileUrl") != null && !json.optString("profileUrl").equalsIgnoreCase("")){
                        profileUrl = json.optString("profileUrl");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("imageUrl") && json.optString("imageUrl") != null && !json.optString("imageUrl").equalsIgnoreCase("")){
                        imageUrl = json.optString("imageUrl");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("email") && json.optString("email") != null && !json.optString("email").equalsIgnoreCase("")){
                        email = json.optString("email");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("organization") && json.optString("organization") != null && !json.optString("organization").equalsIgnoreCase("")){
                        organization = json.optString("organization");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("title") && json.optString("title") != null && !json.optString("title").equalsIgnoreCase("")){
                        title = json.optString("title");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try{
                    if(json.has("twitterHandle") && json.optString("twitterHandle") != null && !json.optString("twitterHandle").equalsIgnoreCase("")){
                        twitterHandle = json.optString("twitterHandle");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Passes the values in ValidateId's own parameter order, with socialNetwork
                // second.
                ValidateId(id,socialNetwork,name,title,email,organization,bio,imageUrl,profileUrl,accessToken,secretToken,twitterHandle);

                Log.d("OUTPUT", "social profile received");
            } catch (JSONException e) {
                // Reached when the body or its record cannot be parsed as JSON. It shows a toast,
                // then closes the host if a callback is set.
                Toast.makeText(getActivity(), "Something went wrong please try again!!", Toast.LENGTH_LONG).show();
                if(callback != null){
                    callback.finishActivity();
                }

                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the social account id, network and profile URL to the server and handles the answer in
     * myProfileCreated. The other profile fields are kept only so they can be passed on if no
     * profile exists.
     */
    private void ValidateId(String socialAccountId, String socailConnect, String name, String title, String email, String organization, String bio, String imageUrl, String profileUrl, String accessToken, String secretToken, String twitterHandle) {

        // Asks the server whether an account for this social profile already exists.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("socialAccountId", socialAccountId);
            jsonObject.put("socialConnect", socailConnect);
            jsonObject.put("url", profileUrl);
            // Of the listener methods, only myProfileCreated does any work. Errors and the other
            // events are dropped, so a failed check leaves the user on this screen.
            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                @Override
                public void attendProfileCreated(AttendiProfileResponse attendiProfile) {

                }

                @Override
                public void attendProfileUpdated(AttendiProfileResponse attendiProfile) {

                }

                @Override
                public void attendProfileJoined(AttendiProfileResponse attendiProfile) {

                }

                @Override
                public void attendProfileError(String s) {

                }

                @Override
                public void attendList(AttendiList attendiList) {

                }

                @Override
                public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

                }

                @Override
                public void attendSearch(AttendiSearch attendiSearch) {

                }

                @Override
                public void myProfileCreated(MyProfileResponse myProfileResponse) {

                    Log.d("ProfileValidation", "true");
                    // An existing profile is recognised by profileExists equal to "true", ignoring
                    // case. Its id is stored and the app goes straight to the event list. Any
                    // value other than "true" or "false", or a null response, does nothing.
                    if (myProfileResponse != null && myProfileResponse.getProfileExists() != null && myProfileResponse.getProfileExists().equalsIgnoreCase("true")){
                        // The id and the "Yes" marker are written only when the profile carries an
                        // id. commit() still runs, and navigation still happens, when it does not.
                        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        if (myProfileResponse.getProfile() != null && myProfileResponse.getProfile().getId() != null){
                            editor.putString(userProfileID, myProfileResponse.getProfile().getId());
                            UserProfileDataManager.getUserProfileDataManager().setiD(myProfileResponse.getProfile().getId());
                            // Sets the id before asking for the profile, since the fetch depends
                            // on the manager knowing which profile to load.
                            UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
                            editor.putString(userProfileAuth, "Yes");
                        }
                        // commit() writes synchronously, so dataDownloaded can read userProfileID
                        // as soon as the next screen runs it.
                        editor.commit();

                        singleEventNavigator();
                    } else if (myProfileResponse != null && myProfileResponse.getProfileExists() != null && myProfileResponse.getProfileExists().equalsIgnoreCase("false")){
                        // The host's moveToNext takes name, title, then the network. That differs
                        // from ValidateId's parameter order, so argument positions must be kept in
                        // step with the interface.
                        callback.moveToNext(socialAccountId, name, title, socailConnect, email, organization, bio, imageUrl, profileUrl, accessToken, secretToken, twitterHandle);
                    }
                }
                @Override
                public void myProfileUpdated(MyProfileResponse myProfileResponse) {

                }
                @Override
                public void myProfileError(String attendiProfileResponse) {

                }

                @Override
                public void attendeeById(ParticipantDetail evdAttendee) {

                }
            });
            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().creationApiForMyProfile(jsonObject);
        }catch (JSONException exception){
            exception.printStackTrace();
        }
    }

    /**
     * Replaces the whole task with EventListActivity_v2, then finishes the host activity with a
     * flip transition.
     */
    public void singleEventNavigator() {
        Intent i = new Intent(getActivity(), EventListActivity_v2.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so Back cannot return to
        // sign-in. NO_HISTORY also drops the event list from history once the user leaves it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
        getActivity().finish();
    }

    /**
     * Acts only on WRITE_EXTERNAL_STORAGE. dataDownload starts only when
     * Permissions.requestPermission returns true for this activity.
     */
    @Override
    public void permissionStatus(String requestType) {

        if (requestType.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (pm.requestPermission(requestType, getActivity())) {
                dataDownload();
            }
        }
    }


    /**
     * Uses the token of the tapped view's window, so the view must still be attached when this
     * runs.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Loads the selected event. If the event is already stored it is read from the local database
     * and the host activity finishes. Otherwise it is fetched, either through Retrofit (which
     * calls back to onResponse) or through DALDENIXDataManager (which calls back to
     * eventDataDownloaded).
     */
    public void dataDownload() {

        GlobalAnalytics.init(getActivity().getApplicationContext());
        EventListAnalytics eventActivityStartAnalytics;
        eventActivityStartAnalytics = new EventListAnalytics();
        eventActivityStartAnalytics.setGenerator("SYSTEM");
        eventActivityStartAnalytics.setAction("EVENT_DATA_DOWNLOAD");

        // The listener is registered before any fetch starts, so that eventDataDownloaded can
        // reach this fragment when the data-manager path is used.
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(new AppDataListener() {
            @Override
            public void appDataArrived(AppData appData) {

            }
            @Override
            public void eventDataDownloaded(EventData eventData) {
                AppController.setEventId(eventData.getId());
                dataDownloaded(eventData);
            }

            @Override
            public void searchedEvents(SearchEvent searchEvent) {

            }

            @Override
            public void searchedEventsError(Exception e) {

            }
        });

        String event_id = "", organizerID = "";

        // isBranchIO equal to 2 marks a deep-link launch. The event and organizer then come from
        // the link instead of the event selected in the list.
        if(AppController.isBranchIO == 2){
            event_id = AppController.getBranchIOEventId();
            organizerID = AppController.getBranchIOOrganizer();
        }else{
            event_id = AppController.getSelected_event().getId();
            organizerID = AppController.getSelected_event().getOrganizerId();
        }

        // An event already stored locally is read from the database, and no network call is made.
        boolean is_downloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event_id);
        if (is_downloaded) {

            Log.d("CALL ----- ", "DB");
            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(event_id);
            // A theme id is applied only when it is non-null and non-empty. Otherwise the current
            // theme stays.
            if (ed.getEventConfiguration() != null) {
                if (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
                    String theme = ed.getEventConfiguration().getThemeId();
                    AppController.setEventTheme(theme);
                }
            }
            if (ed != null) {
                AppController.setEventId(ed.getId());
                // Counts alerts not yet read. For example, three alerts with one read store 2.
                // With no alerts, the stored count is left unchanged.
                if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                    int unread = 0;
                    for (EventDataAlerts data : ed.getAlerts()
                            ) {
                        if (!data.isRead()) {
                            unread++;
                        }
                    }
                    AppController.setUnReadAlerts(unread);
                }
                // Clears the deep-link mark so that a later launch uses the selected event again.
                AppController.setIsBranchIO(1);
                getActivity().finish();

            }
        } else {
            Log.d("CALL ----- ", "FETCH");
            String deviceToken = "";
            try {
                // The token from the Parse installation is only logged, because the finally block
                // always replaces it.
                deviceToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
                Log.d("DeviceToken", deviceToken);
            } catch (Exception e) {
                // the fetch below runs in any case
            } finally {
                // finally runs whether or not the Parse lookup threw, so the GCM registration id
                // is the token sent with every fetch.
                deviceToken = GCMUtils.getRegistrationId(getActivity());

                // With no deep-link organizer, the event is fetched directly through Retrofit.
                // Otherwise the data manager fetches it and reports back through
                // eventDataDownloaded.
                if (AppController.getBranchIOOrganizer().equals("")) {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                    // fetch from server directly
                    String attendeeId = "";
                    // Each link of the profile chain is checked for null. attendeeId stays "" when
                    // there is no stored profile id.
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null) {
                        attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                    }
                    // A lenient Gson accepts slightly malformed JSON from the server instead of
                    // failing the whole call.
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .create();
                    Retrofit retrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .baseUrl(DALDENIXDataManager.getDALDENIXManager().getBaseUrl())
                            .build();

                    EventDataAPIs eventDataAPIs = retrofit.create(EventDataAPIs.class);
                    // Query values are the app id, organizer, event, the fixed language "EN", the
                    // device token, the fixed platform "Android" and the attendee id.
                    Call<EventData> eventDataCall = eventDataAPIs.fetchEventDataFromServer(DALDENIXDataManager.getDALDENIXManager().getAppId(), organizerID, event_id, "EN", deviceToken, "Android", attendeeId);
                    // Asynchronous. Retrofit on Android delivers onResponse or onFailure on the
                    // main thread.
                    eventDataCall.enqueue(this);
                } else {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                    DALDENIXDataManager.getDALDENIXManager().fetchEventData(event_id, organizerID, true);
                }
            }

            // A 50-step version of the spinner animation. For example, input 0.3 gives floor(15) /
            // 50 = 0.3.
            Animation progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            progressAnimation.setDuration(1000);
            progressAnimation.setInterpolator(new Interpolator() {

                private final int frameCount = 50;

                @Override
                public float getInterpolation(float input) {
                    return (float) Math.floor(input * frameCount) / frameCount;
                }
            });


        }


    }

    /**
     * Prepares a downloaded event and opens its first screen. It merges the plan into favourites,
     * sets global event state, alarms and the badge, and registers the participant. It then opens
     * the profile-about screen, the topic picker or the configured landing tab, and logs the
     * download to analytics.
     */
    private void dataDownloaded(EventData eventData) {
        // Runs before navigation so that favourites and alarms exist when the first screen shows.
        ProgramUtils.AddPreMyPlan(getContext(), eventData);

        AppController.setEventId(eventData.getId());
        AppController.setIsRestrictSchedule(eventData);
        TextUtils.genericNavigation(eventData);
        // The poll alarm is cancelled before it is set again for this event.
        UtilActivityAlarms.cancelEventPollAlarm(eventData, getActivity());
        UtilActivityAlarms.setEventPollAlarm(eventData, getActivity());
        String landingTab = "";
        if(eventData.getProfile() != null){
            // A profile with no name opens the profile-about screen and returns, so no other
            // activity is started.
            if(eventData.getProfile().getName() == null || eventData.getProfile().getName().equalsIgnoreCase("")){
                Intent i = new Intent(getActivity(), ProfileSignupAboutScreen.class);
                getActivity().startActivity(i);
                getActivity().finish();
                return;
            }

        }
        // setting notification count
        int badgecount = NotificationsUtils.getUnreadNotificationCount(getActivity(), eventData);
        // The launcher badge is updated only when there are unread notifications. A count of 0
        // leaves any existing badge as it is.
        if (badgecount > 0) {
            Log.d("Badge Count", badgecount + "");
            ShortcutBadger.with(getActivity().getApplicationContext()).count(badgecount);
        }
        // setting from configuration

        if (eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
            landingTab = eventData.getEventConfiguration().getLanding_screen();
        }

        // setting theme
        EventConfiguration ec = eventData.getEventConfiguration();

        if (ec.getThemeId() != null && !ec.getThemeId().equals("")) {
            AppController.setEventTheme(ec.getThemeId());
        }

        ArrayList<EventevntConfigTabs> tabs = ec.getTabs();
        EventevntConfigTabs et = tabs.get(0);



        // A deep-link launch is marked as handled once its event has loaded.
        if (AppController.isBranchIO == 2) {
            AppController.setIsBranchIO(1);
        }

        // setting alerts count in static var to change state of more and view all
        if (eventData.getAlerts() != null && eventData.getAlerts().size() > 0) {
            int unread = 0;
            for (EventDataAlerts data : eventData.getAlerts()
                    ) {
                if (!data.isRead()) {
                    unread++;
                }
            }
            AppController.setUnReadAlerts(unread);
        }

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // "" when ValidateId never stored an id. In that case the participant is not added below.
        String userId = sharedpreferences.getString(userProfileID, "");

        // The participant is added only when both the stored user id and the event id are
        // non-empty.
        if (userId != null && !userId.equalsIgnoreCase("") && (eventData.getId() != null && !eventData.getId().equalsIgnoreCase(""))){
            EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(eventData.getId(),userId,"");
        }
        // The topic picker comes first only when the event has topics and its CHOOSE_TOPIC screen
        // has showScreenOnEventStart set to true. The landing tab travels along so that the picker
        // can continue to it.
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty() && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart()) {
            Intent i = new Intent(getActivity(), TopicSelectionAfterJoinEventScreen.class);
            i.putExtra("eventId", eventData.getId());
            i.putExtra("landingTab", landingTab);
            startActivity(i);
            getActivity().finish();
        } else {
            Intent i;
            ArrayList<EventevntConfigTabs> moreList = new ArrayList<>();
            if (eventData != null && eventData.getEventConfiguration() != null) {
                moreList = eventData.getEventConfiguration().getTabs();
            }
            // Each known tab name stores that tab's index through AppController.setTabPosition and
            // picks the activity that opens it. The index comes from the event's configured tabs.
            if (landingTab.equals("INFO")) {
                int pos = TextUtils.getIndexByTabname("INFO", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), EventDetailV2.class);
            } else if (landingTab.equals("PROGRAM")) {
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                // A restricted schedule opens the personal schedule and passes the tab index as a
                // string. For example, index 2 becomes "2".
                if (AppController.isRestrictSchedule) {
                    i = new Intent(getActivity(), MyScheduleActivity.class);
                    i.putExtra("tabposition", pos + "");
                } else {
                    i = new Intent(getActivity(), ScheduleActivity.class);
                    i.putExtra("activity", "");
                }
            } else if (landingTab.equals("FEEDS")) {
                int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), FeedListActivity.class);
            } else if (landingTab.equals("MESSAGES")) {
                int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), MessagesInboxActivity.class);
            } else if (landingTab.equals("DISCOVER")) {
                int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                AppController.setTabPosition(pos);
                // DISCOVER, COMMUNITY, PERSONNEL and EXPO all open DiscoverActivity. Only the
                // stored tab position tells them apart.
                i = new Intent(getActivity(), DiscoverActivity.class);
            } else if (landingTab.equals("COMMUNITY")) {
                int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), DiscoverActivity.class);
            } else if (landingTab.equals("MAPS")) {
                int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), MapActivity.class);
            } else if (landingTab.equals("PERSONNEL")) {
                int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), DiscoverActivity.class);
            } else if (landingTab.equals("EXPO")) {
                int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), DiscoverActivity.class);
            } else if(landingTab.equals("ALERTS")) {
                int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), NotificationActivity.class);
            } else if (landingTab.equals("PROFILE")) {
                int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), MoreActivity.class);
            } else if (landingTab.equals("RESOURCES")) {
                int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), ResourcesMainActivity.class);
            } else if (landingTab.equals("EXHIBITORS")) {
                int pos = TextUtils.getIndexByTabname("EXHIBITORS", moreList);
                AppController.setTabPosition(pos);
                // The listing screen needs the listing type, the mainTab flag and a title. The
                // title falls back to the _VAL constant when the event has no string for it.
                i = new Intent(getActivity(), SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                i.putExtra("mainTab", true);
                String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                if (titleTemp == null || titleTemp.equalsIgnoreCase("")) {
                    titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", titleTemp);
            } else if (landingTab.equals("SPONSORS")) {
                int pos = TextUtils.getIndexByTabname("SPONSORS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), SponsorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                i.putExtra("mainTab", true);

                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                if (title == null || title.equalsIgnoreCase("")) {
                    title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", title);
            } else if (landingTab.equals("SPEAKERS")) {
                int pos = TextUtils.getIndexByTabname("SPEAKERS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
                i.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                if (title == null || title.equalsIgnoreCase("")) {
                    title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", title);
            } else if (landingTab.equals("TOPICS")) {
                int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), TopicsActivity.class);
            } else if (landingTab.equals("SETTINGS")) {
                int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), SettingsActivity.class);
            } else if (landingTab.equals("ATTENDEES")) {
                int pos = TextUtils.getIndexByTabname("ATTENDEES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), AttendeesList.class);
                i.putExtra("controlType", "EventAttendee");
                i.putExtra("mainTab", true);
            } else {
                // Unknown or empty landing tabs open the general schedule at the PROGRAM tab's
                // index.
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(getActivity(), ScheduleActivity.class);
            }

            // Builds the profile to sync, putting empty objects in for any missing part. This
            // happens only when the profile manager has an id.
            if(UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null){
                userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                if (userProfileData == null)
                    userProfileData = new UserProfileData();

                globalData = userProfileData.getGlobalData();

                if (globalData == null)
                    globalData = new UserProfileGlobalData();

                userTopics = globalData.getTopics();

                if (userTopics == null)
                    userTopics = new ArrayList<>();

                userProfileEventData = userProfileData.getEventData();

                if (userProfileData.getEventData() == null)
                    userProfileData.setEventData(new ArrayList<>());

            }

            // Sync errors are printed, not rethrown, so navigation below still happens.
            try {
            UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // The same task-replacing flags as singleEventNavigator, so Back cannot reach sign-in
            // or the loading screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.flip_in, R.anim.flip_out);

            getActivity().finish();

        }


        // The analytics event is logged on every path that reaches here, even after the activity
        // has been asked to finish.
        EventDataDownload eda = new EventDataDownload();
        eda.setGenerator("SYSTEM");
        eda.setAction("EVENT_DATA_DOWNLOAD");
        // Uses the event's own organizer and id, so the logged values match the data that was
        // loaded, not the ids that were requested.
        eda.setOrganizerId(eventData.getOrganizerId());
        String event_id2 = eventData.getId();
        Log.d("Analytics Event Id",event_id2);
        eda.setEventId(event_id2);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(eda);

    }

    /**
     * For each plan entry with a non-empty activity id, finds matching activities by id (ignoring
     * case). It marks each match as a favourite in the model and in the database, and sets an
     * alarm for it.
     */
    private void AddPreMyPlan(EventData eventData) {
        if (eventData != null && eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()) {
            //check all activity from myplan and add them as fav and set alarm on them
            for (MyPlanActivities myplan : eventData.getMyPlan()
                    ) {
                // Skips null plan entries, entries with empty ids, and events with no activities.
                if (myplan != null && myplan.getActivityId() != null && !myplan.getActivityId().equalsIgnoreCase("") && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
                    for (EventDataActivities eda : eventData.getActivities()
                            ) {
                        if (eda != null && eda.getId().equalsIgnoreCase(myplan.getActivityId())) {
                            // update data base with fav status at start
                            eda.setFavourite(true);
                            DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(myplan.getActivityId());
                            boolean isPresent = false;
                            // The activity is added to the global favourites list only if no entry
                            // with the same id (case-sensitive) is already there.
                            for (EventDataActivities eda2 : AppController.getFav_activities()
                                    ) {
                                if (eda2.getId().equals(myplan.getActivityId())) {
                                    isPresent = true;
                                    break;
                                }
                            }

                            if (!isPresent) {
                                AppController.fav_activities.add(eda);
                            }

                            UtilActivityAlarms.AddAlarm(eda, getActivity());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(Call<EventData> call, Response<EventData> response) {

        // response.body() is null for error HTTP codes. Such a response is ignored, like a
        // failure.
        if (response.body() == null) {
            return;
        }
        // The body is stored and saved before dataDownloaded runs, so that the screens it opens
        // can read the event from the data manager.
        DALDENIXDataManager.getDALDENIXManager().setEventData(response.body());
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(response.body());
        dataDownloaded(response.body());

    }

    /**
     * Nothing is done on a failed request, so the host stays on its current screen with no
     * message.
     */
    @Override
    public void onFailure(Call<EventData> call, Throwable t) {

    }

}
