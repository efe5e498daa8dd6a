package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * One label of the app or event texts, looked up by key.
 */
public class AppConfigTextArray implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Lookups match on key. If a key appears twice, the caller's search order decides which text
     * is used.
     */
    String key;
    String text;

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
