package com.daldenix.model.sync;

import java.io.Serializable;

/**
 * Changed fields of the event itself in a sync reply (SyncMain.event); nothing reads them yet.
 */
public class EventSyncClass implements Serializable {

    /**
     * The fixed id keeps serialized sync data readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
