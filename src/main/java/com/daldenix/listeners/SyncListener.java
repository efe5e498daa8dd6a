/*
 * Sync result callback: the parsed SyncMain on completion, or an error text.
 */
package com.daldenix.listeners;

import com.daldenix.model.sync.SyncMain;

public interface SyncListener
{
	void syncCompleted(SyncMain syncData);
	void syncError(String error);
}
