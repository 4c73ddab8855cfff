/*
 * Routes every navigation in the AdActivity web view. A configured deep link wins first; otherwise
 * tel and sms go to matching apps, other non-web schemes go to any app that accepts them, APK
 * links start DownloadService, and ordinary pages load in place after a script resizes images.
 * Several branches finish the activity once an outside app or a download takes over.
 */
package com.altavel.adsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altavel.adsdk.utils.SDKLog;
import com.altavel.adsdk.utils.Utils;

final class AdWebViewClient extends WebViewClient {



    private final AdActivity activity;

	private AdWebViewClient(AdActivity activity) {
		this.activity = activity;
	}

	AdWebViewClient(AdActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {

			SDKLog.e("AdActivity shouldOverrideUrlLoading -------------------", url + " ");

			// The video landing-page listener hears of every navigation before any routing
			// decision is made.
			if (VideoAd.getInstance().getOnVideoLPGListener() != null) {
				VideoAd.getInstance().getOnVideoLPGListener()
						.onVideoLPGClickListener();
			}

			// When ad_dplink has a handler, the clicked URL is ignored entirely and the activity
			// closes.
			if (!TextUtils.isEmpty(activity.ad_dplink)) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.ad_dplink));
				if (Utils.deviceCanHandleIntent(activity.context, i)) {
					i.setAction(Intent.ACTION_VIEW);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					activity.context.startActivity(i);
					activity.finish();
					return true;
				}
			}
			Uri parsedUri = Uri.parse(url);
			// A URL without a scheme makes getScheme return null; the resulting exception lands in
			// the catch, which defers to the default WebView handling.
			String protocol = parsedUri.getScheme().toLowerCase();

			if (!(protocol.equals("http") || protocol.equals("https"))) {

				if (protocol.equals("tel")) {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setData(Uri.parse(url));
					activity.context.startActivity(i);
				} else if (protocol.equals("sms")) {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setData(Uri.parse(url));
					activity.context.startActivity(i);
				} else {
					// 交给能处理该链接的应用打开
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					if (Utils.deviceCanHandleIntent(activity.context, i)) {
						activity.context.startActivity(i);
						activity.finish();
					} else {
						// If no app handles the raw link, Utils.getUrlFromDepLink derives a
						// fallback URL, which is opened only if some app accepts it; otherwise
						// nothing opens and the activity stays.
						url = Utils.getUrlFromDepLink(url);
						Intent t = new Intent();
						t.setAction(Intent.ACTION_VIEW);
						t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						t.setData(Uri.parse(url));
						if(Utils.deviceCanHandleIntent(activity.context, t)){
							activity.context.startActivity(t);
						}
					}

				}
			} else {
			    	String pathStr = parsedUri.getPath().toLowerCase();
				SDKLog.e("AdActivity shouldOverrideUrlLoading", parsedUri.getScheme() + " -->path:" + pathStr + "-->isapk:" + pathStr.endsWith(".apk"));
				if(pathStr.endsWith(".apk")||pathStr.contains(".apk")){
					long id = activity.insertDownloadRecord(activity.context, url);

					// databaseId 0 means no download is running, and only then is the service
					// started and bound. A second APK click during a download still records a row
					// but starts nothing.
					if (AdActivity.databaseId == 0) {
						Utils.showToast(activity.context, "正在下载中...请稍候!");
						AdActivity.databaseId = id;
						Intent intent = new Intent(activity.context.getApplication(),
								DownloadService.class);
						intent.putExtra("action", "b");
						intent.putExtra("id", id);
						activity.context.getApplication().startService(intent);
						activity.context.getApplication().bindService(intent, activity.mConnection, Context.BIND_AUTO_CREATE);
					}
					AdActivity.isInit_OK = true;
					activity.finish();
					return false;
				}else{
					// A javascript: URL runs this script in the web view's current document,
					// setting every img to full width with proportional height, and then the
					// clicked URL is loaded.
					StringBuilder sb = new StringBuilder();
					sb.append("javascript:");
					sb.append("var imgs = document.getElementsByTagName('img');");
					sb.append("for(var i = 0; i<imgs.length; i++){");
					sb.append("imgs[i].style.width = '100%';");
					sb.append("imgs[i].style.height = 'auto';");
					sb.append("}");
					view.loadUrl(sb.toString());
					view.loadUrl(url);
					return false;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			return super.shouldOverrideUrlLoading(view, url);
		}

		// Reached after the non-web branches, so those links never load inside the web view.
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
}
