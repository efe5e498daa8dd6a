/*
 * Holds one shared static String field whose value is the text CUSTOM.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Constants;

public class ScheduleConstants {

    public static String CUSTOM_BANNER_TYPE_CUSTOM = "CUSTOM";
}
