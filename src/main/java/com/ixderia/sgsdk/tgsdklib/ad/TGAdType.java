/*
 * The ad kinds a scene can name; manifest metadata gives a scene's kind by constant name.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdVideo,
    TGAdType3rdAward,
    TGAdType3rdCP,
    TGAdType3rdPop
}
