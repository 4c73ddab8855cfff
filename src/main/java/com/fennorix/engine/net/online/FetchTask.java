/*
 * Runs on its own thread: fetches JSON from an already built request URL and passes whatever
 * HttpUtil.fetchJson returns to the handler.
 */
package com.fennorix.engine.net.online;

import com.fennorix.net.core.ResponseHandler;
import com.fennorix.util.net.HttpUtil;

final class FetchTask implements Runnable {

	final OnlineService service;
	final String protocolUrl;
	final ResponseHandler handler;

	FetchTask(OnlineService service, String protocolUrl, ResponseHandler handler) {
		this.service = service;
		this.protocolUrl = protocolUrl;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		Object data = HttpUtil.fetchJson(protocolUrl);
		handler.onResponse(data);
	}
	
}
