/*
 * Static table indexed by ApiModel ordinal, holding 1 at the save-expose model and 0 at all
 * others.
 */
package com.dorrarex.SDK;

/**
 * 该类用于处理ApiModel枚举中的可能值与对应数字的映射关系。
 */
final class SaveExposeSwitchMap
{
    static final int[] switchMap = new int[ApiModel.values().length];

    static
    {
        try
        {
            switchMap[ApiModel.DORRAREX_API_MODEL_SAVE_EXPOSE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
    }
}
