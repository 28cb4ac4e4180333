/*
 * The user is read at send time, so a login or logout takes effect on the next request.
 */
package app.persona.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Brick client: names the signed-in SDK user on each request (header "user-id", empty for none).
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("user-id", BrickSdkManager.userInfo?.id ?: "")
            .build()
        return chain.proceed(request)
    }
}
