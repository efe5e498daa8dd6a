/*
 * Reports point-earning actions to the leaderboard manager and sorts participant lists. Each
 * submit method first checks the action name against the event's configured point sub-sections
 * through isActionExist, which also stores the matched points in the shared static field. It then
 * installs a listener whose callbacks do nothing, builds a JSON body of action and points,
 * attaches the event to the manager and submits it with the current profile id and the event's
 * organizer id. The chat variant also skips actions already recorded on the leader profile.
 * Participant lists are sorted in place, either by creation timestamp or by name.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils;

import com.daldenix.leaderboard.EventLeaderTeams;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.leaderboard.LeaderboardListener;
import com.daldenix.leaderboard.ProfileActions;
import com.daldenix.managers.DALDENIXLeaderBoardManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.MyPointsSubSections;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

public class LeaderBoardUtility {

    // Points of the last action matched by isActionExist
    static int points=0;
    /**
     * The points sent are whatever isActionExist just stored, so the check must run before the
     * JSON is built. An action name with no configured sub-section sends nothing.
     */
    public static  void submitAction(String ActionValue, final EventData eventData){


        if(isActionExist(ActionValue,eventData)){

            // The listener replaces the one held by the shared manager on every submit. Success,
            // completion and error results are all ignored.
            DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(new LeaderboardListener() {
                @Override
                public void sucess(EventLeaderTeams eventLeaders) {

                }

                @Override
                public void actioncomplete(String msg) {

                }

                @Override
                public void error() {
                }
            });
            JSONObject json=new JSONObject();

            // A failed put is only logged, and the request is still sent with whatever fields were
            // added.
            try {
                json.put("action",ActionValue);
                json.put("points",points);

            }catch (Exception e){
                e.printStackTrace();
            }



            String attendeeId=DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
            DALDENIXLeaderBoardManager.getDALDENIXManager().setEventdata(eventData);
            DALDENIXLeaderBoardManager.getDALDENIXManager().submitLeaderboardAction(eventData.getId(), String.valueOf(json),attendeeId,eventData.getOrganizerId());

        }



    }

    /**
     * Sends an action only once per profile. Because && short-circuits, isActionPerformed runs
     * only after isActionExist has matched. That match also guarantees eventData is non-null,
     * which isActionPerformed needs.
     */
    public static  void submitActionChat(String ActionValue, final EventData eventData){


        if(isActionExist(ActionValue,eventData) && !isActionPerformed(ActionValue,eventData)){

            DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(new LeaderboardListener() {
                @Override
                public void sucess(EventLeaderTeams eventLeaders) {

                }

                @Override
                public void actioncomplete(String msg) {

                }

                @Override
                public void error() {
                }
            });
            JSONObject json=new JSONObject();

            try {
                json.put("action",ActionValue);
                json.put("points",points);

            }catch (Exception e){
                e.printStackTrace();
            }

            String attendeeId=DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
            DALDENIXLeaderBoardManager.getDALDENIXManager().setEventdata(eventData);
            DALDENIXLeaderBoardManager.getDALDENIXManager().submitLeaderboardAction(eventData.getId(), String.valueOf(json),attendeeId,eventData.getOrganizerId());

        }



    }





    /**
     * The points sent come from the caller's pnts, not the configured value. isActionExist still
     * overwrites the static points field as a side effect.
     */
    public static  void submitActionProfile(String ActionValue, final EventData eventData,int pnts){


        if(isActionExist(ActionValue,eventData)){
            DALDENIXLeaderBoardManager.getDALDENIXManager().setLeaderBaordListener(new LeaderboardListener() {
                @Override
                public void sucess(EventLeaderTeams eventLeaders) {

                }

                @Override
                public void actioncomplete(String msg) {

                }

                @Override
                public void error() {
                }
            });
            JSONObject json=new JSONObject();

            try {
                json.put("action",ActionValue);
                json.put("points",pnts);

            }catch (Exception e){
                e.printStackTrace();
            }


               String attendeeId =DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
            DALDENIXLeaderBoardManager.getDALDENIXManager().setEventdata(eventData);

            DALDENIXLeaderBoardManager.getDALDENIXManager().submitLeaderboardAction(eventData.getId(), String.valueOf(json),attendeeId,eventData.getOrganizerId());

        }



    }

    /**
     * Sub-section names are compared case-insensitively and the first match wins. For example, a
     * sub-section named "Chat" worth 5 matches "chat" and sets points to 5.
     */
    public  static  boolean isActionExist(String Actionname,EventData eventData){

        boolean isAction=false;

        if(eventData==null || eventData.getEventConfiguration()==null || eventData.getEventConfiguration().getMyPoints()==null
                || eventData.getEventConfiguration().getMyPoints().getSubSections()==null){
            // On this early return, points keeps the value left by the previous call.
            return  isAction;
        }else {
            ArrayList<MyPointsSubSections> myPointsSubSectionses=eventData.getEventConfiguration().getMyPoints().getSubSections();
            for (int x=0;x<myPointsSubSectionses.size();x++){
                if(myPointsSubSectionses.get(x).getName().equalsIgnoreCase(Actionname)){
                    isAction=true;
                    points=myPointsSubSectionses.get(x).getPoints();
                    // Stops at the first match, so later sub-sections with the same name are never
                    // read.
                    break;
                }
            }

            // Clears points so that an unmatched name never carries an earlier action's value.
            if(!isAction){

                points=0;
            }

            return  isAction;


        }


    }


    /**
     * Looks for the name, case-insensitively, among the actions already recorded on the leader
     * profile detail. eventData itself is not null-checked, so callers must pass a non-null event.
     */
    public  static  boolean isActionPerformed(String Actionname,EventData eventData){

        boolean isAction=false;

        if(eventData.getLeaderprofiledetail()==null || eventData.getLeaderprofiledetail().getProfileActions()==null){
            return  isAction;
        }else {

            ArrayList<ProfileActions> profileActions=eventData.getLeaderprofiledetail().getProfileActions();
            for (int x=0;x<profileActions.size();x++){
                if(profileActions.get(x).getName().equalsIgnoreCase(Actionname)){
                    isAction=true;
                    return  isAction;
                }
            }

            return  isAction;


        }


    }

    /**
     * The local points shadows the static field, which is left untouched. Returns the points of
     * the first matching profile action, or 0 when none matches or the detail or its action list
     * is null.
     */
    public  static int getProfilePoints(String Actionname,EventData eventData){

        int points=0;

        if(eventData.getLeaderprofiledetail()==null || eventData.getLeaderprofiledetail().getProfileActions()==null){
            return  points;
        }else {

            ArrayList<ProfileActions> profileActions=eventData.getLeaderprofiledetail().getProfileActions();
            for (int x=0;x<profileActions.size();x++){
                if(profileActions.get(x).getName().equalsIgnoreCase(Actionname)){

                    points=profileActions.get(x).getPoints();
                    return  points;
                }
            }

            return  points;


        }


    }


    /**
     * Linear search by case-insensitive team id that returns the first match. Returns null when
     * the event, its leaderboard or the team list is null, or when no id matches.
     */
    public  static LeaderBoardTeams GetTeamById(EventData eventData, String teamId){

        if(eventData==null || eventData.getLeaderboard()==null || eventData.getLeaderboard().getTeams()==null){
            return null;
        }else {

            for (int x=0;x<eventData.getLeaderboard().getTeams().size();x++){

                if(eventData.getLeaderboard().getTeams().get(x).getId().equalsIgnoreCase(teamId)){

                    return  eventData.getLeaderboard().getTeams().get(x);

                }


            }
            return  null;

        }


    }

    /**
     * Sorts the given list in place and returns that same list. A null or empty list is returned
     * unchanged.
     */
    public static ArrayList<ParticipantDetail> sortParticipants(ArrayList<ParticipantDetail> sessionParticipants){
        if(sessionParticipants==null || sessionParticipants.isEmpty()){
            return sessionParticipants;
        }
        Collections.sort(sessionParticipants, new Comparator<ParticipantDetail>() {
            @Override
            public int compare(ParticipantDetail lhs, ParticipantDetail rhs) {
                Date date1 = stringToDate(lhs.getCreatedDate());
                Date date2 = stringToDate(rhs.getCreatedDate());
                // Unparseable dates sort last. If lhs is null and rhs parsed, the result is 1, so
                // lhs moves after rhs; two nulls compare equal.
                if (date1 == null || date2 == null) {
                    return date1 == null ? (date2 == null ? 0 : 1) : -1;
                }
                // Orders oldest first. Comparing the millisecond values directly avoids the int
                // overflow that subtracting two longs could cause.
                return date1.getTime() < date2.getTime() ? -1
                        : date1.getTime() > date2.getTime() ? 1 : 0;
            }
        });
        return sessionParticipants;
    }

    /**
     * The 'Z' is matched as a literal, so the time is read in the default time zone rather than
     * UTC. A null or malformed string is caught, logged and yields null. A new formatter on each
     * call means no SimpleDateFormat instance is shared between threads.
     */
    public static Date stringToDate(String date) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            d = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * Sorts in place by name, ignoring case, and returns the same list. Every participant must
     * have a non-null name.
     */
    public static ArrayList<ParticipantDetail> SortlistAlphabatically(ArrayList<ParticipantDetail> attendeeList) {
        if(attendeeList==null || attendeeList.isEmpty()){
            return attendeeList;
        }
        Collections.sort(attendeeList, new Comparator<ParticipantDetail>() {

            @Override
            public int compare(ParticipantDetail v1, ParticipantDetail v2) {
                return v1.getName().compareToIgnoreCase(v2.getName());
            }
        });
        return attendeeList;

    }

}
