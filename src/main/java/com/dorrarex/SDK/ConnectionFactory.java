package com.dorrarex.SDK;

import javax.net.ssl.SSLContext;

/**
 * Both tasks take the same arguments and differ only in how openConnection builds the request.
 */
public class ConnectionFactory {

    public static HttpSubmitTask createGetConnection(ResponseData requestData, SSLContext sslContext, int retryCount, String endpoint) {
        return new HttpGetConnection(requestData, sslContext, retryCount, endpoint);
    }

    public static HttpSubmitTask createPostConnection(ResponseData requestData, SSLContext sslContext, int retryCount, String endpoint) {
        return new HttpPostConnection(requestData, sslContext, retryCount, endpoint);
    }
}
