/*
 * Exposes WeChat login, binding and opening of third-app pages as a LoginFunction singleton by
 * forwarding each call to the shared WeiXinLoginHandler instance. WXEntryActivity reports the
 * SDK's authorization and type-37 responses to that same handler instance, so a call started here
 * and its outcome meet in one object.
 */
package cc.torveria.android.brick.weixin

import android.app.Activity
import android.content.Intent

import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.login.LoginFunction
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.OpenThirdAppDestination

import q.i.n.k.WeiXinLoginHandler

/**
 * 微信登录的入口类
 * 外界不可实例化
 */
object BrickLoginWeiXin : LoginFunction {
    /**
     * Forwards results unchanged, though authorization replies from the SDK reach the handler
     * through WXEntryActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        WeiXinLoginHandler.getInstance().onActivityResult(requestCode, resultCode, result)
    }

    /**
     * 唤起微信登录界面并完成登录
     *
     * @param callBack 登录回调接口
     */
    override fun login(activity: Activity, callBack: LoginResultCallBack, extraData: String?) = WeiXinLoginHandler.getInstance().login(activity, callBack, extraData)

    /**
     * 退出当前的登录
     */
    override fun logout() = WeiXinLoginHandler.getInstance().logout()

    /**
     * 唤起微信绑定界面
     * @param callBack 绑定回调接口
     */
    override fun bindThird(activity: Activity, callBack: LoginResultCallBack, extraData: String?) = WeiXinLoginHandler.getInstance().bindThird(activity, callBack, extraData)

    /**
     * params is passed by reference, so the handler works on the caller's map, and openCallback
     * may be null.
     */
    override fun openThirdAppPage(destination: OpenThirdAppDestination, params: MutableMap<String, String>, openCallback: BrickSDKCallback?) =
        WeiXinLoginHandler.getInstance().openThirdAppPage(destination, params, openCallback)

}
