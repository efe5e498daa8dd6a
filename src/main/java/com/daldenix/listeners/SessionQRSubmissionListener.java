package com.daldenix.listeners;

public interface SessionQRSubmissionListener {

	/**
	 * Both arrive as strings, as the server sent them.
	 */
	void sucess(String message, String code);

	void error();

}
