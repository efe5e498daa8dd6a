package com.app.daldenix.nvolv.Event.MessagingControl.Services.Models;

/**
 * The "error" object of a status-service reply.
 */
public class ErrorResponse {

    /**
     * Package-private: read and set only within this package.
     */
    String code;
    String message;
}
