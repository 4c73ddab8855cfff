/*
 * Posts one score on its own thread to the upload URL, along with the same identity, channel,
 * platform and location fields that ReportTask sends.
 */
package com.fennorix.engine.net.online;

import com.fennorix.engine.core.GameContext;
import com.fennorix.engine.core.GameEngine;
import com.fennorix.util.net.HttpListener;
import com.fennorix.util.net.HttpUtil;

import java.util.HashMap;

final class ScoreTask implements Runnable {

	final OnlineService service;
	final String scoreName;
	final String score;
	final HttpListener callback;
	
	ScoreTask(OnlineService service,String scoreName,String score,HttpListener callback) {

		this.service = service;
		this.scoreName = scoreName;
		this.score = score;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		
		GameContext gameContext = GameEngine.getContext();
		HashMap map = new HashMap(8);
		map.put("Game",service.gameName);
		map.put("UUID",service.playerData.getUUID());
		map.put("account",service.playerData.getAccount());
		map.put("password",service.playerData.getPassword());
		map.put("recordID",String.valueOf(gameContext.getGameArchiveRecordID()));
		map.put("channel",service.channel);
		map.put("platform",service.platform);
		map.put("playerName",service.playerData.getPlayerName());
		// ipLocation is resolved by submitScore before this thread starts.
		map.put("ipLocation",service.ipLocation);
		// scoreName and score are the only keys not in ReportTask's fixed set.
		map.put("scoreName",scoreName);
		map.put("score",score);
		
		HttpUtil.httpPost(service.uploadUrl,map,callback,true);
	}
}
