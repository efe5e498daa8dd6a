/*
 * Bundles one language code with three separate lists of text entries named texts, messages and
 * menu. The lists share the same element type and are kept apart only by the field that holds
 * them.
 */
package com.daldenix.model.appdata;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfigTexts implements Serializable {
	
	private static final long serialVersionUID = 3509996809131687382L;
	/**
	 * Plain string with no format check, and null until set.
	 */
	String languageCode;
	ArrayList<AppConfigTextArray> texts;
	ArrayList<AppConfigTextArray> messages;
	ArrayList<AppConfigTextArray> menu;
	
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
	public ArrayList<AppConfigTextArray> getMessages() {
		return messages;
	}
	public void setMessages(ArrayList<AppConfigTextArray> messages) {
		this.messages = messages;
	}
	public ArrayList<AppConfigTextArray> getMenu() {
		return menu;
	}
	public void setMenu(ArrayList<AppConfigTextArray> menu) {
		this.menu = menu;
	}
}
