/*
 * Shows the detail screen for one program activity in a fragment container and draws the event's
 * tab bar under it. onCreate reads the launch extras to choose between a plain launch and an alert
 * launch, then places an ActivityDetailFragment in R.id.layout_holder_program. It then reads tab
 * definitions and theme colours from the event configuration held by DALDENIXDataManager and
 * inflates up to five tab views; tapping one opens another tab activity and finishes this screen.
 * The overridden callbacks swap other fragments into the same container, mostly through
 * ReplaceFragment, and onBackPressed unwinds that shared back stack.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalVideoController;
import com.app.daldenix.nvolv.App.Activities.NewBase_Activity.NewBaseActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.MapsDetailsFragment;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.CreateFeedFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.CreateFeedWithImageFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.FeedDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalVideoFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailProfessionalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailVideoWebview;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ProgramListFestivalThemeFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ProgramListProfessionalThemeFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Owns one fragment container and one tab strip. The fragment back stack is the only navigation
 * state kept between calls, and the tab bar is rebuilt from configuration each time onCreate runs.
 */
public class NewProgramDetailActivity extends NewBaseActivity {

    //Fragment declaration
    ProgramListProfessionalThemeFragment programProfessionalFragment = new ProgramListProfessionalThemeFragment();
    ProgramListFestivalThemeFragment programFestivalFragment = new ProgramListFestivalThemeFragment();
    /**
     * Detail fragment used on the non-alert path; it receives the id under the "activity" key. The
     * alert path builds a separate instance in replaceFragment instead.
     */
    ActivityDetailFragment activityDetailFragment=new ActivityDetailFragment();
    /**
     * Starts empty and is replaced only by a non-empty configured tab list, so with no configured
     * tabs the loop in onCreate adds no tab views.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    RelativeLayout layout_program_tab,program_global_tabs;
    ImageView iv_seperator_program;
    /**
     * Tab background colour string from the theme. It stays empty only when the colour list is
     * empty, and falls back to "#075898" when no entry carries the background key.
     */
    String tabThemeColor="";
    String tabThemeColorAlpha="";
    /**
     * Text colour for unselected tabs; an empty value makes the labels fall back to
     * R.color.gray_black.
     */
    String tabThemeTextColor="";
    String ActivityId;
    /**
     * Activity id handed to the detail fragment. It keeps its empty default when there are no
     * extras, and may become null when the chosen extra is missing; the null is then passed on in
     * the bundle.
     */
    String activityId="";
    /**
     * Raw value of the "alertNotification" extra; whether it is present decides which extra
     * supplies the activity id.
     */
    String alertNotification;
    /**
     * True only for an alert launch; it makes onCreate use replaceFragment instead of
     * ReplaceFragment.
     */
    boolean isFromAlert=false;



    /**
     * Builds the screen in a fixed order: content view and views, then launch extras, then the
     * detail fragment, then theme colours, and last the tab bar, which needs those colours and the
     * bound separator view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("From Alert","On notification");
        setContentView(R.layout.activity_new_program_detail);
        layout_program_tab=(RelativeLayout)findViewById(R.id.layout_program_tab);
        program_global_tabs=(RelativeLayout)findViewById(R.id.program_global_tabs);
        iv_seperator_program=(ImageView)findViewById(R.id.iv_seperator_program);
        // Same extras checked again below; when they are null neither block runs and activityId
        // keeps its empty default.
        Bundle b = getIntent().getExtras();

        // Alert launches carry the id under "ActivityId". It is read on every launch that has
        // extras, and the next block overwrites it for non-alert launches.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            alertNotification= getIntent().getExtras().getString("alertNotification");
            activityId = getIntent().getExtras().getString("ActivityId");
        }
        // Without an alert marker the id comes from the "activity" key instead, so a normal launch
        // ignores any "ActivityId" extra.
        if (b!=null&&alertNotification==null) {
            activityId=b.getString("activity");
        }

        // Matches case-insensitively, so "ALERTNOTIFICATION" also counts as an alert launch; any
        // other non-null value takes the normal path.
        if (alertNotification!=null && !alertNotification.equalsIgnoreCase("") && alertNotification.equalsIgnoreCase("alertNotification")){
            isFromAlert=true;
        }

        // Kept in a field because onBackPressed reads the back-stack count from it.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Both branches replace the detail fragment, so it is replaced again after a
        // configuration change as well as on first creation. On a configuration change the
        // restored alert entry is popped first, so it is not stacked twice.
        if (savedInstanceState == null) {
            Bundle bundle=new Bundle();
            bundle.putString("activity",activityId);

            // Alert launches push an entry named "ACTIVITY_DETAIL" without popping first. Normal
            // launches go through ReplaceFragment, which pops any entry of the same class before
            // adding.
            if(isFromAlert){replaceFragment(activityId);}
            else {activityDetailFragment.setArguments(bundle);ReplaceFragment(activityDetailFragment); }
        }
        else{
            Bundle bundle=new Bundle();
            bundle.putString("activity",activityId);
            if(isFromAlert){fragmentManager.popBackStack("ACTIVITY_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);replaceFragment(activityId);}
            else {activityDetailFragment.setArguments(bundle);ReplaceFragment(activityDetailFragment); }


        }
        // Looks up the tab background colour. Each entry before a match resets the colour to
        // "#075898", and a match overwrites it and stops the loop. Example: entries [another key,
        // THEME_TABS_BACKGROUND_COLOR with #112233] give "#075898" after the first and "#112233"
        // after the second. With no match the default remains.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null)
        for(AppConfigetcColors acec:DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()){
            if(acec.getKey()!=null&&!acec.getKey().equals("")&&acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")){
                tabThemeColor=acec.getColor();
                tabThemeColorAlpha=acec.getAlpha();
                break;
            }
            else{tabThemeColor="#075898";}
        }

        // No break here, so if several entries carry the unselected key the last one wins; with
        // none, tabThemeTextColor stays empty.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null)
        for(AppConfigetcColors acec:DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()){
            if(acec.getKey()!=null&&!acec.getKey().equals("")&&acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")){
                tabThemeTextColor=acec.getColor();
            }
        }

        // Width in raw pixels, split evenly among the visible tab slots below.
        int screen_width=getScreenWidth();
        Log.d("Screen Width",screen_width+"");
        int loopCount=0;
        // Only a non-null, non-empty tab list replaces the empty default.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs()!=null&& DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size()>0){
            eventTabs=DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }
        int eventTabSize=eventTabs.size();

        int tabWidth=0;
        // At most five slots are drawn. Example on a 1080-pixel screen: 3 tabs give three slots of
        // 360 pixels; 8 tabs give five slots of 216 pixels. The zero check avoids a division by
        // zero, and with no tabs the loop runs zero times.
        if(eventTabSize<5){
            tabWidth=eventTabSize>0?screen_width/eventTabSize:screen_width;
            loopCount=eventTabSize;
        }else{
            tabWidth=screen_width/5;
            loopCount=5;
        }


        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // A LinearLayout created in code defaults to horizontal orientation, so the tabs sit side
        // by side.
        LinearLayout tabLayout = new LinearLayout(NewProgramDetailActivity.this);
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        for(int i=0;i<loopCount;i++) {
            // Copied to a final local so the click listener can read the slot position when it is
            // tapped.
            final int index = i;
            // Inflated without a parent, so the layout's own root parameters are not applied; the
            // next lines set width and height explicitly.
            RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(tabWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(tabLayoutParams);
            RelativeLayout tabContent = (RelativeLayout) tab.findViewById(R.id.layout_tab);
            final ImageView iv = (ImageView) tabContent.findViewById(R.id.iv_tab_icon);
            final TextView tv = (TextView) tabContent.findViewById(R.id.tv_tab_name);
            final TextView tv_alert_counter = (TextView) tabContent.findViewById(R.id.tv_alert_counter);
            String text="";
            // Professional theme: Helvetica labels, a white tab background and a visible
            // separator. Any other theme, including a null one, uses the marker font, hides the
            // separator and paints the theme colour.
            if(AppController.getEventTheme()!=null&&!AppController.getEventTheme().equals("")&&AppController.getEventTheme().equals("professional")){
                tv.setTypeface(TextFont.helveticaRegularFont(NewProgramDetailActivity.this));
                iv_seperator_program.setVisibility(View.VISIBLE);
                tab.setBackgroundResource(R.color.white);
            }
            else {  tv.setTypeface(TextFont.permanentMarkerFont(NewProgramDetailActivity.this));
                iv_seperator_program.setVisibility(View.GONE);
                // Color.parseColor throws on a string it cannot parse, so "", which tabThemeColor
                // still holds when the colour list was empty, keeps the layout's background.
                if(!tabThemeColor.equals("")) tab.setBackgroundColor(Color.parseColor(tabThemeColor));
            }
            // The tab key, not the label, drives icon choice and click routing. It stays empty
            // when the key is null or empty, and the empty value matches no icon branch.
            if(eventTabs.get(i).getTab()!=null&&!eventTabs.get(i).getTab().equals(""))
                text=eventTabs.get(i).getTab().toString();
            // Label comes from the first multilingual entry; without one the layout's default text
            // remains.
            if(eventTabs.get(i).getMultiLingual()!=null&&eventTabs.get(i).getMultiLingual().get(0).getTitle()!=null&&!eventTabs.get(i).getMultiLingual().get(0).getTitle().equals(""))
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());

            // The fifth slot turns into the More entry only when there are more than five tabs.
            // Example: with 7 tabs, slots 0 to 3 show tabs 0 to 3 and slot 4 shows More; with
            // exactly 5, slot 4 shows tab 4 normally.
            if(i==4&&eventTabs.size()>5) {
                tv.setTextColor(getResources().getColor(R.color.gray_black));
                String more="";
                // More label comes from the more tab's first multilingual title; it stays empty
                // when that configuration is missing.
                if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual()!=null&&!DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()){
                    more=DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();}
                // When PROGRAM was last opened through More, the More slot is drawn highlighted,
                // in blue for the professional theme and white otherwise.
                if(AppController.getTabInMoreClicked()!=null&&!AppController.getTabInMoreClicked().equals("")&&AppController.getTabInMoreClicked().equals("PROGRAM")){
                    tv.setText(more);
                    if(AppController.getEventTheme()!=null&&!AppController.getEventTheme().equals("")&&AppController.getEventTheme().equals("professional")){
                        iv.setImageResource(R.drawable.ic_tab_more_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));
                    }
                    else{ iv.setImageResource(R.drawable.ic_tab_more_white);
                        tv.setTextColor(getResources().getColor(R.color.white));}

                }else if(more!=null&&!more.equals("")){
                    AppController.setPreviousTabFragmentBeforeMore("PROGRAM");
                    tv.setText(more);
                    iv.setImageResource(R.drawable.ic_tab_more_grey);
                    if(tabThemeTextColor!=null&&!tabThemeTextColor.equals("")){
                        tv.setTextColor(Color.parseColor(tabThemeTextColor));
                    }else tv.setTextColor(getResources().getColor(R.color.gray_black));
                }
            }else{ if(tabThemeTextColor!=null&&!tabThemeTextColor.equals("")){
                tv.setTextColor(Color.parseColor(tabThemeTextColor));
            }else tv.setTextColor(getResources().getColor(R.color.gray_black));
                if(eventTabs.get(i).getMultiLingual()!=null&&eventTabs.get(i).getMultiLingual().get(0).getTitle()!=null&&!eventTabs.get(i).getMultiLingual().get(0).getTitle().equals(""))
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                if(AppController.getEventTheme()!=null&&!AppController.getEventTheme().equals("")&&AppController.getEventTheme().equals("professional")){
                    // The alert tab also shows the unread count as a badge when it is above zero
                    // and hides the badge otherwise; for example 3 unread alerts show "3".
                    if (text.equals("ALERTS"))
                    {iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        if (AppController.getUnReadAlerts()>0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText("" + AppController.getUnReadAlerts());
                        } else { tv_alert_counter.setVisibility(View.GONE);}
                    }
                    else if (text.equals("FEEDS")) iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    else if (text.equals("PROGRAM")) {iv.setImageResource(R.drawable.ic_tab_program_blue);tv.setTextColor(getResources().getColor(R.color.app_blue));}
                    else if (text.equals("EXPO"))iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    else if (text.equals("PERSONNEL"))   iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    else if (text.equals("PERSONNEL_SPK"))   iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    else if (text.equals("PERSONNEL_AUTHORS"))   iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    else if (text.equals("COMMUNITY"))   iv.setImageResource(R.drawable.ic_tab_people_grey);
                    else if (text.equals("MAPS"))   iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    else if (text.equals("RESOURCES"))   iv.setImageResource(R.drawable.ic_tab_res_grey);
                    else if (text.equals("PROFILE"))   iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    else if (text.equals("INFO"))   iv.setImageResource(R.drawable.ic_tab_info_grey);
                    else if (text.equals("WEBLINK_Donation"))   iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    else if (text.equals("WEBLINK_Feedback"))   iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    else if (text.equals("CHECKIN"))   iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    else if (text.equals("CHANNELS"))   iv.setImageResource(R.drawable.ic_tab_channels_grey_);


                }else{
                    // Same key-to-icon mapping for non-professional themes, where PROGRAM gets the
                    // white icon and white text.
                    if (text.equals("ALERTS"))
                    {iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        if (AppController.getUnReadAlerts()>0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText("" + AppController.getUnReadAlerts());
                        } else { tv_alert_counter.setVisibility(View.GONE);}
                    }
                    else if (text.equals("FEEDS")) iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    else if (text.equals("PROGRAM")) {iv.setImageResource(R.drawable.ic_tab_program_white);tv.setTextColor(getResources().getColor(R.color.white));}
                    else if (text.equals("EXPO"))iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    else if (text.equals("PERSONNEL"))   iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    else if (text.equals("PERSONNEL_SPK"))   iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    else if (text.equals("PERSONNEL_AUTHORS"))   iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    else if (text.equals("COMMUNITY"))   iv.setImageResource(R.drawable.ic_tab_people_grey);
                    else if (text.equals("MAPS"))   iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    else if (text.equals("RESOURCES"))   iv.setImageResource(R.drawable.ic_tab_res_grey);
                    else if (text.equals("PROFILE"))   iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    else if (text.equals("INFO"))   iv.setImageResource(R.drawable.ic_tab_info_grey);
                    else if (text.equals("WEBLINK_Donation"))   iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    else if (text.equals("WEBLINK_Feedback"))   iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    else if (text.equals("CHECKIN"))   iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    else if (text.equals("CHANNELS"))   iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                }}

            // Taps read the key again at click time and open either MoreTab or the matching tab
            // activity, finishing this screen whenever a new tab is started.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tabClicked=eventTabs.get(index).getTab();
                    Intent intent=new Intent();
                    // A pending feed-posting flag is cleared before leaving, as onBackPressed also
                    // does.
                    if (AppController.isFeedPosting()) { AppController.setFeedPosting(false); }
                    // Any slot past index 3 goes to MoreTab when the list has more than five tabs.
                    // With exactly five tabs, a tap on the fifth one opens that tab, as it is
                    // drawn as an ordinary tab.
                    if(index>3&&eventTabs.size()>5){
                        // More opens its own screen; finishing here and disabling the transition
                        // makes the switch look like a tab change.
                        Intent intent1 = new Intent(NewProgramDetailActivity.this, MoreTab.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);finish();overridePendingTransition(0, 0);
                    }
                    else {

                        // Each branch starts the tab's activity, finishes this one and suppresses
                        // the transition. A key that matches none of these branches, such as MAPS
                        // or CHECKIN, does nothing on tap.
                        if(tabClicked.equals("ALERTS"))  { intent = new Intent(NewProgramDetailActivity.this, AlertTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("FEEDS"))     { intent = new Intent(NewProgramDetailActivity.this, FeedTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("PROGRAM"))   { intent = new Intent(NewProgramDetailActivity.this, ProgramTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("EXPO"))      { intent = new Intent(NewProgramDetailActivity.this, ExpoTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("PERSONNEL")) { intent = new Intent(NewProgramDetailActivity.this, PersonnelTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("INFO"))      { intent = new Intent(NewProgramDetailActivity.this, InfoTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("PROFILE"))   { intent = new Intent(NewProgramDetailActivity.this, ProfileTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("COMMUNITY")) { intent = new Intent(NewProgramDetailActivity.this, PeopleTab.class);intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);finish();overridePendingTransition(0, 0);}
                        else                       if(tabClicked.equals("CHANNELS")) {
                            try {
                                // Loads event data with the no-argument lookup, unlike the
                                // id-based calls elsewhere in this class.
                                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                if (eventData != null && eventData.getEventChannels() != null && !eventData.getEventChannels().isEmpty()) {
                                    intent=new Intent(NewProgramDetailActivity.this, EventChannelTab.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();overridePendingTransition(0,0);
                                } else {Toast.makeText(getApplicationContext(),"There is no channels available.",Toast.LENGTH_LONG).show();}
                            } catch(Exception e) {}
                        }
                    }
                }
            });
            // Tabs are added in configuration order, left to right.
            tabLayout.addView(tab);
        }
        // The strip is attached once, after all slots are built.
        program_global_tabs.addView(tabLayout);
    }
    //Screen size
    private int getScreenWidth(){
        // Reads the default display's metrics; widthPixels follows the current orientation.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return  displaymetrics.widthPixels;
    }
    //From Alerts
    private void replaceFragment(String data) {
        // Opens the detail for an alert launch. The extra "fromAlert" argument is set, and the
        // entry is named "ACTIVITY_DETAIL", the name onCreate pops when the activity is recreated.
        ActivityDetailFragment activityDetailFragment=new ActivityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity",data);
        bundle.putString("fromAlert","fromAlert");
        activityDetailFragment.setArguments(bundle);
        android.support.v4.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.layout_holder_program, activityDetailFragment);
        // Unlike ReplaceFragment this does not pop an earlier entry, so this name is what lets
        // onCreate remove it later.
        trans.addToBackStack("ACTIVITY_DETAIL");
        trans.commit();
    }

    //Replace Fragment
    @Override
    public void programActivityDetailReplaceFragment(String tag, String data, String type) {
        // Handles two tags: CREATE_FEED opens the feed composer tied to the activity id in data,
        // and PERSONNEL_DETAIL opens a personnel detail chosen by theme. Any other tag changes
        // nothing.
        if (tag!= null && !tag.equals("") && tag.equals("CREATE_FEED")){
            CreateFeedFragment createFeedFragment=new CreateFeedFragment();
            Bundle bundle=new Bundle();
            bundle.putString("feedType",type);
            bundle.putString("activityId",data);
            createFeedFragment.setArguments(bundle);
            ReplaceFragment(createFeedFragment);
        }

        else  if (tag!= null && !tag.equals("") && tag.equals("PERSONNEL_DETAIL")) {
            Bundle bundle=new Bundle();
            bundle.putString("personnel",data);
            bundle.putString("type",type);
            PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
            PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
            // Both fragments are created but only the one matching the theme is shown:
            // "professional" picks the professional layout, anything else the festival one.
            if(AppController.getEventTheme().equals("professional")){personnelDetailProfessionalFragment.setArguments(bundle);ReplaceFragment(personnelDetailProfessionalFragment); }
            else{   personnelDetailFestivalFragment.setArguments(bundle);ReplaceFragment(personnelDetailFestivalFragment); }
        }
    }

    /**
     * Video tags open a separate player activity. This screen is not finished, so leaving the
     * player comes back here. Of the other tags only ACTIVITY_DETAIL changes the fragment.
     */
    @Override
    public void personnelReplaceFragment(String tag, String data, String type, String backgroundId) {
        PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment=new PersonnelDetailProfessionalFragment();
        PersonnelDetailFestivalFragment personnelDetailFestivalFragment=new PersonnelDetailFestivalFragment();
        PersonnelDetailFestivalVideoFragment personnelDetailFestivalVideoFragment=new PersonnelDetailFestivalVideoFragment();
        PersonnelDetailVideoWebview personnelDetailVideoWebview=new PersonnelDetailVideoWebview();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (tag.equals("PEOPLE_DETAIL_VIDEO")) {
            Intent intent =new Intent(NewProgramDetailActivity.this, GlobalVideoController.class);
            // The video address is passed as the "VideoURL" extra.
            intent.putExtra("VideoURL",data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        else {
            Bundle bundle = new Bundle();
            // Opens another activity's detail; because it goes through ReplaceFragment, an earlier
            // ActivityDetailFragment entry and everything above it is removed first.
            if (tag.equals("ACTIVITY_DETAIL")) {
                bundle.putString("activity", data);
                ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
                activityDetailFragment.setArguments(bundle);
                ReplaceFragment(activityDetailFragment);
            }
        }
    }

    //Replace Fragment
    private void ReplaceFragment(Fragment fragment)
    {
        // Uses the class name as the back-stack name, so each fragment class has at most one
        // entry. Example: with stack [ActivityDetail, FeedDetail, CreateFeed], replacing with a
        // FeedDetailFragment pops FeedDetail and CreateFeed, then pushes the new FeedDetail,
        // leaving [ActivityDetail, FeedDetail].
        String backStateName = fragment.getClass().getName();
        FragmentManager manager =  getSupportFragmentManager();
        // The pop is queued before the new transaction's commit and runs first, so the replace
        // lands on the trimmed stack. If no entry has that name, nothing is popped.
        manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.layout_holder_program, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    //On Back Pressed
    @Override
    public void onBackPressed() {
        // A pending feed-posting flag is reset on every back press, whichever branch runs.
        if (AppController.isFeedPosting()) { AppController.setFeedPosting(false); }
        // The first entry is never popped, since that would leave the container empty; with one
        // entry or none the screen finishes instead, without animation.
        if (fragmentManager.getBackStackEntryCount() > 1) {fragmentManager.popBackStack();}
        else {finish();overridePendingTransition(0, 0);}
    }

    /**
     * Shows a web page for the given URL, stacked under the caller's tag without popping earlier
     * entries, so repeated calls stack several pages.
     */
    @Override
    public void programReplaceFragmentWithWeblink(String tag, String eventId,String url) {
        AdBannerWeblink adBannerWeblink=new AdBannerWeblink();
        android.support.v4.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle=new Bundle();
        bundle.putString("URL",url);
        adBannerWeblink.setArguments(bundle);
        trans.replace(R.id.layout_holder_program, adBannerWeblink);
        trans.addToBackStack(tag);
        trans.commit();
    }

    /**
     * Opens MapsDetailsFragment with no arguments, replacing any earlier entry of that class.
     */
    @Override
    public void programReplaceFragmentWithWeblinkForResource() {
        MapsDetailsFragment resourceFragment=new MapsDetailsFragment();
        ReplaceFragment(resourceFragment);
    }

    /**
     * Routes feed requests by tag. A null or unknown tag falls through to the last branch and
     * opens a feed detail for data.
     */
    @Override
    public void feedReplaceFragment(String tag, String data,String type) {
        FeedDetailFragment feedDetailFragment=new FeedDetailFragment();
        CreateFeedFragment createFeedFragment=new CreateFeedFragment();
        CreateFeedWithImageFragment createFeedWithImageFragment=new CreateFeedWithImageFragment();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The composer gets only the feed type here, with no activity id.
        if (tag!= null && !tag.equals("") && tag.equals("CREATE_FEED")) {
            Bundle bundle=new Bundle();
            bundle.putString("feedType",type);
            createFeedFragment.setArguments(bundle);
            ReplaceFragment(createFeedFragment);
        }
        else if (tag!= null && !tag.equals("") && tag.equals("CREATE_FEED_WITH_IMAGE")){
            Bundle b=new Bundle();
            // Only ACTIVITY_FEED links the image post to the activity in data; any other type
            // passes an empty id.
            if(type!=null&&!type.equals("")&&type.equals("ACTIVITY_FEED")) {
                b.putString("activityId",data);
            } else b.putString("activityId","");
            createFeedWithImageFragment.setArguments(b);
            ReplaceFragment(createFeedWithImageFragment); }
        else if (tag!= null && !tag.equals("") && tag.equals("ACTIVITY_DETAIL")){
            // ACTIVITY_DETAIL pops just the top entry and returns to the fragment under it,
            // instead of creating a new detail.
            FragmentManager fm = (getSupportFragmentManager());
            fm.popBackStack();
        }
        else {
            android.os.Bundle bundle=new Bundle();
            bundle.putString("feed",data);
            feedDetailFragment.setArguments(bundle);
            ReplaceFragment(feedDetailFragment);
            // Marks in shared AppController state that a feed detail was opened from this screen.
            AppController.isFromActivityFeed=true;
        }
    }


    /**
     * Same URL bundle as programReplaceFragmentWithWeblink, but added through ReplaceFragment, so
     * a second call replaces the earlier web page entry instead of stacking another.
     */
    @Override
    public void feedReplaceFragmentWithWeblink(String tag, String eventId,String url) {
        AdBannerWeblink adBannerWeblink=new AdBannerWeblink();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle=new Bundle();
        bundle.putString("URL",url);
        adBannerWeblink.setArguments(bundle);
        ReplaceFragment(adBannerWeblink);
    }
}
