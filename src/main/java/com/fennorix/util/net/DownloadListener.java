package com.fennorix.util.net;

/**
 * 下载监听事件
 */
public interface DownloadListener {
    /**
     * 下载进度通知回调函数
     *
     * @param currentLength 当前已下载数据长度
     * @param contentLength 总大小
     */
    void onProgress(int currentLength, int contentLength);

    /**
     * 下载完成事件调用（注：出错后不会发完成事件）
     */
    void onComplete();

    /**
     * 下载出错事件调用
     *
     * @param msg 错误信息
     */
    void onError(String msg);
}
