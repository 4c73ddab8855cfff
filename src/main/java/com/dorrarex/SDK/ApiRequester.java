/*
 * Sends SDK API requests as JSON over a small thread pool and routes each result back to the
 * caller's listener. init must run first: it stores context, credentials and token, fixes the base
 * URL and, when pin certificates are configured, builds a TLS context. post and get wrap the
 * payload and listener in a ResponseData whose callback is a ResponseDispatcher. sendRequest then
 * either queues a connection on the executor or reports a client-sleep error at once.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

final class ApiRequester {
    private SSLContext sslContext;
    private String baseUrl;
    private String appId;
    private String appSecret;
    private String token;
    private ExecutorService executor;
    private Context context;
    public static int connectTimeout = 10000;

    public static int readTimeout = 10000;

    /**
     * Passed to ConnectionFactory for POST connections only; GET connections are always created
     * with 1.
     */
    public static int maxRetries = 3;

    final void init(Context context, String token, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.token = token;
        this.baseUrl = "https://api.adsdk.example/api-rest/v4/";
        // With no pin certificates the SSL context stays null and is passed as null to every
        // connection.
        if (Dorrarex.publicKeyPinCertificates == null) {
            this.sslContext = null;
        } else {
            try {
                // Key managers and the random source are left null, so the provider defaults
                // apply. Any setup failure is rethrown as IllegalStateException and init does not
                // complete.
                TrustManager[] trustManagers = new TrustManager[]{new PinningTrustManager(Dorrarex.publicKeyPinCertificates)};
                this.sslContext = SSLContext.getInstance("TLS");
                this.sslContext.init(null, trustManagers, null);
            } catch (Throwable ex) {
                throw new IllegalStateException(ex);
            }
        }

    }

    public final String getAppId() {
        return this.appId;
    }

    protected final String getAppSecret() {
        return this.appSecret;
    }

    public final void post(JSONObject req, String apiPath, String dorrarexApiId, ApiResultListener listener, String sourceId) {
        ResponseData data = this.createRequest(req, apiPath, dorrarexApiId, listener);
        Logger.debug("DorrarexAPI", req.toString());
        // The sleeping flag is read at call time, not stored with the request.
        this.sendRequest(data, AppConfig.getInstance().isSleeping(), "POST", sourceId);
    }


    public final void get(JSONObject req, String apiPath, String dorrarexApiId, ApiResultListener listener, String sourceId) {
        ResponseData data = this.createRequest(req, apiPath, dorrarexApiId, listener);
        this.sendRequest(data, AppConfig.getInstance().isSleeping(), "GET", sourceId);
    }


    // While the SDK sleeps, only "active" and "config" requests are sent; others fail at once.
    private synchronized void sendRequest(ResponseData data, boolean bForce, String method, String sourceId) {
        // A request whose name is null is dropped with no callback at all.
        if (data != null && data.getName() != null) {
            boolean bSend = false;

            // Both branches build connections the same way: POST with maxRetries, GET with 1.
            if (!data.getUrl().equals("active") && !data.getUrl().equals("config")) {
                if (!bForce || bSend) {
                    if (data != null) {
                        if (method.equals("POST")) {
                            this.getExecutor().execute(ConnectionFactory.createPostConnection(data, this.sslContext, maxRetries, sourceId));
                        } else {
                            this.getExecutor().execute(ConnectionFactory.createGetConnection(data, this.sslContext, 1, sourceId));
                        }

                    }
                } else {
                    // Reported directly on the caller's thread, and no connection is made.
                    data.getMeta().onResponse(null, null, new Error(SdkErrorCode.API_ERROR_CODE_ClientSleep.getMessage()));
                    Logger.warn("Dorrarex", "SDK is Sleep");
                }
            } else {
                bSend = true;
                if (!bForce || bSend) {
                    if (data != null) {
                        if (method.equals("POST")) {
                            this.getExecutor().execute(ConnectionFactory.createPostConnection(data, this.sslContext, maxRetries, sourceId));
                        } else {
                            this.getExecutor().execute(ConnectionFactory.createGetConnection(data, this.sslContext, 1, sourceId));
                        }

                    }
                } else {
                    data.getMeta().onResponse(null, null, new Error(SdkErrorCode.API_ERROR_CODE_ClientSleep.getMessage()));
                    Logger.warn("Dorrarex", "SDK is Sleep");
                }
            }

        }
    }


    final String getBaseUrl() {
        return this.baseUrl;
    }

    protected final String getToken() {
        return this.token;
    }

    protected final void setToken(String token) {
        this.token = token;
    }


    private ResponseData createRequest(JSONObject req, String apiPath, String dorrarexApiId, ApiResultListener listener) {
        // Each request gets a new ResponseDispatcher bound to this requester and the caller's
        // listener.
        return new ResponseData(req, apiPath, dorrarexApiId, new ResponseDispatcher(this, listener));
    }

    /**
     * Created lazily with two threads, so at most two requests run at once and the rest wait in
     * its queue. Here only the synchronized sendRequest calls this.
     */
    private ExecutorService getExecutor() {
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(2);
        }

        return this.executor;
    }

    /**
     * Returns an object with app and device entries built from the context given to init, so init
     * must have run.
     */
    public final JSONObject buildCommonParams() {
        Map params = new HashMap();
        params.put("app", DeviceInfoBuilder.buildAppInfo(this.context));
        params.put("device", DeviceInfoBuilder.buildDeviceInfo(this.context));
        return new JSONObject(params);
    }
}
