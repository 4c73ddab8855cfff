/*
 * HostnameVerifier built for an HttpClient whose verify result comes entirely from
 * HttpsURLConnection's default verifier.
 */
package com.dorrarex.SDK;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier which delegates to the platform's default verifier.
 */
final class SdkHostnameVerifier implements HostnameVerifier {

    final HttpClient client;

    SdkHostnameVerifier(HttpClient client)
    {
        this.client = client;
    }

    @Override
    public final boolean verify(String hostnameString, SSLSession sslSession)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostnameString, sslSession);
    }
}
