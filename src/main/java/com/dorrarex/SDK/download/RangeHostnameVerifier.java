/*
 * Checks an HTTPS host name for resume (range) connections by handing it to the platform's default
 * HostnameVerifier and returning its answer unchanged.
 */
package com.dorrarex.SDK.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class RangeHostnameVerifier implements HostnameVerifier
{
    DownloadTask task;

    RangeHostnameVerifier(DownloadTask task)
    {
        this.task = task;
    }

    public final boolean verify(String hostname, SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
