/*
 * Builds and logs drawer-menu analytics. init fills a shared static init object from the app
 * config, the app version string and the AppController screen size, initialises the analytics
 * manager with it, and then sets production mode. Every menu method calls init first, so the
 * manager is re-initialised on each tap. eventMenu and aboutMenu then log a USER TAP_IN_APP event
 * for DRAWER_MENU with object EVENTS_LIST or ABOUT, while profileMenu only initialises.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.analytics.manager.DALDENIXAnyliticalInitObject;
import com.daldenix.managers.DALDENIXDataManager;

public class GlobalAnalytics {


    /**
     * There is a single static instance, so each init call overwrites the same object before
     * handing it to the manager.
     */
    static DALDENIXAnyliticalInitObject initAnalitcs = new DALDENIXAnyliticalInitObject();

    public static void init(Context mContext) {
        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        // app_id, org_id, version
        initAnalitcs.setAppContext(mContext);
        // Requires DALDENIXDataManager to already hold app data with an app_config, because the id
        // and organizer id are read through that chain.
        initAnalitcs.setAppId(DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getId());
        initAnalitcs.setAppVersion(mContext.getResources().getString(R.string.app_version));
        initAnalitcs.setOrganizerId(DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getOrganizerId());
        // Height comes first and is taken from AppController rather than from the display metrics
        // above. For example, height 1920 and width 1080 give "1920x1080".
        initAnalitcs.setScreenSize(AppController.getScreenHeight()+"x"+AppController.getScreenWidth());
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().InitDALDENIXAnalyticsManager(initAnalitcs);

        // Either branch passes AppController.isProduction straight through to
        // setAnalyticsToProduction.
        if(AppController.isProduction) {
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().setAnalyticsToProduction(true);
        }
        else {
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().setAnalyticsToProduction(false);
        }
    }

    public static void eventMenu(Context mContext) {
        init(mContext);
        EventListAnalytics eventListClient = new EventListAnalytics();
        eventListClient.setGenerator("USER");
        eventListClient.setAction("TAP_IN_APP");
        eventListClient.setScreenSection("DRAWER_MENU");
        eventListClient.setObject("EVENTS_LIST");
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(eventListClient);


    }

    public static void profileMenu(Context mContext) {
        init(mContext);
    }

    public static void aboutMenu(Context mContext) {
        init(mContext);
        EventListAnalytics eventListClient = new EventListAnalytics();
        eventListClient.setGenerator("USER");
        eventListClient.setAction("TAP_IN_APP");
        eventListClient.setScreenSection("DRAWER_MENU");
        eventListClient.setObject("ABOUT");
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(eventListClient);


    }
}
