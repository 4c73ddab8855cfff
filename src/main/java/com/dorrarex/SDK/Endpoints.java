/*
 * Holds the server endpoint URLs in static fields that start empty. parseEndpoints fills them from
 * the "endpoints" object of a JSON response, and other classes read the fields directly; for
 * example, EventListCallback sends reports to reportUrl.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

final class Endpoints {
    public static String adsUrl = "";
    public static String reportUrl = "";
    public static String exceptionUrl = "";
    public static String logUrl = "";
    public static String sessionStartUrl = "";
    public static String sessionEndUrl = "";

    /**
     * When the response has no "endpoints" key, every URL keeps its previous value. optString
     * returns an empty string for a missing key, so a partial object blanks the URLs it omits. If
     * "endpoints" is not an object, optJSONObject yields null and the first read throws; the catch
     * prints the exception and leaves all URLs as they were.
     */
    public static void parseEndpoints(JSONObject response) {
        if (response.has("endpoints")) {
            try {
                JSONObject endpoints = response.optJSONObject("endpoints");
                adsUrl = endpoints.optString("ads");
                reportUrl = endpoints.optString("report");
                exceptionUrl = endpoints.optString("exception");
                logUrl = endpoints.optString("log");
                sessionStartUrl = endpoints.optString("sessionStart");
                sessionEndUrl = endpoints.optString("sessionEnd");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
