package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventFeedItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The feed of the older tab screens (FeedTab): likes, and the composer with a picture. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFeedJobsTest extends FeedTestBase {

    private static final String POST = "Great turnout at registration this morning!";

    // A new process has no likes in memory
    @Before
    public void newProcess() {
        AppController.getAlLikes().clear();
        AppController.setFeedPosting(false);
    }

    /** The row of the feed list that shows the text, as bound now. */
    private static View feedRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private int serverLikes() {
        return serverFeed(POST).get("likes").getAsInt();
    }

    // A like on a post reaches the server and marks it liked, and a tap on the post's detail
    // screen takes it back; another signed-in person's like counts as well, and that person's
    // second tap takes it back
    @Test
    public void likeThenUnlike() throws Exception {
        FeedTab tab = Robolectric.buildActivity(FeedTab.class).setup().get();
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.list_view_feed)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && feedRow(list, POST) != null);
        assertEquals("4", ((TextView) feedRow(list, POST).findViewById(R.id.tv_like)).getText().toString());

        feedRow(list, POST).findViewById(R.id.iv_like).performClick();
        waitFor(() -> serverLikes() == 5);
        assertTrue(AppController.getAlLikes().contains("fd-1"));

        // on the post's detail screen her tap takes the like back, in her name
        feedRow(list, POST).findViewById(R.id.layout_feed_data_without_image).performClick();
        waitFor(() -> tab.findViewById(R.id.lv_feed_detail_comment) != null);
        ListView detail = ((PullToRefreshListView) tab.findViewById(R.id.lv_feed_detail_comment)).getRefreshableView();
        feedRow(detail, POST).findViewById(R.id.iv_like_comments).performClick();
        waitFor(() -> serverLikes() == 4);

        // another person signs in (a new process on another phone)
        newProcess();
        final DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        networking.createNUpdateMyProfile(new JSONObject().put("email", "marcus@mail.example").put("password", "convention2017"), true);
        waitFor(() -> "att-webb".equals(networking.getMyProfile().getProfile().getId()));
        ListView other = ((PullToRefreshListView) Robolectric.buildActivity(FeedTab.class).setup().get().findViewById(R.id.list_view_feed)).getRefreshableView();
        waitFor(() -> other.getAdapter() != null && feedRow(other, POST) != null);
        feedRow(other, POST).findViewById(R.id.iv_like).performClick();
        waitFor(() -> serverLikes() == 5);

        feedRow(other, POST).findViewById(R.id.iv_like).performClick();
        waitFor(() -> serverLikes() == 4);
        assertFalse(AppController.getAlLikes().contains("fd-1"));
    }

    // A tap on a feed row opens the detail of that row's post, the last row's as well
    @Test
    public void rowTapOpensItsPost() throws Exception {
        FeedTab tab = Robolectric.buildActivity(FeedTab.class).setup().get();
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.list_view_feed)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && feedRow(list, POST) != null);
        int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        String text = ((EventFeedItem) list.getItemAtPosition(last)).getText();
        list.performItemClick(list.getAdapter().getView(last, null, list), last, list.getItemIdAtPosition(last));
        waitFor(() -> tab.findViewById(R.id.lv_feed_detail_comment) != null);
        ListView detail = ((PullToRefreshListView) tab.findViewById(R.id.lv_feed_detail_comment)).getRefreshableView();
        assertTrue(feedRow(detail, text) != null);
    }

    // A comment typed on a post's detail screen and sent reaches the server in her name, and
    // shows under the post
    @Test
    public void commentFromDetailIsPosted() throws Exception {
        FeedTab tab = Robolectric.buildActivity(FeedTab.class).setup().get();
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.list_view_feed)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && feedRow(list, POST) != null);
        feedRow(list, POST).findViewById(R.id.layout_feed_data_without_image).performClick();
        waitFor(() -> tab.findViewById(R.id.et_add_comments) != null);
        ((EditText) tab.findViewById(R.id.et_add_comments)).setText("Count me in.");
        tab.findViewById(R.id.layout_send_comments).performClick();
        waitFor(() -> serverFeed(POST).getAsJsonArray("comments").size() == 2);
        JsonObject added = serverFeed(POST).getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("Count me in.", added.get("text").getAsString());
        assertEquals(USER_NAME, added.get("createdByname").getAsString());
        ListView detail = ((PullToRefreshListView) tab.findViewById(R.id.lv_feed_detail_comment)).getRefreshableView();
        waitFor(() -> feedRow(detail, "Count me in.") != null);
    }

    // The composer opened from the feed takes a text and a picture from the gallery, and posts
    // both to the event's feed
    @Test
    public void composerPostsTextWithGalleryPicture() throws Exception {
        FeedTab tab = Robolectric.buildActivity(FeedTab.class).setup().get();
        tab.findViewById(R.id.iv_create_new_feed_image).performClick();
        waitFor(() -> tab.findViewById(R.id.et_feed_with_image_text) != null);
        ((EditText) tab.findViewById(R.id.et_feed_with_image_text)).setText("Our table at the gala");
        tab.findViewById(R.id.iv_feed_image_with_image_final).performClick();
        ListView choice = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choice.performItemClick(choice.getAdapter().getView(1, null, choice), 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(context.getCacheDir(), "gala.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(tab).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> tab.findViewById(R.id.v_new_feed_post_with_image_view_tap) != null
                && "Our table at the gala".equals(((EditText) tab.findViewById(R.id.et_feed_with_image_text)).getText().toString()));

        tab.findViewById(R.id.v_new_feed_post_with_image_view_tap).performClick();
        waitFor(() -> serverFeed("Our table at the gala") != null);
        assertEquals("EVENT", serverFeed("Our table at the gala").get("type").getAsString());
        assertEquals("priya@mail.example", serverFeed("Our table at the gala").get("createdByEmail").getAsString());
        assertTrue(serverFeed("Our table at the gala").getAsJsonObject("logo").get("urlLarge").getAsString().startsWith(server.getUrl()));
        // once the reply is kept, the reopened feed sorts the server's post (dated as the server writes it) in
        waitFor(() -> DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventFeeds().getFeeds().size() == serverFeeds().size());
        ListView list = ((PullToRefreshListView) Robolectric.buildActivity(FeedTab.class).setup().get().findViewById(R.id.list_view_feed)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && feedRow(list, "Our table at the gala") != null);
    }

    // An event with exactly five tabs draws all five as tabs, and a tap on the fifth opens its own
    // screen, not the More screen
    @Test
    public void fifthOfFiveTabsOpensItsScreen() throws Exception {
        JsonArray five = new JsonArray();
        for (String name : new String[] {"PROGRAM", "DISCOVER", "FEEDS", "ALERTS", "RESOURCES"}) {
            for (JsonElement t : server.event(EVENT_ID).getAsJsonObject("eventConfiguration").getAsJsonArray("tabs")) {
                if (name.equals(t.getAsJsonObject().get("tab").getAsString())) {
                    five.add(t);
                }
            }
        }
        server.event(EVENT_ID).getAsJsonObject("eventConfiguration").add("tabs", five);
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(EVENT_ID, "org-gscpa", false);
        waitFor(() -> DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventConfiguration().getTabs().size() == 5);

        FeedTab tab = Robolectric.buildActivity(FeedTab.class).setup().get();
        ViewGroup holder = (ViewGroup) tab.findViewById(R.id.feed_global_tabs);
        ViewGroup bar = (ViewGroup) holder.getChildAt(holder.getChildCount() - 1);
        assertEquals(5, bar.getChildCount());
        while (shadowOf(tab).getNextStartedActivity() != null) {
        }
        bar.getChildAt(4).performClick();
        assertEquals(ResourcesTab.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    // The feed's own tab sits in the bar, so back leaves it without going to More
    @Test
    public void backLeavesFromItsBarTab() throws Exception {
        FeedTab tab = Robolectric.buildActivity(FeedTab.class).setup().get();
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
