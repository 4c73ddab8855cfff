/*
 * Prepares an unsent GET request. The URL comes from the request name, passed through
 * DataCodec.encode and then toUrl. Fixed x-clad headers, app and request ids from the JSON, and
 * every x-clad- header from the last stored response are added, along with a User-Agent and the
 * shared timeouts. Opening the connection does not contact the server, so the caller receives a
 * configured connection. An empty name or any exception during setup gives null, but a
 * MalformedURLException from building the URL is thrown to the caller.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpGetConnection extends HttpSubmitTask {

    HttpGetConnection(ResponseData requestData, SSLContext sslContext, int retryCount, String endpoint) {
        super(requestData,sslContext,retryCount, endpoint);
    }

    @Override
    protected HttpURLConnection openConnection(ResponseData requestData) throws MalformedURLException{
        Map<String, List<String>> headersPara = null;
        String postData = requestData.getName();
        HttpURLConnection conn = null;
        // An empty name returns null before any URL is built.
        if (TextUtils.isEmpty(postData)) return conn;

        // This line is outside the try, so a malformed URL throws instead of returning null.
        URL url = new URL(DataCodec.toUrl(DataCodec.encode(postData)));

        try {
            // Any protocol other than http is cast to HttpsURLConnection. If the protocol does not
            // yield one, the cast throws, the broad catch below handles it, and the method returns
            // null.
            if (url.getProtocol().equalsIgnoreCase("http")) {
                conn = (HttpURLConnection) url.openConnection();
            } else {
                conn = (HttpsURLConnection) url.openConnection();
            }
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Connection", "Keep-Alive");

            try {
                if (requestData.getJson() != null && requestData.getJson().optJSONObject("request").has("UDID") && !TextUtils.isEmpty(requestData.getJson().optJSONObject("request").optString("UDID")) && !requestData.getJson().optJSONObject("request").optString("UDID").equals("null")) {
                    String udid = requestData.getJson().optJSONObject("request").optString("UDID");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            conn.setRequestProperty("x-clad-failover",endpoint);
            // The uuid comes from the shared provider here, while the POST builder takes it from
            // the request JSON.
            conn.setRequestProperty("x-clad-uuid", Dorrarex.sharedInstance().getUuidProvider().getUuid());
            conn.setRequestProperty("x-clad-market", "0");

            conn.setRequestProperty("x-clad-version", "2.5.4");
            // The JSON is checked for null, but the nested object is not. If getJson has no "app"
            // object, optJSONObject returns null, the has call throws, and the whole method
            // returns null.
            if (requestData.getJson() != null && requestData.getJson().optJSONObject("app").has("appID"))
                conn.setRequestProperty("x-clad-appid", requestData.getJson().optJSONObject("app").getString("appID"));
            if (requestData.getJson() != null && requestData.getJson().optJSONObject("request").has("requestID"))
                conn.setRequestProperty("x-clad-rqid", requestData.getJson().optJSONObject("request").getString("requestID"));
            conn.setRequestProperty("x-clad-os", "Android");

            // Forward the stored "x-clad-" headers, stripping the list brackets
            headersPara = Dorrarex.sharedInstance().getLastResponse().headerFields;
            for (Map.Entry<String, List<String>> para : headersPara.entrySet()) {
                if (para != null && para.getKey() != null && para.getValue() != null && para.getKey().startsWith("x-clad-")) {
                    // The header value is the value list's text with its brackets removed: ["abc"]
                    // becomes "abc" and ["a","b"] becomes "a, b". These headers are set after the
                    // fixed ones, so a stored header with the same name replaces the fixed value.
                    conn.setRequestProperty(para.getKey(), para.getValue().toString().substring(1, para.getValue().toString().length() - 1));
                }
            }
            // The device "ua" is used only when it is present, non-empty and not the text "null";
            // otherwise the default user agent is used.
            if (requestData.getJson() != null && requestData.getJson().optJSONObject("device").has("ua") && !TextUtils.isEmpty(requestData.getJson().optJSONObject("device").optString("ua")) && !requestData.getJson().optJSONObject("device").optString("ua").equals("null"))
                conn.setRequestProperty("User-Agent", requestData.getJson().optJSONObject("device").optString("ua"));
            else {
                conn.setRequestProperty("User-Agent", DeviceInfo.getDefaultUserAgent());
            }

            conn.setConnectTimeout(ApiRequester.connectTimeout);
            conn.setReadTimeout(ApiRequester.readTimeout);

            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            return conn;
        } catch (UnknownHostException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
