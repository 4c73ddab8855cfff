/*
 * Builds the app, device and nested extension JSON objects for requests, reading each value from
 * ConfigHolder's config or else from DeviceInfo and Dorrarex's shared instance. buildDeviceInfo
 * embeds buildExtInfo, which wraps buildDorrarexInfo, which wraps buildAndroidInfo, so one call
 * collects the whole tree. Each builder fills a HashMap and wraps it with new JSONObject(map), and
 * the config is fetched again for every field rather than cached.
 */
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
  public static JSONObject buildAppInfo(Context context)
  {
    HashMap map = new HashMap();
    map.put("appID", ConfigHolder.getInstance().getConfig().getAppId() != null ? ConfigHolder.getInstance().getConfig().getAppId() : Dorrarex.sharedInstance().getAppInfo().getAppId());

    map.put("appName", ConfigHolder.getInstance().getConfig().getAppName() != null ? ConfigHolder.getInstance().getConfig().getAppName() : DeviceInfo.getAppName(context));

    map.put("bundle", ConfigHolder.getInstance().getConfig().getBundle() != null ? ConfigHolder.getInstance().getConfig().getBundle() : DeviceInfo.getPackageName(context));

    map.put("appVer", ConfigHolder.getInstance().getConfig().getAppVer() != null ? ConfigHolder.getInstance().getConfig().getAppVer() : DeviceInfo.getAppVersion(context));

    return new JSONObject(map);
  }

  /**
   * os is fixed to Android, while ua, product and country are always read from the device and
   * cannot be set through config.
   */
  public static JSONObject buildDeviceInfo(Context context) {
    HashMap map = new HashMap();
    map.put("make", ConfigHolder.getInstance().getConfig().getMake() != null ? ConfigHolder.getInstance().getConfig().getMake() : DeviceInfo.getMake());
    map.put("model", ConfigHolder.getInstance().getConfig().getModel() != null ? ConfigHolder.getInstance().getConfig().getModel() : DeviceInfo.getModel());
    map.put("os", "Android");
    map.put("ua", DeviceInfo.getUserAgent());
    map.put("model", ConfigHolder.getInstance().getConfig().getModel() != null ? ConfigHolder.getInstance().getConfig().getModel() : DeviceInfo.getModel());

    map.put("product", DeviceInfo.getProduct());
    map.put("osv", ConfigHolder.getInstance().getConfig().getOsv() != null ? ConfigHolder.getInstance().getConfig().getOsv() : DeviceInfo.getOsVersion());

    // dpi is sent as a string, unlike the numeric values around it.
    map.put("dpi", String.valueOf(DeviceInfo.getDpi(context)));
    map.put("isRoot", DeviceInfo.isRoot());
    // diskSize uses a different test from the null checks: a configured size above 0 wins, so 0 or
    // a negative value means unset. For example, a configured 0 falls back to
    // DeviceInfo.getDiskSize.
    map.put("diskSize", ConfigHolder.getInstance().getConfig().getDiskSize() > 0L ? Long.valueOf(ConfigHolder.getInstance().getConfig().getDiskSize()) : DeviceInfo.getDiskSize(context));

    map.put("screen", ConfigHolder.getInstance().getConfig().getScreen() != null ? ConfigHolder.getInstance().getConfig().getScreen() : DeviceInfo.getScreenSize(context));

    map.put("screen", ConfigHolder.getInstance().getConfig().getScreen() != null ? ConfigHolder.getInstance().getConfig().getScreen() : DeviceInfo.getScreenSize(context));

    // Building the device object also gathers every Android field below, including identifiers and
    // battery state.
    map.put("ext", buildExtInfo(context));
    map.put("carrier", ConfigHolder.getInstance().getConfig().getCarrier() != null ? ConfigHolder.getInstance().getConfig().getCarrier() : DeviceInfo.getCarrier(context));

    map.put("country", DeviceInfo.getCountry());
    // Location has no device fallback. It is sent only when configured, and otherwise the key is
    // left out.
    Location location = ConfigHolder.getInstance().getConfig().getLocation();
    if (location != null) {
      // Formatted as a brace-wrapped pair: latitude 1.5 and longitude 2.25 give the string
      // {1.5,2.25}, which is text, not a JSON object.
      map.put("location", "{" + location.getLatitude() + "," + location.getLongitude() + "}");
    }
    map.put("cellInfo", ConfigHolder.getInstance().getConfig().getCellInfo() != null ? ConfigHolder.getInstance().getConfig().getCellInfo() : DeviceInfo.getCellInfo(context));

    // Version name and code are fixed literals here, not read from config.
    map.put("sdkVer", "2.5.4");
    map.put("sdkVerCode", Integer.valueOf(413));
    return new JSONObject(map);
  }

  /**
   * Nests as ext, then dorrarex, then android. A JSONException is printed and the object is
   * returned without that key.
   */
  public static JSONObject buildExtInfo(Context context) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("dorrarex", buildDorrarexInfo(context));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * Middle layer holding only the android key. A JSONException from putOpt is printed and an empty
   * object is returned.
   */
  public static JSONObject buildDorrarexInfo(Context context) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("android", buildAndroidInfo(context));
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * Android-specific fields, placed under ext.dorrarex.android.
   */
  public static JSONObject buildAndroidInfo(Context context) {
    HashMap map = new HashMap();
    // sound has no device fallback, so the configured value is sent as it is.
    map.put("sound", ConfigHolder.getInstance().getConfig().getSound());

    // volume treats -1 as unset. Any other configured value, including 0, wins, and -1 falls back
    // to DeviceInfo.getVolume.
    map.put("volume", ConfigHolder.getInstance().getConfig().getVolume() != -1 ? Integer.valueOf(ConfigHolder.getInstance().getConfig().getVolume()) : DeviceInfo.getVolume(context));

    // The battery, language, storage, SD card and battery saver fields are always read from the
    // device and have no config override.
    map.put("battery_state", DeviceInfo.getBatteryState(context));

    map.put("battery_level", DeviceInfo.getBatteryLevel(context));

    map.put("language", DeviceInfo.getLanguage());

    map.put("network", ConfigHolder.getInstance().getConfig().getNetwork() != null ? ConfigHolder.getInstance().getConfig().getNetwork() : DeviceInfo.getNetworkType(context));

    map.put("storage_bytes_available", DeviceInfo.getStorageBytesAvailable());

    map.put("sd_card_available", DeviceInfo.isSdCardAvailable());

    map.put("battery_saver_enabled", DeviceInfo.isBatterySaverEnabled(context));

    map.put("imei", ConfigHolder.getInstance().getConfig().getImei() != null ? ConfigHolder.getInstance().getConfig().getImei() : DeviceInfo.getImei(context));

    map.put("imsi", ConfigHolder.getInstance().getConfig().getImsi() != null ? ConfigHolder.getInstance().getConfig().getImsi() : DeviceInfo.getImsi(context));

    map.put("mac", ConfigHolder.getInstance().getConfig().getMac() != null ? ConfigHolder.getInstance().getConfig().getMac() : DeviceInfo.getMac(context));

    // gaid is the advertising ID only when the shared instance's ID type is ADVERTISING_ID. For
    // any other type it is null, and config cannot override it.
    map.put("gaid", Dorrarex.sharedInstance().getAdIdInfo().getIdType() == AdIdType.ADVERTISING_ID ? Dorrarex.sharedInstance().getAdIdInfo().getAdId() : null);

    map.put("android_id", ConfigHolder.getInstance().getConfig().getAndroidId() != null ? ConfigHolder.getInstance().getConfig().getAndroidId() : DeviceInfo.getAndroidId(context));

    map.put("os_name", ConfigHolder.getInstance().getConfig().getOsName() != null ? ConfigHolder.getInstance().getConfig().getOsName() : DeviceInfo.getOsName(context));

    map.put("time_zone", ConfigHolder.getInstance().getConfig().getTimeZone() != null ? ConfigHolder.getInstance().getConfig().getTimeZone() : DeviceInfo.getTimeZone(context));

    return new JSONObject(map);
  }
}
