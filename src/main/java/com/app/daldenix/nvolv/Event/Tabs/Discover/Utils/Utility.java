/*
 * Builds an ordered list of section header titles in which the chosen listing type decides which
 * section comes first. Each title is read from the event's strings by key and replaced by its
 * built-in default when missing or empty. The five titles are then appended in an order fixed for
 * each listing type.
 */
package com.app.daldenix.nvolv.Event.Tabs.Discover.Utils;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;

import java.util.ArrayList;

/**
 * Utility class to maintaing Precedence Priority Preferences for sections Speaker,Exibitor,Sponsor,Topic,Attendee.
 */

public class Utility {

    /**
     * The weight is matched against the integer listing types in CustomControls Constants. Speaker
     * 0, exhibitor 1, sponsor 2 and attendee 4 each produce five titles, while topics 3 or any
     * other value matches no branch.
     */
    public static ArrayList<String> getPriorityList(int weight){
        ArrayList<String>tempList = new ArrayList<String>();
        String Speakerhead = TextUtils.getEventStringsFromKey(EventConstants.SPEAKER_LIST_VIEW_HEADER_TITLE);
        // Comparing against the empty string catches a blank title so the default is used; the
        // same null-or-empty fallback repeats for each of the five titles.
        if (Speakerhead ==  null || Speakerhead.equalsIgnoreCase(""))
        {
            Speakerhead = EventConstants.SPEAKER_LIST_VIEW_HEADER_TITLE_VAL;
        }
        String Exhibitorhead = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
        if(Exhibitorhead ==  null || Exhibitorhead.equalsIgnoreCase(""))
        {
            Exhibitorhead = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
        }
        String sponserhead = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
        if (sponserhead ==  null || sponserhead.equalsIgnoreCase(""))

        {
            sponserhead = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
        }
        String Attendeeshead = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE);
        if (Attendeeshead ==  null || Attendeeshead.equalsIgnoreCase(""))
        {
            Attendeeshead = EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE_VAL;
        }
        // The topics title is taken from the activity-detail topics section key rather than a
        // discover key.
        String Topicsshead = TextUtils.getEventStringsFromKey(EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE);
        if(Topicsshead ==  null || Topicsshead.equalsIgnoreCase(""))
        {
            Topicsshead = EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL;
        }

       // For example, weight 1 (exhibitor) yields the exhibitor, sponsor, speaker, topics and
       // attendee titles in that order.
       if(weight == com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPEAKER)
        {
            // 1: Speaker , 2 : Exibitor, 3: sponser, 4:attendee : 5:topics
            tempList.add(Speakerhead);
            tempList.add(Exhibitorhead);
            tempList.add(sponserhead);
            tempList.add(Attendeeshead);
            tempList.add(Topicsshead);
        }
        else if(weight == com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_EXIBITOR)
        {
            // 1: Exibitor , 2 : sponser, 3: speaker, 4:topics, 5:attendee
            tempList.add(Exhibitorhead);
            tempList.add(sponserhead);
            tempList.add(Speakerhead);
            tempList.add(Topicsshead);
            tempList.add(Attendeeshead);
        }
        else if(weight == com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPONSOR)
        {
            // 1: sponser , 2 : Exibitor, 3: speaker, 4:topics, 5:attendee
            tempList.add(sponserhead);
            tempList.add(Exhibitorhead);
            tempList.add(Speakerhead);
            tempList.add(Topicsshead);
            tempList.add(Attendeeshead);
        }
        else if(weight == com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_ATTENDEE)
        {
            // 1: Attendee , 2 : Speaker, 3: Exibitor 4:sponser 5: topics
            tempList.add(Attendeeshead);
            tempList.add(Speakerhead);
            tempList.add(Exhibitorhead);
            tempList.add(sponserhead);
            tempList.add(Topicsshead);
        }

        // A new list is returned on each call: weight 4 gives attendee, speaker, exhibitor,
        // sponsor and topics, while weight 3 gives an empty list.
        return tempList;
    }
}
