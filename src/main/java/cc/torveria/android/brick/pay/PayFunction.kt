package cc.torveria.android.brick.pay

import android.app.Activity

/**
 * Common entry for every channel. Results arrive only through payListener, never as a return
 * value.
 */
interface PayFunction {
    /**
     * 支付
     * @param activity
     * @param requestParams
     * @param payListener
     */
    fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener)
}
