/*
 * Runs payV2 for the given order string. On the main dispatcher it turns the result map into JSON,
 * then tells the handler to confirm the order or reports an error.
 */
package app.persona.remote

import android.app.Activity
import cc.torveria.android.brick.pay.PayError
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun payOrderCoroutine(activity: Activity, orderInfo: String,  handler: ZfbPayHandler) {

    val map = PayTask(activity).payV2(orderInfo, true)

    withContext(Dispatchers.Main) {
        try {
            if (map != null) {
                val result = handler.toJson(map)
                val jsonObject = JSONObject(result)
                var resultStatus = ""
                if (jsonObject.has("resultStatus")) {
                    resultStatus = jsonObject.getString("resultStatus")
                }
                var memo = ""
                if (jsonObject.has("memo")) {
                    memo = jsonObject.getString("memo")
                }

                // Only the status 9000 confirms the order. Any other value, including an absent
                // key left as empty, goes to onPayError with memo and status in the message.
                if (resultStatus == "9000") {
                    handler.confirmOrder()
                } else {
                    PayError.Error.message = "memo=$memo  resultStatus=$resultStatus"
                    handler.onPayError(PayError.Error)
                }
            } else {
                PayError.Error.message = "result is null"
                handler.onPayError(PayError.Error)
            }
        } catch (e: Exception) {
            // A null exception message is stored as an empty string.
            PayError.Error.message = e.message ?: ""
            handler.onPayError(PayError.Error)
        }
    }
}
