/*
 * Builds the attendee leaderboard shown in a RecyclerView from the event data cached by
 * DALDENIXDataManager. onAttach captures that event data. onCreateView inflates or reuses the
 * layout, binds an AttendeeTeamAdapter to the shared objectList, and then calls
 * SetLeaderBoardAttendeeData. That method refills objectList from eventData and passes it to the
 * adapter. onAttach must therefore run before the view is created; otherwise eventData is null and
 * no rows are built.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter.AttendeeTeamAdapter;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.TeamAttendeeLeaderboardObject;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.DividerItemDecoration;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.leaderboard.LeaderBoardAttendee;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Fragment listing the event leaderboard: the user's own profile row first, then one row per
 * attendee, all built from the event data cached by DALDENIXDataManager.
 */
public class LeaderBoardAteendeesFragment extends Fragment {

    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private AttendeeTeamAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout profile_container;
    TextView name, company_name, points, empty_text;
    RoundNetworkImageView profile_image;
    private ImageLoader image_loader;
    EventData eventData;
    ArrayList<TeamAttendeeLeaderboardObject> objectList;
    String url;
    int popColor;
    ArrayList<LeaderBoardAttendee> attendeeList;
    /**
     * View-type tags passed as the last argument of each TeamAttendeeLeaderboardObject; attendee
     * and profile rows use TYPE_ATTENDEE, and the placeholder row uses TYPE_EMPTY.
     */
    private int TYPE_ATTENDEE = 1;
    private int TYPE_EMPTY = 2;
    /**
     * Upper limit applied to every displayed points value before formatting, so an attendee with
     * 1234567 points is shown as "999,999".
     */
    private int MAX_POINTS = 999999;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // eventData stays null when there is no manager or no cached data;
        // SetLeaderBoardAttendeeData then adds no rows at all, not even the empty placeholder.
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Saved the view, if already created once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_leaderboard_attendee,
                    container, false);
        } else {

            // The retained view may still be attached to the container it was added to last time;
            // detaching it here avoids the IllegalStateException that ViewGroup throws when a
            // child that already has a parent is added again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }

        popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);

        // Fresh lists on each view creation; the adapter created below is given this same
        // objectList instance.
        objectList = new ArrayList<>();
        attendeeList = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.teams_recycler_view);
        empty_text = (TextView) view.findViewById(R.id.empty_text);
        adapter = new AttendeeTeamAdapter(context, objectList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.clearFocus();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        // Runs after setAdapter, so the setData call at the end of the method reaches an adapter
        // that is already bound.
        SetLeaderBoardAttendeeData();

        return view;
    }

    /**
     * Rebuilds objectList in a fixed order: the user's profile row (only when a profile exists),
     * then one row per attendee in leaderboard order. When the leaderboard exists but has no
     * attendees, a single TYPE_EMPTY row replaces the attendee rows. When the leaderboard is null,
     * nothing is added after the profile row.
     */
    public void SetLeaderBoardAttendeeData() {
        objectList.clear();
        //set profile data
        if(eventData!=null&&eventData.getProfile()!=null){
            String pName="";
            if(eventData.getProfile().getName()!=null){
                pName=eventData.getProfile().getName();
            }
            String pCompanyName="";
            // The company is kept only when it is non-empty; otherwise the row carries "".
            if(eventData.getProfile().getCompany()!=null&&!eventData.getProfile().getCompany().
                    equalsIgnoreCase("")){
                pCompanyName=eventData.getProfile().getCompany();
            }
            String points_String="";
            // The points text is built only when leader profile details exist; 4500 points becomes
            // "4,500 " followed by the label looked up under TL_MY_POINTS_TEXT, with its default
            // value as fallback.
            if(eventData.getLeaderprofiledetail()!=null){
                String pointtxt= TextUtils.getValuebyKey(EventConstants.TL_MY_POINTS_TEXT,EventConstants.TL_MY_POINTS_TEXT_VAL);
                int points=eventData.getLeaderprofiledetail().getPoints();
                if (eventData.getLeaderprofiledetail().getPoints() > MAX_POINTS) {
                    points = MAX_POINTS;
                } else {
                    points = eventData.getLeaderprofiledetail().getPoints();
                }
                String str_point=NumberFormat.getNumberInstance(Locale.US).format(points);
                points_String=str_point+" "+pointtxt;
            }
            image_loader = AppController.getInstance().getImageLoader();
            // The picture URL takes priority; the plain imageUrl is used only when it is
            // non-empty. If neither is present, the url field is left unchanged.
            if(eventData.getProfile().getPicture()!=null&&eventData.getProfile().getPicture().getUrl()!=null){
                url=eventData.getProfile().getPicture().getUrl();
            }else if(eventData.getProfile().getImageUrl()!=null&&!eventData.getProfile().getImageUrl().equalsIgnoreCase("")){
                url=eventData.getProfile().getImageUrl();
            }
            // The profile row has an empty id, rank 0 and member count 0.
            TeamAttendeeLeaderboardObject obj=new TeamAttendeeLeaderboardObject("",url,pName,pCompanyName,points_String,0,0,TYPE_ATTENDEE);
            objectList.add(obj);
        }

        //set leaderboard data
        if (eventData != null && eventData.getLeaderboard() != null) {
            if (eventData.getLeaderboard().getAttendees() != null && eventData.getLeaderboard().getAttendees().size() > 0) {
                attendeeList = eventData.getLeaderboard().getAttendees();
                for (LeaderBoardAttendee leadboardAttendee : attendeeList) {
                    String id = "", name = "", image_url = "", team_name = "";
                    int points, rank = 0;
                    if (leadboardAttendee.getId() != null) {
                        id = leadboardAttendee.getId();
                    }
                    if (leadboardAttendee.getName() != null) {
                        name = leadboardAttendee.getName();
                    }
                    if (leadboardAttendee.getDp() != null) {
                        image_url = leadboardAttendee.getDp();
                    }
                    // Finds the attendee's team name by scanning the teams and comparing ids
                    // without regard to case. The first match wins, and when nothing matches the
                    // name stays "".
                    if(eventData.getLeaderboard()!=null&& eventData.getLeaderboard().getTeams()!=null&&eventData.getLeaderboard().getTeams().size() > 0){
                        for (LeaderBoardTeams teamattendeeObj : eventData.getLeaderboard().getTeams()) {
                            if(leadboardAttendee.getTeamId() != null && teamattendeeObj.getId() != null&&teamattendeeObj.getId().equalsIgnoreCase(leadboardAttendee.getTeamId())) {
                                team_name = teamattendeeObj.getName();
                                break;
                            }
                        }
                    }

                    // Same cap as the profile row, so the Locale.US formatting below renders at
                    // most "999,999".
                    if (leadboardAttendee.getPoints() > MAX_POINTS) {
                        points = MAX_POINTS;
                    } else {
                        points = leadboardAttendee.getPoints();
                    }
                    String str_points= NumberFormat.getNumberInstance(Locale.US).format(points);
                    if (leadboardAttendee.getRank() != 0) {
                        rank = leadboardAttendee.getRank();
                    }
                    // The team name goes into the same slot that the profile row uses for the
                    // company name.
                    TeamAttendeeLeaderboardObject obj = new TeamAttendeeLeaderboardObject(id, image_url, name, team_name, str_points, rank, 0, TYPE_ATTENDEE);
                    objectList.add(obj);
                }
            } else {
                // Placeholder row with all fields empty, so the adapter can show its empty state.
                TeamAttendeeLeaderboardObject obj = new TeamAttendeeLeaderboardObject("", "", "", "", "", 0, 0, TYPE_EMPTY);
                objectList.add(obj);
            }
        }
        if (eventData != null) {
            // After the list is built, the cached event data receives the profile held by the
            // networking manager and is saved again through the data manager. This runs whenever
            // eventData is non-null, even when no rows were added.
            eventData.setProfile(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile());
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        }
        // Hands the rebuilt list to the adapter in a single call, after every row has been added.
        adapter.setData(objectList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
