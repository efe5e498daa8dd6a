/*
 * Describes one feedback question: a questionKey, a type string, UI settings and a list of
 * per-language entries, each behind a getter and setter pair with no checks. It extends
 * SupperParserClass and is Serializable.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDataFeedbackQuestions extends SupperParserClass implements Serializable {

	private static final long serialVersionUID = -894269580976393354L;
	String questionKey;
	EventDataFeedbackQuestionUI ui;
	ArrayList<EventDataFeedbackQuestionMultilingual> multilingual;
	/**
	 * Free text; nothing here limits which type values are accepted.
	 */
	String type;
	public String getQuestionKey() {
		return questionKey;
	}
	public void setQuestionKey(String questionKey) {
		this.questionKey = questionKey;
	}
	
	public EventDataFeedbackQuestionUI getUi() {
		return ui;
	}
	public void setUi(EventDataFeedbackQuestionUI ui) {
		this.ui = ui;
	}
	public ArrayList<EventDataFeedbackQuestionMultilingual> getMultilingual() {
		return multilingual;
	}
	public void setMultilingual(
			ArrayList<EventDataFeedbackQuestionMultilingual> multilingual) {
		this.multilingual = multilingual;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
