/*
 * Static table indexed by ApiModel ordinal, holding 1 at the splash preload model and 0 elsewhere.
 */
package com.dorrarex.SDK;

final class SplashApiSwitchMap
{
  static final int[] switchMap = new int[ApiModel.values().length];
  
  static
  {
    try
    {
      switchMap[ApiModel.DORRAREX_API_MODEL_SPASHADPRELOAD.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
  }
}
