/*
 * Preload outcomes for each network name, plus separate notices when CPAD or video content has
 * loaded.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
    void onPreloadSuccess(String name);

    void onPreloadFailed(String name, String error);

    void onCPADLoaded(String name);

    void onVideoADLoaded(String name);
}
