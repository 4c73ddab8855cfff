/*
 * Connects TGSDK to the addin lifecycle. attach stores the entry, initializes the SDK, starts a
 * preload and registers the event listener. showAd shows an ad for the scene only when the SDK
 * reports one is ready.
 */
package com.fennorix.app.addin.ads.tgsdk;

import com.fennorix.app.addin.ads.AdAddin;
import com.fennorix.app.entry.Entry;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;

public class TgAdAddin extends AdAddin {
    ITGPreloadListener preloadListener;
	Entry entry;
    public TgAdAddin() {
        preloadListener = new PreloadListener(this);
    }

    @Override
    public final void attach(Entry entry) {
        this.entry = entry;
		TGSDK.initialize(entry, "YOUR_TGSDK_APP_ID", null);
		TGSDK.preloadAd(entry, preloadListener);
		TGSDK.setADListener(new AdEventListener(this));
    }
    
    @Override
    public final boolean showAd() {
        try {
			if ( TGSDK.couldShowAd("YOUR_TGSDK_SCENE_ID") ) {
			TGSDK.showAd(entry, "YOUR_TGSDK_SCENE_ID");
			return  true;
		}
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no ad was ready or the SDK call threw, so the caller gets false in both
        // cases.
        return  false;
    }
    
    @Override
    public final void dispose() {
    }
}
