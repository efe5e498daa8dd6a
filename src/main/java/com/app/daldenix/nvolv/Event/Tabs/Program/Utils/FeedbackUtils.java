/*
 * Groups a flat list of feedback questions into pages, sorts questions and answers by sort order,
 * counts pages and questions, finds a question by id, and prepares submission objects. Page and
 * sort values arrive as Strings and go through Integer.parseInt, so a non-numeric page number
 * throws out of getQuestions, getTotalNumberOfPages and getQuestionObject, while the two sort
 * helpers catch their own failures. Questions that are null, lack ui data or lack a page number
 * are skipped everywhere.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Utils;

import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackQuestions;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmission;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmissionAnswers;
import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataQuestionnaires;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FeedbackUtils {

	//Convert Feedback Questions From Server to A format which can be
	// easily print by our Adapter according to UI items
	public static ArrayList<FeedBackQuestions> getQuestions(ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions)
	{
		// Makes one full pass over the questions for each candidate page i from 1 to the list
		// size, so page numbers above that size, or below 1, are never collected. Example: three
		// questions on pages 1, 2 and 1 give page 1 with two questions and page 2 with one; page 3
		// is empty and skipped.
		ArrayList<FeedBackQuestions>questions=new ArrayList<FeedBackQuestions>();
		for(int i=1;i<=eventDataFeedbackQuestions.size();i++)
		{
			ArrayList<EventDataFeedbackQuestions>tempQuestion=new ArrayList<EventDataFeedbackQuestions>();
			for(int j=0;j<eventDataFeedbackQuestions.size();j++) {

				if(eventDataFeedbackQuestions.get(j)!=null&&eventDataFeedbackQuestions.get(j).getUi()!=null
						&&eventDataFeedbackQuestions.get(j).getUi().getPageNumber()!=null	)
				{
					int tempValue=Integer.parseInt(eventDataFeedbackQuestions.get(j).getUi().getPageNumber());
					if(tempValue==i)
					{
						tempQuestion.add(eventDataFeedbackQuestions.get(j));
					}
					else
					{
						continue;
					}


				}
				else
				{
					continue;
				}
			}
			// Only pages that received at least one question become entries, so page numbers in
			// the result can have gaps.
			if(tempQuestion!=null&&!tempQuestion.isEmpty())
			{
				tempQuestion=sortQuestions(tempQuestion);
				FeedBackQuestions feedBackQuestions=new FeedBackQuestions(tempQuestion,i);
				questions.add(feedBackQuestions);
			}
		}

		System.out.print(questions.size());
		return questions;
	}


	public static  ArrayList<EventDataFeedbackQuestions> sortQuestions(ArrayList<EventDataFeedbackQuestions> question )
	{
		// Sorts in place by ui sort order, ascending, and returns the same list; if a ui or sort
		// order is missing or non-numeric, the exception is swallowed and the list comes back in
		// whatever order the sort had reached.
		try {


			if(question.size()>1)
            Collections.sort(question, new Comparator<EventDataFeedbackQuestions>() {

                public int compare(EventDataFeedbackQuestions o1,
                                   EventDataFeedbackQuestions o2) {
                    return Integer.parseInt(o1.getUi().getSortOrder()) - Integer.parseInt(o2.getUi().getSortOrder());
                }});
		}catch(Exception e){}
		return question;

	}

	public static  ArrayList<EventDataFeedbackQuestionAnswers> sortAnswers(ArrayList<EventDataFeedbackQuestionAnswers> answer )
	{
		// Same in-place ascending sort for answers by their own sort order, with failures
		// swallowed the same way.
		try {


			if(answer.size()>1)
                Collections.sort(answer, new Comparator<EventDataFeedbackQuestionAnswers>() {

                    public int compare(EventDataFeedbackQuestionAnswers o1,
                                       EventDataFeedbackQuestionAnswers o2) {
                        return Integer.parseInt(o1.getSortOrder()) - Integer.parseInt(o2.getSortOrder());
                    }});
		}catch (Exception e){}
		return answer;

	}

	//get total number of pages
	public static int getTotalNumberOfPages(ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions)
	{
		// Returns the highest page number among questions that have one, or 0 if none do; for
		// pages 1, 3 and 2 it returns 3.
		int count=0;
         int pageNumber=0;
		for(EventDataFeedbackQuestions tmpQuestion:eventDataFeedbackQuestions)
		{
           if(tmpQuestion!=null&&tmpQuestion.getUi()!=null
        		   &&tmpQuestion.getUi().getPageNumber()!=null)
           {
        	  count++;
        	  if(Integer.parseInt(tmpQuestion.getUi().getPageNumber())>=pageNumber)//get highest number of page
        	  pageNumber=Integer.parseInt(tmpQuestion.getUi().getPageNumber());
           }
		}
	return pageNumber;
	}
	
	// get total number of questions
	public static int getTotalNumberOfQuestions(ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions)
	{
		// Counts only questions with ui data and a page number, so null entries and unpaged
		// questions are left out.
		int count=0;
		for(EventDataFeedbackQuestions tmpQuestion:eventDataFeedbackQuestions)
		{
           if(tmpQuestion!=null&&tmpQuestion.getUi()!=null
        		   &&tmpQuestion.getUi().getPageNumber()!=null)
           {
        	  count++;
           }
		}
	return count;
	}


	public static EventDataFeedbackQuestions getQuestionObject(String pageNumber,String questionNumber,String questionId
	,ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestions)
	{
		

		// Rebuilds the page groups on every call and returns the first question whose id matches
		// questionId ignoring case, or null; only questions that landed in a page group can be
		// found.
		ArrayList<FeedBackQuestions>questions=getQuestions(eventDataFeedbackQuestions);
	    EventDataFeedbackQuestions finalQuestion=null;
		for(FeedBackQuestions question: questions)
	   {
		   for(EventDataFeedbackQuestions tmpQuestion:question.getEventDataFeedbackQuestions())
		   {
               if(tmpQuestion.getId().equalsIgnoreCase(questionId))
            	  return (finalQuestion=tmpQuestion);
		   }
	   }
	
		 
		return finalQuestion;
	}


	public static FeedBackSubmission initializeFeedBackSubmissionObject(String activityName, String eventId, String activityId,
                                                                        EventDataQuestionnaires questionnaires, FeedBackSubmission feedbackTemplate)
	{
		FeedBackSubmission feedBackSubmission=new FeedBackSubmission();
		feedBackSubmission.setActivityName(activityName);//Add Activity Name
		// With an activity id the submission targets ACTIVITY with that id; with null it targets
		// EVENT with the event id. The event id and questionnaire are set in both cases.
		if(activityId!=null)//An activity id means the feedback belongs to an activity
		{
			feedBackSubmission.setObjectType("ACTIVITY");
			feedBackSubmission.setObjectId(activityId);
		}
		else
		{
			feedBackSubmission.setObjectId(eventId);
			feedBackSubmission.setObjectType("EVENT");
		}
		
		feedBackSubmission.setEventId(eventId);
		feedBackSubmission.setFeedBack(questionnaires);
		
		return feedBackSubmission;
	}


	public static int isAnswerAlreadyExist(FeedBackSubmissionAnswers feedBackSubmissionAnswers,ArrayList<FeedBackSubmissionAnswers>feedBackSubmissionAnswerses)
	{
		// Returns the list index of the first answer whose question id matches ignoring case, or
		// -1 when none does.
		int positionFound = -1;
        for(FeedBackSubmissionAnswers answers:feedBackSubmissionAnswerses)
		{
			if(answers.getQuestionId().equalsIgnoreCase(feedBackSubmissionAnswers.getQuestionId()))
			{
				positionFound=feedBackSubmissionAnswerses.indexOf(answers);
				break;
			}
		}
		return positionFound;
	}

}
