/*
 * Wraps the system's default certificate validation as a TrustManager that logs each check. The
 * platform manager is looked up once per instance when the field initializer runs. The check
 * methods and getAcceptedIssuers all read that one field, so a failed lookup affects every method
 * of that instance for its whole life.
 */
package com.dorrarex.SDK;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates every check to the platform's default X509 trust manager. When none is found, every
 * client and server chain is rejected and no issuers are reported.
 */
final class PlatformTrustManager implements X509TrustManager
{
    // Platform trust manager that performs the actual certificate validation
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();
    
    private static X509TrustManager findPlatformTrustManager() {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            // Only the first X509TrustManager the factory returns is used; any others are ignored.
            for (final TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are printed and swallowed, so construction never throws.
            e.printStackTrace();
        }
        // Every method below treats a null result as "trust nothing".
        return null;
    }
    
    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        Logger.debug("Dorrarex", "checkClientTrusted");
        if (platformTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        // A rejected chain surfaces as the delegate's CertificateException, which propagates
        // unchanged.
        platformTrustManager.checkClientTrusted(chain, authType);
    }
    
    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        Logger.debug("Dorrarex", "checkServerTrusted");
        if (platformTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        platformTrustManager.checkServerTrusted(chain, authType);
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            // The X509TrustManager contract asks for a non-null array, hence empty rather than
            // null.
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }
}
