/*
 * Wraps a PromotionalMessage together with sponsor and attendee display details, such as names, a
 * title and a thumbnail reference, for one promotional entry. All seven values come from the
 * constructor, and each has a plain getter and setter with no checks.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2;

import com.daldenix.model.eventdata.v2.PromotionalMessage;

public class PromotionalMessagesModel {

    /**
     * These fields are package-private, so classes in this package can change them directly
     * without going through the setters.
     */
    PromotionalMessage promotionalMessage;
    String sponsorId;
    String name;
    String title;
    String pictureThumb;
    String attendeeId;
    String sponsorName;

    /**
     * Six positional String arguments follow the message, so a swapped pair such as name and
     * sponsorName compiles and lands in the wrong fields. No argument is null-checked.
     */
    public PromotionalMessagesModel(PromotionalMessage promotionalMessage, String sponsorId, String name, String title, String pictureThumb, String attendeeId, String sponsorName) {
        this.promotionalMessage = promotionalMessage;
        this.sponsorId = sponsorId;
        this.name = name;
        this.title = title;
        this.pictureThumb = pictureThumb;
        this.attendeeId = attendeeId;
        this.sponsorName = sponsorName;

    }

    public PromotionalMessage getPromotionalMessage() {
        return promotionalMessage;
    }

    public void setPromotionalMessage(PromotionalMessage promotionalMessage) {
        this.promotionalMessage = promotionalMessage;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureThumb() {
        return pictureThumb;
    }

    public void setPictureThumb(String pictureThumb) {
        this.pictureThumb = pictureThumb;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }
}
