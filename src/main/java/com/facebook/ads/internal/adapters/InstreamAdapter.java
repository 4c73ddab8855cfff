package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;

import com.facebook.ads.internal.protocol.AdPlacementType;

/**
 * The final getPlacementType fixes every subclass to INSTREAM; subclasses only implement loading and isEnabled.
 */
public abstract class InstreamAdapter implements AdAdapter {

    public abstract void loadAd(Context context, com.facebook.ads.mthu.GIGPwR2Ue9 instreamVideoAd, Map extraHints, com.facebook.ads.internal.XfvX.vV loadMode, EnumSet cacheFlags);

    public abstract boolean isEnabled();

    @Override
    public final AdPlacementType getPlacementType() {
        return AdPlacementType.INSTREAM;
    }
}
