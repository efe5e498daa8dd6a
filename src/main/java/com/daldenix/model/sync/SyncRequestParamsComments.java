/*
 * Sync request parameters plus a feed id string, with its own fixed serialVersionUID for
 * serialization.
 */
package com.daldenix.model.sync;

public class SyncRequestParamsComments extends SyncRequestParams {
	String feedId;

	private static final long serialVersionUID = 6978834674928444365L;

	public String getFeedId() {
		return feedId;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
}
