/*
 * Gson target for a status reply: the inherited error field plus a response object holding the
 * status details.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services.Models;

public class ContactStatusJson
        extends JsonErrorResponseHandler {

    ContactStatusResponse response;

    public ContactStatusResponse getResponse() {
        return response;
    }

    public void setResponse(ContactStatusResponse response) {
        this.response = response;
    }
}
