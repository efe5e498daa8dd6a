package com.daldenix.model.eventdata.v2;

import java.io.Serializable;

/**
 * A topic of the event; followed by name.
 */
public class EventTopics implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Topics are matched by this name, so renaming one changes which topic is followed.
     */
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
