package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model;

import java.util.ArrayList;

/**
 * One section of a grouped speaker, sponsor or exhibitor listing: a category title and its rows.
 * The row list starts empty and callers fill it in place.
 */
public class CustomSpeakerVendorSponsorListObject {

    private String categoryTitle;
    /**
     * This list is never null and never replaced. The getter returns it as is, so rows added
     * through the getter stay in the section.
     */
    private ArrayList<CustomSpeakerSponserExibitorObject> customSpeakerSponserExibitorList = new ArrayList<CustomSpeakerSponserExibitorObject>();

    public CustomSpeakerVendorSponsorListObject(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public ArrayList<CustomSpeakerSponserExibitorObject> getCustomSpeakerSponserExibitorList() {
        return customSpeakerSponserExibitorList;
    }
}
