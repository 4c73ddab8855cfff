/*
 * Runs one API request and retries it until it succeeds or the retry budget runs out. Subclasses
 * supply the connection through openConnection. run then follows 301/302/303 redirects by hand,
 * reads the body for non-GET methods, parses it as JSON and reports the outcome through the
 * request's meta onResponse callback. Each failed attempt counts the local counter down, and the
 * callback gets the error only on the attempt where that counter is 1. So with retryCount 3, two
 * failures retry silently and the third is reported.
 */
package com.dorrarex.SDK;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The fields are protected so subclasses can read them in openConnection. run itself never reads
 * sslContext, so it is there only for subclasses.
 */
abstract class HttpSubmitTask implements Runnable
{
    protected final SSLContext sslContext;
    /**
     * This is how many attempts run makes. Because the loop is a do-while, at least one attempt is
     * made even when the value is 0 or less.
     */
    protected int retryCount;
    protected ResponseData request;
    protected String endpoint;
    
    HttpSubmitTask(final ResponseData request, final SSLContext sslContext, final int retryCount, final String endPoint) {
        this.sslContext = sslContext;
        this.retryCount = retryCount;
        this.request = request;
        this.endpoint = endPoint;
        // System.setProperty is process-wide, so on API levels below 8 this turns off HTTP
        // keep-alive for every connection in the app, not just this task's.
        if (Build.VERSION.SDK_INT<8) {
            System.setProperty("http.keepAlive", "false");
        }
    }
    
    /**
     * run calls this once per attempt, so it may be called several times for the same request and
     * must return a fresh connection each time.
     */
    protected abstract HttpURLConnection openConnection(final ResponseData request) throws MalformedURLException;
    
    @Override
    public void run() {
        BufferedInputStream is = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            final long startTime = System.currentTimeMillis();
            // A null request ends run at once without calling any callback.
            if (this.request == null) {
                return;
            }
            // Counting down a local copy leaves the retryCount field unchanged, so the task can be
            // run again with the same budget.
            int numOfRetries = this.retryCount;
            do {
                // These are reset so the finally block below closes only the objects opened by
                // this attempt, not the ones from an earlier attempt that are already closed.
                conn = null;
                inputStream = null;
                is = null;
                try {
                    conn = this.openConnection(this.request);
                    Logger.debug("Dorrarex", "URL request " + conn.getURL().toString() + "method " + conn.getRequestMethod() + "");
                    int responseCode = 0;
                    if (conn != null) {
                        responseCode = conn.getResponseCode();
                    }
                    final long endTime = System.currentTimeMillis();
                    if (conn == null) {
                        final Error networkError = new Error(SdkErrorCode.NETWORK_ERROR_CODE_API.toString());
                        this.request.getMeta().onResponse((ApiResponse)null, (JSONObject)null, networkError);
                        return;
                    }
                    // Follow redirects manually, carrying the cookie over
                    boolean reconnect = true;
                    while (reconnect) {
                        reconnect = false;
                        // Each hop re-reads the status of the new connection, so responseCode ends
                        // as the last connection's status.
                        final int eventStatusCode = conn.getResponseCode();
                        responseCode = eventStatusCode;
                        // Only 301, 302 and 303 trigger another hop. Any other code, including 307
                        // and 308, ends the loop with responseCode set to that code.
                        switch (eventStatusCode) {
                            case 301:
                            case 302:
                            case 303: {
                                final String newUrl = conn.getHeaderField("location");
                                final String cookies = conn.getHeaderField("Set-Cookie");
                                conn.disconnect();
                                // The new connection comes straight from URL.openConnection, so it
                                // gets none of the setup that openConnection applies, only the
                                // headers set below. A relative Location value makes new URL throw
                                // MalformedURLException, which the Exception catch handles as a
                                // failed attempt.
                                conn = (HttpURLConnection)new URL(newUrl).openConnection();
                                conn.setRequestProperty("User-Agent", DeviceInfo.getUserAgent());
                                conn.setRequestProperty("x-clad-version", "2.5.4");
                                if (cookies != null) {
                                    conn.setRequestProperty("Cookie", cookies);
                                }
                                conn.connect();
                                reconnect = true;
                                break;
                            }
                        }
                    }
                    final ApiResponse response = new ApiResponse();
                    boolean success = true;
                    // Any 2xx or 3xx counts as success. A 3xx reaching this point is one the
                    // redirect loop does not follow, such as 304.
                    if (responseCode >= 200 && responseCode < 400) {
                        response.setHeaders(conn.getHeaderFields());
                        inputStream = conn.getInputStream();
                        success = true;
                    }
                    else {
                        inputStream = conn.getErrorStream();
                        success = false;
                    }
                    is = new BufferedInputStream(inputStream);
                    ByteArrayOutputStream bos;
                    // Only non-GET bodies are read, so for GET the buffer stays empty and the
                    // callback gets just the headers. Adding 1 to the content length keeps the
                    // initial capacity at 0 or more when the length is unknown (-1).
                    if (!conn.getRequestMethod().toUpperCase().equals("GET")) {
                        bos = new ByteArrayOutputStream(conn.getContentLength() + 1);
                        while (true) {
                            final int b = is.read();
                            if (b == -1) {
                                break;
                            }
                            bos.write(b);
                        }
                    }
                    else {
                        bos = new ByteArrayOutputStream();
                    }
                    Logger.debug("DorrarexAPI", "HTTP response code was " + responseCode + " from submitting event data: " + this.request.getName());
                    if (success) {
                        numOfRetries = 1;
                        if (conn.getRequestMethod().toUpperCase().equals("GET")) {
                            this.request.getMeta().onResponse(response, (JSONObject)null, null);
                            return;
                        }
                        else {
                            final Object object;
                            try {
                                // The first token decides the shape: an object, an array, or
                                // anything else. A body that is not JSON at all is still reported
                                // as success, with a null JSON argument and no error.
                                object = new JSONTokener(bos.toString()).nextValue();
                            }
                            catch (JSONException ex) {
                                ex.printStackTrace();
                                this.request.getMeta().onResponse(response, (JSONObject)null, null);
                                return;
                            }
                            if (object instanceof JSONObject) {
                                final JSONObject obj = new JSONObject(bos.toString("UTF-8"));
                                try {
                                    // Network timing is logged before the status check, so it
                                    // covers both API success and API error. The time runs from
                                    // before the first attempt to the first status read of this
                                    // attempt, so it includes retries but not redirects.
                                    final Map<String, Object> parameters = new HashMap<String, Object>();
                                    parameters.put("url", conn.getURL());
                                    parameters.put("statusCode", conn.getResponseCode());
                                    // This reads request.requestID from the request JSON. If the
                                    // request object is missing, the resulting exception is caught
                                    // below and reported as an error carrying the body.
                                    parameters.put("requestid", this.request.getJson().optJSONObject("request").getString("requestID"));
                                    if (NetworkUtil.isNetworkAvailable(Dorrarex.sharedInstance().getContext())) {
                                        // When both checks hold, MOBILE overwrites WIFI. With no
                                        // network available, networkType is left out.
                                        if (NetworkUtil.isWifi(Dorrarex.sharedInstance().getContext())) {
                                            parameters.put("networkType", NetworkType.WIFI);
                                        }
                                        if (NetworkUtil.isMobile(Dorrarex.sharedInstance().getContext())) {
                                            parameters.put("networkType", NetworkType.MOBILE);
                                        }
                                    }
                                    Analytics.logEvent("network", parameters, 2, endTime - startTime);
                                    // The API reports success with a status that is a multiple of 1000
                                    if (obj.has("status") && Long.parseLong(obj.getString("status")) % 1000L == 0L) {
                                        this.request.getMeta().onResponse(response, obj, null);
                                        Logger.debug("DorrarexAPI", "request " + this.request.getName() + " success");
                                        return;
                                    }
                                    // The error message is the whole response body. The message
                                    // field from the JSON is only logged.
                                    this.request.getMeta().onResponse(response, (JSONObject)null, new Error(bos.toString("UTF-8")));
                                    Logger.error("Dorrarex", SdkErrorCode.API_ERROR_ALTHOUGH_SUCCESS.toString(), obj.optString("message"));
                                    return;
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                    this.request.getMeta().onResponse(response, (JSONObject)null, new Error(bos.toString("UTF-8")));
                                    return;
                                }
                            }
                            // A top-level string, number, boolean or null is reported as an error
                            // carrying the body.
                            if (!(object instanceof JSONArray)) {
                                this.request.getMeta().onResponse(response, (JSONObject)null, new Error(bos.toString("UTF-8")));
                                return;
                            }
                            // Arrays are wrapped under the key "array" so the callback always
                            // receives a JSONObject.
                            final JSONObject json = new JSONObject();
                            final JSONArray jsonArray = new JSONArray(bos.toString("UTF-8"));
                            json.put("array", jsonArray);
                            // This try guards the callback itself. A callback that throws is
                            // called a second time, this time with an error made from the body.
                            try {
                                this.request.getMeta().onResponse(response, json, null);
                                Logger.debug("DorrarexAPI", "request " + this.request.getName() + " success");
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                this.request.getMeta().onResponse(response, (JSONObject)null, new Error(bos.toString("UTF-8")));
                            }
                            return;
                        }
                    }
                    else {
                        // The error message is the error-stream body. Only the last attempt
                        // reports it; earlier failures loop again silently.
                        final Error error = new Error(bos.toString("UTF-8"));
                        if (numOfRetries == 1) {
                            this.request.getMeta().onResponse(response, (JSONObject)null, error);
                        }
                        --numOfRetries;
                    }
                }
                catch (UnknownHostException e) {
                    final Error error = new Error(e.getMessage());
                    if (numOfRetries == 1) {
                        this.request.getMeta().onResponse((ApiResponse)null, (JSONObject)null, error);
                    }
                    --numOfRetries;
                }
                catch (Error e) {
                    final Error error = new Error(e.getMessage());
                    if (numOfRetries == 1) {
                        this.request.getMeta().onResponse((ApiResponse)null, (JSONObject)null, error);
                    }
                    --numOfRetries;
                }
                catch (RuntimeException e) {
                    final Error error = new Error(e.getMessage());
                    if (numOfRetries == 1) {
                        this.request.getMeta().onResponse((ApiResponse)null, (JSONObject)null, error);
                    }
                    --numOfRetries;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn("DorrarexAPI", SdkErrorCode.API_ERROR_WHILE_SUBMIT_EXCEPTION.toString(), e.getMessage());
                    final Error error = new Error(e.getMessage());
                    if (numOfRetries == 1) {
                        this.request.getMeta().onResponse((ApiResponse)null, (JSONObject)null, error);
                    }
                    --numOfRetries;
                }
                finally {
                    if (is != null) {
                        try {
                            is.close();
                        }
                        catch (IOException ignored) {}
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ignored) {}
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } while (numOfRetries > 0);
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException ignored) {}
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ignored) {}
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
