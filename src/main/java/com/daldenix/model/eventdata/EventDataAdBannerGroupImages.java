package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;

import java.io.Serializable;

/**
 * One image of an ad banner group; href is opened on tap.
 */
public class EventDataAdBannerGroupImages extends AppconfigEventsTracksPicture implements Serializable {

    private static final long serialVersionUID = 1L;

    String id;
    String name;
    /**
     * The inherited URLs are the image shown; href is what a tap opens.
     */
    String href;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHref() {
        return href;
    }
}
