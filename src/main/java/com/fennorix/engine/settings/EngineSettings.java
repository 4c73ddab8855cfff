/*
 * A single process-wide flag that stays false until some code sets it.
 */
package com.fennorix.engine.settings;

public final class EngineSettings {
    public static boolean active;
}
