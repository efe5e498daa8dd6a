/*
 * Holds one chat message as an ORMLite row. The row has a generated id, a link to its
 * conversation, a direction and a status code, the text with two forms of its time, and
 * descriptive fields for both sender and receiver. The storage layer fills and saves these
 * objects. sendMsg hands the same object to the messaging manager for delivery. The empty
 * constructor lets ORMLite build instances when it reads rows.
 */
package com.apps.xmpp.model;

import com.apps.sinch.IMManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite row of one chat message, linked to its conversation (OpenChats). msgStatus and
 * messageType hold com.apps.utils.IMessageStatus values.
 */
@DatabaseTable(tableName = "IQvisChat")
public class IQvisChat implements Serializable {

    /**
     * Kept fixed so that instances serialized earlier stay readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -2484733251573372052L;

    /**
     * SQLite assigns this on insert, and it stays 0 on a new object until the row is saved.
     * OpenChats orders its message collection by this column, so the id also gives the order in
     * which messages were stored.
     */
    @DatabaseField(generatedId = true)
    int id;

    // The conversation this message belongs to
    @DatabaseField(foreign = true)
    OpenChats openchats;

    // IMessageStatus.MESSAGEIN or MESSAGEOUT
    @DatabaseField
    int messageType;

    // Read/sent state; IMDBManager counts unread messages by this column
    @DatabaseField
    int msgStatus;
    @DatabaseField
    String message;
    @DatabaseField
    String headers;
    /**
     * The display time and the epoch time are separate text columns. Nothing here keeps them in
     * agreement, so both must be set when a message is created.
     */
    @DatabaseField
    String msgtime;
    /**
     * Because this column holds text, SQL ordering on it compares characters rather than numbers:
     * "999" sorts after "1000".
     */
    @DatabaseField
    String timeInMillis;
    @DatabaseField
    String eventId;
    /**
     * The sender and the receiver each carry an app user id and a separate chat-service id, plus
     * display fields stored on the message row itself.
     */
    @DatabaseField
    String senderId;
    @DatabaseField
    String senderSinchId;
    @DatabaseField
    String senderName;
    @DatabaseField
    String senderTitle;
    @DatabaseField
    String senderCompany;
    @DatabaseField
    String senderImageUrl;
    /**
     * ORMLite names each column after its field, so renaming a field such as recieverId changes
     * the column and no longer matches existing databases.
     */
    @DatabaseField
    String recieverId;
    @DatabaseField
    String recieverSinchId;
    @DatabaseField
    String receiverName;
    @DatabaseField
    String receiverTitle;
    @DatabaseField
    String receiverOrganization;
    @DatabaseField
    String receiverImageUrl;
    /**
     * ORMLite needs this no-argument constructor to create an object before it fills the fields
     * from a row.
     */
    public IQvisChat() {
    }

    /**
     * Sends this locally saved message to jid through the server's chat relay; it is marked as
     * sent in the local store once the server has it.
     */
    public void sendMsg(String jid) {
        // Passes the whole object, not just its text, so the sender, receiver and event fields go
        // along with it.
        IMManager.getIMManager(null).sendMessage(jid, this);
    }

    public void setOpenchats(OpenChats openchats) {
        // This must be set before the row is created. Otherwise the conversation column is stored
        // empty, and the message never appears in that conversation's collection.
        this.openchats = openchats;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgStatus(int msgStatus) {
        // Changing the status on an already saved object changes nothing stored until the DAO
        // updates the row.
        this.msgStatus = msgStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        this.msgtime = msgtime;
    }

    public String getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(String timeInMillis) {
        // Takes the time as text, so callers convert it first; for example, String.valueOf(1000L)
        // gives "1000".
        this.timeInMillis = timeInMillis;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderSinchId() {
        return senderSinchId;
    }

    public void setSenderSinchId(String senderSinchId) {
        this.senderSinchId = senderSinchId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderTitle() {
        return senderTitle;
    }

    public void setSenderTitle(String senderTitle) {
        this.senderTitle = senderTitle;
    }

    public String getSenderCompany() {
        return senderCompany;
    }

    public void setSenderCompany(String senderCompany) {
        this.senderCompany = senderCompany;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }

    public void setSenderImageUrl(String senderImageUrl) {
        this.senderImageUrl = senderImageUrl;
    }

    public String getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(String recieverId) {
        this.recieverId = recieverId;
    }

    public String getRecieverSinchId() {
        return recieverSinchId;
    }

    public void setRecieverSinchId(String recieverSinchId) {
        this.recieverSinchId = recieverSinchId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTitle() {
        return receiverTitle;
    }

    public void setReceiverTitle(String receiverTitle) {
        this.receiverTitle = receiverTitle;
    }

    public String getReceiverOrganization() {
        return receiverOrganization;
    }

    public void setReceiverOrganization(String receiverOrganization) {
        this.receiverOrganization = receiverOrganization;
    }

    public String getReceiverImageUrl() {
        return receiverImageUrl;
    }

    public void setReceiverImageUrl(String receiverImageUrl) {
        this.receiverImageUrl = receiverImageUrl;
    }

}
