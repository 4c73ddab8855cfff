/*
 * Hostname check for GET connections. Each verify call fetches HttpsURLConnection's current
 * default verifier, so a default replaced later through setDefaultHostnameVerifier takes effect at
 * once.
 */
package com.dorrarex.SDK;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Defers entirely to the platform's default hostname verifier. The stored connection is never
 * consulted.
 */
final class GetHostnameVerifier implements HostnameVerifier
{
    final HttpGetConnection connection;
    
    GetHostnameVerifier(final HttpGetConnection connection) {
        this.connection = connection;
    }
    
    @Override
    public final boolean verify(final String hostname, final SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
