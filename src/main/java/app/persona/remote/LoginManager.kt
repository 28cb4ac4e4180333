/*
 * Routes login and third-party bind requests to a per-platform LoginFunction handler, creating
 * that handler on first use from its registered class name. Each failure goes through
 * reportLoginError, which notifies the callback and sends an error event: an SDK that failed to
 * initialise, an unregistered platform, a handler that cannot be created or a thrown exception.
 * platforms maps each BrickAuthPlatform value to its BrickPlatform.
 */
package app.persona.remote

import android.app.Activity
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginFunction
import cc.torveria.android.brick.login.LoginResultCallBack

internal object LoginManager : BaseFunctionHandler<LoginFunction>() {

    override val platforms: List<BrickPlatform>
        get() = BrickAuthPlatform.values().map { it.from }

    override val functionDes: String = "Login"

    fun loginOrBind(
        activity: Activity,
        platform: BrickPlatform,
        back: LoginResultCallBack,
        extra: String?,
        isLogin: Boolean
    ) {
        try {
            if (BrickSdkManager.initSuccess) {
                if (classNames.containsKey(platform)) {
                    var function = getHandler(platform)
                    // If no handler is cached, one is built from the registered class name and
                    // looked up again; a second null means it could not be created.
                    if (function == null && classNames.containsKey(platform)) {
                        initHandler(platform, classNames[platform]!!)
                        function = getHandler(platform)
                    }
                    if (function == null) {
                        reportLoginError(platform, "auth".appendError("${platform.platformDes} handler can not init"), back, isLogin)
                    } else {
                        if (isLogin) {
                            function.login(activity, back, extra)
                        } else {
                            function.bindThird(activity, back, extra)
                        }
                    }
                } else {
                    reportLoginError(platform, "auth".appendError("${platform.platformDes} no login function"), back, isLogin)
                }
            } else {
                reportLoginError(platform, "auth".appendError(BrickSdkManager.initErrorMessage), back, isLogin)
            }
        } catch (e: Exception) {
            // Exceptions from initHandler or from the handler's own login or bindThird are
            // reported the same way, with the exception message appended.
            reportLoginError(platform, "auth".appendError(e.message), back, isLogin)
        }
    }

    fun reportOpenAppError(platform: BrickPlatform, message: String?, callback: BrickSDKCallback?) {
        callback?.onError(message ?: "")
        sendEvent(message, platform.platformDes, EventType.OpenTheThirdApp, EventResult.Error)
    }

    /**
     * isLogin picks the event type, Login or BindThird; a null message reaches the callback as an
     * empty string but is passed to sendEvent unchanged.
     */
    fun reportLoginError(platform: BrickPlatform, message: String?, back: LoginResultCallBack, isLogin: Boolean) {
        back.onError(message ?: "")
        if (isLogin) {
            sendEvent(message, platform.platformDes, EventType.Login, EventResult.Error)
        } else {
            sendEvent(message, platform.platformDes, EventType.BindThird, EventResult.Error)
        }
    }
}
