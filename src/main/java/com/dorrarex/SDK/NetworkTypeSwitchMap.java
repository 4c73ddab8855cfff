/*
 * Maps NetworkType ordinals to switch case numbers: MOBILE to 1, WIFI to 2 and any other type to
 * 0. Each NoSuchFieldError catch lets the table load even if that constant is absent at run time.
 */
package com.dorrarex.SDK;

final class NetworkTypeSwitchMap {
    static final int[] switchMap = new int[NetworkType.values().length];

    static {
        try {
            switchMap[NetworkType.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[NetworkType.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
