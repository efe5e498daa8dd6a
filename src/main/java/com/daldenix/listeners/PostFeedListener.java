/*
 * Feed callbacks: a PostFeedResponse for a posted feed item, received comments or a posted
 * comment, a SyncFeedResponse for feed sync, or an error message.
 */
package com.daldenix.listeners;

import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.postfeed.PostFeedResponse;

public interface PostFeedListener {

	void feedPostedSucess(PostFeedResponse response);

	void commentsRecieved(PostFeedResponse response);

	void commentPostedSucess(PostFeedResponse response);

	void feedPostError(String message);

	void feedSyncSucess(SyncFeedResponse syncFeedResponse);

}
