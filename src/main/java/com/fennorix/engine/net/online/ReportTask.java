/*
 * Builds a form from identity, channel and location fields plus caller-supplied fields, and posts
 * it to the upload URL on its own thread.
 */
package com.fennorix.engine.net.online;

import com.fennorix.engine.core.GameContext;
import com.fennorix.engine.core.GameEngine;
import com.fennorix.util.net.HttpListener;
import com.fennorix.util.net.HttpUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ReportTask implements Runnable {

	final OnlineService		service;
	final HashMap			extraFields;
	final HttpListener		callback;
	final boolean			background;

	ReportTask(OnlineService service,HashMap fields,HttpListener callback,boolean background) {
		
		this.service = service;
		extraFields  = fields;
		this.callback   = callback;
		this.background = background;
	}
	
	@Override
	public final void run() {
		
		GameContext gameContext = GameEngine.getContext();
		// Sized for the nine fixed entries plus the extra fields.
		HashMap map = new HashMap(extraFields.size() + 9);
		try {
			map.put("Game",service.gameName);
			map.put("UUID",service.playerData.getUUID());
			map.put("account",service.playerData.getAccount());
			map.put("password",service.playerData.getPassword());
			map.put("recordID",String.valueOf(gameContext.getGameArchiveRecordID()));
			map.put("channel",service.channel);
			map.put("platform",service.platform);
			map.put("playerName",service.playerData.getPlayerName());
			map.put("ipLocation",service.ipLocation);
			// Extra fields are added last, so a caller key such as "channel" replaces the fixed
			// value.
			for (Iterator itr = extraFields.entrySet().iterator();itr.hasNext();) {
				Map.Entry entry = (Map.Entry)itr.next();
				map.put(entry.getKey(),(String)entry.getValue());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtil.httpPost(service.uploadUrl,map,callback,true);
		map.clear();
	}
}
