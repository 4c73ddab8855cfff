/*
 * Single-method callback. Because the caller's request code comes back with the result, one
 * callback can serve several requests.
 */
package com.fennorix.core.callback;

public interface ResultCallback {
    /**
     * @param result 0 on success, 1 on failure
     * @param code   the caller's request code
     * @param data   the caller's data
     */
    void onResult(int result, int code, Object data);
}
