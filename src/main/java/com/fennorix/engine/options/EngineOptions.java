/*
 * A single process-wide flag that stays false until some code sets it.
 */
package com.fennorix.engine.options;

public final class EngineOptions {
    public static boolean enabled;
}
