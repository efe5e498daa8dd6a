package com.app.daldenix.nvolv.App.Activities.EventDetail;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record of an event data download (action EVENT_DATA_DOWNLOAD with the event id).
 */
public class EventDataDownload extends EventListAnalytics {
}
