/*
 * Sorts topic lists and string lists in place by name, ignoring case, and returns the same list
 * where the method has a return type.
 */
package com.app.daldenix.nvolv.Event.Tabs.Topics.TopicUtils;

import com.app.daldenix.nvolv.Event.Tabs.Topics.Model.CustomEventTopic;
import com.daldenix.model.eventdata.v2.EventTopics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TopicUtility {
    /**
     * Reorders the caller's list in place by topic name, ignoring case. The list and every
     * element's name must be non-null for the comparator to run.
     */
    public static void Sortlist(List<CustomEventTopic> topicsList) {
        Collections.sort(topicsList, new Comparator<CustomEventTopic>() {
            @Override
            public int compare(CustomEventTopic v1, CustomEventTopic v2) {
                return v1.getName().compareToIgnoreCase(v2.getName());
            }
        });
    }
    /**
     * Sorts in place and returns the same reference. A null or empty list comes back unchanged
     * without sorting.
     */
    public static List<EventTopics> SortlistTopic(List<EventTopics> topicsList) {
        if (topicsList != null && !topicsList.isEmpty()) {
            Collections.sort(topicsList, new Comparator<EventTopics>() {
                @Override
                public int compare(EventTopics v1, EventTopics v2) {
                    return v1.getName().compareToIgnoreCase(v2.getName());
                }
            });
        }
        return topicsList;
    }
    /**
     * Sorts the given strings in place, ignoring case, so "beta" and "Beta" compare equal, and
     * returns the same list. A null list is not guarded against here.
     */
    public static List<String> SortAlphabetically(List<String> topicsList) {
        Collections.sort(topicsList, new Comparator<String>() {
            @Override
            public int compare(String v1, String v2) {
                return v1.compareToIgnoreCase(v2);
            }
        });
        return topicsList;
    }
}
