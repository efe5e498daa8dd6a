package com.daldenix.listeners;

public interface SessionQRSubmissionListener {

	/**
	 * Both times arrive as strings, as the server sent them.
	 */
	void sucess(String startTime, String endTime);

	void error();

}
