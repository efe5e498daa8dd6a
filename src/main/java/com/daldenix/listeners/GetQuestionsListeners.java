/*
 * Question fetch callback: the session Q&A with its session id, or an error message.
 */
package com.daldenix.listeners;

import com.daldenix.model.eventdata.EventSessionQA;

public interface GetQuestionsListeners {

	void sucess(EventSessionQA details, String sessionId);

	void error(String message);

}
