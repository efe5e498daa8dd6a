/*
 * Models one feed post: who posted it and when, its text and type, links to an activity and a
 * sponsor, a logo, counters for likes, comments, shares and posts, a share URL and its comments.
 * Most fields have setters, so a post can be built or edited locally as well as read from parsed
 * data. The bitmap is transient, so Java serialization leaves it out and it is null after an
 * object is deserialized.
 */
package com.daldenix.model.eventdata;

import android.graphics.Bitmap;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post of the event feed.
 */
public class EventFeedItem extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String eventId;
    String type;
    String typeId;
    String text;
    String topic;
    String source;
    String requestType;
    String activityRequestType;
    String activityId;
    String attendeeId;
    String createdByname;
    String createdByEmail;
    String createdDate;
    /**
     * Has its own setter apart from createdDate, so an edit can move it while the creation time
     * stays the same.
     */
    String lastModifiedDate;
    // Picture URL of the author
    String dp;
    /**
     * A picture in several sizes, unlike dp, which is a single URL.
     */
    AppconfigEventsTracksPicture logo;
    // A number as text
    String sortOrder;
    String promoType;
    /**
     * A single sponsor id, unlike the list of ids that campaign participants carry.
     */
    String sponsorId;
    String sponsorName;
    /**
     * Has no setter, unlike commentsCount, so this class offers no way to change it after parsing.
     */
    int likes;
    /**
     * Kept separately from the comments list; nothing here keeps it equal to comments.size(), so
     * code that adds a comment locally has to update both.
     */
    int commentsCount;
    int shareCount;
    int postCount;
    String shareURL;
    ArrayList<EventFeedComments> comments;
    // Local preview of a post being uploaded; never written
    transient Bitmap bitmap;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTopic() {
        return topic;
    }

    public String getSource() {
        return source;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getActivityRequestType() {
        return activityRequestType;
    }

    public void setActivityRequestType(String activityRequestType) {
        this.activityRequestType = activityRequestType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getCreatedByname() {
        return createdByname;
    }

    public void setCreatedByname(String createdByname) {
        this.createdByname = createdByname;
    }

    public String getCreatedByEmail() {
        return createdByEmail;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public AppconfigEventsTracksPicture getLogo() {
        return logo;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Takes the number as text; compared as strings, "10" sorts before "9", so callers should
     * parse it before sorting.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public int getLikes() {
        return likes;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public String getShareURL() {
        return shareURL;
    }

    public ArrayList<EventFeedComments> getComments() {
        return comments;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Holds the image in memory only; the field is transient, so serialization drops it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
