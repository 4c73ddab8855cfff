/*
 * Builds and shows a full-screen splash ad over an activity: a clickable image or GIF movie, with
 * a skip badge that holds a countdown. showSplash uses the downloaded file recorded in the
 * "splash" SharedPreferences, or else falls back to a drawable resource id; it then makes the
 * window fullscreen, hides the action bar and adds the view to the container. dismiss reports to
 * the listener, removes the view and runs a shrink animation, and restoreWindow undoes the window
 * changes. The image path, tracking URL and both listeners are static, so every instance shares
 * them and only one splash's state is held at a time.
 */
package com.dorrarex.SDK;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashView extends FrameLayout
{
  /**
   * 全局静态变量
   */
  private static String imagePath = null;
  private static String actionTrackingUrl = null;

  /**
   * 配置样式
   */
  private static float widthDp = 200f / 3;
  /**
   * Skip badge sizes in dp, multiplied by scale before conversion; with scale 1, widthDp is
   * 200f/3, about 66.67 dp, and textSizeDp of about 11.67 is truncated to 11 dp by setTextSize.
   */
  private static float heightDp = 75f / 3;
  private static float marginDp = 50f / 3;
  private static float textSizeDp = 35f / 3;

  /**
   * Listener of the splash being shown; it is set by setSplashADListener and cleared by
   * reportError and dismiss, so each close or failure is reported to it once.
   */
  static SplashAdListener splashListener = null;

  private static DownloadEventListener downloadListener = null;

  /**
   * Starts at 1; nextViewId hands out ids in 1 to 0x00FFFFFF, which keeps the high byte zero.
   */
  private final static AtomicInteger viewIdCounter = new AtomicInteger(1);// id生成器

  /**
   * 缩放比例
   */
  private float scale = 1f;

  /**
   * 时间
   */
  Integer duration = 6;

  /**
   * Records whether the action bar was showing before showSplash hid it; restoreWindow shows it
   * again only when this is true.
   */
  private boolean showActionBar = true;// 显示标题

  private Activity activity = null;

  private SplashImageView imageView;// 图片和动画View
  private TextView skipCountText;

  /**
   * Bound to the looper of the thread that constructs the view, so the countdown runs on that
   * thread.
   */
  final Handler handler = new Handler();
  /**
   * Posted one second after construction by initViews and removed in dismiss.
   */
  final Runnable dismissRunnable = new CountdownTask(this);

  /**
   * Sent to the listener as isClick when the splash closes.
   */
  boolean clicked = false;

  /**
   * 构造器
   */
  private SplashView(Activity activity)
  {
    super(activity);
    // Stored before initViews, which builds every child view from this activity.
    this.activity = activity;
    initViews();// 初始化view
  }

  /**
   * 种子ID,生成唯一值
   *
   */
  public static int nextViewId()
  {
    // Lock-free counter: read the value, work out its successor and retry if another thread
    // changed the counter in between.
    while (true)
    {
      int result = viewIdCounter.get();
      int newValue = result + 1;
      // Wraps around: when the counter holds 0x00FFFFFF, that id is returned and the counter
      // resets to 1.
      if (newValue > 0x00FFFFFF) newValue = 1;
      if (viewIdCounter.compareAndSet(result, newValue))
      {
        return result;
      }
    }
  }

  /**
   * Must run after setContentView, because the default container is the activity's content view.
   * id is the fallback drawable, used only when no readable cached file exists.
   */
  static void showSplash(Activity activity, ViewGroup container, Integer duration, String actionUrl, Integer id, SplashAdListener listener)
  {
    try
    {
      if (null == container)
      {
        container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
      }
      if (null == container)
      {
        throw new IllegalStateException("You should call showSplashView() after setContentView() in Activity instance");
      }

      // The constructor already sets the countdown to 6 and posts its first tick, before any of
      // the checks below.
      SplashView splashView = new SplashView(activity);

      ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // The listener is stored statically before any loading, so later exceptions reach it through
      // reportError.
      splashView.setSplashADListener(listener);
      // 设置倒计时时长
      if (duration != null)
      {
        // Replaces the default countdown of 6 that initViews set.
        splashView.setDuration(duration);
      }
      // 设置背景动画
      Bitmap bitmap = null;
      Movie movie = null;

      // 读取缓存文件,传值到view
      if (hasCachedSplash(activity))
      {
        String fileType = FileTypeUtil.getFileType(imagePath);// 获取文件类型
        SdkLog.error("fileType", fileType);
        // 根据获取文件类型,做View展现样式
        if ("gif".equals(fileType))
        {
          // A GIF is decoded as a Movie from the file bytes; any other type is decoded as a
          // Bitmap.
          movie = android.graphics.Movie.decodeByteArray(CommonUtils.readFileBytes(imagePath), 0, CommonUtils.readFileBytes(
                  imagePath).length);
        }
        else
        {
          bitmap = BitmapFactory.decodeFile(SplashView.imagePath);
        }
        activity.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SdkLog.info("Dorrarex", "act_url  is  ---------------  " + actionUrl);
      }
      else
      {
        // With no cached file and no resource id there is nothing to show, so the show fails and
        // returns.
        if (id == null)
        {
          if (listener != null) listener.onShowFail(new AD_PlayError(ErrorCode.ERROR_EXCEPTION, SdkErrorCode.SDK_ERROR_SPLASH_NO_ACTIVITY.getMessage()));
          return;
        }
        bitmap = BitmapFactory.decodeResource(activity.getResources(), id.intValue());
      }

      // A bitmap wins over a movie; if neither decoded, only an error is logged and no listener
      // callback fires.
      if (bitmap != null)
      {
        splashView.setImage(bitmap);
      }
      else if (movie != null)
      {
        splashView.setMovie(movie);
      }
      else
      {
        SdkLog.error("Dorrarex", SdkErrorCode.SPLASH_ERROR_CODE_NO_RESOURCE.toString());
        return;
      }

      // Fullscreen while the splash shows; restoreWindow clears it again.
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Remembers the action bar state before hiding it, so restoreWindow can bring it back.
      if ((activity instanceof Activity))
      {
        ActionBar bar = activity.getActionBar();
        if (bar != null)
        {
          splashView.showActionBar = bar.isShowing();
          bar.hide();
        }
      }
      // ADID is the preloaded ad's request id, or null when no ad is preloaded.
      SplashAd ad = PreloadManagerHolder.instance.getSplashAd();
      String requestId = null;
      if (ad != null)
      {
        requestId = ad.getRequestId();
      }
      Map map = new HashMap();
      map.put("ADID", requestId);
      // The view is added before onShow fires, so a failure in addView is reported as a failure
      // instead.
      container.addView(splashView, params);
      if (listener != null)
      {
        listener.onShow(map);// 回调成功展现广告
      }
    }
    catch (Exception e)
    {
      // A listener already stored as splashListener hears of the failure through reportError.
      if (listener != null && listener != splashListener) listener.onShowFail(new AD_PlayError(ErrorCode.ERROR_EXCEPTION, e.getMessage()));
      e.printStackTrace();
      reportError(new Error(e.getMessage()));
    }
  }

  static void showSplashWithTracking(Activity activity, ViewGroup container, Integer duration, String trackingUrl, String actionUrl, Integer id, SplashAdListener listener)
  {
    // Stored statically before the splash is built, replacing the URL from any earlier show.
    actionTrackingUrl = trackingUrl;
    showSplash(activity, container, duration, actionUrl, id, listener);
  }

  /**
   * 清除缓存
   *
   * @param context
   */
  public static void clearCache(Context context)
  {
    // Drops the saved ad id, action URL and image path, so hasCachedSplash then finds no file and
    // the resource id fallback is used.
    SharedPreferences sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.remove("splash_adid");
    edit.remove("splash_act_url");
    edit.remove("splash_image_path");
    edit.remove("splash_adid");
    edit.apply();
  }

  /**
   * 缓存开屏广告, 若有相同广告对象,则不重复保存
   *
   * @param context 上下文
   * @param adid 广告ID
   * @param imgPath 图片路径
   * @param actionUrl 点击连接
   */
  public static void cacheSplash(Context context, String adid, String imgPath, String actionUrl)
  {
    // The download listener hears of success before anything is saved.
    if (downloadListener != null)
    {
      downloadListener.onDownloadFinished(true);
    }
    // The static path always takes the new file, but hasCachedSplash rereads the path from
    // preferences and replaces it.
    SplashView.imagePath = imgPath;
    SharedPreferences sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
    String cache_adid = sp.getString("splash_adid", "");// 读缓存中的adid
    // Only a new ad id rewrites the preferences; calling twice with the same id leaves the first
    // stored image path and URL in place.
    if (!cache_adid.equals(adid))
    {
      // 若两个广告不相同,则执行保存逻辑
      SharedPreferences.Editor edit = sp.edit();
      edit.putString("splash_adid", adid);
      edit.putString("splash_act_url", actionUrl);
      edit.putString("splash_image_path", SplashView.imagePath);
      edit.apply();
    }
  }

  /**
   * 事件回调
   *
   * @param error
   */
  private static void reportError(Error error)
  {
    // The stored listener is cleared after it is notified, so later errors go nowhere.
    if (splashListener != null)
    {
      splashListener.onShowFail(new AD_PlayError(ErrorCode.ERROR_EXCEPTION, error.getMessage()));
    }
    splashListener = null;
  }

  /**
   * 是否有缓存开屏页
   *
   * @return boolean
   */
  public static boolean hasCachedSplash(Activity context)
  {
    SharedPreferences sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
    imagePath = sp.getString("splash_image_path", null);
    return isReadableFile(imagePath);// 返回是否是可读的文件
  }

  /**
   * 校验文件有效性
   *
   * @param path
   * @return boolean
   */
  public static boolean isReadableFile(String path)
  {
    // A null or empty path, a missing file, a directory or an unreadable file all give false.
    if (!TextUtils.isEmpty(path))
    {
      File file = new File(path);
      return (file.exists()) && (file.isFile()) && (file.canRead());
    }
    else
    {
      return false;
    }
  }

  @SuppressWarnings("deprecation")
  private void initViews()
  {

    // FIT_XY stretches the ad to fill the whole view, whatever its aspect ratio.
    imageView = new SplashImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // From API 23 the colour is resolved through the activity's theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      imageView.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_blue_light, activity.getTheme()));
    }
    else
    {
      imageView.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
    }

    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    addView(imageView, params);
    imageView.setClickable(true);// 设置可点击

    // 添加跳过按钮
    RelativeLayout skipLayout = new RelativeLayout(activity);
    // 设置布局参数
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The badge is pinned to the top-right corner, with the same margin from the top and the right
    // edge.
    layoutParams.height = CommonUtils.dipToPx(activity, heightDp * scale);
    layoutParams.width = CommonUtils.dipToPx(activity, widthDp * scale);
    layoutParams.setMargins(0, CommonUtils.dipToPx(activity, marginDp * scale), CommonUtils.dipToPx(activity, marginDp * scale), 0);
    layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
    int borderColor = Color.parseColor("#CC191919");
    int fillColor = Color.parseColor("#CC191919");
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(fillColor);
    drawable.setCornerRadius(30.0f);
    drawable.setStroke(5, borderColor);
    skipLayout.setBackgroundDrawable(drawable);
    addView(skipLayout, layoutParams);

    // 竖线
    View line = new View(activity);
    // The divider gets a generated id so that the two texts can be placed LEFT_OF and RIGHT_OF it.
    line.setId(SplashView.nextViewId());// 设置ID
    RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(CommonUtils.dipToPxDouble(activity, 1.0), RelativeLayout.LayoutParams.MATCH_PARENT);
    lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    line.setBackgroundColor(Color.parseColor("#dadada"));

    lineParams.bottomMargin = CommonUtils.dipToPxDouble(activity, 3.0);
    lineParams.topMargin = CommonUtils.dipToPxDouble(activity, 3.0);
    skipLayout.addView(line, lineParams);
    // 添加跳过文本
    line = skipLayout.getChildAt(0);
    TextView skipText = new TextView(activity);
    skipText.setText("跳过");
    skipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (textSizeDp * scale));
    skipText.setTextColor(Color.parseColor("#dadada"));
    RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    textLayoutParams.addRule(RelativeLayout.RIGHT_OF, line.getId());
    skipText.setGravity(Gravity.CENTER);
    skipLayout.addView(skipText, textLayoutParams);
    // 添加倒计时文本
    skipCountText = new TextView(activity);
    skipCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (textSizeDp * scale));
    skipCountText.setTextColor(Color.parseColor("#ea2121"));
    RelativeLayout.LayoutParams skipCountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    skipCountParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // The countdown sits left of the divider, and the skip label sits right of it.
    skipCountParams.addRule(RelativeLayout.LEFT_OF, line.getId());
    skipCountText.setGravity(Gravity.CENTER);
    skipLayout.addView(skipCountText, skipCountParams);

    // 点击跳过,取消倒计时,取消展现
    SplashAd ad = PreloadManagerHolder.instance.getSplashAd();
    String id = null;
    if (ad != null)
    {
      id = ad.getRequestId();
    }
    Map map = new HashMap();
    map.put("ADID", id);
    skipLayout.setOnClickListener(new SplashSkipClickListener(this, map));

    // 设置倒计时时间
    setDuration(duration);
    handler.postDelayed(dismissRunnable, 1000);
  }

  /**
   * 还原全屏样式
   */
  final void restoreWindow()
  {
    // Undoes the fullscreen flag that showSplash set.
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 窗口标识
    if ((activity instanceof Activity))
    {
      ActionBar bar = activity.getActionBar();
      if ((bar != null) && (showActionBar))
      {
        bar.show();// 显示
      }
    }
  }

  @SuppressLint("DefaultLocale")
  final void setDuration(Integer duration)
  {
    // The countdown text shows the whole number as given, for example "5".
    this.duration = duration;
    skipCountText.setText(duration.toString());
  }

  private void setImage(Bitmap bitmap)
  {
    imageView.setImageBitmap(bitmap);
  }

  private void setMovie(Movie movie)
  {
    imageView.setMovie(movie);
  }

  /**
   * A null listener leaves the static listener as it was and gives the image no click handler.
   */
  private void setSplashADListener(SplashAdListener listener) {
    if (listener != null) {
      splashListener = listener;
      SplashAd ad = PreloadManagerHolder.instance.getSplashAd();
      String id = null;
      if (ad != null) {
        id = ad.getRequestId();
      }
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("ADID", id);
      // The image click handler gets the preloaded ad's request id as ADID.
      imageView.setOnClickListener(new ConfirmClickListener(this, map));
    }
  }

  private static void setActionTrackingUrl(String url)
  {
    actionTrackingUrl = url;
  }

  public static void setDownloadEventListener(DownloadEventListener inListener)
  {
    downloadListener = inListener;
  }

  /**
   * skipped decides the report: when false, an exposure is sent before the close.
   */
  protected void dismiss(boolean skipped)
  {
    SplashAd ad = PreloadManagerHolder.instance.getSplashAd();
    String id = null;
    if (ad != null)
    {
      id = ad.getRequestId();
    }
    if (splashListener != null)
    {
      if (!skipped)
      {
        // 上报视频曝光
        Map map = new HashMap();
        map.put("ADID", id);
        splashListener.onExpose(map);
      }
      Map map = new HashMap();
      map.put("ADID", id);
      // A skipped close, for example, sends playFinished false and isSkip true, and isClick tells
      // whether the ad was clicked.
      map.put("isClick", clicked);
      map.put("playFinished", !skipped);
      map.put("isSkip", skipped);// 是否跳过

      splashListener.onClose(map);
    }
    // Cleared even with no listener, so a later dismiss or error does not report again.
    splashListener = null;
    // Stops any countdown tick still pending.
    handler.removeCallbacks(dismissRunnable);
    ViewGroup group = (ViewGroup) getParent();
    if (group != null)
    {
      // The view leaves its parent first; the animator still runs on it for 600 ms, from 0 to 0.5
      // on "scale", and its listeners get the former parent.
      group.removeView(this);// 子元素
      ObjectAnimator o = (ObjectAnimator) ObjectAnimator.ofFloat(this, "scale", new float[] { 0.0F, 0.5F }).setDuration(600L);
      o.start();
      o.addUpdateListener(new ZoomUpdateListener(this));
      o.addListener(new DismissAnimatorListener(this, group));
    }
  }

  /**
   * 设置动画资源
   *
   */
  public void setMovieResource(int id)
  {
    imageView.setMovieResource(id);
  }
}
