package com.apps.sinch;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.apps.network.AndroidHTTP;
import com.apps.network.AndroidHttpListener;
import com.apps.network.HttpRequestType;
import com.apps.utils.IMessageStatus;
import com.apps.xmpp.db.IMDBManager;
import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXDbManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Singleton chat manager: keeps the chats of each contact (jid) in the local chat database, sends
 * messages through the server's chat relay and, while a DaldeNixChatListener is set, fetches the
 * signed-in attendee's new messages from it and tells the listener (on the main thread).
 */
public class IMManager {

    private static final String TAG = "IMManager";

    // How often new messages are fetched while a chat listener is set
    private static final long FETCH_EVERY_MS = 5000;

    private static IMManager imManager;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable fetch = new Runnable() {
        @Override
        public void run() {
            fetchNewMessages();
        }
    };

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

    /**
     * Sets the listener of chat events; the signed-in attendee's new messages are fetched now and,
     * while a listener is set, every few seconds.
     */
    public void setChatListener(DaldeNixChatListener chatListener) {
        this.chatListener = chatListener;
        handler.removeCallbacks(fetch);
        if (chatListener != null) {
            handler.post(fetch);
        }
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
     * Closes the chat database on log out, when the app's databases have been deleted, so the next
     * user's chats start empty.
     */
    public void clearChats() {
        if (imdbManager != null) {
            OpenHelperManager.releaseHelper();
            imdbManager = null;
        }
    }

    /**
     * Stores an outgoing message for jid and reports it through messageSavedLocal. The "fitHeader"
     * property carries the comma-joined receiver and sender details the chat screen builds.
     */
    public void saveLocalMessage(String jid, String text, Map<String, String> properties) {
        IQvisChat chat = new IQvisChat();
        chat.setMessage(text);
        setHeader(chat, properties != null ? properties.get("fitHeader") : null);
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
     * Takes the receiver and sender details from the comma-joined header the chat screen builds;
     * its names, titles, organizations and image URLs come encoded and are decoded here.
     */
    private static void setHeader(IQvisChat chat, String header) {
        if (header != null) {
            chat.setHeaders(header);
            String[] parts = header.split(",", -1);
            if (parts.length >= 14) {
                chat.setReceiverName(Uri.decode(parts[0]));
                chat.setReceiverImageUrl(Uri.decode(parts[1]));
                chat.setSenderName(Uri.decode(parts[3]));
                chat.setSenderImageUrl(Uri.decode(parts[4]));
                chat.setReceiverTitle(Uri.decode(parts[5]));
                chat.setReceiverOrganization(Uri.decode(parts[6]));
                chat.setRecieverId(parts[7]);
                chat.setSenderTitle(Uri.decode(parts[8]));
                chat.setSenderCompany(Uri.decode(parts[9]));
                chat.setSenderId(parts[10]);
                chat.setEventId(parts[11]);
                chat.setSenderSinchId(parts[12]);
                chat.setRecieverSinchId(parts[13]);
            }
        }
    }

    /**
     * Sends a stored outgoing message of the conversation with jid through the chat relay; once
     * the server has it, the message is marked sent and the listener's newMessageSent is called.
     */
    public void sendMessage(final String jid, final IQvisChat chat) {
        try {
            JSONObject body = new JSONObject();
            body.put("message", chat.getMessage());
            body.put("headers", chat.getHeaders());
            body.put("timeInMillis", chat.getTimeInMillis());
            AndroidHTTP androidHttp = new AndroidHTTP(chatUrl() + "/messages", HttpRequestType.HTTPPost, new AndroidHttpListener() {
                @Override
                public void dataRecieved(byte[] data) throws Exception {
                }

                @Override
                public void dataRecieved(byte[] data, int requestTag) throws Exception {
                    chat.setMsgStatus(IMessageStatus.MESSAGESENT);
                    updateMsgToDB(jid, chat);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (chatListener != null) {
                                chatListener.newMessageSent(jid, chat);
                            }
                        }
                    });
                }

                @Override
                public void exception(Exception e, int requestTag) throws Exception {
                    Log.e(TAG, "Message not sent: " + e.getMessage());
                }
            }, 0);
            androidHttp.setContentTypeJason(true, body.toString());
            androidHttp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the signed-in attendee's new messages from the chat relay, then fetches again after a
     * while if a listener is still set.
     */
    private void fetchNewMessages() {
        if (chatListener == null) {
            return;
        }
        DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        if (networking.getMyProfile() == null || networking.getMyProfile().getProfile() == null) {
            fetchLater();
            return;
        }
        String url = chatUrl() + "/attendees/" + networking.getMyProfile().getProfile().getId() + "/messages";
        new AndroidHTTP(url, HttpRequestType.HTTPGet, new AndroidHttpListener() {
            @Override
            public void dataRecieved(byte[] data) throws Exception {
            }

            @Override
            public void dataRecieved(byte[] data, int requestTag) throws Exception {
                fetchLater();
                JSONArray messages = new JSONObject(new String(data, "UTF-8")).getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    saveIncomingMessage(messages.getJSONObject(i));
                }
            }

            @Override
            public void exception(Exception e, int requestTag) throws Exception {
                fetchLater();
            }
        }, 0).start();
    }

    private void fetchLater() {
        handler.removeCallbacks(fetch);
        handler.postDelayed(fetch, FETCH_EVERY_MS);
    }

    /**
     * Stores a message from the relay as an unread incoming message of the conversation with its
     * sender's chat user name and passes it to the listener's newMessageRecieved.
     */
    private void saveIncomingMessage(JSONObject message) throws SQLException {
        final IQvisChat chat = new IQvisChat();
        chat.setMessage(message.optString("message"));
        setHeader(chat, message.optString("headers"));
        Date sent = new Date(Long.parseLong(message.optString("timeInMillis")));
        chat.setTimeInMillis(String.valueOf(sent.getTime()));
        chat.setMsgtime(sent.toString());
        chat.setMessageType(IMessageStatus.MESSAGEIN);
        chat.setMsgStatus(IMessageStatus.MESSAGEUNREAD);
        final String jid = chat.getSenderSinchId();
        getDB().saveChat(jid, chat);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (chatListener != null) {
                    chatListener.newMessageRecieved(jid, chat);
                }
            }
        });
    }

    // The chat relay's address on the server
    private static String chatUrl() {
        return DALDENIXDataManager.getDALDENIXManager().getBaseUrl() + DALDENIXDataManager.getDALDENIXManager().getAppId() + "/chat";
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
