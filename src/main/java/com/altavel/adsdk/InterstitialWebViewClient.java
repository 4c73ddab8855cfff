/*
 * Decides what happens when a link on the interstitial's landing page is followed. For click type
 * 1, it first queues a request to the vlpg address and finishes the click only in onResult or
 * onError, after filling the returned click id into the tracker lists. Other click types are
 * handled at once. handleClickUrl tries the ad's deep link, starts an APK download through
 * DownloadService, opens tel and sms links, loads other web pages in place, or hands any other
 * scheme to the system. The url and webView fields carry the clicked link from
 * shouldOverrideUrlLoading to those later callbacks.
 */
package com.altavel.adsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altavel.adsdk.entity.GdtEntity;
import com.altavel.adsdk.net.HttpUtil;
import com.altavel.adsdk.net.TaskEntity;
import com.altavel.adsdk.parser.GdtParser;
import com.altavel.adsdk.utils.SDKLog;
import com.altavel.adsdk.utils.Utils;

import java.util.ArrayList;

final class InterstitialWebViewClient extends WebViewClient implements TaskEntity.OnResultListener {

    /**
     * Last link the page tried to open; a successful click id reply may replace it with the
     * returned destination link.
     */
    private String url;
    /**
     * WebView that raised the last click, kept for the delayed handling after the click id
     * request.
     */
    private WebView webView;
    final InterstitialAdActivity activity;

    InterstitialWebViewClient(InterstitialAdActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        SDKLog.e("clktype", "ad.clktype ----:" + this.activity.clktype);
        this.webView = webView;
        this.url = url;
        boolean isOver = false;
        // With click type 1, the click id request (task 263) goes to the head of the HttpUtil
        // queue and this load gets the default decision; the real click handling waits for
        // onResult or onError.
        if (this.activity.clktype == 1) {
            HttpUtil.AddTaskToQueueHead(this.activity.vlpg, 263, new GdtParser(), this);
            isOver = super.shouldOverrideUrlLoading(webView, url);
        } else {
            // Other click types are handled at once with the ad's landing-page click trackers.
            isOver = handleClickUrl(this.activity.lpgclick);
        }
        return isOver;
    }

    /**
     * 处理点击事件，返回是否拦截本次加载<br>
     **/
    private boolean handleClickUrl(ArrayList<String> click_send) {
        // Starts as true, meaning the WebView must not load the link itself; only the APK and
        // web-page branches set it to false.
        boolean isOver = true;
        try {
            SDKLog.e("shouldOverrideUrlLoading", url);
            String stringAd = getClass().getName();
            SDKLog.e("info", stringAd + "--上报openMethod lpgclick--");
            // A deep link the device can resolve takes precedence over the clicked url: the app
            // opens in a new task, the trackers are sent and the interstitial closes.
            if (!TextUtils.isEmpty(this.activity.ad_deeplink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.ad_deeplink));
                boolean canHandle = Utils.deviceCanHandleIntent(this.activity.context, intent);
                if (canHandle) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent
                            .setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    this.activity.context.startActivity(intent);
                    this.activity.sendProgressTrack(click_send);
                    this.activity.finish();
                    return isOver;
                }
            }
            Uri uri = Uri.parse(url);
            // A url without a scheme makes getScheme return null, so toLowerCase throws and the
            // catch below falls back to the default decision.
            String scheme = uri.getScheme().toLowerCase();
            if (scheme.equals("http") || scheme.equals("https")) {
                String path = uri.getPath().toLowerCase();
                // endsWith is already covered by contains, so any path containing .apk counts as a
                // download, e.g. /dl/app.apk.php as well as /dl/app.apk.
                if (path.endsWith(".apk") || path.contains(".apk")) {
                    // A download record is written for every APK tap, but the service is started
                    // only while the static databaseId is still 0; a later tap after one has set
                    // it only closes the activity.
                    long id = activity.insertDownloadRecord(this.activity.context, url);
                    if (InterstitialAdActivity.databaseId == 0) {
                        Utils.showToast(this.activity.context, "正在下载中...请稍候!");
                        InterstitialAdActivity.databaseId = id;
                        if (VideoAd.getInstance().getOnVideoLPGListener() != null) {
                            VideoAd.getInstance().getOnVideoLPGListener().onVideoLPGClickListener();
                        }
                        activity.sendProgressTrack(click_send);
                        // The trackers are kept in Constants.click_send, which WZAdWebView passes
                        // to Utils.filterClickData when it reports clicks.
                        Constants.click_send = click_send;
                        Intent startDownloadIntent = new Intent(this.activity.context.getApplicationContext(), DownloadService.class);
                        // The extras give the service the action code b and the record id. The
                        // service is both started and bound on the application context, so it
                        // outlives this activity's finish.
                        startDownloadIntent.putExtra("action", "b");
                        startDownloadIntent.putExtra("id", id);
                        this.activity.context.getApplicationContext().startService(startDownloadIntent);
                        this.activity.context.getApplicationContext().bindService(startDownloadIntent, activity.mConnection, Context.BIND_AUTO_CREATE);
                    }
                    this.activity.finish();
                    isOver = false;
                } else {
                    // Before the new page is requested, a script sets every img on the current
                    // page to full width and auto height.
                    webView.loadUrl("javascript:var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}");
                    webView.loadUrl(url);
                    isOver = false;
                }
            } else if (scheme.equals("tel")) {
                Constants.click_send = click_send;
                this.activity.sendProgressTrack(click_send);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                this.activity.context.startActivity(intent);
            } else if (scheme.equals("sms")) {
                Constants.click_send = click_send;
                this.activity.sendProgressTrack(click_send);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                this.activity.context.startActivity(intent);
            } else {
                Constants.click_send = click_send;
                this.activity.sendProgressTrack(click_send);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (Utils.deviceCanHandleIntent(this.activity.context, intent)) {
                    this.activity.context.startActivity(intent);
                    this.activity.finish();
                } else {
                    url = Utils.getUrlFromDepLink(url);
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    if (Utils.deviceCanHandleIntent(this.activity.context, intent)) {
                        this.activity.context.startActivity(intent);
                        this.activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed startActivity, falls back to the WebView's default
            // decision for the stored url.
            isOver = super.shouldOverrideUrlLoading(webView, url);
        }

        return isOver;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        SDKLog.e("onPageStarted", url);
    }

    @Override
    public final void onResult(Object result) {
        TaskEntity entity = (TaskEntity) result;
        // Only replies to task 263 are handled. With ret "0" and a non-empty click id, the
        // __CLICK_ID__ placeholder is filled in every tracker list, and any destination link
        // replaces the clicked url; otherwise the unchanged landing-page trackers are used.
        if (263 == entity.taskId) {
            GdtEntity info = (GdtEntity) entity.outObject;
            SDKLog.e("clktype", "替换前 ----:" + this.activity.lpgclick.toString());
            // new_click_data is built from the lpgclick entries before lpgclick itself is
            // rewritten, so it holds the filled-in copies that get sent. For example,
            // c=__CLICK_ID__ with click id 7 becomes c=7.
            ArrayList<String> new_click_data = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getRet()) && info.getRet().equals("0") && !TextUtils.isEmpty(info.getClickid())) {
                SDKLog.e("clktype", "-----  替换 ----:");
                for (String str : this.activity.lpgclick) {
                    new_click_data.add(str.replaceAll("__CLICK_ID__", info.getClickid()));
                }
                this.activity.lpgclick = Utils.replaceClickId(this.activity.lpgclick, info.getClickid());
                this.activity.downsucc = Utils.replaceClickId(this.activity.downsucc, info.getClickid());
                this.activity.installsucc = Utils.replaceClickId(this.activity.installsucc, info.getClickid());
                this.activity.appactive = Utils.replaceClickId(this.activity.appactive, info.getClickid());
                if (!TextUtils.isEmpty(info.getDstlink())) {
                    this.url = info.getDstlink();
                }
            } else {
                new_click_data = this.activity.lpgclick;
            }
            SDKLog.e("clktype", "替换后 ----:" + new_click_data.toString());
            // The click finishes here with the url saved at tap time, or the destination link that
            // replaced it.
            handleClickUrl(new_click_data);
        }
    }

    @Override
    public final void onError(Object error) {
        TaskEntity entity = (TaskEntity) error;
        // If the click id request fails, the click still goes ahead with the original trackers,
        // and the placeholder stays unfilled.
        if (263 == entity.taskId) {
            handleClickUrl(this.activity.lpgclick);
        }
    }
}
