package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * One named colour; color and alpha are strings the screens turn into a colour.
 */
public class AppConfigetcColors implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Many colours share this class and key tells them apart. color and alpha stay strings until a
     * screen parses them.
     */
    String key;
    String color;
    String alpha;

    public String getKey() {
        return key;
    }

    public String getColor() {
        return color;
    }

    public String getAlpha() {
        return alpha;
    }
}
