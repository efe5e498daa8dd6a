package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model;

/**
 * Stub class to encapsulate model for custom listing views.
 */

public class StubListObject {
    /**
     * Only stores the type; it has no getter, so the value is not readable from outside.
     */
    private String objectType;

    public StubListObject(String objectType) {
        this.objectType = objectType;
    }
}
