/*
 * Seeds the server's event with one team, downloads it and submits two leaderboard actions for
 * att1. It then checks the points on the profile in the event data, in the leaderboard read back
 * and in the saved event. With 5 and 10 points the total is 15 in every place, and the single team
 * ranks first with the same 15.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;

import com.daldenix.leaderboard.EventLeaderTeams;
import com.daldenix.leaderboard.LeaderboardListener;
import com.daldenix.model.eventdata.EventData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXLeaderBoardManagerTest extends ManagerTestBase {

    // Points earned by actions show on the attendee's profile and on the leaderboard of people and teams
    @Test
    public void pointsEarnedAreReadBack() throws Exception {
        JsonArray teams = new JsonArray();
        teams.add(item("t1", "Blue"));
        JsonObject leaderboard = new JsonObject();
        leaderboard.add("teams", teams);
        // The team is put on the event before the download, so the leaderboard read includes it.
        server.event(EVENT_ID).add("leaderboard", leaderboard);
        EventData eventData = download();
        DALDENIXLeaderBoardManager board = DALDENIXLeaderBoardManager.getDALDENIXManager();
        board.setLeaderBaordListener(new LeaderboardListener() {
            @Override
            public void sucess(EventLeaderTeams details) {
                results.add(details);
            }

            @Override
            public void actioncomplete(String response) {
                results.add("action");
            }

            @Override
            public void error() {
                results.add("error");
            }
        });
        // The board updates the profile in this same EventData object, which the assertions read
        // after the actions.
        board.setEventdata(eventData);
        board.submitLeaderboardAction(EVENT_ID, "{\"action\":\"SEND_MESSAGE\",\"points\":5}", "att1", ORG_ID);
        assertEquals("action", next());
        board.submitLeaderboardAction(EVENT_ID, "{\"action\":\"SCAN_QR\",\"points\":10}", "att1", ORG_ID);
        assertEquals("action", next());
        assertEquals(15, eventData.getLeaderprofiledetail().getPoints());
        // Actions keep their submission order, so index 1 is the second one, SCAN_QR.
        assertEquals("SCAN_QR", eventData.getLeaderprofiledetail().getProfileActions().get(1).getName());

        board.getLeadearboardInfo(ORG_ID, EVENT_ID);
        EventLeaderTeams read = (EventLeaderTeams) next();
        assertEquals("att1", read.getAttendees().get(0).getId());
        assertEquals(15, read.getAttendees().get(0).getPoints());
        assertEquals(15, read.getTeams().get(0).getPoints());
        assertEquals(1, read.getTeams().get(0).getRank());
        // The leaderboard read is also saved into the stored event.
        assertEquals(15, DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getLeaderboard().getAttendees().get(0).getPoints());
    }

}
