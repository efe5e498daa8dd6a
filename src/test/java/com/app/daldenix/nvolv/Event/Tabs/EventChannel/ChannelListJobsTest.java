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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelListJobsTest extends FeedTestBase {

    private static List<String> texts(ListView list, int id) {
        List<String> shown = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return shown;
    }

    /** One drawn frame of the side list's slide (the drawer moves on as it is drawn). */
    private static boolean frame(DrawerLayout drawer) {
        drawer.computeScroll();
        return true;
    }

    private boolean onServer(String text) {
        for (JsonElement m : server.event(EVENT_ID).getAsJsonArray("channelConversation")) {
            if (text.equals(BackendServer.str(m.getAsJsonObject(), "text"))) {
                return true;
            }
        }
        return false;
    }

    // The channels tab lists the event's channels and opens on the first one's conversation;
    // choosing another channel from the side list shows its conversation, where a message is posted
    @Test
    public void channelsListSwitchAndPost() throws Exception {
        EventChannelTab tab = Robolectric.buildActivity(EventChannelTab.class).setup().get();
        ListView channels = (ListView) tab.findViewById(R.id.channels_list);
        ListView conversation = (ListView) tab.findViewById(R.id.conversation_list);
        assertEquals("[General, Tax Talk]", texts(channels, R.id.channel_title).toString());
        waitFor(() -> texts(conversation, R.id.tv_message).size() == 2);
        assertEquals("[Where is the coat check?, Next to registration, ground floor.]", texts(conversation, R.id.tv_message).toString());

        tab.findViewById(R.id.channels_sliding_menu).performClick();
        DrawerLayout drawer = (DrawerLayout) tab.findViewById(R.id.drawer_layout);
        waitFor(() -> frame(drawer) && drawer.isDrawerOpen(channels));
        channels.getAdapter().getView(1, null, channels).findViewById(R.id.channel_list_item).performClick();
        waitFor(() -> frame(drawer) && texts(conversation, R.id.tv_message).contains("Will the tax reform slides be shared?"));
        assertEquals("# Tax Talk", ((TextView) tab.findViewById(R.id.channel_title)).getText().toString());

        ((EditText) tab.findViewById(R.id.et_type_message)).setText("Is there a handout?");
        tab.findViewById(R.id.layout_send_message).performClick();
        assertEquals("Is there a handout?", texts(conversation, R.id.tv_message).get(2));
        waitFor(() -> onServer("Is there a handout?"));
    }

    // Channels, opened from the event's More list, loads the channel page for the event's
    // channels; a message the page hands to its bridge shows in the open channel and is kept with
    // the event
    @Test
    public void pushedMessageReachesOpenChannel() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf((ListView) more.findViewById(R.id.map_list_view)).performItemClick(TextUtils.getIndexByTabname("CHANNELS",
                DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventConfiguration().getTabs()) - 4);
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(EventChannelTab.class.getName(), opened.getComponent().getClassName());
        EventChannelTab tab = Robolectric.buildActivity(EventChannelTab.class, opened).setup().get();
        ListView conversation = (ListView) tab.findViewById(R.id.conversation_list);
        waitFor(() -> texts(conversation, R.id.tv_message).size() == 2);

        WebView page = SuperBaseActivity.getSuperBaseActivity().webView;
        assertEquals("file:///android_asset/webviewDocument.html?channels=General,Tax Talk", shadowOf(page).getLastLoadedUrl());
        JsonObject pushed = new JsonObject();
        pushed.addProperty("id", "cv-live");
        pushed.addProperty("channelId", "ch-general");
        pushed.addProperty("attendeeId", "att-webb");
        pushed.addProperty("attendeeName", "Marcus Webb");
        pushed.addProperty("text", "Coffee is served in the foyer.");
        pushed.addProperty("createdDate", "2017-06-14T12:05:00.000-0400");
        ((SuperBaseActivity.JSInterface) shadowOf(page).getJavascriptInterface("JSInterface")).receivedData(pushed.toString());
        waitFor(() -> texts(conversation, R.id.tv_message).contains("Coffee is served in the foyer."));
        boolean stored = false;
        for (EventDataChannelsConversations m : DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getChannelConversation()) {
            stored |= "cv-live".equals(m.getId());
        }
        assertTrue(stored);
    }
}
