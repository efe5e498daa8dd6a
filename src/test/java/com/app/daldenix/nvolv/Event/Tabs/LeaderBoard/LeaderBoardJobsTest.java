package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.EventTeamLeaderBoard;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardJobsTest extends MoreTestBase {

    @Test
    public void board() throws Exception {
        openTab("LEADERBOARD");
        EventTeamLeaderBoard board = Robolectric.buildActivity(EventTeamLeaderBoard.class).setup().get();
        layout(board);
        Thread.sleep(2000);
        waitFor(() -> true);
        assertEquals("", texts(layout(board)).toString());
    }
}
