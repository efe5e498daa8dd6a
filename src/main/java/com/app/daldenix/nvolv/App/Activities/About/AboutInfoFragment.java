/*
 * Builds the About screen as a fragment. onAttach reads the contact strings from resources into
 * four ContactUs entries. onCreateView then inflates the layout, applies one of three branding
 * setups chosen by the app name resources, and inflates one clickable row per entry. Tapping a row
 * or the inquiries line stores a URL in AppController and swaps AboutDetailsFragment into
 * layout_about_container on the back stack. setUpMenu attaches a ResideMenu side menu to the host
 * activity; the header menu icon opens it, and its Events and Profile items start other activities
 * and finish this one.
 */
package com.app.daldenix.nvolv.App.Activities.About;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;

public class AboutInfoFragment extends Fragment {

    /**
     * Used as the back-stack name for both transactions that open AboutDetailsFragment from this
     * screen.
     */
    public static final String TAG = "AboutInfo";

    /**
     * Created only inside the null guard in setUpMenu and added to the left side of the menu in
     * Events, Profile, About order.
     */
    private ResideMenuItem itemEvents, itemProfile, itemAbout;
    RelativeLayout layout_about_info_main_container, layout_header_back_menu_title,layout_about_top,layout_nvolv_info,layout_contact_us,layout_nvolv_logo_version,layout_footer;
    ImageView iv_back_menu_image,iv_back_menu_image_tap,iv_nvolv_logo,iv_nvolv_sjz,iv_nvolv_logo_periscope,iv_bg,iv_event_app_nvolv;
    TextView tv_title_text,tv_version_num_sjz,tv_version_sjz,tv_version_num,tv_version,tv_nvolv_vision,tv_contact_us,tv_event_app,tv_nvolv_contact_us;
    LinearLayout layout_contact_details;
    private ResideMenu resideMenu;
    private String[] menuItem = {"Event", "Settings", "About"};
    View v = null;
    String title = "";
    /**
     * Filled in onAttach and read in onCreateView; the order of entries here is the order of rows
     * in layout_contact_details, and each row's click listener looks its entry up by position.
     */
    ArrayList<ContactUs> contactList = new ArrayList<ContactUs>();
    String ver = "";
    /**
     * Display text and target URL pairs read from string resources in onAttach; only the Facebook
     * and Twitter entries also carry a separate name string.
     */
    String contactUsFeedBack = "", contactUsFeedBackURL = "";
    String contactUsWebsite = "", contactUsWebsiteURL = "";
    String contactUsFacebookName = "", contactUsFacebook = "", contactUsFacebookURL = "";
    String contactUsTwitterName = "", contactUsTwitter = "", contactUsTwitterURL = "";

    @Override
    public void onAttach(Activity activity) {
        // The fragment lifecycle calls onAttach before onCreateView, so contactList is populated
        // by the time the rows are built.
        super.onAttach(activity);

        contactUsFeedBack = getActivity().getResources().getString(R.string.contactus_email_srt);
        contactUsFeedBackURL = getActivity().getResources().getString(R.string.contactus_email_url);
        contactUsWebsite = getActivity().getResources().getString(R.string.contactus_website_str);
        contactUsWebsiteURL = getActivity().getResources().getString(R.string.contactus_website_url);
        contactUsFacebookName = getActivity().getResources().getString(R.string.contactus_facebook_name);
        contactUsFacebook = getActivity().getResources().getString(R.string.contactus_facebook_str);
        contactUsFacebookURL = getActivity().getResources().getString(R.string.contactus_facebook_url);
        contactUsTwitterName = getActivity().getResources().getString(R.string.contactus_twitter_name);
        contactUsTwitter = getActivity().getResources().getString(R.string.contactus_twitter_str);
        contactUsTwitterURL = getActivity().getResources().getString(R.string.contactus_twitter_url);

        // The email and website entries get an empty string where the social entries pass their
        // name resource.
        ContactUs cu1 = new ContactUs(R.drawable.ic_about_email_32,"",contactUsFeedBack,contactUsFeedBackURL);
        ContactUs cu2 = new ContactUs(R.drawable.ic_about_url_32,"",contactUsWebsite,contactUsWebsiteURL);
        ContactUs cu3 = new ContactUs(R.drawable.ic_share_facebook_colored_36,contactUsFacebookName,contactUsFacebook ,contactUsFacebookURL);
        ContactUs cu4 = new ContactUs(R.drawable.ic_share_twitter_colored_36,contactUsTwitterName,contactUsTwitter ,contactUsTwitterURL);

        contactList.add(cu1);
        contactList.add(cu2);
        contactList.add(cu3);
        contactList.add(cu4);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        v = inflater.inflate(
                R.layout.about_fragment, container, false);

        layout_about_info_main_container = (RelativeLayout) v.findViewById(R.id.layout_about_info_main_container);
        layout_header_back_menu_title = (RelativeLayout) v.findViewById(R.id.layout_header_back_menu_title);
        iv_back_menu_image = (ImageView) v.findViewById(R.id.iv_back_menu_image);
        iv_back_menu_image_tap = (ImageView) v.findViewById(R.id.iv_back_menu_image_tap);
        tv_title_text = (TextView) v.findViewById(R.id.tv_title_text);

        layout_nvolv_info = (RelativeLayout) v.findViewById(R.id.layout_nvolv_info);
        iv_bg = (ImageView) v.findViewById(R.id.iv_bg);
        iv_nvolv_logo = (ImageView) v.findViewById(R.id.iv_nvolv_logo);
        iv_nvolv_sjz = (ImageView) v.findViewById(R.id.iv_nvolv_sjz);
        iv_nvolv_logo_periscope = (ImageView) v.findViewById(R.id.iv_nvolv_logo_periscope);
        tv_version_num_sjz = (TextView) v.findViewById(R.id.tv_version_num_sjz);
        tv_version_sjz = (TextView) v.findViewById(R.id.tv_version_sjz);
        tv_version_num = (TextView) v.findViewById(R.id.tv_version_num);
        tv_version = (TextView) v.findViewById(R.id.tv_version);
        tv_nvolv_vision = (TextView) v.findViewById(R.id.tv_nvolv_vision);

        layout_contact_us = (RelativeLayout) v.findViewById(R.id.layout_contact_us);
        tv_contact_us = (TextView) v.findViewById(R.id.tv_contact_us);

        layout_contact_details = (LinearLayout) v.findViewById(R.id.layout_contact_details);

        layout_footer = (RelativeLayout) v.findViewById(R.id.layout_footer);
        tv_event_app = (TextView) v.findViewById(R.id.tv_event_app);
        iv_event_app_nvolv = (ImageView) v.findViewById(R.id.iv_event_app_nvolv);
        tv_nvolv_contact_us = (TextView) v.findViewById(R.id.tv_nvolv_contact_us);


        // Must run after iv_back_menu_image is looked up, since setUpMenu attaches the open-menu
        // listener to it; called earlier it would throw a NullPointerException.
        setUpMenu();

        // define the fonts
        tv_title_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_event_app.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_nvolv_contact_us.setTypeface(TextFont.helveticaRegularFont(getActivity()));


// initialize layout and assign the values
        tv_title_text.setText("About");
        tv_event_app.setText("Event app by ");
        iv_event_app_nvolv.setImageResource(R.drawable.event_app_logo);
        tv_nvolv_contact_us.setText("For inquiries, contact us");

        iv_back_menu_image.setImageResource(R.drawable.ic_menu_white_32);


        // branding per app variant
        if(getResources().getString(R.string.app_name_small).equalsIgnoreCase("PERISCOPE")) {
            layout_nvolv_info.setBackgroundResource(R.drawable.bg_about);
            tv_version.setTextColor(getResources().getColor(R.color.white));
            tv_version_num.setTextColor(getResources().getColor(R.color.white));
            iv_nvolv_logo_periscope.setVisibility(View.VISIBLE);
            iv_nvolv_logo.setVisibility(View.GONE);
            iv_nvolv_sjz.setVisibility(View.GONE);
            tv_version_num.setVisibility(View.VISIBLE);
            tv_version.setVisibility(View.VISIBLE);
            tv_version_num_sjz.setVisibility(View.GONE);
            tv_version_sjz.setVisibility(View.GONE);
            tv_nvolv_vision.setVisibility(View.GONE);
            iv_bg.setVisibility(View.VISIBLE);

        }else if(!getResources().getString(R.string.app_name).equalsIgnoreCase("NVOLV")){
            iv_nvolv_logo_periscope.setVisibility(View.GONE);
            iv_nvolv_logo.setVisibility(View.GONE);
            iv_nvolv_sjz.setVisibility(View.VISIBLE);
            tv_version_num.setVisibility(View.GONE);
            tv_version.setVisibility(View.GONE);
            tv_version_num_sjz.setVisibility(View.VISIBLE);
            tv_version_sjz.setVisibility(View.VISIBLE);
            tv_nvolv_vision.setVisibility(View.GONE);
            iv_bg.setVisibility(View.VISIBLE);

        }else{
            iv_nvolv_logo_periscope.setVisibility(View.GONE);
            iv_nvolv_logo.setVisibility(View.VISIBLE);
            iv_nvolv_sjz.setVisibility(View.GONE);
            tv_version_num.setVisibility(View.VISIBLE);
            tv_version.setVisibility(View.VISIBLE);
            tv_version_num_sjz.setVisibility(View.GONE);
            tv_version_sjz.setVisibility(View.GONE);
            tv_nvolv_vision.setVisibility(View.VISIBLE);
            iv_bg.setVisibility(View.GONE);
        }

        // footer
        if(getResources().getString(R.string.app_name_small).equalsIgnoreCase("NVOLV"))
        {
            layout_footer.setVisibility(View.GONE);
        }else
        {
            layout_footer.setVisibility(View.VISIBLE);
        }
        // Rows are inflated with a null parent, so layout attributes on the row's root are not
        // applied; addView later gives each row default LinearLayout params.
        LayoutInflater mInfalter = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i=0;i<contactList.size();i++)
        {
            // The loop counter is copied into a final local so the anonymous listener can capture
            // it; each row keeps its own position into contactList.
            final int index = i;
            RelativeLayout rowView= (RelativeLayout) mInfalter.inflate(R.layout.about_contact_us__list_view_row_item,null);
            RelativeLayout layout_contact_us_main = (RelativeLayout) rowView.findViewById(R.id.layout_contact_us_main);
            RelativeLayout layout_contact_us_child = (RelativeLayout) layout_contact_us_main.findViewById(R.id.layout_contact_us_child);
            ImageView iv_contact_image = (ImageView) layout_contact_us_child.findViewById(R.id.iv_contact_image);
            TextView tv_contact_name = (TextView) layout_contact_us_child.findViewById(R.id.tv_contact_name);
            TextView tv_contact_details = (TextView) layout_contact_us_child.findViewById(R.id.tv_contact_details);
            ImageView iv_contact_details = (ImageView) layout_contact_us_child.findViewById(R.id.iv_contact_details);

            // The row shows getStrURL as its detail text, while a click passes on getUrl instead.
            iv_contact_image.setImageResource(contactList.get(i).getImage());
            tv_contact_name.setText(contactList.get(i).getName());
            tv_contact_details.setText(contactList.get(i).getStrURL());
            iv_contact_details.setImageResource(R.drawable.ic_chevron_right_grey);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new fragment is created without arguments, so the only value handed over
                    // is what is stored in AppController here before the transaction.
                    AppController.setAboutDetailsURL(contactList.get(index).getUrl().toString());
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // replace removes whatever is in layout_about_container. addToBackStack lets
                    // the back button return here, and onCreateView then runs again and rebuilds
                    // the rows from the same contactList.
                    ft.replace(R.id.layout_about_container, new AboutDetailsFragment());
                    ft.addToBackStack(AboutInfoFragment.TAG);
                    ft.commit();

                }
            });

            layout_contact_details.addView(rowView);
        }
        tv_nvolv_contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as a contact row, but it stores a fixed literal instead of a
                // list entry's URL.
                AppController.setAboutDetailsURL("sales@company.example");
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.layout_about_container, new AboutDetailsFragment());
                ft.addToBackStack(AboutInfoFragment.TAG);
                ft.commit();
            }
        });


        return v;
    }


    /**
     * Builds the side menu on the first call only and wires the header icon to open it. It relies
     * on iv_back_menu_image already being set.
     */
    private void setUpMenu() {

        // The menu stays attached to the activity, so it is built only once per fragment.
        if (resideMenu == null) {
        // attach to current activity;
        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);

        // disable swipe gesture
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        // create menu items;
        itemEvents       = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white,  "Events");
        itemProfile  = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white,  "Profile");
        itemAbout   = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white,   "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Logs the analytics event, then starts the event list. finish() closes the
                // current activity so it is not left under the new one.
                GlobalAnalytics.eventMenu(getActivity());
                Intent i = new Intent(getActivity(),EventListActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();

            }
        });

        itemProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Stores the profile selection in AppController before ProfileActivity starts,
                // then finishes the current activity the same way as the Events item.
                AppController.setProfileDetailSelection("PROFILE_DETAIL");
                Intent i = new Intent(getActivity(),ProfileActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        });

        itemAbout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This screen is already About, so the item only logs and closes the menu.
                GlobalAnalytics.aboutMenu(getActivity());
                resideMenu.closeMenu();
            }
        });

        // The order of these calls sets the order of the items in the left menu.
        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);
        }

        // Outside the null guard, so this listener is set again on every call, replacing any
        // earlier listener on the icon.
        iv_back_menu_image.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        }));
    }
    /**
     * Field initializers run at construction, before setUpMenu, so this listener is non-null when
     * passed to setMenuListener; both callbacks do nothing.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

}
