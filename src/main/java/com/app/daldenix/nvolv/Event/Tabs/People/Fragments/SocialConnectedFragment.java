/*
 * Shows a web page in a WebView with a loading overlay. Once navigation leaves the LinkedIn or
 * Twitter login pages, it runs a script that passes the value of the page's response_json field to
 * window.JSInterface.changeActivity. The URL comes from the fragment arguments in onAttach, before
 * onCreateView loads it. The inflated view and its widgets are kept in fields and reused when the
 * view is created again, and the back view pops the fragment manager's back stack.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;

public class SocialConnectedFragment extends Fragment {

    public static final String TAG = "PROFILE_SOCIAL_CONNECTOR";

    View view;

    String text = "";
    /**
     * Read from the "URL" argument in onAttach, which runs before onCreateView passes it to
     * loadUrl.
     */
    String URL = null;
    boolean hasLoaded = false;

    RelativeLayout layout_social_connected_container;
    RelativeLayout layout_social_connected_top;
    RelativeLayout layout_social_connected_progress;
    TextView tv_cancel_social_connected;
    View v_social_connected_top_back;
    ImageView iv_progress_spinner_social_connected_web_view;

    WebView wv_social_connected;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        URL = getArguments().getString("URL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated and its widgets looked up only the first time; later calls reuse
        // the same view objects, including the same WebView.
        if (view == null) {
            view = inflater.inflate(R.layout.social_connected_fragment, container, false);

            layout_social_connected_container = (RelativeLayout) view.findViewById(R.id.layout_social_connected_container);
            layout_social_connected_top = (RelativeLayout) view.findViewById(R.id.layout_social_connected_top);

            tv_cancel_social_connected = (TextView) view.findViewById(R.id.tv_cancel_social_connected);
            v_social_connected_top_back = view.findViewById(R.id.v_social_connected_top_back);
            wv_social_connected = (WebView) view.findViewById(R.id.wv_social_connected);
            layout_social_connected_progress = (RelativeLayout) view.findViewById(R.id.layout_social_connected_progress);
            iv_progress_spinner_social_connected_web_view = (ImageView) view.findViewById(R.id.iv_progress_spinner_social_connected_web_view);
        } else {
            // A reused view must first be detached from its old parent, because Android does not
            // let a view that already has a parent be added to another one.
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            else
                ((ViewGroup) view).removeView(view);
        }

        if (wv_social_connected != null) {
            // The overlay stays up until onPageFinished or the back view hides it.
            layout_social_connected_progress.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            iv_progress_spinner_social_connected_web_view.startAnimation(anim);
            // Step the spinner animation through discrete frames
            anim.setInterpolator(new Interpolator() {
                private final int frameCount = 15;

                @Override

                public float getInterpolation(float input) {

                    // Snaps progress to multiples of 1/15, so the spinner moves in steps; for
                    // example, input 0.5 gives floor(7.5)/15 = 7/15, about 0.467.
                    return (float) Math.floor(input * frameCount) / frameCount;

                }
            });

            // Both the page's own scripts and the injected javascript: URL below need JavaScript
            // turned on.
            wv_social_connected.getSettings().setJavaScriptEnabled(true);
            wv_social_connected.getSettings().setDomStorageEnabled(true);
            wv_social_connected.loadUrl(URL);
            // Each onCreateView call reloads the URL and installs a new client, so the one-shot
            // flag below starts out true again.
            wv_social_connected.setWebViewClient(new WebViewClient() {

                // Lets the response script run only on the first page that finishes outside the
                // login URLs; later pages handled by this client skip it.
                boolean canRequestResponse = true;

                @SuppressLint("JavascriptInterface")
                @Override
                public void onPageFinished(WebView view, String url) {
                    layout_social_connected_progress.setVisibility(View.GONE);

                    Log.d("url", url + "  ---------------- " + view.getUrl());

                    // Pages whose URL contains any of these login or API markers are left alone,
                    // so the script runs only after the sign-in flow has moved on.
                    if (url.contains("login-linkedin") || url.contains("www.linkedin.com") || url.contains("login-twitter") || url.contains("api.twitter.com")) {

                    } else {

                        // Once past the provider's login pages, hand the response JSON to the app
                        if(canRequestResponse){
                            view.loadUrl("javascript:( function () { window.JSInterface.changeActivity(document.getElementById('response_json').value); } ) ()");
                            canRequestResponse = false;
                        }
                    }
                }
            });

            // getScale returns a factor and setInitialScale takes a percent, so a factor of 1.5
            // becomes 150.
            int scale = (int) (wv_social_connected.getScale() * 100);
            wv_social_connected.setInitialScale(scale);
            wv_social_connected.getSettings().setLoadWithOverviewMode(true);
            wv_social_connected.getSettings().setBuiltInZoomControls(true);

            v_social_connected_top_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    layout_social_connected_progress.setVisibility(View.GONE);
                    FragmentManager fm = getFragmentManager();
                    fm.popBackStack();
                }
            });
        }
        return view;
    }
}
