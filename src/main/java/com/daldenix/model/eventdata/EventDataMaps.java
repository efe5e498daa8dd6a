/*
 * One map with its attachment URL and per-language title and descriptions; it extends
 * SupperParserClass and has getters only.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A venue map.
 */
public class EventDataMaps extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * URL of the map file itself.
     */
    String attachmentURL;
    ArrayList<AppConfigEventsMultilingual> multiLingual;

    public String getAttachmentURL() {
        return attachmentURL;
    }

    public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
        return multiLingual;
    }
}
