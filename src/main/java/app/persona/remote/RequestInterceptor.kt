/*
 * Passes each request on unchanged and logs only after the response returns, so a call that throws
 * is never logged.
 */
package app.persona.remote

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Attribution client: logs each request and its HTTP status when the SDK log is on. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // logEnable is read again on every request.
        if (AppConfig.logEnable) Log.d("GuiyinSDK", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
