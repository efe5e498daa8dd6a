/*
 * Runs the maps section of an event. A fragment container starts with the maps list and can swap
 * to a map detail or a web link view, and a bottom tab bar is built at runtime from the current
 * event's configured tabs. onCreate puts the list fragment on the back stack under "MAPS", reads
 * the theme colours, sizes up to five tabs to the screen width and wires each tab to start its
 * section's activity and finish this one. The hosted fragments call back through
 * mapReplaceFragment and replaceFragmentWithWeblink, which push more back stack entries.
 * onBackPressed pops those entries before leaving, then goes to MoreTab or just closes, depending
 * on where the MAPS entry sits in the tab list. The theme, event id, unread alert count and the
 * tab chosen under More are all read from the shared AppController and DALDENIXDataManager state.
 */
package com.app.daldenix.nvolv.Event.Tabs.Map.Activity;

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
import android.widget.FrameLayout;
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
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Callbacks.MapFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Map.Fragments.MapDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Map.Fragments.MapListFragment;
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
 * Implements MapFragmentCommunication so the fragments it hosts can ask it to replace what is
 * shown. Every replacement targets R.id.layout_holder_map and adds a back stack entry.
 */
public class MapTab extends FragmentActivity implements MapFragmentCommunication {

    /*
     * Class Level Variables
    */
    FrameLayout layout_holder;
    /**
     * Starts as an empty list in the constructor, so the size checks in onCreate and onBackPressed
     * still work when the event has no tabs. It is replaced only by a non-empty configured list.
     */
    ArrayList<EventevntConfigTabs> eventTabs;
    /**
     * Kept as a field because onBackPressed reads its back stack count. The transaction below is
     * used only inside onCreate.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Created in the constructor, but only attached when no fragment was restored into the
     * container.
     */
    MapListFragment mapFragment;
    RelativeLayout layout_map_tab;
    ImageView iv_seperator_map;
    RelativeLayout map_global_tabs;
    /**
     * An empty string means the key was not found in the theme. Tab drawing then falls back to
     * #CCCCCC for the background and gray_black for the text.
     */
    String tabThemeColor = "",tabThemeColorAlpha = "",tabThemeTextColor = "";

    /**
     * Fields that need no Context are created here, before the system calls onCreate.
     */
    public MapTab() {
		/*
		 * Instance of EventTabs
		*/
        eventTabs = new ArrayList<EventevntConfigTabs>();

        /*
         * Instance of MapListFragment
        */
        mapFragment = new MapListFragment();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_map_tab);

        /*
         * Class Level Variables initialization
        */
        layout_map_tab = (RelativeLayout) findViewById(R.id.layout_map_tab);
        iv_seperator_map = (ImageView) findViewById(R.id.iv_seperator_map);
        map_global_tabs = (RelativeLayout) findViewById(R.id.map_global_tabs);

        /*
         * Adding default fragment to the activity
        */
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // A null bundle means a fresh start, so the list fragment is added as the first back stack
        // entry, named "MAPS". onBackPressed treats a count of 1 as the list being alone.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.layout_holder_map, mapFragment);
            fragmentTransaction.addToBackStack("MAPS");
            fragmentTransaction.commit();
        }
        else if (fragmentManager.findFragmentById(R.id.layout_holder_map) == null) {
            // After a restore the saved fragments and back stack are recreated by the system. Only
            // when no fragment came back is this new list instance put in and "MAPS" pushed.
            fragmentTransaction.replace(R.id.layout_holder_map, mapFragment);
            fragmentTransaction.addToBackStack("MAPS");
            fragmentTransaction.commit();
        }
        //Get event theme Colours
        ArrayList<AppConfigetcColors> eventTheme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours();
        for(AppConfigetcColors color:eventTheme){
            if(color.getKey()!=null && !color.getKey().equals("") && color.getKey().equals("THEME_TABS_BACKGROUND_COLOR")){
                tabThemeColor = color.getColor();
                tabThemeColorAlpha = color.getAlpha();
            }else if(color.getKey()!=null && !color.getKey().equals("") && color.getKey().equals("THEME_TABS_UNSELECTED_COLOR")){
                tabThemeTextColor = color.getColor();
            }
        }

        // Width in pixels of the default display. It is split among the tabs below.
        int screen_width = getScreenWidth();
        /*
         * Log for screen width
         */
        Log.d("Screen Width", screen_width+ "");

        /*
         * Get tabs of the event
         * */

        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null
                && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null
                && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0) {
            // The configured tabs are taken only when the configuration exists and its tab list is
            // non-empty. Otherwise the empty list from the constructor stays.
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }

        int tabsize = eventTabs.size();
        int divided_screen_width = 0;
        int No_Of_tabs = 0;
        if (tabsize < 5) {
            // The bar width is split evenly over at most five tabs. For example, 1080 px with 3
            // tabs gives 360 px each, and with 7 tabs it gives 1080 / 5 = 216 px each. An empty
            // tab list keeps the full width and draws no tab.
            divided_screen_width = tabsize > 0 ? screen_width / tabsize : screen_width;
            No_Of_tabs = tabsize;
        } else {
            divided_screen_width = screen_width / 5;
            // At most five slots are drawn. With more than five tabs, the fifth slot (index 4) is
            // turned into the More tab further down.
            No_Of_tabs = 5;
        }

        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This row is filled with tabs and attached to the global tab bar.
        final LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layout_params);
        // The row is attached before the tabs are added. Each tab then gets its fixed width from
        // the layout params set in the loop.
        map_global_tabs.addView(layout);

        for (int i = 0; i < No_Of_tabs; i++) {
            final int index = i;
            // Inflated with no parent, so its layout params are set by hand on the next lines to
            // the computed width and full height.
            RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(divided_screen_width, RelativeLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(lp);
            RelativeLayout layout_tab = (RelativeLayout) tab.findViewById(R.id.layout_tab);

            ImageView iv = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
            TextView tv = (TextView) layout_tab.findViewById(R.id.tv_tab_name);
            TextView tv_alert_counter = (TextView) layout_tab.findViewById(R.id.tv_alert_counter);

            String tab_name = "";
            // The "professional" theme gives white tabs with the Helvetica font. Any other theme
            // uses the marker font, hides the separator, and uses the configured tab background
            // colour or #CCCCCC.
            if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                tv.setTypeface(TextFont.helveticaRegularFont(this));
                tab.setBackgroundResource(R.color.white);
            } else {
                tv.setTypeface(TextFont.permanentMarkerFont(this));
                iv_seperator_map.setVisibility(View.GONE);
                if(tabThemeColor != null && !tabThemeColor.equalsIgnoreCase("")) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so the configured value must be a valid colour string.
                    tab.setBackgroundColor(Color.parseColor(tabThemeColor));
                }else{
                    tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
            }

            /*
             * tabs
             */
            if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
                tab_name = eventTabs.get(i).getTab().toString();
            }

            // Only the first multilingual entry supplies the title. A non-null list must hold at
            // least one entry, or get(0) throws.
            if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
            }
            /*
             * only for More tab
             */

            if (i == 4 && eventTabs.size() > 5) {
                tv.setTextColor(getResources().getColor(R.color.gray_black));
                String more = "";
                // The More title comes from the first multilingual entry of the More tab
                // configuration. It stays "" when that configuration is missing or empty.
                if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null
                        && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null
                        && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual() != null
                        && !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {
                    more = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
                }
                // A stored value of "MAPS" means the maps screen was reached through More. The
                // More slot is then drawn as selected: blue on the professional theme, white
                // otherwise.
                if (AppController.getTabInMoreClicked() != null && !AppController.getTabInMoreClicked().equals("") && AppController.getTabInMoreClicked().equals("MAPS")) {
                    tv.setText(more);

                    if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                        iv.setImageResource(R.drawable.ic_tab_more_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));
                    } else {
                        iv.setImageResource(R.drawable.ic_tab_more_white);
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }

                } else {
                    // Otherwise More is drawn unselected, but only when it has a title. MAPS is
                    // then recorded as the tab that was open before More.
                    if (more != null && !more.equals("")) {
                        AppController.setPreviousTabFragmentBeforeMore("MAPS");
                        tv.setText(more);
                        iv.setImageResource(R.drawable.ic_tab_more_grey);
                        if(tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                            tv.setTextColor(Color.parseColor(tabThemeTextColor));
                        }else{
                            tv.setTextColor(getResources().getColor(R.color.gray_black));
                        }
                    }
                }
            } else {
                // Normal slots use the theme's unselected text colour, or gray_black when none is
                // set.
                if(tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                    tv.setTextColor(Color.parseColor(tabThemeTextColor));
                }else{
                    tv.setTextColor(getResources().getColor(R.color.gray_black));
                }

                if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                }
                // Every known tab gets its grey icon except MAPS, which is this screen and gets
                // the highlighted icon: blue here, white in the other theme. ALERTS also shows the
                // unread count badge.
                if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {

                    if (tab_name.equals("ALERTS")) {

                        iv.setImageResource(R.drawable.ic_tab_alert_grey);

                        // The badge is shown only for a positive count and shows the number as
                        // text, for example 3 becomes "3". Otherwise it is hidden.
                        if (AppController.getUnReadAlerts() > 0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
                        }else{
                            tv_alert_counter.setVisibility(View.GONE);
                        }

                    } else if (tab_name.equals("FEEDS")) {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    } else if (tab_name.equals("PROGRAM")) {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    } else if (tab_name.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    } else if (tab_name.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tab_name.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tab_name.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (tab_name.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (tab_name.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_blue);
                    } else if (tab_name.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (tab_name.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (tab_name.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if (tab_name.equals("WEBLINK_Donation")) {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    } else if (tab_name.equals("WEBLINK_Feedback")) {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    } else if (tab_name.equals("CHECKIN")) {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    } else if (tab_name.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }

                } else {
                    // Same mapping as the professional branch. The only difference is the MAPS
                    // icon, which is white instead of blue.
                    if (tab_name.equals("ALERTS")) {

                        iv.setImageResource(R.drawable.ic_tab_alert_grey);

                        if (AppController.getUnReadAlerts() > 0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
                        }else{
                            tv_alert_counter.setVisibility(View.GONE);
                        }

                    } else if (tab_name.equals("FEEDS")) {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    } else if (tab_name.equals("PROGRAM")) {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    } else if (tab_name.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    } else if (tab_name.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tab_name.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tab_name.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (tab_name.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (tab_name.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_white);
                    } else if (tab_name.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (tab_name.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (tab_name.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if (tab_name.equals("WEBLINK_Donation")) {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    } else if (tab_name.equals("WEBLINK_Feedback")) {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    } else if (tab_name.equals("CHECKIN")) {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    } else if (tab_name.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }
                }
            }

            // index is a final copy of i, so each listener reads its own entry from eventTabs when
            // clicked.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tabClicked = eventTabs.get(index).getTab();

                    Intent intent = new Intent();

                    // The click rule matches the drawing rule: an index above 3 opens MoreTab only
                    // when there are more than five tabs.
                    if (index > 3 && eventTabs.size() > 5) {
                        // Each launch follows the same order: start the target, finish this
                        // activity so tab screens do not pile up, then call
                        // overridePendingTransition(0, 0) to turn off the switch animation.
                        intent = new Intent(MapTab.this, MoreTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("ALERTS")) {
                        intent = new Intent(MapTab.this, AlertTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("FEEDS")) {
                        intent = new Intent(MapTab.this, FeedTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("PROGRAM")) {
                        intent = new Intent(MapTab.this, ProgramTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("EXPO")) {
                        intent = new Intent(MapTab.this, ExpoTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("PERSONNEL")) {
                        intent = new Intent(MapTab.this, PersonnelTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("INFO")) {
                        intent = new Intent(MapTab.this, InfoTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("PROFILE")) {
                        intent = new Intent(MapTab.this, ProfileTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("COMMUNITY")) {
                        intent = new Intent(MapTab.this, PeopleTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (tabClicked.equals("CHANNELS")) {

                        /*
                        * Get Event Channels
                        * If empty, show a message
                        * otherwise go to channel list view
                        * */
                        try {
                            // Channels open only when the event data has a non-empty channel list.
                            // Otherwise a toast is shown. Any exception is caught and ignored, so
                            // the click then has no effect.
                            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                            if(ed!=null && ed.getEventChannels()!=null && !ed.getEventChannels().isEmpty()) {
                                intent = new Intent(MapTab.this, EventChannelTab.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            }else{
                                Toast.makeText(getApplicationContext(), "There is no channels available.", Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception e){

                        }
                    } else if (tabClicked.equals("RESOURCES")) {
                        intent = new Intent(MapTab.this, ResourcesTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }

                }
            });
            /*
			 * Tab clicked ends here
			 */

            layout.addView(tab);
        }

    }

    @Override
    public void onBackPressed() {
        Log.d("st","st");
        // The list is entry 1, and each detail or web link view pushes another. Example: list plus
        // detail gives 2, so Back pops to the list. At 1, the activity is left instead.
        if(fragmentManager.getBackStackEntryCount()>1){
            fragmentManager.popBackStack();
        }else{
            // With only the list left and more than five tabs, a Maps entry at index above 3 lives
            // under More, so Back goes to MoreTab. Otherwise, or if no tab is named MAPS, the
            // activity just closes. A null tab key throws here.
            if (eventTabs.size() > 5) {
                for (int i = 0; i < eventTabs.size(); i++) {

                    if (eventTabs.get(i).getTab().equals("MAPS")) {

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
                        return;
                    }
                }
                finish();
            } else {
                finish();
            }
        }

    }

    /**
     * Fills a DisplayMetrics from the window's default display and returns its pixel width for the
     * current orientation.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;

    }

    /**
     * Takes an inflated tab_item layout, sets its icon to the grey alert icon and its title text
     * to the given colour. The layout must contain layout_tab, iv_tab_icon and tv_tab_name, or the
     * lookups return null.
     */
    public static void changeColor(RelativeLayout layout, int color) {
        RelativeLayout layout_tab = (RelativeLayout) layout.findViewById(R.id.layout_tab);
        ImageView iv = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
        TextView tv = (TextView) layout_tab.findViewById(R.id.tv_tab_name);

        iv.setImageResource(R.drawable.ic_tab_alert_grey);
        tv.setTextColor(color);

    }

    /*
    * Replaces the maps list with the detail
    * fragment of the selected map
    * */
    @Override
    public void mapReplaceFragment(String tag, String eventId,String mapId,String url) {
        // The detail fragment gets the map's "URL" and "mapId" as arguments. eventId is accepted
        // but not put in the bundle.
        MapDetailFragment mapDetailFragment = new MapDetailFragment();
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("mapId", mapId);
        mapDetailFragment.setArguments(bundle);
        trans.replace(R.id.layout_holder_map, mapDetailFragment);
        // The tag names the new back stack entry. Because this raises the count above 1, Back in
        // onBackPressed pops to the view shown before it.
        trans.addToBackStack(tag);
        trans.commit();

    }

    @Override
    public void replaceFragmentWithWeblink(String tag, String eventId, String url) {
        // Same pattern as mapReplaceFragment, but only "URL" is passed, and the web link view
        // replaces whatever the container shows.
        AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        adBannerWeblink.setArguments(bundle);
        trans.replace(R.id.layout_holder_map, adBannerWeblink);
        trans.addToBackStack(tag);
        trans.commit();

    }
}
