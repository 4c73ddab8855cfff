/*
 * Holds the single shared PreloadManager that callbacks reach through manager.
 */
package com.dorrarex.SDK;

final class PreloadManagerHolder {
	static final PreloadManager manager = new PreloadManager();
}
