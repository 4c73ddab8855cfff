/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

/** The stand-in downloads no ad content, so its cache is always empty. */
public final class TapjoyCache {
    private static final TapjoyCache instance = new TapjoyCache();

    private TapjoyCache() {
    }

    public static TapjoyCache getInstance() {
        return instance;
    }

    /**
     * Empty here; Tapjoy deletes its cached ad content.
     */
    public void clearTapjoyCache() {
    }
}
