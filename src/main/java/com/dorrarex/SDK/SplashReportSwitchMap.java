/*
 * Maps ApiModel ordinals to switch case numbers: only the splash ad report model gets case 1, and
 * every other ordinal stays 0.
 */
package com.dorrarex.SDK;

final class SplashReportSwitchMap {
    static final int[] switchMap = new int[ApiModel.values().length];

    static {
        try {
            switchMap[ApiModel.DORRAREX_API_MODEL_SPASHADREPORT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
