/*
 * Carries one track with its name, colour code, sort order, picture and per-language texts, and
 * extends SupperParserClass. Only getters are declared, so callers read these values but cannot
 * change them through this class.
 */
package com.daldenix.model.appdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A program track.
 */
public class AppConfigEventsTracks extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String name;
    String colorCode;
    /**
     * Ordering key among tracks; as an int it is 0 when no value was set.
     */
    int sortOrder;
    AppconfigEventsTracksPicture picture;
    ArrayList<AppConfigEventsMultilingual> multiLingual;

    public String getName() {
        return name;
    }

    public String getColorCode() {
        return colorCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public AppconfigEventsTracksPicture getPicture() {
        return picture;
    }

    public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
        return multiLingual;
    }
}
