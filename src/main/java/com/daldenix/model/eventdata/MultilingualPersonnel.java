package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Texts of one language of a speaker; title is the name.
 */
public class MultilingualPersonnel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One of these per language in EventPersonals.multiLingual.
     */
    String title;
    String designation;
    /**
     * Each field is null when that language has no such text.
     */
    String organization;
    String bio;

    public String getTitle() {
        return title;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganization() {
        return organization;
    }

    public String getBio() {
        return bio;
    }
}
