/*
 * A plain mutable value holder. One eighteen-argument constructor sets every field, in both the
 * feed group and the comment group, and then each field has one getter and one setter with no
 * checks. It has no defaults beyond what the caller passes, so an unused group holds whatever
 * values the caller supplied for it.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Model;

/**
 * Holds data for both parent feed item and its comments
 * This class can be used for both feed detail header view and feed comment view objects.
 * Value of 'isComment' variable will be used to differentiate between both
 */
public class FeedDetailComment {

    // Properties for feed parent item
    String feedId;
    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly without going through the accessors.
     */
    String feedCreatedByName;
    /**
     * Dates are kept as the raw strings passed in, and nothing here parses them or checks their
     * format.
     */
    String feedCreatedDate;
    String feedText;
    String type;
    String typeId;
    String feedEventId;
    String feedActivityId;
    String feedImageURL;
    /**
     * The counts are plain ints with no bound enforced, so the constructor and the setters accept
     * zero or negative values as given.
     */
    int likes;
    int shareCount;
    String shareURL;

    // Properties for feed comments
    String commentId;
    /**
     * text, createdByName and createdDate describe the comment, while the feed-prefixed fields
     * with similar meanings hold the parent's values, so each pair is stored and set separately.
     */
    String text;
    String createdByName;
    String createdDate;
    String createdByEmail;

    // Differentiator
    boolean isComment;


    /**
     * The arguments are positional and mostly Strings, so swapping two neighbours, such as text
     * and createdByName, still compiles and stores the values in the wrong fields. Each argument
     * is assigned exactly as received, with no null checks.
     */
    public FeedDetailComment(String feedId, String feedCreatedByName, String feedCreatedDate, String feedText,
                             String type, String typeId, String feedEventId, String feedActivityId, String feedImageURL,
                             int likes, int shareCount, String shareURL, String commentId, String text, String createdByName,
                             String createdDate, String createdByEmail, boolean isComment)
    {

        this.feedId = feedId;
        this.feedCreatedByName = feedCreatedByName;
        this.feedCreatedDate = feedCreatedDate;
        this.feedText = feedText;
        this.type = type;
        this.typeId = typeId;
        this.feedEventId = feedEventId;
        this.feedActivityId = feedActivityId;
        this.feedImageURL = feedImageURL;
        this.likes = likes;
        this.shareCount = shareCount;
        this.shareURL = shareURL;
        this.commentId = commentId;
        this.text = text;
        this.createdByName = createdByName;
        this.createdDate = createdDate;
        this.createdByEmail = createdByEmail;
        this.isComment = isComment;

    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedCreatedByName() {
        return feedCreatedByName;
    }

    public void setFeedCreatedByName(String feedCreatedByName) {
        this.feedCreatedByName = feedCreatedByName;
    }

    public String getFeedCreatedDate() {
        return feedCreatedDate;
    }

    public void setFeedCreatedDate(String feedCreatedDate) {
        this.feedCreatedDate = feedCreatedDate;
    }

    public String getFeedText() {
        return feedText;
    }

    public void setFeedText(String feedText) {
        this.feedText = feedText;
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

    public String getFeedEventId() {
        return feedEventId;
    }

    public void setFeedEventId(String feedEventId) {
        this.feedEventId = feedEventId;
    }

    public String getFeedActivityId() {
        return feedActivityId;
    }

    public void setFeedActivityId(String feedActivityId) {
        this.feedActivityId = feedActivityId;
    }

    public String getFeedImageURL() {
        return feedImageURL;
    }

    public void setFeedImageURL(String feedImageURL) {
        this.feedImageURL = feedImageURL;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedByEmail() {
        return createdByEmail;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

    /**
     * This accessor pair gives the flag the bean property name "comment" rather than "isComment".
     */
    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }
}
