/*
 * Static table indexed by ApiModel ordinal, holding 1 at the report model and 0 at every other
 * position.
 */
package com.dorrarex.SDK;

/**
 * 该类用于将ApiModel枚举中的不同值映射到对应的整型ID。
 */
final class ReportStatusSwitchMap
{
    static final int[] switchMap = new int[ApiModel.values().length];

    static
    {
        try
        {
            switchMap[ApiModel.DORRAREX_API_MODEL_REPORT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
    }
}
