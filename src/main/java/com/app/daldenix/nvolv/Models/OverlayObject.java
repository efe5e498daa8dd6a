/*
 * Holds one overlay's data, all set through the constructor. The one exception is the selection
 * flag, which setSelectedOverlay changes as the user picks or drops the overlay.
 */
package com.app.daldenix.nvolv.Models;

/**
 * One photo overlay offered when posting a feed picture: a default overlay or one a participant
 * (sponsor) defined, with its thumbnail and full-size image URLs and whether it is picked.
 */
public class OverlayObject {

    private String id;
    private int imageRes;
    private String smallOverlayUrl;
    private String title;
    private String sponsor;
    private String description;
    /**
     * This is the only field that changes after construction.
     */
    private boolean selectedOverlay;
    private String largeOverlayUrl;
    private String overlayType;

    /**
     * Most of the constructor's arguments are Strings in a row, so swapping two of them compiles
     * without error and quietly mixes up the fields.
     */
    public OverlayObject(String id, int imageRes, String smallOverlayUrl, String title, String sponsor,
                         String description, boolean selectedOverlay, String largeOverlayUrl, String overlayType) {
        this.id = id;
        this.imageRes = imageRes;
        this.smallOverlayUrl = smallOverlayUrl;
        this.title = title;
        this.sponsor = sponsor;
        this.description = description;
        this.selectedOverlay = selectedOverlay;
        this.largeOverlayUrl = largeOverlayUrl;
        this.overlayType = overlayType;
    }

    public String getId() {
        return id;
    }

    public String getSmallOverlayUrl() {
        return smallOverlayUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelectedOverlay() {
        return selectedOverlay;
    }

    public void setSelectedOverlay(boolean selectedOverlay) {
        this.selectedOverlay = selectedOverlay;
    }

    public String getLargeOverlayUrl() {
        return largeOverlayUrl;
    }

    public String getOverlayType() {
        return overlayType;
    }
}
