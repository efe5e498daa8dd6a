/*
 * Describes one speaker or other personnel by type id, keynote flag, sort order, tags,
 * per-language texts, picture, contact links and a banner config. The sort order, texts and
 * picture have setters, so callers can replace them after parsing, while the other fields have
 * getters only.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A speaker or other personnel of the event.
 */
public class EventPersonals extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    // Personnel type id
    String type;
    boolean keynote;
    /**
     * Ordering key among personnel; it is 0 when unset, and setSortOrder can overwrite the parsed
     * value.
     */
    int sortOrder;
    ArrayList<String> tags;
    ArrayList<MultilingualPersonnel> multiLingual;
    AppconfigEventsTracksPicture picture;
    EventPersonnelContactInfo contactInfo;
    EventDataBannerConfig config;

    public String getType() {
        return type;
    }

    public boolean isKeynote() {
        return keynote;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<MultilingualPersonnel> getMultiLingual() {
        return multiLingual;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through this object.
     */
    public void setMultiLingual(ArrayList<MultilingualPersonnel> multiLingual) {
        this.multiLingual = multiLingual;
    }

    public AppconfigEventsTracksPicture getPicture() {
        return picture;
    }

    public void setPicture(AppconfigEventsTracksPicture picture) {
        this.picture = picture;
    }

    public EventPersonnelContactInfo getContactInfo() {
        return contactInfo;
    }

    public EventDataBannerConfig getConfig() {
        return config;
    }
}
