/*
 * Holds ad settings and the state of the current and last played ad in one lazily created shared
 * instance, whose fields other code reads and writes directly.
 */
package com.pelnotra.tgsdklib;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置信息
 *
 */
public class TGADConfig {
	static final String ADTYPE_REWARD = "1";
	static final String ADTYPE_CP = "2";

	/**
	 * volatile lets the double-checked lock in sharedInstance hand other threads a fully
	 * constructed object.
	 */
	private static volatile TGADConfig instance = null;
	String adTitle;
	String expirationTime;
	public String appId = "";
	public boolean json = true;
	public String bestSite = "";
	String tgid = "0";
	public String id = "";
	public JSONArray creatives = new JSONArray();
	public int currentAdTag = 0;
	int playedAdTag = 0;
	boolean playedAppInstalled = false;

	public String userAgent = "";
	JSONObject currentLinear;
	JSONObject currentCompanion;
	public String currentADPath = "";
	String playedADPath = "";

	public static TGADConfig sharedInstance() {
		//双重检测
		if (instance == null) {
			// The lock lets only one thread create the instance; the second check inside skips
			// creation when another thread got there first.
			synchronized (TGADConfig.class) {
				//二次检测
				if (instance == null) {
					instance = new TGADConfig();
				}
			}
		}
		return instance;
	}

}
