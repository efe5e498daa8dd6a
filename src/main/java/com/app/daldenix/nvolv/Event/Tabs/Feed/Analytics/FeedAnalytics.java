/*
 * Carries feed-specific analytics values on top of the fields inherited from EventListAnalytics:
 * which feed item was acted on, where it was shared, what it contained, and which activity and
 * overlay participant it refers to. Every field is a plain property with a getter and a setter
 * that does no validation, so any combination can be set, including overlay details while
 * hasOverlay is false.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

public class FeedAnalytics extends EventListAnalytics {

    private String feedId;
    private String sharedOn;
    private boolean hasText;
    private boolean hasPicture;
    private boolean hasOverlay;
    private String overlayParticipantId;
    private String overlayParticipantName;
    private String activityId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getSharedOn() {
        return sharedOn;
    }

    public void setSharedOn(String sharedOn) {
        this.sharedOn = sharedOn;
    }

    /**
     * The boolean getters use the bean "is" prefix, so bean-based tools see these properties as
     * hasText, hasPicture and hasOverlay.
     */
    public boolean isHasText() {
        return hasText;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public boolean isHasOverlay() {
        return hasOverlay;
    }

    public void setHasOverlay(boolean hasOverlay) {
        this.hasOverlay = hasOverlay;
    }

    public String getOverlayParticipantId() {
        return overlayParticipantId;
    }

    public void setOverlayParticipantId(String overlayParticipantId) {
        this.overlayParticipantId = overlayParticipantId;
    }

    public String getOverlayParticipantName() {
        return overlayParticipantName;
    }

    public void setOverlayParticipantName(String overlayParticipantName) {
        this.overlayParticipantName = overlayParticipantName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
