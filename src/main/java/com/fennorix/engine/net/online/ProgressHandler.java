/*
 * Forwards download progress and errors to the service's update listener, adding the file index,
 * total and name that UpdateTask sets; events are dropped when no listener is set.
 */
package com.fennorix.engine.net.online;

import com.fennorix.util.net.DownloadListener;

final class ProgressHandler implements DownloadListener {

	final OnlineService service;

	ProgressHandler(OnlineService service) {
		this.service = service;
	}

	@Override
	public final void onProgress(int currentLength,int contentLength) {
		if (service.updateListener != null)
			service.updateListener.draw(currentLength,contentLength,service.updateIndex,service.updateTotal,service.currentFile);
	}

	@Override
	public final void onComplete() { }
	
	@Override
	public final void onError(String error) {
		if (service.updateListener != null)
			service.updateListener.showMessage(error);
	}
}
