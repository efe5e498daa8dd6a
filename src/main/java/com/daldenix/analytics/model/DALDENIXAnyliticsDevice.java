package com.daldenix.analytics.model;

import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.analytics.manager.DALDENIXAnyliticalInitObject;

import java.io.Serializable;

/**
 * The "device" part of an analytics record: the app and screen values given to the analytics
 * manager's init, taken when the record is made.
 */
public class DALDENIXAnyliticsDevice implements Serializable {

    private static final long serialVersionUID = -6961780262317553373L;
    private String os = "Android";
    /**
     * Build values, fixed for the device and read when the record is made.
     */
    private String osVersion = android.os.Build.VERSION.RELEASE;
    private String model = android.os.Build.MODEL;
    private String appId;
    private String organizerId;
    private String appVersion;
    private String screenSize;

    public DALDENIXAnyliticsDevice() {
        // Before the analytics manager has its init object, appId and the other fields below stay
        // null.
        DALDENIXAnyliticalInitObject init = DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().getAnylitcalInitObject();
        if (init != null) {
            appId = init.getAppId();
            organizerId = init.getOrganizerId();
            appVersion = init.getAppVersion();
            screenSize = init.getScreenSize();
        }
    }

}
