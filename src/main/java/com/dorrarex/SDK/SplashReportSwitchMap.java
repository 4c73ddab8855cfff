package com.dorrarex.SDK;

final class SplashReportSwitchMap {
    static final int[] $SwitchMap$com$dorrarex$SDK$ApiModel = new int[ApiModel.values().length];

    static {
        try {
            $SwitchMap$com$dorrarex$SDK$ApiModel[ApiModel.DORRAREX_API_MODEL_SPASHADREPORT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
