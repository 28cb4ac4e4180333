package cc.torveria.android.brick.weixin

import android.app.Activity

import cc.torveria.android.brick.pay.PayFunction
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams

import q.i.n.k.WeiXinPayHandler

/**
 * 微信支付的入口类
 * 外界不可实例化
 */
object BrickPayWeiXin : PayFunction {

    /**
     * 唤起微信支付界面并完成支付
     *
     * @param activity     用来启动支付的Activity
     * @param requestParams 支付参数
     * @param payListener  支付回调接口
     */
    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) = WeiXinPayHandler.getInstance().pay(activity, requestParams, payListener)

}
