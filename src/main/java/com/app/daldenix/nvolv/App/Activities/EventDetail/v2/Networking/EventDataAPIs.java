/*
 * Declares the Retrofit endpoint that fetches one event's data as EventData; the returned Call
 * does nothing until the caller executes or enqueues it.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail.v2.Networking;

import com.daldenix.model.eventdata.EventData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventDataAPIs {

    /**
     * The value passed as apiKey fills the {appId} path segment; the four query values are
     * appended after the path, and Retrofit leaves out any that are null.
     */
    @Headers("Content-Type: " + "application/json;charset=UTF-8")
    @GET("{appId}/organizer/{orgId}/events/{eventId}")
    Call<EventData> fetchEventDataFromServer(@Path("appId") String apiKey,
                                             @Path("orgId") String orgId,
                                             @Path("eventId") String eventID,
                                             @Query("langCode") String langCode,
                                             @Query("deviceToken") String deviceToken,
                                             @Query("deviceType") String deviceType,
                                             @Query("attendeeId") String attendeeId
    );
}
