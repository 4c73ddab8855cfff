/*
 * Describes one splash ad parsed from server JSON and acts as its DownloadInfo. The CDN URL and
 * MD5 identify the image, which is downloaded into one fixed file in the splash cache directory.
 * The campaign and creative ids form the ad's key. fromJson sets only the fields whose keys are
 * present. playCount starts at zero and changes only through incrementPlayCount. toParamMap and
 * toString expose the ids and counts for reporting.
 */
package com.dorrarex.SDK;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrarex.SDK.download.DownloadInfo;

final class SplashAd implements DownloadInfo,
        Serializable
{

    /**
     * Both ids are read with getInt, so they hold int values even though they are stored as long.
     */
    private long campaignId;
    private long creativeId;
    private String resourceMd5;
    private int splashType;
    private String cdnUrl;
    private int height;
    private int playCount;
    private String impressionTrackingUrl;
    private int ifClientTracking;
    private String clickTrackingUrl;
    private String requestId;
    private String actionUrl;

    /**
     * Each key is read only when present, so a missing key leaves its field at zero or null. A
     * value of the wrong type throws JSONException, which stops parsing at that key and leaves
     * later fields unset. The partly filled object is still returned, never null.
     */
    public static SplashAd fromJson(JSONObject jsonObject)
    {
        SplashAd splashAd = new SplashAd();
        try
        {
            if (jsonObject.has("campaignID")) {
                splashAd.campaignId = (jsonObject.getInt("campaignID"));
            }
            if (jsonObject.has("creativeID")) {
                splashAd.creativeId = (jsonObject.getInt("creativeID"));
            }
            if (jsonObject.has("splashType")) {
                splashAd.splashType = (jsonObject.getInt("splashType"));
            }
            if (jsonObject.has("cdnURL")) {
                splashAd.cdnUrl = (jsonObject.getString("cdnURL"));
            }
            // The MD5 is read under the exact key "resouceMD5"; if the response spells the key any
            // other way, the MD5 stays null.
            if (jsonObject.has("resouceMD5")) {
                splashAd.resourceMd5 = (jsonObject.getString("resouceMD5"));
            }
            if (jsonObject.has("height")) {
                splashAd.height = (jsonObject.getInt("height"));
            }

            if (jsonObject.has("impressionTrackingUrl")) {
                splashAd.impressionTrackingUrl = (jsonObject.getString("impressionTrackingUrl"));
            }

            if (jsonObject.has("ifClientTracking")) {
                splashAd.ifClientTracking = (jsonObject.getInt("ifClientTracking"));
            }
            // clickTrackingUrl is read only when ifClientTracking is exactly 1.
            // impressionTrackingUrl is read again here with the same result as above.
            if (splashAd.ifClientTracking == 1)
            {
                if (jsonObject.has("clickTrackingUrl")) {
                    splashAd.clickTrackingUrl = (jsonObject.getString("clickTrackingUrl"));
                }

                if (jsonObject.has("impressionTrackingUrl")) {
                    splashAd.impressionTrackingUrl = (jsonObject.getString("impressionTrackingUrl"));
                }

            }


            if (jsonObject.has("actionURL")) {
                splashAd.actionUrl = (jsonObject.getString("actionURL"));
            }
            if (jsonObject.has("requestID")) {
                splashAd.requestId = (jsonObject.getString("requestID"));
            }


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return splashAd;
    }

    @Override
    public final String getUrl()
    {
        return cdnUrl;
    }

    @Override
    public final String getMd5()
    {
        return resourceMd5;
    }

    @Override
    public final File getFile()
    {
        // Every SplashAd maps to the same file path, so a new download takes the place of the
        // previous image.
        return new File(getSplashDir());
    }

    /**
     * Get splash image path
     *
     * @return splash image path
     */
    public static String getSplashDir()
    {
        // The path is the splash cache directory followed by "/splash_img".
        String cacheDirPath = CacheManager.getSplashDir().getAbsolutePath();
        return cacheDirPath + "/splash_img";
    }

    @Override
    public final String getRequestId()
    {
        // Joins the two ids; for example, campaign 12 and creative 34 give "12_34", the same as
        // getAdId. The server's requestID is returned by getLabel and getRequestKey instead.
        return campaignId + "_" + creativeId;
    }

    @Override
    public final String getLabel()
    {
        return requestId;
    }

    public final String getActionUrl()
    {
        return actionUrl;
    }

    public final String getClickTrackingUrl()
    {
        return clickTrackingUrl;
    }

    public final String getImpressionTrackingUrl()
    {
        return impressionTrackingUrl;
    }

    public final int getIfClientTracking()
    {
        return ifClientTracking;
    }

    public final int getPlayCount()
    {
        return playCount;
    }

    protected final void incrementPlayCount()
    {
        playCount = (playCount + 1);
    }

    public final long getCampaignId()
    {
        return campaignId;
    }

    public final long getCreativeId()
    {
        return creativeId;
    }

    public final String getRequestKey()
    {
        return requestId;
    }

    public final String getAdId()
    {
        return campaignId + "_" + creativeId;
    }

    /**
     * Returns a new map holding the two ids and the play count, without the tracking fields that
     * toString adds.
     */
    public final Map toParamMap()
    {
        Map paramMap = new HashMap();
        paramMap.put("campaignID", Long.valueOf(campaignId));
        paramMap.put("creativeID", Long.valueOf(creativeId));
        paramMap.put("playCount", Integer.valueOf(playCount));
        return paramMap;
    }

    @Override
    public final String toString()
    {
        // When both ids are nonzero, returns the map's toString, which is in HashMap key order and
        // is not JSON. Otherwise it returns Object's default string.
        if ((campaignId != 0L) && (creativeId != 0L))
        {
            Map paramMap = new HashMap();
            paramMap.put("campaignID", Long.valueOf(campaignId));
            paramMap.put("creativeID", Long.valueOf(creativeId));
            paramMap.put("playCount", Integer.valueOf(playCount));
            paramMap.put("requestID", requestId);
            paramMap.put("ifClientTracking", ifClientTracking);
            paramMap.put("clickTrackingUrl", clickTrackingUrl);
            paramMap.put("impressionTrackingUrl", impressionTrackingUrl);
            return paramMap.toString();
        }
        return super.toString();
    }
}
