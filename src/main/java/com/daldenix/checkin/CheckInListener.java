/*
 * Callback pair reporting whether a server check-in finished or failed; neither method passes any
 * data.
 */
package com.daldenix.checkin;

public interface CheckInListener {
	void serverCheckinDone();

	void serverCheckinFailed();

}
