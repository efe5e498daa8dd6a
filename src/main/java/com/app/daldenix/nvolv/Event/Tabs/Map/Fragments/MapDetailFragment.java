/*
 * Shows one map file in a WebView screen with a header and a back tap area. onAttach reads the URL
 * and mapId arguments and takes the current event's theme and its DETAIL_SCREEN_TITLE and
 * WEBVIEW_LOADING_LABEL texts from the event configuration, so it has to run before onCreateView
 * uses them. onCreateView inflates or reuses the cached layout and logs a SHOW_SCREEN analytics
 * record. It then loads the URL either as an inline image page or through the Google Docs viewer,
 * chosen by the file extension. A progress overlay with a stepped spinner stays until the page
 * finishes, and tapping back pops the fragment back stack.
 */
package com.app.daldenix.nvolv.Event.Tabs.Map.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Map.Analytics.MapAnalytics;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class MapDetailFragment extends Fragment {

    /**
     * The inflated layout is kept across onCreateView calls, so returning from the back stack
     * reuses the same view and bound fields instead of inflating again.
     */
    View view;
    RelativeLayout layout_map_detail_container,layout_map_detail_header,layout_map_detail_progress;
    ImageView iv_back_map_detail,iv_progress_spinner_map_detail_web_view;
    View v_back_tap_map_detail;
    TextView tv_map_detail_title;
    WebView wv_map_detail;

    /**
     * title and progressMessage start empty and stay empty unless a matching text key exists in
     * the configuration.
     */
    String URL = null, mapId = null, blank = "", title = "", progressMessage= "";
    Fragment frag;

    EventData ed;
    ArrayList<EventevntConfigTabs> eventTabs;

    FragmentManager fm = null;
    FragmentTransaction trans = null;

    ArrayList<AppConfigTextArray> eventTexts;

    private int index = 0;
    /**
     * With the default empty theme, neither typeface branch in onCreateView matches and the
     * layout's font stays.
     */
    private String theme = "";

    /*On Attach*/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The event is looked up by the id held in AppController. If none is found, ed stays null
        // and every configuration check below falls through to the defaults.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        if(ed != null
                && ed.getEventConfiguration() != null
                && ed.getEventConfiguration().getThemeId() != null
                && !ed.getEventConfiguration().getThemeId().equals("")) {
            theme = ed.getEventConfiguration().getThemeId();
        }


        // The caller must pass URL and mapId in the arguments bundle; mapId is only used in the
        // analytics record.
        URL = getArguments().getString("URL");
        mapId = getArguments().getString("mapId");

        Log.d("MAPS URL",URL);

        if(ed != null
                && ed.getEventConfiguration() != null
                && ed.getEventConfiguration().getTabs() != null
                && ed.getEventConfiguration().getTabs().size()>0 ) {
            eventTabs = ed.getEventConfiguration().getTabs();
        }

        if(ed != null
                && ed.getEventConfiguration() != null
                && ed.getEventConfiguration().getTexts() != null
                && ed.getEventConfiguration().getTexts().getTexts() != null
                && ed.getEventConfiguration().getTexts().getTexts().size()>0 ) {
            eventTexts = ed.getEventConfiguration().getTexts().getTexts();
        }

        // If a key appears more than once, the last matching entry wins, because each match
        // overwrites the field.
        if(eventTexts != null && eventTexts.size()>0) {
            for(AppConfigTextArray text : eventTexts) {

                if (text.getKey().equals("DETAIL_SCREEN_TITLE")) {
                    title = text.getText();
                }else if(text.getKey().equals("WEBVIEW_LOADING_LABEL")) {
                    progressMessage = text.getText();
                }
            }
        }
    }

    /**
     * Logs the SHOW_SCREEN record of the shown map.
     */
    protected void logDetailScreen() {
        // This runs on every onCreateView, so a return from the back stack logs the screen again.
        MapAnalytics mapAnalytics = new MapAnalytics();
        mapAnalytics.setGenerator("SYSTEM");
        mapAnalytics.setAction("SHOW_SCREEN");
        mapAnalytics.setScreenName("MAP_DETAIL");
        mapAnalytics.setEventId(AppController.getEventId());
        mapAnalytics.setMapId(mapId);

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(mapAnalytics);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater,container,savedInstanceState);

        // Views are bound only on first creation; the cached view keeps its bindings afterwards.
        if (view == null) {
            view = inflater.inflate(com.app.daldenix.nvolv.R.layout.map_detail_fragment, container, false);

            layout_map_detail_container = (RelativeLayout) view.findViewById(R.id.layout_map_detail_container);
            layout_map_detail_header = (RelativeLayout)view.findViewById(R.id.layout_map_detail_header);
            iv_back_map_detail = (ImageView)view.findViewById(R.id.iv_back_map_detail);
            v_back_tap_map_detail = view.findViewById(R.id.v_back_tap_map_detail);
            tv_map_detail_title = (TextView)view.findViewById(R.id.tv_map_detail_title);

            wv_map_detail = (WebView)view.findViewById(R.id.wv_map_detail);
            layout_map_detail_progress = (RelativeLayout) view.findViewById(R.id.layout_map_detail_progress);
            iv_progress_spinner_map_detail_web_view= (ImageView)view.findViewById(R.id.iv_progress_spinner_map_detail_web_view);

        } else {

            // detach the cached view from its previous parent before reuse
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);

            else ((ViewGroup) view).removeView(view);
        }

        //call map screen logevent
        logDetailScreen();

        // An empty configured title leaves the title text defined in the layout.
        if(!title.equals("")) {
            tv_map_detail_title.setText(title);
        }

        // Theme ids other than these two keep the layout's typeface.
        if(theme.equals("professional")) {
            tv_map_detail_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else if(theme.equals("festival")) {
            tv_map_detail_title.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }

        iv_back_map_detail.setImageResource(R.drawable.ic_chevron_left_white_22);

        // Both load paths below show the progress overlay; this override hides it once any page
        // finishes loading.
        wv_map_detail.setWebViewClient(new myWebClient() {
            public void onPageFinished(WebView view, String url)
            {
                layout_map_detail_progress.setVisibility(View.GONE);
            }
        });
        wv_map_detail.getSettings().setJavaScriptEnabled(true);
        wv_map_detail.getSettings().setBuiltInZoomControls(true);

        wv_map_detail.getSettings().setUseWideViewPort(true);
        wv_map_detail.getSettings().setLoadWithOverviewMode(true);
        // encode url
        URL = Uri.encode(URL, "@#&=*+-_.,:!?()/~'%");
        // check extension
        String[] extention = URL.split("\\.");
        // Uri.encode escapes characters outside the allowed set, so "floor 1.png" becomes
        // "floor%201.png". The extension is the text after the last dot, so ".../plan.PNG" gives
        // "PNG", matched case-insensitively. A URL like "a.png?v=2" gives "png?v=2" and goes to
        // the viewer branch.
        String ext = "";
        Log.d("Ext Size ",ext.length()+" -------");
        if (extention.length > 0) {
            ext = extention[extention.length - 1].toString().trim();
            Log.d("Ext",ext+" -------");
        }
        if (ext != null && !ext.equals("")
                && (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg")|| ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png"))) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // The screen width in pixels is used as the image width in the generated page.
            int width = display.getWidth();
            layout_map_detail_progress.setVisibility(View.VISIBLE);
            Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            a.setDuration(1000);
            iv_progress_spinner_map_detail_web_view.startAnimation(a);
            // set a pointed interpolator for animation
            a.setInterpolator(new Interpolator() {
                // Progress is rounded down to fifteenths, so the spinner moves in 15 discrete
                // steps per 1000 ms run. For example, v=0.5 gives floor(7.5)/15 = 7/15 ≈ 0.467.
                private final int frameCount = 15;
                @Override
                public float getInterpolation(float v) {
                    return (float) Math.floor(v * frameCount) / frameCount;
                }
            });
            Log.d("Extention", ext+ " *************");
            String HTML_FORMAT = "<html>" +
                    "<body style=\"text-align: center; background-color: " + null + "; vertical-align: top;\">" +
                    "<img width=\\" + width
                    + " src = \"%s\" /></body></html>";
            // The %s in the template is replaced by the encoded URL, which becomes the img src.
            String html = String.format(HTML_FORMAT, URL);
            // The page is loaded as inline HTML with an empty base URL and no history URL.
            wv_map_detail.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        } else {
            // Other files are shown through Google Docs viewer, with the encoded URL escaped again
            // (keeping only ':' and '/') as its url parameter.
            layout_map_detail_progress.setVisibility(View.VISIBLE);
            Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
            a.setDuration(1000);
            iv_progress_spinner_map_detail_web_view.startAnimation(a);
                    // set a pointed interpolator for animation
            a.setInterpolator(new Interpolator() {
                private final int frameCount = 15;
                @Override
                public float getInterpolation(float v) {
                    return (float) Math.floor(v * frameCount) / frameCount;
                }
            });
            // Escaping again turns '?' and '&' into %3F and %26, so the file's own query stays
            // inside the viewer's url parameter and does not split it.
            wv_map_detail.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(URL, ":/"));
        }
        v_back_tap_map_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top back stack entry is popped, which returns to the screen that added this
                // fragment.
                fm = getFragmentManager();
                fm.popBackStack();
            }
        });
        return view;
    }

    /**
     * Returns the screen width as a whole-number percentage of w: a 1080-pixel screen and w=540
     * give 200. If w is 0, the division gives Infinity, whose intValue is Integer.MAX_VALUE.
     */
    private int getScale(int w){
        Point p = new Point();
        Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(p);
        int width = p.x;
        Double val = new Double(width)/new Double(w);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Keeps navigation inside this WebView: every link is loaded into the same view, and returning
     * true stops the system from handling it.
     */
    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Only delegates to the default behaviour.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }
    }
}
