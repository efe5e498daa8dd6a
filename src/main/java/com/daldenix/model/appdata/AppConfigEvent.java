/*
 * Serializable holder for one listed event: its identity, dates and time zone, venue, tracks,
 * per-language texts, banner, configuration, keynote people and ordering, plus two app-side flags.
 * The accessors read and write the fields directly, with no checks and no copies. A list passed to
 * a setter or returned by a getter therefore stays shared with the caller, and changes on either
 * side show on the other.
 */
package com.daldenix.model.appdata;

import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventVenue;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One event of the app data's event list.
 */
public class AppConfigEvent implements Serializable {

    /**
     * Fixed at 1, so a stream written before fields were added or removed still deserializes:
     * missing fields take their defaults and unknown ones are dropped.
     */
    private static final long serialVersionUID = 1L;

    String id;
    String organizerId;
    // Date strings, first and last day of the event
    ArrayList<String> eventDates;
    String eventTimeZone;
    /**
     * The field keeps the "is" prefix, while its accessors are named isDownloadable and
     * setDownloadable.
     */
    boolean isDownloadable;
    /**
     * Same venue type that the event data package uses.
     */
    EventVenue venue;
    ArrayList<AppConfigEventsTracks> tracks;
    /**
     * A list of text sets, one per language, unlike the single multilingual set a profile
     * connector holds.
     */
    ArrayList<AppConfigEventsMultilingual> multiLingual;
    /**
     * Same picture type that AppConfigAboutPicture extends.
     */
    AppconfigEventsTracksPicture banner;
    String selected_language;
    EventConfiguration eventConfiguration;
    /**
     * Defaults to 0 when never set.
     */
    int sortOrder;
    /**
     * Only a getter exists here, so nothing in this class replaces the list after construction or
     * deserialization.
     */
    ArrayList<AppconfigEventsKeynotePersonal> keynote_personnels;
    String descriptionLong;
    // App-side state, set when built from a downloaded event
    boolean active;
    boolean live;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public ArrayList<String> getEventDates() {
        return eventDates;
    }

    public void setEventDates(ArrayList<String> eventDates) {
        this.eventDates = eventDates;
    }

    public String getEventTimeZone() {
        return eventTimeZone;
    }

    public void setEventTimeZone(String eventTimeZone) {
        this.eventTimeZone = eventTimeZone;
    }

    public boolean isDownloadable() {
        return isDownloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.isDownloadable = downloadable;
    }

    public EventVenue getVenue() {
        return venue;
    }

    public void setVenue(EventVenue venue) {
        this.venue = venue;
    }

    public ArrayList<AppConfigEventsTracks> getTracks() {
        return tracks;
    }

    public void setTracks(ArrayList<AppConfigEventsTracks> tracks) {
        this.tracks = tracks;
    }

    public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
        return multiLingual;
    }

    public void setMultiLingual(ArrayList<AppConfigEventsMultilingual> multiLingual) {
        this.multiLingual = multiLingual;
    }

    public AppconfigEventsTracksPicture getBanner() {
        return banner;
    }

    public void setBanner(AppconfigEventsTracksPicture banner) {
        this.banner = banner;
    }

    public void setSelected_language(String selected_language) {
        this.selected_language = selected_language;
    }

    public void setEventConfiguration(EventConfiguration eventConfiguration) {
        this.eventConfiguration = eventConfiguration;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ArrayList<AppconfigEventsKeynotePersonal> getKeynote_personnels() {
        return keynote_personnels;
    }

    public void setDescriptionLong(String descriptionLong) {
        this.descriptionLong = descriptionLong;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
