/*
 * Checks the database manager directly, with no server. Two events are inserted and favourites
 * added under them; an unknown event refuses a favourite, and deleting an event removes it from
 * the stored events.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXDbManagerTest {

    // Favourite activities belong to a stored event: added, removed and gone with the event
    @Test
    public void favouriteActivitiesFollowTheirEvent() {
        DALDENIXDbManager db = DALDENIXDbManager.getIQVISDBManager();
        // The singleton needs the application context before any insert.
        db.InitDALDENIXDbManager(RuntimeEnvironment.getApplication());
        db.insertEvent("ev1");
        db.insertEvent("ev2");
        assertTrue(db.insertFavAcvtivity("ev1", "act1"));
        assertTrue(db.insertFavAcvtivity("ev1", "act2"));
        assertTrue(db.insertFavAcvtivity("ev2", "act3"));
        // An event id that was never inserted refuses the favourite and returns false.
        assertFalse(db.insertFavAcvtivity("unknown", "act4"));
        assertEquals(new HashSet<String>(Arrays.asList("act1", "act2")), db.getFavActivities("ev1").keySet());

        db.removeFavAcvtivity("ev1", "act1");
        assertEquals(new HashSet<String>(Arrays.asList("act2")), db.getFavActivities("ev1").keySet());
        db.deleteEvent("ev1");
        assertNull(db.getEvent("ev1"));
        // Only ev2 remains of the two events inserted.
        assertEquals(1, db.getEvents().size());
    }

}
