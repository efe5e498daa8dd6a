package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * Texts of one language for the About screen.
 */
public class MultilingualAbout extends AppConfigEventsMultilingual implements Serializable {

    /**
     * Adds no fields and holds the same three texts as its parent.
     */
    private static final long serialVersionUID = 1L;
}
