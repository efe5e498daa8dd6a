package com.apps.sinch;

/**
 * Callbacks reporting whether the Sinch client connected and whether its service started.
 */
public interface SinchServiceListener {
	public void sinchConnected();

	public void sinchFailedToConnect();

	public void sinchServiceStarted();

	public void sinchServiceFailed();

}
