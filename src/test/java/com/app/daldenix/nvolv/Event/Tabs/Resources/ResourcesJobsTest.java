package com.app.daldenix.nvolv.Event.Tabs.Resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.Resources;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.ResourcesDetail;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter.ResourceRecycleAdapter;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.managers.DALDENIXDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResourcesJobsTest extends MoreTestBase {

    // The resources tab lists the event's resources; a tap opens the document in the detail's
    // web view
    @Test
    public void listsResourcesAndShowsTheTappedOne() throws Exception {
        openTab("RESOURCES");
        ResourcesMainActivity resources = Robolectric.buildActivity(ResourcesMainActivity.class).setup().get();
        ListView list = (ListView) resources.findViewById(R.id.res_list_view);
        shadowOf(list).populateItems();
        String shown = texts(list).toString();
        assertTrue(shown, shown.contains("Keynote Slides") && shown.contains("Cybersecurity Checklist"));

        shadowOf(list).performItemClick(rowOf(list, "res-cyber-checklist"));
        Intent detail = started(resources, ResourcesDetail.class);
        assertEquals("res-cyber-checklist", detail.getStringExtra("resourceId"));
        ResourcesDetail document = Robolectric.buildActivity(ResourcesDetail.class, detail).setup().get();
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://media.example/docs/cyber-checklist.pdf",
                shadowOf((WebView) document.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // An event of three tabs: opening it builds a bar of those three, shown on the resources tab
    @Test
    public void eventWithFewerThanFiveTabs() throws Exception {
        eventData().getEventConfiguration().getTabs().removeIf(tab -> !Arrays.asList("PROGRAM", "FEEDS", "RESOURCES").contains(tab.getTab()));
        TextUtils.genericNavigation(eventData());
        openTab("RESOURCES");
        ResourcesMainActivity resources = Robolectric.buildActivity(ResourcesMainActivity.class).setup().get();
        assertEquals(3, ((AHBottomNavigation) resources.findViewById(R.id.bottom_navigation)).getItemsCount());
    }

    // A row of the resource recycler shows the resource's title and its type's icon (a pdf here)
    @Test
    public void recyclerRowShowsTitleAndTypeIcon() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ResourceRecycleAdapter adapter = new ResourceRecycleAdapter(RuntimeEnvironment.getApplication(), eventData().getResources());
        ResourceRecycleAdapter.MyViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("pdf", eventData().getResources().get(0).getType());
        assertEquals("Keynote Slides", row.resTitle.getText().toString());
        assertNotNull(row.resImage.getBackground());
    }

    // The older resources list's ad banner rotates in after its delay; a tap opens its page in the
    // in-app web view
    @Test
    public void olderResourcesBannerOpensItsPage() throws Exception {
        ResourcesTab tab = Robolectric.buildActivity(ResourcesTab.class).setup().get();
        tapBannerOpensItsPage(tab, R.id.layout_holder_resources);
    }

    // A session's resources screen opened while the event's data is not loaded still lists them
    @Test
    public void sessionResourcesWithoutEventData() throws Exception {
        AppController.setSessionResources(eventData().getResources());
        DALDENIXDataManager.getDALDENIXManager().setEventData(null);
        Resources resources = Robolectric.buildActivity(Resources.class).setup().get();
        assertEquals("RESOURCES (" + AppController.getSessionResources().size() + ")",
                ((TextView) resources.findViewById(R.id.resources_title)).getText().toString());
    }

    /** The row of the list showing the resource with that id. */
    static int rowOf(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((com.daldenix.model.eventdata.EventDataResource) list.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        throw new IllegalArgumentException(id);
    }
}
