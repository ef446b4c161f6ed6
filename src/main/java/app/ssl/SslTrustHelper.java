/*
 * Builds an X509TrustManager that accepts only server chains anchored in the certificates of the
 * asset i37_ssl.data, plus a TLS SSLSocketFactory that uses it. The first getInstance call
 * constructs the instance, and its constructor runs init2. init2 writes both results to static
 * fields shared by every instance, and the getters return those fields. verifyError checks the
 * certificate from a WebView SslError against the same trust manager. A security exception in
 * init2 is printed and stops it at the failing step, so fields after that step stay unassigned.
 */
package app.ssl;

import android.net.http.SslCertificate;
import android.net.http.SslError;

import com.obvino.ring.app.ui.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrustHelper {

    public static SslTrustHelper instance;
    public static X509TrustManager trustManager;
    public static SSLSocketFactory socketFactory;

    public static SslTrustHelper getInstance() {
        if (instance == null) {
            instance = new SslTrustHelper();
        }
        return instance;
    }

    public SslTrustHelper() {
        init2();
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }


    public boolean verifyError(SslError error) {
        try {
            // saveState stores the certificate's encoded bytes under the x509-certificate key.
            // With no bytes there is nothing to check, so the error is reported as not resolved.
            byte[] certificateBytes = SslCertificate.saveState(error.getCertificate()).getByteArray("x509-certificate");

            if (certificateBytes == null) {
                return false;
            }
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream inputStream = new ByteArrayInputStream(certificateBytes);
            X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(inputStream);

            // Passes a one-certificate chain with auth type RSA. The call throws
            // CertificateException unless the asset certificates accept that certificate; the
            // exception lands in the catch, which yields false.
            trustManager.checkServerTrusted(new X509Certificate[]{x509Certificate}, "RSA");
            return true;
        } catch (CertificateException e) {
            e.printStackTrace();

        }
        return false;
    }

    public final KeyStore createKeyStore(char[] coArray) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream creates an empty store. The IOException this call
            // declares is not expected in that case, so it is rethrown as an AssertionError.
            keyStore.load(null, coArray);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public final void init2() {
        try {
            trustManager = createTrustManager(openCertificateStream());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make the context use its defaults for
            // those, so only the trust manager built here decides which servers are accepted.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    public final X509TrustManager createTrustManager(InputStream inputStream) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Reads every certificate in the stream. An empty stream yields an empty collection, which
        // the next check rejects with IllegalArgumentException.
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        char[] keystorPassword = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
        KeyStore keyStore = this.createKeyStore(keystorPassword);
        int i = 0;
        for (Certificate certificate : certificates) {
            // Aliases are the running index as text, so three certificates are stored as 0, 1 and
            // 2 and none overwrites another.
            String certificateAlias = Integer.toString(i++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }


        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, keystorPassword);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Any result other than exactly one X509TrustManager from the factory is rejected with
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];


    }

    /**
     * Returns the open asset stream, or null if the asset cannot be opened. The BaseApplication
     * instance must exist before this runs.
     */
    public final InputStream openCertificateStream() {
        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.getInstance().getAssets().open("i37_ssl.data");

            return inputStream;
        } catch (IOException e) {
            // Falls through to return null when the asset cannot be opened
        }
        return inputStream;
    }

}
