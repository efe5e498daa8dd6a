/*
 * Shows an event's channel list in a fragment holder, next to a tab bar of up to five slots built
 * from the current event's configured tabs. Most slots replace this screen with their tab's own
 * activity. onCreate puts the list fragment on the back stack and reads the tabs through the data
 * manager, using the event id from AppController. It then gives every slot an equal share of the
 * screen width and wires a click handler to each one. The fragment callback pushes a person detail
 * over the list, and onBackPressed pops that detail or closes the screen once only the list entry
 * remains. AppController also supplies the unread alert count and the tab last opened from More,
 * and it receives the tab to return to before More.
 */
package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks.EventChannelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Fragments.ChannelListFragment;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Fragments.EventChannelProfileDetail;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.MapTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Tab screen that hosts the channel list fragment and builds the bottom tab bar from the current
 * event's configured tabs. It implements the fragment callback so a child fragment can ask the
 * activity to swap in a detail view. As a SuperBaseActivity it holds the channel page and its
 * bridge, whose pushed messages reach the list.
 */
public class EventChannelTab extends SuperBaseActivity implements EventChannelFragmentCommunication {

    /**
     * Begun once in onCreate and committed there. Later fragment swaps begin their own
     * transactions instead of reusing this one.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    RelativeLayout layout_channel_tab;
    RelativeLayout layout_alert_top;
    RelativeLayout channel_global_tabs;
    /**
     * Starts empty and is replaced only when the event configuration has a non-empty tab list.
     * With no tabs, no slots are built and the bar stays empty.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();
    /**
     * Created with the activity. After a restore whose back stack is not empty, this instance is
     * never added, and the fragment manager's restored list is shown instead.
     */
    ChannelListFragment channelFragment = new ChannelListFragment();
    String tabThemeColor = "#E0E0E0";
    String tabThemeColorAlpha = "#E0E0E0";
    String tabThemeTextColor = "#FFFFFF";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel page subscribes to the downloaded events' channels.
        initiateWebView();
        setContentView(R.layout.activity_event_channel);

        // These views must be looked up after setContentView, or findViewById returns null.
        layout_channel_tab = (RelativeLayout) findViewById(R.id.layout_channel_tab);
        layout_alert_top = (RelativeLayout) findViewById(R.id.layout_alert_top);
        channel_global_tabs = (RelativeLayout) findViewById(R.id.channel_global_tabs);

        // The manager is kept in a field because onBackPressed reads its back stack count.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        getWindow().setBackgroundDrawableResource(R.drawable.bg_hexa);

        // Both branches push the list under the "CHANNELS" back stack entry unless a restored back
        // stack already holds it, so the stack always
        // holds at least one entry. onBackPressed relies on this: it pops only when more than one
        // entry exists and otherwise finishes the activity.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.layout_holder, channelFragment);
            fragmentTransaction.addToBackStack("CHANNELS");
            fragmentTransaction.commit();
        } else if (fragmentManager.getBackStackEntryCount() == 0) {
            fragmentTransaction.replace(R.id.layout_holder, channelFragment);
            fragmentTransaction.addToBackStack("CHANNELS");
            fragmentTransaction.commit();
        }

        // The width is in pixels and feeds the per-slot width computed below.
        int screen_width = getScreenWidth();
        Log.d("Screen Width", screen_width+"");

        // The event is looked up again for each check. The configured list is adopted only when it
        // exists and holds at least one tab.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null &&
                DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0) {
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }

        /**
         * 1. Screen width
         * 2. Number of tabs
         * Width of a tab = screen_width/number of tabs
         */
        int single_tab_width = 0;
        // Example: at 1080 pixels, 3 tabs give 3 slots of 360 each, and 8 tabs give 5 slots of 216
        // each. With no tabs the width stays 0 and the loop below never runs.
        int eventTabsSize = 0;
        if (eventTabs.size() < 5) {
            single_tab_width = eventTabs.isEmpty() ? 0 : screen_width / eventTabs.size();
            eventTabsSize = eventTabs.size();
        } else {
            single_tab_width = screen_width / 5;
            eventTabsSize = 5;
        }

        // One horizontal row holds all slots, and it fills the tab container it is added to at the
        // end.
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll_tabs = new LinearLayout(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_tabs.setLayoutParams(llParams);

        for (int i = 0; i < eventTabsSize; i++) {
            final int index = i;
            // The item is inflated with no parent, so its XML root layout params are dropped. The
            // next two lines set an explicit width and full height instead.
            RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(single_tab_width, RelativeLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(tabParams);

            RelativeLayout layout_tab = (RelativeLayout) tab.findViewById(R.id.layout_tab);
            ImageView iv = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
            TextView tv = (TextView) layout_tab.findViewById(R.id.tv_tab_name);
            TextView tv_alert_counter = (TextView)layout_tab.findViewById(R.id.tv_alert_counter);

            // An empty default keeps the key comparisons below from matching when the tab has no
            // key.
            String tabClickedName = "";

            if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
                tabClickedName = eventTabs.get(i).getTab().toString();
            }

            // The label comes from the first multilingual entry and is set only when that title is
            // non-empty. Otherwise the layout's own text stays.
            if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
            }

            // The fifth slot turns into More only when there are more than five tabs. With exactly
            // five, slot 4 shows the fifth tab itself. With eight tabs, slot 4 stands for tabs 5
            // to 8.
            if (i == 4 && eventTabs.size() > 5) {
                tv.setTextColor(getResources().getColor(R.color.gray_black));

                String moreTabTitle = "";
                // The More title is read from the first multilingual entry of the event's more_tab
                // configuration. It stays empty when no more_tab or no multilingual entry is configured.
                if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null &&
                        DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null &&
                        DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual() != null &&
                        !DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().isEmpty()) {
                    moreTabTitle = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
                }

                // If the tab last opened from More is ALERTS, the More slot is drawn as the
                // selected one in blue. Otherwise it is drawn grey.
                if (AppController.getTabInMoreClicked() != null && !AppController.getTabInMoreClicked().equals("") &&
                        AppController.getTabInMoreClicked().equals("ALERTS")) {
                    tv.setText(moreTabTitle);
                    iv.setImageResource(R.drawable.ic_tab_more_blue);
                    tv.setTextColor(getResources().getColor(R.color.app_blue));
                } else {
                    // The More slot is labelled only when a title was configured. That same case
                    // records CHANNELS as the screen to return to from More.
                    if (moreTabTitle != null && !moreTabTitle.equals("")) {
                        AppController.setPreviousTabFragmentBeforeMore("CHANNELS");
                        tv.setText(moreTabTitle);
                        iv.setImageResource(R.drawable.ic_tab_more_grey);
                    }
                }
            } else {
                // Every ordinary slot starts grey. Only the CHANNELS slot is switched to blue
                // below, marking this screen as the selected tab.
                tv.setTextColor(getResources().getColor(R.color.gray_black));

                if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                }

                // The badge shows the unread alert count from AppController. A count of zero or
                // less hides it entirely so it takes no space.
                if (tabClickedName.equals("ALERTS")) {
                    iv.setImageResource(R.drawable.ic_tab_alert_grey);

                    if (AppController.getUnReadAlerts() > 0) {
                        tv_alert_counter.setVisibility(View.VISIBLE);
                        tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                        tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                        tv_alert_counter.setText(AppController.getUnReadAlerts()+"");
                    } else {
                        tv_alert_counter.setVisibility(View.GONE);
                    }
                } else if (tabClickedName.equals("FEEDS")) {
                    iv.setImageResource(R.drawable.ic_tab_feed_grey);
                } else if (tabClickedName.equals("PROGRAM")) {
                    iv.setImageResource(R.drawable.ic_tab_program_grey);
                } else if (tabClickedName.equals("EXPO")) {
                    iv.setImageResource(R.drawable.ic_tab_expo_grey);
                } else if (tabClickedName.equals("PERSONNEL")) {
                    iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                } else if (tabClickedName.equals("PERSONNEL_SPK")) {
                    iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                } else if (tabClickedName.equals("PERSONNEL_AUTHORS")) {
                    iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                } else if (tabClickedName.equals("COMMUNITY")) {
                    iv.setImageResource(R.drawable.ic_tab_people_grey);
                } else if (tabClickedName.equals("MAPS")) {
                    iv.setImageResource(R.drawable.ic_tab_maps_grey);
                } else if (tabClickedName.equals("RESOURCES")) {
                    iv.setImageResource(R.drawable.ic_tab_res_grey);
                } else if (tabClickedName.equals("PROFILE")) {
                    iv.setImageResource(R.drawable.ic_tab_profile_grey);
                } else if (tabClickedName.equals("INFO")) {
                    iv.setImageResource(R.drawable.ic_tab_info_grey);
                } else if (tabClickedName.equals("WEBLINK_Donation")) {
                    iv.setImageResource(R.drawable.ic_tab_donation_grey);
                } else if (tabClickedName.equals("WEBLINK_Feedback")) {
                    iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                } else if (tabClickedName.equals("CHECKIN")) {
                    iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                } else if (tabClickedName.equals("CHANNELS")) {
                    tv.setTextColor(getResources().getColor(R.color.app_blue));
                    iv.setImageResource(R.drawable.ic_tab_channels_blue_);
                }
            }

            // Each listener reads eventTabs at click time through the captured index. The tab list
            // must therefore still hold that index when the slot is tapped.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing key becomes empty, so a click on it matches no branch and does
                    // nothing.
                    String tabClicked = eventTabs.get(index).getTab() != null ? eventTabs.get(index).getTab() : "";
                    Intent intent = new Intent();

                    // Any slot at index 4 or above opens MoreTab whenever more than five tabs
                    // exist. Lower slots route by the tab key below.
                    if (index > 3 && eventTabs.size() > 5) {
                        // Every branch starts its target and then finishes this activity, so
                        // switching tabs swaps screens instead of stacking them. The zero
                        // transition suppresses the animation.
                        intent = new Intent(EventChannelTab.this, MoreTab.class);
                        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        // Lower slots route by tab key. The three PERSONNEL keys share one screen,
                        // and any key not listed here is ignored.
                        if (tabClicked.equals("ALERTS")) {
                            intent = new Intent(EventChannelTab.this, AlertTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("FEEDS")) {
                            intent = new Intent(EventChannelTab.this, FeedTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("PROGRAM")) {
                            intent = new Intent(EventChannelTab.this, ProgramTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("EXPO")) {
                            intent = new Intent(EventChannelTab.this, ExpoTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("PERSONNEL") || tabClicked.equals("PERSONNEL_SPK") || tabClicked.equals("PERSONNEL_AUTHORS")) {
                            intent = new Intent(EventChannelTab.this, PersonnelTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("INFO")) {
                            intent = new Intent(EventChannelTab.this, InfoTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("PROFILE")) {
                            intent = new Intent(EventChannelTab.this, ProfileTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("COMMUNITY")) {
                            intent = new Intent(EventChannelTab.this, PeopleTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("RESOURCES")) {
                            intent = new Intent(EventChannelTab.this, ResourcesTab.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("MAPS") || tabClicked.equals("CHECKIN") || tabClicked.startsWith("WEBLINK_")) {
                            // A web link gets its configured URL and its key, as the More list passes them.
                            intent = new Intent(EventChannelTab.this, tabClicked.equals("MAPS") ? MapTab.class : tabClicked.equals("CHECKIN") ? CheckInTabActivity.class : WeblinkTab.class);
                            // MAPS and CHECKIN are also given a URL looked up by their key. Type
                            // carries the key so the target can tell which entry opened it.
                            intent.putExtra("URL", MoreActivity.weblinkURL(tabClicked));
                            intent.putExtra("Type", tabClicked);
                            intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (tabClicked.equals("CHANNELS")) {
                            // Tapping the channel tab reopens this screen only when the event data
                            // holds at least one channel. Otherwise a toast is shown and the
                            // screen stays as it is.
                            try {

                                // This lookup uses the no-argument getEventData, unlike the
                                // event-id lookups used to build the bar.
                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                if (ed != null && ed.getEventChannels() != null && !ed.getEventChannels().isEmpty()) {
                                    intent = new Intent(EventChannelTab.this, EventChannelTab.class);
                                    intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                } else {
                                    Toast.makeText(getApplicationContext(), "There is no channels available.", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });

            // Slots are added in configuration order, so slot i shows eventTabs.get(i).
            ll_tabs.addView(tab);
        }

        // The row is attached once, after all slots are built.
        channel_global_tabs.addView(ll_tabs);
    }

    /**
     * Only the list entry exists at the start, so one back press closes the screen. After a person
     * detail is pushed, the count is 2 and back returns to the list.
     */
    @Override
    public void onBackPressed() {

        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            // The top area is shown again once the list is back in front.
            layout_alert_top.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void eventChannelReplaceFragment(String tag, String data) {
        EventChannelProfileDetail peopleDetailFragment = new EventChannelProfileDetail();

        if (tag != null && !tag.equals("")) {
            if (tag.equals("PEOPLE_DETAIL")) {
                Bundle bundle = new Bundle();
                // The data string reaches the detail fragment as its peopleId argument.
                bundle.putString("peopleId", data);
                peopleDetailFragment.setArguments(bundle);
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.replace(R.id.layout_holder, peopleDetailFragment);
                // The entry is named by the tag and sits above the list, which is what lets
                // onBackPressed pop back to the list.
                trans.addToBackStack(tag);
                trans.commit();
            }
        }
    }

    /**
     * Returns the default display's width in pixels, which the tab bar divides evenly among its
     * slots.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }
}
