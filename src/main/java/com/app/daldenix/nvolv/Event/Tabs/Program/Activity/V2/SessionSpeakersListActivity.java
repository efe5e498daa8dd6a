/*
 * Shows the speakers of one session in a themed list, with a back button, a count heading, an
 * empty-state view and the shared bottom navigation bar. The speaker list is read from
 * AppController when the activity object is constructed, so the screen that opens this one must
 * store it there first. onCreate sets up the window transitions, then the custom toolbar, then the
 * RecyclerView, and finally initUI, which builds the bottom bar and the alerts badge the same way
 * as the session search screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.MD_SpeakerListViewAdapter;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.Collections;

public class SessionSpeakersListActivity extends AppCompatActivity {
    MD_SpeakerListViewAdapter adapter;
    /**
     * Read once when the activity is constructed; a null list is replaced with an empty one in
     * onCreate.
     */
    ArrayList<EventPersonals> sessionSpeakers = AppController.getSessionSpeakers();
    RecyclerView lv_speaker;
    Collections obj;
    TextView app_bar_title;
    ImageView back_btn;
    TextView empty, speaker_title;
    Context selfContext;
    /**
     * Resolved colour ints, each falling back to a colour resource when its theme key is unset.
     */
    int popColorN, activeColor,inactiveColor;
    private AHBottomNavigation bottomNavigation;
    int myPosition;
    private int unReadNotificationCount = 0;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Theme colour string; null or "" selects the fixed defaults for the status bar and the bottom
     * bar.
     */
    private String popColor = TextUtils.getColor(this,EventConstants.THEME_POPUP_COLOR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Must be requested before setContentView, which follows below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // On Lollipop and later the screen slides in and out from the left edge over 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide enterAnimation = new Slide();
            enterAnimation.setSlideEdge(Gravity.LEFT);
            enterAnimation.setDuration(500);
            getWindow().setEnterTransition(enterAnimation);

            // Slide Exit Animation
            Slide exitAnimation = new Slide();
            exitAnimation.setSlideEdge(Gravity.LEFT);
            exitAnimation.setDuration(500);
            getWindow().setExitTransition(exitAnimation);
        }

        setContentView(R.layout.activity_view_all_session_speakers);
        selfContext = this;

        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar background takes the popup theme colour, or the default orange resource.
        toolbar.setBackgroundColor(popColorN);

        // The home button and the built-in title are turned off, so only the custom view inflated
        // below is shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true); //enable it to display a
        // custom view in the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_speaker_list_action_bar, null);
        // load your layout
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);

        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
        // The title and the back icon are both tinted with the inactive header colour.
        app_bar_title.setTextColor(inactiveColor);

        back_btn = (ImageView)customView.findViewById(R.id.back_btn);
        back_btn.setColorFilter(inactiveColor);

        empty = (TextView) findViewById(R.id.empty);
        speaker_title = (TextView) findViewById(R.id.speaker_title);
        speaker_title.setTypeface(FontUtils.khulaSemiBoldFont(this));

        lv_speaker = (RecyclerView) findViewById(R.id.lv_speaker);
        // Guarantees a non-null list for the adapter and for the isEmpty checks below.
        if (sessionSpeakers == null) {
            sessionSpeakers = new ArrayList<EventPersonals>();
        }
        adapter = new MD_SpeakerListViewAdapter(this, sessionSpeakers);

        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // Starts the feed web view for this event when the base activity exists.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() !=null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        lv_speaker.setVisibility(View.VISIBLE);
        // Vertical linear list of speakers.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        lv_speaker.setLayoutManager(mLayoutManager);
        lv_speaker.setItemAnimator(new DefaultItemAnimator());
        lv_speaker.setAdapter(adapter);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                }else{
                    finish();
                }
            }
        });
        app_bar_title.setText("Session Speakers");

        // Example: 5 speakers set "SPEAKERS (5)"; with none the heading keeps its layout text.
        if (sessionSpeakers != null && !sessionSpeakers.isEmpty()) {
            speaker_title.setText("SPEAKERS (" + sessionSpeakers.size() + ")");
        }
        // The empty-state view shows only when there are no speakers; the list itself stays
        // visible either way.
        if (!sessionSpeakers.isEmpty()) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }

        // Computed before initUI, which reads it for the alerts badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        initUI(bottomNavigationItems);
    }

    /**
     * Builds the bottom bar from the items and tab position kept in AppController, colours it from
     * the theme or fixed defaults, and passes clicks to TextUtils.genericNavigationClick.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);

        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // The badge is set only for a non-zero count when ALERTS sits at index 0 to 3. Example: 2
        // unread with ALERTS at index 1 shows "2" on item 1.
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }

        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }
}
