/*
 * Logs the current user out on the server, then clears the cached user from memory and from stored
 * preferences.
 */
package app.persona.remote

import kotlinx.coroutines.CoroutineScope
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError

internal class LogoutTask {
    suspend fun CoroutineScope.invoke() {
        try {
            // 用户退出登录
            ApiClient.request("/sdk/v1/user/logout", mutableMapOf<String, Any>().apply {
                // With no signed-in user, the id sent is an empty string.
                put("user_id", BrickSdkManager.userInfo?.id ?: "")
            })
        } catch (e: Exception) {
            // A failed request is only logged, so the local clearing below still runs.
            Logger.log("recordLogout".appendError(e.message))
        }
        // 清空登录信息（请求失败时也清空）
        BrickSdkManager.userInfo = null
        SharedPrefsStore.putPref("user_info", "")
    }
}
