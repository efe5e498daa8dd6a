package com.app.daldenix.nvolv.Event.MessagingControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.MessagingControl.Services.ContactStatusService;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.ContactStatusUpdatingService;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.MyStatusUpdater;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.StatusUpdatingService;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.R;
import com.apps.sinch.IMManager;
import com.apps.xmpp.model.IQvisChat;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest extends MoreTestBase {

    /** The chat with Marcus Webb, as his attendee page opens it. */
    private static Intent chatWithMarcus() {
        return new Intent().putExtra("rUserName", "att-webb").putExtra("rName", "Marcus Webb").putExtra("rTitle", "Audit Manager")
                .putExtra("rOrganization", "Webb & Lowe").putExtra("rId", "att-webb").putExtra("rImageUrl", "");
    }

    /** The chat with Ines Ferreira, as her attendee page opens it. */
    private static Intent chatWithInes() {
        return new Intent().putExtra("rUserName", "att-ferreira").putExtra("rName", "Ines Ferreira").putExtra("rTitle", "Controller")
                .putExtra("rOrganization", "Seaside Foods").putExtra("rId", "att-ferreira").putExtra("rImageUrl", "");
    }

    // A message typed in a chat is stored as sent and shown; the inbox then lists the
    // conversation with its last message, without the no-messages text
    @Test
    public void messageSentStoredAndListed() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWithMarcus()).setup().get();
        ((EditText) chat.findViewById(R.id.typeMessageET)).setText("See you at the keynote?");
        chat.findViewById(R.id.sendMessageBtn).performClick();
        waitFor(() -> texts(layout(chat)).contains("See you at the keynote?"));
        List<IQvisChat> stored = IMManager.getIMManager(context).getAllChatsByJid("att-webb");
        assertEquals(1, stored.size());
        assertEquals("See you at the keynote?", stored.get(0).getMessage());
        assertEquals("", ((EditText) chat.findViewById(R.id.typeMessageET)).getText().toString());

        openTab("MESSAGES");
        MessagesInboxActivity inbox = Robolectric.buildActivity(MessagesInboxActivity.class).setup().get();
        String shown = texts(layout(inbox)).toString();
        assertTrue(shown, shown.contains("Marcus Webb") && shown.contains("See you at the keynote?"));
        assertEquals(View.GONE, inbox.findViewById(R.id.empty_msg).getVisibility());
    }

    // Two messages Priya sends Ines reach her: after Priya logs out from Settings and Ines signs in
    // on this device, her Messages lists that conversation alone, unread, and her answer from its
    // row reaches Priya's chat. A new account made by sign-up is answered the same way.
    @Test
    public void messagesReachTheOtherAttendeeAndTheReplyComesBack() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWithInes()).setup().get();
        send(chat, "Coffee before the keynote?");
        send(chat, "I am at the registration desk");
        waitFor(() -> server.data().has("chatMessages") && server.data().getAsJsonArray("chatMessages").size() == 2);

        logOutThenSignIn("ines@mail.example", PASSWORD, true);
        answer("I am at the registration desk", 2, "See you there");
        logOutThenSignIn(EMAIL, PASSWORD, true);
        ChatActivity back = Robolectric.buildActivity(ChatActivity.class, chatWithInes()).setup().get();
        waitFor(() -> texts(layout(back)).contains("See you there"));

        logOutThenSignIn("new.member@mail.example", "secret1", false);
        send(Robolectric.buildActivity(ChatActivity.class, chatWithInes()).setup().get(), "Is the workshop full?");
        waitFor(() -> server.data().getAsJsonArray("chatMessages").size() == 4);
        logOutThenSignIn("ines@mail.example", PASSWORD, true);
        answer("Is the workshop full?", 1, "Not yet");
        logOutThenSignIn("new.member@mail.example", "secret1", true);
        ChatActivity newMember = Robolectric.buildActivity(ChatActivity.class, chatWithInes()).setup().get();
        waitFor(() -> texts(layout(newMember)).contains("Not yet"));
    }

    // A message with accented letters and non-Latin script reaches the chat relay as typed
    @Test
    public void nonLatinMessageReachesTheRelayAsTyped() throws Exception {
        send(Robolectric.buildActivity(ChatActivity.class, chatWithInes()).setup().get(), "Até já, 東京で");
        waitFor(() -> server.data().has("chatMessages"));
        assertEquals("Até já, 東京で", server.data().getAsJsonArray("chatMessages").get(0).getAsJsonObject().get("message").getAsString());
    }

    // A comma in the contact's organization leaves the message's receiver and organization as they are
    @Test
    public void commaInOrganizationKeepsTheReceiver() throws Exception {
        send(Robolectric.buildActivity(ChatActivity.class, chatWithInes().putExtra("rOrganization", "Seaside Foods, Inc.")).setup().get(), "Hello");
        List<IQvisChat> chats = IMManager.getIMManager(context).getAllChatsByJid("att-ferreira");
        IQvisChat stored = chats.get(chats.size() - 1);
        assertEquals("att-ferreira", stored.getRecieverId());
        assertEquals("Seaside Foods, Inc.", stored.getReceiverOrganization());
    }

    // After the history's loading dialog is cancelled, a message sent is still shown
    @Test
    public void cancelledLoadingStillShowsNewMessages() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the history load waits until cancelled
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWithInes()).setup().get();
        chat.progress.cancel();
        send(chat, "Are you still there?");
        waitFor(() -> texts(layout(chat)).contains("Are you still there?"));
    }

    /**
     * Logs out from Settings, then signs in (or up) as the sign-in screen does and downloads the
     * event again.
     */
    private void logOutThenSignIn(String email, String password, boolean signIn) throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, "Log Out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        waitFor(() -> networking.getMyProfile() == null);
        networking.createNUpdateMyProfile(new JSONObject().put("email", email).put("password", password), signIn);
        waitFor(() -> networking.getMyProfile() != null && email.equals(networking.getMyProfile().getProfile().getEmail()));
        DALDENIXDataManager data = DALDENIXDataManager.getDALDENIXManager();
        data.fetchEventData(EVENT_ID, server.event(EVENT_ID).get("organizerId").getAsString(), false);
        waitFor(() -> data.getEventData(EVENT_ID) != null);
    }

    /**
     * In Messages, the one conversation listed (with that many unread messages, the last one shown
     * on its row) is opened from its row and answered.
     */
    private void answer(String last, int unread, String reply) throws Exception {
        openTab("MESSAGES");
        MessagesInboxActivity inbox = Robolectric.buildActivity(MessagesInboxActivity.class).setup().get();
        waitFor(() -> unreadRow(layout(inbox)) != null);
        assertEquals(unread, IMManager.getIMManager(context).getTotalUnReadMsgs());
        assertEquals(1, ((RecyclerView) inbox.findViewById(R.id.msg_recycler_view)).getChildCount());
        tap(unreadRow(layout(inbox)), last);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(inbox, ChatActivity.class)).setup().get();
        waitFor(() -> texts(layout(chat)).contains(last));
        int sent = server.data().getAsJsonArray("chatMessages").size();
        send(chat, reply);
        waitFor(() -> server.data().getAsJsonArray("chatMessages").size() == sent + 1);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.typeMessageET)).setText(text);
        chat.findViewById(R.id.sendMessageBtn).performClick();
    }

    /** The Messages row showing the unread mark, or null. */
    private static View unreadRow(View root) {
        ViewGroup list = (RecyclerView) root.findViewById(R.id.msg_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.msg_circle).getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    // In a chat the user reports being online and the contact's status is polled and shown;
    // leaving the chat stops the polling
    @Test
    public void onlineStatusReportedShownAndStopped() throws Exception {
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class, chatWithMarcus()).setup();
        ChatActivity chat = opened.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        runService(fire(alarms, MyStatusUpdater.class), StatusUpdatingService.class);
        waitFor(() -> server.data().has("onlineStatus") && server.data().getAsJsonObject("onlineStatus").has(USER_ID));

        server.data().getAsJsonObject("onlineStatus").addProperty("att-webb", System.currentTimeMillis());
        runService(fire(alarms, ContactStatusService.class), ContactStatusUpdatingService.class);
        waitFor(() -> "Online".equals(((TextView) chat.findViewById(R.id.statusTV)).getText().toString()));

        opened.pause();
        assertNull(scheduled(alarms, ContactStatusService.class));
    }

    /** The alarm of that receiver, or null. */
    private static ShadowAlarmManager.ScheduledAlarm scheduled(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** Delivers the receiver's alarm broadcast as the system would; the service it starts. */
    private Intent fire(ShadowAlarmManager alarms, Class<?> receiver) throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled(alarms, receiver);
        assertTrue(receiver.getSimpleName() + " not scheduled", alarm != null);
        ((android.content.BroadcastReceiver) receiver.getDeclaredConstructor().newInstance())
                .onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        return shadowOf((Application) context).getNextStartedService();
    }

    private static void runService(Intent intent, Class<? extends android.app.IntentService> service) {
        assertEquals(service.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(service, intent).create().get().onStartCommand(intent, 0, 1);
    }
}
