/*
 * Shows a URL in an embedded WebView under a header whose title and typeface come from the current
 * event's configuration. onAttach must run first. It looks up the event for AppController's event
 * id and reads the theme, the URL and Type arguments and the configured texts into fields.
 * onCreateView then applies those fields. It builds the view once and reuses it, loads the URL
 * behind a loading overlay that the WebViewClient hides when the page finishes, animates the
 * spinner, and wires the back tap to reopen MoreTab.
 */
package com.app.daldenix.nvolv.Event.Tabs.Weblink.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class WeblinkFragment  extends Fragment {
    /**
     * Inflated once and kept for the fragment's lifetime, so a later onCreateView returns the same
     * tree instead of building a new one.
     */
    View view;
    String URL=null;
    String type = null;

    /**
     * Copied from the event configuration only when it has at least one tab; otherwise it stays
     * null.
     */
    ArrayList<EventevntConfigTabs> eventTabs;

    /**
     * The event's configurable texts, or null when there are none; onAttach scans them for the
     * header title and the loading label.
     */
    ArrayList<AppConfigTextArray> eventTexts;

    EventData ed;

    Fragment frag;

    ImageView iv_progress_spinner_wv;
    ImageView iv_wv_back_menu_image;
    View iv_wv_back_menu_image_tap;
    RelativeLayout layout_wv_container;
    RelativeLayout layout_wv_header_back_menu_title;
    RelativeLayout layout_wv_progress;
    TextView tv_progress_spinner_layout_wv;
    TextView tv_wv_title_text;
    WebView wv_webview;

    String str = "";
    String title = "";
    String progressMessage = "";
    FragmentManager fm=null;
    FragmentTransaction trans=null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // ed stays null when no event data is registered for the current id, and every later read
        // of ed in onAttach checks for that.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        // The theme field is declared further down, but its initializer runs at construction,
        // before onAttach, so this assignment is not reset; a null or empty theme id leaves it as
        // "".
        if(ed!=null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }

        // Arguments must be set before the fragment is attached; without them bd is null and the
        // next line throws. URL feeds every loadUrl call in onCreateView.
        Bundle bd=getArguments();
        URL=bd.getString("URL");
        type=bd.getString("Type");
        Log.d("URL",URL);

        if(ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTabs() !=null && ed.getEventConfiguration().getTabs().size() > 0) {
            eventTabs = ed.getEventConfiguration().getTabs();
        }

        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
            eventTexts = ed.getEventConfiguration().getTexts().getTexts();
        }

        if (eventTexts != null && eventTexts.size() > 0) {

            // Keys are compared exactly and any other key is ignored; when a key appears more than
            // once, the last entry wins.
            for (AppConfigTextArray text : eventTexts) {

                if (text.getKey().equals("DETAIL_SCREEN_TITLE")) {
                    title = text.getText();
                } else if (text.getKey().equals("WEBVIEW_LOADING_LABEL")) {
                    progressMessage = text.getText();
                }

            }

        }
    }

    /**
     * Theme id from the event configuration; only "professional" and "festival" change the title
     * typeface, and any other value keeps the layout's default.
     */
    private String theme = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The first call inflates the layout and looks up every child view; later calls reuse the
        // cached tree, which must be detached from its old parent before it can be returned again.
        if(view==null){
            view = inflater.inflate(R.layout.weblink_webview_fragment, container, false);

            layout_wv_container         = (RelativeLayout)          view.findViewById(R.id.layout_wv_container);
            layout_wv_header_back_menu_title   = (RelativeLayout)	view.findViewById(R.id.layout_wv_header_back_menu_title);
            iv_wv_back_menu_image      	= (ImageView)	    		view.findViewById(R.id.iv_wv_back_menu_image);

            iv_wv_back_menu_image_tap	= view.findViewById(R.id.iv_wv_back_menu_image_tap);
            tv_wv_title_text	= (TextView)	    		view.findViewById(R.id.tv_wv_title_text);
            wv_webview            = (WebView)          view.findViewById(R.id.wv_webview);

            layout_wv_progress            = (RelativeLayout) view.findViewById(R.id.layout_wv_progress);

            iv_progress_spinner_wv      = (ImageView) view.findViewById(R.id.iv_progress_spinner_wv);
            tv_progress_spinner_layout_wv          = (TextView) view.findViewById(R.id.tv_progress_spinner_layout_wv);
        }else{
            // detach the reused view from its old parent before returning it again
            if(view.getParent()!=null){
                ((ViewGroup)view.getParent()).removeView(view);
            }else{
                ((ViewGroup)view).removeView(view);
            }
        }

        // An empty title leaves whatever text the layout defines.
        if (!title.equals("")) {
            tv_wv_title_text.setText(title);
        }

        if(theme.equals("professional")) {
            tv_wv_title_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else if(theme.equals("festival")) {
            tv_wv_title_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }
        iv_wv_back_menu_image.setImageResource(R.drawable.ic_chevron_left_white_22);
        // A non-empty Type argument selects this branch; either way the WebView gets the same
        // client and settings and loads URL.
        if (type!=null && !type.equals("")){

                WebSettings webSettings = wv_webview.getSettings();
                // Hides the overlay shown below once the page finishes; link clicks stay in this
                // WebView through myWebClient.
                wv_webview.setWebViewClient(new myWebClient() {
                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        layout_wv_progress.setVisibility(View.GONE);
                    }
                });

                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                wv_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webSettings.setBuiltInZoomControls(true);

                final String HTML_FORMAT = "<html><body style=\"text-align: center; background-color: null; vertical-align: middle;\"><img src = \"%s\" /></body></html>";
                String html = String.format(HTML_FORMAT, URL);

                wv_webview.loadUrl(URL);
                // Showing the overlay after loadUrl is fine because onPageFinished is delivered
                // later on this same UI thread, so it cannot hide the overlay before this line
                // runs.
                layout_wv_progress.setVisibility(View.VISIBLE);
                // A value of 100 starts the page at 100 percent scale instead of the WebView's
                // default scale.
                wv_webview.setInitialScale(100);
                wv_webview.getSettings().setLoadWithOverviewMode(true);
                wv_webview.getSettings().setBuiltInZoomControls(true);

        }else{

                WebSettings webSettings = wv_webview.getSettings();
                wv_webview.setWebViewClient(new myWebClient() {
                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        layout_wv_progress.setVisibility(View.GONE);
                    }
                });
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                wv_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webSettings.setBuiltInZoomControls(true);

                wv_webview.loadUrl(URL);
                layout_wv_progress.setVisibility(View.VISIBLE);
                wv_webview.setInitialScale(100);
                wv_webview.getSettings().setLoadWithOverviewMode(true);
                wv_webview.getSettings().setBuiltInZoomControls(true);

        }
        // Forces the loaded animation to one second, so with the interpolator below each of its 15
        // steps lasts about 67 ms.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
        anim.setDuration(1000);
        iv_progress_spinner_wv.startAnimation(anim);
        // step the spinner rotation in discrete frames
        anim.setInterpolator(new Interpolator() {
            // Setting the interpolator after startAnimation still takes effect, because the
            // animation asks its interpolator for a value on every frame.
            private final int frameCount = 15;

            @Override
            public float getInterpolation(float input) {
                // Snaps progress to multiples of 1/15: an input of 0.5 gives floor(7.5)/15 = 7/15
                // ≈ 0.467, so the spinner jumps between positions instead of turning smoothly.
                return (float) Math.floor(input*frameCount)/frameCount;
            }
        });
        // Tapping the back area starts MoreTab and finishes this activity. CLEAR_TOP finishes any
        // activities above an existing MoreTab in the task, and overridePendingTransition(0, 0)
        // suppresses the transition animation.
        iv_wv_back_menu_image_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openIntent = new Intent(getActivity(), MoreTab.class);
                openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openIntent);
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            }
        });


        return view;
    }


    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }


    /**
     * Loads each requested URL itself and returns true from shouldOverrideUrlLoading, so followed
     * links open inside this WebView rather than being handed to another app.
     */
    public class myWebClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;

        }
    }

}
