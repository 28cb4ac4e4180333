/*
 * Implements a PayHandler for the ZFB platform. pay asks madeOrder for order info; if the result
 * is non-empty, it runs payOrderCoroutine on the main thread, and otherwise it reports a server
 * pay error. A lazily created, synchronized singleton serves as the shared instance.
 */
package app.persona.remote

import android.app.Activity
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayHandler
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ZfbPayHandler : PayHandler() {
    override val brickPlatform: BrickPlatform get() = BrickPayPlatform.ZFB.from

    /**
     * These fixed version strings are exposed to the base class as constants.
     */
    override val ownSdkVersion: String get() = "1.0.2"

    override val theThirdSDKVersion: String get() = "15.8.17"

    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) {
        super.pay(activity, requestParams, payListener)
        madeOrder { orderInfo ->
            if (orderInfo.isNullOrEmpty()) {
                onPayError(PayError.ServerPayError)
            } else {
                startPay(activity, orderInfo)
            }
        }
    }

    override fun onDestroy() {}

    private fun startPay(activity: Activity, orderInfo: String) {
        // payOrderCoroutine is a suspend function, so each payment opens a new main-dispatcher
        // scope in order to call it.
        CoroutineScope(Dispatchers.Main).launch {
            payOrderCoroutine(activity, orderInfo, this@ZfbPayHandler)
        }
    }

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ZfbPayHandler() }
    }
}
