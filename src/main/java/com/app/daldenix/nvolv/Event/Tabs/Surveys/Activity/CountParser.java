/*
 * Holds a survey submit count with the event, question, questionnaire and activity parsed for it,
 * and gives the count out only for the matching question. giveResultcount compares the id it is
 * given with the held question's id, ignoring case. It returns the count string on a match and an
 * empty string otherwise.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers.SurveyEvent;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers.SurveyParseActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers.SurveyQuestion;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers.SurveyQuestionnaire;

public  class  CountParser {
	String submitCount;

	SurveyEvent event;
	SurveyQuestion question;
	SurveyQuestionnaire questionnaire;
	SurveyParseActivity activity;
	
	public SurveyEvent getEvent() {
		return event;
	}
	public void setEvent(SurveyEvent event) {
		this.event = event;
	}
	public SurveyQuestion getQuestion() {
		return question;
	}
	public void setQuestion(SurveyQuestion question) {
		this.question = question;
	}
	public SurveyQuestionnaire getQuestionnaire() {
		return questionnaire;
	}
	public void setQuestionnaire(SurveyQuestionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}
	public SurveyParseActivity getActivity() {
		return activity;
	}
	public void setActivity(SurveyParseActivity activity) {
		this.activity = activity;
	}
	public String getSubmitCount() {
		return submitCount;
	}
	public void setSubmitCount(String submitCount) {
		this.submitCount = submitCount;
	}



	/**
	 * Example: with question id "Q7" and submitCount "12", the id "q7" gives "12" and "Q8" gives
	 * "". A null or empty id, no question, or a question with a null id also give "". A match with
	 * no count set returns null.
	 */
	public String giveResultcount(String id)
	{

		if ((id == null||id.equalsIgnoreCase(""))||question==null||question.getId()==null || !question.getId().equalsIgnoreCase(id))
			return "";
		else
		{

			return getSubmitCount();
		}
	}
}
