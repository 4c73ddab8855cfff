/*
 * Single-method callback with no arguments and no result.
 */
package com.fennorix.util.callback;

public interface Callback {
    void run();
}
