package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Font size of the program tracks; nothing reads it yet.
 */
public class EvntScreenConfigPrgFntSize implements Serializable {

    /**
     * The fixed id keeps serialized copies readable as fields are added.
     */
    private static final long serialVersionUID = 1L;
}
