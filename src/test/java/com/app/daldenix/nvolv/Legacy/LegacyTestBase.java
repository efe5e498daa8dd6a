package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.Before;

import java.util.concurrent.Callable;

/**
 * Where a user of the older screens is: signed in, the app data fetched (as the launcher does)
 * and the sample event downloaded and opened.
 */
public abstract class LegacyTestBase extends MoreTestBase {

    @Before
    public void fetchAppData() throws Exception {
        DALDENIXDataManager.getDALDENIXManager().fetchAppData();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DALDENIXDataManager.getDALDENIXManager().getAppData() != null;
            }
        });
        GlobalAnalytics.init(context);
        // joining the event keeps its theme, and the event list keeps the event it opened
        AppController.setEventTheme(eventData().getEventConfiguration().getThemeId());
        for (AppConfigEvent event : DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list()) {
            if (EVENT_ID.equals(event.getId())) {
                AppController.setSelected_event(event);
            }
        }
    }

    /** Taps the side-menu entry with that title. */
    static void tapMenu(Activity activity, String title) {
        View item = find(activity.getWindow().getDecorView(), title);
        assertTrue("no menu item " + title, item != null);
        item.performClick();
    }

    private static View find(View view, String title) {
        if (view instanceof ResideMenuItem && texts(view).contains(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first view under the activity that shows that text. */
    static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertTrue("nothing shows " + text, view != null);
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A condition that holds at once: waitFor(idle()) lets the main looper run. */
    static Callable<Boolean> idle() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        };
    }

    /** The text of a text view. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
