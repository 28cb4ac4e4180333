/*
 * Sends form-encoded POST requests to the backend and turns the JSON replies into ApiResponse
 * values. request moves the work to the IO dispatcher. buildRequest adds device and app fields to
 * the caller's map and signs them. The shared, lazily built client then executes the call, and
 * parseResponse reads code, message and data from the reply. Failures in building, sending or
 * parsing come back as ApiResponse codes 10001 or 10002 instead of being thrown.
 */
package app.persona.remote

import android.os.Build

import cc.torveria.android.brick.core.network.ApiResponse

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

object ApiClient {
    var userAgent = System.getProperty("http.agent")

    /**
     * Built on first use, so the debug flag is read only once. Interceptors run in the order
     * added, so the logger sees the headers set by the header and auth interceptors.
     */
    private val client by lazy {
        val logger = HttpLoggingInterceptor()
        if (BrickSdkManager.debugEnabled) {
            logger.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logger.level = HttpLoggingInterceptor.Level.NONE
        }
        OkHttpClient().newBuilder()
            .cookieJar(CookieJar.NO_COOKIES)
            .callTimeout(10000, TimeUnit.MILLISECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .writeTimeout(25, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthInterceptor())
            .addInterceptor(logger)
            .build()
    }

    fun parseResponse(text: String?): ApiResponse {
        return try {
            // A null body yields code 10002. So does any parse failure below, including a missing
            // code field, and then the raw text becomes the message.
            text ?: return ApiResponse(10002, "server no data", null)
            val json = JSONObject(text)
            // An absent or JSON-null data field becomes null, and an absent message becomes an
            // empty string.
            val data = if (json.has("data") && !json.isNull("data")) {
                json.getString("data")
            } else null
            val message =
                if (json.has("message") && !json.isNull("message")) {
                    json.getString("message")
                } else {
                    ""
                }
            ApiResponse(
                json.getInt("code"), message, data
            )
        } catch (e: Exception) {
            ApiResponse(10002, text, null)
        }

    }

    /**
     * 获取服务器json接口
     */
    suspend fun request(url: String, params: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        try {
            async {
                // This is outside the inner try, so a failure here propagates through await to the
                // outer catch and gets the fixed 10001 message.
                val request = buildRequest(url, params)
                try {
                    val response = client.newCall(request).execute()
                    // A non-2xx status gives 10001 with the HTTP reason phrase, and a network
                    // error below gives 10001 with the exception message.
                    if (response.isSuccessful) parseResponse(response.body?.string())
                    else ApiResponse(10001, response.message, null)
                } catch (e: Exception) {
                    ApiResponse(10001, e.message, null)
                }
            }.await()
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResponse(10001, "json转换出错", null)
        }
    }

    fun buildRequest(url: String, params: MutableMap<String, Any>): Request {
        val builder = FormBody.Builder()
        // The caller's map is changed in place, and these shared fields overwrite caller values
        // under the same keys. Both the form body and the signature include them.
        params["key"] = BrickSdkManager.appKey
        params["device_id"] = BrickSdkManager.deviceId
        params["sdk_device_id"] = BrickSdkManager.sdkDeviceId
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        params["platform"] = "ANDROID"
        params["ua"] = userAgent
        params["os_version"] = Build.VERSION.RELEASE
        params["timestamp"] = System.currentTimeMillis()
        for (entry in params.entries) {
            builder.add(entry.key, entry.value.toString())
        }
        val body = builder.build()
        // X-SIGN is the MD5 hex of all keys, sorted and joined as key=value with &, followed by
        // the app secret. For params a=1 and b=2 the signed text is a=1&b=2 plus the secret.
        return Request.Builder().url(Endpoints.baseUrl + url)
            .addHeader("Content-Type", "application/json")
            .addHeader("X-SIGN", Md5Signer.md5Hex(params.keys.sorted().joinToString("&") {
                "$it=${params[it]}"
            } + BrickSdkManager.appSecret))
            .post(body)
            .build()
    }
}
