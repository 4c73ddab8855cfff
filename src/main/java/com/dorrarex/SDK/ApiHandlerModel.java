/*
 * API model that pairs an ApiModelHandler on the main looper with a result listener that discards
 * every response.
 */
package com.dorrarex.SDK;

import android.content.Context;

final class ApiHandlerModel extends BaseApiModel {
    @Override
    public final ApiResultListener createListener()
    {
        return new NoOpApiCallback(this);
    }

    @Override
    public final void initHandler(Context context)
    {
        handler = new ApiModelHandler(this, context.getMainLooper());
    }

    protected ApiHandlerModel()
    {
        // No Dorrarex instance is passed to the base model.
        super(null);
    }
}
