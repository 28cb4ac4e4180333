package app.persona.remote

import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayListener

object PayRegistry : BaseFunctionHandler<BrickPayAdapter, PayError>() {
    override fun getPlatforms(): List<BrickPlatform> {
        return BrickPayPlatform.values().map {
            it.from
        }
    }

    val functionDes: String = "Pay"

    override fun getFunctionDes(): String {
        return functionDes
    }

    fun notifyPayError(from: BrickPlatform, errorMessage: String, listener: PayListener) {
        listener.onPayError(
            PayError.Error.apply {
                message = errorMessage
            }
        )
        CoroutineLauncher.launch(
            CoroutineScopes.createScope(
                TransitionRegistry.getSlideTransition()
            ),
            SendEventCoroutine(
                errorMessage,
                from.platformDes,
                EventType.Pay,
                EventResult.Error
            )
        )
    }

}
