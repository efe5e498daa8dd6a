/*
 * Shows a web link in a fragment and, below it, a bar of event tabs that opens the other tab
 * activities. onCreate reads the URL and Type extras, puts the fragment in the holder, reads tab
 * colours from the event theme, and then builds up to five equally wide tab views from the event
 * configuration. When there are more than five tabs, the fifth slot becomes a More entry. Each
 * tab's click handler starts the matching activity and finishes this one. onBackPressed pops later
 * fragments first. Once only the initial entry is left, it uses the position of the tab whose key
 * equals the Type extra to choose between going to More and finishing.
 */
package com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Callbacks.WeblinkFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Fragments.WeblinkFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class WeblinkTab extends FragmentActivity implements WeblinkFragmentCommunication {

    FragmentManager fragmentManager;                                                                 // Fragment Manager

    FragmentTransaction fragmentTransaction;                                                         // Fragment Transaction

    /**
     * Starts empty and is replaced in onCreate by the configuration's tab list when that list is
     * non-empty. If it stays empty, the bar draws no tabs.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();                                   // Event Tabs List

    /**
     * A new instance is made with each activity instance. After recreation it is attached only
     * when the restored back stack is empty.
     */
    WeblinkFragment weblinkFragment = new WeblinkFragment();
    // Weblink Fragment

    FrameLayout layout_holder_weblink;  RelativeLayout layout_weblink_tab;                           // Layout Declarations

    ImageView iv_seperator_weblink; RelativeLayout weblink_global_tabs;                              // Layout Declarations

    /**
     * Filled from the theme colour keys in onCreate. An empty string means the key was absent,
     * which sends the drawing code to its fixed fallback colours.
     */
    String tabThemeColor = "", tabThemeColorAlpha = "", tabThemeTextColor = "";

    /**
     * Bundle.getString returns null for a missing key, so this can become null even though it
     * starts as "". Later checks therefore test for null as well as empty.
     */
    String weblinkURL = "";                                                                          // Weblink URL
    /**
     * Also sent to the fragment and compared with tab keys in onBackPressed to find where this
     * link sits in the bar.
     */
    String weblinkType = "";                                                                         // Weblink Type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which only resolve views in the inflated
        // layout.
        setContentView(R.layout.activity_weblink_tab);

        layout_weblink_tab = (RelativeLayout) findViewById(R.id.layout_weblink_tab);
        iv_seperator_weblink = (ImageView) findViewById(R.id.iv_seperator_weblink);
        weblink_global_tabs  = (RelativeLayout) findViewById(R.id.weblink_global_tabs);

        Bundle extras = getIntent().getExtras();

        // Without extras both URL and Type keep their empty defaults, and the fragment is added
        // without arguments.
        if(extras!=null) {
            weblinkURL = extras.getString("URL");
            weblinkType = extras.getString("Type");
        }

        fragmentManager       = getSupportFragmentManager();                                         // Fragment Manager
        // One transaction is begun here but committed only inside the branches below.
        fragmentTransaction   = fragmentManager.beginTransaction();                                  // Fragment Transaction

        // On first creation the fragment is added; after recreation the restored back stack is
        // kept, and the fragment replaces the holder only when none was restored.
        if(savedInstanceState==null)
        {
            // URL and Type go to the fragment as arguments only when a non-empty URL arrived;
            // otherwise the fragment gets no arguments.
            if(weblinkURL!=null&&!weblinkURL.equals(""))
            {
                Bundle bundle = new Bundle();
                bundle.putString("URL",weblinkURL);
                bundle.putString("Type",weblinkType);
                weblinkFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.layout_holder_weblink,weblinkFragment);
                // This first "WEBLINK" entry brings the back stack count to 1. onBackPressed pops
                // only when the count is above 1, so back never removes this fragment and takes
                // the exit path instead.
                fragmentTransaction.addToBackStack("WEBLINK");
                fragmentTransaction.commit();
            }
            else
            {
                fragmentTransaction.add(R.id.layout_holder_weblink,weblinkFragment);
                fragmentTransaction.addToBackStack("WEBLINK");
                fragmentTransaction.commit();
            }

        }
        else if(fragmentManager.getBackStackEntryCount()==0)
        {
            // Reached after recreation with nothing restored on the back stack. replace swaps out
            // anything still in the holder instead of stacking a second view on top.
            if(weblinkURL!=null&&!weblinkURL.equals(""))
            {
                Bundle bundle = new Bundle();
                bundle.putString("URL",weblinkURL);
                bundle.putString("Type", weblinkType);
                weblinkFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.layout_holder_weblink,weblinkFragment);
                fragmentTransaction.addToBackStack("WEBLINK");
                fragmentTransaction.commit();
            }
            else
            {
                fragmentTransaction.replace(R.id.layout_holder_weblink,weblinkFragment);
                fragmentTransaction.addToBackStack("WEBLINK");
                fragmentTransaction.commit();
            }
        }




        // Scans every theme colour for the current event, skipping null or empty keys. Keys are
        // compared exactly, and if a key appears more than once the last match wins.
        for (AppConfigetcColors themeColor: DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {
            if (themeColor.getKey() != null && !themeColor.getKey().equals("")) {
                if(themeColor.getKey().equals("THEME_TABS_BACKGROUND_COLOR"))
                {
                    tabThemeColor = themeColor.getColor();
                    tabThemeColorAlpha = themeColor.getAlpha();
                }
                else if(themeColor.getKey().equals("THEME_TABS_UNSELECTED_COLOR"))
                {
                    tabThemeTextColor = themeColor.getColor();
                }
            }
        }

        // Width in pixels of the default display, split among the visible tab slots below.
        int screen_width = getScreenWidth();

        Log.d("Screen Width", screen_width + "");



        // A null configuration or tab list, or an empty one, leaves eventTabs empty, so the loop
        // below draws nothing.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs()!=null)
        {
            if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size()>0)
            {
                eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
            }
        }

        int tabs = 0, tabWidth = 0, loopCount = 0;

        // With no tabs this is zero, and the bar keeps the full width and draws no tab.
        tabs = eventTabs.size();

        // At most five slots are drawn. With a 1080-pixel width, 3 tabs give 360 each and a loop
        // count of 3. With 8 tabs, each slot gets 1080/5 = 216 and only the first five are drawn.
        // Integer division drops the remainder, so 1000/3 leaves 1 pixel unused.
        if(tabs<5)
        {
            // The tabs > 0 test avoids dividing by zero when the configuration has no tabs.
            tabWidth = tabs > 0 ? screen_width / tabs : screen_width;
            loopCount = tabs;
        }
        else
        {
            tabWidth = screen_width / 5;
            loopCount = 5;
        }

        LayoutInflater mInflater = (LayoutInflater)
                getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A LinearLayout is horizontal by default, so the fixed-width tab views sit side by side
        // across the bar.
        LinearLayout tabLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(layoutParams);

        for(int i=0;i<loopCount;i++)
        {
            // A final copy of the loop index, so each click listener below can capture its own
            // slot position.
            final int index = i;

            // Inflated with no parent, so the layout params set next give the tab its fixed width
            // and full height.
            RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(tabWidth , ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(tabLayoutParams);

            RelativeLayout layout_tab = (RelativeLayout) tab.findViewById(R.id.layout_tab);
            ImageView iv = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
            TextView tv = (TextView) layout_tab.findViewById(R.id.tv_tab_name);
            TextView tv_alert_counter = (TextView) layout_tab.findViewById(R.id.tv_alert_counter);

            String tabKey = "";

            // The "professional" theme uses the Helvetica font, a visible separator and a white
            // tab background. Any other theme uses the permanent marker font, hides the separator,
            // and sets the theme's tab colour or the grey fallback. The separator visibility is
            // set on every pass, always to the same value.
            if(AppController.getEventTheme()!=null&&!AppController.getEventTheme().equals("")&&AppController.getEventTheme().equals("professional"))
            {
                tv.setTypeface(TextFont.helveticaRegularFont(this));
                iv_seperator_weblink.setVisibility(View.VISIBLE);
                tab.setBackgroundResource(R.color.white);
            }
            else
            {
                tv.setTypeface(TextFont.permanentMarkerFont(this));
                iv_seperator_weblink.setVisibility(View.GONE);
                if(tabThemeColor!=null&&!tabThemeColor.equalsIgnoreCase(""))
                {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as a malformed hex value.
                    tab.setBackgroundColor(Color.parseColor(tabThemeColor));
                }
                else
                {
                    tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
            }

            // A null or empty tab key leaves tabKey as "", which matches no icon branch below, so
            // the icon keeps the layout's default.
            if(eventTabs.get(i).getTab()!=null&&!eventTabs.get(i).getTab().equals("")) {
                tabKey = eventTabs.get(i).getTab().toString();
            }


            // The title comes from the first multilingual entry. This expects a non-null
            // multilingual list to hold at least one entry.
            if(eventTabs.get(i).getMultiLingual()!=null&&eventTabs.get(i).getMultiLingual().get(0).getTitle()!=null&&!eventTabs.get(i).getMultiLingual().get(0).getTitle().equals(""))
            {
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
            }

            // With more than five tabs, slot 4 becomes More. For example, with 7 tabs, slots 0 to
            // 3 show the first four tabs and slot 4 shows More. With exactly 5 tabs, slot 4 shows
            // the fifth tab normally.
            if(i==4&&eventTabs.size()>5)
            {
                // This default colour stays if the More title turns out empty and the grey branch
                // below is skipped.
                tv.setTextColor(getResources().getColor(R.color.gray_black));

                String more = "";

                if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab()!=null
                        &&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual()!=null
                        &&!DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty())
                {
                    // A null or empty multilingual list on the more tab leaves the title empty.
                    more = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
                }


                // When the tab last opened from More was "WEBLINK", the More slot is drawn as
                // selected: a blue icon and blue text in the professional theme, and white in the
                // other theme.
                if(AppController.getTabInMoreClicked()!=null&&!AppController.getTabInMoreClicked().equals("")&&AppController.getTabInMoreClicked().equals("WEBLINK"))
                {
                    tv.setText(more);
                    if(AppController.getEventTheme()!=null&&!AppController.getEventTheme().equals("")&&AppController.getEventTheme().equals("professional"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_more_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));
                    }
                    else
                    {
                        iv.setImageResource(R.drawable.ic_tab_more_white);
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                else
                {
                    // Otherwise More is drawn unselected, and "WEBLINK" is recorded in
                    // AppController as the tab shown before More. With an empty More title, the
                    // slot keeps the fifth tab's title from above and gets no More icon.
                    if(more!=null&&!more.equals("")) {
                        AppController.setPreviousTabFragmentBeforeMore("WEBLINK");
                        tv.setText(more);
                        iv.setImageResource(R.drawable.ic_tab_more_grey);
                        if(tabThemeTextColor!=null&&!tabThemeTextColor.equals("")){
                            tv.setTextColor(Color.parseColor(tabThemeTextColor));
                        }
                        else
                        {
                            tv.setTextColor(getResources().getColor(R.color.gray_black));
                        }
                    }
                }
            }
            else
            {
                // The other slots use the theme's unselected text colour, falling back to
                // gray_black when that key was absent.
                if(tabThemeTextColor!=null&&!tabThemeTextColor.equals("")){
                    tv.setTextColor(Color.parseColor(tabThemeTextColor));
                }
                else
                {
                    tv.setTextColor(getResources().getColor(R.color.gray_black));
                }

                if(eventTabs.get(i).getMultiLingual()!=null&&eventTabs.get(i).getMultiLingual().get(0).getTitle()!=null&&!eventTabs.get(i).getMultiLingual().get(0).getTitle().equals(""))
                {
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                }

                // The two theme branches below choose the same grey icons. The only exception is
                // RESOURCES, which is blue here and white in the other theme. Keys not listed,
                // such as an empty key, leave the icon unchanged.
                if(AppController.getEventTheme()!=null&&!AppController.getEventTheme().equals("")&&AppController.getEventTheme().equals("professional"))
                {
                    if(tabKey.equals("ALERTS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        // The badge appears only for a positive unread count, for example 3 shows
                        // "3". A count of zero or less hides it.
                        if(AppController.getUnReadAlerts()>0)
                        {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
                        }
                        else
                        {
                            tv_alert_counter.setVisibility(View.GONE);
                        }
                    }
                    else if(tabKey.equals("FEEDS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    }
                    else if(tabKey.equals("PROGRAM"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    }
                    else if(tabKey.equals("EXPO"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    }
                    else if(tabKey.equals("PERSONNEL"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }
                    else if(tabKey.equals("PERSONNEL_SPK"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }
                    else if(tabKey.equals("PERSONNEL_AUTHORS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }
                    else if(tabKey.equals("COMMUNITY"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    }
                    else if(tabKey.equals("MAPS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    }
                    else if(tabKey.equals("RESOURCES"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_res_blue);
                    }
                    else if(tabKey.equals("PROFILE"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    }
                    else if(tabKey.equals("INFO"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    }
                    else if(tabKey.equals("WEBLINK_Donation"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    }
                    else if(tabKey.equals("WEBLINK_Feedback"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    }
                    else if(tabKey.equals("CHECKIN"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    }
                    else if(tabKey.equals("CHANNELS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }
                }
                else
                {


                    // The same key-to-icon mapping as the professional branch, except for the
                    // RESOURCES icon.
                    if(tabKey.equals("ALERTS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        if(AppController.getUnReadAlerts()>0)
                        {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
                        }
                        else
                        {
                            tv_alert_counter.setVisibility(View.GONE);
                        }
                    }
                    else if(tabKey.equals("FEEDS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    }
                    else if(tabKey.equals("PROGRAM"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    }
                    else if(tabKey.equals("EXPO"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    }
                    else if(tabKey.equals("PERSONNEL"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }
                    else if(tabKey.equals("PERSONNEL_SPK"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }
                    else if(tabKey.equals("PERSONNEL_AUTHORS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }
                    else if(tabKey.equals("COMMUNITY"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    }
                    else if(tabKey.equals("MAPS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    }
                    else if(tabKey.equals("RESOURCES"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_res_white);
                    }
                    else if(tabKey.equals("PROFILE"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    }
                    else if(tabKey.equals("INFO"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    }
                    else if(tabKey.equals("WEBLINK_Donation"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    }
                    else if(tabKey.equals("WEBLINK_Feedback"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    }
                    else if(tabKey.equals("CHECKIN"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    }
                    else if(tabKey.equals("CHANNELS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }
                }
            }

            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is read from eventTabs when the tap happens, using the slot index
                    // captured for this tab.
                    String tabClicked = eventTabs.get(index).getTab();
                    Intent intent = new Intent();

                    // Taps on the fifth slot open More when there are more than five tabs,
                    // which matches the drawn More slot.
                    if (index > 3 && eventTabs.size() > 5) {

                        // setFlags overwrites rather than adds, so the intent carries only
                        // FLAG_ACTIVITY_CLEAR_TOP. The transition is suppressed by
                        // overridePendingTransition(0, 0) after finish. The same pattern repeats
                        // for every target below.
                        intent = new Intent(WeblinkTab.this, MoreTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                    else
                    {

                        // Only the listed keys start an activity. Keys containing "WEBLINK", such
                        // as "WEBLINK_Donation", do nothing on tap. Other keys such as "MAPS",
                        // "CHECKIN" or "PERSONNEL_SPK" reach the branch below, match neither
                        // CHANNELS nor RESOURCES, and also do nothing.
                        if(tabClicked.equals("ALERTS"))
                        {
                            intent = new Intent(WeblinkTab.this, AlertTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("FEEDS"))
                        {
                            intent = new Intent(WeblinkTab.this, FeedTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("PROGRAM"))
                        {
                            intent = new Intent(WeblinkTab.this, ProgramTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("EXPO"))
                        {
                            intent = new Intent(WeblinkTab.this, ExpoTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("PERSONNEL"))
                        {
                            intent = new Intent(WeblinkTab.this, PersonnelTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("INFO"))
                        {
                            intent = new Intent(WeblinkTab.this, InfoTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("PROFILE"))
                        {
                            intent = new Intent(WeblinkTab.this, ProfileTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(tabClicked.equals("COMMUNITY"))
                        {
                            intent = new Intent(WeblinkTab.this, PeopleTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        else if(!tabClicked.contains("WEBLINK"))
                        {
                            if(tabClicked.equals("CHANNELS")){
                                try{
                                    // Uses the manager's no-argument getEventData, unlike the
                                    // event-id lookups used elsewhere in this class. Channels open
                                    // only when the list is non-null and non-empty; otherwise a
                                    // long toast is shown.
                                    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                                    if(eventData != null && eventData.getEventChannels() != null && !eventData.getEventChannels().isEmpty()){
                                        intent = new Intent(WeblinkTab.this, EventChannelTab.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(0, 0);
                                    }
                                    else
                                    {
                                        Toast.makeText(getApplicationContext(), "There is no channels available.", Toast.LENGTH_LONG).show();
                                    }

                                }catch(Exception e){}
                            }
                            else if(tabClicked.equals("RESOURCES"))
                            {
                                intent = new Intent(WeblinkTab.this, ResourcesTab.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            });

            // Tabs are appended in loop order, so the slot index matches the eventTabs index used
            // by the click handler.
            tabLayout.addView(tab);

        }



        // The row is added after the loop. With no tabs this adds an empty row to the bar
        // container.
        weblink_global_tabs.addView(tabLayout);
    }

    @Override
    public void weblinkReplaceFragment(String tag, String eventId, String URL) {

    }

    /**
     * Back first unwinds fragments pushed after the initial one. Once only that one is left, back
     * either returns to More or finishes, depending on where this link's tab sits.
     */
    @Override
    public void onBackPressed() {
        Log.d("st", "st");

        // The "WEBLINK" entry added in onCreate counts as 1. For example, a count of 2 pops back
        // to 1, while a count of 1 takes the exit path instead.
        if(fragmentManager.getBackStackEntryCount()>1)
        {

            fragmentManager.popBackStack();
        }
        else {

                // The exit target depends on where this web link's tab (its Type) sits: past
                // index 3 it lives under More, so back goes to More; otherwise the activity just
                // finishes.
                if(eventTabs.size()>5) {

                    // Only the first tab whose key equals the Type extra decides the outcome. The
                    // return below stops the search at that match.
                    for(int i=0;i<eventTabs.size();i++) {


                        // If no tab has this key, the activity finishes; a null tab key throws.
                        if(eventTabs.get(i).getTab().equals(weblinkType))
                        {
                            // With 7 tabs, a match at index 5 is reached through More, so back
                            // opens MoreTab. A match at index 2 sits directly on the bar, so back
                            // just finishes.
                            if(i>3)
                            {
                                Intent intent = new Intent(this, MoreTab.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                            else {
                                finish();
                            }
                            return;
                        }
                    }
                    // No tab key equals the Type extra, for example when Type is empty, so the
                    // activity just finishes.
                    finish();
                }
                else
                {
                    // With five tabs or fewer there is no More slot, so back always finishes.
                    finish();
                }

            }

        }
    /**
     * Reads the default display's metrics into a new DisplayMetrics and returns its width in
     * pixels, which onCreate uses to size the tab slots.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Sets the alert icon and the given text colour on a tab view built from the tab_item layout.
     * The passed layout must contain layout_tab with the icon and name views inside it.
     */
    public static void changeColor(RelativeLayout layout, int color) {
        RelativeLayout layoutTab = (RelativeLayout) layout.findViewById(R.id.layout_tab);
        ImageView iv = (ImageView) layoutTab.findViewById(R.id.iv_tab_icon);
        TextView tv = (TextView) layoutTab.findViewById(R.id.tv_tab_name);

        iv.setImageResource(R.drawable.ic_tab_alert_grey);
        tv.setTextColor(color);
    }
}
