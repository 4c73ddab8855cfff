/*
 * Reports crashes as tracking events. When tracking is enabled, uploadCrash queues a map holding
 * the stack text and flushes the local cache right away.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashUploader extends BuryPointReporter {

    /**
     * Built once at class load from the inherited todayDate, so it keeps that day's date for the
     * life of the process.
     */
    public static final String crashLogFileName = "CrashLog" + todayDate + ".txt";

    public CrashUploader(Context context) {
        super(context);
    }

    @Override
    public synchronized void uploadCrash(Throwable e, String crashMsg, String crashStack) {
        if (!AppConfig.getInstance().isEnableTracking()) {
            Logger.debug("upload", "" + AppConfig.getInstance().isEnableTracking());
            return;
        }
        Map buryPoint = new HashMap();
        buryPoint.put("callbackStack", crashStack);
        enqueueEvent(buryPoint, 0);
        LocalCache.getInstance().flush();
    }
}
