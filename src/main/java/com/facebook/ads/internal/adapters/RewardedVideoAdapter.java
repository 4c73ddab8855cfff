package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.Map;

/**
 * Subclasses supply loading, priority and enablement; the kind returned by YYY is fixed as
 * REWARDED_VIDEO.
 */
public abstract class RewardedVideoAdapter implements GIGPwR2Ue9 {
    int priority;
    com.facebook.ads.JxrhF listener;

    public abstract int getPriority();

    /**
     * Only stores the value; getPriority is abstract, so whether it is reported is up to the
     * subclass.
     */
    public final void setPriority(int p) {
        priority = p;
    }

    public abstract void loadAd(Context context, GHmVPUbA adRequest, Map extraHints, boolean autoplay);

    public final void setListener(com.facebook.ads.JxrhF AdListener) {
        listener = AdListener;
    }

    public abstract boolean isEnabled();

    @Override
    public final com.facebook.ads.internal.Lcc.p8 YYY() {
        return com.facebook.ads.internal.Lcc.p8.REWARDED_VIDEO;
    }
}
