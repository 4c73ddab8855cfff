/*
 * Runnable that reposts itself on the adapter's handler after each run, so it keeps repeating
 * until release removes it.
 */
package com.fennorix.app.addin.ads.networks;

// Reloads the banner once a minute.
final class BannerRefreshTask implements Runnable {
    final FacebookAdapter adapter;

    BannerRefreshTask(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        if (this.adapter.bannerView != null) {
            this.adapter.bannerView.loadAd();
        }
        this.adapter.handler.postDelayed(this, 60000);
    }
}
