/*
 * Bundles one snapshot for sync debug logging: the request parameters, event and app data, the
 * current time and timezone as plain strings, the attendee, and the sync response. It extends
 * DALDENIXAnyliticsClientCollection and adds only state reached through getters and setters.
 * Nothing here validates, formats or combines the values; they are stored and returned as given.
 */
package com.app.daldenix.nvolv.App.Analytics.DebugLog;

import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.Attendee;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncParams;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncResponse;
import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;

public class DebugLogs extends DALDENIXAnyliticsClientCollection {

    /**
     * The fields are package-private, so classes in this package can read or overwrite them
     * directly without going through the setters.
     */
    SyncParams syncParams;
    EventData eventData;
    AppData appData;
    /**
     * Time and timezone are kept as free-form strings; no format is checked or parsed here.
     */
    String  currentTime;
    String timezone;
    Attendee attendee;
    SyncResponse syncResponse;

    // constructor
    public DebugLogs(){}

    /**
     * The no-argument constructor above leaves every field null until the setters fill them. This
     * one stores each argument reference as given, with no copying or null checks, so later
     * changes to those objects show through this snapshot.
     */
    public DebugLogs(SyncParams syncParams, EventData eventData, AppData appData, String currentTime, String timezone, Attendee attendee, SyncResponse syncResponse){
        this.syncParams = syncParams;
        this.eventData = eventData;
        this.appData = appData;
        this.currentTime = currentTime;
        this.timezone = timezone;
        this.attendee = attendee;
        this.syncResponse = syncResponse;
    }

    /**
     *
     * @return
     * The syncParams
     */
    public SyncParams getSyncParams() {
        return syncParams;
    }

    /**
     *
     * @param syncParams
     * The syncParams
     */
    public void setSyncParams(SyncParams syncParams) {
        this.syncParams = syncParams;
    }

    /**
     *
     * @return
     * The eventData
     */
    public EventData getEventData() {
        return eventData;
    }

    /**
     *
     * @param eventData
     * The eventData
     */
    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    /**
     *
     * @return
     * The appData
     */
    public AppData getAppData() {
        return appData;
    }

    /**
     *
     * @param appData
     * The appData
     */
    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    /**
     *
     * @return
     * The currentTime
     */
    public String getCurrentTime() {
        return currentTime;
    }

    /**
     *
     * @param currentTime
     * The currentTime
     */
    public void setCurrentTime(String  currentTime) {
        this.currentTime = currentTime;
    }

    /**
     *
     * @return
     * The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     *
     * @param timezone
     * The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     *
     * @return
     * The attendee
     */
    public Attendee getAttendee() {
        return attendee;
    }

    /**
     *
     * @param attendee
     * The attendee
     */
    public void setAttendee(Attendee attendee) {
        this.attendee = attendee;
    }

    /**
     *
     * @return
     * The syncResponse
     */
    public SyncResponse getSyncResponse() {
        return syncResponse;
    }

    /**
     *
     * @param syncResponse
     * The syncResponse
     */
    public void setSyncResponse(SyncResponse syncResponse) {
        this.syncResponse = syncResponse;
    }
}
