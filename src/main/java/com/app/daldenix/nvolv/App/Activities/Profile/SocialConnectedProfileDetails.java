/*
 * Shows a social profile page in a WebView inside a fragment with a header, a back control and a
 * loading overlay. On attach it reads its title from the app config texts. Each onCreateView
 * reuses one cached root view, applies fonts and web settings, starts a stepped spinner and loads
 * the URL held by AppController. The page-finished callback hides the overlay, and the back tap
 * clears a stored value in AppController and pops the fragment back stack.
 */
package com.app.daldenix.nvolv.App.Activities.Profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SocialConnectedProfileDetails extends Fragment {

    /**
     * The view fields are looked up once, together with rootView, and stay bound to that cached
     * view for later onCreateView calls.
     */
    RelativeLayout layout_main_container_social_profile_connected_details, layout_progress_social_profile_connected_details, layout_header_social_profile_connected_details;
    TextView tv_title_social_profile_connected_details, tv_progress_spinner_web_view_social_profile_connected_details;
    ImageView iv_back_social_profile_connected_details, iv_progress_spinner_web_view_social_profile_connected_details, iv_back_tap_social_profile_connected_details;
    List<AppConfigTextArray> appConfigTextArrays;

    View rootView;
    /**
     * Stays empty if no config entry has the DETAIL_SCREEN_TITLE key.
     */
    String title = "";
    WebView wv_social_profile_connected_details;
    ProgressDialog pd = null;
    public SocialConnectedProfileDetails() {
        // Required empty public constructor


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Chained lookups through the shared data manager; app data must already be loaded when
        // the fragment attaches.
        appConfigTextArrays = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getTexts().getTexts();
        // The loop does not stop at a match, so if the key appears more than once the last entry's
        // text wins.
        for (AppConfigTextArray acta:appConfigTextArrays)
        {
            if (acta.getKey().equals("DETAIL_SCREEN_TITLE"))
            {
                title = acta.getText();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated only on the first call and kept for the fragment's lifetime.
        if (rootView == null)
        {

            rootView = inflater.inflate(R.layout.layout_event_social_profile_connected, container, false);

            layout_main_container_social_profile_connected_details = (RelativeLayout) rootView.findViewById(R.id.layout_main_container_social_profile_connected_details);
            layout_header_social_profile_connected_details = (RelativeLayout) rootView.findViewById(R.id.layout_header_social_profile_connected_details);
            iv_back_social_profile_connected_details = (ImageView) rootView.findViewById(R.id.iv_back_social_profile_connected_details);
            iv_back_tap_social_profile_connected_details = (ImageView) rootView.findViewById(R.id.iv_back_tap_social_profile_connected_details);
            tv_title_social_profile_connected_details = (TextView) rootView.findViewById(R.id.tv_title_social_profile_connected_details);
            wv_social_profile_connected_details = (WebView) rootView.findViewById(R.id.wv_social_profile_connected_details);
            layout_progress_social_profile_connected_details = (RelativeLayout) rootView.findViewById(R.id.layout_progress_social_profile_connected_details);
            iv_progress_spinner_web_view_social_profile_connected_details = (ImageView) rootView.findViewById(R.id.iv_progress_spinner_web_view_social_profile_connected_details);
            tv_progress_spinner_web_view_social_profile_connected_details = (TextView) rootView.findViewById(R.id.tv_progress_spinner_web_view_social_profile_connected_details);

        }
        else
        {
            // A kept view may still belong to its earlier container; returning it while it has a
            // parent would make the framework throw when it adds the view again.
            if (rootView.getParent() != null)
            {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }


        // Runs on every call, so title, fonts, settings and the page load are applied again each
        // time the cached view is returned.
        tv_title_social_profile_connected_details.setText(title);
        tv_progress_spinner_web_view_social_profile_connected_details.setText("Loading the required data...");

        tv_title_social_profile_connected_details.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_progress_spinner_web_view_social_profile_connected_details.setTypeface(TextFont.helveticaRegularFont(getActivity()));


        WebSettings webSettings = wv_social_profile_connected_details.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Setting a client also keeps link navigation inside this WebView instead of handing it to
        // another app.
        wv_social_profile_connected_details.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Hides the overlay once the first page finishes, and again on any later page
                // load.
                layout_progress_social_profile_connected_details.setVisibility(View.GONE);
            }
        });

        layout_progress_social_profile_connected_details.setVisibility(View.VISIBLE);
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
        iv_progress_spinner_web_view_social_profile_connected_details.startAnimation(a);
        // Quantizes the animation into 15 even steps. For input 0.5, floor(7.5) = 7 and 7/15 ≈
        // 0.467; input 1.0 gives 15/15 = 1. The spinner therefore jumps between frames instead of
        // turning smoothly, and setting this after startAnimation still applies to the running
        // animation.
        a.setInterpolator(new Interpolator()
        {
            private final int frameCount = 15;
            @Override
            public float getInterpolation(float input) {
                return (float)Math.floor(input*frameCount)/frameCount;
            }
        });



        // The URL comes from AppController and must be set before this fragment is shown.
        wv_social_profile_connected_details.loadUrl(AppController.getSocialConnectedProfileURL());


        iv_back_tap_social_profile_connected_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay in case the page never finished loading before the user
                // leaves.
                layout_progress_social_profile_connected_details.setVisibility(View.GONE);
                AppController.setSocialConnectedProfileBack("");
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();


            }
        });





        // The same view instance is returned on every call.
        return rootView;
    }

}
