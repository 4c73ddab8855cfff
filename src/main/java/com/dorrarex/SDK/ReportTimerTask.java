/*
 * Repeating timer task that sends the SDK's pending reports when the network is available, holding
 * the SDK weakly so the task cancels itself once the SDK is gone. After each run it compares its
 * own period with the configured refresh interval, and if they differ it cancels itself and
 * schedules a replacement on a new Timer.
 */
package com.dorrarex.SDK;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器(轮询),到点执行上报
 *
 */
public class ReportTimerTask extends TimerTask {

  /**
   * Milliseconds between runs, compared after every run with the configured interval in seconds
   * times 1000; for example, 30 seconds gives 30000 ms.
   */
  private long period;// 循环时间

  private WeakReference<Dorrarex> dorrarexRef;

  /**
   * A null sdk leaves the reference null, so the first run cancels the task.
   */
  public ReportTimerTask(Dorrarex sdk, long delay) {
    if (null != sdk) {
      dorrarexRef = new WeakReference<Dorrarex>(sdk);
    }
    this.period = delay;// 缓存循环时间
  }

  @Override
  public void run() {
    // Without the SDK there is nothing to report, so the task ends.
    final Dorrarex sdk = dorrarexRef == null ? null : dorrarexRef.get();
    if (sdk == null) {
      cancel();
      return;
    }
    if (NetworkUtil.isNetworkAvailable(sdk.getContext())) {
      sdk.sendReports();
    }

    // 在使用定时器循环时判断,循环任务时插入的定时时间是否不同,若不同(定时后台返回的值与当前不同则重新开始任务)
    if (period != AppConfig.getInstance().getConfigRefreshInterval() * 1000) {
      cancel();// 将原来的任务移除
      // 根据返回的时间间隔,开启一个新的任务循环
      new Timer().schedule(new ReportTimerTask(sdk, AppConfig.getInstance().getConfigRefreshInterval() * 1000),
          AppConfig.getInstance().getConfigRefreshInterval() * 1000, AppConfig.getInstance().getConfigRefreshInterval() * 1000);
    }
  }
}
