package com.app.daldenix.nvolv.Analytics;

import android.content.Context;

import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;

public class AnalyticsUtils {
	
	/**
	 * Initialises global analytics, then builds a system-generated SHOW_SCREEN record tagged with
	 * the given screen, event and organizer ids and hands it to the analytics manager singleton
	 * for logging.
	 */
	public static void ScreenOpenAnalytics(Context context, String ScreenName, String eventId, String organizerId){

		GlobalAnalytics.init(context);
		ScreenOpenAnalytics screenOpenAnalytics = new ScreenOpenAnalytics();
		screenOpenAnalytics.setGenerator("SYSTEM");	
		screenOpenAnalytics.setAction("SHOW_SCREEN");
		screenOpenAnalytics.setScreenName(ScreenName);
		screenOpenAnalytics.setOrganizerId(organizerId);
		screenOpenAnalytics.setEventId(eventId);
		DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(screenOpenAnalytics);

	}

}
