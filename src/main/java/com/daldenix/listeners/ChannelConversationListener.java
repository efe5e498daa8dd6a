/*
 * Result callback for posting a channel conversation: the parsed post on success, or a message on
 * failure.
 */
package com.daldenix.listeners;

import com.daldenix.model.eventdata.EventDataPostChannelConversation;

public interface ChannelConversationListener {

	void conversationPostSucess(EventDataPostChannelConversation conv);

	void conversationPostError(String message);

}
