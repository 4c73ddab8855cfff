/*
 * Turns download progress into messages for the DownloadManager's handler: start posts status 4,
 * success 1 and failure 2. Each sets the same code on the request's status field before queueing.
 * The request travels as the message object, so DownloadHandler can find its file path.
 */
package com.dorrarex.SDK;

import android.os.Message;

final class DownloadStatusCallback implements com.dorrarex.SDK.download.DownloadListener {
    final DownloadManager owner;

    DownloadStatusCallback(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(com.dorrarex.SDK.download.DownloadRequest request) {
        Message msg = new Message();
        msg.what = 4;
        request.status = 4;
        msg.obj = request;
        this.owner.handler.sendMessage(msg);
    }

    @Override
    public final void onSuccess(com.dorrarex.SDK.download.DownloadRequest request) {
        Message msg = new Message();
        msg.what = 1;
        request.status = 1;
        msg.obj = request;
        this.owner.handler.sendMessage(msg);
    }

    @Override
    public final void onFailure(com.dorrarex.SDK.download.DownloadRequest request) {
        Message msg = new Message();
        msg.what = 2;
        request.status = 2;
        msg.obj = request;
        this.owner.handler.sendMessage(msg);
    }
}
