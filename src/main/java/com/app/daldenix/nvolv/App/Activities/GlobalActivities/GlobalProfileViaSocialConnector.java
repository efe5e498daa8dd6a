/*
 * Shows a web page from the intent's "url" extra and, unless the "connect" extra says "connected",
 * reads a social login result back from that page into the app's profile state. In the "connected"
 * case the page is only displayed, with a spinner until it finishes loading. Otherwise a
 * JavaScript bridge is registered, and after the first finished page that is not a LinkedIn or
 * Twitter login page, a script passes the page's response_json field to changeActivity.
 * changeActivity turns that JSON into profile request parameters and stores them on AppController.
 * If a profile record with an email is already held, it sends a profile update and opens
 * ProfileTab once the update returns; otherwise it opens ProfileTab at once.
 */
package com.app.daldenix.nvolv.App.Activities.GlobalActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileRequestParams;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalProfileViaSocialConnector extends Activity {

    /**
     * Created and registered only in the not-connected branch, so it stays null when the page is
     * only being displayed.
     */
    JavaScriptInterface JSInterface;

    RelativeLayout layout_global_profile_detail_tabs_social_connect_progress, layout_global_profile_detail_social_connect_main_container, layout_global_profile_detail_tabs_social_connect_top;
    TextView tv_cancel_global_profile_detail_tabs_social_connect;
    View v_global_profile_details_tabs_social_connect_top_back;
    WebView wv_global_profile_detail_tabs_social_connect;
    ImageView iv_progress_spinner_global_profile_detail_tabs_social_connect_web_view;

    /**
     * Holds the raw string most recently passed to changeActivity.
     */
    String str = "";

    /**
     * Both come from intent extras and are null when the extra is absent; isConnected alone
     * chooses between display-only and bridge mode.
     */
    String URL = null;
    String isConnected = null;

    boolean f = false;
    View view;
    public static final String TAG = "PROFILE_SOCIAL_CONNECTOR";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        URL = getIntent().getStringExtra("url");
        isConnected = getIntent().getStringExtra("connect");
        setContentView(R.layout.global_profile_detail_connector);

        layout_global_profile_detail_social_connect_main_container = (RelativeLayout) findViewById(R.id.layout_global_profile_detail_social_connect_main_container);
        layout_global_profile_detail_tabs_social_connect_top = (RelativeLayout) findViewById(R.id.layout_global_profile_detail_tabs_social_connect_top);
        tv_cancel_global_profile_detail_tabs_social_connect = (TextView) findViewById(R.id.tv_cancel_global_profile_detail_tabs_social_connect);

        v_global_profile_details_tabs_social_connect_top_back = findViewById(R.id.v_global_profile_details_tabs_social_connect_top_back);

        wv_global_profile_detail_tabs_social_connect = (WebView) findViewById(R.id.wv_global_profile_detail_tabs_social_connect);

        layout_global_profile_detail_tabs_social_connect_progress = (RelativeLayout) findViewById(R.id.layout_global_profile_detail_tabs_social_connect_progress);
        iv_progress_spinner_global_profile_detail_tabs_social_connect_web_view = (ImageView) findViewById(R.id.iv_progress_spinner_global_profile_detail_tabs_social_connect_web_view);


        // The match ignores case, so "Connected" or "CONNECTED" takes this branch, while a missing
        // extra or any other value takes the bridge branch.
        if (isConnected != null && isConnected.equalsIgnoreCase("connected")) {

            WebSettings webSettings = wv_global_profile_detail_tabs_social_connect.getSettings();

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);

            wv_global_profile_detail_tabs_social_connect.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    layout_global_profile_detail_tabs_social_connect_progress.setVisibility(View.GONE);


                }
            });

            // The overlay is shown before loading so it covers the WebView until onPageFinished
            // hides it.
            layout_global_profile_detail_tabs_social_connect_progress.setVisibility(View.VISIBLE);
            Animation android_rotate_animation = AnimationUtils.loadAnimation(GlobalProfileViaSocialConnector.this, R.anim.progress_anim);
            iv_progress_spinner_global_profile_detail_tabs_social_connect_web_view.startAnimation(android_rotate_animation);

            // Quantises the rotation into 15 discrete steps so the spinner ticks like a frame
            // animation, e.g. input 0.5 gives floor(7.5) = 7, so 7/15 ≈ 0.467.
            android_rotate_animation.setInterpolator(new Interpolator() {
                private final int frameCount = 15;

                @Override
                public float getInterpolation(float input) {
                    return (float) Math.floor(input * frameCount) / frameCount;
                }
            });
            wv_global_profile_detail_tabs_social_connect.loadUrl(URL);

        } else {

            // The name "JSInterface" must match window.JSInterface in the script injected below;
            // renaming one without the other breaks the hand-off.
            JSInterface = new JavaScriptInterface(this);

            wv_global_profile_detail_tabs_social_connect.addJavascriptInterface(JSInterface, "JSInterface");

            if (wv_global_profile_detail_tabs_social_connect != null) {

                layout_global_profile_detail_tabs_social_connect_progress.setVisibility(View.VISIBLE);
                Animation android_rotate_animation = AnimationUtils.loadAnimation(GlobalProfileViaSocialConnector.this, R.anim.progress_anim);
                iv_progress_spinner_global_profile_detail_tabs_social_connect_web_view.startAnimation(android_rotate_animation);

                android_rotate_animation.setInterpolator(new Interpolator() {
                    private final int frameCount = 15;

                    @Override
                    public float getInterpolation(float input) {
                        return (float) Math.floor(input * frameCount) / frameCount;
                    }
                });

                // JavaScript must be on for both the page's own login flow and the injected
                // javascript: URL to run.
                wv_global_profile_detail_tabs_social_connect.getSettings().setJavaScriptEnabled(true);
                wv_global_profile_detail_tabs_social_connect.getSettings().setDomStorageEnabled(true);
                wv_global_profile_detail_tabs_social_connect.loadUrl(URL);
                wv_global_profile_detail_tabs_social_connect.setWebViewClient(new WebViewClient() {
                    // Belongs to this client instance and makes the injection happen at most once,
                    // however many pages finish later.
                    boolean canRequestResponse = true;

                    @SuppressLint("JavascriptInterface")
                    @Override
                    public void onPageFinished(WebView view, final String url) {

                        layout_global_profile_detail_tabs_social_connect_progress.setVisibility(View.GONE);

                        Log.d("url", "" + url + "  ---------------- " + view.getUrl());

                        // Once the login pages are left, hand the returned JSON to the bridge a single time
                        if ((url.contains("login-linkedin") || url.contains("www.linkedin.com")) || (url.contains("login-twitter") || url.contains("api.twitter.com"))) {
                            // Login-page URLs fall through here and leave canRequestResponse true,
                            // so the next non-login page still gets the injection. For example, a
                            // URL containing "api.twitter.com" is skipped.
                            ;
                        } else {
                            if (canRequestResponse) {
                                // The script reads the value of the element with id response_json.
                                // If no such element exists, the script fails before calling the
                                // bridge, and because the flag is cleared anyway, no retry
                                // follows.
                                view.loadUrl("javascript:( function () { window.JSInterface.changeActivity(document.getElementById('response_json').value); } ) ()");
                                canRequestResponse = false;
                            }
                        }
                    }
                });

                // getScale returns the current zoom as a factor, and setInitialScale takes a
                // percentage. A scale of 1.5 therefore becomes 150.
                final float scaleFactor = wv_global_profile_detail_tabs_social_connect.getScale();
                int newProgress = (int) (100.0f * scaleFactor);
                wv_global_profile_detail_tabs_social_connect.setInitialScale(newProgress);
                wv_global_profile_detail_tabs_social_connect.getSettings().setLoadWithOverviewMode(true);
                wv_global_profile_detail_tabs_social_connect.getSettings().setBuiltInZoomControls(true);
            }


        }

        // Hides the overlay and replaces this screen with ProfileTab; no profile data is sent on
        // this path.
        v_global_profile_details_tabs_social_connect_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_global_profile_detail_tabs_social_connect_progress.setVisibility(View.GONE);
                Intent intent = new Intent(GlobalProfileViaSocialConnector.this, ProfileTab.class);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The activity finishes through super.onBackPressed, but ProfileTab is still started
        // afterwards, so back also lands on the profile tab.
        super.onBackPressed();
        layout_global_profile_detail_tabs_social_connect_progress.setVisibility(View.GONE);
        Intent intent = new Intent(GlobalProfileViaSocialConnector.this, ProfileTab.class);
        startActivity(intent);
        finish();

    }

    /**
     * Inner (non-static) so that changeActivity can write str and call startActivity and finish on
     * the enclosing activity.
     */
    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Exposed to page scripts by the annotation. It expects a JSON string holding a "record"
         * entry whose fields fill the request parameters.
         */
        @JavascriptInterface
        public void changeActivity(String value) {

            // A profile record already held by the networking manager decides two things below:
            // which email is used, and whether an update request is sent.
            AttendeeDetail attendeeDetailFromGlobalSearch = null;

            if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile()!= null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
                attendeeDetailFromGlobalSearch = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
            }

            str = value.toString();
            AttendiProfileRequestParams att = new AttendiProfileRequestParams();

            try {
                JSONObject str_json = new JSONObject(str);

                // If "record" is missing, getString throws, the inner catch leaves recordJson as
                // "", and new JSONObject("") then throws into the outer JSONException handler.
                // Because getString also returns an embedded object as its JSON text, "record" may
                // be either an object or a string of JSON.
                String recordJson = "";
                try {

                    if (str_json.getString("record") != null && !str_json.getString("record").equalsIgnoreCase(""))
                        recordJson = str_json.getString("record");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject json = new JSONObject(recordJson);

                // Each field has its own try, so a missing key skips only that field. Empty
                // strings are also skipped, which leaves those setters uncalled.
                try {

                    if (json.getString("title") != null && !json.getString("title").equalsIgnoreCase(""))
                        att.setTitle(json.getString("title"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (json.getString("name") != null && !json.getString("name").equalsIgnoreCase(""))
                        att.setName(json.getString("name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (json.getString("socialNetwork") != null && !json.getString("socialNetwork").equalsIgnoreCase(""))
                        att.setSocial_connected(json.getString("socialNetwork"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (json.getString("imageUrl") != null && !json.getString("imageUrl").equalsIgnoreCase(""))
                        att.setImage_url(json.getString("imageUrl"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (json.getString("profileUrl") != null && !json.getString("profileUrl").equalsIgnoreCase(""))
                        att.setProfile_url(json.getString("profileUrl"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A held profile record supplies the email; only when none exists is the email
                // taken from the page's JSON.
                try {

                    if (attendeeDetailFromGlobalSearch == null) {
                        att.setEmail(json.getString("email"));
                    } else {
                        att.setEmail(attendeeDetailFromGlobalSearch.getEmail());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the fields above, accessToken and bio are set without an empty check, so
                // an empty string is stored as given.
                try {
                    att.setAccessToken(json.getString("accessToken"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    att.setBio(json.getString("bio"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Organization, device token and secret token are always sent as empty strings.
                att.setOrganization("");
                att.setDeviceToken("");
                att.setSecretToken("");

                Log.d("ATT", att.getTitle() + "-- " + att.getEmail() + "--" + att.getProfile_url());

                AppController.setAttendiProfileRequestParams(att);


                // Only title, name, email, social network and image URL are copied to
                // AppController's attendee detail. The profile URL, access token and bio remain
                // only in the request parameters.
                AppController.getAttendeeDetail().setTitle(att.getTitle());
                AppController.getAttendeeDetail().setName(att.getName());
                AppController.getAttendeeDetail().setEmail(att.getEmail());
                AppController.getAttendeeDetail().setSocialNetwork(att.getSocial_connected());
                AppController.getAttendeeDetail().setImageUrl(att.getImage_url());

                Log.d("OUTPUT", value);

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Something went wrong please try again!!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                // No profile update is sent for a bad record; the user goes back to the profile tab.
                attendeeDetailFromGlobalSearch = null;
            }


            // The update is sent only for a held record with a non-empty email. A record whose
            // email is "" goes to the else branch and straight to ProfileTab.
            if (attendeeDetailFromGlobalSearch != null && attendeeDetailFromGlobalSearch.getEmail() != null && !attendeeDetailFromGlobalSearch.getEmail().equals("")) {

                // The listener is set before the request is sent so the response has somewhere to
                // go. Only attendProfileUpdated acts: it stores the returned record and opens
                // ProfileTab. On attendProfileError nothing happens and this screen stays open.
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                    @Override
                    public void myProfileCreated(MyProfileResponse myProfileResponse) {

                    }

                    @Override
                    public void myProfileUpdated(MyProfileResponse myProfileResponse) {

                    }

                    @Override
                    public void myProfileError(String s) {

                    }

                    @Override
                    public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {

                    }

                    @Override
                    public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {

                    }

                    @Override
                    public void attendProfileError(String s) {

                    }

                    @Override
                    public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {
                        AppController.setAttendeeDetail(attendiProfileResponse.getRecord());
                        Intent intent = new Intent(GlobalProfileViaSocialConnector.this, ProfileTab.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void attendList(AttendiList attendiList) {

                    }

                    @Override
                    public void attendSearch(AttendiSearch attendiSearch) {

                    }

                    @Override
                    public void attendeeById(ParticipantDetail participantDetail) {

                    }

                    @Override
                    public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

                    }
                });

                // Sends the same parameters stored on AppController above.
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateProfile(att);


            } else {
                Intent intent = new Intent(GlobalProfileViaSocialConnector.this, ProfileTab.class);
                startActivity(intent);
                finish();

            }


        }
    }

}
