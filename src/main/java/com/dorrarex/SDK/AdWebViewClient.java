package com.dorrarex.SDK;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 的自定义子类，用于处理 WebView 加载广告相关内容时的各种事件。
 */
final class AdWebViewClient
        extends WebViewClient {

    final ADFragment owner;

    /**
     * 构造函数，初始化 AdWebViewClient 对象。
     *
     * @param fragment ADFragment 的实例，用于引用外部类的方法和数据。
     */
    AdWebViewClient(ADFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * 当 WebView 完成加载一个页面时调用。
     * 在这里，我们加载了一个JavaScript代码段来控制分享功能的开关。
     *
     * @param view WebView 控件。
     * @param url  加载完成的页面的 URL。
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // If image loading was turned off, it is switched back on once the page has finished
        // loading.
        if (!owner.webView.getSettings().getLoadsImagesAutomatically()) {
            owner.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // Passes the flag's text form into the page script. The page must define setEnableWXShare
        // for the call to take effect.
        view.loadUrl("javascript:setEnableWXShare(" + owner.wxShareEnabled + ")");
        LogUtil.debug("ContentValues", "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
    }

    /**
     * 当 WebView 开始加载新页面时调用。
     * 目前该方法只是简单地调用了父类的 onPageStarted 方法。
     *
     * @param view     WebView 控件。
     * @param url      正在加载的页面的 URL。
     * @param favicon  页面的 favicon，可能为 null。
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 处理 WebView 加载页面过程中发生的错误。
     * @param view        WebView 控件。
     * @param errorCode   错误代码。
     * @param description 错误描述。
     * @param failingUrl  发生错误的页面的 URL。
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.info("ContentValues", "onReceivedError: " + description);
        // Only a failure of the ad's own URL, compared exactly, triggers onLoadError. Failures of
        // other resources are only logged.
        if (owner.adUrl != null && failingUrl != null && owner.adUrl.equals(failingUrl)) {
            if (owner.loadListener != null) {
                owner.loadListener.onLoadError();
            }
        }
    }

    /**
     * 处理 WebView 加载页面过程中发生的错误。
     * @param view        WebView 控件。
     * @param request     包含请求详情的 WebResourceRequest。
     * @param error       包含错误详情的 WebResourceError。
     */
    @SuppressLint("NewApi")
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload exists from API 23, which is why the lint check is suppressed. Older
        // versions use the string-based variant above.
        super.onReceivedError(view, request, error);
        LogUtil.info("ContentValues", "onReceivedError: " + error.toString());
        // Applies the same exact-URL rule as the older overload.
        if (owner.adUrl != null && request != null && request.getUrl().toString() != null && owner.adUrl.equals(request.getUrl().toString())) {
            if (owner.loadListener != null) {
                owner.loadListener.onLoadError();
            }
        }
    }

    /**
     * 处理 WebView 遇到 SSL 错误时的情况。
     * 交由平台默认处理，证书无效时取消加载页面。
     *
     * @param view      WebView 控件。
     * @param handler   用于处理 SSL 错误的 SslErrorHandler。
     * @param error     SSL 错误的详细信息。
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * 拦截 centrixlinkad:// 开头的 URL，并将其内容交给 Fragment 的 Handler 处理。
     *
     * @param view  WebView 控件。
     * @param url   要加载或处理的 URL。
     * @return 如果 URL 被处理，则返回 true；否则返回 false。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverrideUrl = false;
        LogUtil.debug("ContentValues", "shouldOverrideUrlLoading() called with: view = [" + view + "], url = [" + url + "]");
        if (url.startsWith("centrixlinkad://")) {
            url = url.replace("centrixlinkad://", "");
            // what stays 0; only obj carries the payload.
            Message msg = new Message();
            if (url.length() > 0) {
                msg.obj = url;
                Handler handler = owner.getMessageHandler();
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                shouldOverrideUrl = true;
            }
        } else {
            // Other URLs return false, so the WebView loads them itself.
            LogUtil.info("ContentValues", "OverrideUrl" + url);
        }
        return shouldOverrideUrl;
    }
}
