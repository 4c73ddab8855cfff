/*
 * An add-in that can be asked to show an ad at any time and reports whether it did.
 */
package com.fennorix.app.addin.ads;

import com.fennorix.app.addin.Addin;

public abstract class AdAddin extends Addin {
    /** Shows an ad; false when none is ready. */
    public abstract boolean showAd();
}
