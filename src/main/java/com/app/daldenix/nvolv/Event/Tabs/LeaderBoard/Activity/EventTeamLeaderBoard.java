/*
 * Shows the event leaderboard as up to two pager tabs, attendees and teams, each enabled by the
 * event's LEADERBOARD screen configuration, under a themed toolbar and the shared bottom
 * navigation bar. onCreate applies the popup theme colour, builds the pager and tabs, and then
 * builds the bottom bar. onResume and the refresh button call GetLeaderBoardData, which first
 * registers a listener on the leaderboard manager and then requests data. Every listener callback
 * moves to the UI thread, hides the spinner and re-enables refresh; on success it also tells the
 * visible tab's fragment to redraw. The manager's listener is set to null on pause, on back press
 * and from the back button.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomAnimations.DepthPageTransformer;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Fragments.LeaderBoardAteendeesFragment;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Fragments.LeaderBoardTeamsFragment;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.daldenix.leaderboard.EventLeaderTeams;
import com.daldenix.leaderboard.LeaderboardListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXLeaderBoardManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.List;

public class EventTeamLeaderBoard extends AppCompatActivity {
    Context selfContext;
    private TabLayout tabLayout;
    private Toolbar tl_toolbar;
    ImageView refresh_btn;
    ImageView back_btn;
    int myPosition;
    private   CircularProgressView circular_progress_view;
    public static final String MyPREFERENCES = "MyPrefs" ;
    private ViewPagerAdapter adapter;
    ViewPager viewPager;
    EventData eventData;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    int unReadNotificationCount = 0;
    TextView ShareQuestionLabel,editQuestionLabel,deleteQuestionLabel,copyQuestionLabel,reportQuestionLabel,emptyText;
    private TextView app_bar_title;
    private EditText edit_text_question;
    private int inactiveColor;
    private int activeColor;
    private AHBottomNavigation bottomNavigation;
    String popColor;
    boolean isAtendeeTabShow=false;
    boolean isTeamTabShow=false;
    public final static String userProfileID = "userProfileID";
    private ActivityListAdapterModel currentActivityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfContext=this;
        // popColor may be null or empty, so each use below checks for that before calling
        // Color.parseColor, which throws on a string it cannot parse.
        popColor = TextUtils.getColor(selfContext, EventConstants.THEME_POPUP_COLOR);

        // setStatusBarColor exists only from API 21, hence the version check, and the status bar
        // colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Loaded before any view setup, because setupViewPager and initUI both read it.
        eventData= DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        setContentView(R.layout.leader_board_main);
        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.black);
        circular_progress_view = (CircularProgressView) findViewById(R.id.tl_circular_progress_view);
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            circular_progress_view.setColor(Color.parseColor(popColor));
        tl_toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tl_toolbar);
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            tl_toolbar.setBackgroundColor(Color.parseColor(popColor));
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The custom layout replaces the default title, and zeroing the parent Toolbar's content
        // insets lets it span the full width.
        View customView = getLayoutInflater().inflate(R.layout.custom_actionbar_two_side, null);
        getSupportActionBar().setCustomView(customView);
        Toolbar parent = (Toolbar) customView.getParent();
        if (parent != null) {
            parent.setContentInsetsAbsolute(0, 0);
        }
        app_bar_title = (TextView)customView.findViewById(R.id.app_bar_title);
        // The title and the refresh icon use the header inactive colour, which falls back to
        // white.
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaSemiBoldFont(this));
        emptyText = (TextView)findViewById(R.id.empty_text);
        back_btn=(ImageView) customView.findViewById(R.id.back_btn);
        refresh_btn=(ImageView) customView.findViewById(R.id.refresh_btn);
        refresh_btn.setColorFilter(inactiveColor);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager's listener is cleared before finishing, the same as in onBackPressed
                // and onPause.
                DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(null);
                finish();
            }
        });

        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until a listener callback re-enables it. If neither
                // tab is configured, no request is made and the button stays disabled.
                refresh_btn.setEnabled(false);
                if(isAtendeeTabShow || isTeamTabShow )
                {
                    // Passing false makes the spinner visible while the request runs.
                    GetLeaderBoardData(false);
                }
            }
        });

        viewPager=(ViewPager)findViewById(R.id.tl_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tl_tabs);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));

        // With a theme colour, the selected tab text and the indicator use it; otherwise both use
        // fixed resource colours.
        if(popColor!=null&& popColor.equalsIgnoreCase("") != true) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.v2_gray), Color.parseColor(popColor));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(popColor));
        }
        else
        {
            tabLayout.setTabTextColors(getResources().getColor(R.color.v2_black), getResources().getColor(R.color.pop_color));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.pop_color));
        }
        tabLayout.setSelectedTabIndicatorHeight(10);
        // The adapter must be set before setupWithViewPager, which reads the page titles from it.
        // emptyText must already be found, because setupViewPager writes to it.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setUpDynamicTexts();
        // Counted before initUI, which shows the count as a badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(EventTeamLeaderBoard.this, eventData);
        initUI(bottomNavigationItems);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers a fresh listener, because onPause cleared it. Passing true leaves
        // the spinner's visibility as it is.
        if(isAtendeeTabShow || isTeamTabShow )
        {
            GetLeaderBoardData(true);
        }
    }
    private void setupViewPager(ViewPager viewPage) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager= viewPage;
        // Without a LEADERBOARD configuration both flags stay false, so the empty message shows
        // and the adapter holds zero pages.
        if(eventData.getEventConfiguration()!=null&&eventData.getEventConfiguration().getScreensConfiguration()!=null&&eventData.getEventConfiguration().getScreensConfiguration().getLEADERBOARD()!=null)
        {
            isAtendeeTabShow=eventData.getEventConfiguration().getScreensConfiguration().getLEADERBOARD().getIsShowAttendees();
            isTeamTabShow=eventData.getEventConfiguration().getScreensConfiguration().getLEADERBOARD().getIsShowTeams();
        }
        if(!isAtendeeTabShow&&!isTeamTabShow) {
            String emptytxt = TextUtils.getValuebyKey(EventConstants.TL_NO_SECTION_TEXT, EventConstants.TL_NO_SECTION_TEXT_VAL);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(emptytxt);
        }
        // The attendees tab is added first, so when both tabs are shown, attendees is page 0 and
        // teams is page 1.
        if(isAtendeeTabShow) {
            emptyText.setVisibility(View.GONE);
            String Ateendeetabname = TextUtils.getValuebyKey(EventConstants.TL_ATTENDEE_HEADER_TITLE, EventConstants.TL_ATTENDEE_HEADER_TITLE_VAL);
            LeaderBoardAteendeesFragment leaderBoardAteendeesFragment = new LeaderBoardAteendeesFragment();
            adapter.addFragment(leaderBoardAteendeesFragment, Ateendeetabname, null);

        }
        if(isTeamTabShow)
        {
            emptyText.setVisibility(View.GONE);
            String Teamtabname = TextUtils.getValuebyKey(EventConstants.TL_TEAM_HEADER_TITLE, EventConstants.TL_TEAM_HEADER_TITLE_VAL);
            LeaderBoardTeamsFragment leaderBoardTeamsFragment = new LeaderBoardTeamsFragment();
            adapter.addFragment(leaderBoardTeamsFragment, Teamtabname, null);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(adapter);

        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // With at most two pages and a limit of 1, both fragments stay alive while either is
        // visible.
        viewPager.setOffscreenPageLimit(1);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Keeps fragments and their titles in two parallel lists, and index i refers to the same page
     * in both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to rebuild every page whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        /**
         * Both callers pass a null bundle. Pages must be added before the adapter is attached to
         * the pager so that getCount includes them.
         */
        public void addFragment(Fragment fragment, String title, Bundle b) {
            fragment.setArguments(b);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // The tab list gives the indices of the LEADERBOARD and ALERTS entries used below.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // For example, LEADERBOARD at index 2 hides the back button and at index 5 shows it. For a
        // negative index neither branch runs, and the layout's visibility is kept.
        int pos = TextUtils.getIndexByTabname("LEADERBOARD", moreList);
        if(pos>=0 && pos< 4)
        {
            back_btn.setVisibility(View.GONE);
        }
        else if(pos> 0 && pos>= 4) {
            back_btn.setVisibility(View.VISIBLE);
        }
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        // The bar's selected item comes from the tab position stored in AppController, not from
        // this screen's own index.
        myPosition = AppController.getTabPosition();
        if(popColor!=null&& popColor.equalsIgnoreCase("") != true) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        else
        {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        bottomNavigation.setCurrentItem(myPosition);
        // The badge appears only when the unread count is nonzero and ALERTS is at index 0 to 3.
        // For example, 3 unread with ALERTS at index 1 puts "3" on item 1.
        if (unReadNotificationCount != 0 && postion >= 0 && postion < 4) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }

        // Click handling for the bottom bar is delegated, using the selected position and the tab
        // list.
        TextUtils.genericNavigationClick(EventTeamLeaderBoard.this, bottomNavigation, myPosition, moreList);




    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, after clearing the listener.
        DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(null);
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        // The listener from GetLeaderBoardData therefore lives only between onResume and onPause.
        DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(null);
        Log.d("PAUSE...>>>>","ist");
    }
    /**
     * isFirst is true from onResume and false from the refresh button. The listener is registered
     * before the request so that the request's callbacks go to it.
     */
    private void GetLeaderBoardData(boolean isFirst)
    {
        DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(new LeaderboardListener() {
            @Override
            public void sucess(EventLeaderTeams eventLeaderTeams) {
                EventTeamLeaderBoard.this.runOnUiThread(new Runnable() {
                    public void run() {
                        refresh_btn.setEnabled(true);
                        circular_progress_view.setVisibility(View.GONE);
                        // On a FragmentPagerAdapter, instantiateItem returns the fragment already
                        // added for that page, so this reaches the tab on screen.
                        Fragment f = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                        // Tabs are optional, so the page index alone does not tell the fragment type
                        if(f instanceof LeaderBoardTeamsFragment){
                            ((LeaderBoardTeamsFragment) f).SetLeaderBoardTeamData();
                        }else if(f instanceof LeaderBoardAteendeesFragment){
                            ((LeaderBoardAteendeesFragment) f).SetLeaderBoardAttendeeData();
                        }
                        Log.d("Sync","Sucess");

                    }
                });
            }

            @Override
            public void actioncomplete(String s) {
                EventTeamLeaderBoard.this.runOnUiThread(new Runnable() {
                    public void run() {
                        circular_progress_view.setVisibility(View.GONE);
                        refresh_btn.setEnabled(true);
                    }
                });
            }

            @Override
            public void error() {
                EventTeamLeaderBoard.this.runOnUiThread(new Runnable() {
                    public void run() {
                        refresh_btn.setEnabled(true);
                        circular_progress_view.setVisibility(View.GONE);
                    }
                });
            }
        });
        if (!isFirst)
        {
            circular_progress_view.setVisibility(View.VISIBLE);
        }
        // The manager is given the event data before the request, which is keyed by the organizer
        // id and the event id.
        DALDENIXLeaderBoardManager.getDALDENIXManager().setEventdata(eventData);
        DALDENIXLeaderBoardManager.getDALDENIXManager().getLeadearboardInfo(eventData.getOrganizerId(), eventData.getId());
    }
    /**
     * Lets other code switch the visible tab by page index.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public  void setUpDynamicTexts()
    {
        // Sets the toolbar title from the text stored under the screen-title key, falling back to
        // the given default value.
        TextUtils.SetTexts(EventConstants.LEADER_BOARD_SCREEN_TITLE, EventConstants.LEADER_BOARD_SCREEN_TITLE_VAL, app_bar_title);
    }

}
