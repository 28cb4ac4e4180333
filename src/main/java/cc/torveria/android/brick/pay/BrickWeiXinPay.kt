/*
 * Fulfils the payment interface by handing the activity, request and listener straight to the
 * shared WeiXinPayHandler instance.
 */
package cc.torveria.android.brick.pay

import android.app.Activity
import app.persona.remote.WeiXinPayHandler

object BrickWeiXinPay : PayFunction {
    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) {
        //微信支付
        val handler = WeiXinPayHandler.INSTANCE
        handler.pay(activity, requestParams, payListener)
    }
}
