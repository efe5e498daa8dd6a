package com.app.daldenix.nvolv.Event.Tabs.Info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest extends MoreTestBase {

    // The info tab shows the event's venue; opening the venue section puts the venue's
    // marker on the map
    @Test
    public void showsEventAndVenueMarker() throws Exception {
        InfoTab info = Robolectric.buildActivity(InfoTab.class).setup().get();
        String shown = texts(info.findViewById(android.R.id.content)).toString();
        assertTrue(shown, shown.contains("Harborview Convention Center"));

        info.findViewById(R.id.layout_event_location_collapsible_off_info).performClick();
        info.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        Fragment map = info.getFragmentManager().findFragmentById(R.id.layout_map_info);
        assertEquals("[Marker at lat/lng: (39.3643,-74.4229)]", markers(((MapFragment) map).getMap()));
    }

    // An info screen recreated (a rotation) keeps its one back-stack entry, so back leaves it
    @Test
    public void recreatedKeepsOneBackStackEntry() throws Exception {
        InfoTab info = Robolectric.buildActivity(InfoTab.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, info.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The markers the map stand-in was given. */
    static String markers(GoogleMap map) throws Exception {
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return String.valueOf(markers.get(map));
    }
}
