/*
 * Single callback carrying the boolean result of fetching the posted feed item.
 */
package com.daldenix.listeners;

public interface PostedFeedItemListener {

	void postedFeedItemFetched(boolean postedFeedItem);

}
