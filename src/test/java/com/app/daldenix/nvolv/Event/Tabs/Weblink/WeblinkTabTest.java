package com.app.daldenix.nvolv.Event.Tabs.Weblink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeblinkTabTest extends MoreTestBase {

    // A web link of the More list opens its configured page in the web link screen
    @Test
    public void webLinkShowsItsPage() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = (ListView) more.findViewById(R.id.map_list_view);
        // The More list's rows begin at the event's fifth tab, so the row position is the tab's
        // index less four. A tab among the first four would give a negative position.
        shadowOf(list).performItemClick(TextUtils.getIndexByTabname("WEBLINK_TICKET", eventData().getEventConfiguration().getTabs()) - 4);
        Intent link = started(more, WeblinkTab.class);
        // The page is built from the intent the More list started, so it gets whatever extras the
        // list put in it.
        WeblinkTab page = Robolectric.buildActivity(WeblinkTab.class, link).setup().get();
        assertEquals("https://media.example/pages/tickets.html",
                shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }
}
