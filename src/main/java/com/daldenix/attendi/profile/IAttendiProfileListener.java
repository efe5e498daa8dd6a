package com.daldenix.attendi.profile;

import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

/**
 * Each event has its own callback; failures arrive as a status string through attendProfileError
 * or myProfileError.
 */
public interface IAttendiProfileListener {

	/**
	 * Attendi has been joined to the event
	 * 
	 * @param attendiProfileJoinedResponse
	 */
	public void attendProfileJoined(AttendiProfileResponse attendiProfileJoinedResponse);
	public void attendProfileCreated(AttendiProfileResponse attendiProfileJoinedResponse);

	/**
	 * Attendi profile hass been updated
	 * 
	 * @param attendiProfileUpdateResponse
	 */
	public void attendProfileUpdated(AttendiProfileResponse attendiProfileUpdateResponse);

	/**
	 * List of attendi of the event
	 * 
	 * @param attendiList
	 */
	public void attendList(AttendiList attendiList);

	/**
	 * List of attendi found on search text
	 * 
	 * @param searchList
	 */
	public void attendSearch(AttendiSearch searchList);

	/**
	 * Single attendi details
	 * 
	 * @param attendiDetail
	 */
	public void singleAttendiDetail(SingleAttendiDetail attendiDetail);

	/**
	 * Delivers the participant looked up by id.
	 */
	public void attendeeById(ParticipantDetail atendeeById);
	
	/**
	 * Reports a failure from the attendee profile calls, passing its status.
	 */
	public void attendProfileError(String status);
	/**
	 * The v2 my-profile results have their own error callback, myProfileError.
	 */
	public void myProfileCreated(MyProfileResponse myProfileResponse);
	public void myProfileUpdated(MyProfileResponse myProfileResponse);
	public void myProfileError(String status);
}
