/*
 * Runs purchases and reward ads through confirmation dialogs and a channel manager. purchase and
 * requestRewardAd fill the single shared PaymentRequest and send a message to the Handler, and its
 * MessageCallback shows a dialog. The dialog buttons post the confirm or cancel runnable to the
 * entry, which report result 0 or 1 to the request's callback. attach must run before any
 * purchase, because it creates the request, loads the product texts and builds the channel
 * manager.
 */
package com.fennorix.app.addin.payment.googleplay;

import android.os.Handler;
import android.os.Message;

import com.fennorix.app.addin.payment.PaymentAddin;
import com.fennorix.app.addin.payment.PaymentRequest;
import com.fennorix.app.addin.payment.channel.ChannelCallback;
import com.fennorix.app.addin.payment.channel.ChannelManager;
import com.fennorix.app.entry.Entry;
import com.fennorix.core.callback.ResultCallback;
import com.fennorix.platform.resource.ResourceLoader;

import java.io.InputStream;
import java.util.Properties;

/**
 * Payment addin whose product texts are read from configs/googleplaybillings.config.xml.
 */
public class GooglePlayBillingAddin extends PaymentAddin {
    /**
     * Built without a Looper argument, so it handles messages, and shows the dialogs, on the
     * looper of the thread that constructs the addin.
     */
    private Handler handler;
    Runnable confirmRunnable;
    Runnable cancelRunnable;
    ChannelCallback channelCallback;
    private ChannelManager billingChannel; 
    private Properties properties;
    /**
     * Only one request is kept. A second purchase before the first dialog is answered overwrites
     * it, and the runnables report whatever it holds when they run.
     */
    PaymentRequest request;
    
    public GooglePlayBillingAddin() {
        this.handler = new Handler(new MessageCallback(this));
        this.confirmRunnable = new PurchaseRunnable(this);
        this.cancelRunnable = new CancelRunnable(this);
        this.channelCallback = new ChannelResultCallback(this);
    }
    	
    @Override
    public final void onPause() {
        super.onPause();
        // billingChannel stays null until attach succeeds, so lifecycle forwarding is skipped
        // before that or after a failed config load.
        if (this.billingChannel != null) {
            this.billingChannel.onPause();
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (this.billingChannel != null) {
            this.billingChannel.onResume();
        }

    }
    
    @Override
    public final void onRestart() {
        super.onRestart();
        if (this.billingChannel != null) {
            this.billingChannel.onRestart();
        }
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        if (this.billingChannel != null) {
            this.billingChannel.onStop();
        }
    }
    
    @Override
    public final void attach(final Entry entry) {
        super.attach(entry);
        this.properties = new Properties();
        this.request = new PaymentRequest();
        try {
            InputStream stream = ResourceLoader.openStream("configs/", "googleplaybillings.config.xml");
            this.properties.load(stream);
            stream.close();
            // Created only after the properties load; if the file is missing or unreadable, the
            // exception is printed and billingChannel stays null.
            this.billingChannel = new ChannelManager(entry, this.channelCallback, this.properties);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void handleEntry(final Entry entry) {
        super.handleEntry(entry);
    }
    
    @Override
    public final void init() {
    }
    
    @Override
    public final void purchase(final String title, final String message, final String content, final ResultCallback callback, final int code, final Object data, final boolean genuine) {
        try {
            this.request.data = data;
            this.request.title = title;
            this.request.message = message;
            this.request.code = code;
            this.request.callback = callback;
            // Properties.load reads ISO-8859-1; the config text is UTF-8.
            this.request.content = new String(this.properties.getProperty(content).getBytes("ISO-8859-1"), "utf8");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // A genuine purchase, or any purchase when confirmBeforeBuy is off, gets the Yes/No dialog
        // (what 2); otherwise the test-version dialog (what 1) is shown.
        if (genuine || !PaymentAddin.confirmBeforeBuy) {
            Message msg = this.handler.obtainMessage();
            msg.what = 2;
            msg.obj = this.request;
            this.handler.sendMessage(msg);
        }
        else {
			Message msg = this.handler.obtainMessage();
            msg.what = 1;
            msg.obj = this.request;
            this.handler.sendMessage(msg);
        }
    }
    
    @Override
    public final boolean isReady() {
        // With confirmBeforeBuy off, no channel is consulted and the answer is always true.
        return !PaymentAddin.confirmBeforeBuy || this.billingChannel.isAvailable();
    }
    
    @Override
    public final boolean requestRewardAd(final String content, final int code, final Object data, final ResultCallback callback) {
        boolean result = true;
        try {
            this.request.data = data;
            this.request.content = content;
            this.request.code = code;
            this.request.callback = callback;
            // With confirmBeforeBuy off, the reward is offered through the same Yes/No dialog with
            // fixed texts; otherwise the channel manager shows the ad and its answer is returned.
            if (!PaymentAddin.confirmBeforeBuy) {
                this.request.title = "watch";
                this.request.message = "Watch Ad?";
                final Message msg = this.handler.obtainMessage();
                msg.what = 2;
                msg.obj = this.request;
                this.handler.sendMessage(msg);
            }
            else {
                result = this.billingChannel.showRewardAd();
            }
        }
        catch (Exception ex) {
            // Any exception, such as from a channel manager that was never created, is reported as
            // false.
            result = false;
            ex.printStackTrace();
        }
        return result;
    }
    
    @Override
    public final void dispose() {
        this.request = null;
        this.properties.clear();
        this.properties = null;
        this.handler = null;
        this.confirmRunnable = null;
        this.cancelRunnable = null;
        this.billingChannel.dispose();
        this.billingChannel = null;
        this.channelCallback = null;
    }
    
    @Override
    public final String getName() {
        return null;
    }
    
}
