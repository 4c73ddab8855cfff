/*
 * Process-wide notification settings held in static fields; they start at false and zero.
 */
package com.fennorix.app.addin.notification;

public final class NotificationService {
    public static boolean enabled;
    public static int mode;
    public static int flags;
}
