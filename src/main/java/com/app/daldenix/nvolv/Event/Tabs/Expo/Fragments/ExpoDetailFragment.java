/*
 * Shows the detail page for one expo exhibitor (vendor) or one sponsor, picked by an id and a type
 * read from the fragment arguments. onAttach finds the matching record in the event data held by
 * the data manager, and it also loads the screen title text and the category lists. onCreateView
 * then inflates or reuses the layout, logs a screen-show event and fills in the logo, name,
 * category, booth, description and a row of contact icons. The fields ev and es carry the chosen
 * record between these two steps, and whichever is non-null decides which half of onCreateView
 * runs. Contact taps go to the host activity, except email, which opens a send chooser. onPause
 * stores a bitmap of the page in AppController, and onResume logs a detail-screen event for the
 * type.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics.ExpoAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Analytics.VendorsAndSponsorsAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Callbacks.ExpoFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventDataSponserCatagories;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EvntDtSpnsersContactinfo;

import java.util.ArrayList;
import java.util.List;

public class ExpoDetailFragment extends Fragment {

    /**
     * Passed as the first argument of expoReplaceFragment by every contact tap except email, so
     * the host can tell where the request came from.
     */
    public static final String TAG="EXPO_DETAIL";
    /**
     * Root view kept across onCreateView calls, so the hierarchy and the view lookups below are
     * done only once per fragment instance.
     */
    View view;
    RelativeLayout layout_expo_detail_main_container,layout_expo_detail_header,layout_vendor_sponsor_type,layout_vendor_sponsor_booth,
                    layout_sponsor_website;
    ImageView iv_back_menu_image_expo_details,iv_exhibitor_sponsor_location_image,iv_exhibitor_sponsor_type_image
            ,iv_sponsor_web;
    View iv_back_tap_expo_detail;
    TextView tv_title_text_expo_detail,tv_exhibitor_sponsor_name,tv_exhibitor_sponsor_type,tv_exhibitor_sponsor_booth_number
            ,tv_exhibitor_sponsor_description,tv_sponsor_website_url;
    NetworkImageView iv_exhibitor_sponsor_image;
    /**
     * Host activity, set by the cast in onAttach. It receives the link strings from contact taps.
     */
    ExpoFragmentCommunication mListener;
    /**
     * The record being shown. A successful match in onAttach sets one of ev and es and clears the
     * other, and onCreateView checks ev first.
     */
    AppEventVendors ev;
    EventSponsers es;
    /**
     * Stays empty unless a DETAIL_SCREEN_TITLE text is found, and then the layout's own title text
     * is left in place.
     */
    String title="";
    /**
     * Id of the record to show, taken from the "expo" argument and compared against each vendor or
     * sponsor id.
     */
    String strId="";
    /**
     * Either "VENDOR" or "SPONSOR" selects the list to search. Any other value leaves both ev and
     * es unset.
     */
    String strType="";
    List<AppEventVendors> vendorList;
    List<EventSponsers> sponsorList;
    /**
     * Configurable screen texts, read only to find the title.
     */
    ArrayList<AppConfigTextArray> texts;
    /**
     * Category lists used to turn a record's category id into a display name. Each stays null when
     * its source list is missing or empty.
     */
    ArrayList<EventDataSponserCatagories> vCategories;
    ArrayList<EventDataSponserCatagories> sCategories;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. All
     * inputs arrive through the arguments bundle instead.
     */
    public ExpoDetailFragment() {
    }

    /* Container Activity must implement this interface*/
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ExpoFragmentCommunication. Otherwise the cast fails and
        // the exception is rethrown, so attaching stops here.
        try {
            mListener = (ExpoFragmentCommunication) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }

        // Precondition: the fragment was created with an arguments bundle holding "expo" and
        // "expoType". A null bundle would throw here.
        strId = getArguments().getString("expo");
        strType = getArguments().getString("expoType");


        // The match here is case-sensitive, so "vendor" in lower case selects neither branch,
        // although onResume compares the type ignoring case.
        if (strType != null && !strType.equals("") && strType.equals("VENDOR")){
            //////////// getVendorsList
            if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendors()!=null &&
                    DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendors().size()>0){
                vendorList = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendors();
                // Linear scan that stops at the first record whose id equals strId. If nothing
                // matches, ev keeps its earlier value, which is null on a first attach, and the
                // page shows no record data.
                for (AppEventVendors aev : vendorList) {
                    if (aev.getId().equals(strId)) {
                        ev = aev;
                        // Clearing the other record makes sure onCreateView's ev-then-es check
                        // shows only this match.
                        es=null;
                        break;
                    }
                }
            }
        } else if (strType != null && !strType.equals("") && strType.equals("SPONSOR")) {
            //////////// getSponsersList
            if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getSponsors()!=null &&
                    DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getSponsors().size()>0){
                sponsorList = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getSponsors();
                for (EventSponsers esp : sponsorList) {
                    if (esp.getId().equals(strId)) {
                        es = esp;
                        ev=null;
                        break;
                    }
                }
            }
        }

        //////////// getTexts
        if (DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration()!=null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts()!=null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts()!=null){
            // Texts come from the no-argument getEventData(). Each level of the chain is
            // null-checked first, so a missing configuration just leaves texts null.
            texts = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTexts().getTexts();
        }

        // Vendor categories are kept only when the list exists and is non-empty, so later code can
        // treat null as "no categories".
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendorCategories()!=null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendorCategories().size()>0){
            vCategories = DALDENIXDataManager.getDALDENIXManager().getEventData().getVendorCategories();
        }
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendorCategories()!=null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getVendorCategories().size()>0){
            sCategories = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getSponsorCategories();
        }

        // The loop does not break, so if several entries carry the DETAIL_SCREEN_TITLE key, the
        // last one wins.
        if (texts!=null && texts.size()>0){
            for (AppConfigTextArray acta : texts) {
                if (acta.getKey().equals("DETAIL_SCREEN_TITLE")) {
                    title=acta.getText();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // On the first call the layout is inflated and every view is looked up. Later calls reuse
        // the cached view and its fields.
        if (view == null) {
            view = inflater.inflate(R.layout.expo_detail, container, false);
            layout_expo_detail_main_container = (RelativeLayout) view.findViewById(R.id.layout_expo_detail_main_container);
            layout_expo_detail_header = (RelativeLayout) view.findViewById(R.id.layout_expo_detail_header);
            iv_back_menu_image_expo_details = (ImageView) view.findViewById(R.id.iv_back_menu_image_expo_details);
            iv_back_tap_expo_detail = view.findViewById(R.id.iv_back_tap_expo_detail);
            tv_title_text_expo_detail = (TextView) view.findViewById(R.id.tv_title_text_expo_detail);

            iv_exhibitor_sponsor_image = (NetworkImageView) view.findViewById(R.id.iv_exhibitor_sponsor_image);
            tv_exhibitor_sponsor_name = (TextView) view.findViewById(R.id.tv_exhibitor_sponsor_name);
            layout_vendor_sponsor_type = (RelativeLayout) view.findViewById(R.id.layout_vendor_sponsor_type);
            tv_exhibitor_sponsor_type = (TextView) view.findViewById(R.id.tv_exhibitor_sponsor_type);
            iv_exhibitor_sponsor_type_image = (ImageView) view.findViewById(R.id.iv_exhibitor_sponsor_type_image);
            layout_vendor_sponsor_booth = (RelativeLayout) view.findViewById(R.id.layout_vendor_sponsor_booth);
            tv_exhibitor_sponsor_booth_number = (TextView) view.findViewById(R.id.tv_exhibitor_sponsor_booth_number);
            iv_exhibitor_sponsor_location_image = (ImageView) view.findViewById(R.id.iv_exhibitor_sponsor_location_image);
            layout_sponsor_website = (RelativeLayout) view.findViewById(R.id.layout_sponsor_website);
            tv_sponsor_website_url = (TextView) view.findViewById(R.id.tv_sponsor_website_url);
            tv_exhibitor_sponsor_description = (TextView) view.findViewById(R.id.tv_exhibitor_sponsor_description);

        } else {
            // A view can have only one parent, and adding a view that still has one throws. So the
            // cached view is detached from its old container before it is returned again.
            if (view.getParent() != null)
                ((ViewGroup)view.getParent()).removeView(view);
            else
                ((ViewGroup) view).removeView(view);

        }
        //  Analytics
        ExpoAnalytics exp = new ExpoAnalytics();
        // Logged on every onCreateView call with the same screen name for both types. The vendor
        // id is attached only when the type is VENDOR.
        exp.setGenerator("SYSTEM");
        exp.setAction("SHOW_SCREEN");
        exp.setScreenName("EXPO_VENDOR_DETAIL");
        exp.setEventId(AppController.getEventId());
        if (strType != null && !strType.equals("") && strType.equals("VENDOR")) {
            exp.setVendorId(strId);
        }
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(exp);


        //////////// setFonts
        if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController
                .getEventTheme().equals("professional")){
            tv_title_text_expo_detail.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else {
            tv_title_text_expo_detail.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }


        // An empty title leaves whatever text the layout already shows.
        if (!title.equals("")){
            tv_title_text_expo_detail.setText(title);
        }
        iv_back_menu_image_expo_details.setImageResource(R.drawable.ic_chevron_left_white_22);



        /////////////// Set Data
        if (ev!=null){
            // The logo is loaded through Volley's NetworkImageView with the app-wide ImageLoader,
            // using the trimmed large URL. Without a URL the image view is left untouched.
            if (ev.getLogo()!=null && ev.getLogo().getUrlLarge()!=null && !ev.getLogo().getUrlLarge().equals("")){
                String url = ev.getLogo().getUrlLarge().toString().trim();
                ImageLoader imageLoader = AppController.getInstance().getImageLoader();
                iv_exhibitor_sponsor_image.setImageUrl(url, imageLoader);
            }

            if (ev.getName()!=null && !ev.getName().equals("")){
                tv_exhibitor_sponsor_name.setText(ev.getName());
            }

            // The category row is shown whenever categories exist, even if the name lookup returns
            // "". In that case the text view keeps its previous text. A vendor with no category id
            // leaves the row's visibility as it was.
            if (ev.getVendorCategoryId()!=null && !ev.getVendorCategoryId().equals("")){
                if (vCategories!=null && vCategories.size()>0){
                    layout_vendor_sponsor_type.setVisibility(View.VISIBLE);
                    String str = vendorCategoryName(ev.getVendorCategoryId(),vCategories);
                    if (str!=null && !str.equals("")) {
                        tv_exhibitor_sponsor_type.setText(str);
                    }
                } else {
                    layout_vendor_sponsor_type.setVisibility(View.GONE);
                }
            }

            // Booth row: visible with the number when one is set, hidden otherwise.
            if (ev.getBoothNumber()!=null && !ev.getBoothNumber().equals("")){
                layout_vendor_sponsor_booth.setVisibility(View.VISIBLE);
                tv_exhibitor_sponsor_booth_number.setText(ev.getBoothNumber());
            } else{
                layout_vendor_sponsor_booth.setVisibility(View.GONE);
            }
            // The contact icon row is added inside layout_sponsor_website below. So a vendor
            // without a website hides every contact icon, even when it has social links or an
            // email.
            if(ev.getContactInfo()!=null && ev.getContactInfo().getWebsite()!=null && !ev.getContactInfo().
                    getWebsite().equals("")) {
                layout_sponsor_website.setVisibility(View.VISIBLE);
            } else {
                layout_sponsor_website.setVisibility(View.GONE);
            }

            // Only the first multilingual entry's long description is shown.
            // ScrollingMovementMethod lets the text view scroll its own content when the text is
            // longer than the view.
            if (ev.getMultiLingual()!=null && ev.getMultiLingual().size()>0 &&
                    ev.getMultiLingual().get(0).getDescriptionLong()!=null &&
                    !ev.getMultiLingual().get(0).getDescriptionLong().equals("")){
                tv_exhibitor_sponsor_description.setVisibility(View.VISIBLE);
                tv_exhibitor_sponsor_description.setText(ev.getMultiLingual().get(0).getDescriptionLong());
                tv_exhibitor_sponsor_description.setMovementMethod(new ScrollingMovementMethod());
            }else{
                tv_exhibitor_sponsor_description.setVisibility(View.GONE);
            }

            //       connector
            LayoutInflater mInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService
            (Context.LAYOUT_INFLATER_SERVICE);

            // Container for the contact icons. A new LinearLayout is horizontal by default, so the
            // icons sit side by side, centred.
            LinearLayout connectorLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams bparams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            bparams1.gravity=Gravity.CENTER;
            connectorLayout.setLayoutParams(bparams1);

            if (ev.getContactInfo()!=null){
                final EvntDtSpnsersContactinfo cInfo = ev.getContactInfo();
                // Five fixed slots: 0 Facebook, 1 Twitter, 2 YouTube, 3 website, 4 email. A slot
                // is always inflated and added, and when its field is null or empty only its icon
                // is set to GONE.
                for (int i=0; i<5; i++){
                    // A final copy of the loop index, so the click listener below sees this slot's
                    // number rather than the loop variable.
                    final int index = i;
                    LinearLayout tabLayoutInflator = (LinearLayout) mInflater.inflate(R.layout.layout_expo_connector, null);
                    LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tabLayoutInflator.setLayoutParams(tabLayoutParams);

                    LinearLayout layout = (LinearLayout) tabLayoutInflator.findViewById(R.id.layout_connector);
                    final ImageView iv = (ImageView) tabLayoutInflator.findViewById(R.id.iv_sponsor_web);
                    if (i==0){
                        if (cInfo.getFacebook()!=null && !cInfo.getFacebook().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_share_facebook_colored_36);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==1){
                        if (cInfo.getTwitter()!=null && !cInfo.getTwitter().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_share_twitter_colored_36);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==2){
                        if (cInfo.getYoutube()!=null && !cInfo.getYoutube().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_youtube_s);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==3){
                        if (cInfo.getWebsite()!=null && !cInfo.getWebsite().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_about_url_32);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==4){
                        if (cInfo.getEmail()!=null && !cInfo.getEmail().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_about_email_32);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }

                    // For slots 0 to 3, the tap looks up the link again from the record that
                    // matches strType. The result is str, or "" when the field is null, and it is
                    // sent to the host as the fourth argument. Example: a vendor whose Twitter
                    // field is "abc" sends expoReplaceFragment(TAG, "", "", "abc").
                    tabLayoutInflator.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String str="";
                            if (index==0){
                                if (strType.equals("VENDOR") && ev!=null && ev.getContactInfo()!=null && ev.getContactInfo().getFacebook()!=null){
                                    str = ev.getContactInfo().getFacebook();
                                } else if (strType.equals("SPONSOR") && es!=null && ev.getContactInfo()!=null && es.getContactInfo().getFacebook()!=null) {
                                    str = es.getContactInfo().getFacebook();
                                }
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==1){
                                if (strType.equals("VENDOR") && ev!=null && ev.getContactInfo()!=null && ev.getContactInfo().getTwitter()!=null){
                                    str = ev.getContactInfo().getTwitter();
                                } else if (strType.equals("SPONSOR") && es!=null && es.getContactInfo()!=null && es.getContactInfo().getTwitter()!=null) {
                                    str = es.getContactInfo().getTwitter();
                                }
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==2){
                                if (strType.equals("VENDOR") && ev!=null && ev.getContactInfo()!=null && ev.getContactInfo().getYoutube()!=null){
                                    str = ev.getContactInfo().getYoutube();
                                } else if (strType.equals("SPONSOR") && es!=null && es.getContactInfo()!=null && es.getContactInfo().getYoutube()!=null) {
                                    str = es.getContactInfo().getYoutube();
                                }
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==3){
                                if (strType.equals("VENDOR") && ev!=null && ev.getContactInfo()!=null && ev.getContactInfo().getWebsite()!=null){
                                    str = ev.getContactInfo().getWebsite();
                                } else if (strType.equals("SPONSOR") && es!=null && es.getContactInfo()!=null && es.getContactInfo().getWebsite()!=null) {
                                    str = es.getContactInfo().getWebsite();
                                }
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==4){
                                // Email opens an ACTION_SEND intent with a plain-text type and a
                                // one-address EXTRA_EMAIL array. The chooser lets the user pick
                                // the mail app.
                                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {ev.getContactInfo().getEmail()});
                                getActivity().startActivity(Intent.createChooser(sendIntent, "Send via"));
                            }
                        }
                    });
                    // Each slot is appended in index order, so the icons appear in the order of
                    // the slot list above.
                    connectorLayout.addView(tabLayoutInflator);
                }
            }
            // The connector row is added to the website layout on every call. A row left from an
            // earlier call on the cached view is removed first, so the icons do not duplicate.
            View oldConnector = layout_sponsor_website.findViewWithTag("connector");
            if (oldConnector != null) layout_sponsor_website.removeView(oldConnector);
            connectorLayout.setTag("connector");
            layout_sponsor_website.addView(connectorLayout);





        } else if (es!=null){
            // Sponsor branch. It mirrors the vendor branch, except for the booth row and the
            // category handling noted below.
            if (es.getLogo()!=null && es.getLogo().getUrlLarge()!=null && !es.getLogo().getUrlLarge().equals("")){
                String url = es.getLogo().getUrlLarge().toString().trim();
                ImageLoader imageLoader = AppController.getInstance().getImageLoader();
                iv_exhibitor_sponsor_image.setImageUrl(url, imageLoader);
            }

            if (es.getName()!=null && !es.getName().equals("")){
                tv_exhibitor_sponsor_name.setText(es.getName());
            }

            // Unlike the vendor branch, the type row is hidden when the lookup yields "", so it
            // shows only with a non-empty category name.
            if (es.getSponsorCategoryId()!=null && !es.getSponsorCategoryId().equals("")){
                String str="";
                if (sCategories!=null && sCategories.size()>0){
                    str = sponsorCategoryName(es.getSponsorCategoryId(),sCategories);
                }
                if (sCategories!=null && sCategories.size()>0 && !str.equals("")) {
                    layout_vendor_sponsor_type.setVisibility(View.VISIBLE);
                    tv_exhibitor_sponsor_type.setText(str);
                } else {
                    layout_vendor_sponsor_type.setVisibility(View.GONE);
                }
            }

            // Sponsors have no booth number, so the booth row is always hidden for them.
            layout_vendor_sponsor_booth.setVisibility(View.GONE);

            if (es.getContactInfo()!=null && es.getContactInfo().getWebsite()!=null &&
                    !es.getContactInfo().getWebsite().equals("")){
                layout_sponsor_website.setVisibility(View.VISIBLE);

            } else {
                layout_sponsor_website.setVisibility(View.GONE);
            }

            if (es.getMultiLingual()!=null && es.getMultiLingual().size()>0 &&
                    es.getMultiLingual().get(0).getDescriptionLong()!=null &&
                    !es.getMultiLingual().get(0).getDescriptionLong().equals("")){
                tv_exhibitor_sponsor_description.setVisibility(View.VISIBLE);
                tv_exhibitor_sponsor_description.setText(es.getMultiLingual().get(0).getDescriptionLong());
                tv_exhibitor_sponsor_description.setMovementMethod(new ScrollingMovementMethod());
            }else{
                tv_exhibitor_sponsor_description.setVisibility(View.GONE);
            }



            //       connector
            LayoutInflater mInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            LinearLayout connectorLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams bparams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            bparams1.gravity=Gravity.CENTER;
            connectorLayout.setLayoutParams(bparams1);

            // Without contact info the connector row stays empty, but it is still added below.
            if (es.getContactInfo()!=null){
                EvntDtSpnsersContactinfo cInfo = es.getContactInfo();
                for (int i=0; i<5; i++){
                    final int index = i;
                    LinearLayout tabLayoutInflator = (LinearLayout) mInflater.inflate(R.layout.layout_expo_connector, null);
                    LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tabLayoutInflator.setLayoutParams(tabLayoutParams);

                    LinearLayout layout = (LinearLayout) tabLayoutInflator.findViewById(R.id.layout_connector);
                    final ImageView iv = (ImageView) tabLayoutInflator.findViewById(R.id.iv_sponsor_web);
                    if (i==0){
                        if (cInfo.getFacebook()!=null && !cInfo.getFacebook().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_share_facebook_colored_36);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==1){
                        if (cInfo.getTwitter()!=null && !cInfo.getTwitter().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_share_twitter_colored_36);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==2){
                        if (cInfo.getYoutube()!=null && !cInfo.getYoutube().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_youtube_s);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==3){
                        if (cInfo.getWebsite()!=null && !cInfo.getWebsite().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_about_url_32);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    } else if (i==4){
                        if (cInfo.getEmail()!=null && !cInfo.getEmail().equals("")) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_about_email_32);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }

                    // This listener reads the link straight from es, with no "" default. Whatever
                    // the field holds is passed to the host as is.
                    tabLayoutInflator.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String str="";
                            if (index==0){
                                str = es.getContactInfo().getFacebook();
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==1){
                                str = es.getContactInfo().getTwitter();
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==2){
                                str = es.getContactInfo().getYoutube();
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==3){
                                str = es.getContactInfo().getWebsite();
                                mListener.expoReplaceFragment(TAG, "", "", str);
                            }else if (index==4){
                                // Same email flow as the vendor branch, addressed to the sponsor's
                                // email.
                                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {es.getContactInfo().getEmail()});
                                getActivity().startActivity(Intent.createChooser(sendIntent, "Send via"));
                            }
                        }
                    });
                    connectorLayout.addView(tabLayoutInflator);
                }
            }
            // The connector row is added to the website layout on every call. A row left from an
            // earlier call on the cached view is removed first, so the icons do not duplicate.
            View oldConnector = layout_sponsor_website.findViewWithTag("connector");
            if (oldConnector != null) layout_sponsor_website.removeView(oldConnector);
            connectorLayout.setTag("connector");
            layout_sponsor_website.addView(connectorLayout);
        }

        // Back tap pops the fragment back stack and returns to the previous screen.
        iv_back_tap_expo_detail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();
            }
        });

        // Returns the cached view, so repeated calls hand back the same hierarchy with its data
        // refreshed.
        return view;
    }

    /**
     * Enables the drawing cache on the main container and copies the cached bitmap. The copy is a
     * separate bitmap from the cache that the view owns.
     */
    public Bitmap screenShot() {
        layout_expo_detail_main_container.setDrawingCacheEnabled(true);
        Bitmap b = layout_expo_detail_main_container.getDrawingCache();
        return Bitmap.createBitmap(b);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves a snapshot of the page in AppController each time the fragment pauses.
        AppController.setViewImage(screenShot());
    }

    /**
     * Scans the whole list without breaking, so the last category whose id matches and whose first
     * multilingual title is non-empty wins. Returns "" when none match. Example: a list with id
     * "a" titled "Gold" gives "Gold" for "a" and "" for "b".
     */
    public String vendorCategoryName(String id, ArrayList<EventDataSponserCatagories> list){
        String s="";
        for (EventDataSponserCatagories cat : list) {
            if (cat.getId().equals(id) && cat.getMultilingual()!=null && cat.getMultilingual().size()>0 && cat.getMultilingual().get(0)!=null &&
                    cat.getMultilingual().get(0).getTitle()!=null && !cat.getMultilingual().get(0).getTitle().equals
                    ("")){
                s=cat.getMultilingual().get(0).getTitle();
            }
        }
        return s;
    }

    /**
     * Same lookup as vendorCategoryName, applied to the sponsor category list.
     */
    public String sponsorCategoryName(String id, ArrayList<EventDataSponserCatagories> list){
        String s="";
        for (EventDataSponserCatagories cat : list) {
            if (cat.getId().equals(id) && cat.getMultilingual()!=null && cat.getMultilingual().size()>0 && cat.getMultilingual().get(0)!=null &&
                    cat.getMultilingual().get(0).getTitle()!=null && !cat.getMultilingual().get(0).getTitle().equals
                    ("")){
                s=cat.getMultilingual().get(0).getTitle();
            }
        }
        return s;
    }

    @Override
    public void onResume(){

        super.onResume();
        // The type is compared ignoring case here, and strId must be non-null. A type that matches
        // neither value logs nothing.
        if (strType != null && strType.equalsIgnoreCase("VENDOR") && strId!=null )
        {
            VendorsAndSponsorsAnalytics.vendorsDetailScreenAnalytics(AppController.eventId, strId);
        }
        else if(strType != null && strType.equalsIgnoreCase("SPONSOR") && strId!=null) {
            VendorsAndSponsorsAnalytics.sponsorsDetailScreenAnalytics(AppController.eventId, strId);
        }

    }

}
