/*
 * Fetches an event's leaderboard and posts the signed-in attendee's actions over HTTP, and handles
 * both replies in one callback that tells them apart by request tag. Each reply is parsed with a
 * lenient Gson. When an event has been set through setEventdata, the leaderboard, or the
 * attendee's updated profile, is stored on it and the event is handed to the data manager to save.
 * The listener, if one is set, is told after that. The event held when a reply arrives is the one
 * that gets updated, so it has to be set before the request is started.
 */
package com.daldenix.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.leaderboard.EventLeaderBoardProfile;
import com.daldenix.leaderboard.EventLeaderTeams;
import com.daldenix.leaderboard.LeaderboardListener;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;

/**
 * Lazily created singleton for the event leaderboard: reads the teams and attendees with their
 * points, and sends the actions that earn the signed-in attendee points. Results are stored on the
 * event data given with setEventdata and saved.
 */
public class DALDENIXLeaderBoardManager implements AndroidHttpListener {

    /**
     * Tags passed to each AndroidHTTP request and handed back to dataRecieved, which picks the
     * parser by them; they only need to differ from each other within this listener.
     */
    private static final int LEADERBOARD_TAG = 1;
    private static final int ACTION_TAG = 2;

    /**
     * The single instance, created on the first call of getDALDENIXManager and reused after that.
     */
    private static DALDENIXLeaderBoardManager daldenixLeaderBoardManager;

    private LeaderboardListener leaderboardListener;

    private EventData eventData;

    /**
     * Lenient, so replies that are not strict JSON still parse; both reply branches share it.
     */
    private final Gson gson = new GsonBuilder().setLenient().create();

    private DALDENIXLeaderBoardManager() {
    }

    public static DALDENIXLeaderBoardManager getDALDENIXManager() {
        if (daldenixLeaderBoardManager == null) {
            daldenixLeaderBoardManager = new DALDENIXLeaderBoardManager();
        }
        return daldenixLeaderBoardManager;
    }

    public void setLeaderBaordListener(LeaderboardListener leaderboardListener) {
        this.leaderboardListener = leaderboardListener;
    }

    /**
     * The event the next replies are stored on.
     */
    public void setEventdata(EventData eventData) {
        this.eventData = eventData;
    }

    public void getLeadearboardInfo(String organizerId, String eventId) {
        // The reply comes back through dataRecieved under LEADERBOARD_TAG; for example, organizer
        // o1 and event e1 give {base}{appId}/organizer/o1/events/e1/leaderboard.
        new AndroidHTTP(eventUrl(organizerId, eventId) + "/leaderboard", HttpRequestType.HTTPGet, this, LEADERBOARD_TAG).start();
    }

    /**
     * Sends one action of the attendee, e.g. {"action":"chat","points":5}.
     */
    public void submitLeaderboardAction(String eventId, String actionJson, String attendeeId, String organizerId) {
        // Posted as a JSON body with no auth token set; the reply arrives under ACTION_TAG.
        AndroidHTTP androidHttp = new AndroidHTTP(eventUrl(organizerId, eventId) + "/leaderboard/attendees/" + attendeeId
                + "/actions", HttpRequestType.HTTPPost, this, ACTION_TAG);
        androidHttp.setContentTypeJason(true, actionJson);
        androidHttp.start();
    }

    private String eventUrl(String organizerId, String eventId) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        // Base URL and app id come from the data manager and are joined as they are, with no
        // separator added between them.
        return dataManager.getBaseUrl() + dataManager.getAppId() + "/organizer/" + organizerId + "/events/" + eventId;
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        String json = new String(data, "UTF-8");
        if (requesTag == LEADERBOARD_TAG) {
            EventLeaderTeams leaderTeams = gson.fromJson(json, EventLeaderTeams.class);
            // A null parse result, for example from an empty body, leaves the stored event
            // untouched, but the listener is still called, with null.
            if (eventData != null && leaderTeams != null) {
                eventData.setLeaderboard(leaderTeams);
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
            }
            if (leaderboardListener != null) {
                leaderboardListener.sucess(leaderTeams);
            }
        } else if (requesTag == ACTION_TAG) {
            // The reply is the attendee's updated points and actions.
            EventLeaderBoardProfile profile = gson.fromJson(json, EventLeaderBoardProfile.class);
            if (eventData != null && profile != null) {
                // Stamps the profile with the held event's id, so the stored profile is tied to
                // that event.
                profile.setEventId(eventData.getId());
                eventData.setLeaderprofiledetail(profile);
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
            }
            if (leaderboardListener != null) {
                // The listener gets the raw reply text, not the parsed profile.
                leaderboardListener.actioncomplete(json);
            }
        }
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        // Every failure, whatever its tag, reaches the listener as a bare error() with no detail.
        if (leaderboardListener != null) {
            leaderboardListener.error();
        }
    }

}
