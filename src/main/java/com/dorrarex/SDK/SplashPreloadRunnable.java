package com.dorrarex.SDK;

final class SplashPreloadRunnable
  implements Runnable
{
  final SplashApiHandler handler;

  SplashPreloadRunnable(SplashApiHandler splashApiHandler)
  {
    handler = splashApiHandler;
  }

  @Override
  public final void run()
  {
    // Queued through SplashManager.execute by SplashApiHandler, and reaches Dorrarex through
    // the handler's owner.
    handler.owner.dorrarex.preloadSplashAd();
  }
}
