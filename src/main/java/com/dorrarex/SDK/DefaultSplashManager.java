/*
 * A BaseApiModel built with no Dorrarex instance and no handler setup. Nothing here assigns its
 * listener field, so createListener returns null.
 */
package com.dorrarex.SDK;

import android.content.Context;

final class DefaultSplashManager extends BaseApiModel {

    private ApiResultListener callback;

    protected DefaultSplashManager() {
        super(null);
    }

    @Override
    public void initHandler(Context context) {

    }

    @Override
    public ApiResultListener createListener() {
        return callback;
    }

}
