/*
 * Declares the SDK's numbered errors, grouped in blocks of hundreds by area: SDK, API, network,
 * download, file, location, ad item, server, IEC, splash, log report, Weixin, advertising id and
 * config. The codes are assigned while the enum class initializes, through a counter kept in
 * CounterHolder that every constructor advances. Messages may hold %s placeholders for callers to
 * fill in.
 */
package com.dorrarex.SDK;

/**
 * Codes follow declaration order. A constant with an explicit code starts a block, and each later
 * constant takes one more than the one before. For example SDK_ERROR_CODE is 100,
 * SDK_ERROR_CODE_INVAILD_APPID 101, NETWORK_ERROR_CODE_DNS 301 and
 * ACTION_ERROR_CODE_INVAILD_ACTIONURL 701. Inserting, removing or reordering a constant renumbers
 * every constant after it in its block.
 */
public enum SdkErrorCode {
    /**
     * Block head. The constants after it take 101 up to 114, ending with
     * SDK_ERROR_CODE_INVAILD_NO_ACTIVITY.
     */
    SDK_ERROR_CODE(100),
    SDK_ERROR_CODE_INVAILD_APPID("app ID not right"),
    SDK_ERROR_CODE_PLAYAD_TIME_NOT_ALLOW("playByPost ad time interval not yet exceeded."),
    SDK_ERROR_CODE_AD_ISPLAYING("is ad playing , please wait playByPost ad finished."),
    SDK_ERROR_CODE_NO_PRELOAD_ITEM("current no have Preload Item,if you request only, please wait download finished."),
    SDK_ERROR_CODE_NO_STORAGE_PATH("can't get device storage path , start SDK Failed"),
    SDK_ERROR_CODE_SDK_NOT_INITIATED("SDK not Initiated"),
    SDK_ERROR_CODE_SDK_ADPLAYABLE_ERROR("isAdPlayable: "),
    /**
     * Carries one %s placeholder; getMessage and toString both return it unfilled.
     */
    SDK_ERROR_PLAY_ERROR("OnPlayerError() called with: error = [%s]"),
    SDK_ERROR_Remote("Unexpected remote exception: %s"),
    SDK_ERROR_SPLASH_NO_ENABLE("splash is closed from server"),
    SDK_ERROR_IS_SLEEP("当前用户不能播放广告"),
    PLAY_EXCEED_DEGREE("Play times overrun"),
    SDK_ERROR_SPLASH_NO_ACTIVITY("NO_SPLASH_ACTIVITY"),
    SDK_ERROR_INVAILD_NO_ACTIVITY("INCOMING_ACTIVITY_NULL"),

    /**
     * Restarts numbering at 200, so API_ERROR_CODE_ACTIVE is 201 and API_ERROR_ALTHOUGH_SUCCESS is
     * 209.
     */
    API_ERROR_CODE(200),
    API_ERROR_CODE_ACTIVE("active request fail :%s"),
    API_ERROR_CODE_UPDATECONFIG("updateconfig request fail :%s"),
    API_ERROR_CODE_PRELOAD("preload request fail :%s"),
    API_ERROR_CODE_PLAYAD("playad request fail :%s"),
    API_ERROR_CODE_ACTION("action request fail :%s"),
    API_ERROR_CODE_REPORT("report request fail :%s"),
    API_ERROR_CODE_ClientSleep("SDK Client Sleep"),
    API_ERROR_WHILE_SUBMIT_EXCEPTION("Got exception while trying to submit event data: %s"),
    API_ERROR_ALTHOUGH_SUCCESS("api success but some error : %s"),

    NETWORK_ERROR_CODE(300),
    /**
     * Takes no message: code 301 with empty text, so toString gives "[301]".
     */
    NETWORK_ERROR_CODE_DNS,
    NETWORK_ERROR_CODE_STATIC("the static server domain dns failed"),
    NETWORK_ERROR_CODE_API("the api server domain dns failed"),
    NETWORK_ERROR_NOT_READY("network is not ready, please check network is connection"),

    /**
     * The block runs 400 to 407. DOWNLOAD_ERROR_CODE_CANCEL is 402 with empty text, and
     * DOWNLOAD_AD_FAILED is 407.
     */
    DOWNLOAD_ERROR_CODE(400),
    DOWNLOAD_ERROR_CODE_INVAILDURL("donwload url is invaild ,please check url"),
    DOWNLOAD_ERROR_CODE_CANCEL,
    DOWNLOAD_ERROR_MNKDIR_FAILED("processDownloadItem: create adDir failed"),
    DOWNLOAD_ERROR_INSTALLAPK_FAILED("install apk failed:%s"),
    DOWNLOAD_ERROR_FAIL_BY_LENGTH_NOT_EQUAL("download failed [%s] to  path: [%s],totalWriteLength = [%s] is not equals to CntentLength = [%s]"),
    DOWNLOAD_ERROR_REQUEST_FAILED("request [%s] ,failed statusCode: %s ,response: %s"),
    DOWNLOAD_AD_FAILED("download ad failed,aditem: %s"),

    FILE_ERROR_CODE(500),
    FILE_ERROR_CODE_INVAILD_ZIP("zip file can't unzip ,please check zipfile"),
    FILE_ERROR_CODE_NOT_EXIST("file not  exist ,please check is downloaded"),
    FILE_ERROR_CREATE("create file Errorss[%s]"),
    FILE_ERROR_NO_PRELOADPATH_GET("defualtPreloadCacheDirectory can't get mobile storage path "),
    FILE_ERROR_PRELOAD_MAKE_DIR_EXCEPTION("create File %s error: %s"),
    FILE_ERROR_PRELOAD_MAKE_DIR_FAILED("create File %s failed"),

    LOCATION_ERROR_CODE(600),
    LOCATION_ERROR_CODE_INVAILD_CCI("Invaild cell info ,please check sim card"),

    /**
     * This block holds only ACTION_ERROR_CODE_INVAILD_ACTIONURL, which gets 701.
     */
    ADITEM_ERROR_CODE(700),

    ACTION_ERROR_CODE_INVAILD_ACTIONURL("Invaild action URL ,please check dashboard setting"),

    /**
     * No constant follows in this block, so 800 is its only code.
     */
    SERVER_ERROR_CODE(800),

    IEC_ERROR_CODE(900),
    IEC_ERROR_CODE_INVAILD_IEC_ZIP("Invaild iec file,please check zip file"),
    IEC_ERROR_CODE_UNKNOWFUNCTION("handleMessage: Unknow Event,please Check IEC is Right .UnKnow IEC JS Function: "),

    SPLASH_ERROR_CODE(1000),
    SPLASH_ERROR_CODE_NO_RESOURCE("no splash resource"),

    LOGREPORT_ERROR_CODE(1100),
    /**
     * No message, so this is 1101 with empty text; the crash constant after it is 1102.
     */
    LOGREPORT_ERROR_INVAILD_FAILED,
    LOGREPORT_ERROR_CRASH_THREAD_NULL("uncaughtException ex is null or sDefaultHandler is null"),

    WEIXIN_ERROR_CODE(1200),
    WEIXIN_ERROR_CODE_INVAILD("Invaild WXAPI object"),
    WEIXIN_ERROR_CODE_SHARE_PARAMS_INVAILD("share params is invaild"),

    ADVERTISING_ERROR(1300),
    ADVERTISING_ERROR_ID_NOT_DETERMINED("Advertising ID cannot be determined yet"),
    ADVERTISING_ERROR_PLAYSERVICE_NOT_ADVAILABLE("Advertising ID cannot be determined because Play Services are not available"),
    ADVERTISING_ERROR_CANNOT_GETID("Couldn't get advertising ID"),

    /**
     * The last block runs 1400 to 1403, ending with CONFIG_NO_PACKAGE_NAME_FOUND.
     */
    CONFIG_ERROR(1400),
    CONFIG_ERROR_NO_APP_VERSION("No app version found"),
    CONFIG_NO_PHONE_NUMBER("no Phone Num %s"),
    CONFIG_NO_PACKAGE_NAME_FOUND("No app packageName found %s")
    ;

    /**
     * Not final because the delegating constructors set it again after this(...) has set it to
     * empty.
     */
    private String message;
    /**
     * Set once by the int constructor, which every other constructor reaches through this(...).
     */
    private final int code;

    // constants without an explicit code take the next one after the previous constant
    SdkErrorCode() {
        // The counter lives in another class because an enum constructor may not read the enum's
        // own non-constant static fields.
        this(CounterHolder.count);
        this.message = "";
    }

    SdkErrorCode(int code) {
        this.code = code;
        this.message = "";
        // Every constructor ends up here, so the counter always holds the next free code.
        CounterHolder.count = this.code + 1;
    }

    /**
     * The code comes from the counter first, then the given text replaces the empty message set by
     * this(int).
     */
    SdkErrorCode(String message) {
        this(CounterHolder.count);
        this.message = message;
    }

    /**
     * Returns the raw text with any %s placeholders; empty for block constants.
     */
    public final String getMessage(){ return this.message; }

    @Override
    public final String toString() {
        // For example "[101]app ID not right".
        return "[" + this.code + "]"+this.message;
    }
}
