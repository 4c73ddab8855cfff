/*
 * Base for payment addins. It gives no-op lifecycle hooks and a handleEntry that starts the game,
 * and isReady and requestRewardAd report true without doing anything. Subclasses supply purchase,
 * and confirmBeforeBuy is one static flag shared by all of them.
 */
package com.fennorix.app.addin.payment;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.entry.Entry;
import com.fennorix.core.callback.ResultCallback;

public abstract class PaymentAddin extends Addin {
    /** Read by subclasses to choose between the test-version flow and the real channel. */
    public static boolean confirmBeforeBuy = true;
    /**
     * Handles the entry start event; starts the game by default.
     * @param entry
     */
    public void handleEntry( final Entry entry ) {
        entry.startGame();
    }
    public static void resetState() {
    }
    /**
     * Start a purchase event.
     * 
     * @param title
     * @param message
     * @param productId
     * @param callback
     * @param callbackId
     * @param cbParam
     * @param genuine
     */
    public abstract void purchase( String title, String message, String productId, ResultCallback callback, int callbackId, Object cbParam, boolean genuine);
    /**
     * True default. Tells if a payment can be made.
     * @return
     */
    public boolean isReady() {
        return  true;
    }
    /**
     * Requests a reward ad. True default.
     * @param productId
     * @param callbackId
     * @param cbParam
     * @param callback
     * @return
     */
    public boolean requestRewardAd( final String productId, final int callbackId, final Object cbParam, final ResultCallback callback) {
        // The default makes no ad request and never calls the callback, so callers see true with
        // no result ever delivered.
        return  true;
    }
    @Override
    public final void onMessage(final Object obj) {
    }
    @Override
    public void onPause() {
    }
    @Override
    public void onResume() {
    }
    @Override
    public void onStop() {
    }
    @Override
    public void onRestart() {
    }
    public PaymentAddin() {
    }
    /**
     * Always reports support; no check is made.
     */
    public static boolean isSupported() {
        return  true;
    }
    public static void release() {
    }
    public static Object passThrough( final Object obj) {
        return  obj;
    }
}
