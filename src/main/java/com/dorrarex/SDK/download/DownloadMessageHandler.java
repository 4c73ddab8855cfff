/*
 * Android Handler that passes each message, on the looper it was built with, to the dispatcher's
 * handleMessage, so listener callbacks run on that looper's thread.
 */
package com.dorrarex.SDK.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadMessageHandler extends Handler
{
    final DownloadCallbackDispatcher dispatcher;

    public final void handleMessage(Message message)
    {
        dispatcher.handleMessage(message);
    }

    DownloadMessageHandler(DownloadCallbackDispatcher dispatcher, Looper looper)
    {
        super(looper);
        this.dispatcher = dispatcher;
    }

}
