package app.persona.remote

import okhttp3.Interceptor
import okhttp3.Response

class TimingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The timestamp is read but not used.
        System.currentTimeMillis()
        val request = chain.request()
        // Passes the request on unchanged and returns the response as received.
        val response = chain.proceed(request)
        return response
    }
}
