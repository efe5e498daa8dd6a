/*
 * Receives response bytes or an exception for a request, identified by its integer tag.
 */
package com.apps.network;

public interface AndroidHttpListener {

    void dataRecieved(byte[] data) throws Exception;
    public void dataRecieved(byte[] data, int requestTag) throws Exception;
    public void exception(Exception e, int requestTag) throws Exception;

}
