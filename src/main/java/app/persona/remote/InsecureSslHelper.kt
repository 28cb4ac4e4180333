/*
 * Provides a process-wide X509ExtendedTrustManager and HostnameVerifier that both defer to the
 * platform defaults. The delegate trust manager is built lazily from the default
 * TrustManagerFactory on the first certificate check. Every check method, including the Socket and
 * SSLEngine variants, forwards to the two-argument method of that delegate, so the socket or
 * engine argument is never consulted. The hostname verifier is whatever HttpsURLConnection holds
 * as its default when called.
 */
package app.persona.remote

import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

object InsecureSslHelper {

    // 系统默认的证书校验器
    private val systemTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager;
        // because the property is lazy, that would surface on the first certificate check.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * 按系统默认规则校验证书的 TrustManager
     */
    val trustAllManager: X509ExtendedTrustManager = object : X509ExtendedTrustManager() {
        override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkClientTrusted(x509Certificates, authType)
        }
        override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkServerTrusted(x509Certificates, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = systemTrustManager.acceptedIssuers
        override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, authType: String, socket: Socket) {
            systemTrustManager.checkClientTrusted(x509Certificates, authType)
        }
        override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, authType: String, socket: Socket) {
            systemTrustManager.checkServerTrusted(x509Certificates, authType)
        }
        override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, authType: String, sslEngine: SSLEngine) {
            systemTrustManager.checkClientTrusted(x509Certificates, authType)
        }
        override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, authType: String, sslEngine: SSLEngine) {
            systemTrustManager.checkServerTrusted(x509Certificates, authType)
        }
    }

    /**
     * 使用系统默认的主机名校验
     */
    fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
