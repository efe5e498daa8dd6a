package com.daldenix.managers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.apps.sinch.IMManager;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.model.appdata.AlarmRequestCodes;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;
import com.daldenix.orm.EventsDbModel;
import com.daldenix.orm.UIEventAlertItems;
import com.daldenix.utils.PreferenceUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton holding the app data and the event data in use. Both are saved as JSON
 * files under getFilesDir() + appId and read back from there; downloaded events are also marked in
 * DALDENIXDbManager. init must run once at the app's start.
 */
public class DALDENIXDataManager implements AndroidHttpListener {

    /**
     * Tags tell the replies apart in dataRecieved. Event downloads use every tag above TAG_SEARCH,
     * so any new fixed tag must stay at or below it.
     */
    private static final int TAG_APP_DATA = 1;
    private static final int TAG_SEARCH = 3;

    private static DALDENIXDataManager daldenixDataManager;

    private Context appContext;
    private String appId = "";
    private boolean isProduction = true;
    private boolean isStaging;
    private String deviceToken = "";
    private AppData appData;
    private EventData eventData;
    // Event data read back or saved in this run, by event id
    private final HashMap<String, EventData> events = new HashMap<String, EventData>();
    private AppDataListener appDataListener;
    private boolean notifyEventDownload;
    // Each event download gets its own tag above TAG_SEARCH; replies up to the cancelled tag are dropped
    private int lastEventRequestTag = TAG_SEARCH;
    /**
     * Example: downloads start with tags 4 and 5, then cancelEventDownload sets this to 5 and both
     * replies are dropped. The next download gets 6 and is kept.
     */
    private int cancelledEventRequestTag = TAG_SEARCH;
    private View v;

    /**
     * @return the daldenixDataManager
     */
    public static DALDENIXDataManager getDALDENIXManager() {
        if (daldenixDataManager == null) {
            daldenixDataManager = new DALDENIXDataManager();
        }
        return daldenixDataManager;
    }

    /**
     * The one server setting: when the system property nvolv.server is set (e.g.
     * http://127.0.0.1:4567), its value replaces the scheme, host and port of url and the path is
     * kept; otherwise url is returned unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("nvolv.server");
        // An empty property counts as unset.
        if (server == null || server.equals("") || url == null) {
            return url;
        }
        // The trailing slash is cut so that it is not doubled with the leading slash of the kept
        // path.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", java.util.regex.Matcher.quoteReplacement(server));
    }

    /**
     * Sets the manager up at the app's start: the database, the app id, the environment, and the
     * app data saved by an earlier run.
     */
    public void init(Context context, String appId, boolean isProduction, boolean isStaging) {
        // The application context is kept when there is one, since this singleton outlives any
        // activity.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.isProduction = isProduction;
        this.isStaging = isStaging;
        // The database comes first because dataDir() reads its context.
        DALDENIXDbManager.getIQVISDBManager().InitDALDENIXDbManager(appContext);
        DALDENIXChannelManager.getDALDENIXManager().setProduction(isProduction);
        // A repeated init starts with no event data held from another app id or environment.
        events.clear();
        eventData = null;
        String saved = PreferenceUtils.readAnyDataFromFile(dataDir() + "/appData.iqs");
        // A missing or empty file leaves appData null.
        appData = saved == null || saved.equals("") ? null : gson().fromJson(saved, AppData.class);
    }

    /**
     * Fetches the app data from the server; it is saved and handed to appDataArrived. When the
     * fetch fails, the saved app data (null when none) is handed on instead.
     */
    public void fetchAppData() {
        new AndroidHTTP(baseUrl() + appId + "/app", HttpRequestType.HTTPGet, this, TAG_APP_DATA).start();
    }

    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    /**
     * Keeps the app data and saves it; the alarm codes stored locally are carried over when the
     * new data has none (an empty list when there are none yet, so the alarm cancels can walk it).
     */
    public synchronized void parseAndSaveAppData(AppData appData) {
        if (appData == null) {
            return;
        }
        // Only a null list is replaced; an empty list from the server is kept as it is.
        if (appData.getAlarmRequestCodes() == null) {
            appData.setAlarmRequestCodes(this.appData != null && this.appData.getAlarmRequestCodes() != null
                    ? this.appData.getAlarmRequestCodes() : new ArrayList<AlarmRequestCodes>());
        }
        this.appData = appData;
        PreferenceUtils.writeAnyDataToFile(dataDir(), "/appData.iqs", gson().toJson(appData), false);
    }

    /**
     * True when the event is in the app data's events list.
     */
    public boolean isAppDataAvailable(String eventId) {
        if (appData != null && appData.getEvents_list() != null) {
            for (AppConfigEvent event : appData.getEvents_list()) {
                if (event != null && event.getId() != null && event.getId().equals(eventId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The current event.
     */
    public EventData getEventData() {
        return eventData;
    }

    /**
     * The saved data of one event, made the current event; null when it is not downloaded.
     */
    public synchronized EventData getEventData(String eventId) {
        if (eventId == null) {
            return null;
        }
        // The current event is checked first, then the copies held in this run. The file is read
        // last, and only when the database marks the event as downloaded.
        if (eventData != null && eventId.equals(eventData.getId())) {
            return eventData;
        }
        EventData found = events.get(eventId);
        if (found == null && isEventDownloaded(eventId)) {
            String saved = PreferenceUtils.readAnyDataFromFile(dataDir() + "/" + eventId + "eventData.iqs");
            if (saved != null && !saved.equals("")) {
                found = gson().fromJson(saved, EventData.class);
                events.put(eventId, found);
            }
        }
        // A miss leaves the current event as it was.
        if (found != null) {
            eventData = found;
        }
        return found;
    }

    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    /**
     * Saves the event data, makes it the current event and marks it downloaded. Each alert gets
     * its UI row: an alert without one takes the row of the same alert in the event's previous
     * copy, held or saved (read state kept), else a new unread one.
     */
    public synchronized void parseAndSaveEventData(EventData eventData) {
        if (eventData == null || eventData.getId() == null) {
            return;
        }
        // The previous copy must be taken before events.put below replaces it with the new data.
        EventData previous = events.get(eventData.getId());
        if (previous == null && isEventDownloaded(eventData.getId())) {
            previous = gson().fromJson(PreferenceUtils.readAnyDataFromFile(dataDir() + "/" + eventData.getId() + "eventData.iqs"), EventData.class);
        }
        HashMap<String, UIEventAlertItems> rows = new HashMap<String, UIEventAlertItems>();
        if (previous != null && previous.getAlerts() != null) {
            for (EventDataAlerts alert : previous.getAlerts()) {
                // Rows are keyed by alert id, so a later alert with the same id overwrites an
                // earlier one.
                if (alert != null) rows.put(alert.getId(), alert.getEverntUIAlertItems());
            }
        }
        if (eventData.getAlerts() != null) {
            for (EventDataAlerts alert : eventData.getAlerts()) {
                // An alert that already has a row keeps it.
                if (alert != null && alert.getEverntUIAlertItems() == null) {
                    alert.setEverntUIAlertItems(rows.get(alert.getId()) != null ? rows.get(alert.getId()) : new UIEventAlertItems());
                }
            }
        }
        this.eventData = eventData;
        events.put(eventData.getId(), eventData);
        // isEventDownloaded and clearData go by this mark, so the file is only looked for when it
        // is set.
        DALDENIXDbManager.getIQVISDBManager().insertEvent(eventData.getId());
        // For example, event 42 is saved as dataDir() + "/42eventData.iqs".
        PreferenceUtils.writeAnyDataToFile(dataDir(), "/" + eventData.getId() + "eventData.iqs", gson().toJson(eventData), false);
    }

    public boolean isEventDownloaded(String eventId) {
        return eventId != null && DALDENIXDbManager.getIQVISDBManager().getEvent(eventId) != null;
    }

    /**
     * Downloads an event's data; it is saved, made current and, when notify is set, handed to
     * eventDataDownloaded.
     */
    public void fetchEventData(String eventId, String organizerId, boolean notify) {
        // All downloads share one flag, so the value from the latest call applies to whichever
        // reply comes in.
        notifyEventDownload = notify;
        // Sent empty when no profile is signed in.
        String attendeeId = "";
        DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        if (networking.getMyProfile() != null && networking.getMyProfile().getProfile() != null
                && networking.getMyProfile().getProfile().getId() != null) {
            attendeeId = networking.getMyProfile().getProfile().getId();
        }
        String url = baseUrl() + appId + "/organizer/" + organizerId + "/events/" + eventId + "?langCode=EN&deviceToken="
                + encode(deviceToken) + "&deviceType=Android&attendeeId=" + encode(attendeeId);
        // Pre-increment gives the first download tag 4, one above TAG_SEARCH.
        new AndroidHTTP(url, HttpRequestType.HTTPGet, this, ++lastEventRequestTag).start();
    }

    public void fetchEventDataV2(String eventId, String organizerId) {
        fetchEventData(eventId, organizerId, true);
    }

    /**
     * The running download's reply is dropped.
     */
    public void cancelEventDownload() {
        // This only drops downloads already started. Downloads begun later get higher tags and are
        // kept.
        cancelledEventRequestTag = lastEventRequestTag;
    }

    /**
     * Searches the events by keyword and location; "" ids mean this app's own.
     */
    public void searchEvents(String keyword, String location, String appId, String organizerId) {
        // A null or empty appId or organizerId falls back to this app's id or the configured
        // organizer. organizerId stays as given when there is no app data.
        if (appId == null || appId.equals("")) {
            appId = this.appId;
        }
        if ((organizerId == null || organizerId.equals("")) && appData != null && appData.getApp_config() != null) {
            organizerId = appData.getApp_config().getOrganizerId();
        }
        String url = baseUrl() + appId + "/events/search?keyword=" + encode(keyword) + "&location=" + encode(location)
                + "&organizerId=" + encode(organizerId);
        new AndroidHTTP(url, HttpRequestType.HTTPGet, this, TAG_SEARCH).start();
    }

    public void setAppDataListener(AppDataListener listener) {
        this.appDataListener = listener;
    }

    public void setDeviceToken(String token) {
        // Null is stored as "", and the token is then sent empty.
        this.deviceToken = token == null ? "" : token;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The v1 base URL of the chosen environment (ends with "/").
     */
    public String getBaseUrl() {
        return serverUrl(baseUrl());
    }

    public boolean isProduction() {
        return isProduction;
    }

    public boolean isStaging() {
        return isStaging;
    }

    /**
     * Drops the user's data on log out: the current event, the saved copies, the downloaded marks,
     * the signed-in profile and the chats. The app data (the app's configuration) stays.
     */
    public synchronized void clearData() {
        // Deletion goes by the database's marks: each listed event loses its file and its mark.
        List<EventsDbModel> downloaded = DALDENIXDbManager.getIQVISDBManager().getEvents();
        if (downloaded != null) {
            for (EventsDbModel event : downloaded) {
                new File(dataDir() + "/" + event.getEventId() + "eventData.iqs").delete();
                DALDENIXDbManager.getIQVISDBManager().deleteEventAlone(event.getEventId());
            }
        }
        events.clear();
        eventData = null;
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().clearMyProfile();
        IMManager.getIMManager(null).clearChats();
    }

    public void addtoFavActivity(String activityId) {
        if (eventData != null) {
            DALDENIXDbManager.getIQVISDBManager().insertFavAcvtivity(eventData.getId(), activityId);
        }
    }

    public void removeFavActivty(String activityId) {
        if (eventData != null) {
            DALDENIXDbManager.getIQVISDBManager().removeFavAcvtivity(eventData.getId(), activityId);
        }
    }

    /**
     * The current event's favourite activities on the date (and track, when not null).
     */
    public ArrayList<EventDataActivities> getFavActivityList(String date, String trackId) {
        ArrayList<EventDataActivities> favourites = new ArrayList<EventDataActivities>();
        // Built on getActivityList, so the same date, track and order rules apply and the
        // favourite flags are freshly set.
        for (EventDataActivities activity : getActivityList(date, trackId)) {
            if (activity.isFavourite()) {
                favourites.add(activity);
            }
        }
        return favourites;
    }

    /**
     * The current event's activities on the date (and track, when not null), by start time, with
     * their favourite flags set from the stored favourites.
     */
    public ArrayList<EventDataActivities> getActivityList(String date, String trackId) {
        ArrayList<EventDataActivities> list = new ArrayList<EventDataActivities>();
        if (eventData == null || eventData.getActivities() == null) {
            return list;
        }
        HashMap<String, Boolean> favourites = DALDENIXDbManager.getIQVISDBManager().getFavActivities(eventData.getId());
        for (EventDataActivities activity : eventData.getActivities()) {
            // Only the date parts are compared. A null date on either side becomes "" and matches
            // only another null or blank date.
            if (activity == null || !datePart(activity.getEventDate()).equals(datePart(date))
                    || (trackId != null && (activity.getTracks() == null || !activity.getTracks().contains(trackId)))) {
                continue;
            }
            // The flag is written onto the event's own activity objects, so it also shows in
            // eventData.
            activity.setFavourite(favourites.containsKey(activity.getId()));
            list.add(activity);
        }
        Collections.sort(list, new Comparator<EventDataActivities>() {
            @Override
            public int compare(EventDataActivities a, EventDataActivities b) {
                // Order is by text, so it follows time order only for fixed-width values: "09:00"
                // sorts before "10:00", but "9:00" sorts after it. A null start time compares as
                // "null".
                return String.valueOf(a.getStartTime()).compareTo(String.valueOf(b.getStartTime()));
            }
        });
        return list;
    }

    /**
     * Ids of the current event's activities that list the personnel.
     */
    public List<String> getActivityByPersonnel(String personnelId) {
        List<String> ids = new ArrayList<String>();
        for (EventDataActivities activity : getActivityByPersonal(personnelId)) {
            ids.add(activity.getId());
        }
        return ids;
    }

    /**
     * The current event's activities that list the personnel.
     */
    public List<EventDataActivities> getActivityByPersonal(String personnelId) {
        List<EventDataActivities> list = new ArrayList<EventDataActivities>();
        if (eventData == null || eventData.getActivities() == null) {
            return list;
        }
        for (EventDataActivities activity : eventData.getActivities()) {
            if (activity != null && activity.getPersonnelsList() != null) {
                for (EventevntPersonnelsList group : activity.getPersonnelsList()) {
                    // The break lists an activity only once, even when it names the personnel in
                    // several groups.
                    if (group.getPersonnels() != null && group.getPersonnels().contains(personnelId)) {
                        list.add(activity);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * The current event's keynote (featured) personnel.
     */
    public List<EventPersonals> getFeatuerPersonnelList() {
        List<EventPersonals> list = new ArrayList<EventPersonals>();
        if (eventData != null && eventData.getPersonnels() != null) {
            for (EventPersonals personnel : eventData.getPersonnels()) {
                if (personnel != null && personnel.isKeynote()) {
                    list.add(personnel);
                }
            }
        }
        return list;
    }

    /**
     * Keeps the current tab's root view.
     */
    public void setV(View v) {
        this.v = v;
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {
    }

    @Override
    public void dataRecieved(byte[] data, int requestTag) throws Exception {
        // Replies are read as UTF-8, whatever charset the server declares.
        String json = new String(data, "UTF-8");
        if (requestTag == TAG_APP_DATA) {
            parseAndSaveAppData(gson().fromJson(json, AppData.class));
            if (appDataListener != null) {
                appDataListener.appDataArrived(appData);
            }
        } else if (requestTag > TAG_SEARCH) {
            if (requestTag <= cancelledEventRequestTag) {
                return;
            }
            EventData downloaded = gson().fromJson(json, EventData.class);
            setEventData(downloaded);
            parseAndSaveEventData(downloaded);
            if (notifyEventDownload && appDataListener != null) {
                appDataListener.eventDataDownloaded(downloaded);
            }
        } else if (requestTag == TAG_SEARCH) {
            SearchEvent found = gson().fromJson(json, SearchEvent.class);
            if (appDataListener != null) {
                appDataListener.searchedEvents(found);
            }
        }
    }

    @Override
    public void exception(Exception exp, int requestTag) throws Exception {
        Log.e("DALDENIXDataManager", "request " + requestTag + ": " + exp.getMessage());
        // When the app data fails, the held app data (from the file, or null) is still handed on,
        // so the listener hears back either way. Failed event downloads are only logged.
        if (requestTag == TAG_APP_DATA && appDataListener != null) {
            appDataListener.appDataArrived(appData);
        } else if (requestTag == TAG_SEARCH && appDataListener != null) {
            appDataListener.searchedEventsError(exp);
        }
    }

    private String baseUrl() {
        return isProduction ? "https://api.events.example/mobile/" : "https://api-dev.events.example/mobile/";
    }

    // The folder of the saved copies, as EventAttendeeDataManager builds it
    private String dataDir() {
        // No separator is put between the two parts: files dir /d/files and app id a1 give
        // /d/filesa1. This path must match EventAttendeeDataManager, or the saved copies are not
        // found.
        return DALDENIXDbManager.getIQVISDBManager().getAppContext().getFilesDir() + appId;
    }

    private static Gson gson() {
        // Lenient, so JSON that strict parsing rejects, such as unquoted names, still reads. A new
        // instance is made on each call.
        return new GsonBuilder().setLenient().create();
    }

    private static String encode(String value) {
        try {
            // Null is sent as an empty value. Java always supports UTF-8, so the catch does not
            // run in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // "2017-05-10 09:00" and "2017-05-10T09:00" give "2017-05-10"
    private static String datePart(String date) {
        if (date == null) {
            return "";
        }
        String d = date.trim();
        // A space or T at index 0 is not taken as the cut. A value with neither, such as
        // "2017-05-10", is returned whole.
        int cut = d.indexOf(' ') > 0 ? d.indexOf(' ') : d.indexOf('T');
        return cut > 0 ? d.substring(0, cut) : d;
    }
}
