/*
 * Holds a push payload's alert text and its extras. Java serialization succeeds only if a non-null
 * extra is itself serializable.
 */
package com.app.daldenix.nvolv.App.Models;

import java.io.Serializable;

public class PushParser implements Serializable{

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public PushParserExtras getExtra() {
        return extra;
    }

    public void setExtra(PushParserExtras extra) {
        this.extra = extra;
    }

    String alert;
    PushParserExtras extra;
}
