/*
 * Runs on the thread started by parseConfig and downloads the image for each eligible ad that is
 * missing from the controller's adDirectory, creating the folder first. The static
 * AdController.downloading list lets it skip URLs that another runner is already fetching. A
 * failed file download is printed and the loop moves on, while any other exception ends the whole
 * pass.
 */
package com.fennorix.app.addin.ads;

import org.json.JSONObject;

import java.io.File;

import com.fennorix.app.util.AppUtils;
import com.fennorix.core.net.Downloader;

final class AdDownloadRunner implements Runnable {
	final AdController controller;
	AdDownloadRunner(AdController that) {
		this.controller = that;
	}
	@Override
	public final void run() {
		// If release ran before this thread got here, config is null and nothing is downloaded.
		JSONObject jsonObject = controller.config;
		if (jsonObject == null) {
			return;
		}
		try {
			for (int i = 0; i < controller.packageNames.length; i++) {
				String adPkgName = controller.packageNames[i];
				if (adPkgName.equals("false") ||
						controller.largePicUrls[i].equals("false") ||
						controller.targetUrls[i].equals("false") ||
						AppUtils.isPackageInstalled(controller.activity, adPkgName)) {
					// 跳过无效或已安装的广告
					continue;
				}
				String lastUrl = controller.largePicUrls[i];
				String fileName = Downloader.getFileName(lastUrl);
				File imgFile = new File(controller.adDirectory, fileName);

				if (!imgFile.exists()) {
					// 文件不存在时开始下载
					File parentFolder = imgFile.getParentFile();
					if (!parentFolder.exists()) {
						parentFolder.mkdirs();
					}

					String url = controller.largePicUrls[i];

					try {
						if (AdController.downloading.contains(url)) {
							continue;
						}
						AdController.downloading.add(url);
						Downloader.download(imgFile, url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reached after the download, whether it worked or threw.
					AdController.downloading.remove(url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
