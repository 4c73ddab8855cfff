/*
 * Holds the URLs, player identity and device details that online requests need, and starts each
 * request on a new thread by wrapping it in a task object. The task classes read the
 * package-visible fields directly, so they send the values held when they run. init must run
 * first, because it creates the shared URL buffer and PlayerData. UpdateTask and ProgressHandler
 * share currentFile, updateIndex, updateTotal and updateListener to report download progress.
 */
package com.fennorix.engine.net.online;

import com.fennorix.engine.core.GameContext;
import com.fennorix.engine.core.GameEngine;
import com.fennorix.engine.net.NetworkBase;
import com.fennorix.engine.tween.TweenBase;
import com.fennorix.net.core.ResponseHandler;
import com.fennorix.util.net.DownloadListener;
import com.fennorix.util.net.HttpListener;
import com.fennorix.platform.entry.Application;
import com.fennorix.platform.net.AssetLoader;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;

public final class OnlineService extends NetworkBase {

	String uploadUrl;
	String updateUrl;
	String tagUrl;

	String gameName;
	String channel;
	String platform;
	String ipLocation;

	String currentFile;
	int updateTotal;
	int updateIndex;

	TweenBase updateListener;

	private String scoreUrl;
	private StringBuffer urlBuilder;
	private boolean reportEnabled = true;
	
	PlayerData playerData;
	
	/**
	 * One runnable instance is reused by every startUpdate call.
	 */
	private Runnable updateTask = new UpdateTask(this);
	DownloadListener progressHandler = new ProgressHandler(this);

	@Override
	public final void init(GameContext context) {
		
		urlBuilder = new StringBuffer();
		try {
			playerData = new PlayerData();
			InputStream in = AssetLoader.openAsset("network.bin");
			DataInputStream dataIn = new DataInputStream(in);
			// network.bin must hold the upload, score and update URLs in exactly this order.
			uploadUrl = dataIn.readUTF();
			scoreUrl  = dataIn.readUTF();
			updateUrl = dataIn.readUTF();
			dataIn.close();
			in.close();
		}
		catch (Exception e) {
			// If network.bin is missing or short, the URLs not yet read stay null; startUpdate
			// still supplies its own default for updateUrl.
			e.printStackTrace();
		}
	}

	@Override
	public final void release() {

		playerData.release();
		playerData = null;

		channel       = null;
		platform      = null;
		gameName      = null;
		ipLocation    = null;
		updateUrl     = uploadUrl = scoreUrl = tagUrl = null;
		urlBuilder.delete(0,urlBuilder.length());
		urlBuilder    = null;
	}

	@Override
	public final void onMessage(Object message) { }

	public final void setUploadDownloadURL(String upload_url,String score_url) {
		uploadUrl = upload_url;
		scoreUrl  = score_url;
	}

	public final void setUpdateURL(String url) {
		updateUrl = url;
	}

	public final void reportTag(String tag,String value) {
		
		// The "start" tag passes both checks below; any other tag is dropped once reporting is
		// disabled or when platform is "pc".
		boolean start = tag.equals("start");
		if (!reportEnabled && !start) return;
		if (platform.equals("pc") && !start) return;
		
		// Only "fee" and "start" keep their text; other tags become hex of their UTF-16 bytes, so
		// "A" is sent as "tag_0041".
		tag = tag.equals("fee") || start ? "tag_" + tag : "tag_" + toHex(tag);
		new Thread(new TagTask(this,tag,value)).start();
	}
	
	public final void submitScore(String scoreName,String score,HttpListener callback) {

		// The IP location is looked up once and cached; "unknown" is stored when the context has
		// none, so later calls skip the lookup.
		if (ipLocation == null) {
			ipLocation = GameEngine.getContext().getIpLocation();
			if (ipLocation == null) 
				ipLocation = "unknown";
		}
		new Thread(new ScoreTask(this,scoreName,score,callback)).start();
	}
	
	public final void postStats(HashMap fields,HttpListener callback,boolean background) {

		if (ipLocation == null) {
			ipLocation = GameEngine.getContext().getIpLocation();
			if (ipLocation == null) 
				ipLocation = "unknown";
		}
		new Thread(new ReportTask(this,fields,callback,background)).start();
	}
	
	public final void showScoreboard(String scoreName) {
		
		GameContext gameContext = GameEngine.getContext();
		Application application = gameContext.getApplication();
		
		// urlBuilder is shared with fetchData, so it is emptied before each use; every value
		// except the numeric record ID is URL-encoded.
		urlBuilder.delete(0,urlBuilder.length());
		urlBuilder.append(scoreUrl)
				  .append("?AppName=")
				  .append(encode(application.getAppName()))
				  .append("&UUID=")
				  .append(encode(playerData.getUUID()))
				  .append("&account=")
				  .append(encode(playerData.getAccount()))
				  .append("&password=")
				  .append(encode(playerData.getPassword()))
				  .append("&recordID=")
				  .append(gameContext.getGameArchiveRecordID())
				  .append("&scoreName=")
				  .append(encode(scoreName));
		gameContext.show(urlBuilder.toString());
	}
	
	public final void fetchData(String protocol,ResponseHandler handler) {

		GameContext gameContext = GameEngine.getContext();
		urlBuilder.delete(0,urlBuilder.length());
		urlBuilder.append(scoreUrl)
		  		  .append("?UUID=")
		  		  .append(encode(playerData.getUUID()))
		  		  .append("&account=")
		  		  .append(encode(playerData.getAccount()))
		  		  .append("&password=")
		  		  .append(encode(playerData.getPassword()))
		  		  .append("&recordID=")
		  		  .append(gameContext.getGameArchiveRecordID())
		  		  .append("&protocol=")
		  		  .append(encode(protocol));

		// Copied to a String here so the background thread is unaffected when the next call reuses
		// urlBuilder.
		String url = urlBuilder.toString();
		new Thread(new FetchTask(this,url,handler)).start();
	}
	
	public final String getPlayerName() {
		return playerData.getPlayerName();
	}
	
	public final void setPlayerName(String playerName) {
		playerData.setPlayerName(playerName);
	}
	
	public final String getUUID() {
		return playerData.getUUID();
	}

	public final void startUpdate(TweenBase listener) {

		if (updateUrl == null)
			updateUrl = "http://localhost/offlinegame_web/moshoulieren/update/jumpServer.php";
		// Set before the thread starts so UpdateTask and ProgressHandler see the listener from the
		// first event.
		updateListener = listener;
		new Thread(updateTask).start();
	}

	private static String encode(Object value) {
		try {
			// String.valueOf turns null into the text "null" before encoding.
			return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	private String toHex(String string) {
		
		char mark[] = "0123456789ABCDEF".toCharArray();
		StringBuffer buffer = new StringBuffer("");
		try {
			// UnicodeBigUnmarked gives two big-endian bytes per char with no byte-order mark; each
			// byte becomes two uppercase hex digits, high nibble first.
			byte bArray[] = string.getBytes("UnicodeBigUnmarked");
			for (int i = 0 ; i < bArray.length ; i++) {
				int bInt = bArray[i] & 0xFF;
				buffer.append(mark[(bInt & 0xF0) >> 4]);
				buffer.append(mark[bInt & 0xF]);
			}
		}
		catch (java.io.UnsupportedEncodingException e) {
			// After this failure no further non-start tags are sent, and the hex returned is empty
			// because getBytes failed before the loop.
			reportEnabled = false;
			e.printStackTrace();
		}
		
		return buffer.toString();
	}
}
