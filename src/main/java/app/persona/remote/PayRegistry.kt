/*
 * Holds payment functions per platform through BaseFunctionHandler and reports payment errors.
 * notifyPayError first tells the listener on the caller's thread. It then sends an error event in
 * the background for that platform.
 */
package app.persona.remote

import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayFunction
import cc.torveria.android.brick.pay.PayListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object PayRegistry : BaseFunctionHandler<PayFunction>() {
    /**
     * Built again on each read from all BrickPayPlatform entries.
     */
    override val platforms: List<BrickPlatform>
        get() = BrickPayPlatform.values().map {
            it.from
        }

    override val functionDes: String = "Pay"

    fun notifyPayError(from: BrickPlatform, errorMessage: String, listener: PayListener) {
        // Sets the message on PayError.Error and then passes it to the listener.
        listener.onPayError(
            PayError.Error.apply {
                message = errorMessage
            }
        )
        // Each call creates a new IO scope with no owner, so the send is never awaited or
        // cancelled by this code.
        CoroutineScope(Dispatchers.IO).launch(
            block = SendEventCoroutine(
                errorMessage,
                from.platformDes,
                EventType.Pay,
                EventResult.Error
            )
        )
    }

}
