package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Questions of a session's Q&A; nothing reads its content yet.
 */
public class EventSessionQA implements Serializable {

    /**
     * The fixed id keeps serialized copies readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
