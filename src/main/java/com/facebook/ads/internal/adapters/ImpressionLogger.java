package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class ImpressionLogger {

    protected final vH5 callback;
    protected final com.facebook.ads.internal.sT2H.GIGPwR2Ue9 extrasProvider;
    private final Context context;
    private boolean logged;

    public ImpressionLogger(Context context, vH5 callback, com.facebook.ads.internal.sT2H.GIGPwR2Ue9 extrasProvider) {
        this.context = context;
        this.callback = callback;
        this.extrasProvider = extrasProvider;
    }

    /**
     * Logs the impression once, notifying the callback and passing the collected extras on.
     */
    public final void logImpression() {
        // The flag is set only after dispatchImpression returns, so if dispatch throws, a later
        // call notifies the callback and dispatches again.
        if (logged) return; // don't send multiple impressions

        // The callback fires before the extras are collected and dispatched.
        if (callback != null) callback.pDg();

        HashMap extras = new HashMap<>();
        // Without a provider, an empty map is dispatched.
        if (extrasProvider != null) extrasProvider.pDg(extras);

        dispatchImpression(extras);
        logged = true;
        com.facebook.ads.internal.PA4U.mthu.YqjdV5.pDg(context, "Impression logged");
    }

    /**
     * Sends the impression with the collected extras.
     */
    protected abstract void dispatchImpression(Map extras);
}
