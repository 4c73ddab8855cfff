/* Stand-in for the Tapjoy ad network (not rebuilt here): only what the tapjoy plugin calls, with no network and no ad data. */
package com.tapjoy;

/** A purchase or reward request from an ad; the stand-in's ads make none. */
public interface TJActionRequest {
}
