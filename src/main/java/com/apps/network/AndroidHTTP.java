/*
 * A Thread that performs one HTTP request with the Apache client and reports the result to an
 * AndroidHttpListener. The constructor stores the url returned by DALDENIXDataManager.serverUrl,
 * the request type, the listener and a tag. Setters choose the body (JSON string, form pairs or
 * multipart entity) and must be called before start. run calls submitRequest with the stored type,
 * so every success, HTTP error or thrown exception reaches the listener with the same requestTag.
 * Afterwards run shuts down the connection manager if the GET branch created one.
 */
package com.apps.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AndroidHTTP extends Thread {

    /**
     * This form-encoded body is used by POST only when JSON mode is off.
     */
    private List<NameValuePair> postParameters;


    private HttpRequestType httpTypee;
    private AndroidHttpListener listener;

    /**
     * When true, POST and PUT send jsontoPost as an application/json UTF-8 body. It is set
     * together with the body through setContentTypeJason.
     */
    private boolean isContentTypeJason;
    private String jsontoPost;
    /**
     * Only the GET branch reads this flag. It clears the flag and aborts the request object before
     * execute is called.
     */
    private boolean abortReqest;

    public boolean isAbortReqest() {
        return abortReqest;
    }

    public void setAbortReqest(boolean abortReqest) {
        this.abortReqest = abortReqest;
    }

    public boolean isContentTypeJason() {
        return isContentTypeJason;
    }

    public void setContentTypeJason(boolean isContentTypeJason, String jsontoPost) {
        this.isContentTypeJason = isContentTypeJason;
        this.jsontoPost = jsontoPost;
    }

    public MultipartEntity getMultiPart() {
        return multiPart;
    }

    public void setMultiPart(MultipartEntity multiPart) {
        this.multiPart = multiPart;
    }

    private MultipartEntity multiPart;

    public List<NameValuePair> getPostParameters() {
        return postParameters;
    }

    public void setPostParameters(List<NameValuePair> postParameters) {
        this.postParameters = postParameters;
    }

    private String url;
    /**
     * When non-null and non-empty, GET appends this after a "?" to form the query string.
     */
    private String parameters;
    private HttpClient httpclient;
    /**
     * Only the GET branch creates a connection manager. run shuts it down afterwards.
     */
    private ClientConnectionManager conMgr;
    /**
     * Passed back on every listener call so that one listener can tell several requests apart.
     */
    private int requestTag = 0;

    public AndroidHTTP(String url,  HttpRequestType httpTypee, AndroidHttpListener listener, int requestTag) {
        this.url = com.daldenix.managers.DALDENIXDataManager.serverUrl(url);
        this.listener = listener;
        this.httpTypee = httpTypee;
        this.requestTag = requestTag;

    }

    private BufferedReader bufferedReader = null;

    /**
     * Selects the branch by reqType. HTTPSGet and HTTPSPost match no branch, so for them nothing
     * is sent and the listener hears nothing.
     */
    public void submitRequest(final HttpRequestType reqType) throws Exception {

        if (reqType == HttpRequestType.HTTPGet) {
            // Only GET gets this scheme registry and the tuned parameters from getHTTPParams. The
            // other branches use a DefaultHttpClient with its defaults, so the timeouts and user
            // agent below apply to GET alone.
            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            HttpParams pp = getHTTPParams();

            conMgr = new ThreadSafeClientConnManager(pp, schReg);
            httpclient = new DefaultHttpClient(conMgr, pp);
            HttpGet httpGet = null;

            // For a url U and parameters "a=1", the request goes to U?a=1. Without parameters the
            // url is trimmed first; with parameters it is used untrimmed.
            if (parameters != null && !parameters.equals("")) {
                Log.e("Httpp ---------------------URL", url + "?" + parameters);

                httpGet = new HttpGet(url + "?" + parameters);
            } else {
                Log.e("Httpp ---------------------URL", url);

                httpGet = new HttpGet(url.trim());
            }

            if (abortReqest) {
                abortReqest = false;
                httpGet.abort();
            }

            HttpResponse htResponse = httpclient.execute(httpGet);
            // For GET, only status 200 counts as success. A 404, for instance, reaches the
            // listener as an exception with message "Http Error Code404". If the listener is null,
            // no callback is made.
            if (htResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] dt = EntityUtils.toByteArray(htResponse.getEntity());
                if (dt != null && listener != null) {

                    listener.dataRecieved(dt, requestTag);
                }

            } else {
                if (listener != null) {
                    listener.exception(new Exception("Http Error Code" + htResponse.getStatusLine().getStatusCode()),
                            requestTag);
                }
            }
        } else if (reqType == HttpRequestType.HTTPPost) {
            httpclient = new DefaultHttpClient();

            HttpPost request = new HttpPost(url);
            // JSON mode takes priority over postParameters. If neither is set, the POST is sent
            // with no body.
            if (isContentTypeJason) {
                StringEntity se = new StringEntity(jsontoPost, HTTP.UTF_8);
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                request.setEntity(se);

            } else {
                if (postParameters != null) {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
                            postParameters);
                    request.setEntity(entity);
                }
            }
            HttpResponse response = httpclient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] dt = EntityUtils.toByteArray(response.getEntity());
                if (dt != null && listener != null) {

                    listener.dataRecieved(dt, requestTag);
                }

            } else {
                if (listener != null) {
                    listener.exception(new Exception("Http Error Code" + response.getStatusLine().getStatusCode()),
                            requestTag);
                }
            }
        } else if (reqType == HttpRequestType.HTTPMULTiPart) {
            httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(url);

            // A null multiPart means no request is sent and the listener is not called.
            if (multiPart != null) {
                httppost.setEntity(multiPart);

                HttpResponse response = httpclient.execute(httppost);
                Log.d("HttpStatusCode--->", "" + response.getStatusLine().getStatusCode());

                // Both 201 and 200 count as success here. Any other status turns the response body
                // text into the exception message.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED || response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {


                    byte[] dt = EntityUtils.toByteArray(response.getEntity());
                    if (listener != null) {
                        listener.dataRecieved(dt, requestTag);
                    }

                } else {
                    if (listener != null) {
                        String dt = EntityUtils.toString(response.getEntity());
                        listener.exception(new Exception(dt),
                                requestTag);
                    }
                }
            }
        } else if (reqType == HttpRequestType.HTTPPUT) {
            httpclient = new DefaultHttpClient();

            HttpPut httpput = new HttpPut(url);

            // PUT carries a body only in JSON mode. A non-200 status is reported as an exception
            // with no message, unlike GET and POST.
            if (isContentTypeJason) {
                StringEntity se = new StringEntity(jsontoPost, HTTP.UTF_8);
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                httpput.setEntity(se);

            }


            HttpResponse response = httpclient.execute(httpput);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] dt = EntityUtils.toByteArray(response.getEntity());
                if (listener != null) {

                    listener.dataRecieved(dt, requestTag);
                }
            } else {
                if (listener != null) {
                    listener.exception(new Exception(), requestTag);
                }
            }
        }
    }

    /**
     * Builds the parameters used by the GET branch. They set HTTP/1.1, a UTF-8 charset,
     * expect-continue, at most 12 connections per route and 20 in total, and no stale-connection
     * check. They also set 20000 ms connect and read timeouts, an 8192-byte socket buffer and
     * followed redirects.
     */
    public HttpParams getHTTPParams() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, true);
        HttpProtocolParams.setUserAgent(params, "trueCaller/1.0");
        ConnPerRoute connPerRoute = new ConnPerRouteBean(12);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
        ConnManagerParams.setMaxTotalConnections(params, 20);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, true);
        return params;
    }

    /**
     * run reads the type when the thread starts, so a change only takes effect if made before
     * start.
     */
    public void setHTTPType(HttpRequestType reqType) {
        httpTypee = reqType;
    }

    @Override
    public void run() {
        try {
            submitRequest(httpTypee);
        } catch (Exception exp) {
            exp.printStackTrace();
            if (listener != null) {
                try {
                    listener.exception(exp, requestTag);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Reached after success and after failure alike, so the GET branch's pooled connections
        // are released once the request ends.
        if (conMgr != null) {
            conMgr.shutdown();
        }
    }

}
