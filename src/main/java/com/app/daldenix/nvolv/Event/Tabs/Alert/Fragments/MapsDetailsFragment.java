/*
 * Shows a maps resource from a configured URL inside a WebView, under a themed header with a back
 * button. onAttach reads the theme, the URL, the screen title and the position of the MAPS tab
 * from the event configuration, and onCreateView uses them to build or reuse the view. URLs ending
 * in a common image extension are embedded in inline HTML, and anything else is loaded through the
 * Google Docs viewer. A stepping spinner covers the page until the WebView reports that loading
 * has finished. Back pops the fragment back stack, and when the MAPS tab position is below 4 the
 * view is handed to the data manager.
 */
package com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class MapsDetailsFragment extends Fragment
{
	RelativeLayout layout_resources_maps_details_main_container;
	RelativeLayout layout_resources_maps_details_header;
	RelativeLayout layout_header_back_menu_title;
	RelativeLayout layout_maps_resources_details_progress;
	ImageView iv_back_menu_image;
	ImageView iv_back_menu_image_tap;
	ImageView iv_progress_spinner_maps_resources_details_web_view;
	TextView tv_title_text;
	WebView wv_resources_maps_details;
	String URL = null;
	String str = "";
	ProgressDialog pd = null;
	String title = "";
	Fragment frag;
	
	View v;
	String progressMessage = "";
	FragmentManager fm = null;
	FragmentTransaction trans = null;
	
	ArrayList<EventevntConfigTabs> eventTabs;
	ArrayList<AppConfigTextArray> eventTexts;
	/**
	 * After onAttach, holds the 1-based position of the MAPS tab among the configured tabs, or the
	 * tab count when no tab is MAPS; onCreateView compares it with 4.
	 */
	private int i = 0;
	private String theme = "";

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// onAttach fills theme, URL, title and i, which onCreateView all reads, so it must run
		// first, as the fragment lifecycle ensures.
		theme = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getThemeId();
		URL = AppController.getResourcesMapsURL();
		
		Log.d("MAPS URL", URL);
		
		eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
		if(DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts() != null &&
				DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts() != null)
		{
			eventTexts = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts();
			
			// Scans every text entry, so if a key appears more than once, the last entry's text
			// wins.
			for(AppConfigTextArray text : eventTexts)
			{
				if(text.getKey().equals("DETAIL_SCREEN_TITLE"))
				{
					title = text.getText();
				}
				else if(text.getKey().equals("WEBVIEW_LOADING_LABEL"))
				{
					progressMessage = text.getText();
				}
			}
		}
		
		// Counts tabs up to and including MAPS: for tabs HOME, AGENDA, MAPS, INFO the loop stops
		// with i = 3.
		for(EventevntConfigTabs tab : eventTabs)
		{
			i++;
			if(tab.getTab().equals("MAPS"))
			{
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().getSupportFragmentManager().beginTransaction().detach(new MapsDetailsFragment()).commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept in v, so coming back to this fragment reuses it; it is first
		// detached from its old parent because a view can have only one parent.
		if (v == null) 
	    {
			v = inflater.inflate(R.layout.maps_resources_details_fragment, container, false);
			frag = new MapsDetailsFragment();
			
			layout_resources_maps_details_main_container = (RelativeLayout) v.findViewById(R.id.layout_resources_maps_details_main_container);
			layout_resources_maps_details_header = (RelativeLayout) v.findViewById(R.id.layout_resources_maps_details_header);
			iv_back_menu_image = (ImageView) layout_resources_maps_details_header.findViewById(R.id.iv_back_menu_image);
			iv_back_menu_image_tap = (ImageView) layout_resources_maps_details_header.findViewById(R.id.iv_back_menu_image_tap);
			tv_title_text = (TextView) layout_resources_maps_details_header.findViewById(R.id.tv_title_text);
			wv_resources_maps_details = (WebView) v.findViewById(R.id.wv_resources_maps_details);
			
			layout_maps_resources_details_progress = (RelativeLayout) v.findViewById(R.id.layout_maps_resources_details_progress);
			iv_progress_spinner_maps_resources_details_web_view = (ImageView) v.findViewById(R.id.iv_progress_spinner_maps_resources_details_web_view);
			
	    } 
	    else 
	    {
	        if (v.getParent() != null) 
	        {
	            ((ViewGroup)v.getParent()).removeView(v);
	        } 
	        else 
	        {
	            ((ViewGroup)v).removeView(v);
	        }
	    }
		
		// An empty configured title keeps the title text from the layout.
		if(!title.equals(""))
		{
			tv_title_text.setText(title);
		}
		
		if(theme.equals("professional"))
		{
			tv_title_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		}
		else if(theme.equals("festival"))
		{
			tv_title_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}
		
		iv_back_menu_image.setImageResource(R.drawable.ic_chevron_left_white_22);

	    // Subclass of myWebClient, so links still load in this WebView; it also hides the progress
	    // overlay once any page finishes loading.
	    wv_resources_maps_details.setWebViewClient(new myWebClient()
	    {
	    	@Override
	    	public void onPageFinished(WebView view, String url) 
	    	{
	    		layout_maps_resources_details_progress.setVisibility(View.GONE);
	        }
	    });

	    wv_resources_maps_details.getSettings().setJavaScriptEnabled(true);
	    
	    wv_resources_maps_details.getSettings().setBuiltInZoomControls(true);
	    wv_resources_maps_details.getSettings().setUseWideViewPort(true);
	    wv_resources_maps_details.getSettings().setLoadWithOverviewMode(true);
	    
	    // Escapes characters outside the allowed set while keeping URL separators and existing %
	    // escapes intact.
	    URL = Uri.encode(URL, "@#&=*+-_.,:!?()/~'%");
	    
	    // The extension is the text after the last dot: ".../floor.png" gives "png", while
	    // ".../floor.png?v=2" gives "png?v=2" and so goes to the document viewer.
	    String [] extention = URL.split("\\.");
		String ext = "";
		Log.d("Ext Size ", ext.length() + " -------");
		
		if(extention.length>0)
		{
			ext = extention[extention.length - 1].toString().trim();	
			Log.d("Ext", (ext + " -------"));
		}
		
		// images are shown inline, everything else goes through the document viewer
		if(ext!=null && !ext.equals("") && (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg") 
				|| ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png")))
		{
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			
			// The screen width in pixels is written into the img tag's width attribute.
			int width = display.getWidth();
			
			layout_maps_resources_details_progress.setVisibility(View.VISIBLE);
			
			Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
			a.setDuration(1000);
			iv_progress_spinner_maps_resources_details_web_view.startAnimation(a);
	        
	        // Steps the rotation in 15 discrete frames: input 0.5 gives floor(7.5)/15 = 7/15,
	        // about 0.467, so the spinner ticks instead of turning smoothly.
	        a.setInterpolator(new Interpolator() {
	            private final int frameCount = 15;
	 
	            @Override
	            public float getInterpolation(float input) {
	                return (float)Math.floor(input*frameCount)/frameCount;
	            }
	        });
			
			Log.d("Extention", ext + " *************");
			String HTML_FORMAT = "<html><body style=\"text-align: center; background-color: null; vertical-align: top;\"><img width=\\" +  width +
			 " src = \"%s\" /></body></html>"; 

			// %s is replaced by the encoded URL, and the page is loaded as inline HTML with an
			// empty base URL.
			String html = String.format(HTML_FORMAT, URL);
			  
			wv_resources_maps_details.loadDataWithBaseURL("", html,
	        			"text/html", "UTF-8", null);

		}
		else
		{
			// Non-image resources get the same stepping spinner, then load through the Google Docs
			// viewer, which renders the file inside its page.
			layout_maps_resources_details_progress.setVisibility(View.VISIBLE);
			
			Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
			a.setDuration(1000);
			iv_progress_spinner_maps_resources_details_web_view.startAnimation(a);
	        
	        a.setInterpolator(new Interpolator() {
	            private final int frameCount = 15;
	 
	            @Override
	            public float getInterpolation(float input) {
	                return (float)Math.floor(input*frameCount)/frameCount;
	            }
	        });
			
			// The URL has already been encoded once above and is encoded again as the url query value.
			wv_resources_maps_details.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(URL));
		}
	    
	    // Back pops the top transaction off the fragment manager's back stack, which returns to
	    // the previous screen.
	    iv_back_menu_image_tap.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				fm = getFragmentManager();
				fm.popBackStack();
			}
		});
	    
		// i is below 4 when MAPS is among the first three tabs, or when there are fewer than four
		// tabs and none is MAPS.
		if(i<4)
		{
			DALDENIXDataManager.getDALDENIXManager().setV(v);
		}
		return v;
	}	
	
	/**
	 * WebViewClient subclass loads all hyperlinks in the existing WebView.
	 */
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
	
	private int getScale(int w)
    {
        final Point p = new Point();
        final Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        display.getSize(p);
        final int width = p.x;
        Double val = new Double(width)/new Double(w);
        val = val * 100d;
        return val.intValue();
    }
}
