/*
 * Singleton that spreads ad requests over network plugins. initialize reads the manifest
 * meta-data, then creates, initializes and wires one plugin per listed name. Listeners kept on the
 * instance go to each plugin then, and again whenever they are replaced. preloadAd and showAd turn
 * a scene name into a TGAdType through that meta-data, and showing uses the first plugin, in list
 * order, that can show it. The static lifecycle methods do nothing before initialize.
 */
package com.ixderia.sgsdk.tgsdklib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad-mediation core: loads the configured network plugins through TGSDKADSDKFactory and
 * drives them. Its settings are the application's meta-data: the key TGSDKNetworks lists the
 * networks, and each scene id names its TGAdType.
 */
public final class TGSDK {
    private static final String NETWORKS_KEY = "TGSDKNetworks";
    private static final TGSDK instance = new TGSDK();

    /**
     * The activity's package name, set by initialize.
     */
    public String bundleID;
    public boolean debugEnv = false;
    public String tgid = null;

    /**
     * Kept for getPackageManager, which throws NullPointerException before initialize.
     */
    private Activity activity;
    /**
     * The application's meta-data, or an empty bundle when there is none or the package is not
     * found; null only before initialize.
     */
    private Bundle config;
    /**
     * Cleared on each initialize and refilled in the order the network list gives; that order
     * decides which plugin shows first.
     */
    private final List<ITGSDKAD> plugins = new ArrayList<ITGSDKAD>();
    private ITGADListener adListener;
    private ITGRewardVideoADListener rewardVideoADListener;
    /**
     * Set by preloadAd and read by the monitor listener, so fetch failures go to the most recent
     * preload's listener.
     */
    private ITGPreloadListener preloadListener;

    /** Turns a plugin's failed fetch into a failed preload. */
    private final ITGADMonitorListener monitorListener = new ITGADMonitorListener() {
        @Override
        public void onADFetchFailed(final String name, final String error) {
            if (preloadListener != null) {
                preloadListener.onPreloadFailed(name, error);
            }
        }

        @Override
        public void onADAward(final boolean success, final String name) {
            TGSDKUtil.debug(name + " award " + success);
        }
    };

    private TGSDK() {
    }

    public static TGSDK getInstance() {
        return instance;
    }

    public PackageManager getPackageManager() {
        return activity.getPackageManager();
    }

    public static void initialize(final Activity activity, final String appId, final String channelId) {
        TGSDKUtil.debug("initialize " + appId);
        instance.activity = activity;
        instance.bundleID = activity.getPackageName();
        try {
            // Without GET_META_DATA the returned info carries no metaData.
            final ApplicationInfo info = activity.getPackageManager().getApplicationInfo(instance.bundleID, PackageManager.GET_META_DATA);
            instance.config = info.metaData != null ? info.metaData : new Bundle();
        }
        catch (PackageManager.NameNotFoundException e) {
            instance.config = new Bundle();
        }
        // Starting from an empty list means each listed name gives one plugin per initialize call.
        instance.plugins.clear();
        final String networks = getSDKConfig(NETWORKS_KEY);
        // config is already set on this path, so scene lookups still work with no plugins.
        if (networks == null) {
            TGSDKUtil.warning(NETWORKS_KEY + " not found, no AD network is loaded");
            return;
        }
        // For " a, ,b " the names are trimmed and the empty one skipped, which gives plugins a and
        // b; a name listed twice gets two plugins.
        for (String name : networks.split(",")) {
            name = name.trim();
            if (name.length() == 0) {
                continue;
            }
            final ITGSDKAD plugin = TGSDKADSDKFactory.sdk(activity, name);
            plugin.init(TGSDKAD.getInstance());
            plugin.setADMonitorListener(instance.monitorListener);
            // Listeners set before initialize are passed on here; either may still be null.
            plugin.setADListener(instance.adListener);
            plugin.setRewardVideoADListener(instance.rewardVideoADListener);
            instance.plugins.add(plugin);
        }
    }

    public static String getSDKConfig(final String key) {
        // Bundle.getString gives null both for a missing key and for a value that is not a string,
        // such as a number in the meta-data.
        return instance.config == null ? null : instance.config.getString(key);
    }

    /** The ad type that the scene's setting names, or null. */
    private static TGSDKADConfig sceneConfig(final String scene) {
        // Any meta-data key may be a scene; its value must be exactly the name of a TGAdType
        // constant.
        final String type = getSDKConfig(scene);
        if (type == null) {
            return null;
        }
        try {
            // valueOf is case-sensitive. A value that is not a constant name, such as the network
            // list, gives null rather than an exception.
            return new TGSDKADConfig(TGAdType.valueOf(type), scene);
        }
        catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Preloads every ad type that a scene uses, the rewarded type first. */
    public static void preloadAd(final Activity activity, final ITGPreloadListener listener) {
        instance.preloadListener = listener;
        final List<TGSDKADConfig> configs = new ArrayList<TGSDKADConfig>();
        final List<TGAdType> types = new ArrayList<TGAdType>();
        if (instance.config != null) {
            // Keys come in the bundle's unspecified iteration order, so the order among
            // non-rewarded types is not fixed.
            for (String key : instance.config.keySet()) {
                final TGSDKADConfig c = sceneConfig(key);
                // Only the first scene found for each type is kept, so scenes that share a type
                // cause one preload of it.
                if (c != null && !types.contains(c.type)) {
                    types.add(c.type);
                    // The rewarded config goes to the front and others go to the end. For types X,
                    // award and Y found in that order, the list becomes [award, X, Y]. Since types
                    // are unique, at most one award entry exists.
                    configs.add(c.type == TGAdType.TGAdType3rdAward ? 0 : configs.size(), c);
                }
            }
        }
        // Every plugin preloads every config, plugin by plugin; 2 plugins and 3 types make 6
        // preload calls.
        for (ITGSDKAD plugin : instance.plugins) {
            for (TGSDKADConfig c : configs) {
                plugin.preload(activity, TGSDKAD.getInstance(), c, listener);
            }
        }
    }

    public static void setADListener(final ITGADListener listener) {
        // Stored as well, so plugins created by a later initialize get it too.
        instance.adListener = listener;
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.setADListener(listener);
        }
    }

    public static void setRewardVideoADListener(final ITGRewardVideoADListener listener) {
        instance.rewardVideoADListener = listener;
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.setRewardVideoADListener(listener);
        }
    }

    /** The first plugin that can show the scene's config, or null. */
    private static ITGSDKAD showablePlugin(final TGSDKADConfig c) {
        // A null config, from an unknown scene or an unknown type name, matches no plugin.
        if (c != null) {
            for (ITGSDKAD plugin : instance.plugins) {
                if (plugin.couldShow(c)) {
                    return plugin;
                }
            }
        }
        return null;
    }

    public static boolean couldShowAd(final String scene) {
        return showablePlugin(sceneConfig(scene)) != null;
    }

    /** Shows the scene on the first plugin that can; otherwise the show, and a reward, fail. */
    public static void showAd(final Activity activity, final String scene) {
        final TGSDKADConfig c = sceneConfig(scene);
        final ITGSDKAD plugin = showablePlugin(c);
        if (plugin != null) {
            // Only this plugin is asked; later plugins are not tried if its show then fails.
            plugin.show(activity, TGSDKAD.getInstance(), c);
            return;
        }
        // With no ready plugin the failure goes to the ad listener; if that is null, nothing is
        // reported.
        if (instance.adListener != null) {
            instance.adListener.onShowFailed(scene, "no AD ready");
        }
        // The reward failure is reported only when the scene's type is known and rewarded.
        if (c != null && c.type == TGAdType.TGAdType3rdAward && instance.rewardVideoADListener != null) {
            instance.rewardVideoADListener.onADAwardFailed(scene, "no AD ready");
        }
    }

    /**
     * This and the forwarding methods below call every plugin in list order, and do nothing while
     * the list is empty.
     */
    public static void onStart(final Activity activity) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onStart(activity);
        }
    }

    public static void onStop(final Activity activity) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onStop(activity);
        }
    }

    public static void onPause(final Activity activity) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onPause(activity);
        }
    }

    public static void onResume(final Activity activity) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onResume(activity);
        }
    }

    public static void onDestroy(final Activity activity) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onDestroy(activity);
        }
    }

    public static void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        for (ITGSDKAD plugin : instance.plugins) {
            plugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
