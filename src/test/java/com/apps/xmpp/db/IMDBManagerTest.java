/*
 * Stores four incoming messages across two jids and checks the inbox grouping, unread counts and
 * per-jid history.
 */
package com.apps.xmpp.db;

import static org.junit.Assert.assertEquals;

import com.apps.utils.IMessageStatus;
import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMDBManagerTest {

    private static IQvisChat chat(String text, int status) {
        IQvisChat chat = new IQvisChat();
        chat.setMessage(text);
        chat.setMessageType(IMessageStatus.MESSAGEIN);
        chat.setMsgStatus(status);
        return chat;
    }

    // Messages are kept per conversation; the inbox shows each one's last message and unread count
    @Test
    public void conversationsKeepTheirMessagesAndUnreadCounts() throws Exception {
        IMDBManager db = new IMDBManager(RuntimeEnvironment.getApplication());
        // The DAOs are loaded before any save.
        db.loadDaos();
        db.saveChat("bob", chat("hi", IMessageStatus.MESSAGEUNREAD));
        db.saveChat("carol", chat("hello", IMessageStatus.MESSAGEUNREAD));
        db.saveChat("bob", chat("are you there?", IMessageStatus.MESSAGEUNREAD));
        db.saveChat("bob", chat("seen", IMessageStatus.MESSAGEREAD));

        List<OpenChats> inbox = db.getOpenChatsfromDB();
        assertEquals(2, inbox.size());
        // The inbox order is not relied on.
        OpenChats bob = inbox.get(0).getJid().equals("bob") ? inbox.get(0) : inbox.get(1);
        assertEquals("seen", bob.getLastMessage().getMessage());
        // Two of Bob's three are unread; adding Carol's one gives the total of 3.
        assertEquals(2, bob.getNumOfUnreadMsgs());
        assertEquals(3, db.getTotalUnReadMsgs());
        assertEquals(3, db.getAllChatsOfId("bob").size());
        // History is expected oldest first.
        assertEquals("hi", db.getAllChatsOfId("bob").get(0).getMessage());
    }

}
