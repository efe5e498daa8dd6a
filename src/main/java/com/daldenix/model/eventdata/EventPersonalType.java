/*
 * Extends SupperParserClass with a list of per-language entries and a sort order kept as text.
 * Both stay null until set.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class EventPersonalType extends SupperParserClass implements Serializable {

	private static final long serialVersionUID = -3277482668950642847L;
	
	ArrayList <AppConfigEventsMultilingual> multilingual;
	/**
	 * Because sortOrder is text, a plain string comparison puts "10" before "9", so numeric
	 * ordering needs parsing first.
	 */
	String sortOrder;
	
	public ArrayList<AppConfigEventsMultilingual> getMultilingual() {
		return multilingual;
	}

	public void setMultilingual(
			ArrayList<AppConfigEventsMultilingual> multilingual) {
		this.multilingual = multilingual;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
}
