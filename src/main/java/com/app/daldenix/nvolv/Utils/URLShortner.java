package com.app.daldenix.nvolv.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a URL shortener service for the short form of a link. Blocking: call it off the main thread.
 */
public class URLShortner {

    public URLShortner() {
    }

    // POSTs {"longUrl": longUrl} to the service and returns its JSON reply; null on any failure.
    public JSONObject getJSONFromUrl(String address, String longUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            // Required before a request body can be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(new JSONObject().put("longUrl", longUrl).toString().getBytes("UTF-8"));
            // Closing the body before getInputStream completes the request.
            out.close();
            // For an HTTP error status this throws IOException, so such replies also return null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads to end of stream, since the reply length is not known in advance.
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8. A reply that is not a JSON object throws JSONException and gives
            // null.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            // Runs on success and on failure, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
