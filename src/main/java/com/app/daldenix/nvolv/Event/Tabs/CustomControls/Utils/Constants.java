/*
 * Integer and string identifiers for five listing types: speaker, exhibitor, sponsor, topics and
 * attendee. They are static but not final, so any code may reassign them; Utility.getPriorityList
 * compares its weight argument against the integer set.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils;

/**
 * This class containes Various Objeject types and its relative indices.
 */

public class Constants {

    public static int LISTING_CONTROL_TYPE_SPEAKER = 0;
    public static int LISTING_CONTROL_TYPE_EXIBITOR = 1;
    public static int LISTING_CONTROL_TYPE_SPONSOR = 2;
    public static int LISTING_CONTROL_TYPE_TOPICS = 3;
    public static int LISTING_CONTROL_TYPE_ATTENDEE = 4;

    public static String LISTING_CONTROL_STRING_TYPE_SPEAKER = "speaker";
    public static String LISTING_CONTROL_STRING_TYPE_EXIBITOR = "exibitor";
    public static String LISTING_CONTROL_STRING_TYPE_SPONSOR = "sponsor";
    public static String LISTING_CONTROL_STRING_TYPE_TOPICS = "topics";
    public static String LISTING_CONTROL_STRING_TYPE_ATTENDEE = "attendee";

}
