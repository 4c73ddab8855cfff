package com.dorrarex.SDK;

import android.content.Context;

final class DefaultSplashManager extends BaseApiModel {

    private ApiResultListener callback;

    protected DefaultSplashManager() {
        super(null);
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public ApiResultListener getCallback() {
        return callback;
    }

}
