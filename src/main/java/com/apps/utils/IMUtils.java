package com.apps.utils;

public class IMUtils {

	public static String getUserFromJID(String jid) {
		// Returns the text before the first '@'; a jid without '@' comes back whole, and null
		// throws.
		return jid.split("@")[0];
	}
}
