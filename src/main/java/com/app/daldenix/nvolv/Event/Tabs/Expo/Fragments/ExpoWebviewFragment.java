/*
 * Shows a web page inside the expo tab, with a title bar, a cancel control and a loading overlay.
 * onAttach reads the page address from the "weblink" argument and the title from the app config
 * texts. onCreateView then inflates or reuses the layout, configures and loads the WebView, and
 * shows a spinning overlay that the WebViewClient hides once the page finishes. Tapping the cancel
 * view pops the back stack.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Fragments;

import android.app.Activity;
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

import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;

import java.util.List;

public class ExpoWebviewFragment extends Fragment{
    View view;
    RelativeLayout layout_expo_detail_weblink, layout_progress_expo_detail_weblink;
    RelativeLayout layout_expo_detail_weblink_top;
    TextView tv_expo_detail_weblink_title, tv_progress_spinner_layout_expo_detail_weblink;
    WebView wv_expo_detail_weblink;
    ImageView iv_cancel_detail_weblink, iv_progress_spinner_expo_detail_weblink;
    View v_cancel_detail_weblink;
    String url = "", title = "";
    List<AppConfigTextArray> appConfigTextArrays = null;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so inputs
     * arrive through the arguments bundle.
     */
    public ExpoWebviewFragment(){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The arguments bundle must be set before attach; without a "weblink" key, url becomes
        // null.
        url = getArguments().getString("weblink");
        appConfigTextArrays = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getTexts().getTexts();
        // Keeps the last config text whose key is DETAIL_SCREEN_TITLE; with no match, the title
        // stays empty.
        for (AppConfigTextArray acta:appConfigTextArrays) {
            if(acta.getKey().equals("DETAIL_SCREEN_TITLE")) {
                title = acta.getText();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is cached in a field, so the widget lookups run only on the first
        // creation.
        if (view == null) {
            view = inflater.inflate(R.layout.expo_detail_webview, container, false);

            layout_expo_detail_weblink = (RelativeLayout) view.findViewById(R.id.layout_expo_detail_weblink);
            layout_expo_detail_weblink_top = (RelativeLayout) view.findViewById(R.id.layout_expo_detail_weblink_top);
            iv_cancel_detail_weblink = (ImageView) view.findViewById(R.id.iv_cancel_detail_weblink);
            v_cancel_detail_weblink = view.findViewById(R.id.v_cancel_detail_weblink);
            tv_expo_detail_weblink_title = (TextView) view.findViewById(R.id.tv_expo_detail_weblink_title);
            wv_expo_detail_weblink = (WebView) view.findViewById(R.id.wv_expo_detail_weblink);
            layout_progress_expo_detail_weblink = (RelativeLayout) view.findViewById(R.id.layout_progress_expo_detail_weblink);
            iv_progress_spinner_expo_detail_weblink = (ImageView) view.findViewById(R.id.iv_progress_spinner_expo_detail_weblink);
            tv_progress_spinner_layout_expo_detail_weblink = (TextView) view.findViewById(R.id.tv_progress_spinner_layout_expo_detail_weblink);



        } else {
            // A reused view may still sit in its old container. It is detached first because a
            // view can have only one parent.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }
        tv_expo_detail_weblink_title.setText(title);
        tv_progress_spinner_layout_expo_detail_weblink.setText("Loading the required data...");
        tv_expo_detail_weblink_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_progress_spinner_layout_expo_detail_weblink.setTypeface(TextFont.helveticaRegularFont(getActivity()));


        // The settings are applied before loadUrl so that the first page load already uses them.
        WebSettings webSettings = wv_expo_detail_weblink.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Runs on every view creation, so returning to this fragment reloads the page.
        wv_expo_detail_weblink.loadUrl(url);

        layout_progress_expo_detail_weblink.setVisibility(View.VISIBLE);
        Animation progress_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
        iv_progress_spinner_expo_detail_weblink.startAnimation(progress_anim);


        // Steps the spinner through 15 discrete frames. floor(input * 15) / 15 maps 0.5 to 7/15
        // (about 0.467), as it does every input from 7/15 up to just below 8/15.
        progress_anim.setInterpolator(new Interpolator() {
            private final int frameCount = 15;

            @Override
            public float getInterpolation(float input) {
                return (float) Math.floor(input * frameCount) / frameCount;
            }
        });


        // Hides the overlay when a page finishes. With this client set, links load inside this
        // WebView.
        wv_expo_detail_weblink.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                layout_progress_expo_detail_weblink.setVisibility(View.GONE);
            }
        });


        // Hides the overlay and pops the back stack, returning to the previous entry.
        v_cancel_detail_weblink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                layout_progress_expo_detail_weblink.setVisibility(View.GONE);
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();
            }

        });

        return view;
    }
}
