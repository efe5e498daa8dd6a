package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Speaker ids of one personnel type in a session.
 */
public class EventevntPersonnelsList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The personnel type id, the same kind of value as EventPersonals.type.
     */
    String typeId;
    /**
     * Ids only, as text. The list is null when the data has none.
     */
    ArrayList<String> personnels;

    public String getTypeId() {
        return typeId;
    }

    public ArrayList<String> getPersonnels() {
        return personnels;
    }
}
