package app.persona.remote

import com.bytedance.applog.AppLog
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Event reporting through AppLog
 */
object AnalyticsTracker {

    /**
     * Report an event with custom parameters
     * @param eventName The event name to be reported
     * @param params Custom parameters; an empty map reports the event without parameters
     */
    fun trackEvent(eventName: String, params: Map<String, Any>) {
        if (params.isEmpty()) {
            AppLog.onEventV3(eventName)
        } else {
            // Params go through Gson to a JSON string and then into JSONObject, because onEventV3
            // takes a JSONObject.
            val jsonObject = JSONObject(mapConverter.toJson(params))
            AppLog.onEventV3(eventName, jsonObject)
        }
    }

    val mapConverter = Gson()
}
