/*
 * Builds the team leaderboard from the event data cached by DALDENIXDataManager, which onAttach
 * captures. onCreateView inflates or reuses the layout and calls SetLeaderBoardTeamData. That
 * method puts the user's own team first, or a blank row when the user's team is not found, and
 * then appends every leaderboard team. It then creates a new TeamFragmentAdapter over objectList
 * and binds it to the RecyclerView. The teamidFound field decides whether the blank first row is
 * added.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter.TeamFragmentAdapter;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.TeamAttendeeLeaderboardObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LeaderBoardTeamsFragment extends Fragment {

    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private TeamFragmentAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    EventData eventData;
    ArrayList<TeamAttendeeLeaderboardObject> objectList;
    ArrayList<LeaderBoardTeams> teamList;
    private int TYPE_TEAM = 2;
    int popColor;
    /**
     * Set to true when the user's team row is added, and nothing in this class sets it back to
     * false.
     */
    boolean teamidFound=false;
    private int TYPE_EMPTY = 2;
    private int MAX_POINTS = 999999;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // If no cached data exists, eventData stays null and only the blank first row is built.
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Saved the view, if already created once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_leaderboard_teams,
                    container, false);
        } else {

            // Detaches the retained view from its previous parent so that returning it again does
            // not fail with a "child already has a parent" error.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }

        popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);

        // A new list on each view creation; the adapter over it is created at the end of
        // SetLeaderBoardTeamData.
        objectList = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.teams_recycler_view);
        SetLeaderBoardTeamData();

        return view;
    }
    /**
     * Fills objectList with a header row for the user's team, then the team rows or a placeholder,
     * and finally creates and binds a new adapter and layout manager on each call.
     */
    public void SetLeaderBoardTeamData(){
        objectList.clear();
        // A header is looked up only when the user's team id is non-blank and the leaderboard has
        // at least one team.
        if(eventData!=null&&eventData.getLeaderprofiledetail()!=null&&eventData.getLeaderprofiledetail().getTeamId()!=null&&
                !eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase("")&& eventData.getLeaderboard() != null && eventData.getLeaderboard().getTeams() != null
                && eventData.getLeaderboard().getTeams().size() > 0){
            for(LeaderBoardTeams teamItems:eventData.getLeaderboard().getTeams()){
                // getId may be null here, as in the list loop below; a team with a null id
                // simply does not match.
                if(eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase(teamItems.getId())){
                    // The first team whose id matches the user's team id becomes the header row,
                    // and the break stops the scan there.
                    String pointtxt= TextUtils.getValuebyKey(EventConstants.TL_MY_POINTS_TEXT,EventConstants.TL_MY_POINTS_TEXT_VAL);
                    teamidFound=true;
                    String name=teamItems.getName();
                    String Image_url = "";
                    // The header uses the full logo URL, while the rows below use the thumbnail
                    // URL.
                    if(teamItems.getLogo()!=null && teamItems.getLogo().getUrl()!=null){
                        Image_url = teamItems.getLogo().getUrl();
                    }
                    int Points=0;
                    // Caps the points; a team with 1000000 points becomes "999,999 " followed by
                    // the label looked up under TL_MY_POINTS_TEXT.
                    if (teamItems.getPoints() > MAX_POINTS) {
                        Points = MAX_POINTS;
                    } else {
                        Points = teamItems.getPoints();
                    }
                    String str_points= NumberFormat.getNumberInstance(Locale.US).format(Points);
                    str_points=str_points+" "+pointtxt;
                    // The header row has rank 0 and member count 0 and keeps the team's id as
                    // returned.
                    TeamAttendeeLeaderboardObject obj = new TeamAttendeeLeaderboardObject(teamItems.getId(), Image_url, name, "", str_points, 0, 0, TYPE_TEAM);
                    objectList.add(obj);
                    break;
                }
            }
        }
        // When no matching team was added, a row with all fields empty tagged TYPE_TEAM takes the
        // header position instead.
        if(teamidFound==false){
            TeamAttendeeLeaderboardObject obj = new TeamAttendeeLeaderboardObject("", "", "", "", "", 0, 0, TYPE_TEAM );
            objectList.add(obj);
        }

        if (eventData != null && eventData.getLeaderboard() != null) {
            if (eventData.getLeaderboard().getTeams() != null && eventData.getLeaderboard().getTeams().size() > 0) {
                // One row per team in leaderboard order, with rank and member count taken exactly
                // as stored.
                teamList = eventData.getLeaderboard().getTeams();
                for (LeaderBoardTeams leadboardteam : teamList) {
                    String id = "", name = "", image_url = "";
                    int points, rank = 0, members = 0;
                    if (leadboardteam.getId() != null) {
                        id = leadboardteam.getId();
                    }
                    if (leadboardteam.getName() != null) {
                        name = leadboardteam.getName();
                    }
                    // List rows use the logo thumbnail and fall back to "" when the logo or its
                    // thumbnail is missing.
                    if (leadboardteam.getLogo()!= null && leadboardteam.getLogo().getUrlThumb() != null) {
                        image_url = leadboardteam.getLogo().getUrlThumb();
                    }
                    if (leadboardteam.getPoints() > MAX_POINTS) {
                        points = MAX_POINTS;
                    } else {
                        points = leadboardteam.getPoints();
                    }
                    String str_points= NumberFormat.getNumberInstance(Locale.US).format(points);
                    rank = leadboardteam.getRank();
                    members = leadboardteam.getMembers();
                    TeamAttendeeLeaderboardObject obj = new TeamAttendeeLeaderboardObject(id, image_url, name, "", str_points, rank, members, TYPE_TEAM);
                    objectList.add(obj);
                }
            } else {
                // Placeholder row added when the leaderboard exists but its team list is null or
                // empty.
                TeamAttendeeLeaderboardObject obj = new TeamAttendeeLeaderboardObject("", "", "", "", "", 0, 0, TYPE_EMPTY);
                objectList.add(obj);
            }
        }
        // A new adapter is built over the refilled objectList on each call and then set on the
        // RecyclerView.
        adapter = new TeamFragmentAdapter(getContext(), objectList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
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
