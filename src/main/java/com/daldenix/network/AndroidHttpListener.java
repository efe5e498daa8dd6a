package com.daldenix.network;

/**
 *	Android HTTP Listener
 */
public interface AndroidHttpListener {
	
/**
 * Data recieved
 * 
 * Data type byte[]
 * return type Throwing exception
 */
	public void dataRecieved(byte[] data) throws Exception;
	
	/**
	 * Data recieved
	 * 
	 * Data type byte[] with API id
	 * return type Throwing exception
	 */
	public void dataRecieved(byte[] data, int apiID) throws Exception;

/***
 *  exception api call
 *  get aPI id in list
 *  throw exception
 */
	public void exception(Exception ex, int id) throws Exception;
}
