/*
 * Carries one request's ad type and scene in public fields; the constructor stores both as given,
 * null included.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

/** The ad type and scene of one request. */
public final class TGSDKADConfig {
    public TGAdType type;
    public String scene;

    public TGSDKADConfig(final TGAdType type, final String scene) {
        this.type = type;
        this.scene = scene;
    }
}
