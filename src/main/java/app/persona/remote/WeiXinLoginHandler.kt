/*
 * Connects WeChat login and the WeCom customer-service chat to the LoginHandler base.
 * startRealAuth sends an auth request through the shared WeiXinImplement API. handleAuthResult
 * takes the returned status and code and maps them to the base class's success, error and cancel
 * handlers. openThirdAppPage stores the caller's callback in pendingCallback before sending a chat
 * request, and handleAuthResponse or finishWithError later completes and clears it. One instance
 * is shared through INSTANCE.
 */
package app.persona.remote

import android.app.Activity
import android.content.Intent
import cc.torveria.android.brick.WeiXinImplement
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginHandler
import cc.torveria.android.brick.login.OpenThirdAppDestination
import cc.torveria.android.brick.login.UserInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth

internal class WeiXinLoginHandler : LoginHandler() {
    private val tag = "WeiXinLoginImplement"
    /**
     * Holds the callback of the latest chat request only. A newer request replaces it, and it is
     * cleared after one success or error, so each stored callback fires at most once.
     */
    private var pendingCallback: BrickSDKCallback? = null

    /**
     * Completes the pending chat callback from a WeChat error code. ERR_OK reports success with an
     * empty string, and every other code goes through finishWithError with a short reason.
     */
    fun handleAuthResponse(status: Int) {
        when(status) {
            BaseResp.ErrCode.ERR_OK -> {
                pendingCallback?.onSuccess("")
                pendingCallback = null
                this.trackSuccess(OpenThirdAppDestination.WeiXinCustomerServiceChat.des)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> finishWithError("auth denied")
            BaseResp.ErrCode.ERR_USER_CANCEL -> finishWithError("user cancel")
            BaseResp.ErrCode.ERR_UNSUPPORT -> finishWithError("unsupport")
            else -> finishWithError("auth unknown")
        }
    }

    override val TAG: String get() = this.tag

    override val brickPlatform: BrickPlatform get() = BrickAuthPlatform.WeiXin.from

    override val theThirdSDKVersion: String get() = "6.8.18"

    override val ownSdkVersion: String get() = "1.0.2"

    override fun initAuthObject(activity: Activity) {
        // 不需要创建对象, 实现已经在WeiXinImplement单例中实现
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onDestroy() {

    }

    fun handleAuthResult(status: Int, code: String?) {
        when(status) {
            BaseResp.ErrCode.ERR_OK -> {
                // A null code becomes an empty string in UserInfo. A user cancel is reported
                // through handleAuthCancel rather than as an error.
                this.handleAuthSuccessResult(UserInfo(this.brickAuthPlatform, code ?: ""))
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> this.handleAuthError("auth denied")
            BaseResp.ErrCode.ERR_USER_CANCEL -> this.handleAuthCancel()
            BaseResp.ErrCode.ERR_UNSUPPORT -> this.handleAuthError("unsupport")
            else -> this.handleAuthError("auth unknown")
        }
    }

    fun finishWithError(error: String) {
        pendingCallback?.onError(error)
        pendingCallback = null
        this.trackSuccess(OpenThirdAppDestination.WeiXinCustomerServiceChat.des)
    }

    override fun startRealAuth() {
        val weixin = WeiXinImplement.INSTANCE
        // Without the WeChat app installed, no request is sent and the failure goes straight to
        // handleAuthError.
        if (weixin.wxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "cc.torveria.android.brick.weixin"
            weixin.wxApi.sendReq(req)
        } else {
            this.handleAuthError("wei xin app is not installed")
        }
    }

    override fun openThirdAppPage(destination: OpenThirdAppDestination, params: Map<String, String>, f: BrickSDKCallback?) {
        // The base implementation runs for every destination. Only the customer-service chat
        // destination gets further handling here.
        super.openThirdAppPage(destination, params, f)
        if (destination == OpenThirdAppDestination.WeiXinCustomerServiceChat) {
            val corpId = params["corpId"]
            val url = params["url"]
            // A missing corpId or url fails at once through f, without storing f as
            // pendingCallback or sending anything.
            if (corpId.isNullOrEmpty()) {
                f?.onError("no corpId")
            } else if (url.isNullOrEmpty()) {
                f?.onError("no url")
            } else {
                // The callback is stored before the version check, so handleAuthResponse can
                // complete it later.
                pendingCallback = f
                val weixin = WeiXinImplement.INSTANCE.wxApi
                // Minimum WeChat API level that supports opening a customer service chat
                if (weixin.getWXAppSupportAPI() >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = corpId
                    req.url = url
                    weixin.sendReq(req)
                } else {
                    f?.onError("can not support open WeCom chat")
                }
            }
        }
    }

    companion object {
        /**
         * Synchronized lazy initialization creates one shared instance on first access, even with
         * concurrent callers.
         */
        val INSTANCE: WeiXinLoginHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WeiXinLoginHandler()
        }
    }

}
