/*
 * Adds a fixed version header and AppConfig's package name to every request passing through the
 * client.
 */
package app.persona.remote

import okhttp3.Interceptor
import okhttp3.Response

class AppInfoHeaderInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val build = chain.request().newBuilder()
        // addHeader appends, so any existing version or packageName header stays alongside.
        build.addHeader("version", "1").build()
        // Read per request, so a later change to AppConfig.packageName applies at once.
        build.addHeader("packageName", AppConfig.packageName).build()
        return chain.proceed(build.build())
    }
}
