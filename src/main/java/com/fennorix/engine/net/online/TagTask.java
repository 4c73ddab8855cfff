/*
 * Posts one tag and its value to the tag URL on its own thread; OnlineService.reportTag has
 * already prefixed and, where needed, hex-encoded the tag.
 */
package com.fennorix.engine.net.online;

import com.fennorix.util.net.HttpListener;
import com.fennorix.util.net.HttpUtil;

import java.util.HashMap;

final class TagTask implements Runnable {

	final OnlineService	service;
	final String			tag;
	final String			value;
	final HttpListener 	callback;
	
	TagTask(OnlineService service, String tag, String value) {

		this.service = service;
		this.tag = tag;
		this.value = value;
		// No listener is ever given, so the result of the post is not observed.
		this.callback = null;
	}
	
	@Override
	public final void run() {
		
		HashMap map = new HashMap();
		map.put("Game",service.gameName);
		map.put("UUID",service.playerData.getUUID());
		map.put("channel",service.channel);
		map.put("platform",service.platform);
		map.put("tag",tag);
		map.put("value",value);
		
		HttpUtil.httpPost(service.tagUrl,map,callback,true);
	}
}
