package com.dorrarex.SDK;

import android.content.Context;
import android.location.Location;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// Configured values take precedence over the values read from the device
public class DeviceInfoBuilder
{
  /**
   * Keys are appID, appName, bundle and appVer. Only a null configured value falls back; appID
   * falls back to Dorrarex.sharedInstance's app info.
   */
  public static JSONObject buildAppInfo(Context paramContext)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("appID", ConfigHolder.getInstance().getConfig().getAppId() != null ? ConfigHolder.getInstance().getConfig().getAppId() : Dorrarex.sharedInstance().getAppInfo().getAppId());

    localHashMap.put("appName", ConfigHolder.getInstance().getConfig().getAppName() != null ? ConfigHolder.getInstance().getConfig().getAppName() : DeviceInfo.getAppName(paramContext));

    localHashMap.put("bundle", ConfigHolder.getInstance().getConfig().getBundle() != null ? ConfigHolder.getInstance().getConfig().getBundle() : DeviceInfo.getPackageName(paramContext));

    localHashMap.put("appVer", ConfigHolder.getInstance().getConfig().getAppVer() != null ? ConfigHolder.getInstance().getConfig().getAppVer() : DeviceInfo.getAppVersion(paramContext));

    return new JSONObject(localHashMap);
  }

  /**
   * Fields without a config override (os, ua, product, dpi, isRoot, country) always come from the
   * device. "os" is fixed to "Android".
   */
  public static JSONObject buildDeviceInfo(Context paramContext) {
    HashMap localHashMap = new HashMap();
    localHashMap.put("make", ConfigHolder.getInstance().getConfig().getMake() != null ? ConfigHolder.getInstance().getConfig().getMake() : DeviceInfo.getMake());
    localHashMap.put("model", ConfigHolder.getInstance().getConfig().getModel() != null ? ConfigHolder.getInstance().getConfig().getModel() : DeviceInfo.getModel());
    localHashMap.put("os", "Android");
    localHashMap.put("ua", DeviceInfo.getUserAgent());
    localHashMap.put("model", ConfigHolder.getInstance().getConfig().getModel() != null ? ConfigHolder.getInstance().getConfig().getModel() : DeviceInfo.getModel());

    localHashMap.put("product", DeviceInfo.getProduct());
    localHashMap.put("osv", ConfigHolder.getInstance().getConfig().getOsv() != null ? ConfigHolder.getInstance().getConfig().getOsv() : DeviceInfo.getOsVersion());

    // dpi is sent as a string, not a number.
    localHashMap.put("dpi", String.valueOf(DeviceInfo.getDpi(paramContext)));
    localHashMap.put("isRoot", DeviceInfo.isRoot());
    // A configured disk size counts only when greater than 0. For example, 0 or -1 falls back to
    // the device value, and 5000 sends 5000.
    localHashMap.put("diskSize", ConfigHolder.getInstance().getConfig().getDiskSize() > 0L ? Long.valueOf(ConfigHolder.getInstance().getConfig().getDiskSize()) : DeviceInfo.getDiskSize(paramContext));

    localHashMap.put("screen", ConfigHolder.getInstance().getConfig().getScreen() != null ? ConfigHolder.getInstance().getConfig().getScreen() : DeviceInfo.getScreenSize(paramContext));

    localHashMap.put("screen", ConfigHolder.getInstance().getConfig().getScreen() != null ? ConfigHolder.getInstance().getConfig().getScreen() : DeviceInfo.getScreenSize(paramContext));

    localHashMap.put("ext", buildExtInfo(paramContext));
    localHashMap.put("carrier", ConfigHolder.getInstance().getConfig().getCarrier() != null ? ConfigHolder.getInstance().getConfig().getCarrier() : DeviceInfo.getCarrier(paramContext));

    localHashMap.put("country", DeviceInfo.getCountry());
    // Location comes only from config, never from the device. Without one the "location" key is
    // absent.
    Location localLocation = ConfigHolder.getInstance().getConfig().getLocation();
    if (localLocation != null) {
      // Formatted as "{lat,lon}", for example latitude 31.2 and longitude 121.5 give
      // "{31.2,121.5}".
      localHashMap.put("location", "{" + localLocation.getLatitude() + "," + localLocation.getLongitude() + "}");
    }
    localHashMap.put("cellInfo", ConfigHolder.getInstance().getConfig().getCellInfo() != null ? ConfigHolder.getInstance().getConfig().getCellInfo() : DeviceInfo.getCellInfo(paramContext));

    // Version values are fixed literals here, not read from the SdkVersion annotation.
    localHashMap.put("sdkVer", "2.5.4");
    localHashMap.put("sdkVerCode", Integer.valueOf(413));
    return new JSONObject(localHashMap);
  }

  /**
   * Nests as ext, then dorrarex, then android. A JSONException is printed and the object is
   * returned without that key.
   */
  public static JSONObject buildExtInfo(Context paramContext) {
    JSONObject localJSONObject = new JSONObject();
    try {
      localJSONObject.putOpt("dorrarex", buildDorrarexInfo(paramContext));
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }

  public static JSONObject buildDorrarexInfo(Context paramContext) {
    JSONObject localJSONObject = new JSONObject();
    try {
      localJSONObject.putOpt("android", buildAndroidInfo(paramContext));
    }
    catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }

  /**
   * Android-specific fields, placed under ext.dorrarex.android.
   */
  public static JSONObject buildAndroidInfo(Context paramContext) {
    HashMap localHashMap = new HashMap();
    // sound comes only from config, with no device fallback.
    localHashMap.put("sound", ConfigHolder.getInstance().getConfig().getSound());

    // A configured volume of -1 means unset. Any other value, including 0, is sent as is, so 0
    // sends 0 rather than the device volume.
    localHashMap.put("volume", ConfigHolder.getInstance().getConfig().getVolume() != -1 ? Integer.valueOf(ConfigHolder.getInstance().getConfig().getVolume()) : DeviceInfo.getVolume(paramContext));

    localHashMap.put("battery_state", DeviceInfo.getBatteryState(paramContext));

    localHashMap.put("battery_level", DeviceInfo.getBatteryLevel(paramContext));

    localHashMap.put("language", DeviceInfo.getLanguage());

    localHashMap.put("network", ConfigHolder.getInstance().getConfig().getNetwork() != null ? ConfigHolder.getInstance().getConfig().getNetwork() : DeviceInfo.getNetworkType(paramContext));

    localHashMap.put("storage_bytes_available", DeviceInfo.getStorageBytesAvailable());

    localHashMap.put("sd_card_available", DeviceInfo.isSdCardAvailable());

    localHashMap.put("battery_saver_enabled", DeviceInfo.isBatterySaverEnabled(paramContext));

    localHashMap.put("imei", ConfigHolder.getInstance().getConfig().getImei() != null ? ConfigHolder.getInstance().getConfig().getImei() : DeviceInfo.getImei(paramContext));

    localHashMap.put("imsi", ConfigHolder.getInstance().getConfig().getImsi() != null ? ConfigHolder.getInstance().getConfig().getImsi() : DeviceInfo.getImsi(paramContext));

    localHashMap.put("mac", ConfigHolder.getInstance().getConfig().getMac() != null ? ConfigHolder.getInstance().getConfig().getMac() : DeviceInfo.getMac(paramContext));

    // gaid is set only when the ad id type is ADVERTISING_ID, and is null otherwise.
    localHashMap.put("gaid", Dorrarex.sharedInstance().getAdIdInfo().getIdType() == AdIdType.ADVERTISING_ID ? Dorrarex.sharedInstance().getAdIdInfo().getAdId() : null);

    localHashMap.put("android_id", ConfigHolder.getInstance().getConfig().getAndroidId() != null ? ConfigHolder.getInstance().getConfig().getAndroidId() : DeviceInfo.getAndroidId(paramContext));

    localHashMap.put("os_name", ConfigHolder.getInstance().getConfig().getOsName() != null ? ConfigHolder.getInstance().getConfig().getOsName() : DeviceInfo.getOsName(paramContext));

    localHashMap.put("time_zone", ConfigHolder.getInstance().getConfig().getTimeZone() != null ? ConfigHolder.getInstance().getConfig().getTimeZone() : DeviceInfo.getTimeZone(paramContext));

    return new JSONObject(localHashMap);
  }
}
