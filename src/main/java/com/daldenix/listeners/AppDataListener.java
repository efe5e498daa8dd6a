/*
 * Callbacks for arrived app data, downloaded event data, and an event search that either returns a
 * SearchEvent or fails with its exception.
 */
package com.daldenix.listeners;

import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;

public interface AppDataListener {

	void appDataArrived(AppData appData);

	void eventDataDownloaded(EventData adata);

	void searchedEventsError(Exception exp);

	void searchedEvents(SearchEvent searchEvent);

}
