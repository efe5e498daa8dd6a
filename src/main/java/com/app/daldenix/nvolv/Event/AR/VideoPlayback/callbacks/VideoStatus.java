/*
 * Callback a listener implements to be told whether a video reached its end.
 */
package com.app.daldenix.nvolv.Event.AR.VideoPlayback.callbacks;

public interface VideoStatus {
	public void videoReachedEnd(boolean VideoEnded);

}
