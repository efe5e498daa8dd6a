package com.daldenix.attendi.v2;

import com.daldenix.model.eventdata.v2.ParticipantData;

/**
 * Callbacks for the outcome of a participant request: a success message, a failure, or parsed
 * participant data.
 */
public interface iEventAttendeeDataListener {
	/** 
	 * Api called success response
	 * @param sucessResponse Successful message
	 * */
   public void attendeeDataSucess(String sucessResponse);
   /** 
	 * Api called failure response
	 * @param error Error 
	 * */ 
   public void attendeeDataError(Exception error);
   /** 
 	 * Api called for recieving data response
 	 * @param eventAttendeeData Data Model for Participant
 	 * */ 
   public void attendeeDataRecieved(ParticipantData eventAttendeeData);
}
