/*
 * Immutable-by-use holder pairing a response's parsed JSON with its name, URL and callback.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

/**
 * Holds one parsed response together with its name, URL and RequestCallback.
 */
final class ResponseData {

    /**
     * json and meta are not final, but nothing here reassigns them after construction.
     */
    private JSONObject json;
    private final String name;
    private final String url;
    private RequestCallback meta;

    public ResponseData(JSONObject json, String name, String url, RequestCallback meta)
    {
        this.json = json;
        this.name = name;
        this.url = url;
        this.meta = meta;
    }

    public final String toJsonString()
    {
        // Returns null rather than a string when no JSON was stored.
        return json != null ? json.toString() : null;
    }

    public final String getName()
    {
        return name;
    }

    public final String getUrl()
    {
        return url;
    }

    public final RequestCallback getMeta()
    {
        return meta;
    }

    public final JSONObject getJson()
    {
        return json;
    }

}
