/*
 * Writes warning and debug messages to the Android log, always under one shared tag; the class
 * cannot be instantiated.
 */
package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

public final class TGSDKUtil {
    private static final String TAG = "TGSDK";

    private TGSDKUtil() {
    }

    public static void warning(final String msg) {
        Log.w(TAG, msg);
    }

    public static void debug(final String msg) {
        Log.d(TAG, msg);
    }
}
