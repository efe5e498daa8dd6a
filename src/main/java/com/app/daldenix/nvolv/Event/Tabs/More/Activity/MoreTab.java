/*
 * Shows an event's More screen: a MoreFragment in a holder layout above a bottom tab bar that is
 * built at runtime from the event's configured tabs. onCreate reads the current event's theme
 * colours and tab list from DALDENIXDataManager, using AppController's event id, then inflates at
 * most five equal-width slots. When there are more than five tabs, the fifth slot becomes a More
 * slot; tapping it goes back to the tab AppController recorded as open before More. Tapping any
 * other slot starts that tab's activity and finishes this one with no transition. Back pops
 * fragments inside the holder until only the first entry is left, then closes the activity.
 */
package com.app.daldenix.nvolv.Event.Tabs.More.Activity;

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
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.MapTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Fragments.MoreFragment;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Everything here is built once, in onCreate, from data read at that moment. A recreated activity
 * therefore builds its bar again from whatever the data manager and AppController then hold. The
 * only state that outlives an instance is the static inMore flag.
 */
public class MoreTab extends FragmentActivity {

    /**
     * Kept as a field so that onBackPressed can read the back-stack depth of the same manager that
     * received the initial MORE entry.
     */
    FragmentManager fragmentManager;
    /**
     * Begun in onCreate and committed there in at most one of the two branches; nothing else uses
     * it.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Created along with the activity. It is attached on a fresh start, or after recreation when
     * no back-stack entry was restored; otherwise the restored fragment in the holder is the one
     * shown.
     */
    MoreFragment moreFragment = new MoreFragment();

    /**
     * more_global_tabs is the container that receives the whole generated tab bar at the end of
     * onCreate.
     */
    RelativeLayout layout_more_tab,more_global_tabs;
    /**
     * Starts as an empty list so that the size checks deciding the slot count still work when the
     * configuration has no tabs. It is replaced by the configuration's own list only when that
     * list exists and is non-empty.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();

    /**
     * Colours are kept as strings for Color.parseColor; an empty string means no colour was
     * resolved, and the drawing code tests for it before parsing.
     */
    String tabThemeColor = "", tabThemeColorAlpha = "", tabThemeTextColor = "";
    /**
     * Public and static, so other classes can read it without an instance. It is set to true each
     * time this activity is created.
     */
    public static boolean inMore = false;
    /**
     * Divider above the bar; it is visible only under the "professional" theme and hidden
     * otherwise.
     */
    ImageView iv_seperator_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_tab);
        // Clears AppController's record of a tab opened from within More each time this screen is
        // created, so a value left from an earlier visit does not carry over.
        AppController.setTabInMoreClicked("");

        // Set before any view or data work, so the flag is already true while the rest of onCreate
        // runs.
        inMore = true;

        layout_more_tab = (RelativeLayout) findViewById(R.id.layout_more_tab);
        more_global_tabs = (RelativeLayout) findViewById(R.id.more_global_tabs);

        iv_seperator_more = (ImageView) findViewById(R.id.iv_seperator_more);
        // The support manager is needed because MoreFragment is held in a FragmentActivity.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // On a fresh start the fragment is added. After recreation the restored fragment and back
        // stack are kept; replace runs only when no back-stack entry was restored.
        if (savedInstanceState == null){
            fragmentTransaction.add(R.id.layout_holder_more, moreFragment);
            fragmentTransaction.addToBackStack("MORE");
            fragmentTransaction.commit();
        }else if (fragmentManager.getBackStackEntryCount() == 0) {
            fragmentTransaction.replace(R.id.layout_holder_more, moreFragment);
            fragmentTransaction.addToBackStack("MORE");
            fragmentTransaction.commit();
        }
        // Looks up the tab bar background colour among the event's theme colours. Each
        // non-matching entry before the match sets the default "#075898", and the search stops at
        // the matching key.
        for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {
            if (acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
                tabThemeColor = acec.getColor();
                tabThemeColorAlpha = acec.getAlpha();
                break;
            } else {
                tabThemeColor = "#075898";
            }
        }

        // Looks up the unselected-tab text colour. Each entry that does not match resets the value
        // to "", so the result is either the colour of the first matching entry or "". For
        // example, [A, THEME_TABS_UNSELECTED_COLOR = "#333333"] gives "#333333". A list with no
        // such key gives "", and the slot text then falls back to gray_black further down.
        for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {
            if (acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
                tabThemeTextColor = acec.getColor();
                break;
            } else {
                tabThemeTextColor = "";
            }
        }

        // Width of the default display in pixels; it is divided evenly among the visible slots.
        int screen_width = getScreenWidth();

        Log.d("Screen Width",screen_width+"");


        // The configuration list is adopted only when it exists and has at least one entry;
        // otherwise eventTabs stays empty and no slots are built.
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0){
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }

        // Slot count is the tab count capped at five, and each slot gets an equal share of the
        // screen width. On a 1080 px screen, 3 tabs give 3 slots of 360 px, and 7 tabs give 5
        // slots of 216 px. Zero tabs give a width of 0 with no division, since the loop then does
        // not run.
        int tabWidth = 0;
        final int tabCount;
        if(eventTabs.size()<5) {
            tabCount = eventTabs.size();
            tabWidth = eventTabs.size() > 0 ? (screen_width)/ eventTabs.size() : 0;
        }else{
            tabCount = 5;
            tabWidth = screen_width/5;
        }


        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A LinearLayout created in code is horizontal by default, so the inflated slots sit side
        // by side in configuration order.
        LinearLayout tabLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        tabLayout.setLayoutParams(layoutParams);

        for (int i=0;i<tabCount;i++) {

            // Inflated with no parent, so the XML root's layout params are ignored; the next lines
            // set the width and height explicitly instead.
            RelativeLayout tab =(RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
            // Final copy of the loop index so the click listener, which runs later, can find this
            // slot's tab.
            final int index = i;
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(tabLayoutParams);

            RelativeLayout layoutTab = (RelativeLayout) tab.findViewById(R.id.layout_tab);

            final ImageView iv = (ImageView) layoutTab.findViewById(R.id.iv_tab_icon);
            final TextView tv = (TextView) layoutTab.findViewById(R.id.tv_tab_name);
            final TextView tv_alert_counter = (TextView) layoutTab.findViewById(R.id.tv_alert_counter);

            String text = "";

            // Only the exact value "professional" selects this style; null, empty or any other
            // theme name takes the else branch.
            if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                tv.setTypeface(TextFont.helveticaRegularFont(MoreTab.this));
                // The separator's visibility is set on every pass, but each pass sets the same
                // value for a given theme, so the last one stands.
                iv_seperator_more.setVisibility(View.VISIBLE);
                tab.setBackgroundResource(R.color.white);
            } else {
                tv.setTypeface(TextFont.permanentMarkerFont(MoreTab.this));
                iv_seperator_more.setVisibility(View.GONE);
                // Color.parseColor throws on a string it cannot parse, so "", which tabThemeColor
                // still holds when the colour list was empty, keeps the layout's background.
                if (!tabThemeColor.equals("")) tab.setBackgroundColor(Color.parseColor(tabThemeColor));
            }
            // text holds the tab's configuration key, such as "ALERTS" or "WEBLINK_Feedback"; it
            // picks the icon below. The label shown to the user comes from the multilingual title
            // instead.
            if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
                text = eventTabs.get(i).getTab().toString();
            }

            // The label is the title of the first multilingual entry; when that title is null or
            // empty, the text view keeps whatever the layout gave it.
            if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
            }

            // With more than five tabs, the fifth slot (index 4) becomes a More slot instead of
            // showing the fifth tab. With 7 tabs, slots 0 to 3 show tabs 1 to 4, slot 4 shows
            // More, and tabs 5 to 7 get no slot in this bar.
            if(i==4 && eventTabs.size() > 5){
                tv.setTextColor(getResources().getColor(R.color.gray_black));
                // The More label and icon are applied only when the configuration has a more_tab
                // with at least one multilingual entry. Without one, the slot keeps the fifth
                // tab's label, gray text and no icon set here.
                if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null
                        && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null
                        && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual() != null
                        && !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {
                    // Uses the first multilingual entry's title, as the other slot labels do.
                    String more = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
                    tv.setText(more);

                    // The More icon and text are blue on the white professional background and
                    // white on the themed background.
                    if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                        iv.setImageResource(R.drawable.ic_tab_more_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));
                    } else {
                        iv.setImageResource(R.drawable.ic_tab_more_white);
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
            else {

                /**
                 * Setting the colour of tab items according to the theme configuration
                 */
                if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so the configured value must be a colour string such as "#RRGGBB".
                    tv.setTextColor(Color.parseColor(tabThemeTextColor));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.gray_black));
                }

                if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                }

                // The professional theme uses the grey icon set. Any key containing "WEBLINK" gets
                // the feedback icon, and a key matching no branch leaves the layout's default
                // image.
                if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                    if (text.equals("ALERTS")) {
                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        // The badge reads the unread-alert count once, while the bar is built; it
                        // is shown with the count only when that count is above zero, and hidden
                        // otherwise.
                        if(AppController.getUnReadAlerts()>0){
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(""+AppController.getUnReadAlerts());
                        }else{
                            tv_alert_counter.setVisibility(View.GONE);
                        }
                    } else if (text.equals("FEEDS")) {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    } else if (text.equals("PROGRAM")) {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    } else if (text.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    } else if (text.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (text.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (text.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if (text.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (text.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    } else if (text.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (text.contains("WEBLINK")) {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    } else if (text.equals("CHECKIN")) {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    } else if (text.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }



                } else {
                    // The other theme uses the same grey icons but tells web links apart by exact
                    // key: "WEBLINK_Donation" gets the donation icon and "WEBLINK_Feedback" the
                    // feedback icon. Any other WEBLINK_ key gets no icon here.
                    if (text.equals("ALERTS")) {
                        iv.setImageResource(R.drawable.ic_tab_alert_grey);

                        // Same badge rule as the professional branch: shown with the count only
                        // when unread alerts are above zero.
                        if(AppController.getUnReadAlerts()>0){
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(""+AppController.getUnReadAlerts());
                        }else{
                            tv_alert_counter.setVisibility(View.GONE);
                        }

                    } else if (text.equals("FEEDS")) {
                        iv.setImageResource(R.drawable.ic_tab_feed_grey);
                    } else if (text.equals("PROGRAM")) {
                        iv.setImageResource(R.drawable.ic_tab_program_grey);
                    } else if (text.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    } else if (text.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }  else if (text.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (text.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if (text.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (text.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    } else if (text.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (text.equals("WEBLINK_Donation")) {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    } else if (text.equals("WEBLINK_Feedback")) {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    } else if (text.equals("CHECKIN")) {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    } else if (text.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }
                }

            }
            // The listener looks up eventTabs by the captured index when it is clicked, so it
            // reads the list held by the activity at that moment.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The configuration key of the tapped slot; it is compared below against the
                    // keys this screen knows how to open.
                    String tabClicked = eventTabs.get(index).getTab();
                    Intent in = new Intent();

                    // A tap on the fifth slot, when there are more than five tabs, does not open
                    // that slot's own tab. It returns to the tab recorded as open before More was
                    // entered, using AppController's stored name. A stored name matching none of
                    // the branches makes the tap do nothing.
                    if (index > 3 && eventTabs.size() > 5) {

                        // The stored names are AppController's own values and differ from slot
                        // keys in places: "ALERT" here against "ALERTS" as a key, and "PEOPLE"
                        // here against "COMMUNITY" as a key. All three personnel names lead to
                        // PersonnelTab.
                        if (AppController.getPreviousTabFragmentBeforeMore().equals("ALERT")) {
                            Intent intent = new Intent(MoreTab.this, AlertTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Finishing removes More from the task, so Back from the opened tab
                            // does not land on this screen again.
                            finish();
                            // Called right after finish with zero resources so the switch between
                            // tab activities shows no enter or exit animation.
                            overridePendingTransition(0, 0);


                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("PROGRAM")) {
                            Intent intent = new Intent(MoreTab.this, ProgramTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("FEEDS")) {
                            Intent intent = new Intent(MoreTab.this, FeedTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("EXPO")) {
                            Intent intent = new Intent(MoreTab.this, ExpoTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("PERSONNEL")) {
                            Intent intent = new Intent(MoreTab.this, PersonnelTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }else if (AppController.getPreviousTabFragmentBeforeMore().equals("PERSONNEL_AUTHORS")) {
                            Intent intent = new Intent(MoreTab.this, PersonnelTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        }else if (AppController.getPreviousTabFragmentBeforeMore().equals("PERSONNEL_SPK")) {
                            Intent intent = new Intent(MoreTab.this, PersonnelTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("MAPS")) {
                            Intent intent = new Intent(MoreTab.this, MapTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("RESOURCES")) {
                            Intent intent = new Intent(MoreTab.this, ResourcesTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("CHECKIN")) {
                            Intent intent = new Intent(MoreTab.this, CheckInTabActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("INFO")) {
                            Intent intent = new Intent(MoreTab.this, InfoTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("PROFILE")) {
                            Intent intent = new Intent(MoreTab.this, ProfileTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (AppController.getPreviousTabFragmentBeforeMore().equals("PEOPLE")) {
                            Intent intent = new Intent(MoreTab.this, PeopleTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        }

                    } else {
                        // Slots before the fifth open the activity matching their configuration
                        // key.
                        if (tabClicked.equals("ALERTS")) {
                            Intent intent = new Intent(MoreTab.this, AlertTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (tabClicked.equals("FEEDS")) {
                            Intent intent = new Intent(MoreTab.this, FeedTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (tabClicked.equals("PROGRAM")) {
                            Intent intent = new Intent(MoreTab.this, ProgramTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);


                        } else if (tabClicked.equals("EXPO")) {
                            Intent intent = new Intent(MoreTab.this, ExpoTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (tabClicked.equals("PERSONNEL") || tabClicked.equals("PERSONNEL_SPK") || tabClicked.equals("PERSONNEL_AUTHORS")) {
                            Intent intent = new Intent(MoreTab.this, PersonnelTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("PROFILE")) {
                            Intent intent = new Intent(MoreTab.this, ProfileTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (tabClicked.equals("INFO")) {
                            Intent intent = new Intent(MoreTab.this, InfoTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);

                        } else if (tabClicked.equals("COMMUNITY")) {
                            // The COMMUNITY key opens PeopleTab.
                            Intent intent = new Intent(MoreTab.this, PeopleTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("CHANNELS")) {
                            // Any exception raised while checking the channels or starting the
                            // activity is caught and dropped, so the tap then has no effect.
                            try {
                                /**
                                 * Make sure the event data and its channels are not null before proceeding
                                 */
                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                if (ed != null
                                        && ed.getEventChannels() != null
                                        && !ed.getEventChannels().isEmpty()) {

                                    Intent intent = new Intent(MoreTab.this, EventChannelTab.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }else{
                                    // With no channels, the user gets a long toast and stays on
                                    // this screen.
                                    Toast.makeText(getApplicationContext(), "There is no channels available.",Toast.LENGTH_LONG).show();
                                }
                            }catch (Exception e){

                            }
                        } else if (tabClicked.equals("RESOURCES")) {
                            Intent intent = new Intent(MoreTab.this, ResourcesTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("MAPS") || tabClicked.equals("CHECKIN") || tabClicked.startsWith("WEBLINK_")) {
                            // A web link gets its configured URL and its key, as the More list passes them.
                            Intent intent = new Intent(MoreTab.this, tabClicked.equals("MAPS") ? MapTab.class : tabClicked.equals("CHECKIN") ? CheckInTabActivity.class : WeblinkTab.class);
                            // MapTab and CheckInTabActivity get the URL extra too; the target
                            // class is chosen by key: MAPS, then CHECKIN, and otherwise any key
                            // starting with "WEBLINK_".
                            intent.putExtra("URL", MoreActivity.weblinkURL(tabClicked));
                            // Type carries the raw key, for example "WEBLINK_Donation", so the
                            // target can tell which link it was opened for.
                            intent.putExtra("Type", tabClicked);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                }
            });

            // Slots are appended in configuration order, which is also the order the indexes use
            // in the click handling.
            tabLayout.addView(tab);
        }
        // The finished row is attached only once, after all slots are built, in a single addView
        // on the container.
        more_global_tabs.addView(tabLayout);

    }

    /**
     * Returns the full width of the default display in pixels, for the orientation at the time of
     * the call.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // getMetrics fills the supplied DisplayMetrics object in place; widthPixels is read from
        // it afterwards.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        Log.d("st", "st");

        // The first MoreFragment entry, named "MORE", counts as one, so Back pops only the
        // fragments pushed on top of it. When only that entry is left, the activity finishes
        // rather than popping to an empty holder.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else
            this.finish();

    }

}
