/*
 * Implemented by objects that release what they hold when dispose is called.
 */
package com.fennorix.core.lifecycle;

public interface Releasable {
    void dispose();
}
