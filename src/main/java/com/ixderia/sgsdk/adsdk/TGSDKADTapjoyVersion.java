/*
 * Supplies only version() for the Tapjoy adapter; subclasses implement the rest of ITGSDKAD.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

/** The Tapjoy plugin's adapter version. */
abstract class TGSDKADTapjoyVersion implements ITGSDKAD {
    @Override
    public String version() {
        return "1.7.2";
    }
}
