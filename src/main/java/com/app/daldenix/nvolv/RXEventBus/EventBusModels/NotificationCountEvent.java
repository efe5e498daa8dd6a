/*
 * Wraps one mutable boolean flag, given at construction and readable or replaceable later through
 * its accessors.
 */
package com.app.daldenix.nvolv.RXEventBus.EventBusModels;

public class NotificationCountEvent {
    boolean isUpdated;

    public NotificationCountEvent(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }
}
