package com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a personnel's video page (argument "VideoURL") in a web view.
 */
public class PersonnelDetailVideoWebview extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this view instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Without the argument the fragment shows a blank web view.
        if (getArguments() != null && getArguments().getString("VideoURL") != null) {
            webView.loadUrl(getArguments().getString("VideoURL"));
        }
        return webView;
    }
}
