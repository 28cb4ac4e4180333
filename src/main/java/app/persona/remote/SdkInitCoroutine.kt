/*
 * Posts the app token to the init endpoint, stores the returned device token in AppConfig on
 * success, then reports the outcome to the callback on the main dispatcher.
 */
package app.persona.remote

import android.text.TextUtils
import android.util.Log
import cc.torveria.android.guiyin.model.GuiyinInitResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.initSdk() {
    var isSuccess = true
    try {
        val info = mutableMapOf<String, Any>()
        val apiToken = AppConfig.appToken
        info["app_token"] = apiToken
        val result = ApiResponseParser.execute(PostJsonRequest("/v1/base/init", info))
        // Any nonzero code counts as failure and leaves deviceToken untouched.
        if (result.code != 0) {
            isSuccess = false
        }
        if (isSuccess) {
            result.data?.let { data ->
                if (!data.isNullOrEmpty()) {
                    val initResult = JsonUtils.fromJson(data, GuiyinInitResult::class.java)
                    initResult?.let {
                        // A missing device_token stores an empty string, replacing any earlier
                        // value.
                        AppConfig.deviceToken = it.device_token ?: ""
                    }
                }
            }
        }
        withContext(Dispatchers.Main) {
            notifyInitCallback(isSuccess)
        }
    } catch (e: Exception) {
        val errorMsg = "sdkInit -->error,reason= ${e.message}"
        if (AppConfig.debug && !TextUtils.isEmpty(errorMsg)) {
            Log.d("GuiyinSDK", errorMsg)
        }
        AppConfig.callback?.onInitFailed()
    }
}
