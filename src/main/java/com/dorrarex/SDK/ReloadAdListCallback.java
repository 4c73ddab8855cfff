/*
 * After a campaign row update, reloads the ad list with both notifications off; a failed update
 * does nothing.
 */
package com.dorrarex.SDK;

final class ReloadAdListCallback implements ResultCallback {
	
	final PreloadManager manager;
	
	ReloadAdListCallback(PreloadManager manager) {
        this.manager = manager;
    }
	
	@Override
	public final void onError(Error error) {

    }

    @Override
	public final void onSuccess(Object result) {
    	manager.reloadAdList(false,true);
    }
}
