/*
 * Pairs a list of questions with the page number they share; FeedbackUtils.getQuestions builds one
 * of these per non-empty page, with the list already sorted.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Model;

import com.daldenix.model.eventdata.EventDataFeedbackQuestions;

import java.util.ArrayList;

public class FeedBackQuestions {

	ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions; //Final Questions according to ui item
	/**
	 * Page numbers from getQuestions start at 1; the no-argument constructor leaves this at 0.
	 */
	int pageNumber;

	public FeedBackQuestions(){}

	public FeedBackQuestions(ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions,int pageNumber)
	{
		this.eventDataFeedbackQuestions=eventDataFeedbackQuestions;
		this.pageNumber=pageNumber;
	}


	public ArrayList<EventDataFeedbackQuestions> getEventDataFeedbackQuestions() {
		return eventDataFeedbackQuestions;
	}

	public void setEventDataFeedbackQuestions(
			ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions) {
		this.eventDataFeedbackQuestions = eventDataFeedbackQuestions;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}


}
