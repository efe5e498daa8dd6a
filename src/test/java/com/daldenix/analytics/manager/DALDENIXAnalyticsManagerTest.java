/*
 * Resets the analytics singleton, starts it against a local server, logs two records and checks
 * that one send moves both to the server and empties the local table.
 */
package com.daldenix.analytics.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldenix.analytics.db.DatabaseHelper;
import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXAnalyticsManagerTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        // A fresh manager for this test's application (the singleton outlives a test)
        Field instance = DALDENIXAnalyticsManager.class.getDeclaredField("daldenixAnalyticsManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Logged records go to the server as one batch, and the sent rows are cleared
    @Test
    public void batchSentAndRowsCleared() throws Exception {
        DALDENIXAnyliticalInitObject init = new DALDENIXAnyliticalInitObject();
        init.setAppContext(RuntimeEnvironment.getApplication());
        init.setAppId("app-test");
        init.setOrganizerId("org-test");
        DALDENIXAnalyticsManager analytics = DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager();
        analytics.InitDALDENIXAnalyticsManager(init);
        // With production on, the server files the batch under PRODUCTION_COLLECTION_ID.
        analytics.setAnalyticsToProduction(true);
        for (String action : new String[] {"TAP_IN_APP", "SCREEN_OPEN"}) {
            DALDENIXAnyliticsClientCollection record = new DALDENIXAnyliticsClientCollection();
            record.setGenerator("USER");
            record.setAction(action);
            analytics.logEvent(record);
        }
        DatabaseHelper rows = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // logEvent stores each record as a row before anything is sent.
        assertEquals(2, rows.getAnalyticDbModelDao().countOf());

        analytics.getAnaylticsToSend();
        // Polls up to 100 times 100 ms, about ten seconds, since the send is not expected to
        // finish before the call returns.
        for (int i = 0; i < 100 && rows.getAnalyticDbModelDao().countOf() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, rows.getAnalyticDbModelDao().countOf());
        JsonArray batch = server.data().getAsJsonObject("analytics").getAsJsonArray("PRODUCTION_COLLECTION_ID");
        assertEquals(2, batch.size());
        JsonObject first = batch.get(0).getAsJsonObject();
        // Records keep their logging order, and the device part carries the app id given at init.
        assertEquals("TAP_IN_APP", first.getAsJsonObject("clientCollection").get("action").getAsString());
        assertEquals("app-test", first.getAsJsonObject("sdkCollection").getAsJsonObject("device").get("appId").getAsString());
    }

}
