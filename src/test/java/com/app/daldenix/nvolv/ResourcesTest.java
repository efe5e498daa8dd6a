package com.app.daldenix.nvolv;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The values, art, assets and manifest entries the app reads at start and on every screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // The ids and environment flags sent with the first server calls, the accent colour, and art.
    @Test
    public void startValuesAndArtResolve() {
        assertFalse(app.getString(R.string.app_id).isEmpty());
        assertFalse(app.getString(R.string.organizer_id).isEmpty());
        // SurveyResultActivity picks its host only for the exact texts "true" / "false"
        assertTrue(app.getString(R.string.isProduction).matches("true|false"));
        assertTrue(app.getString(R.string.isStaging).matches("true|false"));
        // The top byte is alpha. The unsigned shift keeps it positive: 0xFF3F51B5 >>> 24 is 255,
        // where >> would give -1. A translucent accent fails here.
        assertEquals(0xFF, app.getResources().getColor(R.color.pop_color) >>> 24);

        Drawable icon = app.getResources().getDrawable(R.drawable.ic_tab_calendar);
        // A positive width rules out colour-only drawables, which report -1.
        assertTrue(icon.getIntrinsicWidth() > 0);
        assertTrue(app.getResources().getDrawable(R.drawable.badge_circle) instanceof GradientDrawable);
    }

    // The screens call setSupportActionBar, which AppCompat refuses under a theme with an action bar.
    @Test
    public void appThemeHasNoActionBar() {
        app.setTheme(R.style.AppTheme);
        TypedArray a = app.obtainStyledAttributes(new int[] {
                android.support.v7.appcompat.R.attr.windowActionBar,
                android.support.v7.appcompat.R.attr.windowNoTitle});
        // The defaults are the opposite of the wanted values, so an attribute the theme does not
        // resolve fails the test.
        assertFalse(a.getBoolean(0, true));
        assertTrue(a.getBoolean(1, false));
        a.recycle();
    }

    // The fan-out pages call the "JSInterface" bridge; the typefaces come from assets/fonts.
    @Test
    public void pagesAndFontsOpen() throws Exception {
        AssetManager assets = app.getAssets();
        for (String page : new String[] {"webviewDocument.html", "FeedFanOutService.html"}) {
            InputStream in = assets.open(page, AssetManager.ACCESS_BUFFER);
            // "\\A" matches only at the start of input, so next() returns the whole file as one
            // token. An empty file throws NoSuchElementException.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            assertTrue(page, html.contains("JSInterface.receivedData("));
        }
        assertNotNull(Typeface.createFromAsset(assets, "fonts/v2/Khula-Regular.ttf"));
        // Opened only to prove it exists; a missing file throws FileNotFoundException.
        assets.open("fonts/Helvetica-Regular.ttf").close();
    }

    // Parse hands pushes to the app's receiver only through these three actions.
    @Test
    public void parsePushActionsReachTheAppReceiver() {
        for (String action : new String[] {"com.parse.push.intent.RECEIVE", "com.parse.push.intent.OPEN",
                "com.parse.push.intent.DELETE"}) {
            List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(
                    new Intent(action).setPackage(app.getPackageName()), 0);
            assertEquals(action, 1, found.size());
            assertEquals("com.app.daldenix.nvolv.App.PushReciever.ISNAPushReciever",
                    found.get(0).activityInfo.name);
        }
    }
}
