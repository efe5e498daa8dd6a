package com.app.daldenix.nvolv.Event.Tabs.Discover.Utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.daldenix.model.eventdata.EventPersonals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Utility class containing utility methods fro Discovere fragment
 */

public class DiscoverUtils {

    /**
     * Function to Sort Featured Speaker by its type.
     * SortOrder : Keynote >> Speaker
     * @param speakers the list to sort in place
     * @return the sorted list
     */
    public static ArrayList<EventPersonals> sortSpeakersByType(@NonNull Context context, @NonNull ArrayList<EventPersonals> speakers) {
        // Sorts in place and returns the same list, so the caller's list is reordered too.
        if(speakers != null && !speakers.isEmpty()) {
            Collections.sort(speakers, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals lhs, EventPersonals rhs) {
                    // Keynote speakers sort before others; equal flags or a null entry give 0, and
                    // the stable sort keeps their order.
                    return (lhs != null && rhs != null) ? lhs.isKeynote() == rhs.isKeynote() ? 0 : lhs.isKeynote() ? -1 : lhs.isKeynote() ? 0 : 1 : 0;
                }
            });
        }
        return speakers;
    }
}
