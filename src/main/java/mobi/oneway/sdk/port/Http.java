/*
 * Exposes GET, HEAD and POST calls that take a request id, URL, optional JSON header pairs and
 * timeouts, then start an asynchronous WebRequest and report its outcome through `i.d().a(...)`
 * with the same id and URL. Request headers come in as a JSON array of `[name, value]` pairs and
 * are folded into a map by `getHeadersMap`. Response headers are flattened back into the same pair
 * shape by `getResponseHeadersMap`. GET and POST first ask the global HttpInterceptor, and a
 * non-null answer is reported as an immediate 200 completion without any network call. Each method
 * returns a `c` value at once, before the request finishes.
 */
package mobi.oneway.sdk.port;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.oneway.sdk.c.q;
import mobi.oneway.sdk.c.r;
import mobi.oneway.sdk.c.t;
import mobi.oneway.sdk.d.n;
import mobi.oneway.sdk.e.c;
import mobi.oneway.sdk.e.i;
import mobi.oneway.sdk.e.l;
import mobi.oneway.sdk.http.HttpConfig;
import mobi.oneway.sdk.http.HttpInterceptor;
import mobi.oneway.sdk.http.WebRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class Http
{
    /**
     * When non-empty, this value is appended as a `campaignId` query parameter to every POST whose
     * URL contains "getCampaign"; it is shared by all callers.
     */
    public static String testCampaignId = null;
    
    @l
    public static c get(final String id, final String url, final JSONArray jsonHeaders, final Integer connectTimeout, final Integer readTimeout) {
        // Captured once here and reused by both callbacks, unlike head and post, which call
        // `i.d()` again inside each callback.
        final i webViewApp = i.d();
        c result;
        // Without an `i.d()` instance nothing is sent and a plain `c.a()` is returned, so no
        // completion is ever reported for this id.
        if (webViewApp == null) {
            result = c.a();
        }
        else {
            JSONArray jsonArray = jsonHeaders;
            // An empty header array is treated like null, so no header map is built and
            // `setHeaders` receives null; head and post instead turn an empty array into an empty
            // map.
            if (jsonHeaders != null) {
                if (jsonHeaders.length() == 0) {
                    jsonArray = null;
                }
            }
            Map<String, String> headersMap;
            try {
                headersMap = getHeadersMap(jsonArray);
            }
            catch (Exception ex) {
                n.a("handling request headers In Http Error", ex);
                // A malformed header entry aborts before any request is made, and the failure
                // result carries both the id and the parse message.
                return c.a(q.MAPPING_HEADERS_FAILED, new Object[] { id, ex.getMessage() });
            }
            final HttpInterceptor defaultInterceptor = HttpConfig.getDefaultInterceptor();
            if (defaultInterceptor != null) {
                // The interceptor sees only the URL; a non-null string short-circuits the request
                // and is reported as a body with status 200 and no response headers.
                final String intercepted = defaultInterceptor.execute(new WebRequest(url));
                if (intercepted != null) {
                    webViewApp.a(t.HTTP, r.COMPLETE, id, url, intercepted, 200, (JSONArray)null);
                    // An intercepted call returns `c.a()` rather than `c.a(id)`, even though its
                    // completion has already been reported with the id.
                    return c.a();
                }
            }
            new WebRequest(url).setTimeout(connectTimeout, readTimeout).setHeaders(headersMap).execute(new mobi.oneway.sdk.http.c() {
                @Override
                public final void onError(final Throwable ex, final mobi.oneway.sdk.http.b response) {
                    webViewApp.a(t.HTTP, r.FAILED, id, url, ex);
                }
                
                @Override
                public final void onSuccess(final mobi.oneway.sdk.http.b response) {
                    try {
                        // Header conversion runs first, so a conversion failure is reported as
                        // FAILED instead of COMPLETE, and the body and status are dropped.
                        final JSONArray responseHeadersMap = getResponseHeadersMap(response.e());
                        webViewApp.a(t.HTTP, r.COMPLETE, id, url, response.b(), response.h(), responseHeadersMap);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        webViewApp.a(t.HTTP, r.FAILED, id, url, "Error parsing response headers");
                    }
                }
            });
            // Returned right after the request is queued; the actual result arrives later through
            // one of the callbacks above.
            result = c.a(id);
        }
        return result;
    }
    
    /**
     * Each element must be an array whose first two entries are strings, otherwise getJSONArray or
     * getString throws JSONException, which every caller turns into a MAPPING_HEADERS_FAILED
     * result. Repeated names are joined with "; ": for example
     * `[["Cookie","a=1"],["Cookie","b=2"]]` yields `Cookie -> "a=1; b=2"`. A null array returns
     * null rather than an empty map.
     */
    private static Map<String, String> getHeadersMap(final JSONArray jsonArray) throws JSONException {
        Map<String, String> map;
        if (jsonArray == null) {
            map = null;
        }
        else {
            map = new HashMap<String, String>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONArray header = jsonArray.getJSONArray(i);
                final String name = header.getString(0);
                final String value = header.getString(1);
                if (map.containsKey(name)) {
                    map.put(name, map.get(name) + "; " + value);
                }
                else {
                    map.put(name, value);
                }
            }
        }
        return map;
    }
    
    /**
     * Emits one `[name, value]` pair per value, so a name with several values appears several
     * times: for example `{"Set-Cookie": ["a","b"]}` becomes
     * `[["Set-Cookie","a"],["Set-Cookie","b"]]`. A null or empty map gives an empty array, never
     * null.
     */
    public static JSONArray getResponseHeadersMap(final Map<String, List<String>> map) {
        final JSONArray jsonArray = new JSONArray();
        if (map != null && map.size() != 0) {
            for (final String name : map.keySet()) {
                final Iterator<String> iterator = map.get(name).iterator();
                while (iterator.hasNext()) {
                    final JSONArray header = new JSONArray();
                    header.put(name);
                    header.put(iterator.next());
                    jsonArray.put(header);
                }
            }
        }
        return jsonArray;
    }
    
    @l
    public static c head(final String id, final String url, final JSONArray jsonHeaders, final Integer connectTimeout, final Integer readTimeout) {
        Map<String, String> headersMap;
        try {
            headersMap = getHeadersMap(jsonHeaders);
        }
        catch (Exception ex) {
            n.a("handling request headers In Http Error", ex);
            // The failure result here carries only the id, without the exception message that get
            // and post include.
            return c.a(q.MAPPING_HEADERS_FAILED, new Object[] { id });
        }
        new WebRequest(url).setMethod("HEAD").setTimeout(connectTimeout, readTimeout).setHeaders(headersMap).execute(new mobi.oneway.sdk.http.c() {
            @Override
            public final void onError(final Throwable ex, final mobi.oneway.sdk.http.b response) {
                i.d().a(t.HTTP, r.FAILED, id, url, ex);
            }
            
            @Override
            public final void onSuccess(final mobi.oneway.sdk.http.b response) {
                JSONArray responseHeadersMap;
                try {
                    responseHeadersMap = getResponseHeadersMap(response.e());
                }
                catch (Exception ex) {
                    n.a("handling response headers In Http Error", ex);
                    i.d().a(t.HTTP, r.FAILED, id, url, "Error parsing response headers");
                    return;
                }
                i.d().a(t.HTTP, r.COMPLETE, id, url, response.b(), response.h(), responseHeadersMap);
            }
        });
        return c.a(id);
    }
    
    @l
    public static c post(final String id, String url, final String body, final JSONArray jsonHeaders, final Integer connectTimeout, final Integer readTimeout) {
        // The campaign override is applied before the interceptor check, so the interceptor and
        // the request both see the extended URL.
        if (url.contains("getCampaign") && !TextUtils.isEmpty(Http.testCampaignId)) {
            url = url + "&campaignId=" + Http.testCampaignId;
        }
        Map<String, String> headersMap;
        try {
            headersMap = getHeadersMap(jsonHeaders);
        }
        catch (Exception ex) {
            n.a("handling request headers In Http Error:" + ex.getMessage(), ex);
            return c.a(q.MAPPING_HEADERS_FAILED, new Object[] { id, ex.getMessage() });
        }
        final HttpInterceptor defaultInterceptor = HttpConfig.getDefaultInterceptor();
        if (defaultInterceptor != null) {
            final String intercepted = defaultInterceptor.execute(new WebRequest(url));
            if (intercepted != null) {
                n.b(new Object[] { "request intercepted: " + intercepted });
                i.d().a(t.HTTP, r.COMPLETE, id, url, intercepted, 200, (JSONArray)null);
                return c.a();
            }
        }
        // A final copy is needed because `url` may have been reassigned above, and the anonymous
        // callback can only capture an effectively final variable.
        final String finalUrl = url;
        new WebRequest(url).setMethod("POST").setBody(body).setTimeout(connectTimeout, readTimeout).setHeaders(headersMap).execute(new mobi.oneway.sdk.http.c() {
            @Override
            public final void onError(final Throwable ex, final mobi.oneway.sdk.http.b response) {
                // A FAILED event is sent only when `response.g()` is false; otherwise the error is
                // dropped and no event is sent for this id.
                if (!response.g()) {
                    i.d().a(t.HTTP, r.FAILED, id, finalUrl, ex);
                }
            }
            
            @Override
            public final void onSuccess(final mobi.oneway.sdk.http.b response) {
                JSONArray responseHeadersMap;
                try {
                    responseHeadersMap = getResponseHeadersMap(response.e());
                }
                catch (Exception ex) {
                    n.a("handling response headers In Http Error", ex);
                    i.d().a(t.HTTP, r.FAILED, id, finalUrl, "Error parsing response headers");
                    return;
                }
                i.d().a(t.HTTP, r.COMPLETE, id, finalUrl, response.b(), response.h(), responseHeadersMap);
            }
        });
        return c.a(id);
    }
}
