/*
 * Shows a web page inside a fragment. The URL comes from the fragment arguments under the "URL"
 * key, and the current event's configuration supplies a theme, a title and a loading label.
 * onAttach gathers that data. onCreateView then inflates or reuses the layout, applies the title
 * and theme font, configures and loads the WebView, and starts a stepped spinner animation. The
 * WebView client hides the progress overlay when a page finishes, and tapping the back area pops
 * the fragment back stack.
 */
package com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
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
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class AdBannerWeblink extends Fragment {

    View view; 
    String URL = null;
	RelativeLayout layout_resources_detail_progress;
	ImageView iv_progress_spinner_resources_detail_web_view;
	
	ImageView iv_back_resources_detail;
	WebView wv_resources_detail;
	
	String content = "";
	String title = "";
	String progressMessage = "";
	
	RelativeLayout layout_resources_detail_container;
	RelativeLayout layout_resources_detail_header;
	
	FragmentManager fm = null;
	FragmentTransaction trans = null;
    Fragment frag;
    /**
     * Stays empty unless the event configuration has a non-empty theme id. An empty theme leaves
     * the title font unchanged.
     */
    private String theme = "";
    
    EventData ed;
    TextView tv_resources_detail_title;
    View v_back_tap_resources_detail;
    
    ArrayList<EventevntConfigTabs> eventTabs;
    ArrayList<AppConfigTextArray> eventTexts; 
    
    // Page load state used to tell redirects apart from finished loads
    boolean loadingFinished = true;
    boolean redirect = false;
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The event is looked up by the current event id. ed stays null when the manager has no
		// data for it, and each later block checks for that.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(
				AppController.getEventId()) != null) {
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData(
					AppController.getEventId());
		}

		if (ed != null) {
			if (ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
				theme = ed.getEventConfiguration().getThemeId();
			}
		}
		
		// The page to show is passed in the arguments bundle under the "URL" key.
		URL = getArguments().getString("URL");
		
		
		if (ed != null) {
			if(ed.getEventConfiguration() != null && ed.getEventConfiguration() .getTabs() != null && ed.getEventConfiguration().getTabs().size() > 0) {
				eventTabs = ed.getEventConfiguration().getTabs();
			}
		}
		
		if (ed != null) {
			if(ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null  && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
				eventTexts = ed.getEventConfiguration().getTexts().getTexts();
			}
		}
		
		// Scans every configured text, so if a key appears more than once, the last match wins.
		// Other keys are ignored. Without texts, title stays empty and the title view is left as
		// inflated.
		if(eventTexts != null && eventTexts.size() > 0 ) {
			for (AppConfigTextArray t : eventTexts) {
				if(t.getKey().equals("DETAIL_SCREEN_TITLE")) {
					title = t.getText();
				} 
				else if (t.getKey().equals("WEBVIEW_LOADING_LABEL")) {
					progressMessage = t.getText();
				}
				
			}
		}
		
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       super.onCreateView(inflater, container, savedInstanceState);

       // The inflated view is kept in a field. When onCreateView runs again for the same instance,
       // the old view is detached from its previous parent and reused rather than inflated anew,
       // so the widget fields found here stay valid.
       if (view == null) {
          view = inflater.inflate(R.layout.ad_banner_web_view, container, false);
         
          layout_resources_detail_container = (RelativeLayout) view.findViewById(R.id.layout_resources_detail_container);
          layout_resources_detail_header = (RelativeLayout) view.findViewById(R.id.layout_resources_detail_header);
         
          iv_back_resources_detail = (ImageView) view.findViewById(R.id.iv_back_resources_detail);
          v_back_tap_resources_detail = view.findViewById(R.id.v_back_tap_resources_detail);
          
          tv_resources_detail_title = (TextView) view.findViewById(R.id.tv_resources_detail_title);
          wv_resources_detail = (WebView)view.findViewById(R.id.adbanner_href);
          layout_resources_detail_progress = (RelativeLayout) view.findViewById(R.id.layout_resources_detail_progress);
		  iv_progress_spinner_resources_detail_web_view = (ImageView) view.findViewById(R.id.iv_progress_spinner_resources_detail_web_view);
          
       } 
       else {
          ((ViewGroup) view.getParent()).removeView(view);
       }
       
       if(!title.equals("")) {
    	   tv_resources_detail_title.setText(title);
       }
       
       // Only the "professional" and "festival" theme ids change the title font. Any other value
       // keeps the layout's font.
       if(theme.equals("professional")) {
       	tv_resources_detail_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
       }
       else if (theme.equals("festival")) {
       	tv_resources_detail_title.setTypeface(TextFont.permanentMarkerFont(getActivity()));
       } 
       
       
       
       layout_resources_detail_progress.setVisibility(View.VISIBLE);
       
       
       iv_back_resources_detail.setImageResource(R.drawable.ic_chevron_left_white_22);
       
       WebSettings webSettings = wv_resources_detail.getSettings();
		
		// This anonymous subclass overrides myWebClient.onPageFinished without calling super. As a
		// result, the overlay is hidden on every finished page, including intermediate redirects.
		// The inherited onPageStarted and shouldOverrideUrlLoading still run and update the flags.
		final myWebClient client = new myWebClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				layout_resources_detail_progress.setVisibility(View.GONE);							
			
			};
		};
		wv_resources_detail.setWebViewClient(client); 
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		
		wv_resources_detail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setBuiltInZoomControls(true);
		wv_resources_detail.loadUrl(URL);
		wv_resources_detail.setVisibility(View.VISIBLE);
		
		wv_resources_detail.setInitialScale(100);
		wv_resources_detail.getSettings().setLoadWithOverviewMode(true);
		wv_resources_detail.getSettings().setBuiltInZoomControls(true);
		
		wv_resources_detail.loadUrl(URL);
		
		layout_resources_detail_progress.setVisibility(View.VISIBLE);
		
		Animation spinAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.progress_anim);
		spinAnimation.setDuration(1000);
		iv_progress_spinner_resources_detail_web_view.startAnimation(spinAnimation);
		
		// Step the spinner through discrete frames instead of rotating smoothly
		spinAnimation.setInterpolator(new Interpolator() {
			private final int frameCount = 15;
			@Override
			public float getInterpolation(float input) {
				return (float)Math.floor(input*frameCount)/frameCount;
			}
		});
		
		wv_resources_detail.setInitialScale(100);
		wv_resources_detail.getSettings().setLoadWithOverviewMode(true);
		wv_resources_detail.getSettings().setBuiltInZoomControls(true);
		
		// Going back removes this fragment by popping the fragment manager's back stack.
		v_back_tap_resources_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fm = getFragmentManager();
		        fm.popBackStack();
			}
		});
		
       return view;
    }
    

	/**
	 * Keeps all navigation inside this WebView and uses loadingFinished and redirect to tell a
	 * finished page apart from one that was redirected while still loading.
	 */
	public class myWebClient extends WebViewClient
	{
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        // Each new page load shows the progress overlay again.
	        loadingFinished = false;
	         
	        layout_resources_detail_progress.setVisibility(View.VISIBLE);
	    }
	 
	    /**
	     * A URL requested while the previous load has not finished is treated as a redirect.
	     * Returning true after loading it here keeps the WebView from handing the URL elsewhere.
	     */
	    @Override   
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        if(!loadingFinished) {
	            redirect = true;
	        }
	 
	        loadingFinished = false;
	        view.loadUrl(url);  
	        return true; 
	    }
	 
	    /**
	     * Trace: A starts (loadingFinished false), then redirects to B before finishing, so
	     * redirect becomes true. When A finishes, redirect is true, so the overlay stays and
	     * redirect resets. When B finishes, loadingFinished becomes true and the overlay hides.
	     */
	    @Override
	    public void onPageFinished(WebView view, String url) {
	        if(!redirect){
	            loadingFinished = true;
	        }
	 
	        if(loadingFinished && !redirect){
	            layout_resources_detail_progress.setVisibility(View.GONE);
	        } else{
	            redirect = false;
	        }
	    }
	}
	 
	/**
	 * Reads the default display's width in pixels through the activity's window manager, so it
	 * needs an attached activity.
	 */
	private int getScreenWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

}
