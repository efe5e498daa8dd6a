/*
 * Screen for writing a feed post that carries a photo, with an optional sponsor overlay composited
 * over the photo, and then submitting it. onAttach reads localized texts and campaign participants
 * from the event data in DALDENIXDataManager, and pre-fetches each participant's overlay through
 * Picasso with ApplyOverlayOnImage. onCreateView binds the views, fills in the texts and wires the
 * listeners. The photo comes from static state in AppController, either as an in-memory bitmap or
 * as a file path, and back() clears that state before popping the back stack. feedPostFun builds a
 * PostEventFeedItem and either sends it to the feed manager or parks it and opens profile
 * creation; while AppController.isFeedPosting is true, the back, post and retake taps do nothing.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfile;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilMedia;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.ImageOverlayParticipantsListViewAdapter;
import com.app.daldenix.nvolv.Models.OverlayObject;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.PostEventFeedItem;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventCampaignParticipants;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataEventCampaign;
import com.daldenix.model.eventdata.EventSponsers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fragment that reads its photo and draft text from AppController statics rather than from its
 * arguments; the only argument it reads is "activityId".
 */
public class CreateFeedWithImageFragment extends Fragment{
	RelativeLayout
	layout_new_feed_with_image_container ,
	layout_new_feed_with_image_header,
	layout_post_feed_with_image_parent,
	layout_post_with_image_feed,
	layout_feed_text_with_image,
	layout_feed_image_with_image_selection,
	layout_new_feed_header_layout_with_image_top_blur,
	layout_post_feed_with_image_parent_blur,
	layout_post_with_image_feed_blur,
	layout_retake_image,
	layout_dialog_info,
	layout_dialog_blur,
	layout_dialog_action_yes,
	layout_dialog_action_no,
	layout_feed_post_progress;
	View 
	v_event_new_feed_with_image_back_tap,
	v_new_feed_post_with_image_view_tap,
	v_feed_image_with_image_retake_tap,
	v_new_feed_back_with_image_view_blur,
	v_new_feed_post_with_image_view_blur;
	public static final String TAG = "CREATE_FEED_WITH_IMAGE";
	TextView tv_event_new_feed_title_with_image_text ,
	tv_post_with_image_feed,
	tv_overlay_fun,
	tv_event_new_feed_title_with_image_text_blur,
	tv_post_with_image_feed_blur,
	tv_dialog_heading,
	tv_dialog_description,
	tv_dialog_yes,
	tv_dialog_no;
	ImageView 
	iv_event_new_feed_with_image_back,
	iv_feed_image_with_image_final,
	iv_feed_image_with_image_retake,
	iv_overlay_background_dark,
	iv_event_new_feed_with_image_back_blur,
	iv_separator_horizontal,
	iv_vertical_separator,
	iv_progress_spinner_feed_post;
	EditText et_feed_with_image_text ;
	ListView lv_participants;
	View view;
	/**
	 * A single post object per fragment instance; feedPostFun overwrites its fields on each
	 * attempt, so a field left unset on one attempt keeps its earlier value.
	 */
	PostEventFeedItem feedPost= new PostEventFeedItem();
	private List<EventSponsers> sponsorsList;
	EventData ed;
	List<AppConfigTextArray> textArray;
	ImageOverlayParticipantsListViewAdapter adapter;
	LinearLayout layout_dialog_action;
	String 
	emptyParticpant="",
	title="",
	message="",
	positive="",
	negative="",
	missingText="",
	messageTitle="",
	hint="",
	overlayText="";
	/**
	 * Index 0 is the "no overlay" entry and the remaining entries follow campaign and participant
	 * order, so ListView positions index this list directly.
	 */
	ArrayList<OverlayObject> overlayImageList = new ArrayList<OverlayObject>();
	String participantId="";
	File fileImage = null;
	AttendeeDetail ad;
	String activityId="";
	/**
	 * Static, so the title of the last chosen overlay outlives this fragment instance.
	 */
	static String pName="";
	List<EventDataEventCampaign> eventCampaignList;
	List<EventCampaignParticipants> eventCampaignParticipantsList;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getString returns null when the key is absent; feedPostFun checks activityId for null
		// before using it.
		activityId=getArguments().getString("activityId");
		if(DALDENIXDataManager.getDALDENIXManager().getEventData()!=null){
			ed=DALDENIXDataManager.getDALDENIXManager().getEventData();	
		}
		if (ed != null && ed.getSponsors() != null && ed.getSponsors().size() > 0) {
			sponsorsList = ed.getSponsors();
		}
		if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null
				&& ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {
			textArray = ed.getEventConfiguration().getTexts().getTexts();
		}

		// Each key overwrites its field on every match, so a key that appears twice ends up with
		// its later value; APP_POPUP_TITLE fills both title and messageTitle.
		if (ed != null && textArray != null && textArray.size() > 0) {
			for (AppConfigTextArray text : textArray) {
				if (text.getKey().equals("FEED_CREATE_OVERLAYS_LIST_FIRST_ITEM_TEXT")) {
					emptyParticpant=text.getText();
				}else if (text.getKey().equals("APP_POPUP_TITLE")) {
					title=text.getText();
					messageTitle=text.getText();
				}
				else if (text.getKey().equals("FEED_CREATE_RETAKE_IMAGE")) {
					message=text.getText();
				}
				else if (text.getKey().equals("APP_POPUP_BUTTON_YES")) {
					positive=text.getText();
				}else if (text.getKey().equals("APP_POPUP_BUTTON_NO")) {
					negative=text.getText();
				}
				else if (text.getKey().equals("FEED_CREATE_MISSING_DESCRIPTION")) {
					missingText=text.getText();
				}else if (text.getKey().equals("APP_POPUP_TITLE")) {
					messageTitle=text.getText();
				}
				else if (text.getKey().equals("FEED_CREATE_TEXTFIELD")) {
					hint=text.getText();
				}
				else if (text.getKey().equals("FEED_CREATE_OVERLAYS_LIST_TITLE")) {
					overlayText=text.getText();
				}
			}
		}
		// An in-memory bitmap is written out as a PNG named by the current time; a failed write is
		// ignored and fileImage still names that file.
		if(AppController.getBitmap()!=null){
			Bitmap bitmap=AppController.getBitmap();

			fileImage= new File("storage/emulated/0/DCIM/100ANDRO/",System.currentTimeMillis()+"_er.PNG");
			OutputStream outStream = null;
			try {
				outStream = new FileOutputStream(fileImage);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
				outStream.close();
			}
			catch(Exception ex){
			}
		}
		// Runs after the bitmap branch, so when both sources are set, fileImage ends up pointing
		// at the gallery path.
		if(AppController.getImage_path()!=null&& !AppController.getImage_path().equals("")){
			fileImage = new File(AppController.getImage_path());
			Log.i("gallery Path", fileImage.getAbsolutePath());
		}
		if(DALDENIXDataManager.getDALDENIXManager().getEventData()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData().getEventCampaigns()!=null){
			eventCampaignList=DALDENIXDataManager.getDALDENIXManager().getEventData().getEventCampaigns();
			// Cleared so that a second onAttach on the same instance does not append the
			// participants again.
			if (overlayImageList.size() > 0) overlayImageList.clear();
			// The default entry has id "", starts selected and has a null large URL, which
			// onItemClick uses to show the plain photo.
			overlayImageList.add(new OverlayObject("", 0,null,emptyParticpant, "","", true,null,"DEFAULT_OVERLAY"));
			for(EventDataEventCampaign edec:eventCampaignList){
				if(edec.getParticipants()!=null&&edec.getParticipants().size()>0){
					// Ends up holding the participants of the last campaign that has any;
					// onCreateView only checks it to decide whether to show the overlay list.
					eventCampaignParticipantsList=edec.getParticipants();
					for(EventCampaignParticipants pObj:edec.getParticipants()){
						String thumbUrlString=pObj.getOverlayLandscape().getUrlThumb().toString();
						String urlStringLarge=pObj.getOverlayLandscape().getUrlLarge().toString();
						// Dropping cached entries for the URL makes the fetch below run the
						// transform again against the current photo; fetch only warms the cache
						// for the later load into the image view.
						Picasso.with(getActivity()).invalidate(urlStringLarge);
						Picasso.with(getActivity()).load(urlStringLarge).placeholder(R.drawable.ph_320x240_2x)
						.transform(new ApplyOverlayOnImage()).fetch();
						// Takes the first multilingual entry and the first sponsor id, so each
						// participant needs at least one of each.
						overlayImageList.add(new OverlayObject(pObj.getParticipantId(),0,thumbUrlString, pObj.getMultiLingual().get(0).getTitle(), sponsorName(pObj.getSponsorId().get(0)),
								pObj.getMultiLingual().get(0).getDescriptionShort(), false,urlStringLarge,"USER_DEFINED_OVERLAY"));

					}
				}
			}
		}
	}

	/**
	 * Linear search for the first sponsor whose id matches; returns "" when no sponsors are loaded
	 * or none match.
	 */
	public String sponsorName(String id) {
		String name = "";
		if (sponsorsList != null && sponsorsList.size() > 0) {
			for (EventSponsers es : sponsorsList) {
				if (es.getId().equals(id)) {
					name = es.getName();
					break;
				}
			}
		}
		return name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept across onCreateView calls so the screen keeps its state when
		// it returns from the back stack; a reused view must first be detached from its old
		// parent, because a view can have only one parent.
		if (view == null) {
			view = inflater.inflate(R.layout.create_feed_with_image_fragment, container, false);
			layout_new_feed_with_image_container=(RelativeLayout)view.findViewById(R.id.layout_new_feed_with_image_container);
			layout_new_feed_with_image_header=(RelativeLayout)view.findViewById(R.id.layout_new_feed_with_image_header);
			iv_event_new_feed_with_image_back=(ImageView)view.findViewById(R.id.iv_event_new_feed_with_image_back);
			v_event_new_feed_with_image_back_tap=view.findViewById(R.id.v_event_new_feed_with_image_back_tap);
			tv_event_new_feed_title_with_image_text=(TextView)view.findViewById(R.id.tv_event_new_feed_title_with_image_text);
			layout_post_feed_with_image_parent=(RelativeLayout)view.findViewById(R.id.layout_post_feed_with_image_parent);
			layout_post_with_image_feed=(RelativeLayout)view.findViewById(R.id.layout_post_with_image_feed);
			tv_post_with_image_feed=(TextView)view.findViewById(R.id.tv_post_with_image_feed);
			v_new_feed_post_with_image_view_tap=view.findViewById(R.id.v_new_feed_post_with_image_view_tap);
			layout_feed_text_with_image=(RelativeLayout)view.findViewById(R.id.layout_feed_text_with_image);
			et_feed_with_image_text=(EditText)view.findViewById(R.id.et_feed_with_image_text);
			layout_feed_image_with_image_selection=(RelativeLayout)view.findViewById(R.id.layout_feed_image_with_image_selection);
			iv_feed_image_with_image_final=(ImageView)view.findViewById(R.id.iv_feed_image_with_image_final);
			iv_feed_image_with_image_retake=(ImageView)view.findViewById(R.id.iv_feed_image_with_image_retake);
			v_feed_image_with_image_retake_tap=view.findViewById(R.id.v_feed_image_with_image_retake_tap);
			tv_overlay_fun=(TextView) view.findViewById(R.id.tv_overlay_fun);
			lv_participants=(ListView) view.findViewById(R.id.lv_participants);
			iv_overlay_background_dark=(ImageView)view.findViewById(R.id.iv_overlay_background_dark);
			layout_dialog_blur=(RelativeLayout)view.findViewById(R.id.layout_dialog_blur);
			layout_new_feed_header_layout_with_image_top_blur=(RelativeLayout)view.findViewById(R.id.layout_new_feed_header_layout_with_image_top_blur);
			iv_event_new_feed_with_image_back_blur=(ImageView)view.findViewById(R.id.iv_event_new_feed_with_image_back_blur);
			tv_event_new_feed_title_with_image_text_blur=(TextView)view.findViewById(R.id.tv_event_new_feed_title_with_image_text_blur);
			layout_post_feed_with_image_parent_blur=(RelativeLayout)view.findViewById(R.id.layout_post_feed_with_image_parent_blur);
			layout_post_with_image_feed_blur=(RelativeLayout)view.findViewById(R.id.layout_post_with_image_feed_blur);
			tv_post_with_image_feed_blur=(TextView)view.findViewById(R.id.tv_post_with_image_feed_blur);
			v_new_feed_back_with_image_view_blur=view.findViewById(R.id.v_new_feed_back_with_image_view_blur);
			v_new_feed_post_with_image_view_blur=view.findViewById(R.id.v_new_feed_post_with_image_view_blur);
			layout_retake_image=(RelativeLayout)view.findViewById(R.id.layout_retake_image);
			layout_dialog_info=(RelativeLayout)view.findViewById(R.id.layout_dialog_info);
			tv_dialog_heading=(TextView)view.findViewById(R.id.tv_dialog_heading);
			tv_dialog_description=(TextView)view.findViewById(R.id.tv_dialog_description);
			iv_separator_horizontal=(ImageView)view.findViewById(R.id.iv_separator_horizontal);
			layout_dialog_action=(LinearLayout)view.findViewById(R.id.layout_dialog_action);
			layout_dialog_action_yes=(RelativeLayout)view.findViewById(R.id.layout_dialog_action_yes);
			tv_dialog_yes=(TextView)view.findViewById(R.id.tv_dialog_yes);
			iv_vertical_separator=(ImageView)view.findViewById(R.id.iv_vertical_separator);
			layout_dialog_action_no=(RelativeLayout)view.findViewById(R.id.layout_dialog_action_no);
			tv_dialog_no=(TextView)view.findViewById(R.id.tv_dialog_no);
			layout_feed_post_progress=(RelativeLayout)view.findViewById(R.id.layout_feed_post_progress);
			iv_progress_spinner_feed_post=(ImageView)view.findViewById(R.id.iv_progress_spinner_feed_post);
		} else {
			if (view.getParent() != null) {
				((ViewGroup)view.getParent()).removeView(view);
			} else {
				((ViewGroup)view).removeView(view);
			}
		}

		// A "professional" theme gets Helvetica; any other theme, or no theme at all, gets
		// Permanent Marker.
		if(AppController.getEventTheme()!=null&& !AppController.getEventTheme().equals("")){
			if(AppController.getEventTheme().equals("professional")){
				tv_event_new_feed_title_with_image_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
			}else{
				tv_event_new_feed_title_with_image_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
			}
		}else{
			tv_event_new_feed_title_with_image_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}
		// Each dialog label is overwritten only when its configured text is non-empty; otherwise
		// the text from the layout stays.
		if(title!=null&&!title.equals("")){
			tv_dialog_heading.setText(title);
		}
		if(message!=null&&!message.equals("")){
			tv_dialog_description.setText(message);
		}
		if(positive!=null&&!positive.equals("")){
			tv_dialog_yes.setText(positive);
		}
		if(negative!=null&&!negative.equals("")){
			tv_dialog_no.setText(negative);
		}
		// Restores the draft that back() saved in AppController; the hint is shown only when there
		// is no draft.
		if(AppController.getFeed_text()!=null&&!AppController.getFeed_text().equals("")){
			et_feed_with_image_text.setText(AppController.getFeed_text());
		}else{
			et_feed_with_image_text.setHint(hint);
		}
		// The adapter is attached only when participants exist, so without them the list has no
		// rows and the item click handler never fires.
		if(eventCampaignParticipantsList!=null && eventCampaignParticipantsList.size()>0){
			tv_overlay_fun.setVisibility(View.VISIBLE);
			tv_overlay_fun.setText(overlayText);
			adapter= new ImageOverlayParticipantsListViewAdapter(getActivity(), overlayImageList);
			Bitmap image = AppController.getBitmap();
			adapter.setSourceImage(image);
			lv_participants.setAdapter(adapter);
		}else{
			tv_overlay_fun.setVisibility(View.GONE);
		}
		lv_participants.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes overlayImageList directly because the adapter was built
				// from that same list.
				OverlayObject ecp= overlayImageList.get(position);
				// The default entry has no large URL, so choosing it shows the photo without any
				// overlay.
				if(ecp.getLargeOverlayUrl()==null){
					iv_feed_image_with_image_final.setImageBitmap(AppController.getBitmap());
				}else{
					Picasso.with(getActivity()).load(ecp.getLargeOverlayUrl()).placeholder(R.drawable.img_feeds_default)
					.transform(new ApplyOverlayOnImage())
					.into(iv_feed_image_with_image_final);
				}
				// Selection is by id, so exactly the entries sharing the tapped id are marked and
				// all others are cleared; the adapter then redraws its highlights.
				for (OverlayObject oo : overlayImageList) {
					if (oo.getId().equals(ecp.getId())) {
						oo.setSelectedOverlay(true);
					} else {
						oo.setSelectedOverlay(false);
					}
				}
				adapter.setmEventCampaigns(overlayImageList);
				adapter.notifyDataSetChanged();
			}
		});
		v_event_new_feed_with_image_back_tap.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While a post is in flight, leaving the screen is blocked.
				if(AppController.isFeedPosting() != true){	
					back(v);
				}
			}
		});
		v_new_feed_back_with_image_view_blur.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppController.isFeedPosting() != true){	
				back(v);
				}
			}
		});
		v_new_feed_back_with_image_view_blur.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppController.isFeedPosting() != true){	
				back(v);
				}
			}
		});

		// The file path image is shown first; the bitmap branch below replaces it when a bitmap is
		// also set.
		if(AppController.getImage_path()!=null&&!AppController.getImage_path().equals("")){
			iv_feed_image_with_image_final.setImageBitmap(BitmapFactory.decodeFile(AppController.getImage_path()));
		}
		if(AppController.getBitmap()!=null){
			Bitmap bitmapImage=AppController.getBitmap();
			// Height scaled to keep the aspect ratio at a width of 512; for example, 1024x768
			// gives 768 * 0.5 = 384.
			int nh = (int) ( bitmapImage.getHeight() *  ((512.0) / bitmapImage.getWidth()));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmapImage, 512, nh, true);
			iv_feed_image_with_image_final.setImageBitmap(scaled);
			// Letterboxes the photo onto a white bitmap the size of the screen; see
			// scaleWithAspectRatio.
			bitmapImage = scaleWithAspectRatio(bitmapImage);
			iv_feed_image_with_image_final.setImageBitmap(bitmapImage);
		}
		v_new_feed_post_with_image_view_blur.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(AppController.isFeedPosting() != true){	
					feedPostFun(v);
				}
			}
		});
		v_new_feed_post_with_image_view_tap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(AppController.isFeedPosting() != true){	
					feedPostFun(v);
				}
			}
		});
		v_feed_image_with_image_retake_tap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the retake confirmation: showing it blurs the container into
				// layout_dialog_blur first, and hiding it removes the dark backdrop and the blur
				// together with the dialog.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(AppController.isFeedPosting() != true){	
							if(layout_retake_image.getVisibility()==View.VISIBLE){
								layout_retake_image.setVisibility(View.GONE);
								iv_overlay_background_dark.setVisibility(View.GONE);
								layout_dialog_blur.setVisibility(View.GONE);
							}else{
								UtilMedia.applyBlur(layout_new_feed_with_image_container,layout_dialog_blur,getActivity());
								iv_overlay_background_dark.setVisibility(View.VISIBLE);
								layout_dialog_blur.setVisibility(View.VISIBLE);
								layout_retake_image.setVisibility(View.VISIBLE);
							}
						}
					}
				});
			}
		});
		// "No" only closes the dialog when it is showing; the photo and the draft are kept.
		layout_dialog_action_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(layout_retake_image.getVisibility()==View.VISIBLE){
					iv_overlay_background_dark.setVisibility(View.GONE);
					layout_dialog_blur.setVisibility(View.GONE);
					layout_retake_image.setVisibility(View.GONE);
				}
			}
		});
		// "Yes" closes the dialog and leaves through back(), which clears the photo so the
		// previous screen can take another one.
		layout_dialog_action_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_retake_image.setVisibility(View.GONE);
				layout_dialog_blur.setVisibility(View.GONE);
				iv_overlay_background_dark.setVisibility(View.GONE);
				back(v);
			}
		});
		

		return view;
	}
/**
 * Saves the draft text and clears the photo from AppController before popping, so the previous
 * screen sees a text-only draft; the keyboard is hidden first, while the view still has its window
 * token.
 */
public void back(View v){
	hideKeyboard(v);
	AppController.setBackFromNewFeedWithImage(true);
	AppController.setFeed_text(et_feed_with_image_text.getText().toString());
	AppController.setImage_path("");
	AppController.setBitmap(null);
	// A parked post (from an unfinished profile step) loses its image and overlay mode so it
	// cannot be sent with the discarded photo.
	if(AppController.getInCompleteFeedObj()!=null){
		PostEventFeedItem pfi=AppController.getInCompleteFeedObj();
		pfi.setImageBytes(null);
		pfi.setOverlayMode("");
		AppController.setInCompleteFeedObj(pfi);
	}
	FragmentManager fm = getFragmentManager();
	fm.popBackStack();
}
	/**
	 * Validates the text, fills feedPost from the form and AppController, then either posts it or
	 * routes to profile creation when the profile has no email.
	 */
	public void feedPostFun(View v){		
		hideKeyboard(v);
		String title = et_feed_with_image_text.getText().toString();
		// getText().toString() does not return null here, so in practice only an empty string
		// leads to the toast branch.
		if (title != null && !title.equals("")) {
			AttendiProfileResponse apr = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
			// The profile record is used only when it carries a non-empty email; otherwise ad is
			// null and the profile creation branch runs below.
			if(apr != null && apr.getRecord() != null && apr.getRecord().getEmail() != null && !apr.getRecord().getEmail().equals(""))
				ad= DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();	
			else
				ad=null;		
			feedPost.setTitle(title);
			// Needs the event data loaded in onAttach; ed is null when DALDENIXDataManager had
			// none.
			feedPost.setEventId(ed.getId());
			feedPost.setDescription(title);
			// Only the two known feed types set a type; any other value leaves the type from a
			// previous attempt in place.
			if(AppController.getCreateFeedType().equals("ACTIVITY_FEED")){
				feedPost.setType("ACTIVITY");
				if(activityId!= null&&!activityId.equals(""))
					feedPost.setTypeId(activityId);
			}else if(AppController.getCreateFeedType().equals("EVENT_FEED")){
				feedPost.setType("EVENT");
			}
			// LANDSCAPE matches the landscape overlay URLs loaded in onAttach.
			feedPost.setOverlayMode("LANDSCAPE");
			Bitmap bitmap = AppController.getBitmap();
			// The bitmap is used only when no path is set and the path only when no bitmap is set;
			// when both are set, neither branch runs and no new image bytes are attached.
			if(bitmap!=null&&(AppController.getImage_path()==null||AppController.getImage_path().equals(""))){
				AppController.setFeedImageBitmap(bitmap);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Encoded as JPEG at quality 100; the bitmap is also kept in AppController as the
				// feed image.
				bitmap.compress(Bitmap.CompressFormat.JPEG,100, stream);			
				feedPost.setImageBytes(stream.toByteArray());
			}	else if(AppController.getImage_path()!=null&& !AppController.getImage_path().equals("")&&bitmap==null){
				File file = new File(AppController.getImage_path());	
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
				} catch (FileNotFoundException ex) {
					Log.d("FNF", ex + "");
				}
				// When the file cannot be opened fis stays null and decodeStream returns null;
				// no image is then attached.
				Bitmap bit = BitmapFactory.decodeStream(fis);
				if (bit != null) {
					// A copy is written to external storage before the bytes are encoded.
					SaveImage(bit);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bit.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					feedPost.setImageBytes(stream.toByteArray());
				}
			}								
			// The first selected entry wins; with nothing else chosen, the default entry supplies
			// the participant id "".
			for (OverlayObject oo : overlayImageList) {
				if (oo.isSelectedOverlay()) {
					participantId = oo.getId();
					Log.d("Participant Id", participantId);
					feedPost.setParticipantId(participantId);
					pName=oo.getTitle();
					break;
				}
			}
			// Without an email, the post is parked in AppController and GlobalCreateProfile is
			// opened with "FEEDS" as the place to return to.
			if(ad==null||ad.getEmail()==null||ad.getEmail().equals("")){
				AppController.setInCompleteFeedObj(feedPost);
				AppController.setEventProfileDetailBack("FEEDS");
				Intent intent = new Intent(getActivity(), GlobalCreateProfile.class);
				intent.putExtra("Back", "FEEDS");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().overridePendingTransition(0, 0);
			}else{
				// createdBy is set only when the profile also has a name.
				if(ad!=null && ad.getEmail()!=null && !ad.getEmail().equals("") && ad.getName()!=null &&!ad.getName().equals("")){
					feedPost.setCreatedBy(ad.getName());
				}
				feedPost.setEmail(ad.getEmail());
				if (feedPost != null) {
					// Parked before sending so that back() and the profile flow can still find and
					// adjust it.
					AppController.setInCompleteFeedObj(feedPost);
				}
				DALDENIXFeedManager.getDALDENIXManager().postEventFeed(feedPost);
				// From here on, the tap handlers that check isFeedPosting ignore input; the text
				// field also stops taking focus.
				AppController.setFeedPosting(true);
				et_feed_with_image_text.setFocusable(false);
				layout_feed_post_progress.setVisibility(View.VISIBLE);
				Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_anim);
				a.setDuration(1000);
				iv_progress_spinner_feed_post.startAnimation(a);
				// A 1000 ms cycle split into 15 frames gives each frame about 67 ms.
				final int frameCount = 15;
				// step the spinner through a fixed number of discrete frames
				a.setInterpolator(new Interpolator() {

					@Override
					public float getInterpolation(float input) {
						// For example, input 0.5 gives floor(7.5) / 15 = 7 / 15 ≈ 0.467, so the
						// rotation holds each frame instead of sweeping.
						return (float) Math.floor(input * frameCount) / frameCount;
					}
				});
			}
		}else{
			// An empty text shows a centered custom toast built from the popup title and the
			// missing-description text.
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast_layout,(ViewGroup) getActivity().findViewById(R.id.custom_toast_layout_id));
			TextView message_title = (TextView) layout.findViewById(R.id.tv_message_title);
			TextView message_text = (TextView) layout.findViewById(R.id.tv_message_text);
			message_title.setText(messageTitle);
			message_text.setText(missingText);
			Toast toast = new Toast(getActivity());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}
	}
	/**
	 * Picasso transformation that draws the current photo underneath the downloaded overlay, so
	 * the overlay's transparent parts show the photo.
	 */
	public class ApplyOverlayOnImage implements Transformation{		
		@Override
		public Bitmap transform(Bitmap overlay) {
			Bitmap image1=null;
			Bitmap bmOverlay = null;
			// When both sources are set, the bitmap is preferred, because it is assigned after the
			// decoded file.
			if(AppController.getImage_path()!=null&&!AppController.getImage_path().equals("")){
				image1 = BitmapFactory.decodeFile(AppController.getImage_path());				 				
			}
			if(AppController.getBitmap()!=null){
				image1=AppController.getBitmap();
			}
			// Without a photo (the text-first composer) the overlay is kept as it is: Picasso takes
			// no null result.
			if(image1==null){
				return overlay;
			}else{
				// The photo is stretched to exactly the overlay's size without keeping its aspect
				// ratio, so both layers line up at 0,0.
				image1 = Bitmap.createScaledBitmap(image1, overlay.getWidth(), overlay.getHeight(), false);
				bmOverlay = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
				Canvas canvas = new Canvas(bmOverlay);
				canvas.drawBitmap(image1, 0, 0, null);
				canvas.drawBitmap(overlay, 0, 0, null);
				// The Picasso contract asks a transformation that returns a new bitmap to recycle
				// its input.
				overlay.recycle();
				return bmOverlay;
			}

		}
		@Override
		public String key() {
			// The same key is used for every photo, so cached results differ only by URL; the
			// invalidate call in onAttach is what forces a new composite.
			return "square()";
		}

	}	
	/**
	 * Writes the bitmap as a JPEG at quality 90 to saved_images under external storage, named
	 * Image-n.jpg with n from 0 to 9999; a file with the same name is replaced, and failures are
	 * only printed.
	 */
	private void SaveImage(Bitmap finalBitmap) {



		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/saved_images");
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		n = generator.nextInt(n);
		String fname = "Image-" + n + ".jpg";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the window token of the given view, so the view must still be attached for the keyboard
	 * to close.
	 */
	public void hideKeyboard(View v){
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Fits the photo to the screen while keeping its reduced aspect ratio, centering it on a white
	 * bitmap the size of the screen; both image dimensions must be positive, or the GCD below is
	 * zero.
	 */
	Bitmap scaleWithAspectRatio(Bitmap image) {

		float bestFitScalingFactor = 0f;

		float percesionValue = 0.2f;

		// Rounding each side up to a multiple of 100 makes the GCD coarse: 1080x1920 (w x h)
		// becomes 1100x2000, whose GCD of 100 gives an 11:20 ratio.
		int imageHeight = (int)(Math.ceil(image.getHeight()/100.0) * 100);
		int imageWidth = (int)(Math.ceil(image.getWidth()/100.0) * 100);

		int GCD = BigInteger.valueOf(imageHeight).gcd(BigInteger.valueOf(imageWidth)).intValue();

		int imaheVerticalAspectRatio = imageHeight/GCD;
		int imageHorizontalAspectRatio = imageWidth/GCD;

		int displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int displayHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		int containerWidth = displayWidth + 0;
		int containerHeight = displayHeight + 0;


		// The factor grows in steps of 0.2 until one side would exceed the screen; on a 1080x1920
		// screen with 11:20, height limits first and the loop stops at about 96.2, giving
		// 1058x1924.
		while ((imageHorizontalAspectRatio * bestFitScalingFactor) <= containerWidth &&
				(imaheVerticalAspectRatio * bestFitScalingFactor) <= containerHeight) {
			bestFitScalingFactor += percesionValue;
		}

		int bestFitHeight = (int) (imaheVerticalAspectRatio * bestFitScalingFactor);
		int bestFitWidth = (int) (imageHorizontalAspectRatio * bestFitScalingFactor);



		Bitmap bitmap = Bitmap.createScaledBitmap(image, bestFitWidth,
				bestFitHeight, true);


		// calculate the padding - to align the image
		// in the vertical and horizontal center of the container
		int leftPadding = (containerWidth - bitmap.getWidth()) / 2;
		// Padding is half the leftover space on each axis; in the example above, (1080 - 1058) / 2
		// = 11 left and (1920 - 1924) / 2 = -2 top, so the image is drawn 2 pixels above the top
		// edge.
		int topPadding = (containerHeight - bitmap.getHeight()) / 2;


		// create a backdrop for the image and draw the image into it
		Bitmap backDrop = Bitmap.createBitmap(containerWidth, containerHeight,
				Bitmap.Config.RGB_565);
		// RGB_565 has no alpha channel; the white fill below becomes the letterbox bars around the
		// image.
		Canvas can = new Canvas(backDrop);

		// fill the canvas with white color
		can.drawColor(Color.WHITE);

		// draw the bitmap in the center of the canvas
		can.drawBitmap(bitmap, leftPadding, topPadding, null);

		return backDrop;             
	}


}
