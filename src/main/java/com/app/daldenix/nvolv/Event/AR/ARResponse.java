package com.app.daldenix.nvolv.Event.AR;

/**
 * Reply of the AR e-mail submission; it is only logged, so no field is read.
 */
public class ARResponse {
}
