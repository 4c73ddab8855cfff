package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;

/**
 * The final YYY fixes every subclass to INSTREAM; subclasses only implement loading and isEnabled.
 */
public abstract class InstreamAdapter implements GIGPwR2Ue9 {

    public abstract void loadAd(Context context, com.facebook.ads.mthu.GIGPwR2Ue9 instreamVideoAd, Map extraHints, com.facebook.ads.internal.XfvX.vV loadMode, EnumSet cacheFlags);

    public abstract boolean isEnabled();

    @Override
    public final com.facebook.ads.internal.Lcc.p8 YYY() {
        return com.facebook.ads.internal.Lcc.p8.INSTREAM;
    }
}
