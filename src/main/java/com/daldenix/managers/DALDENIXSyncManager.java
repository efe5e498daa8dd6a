/*
 * Keeps the stored event data in step with the server. Each request starts an AndroidHTTP call
 * tagged by its kind, and dataRecieved parses the reply and merges it into the event data. Sync,
 * comment and channel replies run each change set of a SyncMain on the matching list, and older
 * messages or feed items are merged as update-only change sets. After a merge the event is saved
 * through the data manager and the matching listener, if set, is told; failures go through
 * exception by the same tags. Event syncs route their reply through a wrapper that records the
 * target event in syncEventData under a lock before the shared handler runs.
 */
package com.daldenix.managers;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.daldenix.listeners.ChannelConversationSyncListener;
import com.daldenix.listeners.ConversationLoadMore;
import com.daldenix.listeners.LoadMoreListener;
import com.daldenix.listeners.SyncListener;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventVenue;
import com.daldenix.model.sync.GenericSyncClass;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.model.sync.SyncMain;
import com.daldenix.model.sync.SyncRequestParams;
import com.daldenix.model.sync.SyncRequestParamsComments;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Lazily created singleton that brings the stored event data up to date: the event sync (the
 * server's inserts, updates and deletes since the event's sync time), the comment sync of one
 * feed item, the channel conversation sync and the older pages of channel messages and feed items.
 */
public class DALDENIXSyncManager implements AndroidHttpListener {

    /**
     * Tags that let dataRecieved and exception tell the five kinds of reply apart.
     */
    private static final int SYNC_TAG = 1;
    private static final int COMMENTS_TAG = 2;
    private static final int CHANNEL_TAG = 3;
    private static final int LOAD_MORE_CONVERSATIONS_TAG = 4;
    private static final int MORE_FEED_TAG = 5;

    /**
     * Sent as appType in every sync and comment request.
     */
    private static final String APP_TYPE = "Android";

    private static DALDENIXSyncManager daldenixSyncManager;

    private SyncListener syncListener;
    private ChannelConversationSyncListener channelConversationSyncListener;
    private ConversationLoadMore conversationLoadMore;
    private LoadMoreListener loadMoreListener;

    /**
     * The event data the event sync reply being handled applies to.
     */
    private EventData syncEventData;

    /**
     * Lenient, so replies that are not strict JSON still parse; shared by all reply branches.
     */
    private final Gson gson = new GsonBuilder().setLenient().create();

    private DALDENIXSyncManager() {
    }

    public static DALDENIXSyncManager getDALDENIXSyncManager() {
        if (daldenixSyncManager == null) {
            daldenixSyncManager = new DALDENIXSyncManager();
        }
        return daldenixSyncManager;
    }

    public void setSyncListener(SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    public void setChannelConversationSyncListener(ChannelConversationSyncListener channelConversationSyncListener) {
        this.channelConversationSyncListener = channelConversationSyncListener;
    }

    public void setConversationLoadMore(ConversationLoadMore conversationLoadMore) {
        this.conversationLoadMore = conversationLoadMore;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Syncs the current event from its own sync time.
     */
    public void startSync(String syncSource, String deviceToken) {
        // With no current event the listener gets an error and no request is sent.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData == null) {
            if (syncListener != null) {
                syncListener.syncError("No event data");
            }
            return;
        }
        // An empty query adds no environment parameter to the sync URL.
        sync(eventData, eventData.getId(), eventData.getOrganizerId(), eventData.getSyncTime(), syncSource, deviceToken, "");
    }

    /**
     * Syncs the current event after a push notification; the environment ("PROD" or "DEV") goes
     * with the request.
     */
    public void startSyncPush(String environment) {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData == null) {
            if (syncListener != null) {
                syncListener.syncError("No event data");
            }
            return;
        }
        // The source is fixed to notificationPull and no device token is sent; for example,
        // environment DEV gives .../sync?env=DEV.
        sync(eventData, eventData.getId(), eventData.getOrganizerId(), eventData.getSyncTime(), "notificationPull", "",
                "?env=" + environment);
    }

    /**
     * Syncs one stored event, which need not be the current one, from the given sync time.
     */
    public void startSyncForSpecificEvent(String eventId, String organizerId, String syncTime, String syncSource, String deviceToken) {
        // Looks the event up by id among stored events, but the sync time sent is the one passed
        // in, not the event's own.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        if (eventData == null) {
            if (syncListener != null) {
                syncListener.syncError("Event " + eventId + " is not downloaded");
            }
            return;
        }
        sync(eventData, eventId, organizerId, syncTime, syncSource, deviceToken, "");
    }

    private void sync(EventData eventData, String eventId, String organizerId, String syncTime, String syncSource,
                      String deviceToken, String query) {
        SyncRequestParams params = new SyncRequestParams();
        fillParams(params, eventId, organizerId, syncTime, syncSource, deviceToken);
        // Captured so that the reply is applied to this event even if the current event changes
        // while the request runs.
        final EventData target = eventData;
        AndroidHTTP androidHttp = new AndroidHTTP(organizerUrl(organizerId) + "/sync" + query, HttpRequestType.HTTPPost,
                new AndroidHttpListener() {
                    @Override
                    public void dataRecieved(byte[] data) throws Exception {
                    }

                    @Override
                    public void dataRecieved(byte[] data, int requesTag) throws Exception {
                        // Locked on the manager, so two sync replies cannot interleave between
                        // setting syncEventData and reading it in dataRecieved.
                        synchronized (DALDENIXSyncManager.this) {
                            syncEventData = target;
                            DALDENIXSyncManager.this.dataRecieved(data, requesTag);
                        }
                    }

                    @Override
                    public void exception(Exception exp, int requesTag) throws Exception {
                        // Failures skip the lock and go straight to the shared handler, which
                        // reports them to syncListener.
                        DALDENIXSyncManager.this.exception(exp, requesTag);
                    }
                }, SYNC_TAG);
        androidHttp.setContentTypeJason(true, gson.toJson(params));
        androidHttp.start();
    }

    /**
     * Brings the given feed item of the current event, with its likes and comments, up to date.
     */
    public void syncComments(String feedId) {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData == null) {
            if (syncListener != null) {
                syncListener.syncError("No event data");
            }
            return;
        }
        SyncRequestParamsComments params = new SyncRequestParamsComments();
        // Sends the event's sync time with an empty source and device token. The reply goes
        // through the event sync path, but it is applied to whichever event is current when it
        // arrives.
        fillParams(params, eventData.getId(), eventData.getOrganizerId(), eventData.getSyncTime(), "", "");
        params.setFeedId(feedId);
        post(organizerUrl(eventData.getOrganizerId()) + "/sync/comments", gson.toJson(params), COMMENTS_TAG);
    }

    /**
     * Fetches the messages of a channel of the current event that came after its channel sync
     * time.
     */
    public void startChannelConversationSync(String organizerId, String channelId) {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Empty when there is no event or no channel sync time, which sends syncTime= with no
        // value.
        String syncTime = eventData != null && eventData.getChannelSyncTime() != null ? eventData.getChannelSyncTime() : "";
        new AndroidHTTP(organizerUrl(organizerId) + "/channel-conversation/" + channelId + "?syncTime=" + encode(syncTime),
                HttpRequestType.HTTPGet, this, CHANNEL_TAG).start();
    }

    /**
     * Fetches up to 20 messages of a channel older than beforeTime.
     */
    public void loadMoreConversations(String organizerId, String channelId, String beforeTime) {
        // The count is fixed at 20, and the reply is read as a bare JSON array of messages.
        new AndroidHTTP(organizerUrl(organizerId) + "/channel-conversation/" + channelId + "?before=" + encode(beforeTime)
                + "&count=20", HttpRequestType.HTTPGet, this, LOAD_MORE_CONVERSATIONS_TAG).start();
    }

    /**
     * Fetches the page of feed items older than the oldest one the current event holds.
     */
    public void getMoreFeed() {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData == null) {
            return;
        }
        // Finds the smallest numeric sortOrder among the held feed items; for example, items with
        // 30, 12 and 25 give 12. Items with no sortOrder are skipped, and with no items the value
        // stays empty.
        String lastSortOrder = "";
        if (eventData.getEventFeeds() != null && eventData.getEventFeeds().getFeeds() != null) {
            for (EventFeedItem item : eventData.getEventFeeds().getFeeds()) {
                // Compared as numbers, not strings, so 9 counts as below 10.
                if (item.getSortOrder() != null && (lastSortOrder.equals("")
                        || Long.parseLong(item.getSortOrder()) < Long.parseLong(lastSortOrder))) {
                    lastSortOrder = item.getSortOrder();
                }
            }
        }
        // Asks for 10 items older than that sortOrder by adding /events/{id}/feeds to the
        // organizer root.
        new AndroidHTTP(organizerUrl(eventData.getOrganizerId()) + "/events/" + eventData.getId() + "/feeds?sortOrder="
                + lastSortOrder + "&count=10&direction=older", HttpRequestType.HTTPGet, this, MORE_FEED_TAG).start();
    }

    private void fillParams(SyncRequestParams params, String eventId, String organizerId, String syncTime,
                            String syncSource, String deviceToken) {
        // Shared by event and comment syncs; the comment request adds its feed id afterwards.
        params.setSyncDateTime(syncTime);
        params.setEventId(eventId);
        params.setOrganizerId(organizerId);
        params.setAppType(APP_TYPE);
        params.setSyncSource(syncSource);
        params.setDeviceToken(deviceToken);
    }

    private void post(String url, String json, int tag) {
        AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, tag);
        androidHttp.setContentTypeJason(true, json);
        // No auth token is set on the requests this manager sends.
        androidHttp.start();
    }

    /**
     * The v1 root of one organizer of this app, e.g. .../mobile/{appId}/organizer/{organizerId}.
     */
    private String organizerUrl(String organizerId) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        // Base URL and app id are joined as they are, with no separator added between them.
        return dataManager.getBaseUrl() + dataManager.getAppId() + "/organizer/" + organizerId;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Applies every change set of the sync to the matching list of the event data, in place, and
     * takes over the whole values the sync carries.
     */
    private void applySync(EventData ed, SyncMain sm) {
        // Each list goes through apply. A missing change set keeps the list; otherwise the change
        // set runs on the list, which is set back, or on a new list if the event had none.
        ed.setSponsors(apply(sm.getSponsors(), ed.getSponsors()));
        ed.setVendors(apply(sm.getVendors(), ed.getVendors()));
        ed.setEventChannels(apply(sm.getEventChannels(), ed.getEventChannels()));
        ed.setChannelConversation(apply(sm.getChannelConversation(), ed.getChannelConversation()));
        ed.setActivities(apply(sm.getActivities(), ed.getActivities()));
        ed.setMaps(apply(sm.getMaps(), ed.getMaps()));
        ed.setSponsorCategories(apply(sm.getSponsorCategories(), ed.getSponsorCategories()));
        ed.setVendorCategories(apply(sm.getVendorCategories(), ed.getVendorCategories()));
        ed.setQuestionniars(apply(sm.getQuestionniars(), ed.getQuestionniars()));
        ed.setEventPoll(apply(sm.getEventPoll(), ed.getEventPoll()));
        ed.setTracks(apply(sm.getTracks(), ed.getTracks()));
        // Personnel categories from the sync feed the event's personnel types list.
        ed.setPersonnelTypes(apply(sm.getPersonnelCategories(), ed.getPersonnelTypes()));
        ed.setPersonnels(apply(sm.getPersonnels(), ed.getPersonnels()));
        ed.setAlerts(apply(sm.getAlerts(), ed.getAlerts()));
        ed.setLocations(apply(sm.getLocations(), ed.getLocations()));
        ed.setAdBannerGroups(apply(sm.getAdBannerGroups(), ed.getAdBannerGroups()));
        ed.setMyPlan(apply(sm.getMyPlan(), ed.getMyPlan()));
        ed.setResources(apply(sm.getResources(), ed.getResources()));
        // Feeds sit inside an EventEvntFeeds wrapper, which is created when absent so the change
        // set has a list to work on.
        if (sm.getEventFeeds() != null) {
            if (ed.getEventFeeds() == null) {
                ed.setEventFeeds(new EventEvntFeeds());
            }
            ed.getEventFeeds().setFeeds(apply(sm.getEventFeeds(), ed.getEventFeeds().getFeeds()));
        }
        if (sm.getVenue() != null) {
            // The event has one venue; the change set works on a list of at most that one.
            ArrayList<EventVenue> venues = new ArrayList<EventVenue>();
            if (ed.getVenue() != null) {
                venues.add(ed.getVenue());
            }
            sm.getVenue().sync(venues);
            // The last entry left after the change set becomes the venue, and an empty list leaves
            // no venue.
            ed.setVenue(venues.isEmpty() ? null : venues.get(venues.size() - 1));
        }
        // These values are taken whole when present; a null in the reply keeps what is held.
        if (sm.getEventConfiguration() != null) {
            ed.setEventConfiguration(sm.getEventConfiguration());
        }
        if (sm.getSelected_language() != null) {
            ed.setSelected_language(sm.getSelected_language());
        }
        if (sm.getTopics() != null) {
            ed.setTopics(sm.getTopics());
        }
        if (sm.getProfile() != null) {
            ed.setProfile(sm.getProfile());
        }
        if (sm.getFeedback_configuration() != null) {
            ed.setFeedback_configuration(sm.getFeedback_configuration());
        }
        if (sm.getEnableQR() != null) {
            ed.setEnableQR(sm.getEnableQR());
        }
        // The new sync times are stored so that the next startSync or channel sync asks only for
        // later changes.
        if (sm.getSyncTime() != null) {
            ed.setSyncTime(sm.getSyncTime());
        }
        if (sm.getChannelSyncTime() != null) {
            ed.setChannelSyncTime(sm.getChannelSyncTime());
        }
    }

    /**
     * Runs one change set on a list, starting an empty list when the event has none yet.
     */
    private static <T> ArrayList<T> apply(GenericSyncClass<T> changes, ArrayList<T> list) {
        // With no change set the list is returned unchanged, even when it is null.
        if (changes == null) {
            return list;
        }
        if (list == null) {
            list = new ArrayList<T>();
        }
        // The same list object is returned after the change set has run on it.
        changes.sync(list);
        return list;
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        String json = new String(data, "UTF-8");
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        if (requesTag == SYNC_TAG || requesTag == COMMENTS_TAG) {
            SyncMain syncMain = gson.fromJson(json, SyncMain.class);
            // Event syncs use the event captured when the request was made; comment syncs use the
            // current event.
            EventData eventData = requesTag == SYNC_TAG ? syncEventData : dataManager.getEventData();
            if (syncMain == null || eventData == null) {
                // A reply that parses to nothing, or an event sync with no target event, is
                // reported as a sync error and not applied.
                exception(new Exception("Empty sync reply"), requesTag);
                return;
            }
            applySync(eventData, syncMain);
            // Saved after every applied merge so that the stored event keeps the new sync time.
            dataManager.parseAndSaveEventData(eventData);
            if (syncListener != null) {
                syncListener.syncCompleted(syncMain);
            }
        } else if (requesTag == CHANNEL_TAG) {
            SyncMain syncMain = gson.fromJson(json, SyncMain.class);
            EventData eventData = dataManager.getEventData();
            // Channel replies are merged only when both the reply and the event exist, yet the
            // listener is told true either way.
            if (syncMain != null && eventData != null) {
                applySync(eventData, syncMain);
                dataManager.parseAndSaveEventData(eventData);
            }
            if (channelConversationSyncListener != null) {
                channelConversationSyncListener.syncCompleted(true);
            }
        } else if (requesTag == LOAD_MORE_CONVERSATIONS_TAG) {
            // The TypeToken keeps the list's element type for Gson.
            ArrayList<EventDataChannelsConversations> older = gson.fromJson(json,
                    new TypeToken<ArrayList<EventDataChannelsConversations>>() {
                    }.getType());
            if (older == null) {
                older = new ArrayList<EventDataChannelsConversations>();
            }
            EventData eventData = dataManager.getEventData();
            if (eventData != null && !older.isEmpty()) {
                GenericSyncClass<EventDataChannelsConversations> changes = new GenericSyncClass<EventDataChannelsConversations>();
                // Wrapped as an update-only change set, so the older messages merge by the same
                // rules as a sync.
                changes.setUpdate(older);
                eventData.setChannelConversation(apply(changes, eventData.getChannelConversation()));
                dataManager.parseAndSaveEventData(eventData);
            }
            if (conversationLoadMore != null) {
                // The listener gets the fetched page, possibly empty, whether or not it was
                // stored.
                conversationLoadMore.loadMoreComplete(older, true);
            }
        } else if (requesTag == MORE_FEED_TAG) {
            SyncFeedResponse response = gson.fromJson(json, SyncFeedResponse.class);
            EventData eventData = dataManager.getEventData();
            if (response != null && response.getData() != null && eventData != null) {
                GenericSyncClass<EventFeedItem> changes = new GenericSyncClass<EventFeedItem>();
                // The older feed items are merged as an update-only change set, like the older
                // messages above.
                changes.setUpdate(response.getData());
                if (eventData.getEventFeeds() == null) {
                    eventData.setEventFeeds(new EventEvntFeeds());
                }
                eventData.getEventFeeds().setFeeds(apply(changes, eventData.getEventFeeds().getFeeds()));
                dataManager.parseAndSaveEventData(eventData);
            }
            if (loadMoreListener != null) {
                // Told even when the reply was empty or not stored.
                loadMoreListener.moreFeedLoaded();
            }
        }
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        final String message = exp.getMessage();
        // Event and comment failures both go to syncError.
        if (requesTag == SYNC_TAG || requesTag == COMMENTS_TAG) {
            if (syncListener != null) {
                syncListener.syncError(message);
            }
        } else if (requesTag == CHANNEL_TAG) {
            // The channel screen touches its views in syncError, so it is told on the main thread.
            final ChannelConversationSyncListener listener = channelConversationSyncListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.syncError(message);
                    }
                });
            }
        } else if (requesTag == LOAD_MORE_CONVERSATIONS_TAG) {
            // Older-message failures go to loadMoreFailed without being moved to the main thread.
            if (conversationLoadMore != null) {
                conversationLoadMore.loadMoreFailed(message);
            }
        }
    }

}
