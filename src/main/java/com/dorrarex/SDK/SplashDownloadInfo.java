/*
 * Exposes an AdItem's splash asset as DownloadInfo, reading splashUrl, splashMd5, the splash file
 * and the label from the owner on every call, so changes to the item show up at once.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.download.DownloadInfo;

import java.io.File;

/**
 * Splash ad download information
 */
final class SplashDownloadInfo implements DownloadInfo {

    private final AdItem owner;

    SplashDownloadInfo(AdItem owner) {
        this.owner = owner;
    }

    @Override
    public String getUrl() {
        return owner.splashUrl;
    }

    @Override
    public String getMd5() {
        return owner.splashMd5;
    }

    @Override
    public File getFile() {
        return owner.getSplashFile();
    }

    @Override
    public String getRequestId() {
        // Uses the same "campaign_creative" key as AdDownloadInfo, so both downloads for one item
        // share a request ID, such as "12_34".
        return owner.getCampaignId() + "_" + owner.getCreativeId();
    }

    @Override
    public String getLabel() {
        return owner.label;
    }

}
