/*
 * A process-wide static holder for one pending feed image and its companions: a flag, raw bytes, a
 * Bitmap, an Intent, text and an attendee id. Each value lasts until its setter replaces it, and
 * nothing clears them together. There is no synchronization, so whichever caller sets a value last
 * wins, and readers see whatever was left from earlier use.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2;

import android.content.Intent;
import android.graphics.Bitmap;

public class FeedController {
    /**
     * The flag starts false and changes only through setIsFeedImage; it is not derived from
     * whether feedImage or feedBitmap is set.
     */
    private static boolean isFeedImage = false;
    private static byte[] feedImage;
    private static Intent feedImageIntent;
    private static String text;
    private static Bitmap feedBitmap;
    private static String attendeeId;

    public static Intent getFeedImageIntent() {
        return feedImageIntent;
    }

    public static void setFeedImageIntent(Intent feedImageIntent) {
        FeedController.feedImageIntent = feedImageIntent;
    }

    public static byte[] getFeedImage() {
        return feedImage;
    }

    public static void setFeedImage(byte[] feedImage) {
        FeedController.feedImage = feedImage;
    }

    public static String getText() {
        return text;
    }

    public static void setText(String text) {
        FeedController.text = text;
    }

    public static Bitmap getFeedBitmap() {
        return feedBitmap;
    }

    public static void setFeedBitmap(Bitmap feedBitmap) {
        FeedController.feedBitmap = feedBitmap;
    }

    public static String getAttendeeId() {
        return attendeeId;
    }

    public static void setAttendeeId(String attendeeId) {
        FeedController.attendeeId = attendeeId;
    }

    public static boolean isFeedImage() {
        return isFeedImage;
    }

    public static void setIsFeedImage(boolean isFeedImage) {
        FeedController.isFeedImage = isFeedImage;
    }
}
