/*
 * Holds the list of MyPointsSubSections entries for a points section. The list is null until
 * setSubSections supplies one and is returned as stored.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

public class EventConfigurationMyPoints implements Serializable{
	
	private static final long serialVersionUID = -4490202682392932910L;
	ArrayList<MyPointsSubSections> subSections;

	public ArrayList<MyPointsSubSections> getSubSections() {
		return subSections;
	}

	public void setSubSections(ArrayList<MyPointsSubSections> subSections) {
		this.subSections = subSections;
	}

}
