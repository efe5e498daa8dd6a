/*
 * Runs the feed screen of an event: an activity that shows feed fragments in the
 * layout_holder_feed container and draws a bottom bar of event tabs below them. onCreate picks the
 * first fragment from the launching intent's extras. It then reads the event's theme colours and
 * tab list from DALDENIXDataManager and builds up to five tab views, whose clicks start the
 * matching tab activity and usually finish this one. The overridden callbacks let hosted fragments
 * swap in create, detail, weblink, map and personnel fragments, mostly through ReplaceFragment,
 * which first drops any earlier back-stack entry of the same fragment class. Static AppController
 * flags are shared with other screens: feed posting is switched off when the user leaves by a tab
 * or by back, and a pending image-tap comment opens a feed detail on resume.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.NewBase_Activity.NewBaseActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Fragments.MapsDetailsFragment;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.CreateFeedFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.CreateFeedWithImageFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.FeedDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments.FeedListFragment;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailFestivalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Fragments.PersonnelDetailProfessionalFragment;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.ActivityDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Tab activity for feeds. The tab views are local to onCreate and nothing later touches them, so
 * the badge count and highlight colours reflect the state at the moment the activity was created.
 */
public class FeedTab extends NewBaseActivity {

    /**
     * feed_global_tabs is the container that receives the single row of tab views built at the end
     * of onCreate.
     */
    RelativeLayout layout_feed_tab, feed_global_tabs;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * These fragment instances are created with the activity and reused by onCreate and onResume,
     * while feedReplaceFragment builds fresh instances on every call.
     */
    FeedListFragment feedFragment = new FeedListFragment();
    CreateFeedFragment createFeedFragmentActivity = new CreateFeedFragment();
    CreateFeedWithImageFragment createFeedWithImageFragment = new CreateFeedWithImageFragment();
    FeedDetailFragment feedDetailFragment = new FeedDetailFragment();
    /**
     * Tab configuration of the current event in display order. It is indexed by position in the
     * tab-drawing loop, in each tab's click listener and in onBackPressed.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();
    /**
     * type, activityId and screen come from the intent extras of the same names. Each can be null
     * when its extra is missing, which is why every comparison below checks for null first.
     */
    String type = "";
    String activityId = "";
    String screen = "";
    /**
     * Colour strings read from the event theme. They stay empty when their key is absent, and the
     * tab drawing then falls back to grey background and text colours.
     */
    String tabThemeColor = "";
    String tabThemeColorAlpha="";
    String tabThemeTextColor = "";
    /**
     * The separator image is shown only for the professional theme and hidden otherwise, and it is
     * set once for every tab drawn.
     */
    ImageView iv_seperator_feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_tab);

        layout_feed_tab = (RelativeLayout) findViewById(R.id.layout_feed_tab);
        feed_global_tabs = (RelativeLayout) findViewById(R.id.feed_global_tabs);
        iv_seperator_feed=(ImageView)findViewById(R.id.iv_seperator_feed);
        Bundle b;
        // getExtras returns null when the intent carries no extras. In that case the three fields
        // keep their empty defaults, and the feed list is the first fragment shown.
        b = getIntent().getExtras();
        if (b != null) {
            type = b.getString("type");
            activityId = b.getString("activityId");
            screen = b.getString("screen");
        }
        Log.d("Bundle", String.valueOf(type));
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Both branches pick the first fragment in the same order. A non-empty type opens the
        // create-feed form with that type and activity id. Otherwise a non-empty screen opens
        // CREATE_FEED or CREATE_FEED_WITH_IMAGE with empty arguments. Otherwise the feed list
        // opens. For example, type ACTIVITY_FEED with activityId 42 gives CreateFeedFragment the
        // arguments feedType=ACTIVITY_FEED and activityId=42. A screen value other than those two
        // names opens no fragment.
        if (savedInstanceState == null) {
            if (type != null && !type.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("feedType", type);
                bundle.putString("activityId", activityId);
                createFeedFragmentActivity.setArguments(bundle);

                ReplaceFragment(createFeedFragmentActivity);
            } else if (screen != null && !screen.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("feedType", "");
                bundle.putString("activityId", "");
                createFeedFragmentActivity.setArguments(bundle);
                if (screen.equals("CREATE_FEED")) {
                    ReplaceFragment(createFeedFragmentActivity);
                } else if (screen.equals("CREATE_FEED_WITH_IMAGE")) {
                    // The same bundle object is given to both create fragments. Only the one
                    // passed to ReplaceFragment is actually shown.
                    createFeedWithImageFragment.setArguments(bundle);
                    ReplaceFragment(createFeedWithImageFragment);
                }
                fragmentTransaction.addToBackStack("FEEDS");

            } else {
                ReplaceFragment(feedFragment);
                fragmentTransaction.addToBackStack("FEEDS");
            }
            type = "";
        } else {
            // This branch runs when the activity is re-created from saved state. The choice of
            // fragment matches the fresh-start branch, except that the screen name is also passed
            // in the arguments.
            if (type != null && !type.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("feedType", type);
                bundle.putString("activityId", activityId);
                createFeedFragmentActivity.setArguments(bundle);
                ReplaceFragment(createFeedFragmentActivity);
                fragmentTransaction.addToBackStack("ACTIVITY_FEED");

            } else if (screen != null && !screen.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("feedType", "");
                bundle.putString("activityId", "");
                // Only this re-creation path adds the screen value to the create-feed arguments.
                bundle.putString("screen", screen);
                createFeedFragmentActivity.setArguments(bundle);
                if (screen.equals("CREATE_FEED")) {
                    ReplaceFragment(createFeedFragmentActivity);
                } else if (screen.equals("CREATE_FEED_WITH_IMAGE")) {
                    createFeedWithImageFragment.setArguments(bundle);
                    ReplaceFragment(createFeedWithImageFragment);
                }
                fragmentTransaction.addToBackStack("FEEDS");
            } else {
                ReplaceFragment(feedFragment);
                fragmentTransaction.addToBackStack("FEEDS");
            }
            type = "";
        }

        /*prepare bottom TABS*/
        for (AppConfigetcColors acec : DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTheme().getColours()) {
            // Every colour entry is scanned, and only the two tab keys are taken. If a key appears
            // more than once, the last matching entry wins.
            if (acec.getKey() != null && !acec.getKey().equals("") && acec.getKey().equals("THEME_TABS_BACKGROUND_COLOR")) {
                tabThemeColor = acec.getColor();
                tabThemeColorAlpha=acec.getAlpha();
            } else if (acec.getKey()!= null && !acec.getKey().equals("")&&acec.getKey().equals("THEME_TABS_UNSELECTED_COLOR")) {
                tabThemeTextColor = acec.getColor();
            }
        }

        int tabs;
        // Pixel width of the display in its current orientation. It is read once, so the tab
        // widths set here stay fixed for the life of the activity.
        int screen_width = getScreenWidth();
        Log.d("Screen Width", screen_width + "");
        // The event configuration is fetched again for each check. The list is replaced only when
        // getTabs returns a non-null list with at least one entry.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs().size() > 0) {
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }
        // eventTabs is replaced only when the configuration has at least one tab. Otherwise it
        // stays the empty list it was initialised with, and no tabs are drawn.
        tabs = eventTabs.size();
        int widths;
        int loopCount;
        if (tabs < 5) {
            // Each tab gets an equal share of the screen width, with at most five shown. For
            // example, 1080 px with 3 tabs gives 360 px each, and with 7 tabs gives 1080 / 5 = 216
            // px for five tabs. When the tab list is empty no tab is drawn, so the width is unused.
            widths = tabs > 0 ? (screen_width / tabs) : screen_width;
            loopCount = tabs;
        } else {
            widths = (screen_width / 5);
            loopCount = 5;
        }

        // The inflater comes from the application context. The tab layouts therefore inflate
        // without the activity's theme, and all colours and fonts are set explicitly below.
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);

        // A LinearLayout defaults to horizontal orientation, so the tabs added in the loop line up
        // from left to right, each one widths pixels wide.
        LinearLayout tabLayout = new LinearLayout(FeedTab.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(layoutParams);

        for (int i = 0; i < loopCount; i++) {
            final int index = i;
            // The tab is inflated with a null parent, so its layout params must be set by hand on
            // the next lines. Without them the widths computed above would not apply.
            RelativeLayout tab = (RelativeLayout) mInflater.inflate(R.layout.tab_item, null);
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(widths, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(tabLayoutParams);
            final RelativeLayout tabContent = (RelativeLayout) tab.findViewById(R.id.layout_tab);

            ImageView iv = (ImageView) tabContent.findViewById(R.id.iv_tab_icon);
            TextView tv = (TextView) tabContent.findViewById(R.id.tv_tab_name);
            TextView tv_alert_counter = (TextView) tabContent.findViewById(R.id.tv_alert_counter);
            String text = "";

            //professional theme: Helvetica font and white background, otherwise marker font and theme tab colour
            if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                tv.setTypeface(TextFont.helveticaRegularFont(this));
                iv_seperator_feed.setVisibility(View.VISIBLE);
                tab.setBackgroundResource(R.color.white);


            } else {
                tv.setTypeface(TextFont.permanentMarkerFont(this));
                iv_seperator_feed.setVisibility(View.GONE);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a malformed THEME_TABS_BACKGROUND_COLOR value stops onCreate at this point.
                if (tabThemeColor != null && !tabThemeColor.equalsIgnoreCase("")) {
                    tab.setBackgroundColor(Color.parseColor(tabThemeColor));
                } else {
                    tab.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }

            }
            // text holds the tab's key, such as ALERTS or FEEDS, and is used only to choose the
            // icon. The visible label comes from the multilingual title. A null or empty key
            // leaves text empty, so no icon branch matches and the layout's default icon stays.
            if (eventTabs.get(i).getTab() != null && !eventTabs.get(i).getTab().equals("")) {
                text = eventTabs.get(i).getTab().toString();
            }
            //checking the set value from multilingual if value is not then by default static value
            if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
            }
            //to handle more tab clicked
            if (i == 4 && eventTabs.size() > 5) {
                // Only slot index 4 becomes the More tab, and only when there are more than five
                // tabs. For example, with seven tabs, slots 0 to 3 show the first four tabs and
                // slot 4 shows More, while tabs 4 to 6 are reached through MoreTab. The label set
                // above for this slot is overwritten whenever a More title is available.
                tv.setTextColor(getResources().getColor(R.color.gray_black));
                String more = "";
                if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration() != null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab() != null) {
                    // The More title is the first multilingual title of the more_tab
                    // configuration. It can be null, which the check further down treats the same
                    // as empty.
                    more = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getMore_tab().getMultiLingual().get(0).getTitle();
                }
                // When the feeds screen was opened from inside More, the More tab is drawn in the
                // highlight colour, blue for professional and white otherwise, because the current
                // screen sits under it.
                if (AppController.getTabInMoreClicked() != null && !AppController.getTabInMoreClicked().equals("") && AppController.getTabInMoreClicked().equals("FEEDS")) {
                    tv.setText(more);
                    if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
                        iv.setImageResource(R.drawable.ic_tab_more_blue);
                        tv.setTextColor(getResources().getColor(R.color.app_blue));
                    } else {
                        iv.setImageResource(R.drawable.ic_tab_more_white);
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (more != null && !more.equals("")) {
                    // This branch runs when the More tab is drawn with a title and feeds was not
                    // reached from More. It passes FEEDS to setPreviousTabFragmentBeforeMore
                    // before styling the tab grey. If the title is empty, the slot keeps the tab's
                    // own label and only the gray_black text colour set above.
                    AppController.setPreviousTabFragmentBeforeMore("FEEDS");
                    tv.setText(more);
                    iv.setImageResource(R.drawable.ic_tab_more_grey);
                    if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                        tv.setTextColor(Color.parseColor(tabThemeTextColor));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.gray_black));
                    }
                }
            } else {
                // An ordinary slot uses the theme's unselected text colour, or gray_black when
                // none is configured. The FEEDS and PROGRAM branches below may then override that
                // colour.
                if (tabThemeTextColor != null && !tabThemeTextColor.equals("")) {
                    tv.setTextColor(Color.parseColor(tabThemeTextColor));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.gray_black));
                }
                if (eventTabs.get(i).getMultiLingual() != null && eventTabs.get(i).getMultiLingual().get(0).getTitle() != null && !eventTabs.get(i).getMultiLingual().get(0).getTitle().equals("")) {
                    tv.setText(eventTabs.get(i).getMultiLingual().get(0).getTitle());
                }
                // The professional theme highlights the current tab in blue. All other known keys
                // get grey icons, and an unknown key keeps the icon from the tab_item layout.
                if (AppController.getEventTheme() != null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {

                    if (text.equals("ALERTS")) {
                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        // The unread count badge is shown only when the count is above zero. A
                        // zero or negative count hides it.
                        if (AppController.getUnReadAlerts() > 0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
                        } else {
                            tv_alert_counter.setVisibility(View.GONE);
                        }
                    } else if (text.equals("FEEDS")) {
                        // FEEDS is the current screen, so it is drawn in the highlight colour. The
                        // exception is when type is ACTIVITY_DETAIL: then FEEDS turns grey and
                        // PROGRAM takes the highlight instead.
                        if (type != null && !type.equals("") && type.equals("ACTIVITY_DETAIL")) {
                            iv.setImageResource(R.drawable.ic_tab_feed_grey);
                            tv.setTextColor(getResources().getColor(R.color.gray_black));
                        } else {
                            iv.setImageResource(R.drawable.ic_tab_feed_blue);
                            tv.setTextColor(getResources().getColor(R.color.app_blue));

                        }
                    } else if (text.equals("PROGRAM")) {
                        if (type != null && !type.equals("") && type.equals("ACTIVITY_DETAIL")) {
                            iv.setImageResource(R.drawable.ic_tab_program_blue);
                            tv.setTextColor(getResources().getColor(R.color.app_blue));

                        } else {
                            iv.setImageResource(R.drawable.ic_tab_program_grey);

                        }
                    } else if (text.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    } else if (text.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (text.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (text.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    } else if (text.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (text.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (text.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if(text.equals("WEBLINK_Donation"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    }
                    else if(text.equals("WEBLINK_Feedback"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    }
                    else if(text.equals("CHECKIN"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);
                    }else if (text.equals("CHANNELS")) {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }
                } else {

                    // This is the same key-to-icon mapping as the professional branch. Here the
                    // highlighted FEEDS or PROGRAM tab uses a white icon and white text instead of
                    // blue.
                    if (text.equals("ALERTS")) {
                        iv.setImageResource(R.drawable.ic_tab_alert_grey);
                        if (AppController.getUnReadAlerts() > 0) {
                            tv_alert_counter.setVisibility(View.VISIBLE);
                            tv_alert_counter.setBackgroundResource(R.drawable.badge_circle);
                            tv_alert_counter.setTextColor(getResources().getColor(R.color.white));
                            tv_alert_counter.setText(AppController.getUnReadAlerts() + "");
                        } else {
                            tv_alert_counter.setVisibility(View.GONE);
                        }
                    } else if (text.equals("FEEDS")) {
                        if (type != null && !type.equals("") && type.equals("ACTIVITY_DETAIL")) {
                            iv.setImageResource(R.drawable.ic_tab_feed_grey);
                            tv.setTextColor(getResources().getColor(R.color.gray_black));
                        } else {
                            iv.setImageResource(R.drawable.ic_tab_feed_white);
                            tv.setTextColor(getResources().getColor(R.color.white));

                        }
                    } else if (text.equals("PROGRAM")) {
                        if (type != null && !type.equals("") && type.equals("ACTIVITY_DETAIL")) {
                            iv.setImageResource(R.drawable.ic_tab_program_white);
                            tv.setTextColor(getResources().getColor(R.color.white));

                        } else {
                            iv.setImageResource(R.drawable.ic_tab_program_grey);

                        }
                    } else if (text.equals("EXPO")) {
                        iv.setImageResource(R.drawable.ic_tab_expo_grey);
                    } else if (text.equals("PERSONNEL")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_SPK")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    }else if (text.equals("PERSONNEL_AUTHORS")) {
                        iv.setImageResource(R.drawable.ic_tab_speaker_grey);
                    } else if (text.equals("COMMUNITY")) {
                        iv.setImageResource(R.drawable.ic_tab_people_grey);
                    } else if (text.equals("MAPS")) {
                        iv.setImageResource(R.drawable.ic_tab_maps_grey);
                    } else if (text.equals("RESOURCES")) {
                        iv.setImageResource(R.drawable.ic_tab_res_grey);
                    } else if (text.equals("PROFILE")) {
                        iv.setImageResource(R.drawable.ic_tab_profile_grey);
                    } else if (text.equals("INFO")) {
                        iv.setImageResource(R.drawable.ic_tab_info_grey);
                    } else if(text.equals("WEBLINK_Donation"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_donation_grey);
                    }
                    else if(text.equals("WEBLINK_Feedback"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_feedback_grey);
                    }
                    else if(text.equals("CHECKIN"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_checkin_grey);

                    }
                    else if(text.equals("CHANNELS"))
                    {
                        iv.setImageResource(R.drawable.ic_tab_channels_grey_);
                    }


                }


            }
            // The listener reads the tab through the captured index when it is clicked, not when
            // it is drawn. It therefore sees eventTabs as it stands at click time.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The key must be non-null, because every branch below calls equals on it.
                    String tabClicked = eventTabs.get(index).getTab();

                    Intent intent = new Intent();
                    //leaving the feed screen stops any pending feed posting
                    if (AppController.isFeedPosting()) {
                        AppController.setFeedPosting(false);
                    }

                    //from most right handside if more tab is there
                    if (index > 3 && eventTabs.size() > 5) {
                        // index never exceeds 4, since at most five tabs are drawn, so this branch
                        // catches exactly the More slot. It is tested before the key comparisons,
                        // so the real key of the tab at index 4 is never used.
                        intent = new Intent(FeedTab.this, MoreTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Every tab branch follows the same order. It starts the target activity,
                        // finishes this one, then calls overridePendingTransition(0, 0) so the
                        // switch shows no animation.
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    }


                    else if (tabClicked.equals("ALERTS")) {

                        intent = new Intent(FeedTab.this, AlertTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else if (tabClicked.equals("FEEDS")) {

                        // Tapping FEEDS starts FeedTab again without calling finish(). Whether the
                        // running instance is reused or replaced depends on the intent flags and
                        // the activity's launch mode.
                        intent = new Intent(FeedTab.this, FeedTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                    } else if (tabClicked.equals("PROGRAM")) {

                        intent = new Intent(FeedTab.this, ProgramTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else if (tabClicked.equals("EXPO")) {

                        intent = new Intent(FeedTab.this, ExpoTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else if (tabClicked.equals("PERSONNEL")) {

                        intent = new Intent(FeedTab.this, PersonnelTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else if (tabClicked.equals("INFO")) {

                        intent = new Intent(FeedTab.this, InfoTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    }else if (tabClicked.equals("PROFILE")) {

                        intent = new Intent(FeedTab.this, ProfileTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else if (tabClicked.equals("COMMUNITY")) {

                        intent = new Intent(FeedTab.this, PeopleTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    }
                    else if (tabClicked.equals("CHANNELS"))
                    {
                        try {

                            // The channels tab opens only when the event data holds at least one
                            // channel. Otherwise a long toast is shown. Any exception thrown while
                            // checking or starting is caught and ignored, so the user stays on the
                            // feed screen.
                            EventData ed =DALDENIXDataManager.getDALDENIXManager().getEventData();
                            if(ed != null&&ed.getEventChannels() != null&&!ed.getEventChannels().isEmpty())
                            {
                                intent = new Intent(FeedTab.this, EventChannelTab.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),"There is no channels available.",Toast.LENGTH_LONG).show();
                            }

                        }
                        catch (Exception e)
                        {

                        }
                    }
                    else if (tabClicked.equals("RESOURCES")) {

                        // RESOURCES is the last key handled. A tapped tab whose key matches none
                        // of these branches, such as MAPS, CHECKIN or a WEBLINK key, does nothing.
                        intent = new Intent(FeedTab.this, ResourcesTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);

                    }
                }
            });


            // Tabs are added in configuration order, so the slot position on screen matches the
            // index used by the click listener.
            tabLayout.addView(tab);
        }

        // The finished row is added once per onCreate, as the only child added to feed_global_tabs
        // in this code.
        feed_global_tabs.addView(tabLayout);
    }

    /**
     * Returns widthPixels of the default display. getMetrics reports the current orientation, so
     * the same device gives a larger value in landscape than in portrait.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        // Feed posting is switched off first, then the method either pops a fragment or leaves the
        // screen.
        Log.d("st", "st");
        //leaving the feed screen stops any pending feed posting

        if (AppController.isFeedPosting()) {
            AppController.setFeedPosting(false);
        }

        FragmentManager fr = getSupportFragmentManager();
        // With more than one entry, a fragment sits above the first one, and popping returns to
        // it. For example, the feed list followed by a feed detail gives a count of 2, and back
        // shows the list again. With one entry or none, the activity leaves rather than popping
        // its first fragment.
        if (fr.getBackStackEntryCount() > 1) {
            fr.popBackStack();

        } else {
            // With more than five tabs, FEEDS at position 4 or beyond sits under the More tab, so
            // back goes to MoreTab. The loop keeps running after the match. If FEEDS is not among
            // the tabs at all, the activity finishes. A tab whose getTab()
            // is null throws here.
            if (eventTabs.size() > 5) {
                boolean feedsFound = false;
                for (int i = 0; i < eventTabs.size(); i++) {
                    if (eventTabs.get(i).getTab().equals("FEEDS")) {
                        feedsFound = true;
                        if (i > 3) {
                            Intent intent = new Intent(FeedTab.this, MoreTab.class);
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
                if (!feedsFound) {
                    finish();
                }
            } else {
                finish();
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the transaction is built, so each time it is set the detail
        // opens only once. getFeedItem must return a non-null item whenever the flag is set,
        // because its id is read straight away.
        if (AppController.isFeedImageTapComment()) {
            AppController.setFeedImageTapComment(false);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("feed", AppController.getFeedItem().getId());
            feedDetailFragment.setArguments(bundle);
            // This transaction is built directly, not through ReplaceFragment. It is named
            // FEEDS_DETAIL rather than after the class, so no earlier FeedDetailFragment entry is
            // popped first.
            trans.replace(R.id.layout_holder_feed, feedDetailFragment);
            trans.addToBackStack("FEEDS_DETAIL");
            trans.commit();
        }
    }

    /**
     * Dispatches on tag. CREATE_FEED and CREATE_FEED_WITH_IMAGE open the create forms.
     * ACTIVITY_DETAIL opens an activity detail or pops back. Any other tag, including null or
     * empty, opens a feed detail for data. For example, a null tag with data 17 shows
     * FeedDetailFragment with feed=17.
     */
    @Override
    public void feedReplaceFragment(String tag, String data, String type) {

        // New fragment instances are created on each call, so the arguments set below never touch
        // the shared fields used by onCreate and onResume.
        FeedDetailFragment feedDetailFragment = new FeedDetailFragment();
        CreateFeedFragment createFeedFragment = new CreateFeedFragment();
        CreateFeedWithImageFragment createFeedWithImageFragment = new CreateFeedWithImageFragment();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED")) {
            Bundle bundle = new Bundle();
            bundle.putString("feedType", type);
            createFeedFragment.setArguments(bundle);
            ReplaceFragment(createFeedFragment);
        } else if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED_WITH_IMAGE")) {
            Bundle b = new Bundle();
            // The activity id is passed only for the ACTIVITY_FEED type. For example, the
            // arguments (CREATE_FEED_WITH_IMAGE, 42, ACTIVITY_FEED) give activityId 42, while the
            // same call with a null type gives an empty activityId.
            if (type != null && !type.equals("") && type.equals("ACTIVITY_FEED")) {
                b.putString("activityId", data);
            } else {
                b.putString("activityId", "");
            }
            createFeedWithImageFragment.setArguments(b);
            ReplaceFragment(createFeedWithImageFragment);
        }
        else if (tag != null && !tag.equals("") && tag.equals("ACTIVITY_DETAIL")) {
            // type must be non-null here, since equalsIgnoreCase is called on it. BYPASS, in any
            // letter case, opens ActivityDetailFragment with data as the activity. Any other type
            // pops one back-stack entry when AppController.isFromFeed is set, and otherwise does
            // nothing.
            if(type.equalsIgnoreCase("BYPASS")){
                Bundle bundle = new Bundle();
                if (tag.equals("ACTIVITY_DETAIL")) {
                    bundle.putString("activity", data);
                    ActivityDetailFragment activityDetailFragment = new ActivityDetailFragment();
                    activityDetailFragment.setArguments(bundle);
                    ReplaceFragment(activityDetailFragment);

                }

            }
            else {
                if(AppController.isFromFeed) {
                    FragmentManager fm = getSupportFragmentManager();
                    fm.popBackStack();

                }
            }

            } else {
            // This is the fallback for every tag not matched above. data is passed on as the feed
            // id.
            Bundle bundle = new Bundle();
            bundle.putString("feed", data);
            feedDetailFragment.setArguments(bundle);
            ReplaceFragment(feedDetailFragment);

        }
    }

    @Override
    public void feedReplaceFragmentWithWeblink(String tag, String eventId, String url) {
        // The weblink fragment receives only the url, stored under the URL key, and is shown
        // through ReplaceFragment like the other fragments.
        AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        adBannerWeblink.setArguments(bundle);
        ReplaceFragment(adBannerWeblink);
    }

    private void ReplaceFragment(Fragment fragment) {
        // The back-stack entry is named after the fragment class. Popping that name inclusively
        // removes the earlier entry of the class and every entry above it. For example, a stack of
        // list, detail, create followed by a detail call pops detail and create, then adds a new
        // detail, leaving list, detail. When no entry has that name, nothing is popped.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // drop any earlier entry of the same fragment class before adding it again
        manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction ft = manager.beginTransaction();
        // The pop above and this commit are both queued on the fragment manager and run in that
        // order, so the replace happens after the old entries are gone.
        ft.replace(R.id.layout_holder_feed, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }


    @Override
    public void programReplaceFragmentWithWeblink(String tag, String eventId, String url) {
        // This transaction is built directly, with the caller's tag as the back-stack name. A
        // later ReplaceFragment call for AdBannerWeblink, which pops by class name, will not match
        // this entry unless the tag happens to equal that class name.
        AdBannerWeblink adBannerWeblink = new AdBannerWeblink();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        adBannerWeblink.setArguments(bundle);
        trans.replace(R.id.layout_holder_feed, adBannerWeblink);
        trans.addToBackStack(tag);
        trans.commit();
    }

    @Override
    public void programReplaceFragmentWithWeblinkForResource() {
        // The map detail fragment is shown without any arguments.
        MapsDetailsFragment mapDetailFragment = new MapsDetailsFragment();
        ReplaceFragment(mapDetailFragment);
    }

    @Override
    public void programActivityDetailReplaceFragment(String tag, String data, String type) {
        // CREATE_FEED opens the create form with both the feed type and the activity id.
        // PERSONNEL_DETAIL opens a personnel detail. Any other tag does nothing.
        if (tag != null && !tag.equals("") && tag.equals("CREATE_FEED")) {
            CreateFeedFragment createFeedFragment = new CreateFeedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("feedType", type);
            bundle.putString("activityId", data);
            createFeedFragment.setArguments(bundle);
            ReplaceFragment(createFeedFragment);
        } else if (tag != null && !tag.equals("") && tag.equals("PERSONNEL_DETAIL")) {
            Bundle bundle = new Bundle();
            bundle.putString("personnel", data);
            bundle.putString("type", type);
            PersonnelDetailProfessionalFragment personnelDetailProfessionalFragment = new PersonnelDetailProfessionalFragment();
            // Both personnel fragments are created, but only the one that matches the theme is
            // given the arguments and shown.
            PersonnelDetailFestivalFragment personnelDetailFestivalFragment = new PersonnelDetailFestivalFragment();
            // getEventTheme must be non-null here, because equals is called on it directly. Any
            // theme other than professional gets the festival layout.
            if (AppController.getEventTheme().equals("professional")) {
                personnelDetailProfessionalFragment.setArguments(bundle);
                ReplaceFragment(personnelDetailProfessionalFragment);
            } else {
                personnelDetailFestivalFragment.setArguments(bundle);
                ReplaceFragment(personnelDetailFestivalFragment);
            }
        }
    }
}
