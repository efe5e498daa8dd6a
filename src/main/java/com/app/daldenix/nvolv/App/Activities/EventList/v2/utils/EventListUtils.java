/*
 * Holds the filtering and ordering rules for the two event-list tabs, plus the search result they
 * share. getEventsOfMyEventTab keeps downloaded events and sorts them by start date.
 * getEventsOfUpcomingEventsTab keeps events that are not downloaded, or are downloaded and still
 * upcoming or in progress, and sorts them by sort order. Both build and return a new list that is
 * never null. The search result lives in a static field that setSearchedEvents writes and both
 * tabs read in onResume, so it lasts across tab switches until it is replaced.
 */
package com.app.daldenix.nvolv.App.Activities.EventList.v2.utils;

import android.content.Context;
import android.content.Intent;

import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class EventListUtils {
    static ArrayList<AppConfigEvent> joinedEvents = new ArrayList<>();
    static ArrayList<AppConfigEvent> upcomingEvents = new ArrayList<>();
    /**
     * The search results are shared by both tabs; null means no search is active, and an empty
     * list is a search that found nothing.
     */
    static ArrayList<AppConfigEvent> searchedEvents = null;

    /**
     * Keeps each non-null event whose id the data manager reports as downloaded, in input order,
     * and then sorts them by start date. A null or empty input yields an empty list. Because the
     * sort works on the new list, the caller's list keeps its own order.
     */
    public static ArrayList<AppConfigEvent> getEventsOfMyEventTab(Context context, ArrayList<AppConfigEvent> appEvents) {
        ArrayList<AppConfigEvent> events = new ArrayList<>();
        if (appEvents != null && !appEvents.isEmpty()) {
            for (AppConfigEvent event : appEvents) {
                if (event != null) {
                    if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event.getId())) {
                        events.add(event);
                    }
                }
            }
        }

        if (events != null && !events.isEmpty()) {
            events = JoinedEventSort(events);
        }

        return events;
    }

    /**
     * Scans the app data's event list for an entry with the same id. Only when none exists does it
     * append the event and ask the manager to parse and save the updated app data.
     */
    private static void addEventToEventList(AppConfigEvent eventdata) {
        ArrayList<AppConfigEvent> events = DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list();

        boolean isExsit = false;

        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getId().equals(eventdata.getId())) {
                isExsit = true;
                break;
            }
        }

        if (!isExsit) {
            AppData branchIO_AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().add(eventdata);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(branchIO_AppData);
        }

    }

    /**
     * An event that is not downloaded is always kept. A downloaded event is kept only when it has
     * dates and the scheduling tag for its first and last date, in its time zone, is UPCOMING or
     * INPROGRESS, compared case-insensitively. For example, a downloaded event tagged INPROGRESS
     * stays, while a downloaded event with any other tag is dropped.
     */
    public static ArrayList<AppConfigEvent> getEventsOfUpcomingEventsTab(Context context, ArrayList<AppConfigEvent> appEvents) {
        ArrayList<AppConfigEvent> events = new ArrayList<>();
        if (appEvents != null && !appEvents.isEmpty()) {
            for (AppConfigEvent event : appEvents) {
                if (event != null) {

                    // The tag is empty when the event has no dates, so such an event is only kept
                    // when it is not downloaded.
                    String tag = (event.getEventDates() == null || event.getEventDates().isEmpty()) ? "" : UtilDataTime.EventIntelligentScheduling(event.getEventDates().get(0), event.getEventDates().get(event.getEventDates().size() - 1),event.getEventTimeZone());

                    if (!DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event.getId())) {
                        events.add(event);
                    } else if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event.getId()) && event.getEventDates() != null && !event.getEventDates().isEmpty() && (tag.equalsIgnoreCase("UPCOMING") || tag.equalsIgnoreCase("INPROGRESS"))) {
                        events.add(event);
                    }
                }
            }
        }
        if (events != null && !events.isEmpty()) {
            events = UpcomingEventSort(events);
        }

        return events;
    }

    /**
     * Sorts the list in place in ascending order of each event's first date, and returns the same
     * list. Only the text before the first space is parsed with the yyyy-MM-dd pattern, so the
     * time of day is ignored and two events on the same day compare equal. When either first date
     * is null or empty, the comparator returns 0.
     */
    private static ArrayList<AppConfigEvent> JoinedEventSort(ArrayList<AppConfigEvent> event_list) {

        if (event_list.size() > 0) {

            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            Collections.sort(event_list, new Comparator<AppConfigEvent>() {
                @Override
                public int compare(AppConfigEvent lhs, AppConfigEvent rhs) {

                    if (lhs.getEventDates().get(0) != null && !lhs.getEventDates().get(0).equals("") && rhs.getEventDates().get(0) != null && !rhs.getEventDates().get(0).equals("")) {
                        String[] lhs_start_date_time = lhs.getEventDates().get(0).split(" ");
                        String[] rhs_start_date_time = rhs.getEventDates().get(0).split(" ");

                        Date lhsDate = null;
                        Date rhsDate = null;
                        int res = 0;
                        try {
                            lhsDate = format.parse(lhs_start_date_time[0]);
                            rhsDate = format.parse(rhs_start_date_time[0]);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (lhsDate.equals(rhsDate)) {
                            res = 0;
                        } else if (lhsDate.after(rhsDate)) {
                            res = 1;
                        } else if (lhsDate.before(rhsDate)) {
                            res = -1;
                        }
                        return res;
                    }
                    return 0;
                }

            });

        }

        return event_list;
    }

    /**
     * Sorts in place by ascending getSortOrder and returns the same list. For sort orders 3, 1 and
     * 2 the result is 1, 2, 3, and equal values keep their input order because Collections.sort is
     * stable.
     */
    private static ArrayList<AppConfigEvent> UpcomingEventSort(ArrayList<AppConfigEvent> event_list) {
        if (event_list.size() > 0) {
            Collections.sort(event_list, new Comparator<AppConfigEvent>() {
                @Override
                public int compare(AppConfigEvent lhs, AppConfigEvent rhs) {
                    return lhs.getSortOrder() > rhs.getSortOrder() ? 1 : (lhs.getSortOrder() < rhs.getSortOrder()) ? -1 : 0;
                }
            });
        }
        return event_list;
    }


    public static Intent getLandingTabIntent(Context context, EventData eventData) {
        Intent intent = null;
        if (eventData != null && context != null && eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
            String home = eventData.getEventConfiguration().getLanding_screen();
        }
        return intent;
    }

    /**
     * Returns the stored reference itself, so null still means that no search is active.
     */
    public static ArrayList<AppConfigEvent> getSearchedEvents() {
        return searchedEvents;
    }

    /**
     * Stores the given reference as it is; passing null ends the search, so both tabs fall back to
     * the full event list on their next resume.
     */
    public static void setSearchedEvents(ArrayList<AppConfigEvent> searchedEvents) {
        EventListUtils.searchedEvents = searchedEvents;
    }


}
