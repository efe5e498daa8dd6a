/*
 * Wraps one IQvisChat message and, when given a non-null chat at construction, copies its sender,
 * receiver, event and Sinch fields into cached strings through setAllProperties, with null
 * replaced by empty. It also derives a day label and an hour-minute label from the chat's message
 * time. getDay and getTime parse that time with the pattern "EEE MMM dd HH:mm:ss ZZZZ yyyy" in the
 * US locale, and SmartDateTimeUtil turns the result into text. getMessage and getTimeStamp read
 * the wrapped chat on every call instead of using the cached copies. Setters change only the
 * cached fields, and setiQvisChat swaps the chat without refreshing them.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Models;

import com.app.daldenix.nvolv.Event.MessagingControl.Utils.SmartDateTimeUtil;
import com.apps.xmpp.model.IQvisChat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatObject {
    private String senderName;
    private String senderImageUrl;
    private String senderTitle;
    private String senderCompany;
    private String receiverName;
    private String receiverTitle;
    private String receiverOrganization;
    private String receiverImageUrl;
    /**
     * Source of every cached field. getMessage and getTimeStamp read it live on each call, so
     * replacing it changes their results immediately, while the other getters keep the values
     * copied at the last setAllProperties call.
     */
    IQvisChat daldeNixChat;
    private String senderSinchId;
    private String recieverSinchId;
    private String senderId;
    private String recieverId;
    private String eventId;
    /**
     * Both labels are filled only by setAllProperties or their setters. Each is empty when the
     * message time is missing or does not parse.
     */
    private String dayName;
    private String dayTime;

    /**
     * Any senderId passed here is overwritten by setAllProperties when daldeNixChat is non-null; it
     * is kept only when the chat is null.
     */
    public ChatObject(String senderId,IQvisChat daldeNixChat) {
        this.senderId=senderId;
        this.daldeNixChat=daldeNixChat;

        // With a null chat nothing is copied, so every cached field except senderId, including
        // dayName and dayTime, stays null.
        if (this.daldeNixChat != null) {
            this.setAllProperties();
        }
    }

    /**
     * Returns an empty string, never null, when either the chat or its message is absent.
     */
    public String getMessage() {
        String msg = "";
        if (daldeNixChat != null) {
            if (daldeNixChat.getMessage() != null) {
                msg = daldeNixChat.getMessage();
            }
        }
        return msg;
    }

    public IQvisChat getiQvisChat() {
        return daldeNixChat;
    }

    
    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Returns an empty string for null, empty or unparsable input. Otherwise the parsed instant
     * goes to SmartDateTimeUtil.getHourMinuteString. For example, "Mon Jan 05 14:30:00 GMT 2015"
     * parses, while "2015-01-05 14:30" does not and yields "".
     */
    public String getTime(String timeStamp){
        String resultantDateTime = "";
        if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {

            // Locale.US makes English day and month names such as "Mon" and "Jan" parse whatever
            // the device language is.
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZ yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy h:mm a");

            String inputText = timeStamp;

            Date date = null;
            try {
                // A parse failure is only printed; date stays null, which leads to the empty
                // result below.
                date = inputFormat.parse(inputText);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date current = new Date();

            if (date != null) {
                resultantDateTime = SmartDateTimeUtil.getHourMinuteString(date);
            }
        }
        return  resultantDateTime;
    }

    /**
     * Parses the same way as getTime but formats the instant with
     * SmartDateTimeUtil.getDateString_shortAndSmart. The same inputs give "" here.
     */
    public String getDay(String timeStamp){
        String resultantDateTime = "";
        if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {

            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZ yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy h:mm a");

            String inputText = timeStamp;

            Date date = null;
            try {
                date = inputFormat.parse(inputText);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                resultantDateTime = SmartDateTimeUtil.getDateString_shortAndSmart(date);
            }

        }
        return resultantDateTime;
    }

    /**
     * Copies every field from daldeNixChat, replacing nulls with empty strings so getters never
     * return null after construction. Requires daldeNixChat to be non-null.
     */
    public void setAllProperties(){
        if (daldeNixChat.getReceiverName() != null) {
            this.receiverName = daldeNixChat.getReceiverName();
        } else {
            this.receiverName = "";
        }
        if (daldeNixChat.getReceiverImageUrl() != null) {
            this.receiverImageUrl = daldeNixChat.getReceiverImageUrl();
        } else {
            this.receiverImageUrl = "";
        }
        if (daldeNixChat.getSenderName() != null) {
            this.senderName = daldeNixChat.getSenderName();
        } else {
            this.senderName = "";
        }
        if (daldeNixChat.getSenderImageUrl() != null) {
            this.senderImageUrl = daldeNixChat.getSenderImageUrl();
        } else {
            this.senderImageUrl = "";
        }
        if (daldeNixChat.getReceiverTitle() != null) {
            this.receiverTitle = daldeNixChat.getReceiverTitle();
        } else {
            this.receiverTitle = "";
        }
        if (daldeNixChat.getReceiverOrganization() != null) {
            this.receiverOrganization = daldeNixChat.getReceiverOrganization();
        } else {
            this.receiverOrganization = "";
        }

        if (daldeNixChat.getRecieverId() != null) {
            this.recieverId = daldeNixChat.getRecieverId();
        } else {
            this.recieverId = "";
        }

        if (daldeNixChat.getSenderTitle() != null) {
            this.senderTitle = daldeNixChat.getSenderTitle();
        } else {
            this.senderTitle = "";
        }

        if (daldeNixChat.getSenderCompany() != null) {
            this.senderCompany = daldeNixChat.getSenderCompany();
        } else {
            this.senderCompany = "";
        }

        if (daldeNixChat.getSenderId() != null) {
            this.senderId = daldeNixChat.getSenderId();
        } else {
            this.senderId = "";
        }

        if (daldeNixChat.getEventId() != null) {
            this.eventId = daldeNixChat.getEventId();
        } else {
            this.eventId = "";
        }

        if (daldeNixChat.getSenderSinchId() != null) {
            this.senderSinchId = daldeNixChat.getSenderSinchId();
        } else {
            this.senderSinchId = "";
        }


        if (daldeNixChat.getRecieverSinchId() != null) {
            this.recieverSinchId = daldeNixChat.getRecieverSinchId();
        } else {
            this.recieverSinchId = "";
        }
        // Both labels come from the same getMsgtime value. getDay and getTime check for null
        // themselves, so a chat with no time gives "" for both instead of throwing.
        this.dayName = getDay(daldeNixChat.getMsgtime());
        this.dayTime = getTime(daldeNixChat.getMsgtime());
    }

    public String getSenderSinchId() {
        return senderSinchId;
    }

    public void setSenderSinchId(String senderSinchId) {
        this.senderSinchId = senderSinchId;
    }

    public String getRecieverSinchId() {
        return recieverSinchId;
    }

    public void setRecieverSinchId(String recieverSinchId) {
        this.recieverSinchId = recieverSinchId;
    }

    /**
     * Does not call setAllProperties. Call it afterwards if the cached sender and receiver fields
     * must follow the new chat.
     */
    public void setiQvisChat(IQvisChat daldeNixChat) {
        this.daldeNixChat = daldeNixChat;
    }

    /**
     * Reads the chat's time live and returns "" if the chat, the time, or the parse result is
     * missing. Otherwise it formats as "h:mm a" in the device's default zone and locale. For
     * example, "Mon Jan 05 14:30:00 GMT 2015" on a device set to GMT gives "2:30 PM".
     */
    public String getTimeStamp() {
        String resultantDateTime = "";
        if (daldeNixChat != null) {
            String timeStamp = daldeNixChat.getMsgtime();
            if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {

                SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZ yyyy", Locale.US);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy h:mm a");

                String inputText = timeStamp;

                Date date = null;
                try {
                    date = inputFormat.parse(inputText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date current = new Date();

                if (date != null) {


                    // Date.compareTo is 0 only for the exact same millisecond. Both branches apply
                    // the same "h:mm a" format, so the text depends only on the parsed instant.
                    if (current.compareTo(date) == 0) {
                        //Date Equal
                        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");
                       resultantDateTime = dateFormat.format(date);

                    } else {
                        //Not equal
                        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");
                        resultantDateTime = dateFormat.format(date);

                    }
                } else {
                    // An unparsable time yields an empty string rather than a formatted fallback.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");
                    resultantDateTime = "";

                }
            }
        }
        return resultantDateTime;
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

    public String getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(String recieverId) {
        this.recieverId = recieverId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }

    public void setSenderImageUrl(String senderImageUrl) {
        this.senderImageUrl = senderImageUrl;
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

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
