/*
 * Holds the two attendee status endpoint addresses as mutable static strings.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services.Constants;

/**
 * Holder of service contants
 */
public class ServiceConstant {

	public static String statusUpdationUrl = "http://attendeestatus.example/api/attendeeOnlineStatus/setStatus";

	/**
	 * The %s placeholder needs one value substituted before use.
	 */
	public static String contactUpdateStatus = "http://attendeestatus.example/api/attendeeOnlineStatus/getStatus/%s";
}
