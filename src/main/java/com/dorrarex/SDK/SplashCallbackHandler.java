/*
 * Turns the splash report API result into SplashReporter notifications: sendReportSuccess on
 * success and sendReportFail on any error. The result JSON and the error details are not passed
 * on.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

/**
 * Spalash Callback hanlder
 */

class SplashCallbackHandler implements ApiResultListener {

    private final SplashReporter splashManager;

    SplashCallbackHandler(SplashReporter splashManager) {
        this.splashManager = splashManager;
    }

    @Override
    public void onSuccess(JSONObject result) {
        splashManager.sendReportSuccess();
    }

    @Override
    public void onError(Error error) {
        splashManager.sendReportFail();
    }

}
