/*
 * Saves one outgoing chat message through the IMManager singleton and reads it back two ways: as
 * the messages of its jid and as the open chat for that jid. A listener set beforehand collects
 * each messageSavedLocal callback. The first getIMManager call passes the application; later calls
 * pass null.
 */
package com.apps.sinch;

import static org.junit.Assert.assertEquals;

import com.apps.utils.IMessageStatus;
import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {

    // A message typed in the chat screen is stored, reported as saved, and read back with its
    // sender and receiver as the chat and inbox screens show them
    @Test
    public void chatStoredAndReadBack() throws Exception {
        final List<IQvisChat> saved = new ArrayList<IQvisChat>();
        IMManager im = IMManager.getIMManager(RuntimeEnvironment.getApplication());
        im.setChatListener(new DaldeNixChatListener() {
            @Override
            public void newMessageRecieved(String recipient, IQvisChat chat) {
            }

            @Override
            public void newMessageSent(String recipient, IQvisChat chat) {
            }

            @Override
            public void messageSavedLocal(String uuid, IQvisChat chat) {
                // The count is checked right after saveLocalMessage returns, so the callback is
                // expected before then.
                saved.add(chat);
            }

            @Override
            public void messageSavedLocalBulk(ArrayList<String> currentUserJid, IQvisChat chat) {
            }
        });
        // A unique jid keeps messages stored by earlier runs out of the one-message checks.
        String jid = "bob-" + System.nanoTime();
        Map<String, String> properties = new HashMap<String, String>();
        // Split on commas, position 0 is the receiver name, 3 the sender name, 7 the receiver id,
        // 11 the event id and 13 the jid; position 2 is empty.
        properties.put("fitHeader", "Bob Stone,http://img/bob.png,,Ann Lee,http://img/ann.png,CTO,Acme,att-bob,Speaker,Initech,att-ann,ev1,ann-im," + jid);
        IMManager.getIMManager(null).saveLocalMessage(jid, "Hello Bob", properties);
        assertEquals(1, saved.size());

        List<IQvisChat> chats = IMManager.getIMManager(null).getAllChatsByJid(jid);
        assertEquals(1, chats.size());
        IQvisChat chat = chats.get(0);
        assertEquals("Hello Bob", chat.getMessage());
        assertEquals(IMessageStatus.MESSAGEOUT, chat.getMessageType());
        assertEquals("Bob Stone", chat.getReceiverName());
        assertEquals("att-bob", chat.getRecieverId());
        assertEquals("Ann Lee", chat.getSenderName());
        assertEquals("ev1", chat.getEventId());
        // The open chat for this jid must hold the message as its last one; reaching the end of
        // the loop fails.
        for (OpenChats open : IMManager.getIMManager(null).getOpenChat()) {
            if (open.getJid().equals(jid)) {
                assertEquals("Hello Bob", open.getLastMessage().getMessage());
                return;
            }
        }
        throw new AssertionError("no open chat for " + jid);
    }

}
