/*
 * Pairs a display type for session headshots with a list of images, each a picture in several
 * sizes.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How session headshots are shown.
 */
public class EventDataSessionDetailHeadShot implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Names how the images are shown; this class does not check the value.
     */
    String type;
    ArrayList<AppconfigEventsTracksPicture> images;

    public String getType() {
        return type;
    }

    public ArrayList<AppconfigEventsTracksPicture> getImages() {
        return images;
    }
}
