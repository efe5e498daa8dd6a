/*
 * Models one program session as parsed data plus app-side state. The parsed fields hold times as
 * text, location and channel ids, per-language texts, personnel grouped by type, and id lists that
 * link tracks, topics, resources, polls and questionnaires, and they have getters only. The
 * app-side flags and the attendee data have setters, so callers can change them after the session
 * is parsed. Nothing in this class links the questionnaire fields to
 * EventDataFeedbackConfiguration; that choice is made by the callers.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One session of the program.
 */
public class EventDataActivities extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String name;
    String type;
    // "yyyy-MM-dd HH:mm" strings
    String startTime;
    /**
     * Uses the same text form as startTime. In that zero-padded form, string order matches time
     * order, but durations need both values parsed first.
     */
    String endTime;
    String eventDate;
    /**
     * Kept apart from the time strings, so any conversion of startTime or endTime to another zone
     * has to apply this offset explicitly.
     */
    String timeZoneOffSet;
    String locationId;
    String channelId;
    ArrayList<AppConfigEventsMultilingual> multiLingual;
    /**
     * Each entry pairs one personnel type id with the list of personnel ids of that type in this
     * session.
     */
    ArrayList<EventevntPersonnelsList> personnelsList;
    // Ids of tracks, topics, resources and questionnaires
    ArrayList<String> tracks;
    ArrayList<String> topics;
    ArrayList<String> resources;
    ArrayList<String> pollIds;
    ArrayList<String> questionnaireIds;
    String pollType;
    // "CUSTOM" or "INHERIT" (from the feedback configuration)
    String questionnaireType;
    String questionnaireId;
    String post_session_feedback;
    String post_session_feedbackType;
    boolean sessionChat;
    EventSessionDetailScreenConfig config;
    // App-side state, not sent by the server
    boolean favourite;
    /**
     * Like the other app-side flags, this is false on a fresh object until its setter is called.
     */
    boolean firstTimeAfterSessionCompleted;
    boolean slot;
    boolean slotVisible;
    /**
     * Attendee data attached after parsing through setSessionAttendees; it stays null until then.
     */
    ParticipantData sessionAttendees;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getTimeZoneOffSet() {
        return timeZoneOffSet;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getChannelId() {
        return channelId;
    }

    public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
        return multiLingual;
    }

    public ArrayList<EventevntPersonnelsList> getPersonnelsList() {
        return personnelsList;
    }

    public ArrayList<String> getTracks() {
        return tracks;
    }

    public ArrayList<String> getTopics() {
        return topics;
    }

    public ArrayList<String> getResources() {
        return resources;
    }

    public ArrayList<String> getPollIds() {
        return pollIds;
    }

    public ArrayList<String> getQuestionnaireIds() {
        return questionnaireIds;
    }

    public String getPollType() {
        return pollType;
    }

    public String getQuestionnaireType() {
        return questionnaireType;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getPost_session_feedback() {
        return post_session_feedback;
    }

    public String getPost_session_feedbackType() {
        return post_session_feedbackType;
    }

    public boolean isSessionChat() {
        return sessionChat;
    }

    public EventSessionDetailScreenConfig getConfig() {
        return config;
    }

    public boolean isFavourite() {
        return favourite;
    }

    /**
     * Changes only this in-memory flag; keeping the choice across runs is left to whoever stores
     * the session.
     */
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isFirstTimeAfterSessionCompleted() {
        return firstTimeAfterSessionCompleted;
    }

    public void setFirstTimeAfterSessionCompleted(boolean firstTimeAfterSessionCompleted) {
        this.firstTimeAfterSessionCompleted = firstTimeAfterSessionCompleted;
    }

    public void setSlot(boolean slot) {
        this.slot = slot;
    }

    public void setSlotVisible(boolean slotVisible) {
        this.slotVisible = slotVisible;
    }

    public ParticipantData getSessionAttendees() {
        return sessionAttendees;
    }

    public void setSessionAttendees(ParticipantData sessionAttendees) {
        this.sessionAttendees = sessionAttendees;
    }
}
