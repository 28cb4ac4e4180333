/*
 * Exposes QQ login as a LoginFunction singleton; every call, onActivityResult included, forwards
 * unchanged to the shared QqLoginHandler instance, so login state and callbacks live there.
 */
package cc.torveria.android.brick.qq

import android.app.Activity
import android.content.Intent

import cc.torveria.android.brick.login.LoginFunction
import cc.torveria.android.brick.login.LoginResultCallBack

import q.i.n.k.QqLoginHandler

/**
 * QQ登录的入口类
 * 外界不可实例化
 */
object BrickLoginQq : LoginFunction {
    /**
     * Hands the host Activity's request code, result code and Intent to the handler exactly as
     * received.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) = QqLoginHandler.getInstance().onActivityResult(requestCode, resultCode, result)

    /**
     * 唤起QQ登录界面并完成登录
     *
     * @param callBack 登录回调接口
     */
    override fun login(activity: Activity, callBack: LoginResultCallBack, extraData: String?) = QqLoginHandler.getInstance().login(activity, callBack, extraData)

    /**
     * 退出当前的登录
     */
    override fun logout() = QqLoginHandler.getInstance().logout()

    /**
     * 唤起QQ绑定界面
     * @param callBack 绑定回调接口
     */
    override fun bindThird(activity: Activity, callBack: LoginResultCallBack, extraData: String?) = QqLoginHandler.getInstance().bindThird(activity, callBack, extraData)

}
