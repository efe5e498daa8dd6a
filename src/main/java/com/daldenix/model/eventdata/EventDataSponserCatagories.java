/*
 * Extends SupperParserClass with a list of per-language entries and an integer sort position,
 * storing and returning both exactly as set.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDataSponserCatagories extends SupperParserClass implements
		Serializable {

	private static final long serialVersionUID = -1504184680669647550L;
	
	ArrayList <AppConfigEventsMultilingual> multilingual;
	/**
	 * Being a primitive int, sortOrder defaults to 0 when never set and compares numerically,
	 * unlike EventPersonalType's text sort order.
	 */
	int sortOrder;
	
	public ArrayList<AppConfigEventsMultilingual> getMultilingual() {
		return multilingual;
	}

	public void setMultilingual(
			ArrayList<AppConfigEventsMultilingual> multilingual) {
		this.multilingual = multilingual;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}


}
