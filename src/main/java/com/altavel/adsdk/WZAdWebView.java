/*
 * A WebView for ads that registers a JavaScriptInterface named wzad and gets its click results
 * back through WebViewOnClickCallBack. It records where each touch goes down and up, and on
 * release rewrites the ad's lpg from a kept template using those coordinates; click trackers get
 * the same rewrite before each is queued to HttpUtil. setAd must run before the first touch, since
 * onTouchEvent reads ad without a null check.
 */
package com.altavel.adsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.altavel.adsdk.net.HttpUtil;
import com.altavel.adsdk.utils.SDKLog;
import com.altavel.adsdk.utils.Utils;

import java.util.ArrayList;

public class WZAdWebView extends DefaultWebView implements DownloadListener, WebViewOnClickCallBack {

    /**
     * Touch positions in view pixels: dx and dy come from the last ACTION_DOWN, ux and uy from the
     * last ACTION_UP, and all stay 0 until the first touch.
     */
    float dx, dy, ux, uy;
    JavaScriptInterface jsAgent;
    public AdEntity ad;
    /** ad.lpg as the ad gave it, before a tap filled in its placeholders. */
    private String lpgTemplate;

    /**
     * Later settings override earlier ones: the vertical scroll bar ends up enabled, the render
     * priority set HIGH is finally set LOW, and the view renders in software.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public WZAdWebView(Context context) {
        super(context);
        setAnimationCacheEnabled(true);

        // 设置滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        setAnimationCacheEnabled(true);
        setDrawingCacheEnabled(true);

        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);

        CookieManager.getInstance().setAcceptCookie(true);

        WebSettings webSetting = this.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAllowFileAccess(true);
        //
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        // 存储数据
        webSetting.setSaveFormData(true); // 保存表单数据

        // 缓存配置
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setLightTouchEnabled(true);
        webSetting
                .setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setBlockNetworkImage(false);

        // 设置开启DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        // 设置开启database storage API功能
        webSetting.setDatabaseEnabled(true);
        // A database path is set only below KitKat, e.g. /data/data/<package>/databases/.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String path = "/data/data/" + context.getPackageName() + "/databases/";
            webSetting.setDatabasePath(path);
        }
        // 缓存最大 80M
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8 * 10);

        // 无布局冲突时，尽量采用单排列
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setScrollBarSize(2);
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.LOW);
        // The interface keeps this view as its click callback, so clicks it reports come back to
        // onWebViewClick.
        jsAgent = new JavaScriptInterface(context);
        addJavascriptInterface(jsAgent, "wzad");
        jsAgent.setWebViewOnClickCallBack(this);
        this.setDownloadListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dx = event.getX();
                dy = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                ux = event.getX();
                uy = event.getY();
                // The first release saves the untouched lpg, so every later tap fills the template
                // again; filling ad.lpg itself would keep the first tap's numbers forever. For
                // example, IT_CLK_PNT_DOWN_X after a press at x 120.5 becomes 120.5.
                if (lpgTemplate == null) lpgTemplate = ad.lpg;
                ad.lpg = replace(lpgTemplate);
                SDKLog.e("WZAdWebView:", "replace-lpg坐标替换:"+ ad.lpg);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Fills the four touch macros with the float values as text; a press at (10,20) released at
     * (12,22) gives 10.0, 20.0, 12.0 and 22.0. The patterns are regexes, but these contain no
     * special characters.
     */
    String replace(String s) {
        SDKLog.e(getClass().getName(), "replace-坐标" + dx + ":" + dy + ":" + ux + ";" + uy);
        return (s.replaceAll("IT_CLK_PNT_DOWN_X", dx + "").replaceAll("IT_CLK_PNT_DOWN_Y", dy + "")
                .replaceAll("IT_CLK_PNT_UP_X", ux + "").replaceAll("IT_CLK_PNT_UP_Y", uy + ""));
    }

    public void setBannerListener(AdBannerListener adViewListener) {
        if (jsAgent != null) {
            jsAgent.setBannerListener(adViewListener);
        }
    }

    public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        if (jsAgent != null) {
            jsAgent.setInterstitialAdListener(interstitialAdListener);
        }
    }

    public void setSplashListener(SplashAdListener splashBannerListener) {
        if (jsAgent != null) {
            jsAgent.setSplashAdListener(splashBannerListener);
        }
    }

    public void setAd(AdEntity ad) {
        // The ad, and the lpgTemplate reset that lets the next tap save the new ad's lpg, are
        // stored only when jsAgent exists; otherwise the call changes nothing.
        if (jsAgent != null) {
            this.ad = ad;
            this.lpgTemplate = null;
            jsAgent.setAd(ad);
        }
    }

    @Override
    public void onWebViewClick(ArrayList<String> results) {
        // Trackers are passed through Utils.filterClickData with those saved in
        // Constants.click_send, and each one has the touch macros filled before it is sent.
        ArrayList<String> trackResult = Utils.filterClickData(results, Constants.click_send);
        SDKLog.e("info", "WZAdWebView--点击上报--:");
        for (String url : trackResult) {
            sendTrack(replace(url));
        }
    }

    public void sendTrack(String url) {
        try {
            SDKLog.e("info", "WZAdWebView-url--点击上报--:" + url);
            // Task 257 goes to the head of the HttpUtil queue with no result listener, so nothing
            // here acts on the reply; a failure while queueing is only printed.
            HttpUtil.AddTaskToQueueHead(url, 257, new ClickParser(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // Downloads the page starts are only logged; nothing is fetched.
        SDKLog.e("onDownloadStart", url + " " + userAgent + " " + contentDisposition + " " + mimetype + " " + contentLength);
    }
}
