/*
 * Static helpers for the survey and poll screens. One group reads an event's questionnaires from
 * the shared data manager, either by id or through a session's CUSTOM or INHERIT configuration.
 * Another group checks whether any checkbox or radio model is selected, or resets a page of radio
 * models. The last group records an answered survey or poll in the user profile as a
 * "prefix|questionId" string, asks the profile manager to sync with the server, and registers a
 * listener that logs the user out when the server answers with a Forbidden error. The class keeps
 * no state of its own; everything it touches lives in the data manager and profile manager
 * singletons.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.CheckBoxModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.RadioButtonModel;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Every member is static, and the class has no fields.
 */
public class SurveysUtils {

	/**
	 * Get Questions from the global list by question id
	 * @param context context
	 * @param eventId current event id
	 * @param questionariesId id of the current questionaries
	 */
	public static ArrayList<EventDataFeedbackQuestions> getQuestions(
			@NonNull Context context, @NonNull String eventId,
			@NonNull String questionariesId) {

		// Stays empty unless every guard below passes. Then it is replaced by the event's
		// questionnaire list, which may itself be null.
		ArrayList<EventDataQuestionnaires> sessionQuestions = new ArrayList<>();
		// A blank event or questionnaire id, a missing data manager, or no data for the event
		// skips the lookup, so the method falls through to return null.
		if (questionariesId != null && !questionariesId.equalsIgnoreCase("")
				&& eventId != null && !eventId.equalsIgnoreCase("")
				&& DALDENIXDataManager.getDALDENIXManager() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null) {

			EventData eventData = DALDENIXDataManager.getDALDENIXManager()
					.getEventData(eventId);
			if (eventData != null)
				sessionQuestions = eventData.getQuestionniars();
		}

		if (sessionQuestions != null && !sessionQuestions.isEmpty()) {
			for (EventDataQuestionnaires questions : sessionQuestions) {

				// Ids are compared ignoring case, so "Q1" finds a questionnaire with id "q1". The
				// first match wins and its question list is returned, which may itself be null.
				if (questions != null
						&& questions.getId().equalsIgnoreCase(questionariesId)) {
					return questions.getQuestions();
				}
			}
		}
		// Reached when a guard failed, the list was null or empty, or no id matched.
		return null;
	}

	/**
	 * Get Questionaries from the global list by question id
	 * @param context context
	 * @param eventId current event id
	 * @param questionariesId id of the current questionaries
	 */
	public static EventDataQuestionnaires getquestionaries(
			@NonNull Context context, @NonNull String eventId,
			@NonNull String questionariesId) {

		ArrayList<EventDataQuestionnaires> sessionQuestions = new ArrayList<>();
		// Same guards and lookup as getQuestions, but the matching questionnaire itself is
		// returned instead of its questions.
		if (questionariesId != null && !questionariesId.equalsIgnoreCase("")
				&& eventId != null && !eventId.equalsIgnoreCase("")
				&& DALDENIXDataManager.getDALDENIXManager() != null
				&& DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null) {

			EventData eventData = DALDENIXDataManager.getDALDENIXManager()
					.getEventData(eventId);
			if (eventData != null)
				sessionQuestions = eventData.getQuestionniars();
		}

		if (sessionQuestions != null && !sessionQuestions.isEmpty()) {
			for (EventDataQuestionnaires questions : sessionQuestions) {

				if (questions != null
						&& questions.getId().equalsIgnoreCase(questionariesId)) {
					return questions;
				}
			}
		}
		return null;
	}

	/**
	 * Check any item selected
	 * @param checkBoxModels list of checkbox models
	 * @return true if any checkbox selected else return false
	 */
	public static boolean isAnySelected(
			ArrayList<CheckBoxModel> checkBoxModels) {

		// An empty list returns false. The loop stops at the first selected model.
		for (int i = 0; i < checkBoxModels.size(); i++) {

			if (checkBoxModels.get(i).isSelected())
				return true;
		}

		return false;
	}

	/**
	 * Check if any item selected in the list of radio buttons
	 * @param radioButtonModels list of radio button models
	 * @return true if any item is selected in radio button else return false
	 */
	public static boolean isAnyRadioButtonSelected(
			ArrayList<RadioButtonModel> radioButtonModels) {

		// Same rule as isAnySelected: false for an empty list, true as soon as one model is
		// selected.
		for (int i = 0; i < radioButtonModels.size(); i++) {

			if (radioButtonModels.get(i).isSelected())
				return true;
		}

		return false;
	}

	/**
	 * Refresh current view when new page is called
	 * @param context current context
	 * @param radioBoxModels radio box models
	 * @param pageNumber page number of the data to be refreshed
	 * @return return the list of radio view models
	 */
	public static HashMap<String, ArrayList<RadioButtonModel>> refreshView(
			@NonNull Context context,
			@NonNull HashMap<String, ArrayList<RadioButtonModel>> radioBoxModels,
			@NonNull String pageNumber) {

		// A null map, or a page key that is missing or maps to an empty list, leaves the map
		// untouched.
		if (radioBoxModels != null
				&& radioBoxModels.get(pageNumber) != null
				&& (radioBoxModels.get(pageNumber) != null && !radioBoxModels
						.get(pageNumber).isEmpty())) {

			for (int i = 0; i < radioBoxModels.get(pageNumber).size(); i++) {

				// Each model may carry the view it was bound to. The check mark inside that view
				// is hidden so the screen matches the cleared flag.
				View v = radioBoxModels.get(pageNumber).get(i).getView();

				if (v != null) {
					ImageView check_mark = (ImageView) v
							.findViewById(R.id.check_mark);
					check_mark.setVisibility(View.GONE);
				}

				// The flag is cleared even for models with no view, so every model on the page
				// ends up unselected.
				radioBoxModels.get(pageNumber).get(i).setIsSelected(false);
			}
		}

		// The same map instance is returned, modified in place; models on other pages are not
		// touched.
		return radioBoxModels;
	}


	/**
	 * Function to add surveyid in user profile to maintain the counts
	 * @param context current activity context
	 * @param eventData event data object
	 * @param questionId question id
	 * @param sessionId session id
	 */
	public static void addSurveyIdInUserProfile(@NonNull final Context context,
			@NonNull EventData eventData, @NonNull String questionId,
			@NonNull String sessionId) {

		// Falls back to a fresh, empty profile when the manager holds none, so the steps below
		// always have an object to fill.
		UserProfileData userProfileData = UserProfileDataManager
				.getUserProfileDataManager().getUserProfileData();

		if (userProfileData == null) {
			userProfileData = new UserProfileData();
		}

		if (userProfileData.getEventData() == null) {

			userProfileData.setEventData(new ArrayList<UserProfileEventData>());
		}

		// An entry for this event is appended only when none exists yet, so the list holds each
		// event id once.
		if (userProfileData != null
				&& userProfileData.getEventData() != null
				&& !hasEventEntry(userProfileData.getEventData(), eventData.getId())) {

			UserProfileEventData eventDataToBeInserted = new UserProfileEventData();
			eventDataToBeInserted.setId(eventData.getId());
			userProfileData.getEventData().add(eventDataToBeInserted);
		}

		// After the steps above, this list is non-null and holds an entry for the event.
		ArrayList<UserProfileEventData> userProfileEventDatas = userProfileData
				.getEventData();

		// Each entry visited before the match also gets an empty surveys list if it had none, not
		// only the entry for this event.
		for (int i = 0; i < userProfileEventDatas.size(); i++) {

			if (userProfileEventDatas.get(i).getSurveys() == null) {
				userProfileEventDatas.get(i).setSurveys(
						new ArrayList<String>());

			}

			UserProfileEventData data = userProfileEventDatas.get(i);


			if (userProfileEventDatas.get(i).getSurveys() != null
					&& data.getId().equalsIgnoreCase(eventData.getId())) {

				// With session "s1" and question "q7" this appends "s1|q7". Recording the same
				// pair twice appends a second identical string.
				userProfileEventDatas.get(i).getSurveys()
						.add(sessionId + "|" + questionId);

				// The sync runs only when a matching entry is found, and since one is ensured
				// above it always is.
				UserProfileDataManager.getUserProfileDataManager()
						.syncProfileWithServer(userProfileData);
				// Stops after the first entry whose id matches the event, ignoring case, so the
				// entry is written and synced once.
				break;
			}
		}

		// Registered after the sync call has already been made. The received callback does
		// nothing; only the error path acts.
		UserProfileDataManager.getUserProfileDataManager()
		.setIuserProfileDataListener(new iUserProfileDataListener() {

			@Override
			public void userProfileDataRecieved(
					UserProfileData userProfileData) {

			}

			@Override
			public void userProfileDataError(Exception error) {

				// Only an error whose message is "Forbidden", ignoring case, logs the user out;
				// every other error is ignored.
				if("Forbidden".equalsIgnoreCase(error.getMessage())){

					Intent i = new Intent(context,
							ProfileLoginNvolvScreen.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					// NEW_TASK with CLEAR_TASK starts the login screen in a fresh task, so no
					// earlier screen stays on the back stack.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

					// The flag travels as the string "true", not a boolean, so the receiver must
					// read it as a string extra.
					i.putExtra("isForbidden", "true");
					// Local application data and the cached event data are cleared before the
					// login screen starts.
					LogOutUtils.clearApplicationData(context);
					DALDENIXDataManager.getDALDENIXManager().clearData();
					// The context must be an Activity, or the casts on the next lines throw
					// ClassCastException.
					context.startActivity(i);
					((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
					((Activity) context).finish();
				}
			}
		});
	}

	/**
	 * Function to add pollid in user profile to maintain the counts
	 * @param context current activity context
	 * @param eventData event data object
	 * @param questionId question id
	 * @param sessionId session id
	 */
	public static void addPollIdInUserProfile(@NonNull final Context context,
			@NonNull EventData eventData, @NonNull String questionId,
			@NonNull String sessionId) {

		// Mirrors addSurveyIdInUserProfile, except that the entries are written to the polls list.
		UserProfileData userProfileData = UserProfileDataManager
				.getUserProfileDataManager().getUserProfileData();

		if (userProfileData == null) {
			userProfileData = new UserProfileData();
		}

		if (userProfileData.getEventData() == null) {

			userProfileData.setEventData(new ArrayList<UserProfileEventData>());
		}

		// As with surveys, an entry for this event is appended only when none exists yet.
		if (userProfileData != null
				&& userProfileData.getEventData() != null
				&& !hasEventEntry(userProfileData.getEventData(), eventData.getId())) {

			UserProfileEventData eventDataToBeInserted = new UserProfileEventData();
			eventDataToBeInserted.setId(eventData.getId());
			userProfileData.getEventData().add(eventDataToBeInserted);
		}

		ArrayList<UserProfileEventData> userProfileEventDatas = userProfileData
				.getEventData();

		if (userProfileEventDatas != null) {
			for (int i = 0; i < userProfileEventDatas.size(); i++) {

				UserProfileEventData data = userProfileEventDatas.get(i);

				// Unlike the survey version, a polls list is created only on the matching entry;
				// other entries are left as they are.
				if (data.getId().equalsIgnoreCase(eventData.getId())) {
					if (userProfileEventDatas.get(i).getPolls() == null) {
						userProfileEventDatas.get(i).setPolls(
								new ArrayList<String>());

					}

					// With session "s2" and question "p3" this appends "s2|p3"; repeating the call
					// appends a duplicate.
					userProfileEventDatas.get(i).getPolls()
							.add(sessionId + "|" + questionId);

					UserProfileDataManager.getUserProfileDataManager()
							.syncProfileWithServer(userProfileData);
					break;
				}
			}
		}

		// Same logout-on-Forbidden listener as in addSurveyIdInUserProfile; the success callback
		// is empty.
		UserProfileDataManager.getUserProfileDataManager()
		.setIuserProfileDataListener(new iUserProfileDataListener() {

			@Override
			public void userProfileDataRecieved(
					UserProfileData userProfileData) {

			}

			@Override
			public void userProfileDataError(Exception error) {

				if("Forbidden".equalsIgnoreCase(error.getMessage())){

					Intent i = new Intent(context,
							ProfileLoginNvolvScreen.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

					i.putExtra("isForbidden", "true");
					LogOutUtils.clearApplicationData(context);
					DALDENIXDataManager.getDALDENIXManager().clearData();
					context.startActivity(i);
					((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
					((Activity) context).finish();
				}
			}
		});
	}

	/**
	 * Function to Sort the Event Poll list for adding header
	 * @param PollsList event polls list
	 * @return return the sorted list of event polls
	 */
	public static ArrayList<EventDataQuestionnaires> SortlistPolls(ArrayList<EventDataQuestionnaires> PollsList){
		// A null or empty list is returned as is.
		if (PollsList != null && !PollsList.isEmpty()) {
			Collections.sort(PollsList,
					new Comparator<EventDataQuestionnaires>() {
						@Override
						public int compare(EventDataQuestionnaires v1,
										   EventDataQuestionnaires v2) {
							// Titles are compared ignoring case, so "beta", "Alpha" becomes
							// "Alpha", "beta". The list passed in is reordered in place, and the
							// same list is returned.
							return v1.getTitle().compareToIgnoreCase(v2.getTitle());
						}
					});
		}
		return PollsList;
	}

	/**
	 * Function to insert EventPollId in userprofile to maintain the count
	 * @param context current activity context
	 * @param eventData details of the event
	 * @param questionId poll ids
	 */
	public static void addEventPollIdInUserProfile(@NonNull final Context context,
			@NonNull EventData eventData, @NonNull String questionId) {

		// Same profile steps as addPollIdInUserProfile, but without a session.
		UserProfileData userProfileData = UserProfileDataManager
				.getUserProfileDataManager().getUserProfileData();

		if (userProfileData == null) {
			userProfileData = new UserProfileData();
		}

		if (userProfileData.getEventData() == null) {

			userProfileData.setEventData(new ArrayList<UserProfileEventData>());
		}

		// An event entry is appended only when none exists yet, as in the other add methods.
		if (userProfileData != null
				&& userProfileData.getEventData() != null
				&& !hasEventEntry(userProfileData.getEventData(), eventData.getId())) {

			UserProfileEventData eventDataToBeInserted = new UserProfileEventData();
			eventDataToBeInserted.setId(eventData.getId());
			userProfileData.getEventData().add(eventDataToBeInserted);
		}

		ArrayList<UserProfileEventData> userProfileEventDatas = userProfileData
				.getEventData();

		if (userProfileEventDatas != null) {
			for (int i = 0; i < userProfileEventDatas.size(); i++) {

				UserProfileEventData data = userProfileEventDatas.get(i);

				if (data.getId().equalsIgnoreCase(eventData.getId())) {
					if (userProfileEventDatas.get(i).getPolls() == null) {
						userProfileEventDatas.get(i).setPolls(
								new ArrayList<String>());

					}

					// The prefix is the event id, not a session id, so event "e1" with question
					// "p2" records "e1|p2". These strings land in the same polls list as session
					// polls.
					userProfileEventDatas.get(i).getPolls()
							.add(eventData.getId() + "|" + questionId);

					UserProfileDataManager.getUserProfileDataManager()
							.syncProfileWithServer(userProfileData);
					break;
				}
			}
		}

		// Same logout-on-Forbidden listener as the other add methods.
		UserProfileDataManager.getUserProfileDataManager()
		.setIuserProfileDataListener(new iUserProfileDataListener() {

			@Override
			public void userProfileDataRecieved(
					UserProfileData userProfileData) {

			}

			@Override
			public void userProfileDataError(Exception error) {

				if("Forbidden".equalsIgnoreCase(error.getMessage())){

					Intent i = new Intent(context,
							ProfileLoginNvolvScreen.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

					i.putExtra("isForbidden", "true");
					LogOutUtils.clearApplicationData(context);
					DALDENIXDataManager.getDALDENIXManager().clearData();
					context.startActivity(i);
					((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
					((Activity) context).finish();
				}
			}
		});
	}

	/**
	 * Picks a session's questionnaires for the given feedback type. For SURVEY it uses the
	 * activity's questionnaire type, and for POLL its poll type. CUSTOM means the activity lists
	 * its own ids, while INHERIT falls back to the event's feedback configuration list. Any other
	 * type or value returns null.
	 */
	public static ArrayList<EventDataQuestionnaires> getQuestionairesFromSession(
			@NonNull Context context, @NonNull EventData eventData,
			@NonNull EventDataActivities eventDataActivities,
			@NonNull String feedbackType) {

		// The empty list assigned here is never returned; every path either returns the result of
		// getQuestionnaires or returns null.
		ArrayList<EventDataQuestionnaires> questions = new ArrayList<>();

		if (feedbackType.equalsIgnoreCase(EventConstants.SURVEY)) {

			if (eventDataActivities != null
					&& eventDataActivities.getQuestionnaireType()
					.equalsIgnoreCase(EventConstants.CUSTOM)) {

				questions = getQuestionnaires(
						eventDataActivities.getQuestionnaireIds(), eventData);
				// getQuestionnaires always returns a list, so this branch returns, possibly with
				// an empty list when no id matched.
				if (questions != null) {
					return questions;
				}

			} else if (eventDataActivities != null
					&& eventDataActivities.getQuestionnaireType()
					.equalsIgnoreCase(EventConstants.INHERIT)
					&& eventData != null
					&& eventData.getFeedback_configuration() != null
					&& eventData.getFeedback_configuration().getActivity_feedbacks() != null) {
				// For INHERIT, an empty activity_feedbacks list falls through to return null
				// rather than returning an empty list.
				if (eventData.getFeedback_configuration().getActivity_feedbacks() != null
						&& !eventData.getFeedback_configuration()
						.getActivity_feedbacks().isEmpty()) {
					questions = getQuestionnaires(eventData
							.getFeedback_configuration()
							.getActivity_feedbacks(), eventData);

					if (questions != null) {
						return questions;
					}

				}
			}
		} else if (feedbackType.equalsIgnoreCase(EventConstants.POLL)) {

			// Unlike the survey branch, the poll type is null-checked first, so a session with no
			// poll type returns null.
			if (eventDataActivities != null
					&& eventDataActivities.getPollType() != null
					&& eventDataActivities.getPollType().equalsIgnoreCase(
					EventConstants.CUSTOM)) {

				questions = getQuestionnaires(
						eventDataActivities.getPollIds(), eventData);

				if (questions != null)
					return questions;

			} else if (eventDataActivities != null
					&& eventDataActivities.getPollType() != null
					&& eventDataActivities.getPollType().equalsIgnoreCase(
					EventConstants.INHERIT)
					&& eventData != null
					&& eventData.getFeedback_configuration() != null
					&& eventData.getFeedback_configuration()
					.getPoll_feedbacks() != null
					&& (!eventData.getFeedback_configuration()
					.getPoll_feedbacks().isEmpty())) {

				// An INHERIT poll draws its ids from the event's poll_feedbacks list, which must
				// be non-empty to reach this call.
				questions = getQuestionnaires(eventData
						.getFeedback_configuration().getPoll_feedbacks(),
						eventData);

				if (questions != null)
					return questions;
			}
		}

		// Reached for an unknown feedback type, a type that is neither CUSTOM nor INHERIT, or an
		// INHERIT source that is missing or empty.
		return null;
	}

	/**
	 * Event-level lookup that only handles POLL: it resolves the event's own poll entries, and any
	 * other type returns null.
	 */
	public static ArrayList<EventDataQuestionnaires> getQuestionairesFromEvent(
			@NonNull Context context, @NonNull EventData eventData,
			@NonNull String feedbackType) {

		ArrayList<EventDataQuestionnaires> questions = new ArrayList<>();


		if (feedbackType.equalsIgnoreCase(EventConstants.POLL) && eventData != null &&
				eventData.getEventPoll() != null ) {

			// Also copies each poll's dates and type onto the matching questionnaire; see
			// getEventPollQuestionnaires.
			questions = getEventPollQuestionnaires(eventData.getEventPoll(),eventData);

			if (questions != null)
				return questions;
		}

		return null;
	}

	/**
	 * Get Questionnaires for the given ids
	 */
	private static ArrayList<EventDataQuestionnaires> getQuestionnaires(
			@NonNull ArrayList<String> questionariesIds,
			@NonNull EventData eventData) {

		// Result follows the order of the ids, not the event's order. For example, ids ["b", "a",
		// "x"] against questionnaires a and b give [b, a]; ids with no match are skipped, and a
		// repeated id adds its questionnaire twice.
		ArrayList<EventDataQuestionnaires> sessionQuestionsList = new ArrayList<>();

		// Declaring variables
		ArrayList<EventDataQuestionnaires> questions = eventData
				.getQuestionniars();

		for (String id : questionariesIds) {

			for (EventDataQuestionnaires question : questions) {

				// Ids match ignoring case, and the break keeps only the first questionnaire for
				// each id.
				if (question.getId().equalsIgnoreCase(id)) {
					sessionQuestionsList.add(question);
					break;
				}
			}
		}

		return sessionQuestionsList;
	}


	/**
	 * Get Event Poll Questions, copying each poll's dates and type onto the matching questionnaire
	 */
	private static ArrayList<EventDataQuestionnaires> getEventPollQuestionnaires(
			ArrayList<EventDataQuestionnaires> EventpollQuestions,
			@NonNull EventData eventData) {

		ArrayList<EventDataQuestionnaires> EventpollQuestionsList = new ArrayList<>();

		// Declaring variables
		ArrayList<EventDataQuestionnaires> questions = eventData
				.getQuestionniars();

		// Output follows the order of the event poll list; a poll whose id matches no
		// questionnaire is dropped.
		for (EventDataQuestionnaires eventPoll : EventpollQuestions) {

			for (EventDataQuestionnaires question : questions) {
				if (question.getId().equalsIgnoreCase(eventPoll.getId())) {
					// Start date, end date and poll type are written onto the questionnaire object
					// from the event's list, so the returned item carries the poll's schedule.
					question.setStartDate(eventPoll.getStartDate());
					question.setEndDate(eventPoll.getEndDate());
					question.setEventPollType(eventPoll.getEventPollType());
					EventpollQuestionsList.add(question);
					break;
				}
			}
		}

		return EventpollQuestionsList;
	}
	/**
	 * Get individual questionaries model
	 */
	public static EventDataQuestionnaires getQuestionnaire(
			@NonNull String questionariesId, @NonNull EventData eventData) {

		// Declaring variables
		ArrayList<EventDataQuestionnaires> questions = eventData
				.getQuestionniars();

		// Returns the first questionnaire whose id matches ignoring case, or null when none does.
		for (EventDataQuestionnaires questionnaires : questions) {

			if (questionnaires.getId().equalsIgnoreCase(questionariesId)) {
				return questionnaires;
			}
		}

		return null;
	}

	/**
	 * Check whether the profile already holds an entry for the event id, ignoring case
	 */
	private static boolean hasEventEntry(
			ArrayList<UserProfileEventData> eventDatas, String eventId) {

		// Null entries and entries with no id are skipped, so they never count as a match.
		for (UserProfileEventData data : eventDatas) {
			if (data != null && data.getId() != null
					&& data.getId().equalsIgnoreCase(eventId)) {
				return true;
			}
		}
		return false;
	}
}
