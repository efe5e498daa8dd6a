/*
 * Runs one HTTP request on its own thread and reports the outcome to an AndroidHttpListener,
 * tagged with the caller's request tag. Callers set the body first (JSON text, form pairs or a
 * multipart entity), then start the thread. run checks connectivity when a context is present,
 * calls submitRequest with the stored request type, and passes any thrown exception to the
 * listener. submitRequest builds a GET, POST, multipart POST or PUT, reads the whole response body
 * into bytes on success and reports other statuses as exceptions.
 */
package com.daldenix.analytics.network;

import android.content.Context;
import android.util.Log;

import com.daldenix.network.NetworkUtility;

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
import org.apache.http.util.EntityUtils;

public class AndroidHTTP extends Thread {
	private String url;
	private List<NameValuePair> postParameters;
	private HttpClient httpclient;
	private ClientConnectionManager conMgr;
	private MultipartEntity multiPart;
	/**
	 * The abort flag is read only by the GET branch of submitRequest.
	 */
	private boolean isContentTypeJason, abortReqest;
	private String jsontoPost;
	private HttpRequestType httpTypee;
	private AndroidHttpListener listener;
	/**
	 * Echoed back with every listener callback so one listener can tell concurrent requests apart.
	 */
	private int requestTag = 0;
	private Context appContext;

	private BufferedReader bufferedReader = null;
	private String parameters;

	public AndroidHTTP(String url2, HttpRequestType httprequesttype,
			AndroidHttpListener listener, int m_RequestTag) {
		this.url = com.daldenix.managers.DALDENIXDataManager.serverUrl(url2);
		this.listener = listener;
		this.httpTypee = httprequesttype;
		this.requestTag = m_RequestTag;
	}

	public boolean isAbortReqest() {
		return abortReqest;
	}

	public void setAbortReqest(boolean abortReqest) {
		this.abortReqest = abortReqest;
	}

	public boolean isContentTypeJason() {
		return isContentTypeJason;
	}

	/**
	 * The flag and the body travel together; POST and PUT send jsontoPost only when the flag is
	 * true.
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
	 * Dispatches on reqType; the HTTPSGet and HTTPSPost values match no branch, so those requests
	 * send nothing and produce no callback.
	 */
	public void submitRequest(HttpRequestType reqType) throws Exception {
		if (reqType == HttpRequestType.HTTPGet) {

			// Only GET gets a pooled, tuned client; its manager is kept in conMgr so run can shut
			// it down afterwards.
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			HttpParams pp = getHTTPParams();
			conMgr = new ThreadSafeClientConnManager(pp, schReg);
			httpclient = new DefaultHttpClient(conMgr, pp);

			HttpGet httpGet;
			if (parameters != null && !parameters.equals("")) {
				Log.e("Httpp ---------------------URL", url + "?" + parameters);
				httpGet = new HttpGet(url + "?" + parameters);
			} else {
				Log.e("Httpp ---------------------URL", url);
				httpGet = new HttpGet(url.trim());
			}
			// A pending abort is consumed here, so execute below fails on the aborted request and
			// run reports that failure to the listener.
			if (abortReqest) {
				abortReqest = false;
				httpGet.abort();
			}

			HttpResponse htResponse = httpclient.execute(httpGet);

			// Only 200 counts as success. Any other status becomes an exception whose message
			// joins the text and the code, for example a 404 gives "Http Error Code404".
			if (htResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] dt = EntityUtils.toByteArray(htResponse.getEntity());
				if (dt != null && listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else {
				if (listener != null) {
					listener.exception(new Exception("Http Error Code"
							+ htResponse.getStatusLine().getStatusCode()),
							requestTag);
				}
			}

		} else if (reqType == HttpRequestType.HTTPPost) {
			// POST uses a default client, so the timeouts and pool limits from getHTTPParams do
			// not apply here.
			httpclient = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			// A JSON body takes precedence over form pairs; with neither set, the POST is sent
			// with no body.
			if (isContentTypeJason) {
				StringEntity se = new StringEntity(jsontoPost, "UTF-8");

				se.setContentType(new BasicHeader("Content-Type",
						"application/json; charset=UTF-8"));

				request.setEntity(se);
			} else if (postParameters != null) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						postParameters);
				request.setEntity(entity);
			}
			HttpResponse response = httpclient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] dt = EntityUtils.toByteArray(response.getEntity());
				if (dt != null && listener != null) {
					listener.dataRecieved(dt, requestTag);
				}
			} else {
				if (listener != null) {
					listener.exception(new Exception("Http Error Code"
							+ response.getStatusLine().getStatusCode()),
							requestTag);
				}
			}
		}
		else if (reqType == HttpRequestType.HTTPMULTiPart) {

			httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			// Without a multipart entity nothing is sent and the listener is never called.
			if (multiPart != null) {
				httppost.setEntity(multiPart);
				HttpResponse response = httpclient.execute(httppost);

				// Multipart uploads succeed only on 201 Created; any other status, including 200,
				// is reported as a failure.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED) {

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
		else if (reqType == HttpRequestType.HTTPPUT) {
			httpclient = new DefaultHttpClient();
			HttpPut httpput = new HttpPut(url);
			// PUT carries only a JSON body. A failed PUT, like a failed multipart upload, reports
			// an exception with no message, so the status code is lost.
			if (isContentTypeJason) {
				StringEntity se = new StringEntity(jsontoPost, "UTF-8");

				se.setContentType(new BasicHeader("Content-Type",
						"application/json; charset=UTF-8"));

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
	 * Tuned parameters for the GET client: HTTP/1.1 with UTF-8, expect-continue, at most 12
	 * connections per route and 20 in total, 20-second connect and read timeouts, an 8 KB socket
	 * buffer, and redirects followed.
	 */
	public HttpParams getHTTPParams() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		// Use standard protocol
		HttpProtocolParams.setUseExpectContinue(params, true);

		HttpProtocolParams.setUserAgent(params, "trueCaller/1.0");

		// Define the maximum connection per route
		ConnPerRoute connPerRoute = new ConnPerRouteBean(12);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		// Define the maximum connection

		ConnManagerParams.setMaxTotalConnections(params, 20);

		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		return params;
	}

	public void setHTTPType(HttpRequestType reqType) {
		httpTypee = reqType;
	}

	/**
	 * Without a context the connectivity check is skipped and the request is attempted directly.
	 */
	@Override
	public void run() {
		if (appContext != null
				&& (!NetworkUtility.isConnected(appContext))) {
			try {
				listener.exception(new Exception("No Internet Connected"),
						requestTag);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// Exceptions thrown by dataRecieved inside submitRequest land here too, so a listener that
		// throws while handling data also receives exception for the same tag.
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
		// Runs after success and failure alike, but only the GET branch sets conMgr.
		if (conMgr != null) {
			conMgr.shutdown();
		}

	}

}
