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
        SplashReporter.access$3000(splashManager);
    }

    @Override
    public void onError(Error error) {
        SplashReporter.access$3200(splashManager);
    }

}
