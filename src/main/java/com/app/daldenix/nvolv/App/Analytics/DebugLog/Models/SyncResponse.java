/*
 * Pairs an exception message string with a SyncMain result for one sync; both start null, and
 * neither setter checks or clears the other.
 */
package com.app.daldenix.nvolv.App.Analytics.DebugLog.Models;

import com.daldenix.model.sync.SyncMain;

public class SyncResponse {

    String exception;
    SyncMain syncMain;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public SyncMain getSyncMain() {
        return syncMain;
    }

    public void setSyncMain(SyncMain syncMain) {
        this.syncMain = syncMain;
    }
}
