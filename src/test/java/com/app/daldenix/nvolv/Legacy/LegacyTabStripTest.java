package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.MapTab;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.NewPersonnelDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The older tab screens reached through their tab strip and the older More list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTabStripTest extends LegacyTestBase {

    // the programme lists the event's tracks; a track opens the schedule
    @Test
    public void programListsTracksAndOpensTheSchedule() throws Exception {
        ProgramTab program = strip(0, ProgramTab.class);
        ListView tracks = ((PullToRefreshListView) program.findViewById(R.id.lv_event_tracks)).getRefreshableView();
        shadowOf(tracks).populateItems();
        assertTrue(texts(tracks).toString(), texts(tracks).contains("Taxation"));
        shadowOf(tracks).performItemClick(1);
        started(program, ScheduleActivity.class);
    }

    // the alerts list the event's alerts; a tap shows the alert and marks it read
    @Test
    public void alertsListAndShowAnAlert() throws Exception {
        AlertTab alerts = strip(3, AlertTab.class);
        ListView list = ((PullToRefreshListView) alerts.findViewById(R.id.list_view_alerts)).getRefreshableView();
        shadowOf(list).populateItems();
        assertTrue(texts(list).toString(), texts(list).contains("Keynote starts in 15 minutes"));
        int row = 1;
        while (!texts(list.getChildAt(row)).contains("Keynote starts in 15 minutes")) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        waitFor(idle());
        assertEquals("Keynote starts in 15 minutes", text(alerts, R.id.tv_alert_name));
        assertTrue(DALDENIXDataManager.getDALDENIXManager().getEventData().getAlerts().get(1).getEverntUIAlertItems().isRead());
    }

    // an event without texts still lists its alerts and opens a map resource
    @Test
    public void alertsAndAMapOfAnEventWithoutTexts() throws Exception {
        eventData().getEventConfiguration().setTexts(null);
        AlertTab alerts = strip(3, AlertTab.class);
        ListView list = ((PullToRefreshListView) alerts.findViewById(R.id.list_view_alerts)).getRefreshableView();
        shadowOf(list).populateItems();
        assertTrue(texts(list).toString(), texts(list).contains("Keynote starts in 15 minutes"));
        AppController.setResourcesMapsURL("https://media.example/docs/floor-1.pdf");
        alerts.programReplaceFragmentWithWeblinkForResource();
        waitFor(idle());
        WebView viewer = (WebView) alerts.findViewById(R.id.wv_resources_maps_details);
        assertTrue(shadowOf(viewer).getLastLoadedUrl(), shadowOf(viewer).getLastLoadedUrl().endsWith("floor-1.pdf"));
    }

    // the older More list opens the maps; a map opens in the viewer
    @Test
    public void moreOpensMapsAndAMap() throws Exception {
        MoreTab more = strip(4, MoreTab.class);
        MapTab maps = row(more, "MAPS", MapTab.class);
        ListView list = (ListView) maps.findViewById(R.id.lv_map);
        shadowOf(list).populateItems();
        assertTrue(texts(list).toString(), texts(list).contains("Ground Floor"));
        shadowOf(list).performItemClick(0);
        waitFor(idle());
        WebView viewer = (WebView) maps.findViewById(R.id.wv_map_detail);
        assertTrue(shadowOf(viewer).getLastLoadedUrl(), shadowOf(viewer).getLastLoadedUrl().endsWith("https://media.example/docs/floor-1.pdf"));
    }

    // the older More list opens the resources; a resource opens in the viewer
    @Test
    public void moreOpensResourcesAndAResource() throws Exception {
        MoreTab more = strip(4, MoreTab.class);
        ResourcesTab resources = row(more, "RESOURCES", ResourcesTab.class);
        ListView list = (ListView) resources.findViewById(R.id.lv_resources);
        shadowOf(list).populateItems();
        int row = 0;
        while (!texts(list.getChildAt(row)).contains("Sponsor Guide")) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        waitFor(idle());
        WebView viewer = (WebView) resources.findViewById(R.id.wv_map_detail);
        assertTrue(shadowOf(viewer).getLastLoadedUrl(), shadowOf(viewer).getLastLoadedUrl().endsWith("https://media.example/pages/sponsor-guide.html"));
    }

    // the speakers grid shows the event's speakers; a speaker opens the speaker's detail, where a
    // session of the speaker opens the session's detail
    @Test
    public void speakersGridOpensASpeaker() throws Exception {
        PersonnelTab personnel = Robolectric.buildActivity(PersonnelTab.class, new Intent(context, PersonnelTab.class)).setup().get();
        GridView grid = (GridView) personnel.findViewById(R.id.personnel_grid);
        shadowOf(grid).populateItems();
        assertTrue(texts(grid).toString(), texts(grid).contains("Dana Harlow"));
        int position = 0;
        while (!texts(grid.getChildAt(position)).contains("Samuel Okafor")) {
            position++;
        }
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent detail = started(personnel, NewPersonnelDetailActivity.class);
        assertEquals("spk-okafor", detail.getStringExtra("personnel"));
        NewPersonnelDetailActivity speaker = Robolectric.buildActivity(NewPersonnelDetailActivity.class, detail).setup().get();
        waitFor(idle());
        assertEquals("Samuel Okafor", text(speaker, R.id.tv_personnel_detail_name));
        ListView sessions = (ListView) speaker.findViewById(R.id.list_view_activities_personnel);
        shadowOf(sessions).populateItems();
        assertTrue(texts(sessions).toString(), texts(sessions).contains("Tax Reform: What Changes Next Year"));
        shadowOf(sessions).performItemClick(texts(sessions.getChildAt(0)).contains("Tax Reform: What Changes Next Year") ? 0 : 1);
        waitFor(idle());
        assertEquals("Tax Reform: What Changes Next Year", text(speaker, R.id.tv_activity_title));
    }

    // after a rotation, back on the speakers grid leaves it
    @Test
    public void backLeavesSpeakersGridAfterRotation() throws Exception {
        ActivityController<PersonnelTab> personnel = Robolectric.buildActivity(PersonnelTab.class, new Intent(context, PersonnelTab.class)).setup();
        personnel.recreate();
        waitFor(idle());
        personnel.get().onBackPressed();
        assertTrue(personnel.get().isFinishing());
    }

    // back on the programme, the event's first tab, leaves it instead of opening More
    @Test
    public void backLeavesProgramOfFirstTab() throws Exception {
        ProgramTab program = Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get();
        program.onBackPressed();
        assertTrue(program.isFinishing());
        assertEquals(null, shadowOf(program).getNextStartedActivity());
    }

    /** Opens the info tab from the More list and taps the cell of its tab strip at that index. */
    static <T extends Activity> T strip(int cell, Class<T> screen) throws Exception {
        InfoTab info = LegacyMoreListTest.open("INFO", InfoTab.class);
        ViewGroup cells = (ViewGroup) ((ViewGroup) info.findViewById(R.id.info_global_tabs)).getChildAt(0);
        cells.getChildAt(cell).performClick();
        T opened = Robolectric.buildActivity(screen, started(info, screen)).setup().get();
        waitFor(idle());
        return opened;
    }

    /** Taps the older More list's row of that tab and opens the screen it starts. */
    static <T extends Activity> T row(MoreTab more, String tab, Class<T> screen) throws Exception {
        ListView list = (ListView) more.findViewById(R.id.lv_more_tabs);
        shadowOf(list).populateItems();
        int row = 0;
        while (!tab.equals(eventData().getEventConfiguration().getTabs().get(row + 4).getTab())) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        T opened = Robolectric.buildActivity(screen, started(more, screen)).setup().get();
        waitFor(idle());
        return opened;
    }

    // a festival programme whose banner group has no images shows no banner, and does not crash
    @Test
    public void festivalProgramHidesABannerGroupWithoutImages() throws Exception {
        AppController.setEventTheme("festival");
        eventData().getAdBannerGroups().get(0).getImages().clear();
        ProgramTab program = Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, program.findViewById(R.id.iv_banner).getVisibility());
    }

    // the programme's ad banner rotates in after its delay; a tap is logged for the banner shown
    @Test
    public void programBannerTapLogsTheBannerShown() throws Exception {
        freshAnalytics();
        ProgramTab program = Robolectric.buildActivity(ProgramTab.class, new Intent(context, ProgramTab.class)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        program.findViewById(R.id.iv_banner).performClick();
        String taps = tapsLogged();
        assertTrue(taps, taps.contains("\"bannerId\":\"img-1\"") && !taps.contains("img-2"));
    }
}
