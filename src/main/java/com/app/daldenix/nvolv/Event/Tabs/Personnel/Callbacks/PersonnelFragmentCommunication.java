package com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks;

/**
 * Lets personnel fragments ask their host to swap in another fragment, either for a web link or
 * for a venue location.
 */
public interface PersonnelFragmentCommunication {
    void PersonnelReplaceFragmentWithWeblink(String type, String activityTitle, String weblink);

    /**
     * The coordinates come as strings; the receiver does the parsing.
     */
    void personnelReplaceFragment(String type, String latitude, String longitude, String venueTitle);
}
