/*
 * Request kinds that AndroidHTTP dispatches on; the HTTPS variants match no branch there.
 */
package com.daldenix.analytics.network;

public enum HttpRequestType {
    HTTPGet,HTTPSGet,HTTPPost,HTTPSPost,HTTPMULTiPart,HTTPPUT
}
