/*
 * Holds one flag for the program screen. As a primitive boolean, it reads false until
 * setShowTrackScreen(true) is called.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventDataScreenConfigProgram implements Serializable {

	private static final long serialVersionUID = -8273234786946712909L;
	boolean showTrackScreen;

	public boolean isShowTrackScreen() {
		return showTrackScreen;
	}

	public void setShowTrackScreen(boolean showTrackScreen) {
		this.showTrackScreen = showTrackScreen;
	}
}
