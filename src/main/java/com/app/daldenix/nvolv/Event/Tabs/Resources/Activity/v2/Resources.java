/*
 * Shows the event session resources stored in AppController as a tappable list with a themed
 * toolbar and a bottom navigation bar. onCreate reads the "isTeamAteendee" extra, builds the
 * custom action bar, binds AppController's list through MD_ResourcesListViewAdapter, and asks the
 * super base activity to prepare the event feed web view. Tapping a row opens ResourcesDetail with
 * the row's attachment URL, id and a title. initUI runs last and builds the bottom bar from the
 * shared items and tab position that AppController holds for every tab screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter.v2.MD_ResourcesListViewAdapter;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class Resources extends AppCompatActivity {

    ImageView back_btn;
    ListView lv_resources;
    TextView empty, app_bar_title, resources_title;
    /**
     * Starts as an empty list so the size shown in the header title and the empty-label check both
     * work when AppController has no resources.
     */
    ArrayList<EventDataResource> sessionResources = new ArrayList<EventDataResource>();
    MD_ResourcesListViewAdapter adapter;
    int activeColor, inactiveColor;
    Context selfContext;
    String isTeamAttendee;
    /**
     * myPosition is the selected tab index copied from AppController; popColorN is the resolved
     * popup theme colour, falling back to the default orange resource.
     */
    int myPosition,popColorN;
    private int unReadNotificationCount = 0;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems=new ArrayList<>();
    /**
     * Theme colour as a string, later passed to Color.parseColor, which throws
     * IllegalArgumentException if the text is not a parseable colour.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices and an
        // empty theme colour keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            // Color of status bar depending on the status bar theme
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }

        // The layout must be set before the toolbar can be found and installed as the action bar.
        setContentView(R.layout.activity_resources);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Getting Intent Data
        if (getIntent() !=null && getIntent().getExtras() !=null){
            Bundle bundle =getIntent().getExtras();
            // The extra is read under this exact key; a sender using any other spelling leaves
            // isTeamAttendee null and the default header title stays.
            isTeamAttendee =bundle.getString("isTeamAteendee");
        }

        selfContext=this;
        popColorN =TextUtils.getColorFrom(selfContext,EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor =TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor =TextUtils.getColorFrom(selfContext,EventConstants.HEADER_ITEM_INACTIVE,R.color.white);

        toolbar.setBackgroundColor(popColorN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = this .getLayoutInflater();
        // The custom view replaces the action bar title; after setCustomView its parent is the
        // toolbar, whose insets are zeroed so the view spans the full width.
        View v = inflator.inflate(R.layout.custom_resources_action_bar, null);
        getSupportActionBar().setCustomView(v);
        Toolbar parent = (Toolbar) v.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        app_bar_title =(TextView) v.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaSemiBoldFont(this));
        // Set Team Listing Title as Per Configuration File
        if (isTeamAttendee != null && !isTeamAttendee.equalsIgnoreCase("")) {
            if (isTeamAttendee.equalsIgnoreCase("Yes")) {
                app_bar_title.setText(TextUtils.getValuebyKey(EventConstants.TL_TEAM_RESOURCE_LISTING_HEADER_TITLE, EventConstants.TL_TEAM_RESOURCE_LISTING_HEADER_TITLE_VAL));
            }
        }


        back_btn=(ImageView) v.findViewById(R.id.back_btn);
        back_btn.setColorFilter(inactiveColor);

        resources_title=(TextView) findViewById(R.id.resources_title);

        empty=(TextView) findViewById(R.id.empty);

        lv_resources=(ListView) findViewById(R.id.lv_resources);

        // The adapter is created only when resources exist; with an empty list there are no rows
        // to tap, so the item listener never reaches the unset adapter.
        if (AppController.getSessionResources() != null && !AppController.getSessionResources().isEmpty()) {
            sessionResources = (AppController.getSessionResources());
            adapter = new MD_ResourcesListViewAdapter(Resources.this, sessionResources);
            lv_resources.setAdapter(adapter);
        }

        if(sessionResources !=null && !sessionResources.isEmpty()){
            empty.setVisibility(View.GONE);
        }
        else{
            empty.setVisibility(View.VISIBLE);
        }

        // Web View
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // The feed web view is prepared only when both the super base activity and the event data
        // are available.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }
        //Click Listeners
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For three resources the header reads "RESOURCES (3)".
        resources_title.setText("RESOURCES ("+sessionResources.size()+")");

        //Click Listeners
        lv_resources.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String lan_title ="";
                EventDataResource rowItem = (EventDataResource)adapter.getItem(position);
                Intent resourcesDetailIntent = new Intent(Resources.this,ResourcesDetail.class);
                resourcesDetailIntent.putExtra("url",rowItem.getAttachmentURL());
                resourcesDetailIntent.putExtra("resourceId",rowItem.getId());

                // The loop keeps the last multilingual entry's title, so entries titled "EN" then
                // "FR" give "FR"; an empty result falls back to the configured title.
                for(AppConfigEventsMultilingual config:rowItem.getMultiLingual()){
                    lan_title =config.getTitle();
                }
                if(!lan_title.equalsIgnoreCase("")){
                    resourcesDetailIntent.putExtra("title",lan_title);
                }
                else {
                    // Uses the configured weblink title, or the constant default when that is
                    // empty; if the lookup throws, the trace is printed and no title extra is
                    // sent.
                    try {
                        String title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_RESOURCES);
                        if (title.equalsIgnoreCase(""))
                            title = EventConstants.WEBLINK_TITLE_RESOURCES_VAL;
                        resourcesDetailIntent.putExtra("title", title);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                startActivity(resourcesDetailIntent);

            }
        });
        // The bottom bar is built last, after the layout and the list are in place.
        initUI(bottomNavigationItems);
    }

    /**
     * Fills the bottom bar from AppController's shared items, selects the stored tab, applies the
     * accent colours, optionally badges the ALERTS tab, and hands tab clicks to
     * TextUtils.genericNavigationClick.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // Without loaded event data there are no tabs, and the bar is left unbuilt. The event's
        // configuration must be loaded with it.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData == null) {
            return;
        }
        ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        // Items come from AppController, so every tab screen shows the same bar in the same order.
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // The badge below is placed only when this index falls between 0 and 3.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();

        bottomNavigation.setCurrentItem(myPosition);
        // The accent is the theme popup colour or a fixed orange fallback; inactive tabs are grey
        // in both cases.
        if(popColor != null && !popColor.equalsIgnoreCase("")){
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }else{

            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        // The badge shows the count as text, so a count of 5 shows "5" on the ALERTS tab.
        if (unReadNotificationCount != 0 && postion>=0 && postion<4) {
            bottomNavigation.setNotification(unReadNotificationCount + "", postion); //(counts,position)
        }

       // Tab clicks are routed using the current position and the configured tab list.
       TextUtils.genericNavigationClick(this, bottomNavigation, myPosition,moreList);
    }
}
