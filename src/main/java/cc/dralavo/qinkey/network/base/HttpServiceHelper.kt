/*
 * Turns a suspend Retrofit call into an HttpResult, mapping the offline state and IOException to
 * NetworkStatus codes and non-2xx responses to their HTTP message and status.
 */
package cc.dralavo.qinkey.network.base

import android.content.Context
import app.persona.remote.ConnectionType
import app.persona.remote.ConnectivityChecker
import app.persona.remote.PageNavigator
import app.persona.remote.UserSession
import retrofit2.Response
import java.io.IOException

/**
 * @ClassName HttpServiceHelper
 */
class HttpServiceHelper(
    private val context: Context,
    private val networkConnectivity: ConnectivityChecker
) {

    suspend fun <T> executeRequest(request: suspend () -> Response<HttpResult<T>>): HttpResult<T> {


        // Checked before the request runs, so nothing is sent while offline and the caller gets
        // code -1.
        if (networkConnectivity.getConnectionType() == ConnectionType.NoConnect) {
            return HttpResult(NetworkStatus.NoInternetConnection.message, NetworkStatus.NoInternetConnection.code)
        }

        return try {
            val response = request.invoke()
            if (response.isSuccessful) {
                // The body is still returned even when its code is 501, after the session is
                // cleared.
                response.body()!!.also {
                    // 返回码为501时清理会话并跳转默认页面
                    if (it.code == 501) {
                        UserSession.clearSession(context)
                        PageNavigator.openDefaultPage(context)
                    }
                }
            } else {
                // Here code is the HTTP status, such as 404, not a NetworkStatus value.
                HttpResult(response.message(), response.code())
            }
        } catch (exception: IOException) {
            HttpResult(NetworkStatus.NetworkError.message, NetworkStatus.NetworkError.code)
        }


    }
}
