/*
 * Shows an event's Expo section: a fragment holder that starts with the expo list, and a bottom
 * tab bar built at runtime from the event's tab configuration. onCreate puts the list fragment in
 * and reads the theme colours and tab list from DALDENIXDataManager for AppController's current
 * event id. It then draws up to five equal-width slots, each wired to start the matching tab
 * activity. Fragments call back through ExpoFragmentCommunication to swap the holder's contents
 * for a detail, web view or ad banner fragment, each pushed on the back stack. onBackPressed pops
 * those before leaving, and it relies on fragmentManager and eventTabs having been set by
 * onCreate.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Callbacks.ExpoFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Fragments.ExpoDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Fragments.ExpoListFragment;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Fragments.ExpoWebviewFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Activity that owns the Expo holder layout and the tab strip, and acts as the fragments' callback
 * target for in-place navigation.
 */
public class ExpoTab extends FragmentActivity implements ExpoFragmentCommunication{

    RelativeLayout layout_expo_tab, expo_global_tabs;
    /**
     * Created with the activity. It is the fragment placed in the holder when the holder is empty
     * in onCreate.
     */
    ExpoListFragment expoFragment = new ExpoListFragment();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Starts empty, so the size checks in onCreate and onBackPressed work when the event has no
     * tab configuration.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<EventevntConfigTabs>();
    ImageView iv_seperator_expo;
    /**
     * The three theme strings default to "", which the drawing code treats as "use the built-in
     * colour".
     */
    String tabThemeColor  = "";
    String tabThemeColorAlpha  = "";
    String tabThemeTextColor  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expo_tab);
        layout_expo_tab = (RelativeLayout) findViewById(R.id.layout_expo_tab);
        expo_global_tabs = (RelativeLayout) findViewById(R.id.expo_global_tabs);
        fragmentManager = getSupportFragmentManager();
        // One transaction is begun up front. When a restored fragment already fills the holder,
        // neither branch below commits it, and it has no effect.
        fragmentTransaction = fragmentManager.beginTransaction();
        // First creation: the list goes in under back stack name "EXPO". Because this entry is on
        // the back stack, the count is 1 while the list is showing, and onBackPressed relies on
        // that.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.layout_holder_expo, expoFragment);
            fragmentTransaction.addToBackStack("EXPO");
            fragmentTransaction.commit();
        } else if (fragmentManager.findFragmentById(R.id.layout_holder_expo) == null) {
            // On re-creation the restored fragment manager may already hold a fragment in the
            // holder. That restored state is kept, and the list is only put in when the holder is
            // empty.
            fragmentTransaction.replace(R.id.layout_holder_expo, expoFragment);
            fragmentTransaction.addToBackStack("EXPO");
            fragmentTransaction.commit();
        }

        // Scans the event theme's colour entries. If a key repeats, the last matching entry wins.
        // Entries with a null or empty key match neither branch and are skipped.
        for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {

            if (acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
                // THEME_TABS_BACKGROUND_COLOR supplies the non-professional tab background, and
                // THEME_TABS_UNSELECTED_COLOR supplies the label colour of tabs other than Expo.
                tabThemeColor = acec.getColor();
                tabThemeColorAlpha = acec.getAlpha();
            } else if (acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
                tabThemeTextColor = acec.getColor();
            }
        }

        // Physical width in pixels, divided among the tab slots below.
        int screen_width = getScreenWidth();
        Log.d("Screen Width" , screen_width+"");


        // The configured tab list replaces the empty default only when the configuration exists
        // and has at least one tab. Otherwise no slots are drawn.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration()!=null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs()!=null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size()>0) {
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }

        int loopCount = 0;
        int tab_single_width = 0;

        // At most five slots share the width. Example: 1080 px with 3 tabs gives 360 px each and 3
        // slots. With 7 tabs it gives 216 px each and 5 slots. Math.max keeps zero tabs from
        // dividing by zero, and loopCount stays 0.
        if (eventTabs.size() < 5) {
            tab_single_width = screen_width / Math.max(1, eventTabs.size());
            loopCount = eventTabs.size();
        } else {
            tab_single_width = screen_width / 5;
            loopCount = 5;
        }

        // Inflater for the tab_item layout, one inflation per slot.
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A LinearLayout's default orientation is horizontal, so the fixed-width slots sit side by
        // side. The row is attached to expo_global_tabs only after the loop.
        LinearLayout tabLayout = new LinearLayout(ExpoTab.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(layoutParams);

        for (int i = 0; i < loopCount; i++) {

            // Final copy of the loop index, captured by the click listener so each slot knows its
            // position in eventTabs.
            final int index = i;
            // Inflated with no parent, so the slot width and height are set explicitly in the next
            // lines rather than taken from the XML.
            RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(tab_single_width, RelativeLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(tabLayoutParams);
            RelativeLayout tabContent = (RelativeLayout) tab.findViewById(R.id.layout_tab);
            ImageView iv = (ImageView) tabContent.findViewById(R.id.iv_tab_icon);
            TextView tv = (TextView) tabContent.findViewById(R.id.tv_tab_name);

            TextView tv_alert_counter = (TextView) tabContent.findViewById(R.id.tv_alert_counter);

            // Holds this slot's configured tab code, or "" when the code is null or empty. An
            // empty or unknown code matches no icon branch and keeps the layout's default icon.
            String tabClicked = "";
            // The "professional" theme uses Helvetica on white. Any other theme uses the marker
            // font on the configured background, or #CCCCCC when none is set. Color.parseColor
            // throws IllegalArgumentException for a string it cannot read.
            if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                tv.setTypeface(TextFont.helveticaRegularFont(ExpoTab.this));
                tab.setBackgroundResource(R.color.white);
            } else {
                tv.setTypeface(TextFont.permanentMarkerFont(ExpoTab.this));
                if(tabThemeColor != null && !tabThemeColor.equalsIgnoreCase("")){
                    tab.setBackgroundColor(Color.parseColor(tabThemeColor));
                } else {
                    tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
            }

            if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
                tabClicked = eventTabs.get(i).getTab().toString();
            }

            // The label is the first multilingual entry's title. For the More slot it may be
            // replaced below by the More label.
            if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
            }

            // Slot 4 becomes the More slot only when there are more than five tabs. Example: with
            // 7 tabs, slots 0 to 3 show tabs 0 to 3 and slot 4 shows More. With exactly 5 tabs,
            // slot 4 is the fifth tab.
            if (i == 4 && eventTabs.size() > 5) {

                tv.setTextColor(getResources().getColor(R.color.gray_black));

                String moreText = "";

                // The More label comes from the configured more_tab's first multilingual title. It
                // stays "" when there is no configuration, no more_tab or no multilingual entry.
                if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null
                        && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual() != null
                        && !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {
                    moreText = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
                }

                // AppController's tab-in-More value "EXPO" means this screen was opened through
                // More. The More slot is then drawn as the selected slot: blue in the professional
                // theme, white otherwise.
                if (AppController.getTabInMoreClicked() != null && !AppController.getTabInMoreClicked().equals("") && AppController.getTabInMoreClicked().equals("EXPO")) {

                    tv.setText(moreText);

                    if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {

                        iv.setImageResource(R.drawable.ic_tab_more_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));

                    } else {

                        iv.setImageResource(R.drawable.ic_tab_more_white);
                        tv.setTextColor(getResources().getColor(R.color.white));

                    }
                } else {
                    // Otherwise the More slot is drawn unselected, and "EXPO" is stored as the tab
                    // shown before More. Both happen only when a More label exists. With an empty
                    // label, the slot keeps slot 4's own title and the default colour.
                    if (moreText != null && !moreText.equals("")) {
                        AppController.setPreviousTabFragmentBeforeMore("EXPO");
                        tv.setText(moreText);
                        iv.setImageResource(R.drawable.ic_tab_more_grey);
                        if(tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                            tv.setTextColor(Color.parseColor(tabThemeTextColor));
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.gray_black));
                        }
                    }
                }

            } else {

                // Unselected label colour: the theme's THEME_TABS_UNSELECTED_COLOR if set, else
                // gray_black. The EXPO branch below overrides it to mark this screen's own tab.
                if(tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                    tv.setTextColor(Color.parseColor(tabThemeTextColor));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.gray_black));
                }

                if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                }

                // The two theme branches differ only in how the EXPO slot is highlighted: a blue
                // icon and app_blue text for professional, a white icon and white text otherwise.
                // Every other code gets its grey icon.
                if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {

                    if (tabClicked.equals("ALERTS")) {

                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        // The ALERTS slot shows a round badge with AppController's unread alert
                        // count when it is above zero, and hides the badge at zero.
                        if(AppController.getUnReadAlerts() > 0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText("" + AppController.getUnReadAlerts());
                        } else {
                            tv_alert_counter.setVisibility(View.GONE);
                        }

                    } else if (tabClicked.equals("FEEDS")) {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    } else if (tabClicked.equals("PROGRAM")) {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    } else if (tabClicked.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));
                    } else if (tabClicked.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tabClicked.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tabClicked.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tabClicked.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (tabClicked.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    } else if (tabClicked.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (tabClicked.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (tabClicked.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if (tabClicked.equals("WEBLINK_Donation")) {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    } else if (tabClicked.equals("WEBLINK_Feedback")) {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    } else if (tabClicked.equals("CHECKIN")) {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    } else if (tabClicked.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }

                } else {

                    if (tabClicked.equals("ALERTS")) {

                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        if(AppController.getUnReadAlerts() > 0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText("" + AppController.getUnReadAlerts());
                        } else {
                            tv_alert_counter.setVisibility(View.GONE);
                        }

                    } else if (tabClicked.equals("FEEDS")) {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    } else if (tabClicked.equals("PROGRAM")) {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    } else if (tabClicked.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_white);
                        tv.setTextColor(getResources().getColor(R.color.white));
                    } else if (tabClicked.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tabClicked.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tabClicked.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tabClicked.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (tabClicked.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    } else if (tabClicked.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (tabClicked.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (tabClicked.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if (tabClicked.equals("WEBLINK_Donation")) {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    } else if (tabClicked.equals("WEBLINK_Feedback")) {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    } else if (tabClicked.equals("CHECKIN")) {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    } else if (tabClicked.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }
                }
            }

            // The listener reads eventTabs at tap time, using the captured index, to pick the
            // target activity.
            tab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String tabClicked = eventTabs.get(index).getTab();

                    // A tap on slot index 4 or above opens MoreTab whenever there are more than
                    // five tabs. This matches the drawing rule above: with exactly five tabs,
                    // slot 4 shows its own title and icon and opens its own tab.
                    if (index > 3 && eventTabs.size() > 5) {
                        Intent intent = new Intent(ExpoTab.this, MoreTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("ALERTS")) {
                        Intent intent = new Intent(ExpoTab.this, AlertTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("FEEDS")) {
                        Intent intent = new Intent(ExpoTab.this, FeedTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("PROGRAM")) {
                        Intent intent = new Intent(ExpoTab.this, ProgramTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("EXPO")) {
                        // Tapping the Expo slot starts ExpoTab again. Unlike the other branches,
                        // it does not call finish() on this instance.
                        Intent intent = new Intent(ExpoTab.this, ExpoTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("PERSONNEL")) {
                        Intent intent = new Intent(ExpoTab.this, PersonnelTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("INFO")) {
                        Intent intent = new Intent(ExpoTab.this, InfoTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("PROFILE")) {
                        Intent intent = new Intent(ExpoTab.this, ProfileTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("COMMUNITY")) {
                        Intent intent = new Intent(ExpoTab.this, PeopleTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("CHANNELS")) {


                        // CHANNELS navigates only when the event data holds at least one channel.
                        // Otherwise a toast is shown and the user stays here. Any exception in
                        // this lookup ends the tap with no navigation.
                        try{
                            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();

                            if(ed != null && ed.getEventChannels() != null && !ed.getEventChannels().isEmpty()){
                                Intent intent = new Intent(ExpoTab.this, EventChannelTab.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            } else {
                                Toast.makeText(getApplicationContext(), "There is no channels available.",Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e){
                        }

                    }  else if (tabClicked.equals("RESOURCES")) {
                        Intent intent = new Intent(ExpoTab.this, ResourcesTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            });

            tabLayout.addView(tab);
        }

        expo_global_tabs.addView(tabLayout);
    }

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and returns its width in
     * pixels.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    @Override
    public void onBackPressed() {

        Log.d("st","st");
        // Above 1, a detail, web view or ad banner fragment sits on top of the list's "EXPO"
        // entry, so back returns to the previous fragment. At 1, the list is showing and back
        // leaves the activity.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            // This mirrors the click rule. With more than five tabs, an EXPO entry at index 4 or
            // later is reached through MoreTab, so back returns to MoreTab instead of just closing
            // this screen.
            if (eventTabs.size() > 5) {
                // Finds where EXPO sits in the configured tabs. Example: with 7 tabs, EXPO at
                // index 5 goes to MoreTab, and EXPO at index 2 just finishes.
                for (int i = 0; i < eventTabs.size(); i++) {
                    if (eventTabs.get(i).getTab().equals("EXPO")) {
                        if (i > 3) {
                            Intent intent = new Intent(this, MoreTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            finish();
                        }
                    }
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Handling expo item click callback from expo fragment
     * @param currentFragment {@link String}
     * @param expoDataString
     * @param expoType
     */
    @Override
    public void expoReplaceFragment(String currentFragment, String expoDataString, String expoType, String weblink) {
        // Both fragments are built, but only one goes into the holder. A non-empty weblink selects
        // the web view fragment with a "weblink" argument. Otherwise the detail fragment gets the
        // "expo" data string and the "expoType" argument.
        ExpoDetailFragment expoDetailFragment = new ExpoDetailFragment();
        ExpoWebviewFragment expoWebviewFragment = new ExpoWebviewFragment();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        if (weblink!=null && !weblink.equals("")) {
            bundle.putString("weblink",weblink);
            expoWebviewFragment.setArguments(bundle);
            trans.replace(R.id.layout_holder_expo, expoWebviewFragment);
        } else {
            bundle.putString("expo", expoDataString);
            bundle.putString("expoType", expoType);
            expoDetailFragment.setArguments(bundle);
            trans.replace(R.id.layout_holder_expo, expoDetailFragment);
        }

        // Pushing under the caller's fragment name gives a back stack count above 1, so
        // onBackPressed pops back to the list instead of leaving.
        trans.addToBackStack(currentFragment);
        trans.commit();

    }

    @Override
    public void replaceFragmentWithWeblink(String fragment, String eventId, String url) {
        /** Creating Ad banner  weblink Fragment **/
        AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("URL",url);
        adBannerWeblink.setArguments(bundle);

        trans.replace(R.id.layout_holder_expo, adBannerWeblink);
        trans.addToBackStack(fragment);
        trans.commit();
    }
}
