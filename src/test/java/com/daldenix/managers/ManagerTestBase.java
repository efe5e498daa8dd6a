package com.daldenix.managers;

import static org.junit.Assert.assertNotNull;

import com.daldenix.model.eventdata.EventData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.SyncFeedEndpoints;

/**
 * Starts the backend replacement, points the app's managers at it and runs {@link #init()}: by
 * default one test event and the test app, which a test class with its own start overrides.
 */
public abstract class ManagerTestBase {

    static final String EVENT_ID = "ev-test";
    static final String ORG_ID = "org-test";

    protected BackendServer server;

    /** What the listeners were told, in order. */
    protected final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, so changes one test makes to events or accounts are gone
        // for the next test.
        server = new BackendServer().start();
        // Set before init(), so the managers it starts talk to this server.
        System.setProperty("nvolv.server", server.getUrl());
        init();
    }

    /** Adds the test event and starts the data manager with the test app. */
    protected void init() throws Exception {
        JsonObject event = new JsonObject();
        event.addProperty("id", EVENT_ID);
        event.addProperty("organizerId", ORG_ID);
        event.addProperty("name", "Test event");
        server.events().put(EVENT_ID, event);
        DALDENIXDataManager.getDALDENIXManager().init(RuntimeEnvironment.getApplication(), "app-test", true, false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves the event as the server has it now, as a download does, and makes it current. */
    EventData download() {
        // Copied so the sync times added below do not change the event the server keeps.
        JsonObject copy = server.event(EVENT_ID).deepCopy();
        copy.addProperty("syncTime", SyncFeedEndpoints.now());
        copy.addProperty("channelSyncTime", SyncFeedEndpoints.now());
        EventData eventData = new Gson().fromJson(copy, EventData.class);
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        return eventData;
    }

    static JsonObject item(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        return item;
    }

    /** The next thing a listener was told; fails after 10 seconds of silence. */
    protected Object next() throws InterruptedException {
        // poll gives null after the timeout, and the assert turns that silence into a failure
        // instead of a null result.
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply", result);
        return result;
    }

}
