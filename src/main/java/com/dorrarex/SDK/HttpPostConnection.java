/*
 * Prepares and sends a POST request. The URL is the request name as given, and the body is the
 * request's JSON text passed through DataCodec.encode. Headers match the GET builder, except that
 * the uuid comes from the request's UDID and x-clad-tag is added from the header store when it is
 * set. Writing the body opens the connection, so the returned connection has already sent its
 * request. A MalformedURLException is thrown to the caller; other failures return null, after
 * disconnecting when a connection exists.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpPostConnection extends HttpSubmitTask{

    HttpPostConnection(ResponseData requestData, SSLContext sslContext, int retryCount, String endpoint){
        super(requestData,sslContext,retryCount,endpoint);
    }

    @Override
    protected HttpURLConnection openConnection(ResponseData requestData) throws MalformedURLException{
        Map<String, List<String>> headersPara = null;
        String postData = requestData.toJsonString();
        String postURL = requestData.getName();
        // The encoded body is built before the URL check and is used both for the debug log and as
        // the written body.
        String postfs = DataCodec.encode(postData);
        HttpURLConnection conn = null;
        if (TextUtils.isEmpty(postURL)) {
            // Only this failure path tells the request's meta callback. Every other null return is
            // silent.
            requestData.getMeta().onResponse(null, null, new Error("URL is empty"));
            return conn;
        }

        URL url = new URL(postURL);
        Logger.debug("DorrarexAPI", "post data:" + postfs);

        URI uri = null;
        try {
            // toURI fails for URLs that are not valid URIs, for example one containing a space,
            // and the method then returns null.
            uri = url.toURI();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri == null) return conn;

        try {
            if (uri.getScheme().equalsIgnoreCase("http")) {
                conn = (HttpURLConnection) url.openConnection();
            } else {
                conn = (HttpsURLConnection) url.openConnection();
            }

            if (conn != null) {
                //Set head parameters
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Connection", "Keep-Alive");

                //Get UDID
                String udid="";
                try {
                    if (requestData.getJson() != null && requestData.getJson().optJSONObject("request").has("UDID") && !TextUtils.isEmpty(requestData.getJson().optJSONObject("request").optString("UDID")) && !requestData.getJson().optJSONObject("request").optString("UDID").equals("null")) {
                        udid = requestData.getJson().optJSONObject("request").optString("UDID");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conn.setRequestProperty("x-clad-failover",endpoint);
                conn.setRequestProperty("x-clad-uuid", udid);
                conn.setRequestProperty("x-clad-version", "2.5.4");
                // This read has no null checks. A missing JSON or "app" object throws, the catch
                // below disconnects, and the method returns null.
                conn.setRequestProperty("x-clad-appid", requestData.getJson().optJSONObject("app").getString("appID"));
                conn.setRequestProperty("x-clad-market", "0");
                // The tag is copied only when the header store holds a non-empty value, and a
                // stored response header read below can still replace it.
                if (!TextUtils.isEmpty(Dorrarex.sharedInstance().getHeaderStore().get("x-clad-tag"))) {
                    conn.setRequestProperty("x-clad-tag", Dorrarex.sharedInstance().getHeaderStore().get("x-clad-tag"));
                }
                if (requestData.getJson() != null && requestData.getJson().optJSONObject("request").has("requestID"))
                    conn.setRequestProperty("x-clad-rqid", requestData.getJson().optJSONObject("request").getString("requestID"));
                conn.setRequestProperty("x-clad-os", "Android");

                // Forward the stored "x-clad-" headers, stripping the list brackets
                headersPara = Dorrarex.sharedInstance().getLastResponse().headerFields;
                for (Map.Entry<String, List<String>> para : headersPara.entrySet()) {
                    if (para != null && para.getKey() != null && para.getValue() != null && para.getKey().startsWith("x-clad-")) {
                        // The same bracket stripping as in GET: a stored ["t1"] is sent as "t1".
                        conn.setRequestProperty(para.getKey(), para.getValue().toString().substring(1, para.getValue().toString().length() - 1));
                    }
                }
                if (requestData.getJson() != null && requestData.getJson().optJSONObject("device").has("ua") && !TextUtils.isEmpty(requestData.getJson().optJSONObject("device").optString("ua")) && !requestData.getJson().optJSONObject("device").optString("ua").equals("null"))
                    conn.setRequestProperty("User-Agent", requestData.getJson().optJSONObject("device").optString("ua"));
                else {
                    conn.setRequestProperty("User-Agent", DeviceInfo.getDefaultUserAgent());
                }

                conn.setConnectTimeout(ApiRequester.connectTimeout);
                conn.setReadTimeout(ApiRequester.readTimeout);

                conn.setUseCaches(false);
                conn.setDoInput(true);
                if (postData.length() >= 0) {
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // getOutputStream connects and sends the headers, so every setRequestProperty
                    // call has to come before this line.
                    OutputStream os = conn.getOutputStream();
                    // The body is written as UTF-8 and flushed, and both streams are closed before
                    // the connection is returned, so the body has been fully written.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(postfs);
                    writer.flush();

                    writer.close();
                    os.close();
                } else {
                    conn.setDoOutput(false);
                }
                return conn;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
            // After a failed setup, the partly opened connection is disconnected before null is
            // returned.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
