package com.app.daldenix.nvolv.Event.Tabs.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.MapTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest extends MoreTestBase {

    // The maps tab lists the event's maps; a tap opens that map's file in the detail screen
    @Test
    public void listsMapsAndShowsTheTappedOne() throws Exception {
        openTab("MAPS");
        MapActivity maps = Robolectric.buildActivity(MapActivity.class).setup().get();
        ListView list = (ListView) maps.findViewById(R.id.map_list_view);
        shadowOf(list).populateItems();
        assertTrue(texts(list).containsAll(Arrays.asList("Ground Floor", "Second Floor")));

        shadowOf(list).performItemClick(1);
        Intent detail = started(maps, MapDetail.class);
        assertEquals("map-floor2", detail.getStringExtra("mapId"));
        MapDetail shown = Robolectric.buildActivity(MapDetail.class, detail).setup().get();
        assertEquals("Second Floor", ((TextView) shown.findViewById(R.id.app_bar_title)).getText().toString());
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://media.example/docs/floor-2.pdf",
                shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // A map file whose address carries a query is handed whole to the document viewer
    @Test
    public void mapFileWithQueryStaysWhole() throws Exception {
        Intent detail = new Intent(context, MapDetail.class).putExtra("mapId", "map-floor2").putExtra("title", "Second Floor")
                .putExtra("url", "https://media.example/docs/floor-2.pdf?v=2&lang=en");
        MapDetail shown = Robolectric.buildActivity(MapDetail.class, detail).setup().get();
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://media.example/docs/floor-2.pdf%3Fv%3D2%26lang%3Den",
                shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // The older maps screen shows the event's tab bar; a cell of the bar opens its tab
    @Test
    public void olderMapsShowsItsTabBar() throws Exception {
        MapTab tab = Robolectric.buildActivity(MapTab.class).setup().get();
        ViewGroup bar = (ViewGroup) tab.findViewById(R.id.map_global_tabs);
        assertEquals(1, bar.getChildCount());
        ViewGroup cells = (ViewGroup) bar.getChildAt(0);
        assertEquals(5, cells.getChildCount());
        cells.getChildAt(0).performClick();
        started(tab, ProgramTab.class);
    }

    // The ad banner of the maps list rotates in after its delay; a tap opens its page in the
    // in-app web view and is logged for the banner shown
    @Test
    public void adBannerOpensItsPage() throws Exception {
        freshAnalytics();
        MapTab tab = Robolectric.buildActivity(MapTab.class).setup().get();
        tapBannerOpensItsPage(tab, R.id.layout_holder_map);
        String taps = tapsLogged();
        assertTrue(taps, taps.contains("\"bannerId\":\"img-1\"") && !taps.contains("img-2"));
    }

    // With more than five tabs and none keyed MAPS, back on the maps list leaves it
    @Test
    public void backLeavesWithoutMapsTab() throws Exception {
        eventData().getEventConfiguration().getTabs().removeIf(t -> "MAPS".equals(t.getTab()));
        MapTab tab = Robolectric.buildActivity(MapTab.class).setup().get();
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
    }
}
