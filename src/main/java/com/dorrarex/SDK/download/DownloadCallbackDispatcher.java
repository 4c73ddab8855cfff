/*
 * Turns download lifecycle events into Message codes and delivers them to a DownloadListener on
 * the main thread. Each notify method builds a Message and sends it to a DownloadMessageHandler
 * bound to the context's main looper, which calls back into handleMessage. If there is no handler,
 * the message is handled inline on the calling thread. Listener callbacks are skipped when the
 * listener or the request is null.
 */
package com.dorrarex.SDK.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class DownloadCallbackDispatcher
{
    private final DownloadListener listener;
    private final Handler handler;
    private final DownloadRequest request;

    final void notifySuccess()
    {
        postMessage(createMessage(ON_SUCCESS));
    }

    final void notifyFailure()
    {
        // Failure is posted with the ON_TIMEOUT code, which handleMessage routes to onFailure just
        // as it does ON_FAILURE.
        postMessage(createMessage(ON_TIMEOUT));
    }

    final void notifyStart()
    {
        postMessage(createMessage(ON_START));
    }

    /**
     * Uses the handler's message pool when a handler exists, otherwise a pooled Message with the
     * same what and a null obj.
     */
    private Message createMessage(int what)
    {
        Message message = null;
        if (handler != null)
        {
            message = handler.obtainMessage(what, null);
        }
        else
        {
            message = Message.obtain();
            message.what = what;
            message.obj = null;
        }
        return message;
    }

    /**
     * Without a handler, the callback runs synchronously on whatever thread reported the event.
     */
    private void postMessage(Message message)
    {
        if (handler != null)
        {
            handler.sendMessage(message);
        }
        else
        {
            handleMessage(message);
        }
    }

    /**
     * Runs on the main looper when the message arrives through DownloadMessageHandler, so listener
     * code runs on the UI thread.
     */
    final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case ON_START:
            if (listener != null && request != null)
            {
                listener.onStart(request);
            }
            break;
        case ON_SUCCESS:
            if (listener != null && request != null)
            {
                listener.onSuccess(request);
            }
            break;
        case ON_FAILURE:
            if (listener != null && request != null)
            {
                listener.onFailure(request);
            }
            break;
        case ON_TIMEOUT:
            if (listener != null && request != null)
            {
                listener.onFailure(request);
            }
            break;
        default:
            ;
        }
    }
    private static final int ON_START = 1;
    private static final int ON_SUCCESS = 2;
    private static final int ON_FAILURE = 3;
    private static final int ON_TIMEOUT = 4;

    /**
     * getMainLooper is called on the context, so a null context throws NullPointerException here.
     */
    public DownloadCallbackDispatcher(Context context,DownloadRequest request, DownloadListener listener)
    {
        this.listener = listener;
        this.request = request;
        handler = new DownloadMessageHandler(this, context.getMainLooper());

    }
}
