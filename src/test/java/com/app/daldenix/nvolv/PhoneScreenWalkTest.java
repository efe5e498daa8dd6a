/*
 * Walks the app by dispatching real touch events at the centres of its controls in a phone-sized
 * configuration, reusing AppStart's launcher, open, find, nextScreen and idle. Every screen opened
 * and every new dialog shown after a touch is checked: each visible control with a click listener
 * must have a non-zero size and either lie whole inside the window or, inside a scroller, fit
 * within each scroller that holds it. touch asserts the control can be scrolled on screen and that
 * a hit test at its centre reaches it, then sends ACTION_DOWN and ACTION_UP through the decor
 * view. Each step opens the intent the previous touch made the app start, so the order of the walk
 * is fixed.
 */
package com.app.daldenix.nvolv;

import static com.app.daldenix.nvolv.AppStart.find;
import static com.app.daldenix.nvolv.AppStart.idle;
import static com.app.daldenix.nvolv.AppStart.nextScreen;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Walks the app from its launcher on a 360 x 740 dp phone with native graphics, by touches at the
 * places the controls are drawn: sign-in (with forgot password and sign-up), the event list, the
 * primary event's topics, its landing screen, each screen of its bottom bar and of the More list,
 * the event search, then another event's detail and joining; each screen and dialog reached is
 * checked. Fails on a control that is 0 px, off the screen, or not reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest {

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        BackendServer server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        try {
            walk();
        } finally {
            // The server is stopped even when an assertion fails partway through the walk.
            server.stop();
        }
    }

    private void walk() throws Exception {
        open(AppStart.launcher());

        // The sign-in screen is kept, and the walk comes back to this same instance after the
        // forgot-password and sign-up screens have been opened and checked.
        Activity signIn = open(nextScreen(5000));
        touch(signIn, signIn.findViewById(R.id.forgotPassword));
        open(nextScreen(5000));
        touch(signIn, signIn.findViewById(R.id.tv_sign));
        open(nextScreen(5000));
        // type touches the field and asserts it has the focus before setting its text.
        type(signIn, R.id.et_ev, "priya@mail.example");
        type(signIn, R.id.et_pv, "convention2017");
        touch(signIn, signIn.findViewById(R.id.email_sign_in_button));

        // The event list is kept for the search steps later on.
        Activity events = open(nextScreen(10000));
        // on the first visit the app opens its primary event by itself
        Activity topics = open(nextScreen(5000));
        RecyclerView topicList = (RecyclerView) topics.findViewById(R.id.recycler_view);
        // The first topic row, then the button that leads on to the event's landing screen.
        touch(topics, topicList.getChildAt(0).findViewById(R.id.containerLayout));
        touch(topics, topics.findViewById(R.id.nextBtn));

        Activity landing = open(nextScreen(10000));
        AHBottomNavigation bar = (AHBottomNavigation) landing.findViewById(R.id.bottom_navigation);
        List<View> items = clickables(bar);
        // Item 0 is never touched; the loop starts at 1.
        assertTrue("the bottom bar shows its items", items.size() >= 2);
        Intent tab = null;
        for (int i = 1; i < items.size(); i++) {
            touch(landing, items.get(i));
            tab = nextScreen(5000);
            open(tab);
            // After each tab a new landing activity is built from a copy of its intent and its
            // items are read again, so each touch lands on a freshly laid-out bar; tab ends up
            // holding the last item's intent.
            landing = open(new Intent(landing.getIntent()));
            items = clickables((ViewGroup) landing.findViewById(R.id.bottom_navigation));
        }
        // the last item is More: each of its rows opens a screen
        ListView more = (ListView) open(tab).findViewById(R.id.map_list_view);
        // The row count comes from the first More screen; each row gets a new More screen, so
        // every tap starts from the same state.
        for (int row = 0; row < more.getCount(); row++) {
            Activity moreScreen = open(tab);
            more = (ListView) moreScreen.findViewById(R.id.map_list_view);
            more.setSelection(row);
            ShadowLooper.idleMainLooper();
            // A ListView has children only for its visible rows, so the child index is row minus
            // the first visible position; for example row 12 with position 10 first is child 2.
            touch(moreScreen, more.getChildAt(row - more.getFirstVisiblePosition()));
            open(nextScreen(5000));
        }

        events = open(new Intent(events, events.getClass()));
        // The search touch reveals the search bar, which is checked before typing; the second
        // check comes after a second of idling for the results.
        touch(events, events.findViewById(R.id.btn_search));
        check(events);
        type(events, R.id.keyword, "Tax");
        touch(events, events.findViewById(R.id.search_btn));
        idle(1000);
        check(events);
        touch(events, events.findViewById(R.id.search_close_btn));
        for (AppConfigEvent event : DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list()) {
            if (!DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event.getId())) {
                // The first event not yet downloaded is touched by its title; if find returns
                // null, touch fails on its null check.
                touch(events, find(events.getWindow().getDecorView(), event.getMultiLingual().get(0).getTitle()));
                break;
            }
        }
        Activity detail = open(nextScreen(10000));
        // Joining from the detail screen; the screen it leads to is opened and checked.
        touch(detail, detail.findViewById(R.id.join_button));
        open(nextScreen(10000));
    }

    /** Starts the screen and checks every control it shows has room on the screen. */
    private static Activity open(Intent intent) throws Exception {
        // Fails with a message when the previous step started no screen.
        assertNotNull("a screen opens", intent);
        Activity screen = AppStart.open(intent);
        check(screen);
        return screen;
    }

    private static void check(Activity screen) {
        check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    /** Checks every control the window shows has room on the screen. */
    private static void check(String title, View root) {
        List<String> faults = new ArrayList<>();
        for (View control : clickables(root)) {
            View scroller = scroller(control);
            // A control inside a scroller is judged only by whether it fits there, since it may
            // lie scrolled out of view; any other control must be wholly visible in the window.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name(control) + " is 0 px");
            } else if (scroller == null ? !onScreen(root, control) : !fits(control, scroller)) {
                faults.add(name(control) + " is off the screen");
            }
        }
        assertTrue(title + ": " + faults, faults.isEmpty());
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        touch(screen, field);
        assertTrue(name(field) + " takes the focus at a touch", field.hasFocus());
        field.setText(text);
    }

    /** Touches the control at its centre, as a finger would, after scrolling it into view. */
    private static void touch(Activity screen, View control) {
        View root = screen.getWindow().getDecorView();
        assertNotNull("the control is there", control);
        assertTrue(name(control) + " is shown", control.isShown());
        assertTrue(name(control) + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        // With immediate set, ancestors such as scroll views jump the control's bounds into view;
        // the drain lets the new layout settle before the on-screen check.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        ShadowLooper.idleMainLooper();
        assertTrue(name(control) + " is off the screen", onScreen(root, control));
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Window coordinates of the centre; for example a 200 x 96 px control at (40, 600) is
        // touched at (140, 648).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View hit = hit(root, x, y);
        assertTrue(name(control) + " is not reached by a touch: " + name(hit) + " takes it",
                hit != null && (hit == control || within(hit, control) || within(control, hit) && !control.isClickable()));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Read between DOWN and UP, so a dialog the click shows on UP is told apart from one that
        // was already showing.
        Dialog before = ShadowDialog.getLatestDialog();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list confirms a tap after the pressed-state time
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration() * 2, TimeUnit.MILLISECONDS);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Only a dialog that is new and still showing gets checked.
        if (shown != null && shown != before && shown.isShowing()) {
            check(name(control) + "'s dialog", shown.getWindow().getDecorView());
        }
    }

    /** The view a touch at (x, y) goes to: the top-most clickable view there (in drawing order), children first. */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window bounds test; a view that is not VISIBLE or that does not contain the point takes
        // nothing.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children in drawing order, then a stable sort by Z, so elevated views come last;
                // the loop below starts from the last one, the top-most.
                children.add(((ViewGroup) view).getChildAt(((ViewGroup) view).getChildDrawingOrder(i)));
            }
            Collections.sort(children, Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view gets the touch only after none of its children took it, and only if it is
        // clickable or long-clickable; otherwise the caller tries the next child below.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean onScreen(View root, View control) {
        Rect shown = new Rect();
        // A clipped control fails the size comparison; for example a 200 px tall control with 50
        // px cut off shows 150 px.
        return control.getGlobalVisibleRect(shown) && shown.width() == control.getWidth() && shown.height() == control.getHeight()
                && shown.left >= 0 && shown.top >= 0 && shown.right <= root.getWidth() && shown.bottom <= root.getHeight();
    }

    private static boolean within(View view, View ancestor) {
        // Starts at the view itself, so a view counts as being within itself.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The list or scroll view the view scrolls in, or null. */
    private static View scroller(View view) {
        // The nearest scrolling ancestor, starting from the parent; the view itself is not
        // considered.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof ScrollView || parent instanceof AbsListView || parent instanceof RecyclerView
                    || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView) {
                return parent;
            }
        }
        return null;
    }

    /** A control can be scrolled into view when each scroller holding it has room for it whole. */
    private static boolean fits(View control, View scroller) {
        // Moves outward through every scroller that holds the control; for example a 400 px tall
        // button in a 300 px tall ScrollView fails.
        for (View s = scroller; s != null; s = s.getParent() instanceof View ? scroller((View) s.getParent()) : null) {
            if (s.getWidth() < control.getWidth() || s.getHeight() < control.getHeight()) {
                return false;
            }
        }
        return true;
    }

    /** The shown views with click listeners, in drawing order (of a pager, its current page). */
    private static List<View> clickables(View view) {
        List<View> found = new ArrayList<>();
        // A fully transparent view counts as not shown, along with its whole subtree.
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() > 0) {
            if (view.hasOnClickListeners()) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    // In a ViewPager only the child whose left edge equals the scroll offset, the
                    // current page, is searched; for example with 1080 px pages and scrollX 2160
                    // only the child at left 2160 is.
                    if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                        found.addAll(clickables(child));
                    }
                }
            }
        }
        return found;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // A view with no positive id is named by its class alone.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
