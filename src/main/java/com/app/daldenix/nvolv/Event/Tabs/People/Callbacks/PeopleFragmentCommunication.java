/*
 * Declares two callbacks for replacing the shown fragment, either with a web link or with attendee
 * data.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Callbacks;

import com.daldenix.attendi.profile.AttendeeDetail;

public interface PeopleFragmentCommunication {

    void replaceFragmentWithWeblink(String tag, String eventId, String url);
    void peopleReplaceFragment(String tag, String data, String type, AttendeeDetail attendeeDetail);

}
