/*
 * A single shared instance that plugins ask for settings and whether a network is filtered out.
 * Settings are not stored here: each key goes to TGSDK's config lookup, and its answer comes back
 * unchanged. The filter check always returns false, so it never excludes a network.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import com.ixderia.sgsdk.tgsdklib.TGSDK;

/** What the plugins ask of the SDK: their settings and the self-healing filter. */
public final class TGSDKAD {
    private static final TGSDKAD instance = new TGSDKAD();

    private TGSDKAD() {
    }

    public static TGSDKAD getInstance() {
        return instance;
    }

    /** No filter data exists, so no network is filtered out. */
    public boolean isInSelfHealingFilter(final String name) {
        return false;
    }

    public String getFromSGPROMO(final String key) {
        return TGSDK.getSDKConfig(key);
    }
}
