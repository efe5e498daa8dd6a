package com.daldenix.model.eventdata.v2;

import java.io.Serializable;

/**
 * One tab of the settings screen; nothing reads its content yet.
 */
public class SettingTab implements Serializable {

    /**
     * The explicit id keeps stored copies readable as fields are added.
     */
    private static final long serialVersionUID = 1L;
}
