/*
 * Pairs a languageCode with a list of AppConfigTextArray entries, giving one language's texts;
 * both are null until set, and getTexts returns the stored list itself.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigTextArray;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDataEventConfigTexts implements Serializable {

	private static final long serialVersionUID = -5382833232863665021L;
	String languageCode;
	ArrayList<AppConfigTextArray> texts;
	public String getLanguageCode() {
		return languageCode;
	}
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
	public ArrayList<AppConfigTextArray> getTexts() {
		return texts;
	}
	public void setTexts(ArrayList<AppConfigTextArray> texts) {
		this.texts = texts;
	}
	
}
