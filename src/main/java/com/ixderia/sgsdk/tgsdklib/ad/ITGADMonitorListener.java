/*
 * Reports a failed ad fetch with its error, and whether an award succeeded.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADFetchFailed(String name, String error);

    void onADAward(boolean success, String name);
}
