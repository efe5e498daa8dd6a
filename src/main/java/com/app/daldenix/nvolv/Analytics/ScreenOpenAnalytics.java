package com.app.daldenix.nvolv.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record of a screen being opened (action SHOW_SCREEN with screen name and event id).
 */
public class ScreenOpenAnalytics extends EventListAnalytics {
}
