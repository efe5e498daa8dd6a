/*
 * Base reply model whose error field Gson fills when a parsed reply contains one.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services.Models;

public class JsonErrorResponseHandler {

    ErrorResponse error;

    public ErrorResponse getError() {
        return error;
    }

    public void setError(ErrorResponse error) {
        this.error = error;
    }
}
