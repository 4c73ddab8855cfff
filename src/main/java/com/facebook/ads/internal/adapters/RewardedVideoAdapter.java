/*
 * Stores a priority and a listener that subclasses' loading code can read; since getPriority is
 * abstract, a value stored by setPriority is reported only if the subclass returns the priority
 * field.
 */
package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.Map;

import com.facebook.ads.internal.protocol.AdPlacementType;

/**
 * Subclasses supply loading, priority and enablement; the kind returned by getPlacementType is
 * fixed as REWARDED_VIDEO.
 */
public abstract class RewardedVideoAdapter implements AdAdapter {
    /**
     * Package-private and written only by setPriority here, so same-package code may read it
     * directly.
     */
    int priority;
    com.facebook.ads.JxrhF listener;

    public abstract int getPriority();

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract void loadAd(Context context, GHmVPUbA adRequest, Map extraHints, boolean autoplay);

    public final void setListener(com.facebook.ads.JxrhF listener) {
        this.listener = listener;
    }

    public abstract boolean isEnabled();

    @Override
    public final AdPlacementType getPlacementType() {
        return AdPlacementType.REWARDED_VIDEO;
    }
}
