/*
 * Receives saved splash event rows from a database query and converts each to SplashADEventData.
 * It appends them to the PreferenceStore list, then posts "reportSplashADStatus" with an
 * EventsRequestBuilder over that store. Nothing is posted when the query returns null or no rows.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.List;

/**
 * Splash Report Callback
 */

class SplashReportCallback implements ResultCallback {

    private final SplashReporter reporter;
    private final PreferenceStore reportManager;

    SplashReportCallback(SplashReporter reporter, PreferenceStore reportManager) {
        this.reporter = reporter;
        this.reportManager = reportManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object o) {
        List<HashMap> rows = (List) o;
        if (rows != null && rows.size() > 0) {
            SplashADEventData adReport;
            for (HashMap<String, Object> map : rows) {
                adReport = SplashADEventData.fromMap(map);
                // Rows that fromMap turns into null are skipped. The post still goes out even if
                // every row was skipped, carrying whatever the store already holds.
                if (adReport != null) {
                    reportManager.addAd(adReport);
                } else {
                    continue;
                }
            }
            EventsRequestBuilder builder = new EventsRequestBuilder(reportManager);
            reporter.post("reportSplashADStatus", builder);
        }

    }

    @Override
    public void onError(Error error) {
        // Errors are only logged; no report is posted.
        Logger.error("SpashAdReportRequestManager", error.toString());
    }
}
