/*
 * Holds the data for one inbox row: the OpenChats it belongs to, a status flag, the recipient's
 * name and image, the last message and two timestamp strings. At construction it also computes a
 * numeric sort key from lastMessageTimeStamp. It parses that string with the same US-locale "EEE
 * MMM dd HH:mm:ss ZZZZ yyyy" pattern used for chat messages. Later setter calls do not recompute
 * the key.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Models;

import com.apps.xmpp.model.OpenChats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class InboxContact {
    OpenChats openChats;
    boolean status;
    String recipientName;
    String lastMessage;
    String timeStamp;
    String imageUrl;
    String lastMessageTimeStamp;
    /**
     * Epoch milliseconds of the last message, or 0 when there is no timestamp or parsing fails.
     * Such rows therefore compare as the oldest possible time.
     */
    long timeInMillisForSorting;

    public  InboxContact(OpenChats openChats,
            boolean status,
            String recipientName,
            String lastMessage, String timeStamp, String imageUrl, String lastMessageTimeStamp) {
        this.openChats = openChats;
        this.status = status;
        this.recipientName = recipientName;
        this.lastMessage = lastMessage;
        this.timeStamp = timeStamp;
        this.imageUrl = imageUrl;
        this.lastMessageTimeStamp=lastMessageTimeStamp;
        // The check is on timeStamp, but the string parsed below is lastMessageTimeStamp. A null
        // or empty timeStamp alone forces the key to 0.
        if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {
            Calendar c1 = Calendar.getInstance();
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZ yyyy", Locale.US);
            try {
                c1.setTime(inputFormat.parse(lastMessageTimeStamp));
                // Going through Calendar gives the same value as the parsed Date's getTime. For
                // example, "Thu Jan 01 00:00:01 GMT 1970" gives 1000.
                this.timeInMillisForSorting = c1.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure is printed and the key falls back to 0 instead of failing the
                // constructor.
                this.timeInMillisForSorting =0;
            }

        }else{
            this.timeInMillisForSorting =0;
        }
    }

    public long getTimeInMillisForSorting() {
        return timeInMillisForSorting;
    }

    /**
     * Overrides the key without touching either timestamp string, so the two can disagree
     * afterwards.
     */
    public void setTimeInMillisForSorting(long timeInMillisForSorting) {
        this.timeInMillisForSorting = timeInMillisForSorting;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public OpenChats getOpenChats() {
        return openChats;
    }

    public void setOpenChats(OpenChats openChats) {
        this.openChats = openChats;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }
}
