/*
 * Sends a JSON POST to a path under the configured base URL and returns the reply as an
 * ApiResponse. A device_info JSON string is added to the caller's map before the map becomes the
 * body. The blocking call runs in async in the caller's scope and is awaited. Failures come back
 * as code 10001 instead of being thrown.
 */
package app.persona.remote

import android.os.Build
import cc.torveria.android.brick.core.network.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class PostJsonRequest(
    private val url: String,
    private val params: MutableMap<String, Any>
) {
    suspend operator fun CoroutineScope.invoke(): ApiResponse {
        val deferred = async {
            val request = Request.Builder()
                .url(ApiConfig.baseUrl + url)
                .addHeader("Content-Type", "application/json")
                .apply {
                    // This writes into the caller's own map, so a reused map keeps this call's
                    // device_info.
                    params["device_info"] = JsonUtils.toJson(
                        mutableMapOf<String, Any>().apply {
                            // Falls back to the parser's user agent when the network config has
                            // none.
                            put("ua", NetworkConfig.userAgent ?: ApiResponseParser.userAgent)
                            put("os", "android")
                            put("model", Build.MODEL)
                            put("oaid", AppConfig.oaid)
                            put("android_id", AppConfig.androidId)
                        }
                    )
                }.post(
                    JsonUtils.toJson(params).toRequestBody(
                        "application/json; charset=utf-8".toMediaType()
                    )
                )
                .build()

            try {
                val client = ApiResponseParser.client.value
                // execute() blocks the thread running the async block until a response or error
                // arrives.
                val execute = client.newCall(request).execute()

                if (execute.isSuccessful) {
                    ApiResponseParser.parseResponse(execute.body?.string())
                } else {
                    ApiResponse(10001, execute.message, null)
                }
            } catch (e: Exception) {
                ApiResponse(10001, e.message, null)
            }
        }

        return try {
            // Anything thrown out of the async block surfaces here and becomes code 10001 with a
            // fixed message.
            deferred.await()
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResponse(10001, "json转换出错", null)
        }
    }
}
