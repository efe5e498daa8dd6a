/*
 * Pair of callbacks reporting a pass code outcome, each given the scanned data string.
 */
package com.daldenix.model.appdata;

public interface IPassCodeListener {
	
	public void passCodeSuccess(String passScanCodeData);
	
	public void passCodeError(String passScanCodeData);

}
