/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/** Connects with a non-empty SDK key; the answer comes later on the main thread, as a network reply would. */
public final class Tapjoy {
    private static boolean connected = false;
    private static boolean debugEnabled = false;
    private static String userID;

    private Tapjoy() {
    }

    /**
     * Kept but never read, unlike Tapjoy, which enables its debug logging.
     */
    public static void setDebugEnabled(final boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Context and flags are ignored, unlike Tapjoy, which applies the connect flags.
     */
    public static void connect(final Context context, final String sdkKey, final Hashtable<String, Object> flags,
                               final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = sdkKey != null && sdkKey.length() > 0;
                if (connected) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }

    public static void setUserID(final String id) {
        userID = id;
    }

    /** Session tracking has nothing to record here. */
    public static void onActivityStart(final Activity activity) {
    }

    public static void onActivityStop(final Activity activity) {
    }
}
