/*
 * Builds one shared HTTP client and turns reply strings into ApiResponse values. The client is
 * created on the first read of client.value and reused after that. It sends no cookies and applies
 * the app-info header, request and logging interceptors in that order. parseResponse maps every
 * failure to code 10002 instead of throwing, and execute runs a PostJsonRequest inside a coroutine
 * scope.
 */
package app.persona.remote

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import cc.torveria.android.brick.core.network.ApiResponse
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

object ApiResponseParser {

    /**
     * Read once, when the object is first initialized; it is a public var, so callers can replace
     * it later.
     */
    var userAgent: String = System.getProperty("http.agent") ?: ""

    internal val client: Lazy<OkHttpClient> = lazy {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // Request and response bodies are logged only in debug builds, and logging is off
            // otherwise.
            if (AppConfig.isDebug)
                level = HttpLoggingInterceptor.Level.BODY
            else
                level = HttpLoggingInterceptor.Level.NONE
        }
        System.setProperty("https.protocols", "")
        // callTimeout limits the whole call to 10 s, connecting included, so a call is cancelled
        // at 10 s even though the connect, read and write limits allow 25 to 30 s each.
        val builder = OkHttpClient().newBuilder()
            .cookieJar(CookieJar.NO_COOKIES)
            .callTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .writeTimeout(25, TimeUnit.SECONDS)
        val socketFactory = try {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<TrustManager>(InsecureSslHelper.trustAllManager), SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        builder
            .sslSocketFactory(
                socketFactory,
                InsecureSslHelper.trustAllManager
            )
            .hostnameVerifier(InsecureSslHelper.getHostnameVerifier())
            .addInterceptor(AppInfoHeaderInterceptor())
            .addInterceptor(RequestInterceptor())
            .addInterceptor(loggingInterceptor).build()
    }


    /**
     * A null body gives code 10002 with the message "server no data". A body that is not JSON, or
     * that has no integer code, gives 10002 with the raw body as its message.
     */
    fun parseResponse(response: String?): ApiResponse {
        try {
            if (response == null)
                return ApiResponse(code = 10002, message = "server no data", data = null)

            val json = JSONObject(response)

            // data stays a string: a missing or JSON-null field gives null, and any other value is
            // coerced to its string form, so a nested object comes back as its JSON text.
            val data = if (json.has("data") && !json.isNull("data"))
                json.getString("data")
            else null

            // message defaults to an empty string when it is absent or null; for example,
            // {"code":0} gives code 0, message "" and data null.
            return ApiResponse(
                code = json.getInt("code"),
                message = if (json.has("message") && !json.isNull("message")) json.getString("message") else "",
                data = data
            )
        } catch (e: Exception) {
            return ApiResponse(code = 10002, message = response, data = null)
        }
    }



    /** Sends one JSON POST of the attribution API and parses its {code, message, data} reply. */
    internal suspend fun execute(request: PostJsonRequest): ApiResponse = coroutineScope { with(request) { invoke() } }
}
