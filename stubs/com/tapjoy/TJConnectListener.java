/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
