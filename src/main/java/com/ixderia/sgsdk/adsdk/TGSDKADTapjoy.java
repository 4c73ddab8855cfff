/*
 * Adapts the Tapjoy SDK to the ITGSDKAD interface with three placements: a rewarded video (video),
 * an interstitial video, and a CP/pop interstitial (cpad). preload records each requested ad type,
 * and on the first rewarded or video preload it reads the app key and placement names from the
 * promo config and calls Tapjoy.connect. On success every recorded type is fetched through
 * doFetch, and a type first seen after that is fetched at once. The shared placementListener and
 * videoListener route Tapjoy callbacks to the preload, ad, reward and monitor listeners by
 * comparing the placement against the three fields. show clears couldReward; onVideoComplete sets
 * it for the rewarded placement, and onContentDismiss reads it to report award success or failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyCache;

import java.util.ArrayList;
import java.util.Hashtable;

class TGSDKADTapjoy extends TGSDKADTapjoyVersion {
    /**
     * Set only by show; placement callbacks refetch the rewarded video with this activity.
     */
    Activity activity = null;
    /**
     * Set by onConnectSuccess and cleared by onConnectFailure; it blocks a second connect and
     * makes preload fetch newly recorded types immediately.
     */
    boolean hasInit = false;
    /**
     * Cleared by each show and set when the rewarded placement's video completes; onContentDismiss
     * reads it.
     */
    boolean couldReward = false;

    TJPlacement video;
    /**
     * The placement names are read just before Tapjoy.connect. doFetch runs only after a connect
     * success or once hasInit is true, so the names are loaded by then.
     */
    private String videoPlacement = null;

    ITGRewardVideoADListener rewardVideoADListener;

    TJPlacement cpad;
    private String interstitialPlacement;

    TJPlacement interstitialVideo;
    private String interstitialVideoPlacement;

    ITGADMonitorListener monitorListener;
    ITGPreloadListener preloadListener;
    ITGADListener listener;
    /**
     * Counts rewarded and video preload calls since creation or since the last connect failure.
     * Only the first of them may start Tapjoy.connect.
     */
    int loadCount = 0;

    /**
     * Counts fetchVideoAD calls. It is reset by onRequestSuccess or onContentReady on any
     * placement, because the listener is shared, and also when a fetch finds content already
     * ready.
     */
    int retryTimes = 0;
    /**
     * These two counters are reset only in the else branch of the matching fetch, and that branch
     * runs only while the count is at most 3.
     */
    private int retryVideoTimes = 0;
    private int retryCpTimes = 0;

    /**
     * Each distinct type passed to preload, in first-request order; onConnectSuccess fetches all
     * of them.
     */
    ArrayList<TGAdType> adTypes;

    @Override
    public void init(TGSDKAD sdkad) {
        
    }

    @Override
    public boolean checkParams(TGSDKAD sdkad) {
        boolean ret = false;
        ret = TGSDKADSDKFactory.checkADSDKParams(name(), "TapjoySDKKey");
        ret = ret && TGSDKADSDKFactory.checkADSDKParams(name(), "TapjoyVideoPlacement");
        if(ret){
            ret = checkADSDK(sdkad);
        }
        return ret;
    }

    @Override
    public boolean checkADSDK(TGSDKAD sdkad) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.tapjoy.TJAdUnitActivity");
    }

    @Override
    public String name() {
        return "tapjoy";
    }

    @Override
    public String platformId() {
        return "23";
    }

    /**
     * One listener serves all three placements; identity checks against video, cpad and
     * interstitialVideo tell them apart.
     */
    private TJPlacementListener placementListener = new TJPlacementListener() {

        @Override
        public void onRequestSuccess(TJPlacement placement) {
            TGSDKUtil.debug("Tapjoy onRequestSuccess: " + whatPlacement(placement));
            retryTimes = 0;
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            TGSDKUtil.debug("Tapjoy onRequestFailure : " + whatPlacement(placement) + " " + error.message);
            // Only the rewarded placement retries. Trace: the first fetch sets retryTimes to 1;
            // two failures raise it to 2 and 3, each sending a new request; a third failure raises
            // it to 4 and no request is sent.
            if(placement == video) fetchVideoAD(activity);
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(), error.message);
            }
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            TGSDKUtil.debug("Tapjoy onContentReady: " + whatPlacement(placement));
            retryTimes = 0;
            // The interstitial video reports onVideoADLoaded, the same callback as the rewarded
            // video.
            if(preloadListener != null && placement.isContentReady()) {
                if(placement == video) preloadListener.onVideoADLoaded(name());
                if(placement == cpad) preloadListener.onCPADLoaded(name());
                if(placement == interstitialVideo) preloadListener.onVideoADLoaded(name());
            }
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            TGSDKUtil.debug("Tapjoy onContentShow: " + whatPlacement(placement));
            if(listener != null){
                listener.onShowSuccess(name());
            }
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            TGSDKUtil.debug("Tapjoy onContentDismiss: " + whatPlacement(placement));
            // Only the rewarded placement reports an award. A dismiss without a completed video
            // sends the failure to both the reward and monitor listeners.
            if(placement == video){
                if (rewardVideoADListener != null && couldReward) {
                    rewardVideoADListener.onADAwardSuccess(name());
                    if (monitorListener != null) {
                        monitorListener.onADAward(true, name());
                    }
                }
                if (!couldReward) {
                    if (rewardVideoADListener != null ) {
                        rewardVideoADListener.onADAwardFailed(name(), "Can not get reward");
                    }
                    if(monitorListener != null) {
                        monitorListener.onADAward(false, name());
                    }
                }
            }
            if(listener != null){
                listener.onADClose(name());
            }
            // Refetches after onADClose so the next rewarded show has content loaded.
            if(placement == video) fetchVideoAD(activity);
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            TGSDKUtil.debug("Tapjoy onPurchaseRequest: " + whatPlacement(placement));
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            TGSDKUtil.debug("Tapjoy onRewardRequest: " + whatPlacement(placement));
        }
    };

    private TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        @Override
        public void onVideoStart(TJPlacement placement) {
            TGSDKUtil.debug("Tapjoy onVideoStart: " + whatPlacement(placement));
        }

        @Override
        public void onVideoError(TJPlacement placement, String errorMsg) {
            TGSDKUtil.debug("Tapjoy onVideoError: " + whatPlacement(placement) + " " + errorMsg);
            // A video error on any placement is reported as a show failure.
            if (listener != null) {
                listener.onShowFailed(name(), errorMsg);
            }
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            TGSDKUtil.debug("Tapjoy onVideoComplete: " + whatPlacement(placement));
            if (listener != null) listener.onADComplete(name());
            // Completion of the interstitial video only reports onADComplete and does not unlock a
            // reward.
            if(placement == video) couldReward = true;

        }
    };

    /**
     * A ready placement is kept and the counter reset; otherwise a new placement replaces the
     * field, and callbacks from the old one no longer match video in the listeners.
     */
    final void fetchVideoAD(Activity context) {
        retryTimes++;
        if (retryTimes <= 3) {
            if (video == null || !video.isContentReady()) {
                video = new TJPlacement(context, videoPlacement, placementListener);
                // Tags the request with a mediation name and the version() value that the adapter
                // reports.
                video.setMediationName("PelnoTra");
                video.setAdapterVersion(version());
                video.setVideoListener(videoListener);
                video.requestContent();
            } else {
                retryTimes = 0;
            }
        }
    }

    private void fetchInterstitialVideoAd(Activity context) {
        retryVideoTimes++;
        if (retryVideoTimes <= 3) {
            // An empty placement name is allowed, because checkParams requires only the key and
            // the rewarded placement; it skips the request and resets the counter.
            if (!TextUtils.isEmpty(interstitialVideoPlacement) && (interstitialVideo == null || !interstitialVideo.isContentReady())) {
                interstitialVideo = new TJPlacement(context, interstitialVideoPlacement, placementListener);
                interstitialVideo.setMediationName("PelnoTra");
                interstitialVideo.setAdapterVersion(version());
                interstitialVideo.setVideoListener(videoListener);
                interstitialVideo.requestContent();
            } else {
                retryVideoTimes = 0;
            }
        }
    }

    private void fetchCpAd(Activity context) {
        retryCpTimes++;
        if (retryCpTimes <= 3) {
            // No video listener is attached, because this placement does not report video events.
            if (!TextUtils.isEmpty(interstitialPlacement) && (cpad == null || !cpad.isContentReady())) {
                cpad = new TJPlacement(context, interstitialPlacement, placementListener);
                cpad.setMediationName("PelnoTra");
                cpad.setAdapterVersion(version());
                cpad.requestContent();
            } else {
                retryCpTimes = 0;
            }
        }
    }

    /**
     * Synchronized, so concurrent preloads update loadCount and adTypes one at a time.
     */
    @Override
    public synchronized void preload(final Activity context, TGSDKAD sdkad, TGSDKADConfig config,
                                     ITGPreloadListener l) {
        if (l != null) preloadListener = l;
        // Example: an Award preload followed by a Video preload takes loadCount to 1 and then 2,
        // so only the Award preload can connect.
        final boolean mayConnect = config.type == TGAdType.TGAdType3rdVideo || config.type == TGAdType.TGAdType3rdAward;
        if (mayConnect) loadCount++;
        TGSDKUtil.debug("Tapjoy preload" + loadCount);
        // The Tapjoy debug flag follows the SDK environment on every preload.
        Tapjoy.setDebugEnabled(TGSDK.getInstance().debugEnv);

        // 记录请求过的广告类型，连接成功后逐一拉取
        if(adTypes == null) adTypes = new ArrayList<TGAdType>();
        try{
            if(!adTypes.contains(config.type)) {
                adTypes.add(config.type);
                // A type first requested after the connection succeeded is fetched at once.
                if (hasInit) doFetch(context, config.type);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Connecting starts only from a rewarded or video preload, and only once: loadCount must
        // be 1, with no connection yet. A CP or pop preload records its type but does not connect
        // or count.
        if (mayConnect && !Tapjoy.isConnected() && !hasInit && loadCount == 1) {
            Hashtable<String, Object> connectionFlags = new Hashtable<>();
            if (TGSDK.getInstance().debugEnv) {
                connectionFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            }
            // If the advertising-ID client class cannot be loaded, Tapjoy is told to skip its
            // advertising-ID check.
            ClassLoader loader = getClass().getClassLoader();
            try {
                loader.loadClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            } catch (ClassNotFoundException e) {
                connectionFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", true);
            }
            String appKey = sdkad.getFromSGPROMO("TapjoySDKKey");
            videoPlacement = sdkad.getFromSGPROMO("TapjoyVideoPlacement");
            interstitialPlacement = sdkad.getFromSGPROMO("TapjoyInterstitialPlacement");
            interstitialVideoPlacement = sdkad.getFromSGPROMO("TapjoyInterstitialVideoPlacement");

            // The connect callback later fetches with the activity passed to this preload.
            Tapjoy.connect(context.getApplicationContext(), appKey, connectionFlags, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    TGSDKUtil.debug("Tapjoy onConnectSuccess");
                    hasInit = true;

                    // The SDK's tgid becomes the Tapjoy user ID when it is set.
                    if(TGSDK.getInstance().tgid != null) {
                        Tapjoy.setUserID(TGSDK.getInstance().tgid);
                    }

                    // This includes CP and pop types that were recorded before the connect
                    // finished.
                    if(adTypes != null && adTypes.size() > 0) {
                        for(TGAdType t : adTypes){
                            doFetch(context, t);
                        }
                    }

                }

                @Override
                public void onConnectFailure() {
                    TGSDKUtil.debug("Tapjoy onConnectFailure");
                    hasInit = false;
                    // Resetting loadCount to 0 lets the next rewarded or video preload bring it
                    // back to 1 and connect again.
                    loadCount = 0;
                }
            });
        }
    }

    /**
     * Video maps to the interstitial video placement, CP and Pop share cpad, and Award maps to the
     * rewarded video; other types are ignored.
     */
    final void doFetch(Activity context, TGAdType type){
        switch (type){
            case TGAdType3rdVideo:
                fetchInterstitialVideoAd(context);
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                fetchCpAd(context);
                break;
            case TGAdType3rdAward:
                fetchVideoAD(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadAd(Activity c, TGSDKAD sdkad) {

    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        boolean ret = false;
        switch (config.type) {
            case TGAdType3rdAward:
                // Every case requires Tapjoy to be connected and the matching placement to be
                // loaded.
                ret = Tapjoy.isConnected() && video != null && video.isContentReady();
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                ret = Tapjoy.isConnected() && cpad != null && cpad.isContentReady();
                break;
            case TGAdType3rdVideo:
                ret = Tapjoy.isConnected() && interstitialVideo != null && interstitialVideo.isContentReady();
                break;
            default:
                // Unsupported types log the scene and return false.
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }
        return ret;
    }

    @Override
    public void setADListener(ITGADListener l) {
        if (l != null) listener = l;
        
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener l) {
        if (l != null) rewardVideoADListener = l;
        
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener l) {
        if (l != null) monitorListener = l;
    }

    @Override
    public void show(Activity c, TGSDKAD sdkad, TGSDKADConfig config) {
        activity = c;
        // Clearing couldReward here keeps a reward earned in an earlier show from carrying over.
        couldReward = false;
        if(!couldShow(config)){
            if(listener != null){
                // The failure is reported synchronously, and no fetch is started.
                listener.onShowFailed(name(), "couldShow return false");
            }
        }
        else {
            switch (config.type) {
                case TGAdType3rdCP:
                case TGAdType3rdPop:
                    if (cpad != null) cpad.showContent();
                    break;
                case TGAdType3rdVideo:
                    if (interstitialVideo != null) interstitialVideo.showContent();
                    break;
                case TGAdType3rdAward:
                    if(video != null) video.showContent();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void back(Activity c) {
        
    }

    @Override
    public void onStart(Activity c) {
        // Start and stop are forwarded to Tapjoy; the other lifecycle hooks do nothing.
        Tapjoy.onActivityStart(c);
    }

    @Override
    public void onStop(Activity c) {
        Tapjoy.onActivityStop(c);
    }

    @Override
    public void onPause(Activity c) {
        
    }

    @Override
    public void onResume(Activity c) {
        
    }

    @Override
    public void onDestroy(Activity c) {
        
    }

    @Override
    public void onActivityResult(Activity c, int requestCode, int resultCode, Intent data) {
        
    }

    @Override
    public void onRequestPermissionsResult(Activity c, int requestCode, String[] permissions, int[] grantResults) {
        
    }

    @Override
    public void cleanCache() {
        TapjoyCache cache = TapjoyCache.getInstance();
        if (cache != null) {
            cache.clearTapjoyCache();
        }
    }

    /**
     * Labels a placement for log lines by identity, so a placement that a newer fetch has replaced
     * is logged as unknown.
     */
    final String whatPlacement(TJPlacement p)
    {
        if (p == video) {
            return "Video AD " + p.getName();
        }
        if (p == cpad) {
            return "Interistal AD " + p.getName();
        }

        if(p== interstitialVideo){
            return "InteristalVideo AD " + p.getName();
        }

        return "Unknow AD " + p.getName();
    }
}
