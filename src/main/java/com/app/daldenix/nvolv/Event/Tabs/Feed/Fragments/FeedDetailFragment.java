/*
 * Shows one event feed item followed by its comments in a pull-to-refresh list, and lets the
 * signed-in attendee add a comment. onAttach reads the feed id from the "feed" argument, finds the
 * item and the event data, and builds the row list. onCreateView then inflates or reuses the view,
 * wraps those rows in an adapter and wires the back tap, pull-to-refresh and send handlers. A pull
 * and a successful comment post both register a sync listener and then request a comment sync.
 * When that sync completes, the item is looked up again and the same row list is cleared and
 * rebuilt on the UI thread; the row list, feed, comment list and debug log object are fields
 * shared by all these paths.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncResponse;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.FeedDetailCommentListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Analytics.FeedAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.FeedDetailComment;
import com.app.daldenix.nvolv.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventFeedComments;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.sync.SyncMain;
import com.daldenix.postfeed.FeedCommentJsonObj;
import com.daldenix.postfeed.FeedListener;

import java.util.ArrayList;

/**
 * The fragment must be given arguments holding the key "feed" before it is attached, because
 * onAttach reads them without a null check and onCreateView relies on the rows built there.
 */
public class FeedDetailFragment  extends Fragment {

    /**
     * Besides tagging, this value is handed to AppController.setEventProfileDetailBack when a
     * comment is sent without an attendee profile.
     */
    public static final String TAG = "FEEDS_DETAIL";
    /**
     * Stays null until the first pull or successful post, where UtilDebugLogs.setDebugLogs returns
     * the object to use; sync callbacks save logs only when it is non-null.
     */
    private DebugLogs debugLogs;
    /**
     * Event data for AppController.getEventId(); it stays null when none is stored, and timeDiff
     * and the popup texts then keep their empty defaults.
     */
    EventData ed;
    FeedDetailCommentListViewAdapter feedCommentsAdapter;
    EditText et_add_comments;
    ImageView iv_feed_detail_back, iv_send_comment;
    PullToRefreshListView lv_feed_detail_comment;
    RelativeLayout layout_add_comments;
    RelativeLayout layout_feed_detail_container;
    RelativeLayout layout_feed_header_comments_top;
    RelativeLayout layout_send_comments;
    TextView tv_feed_detail_title_text;
    View v_feed_detail_back_tap;
    View v_new_comment_type;
    /**
     * Set in onAttach when the id in strText is found, and replaced by the looked-up item on each
     * rebuild after a sync.
     */
    EventFeedItem feed = null;
    /**
     * Header row built from feed; it is always the first entry added to feedDetailCommentList.
     */
    FeedDetailComment fdc;
    /**
     * Event time zone passed to every UtilDataTime.timeAgo call; it stays empty when the event has
     * none.
     */
    String timeDiff = "";
    String time_ago = "";
    /**
     * Raw comments of the current feed item, cleared and refilled on each rebuild so a comment is
     * never listed twice.
     */
    ArrayList<EventFeedComments> comment_list = new ArrayList<>();
    View view;
    /**
     * Attendee profile record, assigned only in the send handler from the networking manager's
     * profile response.
     */
    AttendeeDetail ad = null;
    /**
     * Activity whose id equals the feed item's type id; when no activity matches, it keeps its
     * previous value.
     */
    EventDataActivities ea = null;
    String activityId = "";

    /**
     * Rows handed to the adapter: header first, then an optional pending comment, then stored
     * comments. The same list instance is cleared and refilled on refresh.
     */
    ArrayList<FeedDetailComment> feedDetailCommentList = new ArrayList<>();
    /**
     * Text found under the key APP_POPUP_TITLE, shown as the toast title when an empty comment is
     * sent.
     */
    String pop_up_title = "";
    /**
     * Text found under FEED_COMMENT_SCREEN_MISSING_COMMENT, shown as the toast body for an empty
     * comment.
     */
    String empty_comment = "";

    /**
     * Feed id from the "feed" argument; it is used for every lookup and as the fallback id
     * whenever feed is null.
     */
    String strText = "";
    /**
     * Runs before onCreateView, so all data and the initial rows are ready when the adapter is
     * created there.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        strText = getArguments().getString("feed");

        // The event data is fetched twice, once to test for null and once to assign it.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }

        // Only a non-empty zone replaces the empty default, so timeAgo gets either the event's
        // zone or "".
        if (ed != null && ed.getEventTimeZone() != null && !ed.getEventTimeZone().equals("")) {
            timeDiff = ed.getEventTimeZone();

        }
        // When no feed item matches strText, feed stays null and the guarded blocks below are
        // skipped.
        if(DALDENIXFeedManager.getDALDENIXManager().getSingleEventFeedItem(strText)!=null){
            feed = DALDENIXFeedManager.getDALDENIXManager().getSingleEventFeedItem(strText);
        }

        if (feed != null && feed.getCreatedDate() != null && !feed.getCreatedDate().equals("")) {
            // time_ago stays "" when the item has no creation date, and the header row then shows
            // no relative time.
            time_ago = UtilDataTime.timeAgo(feed.getCreatedDate(), timeDiff);

        }

        // The type id is matched against the event's activities; the loop stops at the first
        // activity with an equal id.
        if (feed != null && feed.getTypeId() != null && !feed.getTypeId().equals("")) {
            activityId = feed.getTypeId();

            if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null) {
                ArrayList<EventDataActivities> eventActivitiesList = DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities();
                for (EventDataActivities eda : eventActivitiesList) {
                    if (eda.getId().equals(activityId)) {
                        ea = eda;
                        break;
                    }
                }
            }

        }

        // The large logo URL when present, otherwise an empty string that goes into the header
        // row.
        String image = "";
        if (feed != null && feed.getLogo() != null && feed.getLogo().getUrlLarge() != null) {
            image = feed.getLogo().getUrlLarge();

        }



        // The feed item itself, when stored, is the first row (last flag false); every comment row
        // after it has the flag set to true.
        if (feed != null) {
            // The first twelve arguments carry the item's fields, the next five comment fields are
            // empty, and the final false marks the row as the item itself.
            fdc = new FeedDetailComment(feed.getId(), feed.getCreatedByname(), time_ago, feed.getText(), feed.getType(), feed.getTypeId(), feed.getEventId(), feed.getActivityId(), image, feed.getLikes(), feed.getShareCount(), feed.getShareURL(), "", "", "", "", "", false);
            feedDetailCommentList.add(fdc);
        }

        // A comment kept from an earlier attempt, made before an attendee profile existed, is
        // shown as a second row stamped "just now". The row is added only when both the feed item
        // and an attendee profile (ad) are present.
        if (feed != null && ad != null && AppController.getCommentJsonObj() != null && !AppController.getCommentJsonObj().equals("")) {
            String commentText = AppController.getCommentJsonObj();
            FeedDetailComment fdcc = new FeedDetailComment("", "", "", "", "", "", "", "", "", 0, 0, "", feed.getId(), commentText, ad.getName(), "just now", ad.getEmail(), true);
            feedDetailCommentList.add(fdcc);
        }

        // Comments are copied in their stored order, so the rows show them in that same order.
        if (feed != null && feed.getComments() != null && feed.getComments().size() > 0) {
            comment_list.addAll(feed.getComments());

        }

        // Each comment becomes a row whose item fields are blank, with zero likes and shares. For
        // example, an item with three comments gives four rows, or five when a pending comment row
        // was added.
        if (comment_list != null && comment_list.size() > 0) {
            for (EventFeedComments efc : comment_list) {
                String commentTimeAgo = UtilDataTime.timeAgo(efc.getCreatedDate(), timeDiff);
                FeedDetailComment fdcc = new FeedDetailComment("", "", "", "", "", "", "", "", "", 0, 0, "", efc.getId(), efc.getText(), efc.getCreatedByname(), commentTimeAgo, efc.getCreatedByEmail(), true);
                feedDetailCommentList.add(fdcc);
            }

        }


        // Every configured text is scanned; when a key appears twice, the later entry wins, and a
        // missing key leaves the matching field as "".
        if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts() != null && ed.getEventConfiguration().getTexts().getTexts().size() > 0) {

            for (AppConfigTextArray acta : ed.getEventConfiguration().getTexts().getTexts()) {
                if (acta.getKey().equals("APP_POPUP_TITLE")) {
                    pop_up_title = acta.getText();
                } else if (acta.getKey().equals("FEED_COMMENT_SCREEN_MISSING_COMMENT")) {
                    empty_comment = acta.getText();
                }
            }

        }

    }

    /**
     * The inflated view is cached in a field, so a fragment coming back from the back stack reuses
     * its old view and widget references instead of inflating again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            view = inflater.inflate(R.layout.feed_detail_fragment, container, false);

            layout_feed_detail_container = (RelativeLayout) view.findViewById(R.id.layout_feed_detail_container);
            layout_feed_header_comments_top = (RelativeLayout) view.findViewById(R.id.layout_feed_header_comments_top);
            iv_feed_detail_back = (ImageView) view.findViewById(R.id.iv_feed_detail_back);
            v_feed_detail_back_tap = view.findViewById(R.id.v_feed_detail_back_tap);
            tv_feed_detail_title_text = (TextView) view.findViewById(R.id.tv_feed_detail_title_text);
            lv_feed_detail_comment = (PullToRefreshListView) view.findViewById(R.id.lv_feed_detail_comment);
            layout_add_comments = (RelativeLayout) view.findViewById(R.id.layout_add_comments);
            et_add_comments = (EditText) view.findViewById(R.id.et_add_comments);
            layout_send_comments = (RelativeLayout) view.findViewById(R.id.layout_send_comments);
            iv_send_comment = (ImageView) view.findViewById(R.id.iv_send_comment);
            v_new_comment_type = view.findViewById(R.id.v_new_comment_type);


        } else {
            // A reused view may still be attached to its former container, and Android throws when
            // a view that already has a parent is added again. Detaching it first lets the
            // returned view be added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);

            }
        }

        // The SHOW_SCREEN event is logged on every view creation, including returns from the back
        // stack.
        GlobalAnalytics.init(getActivity());
        FeedAnalytics analytics = new FeedAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("SHOW_SCREEN");
        analytics.setScreenName("FEED_COMMENTS_LIST");
        analytics.setEventId(AppController.getEventId());
        // The analytics event takes the feed id, which is strText when the item was not found.
        analytics.setFeedId(feed != null ? feed.getId() : strText);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);


        // Only the exact theme "professional" selects the Helvetica face; any other theme, or
        // none, gets Permanent Marker.
        if (AppController.getEventTheme()!=null && !AppController.getEventTheme().equals("") && AppController.getEventTheme().equals("professional")) {
            tv_feed_detail_title_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        } else {
            tv_feed_detail_title_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));
        }


        // feedDetailCommentList holds the header row by this point unless the feed item was not
        // found; the refresh handlers below return when no adapter was created.
        if (feedDetailCommentList != null && feedDetailCommentList.size() > 0) {
            // The adapter takes feedDetailCommentList itself, so later rebuilds of that list show
            // up after notifyDataSetChanged.
            feedCommentsAdapter = new FeedDetailCommentListViewAdapter(getActivity(), feedDetailCommentList);
            lv_feed_detail_comment.setAdapter(feedCommentsAdapter);
        }


        //rewind Fragment back
        v_feed_detail_back_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fm = getFragmentManager();
                fm.popBackStack();

                AppController.isFromActivityFeed = false;
            }
        });

        // The listener is set on the sync manager before syncComments is called, so the result of
        // this sync is delivered to it.
        lv_feed_detail_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");


                DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                    @Override
                    public void syncCompleted(SyncMain syncMain) {
                        // The activity is read once; later steps use this local reference, so a
                        // detach during the callback does not null it mid-way.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        if (debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException("");
                            syncResponse.setSyncMain(syncMain);
                            debugLogs.setSyncResponse(syncResponse);

                            // The activity is taken once at the start of this callback; nothing is
                            // done when the fragment has been detached by then.
                            UtilDebugLogs.getInstance().saveLogs(activity, debugLogs, activity.getResources().getString(R.string.app_name));

                        }


                        // The callback is not assumed to run on the main thread, so the list view
                        // and adapter are changed only inside runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The spinner is stopped first, so it also stops when the rebuild
                                // below returns early.
                                lv_feed_detail_comment.onRefreshComplete();

                                // The fresh item is looked up by strText, the id this screen was
                                // opened with; when it is no longer stored, or no adapter exists,
                                // the rows shown stay as they were.
                                EventFeedItem refreshed = DALDENIXFeedManager.getDALDENIXManager().getSingleEventFeedItem(strText);
                                if (refreshed == null || feedCommentsAdapter == null) {
                                    return;
                                }
                                feed = refreshed;

                                // The header and comment rows are rebuilt from scratch; a pending
                                // "just now" row added in onAttach is not restored here.
                                if (feedDetailCommentList != null && feedDetailCommentList.size() > 0) {
                                    feedDetailCommentList.clear();
                                }

                                if (feed != null && feed.getCreatedDate() != null && !feed.getCreatedDate().equals("")) {
                                    time_ago = UtilDataTime.timeAgo(feed.getCreatedDate(), timeDiff);

                                }

                                // The activity match is repeated against the current event data in
                                // case the refreshed item has a different type id.
                                if (feed != null && feed.getTypeId() != null && !feed.getTypeId().equals("")) {
                                    activityId = feed.getTypeId();

                                    if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null) {
                                        ArrayList<EventDataActivities> eventActivitiesList = DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities();
                                        for (EventDataActivities eda : eventActivitiesList) {
                                            if (eda.getId().equals(activityId)) {
                                                ea = eda;
                                                break;
                                            }
                                        }
                                    }

                                }

                                String image = "";
                                // feed is not null here; a refresh that no longer finds the item
                                // has returned above.
                                if (feed.getLogo() != null && feed.getLogo().getUrlLarge() != null) {
                                    image = feed.getLogo().getUrlLarge();

                                }

                                // The rebuilt header uses the time_ago just computed; if the item
                                // has no creation date, the previous value is kept.
                                fdc = new FeedDetailComment(feed.getId(), feed.getCreatedByname(), time_ago, feed.getText(), feed.getType(), feed.getTypeId(), feed.getEventId(), feed.getActivityId(), image, feed.getLikes(), feed.getShareCount(), feed.getShareURL(), "", "", "", "", "", false);
                                feedDetailCommentList.add(fdc);


                                // Clearing before refilling keeps the count right. For example,
                                // three old comments plus a refresh with four gives 1 + 4 = 5
                                // rows, not eight.
                                if (comment_list != null && comment_list.size() > 0) {
                                    comment_list.clear();
                                }

                                if (feed != null && feed.getComments() != null && feed.getComments().size() > 0) {
                                    comment_list.addAll(feed.getComments());

                                }
                                Log.d("comment list size", "" + comment_list.size());

                                if (comment_list != null && comment_list.size() > 0) {
                                    for (EventFeedComments efc : comment_list) {
                                        String commentTimeAgo = UtilDataTime.timeAgo(efc.getCreatedDate(), timeDiff);
                                        FeedDetailComment fdcc = new FeedDetailComment("", "", "", "", "", "", "", "", "", 0, 0, "", efc.getId(), efc.getText(), efc.getCreatedByname(), commentTimeAgo, efc.getCreatedByEmail(), true);
                                        feedDetailCommentList.add(fdcc);
                                    }

                                }
                                // The adapter receives the same list it already holds, and
                                // notifyDataSetChanged redraws the rows.
                                feedCommentsAdapter.setFeedList(feedDetailCommentList);
                                feedCommentsAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void syncError(String error) {
                        // On failure, any debug log is saved with the error text and an empty
                        // SyncMain. The stored log files are then sent for the current event, and
                        // only the spinner is stopped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        if (debugLogs != null) {
                            SyncResponse syncResponse = new SyncResponse();
                            syncResponse.setException(error);
                            syncResponse.setSyncMain(new SyncMain());
                            debugLogs.setSyncResponse(syncResponse);

                            UtilDebugLogs.getInstance().saveLogs(activity, debugLogs, activity.getResources().getString(R.string.app_name));

                        }

                        // Sending log files needs an event id, so it is skipped when no event data
                        // is stored.
                        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                            UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), activity.getResources().getString(R.string.app_name));

                        }


                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                lv_feed_detail_comment.onRefreshComplete();


                            }
                        });


                    }
                });

                // The returned debug log object replaces the field, so the callbacks above record
                // the response on the object created for this sync.
                debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                // The comment sync uses the loaded item's id, or strText when the item was never
                // found.
                DALDENIXSyncManager.getDALDENIXSyncManager().syncComments(feed != null ? feed.getId() : strText);



            }
        });


        // A send reads the attendee profile, then either posts the comment, shows a toast for
        // empty text, or stores the text when there is no usable profile.
        layout_send_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The id is fixed at tap time, so the post and the follow-up sync use the same id
                // even if feed is replaced in between.
                final String feedId = feed != null ? feed.getId() : strText;
                hideKeyboard(view);

                // The text is captured before the field is cleared; from here on, the local copy
                // is the only place it lives.
                final String comment = et_add_comments.getText().toString();
                et_add_comments.setText("");

                final FeedCommentJsonObj commentObj = new FeedCommentJsonObj();
                // Posting needs an attendee profile with a non-empty email; ad is the signed-in
                // attendee's profile record, read at each send.
                AttendiProfileResponse apr = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
                ad = apr != null ? apr.getRecord() : null;
                // An attendee without a non-empty email is handled like having no profile at all.
                if (ad != null && ad.getEmail() != null && !ad.getEmail().equals("")) {
                    if (comment != null && !comment.equals("")) {
                        commentObj.setText(comment);
                        commentObj.setCreatedByname(ad.getName());
                        commentObj.setCreatedByEmail(ad.getEmail());


                        // Only commentSucess reacts; likeUnLikeSucess and feedError have empty
                        // bodies, so a failed post gives no feedback and the typed text is not
                        // restored.
                        DALDENIXFeedManager.getDALDENIXManager().feedItemComment(feedId, commentObj, new FeedListener() {
                            @Override
                            public void likeUnLikeSucess(boolean isSuccess) {

                            }

                            @Override
                            public void commentSucess(boolean isSuccess) {

                                // A sync is requested only after the server accepts the comment,
                                // so the rebuilt list can include the new comment.
                                if (isSuccess) {

                                    DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
                                        @Override
                                        public void syncCompleted(SyncMain syncMain) {
                                            // This callback calls getActivity at each use rather
                                            // than holding one reference; it returns when the
                                            // fragment is already detached.
                                            if (getActivity() == null) {
                                                return;
                                            }


                                            if (debugLogs != null) {
                                                SyncResponse syncResponse = new SyncResponse();
                                                syncResponse.setException("");
                                                syncResponse.setSyncMain(syncMain);
                                                debugLogs.setSyncResponse(syncResponse);

                                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));

                                            }


                                            // The rebuild runs on the UI thread for the same
                                            // reason as in the pull-to-refresh handler.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // No pull was started for a send, so this call only
                                                    // ends a spinner that may still be showing.
                                                    lv_feed_detail_comment.onRefreshComplete();

                                                    // This is the same rebuild as the pull-to-refresh
                                                    // handler, including the same lookup by strText and
                                                    // the same early return when nothing is found.
                                                    EventFeedItem refreshed = DALDENIXFeedManager.getDALDENIXManager().getSingleEventFeedItem(strText);
                                                    if (refreshed == null || feedCommentsAdapter == null) {
                                                        return;
                                                    }
                                                    feed = refreshed;

                                                    if (feedDetailCommentList != null && feedDetailCommentList.size() > 0) {
                                                        feedDetailCommentList.clear();
                                                    }

                                                    if (feed != null && feed.getCreatedDate() != null && !feed.getCreatedDate().equals("")) {
                                                        time_ago = UtilDataTime.timeAgo(feed.getCreatedDate(), timeDiff);

                                                    }

                                                    if (feed != null && feed.getTypeId() != null && !feed.getTypeId().equals("")) {
                                                        activityId = feed.getTypeId();

                                                        if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null) {
                                                            ArrayList<EventDataActivities> eventActivitiesList = DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities();
                                                            for (EventDataActivities eda : eventActivitiesList) {
                                                                if (eda.getId().equals(activityId)) {
                                                                    ea = eda;
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                    }

                                                    String image = "";
                                                    if (feed.getLogo() != null && feed.getLogo().getUrlLarge() != null) {
                                                        image = feed.getLogo().getUrlLarge();

                                                    }

                                                    fdc = new FeedDetailComment(feed.getId(), feed.getCreatedByname(), time_ago, feed.getText(), feed.getType(), feed.getTypeId(), feed.getEventId(), feed.getActivityId(), image, feed.getLikes(), feed.getShareCount(), feed.getShareURL(), "", "", "", "", "", false);
                                                    feedDetailCommentList.add(fdc);


                                                    if (comment_list != null && comment_list.size() > 0) {
                                                        comment_list.clear();
                                                    }

                                                    if (feed != null && feed.getComments() != null && feed.getComments().size() > 0) {
                                                        comment_list.addAll(feed.getComments());

                                                    }
                                                    Log.d("comment list size", "" + comment_list.size());

                                                    if (comment_list != null && comment_list.size() > 0) {
                                                        for (EventFeedComments efc : comment_list) {
                                                            String commentTimeAgo = UtilDataTime.timeAgo(efc.getCreatedDate(), timeDiff);
                                                            FeedDetailComment fdcc = new FeedDetailComment("", "", "", "", "", "", "", "", "", 0, 0, "", efc.getId(), efc.getText(), efc.getCreatedByname(), commentTimeAgo, efc.getCreatedByEmail(), true);
                                                            feedDetailCommentList.add(fdcc);
                                                        }

                                                    }
                                                    feedCommentsAdapter.setFeedList(feedDetailCommentList);
                                                    feedCommentsAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public void syncError(String error) {
                                            if (getActivity() == null) {
                                                return;
                                            }


                                            if (debugLogs != null) {
                                                SyncResponse syncResponse = new SyncResponse();
                                                syncResponse.setException(error);
                                                syncResponse.setSyncMain(new SyncMain());
                                                debugLogs.setSyncResponse(syncResponse);

                                                UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));

                                            }

                                            // As on the pull path, log files are uploaded only
                                            // when event data with an id is available.
                                            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                                                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                                UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));

                                            }


                                        }
                                    });

                                    // A fresh debug log object is set before this sync so its
                                    // callbacks have one to record into.
                                    debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
                                    // The sync uses the id captured at tap time, the same id the
                                    // comment was posted to.
                                    DALDENIXSyncManager.getDALDENIXSyncManager().syncComments(feedId);


                                }

                            }

                            @Override
                            public void feedError() {

                            }
                        });


                    } else {
                        // The toast uses the config texts read in onAttach; when those keys are
                        // missing, its title and body are empty strings.
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View layout = inflater.inflate(R.layout.custom_toast_layout,
                                (ViewGroup) getActivity().findViewById(R.id.custom_toast_layout_id));
                        TextView message_title = (TextView) layout.findViewById(R.id.tv_message_title);
                        TextView message_text = (TextView) layout.findViewById(R.id.tv_message_text);
                        message_title.setText(pop_up_title);
                        message_text.setText(empty_comment);
                        Toast toast = new Toast(getActivity());
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                    }

                } else {
                    // no attendee profile yet: keep the typed comment and remember where to come back to
                    if (comment != null && !comment.equals("")){
                        // The text kept here is what onAttach later shows as a "just now" row when
                        // the fragment is attached again with a profile present.
                        AppController.setCommentJsonObj(comment);

                    }else{
                        // An empty comment clears any text kept earlier, so no stale pending row
                        // appears later.
                        AppController.setCommentJsonObj(null);
                    }
                    AppController.setEventProfileDetailBack(TAG);
                }


            }
        });


        return view;

    }



    /**
     * Hides the soft keyboard for the window that holds the given view; the fragment must still be
     * attached, because getActivity is used directly.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
