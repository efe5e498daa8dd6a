package com.daldenix.user.profile.data.v2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the user did in one event (part of UserProfileData); each list holds ids and is null until
 * first used.
 */
public class UserProfileEventData implements Serializable {

    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes reading them
     * fail with an InvalidClassException.
     */
    private static final long serialVersionUID = 2655902997554394284L;

    // The event id
    String id;

    // Favourite session ids
    ArrayList<String> schedule;

    // Answered surveys, as "sessionId|questionId"
    ArrayList<String> surveys;

    // Answered polls, as "sessionId|questionId"
    ArrayList<String> polls;

    ArrayList<String> checkIns;

    ArrayList<String> qrScans;

    ArrayList<String> network;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getters return the stored list itself, so a caller's edits change this object, and each
     * may return null.
     */
    public ArrayList<String> getSchedule() {
        return schedule;
    }

    /**
     * The setters keep the caller's list, not a copy.
     */
    public void setSchedule(ArrayList<String> schedule) {
        this.schedule = schedule;
    }

    public ArrayList<String> getSurveys() {
        return surveys;
    }

    public void setSurveys(ArrayList<String> surveys) {
        this.surveys = surveys;
    }

    public ArrayList<String> getPolls() {
        return polls;
    }

    public void setPolls(ArrayList<String> polls) {
        this.polls = polls;
    }

    public ArrayList<String> getCheckIns() {
        return checkIns;
    }

    public void setCheckIns(ArrayList<String> checkIns) {
        this.checkIns = checkIns;
    }

    public ArrayList<String> getQrScans() {
        return qrScans;
    }

    public void setQrScans(ArrayList<String> qrScans) {
        this.qrScans = qrScans;
    }

    public void setNetwork(ArrayList<String> network) {
        this.network = network;
    }

}
