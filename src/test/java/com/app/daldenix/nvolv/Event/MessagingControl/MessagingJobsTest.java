package com.app.daldenix.nvolv.Event.MessagingControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.MessagingControl.Services.ContactStatusService;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.ContactStatusUpdatingService;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.MyStatusUpdater;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.StatusUpdatingService;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;
import com.apps.sinch.IMManager;
import com.apps.xmpp.model.IQvisChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest extends MoreTestBase {

    /** The chat with Marcus Webb, as his attendee page opens it. */
    private static Intent chatWithMarcus() {
        return new Intent().putExtra("rUserName", "att-webb").putExtra("rName", "Marcus Webb").putExtra("rTitle", "Audit Manager")
                .putExtra("rOrganization", "Webb & Lowe").putExtra("rId", "att-webb").putExtra("rImageUrl", "");
    }

    // A message typed in a chat is stored as sent and shown; the inbox then lists the
    // conversation with its last message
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
