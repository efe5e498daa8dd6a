/*
 * Sync result callback: a flag for whether everything synced, or an error text.
 */
package com.daldenix.listeners;

public interface ChannelConversationSyncListener {
	void syncCompleted(boolean isAllSynced);

	void syncError(String error);
}
