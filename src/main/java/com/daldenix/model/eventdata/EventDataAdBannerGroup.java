/*
 * Extends AdBannerGroup with the banner images and the interval between them.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad banner group with its images.
 */
public class EventDataAdBannerGroup extends AdBannerGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Images in list order; each one carries its own href.
     */
    ArrayList<EventDataAdBannerGroupImages> images;
    // Seconds between images
    String rotationDuration;

    public ArrayList<EventDataAdBannerGroupImages> getImages() {
        return images;
    }

    public String getRotationDuration() {
        // Returned as text, so it must be parsed to a number before use as an interval.
        return rotationDuration;
    }
}
