package com.app.daldenix.nvolv.Event.Tabs.Weblink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeblinkTabTest extends MoreTestBase {

    // A web link of the More list opens its configured page in the web link screen
    @Test
    public void webLinkShowsItsPage() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = (ListView) more.findViewById(R.id.map_list_view);
        shadowOf(list).performItemClick(TextUtils.getIndexByTabname("WEBLINK_TICKET", eventData().getEventConfiguration().getTabs()) - 4);
        Intent link = started(more, WeblinkTab.class);
        WeblinkTab page = Robolectric.buildActivity(WeblinkTab.class, link).setup().get();
        assertEquals("https://media.example/pages/tickets.html",
                shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    /** The ticket web link as the More list opens it. */
    private static Intent ticket() {
        return new Intent(RuntimeEnvironment.getApplication(), WeblinkTab.class)
                .putExtra("URL", "https://media.example/pages/tickets.html").putExtra("Type", "WEBLINK_TICKET");
    }

    // With more than five tabs and none keyed EXPO, back on a web link leaves it for More, where
    // its own tab sits
    @Test
    public void backLeavesWithoutExpoTab() throws Exception {
        eventData().getEventConfiguration().getTabs().removeIf(t -> "EXPO".equals(t.getTab()));
        WeblinkTab page = Robolectric.buildActivity(WeblinkTab.class, ticket()).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        started(page, MoreTab.class);
    }

    // A web link screen recreated (a rotation) keeps its one back-stack entry, so back leaves it
    @Test
    public void recreatedKeepsOneBackStackEntry() throws Exception {
        WeblinkTab page = Robolectric.buildActivity(WeblinkTab.class, ticket()).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.getSupportFragmentManager().getBackStackEntryCount());
    }

    // With exactly five tabs the fifth is drawn as its own tab, and a tap on it opens its screen
    @Test
    public void fifthOfFiveTabsOpensItsScreen() throws Exception {
        List<String> five = Arrays.asList("PROGRAM", "FEEDS", "ALERTS", "PROFILE", "INFO");
        eventData().getEventConfiguration().getTabs().removeIf(t -> !five.contains(t.getTab()));
        WeblinkTab page = Robolectric.buildActivity(WeblinkTab.class, ticket()).setup().get();
        ((ViewGroup) ((ViewGroup) page.findViewById(R.id.weblink_global_tabs)).getChildAt(0)).getChildAt(4).performClick();
        started(page, InfoTab.class);
    }
}
