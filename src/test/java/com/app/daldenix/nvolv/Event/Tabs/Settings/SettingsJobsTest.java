/*
 * Opens the event's settings screen from the primary event's More tab, then checks two flows from
 * it. The About row leads to NvolvAbout and its configured texts. Log Out, once confirmed, returns
 * to the sign-in screen with the profile id, the event download, the event data and the networking
 * profile all cleared. After that, the launcher also asks for a sign-in again.
 */
package com.app.daldenix.nvolv.Event.Tabs.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.app.daldenix.nvolv.App.Activities.AboutV2.NvolvAbout;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The About page and logging out, both from the event's settings screen (More, Settings).
 */
public class SettingsJobsTest extends AppJobsTestBase {

    @Test
    public void theAboutPageShowsTheAppsAboutConfiguration() throws Exception {
        Activity settings = settings();
        tapRow(settings, "About NVOLV");
        Intent aboutIntent = next();
        assertOpens(NvolvAbout.class, aboutIntent);

        Activity about = open(aboutIntent);
        String shown = shown(about);
        // Checks the About page shows the configured description along with its title.
        assertTrue(shown, shown.contains("|The Garden State CPA Society supports accountants with education, advocacy and community.|"));
        assertTrue(shown, shown.contains("|About NVOLV|"));
    }

    @Test
    public void loggingOutReturnsToSignInWithTheStoredDataCleared() throws Exception {
        Activity settings = settings();
        tapRow(settings, "Log Out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming logout must start the sign-in screen next, before the stored state is
        // checked.
        assertOpens(ProfileLoginNvolvScreen.class, next());
        // The stored profile id is removed from the MyPrefs preferences rather than merely
        // emptied.
        assertFalse(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userProfileID"));
        assertFalse(DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(EVENT_ID));
        assertEquals(null, DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID));
        assertEquals(null, DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile());
        // the launcher now asks for a sign-in again
        assertOpens(ProfileLoginNvolvScreen.class, launch());
    }

    // In the primary event: the bottom bar's More, then its Settings row.
    private Activity settings() throws Exception {
        // Joins the primary event first, so More and its Settings row belong to that event.
        joinPrimaryEvent();
        Activity more = open(new Intent(context, MoreActivity.class));
        tapRow(more, "Settings");
        Intent settings = next();
        // Checks that the Settings row opens SettingsActivity before it is built, so each test
        // starts from that screen.
        assertOpens(SettingsActivity.class, settings);
        return open(settings);
    }
}
