package com.app.daldenix.nvolv.Event.Tabs.People.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Fragments.PeopleListFragment;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXNetworkingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PeopleTabTest extends DiscoverTestBase {

    // The people tab lists the event's attendees; the signed-in user's join of the network is kept
    // for the event, and a person marked for the user's network stays marked when the list is
    // fetched again
    @Test
    public void joinListAndMarkPerson() throws Exception {
        DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(RuntimeEnvironment.getApplication(), PeopleTab.class)).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) people.findViewById(R.id.list_view_people)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6);
        people.findViewById(R.id.layout_create_people_progress_create).performClick();
        assertTrue(people.getSharedPreferences(EVENT_ID, Context.MODE_PRIVATE).getBoolean(PeopleListFragment.JOINED, false));

        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AttendeeDetail && "att-webb".equals(((AttendeeDetail) item).getId())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.iv_add_to_my_network).performClick();
            }
        }
        networking.getAttendiList(true);
        waitFor(() -> networking.getAttendiList(false).getContent().size() == 6 && marked(networking) != null);
        assertEquals("att-webb", marked(networking));
    }

    // The people list's ad banner rotates in after its delay; a tap is logged for the banner shown
    @Test
    public void bannerTapLogsTheBannerShown() throws Exception {
        freshAnalytics();
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(RuntimeEnvironment.getApplication(), PeopleTab.class)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        people.findViewById(R.id.iv_banner).performClick();
        String taps = tapsLogged();
        assertTrue(taps, taps.contains("\"bannerId\":\"img-1\"") && !taps.contains("img-2"));
    }

    // A theme with a tab background colour but no unselected text colour opens the people tab,
    // its other tabs' names in the default grey-black
    @Test
    public void themeWithoutUnselectedTabColour() throws Exception {
        AppController.setEventTheme("festival");
        eventData().getEventConfiguration().getTheme().getColours().removeIf(c -> "THEME_TABS_UNSELECTED_COLOR".equals(c.getKey()));
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(RuntimeEnvironment.getApplication(), PeopleTab.class)).setup().get();
        ViewGroup cells = (ViewGroup) ((ViewGroup) people.findViewById(R.id.people_global_tabs)).getChildAt(0);
        TextView first = (TextView) cells.getChildAt(0).findViewById(R.id.tv_tab_name);
        assertEquals(people.getResources().getColor(R.color.gray_black), first.getCurrentTextColor());
    }

    // A row tapped after a search opens that person, not the one at its place in the full list
    @Test
    public void tapAfterSearchOpensTappedPerson() throws Exception {
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(RuntimeEnvironment.getApplication(), PeopleTab.class)).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) people.findViewById(R.id.list_view_people)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6);
        ((EditText) people.findViewById(R.id.et_search_people)).setText("webb");
        shadowOf(list).performItemClick(1);
        people.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = people.getSupportFragmentManager().findFragmentById(R.id.layout_holder_people);
        assertEquals("att-webb", shown.getArguments().getString("peopleId"));
    }

    // With more than five tabs and none keyed COMMUNITY or EXPO, back on the people list leaves it
    @Test
    public void backLeavesWithoutOwnTab() throws Exception {
        eventData().getEventConfiguration().getTabs().removeIf(t -> "EXPO".equals(t.getTab()));
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(RuntimeEnvironment.getApplication(), PeopleTab.class)).setup().get();
        people.onBackPressed();
        assertTrue(people.isFinishing());
    }

    // With exactly five tabs the fifth is drawn as its own tab, and a tap on it opens its screen
    @Test
    public void fifthOfFiveTabsOpensItsScreen() throws Exception {
        List<String> five = Arrays.asList("PROGRAM", "FEEDS", "ALERTS", "PROFILE", "INFO");
        eventData().getEventConfiguration().getTabs().removeIf(t -> !five.contains(t.getTab()));
        PeopleTab people = Robolectric.buildActivity(PeopleTab.class, new Intent(RuntimeEnvironment.getApplication(), PeopleTab.class)).setup().get();
        ((ViewGroup) ((ViewGroup) people.findViewById(R.id.people_global_tabs)).getChildAt(0)).getChildAt(4).performClick();
        started(people, InfoTab.class);
    }

    private static String marked(DALDENIXNetworkingManager networking) {
        for (AttendeeDetail a : networking.getAttendiList(false).getContent()) {
            if (a.isFavrouit()) {
                return a.getId();
            }
        }
        return null;
    }
}
