/*
 * Holds the SDK's runtime settings in one mutable object, most of them supplied by a JSON config.
 * The constructor fills a handful of defaults. applyConfig then overwrites only the keys present
 * in a given JSON object, and loadConfig feeds it the JSON read from a "config" file in the SDK
 * storage directory. The static instance is the copy that loadConfig updates, and callers read
 * settings through its getters. Two values are derived from stored fields:
 * getConfigRefreshInterval maps the raw configRefresh value to an interval, and isSleeping
 * compares sleepEndTime with a server-clock estimate built from the offset recorded when
 * currentServerTime arrives.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器配置参数
 */
public class AppConfig implements Serializable{

    /**
     * A fixed stream identifier means Java serialization does not derive one from the class
     * layout, so adding fields does not by itself make older serialized copies unreadable.
     */
    private static final long serialVersionUID = -7917540163864843350L;

    /**
     * 服务器返回配置
     */
    private int preloadMaxNum;
    /**
     * Raw server value; the code here reads it only through getConfigRefreshInterval, which turns
     * 0 and small values into the interval actually used.
     */
    private int configRefresh;
    private int preloadInterval;
    private int trackingNetworkStatus;
    private int preloadRetryTimes;
    private boolean ifRequestParamsValidated;
    private int loadvideoRetryTimes;
    private int updateNetworkStatus;
    /**
     * Unlike the other flags, osaPreloadSwitch and osaSwitch start as true in the constructor, so
     * they stay on until a config sets them to false.
     */
    private boolean osaPreloadSwitch;
    private boolean osaSwitch;
    private int preloadSwitch;
    /**
     * Filled from the JSON key "bundleID", which is spelled differently from the field; likewise
     * androidId, requestId and appId come from "androidID", "requestID" and "appID".
     */
    private String bundleId;
    private int preloadMaxSize;
    private int loadvideoInterval;
    private String platform;
    private String imei;
    private String androidId;
    private String clientConfigVer;
    private int clientExceptionReport;
    private int clientReqRetryTimes;
    private String message;
    private int clientReqTimeout;
    private int trackingRetryTimes;
    private String requestId;
    private int trackingInterval;
    private String sdkVer;
    private int preloadNetworkStatus;
    private int loadvideoNetworkStatus;
    private String appId;
    private int showClose;
    private int playInterval;
    private int clientSleep;
    /**
     * osaWaitTime and osaPlayTime start at 1.5 and 3. They are parsed with getDouble and narrowed
     * to float, so a JSON integer such as 2 is accepted as 2.0f.
     */
    private float osaWaitTime;
    private float osaPlayTime;

    /**
     * 上报统计参数
     */
    private boolean enableTracking;
    /**
     * This flag, together with enableTracking, exception and log, is set only from the nested
     * "report" object (here under the key "enableAPMTracking") and never from a top-level key.
     */
    private boolean enableApmTracking;
    private boolean exception;
    private boolean log;
    /**
     * True after any applyConfig call that parses without error, even if the object held no
     * recognised key. It is reset to false when parsing throws and left unchanged when applyConfig
     * gets null.
     */
    private boolean configLoaded;

    /**
     * Defaults are 10 for cacheTop and 1 for cacheBottom; applyConfig sets each one independently
     * from the "cacheTop" and "cacheBottom" keys.
     */
    private int cacheTop;
    private int cacheBottom;
    private int evictCheckInterval;
    private int preloadNumUnderWifi;
    private int preloadNumUnderMobile;
    private int playWaitTime;
    private int ifMute;
    private int appOrientation;
    /**
     * Last server time received; storing it through setCurrentServerTime also resets
     * serverTimeOffset.
     */
    private long currentServerTime;
    /**
     * End of a sleep period on the server clock; a value of 0 or below means no sleep (see
     * isSleeping).
     */
    private long sleepEndTime;
    private int videoClickSwitch;

    /**
     * Server time minus the local System.currentTimeMillis() at the moment currentServerTime was
     * parsed. It stays 0 until then, so isSleeping falls back to the local clock.
     */
    private long serverTimeOffset;


    /**
     * Created eagerly when the class loads. The constructor is public, so other instances can
     * exist, but loadConfig always writes into this one.
     */
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Only the fields listed here get non-default starting values; every other field starts at 0,
     * false or null until applyConfig supplies its key.
     */
    public AppConfig() {
        showClose = 5;
        playInterval = 30;
        clientSleep = 0;
        osaWaitTime = 1.5f;
        osaPlayTime = 3f;
        osaPreloadSwitch = true;
        osaSwitch = true;
        playWaitTime = 1000;
        evictCheckInterval = 60;
        cacheBottom = 1;
        cacheTop = 10;
        preloadNumUnderWifi = 1;
        preloadNumUnderMobile = 1;
        ifMute = 0;
    }

    public int getIfMute() {
        return ifMute;
    }

    public void setOsaWaitTime(float osaWaitTime) {
        this.osaWaitTime = osaWaitTime;
    }

    public void setIfMute(int ifMute) {
        this.ifMute = ifMute;
    }

    /**
     * Reads the JSON object stored in the "config" file under SdkUtils.getStorageDir(context) and
     * applies it. Nothing happens when the directory is null or the read yields null or an empty
     * object, so earlier settings and defaults remain; the boolean result of applyConfig is
     * dropped.
     */
    public void loadConfig(Context context) {
        String fileName;
        String filePath = SdkUtils.getStorageDir(context);
        if (filePath != null) {
            fileName = filePath + "/" + "config";
            JSONObject jsonObject = SdkUtils.readJsonFile(fileName);
            if (jsonObject != null && jsonObject.length() > 0) {
                // Applies the config to the shared instance rather than to the receiver, so
                // calling loadConfig on a separately built AppConfig leaves that object untouched.
                getInstance().applyConfig(jsonObject);
            }
        }
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    /**
     * Copies every recognised key from jsonObject into the fields and leaves fields whose key is
     * absent unchanged, so partial configs can be layered over defaults or earlier configs.
     * Returns true and sets configLoaded when parsing finishes. Returns false for null input or
     * when a value has the wrong type.
     */
    public boolean applyConfig(JSONObject jsonObject) {
        boolean result = false;
        if (jsonObject != null) {
            try {
                // Each key is guarded by has(), because the get methods throw JSONException for a
                // missing key, which would abort the rest of the parse.
                if (jsonObject.has("preloadMaxNum")) {
                    this.preloadMaxNum = jsonObject.getInt("preloadMaxNum");
                }

                if (jsonObject.has("configRefresh")) {
                    this.configRefresh = jsonObject.getInt("configRefresh");
                }

                if (jsonObject.has("preloadInterval")) {
                    this.setPreloadInterval(jsonObject
                            .getInt("preloadInterval"));
                }

                if (jsonObject.has("trackingNetworkStatus")) {
                    this.trackingNetworkStatus = jsonObject
                            .getInt("trackingNetworkStatus");
                }

                if (jsonObject.has("preloadRetryTimes")) {
                    this.preloadRetryTimes = jsonObject
                            .getInt("preloadRetryTimes");
                }
                if (jsonObject.has("ifRequestParamsValidated")) {
                    this.setIfRequestParamsValidated(jsonObject
                            .getBoolean("ifRequestParamsValidated"));
                }
                if (jsonObject.has("loadvideoRetryTimes")) {
                    this.loadvideoRetryTimes = jsonObject
                            .getInt("loadvideoRetryTimes");
                }
                if (jsonObject.has("updateNetworkStatus")) {
                    this.updateNetworkStatus = jsonObject
                            .getInt("updateNetworkStatus");
                }
                if (jsonObject.has("osaPreloadSwitch")) {
                    setOsaPreloadSwitch(jsonObject.getBoolean("osaPreloadSwitch"));
                }
                if (jsonObject.has("osaSwitch")) {
                    setOsaSwitch(jsonObject.getBoolean("osaSwitch"));
                }
                if (jsonObject.has("preloadSwitch")) {
                    this.preloadSwitch = jsonObject.getInt("preloadSwitch");
                }
                if (jsonObject.has("bundleID")) {
                    this.bundleId = jsonObject.getString("bundleID");
                }
                if (jsonObject.has("preloadMaxSize")) {
                    this.preloadMaxSize = jsonObject.getInt("preloadMaxSize");
                }
                if (jsonObject.has("loadvideoInterval")) {
                    this.loadvideoInterval = jsonObject
                            .getInt("loadvideoInterval");
                }
                if (jsonObject.has("platform")) {
                    this.platform = jsonObject.getString("platform");
                }
                if (jsonObject.has("imei")) {
                    this.imei = jsonObject.getString("imei");
                }
                if (jsonObject.has("androidID")) {
                    this.androidId = jsonObject.getString("androidID");
                }
                if (jsonObject.has("clientConfigVer")) {
                    this.clientConfigVer = jsonObject
                            .getString("clientConfigVer");
                }
                if (jsonObject.has("clientExceptionReport")) {
                    this.clientExceptionReport = jsonObject
                            .getInt("clientExceptionReport");
                }
                if (jsonObject.has("clientReqRetryTimes")) {
                    this.clientReqRetryTimes = jsonObject
                            .getInt("clientReqRetryTimes");
                }
                if (jsonObject.has("message")) {
                    this.message = jsonObject.getString("message");
                }
                if (jsonObject.has("clientReqTimeout")) {
                    this.clientReqTimeout = jsonObject
                            .getInt("clientReqTimeout");
                }
                if (jsonObject.has("trackingRetryTimes")) {
                    this.trackingRetryTimes = jsonObject
                            .getInt("trackingRetryTimes");
                }
                if (jsonObject.has("requestID")) {
                    this.requestId = jsonObject.getString("requestID");
                }
                if (jsonObject.has("trackingInterval")) {
                    this.setTrackingInterval(jsonObject
                            .getInt("trackingInterval"));
                }

                if (jsonObject.has("sdkVer")) {
                    this.sdkVer = jsonObject.getString("sdkVer");
                }

                if (jsonObject.has("preloadNetworkStatus")) {
                    this.preloadNetworkStatus = jsonObject
                            .getInt("preloadNetworkStatus");
                }

                if (jsonObject.has("loadvideoNetworkStatus")) {
                    this.loadvideoNetworkStatus = jsonObject
                            .getInt("loadvideoNetworkStatus");
                }

                if (jsonObject.has("clientSleep")) {
                    this.setClientSleep(jsonObject.getInt("clientSleep"));
                }

                if (jsonObject.has("appID")) {
                    this.appId = jsonObject.getString("appID");
                }

                if (jsonObject.has("showClose")) {
                    this.setShowClose(jsonObject.getInt("showClose"));
                }

                if (jsonObject.has("playInterval")) {
                    this.setPlayInterval(jsonObject.getInt("playInterval"));
                }

                if (jsonObject.has("osaWaitTime")) {
                    this.setOsaWaitTime((float) jsonObject.getDouble("osaWaitTime"));
                }

                // Tracking flags live in a nested object. If "report" is present but is not a JSON
                // object, getJSONObject throws and every key after this point is skipped.
                if (jsonObject.has("report")) {
                    JSONObject report = jsonObject.getJSONObject("report");
                    if (report.has("enableAPMTracking")) {
                        this.setEnableApmTracking(report.getBoolean("enableAPMTracking"));
                    }
                    if (report.has("enableTracking")) {
                        this.setEnableTracking(report.getBoolean("enableTracking"));
                    }

                    if (report.has("exception")) {
                        this.setException(report.getBoolean("exception"));
                    }

                    if (report.has("log")) {
                        this.setLog(report.getBoolean("log"));
                    }
                }

                if (jsonObject.has("osaPlayTime")) {
                    this.setOsaPlayTime((float) jsonObject.getDouble("osaPlayTime"));
                }

                if (jsonObject.has("cacheTop")) {
                    this.setCacheTop(jsonObject.getInt("cacheTop"));
                }

                if (jsonObject.has("cacheBottom")) {
                    this.setCacheBottom(jsonObject.getInt("cacheBottom"));
                }

                if (jsonObject.has("preloadNumUnderWifi")) {
                    this.setPreloadNumUnderWifi(jsonObject.getInt("preloadNumUnderWifi"));
                }

                if (jsonObject.has("preloadNumUnderMobile")) {
                    this.setPreloadNumUnderMobile(jsonObject.getInt("preloadNumUnderMobile"));
                }

                if (jsonObject.has("evictCheckInterval")) {
                    this.setEvictCheckInterval(jsonObject.getInt("evictCheckInterval"));
                }

                if (jsonObject.has("playWaitTime")) {
                    this.setPlayWaitTime(jsonObject.getInt("playWaitTime"));
                }

                if (jsonObject.has("ifMute")) {
                    this.setIfMute(jsonObject.getInt("ifMute"));
                }

                if (jsonObject.has("appOrientation")) {
                    this.appOrientation = jsonObject.getInt("appOrientation");
                }

                // Goes through the setter so serverTimeOffset is recomputed against the local
                // clock at parse time. For example, a server time of 1,000,000 parsed when the
                // local clock reads 990,000 gives an offset of 10,000.
                if (jsonObject.has("currentServerTime")) {
                    this.setCurrentServerTime(jsonObject.getLong("currentServerTime"));
                }

                // Stored as given with no conversion, so it must use the same clock scale as
                // currentServerTime for isSleeping to compare the two.
                if (jsonObject.has("sleepEndTime")) {
                    this.sleepEndTime = jsonObject.getLong("sleepEndTime");
                }

                if (jsonObject.has("videoClickSwitch")) {
                    this.setVideoClickSwitch(jsonObject.getInt("videoClickSwitch"));
                }

                this.configLoaded = true;

                result = true;
            } catch (JSONException e) {
                result = false;
                configLoaded = false;
                e.printStackTrace();
            }

        }
        return result;
    }

    public int getCacheTop() {
        return cacheTop;
    }

    public void setOsaPlayTime(float osaPlayTime) {
        this.osaPlayTime = osaPlayTime;
    }

    public void setCacheTop(int cacheTop) {
        this.cacheTop = cacheTop;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public int getPreloadNumUnderWifi() {
        return preloadNumUnderWifi;
    }

    public void setCacheBottom(int cacheBottom) {
        this.cacheBottom = cacheBottom;
    }

    public void setEnableTracking(boolean enabled) {
        this.enableTracking = enabled;
    }

    public int getPreloadNumUnderMobile() {
        return preloadNumUnderMobile;
    }

    public void setPreloadNumUnderWifi(int preloadNumUnderWifi) {
        this.preloadNumUnderWifi = preloadNumUnderWifi;
    }

    public void setEnableApmTracking(boolean enabled) {
        this.enableApmTracking = enabled;
    }

    private void setAppOrientation(int orientation) {
        this.appOrientation = orientation;
    }

    public void setOsaPreloadSwitch(boolean osaPreloadSwitch) {
        this.osaPreloadSwitch = osaPreloadSwitch;
    }

    public void setPreloadNumUnderMobile(int preloadNumUnderMobile) {
        this.preloadNumUnderMobile = preloadNumUnderMobile;
    }

    public boolean isEnableTracking() {
        return enableTracking;
    }

    public void setEvictCheckInterval(int evictCheckInterval) {
        this.evictCheckInterval = evictCheckInterval;
    }

    public void setOsaSwitch(boolean osaSwitch) {
        this.osaSwitch = osaSwitch;
    }

    public boolean isEnableApmTracking() {
        return enableApmTracking;
    }

    private void setPreloadNetworkStatus(int preloadNetworkStatus) {
        this.preloadNetworkStatus = preloadNetworkStatus;
    }

    public float getOsaPlayTime() {
        return osaPlayTime;
    }

    private void setLoadvideoNetworkStatus(int loadvideoNetworkStatus) {
        this.loadvideoNetworkStatus = loadvideoNetworkStatus;
    }

    public void setPlayWaitTime(int playWaitTime) {
        this.playWaitTime = playWaitTime;
    }

    /**
     * Keeps the raw server time and derives serverTimeOffset from it; applyConfig relies on this
     * to update the offset together with the value.
     */
    private void setCurrentServerTime(long currentServerTime) {
        this.currentServerTime = currentServerTime;
        updateTimeOffset(currentServerTime);
    }

    private void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public int getShowClose() {
        return showClose;
    }

    public void setShowClose(int showClose) {
        this.showClose = showClose;
    }

    private void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public int getPlayInterval() {
        return playInterval;
    }

    public void setPlayInterval(int playInterval) {
        this.playInterval = playInterval;
    }

    /**
     * Maps the stored configRefresh to the refresh interval in use. 0 becomes 1800 (30 * 60),
     * values from 1 to 60 become 60, and values above 60 are returned unchanged. For example, 0
     * gives 1800, 45 gives 60 and 300 gives 300.
     */
    public int getConfigRefreshInterval() {
        int interval = 60;
        if (this.configRefresh == 0) {
            interval = 30 * 60;
        } else if (this.configRefresh <= 0 || this.configRefresh > 60) {
            interval = this.configRefresh;
        }

        return interval;
    }

    public void setClientSleep(int clientSleep) {
        this.clientSleep = clientSleep;
    }

    private void setPlatform(String platform) {
        this.platform = platform;
    }

    private void setImei(String imei) {
        this.imei = imei;
    }

    private void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    private void setClientConfigVer(String clientConfigVer) {
        this.clientConfigVer = clientConfigVer;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    private void setIfRequestParamsValidated(boolean ifRequestParamsValidated) {
        this.ifRequestParamsValidated = ifRequestParamsValidated;
    }

    private void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    public int getLoadvideoRetryTimes() {
        return loadvideoRetryTimes;
    }

    private void setPreloadMaxNum(int preloadMaxNum) {
        this.preloadMaxNum = preloadMaxNum;
    }

    private void setConfigRefresh(int configRefresh) {
        this.configRefresh = configRefresh;
    }

    private void setPreloadInterval(int preloadInterval) {
        this.preloadInterval = preloadInterval;
    }

    private void setTrackingNetworkStatus(int trackingNetworkStatus) {
        this.trackingNetworkStatus = trackingNetworkStatus;
    }

    private void setPreloadRetryTimes(int preloadRetryTimes) {
        this.preloadRetryTimes = preloadRetryTimes;
    }

    public void setVideoClickSwitch(int videoClickSwitch) {
        this.videoClickSwitch = videoClickSwitch;
    }

    private void setLoadvideoRetryTimes(int loadvideoRetryTimes) {
        this.loadvideoRetryTimes = loadvideoRetryTimes;
    }

    private void setUpdateNetworkStatus(int updateNetworkStatus) {
        this.updateNetworkStatus = updateNetworkStatus;
    }

    public boolean isOsaPreloadSwitch() {
        return osaPreloadSwitch;
    }

    public boolean isOsaSwitch() {
        return osaSwitch;
    }

    private void setPreloadSwitch(int preloadSwitch) {
        this.preloadSwitch = preloadSwitch;
    }

    private void setPreloadMaxSize(int preloadMaxSize) {
        this.preloadMaxSize = preloadMaxSize;
    }

    public int getUpdateNetworkStatus() {
        return updateNetworkStatus;
    }

    private void setLoadvideoInterval(int loadvideoInterval) {
        this.loadvideoInterval = loadvideoInterval;
    }


    private void setClientExceptionReport(int clientExceptionReport) {
        this.clientExceptionReport = clientExceptionReport;
    }

    public int getPreloadSwitch() {
        return preloadSwitch;
    }

    private void setClientReqRetryTimes(int clientReqRetryTimes) {
        this.clientReqRetryTimes = clientReqRetryTimes;
    }

    public int getClientReqRetryTimes() {
        return clientReqRetryTimes;
    }

    private void setClientReqTimeout(int clientReqTimeout) {
        this.clientReqTimeout = clientReqTimeout;
    }

    public int getClientReqTimeout() {
        return clientReqTimeout;
    }


    private void setTrackingRetryTimes(int trackingRetryTimes) {
        this.trackingRetryTimes = trackingRetryTimes;
    }

    private void setTrackingInterval(int trackingInterval) {
        this.trackingInterval = trackingInterval;
    }

    public int getAppOrientation() {
        return appOrientation;
    }

    public int getPreloadNetworkStatus() {
        return preloadNetworkStatus;
    }

    /**
     * Reports whether the estimated current server time is still before sleepEndTime. A
     * sleepEndTime of 0 or less always gives false.
     */
    public boolean isSleeping() {
        if (this.sleepEndTime <= 0) {
            return false;
        } else {
            // Local time plus the offset estimates the server clock. With an offset of 10,000 and
            // a local time of 995,000 the estimate is 1,005,000, so the result is true only if
            // sleepEndTime exceeds 1,005,000.
            return System.currentTimeMillis() + serverTimeOffset < this.sleepEndTime;
        }

    }

    public int getVideoClickSwitch() {
        return videoClickSwitch;
    }

    /**
     * The offset is positive when the server clock is ahead of the local one and negative when it
     * is behind. It stays fixed until the next currentServerTime arrives.
     */
    private void updateTimeOffset(long serverTime) {
        this.serverTimeOffset = serverTime - System.currentTimeMillis();
    }
}
