/*
 * Keeps the in-memory list of preloaded ads in step with the database and drives the preload flow.
 * A server response goes through loadPreloadVideos to processAdList, which downloads each ad's
 * files or saves the ad straight away. saveAd inserts the row, AddDownloadInsertCallback and
 * TrimAdListCallback cap the table, and reloadAdList installs the fresh rows through setAdList.
 * The list is reached through the synchronized getAdList, and most readers copy it before
 * iterating. The splash ad sits in a volatile field that a background thread writes to storage and
 * loadSplashItem reads back.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预加载广告管理
 *
 */
final class PreloadManager {
    /**
     * Created on first use by getDownloader; reach it only through that method.
     */
    private DownloadManager downloader;
    /**
     * Null until it is set or first read; getAdList replaces null with an empty list.
     */
    private ArrayList<AdItem> adList;
    /**
     * Volatile because SplashItemSaveThread reads it on its own thread.
     */
    volatile SplashAd splashItem;
    


    /**
     * 下载预加载文件
     */
    private void downloadThenRun(AdItem item,Runnable runnable) {
        // The listener passes the runnable on only if the download succeeds.
        getDownloader().registerVideoAd(item, new AdDownloadListener(this, item, runnable));
    }

    /**
     * 处理预加载
     */
    private void processAdList(List<AdItem> adItems){
        // Preload count. It stays -1 unless the device is on mobile data or Wi-Fi, and a negative
        // value means every ad is handled.
        int k = -1;
        Context context = Dorrarex.sharedInstance().getContext();


        // Mobile is checked first, so its limit wins when both connections report as up.
        if (NetworkUtil.isMobileConnected(context)) {
            k = AppConfig.getInstance().getPreloadNumUnderMobile();
        } else if (NetworkUtil.isWifiConnected(context)) {
            k = AppConfig.getInstance().getPreloadNumUnderWifi();
        }
        if(k < 0) {
            Iterator<AdItem> adItemIterator = adItems.iterator();
            while (adItemIterator.hasNext()) {
                AdItem adItem = adItemIterator.next();
                if (!adItem.isDownloaded()) {
                    downloadThenRun(adItem, new AdReadyRunnable(this, adItem));
                } else {
                    saveAd(adItem);
                }
            }
        }else {
            // Only the first k ads are handled, in the server's order: with k = 2 and five ads the
            // last three are skipped, and k = 0 handles none.
            for (int i = 0; i < k; i++) {
                AdItem adItem = adItems.get(i);

                if (!adItem.isDownloaded()) {
                    downloadThenRun(adItem, new DownloadCheckRunnable(this, adItem));
                } else {
                    saveAd(adItem);
                }
            }

        }
    }

    PreloadManager(){

    }

    private synchronized DownloadManager getDownloader(){
        if(downloader == null){
            downloader = new DownloadManager();
        }
        return downloader;
    }

    /**
     * 开屏广告播放次数加1
     */
    protected final void release() {
        // Needs a splash item set beforehand, through setSplashItem or loadSplashItem.
        splashItem.incrementPlayCount();
    } 
    

    /**
     * 更新广告
     */
    final void updateCampaign(long campaignID,JSONObject campaignJSONObject) {

        Map<String,Object> attributes = null;
        try {
            attributes = SdkUtils.jsonToMap(campaignJSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON fields become column values on every row with this campaign ID;
        // ReloadAdListCallback then refreshes the list without notifying.
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).update(AdItem.class, attributes, "campaignID", new String[]{String.valueOf(campaignID)}, new ReloadAdListCallback(this));
    }  
    

    
    /**启动线程保存开屏广告 */
    public final void saveSplashItem(Context context) {
        new SplashItemSaveThread(this, context).start();
    }
    
    /**增加播放数 */
    public final void incrementPlayCount(AdItem adItem) {
    	// Iterates a snapshot of the list, so changes made to the list during the loop aren't
    	// seen.
    	Iterator<AdItem> iterator = new CopyOnWriteArrayList<AdItem>(getAdList()).iterator();
        while (iterator.hasNext()) {
            AdItem savedItem = iterator.next();
            if (savedItem.getCampaignID() != adItem.getCampaignID()) {
                continue;
            }
            // Only the first ad with the same campaign ID is counted, and its new count is written
            // to every row with that ID.
            savedItem.incrementPlayCount();
            long campaignID = savedItem.getCampaignID();
            int playCount = savedItem.getPlayCount();
            Map values = new HashMap();
            values.put("playCount", Integer.valueOf(playCount));
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).update(AdItem.class, values, "campaignID", 
                    new String[]{String.valueOf(campaignID)}, new PlayCountCallback(this, campaignID, playCount));
            return;
        }
    }

    protected final void setSplashItem(SplashAd splashItem) {
        this.splashItem = splashItem;
    }    
    
    public final SplashAd getSplashItem() {
        return splashItem;
    }

    /**读取已保存的开屏广告 */
    public final void loadSplashItem(Context context) {
        // Reads the object that SplashItemSaveThread wrote to the same path; a null result leaves
        // the current splash item unchanged.
        SplashAd savedItem = (SplashAd) SdkUtils.readObject(SdkUtils.getStoragePath(context) + "/splashItem");
        if (savedItem != null) {
            splashItem = savedItem;
            PreloadManagerHolder.manager.splashItem = splashItem;
        }
    }

    /**下载图片 */
    public final void downloadSplash(Runnable runnable) {
        getDownloader().registerSplashImage(splashItem, new ItemDownloadListener(this, runnable));
    }
    
    /**删除广告 */
    public final void deleteCampaign(String campaignID) {

        // Finds the campaign's rows first; CampaignDeleteCallback decides from their expire times
        // whether to delete them.
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).query(AdItem.class,null,
                "campaignID=?", new String[]{campaignID},null,
                new CampaignDeleteCallback(this, campaignID), false);
    }    
    

    

    /**
     * Replacing the list also clears the SDK's ad cache.
     */
    public final synchronized void setAdList(ArrayList<AdItem> adList) {
        this.adList = adList;
        Dorrarex.sharedInstance().adCache.clear();
    }
    
    /**加载预加载视频 */
    public final void loadPreloadVideos(JSONObject jsonObject){
        // Nothing is processed when the key is missing or the array is empty. A parse error is
        // printed and stops everything, so even ads read before it are not processed.
        List<AdItem> preloadVideoList = new ArrayList<AdItem>();
        try {
            if(jsonObject.has("preloadVideos")) {
            	JSONArray jSONArray = jsonObject.getJSONArray("preloadVideos");
            	int length = jSONArray.length();
                if(length > 0) {
	                for (int i = 0; i < length; i++) {
	                	// The response's request ID is copied into every ad's JSON before parsing.
	                	if(jsonObject.has("requestID")){
	                		jSONArray.getJSONObject(i).putOpt("requestID", jsonObject.getString("requestID"));
	                	}
	                	AdItem adItem = AdItem.fromJson(jSONArray.getJSONObject(i));
	                	preloadVideoList.add(adItem);
	                }
	                processAdList(preloadVideoList);
                }
            }
        }catch (Exception e){
        	e.printStackTrace();

        }
    }
    
    /**重新加载预加载广告列表 */
    public final void reloadAdList(boolean notifyCampaign,boolean skipListNotify) {
        // Ranks ads by score, then by creation time, both descending; AdListLoadCallback installs
        // them and sends the notifications its flags allow.
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).query(AdItem.class, null, null,null, DatabaseHelper.orderBy(new String[]{"score", "createTime"}, new String[]{"desc", "desc"}), new AdListLoadCallback(this, skipListNotify, notifyCampaign), false);
    }
    

    /**
     * Returns the first ad, in list order, whose expire time is set and still in the future.
     * Otherwise it falls back to the first ad whatever its expiry, or null on an empty list. With
     * the time at 1000 and expire times 0, 500 and 2000, the third ad is returned; with only 0 and
     * 500, the first.
     */
    protected final AdItem getNextValidAd() {
        long timestamp = System.currentTimeMillis();
        AdItem ad;
        CopyOnWriteArrayList<AdItem> ads = new CopyOnWriteArrayList<AdItem>(this.getAdList());
        for (int i = 0,s=ads.size(); i < s; i++) {
        	ad = ads.get(i);
            if (ad.getExpireTime() != 0 && ad.getExpireTime() > timestamp) {
                return ad;
            }
        }
        if (ads.size() > 0) {
        	ad = ads.get(0);
        } else {
        	ad = null;
        }
        return ad;
    	
    }
    

    public final synchronized ArrayList<AdItem> getAdList(){
        if(adList == null){
            adList = new ArrayList<AdItem>();
        }
        return adList;
    }


    /**保存预加载广告 */
    public final void saveAd(AdItem adItem){
        // When the list already holds this campaign, its earlier play count and play state are
        // carried over before the insert, so a re-download keeps them.
        Iterator<AdItem> iterator = new CopyOnWriteArrayList<AdItem>(this.getAdList()).iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            AdItem savedItem = iterator.next();
            if(adItem.getCampaignID() != savedItem.getCampaignID()) {
                continue;
            }

            adItem.setPlayCount(savedItem.getPlayCount());
            adItem.setPlayState(savedItem.getPlayState());
            break;
        }
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insert(adItem, new AddDownloadInsertCallback(this));
    }

    public final ArrayList<AdItem> getOnlineReadyAds() {
        ArrayList<AdItem> readyAdList = new ArrayList<AdItem>();
        Iterator<AdItem> ads = getAdList().iterator();
        while (ads.hasNext()) {
            AdItem ad = ads.next();
            if (ad.isOnlineReady()) {
                readyAdList.add(ad);
            } else {
            	Logger.debug("Dorrarex_Preload", "onlineReadyPreloadADList: " + ad.toString());
            }
        }
        return readyAdList;

    	
    }

}
