/*
 * Pairs an integer type id with an EventPersonals record, which are read and replaced through
 * plain getters and setters.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Model;

import com.daldenix.model.eventdata.EventPersonals;

public class Personnel {
    private int typeId;
    EventPersonals personnel;

    /**
     * Leaves typeId at its default 0 and personnel null.
     */
    public Personnel() {
        typeId = typeId;
        personnel = personnel;
    }

    public Personnel(int typeId, EventPersonals personnel) {
        this.typeId = typeId;
        this.personnel = personnel;
}

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public EventPersonals getPersonnel() {
        return personnel;
    }

    public void setPersonnel(EventPersonals personnel) {
        this.personnel = personnel;
    }
}
