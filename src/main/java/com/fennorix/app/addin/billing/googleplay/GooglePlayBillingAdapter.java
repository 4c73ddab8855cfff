/*
 * Billing add-in that combines in-app purchases through PurchaseClient with rewarded ads through
 * BillingManager. All requests share one PurchaseRequest: purchase or showRewardAd fills it in,
 * and the handler callback, dialog listeners and success and failure runnables read it, so a new
 * request overwrites any that is still pending. Work is queued as handler messages: what 1 starts
 * the purchase flow and what 2 shows a yes/no dialog. When the static enabled flag is false,
 * requests go to that dialog instead, and isAvailable reports true.
 */
package com.fennorix.app.addin.billing.googleplay;

import android.os.Handler;
import android.os.Message;

import com.fennorix.app.addin.billing.BillingAdapter;
import com.fennorix.app.addin.billing.PurchaseRequest;
import com.fennorix.app.addin.billing.reward.BillingManager;
import com.fennorix.app.addin.billing.reward.WatchAdListener;
import com.fennorix.app.entry.ActivityResultHandler;
import com.fennorix.app.entry.Entry;
import com.fennorix.game.callback.PurchaseCallback;
import com.fennorix.platform.io.AssetLoader;

import java.io.InputStream;
import java.util.Properties;

public class GooglePlayBillingAdapter extends
		BillingAdapter implements BroadcastListener {
	PurchaseRequest request;
	private Properties config;
	PurchaseClient purchaseClient;
	IabBroadcastReceiver receiver;
	BillingManager helper;
	boolean loading  = false;
	/**
	 * The Handler binds to the looper of the thread that constructs the adapter; HandlerCallback
	 * processes its messages.
	 */
	private Handler handler = new Handler(new HandlerCallback(this));
	PurchaseFinishedListener purchaseListener = new PurchaseResultHandler(this);
	ConsumeFinishedListener consumeListener = new ConsumeResultHandler(this);
	Runnable successAction = new SuccessRunnable(this);
	Runnable failureAction = new FailureRunnable(this);
	ActivityResultHandler activityResultListener = new ActivityResultForwarder(this);
	private WatchAdListener watchListener = new WatchCompleteListener(this);

	@Override
	public final void init(Entry entry) {
		super.init(entry);
		this.config = new Properties();
		this.request = new com.fennorix.app.addin.billing.PurchaseRequest();
		try {
			// Properties.load reads the asset configs/googleplaybillings.config.xml; any failure
			// is printed and can leave helper or purchaseClient null.
			InputStream stream = AssetLoader.open("configs/", "googleplaybillings.config.xml");
			this.config.load(stream);
			stream.close();
			this.helper = new BillingManager(entry, this.watchListener, this.config);
			String key = this.config.getProperty("KEY");
			// The KEY property goes to PurchaseClient before setup starts; SetupResultHandler
			// receives the setup outcome.
			this.purchaseClient = new PurchaseClient(entry, key);
			purchaseClient.startSetup(new SetupResultHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// helper can be null when init failed, so the lifecycle calls are guarded.
		if (this.helper != null) {
			this.helper.onResume();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (this.helper != null) {
			this.helper.onPause();
		}
	}

	@Override
	public final void onAttach(Entry entry) {
		super.onAttach(entry);
	}

	@Override
	public final void onRestart() {
	}

	@Override
	public final void purchase(String title, String message,
			String productName, PurchaseCallback callback, int type,
			Object payload, boolean hasFullScreenAd) {
		try {
			this.request.payload = payload;
			this.request.title = title;
			this.request.message = message;
			this.request.index = type;
			this.request.callback = callback;
			// productName is a config key. Properties.load decodes files as ISO-8859-1, so the
			// value's bytes are turned back and decoded as UTF-8: a stored "é" loads as two chars
			// from bytes C3 A9 and is rebuilt as one. A missing key throws here, leaving the
			// previous product name in the request.
			this.request.productName = new String(this.config.getProperty(productName).getBytes("ISO-8859-1"),
					"utf8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A fullscreen-ad flag or disabled billing shows the confirmation dialog (what 2);
		// otherwise the store flow starts (what 1). The message is sent even if the fields above
		// failed to update.
		if (hasFullScreenAd || !enabled) {
			Message msg = this.handler.obtainMessage();
			msg.what = 2;
			msg.obj = this.request;
			this.handler.sendMessage(msg);
		} else {

			Message msg = this.handler.obtainMessage();
			msg.what = 1;
			msg.obj = this.request;
			this.handler.sendMessage(msg);
		}
	}

	@Override
	public final boolean isAvailable() {
		// With billing disabled this is true; otherwise BillingManager decides.
		return !enabled ? true : helper.isReady();
	}

	@Override
	public final String getInfo() {
		return null;
	}

	@Override
	public final boolean showRewardAd(String productName, int type,
			Object payload, PurchaseCallback callback) {
		boolean ret = false;
		try {
			this.request.payload = payload;
			// Unlike purchase, the product name is stored as given and is not looked up in the
			// config.
			this.request.productName = productName;
			this.request.index = type;
			this.request.callback = callback;
			// When disabled, a fixed "watch" dialog takes the ad's place and true is returned at
			// once; otherwise helper.showAd decides, and an exception gives false.
			if (!enabled) {
				this.request.title = "watch";
				this.request.message = "Watch Ad?";
				Message msg = this.handler.obtainMessage();
				msg.what = 2;
				msg.obj = this.request;
				this.handler.sendMessage(msg);
				ret = true;
			} else {
				ret = helper.showAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public final void release() {
		// After this, request and handler are null, so purchase and showRewardAd must not be
		// called again.
		this.request = null;
		this.config.clear();
		this.config = null;
		this.purchaseClient = null;
		this.receiver = null;
		this.handler = null;
		this.successAction = null;
		this.failureAction = null;
		this.activityResultListener = null;
		this.consumeListener = null;
		this.purchaseListener = null;
		this.helper.release();
		this.helper = null;
		this.watchListener = null;
	}
}
