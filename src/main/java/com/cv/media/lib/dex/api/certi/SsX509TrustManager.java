/*
 * Delegates every certificate check to the platform's default X509TrustManager.
 * getSSlSocketFactory builds a TLS context around a new instance, and getHostNameVerifier returns
 * the platform default verifier. The two are meant to be set together on an OkHttp client.
 */
package com.cv.media.lib.dex.api.certi;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An X509TrustManager for the app's OkHttp clients. It checks certificates against the system's
 * trusted CAs (it does not trust everything); the socket factory and host name verifier go with it.
 */
public class SsX509TrustManager implements X509TrustManager {
    private final X509TrustManager mSystem;

    public SsX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // init with a null KeyStore makes the factory load the platform's default CA store.
            factory.init((KeyStore) null);
            X509TrustManager system = null;
            // The factory can return several managers; the first X509 one is used.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    system = (X509TrustManager) tm;
                    break;
                }
            }
            if (system == null) {
                // Without an X509 manager no check could be made, so construction fails instead of
                // leaving the field null.
                throw new IllegalStateException("no system X509TrustManager");
            }
            mSystem = system;
        } catch (GeneralSecurityException e) {
            // Algorithm or key store errors become unchecked, so callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Checks are not relaxed: the system manager decides and throws CertificateException on
        // rejection.
        mSystem.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        mSystem.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mSystem.getAcceptedIssuers();
    }

    public static SSLSocketFactory getSSlSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Each call builds a new trust manager and SSLContext. The null key managers send no
            // client certificate; a null SecureRandom takes the default.
            context.init(null, new TrustManager[]{new SsX509TrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostNameVerifier() {
        // This is HttpsURLConnection's default verifier, the one plain HTTPS connections use.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
