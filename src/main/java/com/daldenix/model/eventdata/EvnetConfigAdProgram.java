package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Ad settings of the program screen; nothing reads them yet.
 */
public class EvnetConfigAdProgram implements Serializable {

    /**
     * The explicit id keeps old serialized data readable if fields are added.
     */
    private static final long serialVersionUID = 1L;
}
