package com.apps.utils;

public interface IIMConstants {

	/**
	 * The three values below are connection states; they pair with this action and extra name.
	 */
	public static final String XMMPSTATUSACTION = "XMPP.REGISTERATION";
	public static final String XMMPSTATUSEXTA1NAME = "MSG";
	public static final String XMMPCONNECTEDVAL = "CONNECTED";
	public static final String XMMPAUTHENTICATEDVAL = "AUTHENTICATED";
	public static final String XMMPDISCONNECTEDVAL = "DISCONNECTED";

}
