package com.dorrarex.SDK;

import javax.net.ssl.SSLContext;

/**
 * Both tasks take the same arguments and differ only in how openConnection builds the request.
 */
public class ConnectionFactory {

    public static HttpSubmitTask createGetConnection(ResponseData requestData, SSLContext sslContext, int state, String url) {
        return new HttpGetConnection(requestData, sslContext, state, url);
    }

    public static HttpSubmitTask createPostConnection(ResponseData requestData, SSLContext sslContext, int state, String url) {
        return new HttpPostConnection(requestData, sslContext, state, url);
    }
}
