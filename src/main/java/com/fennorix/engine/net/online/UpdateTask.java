/*
 * Fetches the server's file list, picks entries whose local copy is missing or has a different
 * MD5, and downloads them one by one, publishing progress through fields on the service.
 */
package com.fennorix.engine.net.online;

import com.fennorix.net.crypto.Md5Util;
import com.fennorix.util.net.HttpUtil;
import com.fennorix.platform.net.AssetLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class UpdateTask implements Runnable {

	final OnlineService service;
	
	UpdateTask(OnlineService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		try {
			// The update server answers with "<base url>#<json file list>".
			String[] split = HttpUtil.httpGet(HttpUtil.httpGet(service.updateUrl).toString()).toString().split("#");
			String baseUrl = split[0];
			String json	   = split[1];
			JSONArray array = (JSONArray)new JSONObject(json).get("Array");
			
			List fileList = new ArrayList();
			int length = array.length();
			for (int n = 0;n < length;n++) {
				JSONObject entry = (JSONObject)array.get(n);
				String md5 = (String)entry.get("md5");
				String fileName = entry.getString("file");
				// Names that are empty, absolute, start with a slash or backslash, contain a
				// colon, or contain a ".." segment are skipped and never downloaded.
				if (!isRelativeName(fileName))
					continue;
				byte[] bytes = AssetLoader.readBytes(fileName);
				if (bytes == null || 
					!Md5Util.md5(bytes).equals(md5))
						fileList.add(fileName);
			}
			
			service.updateTotal = fileList.size();
			for (int i = 0;i < service.updateTotal;i++) {
				// updateIndex and currentFile are set before each download so ProgressHandler
				// reports which file is in progress.
				service.updateIndex = i;
				service.currentFile = (String)fileList.get(i);
					
				File file = AssetLoader.getFile(service.currentFile);
				// A failed file is reported through progressHandler.onError; the update stops there.
				if (!HttpUtil.downloadToFile(baseUrl + service.currentFile,file,service.progressHandler))
					return;
			}
			// finish is reached only after every listed file has downloaded, including when the
			// list is empty.
			if (service.updateListener != null)
				service.updateListener.finish();
			
			fileList.clear();
			service.currentFile = null;
		}
		catch (Exception e) {
			e.printStackTrace();
			if (service.updateListener != null)
				service.updateListener.showMessage(e.toString());
		}
	}

	private static boolean isRelativeName(String name) {
		if (name == null || name.length() == 0)
			return false;
		if (new File(name).isAbsolute() || name.startsWith("/") || name.startsWith("\\") || name.indexOf(':') >= 0)
			return false;
		// Splitting on both separators catches ".." whether it is written with a slash or a
		// backslash.
		String[] parts = name.split("[/\\\\]");
		for (int i = 0;i < parts.length;i++) {
			if (parts[i].equals(".."))
				return false;
		}
		return true;
	}
}
