package com.apps.xmpp.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite row of one conversation, keyed by the other party's jid. Its messages are the IQvisChat
 * rows that point at it.
 */
@DatabaseTable(tableName = "OpenChats")
public class OpenChats implements Serializable {

    /**
     * Keep this unchanged so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 3620717562340417191L;

    // The chat partner's user name; the key IMDBManager queries by (column "jid")
    @DatabaseField(id = true)
    String jid;

    // Messages of this conversation in the order they were stored
    @ForeignCollectionField(orderColumnName = "id")
    ForeignCollection<IQvisChat> singleChat;

    // Filled in memory by IMDBManager.getOpenChatsfromDB, not stored
    IQvisChat lastMessage;

    // Filled in memory by IMDBManager.getOpenChatsfromDB, not stored
    int numOfUnreadMsgs;

    // For ORMLite
    public OpenChats() {
    }

    /**
     * jid is the primary key, so there is one row per chat partner.
     */
    public OpenChats(String jid) {
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }

    /**
     * ORMLite fills this only on rows read through a DAO; on an instance made with new, it is
     * null.
     */
    public ForeignCollection<IQvisChat> getSingleChat() {
        return singleChat;
    }

    public IQvisChat getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(IQvisChat lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getNumOfUnreadMsgs() {
        return numOfUnreadMsgs;
    }

    public void setNumOfUnreadMsgs(int numOfUnreadMsgs) {
        this.numOfUnreadMsgs = numOfUnreadMsgs;
    }

}
