package cc.torveria.android.brick.pay.zfb

import android.app.Activity

import cc.torveria.android.brick.pay.PayFunction
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams

import q.i.n.k.ZfbPayHandler

/**
 * 支付宝支付的入口类
 * 外界不可实例化
 */
object BrickZfbPay : PayFunction {

    /**
     * 唤起支付宝支付界面并完成支付
     *
     * @param activity     用来启动支付的Activity
     * @param requestParams 支付参数
     * @param payListener  支付回调接口
     */
    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) = ZfbPayHandler.getInstance().pay(activity, requestParams, payListener)

}
