/*
 * Wraps the attendee endpoints of the mobile events API and merges fetched participant pages into
 * a cached EventData. The add, remove and two list methods each build a URL, start an AndroidHTTP
 * request with this object as callback and a numeric tag, and return at once. The response arrives
 * in dataRecieved or exception, which route it by that tag to the single AttendeeListener. List
 * responses are parsed, merged into the matching session or team of the cached EventData, and
 * handed to DALDENIXDataManager for saving. The merge matches responses through the eventId,
 * sessionId and teamId fields last set by a list call, and it only runs once a listener and
 * EventData have been set.
 */
package com.daldenix.attendi.v2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.listeners.AttendeeListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance holds the listener, the cached event and the last requested ids. Every list
 * call overwrites those ids, so a response is merged against whatever session or team was
 * requested most recently.
 */
public class DALDENIXAttendeeManager implements AndroidHttpListener {
	private static DALDENIXAttendeeManager daldenixAttendeeManager;
	private AttendeeListener attendeeDeleteListener;
	private EventData eventData;
	private String eventId = "";
	private String sessionId = "";
	private String teamId = "";
	private boolean isNewListRequest = false;

	/**
	 * Creates the instance on the first call and returns the same object afterwards, so a listener
	 * or cached data set through it is seen by every caller.
	 */
	public static DALDENIXAttendeeManager getDALDENIXAttendeeManager() {
		if (daldenixAttendeeManager == null) {
			daldenixAttendeeManager = new DALDENIXAttendeeManager();
		}
		return daldenixAttendeeManager;
	}

	public AttendeeListener getAttendeeDeleteListener() {
		return attendeeDeleteListener;
	}

	public void setAttendeeDeleteListener(AttendeeListener attendeeDeleteListener) {
		this.attendeeDeleteListener = attendeeDeleteListener;
	}

	public EventData getEventData() {
		return eventData;
	}

	public void setEventData(EventData eventData) {
		this.eventData = eventData;
	}

	/**
	 * Posts an add request tagged 25, and the outcome reaches onAttendeeAddedToSession or
	 * onAttendeeAddedToSessionError. The dev host is used only when the data manager exists and
	 * reports non-production; with no data manager the production host is chosen. Ids are
	 * concatenated into the path as given.
	 */
	public void addParticipantToSession(String eventId, String sessionId, String attendeeId) {
		try {
			String url;
			if (DALDENIXDataManager.getDALDENIXManager() != null && !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
				url = "http://apidev-v2.eventsapi.example/v2/mobile/events/" + eventId + "/sessions/"+ sessionId + "/attendees/" + attendeeId + "/add";
			} else {
				url = "https://napi.eventsapi.example/v2/mobile/events/" + eventId + "/sessions/"+ sessionId + "/attendees/" + attendeeId + "/add";
			}
			AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, 25);
			androidHttp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a delete request tagged 24, answered through onAttendeeDeleted or
	 * onAttendeeDeleteError. The host is chosen by the same rule as the add call.
	 */
	public void removeParticipantFromSession(String eventId, String sessionId, String attendeeId) {
		try {
			String url;
			if (DALDENIXDataManager.getDALDENIXManager() != null && !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
				url = "http://apidev-v2.eventsapi.example/v2/mobile/events/" + eventId + "/sessions/" + sessionId + "/attendees/" + attendeeId + "/remove";	
			} else {
				url = "https://napi.eventsapi.example/v2/mobile/events/" + eventId + "/sessions/" + sessionId + "/attendees/" + attendeeId + "/remove";	
			}
			AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HttpDelete, this, 24);
			androidHttp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requests one page of a team's participants with tag 46, remembering eventId and teamId so
	 * the response can be matched to a leaderboard team. Paging values are passed as strings and
	 * inserted into the query unchanged.
	 */
	public void getTeamParticipants(String teamId, String count,
			String pageNumber, String type,String eventId) {

		try {
			this.eventId=eventId;
			this.teamId=teamId;
			isNewListRequest = true;
			String url;

			if (DALDENIXDataManager.getDALDENIXManager() != null && !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
				url = "http://apidev-v2.eventsapi.example/v2/mobile/participants?eventId="
						+ eventId
						+ "&teamId="
						+ teamId
						+ "&pageNumber="
						+ pageNumber
						+ "&count=" + count + "&type=" + type;
			} else {

				url = "https://napi.eventsapi.example/v2/mobile/participants?eventId="
						+ eventId
						+ "&teamId="
						+ teamId
						+ "&pageNumber="
						+ pageNumber
						+ "&count=" + count + "&type=" + type;
			}
			AndroidHTTP androidHttp = new AndroidHTTP(url,
					HttpRequestType.HTTPGet, this, 46);
			androidHttp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests one page of a session's participants with tag 26. The eventId is stored only for
	 * the merge check and is not part of this query. The sessionId picks which cached activity
	 * receives the page.
	 */
	public void getSessionParticipants(String sessionId, String count,
			String pageNumber, String type, String eventId) {
		try {
			this.eventId=eventId;
			this.sessionId=sessionId;
			isNewListRequest = true;
			String url;
			if (DALDENIXDataManager.getDALDENIXManager() != null && !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
				url = "http://apidev-v2.eventsapi.example/v2/mobile/participants?pageNumber="
						+ pageNumber
						+ "&count="
						+ count
						+ "&sessionId="
						+ sessionId + "&type=" + type;
			} else {

				url = "https://napi.eventsapi.example/v2/mobile/participants?pageNumber="
						+ pageNumber
						+ "&count="
						+ count
						+ "&sessionId="
						+ sessionId + "&type=" + type;
			}
			AndroidHTTP androidHttp = new AndroidHTTP(url,
					HttpRequestType.HTTPGet, this, 26);
			androidHttp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataRecieved(byte[] data) throws Exception {
	}

	/**
	 * Decodes the body with the platform default charset and dispatches by tag. Add and remove
	 * responses go straight to the listener as text, while list responses are parsed and merged.
	 * Every branch does nothing without a listener, so list data arriving then is neither cached
	 * nor saved. Unknown tags are ignored.
	 */
	@Override
	public void dataRecieved(byte[] data, int requesTag) throws Exception {
		String response = new String(data);
		if (requesTag == 24) {
			if (attendeeDeleteListener != null)
				attendeeDeleteListener.onAttendeeDeleted(response);
		} else if (requesTag == 25) {
			if (attendeeDeleteListener != null)
				attendeeDeleteListener.onAttendeeAddedToSession(response);
		} else if (requesTag == 26) {
			if (attendeeDeleteListener != null)
				parseAndSaveEventData(data, requesTag);

		} else if (requesTag == 46) {
			if (attendeeDeleteListener != null)
				parseAndSaveEventData(data, requesTag);

		} 
	}

	/**
	 * Mirrors dataRecieved: the exception message, which may be null, goes to the error callback
	 * for the tag, and both list tags share the generic exception callback.
	 */
	@Override
	public void exception(Exception exp, int requesTag) throws Exception {
		String message = exp.getMessage();
		if (requesTag == 24) {
			if (attendeeDeleteListener != null)
				attendeeDeleteListener.onAttendeeDeleteError(message);
		} else if (requesTag == 25) {
			if (attendeeDeleteListener != null)
				attendeeDeleteListener.onAttendeeAddedToSessionError(message);
		} else if (requesTag == 26) {
			if (attendeeDeleteListener != null)
				attendeeDeleteListener.exception(message);
		} else if (requesTag == 46) {
			if (attendeeDeleteListener != null)
				attendeeDeleteListener.exception(message);
		} 

	}

	/**
	 * Parses the body as ParticipantData. When the page has participants and a cached event with a
	 * non-empty eventId exists, it merges the page into the activity whose id equals sessionId
	 * (tag 26) or the leaderboard team whose id equals teamId (tag 46), ignoring case, then saves
	 * the whole event. The listener gets dataRecieved with an empty string on every path,
	 * including an empty page or no cached event, so callers read the result from the cached
	 * EventData.
	 */
	private void parseAndSaveEventData(byte[] data, int requestTag) {
		Gson gSon = new GsonBuilder().create();
		String dt = new String(data);
		ParticipantData sessionParticipantDetail = gSon.fromJson(dt,
				ParticipantData.class);

		if (sessionParticipantDetail != null
				&& sessionParticipantDetail.getData() != null
				&& !sessionParticipantDetail.getData().isEmpty()) {

			// If list of participants is not empty
			if (eventId == null || eventId.equalsIgnoreCase("")
					|| eventData == null) {
				// If cached data is null
			} else {
				// else append the data into the existing data if sessionAttendee list for the session updates
				if (requestTag == 26) {
					eventData.getActivities();
					for (int i = 0; i < eventData.getActivities().size(); i++) {
						if (eventData.getActivities().get(i) != null
								&& eventData.getActivities().get(i).getId()
										.equalsIgnoreCase(sessionId)) {
							// When the activity has no cached attendees, the else branch installs
							// the fetched page object itself as its container; the createdDate
							// stamping below happens only on the merge path.
							if ((eventData.getActivities().get(i))
									.getSessionAttendees() != null
									&& (eventData.getActivities().get(i))
											.getSessionAttendees().getData() != null
									&& !(eventData.getActivities().get(i))
											.getSessionAttendees().getData()
											.isEmpty()) {
								// For an existing non-empty list, the page is appended,
								// deduplicated by id with getUnique, and written back into the
								// same list object. The timestamp is epoch milliseconds from
								// Calendar, stored as a double on both the page and the cached
								// container. Example: cached [A, B] plus page [B, C] gives A, B
								// and C, keeping the cached B, in HashMap iteration order rather
								// than arrival order.
								double currentTime = 0;
								try {
									currentTime = Calendar.getInstance()
											.getTimeInMillis();
								} catch (Exception e) {
									e.printStackTrace();
								}

								sessionParticipantDetail
										.setCreatedDate(currentTime);
								(eventData.getActivities().get(i))
										.getSessionAttendees().getData()
										.addAll(sessionParticipantDetail.getData());
								Collection<ParticipantDetail> uniqueList = this
										.getUnique(eventData.getActivities()
												.get(i).getSessionAttendees()
												.getData());
								List<ParticipantDetail> temp = new ArrayList<ParticipantDetail>(
										uniqueList);
								(eventData.getActivities().get(i))
										.getSessionAttendees().getData()
										.clear();
								(eventData.getActivities().get(i))
										.getSessionAttendees().setCreatedDate(currentTime);
								(eventData.getActivities().get(i))
										.getSessionAttendees().getData()
										.addAll(temp);

							} else if ((eventData.getActivities().get(i))
									.getSessionAttendees() == null
									|| (eventData.getActivities().get(i))
											.getSessionAttendees().getData() == null
									|| (eventData.getActivities().get(i))
											.getSessionAttendees().getData()
											.isEmpty()) {
								(eventData.getActivities().get(i))
										.setSessionAttendees(
												sessionParticipantDetail);
							}
						}
					}
				} else if (requestTag == 46) {
					// Team pages follow the same rules as session pages, but are matched against
					// the leaderboard teams of the cached event.
					ArrayList<LeaderBoardTeams> teams = eventData.getLeaderboard().getTeams();

					for (int i = 0; i < teams.size(); i++) {
						if (teams.get(i) != null
								&& teams.get(i).getId()
										.equalsIgnoreCase(teamId)) {
							if (teams.get(i)
									.getTeamAttendees() != null
									&& teams.get(i).getTeamAttendees().getData() != null
									&& !teams.get(i).getTeamAttendees().getData()
											.isEmpty()) {
								double currentTime = 0;
								try {
									currentTime = Calendar.getInstance()
											.getTimeInMillis();
								} catch (Exception e) {
									e.printStackTrace();
								}

								sessionParticipantDetail
										.setCreatedDate(currentTime);
								teams.get(i)
										.getTeamAttendees().getData()
										.addAll(sessionParticipantDetail.getData());
								Collection<ParticipantDetail> uniqueList = this
										.getUnique(teams.get(i)
												.getTeamAttendees()
												.getData());
								List<ParticipantDetail> temp = new ArrayList<ParticipantDetail>(
										uniqueList);
								teams.get(i)
										.getTeamAttendees().getData()
										.clear();
								teams.get(i)
										.getTeamAttendees().setCreatedDate(currentTime);
								teams.get(i)
										.getTeamAttendees().getData()
										.addAll(temp);

							} else if (teams.get(i)
									.getTeamAttendees() == null
									|| teams.get(i).getTeamAttendees().getData() == null
									|| teams.get(i).getTeamAttendees().getData()
											.isEmpty()) {
								// With no cached team attendees, the fetched ParticipantData
								// becomes the team's container as is.
								teams.get(i)
										.setTeamAttendees(
												sessionParticipantDetail);
							}
						}
					}
				} 
				// Saving follows either branch even when no activity or team matched, so the event
				// is passed to the data manager unchanged in that case.
				DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(
						eventData);

			}
		} 
			attendeeDeleteListener
					.dataRecieved("");
	}

	/**
	 * Keeps the first entry seen for each id and skips null entries. A null id is a valid HashMap
	 * key, so all entries without an id collapse to the first one. Because cached entries precede
	 * the appended page, cached objects win over fetched duplicates. Example: [A1, B, A2] yields
	 * A1 and B, returned as the map's values view in hash order.
	 */
	private Collection<ParticipantDetail> getUnique(
			List<ParticipantDetail> attendeesList) {

		Map<String, ParticipantDetail> map = new HashMap<String, ParticipantDetail>();

		if (attendeesList != null && !attendeesList.isEmpty()) {
			for (ParticipantDetail obj : attendeesList) {
				if (obj != null) {
					String key = obj.getId();

					// Add the first object found with the key.
					if (!map.containsKey(key)) {
						map.put(key, obj);
					}
					// Otherwise ignore and keep looping.
				}
			}
		}
		return map.values();
	}

	private List<ParticipantDetail> sortParticipants(
			List<ParticipantDetail> sessionParticipants) {
		if (sessionParticipants != null && !sessionParticipants.isEmpty()) {

			Collections.sort(sessionParticipants,
					new Comparator<ParticipantDetail>() {
						@Override
						public int compare(ParticipantDetail lhs,
								ParticipantDetail rhs) {
							Date lhsDate = stringToDate(lhs.getCreatedDate());
							Date rhsDate = stringToDate(rhs.getCreatedDate());
							if (lhsDate == null || rhsDate == null) {
								return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;
							}

							// Newest first; unreadable dates go last
							return lhsDate.getTime() > rhsDate.getTime() ? -1
									: (lhsDate.getTime() < rhsDate.getTime()) ? 1
											: 0;
						}
					});

		}
		return sessionParticipants;
	}

	/**
	 * Parses timestamps in the given pattern. The trailing Z is a quoted literal, so the text is
	 * read in the device's default time zone rather than as UTC. When the text does not match or
	 * is null, the stack trace is printed and null is returned. A new SimpleDateFormat is built
	 * for each call.
	 */
	public Date stringToDate(String date) {
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		try {
			d = sdf.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
}
