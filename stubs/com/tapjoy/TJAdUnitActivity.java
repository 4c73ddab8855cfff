/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

import android.app.Activity;

/** The activity Tapjoy shows its ads in; the plugin checks that the manifest declares it. */
public class TJAdUnitActivity extends Activity {
}
