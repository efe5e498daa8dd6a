package com.app.daldenix.nvolv.Event.Tabs.Discover.Utils;

/**
 * Constant tag integer values to be passed as keys for the sections of the Discover fragment.
 */

public class Constants {
    /**
     * Tags are not in declaration order: topic is 1 and sponsor 2, while exhibitor is 3.
     */
    public static int DICOVER_FEATURED_SPEAKER_TAG = 0;
    public static int DICOVER_EXIBITOR_TAG = 3;
    public static int DICOVER_SPONSOR_TAG = 2;
    public static int DICOVER_TOPIC_TAG = 1;
    public static int DICOVER_ATTENDEE_TAG = 4;
}
