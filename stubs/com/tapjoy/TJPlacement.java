/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A placement with a non-empty name, requested while connected, gets content; the answer comes
 * later on the main thread. Showing plays the whole ad at once and uses the content up.
 */
public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private String mediationName;
    private String adapterVersion;
    private boolean contentReady = false;

    /**
     * The context is ignored, since this stub opens no ad activity, unlike Tapjoy.
     */
    public TJPlacement(final Context context, final String name, final TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /**
     * Stored but never read, unlike Tapjoy, which reports mediation details with its requests.
     */
    public void setMediationName(final String mediationName) {
        this.mediationName = mediationName;
    }

    public void setAdapterVersion(final String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }

    public void setVideoListener(final TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (name == null || name.length() == 0 || !Tapjoy.isConnected()) {
                    listener.onRequestFailure(TJPlacement.this, new TJError(Tapjoy.isConnected() ? "no placement name" : "not connected"));
                    return;
                }
                listener.onRequestSuccess(TJPlacement.this);
                contentReady = true;
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        // Videos never fail here, so onVideoError is never called.
        if (videoListener != null) {
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
        }
        listener.onContentDismiss(this);
    }
}
