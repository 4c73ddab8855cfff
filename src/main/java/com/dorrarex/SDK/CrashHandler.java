/*
 * Turns uncaught exceptions into crash uploads, then hands them on. setCallback stores a sink and
 * installs the single shared instance as the default uncaught-exception handler. uncaughtException
 * writes the stack into text, gives it to the sink, waits, and then calls the handler that was the
 * default when this class was loaded.
 */
package com.dorrarex.SDK;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();
    /**
     * Read during class initialization, before setCallback can install this instance, so it holds
     * the earlier handler and not this one.
     */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private BuryPointSink callback;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void setCallback(BuryPointSink buryPointSink) {
        callback = buryPointSink;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A real crash is uploaded, then passed on to the earlier handler.
        if (e == null && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
            return;
        } else if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Throwable cause = e.getCause();
            // Each chained cause's trace is written in turn after the top-level trace.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            String crashStack = "↓↓↓↓exception↓↓↓↓\n" + sw.toString();
            callback.uploadCrash(e, "CrashHandler", crashStack);
            try {
                // Waits one second after the upload call before passing the crash to the earlier
                // handler.
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        } else {
            Logger.error("CrashHandler", SdkErrorCode.LOGREPORT_ERROR_CRASH_THREAD_NULL.toString());
            return;
        }
    }
}
