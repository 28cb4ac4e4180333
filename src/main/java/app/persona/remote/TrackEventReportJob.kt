/*
 * Sends one tracking event to the report endpoint and passes the outcome to AppConfig.callback.
 * report builds an ordered map from the app token, event token, optional event fields and device
 * token, and posts it on the IO dispatcher. It then stores any device token the server returns and
 * calls the success or failure callback on the main dispatcher. Any exception leads to a failure
 * callback with whatever JSON was built.
 */
package app.persona.remote

import android.text.TextUtils
import android.util.Log
import cc.torveria.android.guiyin.model.GuiyinTrackEventObject
import cc.torveria.android.guiyin.model.GuiyinTrackResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackEventReportJob(
    private val eventToken: String?,
    private val trackEventObject: GuiyinTrackEventObject?
) {
    suspend fun report() {
        // 上报
        var jsonStr = ""
        try {
            val jsonMap = linkedMapOf<String, Any>(
                "app_token" to AppConfig.appToken,
                "event_token" to (eventToken ?: "")
            )
            // Each optional field is added only when non-null; referrer and report_json are also
            // skipped when empty.
            trackEventObject?.revenueData?.let { jsonMap["revenue_data"] = it }
            trackEventObject?.actionData?.let { jsonMap["action_data"] = it }
            trackEventObject?.userInfo?.let { jsonMap["user_info"] = it }
            trackEventObject?.referrer?.takeIf { it.isNotEmpty() }?.let { jsonMap["referrer"] = it }
            trackEventObject?.otherReportJson?.takeIf { it.isNotEmpty() }?.let { jsonMap["report_json"] = it }

            AppConfig.deviceToken?.takeIf { it.isNotEmpty() }?.let { jsonMap["device_token"] = it }
            // For example, platform android and version 1.2 give android_1.2.
            jsonMap["report_from"] = "${AppConfig.platform}_${AppConfig.version}"
            jsonStr = JsonUtils.toJson(jsonMap)
            val apiRes = withContext(Dispatchers.IO) {
                ApiResponseParser.execute(PostJsonRequest("/v1/report/track-event", jsonMap))
            }
            // Only a response code of 0 counts as success.
            val success = apiRes.code == 0
            if (success) {
                if (!apiRes.data.isNullOrEmpty()) {
                    val trackResult = JsonUtils.fromJson(apiRes.data!!, GuiyinTrackResult::class.java)
                    // A parsed result with a null device_token stores an empty string, replacing
                    // the previous token.
                    trackResult?.let { AppConfig.deviceToken = it.device_token ?: "" }
                }
            }

            // 回调上报结果
            withContext(Dispatchers.Main) {
                if (success)
                    AppConfig.callback?.onFinishedEventReportingSuccess(jsonStr)
                else
                    AppConfig.callback?.onFinishedEventReportingFailed(apiRes.message ?: "", jsonStr)

            }

        } catch (e: Exception) {
            // If the exception came before serialization, jsonStr is still empty; a null message
            // becomes an empty string.
            AppConfig.callback?.onFinishedEventReportingFailed(e.message ?: "", jsonStr)
            var info = "report -->error,reason= ${e.message}"
            if (AppConfig.debugEnabled && !TextUtils.isEmpty(info)) {
                Log.d("GuiyinSDK", info)
            }
        }
    }
}
