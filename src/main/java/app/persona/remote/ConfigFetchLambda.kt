/*
 * Fetches the app configuration for the bound uid, stores the adjust mode and status in shared
 * preferences, and saves sdk_device_id when the response has one. Any exception is logged and
 * otherwise swallowed, so a failed fetch leaves the earlier stored values in place.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ConfigFetchLambda {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val params = mutableMapOf<String, Any>(
                "bind_uid" to BrickSdkManager.bindUid
            )
            val response = ApiClient.request("/sdk/v1/apps/getConfig", params)
            if (response.isSuccess && response.data != null) {
                val json = JSONObject(response.data)
                // getJSONObject and getString throw if a key is missing, so both prefs are written
                // or neither is.
                val adjustConfig = json.getJSONObject("adjust_config")
                val mode = adjustConfig.getString("mode")
                val status = adjustConfig.getString("status")
                SharedPrefsStore.putPref("adjust_mode", mode)
                SharedPrefsStore.putPref("adjust_status", status)
                if (json.has("sdk_device_id")) {
                    BrickSdkManager.saveSdkDeviceId(json.getString("sdk_device_id"))
                }
            }
        } catch (e: Exception) {
            Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("getConfig", e.message))
        }
    }
}
