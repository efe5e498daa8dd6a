/*
 * Serializable group of SDK, location and device objects, each created in the constructor and
 * exposed only through getters, so callers change them in place rather than replacing them.
 */
package com.daldenix.analytics.model;

import java.io.Serializable;

public class DALDENIXAnyliticsSdkCollection implements Serializable{


	private static final long serialVersionUID = 1876121833612288404L;
	private DALDENIXAnyliticsSdk sdk;
	private DALDENIXAnyliticsLocation location;
	private DALDENIXAnyliticsDevice device;
	
	
	/**
	 * With no setters, the three getters return non-null objects for any instance built by this
	 * constructor.
	 */
	public DALDENIXAnyliticsSdkCollection(){
		sdk = new DALDENIXAnyliticsSdk();
		location = new DALDENIXAnyliticsLocation();
		device = new DALDENIXAnyliticsDevice();
	}
	
	
	public DALDENIXAnyliticsSdk getSdk() {
		return sdk;
	}
	public DALDENIXAnyliticsLocation getLocation() {
		return location;
	}
	public DALDENIXAnyliticsDevice getDevice() {
		return device;
	}
	
}
