/*
 * Retrofit interface with one GET that submits an attendee's AR request, returning an ARResponse.
 */
package com.app.daldenix.nvolv.Event.Networking;

import com.app.daldenix.nvolv.Event.AR.ARResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventAPIs {

    /**
     * Path values fill URL segments, name and email become query parameters, and nothing is sent
     * until the Call runs.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("{appId}/organizers/{orgId}/event/{eventId}/attendees/{attendeeId}/submitAR")
    Call<ARResponse> augmentedRealityEmailAPI(
            @Path("appId") String appId,
            @Path("orgId") String orgId,
            @Path("eventId") String eventId,
            @Path("attendeeId") String attendeeId,
            @Query("username") String attendeeName,
            @Query("email") String attendeeEmail);

}
