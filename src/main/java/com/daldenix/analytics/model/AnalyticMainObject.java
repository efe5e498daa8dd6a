/*
 * Serializable holder for a client collection, which stays null until set, and an SDK collection
 * created with every new instance and never replaced.
 */
package com.daldenix.analytics.model;

import java.io.Serializable;

public class AnalyticMainObject implements Serializable{
	private static final long serialVersionUID = -478319989585290809L;
	private DALDENIXAnyliticsClientCollection clientCollection;
	private DALDENIXAnyliticsSdkCollection sdkCollection = new DALDENIXAnyliticsSdkCollection();
	
	public DALDENIXAnyliticsClientCollection getClientCollection() {
		return clientCollection;
	}
	public void setClientCollection(DALDENIXAnyliticsClientCollection clientCollection) {
		this.clientCollection = clientCollection;
	}

}
