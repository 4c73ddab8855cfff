/*
 * Shows the fragment's web layout if it is gone, paints the web view white and loads the URL into
 * it. Any load exception is printed.
 */
package com.dorrarex.SDK;

import android.graphics.Color;
import android.view.View;

final class LoadUrlRunnable implements Runnable {
	
	final ADFragment fragment;
	
	final String url;

	LoadUrlRunnable(ADFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    /**
     * Touches views, so it belongs on the thread that owns them.
     */
    @Override
    public final void run() {
        if(this.fragment.webLayout.getVisibility() == View.GONE) {
            this.fragment.webLayout.setVisibility(View.VISIBLE);
        }
        fragment.webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        try {
        	fragment.webView.loadUrl(url);
        }catch (Exception e){
        	e.printStackTrace();
        }
    }
}
