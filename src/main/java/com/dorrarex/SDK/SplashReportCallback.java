package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.List;

/**
 * Splash Report Callback
 */

class SplashReportCallback implements ResultCallback {

    private final SplashReporter dorrarex;
    private final PreferenceStore reportManager;

    SplashReportCallback(SplashReporter swirl, PreferenceStore adReportManager) {
        this.dorrarex = swirl;
        this.reportManager = adReportManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object o) {
        List<HashMap> realms = (List) o;
        if (realms != null && realms.size() > 0) {
            SplashADEventData adReport;
            for (HashMap<String, Object> map : realms) {
                adReport = SplashADEventData.fromMap(map);
                if (adReport != null) {
                    reportManager.addAd(adReport);
                } else {
                    continue;
                }
            }
            EventsRequestBuilder builder = new EventsRequestBuilder(reportManager);
            dorrarex.post("reportSplashADStatus", builder);
        }

    }

    @Override
    public void onError(Error error) {
        Logger.error("SpashAdReportRequestManager", error.toString());
    }
}
