/*
 * Exposes an AdItem's main ad asset as DownloadInfo, reading the URL, MD5, target file and label
 * from the owner on every call.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.download.DownloadInfo;

import java.io.File;

/**
 * Ad download information
 */
final class AdDownloadInfo implements DownloadInfo {

    private final AdItem owner;

    AdDownloadInfo(AdItem owner) {
        this.owner = owner;
    }

    @Override
    public String getUrl() {
        return owner.adUrl;
    }

    @Override
    public String getMd5() {
        return owner.adMd5;
    }

    @Override
    public File getFile() {
        return owner.getAdFile();
    }

    @Override
    public String getRequestId() {
        // Joins the campaign and creative IDs with an underscore, so 12 and 34 give "12_34", the
        // same key SplashDownloadInfo builds.
        return owner.getCampaignId() + "_" + owner.getCreativeId();
    }

    @Override
    public String getLabel() {
        return owner.label;
    }

}
