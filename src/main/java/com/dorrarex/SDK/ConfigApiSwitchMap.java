/*
 * Maps ApiModel ordinals to switch case numbers. Only UPDATECONFIG gets 1; every other model stays
 * 0.
 */
package com.dorrarex.SDK;

final class ConfigApiSwitchMap {
    static final int[] switchMap = new int[ApiModel.values().length];

    static {
        try {
            switchMap[ApiModel.DORRAREX_API_MODEL_UPDATECONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
