/*
 * Callbacks for delivering a response body or a failure; AndroidHTTP calls only the tagged
 * variants.
 */
package com.daldenix.analytics.network;

public interface AndroidHttpListener {
	public void dataRecieved(final byte[] data) throws Exception;
	public void dataRecieved(final byte[] data,int requestTag) throws Exception;
	public void exception(Exception exp,int requestTag) throws Exception;
}
