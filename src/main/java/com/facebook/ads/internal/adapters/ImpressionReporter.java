/*
 * Merges two parameter maps and passes them with config.L4qu to config.r5.DQ when run; nothing is
 * sent if L4qu is null or empty or r5 is null.
 */
package com.facebook.ads.internal.adapters;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class ImpressionReporter implements Runnable {
    final BkWpyiz config;
    final Map baseParams;
    final Map extraParams;

    ImpressionReporter(BkWpyiz tracker, Map baseTrackingParams, Map extraTrackingParams) {
        config = tracker;
        baseParams = baseTrackingParams;
        extraParams = extraTrackingParams;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(config.L4qu)) {
            Map trackingParams = new HashMap();
            trackingParams.putAll(baseParams);
            // Extras go in last, so they win on shared keys: base {a=1} plus extra {a=2} sends
            // a=2.
            trackingParams.putAll(extraParams);
            if (config.r5 != null) {
                config.r5.DQ(config.L4qu, trackingParams);
            }
        }
    }
}
