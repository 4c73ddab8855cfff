/*
 * Processes AdView's messages on its looper: message 257 renders an AdEntity's HTML into a web
 * view and reports the impression, and message 259 requests a new ad and re-arms itself every
 * requestInterval seconds. The first ad goes to frontWebView, and later ads go to backWebView,
 * which is created once and then reused.
 */
package com.altavel.adsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.altavel.adsdk.basic.RuleManage;

/**
 * 消息处理
 *
 */
final class AdViewHandler extends Handler {

	private final AdView adView;

	AdViewHandler(AdView adView) {
	    this.adView = adView;
	}

	@Override
	public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 257:
                AdEntity ad = (AdEntity) msg.obj;
                String html = ad.html;
                // The ad HTML is rewritten twice through RuleManage, first with the close time and
                // then with the logo, before either web view loads it.
                html = RuleManage.getInstance().changeCloseTiem(adView.closeTiem, html);
                html = RuleManage.getInstance().changeAdLogo(
                        adView.adLogo, html);
                if (adView.frontWebView == null) {
                    adView.frontWebView = new WZAdWebView(adView.context);
                    adView.frontWebView.setAd(ad);
                    adView.frontWebView.getSettings().setSupportZoom(false);
                    adView.frontWebView.setBackgroundColor(Color.WHITE);
                    adView.frontWebView.setWebViewClient(adView.webClient);
                    adView.webClient.setAdEntity(ad);
                    adView.frontWebView.loadDataWithBaseURL("", html,
                            "text/html", "UTF-8", "");

                    if (null != adView.adListener) {
                        adView.frontWebView.setBannerListener(adView.adListener);
                        // onAdShow fires as loading starts, not when the page finishes, and the
                        // handler itself is passed as the source.
                        adView.adListener.onAdShow(this);
                    }
                } else {
                    if (adView.backWebView == null) {
                        adView.backWebView = new WZAdWebView(adView.context);
                        adView.backWebView.setBackgroundColor(Color.TRANSPARENT);
                        adView.backWebView.getSettings().setSupportZoom(false);
                    }
                    adView.backWebView.setWebViewClient(adView.webClient);
                    adView.webClient.setAdEntity(ad);
                    adView.backWebView.setAd(ad);
                    adView.backWebView.loadDataWithBaseURL("", html,
                            "text/html", "UTF-8", "");

                    if (null != adView.adListener) {
                        adView.backWebView.setBannerListener(adView.adListener);
                        adView.adListener.onAdShow(this);
                    }
                }
                // The impression is tracked on both the front and back paths, once per 257
                // message.
                adView.sendShowTrack(ad.imp);
                break;

            case 259:
                if (adView.requestInterval != -1) {
                    if(adView.adView.hasWindowFocus()) {
                        adView.sendADRequest();
                    }
                    // 按请求间隔定时请求广告
                    adView.mHandler.removeMessages(259);
                    adView.mHandler
                            .sendEmptyMessageDelayed(259, adView.requestInterval * 1000);
                }
                break;

        }

	}
}
