/*
 * Runs one HTTP request on its own thread and reports the outcome to an AndroidHttpListener,
 * tagged with the caller's request tag. The constructor resolves the URL through
 * DALDENIXDataManager.serverUrl and fixes the listener, tag and request type. Setters supply a
 * token, a JSON body, form parameters or a multipart entity, and they need to be called before
 * start, because run reads them on the worker thread. run checks connectivity, then submitRequest
 * builds the request for the chosen type, adds headers that depend on the staging flag, executes
 * it, and passes either the body bytes or an exception to the listener.
 */
package com.daldenix.network;

import android.util.Base64;
import android.util.Log;

import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXDbManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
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

/**
 * Android HTTP / HTTPS
 * 
 * use this class for any network connection
 * 
 * provide URL, HTTP type, HTTP Listener
 * 
 */
public class AndroidHTTP extends Thread {

	/**
	 * When true, POST and PUT send jsontoPost as a UTF-8 application/json body instead of form
	 * parameters; it is set together with the body through setContentTypeJason.
	 */
	private boolean isContentTypeJason;
	private String jsontoPost;
	/**
	 * Query string that the GET branch appends after a '?' when it is non-empty; no other branch
	 * reads it.
	 */
	private String parameters;
	private String url;
	private String authToken;
	/**
	 * Read only by the GET branch, which clears it and aborts the request object just before
	 * executing it.
	 */
	private boolean abortReqest;
	/**
	 * Whole request body for HTTPMULTiPart and HTTPPUTMULTiPart; when it is null those branches
	 * send nothing and neither listener callback runs.
	 */
	private MultipartEntity multiPart;
	private AndroidHttpListener listener;
	private HttpRequestType httpTypee;
	/**
	 * Form fields for a non-JSON POST, encoded as UTF-8 application/x-www-form-urlencoded; null
	 * means the POST goes out with no body.
	 */
	private List<NameValuePair> postParameters;
	/**
	 * Set only by the GET branch; run shuts it down after the request so its pooled connections
	 * are released.
	 */
	private ClientConnectionManager conMgr;
	/**
	 * Echoed back in every listener callback, so one listener can tell concurrent requests apart.
	 */
	private int requestTag = 0;
	private HttpClient httpclient;
	private BufferedReader bufferedReader = null;

	/**
	 * Stores the URL returned by DALDENIXDataManager.serverUrl for the given value, not the raw
	 * argument; the type given here is what run submits unless setHTTPType replaces it before the
	 * thread starts.
	 */
	public AndroidHTTP(String url, HttpRequestType httpTypee,
			AndroidHttpListener listener, int requestTag) {
		this.url = DALDENIXDataManager.serverUrl(url);
		this.listener = listener;
		this.httpTypee = httpTypee;
		this.requestTag = requestTag;
	}

	public String getAuthToken() {
		return authToken;
	}

	/**
	 * In staging the token is sent under a 'token' header; otherwise it is sent as
	 * 'authorization', and only when it is non-null and non-empty.
	 */
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public boolean isAbortReqest() {
		return abortReqest;
	}

	/**
	 * Only the GET path reads this flag, once, just before execution; setting it after that point
	 * does not touch the running request.
	 */
	public void setAbortReqest(boolean abortReqest) {
		this.abortReqest = abortReqest;
	}

	public boolean isContentTypeJason() {
		return isContentTypeJason;
	}

	/**
	 * Sets the flag and the body together; the body is only used by the POST and PUT branches
	 * while the flag is true.
	 */
	public void setContentTypeJason(boolean isContentTypeJason,
			String jsontoPost) {
		this.isContentTypeJason = isContentTypeJason;
		this.jsontoPost = jsontoPost;
	}

	public MultipartEntity getMultiPart() {
		return multiPart;
	}

	public void setMultiPart(MultipartEntity multiPart) {
		this.multiPart = multiPart;
	}

	public List<NameValuePair> getPostParameters() {
		return postParameters;
	}

	public void setPostParameters(List<NameValuePair> postParameters) {
		this.postParameters = postParameters;
	}

	/**
	 * Dispatches on reqType rather than the stored type, so run passes httpTypee explicitly. Each
	 * branch builds a new client, adds auth headers, executes synchronously on the calling thread
	 * and reports to the listener. Network and listener exceptions propagate to the caller.
	 * Success codes differ by method: 200 or 201 for GET, POST and multipart POST; 200 or 204 for
	 * DELETE; 200, 201 or 204 for both PUT types.
	 */
	public void submitRequest(HttpRequestType reqType) throws Exception {
		// Read once per call; in staging every branch adds both a 'token' header and a Basic
		// Authorization header.
		boolean isStaging = DALDENIXDataManager.getDALDENIXManager().isStaging();
		if (reqType == HttpRequestType.HTTPGet) {

			HttpResponse htResponse;
			// Set up the SchemeRegistry
			//
			SchemeRegistry schReg = new SchemeRegistry();
			// Registers default ports 80 and 443 so the pooled connection manager can open plain
			// or TLS connections, depending on the URL scheme.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			// Get the HTTP parameters object
			HttpParams pp = getHTTPParams();

			// Create thread-safe connection manager
			conMgr = new ThreadSafeClientConnManager(pp, schReg);

			// Create the HTTPClient object with the defined HttpParams
			httpclient = new DefaultHttpClient(conMgr, pp);

			// Create the HTTP(S) GET Object

			HttpGet httpGet;
			// A non-empty query string is appended after '?' untrimmed; only the no-parameter path
			// trims the URL.
			if (parameters != null && !parameters.equals("")) {
				Log.e("Httpp ---------------------URL", url + "?" + parameters);
				httpGet = new HttpGet(url + "?" + parameters);
			} else {
				Log.e("Httpp ---------------------URL", url);
				httpGet = new HttpGet(url.trim());
			}
			// add header
			if (isStaging) {
				httpGet.addHeader("token", authToken);
			} else {
				if ((authToken != null) && (!authToken.equals(""))) {
					httpGet.addHeader("authorization", authToken);
				}
			}
			// add header
			if (isStaging) {
				// Base64 with NO_WRAP keeps the encoded credentials on one line, since a line
				// break inside a header value would split the header.
				String encodedCredentials = Base64.encodeToString(
						"STAGING_USER:STAGING_PASSWORD".getBytes(), Base64.NO_WRAP);
				httpGet.addHeader("Authorization", "Basic " + encodedCredentials);
			}

			// The flag is cleared here so the abort applies to this request only and is not
			// carried into a later GET.
			if (abortReqest) {
				abortReqest = false;
				httpGet.abort(); // Abort Http call
			}
			// Execute the HTTP(S) Call
			htResponse = httpclient.execute(httpGet);

			// Only 200 and 201 count as success. Any other status appends the reason phrase
			// directly to 'Http Error Code' with no separator, e.g. a 404 with phrase 'Not Found'
			// gives the message 'Http Error CodeNot Found'.
			if (htResponse.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED
					|| htResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Reads the whole response body into memory before the listener sees it.
				byte[] dt = EntityUtils.toByteArray(htResponse.getEntity());

				if (dt != null && listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else {
				if (listener != null) {
					listener.exception(
							new Exception("Http Error Code"
									+ htResponse.getStatusLine()
											.getReasonPhrase()), requestTag);
				}
			}
		} else if (reqType == HttpRequestType.HTTPPost) {

			// POST and the remaining types use a DefaultHttpClient with its default parameters, so
			// the timeouts, user agent and connection limits from getHTTPParams apply only to GET.
			httpclient = new DefaultHttpClient();
			HttpResponse response = null;
			HttpPost request = new HttpPost(url);

			// add header
			if (isStaging) {
				request.addHeader("token", authToken);
			} else {
				if ((authToken != null) && (!authToken.equals(""))) {
					request.addHeader("authorization", authToken);
				}
			}
			// add header
			if (isStaging) {
				String encodedCredentials = Base64.encodeToString(
						"STAGING_USER:STAGING_PASSWORD".getBytes(), Base64.NO_WRAP);
				request.addHeader("Authorization", "Basic " + encodedCredentials);
			}

			// A JSON body takes precedence; postParameters are ignored while isContentTypeJason is
			// true.
			if (isContentTypeJason) {
				StringEntity se = new StringEntity(jsontoPost, HTTP.UTF_8);
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				request.setEntity(se);

			} else {
				if (postParameters != null) {
					UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
							postParameters, HTTP.UTF_8);
					request.setEntity(entity);
				}
			}
			response = httpclient.execute(request);
			Log.v("Response check code.....>>>",
					String.valueOf(response.getStatusLine().getStatusCode()));

			// Check response code
			// HTTP/1.1 201 Created
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED
					|| response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] dt = EntityUtils.toByteArray(response.getEntity());
				if (dt != null && listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else {

				// Here the exception message is just the numeric status, e.g. "500", unlike the
				// reason phrase used by GET and DELETE.
				if (listener != null) {
					listener.exception(new Exception(""
							+ response.getStatusLine().getStatusCode()),
							requestTag);
				}
			}
		} else if (reqType == HttpRequestType.HttpDelete) {
			httpclient = new DefaultHttpClient();
			HttpResponse response = null;
			HttpDelete request = new HttpDelete(url);

			if (isStaging) {
				request.addHeader("token", authToken);
			} else {
				if ((authToken != null) && (!authToken.equals(""))) {
					request.addHeader("authorization", authToken);
				}
			}
			// add header
			if (isStaging) {
				String encodedCredentials = Base64.encodeToString(
						"STAGING_USER:STAGING_PASSWORD".getBytes(), Base64.NO_WRAP);
				request.addHeader("Authorization", "Basic " + encodedCredentials);
			}

			response = httpclient.execute(request);

			// DELETE accepts 200 and 204 but treats 201 as an error; both success codes take the
			// same path to the listener.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] dt = EntityUtils.toByteArray(response.getEntity());
				if (dt != null && listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT) {
				byte[] dt = EntityUtils.toByteArray(response.getEntity());
				if (dt != null && listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else {

				if (listener != null) {
					listener.exception(new Exception("Http Error Code"
							+ response.getStatusLine().getReasonPhrase()),
							requestTag);
				}
			}
		} else if (reqType == HttpRequestType.HTTPMULTiPart) {

			// Now we are creating HttpPost Method calls.
			httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response;
			// add header
			if (isStaging) {
				httppost.addHeader("token", authToken);
			} else {
				if ((authToken != null) && (!authToken.equals(""))) {
					httppost.addHeader("authorization", authToken);
				}
			}
			// add header
			if (isStaging) {
				String encodedCredentials = Base64.encodeToString(
						"STAGING_USER:STAGING_PASSWORD".getBytes(), Base64.NO_WRAP);
				httppost.addHeader("Authorization", "Basic " + encodedCredentials);
			}

			// With no multipart entity nothing is sent and neither callback runs, so the caller
			// gets no reply for this tag.
			if (multiPart != null) {
				httppost.setEntity(multiPart);
				// Making server call
				response = httpclient.execute(httppost);
				Log.d("HttpStatusCode--->", "" + response.getStatusLine().getStatusCode());
				// Check response code
				// HTTP/1.1 201 Created
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED
						|| response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					byte[] dt = EntityUtils.toByteArray(response.getEntity());

					// Unlike the GET, POST and DELETE branches, this passes dt to the listener
					// without a null check.
					if (listener != null) {
						listener.dataRecieved(dt, requestTag);
					}
				} else {

					if (listener != null) {
						// On failure the response body text, not the status, becomes the exception
						// message, so error details from the server reach the listener.
						String dt = EntityUtils.toString(response.getEntity());
						listener.exception(new Exception(dt), requestTag);
					}
				}
			}

		} else if (reqType == HttpRequestType.HTTPPUT) {

			httpclient = new DefaultHttpClient();
			HttpResponse response = null;
			HttpPut httpput = new HttpPut(url);

			// add header
			if (isStaging) {
				httpput.addHeader("token", authToken);
			} else {
				if ((authToken != null) && (!authToken.equals(""))) {
					httpput.addHeader("authorization", authToken);
				}
			}
			// add header
			if (isStaging) {
				String encodedCredentials = Base64.encodeToString(
						"STAGING_USER:STAGING_PASSWORD".getBytes(), Base64.NO_WRAP);
				httpput.addHeader("Authorization", "Basic " + encodedCredentials);
			}

			// Without JSON the PUT goes out with no body; postParameters are not used in this
			// branch.
			if (isContentTypeJason) {
				StringEntity se = new StringEntity(jsontoPost, HTTP.UTF_8);
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				httpput.setEntity(se);

			}

			response = httpclient.execute(httpput);

			// Check response code
			// HTTP/1.1 201 Created
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED
					|| response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT
					|| response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// dt stays null when the response has no entity, as a 204 may, and the listener
				// then receives null data.
				byte[] dt = null;
				if (response.getEntity() != null) {
					dt = EntityUtils.toByteArray(response.getEntity());
				}
				if (listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else {

				if (listener != null) {
					listener.exception(new Exception(response
							.getStatusLine().getReasonPhrase()), requestTag);
				}
			}
		} else if (reqType == HttpRequestType.HTTPPUTMULTiPart) {

			httpclient = new DefaultHttpClient();
			HttpResponse response = null;
			HttpPut httpput = new HttpPut(url);

			// add header
			if (isStaging) {
				httpput.addHeader("token", authToken);
			} else {
				if ((authToken != null) && (!authToken.equals(""))) {
					httpput.addHeader("authorization", authToken);
				}
			}
			// add header
			if (isStaging) {
				String encodedCredentials = Base64.encodeToString(
						"STAGING_USER:STAGING_PASSWORD".getBytes(), Base64.NO_WRAP);
				httpput.addHeader("Authorization", "Basic " + encodedCredentials);
			}

			// As with the multipart POST, a null multiPart means no request is sent and the
			// listener is never called.
			if (multiPart != null) {
				httpput.setEntity(multiPart);

				response = httpclient.execute(httpput);

				// Check response code
				// HTTP/1.1 201 Created
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED
						|| response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT
						|| response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					byte[] dt = null;
					if (response.getEntity() != null) {
						dt = EntityUtils.toByteArray(response.getEntity());
					}
					if (listener != null) {
						listener.dataRecieved(dt, requestTag);
					}
				} else {

					if (listener != null) {
						listener.exception(new Exception(response
								.getStatusLine().getReasonPhrase()),
								requestTag);
					}
				}

			}
		}

	}

	/**
	 * Builds the parameters used only by the GET client: HTTP/1.1, UTF-8 content charset, Expect:
	 * 100-Continue, a fixed user agent, at most 12 connections per route and 20 overall. It also
	 * sets stale checking off, 20 second connect and read timeouts, an 8192 byte socket buffer and
	 * redirect following. With stale checking off, a pooled connection closed by the server is
	 * only discovered when it is used.
	 */
	public HttpParams getHTTPParams() {
		HttpParams params = new BasicHttpParams();

		// Sets the HTTP protocol version (HttpVersion) to be used by the
		// request.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		// Activates 'Expect: 100-Continue' handshake for the
		// entity enclosing methods. The purpose of the 'Expect: 100-Continue'
		// handshake is to allow a client that is sending a request message with
		// a request body to determine if the origin server is willing to accept
		// the request (based on the request headers) before the client sends
		// the request body.
		HttpProtocolParams.setUseExpectContinue(params, true);

		String userAgent = "trueCaller/1.0";
		HttpProtocolParams.setUserAgent(params, userAgent);
		// Set the maximum number of connections per route.
		final int maxConPerRoute = 12;
		ConnPerRoute connPerRoute = new ConnPerRouteBean(maxConPerRoute);
		ConnManagerParams
				.setMaxConnectionsPerRoute(params, connPerRoute);
		ConnManagerParams.setMaxTotalConnections(params, 20);
		// Disable stale check
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Timeout jika koneksi gagal
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		// Timeout while waiting for data
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);

		return params;
	}

	/**
	 * Takes effect only if called before start, since run reads httpTypee once.
	 */
	public void setHTTPType(HttpRequestType reqType) {
		this.httpTypee = reqType;
	}

	/**
	 * Reports missing connectivity as an exception and returns without sending; the check is
	 * skipped when the app context is null. Any exception from submitRequest, including one thrown
	 * by the listener's dataRecieved, is passed to listener.exception with the same tag, so a
	 * listener can receive both callbacks for one request.
	 */
	@Override
	public void run() {

		if (DALDENIXDbManager.getIQVISDBManager().getAppContext() != null) {
			if (!NetworkUtility.isConnected(DALDENIXDbManager.getIQVISDBManager()
					.getAppContext())) {
				// The call is guarded because exception may itself throw; a null listener here
				// also ends in this catch.
				try {
					listener.exception(new Exception("No Internet Connected"),
							requestTag);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}

		try {
			submitRequest(httpTypee);
		} catch (Exception exp) {
			exp.printStackTrace();
			if (listener != null) {
				try {
					listener.exception(exp, requestTag);
				} catch (Exception e) {
					e.printStackTrace();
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

		// Runs after success or failure, but not after the no-connection return; only a GET
		// creates conMgr, so other types skip this.
		if (conMgr != null) {
			conMgr.shutdown();
		}
	}

}
