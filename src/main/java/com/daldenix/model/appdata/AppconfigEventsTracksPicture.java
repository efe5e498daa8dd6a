/*
 * Groups up to five image URLs for one picture, from the full-size URL through thumbnail, small,
 * medium and large, with a getter and setter for each. Other models use it as a field or extend
 * it, so a change here reaches all of them.
 */
package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * A picture in several sizes; every member is an image URL.
 */
public class AppconfigEventsTracksPicture implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each size stays null until it is set, and each setter replaces one size without touching the
     * others.
     */
    String url;
    String urlThumb;
    String urlSmall;
    String urlMedium;
    String urlLarge;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    public String getUrlMedium() {
        return urlMedium;
    }

    public void setUrlMedium(String urlMedium) {
        this.urlMedium = urlMedium;
    }

    public String getUrlLarge() {
        return urlLarge;
    }

    public void setUrlLarge(String urlLarge) {
        this.urlLarge = urlLarge;
    }
}
