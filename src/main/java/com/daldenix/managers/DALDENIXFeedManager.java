/*
 * Builds feed requests against an event's feeds resource and routes each reply by its request tag.
 * Page fetches share SYNC_FEED_TAG, while posts and comments use their own tags. Likes and item
 * comments use a per-call FeedItemReply, so their results reach the caller's listener rather than
 * the shared one. feedsUrl reads the organizer id from DALDENIXDataManager's event data; when the
 * event id differs, the lookup loads the saved copy, which also makes that event current.
 * mergeFeeds replaces or appends items by id in the current event's list and saves through
 * parseAndSaveEventData. Only one PostFeedListener is held, so the latest setFeedPostListener call
 * receives every later shared reply.
 */
package com.daldenix.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.listeners.PostFeedListener;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;
import com.daldenix.postfeed.FeedCommentJsonObj;
import com.daldenix.postfeed.FeedLikeJsonObj;
import com.daldenix.postfeed.FeedListener;
import com.daldenix.postfeed.PostFeedComment;
import com.daldenix.postfeed.PostFeedResponse;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton for the event feeds: posts, pages of the feed, comments and likes. Every
 * feed item a reply brings is merged into the current event's feeds and saved before the listener
 * hears of it, because the screens rebuild their lists from the stored event data.
 */
public class DALDENIXFeedManager implements AndroidHttpListener {

    /**
     * Tags that dataRecieved uses to tell replies apart; FeedItemReply requests use tag 0 on their
     * own listener, so these only need to differ from each other.
     */
    private static final int POST_FEED_TAG = 1;
    private static final int POST_EVENT_FEED_TAG = 2;
    private static final int SYNC_FEED_TAG = 3;
    private static final int GET_COMMENTS_TAG = 4;
    private static final int ADD_COMMENT_TAG = 5;

    /**
     * UTF-8 text/plain type for every text part, so non-ASCII post text is sent as UTF-8.
     */
    private static final ContentType TEXT = ContentType.create("text/plain", Consts.UTF_8);

    /**
     * Created on the first getDALDENIXManager call and kept for the process.
     */
    private static DALDENIXFeedManager daldenixFeedManager;

    /**
     * Shared listener for posts, page fetches and comments; when null, replies are still merged
     * and saved but nobody is told.
     */
    private PostFeedListener feedPostListener;

    /**
     * Lenient Gson reused for request bodies and replies, including those handled by FeedItemReply
     * instances.
     */
    private final Gson gson = new GsonBuilder().setLenient().create();

    /**
     * Private, so the instance only comes from getDALDENIXManager.
     */
    private DALDENIXFeedManager() {
    }

    public static DALDENIXFeedManager getDALDENIXManager() {
        if (daldenixFeedManager == null) {
            daldenixFeedManager = new DALDENIXFeedManager();
        }
        return daldenixFeedManager;
    }

    public void setFeedPostListener(PostFeedListener feedPostListener) {
        this.feedPostListener = feedPostListener;
    }

    /**
     * Posts to the event, team or session feed; the reply is the created item.
     */
    public void postFeed(PostEventFeedItem_v2 item) {
        // The null boundary lets the multipart library generate one; the UTF-8 charset applies to
        // part headers such as field names.
        MultipartEntity multiPart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Consts.UTF_8);
        // addText skips null values, so absent fields are left out of the form instead of being
        // sent empty.
        addText(multiPart, "text", item.text);
        addText(multiPart, "type", item.type);
        addText(multiPart, "typeId", item.typeId);
        addText(multiPart, "createdByname", item.createdByname);
        addText(multiPart, "createdByEmail", item.createdByEmail);
        addText(multiPart, "eventId", item.eventId);
        addText(multiPart, "attendeeId", item.attendeeId);
        // String.valueOf always yields text ("null" for a null object), so this part is never
        // skipped by addText.
        addText(multiPart, "flag", String.valueOf(item.flag));
        addText(multiPart, "topic", item.topic);
        // The image part is added only when bytes are present, and it is always labelled
        // image/jpeg and named feed.jpg whatever the bytes hold.
        addImage(multiPart, item.imageBytes);
        // feedsUrl may load and make current the event named by item.eventId before the request
        // goes out.
        AndroidHTTP androidHttp = new AndroidHTTP(feedsUrl(item.eventId), HttpRequestType.HTTPMULTiPart, this, POST_FEED_TAG);
        androidHttp.setMultiPart(multiPart);
        androidHttp.start();
    }

    /**
     * Posts to the older event feed. Its screens show the post after the next sync.
     */
    public void postEventFeed(PostEventFeedItem item) {
        MultipartEntity multiPart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Consts.UTF_8);
        addText(multiPart, "title", item.title);
        addText(multiPart, "description", item.description);
        addText(multiPart, "eventId", item.eventId);
        addText(multiPart, "type", item.type);
        addText(multiPart, "typeId", item.typeId);
        addText(multiPart, "overlayMode", item.overlayMode);
        addText(multiPart, "participantId", item.participantId);
        addText(multiPart, "createdBy", item.createdBy);
        addText(multiPart, "email", item.email);
        addImage(multiPart, item.imageBytes);
        // A reply to this tag still takes the PostFeedResponse branch of dataRecieved, so a
        // returned item is merged, but no listener method matches the tag and exception also keeps
        // its errors from the listener.
        AndroidHTTP androidHttp = new AndroidHTTP(feedsUrl(item.eventId), HttpRequestType.HTTPMULTiPart, this, POST_EVENT_FEED_TAG);
        androidHttp.setMultiPart(multiPart);
        androidHttp.start();
    }

    /**
     * Fetches the items of a feed newer than firstSortOrder ("" or "0": the newest page).
     */
    public void syncFeed(String eventId, String firstSortOrder, String type, String typeId) {
        // Example: firstSortOrder "120", type "ACTIVITY", typeId "a1" give
        // ?sortOrder=120&direction=newer&type=ACTIVITY&typeId=a1; null arguments are encoded as
        // empty values.
        getFeedPage(eventId, "sortOrder=" + encode(firstSortOrder) + "&direction=newer&type=" + encode(type)
                + "&typeId=" + encode(typeId));
    }

    /**
     * Fetches up to count items of a feed older than lastSortOrder.
     */
    public void loadMoreFeed(String eventId, String lastSortOrder, String count, String type, String typeId) {
        // Unlike syncFeed this adds count; all four paging calls share SYNC_FEED_TAG, so their
        // replies are handled alike.
        getFeedPage(eventId, "sortOrder=" + encode(lastSortOrder) + "&count=" + encode(count) + "&direction=older&type="
                + encode(type) + "&typeId=" + encode(typeId));
    }

    /**
     * Fetches the items on one topic newer than firstSortOrder.
     */
    public void syncFilteredFeed(String eventId, String firstSortOrder, String topic) {
        // topic takes the place of type and typeId in the query.
        getFeedPage(eventId, "sortOrder=" + encode(firstSortOrder) + "&direction=newer&topic=" + encode(topic));
    }

    /**
     * Fetches up to count items on one topic older than lastSortOrder.
     */
    public void filteredLoadMoreFeed(String eventId, String lastSortOrder, String count, String topic) {
        getFeedPage(eventId, "sortOrder=" + encode(lastSortOrder) + "&count=" + encode(count) + "&direction=older&topic="
                + encode(topic));
    }

    /**
     * Because every page uses one tag, the listener gets only the SyncFeedResponse and cannot tell
     * a newer page from an older one by the tag.
     */
    private void getFeedPage(String eventId, String query) {
        new AndroidHTTP(feedsUrl(eventId) + "?" + query, HttpRequestType.HTTPGet, this, SYNC_FEED_TAG).start();
    }

    /**
     * Fetches a feed item with up to count of its comments.
     */
    public void getComments(String eventId, String feedId, String count, boolean flag) {
        // flag is not sent; only count goes in the query. The reply is read as a PostFeedResponse,
        // and its item is merged like a post.
        new AndroidHTTP(feedsUrl(eventId) + "/" + feedId + "/comments?count=" + encode(count), HttpRequestType.HTTPGet,
                this, GET_COMMENTS_TAG).start();
    }

    public void addComment(String eventId, String feedId, PostFeedComment comment) {
        // The comment goes as a JSON body; the item in the reply, if any, replaces the stored copy
        // with the same id.
        AndroidHTTP androidHttp = new AndroidHTTP(feedsUrl(eventId) + "/" + feedId + "/comments", HttpRequestType.HTTPPost,
                this, ADD_COMMENT_TAG);
        androidHttp.setContentTypeJason(true, gson.toJson(comment));
        androidHttp.start();
    }

    /**
     * Likes or unlikes an item of the current event's feed; the result goes to the given listener.
     */
    public void feedItemLike(String feedId, FeedLikeJsonObj like, FeedListener listener) {
        // Precondition: an event must be current, since getId is called on the result directly.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Tag 0 is never checked, because this reply goes to a new FeedItemReply bound to this
        // call's listener rather than to dataRecieved here.
        AndroidHTTP androidHttp = new AndroidHTTP(feedsUrl(eventData.getId()) + "/" + feedId + "/likes",
                HttpRequestType.HTTPPost, new FeedItemReply(listener, true), 0);
        androidHttp.setContentTypeJason(true, gson.toJson(like));
        androidHttp.start();
    }

    /**
     * Comments on an item of the current event's feed; the result goes to the given listener.
     */
    public void feedItemComment(String feedId, FeedCommentJsonObj comment, FeedListener listener) {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // isLike false makes the reply call commentSucess instead of likeUnLikeSucess.
        AndroidHTTP androidHttp = new AndroidHTTP(feedsUrl(eventData.getId()) + "/" + feedId + "/comments",
                HttpRequestType.HTTPPost, new FeedItemReply(listener, false), 0);
        androidHttp.setContentTypeJason(true, gson.toJson(comment));
        androidHttp.start();
    }

    /**
     * The item with this id in the current event's feeds, or null.
     */
    public EventFeedItem getSingleEventFeedItem(String feedId) {
        // Linear scan in which the first matching id wins; with no current event or no feeds, the
        // empty list makes this return null.
        for (EventFeedItem item : currentFeeds()) {
            if (item.getId() != null && item.getId().equals(feedId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The current event's feed items posted on the given activity.
     */
    public ArrayList<EventFeedItem> getActivityFeeds(String activityId) {
        ArrayList<EventFeedItem> activityFeeds = new ArrayList<EventFeedItem>();
        for (EventFeedItem item : currentFeeds()) {
            // Type is matched case-insensitively and typeId exactly; items without a typeId are
            // skipped.
            if ("ACTIVITY".equalsIgnoreCase(item.getType()) && item.getTypeId() != null && item.getTypeId().equals(activityId)) {
                activityFeeds.add(item);
            }
        }
        return activityFeeds;
    }

    /**
     * Returns the event's live list when present, so callers see merges made by later replies;
     * otherwise it returns a fresh empty list that is not stored.
     */
    private List<EventFeedItem> currentFeeds() {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData == null || eventData.getEventFeeds() == null || eventData.getEventFeeds().getFeeds() == null) {
            return new ArrayList<EventFeedItem>();
        }
        return eventData.getEventFeeds().getFeeds();
    }

    /**
     * Puts the items into the current event's feeds, replacing those with the same id, and saves.
     */
    private void mergeFeeds(List<EventFeedItem> items) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        // Merges into whichever event is current now, which feedsUrl may have switched while
        // building the request.
        EventData eventData = dataManager.getEventData();
        if (eventData == null || items == null) {
            return;
        }
        // Missing containers are created so the first merge into an event without feeds still
        // works.
        if (eventData.getEventFeeds() == null) {
            eventData.setEventFeeds(new EventEvntFeeds());
        }
        if (eventData.getEventFeeds().getFeeds() == null) {
            eventData.getEventFeeds().setFeeds(new ArrayList<EventFeedItem>());
        }
        ArrayList<EventFeedItem> feeds = eventData.getEventFeeds().getFeeds();
        for (EventFeedItem item : items) {
            // Null entries in a reply are skipped.
            if (item == null) {
                continue;
            }
            boolean found = false;
            // The loop does not break, so every stored entry with this id is replaced; for
            // example, two copies of id f1 both become the new item. Only when none matches is the
            // item appended at the end, leaving the order otherwise unchanged.
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i).getId() != null && feeds.get(i).getId().equals(item.getId())) {
                    feeds.set(i, item);
                    found = true;
                }
            }
            if (!found) {
                feeds.add(item);
            }
        }
        // Rewrites the whole event file on every merge and keeps this event current and marked
        // downloaded.
        dataManager.parseAndSaveEventData(eventData);
    }

    private void mergeFeed(EventFeedItem item) {
        // Wraps one item so single replies follow the same replace-or-append-and-save path.
        ArrayList<EventFeedItem> items = new ArrayList<EventFeedItem>();
        items.add(item);
        mergeFeeds(items);
    }

    /**
     * The feeds resource of an event, e.g. .../mobile/{appId}/organizer/{organizerId}/events/{eventId}/feeds.
     */
    private String feedsUrl(String eventId) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        EventData eventData = dataManager.getEventData();
        // eventId must be non-null, since equals is called on it. When it differs from the current
        // event, the saved copy is loaded, which also makes that event current.
        if (eventData == null || !eventId.equals(eventData.getId())) {
            eventData = dataManager.getEventData(eventId);
        }
        // When the event is neither current nor downloaded, organizerId is empty, giving for
        // example .../organizer//events/e1/feeds.
        String organizerId = eventData != null ? eventData.getOrganizerId() : "";
        // getBaseUrl applies the nvolv.server override, so the host can be redirected while this
        // path stays the same.
        return dataManager.getBaseUrl() + dataManager.getAppId() + "/organizer/" + organizerId + "/events/" + eventId + "/feeds";
    }

    private static void addText(MultipartEntity multiPart, String name, String value) {
        if (value != null) {
            multiPart.addPart(name, new StringBody(value, TEXT));
        }
    }

    private static void addImage(MultipartEntity multiPart, byte[] imageBytes) {
        if (imageBytes != null) {
            multiPart.addPart("image", new ByteArrayBody(imageBytes, ContentType.create("image/jpeg"), "feed.jpg"));
        }
    }

    private static String encode(String value) {
        // Null encodes as empty, and spaces and reserved characters are escaped; for example, "a
        // b&c" becomes a+b%26c. The catch satisfies the checked encoding exception.
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Left empty; every request in this class is started with a tag.
     */
    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        String json = new String(data, "UTF-8");
        // Page items are merged and saved before the listener hears of them, and the listener is
        // called even when the body parsed to null.
        if (requesTag == SYNC_FEED_TAG) {
            SyncFeedResponse response = gson.fromJson(json, SyncFeedResponse.class);
            if (response != null) {
                // A reply without a data list merges nothing, because mergeFeeds returns on null.
                mergeFeeds(response.getData());
            }
            if (feedPostListener != null) {
                feedPostListener.feedSyncSucess(response);
            }
            return;
        }
        // Every other tag, including POST_EVENT_FEED_TAG, is read as a PostFeedResponse holding
        // one item.
        PostFeedResponse response = gson.fromJson(json, PostFeedResponse.class);
        if (response != null && response.getData() != null) {
            mergeFeed(response.getData());
        }
        // Without a listener, the merge above has still taken effect.
        if (feedPostListener == null) {
            return;
        }
        if (requesTag == POST_FEED_TAG) {
            feedPostListener.feedPostedSucess(response);
        } else if (requesTag == GET_COMMENTS_TAG) {
            feedPostListener.commentsRecieved(response);
        } else if (requesTag == ADD_COMMENT_TAG) {
            feedPostListener.commentPostedSucess(response);
        }
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        // Every failure except the older event-feed post reaches feedPostError, which gets only
        // the message and not the tag.
        if (feedPostListener != null && requesTag != POST_EVENT_FEED_TAG) {
            feedPostListener.feedPostError(exp.getMessage());
        }
    }

    /**
     * Reply of one like or comment, told to the listener given with that call. The updated item
     * the server returns is merged into the feeds.
     */
    private class FeedItemReply implements AndroidHttpListener {

        /**
         * Each like or comment call gets its own instance, so parallel calls report to their own
         * listeners without touching feedPostListener.
         */
        private final FeedListener listener;
        private final boolean isLike;

        FeedItemReply(FeedListener listener, boolean isLike) {
            this.listener = listener;
            this.isLike = isLike;
        }

        @Override
        public void dataRecieved(byte[] data) throws Exception {

        }

        @Override
        public void dataRecieved(byte[] data, int requesTag) throws Exception {
            try {
                PostFeedResponse response = gson.fromJson(new String(data, "UTF-8"), PostFeedResponse.class);
                if (response != null && response.getData() != null) {
                    mergeFeed(response.getData());
                }
            } catch (RuntimeException e) {
                // Any 2xx reply counts; a body that is no feed item is only not merged.
                e.printStackTrace();
            }
            // Success is reported as true in both cases; isLike only picks which callback runs.
            if (listener != null) {
                if (isLike) {
                    listener.likeUnLikeSucess(true);
                } else {
                    listener.commentSucess(true);
                }
            }
        }

        @Override
        public void exception(Exception exp, int requesTag) throws Exception {
            // Failed likes and comments reach the same feedError, with no exception detail.
            if (listener != null) {
                listener.feedError();
            }
        }
    }

}
