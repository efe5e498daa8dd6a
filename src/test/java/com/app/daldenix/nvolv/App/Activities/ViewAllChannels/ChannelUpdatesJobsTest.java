/*
 * Robolectric tests drive the channel updates list, one channel's conversation and a person's
 * profile against the fake backend server from FeedTestBase, polling with waitFor until
 * asynchronous loads, posts and syncs have landed. Several tests change the server's event JSON
 * first, adding older messages, removing a channel or a whole channel list, or adding another
 * organiser's channel, and then check what the list views show, what the server holds and what the
 * data manager stores. openTaxTalk opens the ch-tax conversation of EVENT_ID, and channelRows and
 * messages turn a list view's rows into strings so a whole screen can be compared in one
 * assertion.
 */
package com.app.daldenix.nvolv.App.Activities.ViewAllChannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Activities.ChannelsProfileDetail.EventChannnelProfileDetailActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.ViewAllChannelUpdatesModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.FeedTestBase;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelUpdatesJobsTest extends FeedTestBase {

    /** A message of the server's older history of a channel, which the download did not bring. */
    private void olderOnServer(String id, String text, String date) {
        // Appends straight to the server event's channelConversation array, so only a later
        // request to the server can see it; a conversation already downloaded keeps its two
        // messages until load more asks for older ones.
        server.event(EVENT_ID).getAsJsonArray("channelConversation").add(channelMessage(id, "ch-tax", text, date));
    }

    private ChannelUpdateActivity openTaxTalk() {
        // The activity reads which event and channel to open from these two extras, the same keys
        // that the intent started from the updates list carries.
        Intent intent = new Intent(context, ChannelUpdateActivity.class).putExtra("eventId", EVENT_ID).putExtra("channelId", "ch-tax");
        // setup() runs create, start and resume, so the conversation starts loading but may not be
        // filled yet, which is why callers wait for two messages.
        return Robolectric.buildActivity(ChannelUpdateActivity.class, intent).setup().get();
    }

    /**
     * Rows without a channel are organiser headers and come out in brackets, so "[[Garden State
     * CPA Society], Tax Talk, General]" reads as one header followed by its two channels, in the
     * adapter's order.
     */
    private static List<String> channelRows(ListView list) {
        List<String> shown = new ArrayList<String>();
        // Reads the adapter rather than the child views, so rows outside the visible area are
        // counted as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewAllChannelUpdatesModel row = (ViewAllChannelUpdatesModel) list.getAdapter().getItem(i);
            shown.add(row.getEventDataEventChannels() == null ? "[" + row.getOrganizerName() + "]" : row.getEventDataEventChannels().getName());
        }
        return shown;
    }

    private static List<String> messages(ListView conversation) {
        return texts(conversation, R.id.tv_message);
    }

    // The channel updates list the event's channels under the organiser, latest first; a channel
    // opens its conversation, a message posted there reaches the server, and a person's message
    // opens their profile, where they are made a favourite
    @Test
    public void channelConversationPostAndFavouritePerson() throws Exception {
        ViewAllChannelsUpdate all = Robolectric.buildActivity(ViewAllChannelsUpdate.class).setup().get();
        ListView channels = (ListView) all.findViewById(R.id.channel_updates_list);
        assertEquals("[[Garden State CPA Society], Tax Talk, General]", channelRows(channels).toString());
        // Position 0 is the organiser header, so position 1 is Tax Talk, which is why the started
        // intent must carry ch-tax.
        shadowOf(channels).performItemClick(1);
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(ChannelUpdateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ch-tax", opened.getStringExtra("channelId"));

        // Robolectric only records the started intent, so the test builds the conversation
        // activity from that intent itself.
        ChannelUpdateActivity channel = Robolectric.buildActivity(ChannelUpdateActivity.class, opened).setup().get();
        ListView conversation = (ListView) channel.findViewById(R.id.conversation_list);
        waitFor(() -> messages(conversation).size() == 2);
        assertEquals("[Will the tax reform slides be shared?, Yes, they are in Resources tonight.]", messages(conversation).toString());

        ((EditText) channel.findViewById(R.id.et_type_message)).setText("Thanks, see you there.");
        channel.findViewById(R.id.layout_send_message).performClick();
        // The sent message is appended locally at index 2 at once, after the two loaded ones; the
        // server copy arrives later, hence the wait that follows.
        assertEquals("Thanks, see you there.", messages(conversation).get(2));
        waitFor(() -> serverMessage("Thanks, see you there.") != null);
        assertEquals(USER_ID, BackendServer.str(serverMessage("Thanks, see you there."), "attendeeId"));
        assertEquals("ch-tax", BackendServer.str(serverMessage("Thanks, see you there."), "channelId"));
        // reopened, the channel syncs the server's copy (dated as the server writes it) and shows it
        ListView reopened = (ListView) openTaxTalk().findViewById(R.id.conversation_list);
        waitFor(() -> messages(reopened).contains("Thanks, see you there."));

        // getView builds a new, detached view for row 0, Webb's message, with its click handling
        // bound.
        View webb = conversation.getAdapter().getView(0, null, conversation);
        // The click is repeated inside the poll until an activity start is recorded; peek leaves
        // that intent queued so getNextStartedActivity below still returns it.
        waitFor(() -> {
            webb.findViewById(R.id.layout_conversation_item).performClick();
            return shadowOf(channel).peekNextStartedActivity() != null;
        });
        Intent profile = shadowOf(channel).getNextStartedActivity();
        assertEquals(EventChannnelProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("att-webb", profile.getStringExtra("peopleId"));

        EventChannnelProfileDetailActivity person = Robolectric.buildActivity(EventChannnelProfileDetailActivity.class, profile).setup().get();
        // The favourite icon may not exist until the profile has loaded, so the test waits for the
        // view before clicking it.
        waitFor(() -> person.findViewById(R.id.iv_people_favourite) != null);
        person.findViewById(R.id.iv_people_favourite).performClick();
        final DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        networking.getAttendiList(true);
        // The attendee list is polled until att-webb's entry reports favourite; favourite()
        // returns false for a null list or a missing entry, so the wait keeps going in both cases.
        waitFor(() -> favourite(networking.getAttendiList(false), "att-webb"));
    }

    // A message the server refuses (the channel was closed there meanwhile) is not left shown as
    // sent: the failure is shown and the message goes back to the message field
    @Test
    public void aRefusedMessageIsShownAsNotSent() throws Exception {
        ChannelUpdateActivity channel = openTaxTalk();
        ListView conversation = (ListView) channel.findViewById(R.id.conversation_list);
        waitFor(() -> messages(conversation).size() == 2);
        // Removing ch-tax from the server's channel list after the conversation has loaded leaves
        // the screen open on a channel the server no longer accepts posts for.
        server.event(EVENT_ID).getAsJsonArray("eventChannels").remove(item(server.event(EVENT_ID), "eventChannels", "ch-tax"));

        EditText message = (EditText) channel.findViewById(R.id.et_type_message);
        message.setText("Thanks, see you there.");
        channel.findViewById(R.id.layout_send_message).performClick();

        waitFor(() -> "Message not sent".equals(ShadowToast.getTextOfLatestToast()));
        // The text back in the field and the list still at two rows show the refused message was
        // taken off the conversation, not left at index 2.
        assertEquals("Thanks, see you there.", message.getText().toString());
        assertEquals(2, messages(conversation).size());
    }

    /**
     * Returns the flag of the first attendee with that id; a null list or no match gives false.
     */
    private static boolean favourite(AttendiList list, String id) {
        if (list != null) {
            for (AttendeeDetail attendee : list.getContent()) {
                if (attendee.getId().equals(id)) {
                    return attendee.isFavrouit();
                }
            }
        }
        return false;
    }

    // Two downloaded events of one organiser are listed under it once, with the channels of both
    @Test
    public void eventsOfOneOrganiserListedOnce() throws Exception {
        // A second event of the same organiser, org-gscpa, is downloaded; the expected rows equal
        // the single-event list of the first test, so no second header and no duplicated channels
        // appear.
        DALDENIXDataManager.getDALDENIXManager().fetchEventData("evt-taxupdate-2017", "org-gscpa", false);
        waitFor(() -> DALDENIXDataManager.getDALDENIXManager().isEventDownloaded("evt-taxupdate-2017"));
        ViewAllChannelsUpdate all = Robolectric.buildActivity(ViewAllChannelsUpdate.class).setup().get();
        assertEquals("[[Garden State CPA Society], Tax Talk, General]", channelRows((ListView) all.findViewById(R.id.channel_updates_list)).toString());
    }

    // Load more brings the channel's older messages from the server above the others; when none
    // are left the button goes and the channel is marked fully loaded
    @Test
    public void loadMoreBringsOlderMessages() throws Exception {
        ChannelUpdateActivity channel = openTaxTalk();
        ListView conversation = (ListView) channel.findViewById(R.id.conversation_list);
        waitFor(() -> messages(conversation).size() == 2);
        olderOnServer("cv-old", "Is the tax track in room C?", "2017-06-14T09:00:00.000-0400");

        // The load more button sits in row 0's view, so a freshly built row 0 is clicked each
        // time.
        conversation.getAdapter().getView(0, null, conversation).findViewById(R.id.btn_load_more).performClick();
        waitFor(() -> messages(conversation).size() == 3);
        // The older message, dated before the loaded ones, is placed at index 0 above them.
        assertEquals("Is the tax track in room C?", messages(conversation).get(0));

        // The server has nothing older now, so this second click ends in the toast, the hidden
        // button and the fully loaded flag on the stored channel.
        conversation.getAdapter().getView(0, null, conversation).findViewById(R.id.btn_load_more).performClick();
        waitFor(() -> "All Conversation Loaded.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, conversation.getAdapter().getView(0, null, conversation).findViewById(R.id.btn_load_more).getVisibility());
        assertTrue(DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventChannels().get(1).isAllMessagesLoaded());
    }

    // A message pushed live through the fan-out page's bridge is stored with the event and shown
    // in the open conversation
    @Test
    public void pushedMessageStoredAndShown() throws Exception {
        ChannelUpdateActivity channel = openTaxTalk();
        ListView conversation = (ListView) channel.findViewById(R.id.conversation_list);
        waitFor(() -> messages(conversation).size() == 2);

        JsonObject pushed = channelMessage("cv-live", "ch-tax", "Slides are up now.", "2017-06-14T12:05:00.000-0400");
        // receivedData takes the push as a JSON string, as the page's bridge passes it; the inner
        // class needs an outer SuperBaseActivity instance, which getSuperBaseActivity supplies.
        SuperBaseActivity.getSuperBaseActivity().new JSInterface(channel).receivedData(pushed.toString());
        waitFor(() -> messages(conversation).contains("Slides are up now."));
        // A pushed message goes after the two loaded ones, at the bottom of the conversation.
        assertEquals("Slides are up now.", messages(conversation).get(2));
        boolean stored = false;
        for (EventDataChannelsConversations m : DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getChannelConversation()) {
            // Or-assignment keeps the result true once any stored conversation has the pushed id,
            // so the whole list is searched.
            stored |= "cv-live".equals(m.getId());
        }
        assertTrue(stored);
    }

    // A message pushed while another downloaded event has no channel list, from a sender with no
    // name, is stored and shown, and the channel updates still list the channels
    @Test
    public void pushedMessageWhileOtherEventHasNoChannels() throws Exception {
        // The eventChannels key is removed before the download, so the second event is stored with
        // no channel list at all.
        server.event("evt-taxupdate-2017").remove("eventChannels");
        DALDENIXDataManager.getDALDENIXManager().fetchEventData("evt-taxupdate-2017", "org-gscpa", false);
        waitFor(() -> DALDENIXDataManager.getDALDENIXManager().isEventDownloaded("evt-taxupdate-2017"));
        // the convention stays the event the attendee is in, as when the other was downloaded earlier
        DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID);
        ChannelUpdateActivity channel = openTaxTalk();
        ListView conversation = (ListView) channel.findViewById(R.id.conversation_list);
        waitFor(() -> messages(conversation).size() == 2);

        JsonObject pushed = channelMessage("cv-live", "ch-tax", "Slides are up now.", "2017-06-14T12:05:00.000-0400");
        // An empty sender name must not stop the message from being stored and shown.
        pushed.addProperty("attendeeName", "");
        SuperBaseActivity.getSuperBaseActivity().new JSInterface(channel).receivedData(pushed.toString());
        waitFor(() -> messages(conversation).contains("Slides are up now."));
        ViewAllChannelsUpdate all = Robolectric.buildActivity(ViewAllChannelsUpdate.class).setup().get();
        // The event without channels adds nothing to the list, which stays the same as with one
        // event.
        assertEquals("[[Garden State CPA Society], Tax Talk, General]", channelRows((ListView) all.findViewById(R.id.channel_updates_list)).toString());
    }

    // Organisers are listed by their latest channel update, the most recent first
    @Test
    public void organisersOrderedByLatestUpdate() throws Exception {
        JsonObject other = server.event("evt-taxupdate-2017");
        // A different company name makes the second event's channels come under their own
        // organiser header.
        other.addProperty("companyName", "NJ Tax Institute");
        JsonObject desk = new JsonObject();
        desk.addProperty("id", "ch-desk");
        desk.addProperty("name", "Help Desk");
        // This timestamp is the latest channel update of either event, so its organiser must come
        // first.
        desk.addProperty("updatedAt", "2017-06-14T12:30:00.000-0400");
        other.getAsJsonArray("eventChannels").add(desk);
        DALDENIXDataManager.getDALDENIXManager().fetchEventData("evt-taxupdate-2017", "org-gscpa", false);
        waitFor(() -> DALDENIXDataManager.getDALDENIXManager().isEventDownloaded("evt-taxupdate-2017"));
        ViewAllChannelsUpdate all = Robolectric.buildActivity(ViewAllChannelsUpdate.class).setup().get();
        // Each header is followed by its own channels; NJ Tax Institute comes first because Help
        // Desk's update is the most recent, and Garden State's two channels keep their order
        // beneath it.
        assertEquals("[[NJ Tax Institute], Help Desk, [Garden State CPA Society], Tax Talk, General]",
                channelRows((ListView) all.findViewById(R.id.channel_updates_list)).toString());
    }
}
