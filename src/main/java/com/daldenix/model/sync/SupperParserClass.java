package com.daldenix.model.sync;

import java.io.Serializable;

/**
 * Base of every synced event-data record: GenericSyncClass matches records by this id.
 */
public class SupperParserClass implements Serializable {

    /**
     * Every synced model extends this, so the id is part of all their serialized forms.
     */
    private static final long serialVersionUID = 1L;

    // Record id sent by the server; delete change sets name records by it
    String id;

    public String getId() {
        return id;
    }

    /**
     * Changing a stored record's id stops GenericSyncClass matching it to later changes.
     */
    public void setId(String id) {
        this.id = id;
    }
}
