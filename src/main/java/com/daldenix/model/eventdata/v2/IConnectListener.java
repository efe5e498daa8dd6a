/*
 * Defines a callback contract with two outcomes: connectError receives a result string and
 * connectSuccess receives a data string.
 */
package com.daldenix.model.eventdata.v2;

public interface IConnectListener {

	public void connectError(String result);
	
	public void connectSuccess(String data);
}
