/*
 * Supplies the TLS parts an HTTP client needs: a socket factory, a hostname verifier and an
 * X509ExtendedTrustManager. Every certificate check is passed to the platform's default trust
 * manager, which is looked up once on first use. Hostname checks go to HttpsURLConnection's
 * default verifier. socketFactory builds a new SSLContext on each call, but all of those contexts
 * share the one DefaultTrust instance.
 */
package app.persona.remote

import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

object SslTrust {
    // Checks every chain against the system's trusted certificate authorities
    private object DefaultTrust : X509ExtendedTrustManager() {
        /**
         * A TrustManagerFactory initialised with a null KeyStore loads the system's default trust
         * store. first() throws NoSuchElementException if the factory returns no X509TrustManager.
         */
        private val platform: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platform.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            platform.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers

        /**
         * The socket and engine overloads use the platform manager's extended checks when it
         * supports them. Otherwise they fall back to the plain chain-and-authType check, which
         * does not see the connection.
         */
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, socket: Socket) {
            val extended = platform as? X509ExtendedTrustManager
            if (extended != null) extended.checkClientTrusted(chain, authType, socket)
            else platform.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, socket: Socket) {
            val extended = platform as? X509ExtendedTrustManager
            if (extended != null) extended.checkServerTrusted(chain, authType, socket)
            else platform.checkServerTrusted(chain, authType)
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, engine: SSLEngine) {
            val extended = platform as? X509ExtendedTrustManager
            if (extended != null) extended.checkClientTrusted(chain, authType, engine)
            else platform.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, engine: SSLEngine) {
            val extended = platform as? X509ExtendedTrustManager
            if (extended != null) extended.checkServerTrusted(chain, authType, engine)
            else platform.checkServerTrusted(chain, authType)
        }
    }

    fun socketFactory(): SSLSocketFactory {
        try {
            // Each call creates a new context, and all of its trust decisions go through the
            // shared DefaultTrust.
            val context = SSLContext.getInstance("SSL").apply {
                init(null, arrayOf<TrustManager>(defaultTrustManager), SecureRandom())
            }
            return context.socketFactory
        } catch (e: Exception) {
            // Any setup failure, such as an unknown protocol name, is rethrown wrapped in a
            // RuntimeException with the original as its cause.
            throw RuntimeException(e)
        }
    }

    fun hostnameVerifier(): HostnameVerifier {
        // Returns a new verifier object on each call, and each check it makes is passed to verify
        // below.
        return HostnameVerifier { hostname, session -> verify(hostname, session) }
    }

    fun trustManager(): X509ExtendedTrustManager {
        return defaultTrustManager
    }

    /**
     * Holds the single DefaultTrust instance as its base type. It is set when SslTrust is first
     * initialised, before any of its functions can run.
     */
    private val defaultTrustManager = DefaultTrust as X509ExtendedTrustManager

    private fun verify(hostname: String, session: SSLSession): Boolean {
        // The current default verifier is looked up on every check, so a later
        // HttpsURLConnection.setDefaultHostnameVerifier call changes what this returns.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
