/*
 * Exposes the SDK's public operations (init, login, bind, unbind, pay, share, event tracking and
 * opening a third-party app page) as one singleton object that hands each call to a manager or
 * registry. Most network-bound calls run fire-and-forget in a new coroutine on Dispatchers.IO or
 * Default, and report results only through the caller's listener. Platform handlers for pay and
 * open-app are created lazily: a lookup that returns null triggers initHandler with the registered
 * class name, and the lookup is then repeated. The host must forward its activity results through
 * onActivityResult so that pending login and share flows can finish.
 */
package cc.torveria.android.brick.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.OpenThirdAppDestination
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickMediaObject
import cc.torveria.android.brick.share.media.BrickShareImage
import cc.torveria.android.brick.share.media.BrickShareMedias
import cc.torveria.android.brick.share.media.BrickShareMiniProgram
import cc.torveria.android.brick.share.media.BrickShareMusic
import cc.torveria.android.brick.share.media.BrickShareText
import cc.torveria.android.brick.share.media.BrickShareVideo
import cc.torveria.android.brick.share.media.BrickShareWebLink
import app.persona.remote.EventResult
import app.persona.remote.EventType
import app.persona.remote.JsonUtils
import app.persona.remote.LoginCallbackAdapter
import app.persona.remote.LoginManager
import app.persona.remote.LoginPlatform
import app.persona.remote.Logger
import app.persona.remote.PayRegistry
import app.persona.remote.SharedPrefsStore
import app.persona.remote.ShareManager
import app.persona.remote.ShareImageAction
import app.persona.remote.ShareMediaInvoker
import app.persona.remote.ShareMiniProgramHandler
import app.persona.remote.ShareMusicAction
import app.persona.remote.ShareTextAction
import app.persona.remote.ShareVideoAction
import app.persona.remote.ShareWebLinkHandler
import app.persona.remote.BrickSdkManager
import app.persona.remote.bindUserListCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single entry point for the SDK. Most calls check BrickSdkManager.initSuccess first and report
 * BrickSdkManager.initErrorMessage through the logger or callback when it is false.
 */
object BrickSDK {

    /**
     * 初始化 SDK
     * @param context    上下文
     * @param mKey   申请的 mKey
     * @param mSecret 申请的 mSecret
     * @param config SDK常用配置
     */
    fun initBrick(context: Context, mKey: String, mSecret: String, config: BrickConfig) {
        // The package name of the passed context goes in as the app identifier along with key and
        // secret; initSuccess and initErrorMessage, read by the methods below, are what this call
        // is expected to set.
        BrickSdkManager.init(context, mKey, mSecret, context.packageName, config)
    }


    /**
     * Returned as a literal, so it must be edited by hand on each release.
     */
    fun versionName(): String {
        return "1.0.2"
    }

    fun recordLogin(extraData: String? = null) {
        if (BrickSdkManager.initSuccess) {
            // The call returns at once; the caller gets no result or error from the recording
            // itself.
            CoroutineScope(Dispatchers.IO).launch {
                BrickSdkManager.recordLogin(extraData)
            }
        } else {
            // appendError prefixes the failing method name to the reason so the log shows which
            // entry point was called before init.
            val message = appendError("recordLogin", BrickSdkManager.initErrorMessage)
            Logger.log(message)
        }
    }

    /**
     * Guest login with a cached guestInfo completes synchronously on the caller's thread; every
     * other path finishes later through loginResultCallBack.
     */
    fun login(activity: Activity, from: BrickAuthPlatform, loginResultCallBack: LoginResultCallBack, extraData: String? = null) {
        if (from == BrickAuthPlatform.BrickGuest) {
            if (BrickSdkManager.guestInfo != null) {
                BrickSdkManager.userInfo = BrickSdkManager.guestInfo
                // The guest becomes the current user and is persisted as JSON under "user_info"
                // before the callback, so code run inside onSuccess already sees the stored user.
                SharedPrefsStore.putPref("user_info", JsonUtils.toJson(BrickSdkManager.userInfo))
                loginResultCallBack.onSuccess(BrickSdkManager.guestInfo!!.guestLogin())
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                BrickSdkManager.guestLogin(extraData, loginResultCallBack)
            }
        } else {
            // The final true marks this as a login; bindThird makes the same call with false to
            // bind instead.
            LoginManager.loginOrBind(activity, from.from, loginResultCallBack, extraData, true)
        }
    }

    fun logout(activity: Activity) {
        try {
            if (BrickSdkManager.initSuccess) {
                // The server logout runs in the background and is not awaited, so it may finish
                // before or after the platform logout below.
                CoroutineScope(Dispatchers.IO).launch {
                    BrickSdkManager.logout()
                }
                // The handler is chosen from the platform of the current userInfo; with no user
                // the chain yields null, and the safe call below skips the platform logout.
                val from = BrickSdkManager.userInfo?.from?.from
                val loginHandler = LoginManager.getHandler(from)
                loginHandler?.logout(activity)
            } else {
                Logger.log(appendError("logout", BrickSdkManager.initErrorMessage))
            }
        } catch (e: Exception) {
            Logger.log(appendError("logout", e.message))
        }
    }


    fun bindThird(activity: Activity, from: BrickAuthPlatform, bindThirdCallBack: BrickSDKCallback, extraData: String? = null) {
        if (from == BrickAuthPlatform.BrickGuest) {
            // A guest account has no third-party identity to bind, so the request is rejected both
            // in the log and through the callback.
            val message = appendError("bindThird", "guest cannot bind")
            Logger.log(message)
            bindThirdCallBack.onError(message)
        } else {
            // LoginCallbackAdapter lets the plain BrickSDKCallback receive the result of the
            // login-or-bind flow.
            LoginManager.loginOrBind(activity, from.from, LoginCallbackAdapter(bindThirdCallBack), extraData, false)
        }
    }


    fun unbindThirdUser(from: BrickAuthPlatform, unbindThirdUserCallBack: BrickSDKCallback? = null) {
        if (BrickSdkManager.initSuccess) {
            // Unlike most calls here this one uses Dispatchers.Default; the callback is optional,
            // so without it a result is never seen by the caller.
            CoroutineScope(Dispatchers.Default).launch {
                BrickSdkManager.deleteUser(unbindThirdUserCallBack, from)
            }
        } else {
            // The log prefix is "deleteUser" rather than this method's name, matching the manager
            // call it guards.
            val message = appendError("deleteUser", BrickSdkManager.initErrorMessage)
            Logger.log(message)
            unbindThirdUserCallBack?.onError(message)
        }
    }

    /**
     * 获取用户绑定平台列表
     */
    fun getUserBindPlatformList(bindUserListListener: BrickSDKCallback) {
        if (BrickSdkManager.initSuccess) {
            CoroutineScope(Dispatchers.Default).launch {
                bindUserListCall(bindUserListListener)
            }
        } else {
            // Here the callback gets the bare init error, without the appendError prefix used
            // elsewhere, and an error event is also sent tagged with the Brick platform and the
            // UnBindThird event type.
            bindUserListListener.onError(BrickSdkManager.initErrorMessage)
            CoroutineScope(Dispatchers.IO).launch {
                EventTrackingManager.sendEvent(
                    errorMessage = BrickSdkManager.initErrorMessage,
                    eventPlatform = BrickAuthPlatform.Brick.from.platformDes,
                    eventType = EventType.UnBindThird,
                    eventResult = EventResult.Error
                )
            }
        }
    }


    /**
     * 获取产品列表
     * @param from           产品所属支付平台
     * @param productListListener 获取产品列表结果回调
     */
    fun getProductList(from: BrickPayPlatform, productListListener: BrickSDKCallback) {
        // No init check is done here; ProductListManager receives the request directly and owns
        // all error reporting to the listener.
        CoroutineScope(Dispatchers.IO)
            .launch {
                ProductListManager.getProductList(from, productListListener)
            }
    }

    /**
     * 支付
     * @param activity     上下文
     * @param from 支付类型
     * @param requestParams 支付参数
     */
    fun pay(activity: Activity, from: BrickPayPlatform, requestParams: PayRequestParams, payListener: PayListener) {
        // The platform must be registered in PayRegistry.classNames, otherwise the listener gets
        // "no pay function" and no handler is looked up.
        val brickPayType = from.from
        //前提  SDK 初始化成功
        if (BrickSdkManager.initSuccess) {
            if (!PayRegistry.classNames.containsKey(brickPayType)) {
                PayRegistry.notifyPayError(
                    brickPayType,
                    appendError("pay ${brickPayType.platformDes}", "no pay function"),
                    payListener
                )
            } else {
                // First use of a platform: getHandler returns null, initHandler builds it from the
                // registered class name, and the second lookup returns the new handler for this
                // and later calls.
                var payFunction = PayRegistry.getHandler(brickPayType)
                if (payFunction == null) {
                    if (PayRegistry.classNames.containsKey(brickPayType)) {
                        PayRegistry.initHandler(brickPayType, PayRegistry.classNames[brickPayType]!!)
                        payFunction = PayRegistry.getHandler(brickPayType)
                    }
                }
                payFunction.let {
                    if (payFunction == null) {
                        // Reached when the class name is registered but initHandler could not
                        // produce a handler.
                        PayRegistry.notifyPayError(
                            brickPayType,
                            appendError("pay ${brickPayType.platformDes}", "can not init"),
                            payListener
                        )
                    } else {
                        // From here the handler alone is responsible for delivering success or
                        // failure to payListener.
                        payFunction.pay(activity, requestParams, payListener)
                    }
                }
            }
        } else {
            PayRegistry.notifyPayError(brickPayType, BrickSdkManager.initErrorMessage, payListener)
        }
    }

    fun share(activity: Activity, from: BrickSharePlatform, brickMediaObject: BrickMediaObject, shareListener: ShareListener) {
        // Dispatch is by runtime media type, and the first matching branch wins. Each type is
        // wrapped in its own action and handed to ShareManager with the platform and listener.
        when (brickMediaObject) {
            is BrickShareText -> {
                ShareManager.shareWith(from, shareListener, ShareTextAction(activity, from, brickMediaObject, shareListener))
            }
            is BrickShareImage -> {
                ShareManager.shareWith(from, shareListener, ShareImageAction(activity, from, brickMediaObject, shareListener))
            }
            is BrickShareWebLink -> {
                ShareManager.shareWith(from, shareListener, ShareWebLinkHandler(activity, from, brickMediaObject, shareListener))
            }
            is BrickShareMusic -> {
                ShareManager.shareWith(from, shareListener, ShareMusicAction(activity, from, brickMediaObject, shareListener))
            }
            is BrickShareVideo -> {
                ShareManager.shareWith(from, shareListener, ShareVideoAction(activity, from, brickMediaObject, shareListener))
            }
            is BrickShareMiniProgram -> {
                ShareManager.shareWith(from, shareListener, ShareMiniProgramHandler(activity, from, brickMediaObject, shareListener))
            }
            is BrickShareMedias -> {
                ShareManager.shareWith(from, shareListener, ShareMediaInvoker(activity, from, brickMediaObject, shareListener))
            }
            else -> {
                // Any media subtype not listed above lands here, and the error is reported under
                // the platform's from value.
                ShareManager.reportError(from.from, "the argument which is named brickMediaObject type is not correct", shareListener)
            }
        }
    }


    /**
     * eventDetail is sent in the errorMessage field with platform CUSTOMER, type Custom and result
     * Normal; sending does not wait for or check initSuccess.
     */
    fun trackEvent(eventDetail: String? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            EventTrackingManager.sendEvent(
                errorMessage = eventDetail,
                eventPlatform = LoginPlatform.CUSTOMER.platformLabel,
                eventType = EventType.Custom,
                eventResult = EventResult.Normal
            )
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        // Every result is passed to both managers, login first and then share, whatever the
        // request code.
        LoginManager.onActivityResult2(requestCode, resultCode, result)
        ShareManager.onActivityResult2(requestCode, resultCode, result)
    }

    /**
     * Evaluated on every read, so it gives an empty string until init succeeds and the real id
     * afterwards.
     */
    val deviceId: String
        get() = if (BrickSdkManager.initSuccess) {
            BrickSdkManager.deviceId
        } else {
            ""
        }

    /**
     * 第三方应用打开 - 微信客服会话
     *
     * @param cropId         企业id
     * @param url            会话地址
     */
    fun openCustomerServiceChat(cropId: String, url: String,
                                openCallBack: BrickSDKCallback?) {
        // The two arguments become the "corpId" and "url" entries of the params map handed to the
        // login handler for this destination.
        openThirdApp(
            OpenThirdAppDestination.WeiXinCustomerServiceChat,
            mapOf(
                "corpId" to cropId,
                "url" to url
            ),
            openCallBack
        )

    }
}

/**
 * Follows the same lazy handler pattern as pay, but the handler comes from LoginManager using
 * destination.from. Init failure, a handler that cannot be built and any thrown exception all go
 * to reportOpenAppError with a message that names the destination.
 */
private fun openThirdApp(destination: OpenThirdAppDestination, params: Map<String, String>, openCallBack: BrickSDKCallback?) {
    // For a destination whose des is "X" this yields "openThirdAppPage  X", which appendError then
    // combines with the failure reason.
    val methodMessage = "openThirdAppPage  ${destination.des}"
    val brickPayType = destination.from

    try {
        if (BrickSdkManager.initSuccess) {
            var loginFunction = LoginManager.getHandler(brickPayType)

            // The handler is built only when none exists and a class name is registered; if
            // neither holds, loginFunction stays null and the "can not init" branch runs.
            if (loginFunction == null && LoginManager.classNames.containsKey(brickPayType)) {
                LoginManager.initHandler(brickPayType, LoginManager.classNames[brickPayType]!!)
                loginFunction = LoginManager.getHandler(brickPayType)
            }
            loginFunction.also {

                if (loginFunction == null) {
                    LoginManager.reportOpenAppError(brickPayType, appendError(methodMessage, "can not init"), openCallBack)
                } else {
                    loginFunction.openThirdAppPage(destination, params, openCallBack)
                }
            }
        } else {
            LoginManager.reportOpenAppError(brickPayType, appendError(methodMessage, BrickSdkManager.initErrorMessage), openCallBack)
        }
    } catch (e: Exception) {

        LoginManager.reportOpenAppError(brickPayType, appendError(methodMessage, e.message), openCallBack)
    }

}
