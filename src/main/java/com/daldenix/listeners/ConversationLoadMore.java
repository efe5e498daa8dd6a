/*
 * Paging callback: a loaded batch of channel conversations with a flag for whether more exist, or
 * a failure message.
 */
package com.daldenix.listeners;

import com.daldenix.model.eventdata.EventDataChannelsConversations;

import java.util.ArrayList;

public interface ConversationLoadMore {

	void loadMoreComplete(ArrayList<EventDataChannelsConversations> conversationsLoaded,
	        boolean isMoreDataAvailable);

	void loadMoreFailed(String message);

}
