/*
 * Resolves an ad-network name to an adapter class in this package by reflection. When the network
 * is in the self-healing filter, its class is missing or cannot be instantiated, or it fails its
 * own parameter check, a placeholder instance of this class is returned instead. Placeholders are
 * cached per name in a static map, so repeated lookups for one name return the same object. The
 * static check helpers look up a config key or a manifest activity and log a warning on failure;
 * adapters call them from their own checkParams. A placeholder reports its given name, cannot show
 * ads, and ignores its lifecycle calls.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.HashMap;

/**
 * AD SDK 工厂类
 */
public class TGSDKADSDKFactory implements ITGSDKAD{

    /**
     * Created lazily by getNullSDK and keyed by network name, so a name's placeholder is reused
     * instead of rebuilt.
     */
    private static HashMap<String, TGSDKADSDKFactory> nullSDKMap = null;
    /**
     * Keyed by the raw name, so "Tapjoy" and "tapjoy" are separate entries even though both map to
     * the same class name.
     */
    private static HashMap<String, String> sdkNameCache = new HashMap<String, String> ();

    /**
     * Stays "NullSDK" when the constructor receives a null or empty name.
     */
    private String myName = "NullSDK";

    private ITGADListener adListener = null;
    private ITGADMonitorListener monitorListener = null;
    
    /**
     * A placeholder never passes parameter or SDK checks.
     */
    @Override
    public boolean checkParams(TGSDKAD sdkad) {
        return false;
    }

    @Override
    public boolean checkADSDK(TGSDKAD sdkad) {
        return false;
    }

    /**
     * Private, so placeholders are created only through getNullSDK.
     */
    private TGSDKADSDKFactory(String name) {
        if(name != null && name.length() > 0) myName = name;
    }

    /**
     * A null name is an accepted HashMap key; that placeholder then names itself "NullSDK".
     */
    private static TGSDKADSDKFactory getNullSDK (String name) {
        TGSDKADSDKFactory sdk = null;
        if(nullSDKMap != null && nullSDKMap.containsKey(name)) {
            sdk = nullSDKMap.get(name);
        }
        else{
            if(nullSDKMap == null)
                nullSDKMap = new HashMap<String, TGSDKADSDKFactory>();
            sdk = new TGSDKADSDKFactory(name);
            nullSDKMap.put(name, sdk);
        }
        return sdk;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener l) {
        if (l != null) monitorListener = l;
    }

    /**
     * 将sdk 的名字转换成实现它的类名的时候是有一定
     * 的规则的： 流量渠道的名字首字母大写
     * 所以在下面的转换函数中我就按照这个规则来转换。
     *
     * @param name 平台的sdk 名字
     * @return 平台sdk 名字对应的类名字
     */
    private static String sdkname2classname (String name) {
        // Example: "TAPJOY" becomes "tapjoy", then "Tapjoy", then "TGSDKADTapjoy". An empty name
        // throws at charAt(0), and a null name throws at toLowerCase; sdk() catches neither
        // exception.
        String className = sdkNameCache.get(name);
        if(className == null) {
            String cls = name.toLowerCase();
            cls = Character.toUpperCase(cls.charAt(0)) + cls.substring(1);
            className = "TGSDKAD" + cls;
            sdkNameCache.put(name, className);
        }
        return className;
    }

    /**
     * 检查 sdk 的参数是否正确
     *
     * @param sdkName 流量渠道sdk名字
     * @param key 关键字
     * @return  正常情况下为 true， 否则 false
     */
    public static boolean checkADSDKParams(String sdkName, String key) {
        // 检查参数是否能够找到
        String value = TGSDK.getSDKConfig(key);
        // A null value and an empty value both count as missing, and the warning names both the
        // network and the key.
        if(value == null || value.length() == 0) {
            TGSDKUtil.warning(sdkName + " " + key + " not found, " + sdkName + " can not work");
            return false;
        }
        return true;
    }

    /**
     * 检查 Activity 配置是否正确, 给定一个class的名字，通过反射来加载这样一个class，来看看这个class是否存在
     */
    public static boolean checkADSDKActivity (String sdkName, String activityName){
        // Queries the app's own package with GET_ACTIVITIES, so pi.activities holds the activities
        // declared in the manifest.
        PackageManager pm = TGSDK.getInstance().getPackageManager();
        ClassLoader loader = TGSDKADSDKFactory.class.getClassLoader();
        try {
            PackageInfo pi = pm.getPackageInfo(TGSDK.getInstance().bundleID, PackageManager.GET_ACTIVITIES);
            boolean found = false;
            if(pi.activities != null && pi.activities.length > 0){
                for(ActivityInfo ai : pi.activities) {
                    // The manifest match ignores case, but loadClass uses activityName exactly as
                    // given, so the class must also load under that spelling; otherwise the catch
                    // below returns false.
                    if(ai.name.equalsIgnoreCase(activityName)){
                        loader.loadClass(activityName);
                        found = true;
                        break;
                    }
                }
            }
            if(!found){
                TGSDKUtil.warning(sdkName + " Activity[ " + activityName + " ] not found, " +  sdkName + " can not work");
                return false;
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A missing package or an unloadable class gives the same warning and result as a
            // missing manifest entry.
            TGSDKUtil.warning(sdkName + " Activity[ " + activityName + " ] not found, " +  sdkName + " can not work");
            return false;
        }
        return true;
    }

    /**
     * 初始化自己的 SDK
     * @param context
     * @param name  需要加载的 sdk 的名字
     * @param check 默认为true ，如果为 false ，那么这里的check就不用做祖的检查动作
     * @return 加载的sdk（如果没有找到，那么就返回一个nullSDK）
     */
    public static ITGSDKAD sdk(Activity context, String name, boolean check) {
        ITGSDKAD sdk = null;
        // 检查这个流量渠道是否被 self healing 的过滤器， 如果已经在了，跳过它
        if(check && TGSDKAD.getInstance().isInSelfHealingFilter(name)){
            TGSDKUtil.warning(name + " is in Self-Healing filter skip it!");
            // 已经在 过滤器中，就跳过它
            sdk = getNullSDK(name);
        }
        else{
            // Example: "tapjoy" yields com.ixderia.sgsdk.adsdk.TGSDKADTapjoy. newInstance needs an
            // accessible no-argument constructor.
            String className = "com.ixderia.sgsdk.adsdk" + "." + sdkname2classname(name);
            ClassLoader loader = TGSDKADSDKFactory.class.getClassLoader();
            try {
                Class<?> c = loader.loadClass(className);
                sdk = (ITGSDKAD) c.newInstance();

                if(check){
                    // Each adapter runs its own checkParams; the Tapjoy adapter, for example,
                    // checks two config keys and then its activity.
                    boolean ret = sdk.checkParams(TGSDKAD.getInstance());
                    if(!ret) sdk = getNullSDK(name);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                sdk = getNullSDK(name);
            } catch (InstantiationException | IllegalAccessException | NoClassDefFoundError e) {
                sdk = getNullSDK(name);
            }
        }
        return sdk;
    }

    /**
     * Always runs the filter and parameter checks.
     */
    public static ITGSDKAD sdk(Activity context, String name) {
        return sdk(context, name, true);
    }

    @Override
    public void init(TGSDKAD sdkad) {

    }

    @Override
    public String name() {
        return myName;
    }

    @Override
    public String platformId() {
        return "-1";
    }

    @Override
    public String version() {
        return "1.7.2p1";
    }

    @Override
    public void preload(Activity c, TGSDKAD sdkad, TGSDKADConfig config, ITGPreloadListener l) {
        // Only logs; the preload listener is never called, so a caller waiting on it gets no
        // callback.
        TGSDKUtil.warning(name() + " AD Plugin not found");
    }

    @Override
    public void reloadAd(Activity c, TGSDKAD sdkad) {

    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        return false;
    }

    @Override
    public void setADListener(ITGADListener l) {
        // A null listener is ignored and the previous one is kept.
        if (l != null) adListener = l;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener l) {

    }

    @Override
    public void cleanCache() {

    }

    @Override
    public void show(Activity c, TGSDKAD sdkad, TGSDKADConfig config){
        // Reports the failure synchronously, and only if an ad listener was set.
        if (adListener != null)
            adListener.onShowFailed(name(), "AD Plugin not found");
    }

    @Override
    public void back(Activity c) {

    }

    @Override
    public void onStart(Activity c) {

    }

    @Override
    public void onStop(Activity c) {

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
}
