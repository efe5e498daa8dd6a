package com.app.daldenix.nvolv.Event.Tabs.EventChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Activity.EventChannelTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.FeedTestBase;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelListJobsTest extends FeedTestBase {

    /** One drawn frame of the side list's slide (the drawer moves on as it is drawn). */
    private static boolean frame(DrawerLayout drawer) {
        // Each call moves the drawer's slide one step. It returns true so it can lead an && inside
        // waitFor and advance the drawer on every poll.
        drawer.computeScroll();
        return true;
    }

    // The channels tab lists the event's channels and opens on the first one's conversation;
    // choosing another channel from the side list shows its conversation, where a message is posted
    @Test
    public void channelsListSwitchAndPost() throws Exception {
        EventChannelTab tab = Robolectric.buildActivity(EventChannelTab.class).setup().get();
        ListView channels = (ListView) tab.findViewById(R.id.channels_list);
        ListView conversation = (ListView) tab.findViewById(R.id.conversation_list);
        assertEquals("[General, Tax Talk]", texts(channels, R.id.channel_title).toString());
        // The conversation loads from the server, so it is polled for.
        waitFor(() -> texts(conversation, R.id.tv_message).size() == 2);
        assertEquals("[Where is the coat check?, Next to registration, ground floor.]", texts(conversation, R.id.tv_message).toString());

        tab.findViewById(R.id.channels_sliding_menu).performClick();
        DrawerLayout drawer = (DrawerLayout) tab.findViewById(R.id.drawer_layout);
        // The drawer only counts as open once its slide has run, and that needs frames.
        waitFor(() -> frame(drawer) && drawer.isDrawerOpen(channels));
        // The side list is not laid out, so the second channel's view is built directly and its
        // item clicked.
        channels.getAdapter().getView(1, null, channels).findViewById(R.id.channel_list_item).performClick();
        waitFor(() -> frame(drawer) && texts(conversation, R.id.tv_message).contains("Will the tax reform slides be shared?"));
        // The channel title is shown with a "# " prefix.
        assertEquals("# Tax Talk", ((TextView) tab.findViewById(R.id.channel_title)).getText().toString());

        ((EditText) tab.findViewById(R.id.et_type_message)).setText("Is there a handout?");
        tab.findViewById(R.id.layout_send_message).performClick();
        // The sent message shows at once as the third row, before the server has it.
        assertEquals("Is there a handout?", texts(conversation, R.id.tv_message).get(2));
        // Arrival on the server is polled for separately.
        waitFor(() -> serverMessage("Is there a handout?") != null);
    }

    // A channel message with accented letters and non-Latin script reaches the server as typed
    @Test
    public void nonLatinMessageReachesServerAsTyped() throws Exception {
        EventChannelTab tab = Robolectric.buildActivity(EventChannelTab.class).setup().get();
        waitFor(() -> texts((ListView) tab.findViewById(R.id.conversation_list), R.id.tv_message).size() == 2);
        ((EditText) tab.findViewById(R.id.et_type_message)).setText("Où est le café? 東京");
        tab.findViewById(R.id.layout_send_message).performClick();
        // The server's text must equal the typed string exactly, so accents and non-Latin
        // characters must survive sending.
        waitFor(() -> serverMessage("Où est le café? 東京") != null);
    }

    // Channels, opened from the event's More list, loads the channel page for the event's
    // channels; a message the page hands to its bridge shows in the open channel and is kept with
    // the event
    @Test
    public void pushedMessageReachesOpenChannel() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The More list's position is the tab's index less 4; the test assumes its rows start at
        // the fifth configured tab.
        shadowOf((ListView) more.findViewById(R.id.map_list_view)).performItemClick(TextUtils.getIndexByTabname("CHANNELS",
                DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventConfiguration().getTabs()) - 4);
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(EventChannelTab.class.getName(), opened.getComponent().getClassName());
        EventChannelTab tab = Robolectric.buildActivity(EventChannelTab.class, opened).setup().get();
        ListView conversation = (ListView) tab.findViewById(R.id.conversation_list);
        waitFor(() -> texts(conversation, R.id.tv_message).size() == 2);

        WebView page = SuperBaseActivity.getSuperBaseActivity().webView;
        // The page URL carries the channel titles, comma-joined in list order.
        assertEquals("file:///android_asset/webviewDocument.html?channels=General,Tax Talk", shadowOf(page).getLastLoadedUrl());
        JsonObject pushed = channelMessage("cv-live", "ch-general", "Coffee is served in the foyer.", "2017-06-14T12:05:00.000-0400");
        ((SuperBaseActivity.JSInterface) shadowOf(page).getJavascriptInterface("JSInterface")).receivedData(pushed.toString());
        waitFor(() -> texts(conversation, R.id.tv_message).contains("Coffee is served in the foyer."));
        boolean stored = false;
        for (EventDataChannelsConversations m : DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getChannelConversation()) {
            // The |= accumulates, so any stored message with this id makes stored true.
            stored |= "cv-live".equals(m.getId());
        }
        assertTrue(stored);
    }

    /** A message the channel page hands to the bridge of the channels screen made last. */
    private static void pushed(JsonObject message) {
        // The bridge belongs to the screen made last, so after a reopen, pushes go to the newest
        // channels screen.
        WebView page = SuperBaseActivity.getSuperBaseActivity().webView;
        ((SuperBaseActivity.JSInterface) shadowOf(page).getJavascriptInterface("JSInterface")).receivedData(message.toString());
    }

    private static boolean stored(String id) {
        for (EventDataChannelsConversations m : DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getChannelConversation()) {
            if (id.equals(m.getId())) {
                return true;
            }
        }
        return false;
    }

    // Channels opened again from its own tab shows pushed messages after the old screen is gone;
    // once channels is left, a pushed message is only kept with the event
    @Test
    public void pushedMessageAfterChannelsReopenedAndLeft() throws Exception {
        ActivityController<EventChannelTab> first = Robolectric.buildActivity(EventChannelTab.class).setup();
        // The first screen is paused before the second is made, then destroyed after it. The
        // second must keep receiving once the old one is gone.
        first.pause();
        ActivityController<EventChannelTab> second = Robolectric.buildActivity(EventChannelTab.class).setup();
        first.stop().destroy();
        ListView conversation = (ListView) second.get().findViewById(R.id.conversation_list);
        waitFor(() -> texts(conversation, R.id.tv_message).size() == 2);
        pushed(channelMessage("cv-live", "ch-general", "Coffee is served in the foyer.", "2017-06-14T12:05:00.000-0400"));
        waitFor(() -> texts(conversation, R.id.tv_message).contains("Coffee is served in the foyer."));

        // With no channels screen left, a pushed message can only be kept with the event.
        second.pause().stop().destroy();
        pushed(channelMessage("cv-late", "ch-general", "Doors close at six.", "2017-06-14T12:10:00.000-0400"));
        // No wait is used: the message must already be stored by the time receivedData returns.
        assertTrue(stored("cv-late"));
    }
}
