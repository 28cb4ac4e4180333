/*
 * Fetches a pay platform's product list through PayApi and reports the outcome to the given
 * callback.
 */
package cc.torveria.android.brick.core

import app.persona.remote.PayApi
import cc.torveria.android.brick.pay.BrickPayPlatform

/** Product list of a pay platform (/sdk/v1/pay/getProductList), passed on as the server's text. */
object ProductListManager {
    suspend fun getProductList(from: BrickPayPlatform, listener: BrickSDKCallback) {
        val response = PayApi.fetchProductList(from.from)
        // Exactly one callback fires; null data or a null message is passed on as an empty string.
        if (response.isSuccess) listener.onSuccess(response.data ?: "") else listener.onError(response.message ?: "")
    }
}
