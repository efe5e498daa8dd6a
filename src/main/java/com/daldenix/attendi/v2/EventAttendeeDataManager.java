/*
 * Fetches an event's or a session's participant list from the backend and merges paged results
 * into one cached ParticipantData. It saves event lists to a per-event JSON file and serves them
 * back from that file. One lazily created shared instance holds the listener, the current ids, the
 * page number and the cache, so every request and file read changes the state seen by the next
 * response. Requests go out through AndroidHTTP with this object as the callback: tag 27 goes to
 * list parsing and tag 28 to the team-profile update, while errors from any request go to the
 * listener.
 */
package com.daldenix.attendi.v2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.leaderboard.LeaderBoardTeamProfile;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXDbManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;
import com.daldenix.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class EventAttendeeDataManager implements AndroidHttpListener{

	private static EventAttendeeDataManager eventAttendeeDataManager;
	/**
	 * The only listener slot: both getter/setter pairs below read and write this field, so setting
	 * one replaces the other.
	 */
	iEventAttendeeDataListener ieventAttendeeDataListener;
	String eventId,sessionId;
	/**
	 * A non-empty value makes the next list response append to the cache instead of replacing it.
	 */
	String pageNumber;
	private String type;
	/**
	 * Set true by getSessionParticipants and false by getEventParticipants; it keeps that value
	 * until the other method is called.
	 */
	private boolean sessionRequest;
	
	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public iEventAttendeeDataListener getIeventAttendeeDataListener() {
		return ieventAttendeeDataListener;
	}

	public void setIeventAttendeeDataListener(
			iEventAttendeeDataListener ieventAttendeeDataListener) {
		this.ieventAttendeeDataListener = ieventAttendeeDataListener;
	}

	public iEventAttendeeDataListener getIuserProfileDataListener() {
		return ieventAttendeeDataListener;
	}

	public void setIuserProfileDataListener(
			iEventAttendeeDataListener iuserProfileDataListener) {
		this.ieventAttendeeDataListener = iuserProfileDataListener;
	}

	/**
	 * Cache shared by network responses and file reads; it is null until one of them loads data.
	 */
	private ParticipantData participantData;
	EventData eventData;
	
	/**
	 * Handles the add-participant reply: it attaches the parsed team profile to the current event
	 * data, stamps it with the event's id and persists the event data.
	 */
	private void parseAndSaveLeaderboardProfile(byte[] data) {
		EventData eventdata = DALDENIXDataManager.getDALDENIXManager().getEventData();

		Gson gSon = new GsonBuilder().create();
		String dtt = new String(data);
		LeaderBoardTeamProfile profile = gSon.fromJson(dtt,
				LeaderBoardTeamProfile.class);

		if (eventdata != null && profile != null && profile.getAttendeeTeamProfile() != null) {
			eventdata.setLeaderprofiledetail(profile.getAttendeeTeamProfile());
			eventdata.getLeaderprofiledetail().setEventId(eventdata.getId());
		}

		if (eventdata != null) {
			DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventdata);
		}
		
		// Success is signalled with an empty string whenever a listener is set, even if the body
		// held no team profile.
		if (ieventAttendeeDataListener != null) {
			ieventAttendeeDataListener.attendeeDataSucess("");
		}
	}
	
	
	/**
	 * Handles a participant-list reply: it merges the reply into the cache, writes event lists to
	 * disk and delivers the whole cache, not just the new page.
	 */
	public void parseAndSaveUserProfileData(byte[] data) {

		Gson gSon = new GsonBuilder().create();
		String dtt = new String(data);
		
		ParticipantData dataer = gSon.fromJson(dtt,ParticipantData.class);
		 
		// A body without data leaves the cache unchanged; the old cache, if any, is still
		// rewritten to disk and delivered again below.
		if (dataer != null && dataer.getData() != null) {
			
			// a paged request appends to the list already loaded
			if(pageNumber!=null && !pageNumber.equalsIgnoreCase("") && participantData != null && participantData.getData() != null){
				
				// For example, 20 cached entries plus a 20-entry page give 40, and an empty page
				// keeps 20. Any non-empty pageNumber appends while a list is cached, so a first
				// page loads fresh only if the cache was null.
				ArrayList <ParticipantDetail> objList = dataer.getData();
				if(objList!=null && !objList.isEmpty()){
					participantData.getData().addAll(objList);
				}
			}else{
				// With no page number or no usable cache, the reply replaces the cache wholesale.
				participantData = dataer;
			}
			// Calendar.MILLISECOND is the millisecond within the current second, so the stored
			// value runs from 0 to 999, and stays 0 if the lookup throws.
			double currentTime =0;
			try {
				currentTime = Calendar.getInstance().get(
						Calendar.MILLISECOND);
			} catch (Exception e) {
				e.printStackTrace();
			}
			participantData.setCreatedDate(currentTime);
		}

		// Stays empty when nothing is cached, which skips the file write.
		String dt = "";
		if (participantData != null) {
			dt = gSon.toJson(participantData);
		}

		// Requires a non-empty eventId; responses from getSessionParticipants are not written to
		// the event's file.
		if (!sessionRequest && eventId != null && !eventId.equalsIgnoreCase("") && dt != null && !dt.equalsIgnoreCase("") ) {
               
			// Path and name must match the concatenated path read by the two local loaders. For
			// eventId "42" the file is "42attendeeData.iqs" under the files directory with the app
			// id appended.
			String filePath = DALDENIXDbManager.getIQVISDBManager().getAppContext().getFilesDir() + DALDENIXDataManager.getDALDENIXManager().getAppId();
			String fileName = "/"+eventId+ "attendeeData.iqs";
			PreferenceUtils.writeAnyDataToFile(filePath, fileName, dt,false);
		}
		
		if (ieventAttendeeDataListener != null  && participantData != null) {
			ieventAttendeeDataListener.attendeeDataRecieved(participantData);
		}

	}
	
	
	/**
	 * Sets eventId as a side effect; if the file is missing or empty, the cache is cleared and
	 * nothing is delivered.
	 */
	public void getEventAttendeeFromLocal(String id){
		eventId = id;
		// Cleared first so that a missing or unreadable file leaves no earlier event's list
		// behind, and a later paged reply replaces the cache instead of appending.
		participantData = null;
		String fileName = DALDENIXDbManager.getIQVISDBManager().getAppContext().getFilesDir() + DALDENIXDataManager.getDALDENIXManager().getAppId()+"/"+eventId+ "attendeeData.iqs";
		String dt = PreferenceUtils.readAnyDataFromFile(fileName);
		
		if (dt != null && !dt.equalsIgnoreCase("")) {
			Gson gSon = new GsonBuilder().create();
			participantData = gSon.fromJson(dt, ParticipantData.class);
		}
		
		if (ieventAttendeeDataListener != null && participantData != null) {
			ieventAttendeeDataListener.attendeeDataRecieved(participantData);
		}
		
	}
	
	
	/**
	 * Also loads the file into the shared cache and sets eventId; returns false and clears the
	 * cache when this event's file is absent.
	 */
	public boolean isEventAttendeeAvailabaleOnLocal(String id){
		// Unlike getEventAttendeeFromLocal, this never calls the listener; a file whose JSON
		// parses to null also yields false.
		eventId =id ;
		participantData = null;
		String fileName = DALDENIXDbManager.getIQVISDBManager().getAppContext().getFilesDir() + DALDENIXDataManager.getDALDENIXManager().getAppId()+"/"+eventId+ "attendeeData.iqs";
		String dt = PreferenceUtils.readAnyDataFromFile(fileName);
		if (dt != null && !dt.equalsIgnoreCase("")) {
			Gson gSon = new GsonBuilder().create();
			participantData = gSon.fromJson(dt, ParticipantData.class);
		}
		
		if (participantData != null) {
			return true;
		}
		return false;
	}
	/**
	 * Creates the instance on the first call; every caller then shares its ids, page number,
	 * listener and cache.
	 */
	public static EventAttendeeDataManager getUserProfileDataManager(){
		if (eventAttendeeDataManager == null) {
			eventAttendeeDataManager = new EventAttendeeDataManager();
		}
		return eventAttendeeDataManager;
	}
	
	/**
	 * Untagged deliveries are ignored; replies are handled in the tagged overload.
	 */
	@Override
	public void dataRecieved(byte[] data) throws Exception {
		
	}

	@Override
	public void dataRecieved(byte[] data, int requesTag) throws Exception {
		
		// 27: participants list, 28: add participant
		if(requesTag == 27){
			parseAndSaveUserProfileData(data);
		}else if(requesTag == 28){
			
			parseAndSaveLeaderboardProfile(data);
		}
		
	}

	/**
	 * Errors from every request tag, including add and logout, reach the same attendeeDataError
	 * callback, and the tag is not passed on.
	 */
	@Override
	public void exception(Exception exp, int requesTag) throws Exception {
		if (ieventAttendeeDataListener != null) {
			ieventAttendeeDataListener.attendeeDataError(exp);
		}
	}
	
	
	/**
	 * Ignored when eventId is null or empty. Parameters go into the query string as given:
	 * pageNumber "2" and count "20" give "participants?pageNumber=2&count=20&eventId=…&type=…".
	 * The dev host is used only when the data manager exists and reports non-production.
	 */
	public void getEventParticipants(String eventId,String pageNumber,String count,String type){
		try {
			if(eventId!=null && !eventId.equalsIgnoreCase("")){
				this.eventId  =eventId;
				this.sessionRequest = false;
				this.pageNumber = pageNumber;
				this.type = type;
				String url = null;
				if (DALDENIXDataManager.getDALDENIXManager() != null
						&& !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
					url = "http://apidev.backend.example/v2/mobile/participants?pageNumber="+pageNumber+"&count="+count+"&eventId="+eventId+"&type="+type;
				} else {
					url = "https://api.backend.example/v2/mobile/participants?pageNumber="+pageNumber+"&count="+count+"&eventId="+eventId+"&type="+type;
				}
				AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPGet, this,27);
				androidHttp.start();
			}
		} catch (Exception e) {
			// Failures before the request starts are printed and swallowed, so the listener hears
			// nothing.
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Calls the same endpoint keyed by sessionId; eventId is left as it is, and sessionRequest
	 * keeps the reply out of the event's file.
	 */
	public void getSessionParticipants(String sessionId,String pageNumber,String count,String type){
		try {
			if(sessionId!=null && !sessionId.equalsIgnoreCase("")){
				this.sessionId  =sessionId;
				this.sessionRequest = true;
			this.pageNumber = pageNumber;
			this.type = type;
			String url = null;
			if (DALDENIXDataManager.getDALDENIXManager() != null
					&& !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
				url = "http://apidev.backend.example/v2/mobile/participants?pageNumber="+pageNumber+"&count="+count+"&sessionId="+sessionId+"&type="+type;
			} else {
				url = "https://api.backend.example/v2/mobile/participants?pageNumber="+pageNumber+"&count="+count+"&sessionId="+sessionId+"&type="+type;
			}
			AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPGet, this,27);
			androidHttp.start();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
		
	}
	
	
	/**
	 * Posts the JSON body without checking the ids; the reply comes back as tag 28 and updates the
	 * event's team profile.
	 */
	public void addParticipantOnServer(String eventId,String attendeeId,String json){
		try {
		String url = null;
		if (DALDENIXDataManager.getDALDENIXManager() != null
				&& !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
			url = "http://apidev.backend.example/v2/mobile/events/"+eventId+"/attendees/"+attendeeId+"/add";
		} else {
			url = "https://api.backend.example/v2/mobile/events/"+eventId+"/attendees/"+attendeeId+"/add";
		}
		AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this,28);
		androidHttp.setContentTypeJason(true, json);
		androidHttp.start();
	} catch (Exception e) {
		e.printStackTrace();
	}
		
	}
	
	
	/**
	 * Uses tag 29, which dataRecieved does not route, so a successful reply is dropped and only
	 * failures reach the listener. The method has no try block, so setup exceptions reach the
	 * caller.
	 */
	public void logoutParticipantOnServer(JSONObject jsonObject){
		String url = null;
		if (DALDENIXDataManager.getDALDENIXManager() != null
				&& !DALDENIXDataManager.getDALDENIXManager().isProduction()) {
			url = "http://apidev.backend.example/v2/mobile/attendees/logout";
		} else {
			url = "https://api.backend.example/v2/mobile/attendees/logout";
		}
		AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this,29);
		androidHttp.setContentTypeJason(true, String.valueOf(jsonObject));
		androidHttp.start();
		
	}

}
