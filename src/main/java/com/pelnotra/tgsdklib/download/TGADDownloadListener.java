package com.pelnotra.tgsdklib.download;

/**
 * 广告视频下载监听
 **/
public interface TGADDownloadListener {

    //即将下载
    void willDownload();

    //下载进度
    void onDownloading(double progress);

    //下载成功
    void onDownloadSuccess();

    //下载失败
    void onDownloadFailure(int code);
}
