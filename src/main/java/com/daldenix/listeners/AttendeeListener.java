/*
 * Attendee request callbacks: received data or failure text, plus success and error strings for
 * session adds and deletions.
 */
package com.daldenix.listeners;

public interface AttendeeListener {

    void dataRecieved(String data);

    void exception(String exp);

    void onAttendeeAddedToSession(String response);

    void onAttendeeAddedToSessionError(String message);

    void onAttendeeDeleted(String response);

    void onAttendeeDeleteError(String message);

}
