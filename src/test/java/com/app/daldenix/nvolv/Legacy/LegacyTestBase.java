package com.app.daldenix.nvolv.Legacy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.Before;

import java.util.concurrent.Callable;

/**
 * Where a user of the older screens is: signed in and inside the sample event (MoreTestBase), with
 * the event's theme, which the older screens draw by.
 */
public abstract class LegacyTestBase extends MoreTestBase {

    // joining the event keeps its theme
    @Before
    public void keepTheme() {
        // JUnit runs MoreTestBase's @Before methods first, so eventData() is already loaded here.
        // Without this the older screens would not draw with the event's theme.
        AppController.setEventTheme(eventData().getEventConfiguration().getThemeId());
    }

    /** Taps the side-menu entry with that title. */
    static void tapMenu(Activity activity, String title) {
        View item = find(activity.getWindow().getDecorView(), title);
        assertTrue("no menu item " + title, item != null);
        item.performClick();
    }

    /**
     * Searches depth-first in child order. The first ResideMenuItem whose texts include the title
     * wins, and null means no such item exists anywhere under the view.
     */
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

    /** Taps the first view under the activity that shows that text (or its row that takes taps). */
    static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertTrue("nothing shows " + text, view != null);
        // Climbs to the nearest ancestor with a click listener. The climb stops at the decor view,
        // whose parent is not a View, so text with no tappable row ends up clicking the decor
        // view.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Matches the whole text, so "Agenda" does not match a view showing "Agenda (3)".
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
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
