/*
 * Shows a social-connect web page in a WebView and turns the profile data the page returns into an
 * AttendiProfileRequestParams. onAttach reads the start URL and the Finish flag, and onCreateView
 * builds the view once and loads the page through startWebView. That method's client tracks
 * loading and redirects for a progress overlay. When a page on the start URL's host finishes,
 * injected script hands the response_json element's value to JavaScriptInterface.changeActivity.
 * That method stores the parsed fields in AppController and, if a profile with an email exists,
 * sends an update and leaves after it succeeds; otherwise it pops back at once.
 */
package com.app.daldenix.nvolv.App.Activities.GlobalActivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Controllers.AppController;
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

public class GlobalCreateProfileSocialMediaFragment extends Fragment {

    //Constants
    public static final String TAG = "PROFILE_SOCIAL_CONNECTOR";
    //Declarations
    View view;
    /**
     * Raw string last received from the page, overwritten on each changeActivity call.
     */
    String responseJson = "";
    /**
     * The start page, also used as the reference host that isOwnPage compares against.
     */
    String URL = null;
    /**
     * Finish argument: non-empty means a successful profile update finishes the activity, while
     * empty or null means it pops the back stack.
     */
    String back = "";
    boolean finished = false;
    /**
     * loadingFinished and redirect are shared by the WebViewClient callbacks to tell a final page
     * load from one cut short by another URL request.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    /**
     * Written by the WebView client on the UI thread and read in changeActivity, which the WebView
     * calls on its own background thread; volatile makes the latest URL visible there.
     */
    volatile String currentPageUrl = null;
    JavaScriptInterface JSInterface;

    //View Intances
    RelativeLayout layout_global_tabs_social_connect_main_container, layout_global_tabs_social_connect_top;
    TextView tv_cancel_global_tabs_social_connect;
    View v_global_tabs_social_connect_top_back;
    WebView wv_global_tabs_social_connect;
    RelativeLayout layout_global_tabs_social_connect_progress;
    ImageView iv_progress_spinner_global_tabs_social_connect_web_view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments must be set before attach, and both GlobalCreateProfile paths call
        // setArguments before adding this fragment; a missing Finish key yields null.
        URL = getArguments().getString("URL");
        back = getArguments().getString("Finish");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // View Instances
        if (view == null) {
            view = inflater.inflate(R.layout.global_tabs_create_profile_social_media_connector_fragment, container, false);
            layout_global_tabs_social_connect_main_container = (RelativeLayout) view.findViewById(R.id.layout_global_tabs_social_connect_main_container);
            layout_global_tabs_social_connect_top = (RelativeLayout) view.findViewById(R.id.layout_global_tabs_social_connect_top);
            tv_cancel_global_tabs_social_connect = (TextView) view.findViewById(R.id.tv_cancel_global_tabs_social_connect);
            v_global_tabs_social_connect_top_back = view.findViewById(R.id.v_global_tabs_social_connect_top_back);
            wv_global_tabs_social_connect = (WebView) view.findViewById(R.id.wv_global_tabs_social_connect);
            layout_global_tabs_social_connect_progress = (RelativeLayout) view.findViewById(R.id.layout_global_tabs_social_connect_progress);
            iv_progress_spinner_global_tabs_social_connect_web_view = (ImageView) view.findViewById(R.id.iv_progress_spinner_global_tabs_social_connect_web_view);
        } else {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            else
                ((ViewGroup) view).removeView(view);
        }

        JSInterface = new JavaScriptInterface(getActivity());
        // The name must match window.JSInterface in the script that onPageFinished injects.
        wv_global_tabs_social_connect.addJavascriptInterface(JSInterface, "JSInterface");

        if (wv_global_tabs_social_connect != null) {
            layout_global_tabs_social_connect_progress.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            iv_progress_spinner_global_tabs_social_connect_web_view.startAnimation(animation);

            // Quantises the animation into 15 steps: an input of 0.5 gives floor(7.5) / 15 = 7/15,
            // about 0.467, so the spinner jumps between fixed positions instead of turning
            // smoothly.
            animation.setInterpolator(new Interpolator() {
                private final int frameCount = 15;

                @Override
                public float getInterpolation(float input) {
                    return (float) Math.floor(input * frameCount) / frameCount;
                }
            });
            // JavaScript is needed both for the page itself and for the injected call that hands
            // back response_json.
            wv_global_tabs_social_connect.getSettings().setJavaScriptEnabled(true);
            wv_global_tabs_social_connect.getSettings().setDomStorageEnabled(true);
            wv_global_tabs_social_connect.loadUrl(URL);
            startWebView(URL);
            // getScale returns a factor, while setInitialScale takes a percentage, so a factor of
            // 1.5 becomes 150.
            int scale = (int) (wv_global_tabs_social_connect.getScale() * 100);
            wv_global_tabs_social_connect.setInitialScale(scale);
            wv_global_tabs_social_connect.getSettings().setLoadWithOverviewMode(true);
            wv_global_tabs_social_connect.getSettings().setBuiltInZoomControls(true);

            v_global_tabs_social_connect_top_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelling hides the overlay and pops this fragment's back-stack entry
                    // without sending anything.
                    layout_global_tabs_social_connect_progress.setVisibility(View.GONE);
                    FragmentManager fm = getFragmentManager();
                    fm.popBackStack();
                }
            });

        }
        return view;
    }


    private boolean isOwnPage(String pageUrl) {
        if (URL == null || pageUrl == null) {
            return false;
        }
        String baseHost = Uri.parse(URL).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Installs the client that drives the progress overlay and the response hand-off, then loads
     * url with the same zoom and overview settings used in onCreateView.
     */
    private void startWebView(String url) {

        wv_global_tabs_social_connect.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //Track redirects so the progress overlay is handled after the final page
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(url);
                // Returning true after loadUrl keeps every navigation inside this WebView, and
                // each one passes through onPageStarted again.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated here and in onPageFinished so that changeActivity checks the host of the
                // page currently shown.
                currentPageUrl = url;
                loadingFinished = false;
                layout_global_tabs_social_connect_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                // For a redirect from page A to page B, A's finish sees redirect true, leaves
                // loadingFinished false and resets redirect; B's finish then sets loadingFinished
                // true.
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    //HIDE LOADING IT HAS FINISHED
                    layout_global_tabs_social_connect_progress.setVisibility(View.GONE);
                } else {
                    redirect = false;
                }
                layout_global_tabs_social_connect_progress.setVisibility(View.GONE);
                try {
                    // The script reads the value of the element with id response_json and passes
                    // it to changeActivity through the JSInterface bridge. It runs only on pages
                    // of the start URL's host whose URL contains none of the listed login
                    // fragments.
                    if (isOwnPage(url) && !(url.contains("login-linkedin") || url.contains("www.linkedin.com") || url.contains("login-twitter") || url.contains("api.twitter.com"))) {
                        view.loadUrl("javascript:( function () { " +
                                "window.JSInterface.changeActivity(document.getElementById('response_json').value); " + "} ) ()");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        wv_global_tabs_social_connect.getSettings().setJavaScriptEnabled(true);
        wv_global_tabs_social_connect.loadUrl(url);
        int scale = (int) (wv_global_tabs_social_connect.getScale() * 100);
        wv_global_tabs_social_connect.setInitialScale(scale);
        wv_global_tabs_social_connect.getSettings().setLoadWithOverviewMode(true);
        wv_global_tabs_social_connect.getSettings().setBuiltInZoomControls(true);
    }


    public class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        // Called from the page's JavaScript with the social profile response
        @JavascriptInterface
        public void changeActivity(String value) {
            // Rechecks the host on the bridge thread, so a call arriving while a page on another
            // host is shown is ignored.
            if (!isOwnPage(currentPageUrl)) {
                return;
            }
            // The existing profile record, if the networking manager holds one, decides both which
            // email is used and whether an update is sent.
            AttendeeDetail response = null;
            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null
                    && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null) {
                response = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();

            }
            responseJson = value.toString();
            AttendiProfileRequestParams att = new AttendiProfileRequestParams();
            try {
                //JSON Conversion
                JSONObject str_json = new JSONObject(responseJson);
                // Stays empty if record is missing or empty, in which case the JSONObject below
                // throws and the outer catch shows the error toast and returns.
                String rec_josn = "";
                try {
                    if (str_json.getString("record") != null && !str_json.getString("record").equalsIgnoreCase("")) {
                        rec_josn = str_json.getString("record");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //JSON Conversion
                JSONObject json = new JSONObject(rec_josn);

                // Each optional field is copied only when present and non-empty. A missing key
                // makes getString throw, which is caught and logged, so that field stays unset
                // while the remaining fields are still read.
                try {
                    if (json.getString("title") != null && !json.getString("title").equalsIgnoreCase("")) {
                        att.setTitle(json.getString("title"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    if (json.getString("name") != null && !json.getString("name").equalsIgnoreCase("")) {
                        att.setName(json.getString("name"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    if (json.getString("socialNetwork") != null && !json.getString("socialNetwork").equalsIgnoreCase("")) {
                        att.setSocial_connected(json.getString("socialNetwork"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (json.getString("imageUrl") != null && !json.getString("imageUrl").equalsIgnoreCase("")) {
                        att.setImage_url(json.getString("imageUrl"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (json.getString("profileUrl") != null && !json.getString("profileUrl").equalsIgnoreCase("")) {
                        att.setProfile_url(json.getString("profileUrl"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // An existing profile keeps its own email; only when there is none is the
                    // email taken from the page.
                    if (response == null) {
                        att.setEmail(json.getString("email"));
                    } else {
                        att.setEmail(response.getEmail());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // accessToken and bio are copied as given, including empty strings; a missing key
                // leaves them unset.
                try {
                    att.setAccessToken(json.getString("accessToken"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    att.setBio(json.getString("bio"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // These three are set to empty strings on every request built here.
                att.setOrganization("");
                att.setDeviceToken("");
                att.setSecretToken("");
                Log.d("ATT", att.getTitle() + "-- " + att.getEmail() + "--" + att.getProfile_url());

                // Stores the request params and copies five fields into AppController's attendee
                // detail, which must be non-null at this point.
                AppController.setAttendiProfileRequestParams(att);
                AppController.getAttendeeDetail().setTitle(att.getTitle());
                AppController.getAttendeeDetail().setName(att.getName());
                AppController.getAttendeeDetail().setEmail(att.getEmail());
                AppController.getAttendeeDetail().setSocialNetwork(att.getSocial_connected());
                AppController.getAttendeeDetail().setImageUrl(att.getImage_url());
                Log.d("OUTPUT", "Social profile response received");
            } catch (JSONException e) {
                // A malformed response, or one without record, ends here without calling the
                // server or leaving the screen.
                Toast.makeText(getActivity(), "Something went wrong please try again!!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return;
            }
            //Profile exists, update it with the connected social data
            if (response != null && response.getEmail() != null && !response.getEmail().equals("")) {
                //Profile Workflow
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                    @Override
                    public void myProfileCreated(MyProfileResponse mydata) {

                    }

                    @Override
                    public void myProfileError(String error) {

                    }

                    @Override
                    public void myProfileUpdated(MyProfileResponse myProfileResponse) {

                    }

                    @Override
                    public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {
                        // Replaces the app-wide attendee with the server's record. It then
                        // finishes the activity when Finish was non-empty, as on the feeds path,
                        // or pops back to the previous fragment.
                        AppController.setAttendeeDetail(attendiProfileResponse.getRecord());
                        if (back != null && !back.equals("")) {
                            getActivity().finish();
                        
                        }
                        else {
                            FragmentManager fm = getFragmentManager();
                            fm.popBackStack();
                        }
                    }

                    @Override
                    public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {

                    }

                    @Override
                    public void attendProfileError(String error) {

                    }

                    @Override
                    public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {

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
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateProfile(att);

            } else {
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();
            }
        }
    }
}
