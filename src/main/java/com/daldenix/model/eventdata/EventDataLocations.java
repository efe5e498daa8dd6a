/*
 * Declares only one field, a list of AppConfigEventsMultilingual entries that stays null until
 * set; everything else comes from SupperParserClass.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDataLocations  extends SupperParserClass implements Serializable {
	
	private static final long serialVersionUID = -847553158108124591L;
	ArrayList<AppConfigEventsMultilingual>multilingual;

	public ArrayList<AppConfigEventsMultilingual> getMultilingual() {
		return multilingual;
	}

	public void setMultilingual(
			ArrayList<AppConfigEventsMultilingual> multilingual) {
		this.multilingual = multilingual;
	}

}
