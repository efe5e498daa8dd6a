/*
 * Orders, looks up and filters an event's feed items and comments, and reads feed settings from
 * the event configuration. Feed items are ranked by numeric sort order with the highest first, and
 * comments by creation time with the newest first; both sorts reorder the passed list in place and
 * return it. calulateSortOrder chains sortFeedBack, getWeight and getLastModifiedDate to place a
 * new item relative to the current top item. The filters wrap matching items in FeedsListModel
 * entries.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.WeightDecayModel;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedComments;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.FeedWeightDecay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class FeedListUtils {
    /**
     * Public mutable static shared by all callers: true once comments were added, false after the
     * photo and image screens; the feed screens rebuild on resume while it is true.
     */
    public static boolean isNeededToRefresh = true;

    /**
     * Sorts in descending order of sortOrder and returns the same list. It returns null when
     * eventFeeds or its list is null, and returns an empty list unchanged. Sort orders go through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException out of the sort. For
     * example, "3", "12" and "7" come out as 12, 7, 3.
     */
    public static ArrayList<EventFeedItem> sortFeedBack(@NonNull Context context, @NonNull EventEvntFeeds eventFeeds) {
        ArrayList<EventFeedItem> eventFeedItems = eventFeeds != null && eventFeeds.getFeeds() != null ? eventFeeds.getFeeds() : null;

        if (eventFeeds != null && eventFeeds.getFeeds() != null && !eventFeeds.getFeeds().isEmpty()) {
            Collections.sort(eventFeedItems, new Comparator<EventFeedItem>() {
                @Override
                public int compare(EventFeedItem lhs, EventFeedItem rhs) {
                    int sortValue = 0;
                    // If either sort order is null, the pair compares as equal (0).
                    if (lhs.getSortOrder() != null && rhs.getSortOrder() != null) {
                        int lhsValue = Integer.parseInt(lhs.getSortOrder());
                        int rhsValue = Integer.parseInt(rhs.getSortOrder());

                        if (lhsValue > rhsValue) {
                            sortValue = -1;
                        } else if (lhsValue < rhsValue) {
                            sortValue = +1;
                        }
                    }
                    return sortValue;
                }
            });
        }
        return eventFeedItems;
    }

    /**
     * Scans the event's feed list and returns the first item whose id equals feedId, ignoring
     * case. It returns null when nothing matches or the event has no feeds.
     */
    public static EventFeedItem getFeedItem(@NonNull Context context, @NonNull String feedId, @NonNull EventData eventData, @NonNull String feedType) {
        if (eventData != null && eventData.getEventFeeds() != null && eventData.getEventFeeds().getFeeds() != null && !eventData.getEventFeeds().getFeeds().isEmpty()) {
            ArrayList<EventFeedItem> eventFeedItems = eventData.getEventFeeds().getFeeds();
            for (EventFeedItem mItem : eventFeedItems) {
                if (mItem != null && mItem.getId().equalsIgnoreCase(feedId)) {
                    return mItem;
                }
            }
        }
        return null;
    }

    /**
     * Sorts the comments in place with the newest createdDate first and returns the same list, or
     * null for a null list. A pair compares as 0 when either comment or date is null, or when
     * either date fails to parse. Each comparison parses both strings again.
     */
    public static ArrayList<EventFeedComments> sortFeedComments(@NonNull Context context, @NonNull ArrayList<EventFeedComments> eventFeeds) {
        if (eventFeeds != null) {
            Collections.sort(eventFeeds, new Comparator<EventFeedComments>() {
                @Override
                public int compare(EventFeedComments lhs, EventFeedComments rhs) {
                    int sortValue = 0;
                    if (lhs != null && rhs != null) {
                        if ((lhs.getCreatedDate() != null) && (rhs.getCreatedDate() != null)) {
                            Date lhsValue = stringToDate(lhs.getCreatedDate());
                            Date rhsValue = stringToDate(rhs.getCreatedDate());
                            if (lhsValue != null && rhsValue != null) {
                                if (lhsValue.getTime() > rhsValue.getTime()) {
                                    sortValue = -1;
                                } else if (lhsValue.getTime() < rhsValue.getTime()) {
                                    sortValue = +1;
                                }
                            }
                        }

                    }
                    return sortValue;
                }
            });
        }
        return eventFeeds;
    }

    /**
     * Replacing "Z" with "+0000" lets the Z pattern accept a UTC suffix. For example
     * "2020-01-02T03:04:05.678Z" becomes "...05.678+0000". A parse failure is printed and null is
     * returned. A null argument throws.
     */
    private static Date stringToDate(String dateString) {

        dateString = dateString.replace("Z", "+0000");
        // The pattern requires the milliseconds part, so a value such as ...T03:04:05Z without
        // them fails to parse and yields null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Keeps the items whose topic equals the given topic, ignoring case, and wraps each as an
     * ATTENDEE_POST entry with no session. It returns null, not an empty list, when feeds is null
     * or empty, or when topic is null, empty or "all". A topic with no matches gives an empty
     * list.
     */
    public static ArrayList<FeedsListModel> filterFeedsByTopic(@NonNull Context context, @NonNull String topic, @NonNull ArrayList<EventFeedItem> feeds) {
        ArrayList<FeedsListModel> resultFeeds = feeds != null && !feeds.isEmpty() ? new ArrayList<>() : null;
        if (resultFeeds == null)
            return resultFeeds;
        if (topic == null || topic.equalsIgnoreCase("") || topic.equalsIgnoreCase("all")) {
            return null;
        }
        for (EventFeedItem mInfo : feeds) {
            if (mInfo != null && mInfo.getTopic() != null && !mInfo.getTopic().equalsIgnoreCase("") && mInfo.getTopic().equalsIgnoreCase(topic)) {
                resultFeeds.add(new FeedsListModel(mInfo, EventConstants.ATTENDEE_POST, null));
            }
        }
        return resultFeeds;
    }

    /**
     * Works like filterFeedsByTopic but keeps items of type "Activity" whose typeId equals
     * sessionId, both compared ignoring case. An empty sessionId returns null.
     */
    public static ArrayList<FeedsListModel> getSessionFeedList(@NonNull Context context, @NonNull String sessionId, @NonNull ArrayList<EventFeedItem> feeds) {
        ArrayList<FeedsListModel> resultFeeds = feeds != null && !feeds.isEmpty() ? new ArrayList<>() : null;
        if (resultFeeds == null)
            return resultFeeds;
        if (sessionId == null || sessionId.equalsIgnoreCase("")) {
            return null;
        }
        for (EventFeedItem mInfo : feeds) {
            if (mInfo != null && mInfo.getTypeId() != null && mInfo.getType().equalsIgnoreCase("Activity") && mInfo.getTypeId().equalsIgnoreCase(sessionId)) {
                resultFeeds.add(new FeedsListModel(mInfo, EventConstants.ATTENDEE_POST, null));
            }
        }
        return resultFeeds;
    }

    /**
     * Works like getSessionFeedList, but matches type "TEAM" against teamId.
     */
    public static ArrayList<FeedsListModel> getTeamsFeedList(@NonNull Context context, @NonNull String teamId, @NonNull ArrayList<EventFeedItem> feeds) {
        ArrayList<FeedsListModel> resultFeeds = feeds != null && !feeds.isEmpty() ? new ArrayList<>() : null;
        if (resultFeeds == null)
            return resultFeeds;
        if (teamId == null || teamId.equalsIgnoreCase("")) {
            return null;
        }
        for (EventFeedItem mInfo : feeds) {
            if (mInfo != null && mInfo.getTypeId() != null && mInfo.getType().equalsIgnoreCase("TEAM") && mInfo.getTypeId().equalsIgnoreCase(teamId)) {
                resultFeeds.add(new FeedsListModel(mInfo, EventConstants.ATTENDEE_POST, null));
            }
        }
        return resultFeeds;
    }

    /**
     * Every non-null result carries the top item's sortOrder plus one; only the flag varies. The
     * flag is true when the top item's decay is missing or has run out. It is false when the decay
     * window is still open and the top item's weight is at least the new item's. It is true when
     * the new item outweighs the top item. Any exception, such as missing event data or a
     * non-numeric sortOrder, weight or decay, is printed and gives null.
     */
    public static WeightDecayModel calulateSortOrder(@NonNull Context context, @NonNull EventFeedItem item) {
        try {
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(item.getEventId());
            // After this sort, index 0 holds the item with the highest sortOrder, which is the
            // current top item.
            ArrayList<EventFeedItem> feeds = FeedListUtils.sortFeedBack(context, eventData.getEventFeeds());
            if (feeds == null || feeds.isEmpty()) {
                return null;
            }
            String adapterTopItemDisplayType = "";

            // If the top item is null, every branch is skipped and the method returns null.
            if (feeds.get(0) != null) {
                if (feeds.get(0).getRequestType() == null) {
                    adapterTopItemDisplayType = EventConstants.ATTENDEE_POST;
                }

                if (feeds.get(0).getRequestType() != null) {
                    adapterTopItemDisplayType = feeds.get(0).getRequestType();
                }

                String newItemDiplayType;
                // Uses the requestType unless it is null or empty, in which case
                // activityRequestType is used even if that is null too.
                if (item.getRequestType() != null && !item.getRequestType().equalsIgnoreCase("")) {
                    newItemDiplayType = item.getRequestType();
                } else {
                    newItemDiplayType = item.getActivityRequestType();
                }

                FeedWeightDecay adapterRequestType = getWeight(adapterTopItemDisplayType, eventData);
                FeedWeightDecay newItemRequestType = getWeight(newItemDiplayType, eventData);

                // If either type is missing from the configured display order, or there is no
                // display order at all, the result is null.
                if (adapterRequestType == null || newItemRequestType == null) return null;
                Calendar c = Calendar.getInstance();

                Date lastmodifiedDate = getLastModifiedDate(feeds.get(0).getLastModifiedDate());
                double date1 = lastmodifiedDate.getTime();
                double date2 = c.getTimeInMillis();
                double diff = date2 - date1;

                // The decay is treated as seconds and scaled by 1000 to compare with diff, the top
                // item's age in milliseconds. For example, decay "60" gives 60000; if the top item
                // is 90000 ms old, the result is true with sortOrder 11 when the top sortOrder is
                // 10. If it is 30000 ms old, the weights decide: top "5" against new "3" gives
                // false with 11.
                if (adapterRequestType.getDecay() == null
                        || !((Double.parseDouble(adapterRequestType.getDecay()) * 1000) > diff)) {
                    return new WeightDecayModel(true, Integer.parseInt(feeds.get(0).getSortOrder()) + 1);
                } else if (Integer.parseInt(adapterRequestType.getWeight()) >= Integer.parseInt(newItemRequestType.getWeight())) {
                    return new WeightDecayModel(false, Integer.parseInt(feeds.get(0).getSortOrder()) + 1);
                } else if (Integer.parseInt(adapterRequestType.getWeight()) < Integer.parseInt(newItemRequestType.getWeight())) {
                    return new WeightDecayModel(true, Integer.parseInt(feeds.get(0).getSortOrder()) + 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a display-type constant, compared ignoring case, to its weight-and-decay entry in the
     * feed display-order configuration. It returns null when a configuration link is missing or
     * the type matches none of the five constants. When the configuration is present, a null
     * displayType throws NullPointerException.
     */
    public static FeedWeightDecay getWeight(String displayType, EventData eventData) {
        if (eventData != null && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getFeed() != null
                && eventData.getEventConfiguration().getFeed().getDisplayOrder() != null) {

            if (displayType.equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY)) {
                return eventData.getEventConfiguration().getFeed().getDisplayOrder().getTrendingActivity();

            } else if (displayType.equalsIgnoreCase(EventConstants.ATTENDEE_POST)) {
                return eventData.getEventConfiguration().getFeed().getDisplayOrder().getAttendeePost();

            } else if (displayType.equalsIgnoreCase(EventConstants.ATTENDEE_COMMENT)) {
                return eventData.getEventConfiguration().getFeed().getDisplayOrder().getAttendeeComment();

            } else if (displayType.equalsIgnoreCase(EventConstants.AMBASSADOR_POST)) {
                return eventData.getEventConfiguration().getFeed().getDisplayOrder().getAmbassadorPost();

            } else if (displayType.equalsIgnoreCase(EventConstants.TWITTER_POST)) {
                return eventData.getEventConfiguration().getFeed().getDisplayOrder().getTwitterPost();

            }
        }
        return null;
    }

    /**
     * The result is never null: it is "" when any configuration link is null or the frequency is
     * empty.
     */
    public static String getPromoFrequency(EventData eventData) {
        return ((eventData != null
                && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getFeed() != null
                && eventData.getEventConfiguration().getFeed().getPromo() != null
                && eventData.getEventConfiguration().getFeed().getPromo().getFrequency() != null
                && !eventData.getEventConfiguration().getFeed().getPromo().getFrequency().equalsIgnoreCase(""))
                ? eventData.getEventConfiguration().getFeed().getPromo().getFrequency() : "");
    }

    /**
     * Turns a value ending in ...T03:04:05.678Z into ... 03:04:05.678-0.
     * SimpleDateFormat.parse(String) ignores text after the pattern, so the "-0" is dropped and
     * the time is read in the device's default time zone. A parse failure returns null, which
     * makes calulateSortOrder throw and then return null.
     */
    private static Date getLastModifiedDate(String dateString) {
        try {
            dateString = dateString.replace("Z", "-0");
            dateString = dateString.replace("T", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Appends one space and lays an ImageSpan built from the drawable resource id smilyToAppend
     * over that space, so the image appears right after the text. For example, "Hi" becomes "Hi "
     * with the span covering index 2 to 3.
     */
    public static Spannable getSpannableText(@NonNull Context context, @NonNull CharSequence text, int smilyToAppend) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text + " ");
        ImageSpan smilySpan = new ImageSpan(context, smilyToAppend);
        spannable.setSpan(smilySpan, spannable.length() - 1, spannable.length(), 0);
        return spannable;
    }

    /**
     * Returns the FEEDS screen's showTopicFilter setting, or true when the event data or any
     * configuration link down to FEEDS is null.
     */
    public static boolean isFilterEnabled(@NonNull Context context, @NonNull EventData eventData) {
        return eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration().getFEEDS() != null ? eventData.getEventConfiguration().getScreensConfiguration().getFEEDS().getShowTopicFilter() : true;
    }
}
