/*
 * Shows one About item chosen through AppController's about-details URL. A fixed feedback value or
 * the sales address opens a mail app through a mailto intent and then leaves the fragment. Any
 * other value is loaded into a JavaScript-enabled web view, with a spinner overlay until the page
 * finishes. The header title comes from app-config text read in onAttach, so that lookup must
 * finish before onCreateView sets the text.
 */
package com.app.daldenix.nvolv.App.Activities.About;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

public class AboutDetailsFragment extends Fragment {

	View rootView;
	ImageView iv_about_details_back,iv_about_details_back_tap,iv_progress_spinner_layout_about_details_web_view;
	TextView tv_about_details_title,tv_progress_spinner_layout_about_details_web_view;
	WebView wv_about_details;
	RelativeLayout layout_about_detail_header,layout_about_details_progress,layout_about_details_main_container;
	/**
	 * Falls back to an empty string when no config entry matches.
	 */
	String title							= "";
	ProgressDialog pd						= null;
	List<AppConfigTextArray> appConfigTextArrays;
	
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// Scans every config text entry without stopping early, so if several entries share the
		// key the last one becomes the title.
		appConfigTextArrays = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getTexts().getTexts();	
		for(AppConfigTextArray configText : appConfigTextArrays)
		{
			if(configText.getKey().equals("DETAIL_SCREEN_TITLE"))
			{
				title = configText.getText();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.about_details_fragment, container, false);
		
		layout_about_details_main_container		= (RelativeLayout)rootView.findViewById(R.id.layout_about_details_main_container);
		layout_about_detail_header 				= (RelativeLayout)rootView.findViewById(R.id.layout_about_detail_header);
		iv_about_details_back 					= (ImageView)rootView.findViewById(R.id.iv_about_details_back);
		iv_about_details_back_tap 				= (ImageView)rootView.findViewById(R.id.iv_about_details_back_tap);
		tv_about_details_title 					= (TextView)rootView.findViewById(R.id.tv_about_details_title);
		wv_about_details						= (WebView)rootView.findViewById(R.id.wv_about_details);
		layout_about_details_progress			= (RelativeLayout)rootView.findViewById(R.id.layout_about_details_progress);
		iv_progress_spinner_layout_about_details_web_view	= (ImageView)rootView.findViewById(R.id.iv_progress_spinner_layout_about_details_web_view);
		tv_progress_spinner_layout_about_details_web_view = (TextView)rootView.findViewById(R.id.tv_progress_spinner_layout_about_details_web_view);
		// Uses the title that onAttach looked up; attach always comes before view creation in the
		// fragment lifecycle.
		tv_about_details_title.setText(title);
		tv_progress_spinner_layout_about_details_web_view.setText("Loading the required data...");
		tv_about_details_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
		tv_progress_spinner_layout_about_details_web_view.setTypeface(TextFont.helveticaRegularFont(getActivity()));

		// Turns on JavaScript, pop-up windows, DOM storage, file access, zoom controls, automatic
		// images and plugins for the pages shown here.
		WebSettings webSettings = wv_about_details.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		wv_about_details.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView webView, String url) 
			{
				// Hides the progress overlay, which the load branch below made visible.
				layout_about_details_progress.setVisibility(View.GONE);
			}



		});

		//the feedback and sales addresses open an e-mail intent instead of the web view
		
		if(AppController.getAboutDetailsURL()!=null && !AppController.getAboutDetailsURL().equals("") 
				 && AppController.getAboutDetailsURL().equals("http://feedback@company.example"))
		{
			// The recipient is the fixed feedback address and the subject comes from string
			// resources.
			newEmailIntent("feedback@company.example", getResources().getString(R.string.about_screen_feedback_email_title));
			

		}else
		if(AppController.getAboutDetailsURL()!=null && !AppController.getAboutDetailsURL().equals("") && AppController.getAboutDetailsURL().equals("sales@company.example"))
		{
			// The URL itself is the sales address, so it is passed straight through as the
			// recipient.
			newEmailIntent(AppController.getAboutDetailsURL(), "Inquiry for NVOLV");
			
		}else
			{
			// Every other URL value ends up here, and the overlay and spinner are shown right
			// after the load starts.
			wv_about_details.loadUrl(AppController.getAboutDetailsURL());

			//set loading progress
			layout_about_details_progress.setVisibility(View.VISIBLE);
			Animation spinAnim		=	AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
			iv_progress_spinner_layout_about_details_web_view.startAnimation(spinAnim);

			final int frameCount = 15;
			spinAnim.setInterpolator(new Interpolator() {
				@Override
				public float getInterpolation(float input) {
					// Turns the smooth rotation into 15 discrete steps, for example input 0.5
					// gives floor(7.5)/15 = 7/15, about 0.467, so the spinner jumps from frame to
					// frame.
					return (float) Math.floor(input * frameCount) / frameCount;
				}
			});
			}
		
		iv_about_details_back_tap.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Hides the overlay first so it does not stay visible when leaving before the page
				// has finished loading.
				layout_about_details_progress.setVisibility(View.GONE);
				FragmentManager fm = getFragmentManager();
				fm.popBackStack();
			}
		});
		
		return rootView;
	}
	

	/**
	 * Opens a mail app for the given recipient and subject, then pops this fragment from the back
	 * stack whether or not any app took the intent; the intent that was started is returned.
	 */
	public Intent newEmailIntent(String to, String subject)
	{
	   Intent emailIntent = new Intent(Intent.ACTION_VIEW);
	   // The parameters are put into the URI as they are, for example to "a" and subject "Hi" give
	   // mailto:?subject=Hi&body=&to=a.
	   Uri data = Uri.parse("mailto:?subject=" + subject + "&body=&to=" + to);
	   emailIntent.setData(data);
	   try {
		   startActivity(emailIntent);
	   } catch (ActivityNotFoundException e) {
		   // No app handles mailto links; fall through and leave this fragment.
	   }
	   
	   
	   //remove the current popback stack of the fragment
	   FragmentManager fm = getFragmentManager();
	   // The pop runs after startActivity, so once the mail app closes the user is back on the
	   // previous About screen.
	   fm.popBackStack();
	   
	   return emailIntent;
	}
}
