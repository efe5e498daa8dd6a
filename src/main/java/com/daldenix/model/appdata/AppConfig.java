package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * app_config of the app data: ids, texts and the etc settings.
 */
public class AppConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only getters, so these fields are filled from within this package or by reflection.
     */
    String id;
    String organizerId;
    AppConfigetc etc;
    AppConfigTexts texts;

    public String getId() {
        return id;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public AppConfigetc getEtc() {
        return etc;
    }

    public AppConfigTexts getTexts() {
        return texts;
    }
}
