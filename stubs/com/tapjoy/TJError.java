/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

public final class TJError {
    public final String message;

    public TJError(final String message) {
        this.message = message;
    }
}
