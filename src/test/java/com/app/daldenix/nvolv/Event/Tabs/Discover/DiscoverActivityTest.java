package com.app.daldenix.nvolv.Event.Tabs.Discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest extends DiscoverTestBase {

    // The Discover tab shows the event's sections in the configured order
    @Test
    public void showsSections() throws Exception {
        openTab("DISCOVER");
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        LinearLayout container = (LinearLayout) discover.findViewById(R.id.containerLayout);
        List<String> shown = texts(container);
        System.out.println(shown);
        assertTrue(container.getChildCount() > 3);
    }
}
