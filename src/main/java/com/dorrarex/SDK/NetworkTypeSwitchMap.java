package com.dorrarex.SDK;

final class NetworkTypeSwitchMap {
    static final int[] $SwitchMap$com$dorrarex$SDK$NetworkType = new int[NetworkType.values().length];

    static {
        try {
            $SwitchMap$com$dorrarex$SDK$NetworkType[NetworkType.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$dorrarex$SDK$NetworkType[NetworkType.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
