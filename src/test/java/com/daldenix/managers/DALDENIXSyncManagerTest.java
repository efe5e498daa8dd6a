/*
 * Exercises the sync manager against the in-process HTTP server that ManagerTestBase starts. Each
 * test seeds the server's event data through SyncFeedEndpoints and saves a local copy with
 * download(). It then starts a sync and blocks on next() until a listener has pushed into the
 * shared results queue. Because every listener feeds that one queue, each next() takes exactly one
 * callback in arrival order, so a test expecting two callbacks calls next() twice before asserting
 * on the data manager's saved or current event data.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldenix.listeners.ChannelConversationListener;
import com.daldenix.listeners.ChannelConversationSyncListener;
import com.daldenix.listeners.SyncListener;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventDataPostChannelConversation;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.sync.SyncMain;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.SyncFeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXSyncManagerTest extends ManagerTestBase {

    /**
     * Records syncCompleted as the SyncMain itself and syncError as a string, so a test can tell
     * them apart with instanceof.
     */
    private final SyncListener syncListener = new SyncListener() {
        @Override
        public void syncCompleted(SyncMain syncData) {
            results.add(syncData);
        }

        @Override
        public void syncError(String error) {
            // The "error " prefix is what refusedSyncReportsError compares against, e.g. "error
            // 404".
            results.add("error " + error);
        }
    };

    // A new, a changed and a deleted sponsor reach the saved event data with the next sync
    @Test
    public void syncBringsInsertsUpdatesAndDeletesIntoSavedEventData() throws Exception {
        // These two sponsors exist before download(), so the saved copy holds them and its sync
        // time marks where later changes start.
        SyncFeedEndpoints.insert(server, EVENT_ID, "sponsors", item("keep", "Old name"));
        SyncFeedEndpoints.insert(server, EVENT_ID, "sponsors", item("gone", "Leaving"));
        String downloadedSyncTime = download().getSyncTime();
        // Changes made after the download: one insert, one rename of "keep" and one delete of
        // "gone"; the sync has to bring in exactly these.
        SyncFeedEndpoints.insert(server, EVENT_ID, "sponsors", item("new", "Newcomer"));
        SyncFeedEndpoints.update(server, EVENT_ID, "sponsors", item("keep", "New name"));
        SyncFeedEndpoints.delete(server, EVENT_ID, "sponsors", "gone");

        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(syncListener);
        DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
        // A SyncMain means syncCompleted fired; an "error ..." string would fail this check.
        assertTrue(next() instanceof SyncMain);

        // Read back from the saved copy, not the one in memory
        DALDENIXDataManager.getDALDENIXManager().init(RuntimeEnvironment.getApplication(), "app-test", true, false);
        // Fetched by id from the data that was just reloaded.
        EventData saved = DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID);
        Map<String, String> sponsors = new HashMap<String, String>();
        // Keyed by id so the check does not depend on the order of the saved list.
        for (EventSponsers sponsor : saved.getSponsors()) {
            sponsors.put(sponsor.getId(), sponsor.getName());
        }
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("keep", "New name");
        expected.put("new", "Newcomer");
        // "gone" is removed, "keep" carries the new name and "new" is added, with nothing else
        // left over.
        assertEquals(expected, sponsors);
        // A changed sync time shows the reply's time was stored with the data.
        assertNotEquals(downloadedSyncTime, saved.getSyncTime());

        // Nothing changed since: the next sync leaves the data as it is
        DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
        assertTrue(next() instanceof SyncMain);
        // Still two sponsors with no id given, after the reload: the repeat sync neither
        // duplicates "new" nor brings "gone" back.
        assertEquals(2, DALDENIXDataManager.getDALDENIXManager().getEventData().getSponsors().size());
    }

    // A sync of another stored event started before the first sync's reply arrives: each reply
    // goes to its own event
    @Test
    public void overlappingSyncsKeepToTheirEvents() throws Exception {
        // EVENT_ID is saved first; the copy renamed to "ev-other" is then put on the server and
        // saved locally with the same sync time, so both events have stored data.
        EventData first = download();
        JsonObject other = server.event(EVENT_ID).deepCopy();
        other.addProperty("id", "ev-other");
        server.events().put("ev-other", other);
        EventData second = new Gson().fromJson(other, EventData.class);
        second.setSyncTime(first.getSyncTime());
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(second);
        // Only ev-other gets a change, so a reply applied to the wrong event shows up in the
        // asserts below.
        SyncFeedEndpoints.insert(server, "ev-other", "sponsors", item("new", "Newcomer"));

        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(syncListener);
        // parseAndSaveEventData made ev-other current, so this sync covers it, while the next line
        // starts a sync for EVENT_ID by id before either reply is taken.
        DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
        DALDENIXSyncManager.getDALDENIXSyncManager().startSyncForSpecificEvent(EVENT_ID, ORG_ID, first.getSyncTime(), "", "");
        // One callback per sync; their order and contents are not checked here.
        next();
        next();
        // ev-other holds the inserted sponsor, and EVENT_ID's sponsor list is still null rather
        // than holding ev-other's sponsor.
        assertEquals("Newcomer", DALDENIXDataManager.getDALDENIXManager().getEventData("ev-other").getSponsors().get(0).getName());
        assertNull(DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getSponsors());
    }

    // A message posted to a channel arrives once with the channel sync
    @Test
    public void channelMessagePostedAndSynced() throws Exception {
        // The channel is seeded before download() so the saved event already contains "ch1".
        SyncFeedEndpoints.insert(server, EVENT_ID, "eventChannels", item("ch1", "General"));
        download();
        // The post listener and the channel sync listener both feed the same results queue.
        DALDENIXChannelManager.getDALDENIXManager().setChannelConversationPostListener(new ChannelConversationListener() {
            @Override
            public void conversationPostSucess(EventDataPostChannelConversation conv) {
                results.add(conv);
            }

            @Override
            public void conversationPostError(String errorMessage) {
                results.add("error " + errorMessage);
            }
        });
        DALDENIXSyncManager.getDALDENIXSyncManager().setChannelConversationSyncListener(new ChannelConversationSyncListener() {
            @Override
            public void syncCompleted(boolean isAllSynced) {
                results.add(isAllSynced);
            }

            @Override
            public void syncError(String error) {
                results.add("error " + error);
            }
        });

        DALDENIXChannelManager.getDALDENIXManager().postConversation("att1", "Hello channel", ORG_ID, "ch1");
        // The post must be confirmed before any channel sync starts.
        assertTrue(next() instanceof EventDataPostChannelConversation);
        // Two channel syncs, each expected to report true; the second checks that a repeat adds
        // nothing.
        for (int i = 0; i < 2; i++) {
            DALDENIXSyncManager.getDALDENIXSyncManager().startChannelConversationSync(ORG_ID, "ch1");
            assertEquals(true, next());
        }

        int found = 0;
        for (EventDataChannelsConversations message : DALDENIXDataManager.getDALDENIXManager().getEventData().getChannelConversation()) {
            // Counts only messages that match both the text and the channel.
            found += message.getText().equals("Hello channel") && message.getChannelId().equals("ch1") ? 1 : 0;
        }
        // Exactly one copy is left after the post and both syncs.
        assertEquals(1, found);
    }

    // A sync the server refuses ends in syncError, and the saved data stays as it was
    @Test
    public void refusedSyncReportsError() throws Exception {
        EventData eventData = download();
        // With the event gone from the server, the sync request is expected to fail with status
        // 404.
        server.events().remove(EVENT_ID);
        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(syncListener);
        DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
        assertEquals("error 404", next());
        // The saved sync time is unchanged, so the failed sync stored nothing for this event.
        assertEquals(eventData.getSyncTime(), DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getSyncTime());
    }

}
