/*
 * Two parameterless notifications, one for more comments loaded and one for more feed loaded.
 */
package com.daldenix.listeners;

public interface LoadMoreListener {

	void moreCommentsLoaded();

	void moreFeedLoaded();

}
