/*
 * Exercises the leaderboard screens against the backend the base class runs: the board's ranking
 * of attendees and teams, the screens its rows start, a reload after the board is recreated, and a
 * post in a team's discussion. Screens are opened through open, which calls layout between start
 * and postCreate and so gives the views their sizes part way through the lifecycle. Assertions
 * read the joined texts of a laid-out screen or the server's event JSON. The board's tests open
 * the LEADERBOARD tab first.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.EventTeamLeaderBoard;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.LeaderBoardTeamDetail;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.LeaderBoardTeamDisscussion;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.MyPointsActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Fragments.LeaderBoardTeamsFragment;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.EngagementEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardJobsTest extends MoreTestBase {

    /** A screen opened as the user sees it: laid out before the server answers. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Only create and start run here; the rest of the lifecycle runs after layout.
        ActivityController<T> opening = Robolectric.buildActivity(screen, intent).create().start();
        layout(opening.get());
        return opening.postCreate(null).resume().visible().get();
    }

    /**
     * Returns only once "Marcus Webb" is among the board's texts, which means the server's ranking
     * has been bound, so callers can read the rows at once.
     */
    private EventTeamLeaderBoard board() throws Exception {
        openTab("LEADERBOARD");
        EventTeamLeaderBoard board = open(EventTeamLeaderBoard.class, null);
        waitFor(() -> texts(layout(board)).contains("Marcus Webb"));
        return board;
    }

    // The leaderboard ranks the attendees under the user's own row and the teams by points; the
    // own row opens my points with its sections, a team its detail with the members
    @Test
    public void boardRanksAttendeesAndTeamsAndOpensDetails() throws Exception {
        EventTeamLeaderBoard board = board();
        String shown = texts(layout(board)).toString();
        // matches needs the whole joined text to fit, so the order of the parts is what is
        // checked. The own row comes before the attendees, and The Debits (340, rank 1) comes
        // before The Credits (295, rank 2).
        assertTrue(shown, shown.matches(".*Priya Natarajan.*Marcus Webb, The Credits, 165.*Ines Ferreira.*"
                + "The Debits, 3 Members, 340 , pts, 1, The Credits, 3 Members, 295 , pts, 2.*"));

        board.findViewById(R.id.profile_container).performClick();
        // The intent the board started is handed to open, so the points screen gets the board's
        // own extras.
        MyPointsActivity points = open(MyPointsActivity.class, started(board, MyPointsActivity.class));
        shown = texts(layout(points)).toString();
        assertTrue(shown, shown.contains("190") && shown.contains("Check in to a session") && shown.contains("Submit a survey"));

        // Lays the board out again so that the pager's fragments have views before row searches
        // them.
        layout(board);
        for (Fragment page : board.getSupportFragmentManager().getFragments()) {
            // Only the teams page is searched. The other pages may hold no "The Credits" row, and
            // row would throw there.
            if (page instanceof LeaderBoardTeamsFragment) {
                row(page.getView(), "The Credits").findViewById(R.id.wholeContainer).performClick();
            }
        }
        Intent team = started(board, LeaderBoardTeamDetail.class);
        // The team's id travels as the "teamId" extra, which shows the tapped row was The Credits.
        assertEquals("tm-credits", team.getStringExtra("teamId"));
        LeaderBoardTeamDetail detail = open(LeaderBoardTeamDetail.class, team);
        waitFor(() -> texts(layout(detail)).contains("Marcus Webb"));
    }

    // After the phone is turned, the board's reload reaches the page on screen
    @Test
    public void boardReloadsIntoShownPageAfterRotation() throws Exception {
        openTab("LEADERBOARD");
        // Built by hand rather than through open because the test needs the controller to call
        // recreate later.
        ActivityController<EventTeamLeaderBoard> opening = Robolectric.buildActivity(EventTeamLeaderBoard.class).create().start();
        layout(opening.get());
        opening.postCreate(null).resume().visible();
        waitFor(() -> texts(layout(opening.get())).contains("Marcus Webb"));

        // Raises the attendee's points from 165 to 175 on the server, so only a reload after the
        // recreate can show "175".
        EngagementEndpoints.leaderProfile(server, EVENT_ID, "att-webb").addProperty("points", 175);
        opening.recreate();
        waitFor(() -> texts(layout(opening.get())).toString().contains("Marcus Webb, The Credits, 175"));
    }

    // A post in a team's discussion shows at once and is saved on the server as the team's
    @Test
    public void teamDiscussionPostReachesServer() throws Exception {
        // These extras are what the discussion screen is given in place of the board's launch.
        Intent discussion = new Intent().putExtra("teamId", "tm-debits").putExtra("teamName", "The Debits")
                .putExtra("teamPoints", "340").putExtra("banner_url", "").putExtra("teamColor", "#2E75B6").putExtra("logo_url", "");
        LeaderBoardTeamDisscussion team = open(LeaderBoardTeamDisscussion.class, discussion);
        ((EditText) team.findViewById(R.id.edit_txt_message)).setText("Debits meet at the Expo Hall at noon");
        team.findViewById(R.id.post_message).performClick();
        // Checked straight after the tap, without waiting, so the message must show before the
        // server has saved it.
        assertTrue(texts(layout(team)).contains("Debits meet at the Expo Hall at noon"));
        waitFor(() -> feedItem("Debits meet at the Expo Hall at noon") != null);
        // typeId holds the team's id, which ties the saved feed item to "tm-debits".
        assertEquals("tm-debits", feedItem("Debits meet at the Expo Hall at noon").getAsJsonObject().get("typeId").getAsString());
    }

    /** The server's feed item of the event with that text, or null. */
    private JsonElement feedItem(String text) {
        for (JsonElement item : server.event(EVENT_ID).getAsJsonObject("eventFeeds").getAsJsonArray("feeds")) {
            // Each feed item is read as having a text. The first item that matches is returned.
            if (text.equals(item.getAsJsonObject().get("text").getAsString())) {
                return item;
            }
        }
        return null;
    }
}
