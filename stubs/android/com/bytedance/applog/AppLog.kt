// A stand-in for ByteDance's AppLog analytics (com.bytedance.applog), which is not served: the
// events the app reports go to the device log.
package com.bytedance.applog

import android.util.Log
import org.json.JSONObject

object AppLog {
    @JvmStatic
    fun onEventV3(event: String) = onEventV3(event, null)

    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?) {
        Log.i("AppLog", "event $event ${params ?: ""}")
    }
}
