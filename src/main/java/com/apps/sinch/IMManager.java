package com.apps.sinch;

import android.content.Context;

import com.apps.utils.IMessageStatus;
import com.apps.xmpp.db.IMDBManager;
import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;
import com.daldenix.managers.DALDENIXDbManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Singleton chat manager: keeps the chats of each contact (jid) in the local chat database and
 * tells the registered DaldeNixChatListener about saved messages. The chat transport is not part
 * of the app, so messages are only stored here.
 */
public class IMManager {

    private static IMManager imManager;

    private Context appContext;

    private IMDBManager imdbManager;

    private DaldeNixChatListener chatListener;

    private IMManager() {
    }

    /**
     * Keeps the context of the first call that gives one; callers that pass null fall back to the
     * SDK's application context.
     */
    public static IMManager getIMManager(Context context) {
        if (imManager == null) {
            imManager = new IMManager();
        }
        if (imManager.appContext == null && context != null) {
            imManager.appContext = context.getApplicationContext();
        }
        return imManager;
    }

    public void setChatListener(DaldeNixChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * The database of chats, opened on first use.
     */
    private IMDBManager getDB() throws SQLException {
        if (imdbManager == null) {
            Context context = appContext != null ? appContext : DALDENIXDbManager.getIQVISDBManager().getAppContext();
            IMDBManager db = new IMDBManager(context);
            db.loadDaos();
            imdbManager = db;
        }
        return imdbManager;
    }

    /**
     * Stores an outgoing message for jid and reports it through messageSavedLocal. The "fitHeader"
     * property carries the comma-joined receiver and sender details the chat screen builds.
     */
    public void saveLocalMessage(String jid, String text, Map<String, String> properties) {
        IQvisChat chat = new IQvisChat();
        chat.setMessage(text);
        String header = properties != null ? properties.get("fitHeader") : null;
        if (header != null) {
            chat.setHeaders(header);
            String[] parts = header.split(",", -1);
            if (parts.length >= 14) {
                chat.setReceiverName(parts[0]);
                chat.setReceiverImageUrl(parts[1]);
                chat.setSenderName(parts[3]);
                chat.setSenderImageUrl(parts[4]);
                chat.setReceiverTitle(parts[5]);
                chat.setReceiverOrganization(parts[6]);
                chat.setRecieverId(parts[7]);
                chat.setSenderTitle(parts[8]);
                chat.setSenderCompany(parts[9]);
                chat.setSenderId(parts[10]);
                chat.setEventId(parts[11]);
                chat.setSenderSinchId(parts[12]);
                chat.setRecieverSinchId(parts[13]);
            }
        }
        Date now = new Date();
        chat.setTimeInMillis(String.valueOf(now.getTime()));
        chat.setMsgtime(now.toString());
        chat.setMessageType(IMessageStatus.MESSAGEOUT);
        chat.setMsgStatus(IMessageStatus.MESSAGESEND);
        try {
            getDB().saveChat(jid, chat);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        if (chatListener != null) {
            chatListener.messageSavedLocal(jid, chat);
        }
    }

    /**
     * Writes back a changed message (e.g. its read status) of the conversation with jid.
     */
    public void updateMsgToDB(String jid, IQvisChat chat) {
        try {
            getDB().updateChat(jid, chat);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All stored messages of the conversation with jid, oldest first; empty when there are none.
     */
    public List<IQvisChat> getAllChatsByJid(String jid) {
        try {
            return getDB().getAllChatsOfId(jid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<IQvisChat>();
    }

    public int getTotalUnReadMsgs() {
        try {
            return getDB().getTotalUnReadMsgs();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The conversations with at least one message, each with its last message and unread count.
     */
    public List<OpenChats> getOpenChat() throws SQLException {
        return getDB().getOpenChatsfromDB();
    }

}
