package com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks;

/**
 * Lets personnel fragments ask their host to swap in another fragment, either for a web link or
 * for another screen named by a tag.
 */
public interface PersonnelFragmentCommunication {
    void PersonnelReplaceFragmentWithWeblink(String tag, String eventId, String weblink);

    /**
     * The tag names the screen to open; data carries the id it needs, such as an activity,
     * personnel or video id.
     */
    void personnelReplaceFragment(String tag, String data, String type, String backgroundId);
}
