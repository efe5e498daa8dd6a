/*
 * Exercises the app's central data manager end to end. It fetches app data and events from the
 * test server, saves them, and reads them back from a freshly built manager. restartManager clears
 * the singleton by reflection and initialises a new one, so a test can start over mid-way and see
 * only what the manager loads from storage. Its listener puts app data, downloaded events, search
 * results and search errors into results, read in order with next(). Further tests cover a
 * cancelled download, keyword search, favourites for a day and clearData.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXDataManagerTest extends ManagerTestBase {

    private static final String APP_ID = "app-gscpa-conv";
    private static final String EVENT_ID = "evt-conv-2017";


    @Override
    protected void init() throws Exception {
        // Each test begins with a new manager instead of the one an earlier test left behind.
        restartManager();
    }

    // App data is fetched, saved, and there again after the manager starts anew
    @Test
    public void appDataIsFetchedSavedAndLoadedAfterRestart() throws Exception {
        DALDENIXDataManager.getDALDENIXManager().fetchAppData();
        // next() yields what appDataArrived received.
        AppData fetched = (AppData) next();
        assertEquals(APP_ID, fetched.getApp_config().getId());

        // After the restart the app data comes from storage alone; the saved list holds two
        // events, EVENT_ID among them.
        DALDENIXDataManager manager = restartManager();
        assertEquals(APP_ID, manager.getAppData().getApp_config().getId());
        assertEquals(2, manager.getAppData().getEvents_list().size());
        assertTrue(manager.isAppDataAvailable(EVENT_ID));
    }

    // An event is downloaded, saved, and read back after the manager starts anew
    @Test
    public void eventIsDownloadedSavedAndLoaded() throws Exception {
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(EVENT_ID, "org-gscpa", true);
        EventData downloaded = (EventData) next();
        assertEquals(EVENT_ID, downloaded.getId());
        assertTrue(DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(EVENT_ID));

        DALDENIXDataManager manager = restartManager();
        // A new manager has no current event until one is loaded by id. getEventData(EVENT_ID)
        // then makes it current, as the assertEquals below shows.
        assertNull(manager.getEventData());
        EventData loaded = manager.getEventData(EVENT_ID);
        assertEquals("Garden State CPA Convention 2017", loaded.getMultiLingual().get(0).getTitle());
        assertEquals(downloaded.getActivities().size(), loaded.getActivities().size());
        assertEquals(loaded, manager.getEventData());
        // An event that was never downloaded gives null, not an empty object.
        assertNull(manager.getEventData("evt-taxupdate-2017"));
    }

    // Each downloaded alert has its UI row, unread; a read mark the app saves stays through a
    // restart and a new download of the event
    @Test
    public void alertsHaveTheirReadStateThroughRestartAndNewDownload() throws Exception {
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(EVENT_ID, "org-gscpa", true);
        EventData downloaded = (EventData) next();
        // Every freshly downloaded alert starts unread.
        for (EventDataAlerts alert : downloaded.getAlerts()) {
            assertFalse(alert.getEverntUIAlertItems().isRead());
        }
        // Marks the first alert read on its UI item and saves the whole event. The later download
        // brings the alert from the server again, yet the mark has to remain.
        downloaded.getAlerts().get(0).getEverntUIAlertItems().setRead(true);
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(downloaded);

        DALDENIXDataManager manager = restartManager();
        manager.fetchEventData(EVENT_ID, "org-gscpa", true);
        EventData again = (EventData) next();
        // Alerts keep their order, so index 0 is still al-welcome and index 1, never marked, stays
        // unread.
        assertEquals("al-welcome", again.getAlerts().get(0).getId());
        assertTrue(again.getAlerts().get(0).getEverntUIAlertItems().isRead());
        assertFalse(again.getAlerts().get(1).getEverntUIAlertItems().isRead());
        // The saved event reports the read state through the alert itself as well, not only
        // through its UI item.
        assertTrue(restartManager().getEventData(EVENT_ID).getAlerts().get(0).isRead());
    }

    // A cancelled download's reply, arriving after another event's download has started, is dropped
    @Test
    public void cancelledDownloadStaysDroppedWhenAnotherStarts() throws Exception {
        DALDENIXDataManager manager = DALDENIXDataManager.getDALDENIXManager();
        // The first fetch is cancelled before its reply is read, and a fetch for another event
        // starts at once.
        manager.fetchEventData(EVENT_ID, "org-gscpa", true);
        manager.cancelEventDownload();
        manager.fetchEventData("evt-taxupdate-2017", "org-gscpa", true);
        assertEquals("evt-taxupdate-2017", ((EventData) next()).getId());
        // Waits two seconds for any late reply; null means the cancelled download never reached
        // the listener.
        assertNull(results.poll(2, TimeUnit.SECONDS));
        // The cancelled event did not become the current event either.
        assertEquals("evt-taxupdate-2017", manager.getEventData().getId());
    }

    // The search answers only the events whose texts hold the keyword
    @Test
    public void searchFiltersByKeyword() throws Exception {
        // "tax update" matches one event. In the second search, "princeton" as the second argument
        // leaves no match even for "convention".
        DALDENIXDataManager.getDALDENIXManager().searchEvents("tax update", "", "", "");
        SearchEvent found = (SearchEvent) next();
        assertEquals(1, found.getContent().size());
        assertEquals("evt-taxupdate-2017", found.getContent().get(0).getId());

        DALDENIXDataManager.getDALDENIXManager().searchEvents("convention", "princeton", "", "");
        assertTrue(((SearchEvent) next()).getContent().isEmpty());
    }

    // Favourites belong to the current event and are listed by date; a logout's clearData drops the events
    @Test
    public void favouritesOfTheDayAndClearData() throws Exception {
        DALDENIXDataManager manager = DALDENIXDataManager.getDALDENIXManager();
        manager.fetchEventData(EVENT_ID, "org-gscpa", true);
        next();
        // Both activities are favourited for the current event, which the fetch above set.
        manager.addtoFavActivity("act-analytics");
        manager.addtoFavActivity("act-cyber");

        // The day lists 4 activities, starting with act-keynote. Of the two favourites only
        // act-analytics falls on that day, so act-cyber belongs to another.
        ArrayList<EventDataActivities> day = manager.getActivityList("2017-06-14 00:00:00", null);
        assertEquals("act-keynote", day.get(0).getId());
        assertEquals(4, day.size());
        ArrayList<EventDataActivities> favourites = manager.getFavActivityList("2017-06-14 00:00:00", null);
        assertEquals(1, favourites.size());
        assertEquals("act-analytics", favourites.get(0).getId());
        // Removing the day's only favourite leaves that day's favourite list empty.
        manager.removeFavActivty("act-analytics");
        assertTrue(manager.getFavActivityList("2017-06-14 00:00:00", null).isEmpty());

        // clearData removes both the downloaded mark and the saved event, not just the copy in
        // memory.
        manager.clearData();
        assertFalse(manager.isEventDownloaded(EVENT_ID));
        assertNull(manager.getEventData(EVENT_ID));
    }

    // A new manager, as after the app's process starts again, listening into results
    private DALDENIXDataManager restartManager() throws Exception {
        // Clears the private static instance field by reflection so getDALDENIXManager builds a
        // new manager. Renaming that field makes this throw NoSuchFieldException.
        Field instance = DALDENIXDataManager.class.getDeclaredField("daldenixDataManager");
        instance.setAccessible(true);
        instance.set(null, null);
        DALDENIXDataManager manager = DALDENIXDataManager.getDALDENIXManager();
        // The new manager gets the app id before any call, as it would at start.
        manager.init(RuntimeEnvironment.getApplication(), APP_ID, true, false);
        // The listener is set again on each new manager, because a restart drops the one
        // registered before.
        manager.setAppDataListener(new AppDataListener() {
            @Override
            public void appDataArrived(AppData appData) {
                results.add(appData);
            }

            @Override
            public void eventDataDownloaded(EventData eventData) {
                results.add(eventData);
            }

            @Override
            public void searchedEventsError(Exception exp) {
                results.add(exp);
            }

            @Override
            public void searchedEvents(SearchEvent searchEvent) {
                results.add(searchEvent);
            }
        });
        return manager;
    }
}
