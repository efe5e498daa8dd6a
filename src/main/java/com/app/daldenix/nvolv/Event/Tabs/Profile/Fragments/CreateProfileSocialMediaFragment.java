/*
 * Hosts a WebView that takes the user through a social login page at the URL passed in the
 * fragment arguments, then reads the resulting profile JSON out of the page and stores it as the
 * attendee profile. When a page outside the login URLs finishes loading, the WebViewClient sets
 * responseRequested and injects a script that passes the value of the page's response_json element
 * to JavaScriptInterface.changeActivity. changeActivity parses the nested record into
 * AttendiProfileRequestParams and saves it to AppController. It then either sends a
 * create-or-update request, when a cached profile with an email exists, or pops the back stack
 * straight away. The back view also pops the back stack without saving anything.
 */
package com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import java.util.concurrent.atomic.AtomicBoolean;

public class CreateProfileSocialMediaFragment extends Fragment {

    /**
     * Kept across onCreateView calls so the same inflated hierarchy, and its WebView, is reused
     * instead of being inflated again.
     */
    View view;
    RelativeLayout layout_social_connect_main_container;
    RelativeLayout layout_social_connect_top;
    TextView tv_cancel_social_connect;
    View v_social_connect_top_back;
    WebView wv_social_connect;
    RelativeLayout layout_social_connect_progress;
    ImageView iv_progress_spinner_social_connect_web_view;

    JavaScriptInterface JSInterface;
    /**
     * Raw JSON last accepted by changeActivity; each accepted call overwrites it.
     */
    String responseString = "";
    /**
     * Set by the WebViewClient when it injects the read script and cleared by changeActivity, so
     * each injection yields at most one processed response. It is atomic because
     * JavascriptInterface methods run on a WebView background thread rather than the UI thread.
     */
    final AtomicBoolean responseRequested = new AtomicBoolean(false);

    public static final String TAG = "PROFILE_SOCIAL_CONNECTOR";


    /**
     * Page to load, read from the "URL" argument in onAttach; the caller must put it in the
     * arguments before attaching, since onCreateView loads it as is.
     */
    String URL = null;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        URL = getArguments().getString("URL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first call inflates the layout and looks up the views; later calls reuse them.
        if (view == null) {
            view = inflater.inflate(R.layout.create_profile_social_media_connector_fragment, container, false);
            layout_social_connect_main_container = (RelativeLayout) view.findViewById(R.id.layout_social_connect_main_container);
            layout_social_connect_top = (RelativeLayout) view.findViewById(R.id.layout_social_connect_top);
            tv_cancel_social_connect = (TextView) view.findViewById(R.id.tv_cancel_social_connect);
            v_social_connect_top_back = view.findViewById(R.id.v_social_connect_top_back);
            wv_social_connect = (WebView) view.findViewById(R.id.wv_social_connect);
            layout_social_connect_progress = (RelativeLayout) view.findViewById(R.id.layout_social_connect_progress);
            iv_progress_spinner_social_connect_web_view = (ImageView) view.findViewById(R.id.iv_progress_spinner_social_connect_web_view);

        } else {
            // A reused view may still belong to the previous container, and Android throws if a
            // view that has a parent is added again, so it is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }


        // A new bridge and a new WebViewClient are created on every onCreateView, so the page is
        // reloaded and the one-shot canRequestResponse guard starts fresh each time.
        JSInterface = new JavaScriptInterface(getActivity());
        wv_social_connect.addJavascriptInterface(JSInterface, "JSInterface");
        if (wv_social_connect != null) {

            // The progress overlay stays visible until the first onPageFinished hides it.
            layout_social_connect_progress.setVisibility(View.VISIBLE);
            Animation an = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            iv_progress_spinner_social_connect_web_view.startAnimation(an);

            // Quantises progress into 15 steps so the spinner image jumps like a frame animation.
            // For example, input 0.5 gives floor(7.5)/15 = 7/15, about 0.467, and the value holds
            // there until input reaches 8/15.
            an.setInterpolator(new Interpolator() {
                private final int frameCount = 15;

                @Override
                public float getInterpolation(float input) {
                    return (float) Math.floor(input
                            * frameCount)
                            / frameCount;
                }
            });

            // JavaScript is needed for the injected script that reads response_json and calls the
            // bridge.
            wv_social_connect.getSettings().setJavaScriptEnabled(true);
            wv_social_connect.getSettings().setDomStorageEnabled(true);
            wv_social_connect.loadUrl(URL);
            wv_social_connect.setWebViewClient(new WebViewClient() {

                // Per-client guard: the response is requested at most once per WebViewClient, even
                // if later pages also finish outside the login URLs.
                boolean canRequestResponse = true;

                @SuppressLint("JavascriptInterface")
                public void onPageFinished(WebView view, String url) {
                    layout_social_connect_progress.setVisibility(View.GONE);

                    Log.d("url", url + "  ---------------- " + view.getUrl());
                    // once the login pages are left, hand the page's response JSON to the interface a single time
                    if (!url.contains("login-linkedin") && !url.contains("www.linkedin.com") && !url.contains("login-twitter") && !url.contains("api.twitter.com") && canRequestResponse) {

                        // The flag is set before the script runs so that changeActivity accepts
                        // the callback. A page without a response_json element sends null, which
                        // clears the flag and saves nothing.
                        responseRequested.set(true);
                        view.loadUrl("javascript:( function () { var e = document.getElementById('response_json'); window.JSInterface.changeActivity(e ? e.value : null); } ) ()");
                        canRequestResponse = false;
                    }


                }
            });

            // setInitialScale takes a percentage, so the current float zoom factor is multiplied
            // by 100 and truncated; for example, 1.5 becomes 150.
            final int initialScale = (int) (wv_social_connect.getScale() * 100.0f);
            wv_social_connect.setInitialScale(initialScale);
            wv_social_connect.getSettings().setLoadWithOverviewMode(true);
            wv_social_connect.getSettings().setBuiltInZoomControls(true);
        }


        // The back view abandons the login: it hides the overlay and pops the back stack, so no
        // profile data is saved.
        v_social_connect_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_social_connect_progress.setVisibility(View.GONE);
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();

            }
        });



        return view;
    }





    /**
     * Called from the loaded page with the social login response JSON */

    public class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void changeActivity(String value) {

            // compareAndSet consumes the pending request atomically. A call with no pending
            // request is dropped, and so is any repeat call after the first, because the flag is
            // already false. A null value is dropped after the flag has been cleared.
            if (!responseRequested.compareAndSet(true, false) || value == null) {
                return;
            }

            // Cached profile from the networking manager, if any. When present, it decides which
            // email is sent and whether a server update is made below.
            AttendeeDetail response=null;

            if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null)
            {
                if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord()!=null)
                {
                    response=DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
                }
            }


            responseString = value.toString();

            final AttendiProfileRequestParams att = new AttendiProfileRequestParams();

            try {
                // The payload is expected as an object whose "record" field holds the profile as a
                // JSON string, so two parses are needed.
                JSONObject str_json = new JSONObject(responseString);
                String recordJson = "";

                // A missing or empty "record" leaves recordJson as "". new JSONObject("") then
                // throws JSONException, which shows the toast and returns without saving anything.
                try {
                    if (str_json.getString("record") != null
                            && !str_json.getString("record").equalsIgnoreCase("")) {
                        recordJson = str_json.getString("record");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                JSONObject json = new JSONObject(recordJson);

                // Each of these fields is copied only when present and non-empty. getString throws
                // JSONException for a missing key, which is caught, so the field stays unset and
                // parsing continues. For example, {"name":"A","title":""} sets only the name.
                try {
                    if (json.getString("title") != null
                            && !json.getString("title").equalsIgnoreCase("")) {
                        att.setTitle(json.getString("title"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (json.getString("name") != null
                            && !json.getString("name").equalsIgnoreCase("")) {
                        att.setName(json.getString("name"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (json.getString("socialNetwork") != null
                            && !json.getString("socialNetwork").equalsIgnoreCase("")) {
                        att.setSocial_connected(json.getString("socialNetwork"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (json.getString("imageUrl") != null
                            && !json.getString("imageUrl").equalsIgnoreCase("")) {
                        att.setImage_url(json.getString("imageUrl"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (json.getString("profileUrl") != null
                            && !json.getString("profileUrl").equalsIgnoreCase("")) {
                        att.setProfile_url(json.getString("profileUrl"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An email already on the cached profile takes precedence over the one from the
                // social login.
                try {
                    if(response==null)
                    {
                        att.setEmail(json.getString("email"));
                    }
                    else
                    {
                        att.setEmail(response.getEmail());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike the fields above, accessToken and bio are copied even when empty; only a
                // missing key leaves them unset.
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


                // These three fields are always sent blank from this flow.
                att.setOrganization("");
                att.setDeviceToken("");
                att.setSecretToken("");
                Log.d("ATT", att.getTitle() + "-- " + att.getEmail() + "--" + att.getProfile_url());
                //save to appcontroller

                AppController.setAttendiProfileRequestParams(att);

                AppController.getAttendeeDetail().setTitle(att.getTitle());
                AppController.getAttendeeDetail().setName(att.getName());
                AppController.getAttendeeDetail().setEmail(att.getEmail());
                AppController.getAttendeeDetail().setSocialNetwork(att.getSocial_connected());
                AppController.getAttendeeDetail().setImageUrl(att.getImage_url());

            } catch (JSONException e) {
                // Only a failure to parse the outer payload or the record string reaches here;
                // field-level failures are caught above.
                Toast.makeText(getActivity(), "Something went wrong please try again!!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return;
            }

            // A server update is sent only when the cached profile has a non-empty email.
            // Otherwise, including when there is no cached profile, the fragment closes at once
            // with the data kept only locally.
            if(response != null && response.getEmail()!= null&& !response.getEmail().equals(""))
            {
                // The listener is set on the shared networking manager. Only attendProfileUpdated
                // acts on a reply: it stores the returned record as the attendee detail and then
                // closes this fragment, so on any other callback the fragment stays open.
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
                    public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {
                        AppController.setAttendeeDetail(attendiProfileResponse.getRecord());
                        FragmentManager fm = getFragmentManager();
                        fm.popBackStack();                    }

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

                    @Override
                    public void attendProfileError(String s) {

                    }
                });
                // Sends the collected params; closing the fragment waits for attendProfileUpdated.
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateProfile(att);
            }
            else
            {
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();
            }




        }


    }


}
