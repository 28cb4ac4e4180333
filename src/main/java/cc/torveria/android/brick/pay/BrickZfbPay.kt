/*
 * Fulfils the payment interface by passing every argument unchanged to the shared ZfbPayHandler
 * instance.
 */
package cc.torveria.android.brick.pay

import android.app.Activity
import app.persona.remote.ZfbPayHandler

object BrickZfbPay : PayFunction {
    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) {
        //支付宝支付
        ZfbPayHandler.INSTANCE.pay(activity, requestParams, payListener)
    }

}
