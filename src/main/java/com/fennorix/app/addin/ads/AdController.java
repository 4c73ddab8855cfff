/*
 * Reads a "|"-separated ad setup from JSON into parallel arrays, picks a folder for ad images, and
 * starts an AdDownloadRunner thread that fetches any image not yet on disk. showAd, showOnStart
 * and showDialog each choose an ad by moving the shared cursor index, skipping entries marked
 * "false" and ads whose package is already installed. They then show it as a fullscreen activity,
 * open its target, or build an alert dialog. The dialog and image listeners call back into
 * openAdTarget and openDefaultSite, which read currentIndex. After release, config is null, so
 * each picker reports no ad.
 */
package com.fennorix.app.addin.ads;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.R;
import com.fennorix.app.util.AppUtils;
import com.fennorix.core.lifecycle.Releasable;
import com.fennorix.core.net.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdController implements Releasable {

	Entry activity;
	private AdHost callback;

	// 目前正在下载的列表
	static List<String> downloading = Collections.synchronizedList(new ArrayList<String>());

	public String[] incentivizedAdNames;
	String adDirectory;
	JSONObject config;
	/**
	 * adNames, largePicUrls, targetUrls and packageNames are parallel: slot i of each describes
	 * the same ad, and the loops are bounded by packageNames.length, so the other arrays need at
	 * least that many entries.
	 */
	private String[] adNames;
	String[] largePicUrls;
	String[] targetUrls;
	String[] packageNames;

	/**
	 * Stays true unless the adEnabled piece at the slot matching the game's package differs from
	 * "true" (case-insensitive); while false, showAd returns false and the other pickers take
	 * their no-ad path.
	 */
	private boolean enabled = true;

	/**
	 * The fields are assigned before parseConfig because it reads activity and callback; the
	 * download thread may start before the constructor returns.
	 */
	public AdController(AdHost callback, Entry entry, String jsonString) {
		this.activity = entry;
		this.callback = callback;
		
		parseConfig(jsonString);
	}

	/**
	 * With null JSON, config stays null, no download thread starts, and every public method
	 * behaves as if there were no ads.
	 */
	private void parseConfig(String jsonString) {
		if(jsonString == null) {
			return;
		}
		
		// On API 23 and later without write permission, images go under the app's data directory;
		// otherwise they go to the SD card when it is mounted, else to the data directory.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Android 6.0 且未取得写外部存储权限时
			this.adDirectory = activity.getDataDirPath() + "/ads/";
		}else {
			boolean sdCardMounted = AppUtils.isSdCardMounted();
			if(sdCardMounted) {
				this.adDirectory = AppUtils.getSdCardPath() + "/studio/data/ads/";
			}else {
				this.adDirectory = activity.getDataDirPath() + "/ads/";
			}
		}
		
		// A missing field or malformed JSON is printed and ends parsing before the download thread
		// is started.
		try {
			config = new JSONObject(jsonString);
			adNames = splitField(config, "adName");
			largePicUrls = splitField(config, "adLargePicUrl");
			targetUrls = splitField(config, "targetUrl");
			packageNames = splitField(config, "adPackageName");
			incentivizedAdNames = splitField(config, "incentivizedAdName");

			String[] enabledArray = splitField(config, "adEnabled");
			String gamePkgName = activity.getGamePackageName();

			// Example: packageNames ["a","b"], game package "b", adEnabled "true|false" gives
			// enabled = false and hides the banner; only the first matching slot counts because of
			// the break.
			for (int i = 0; i < packageNames.length; i++) {
				if (gamePkgName.equals(packageNames[i])) {
					this.enabled = enabledArray[i].equalsIgnoreCase("true");
					if(!enabled) {
						// 不显示Banner
						callback.setProperty("Ad_bannerVisible", false);
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Started last, since the runner reads config and the arrays directly from this
		// controller.
		Thread thread = new Thread(new AdDownloadRunner(this));
		thread.start();
	}

	public final String[] getIncentivizedAdNames() {
		return incentivizedAdNames;
	}

	/**
	 * The "|" is escaped because split takes a regex; "x|y|z" yields three pieces, while trailing
	 * empty pieces are dropped, so "x|y|" yields two. getString throws when the field is absent.
	 */
	private static String[] splitField(JSONObject jsonObject, String name) throws JSONException {
		String jsonStr = jsonObject.getString(name);
		return jsonStr.split("\\|");
	}

	/**
	 * 显示一个全屏广告
	 */
	public final boolean showAd() {
		if(this.config == null || !enabled) {
			activity.logDebug();
			return false;	
		}
		
		// Walks at most one round from the shared cursor, skipping ads with a "false" field, an
		// already installed package or an image not downloaded yet.
		try {
			for (int i = 0; i < packageNames.length; i++) {
				// The ad is read at the shared cursor index, not at i; i only limits the walk to
				// one pass.
				String pkgName = packageNames[index];
				if (pkgName.equals("false") ||
						largePicUrls[index].equals("false") ||
						targetUrls[index].equals("false") ||
						AppUtils.isPackageInstalled(activity, pkgName)) {
					// 跳过无效或已安装的广告
					index++;
					if (index == packageNames.length) {
						index = 0;
					}
					continue;
				}
				String fileName = Downloader.getFileName(largePicUrls[index]);
				File imgFile = new File(adDirectory, fileName);
				
				// An ad whose image is still missing is passed over, but the cursor still moves
				// past it.
				if (imgFile.exists()) {
					Intent intent = new Intent();
					String url = targetUrls[index];
					intent.putExtra("adURL", url);
					intent.putExtra("adPic", imgFile.getAbsolutePath());
					intent.setClass(activity, HsFullscreenAd.class);
					activity.startActivity(intent);
					
					activity.logDebug();
				}
				index++;
				if(index == packageNames.length) {
					index = 0;
				}
				// The cursor was already advanced, so the next call starts after the shown ad:
				// with three ads, showing slot 2 leaves index at 0.
				if (imgFile.exists()) return true;
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
		activity.logDebug();
		return false;
	}

	/**
	 * index is the cursor shared by showAd and findNextAdIndex; it wraps to 0 at
	 * packageNames.length and is never reset. currentIndex is the ad last chosen by showOnStart or
	 * showDialog, and listeners read it later, so a second call before a click changes what that
	 * click opens.
	 */
	private int index;
	private int currentIndex;

	/**
	 * 打开下一个广告的目标页，没有广告时打开默认站点
	 */
	public final void showOnStart() {
		currentIndex = findNextAdIndex();
		if (currentIndex != -1 && enabled) {
			openAdTarget();
			activity.logDebug();
		}else{
			openDefaultSite();
		}
	}

	final void openDefaultSite() {
		activity.openUrl("http://portal.example");
		activity.logDebug();
	}

	/**
	 * Created once per controller and reused by every dialog; release sets them to null.
	 */
	private DialogInterface.OnClickListener closeListener = new CloseClickListener(this);
	private DialogInterface.OnClickListener cancelListener = new CancelClickListener(this);
	private DialogInterface.OnClickListener siteListener = new VisitSiteClickListener(this); 
	private DialogInterface.OnClickListener targetListener = new OpenTargetClickListener(this);
	private View.OnClickListener imageClickListener = new AdImageClickListener(this);

	/**
	 * 显示一个警告式广告
	 */
	@SuppressWarnings("deprecation")
	public final void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// With cancelling off, back or outside taps do not close the dialog; only its buttons do.
		builder.setCancelable(false);
		// 否定按钮
		builder.setNegativeButton(R.string.ad_dialog_cancel, cancelListener);

		currentIndex = findNextAdIndex();
		// Three layouts: an ad without a stored image gets a text dialog with an open-ad button,
		// an ad with an image gets an image dialog with a visit-site button, and no ad gets a
		// generic dialog.
		if (currentIndex != -1 && enabled) {
			// 肯定按钮
			builder.setPositiveButton(R.string.ad_dialog_confirm, closeListener);

			String lastUrl = largePicUrls[currentIndex];
			String fileName = Downloader.getFileName(lastUrl);
			File imgFile = new File(adDirectory, fileName);

			if (!imgFile.exists()) {
				//能够显示的广告图片不存在
				builder.setNeutralButton(R.string.ad_dialog_open_ad, targetListener);

				//设置主要的文本
				builder.setTitle(R.string.ad_dialog_title);
				builder.setMessage("AD:" + adNames[currentIndex]);
				builder.show();
				activity.logDebug();
			}else {
				//能够显示的广告图片存在

				//设置中间的按钮
				builder.setNeutralButton(R.string.ad_dialog_visit_site, siteListener);

				// 创建ImageView对象
				ImageView view = new ImageView(activity);
				try {
					// If anything in this block throws, the catch shows a plain text dialog from
					// the same builder instead.
					Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					view.setImageBitmap(bitmap);

					view.setScaleType(ScaleType.FIT_XY);
					view.setOnClickListener(imageClickListener);

					// 创建一个AlertDialog
					AlertDialog dialog = builder.create();

					//让dialog的边距全部置0,强制让view(图片)填充整个dialog
					dialog.setView(view, 0, 0, 0, 0);

					dialog.setOnShowListener(new AdDialogShowListener(this));
					dialog.show();

					//设置图片自适应显示
					ViewGroup.LayoutParams p = view.getLayoutParams(); 
					// The layout params are read only after dialog.show(), once the view sits in
					// the dialog's layout; with a 1920 px screen the image is 1344 px high.
					p.height = (int) (activity.getScreenHeight() * 0.7F);

					view.setLayoutParams(p);
					dialog.getWindow().setGravity(Gravity.CENTER);
				} catch (Exception x) {
					x.printStackTrace();
					builder.setTitle(R.string.ad_dialog_title);
					builder.setMessage("AD:" + this.adNames[currentIndex]);
					builder.show();
				}	

				activity.logDebug();
			}

		} else {
			builder.setNeutralButton(R.string.ad_dialog_visit_site, siteListener);
			builder.setPositiveButton(R.string.ad_dialog_confirm_no_ad, closeListener);

			// 没有广告的通用提示
			builder.setTitle(R.string.ad_dialog_title);
			builder.show();
			activity.logDebug();
		}
	}

	/**
	 * Returns the first eligible slot at or after the cursor and moves the cursor one past it.
	 * Example: three ads, index 2, ad 2 installed, ad 0 valid gives a return of 0 and index 1.
	 * After a full pass with no match it returns -1 and the cursor is back where it started.
	 */
	private int findNextAdIndex() {
		int idx = -1;
		if (config == null) {
			return idx;
		}
		for (int i = 0; i < this.packageNames.length; i++) {
			String pkgName = this.packageNames[index];
			if (!pkgName.equals("false") && 
					!this.largePicUrls[index].equals("false") && 
					!this.targetUrls[index].equals("false") && 
					!AppUtils.isPackageInstalled(activity, pkgName)) {
				idx = index;
				index++;
				if (index == this.packageNames.length) {
					index = 0;
				}
				break;
			}
			index++;
			if (index == this.packageNames.length) {
				index = 0;
			}
		}
		return idx;
	}

	/**
	 * 打开广告指向的页面
	 */
	final void openAdTarget() {
		String url = targetUrls[currentIndex];
		// Through Google Play, "&referrer=utm_source%3D" plus this app's package is appended, so
		// the target URL must already carry a query: "…?id=x" becomes
		// "…?id=x&referrer=utm_source%3Dcom.pkg". Any exception falls back to openUrl below.
		if (AppUtils.isGooglePlayAvailable(activity)) {
			try {
				String referrer = url + "&referrer=utm_source%3D";
				referrer += activity.getPackageName();
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(referrer));
				intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.logDebug();
				return;
			} catch (Exception ignored) {
				// 无法通过Google Play打开时改用下面的方式
			}

		}
		//打开目标页
		activity.openUrl(url);
	}

	/**
	 * enabled, index and currentIndex are left as they are; only the config, arrays, folder and
	 * listeners are cleared.
	 */
	@Override
	public final void release() {
		config = null;
		largePicUrls = null;
		adNames = null;
		targetUrls = null;
		adDirectory = null;
		packageNames = null;
		incentivizedAdNames = null;

		closeListener = null;
		cancelListener = null;
		siteListener = null;
		imageClickListener = null;
		targetListener = null;
	}

}
