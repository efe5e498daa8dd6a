package com.app.daldenix.nvolv.Event.Tabs.People.Callbacks;

import com.daldenix.attendi.profile.AttendeeDetail;

/**
 * Callbacks the people tab uses to ask its host to swap in another fragment.
 */
public interface PeopleFragmentCommunication {

    void replaceFragmentWithWeblink(String sidemenu_title, String search_engine_link, String title_type);
    void peopleReplaceFragment(String item_view_detail_action, String fragment_type, String id, AttendeeDetail attendeeDetail);

}
