/*
 * Shows the user's points: the header gives the total from the leader profile, and the list has
 * one row per configured points subsection with its title, how-to-earn text and points earned.
 * onCreate reads the current event data from the data manager and fills the header, then
 * setMyPointsListingData turns each subsection into a MyPointsListingObject for MyPoints_adapter
 * in a vertical RecyclerView. Point totals at or above MAX_POINTS are shown as MAX_POINTS, with US
 * digit grouping.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter.MyPoints_adapter;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.MyPointsListingObject;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.MyPointsSubSections;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyPointsActivity extends AppCompatActivity {

    EventData eventData;

    private RecyclerView recyclerView;
    private MyPoints_adapter adapter;
    ArrayList<MyPointsListingObject> objectList;
    ArrayList<MyPointsSubSections> subSection_list;
    private LinearLayoutManager mLayoutManager;
    private TextView myPoints_heading, myPoints_scored;


    private ImageView back_btn;

    int popcolor;
    Context selfContext;
    /**
     * Display cap: totals at or above it are shown as 999,999.
     */
    int MAX_POINTS = 999999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selfContext = this;

        // Theme popup color, falling back to the default orange resource; used for the status bar
        // and the points text.
        popcolor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);

        // setStatusBarColor exists only from Lollipop on.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(popcolor);
        }
        // Android requires requestFeature before setContentView, or it throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_my_points);

        // eventData stays null when the manager or its data is missing; later code checks it
        // before use.
        if((DALDENIXDataManager.getDALDENIXManager()!= null) && DALDENIXDataManager.getDALDENIXManager().getEventData() != null){
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }

        objectList = new ArrayList<MyPointsListingObject>();
        subSection_list = new ArrayList<MyPointsSubSections>();

        recyclerView = (RecyclerView) findViewById(R.id.teams_recycler_view);
        back_btn = (ImageView) findViewById(R.id.cancel);
        myPoints_heading = (TextView) findViewById(R.id.myPoints_heading);
        myPoints_scored = (TextView) findViewById(R.id.myPoints_scored);

        TextUtils.SetTexts(EventConstants.TL_MY_POINTS_HEADER_TITLE, EventConstants.TL_MY_POINTS_HEADER_TITLE_VAL, myPoints_heading);

        String earned_String = TextUtils.getValuebyKey(EventConstants.TL_MY_POINTS_EARNED_POINTS_TEXT, EventConstants.TL_MY_POINTS_EARNED_POINTS_TEXT_VAL);

        if(eventData != null && eventData.getLeaderprofiledetail() != null){
            // Examples: 12345 shows "12,345 <earned text>", and 1500000 shows "999,999 <earned
            // text>".
            if(eventData.getLeaderprofiledetail().getPoints() < MAX_POINTS) {
                myPoints_scored.setText(NumberFormat.getNumberInstance(Locale.US).format(eventData.getLeaderprofiledetail().getPoints())+ " " + earned_String);
                myPoints_scored.setTypeface(FontUtils.khulaExtraBoldFont(selfContext));
                myPoints_scored.setTextColor(popcolor);
            }else{
                myPoints_scored.setText(NumberFormat.getNumberInstance(Locale.US).format(MAX_POINTS) + " " + earned_String);
                myPoints_scored.setTypeface(FontUtils.khulaExtraBoldFont(selfContext));
                myPoints_scored.setTextColor(popcolor);
            }

        }
        myPoints_heading.setTypeface(FontUtils.khulaExtraBoldFont(selfContext));

        setMyPointsListingData();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds one row per subsection in configuration order. With no configured subsections, the
     * empty list from onCreate is used, so the adapter shows no rows.
     */
    private void setMyPointsListingData() {

        if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getMyPoints() != null
                && eventData.getEventConfiguration().getMyPoints().getSubSections() != null
                && eventData.getEventConfiguration().getMyPoints().getSubSections().size()>0) {

            subSection_list = eventData.getEventConfiguration().getMyPoints().getSubSections();
        }

        String points_string = TextUtils.getValuebyKey(EventConstants.TL_OTHER_POINTS_TEXT, EventConstants.TL_OTHER_POINTS_TEXT_VAL);
        for (MyPointsSubSections myPointsSubSection : subSection_list) {

            String name = "";
            // The title is shown only when the subsection has a name; otherwise the row title
            // stays empty.
            if(myPointsSubSection != null && myPointsSubSection.getName() != null){
                name = myPointsSubSection.getTitle();
            }

            String other = "";
            if(myPointsSubSection != null){
                String other_text = TextUtils.getValuebyKey(EventConstants.TL_MY_POINTS_EARN_TEXT, EventConstants.TL_MY_POINTS_EARN_TEXT_VAL);
                // No space goes between the number and points_string, e.g. 10 gives "<earn text>
                // 10<points text>".
                other = other_text + " " + myPointsSubSection.getPoints() + points_string;
            }


            String points = "";
            if(myPointsSubSection != null){

                // Earned points are looked up by the subsection's name in the event data and
                // capped as in the header.
                int point = LeaderBoardUtility.getProfilePoints(myPointsSubSection.getName(), eventData);

                if(point < MAX_POINTS) {
                    String points_usFormat = NumberFormat.getNumberInstance(Locale.US).format(point);
                    points = String.valueOf(points_usFormat + " " + points_string);
                }else{
                    String points_usFormat = NumberFormat.getNumberInstance(Locale.US).format(MAX_POINTS);
                    points = String.valueOf(points_usFormat + " " + points_string);
                }

            }


            // The subsection's sort order is passed on with the row.
            MyPointsListingObject myPointsListingObject = new MyPointsListingObject(name, other, points, myPointsSubSection.getSortOrder());

            objectList.add(myPointsListingObject);

        }
        // The adapter is created only after the row list is complete.
        adapter = new MyPoints_adapter(this, objectList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_points, menu);
        return true;
    }

    /**
     * action_settings is consumed with no action; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
