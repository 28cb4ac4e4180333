/*
 * Adds a fixed set of headers to each outgoing OkHttp request, then passes the rebuilt request
 * down the chain. The headers are JSON content type, device id and token from UserSession, OS,
 * device model, channel, the session's own user agent and a composed User-Agent.
 */
package app.persona.remote

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP 请求头拦截器。
 *
 * 【业务意图】
 *  在请求发出前自动注入统一的请求头，
 *  如 Content-Type、设备标识、渠道信息等。
 *
 * 【注入的请求头】
 *  - Content-Type: application/json
 */
class HeaderInterceptor : Interceptor {
    /** 请求头 Key：内容类型 */
    val contentTypeKey = "Content-Type"

    /** 请求头 Value：JSON 格式 */
    val jsonContentType = "application/json"

    /** 系统属性 http.agent 中的默认 UserAgent（当前未注入） */
    val defaultUserAgent: String? = System.getProperty("http.agent")

    /**
     * 拦截并修改原始请求，注入统一请求头后放行。
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so a header already on the original request
        // stays alongside the added one.
        builder.addHeader(contentTypeKey, jsonContentType)

        val userSession = UserSession
        builder.addHeader("qk-device-id", userSession.getDeviceId())
        builder.addHeader("qk-token", userSession.getToken())
        builder.addHeader("os", "android")
        val model = Build.MODEL
        builder.addHeader("model", model)
        val channelInfo = ChannelInfo
        builder.addHeader("channel", channelInfo.channel().toString())
        builder.addHeader("USER-AGENT-ORIGINAL", userSession.getUserAgent())

        // Version name and code are joined by a dot: name 2.1, code 30 on Android 13 gives
        // "Lumora/2.1.30 AppsKitSdk/1.0.0 Android/13 Manufacturer/… Model/… Channel/…".
        val customUA = "Lumora/" +
                userSession.getVersionName() +
                "." + userSession.getVersionCode() +
                " AppsKitSdk/1.0.0" +
                " Android/" + Build.VERSION.RELEASE +
                " Manufacturer/" + Build.MANUFACTURER +
                " Model/" + model +
                " Channel/" + channelInfo.channel()

        builder.addHeader(
            "User-Agent", customUA)

        val newRequest = builder.build()

        // Return the final response of the chain
        return chain.proceed(newRequest)
    }
}
