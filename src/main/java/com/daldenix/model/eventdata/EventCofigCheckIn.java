package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Check-in settings of the event.
 */
public class EventCofigCheckIn implements Serializable {

    private static final long serialVersionUID = 1L;

    // "LOCAL": codes are checked on the device against code
    String validation;
    /**
     * The list that LOCAL validation compares against on the device.
     */
    ArrayList<String> code;
    int postTime;
    boolean exists;

    public String getValidation() {
        return validation;
    }

    public ArrayList<String> getCode() {
        return code;
    }

    public int getPostTime() {
        return postTime;
    }

    public boolean isExists() {
        return exists;
    }
}
