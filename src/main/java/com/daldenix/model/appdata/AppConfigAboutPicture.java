package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * Banner picture of the About screen.
 */
public class AppConfigAboutPicture extends AppconfigEventsTracksPicture implements Serializable {

    /**
     * Adds no fields and holds the same url set as AppconfigEventsTracksPicture.
     */
    private static final long serialVersionUID = 1L;
}
