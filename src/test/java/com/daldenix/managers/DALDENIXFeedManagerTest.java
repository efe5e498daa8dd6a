/*
 * Tests the feed manager against the test server: posts, feed pages, likes, comments and refused
 * calls. Before each test the event is downloaded, and a post listener adds every response, or
 * "error " with its message, to results. feedListener does the same for likes and comments, with
 * their boolean status. post() builds a post, sends it and returns the created item, so a test can
 * address it by id afterwards.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldenix.listeners.PostFeedListener;
import com.daldenix.listeners.SyncListener;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.model.sync.SyncMain;
import com.daldenix.postfeed.FeedCommentJsonObj;
import com.daldenix.postfeed.FeedLikeJsonObj;
import com.daldenix.postfeed.FeedListener;
import com.daldenix.postfeed.PostFeedResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXFeedManagerTest extends ManagerTestBase {

    /**
     * The singleton is fetched once per test instance; listen() sets its listener again before
     * each test.
     */
    private final DALDENIXFeedManager feeds = DALDENIXFeedManager.getDALDENIXManager();

    private final FeedListener feedListener = new FeedListener() {
        @Override
        public void likeUnLikeSucess(boolean status) {
            results.add("liked " + status);
        }

        @Override
        public void commentSucess(boolean status) {
            results.add("commented " + status);
        }

        @Override
        public void feedError() {
            results.add("feed error");
        }
    };

    @Before
    public void listen() {
        // The event is downloaded first, because a synced feed page is stored into its event data,
        // as the last check in the paging test reads.
        download();
        feeds.setFeedPostListener(new PostFeedListener() {
            @Override
            public void feedPostedSucess(PostFeedResponse response) {
                results.add(response);
            }

            @Override
            public void commentsRecieved(PostFeedResponse response) {
                results.add(response);
            }

            @Override
            public void commentPostedSucess(PostFeedResponse response) {
                results.add(response);
            }

            @Override
            public void feedPostError(String message) {
                results.add("error " + message);
            }

            @Override
            public void feedSyncSucess(SyncFeedResponse syncFeedResponse) {
                results.add(syncFeedResponse);
            }
        });
    }

    private EventFeedItem post(String text, byte[] photo) throws Exception {
        // Every post is an EVENT post by the same author for att1; only the text and the photo
        // vary.
        PostEventFeedItem_v2 item = new PostEventFeedItem_v2(text, "EVENT", "", "Ann Lee", "ann@example.com", EVENT_ID,
                "att1", false, "");
        // A null photo makes a text-only post, which comes back without a logo.
        item.setImageBytes(photo);
        feeds.postFeed(item);
        // Reads the response given to feedPostedSucess; an error string in its place would fail
        // this cast.
        return ((PostFeedResponse) next()).getData();
    }

    // A text post and then a photo post come back, newest first, in the next feed page
    @Test
    public void postsAppearInNextFeedPage() throws Exception {
        EventFeedItem text = post("First post", null);
        // A photo-only post with empty text; the returned item carries a logo with a URL.
        EventFeedItem photo = post("", new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        assertNull(text.getLogo());
        assertNotNull(photo.getLogo().getUrl());

        // Syncs the page starting at "0"; the reply goes to feedSyncSucess.
        feeds.syncFeed(EVENT_ID, "0", "EVENT", "");
        List<EventFeedItem> page = ((SyncFeedResponse) next()).getData();
        assertEquals(2, page.size());
        // Newest first: the photo, posted second, is at index 0 and the text post at index 1.
        assertEquals(photo.getId(), page.get(0).getId());
        assertEquals("First post", page.get(1).getText());
        assertEquals("Ann Lee", page.get(1).getCreatedByname());
        assertNotNull(feeds.getSingleEventFeedItem(photo.getId()));
        // The synced page is stored into the current event data, so both posts are there.
        assertEquals(2, DALDENIXDataManager.getDALDENIXManager().getEventData().getEventFeeds().getFeeds().size());
    }

    // A like and a comment are counted on the item the comment sync brings back
    @Test
    public void likeAndCommentAreCounted() throws Exception {
        String feedId = post("Like me", null).getId();
        FeedLikeJsonObj like = new FeedLikeJsonObj();
        like.setLiked("true");
        like.setCreatedByname("Bob");
        like.setCreatedByEmail("bob@example.com");
        // Likes and comments report through feedListener, not through the post listener.
        feeds.feedItemLike(feedId, like, feedListener);
        assertEquals("liked true", next());
        FeedCommentJsonObj comment = new FeedCommentJsonObj();
        comment.setText("Nice one");
        comment.setCreatedByname("Bob");
        comment.setCreatedByEmail("bob@example.com");
        feeds.feedItemComment(feedId, comment, feedListener);
        assertEquals("commented true", next());

        // The counts come back through a comment sync, which reports on the sync manager's own
        // listener.
        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
            @Override
            public void syncCompleted(SyncMain syncData) {
                results.add(syncData);
            }

            @Override
            public void syncError(String error) {
                results.add("error " + error);
            }
        });
        // After the sync, the cached item holds 1 like, 1 comment and the comment's text.
        DALDENIXSyncManager.getDALDENIXSyncManager().syncComments(feedId);
        assertTrue(next() instanceof SyncMain);
        EventFeedItem item = feeds.getSingleEventFeedItem(feedId);
        assertEquals(1, item.getLikes());
        assertEquals(1, item.getCommentsCount());
        assertEquals("Nice one", item.getComments().get(0).getText());
    }

    // A comment with accented letters and non-Latin script is kept as written
    @Test
    public void nonLatinCommentKeptAsWritten() throws Exception {
        String feedId = post("Gala photos", null).getId();
        FeedCommentJsonObj comment = new FeedCommentJsonObj();
        // Accented Latin letters mixed with non-Latin script check that the text survives the
        // round trip unchanged.
        comment.setText("Très réussi, 素晴らしい");
        feeds.feedItemComment(feedId, comment, feedListener);
        assertEquals("commented true", next());
        // The comment page arrives as a PostFeedResponse whose data holds the item's comments.
        feeds.getComments(EVENT_ID, feedId, "10", false);
        assertEquals("Très réussi, 素晴らしい", ((PostFeedResponse) next()).getData().getComments().get(0).getText());
    }

    // Refused calls reach the listeners: an empty post and a like of an unknown item
    @Test
    public void refusedCallsReportErrors() throws Exception {
        feeds.postFeed(new PostEventFeedItem_v2("", "EVENT", "", "Ann Lee", "ann@example.com", EVENT_ID, "att1", false, ""));
        // The listener receives the refusal as text, prefixed here with "error ".
        assertEquals("error A post needs a text or a photo", next());
        FeedLikeJsonObj like = new FeedLikeJsonObj();
        like.setLiked("true");
        like.setCreatedByEmail("bob@example.com");
        // An unknown feed id reaches feedError, which carries no message.
        feeds.feedItemLike("no-such-item", like, feedListener);
        assertEquals("feed error", next());
    }

}
