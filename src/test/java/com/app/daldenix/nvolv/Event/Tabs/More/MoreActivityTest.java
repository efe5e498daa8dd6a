/*
 * Checks the More screen. Its list holds the event's tabs that come after the bar's first four,
 * and each tap on a row starts that tab's screen, whether the tab is routed like the bar, is a web
 * link or is an older screen. position turns a tab key into a list row from the tab's index in the
 * event's configuration. Each started call takes the intent the More screen started for the
 * expected screen class.
 */
package com.app.daldenix.nvolv.Event.Tabs.More;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.QRScanner.QRScannerActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Weblink.Activity.WeblinkTab;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest extends MoreTestBase {

    // "More" on the bar lists the tabs after the first four; each row opens its screen: a tab of
    // the bar's own routing, a web link with its configured URL, and a tab of the older screens
    @Test
    public void listsOverflowTabsAndOpensTheirScreens() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = (ListView) more.findViewById(R.id.map_list_view);
        // The row count comes from the sample event's configured tabs.
        assertEquals(20, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("[Topics, Speakers, Sponsors]", texts(list).subList(0, 3).toString());
        // The bar marks its fifth cell (index 4) as current while More is shown.
        assertEquals(4, ((AHBottomNavigation) more.findViewById(R.id.bottom_navigation)).getCurrentItem());

        shadowOf(list).performItemClick(position("MAPS"));
        started(more, MapActivity.class);
        shadowOf(list).performItemClick(position("SETTINGS"));
        started(more, SettingsActivity.class);
        shadowOf(list).performItemClick(position("QRCODESCANNER"));
        // The scanner screen is also built from the intent it was given, so its setup runs with
        // that intent.
        Robolectric.buildActivity(QRScannerActivity.class, started(more, QRScannerActivity.class)).setup();
        shadowOf(list).performItemClick(position("WEBLINK_Feedback"));
        Intent weblink = started(more, WeblinkTab.class);
        // A web link row carries its configured page as the "URL" extra and its tab key as "Type".
        assertEquals("https://media.example/pages/feedback.html", weblink.getStringExtra("URL"));
        assertEquals("WEBLINK_Feedback", weblink.getStringExtra("Type"));
        shadowOf(list).performItemClick(position("INFO"));
        started(more, InfoTab.class);
        shadowOf(list).performItemClick(position("CHECKIN"));
        started(more, CheckInTabActivity.class);
    }

    /** The row of a tab in the More list. */
    static int position(String tab) {
        // The first four tabs sit in the bar, so a tab at index 9 of the configuration is row 5 of
        // the list.
        return TextUtils.getIndexByTabname(tab, eventData().getEventConfiguration().getTabs()) - 4;
    }
}
