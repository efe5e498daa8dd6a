package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;

import java.io.Serializable;

/**
 * A banner image of the program screen.
 */
public class EventConfigaddPrgImgs extends AppconfigEventsTracksPicture implements Serializable {

    /**
     * Adds no fields, only the url set of its parent.
     */
    private static final long serialVersionUID = 1L;
}
