/*
 * Static table indexed by ApiModel ordinal, holding 1 at the report model and 0 everywhere else.
 */
package com.dorrarex.SDK;

/**
 * ReportApiSwitchMap 类用于将 ApiModel 枚举类型映射到相应的整型值。
 */
final class ReportApiSwitchMap {
    static final int[] switchMap = new int[ApiModel.values().length];

    static {
        try {
            switchMap[ApiModel.DORRAREX_API_MODEL_REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
