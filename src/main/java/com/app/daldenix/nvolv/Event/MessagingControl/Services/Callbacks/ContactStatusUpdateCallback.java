package com.app.daldenix.nvolv.Event.MessagingControl.Services.Callbacks;

import com.app.daldenix.nvolv.Event.MessagingControl.Services.Models.ContactStatusJson;

/**
 * Callback listener for contact status updates
 */
public interface ContactStatusUpdateCallback {
	/**
	 * Receives the parsed status result; the argument may carry either a response or an error, so
	 * check both.
	 */
	void isStatusUpdated(ContactStatusJson statusJson);
}
