/*
 * Robolectric tests of the topics tab and its list adapter. They check that topics are listed by
 * name, that follow and unfollow reach the user's profile on the fake server, that the adapter can
 * swap its list, and that follow-button colours stay with their own rows. Rows are read by
 * rendering each adapter position fresh. The server's saved profile is polled because saves arrive
 * after the click.
 */
package com.app.daldenix.nvolv.Event.Tabs.Topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Topics.Model.CustomEventTopic;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicsActivityTest extends DiscoverTestBase {

    /**
     * Renders every position with a null convert view, so each row is freshly inflated from the
     * adapter's current data. Each row's texts become one bracketed entry, such as "[Ethics,
     * Follow]".
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)).toString());
        }
        return rows;
    }

    /**
     * Stays null until the app first saves the profile, which is why the first wait below tests it
     * against null.
     */
    private JsonObject savedProfileData() {
        return server.accounts().get(USER_ID).getAsJsonObject("profileData");
    }

    // The topics tab lists the event's topics by name; following one saves it to the user's
    // profile on the server, and following it again unfollows it
    @Test
    public void followAndUnfollowSaved() throws Exception {
        // The tab's index in the event's tab list is passed on as the "position" extra that the
        // activity is opened with.
        int position = openTab("TOPICS");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class).putExtra("position", position);
        TopicsActivity topics = Robolectric.buildActivity(TopicsActivity.class, intent).setup().get();
        ListView list = (ListView) topics.findViewById(R.id.topics_list_view);
        assertEquals("[[Audit Analytics, Follow], [Cybersecurity, Follow], [Ethics, Follow], [Leadership, Follow], [Tax Reform, Follow]]",
                rows(list).toString());

        // Position 2 is Ethics in the alphabetical listing asserted above.
        View ethics = list.getAdapter().getView(2, null, list);
        ethics.findViewById(R.id.top_following_btn).performClick();
        // The save reaches the fake server asynchronously, so the test polls before reading it.
        waitFor(() -> savedProfileData() != null);
        assertEquals("[\"Ethics\"]", savedProfileData().getAsJsonObject("globalData").get("topics").toString());
        assertTrue(rows(list).get(2), rows(list).get(2).contains("Following"));

        ethics.findViewById(R.id.top_following_btn).performClick();
        // The wait ends once the topics array in globalData is empty, which means the unfollow was
        // saved.
        waitFor(() -> savedProfileData().getAsJsonObject("globalData").getAsJsonArray("topics").size() == 0);
        // "Follow]" needs the closing bracket, because "Following" also contains "Follow". The
        // bracket proves the button text is exactly "Follow".
        assertTrue(rows(list).get(2).contains("Follow]"));
    }

    // The adapter given a new, longer topic list reads its rows from that list
    @Test
    public void adapterReadsTheListItIsGiven() throws Exception {
        List<CustomEventTopic> topics = new ArrayList<CustomEventTopic>();
        for (EventTopics topic : eventData().getTopics()) {
            topics.add(new CustomEventTopic(topic, false));
        }
        // The adapter starts with a separate one-element copy, so only setListTopics can give it
        // the full list.
        TopicsListViewAdapter adapter = new TopicsListViewAdapter(RuntimeEnvironment.getApplication(), new ArrayList<CustomEventTopic>(topics.subList(0, 1)));
        adapter.setListTopics(topics);
        // Both the count and the last item must come from the new list, not the first one.
        assertEquals(topics.size(), adapter.getCount());
        assertEquals(topics.get(topics.size() - 1), adapter.getItem(adapter.getCount() - 1));
    }

    // A followed row's button keeps the theme fill after an unfollowed row is bound
    @Test
    public void followButtonsKeepTheirOwnColour() throws Exception {
        List<CustomEventTopic> topics = new ArrayList<CustomEventTopic>();
        topics.add(new CustomEventTopic(eventData().getTopics().get(0), true));
        topics.add(new CustomEventTopic(eventData().getTopics().get(1), false));
        TopicsListViewAdapter adapter = new TopicsListViewAdapter(RuntimeEnvironment.getApplication(), topics);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Row 0 is the followed topic; it is bound first and its button kept.
        View following = adapter.getView(0, null, list).findViewById(R.id.top_following_btn);
        // Binding the unfollowed row afterwards must not alter row 0's drawable. The assertion
        // fails if that background's fill changes.
        adapter.getView(1, null, list);
        assertEquals(Color.parseColor(TextUtils.getColor(RuntimeEnvironment.getApplication(), EventConstants.THEME_POPUP_COLOR)),
                ((GradientDrawable) following.getBackground()).getColor().getDefaultColor());
    }
}
