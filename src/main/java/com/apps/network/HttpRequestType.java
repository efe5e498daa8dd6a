/*
 * Lists the request kinds that AndroidHTTP.submitRequest selects its branch by.
 */
package com.apps.network;

public enum HttpRequestType {

    HTTPGet, HTTPSGet, HTTPPost, HTTPSPost, HTTPMULTiPart, HTTPPUT
}
