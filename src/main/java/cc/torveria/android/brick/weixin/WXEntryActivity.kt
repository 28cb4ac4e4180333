/*
 * Receives responses from the WeChat SDK: onCreate and onNewIntent hand the launching Intent to
 * the shared IWXAPI, which calls back onReq or onResp. onResp routes a response by its type: pay
 * results go to WeiXinPayHandler, while authorization results and type-37 results go to
 * WeiXinLoginHandler. It then finishes the activity, and onReq does the same at once.
 */
package cc.torveria.android.brick.weixin

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.login.UserInfo
import cc.torveria.android.brick.pay.PayError

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import q.i.n.k.WeiXinLoginHandler
import q.i.n.k.WeiXinPayHandler

open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent makes the SDK parse this Intent and call onReq or onResp on this activity.
        WeiXinImplement.INSTANCE.api.handleIntent(intent, this)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent keeps getIntent in step, so later reads of intent see this redelivered Intent
        // rather than the one that first launched the activity.
        setIntent(intent)
        WeiXinImplement.INSTANCE.api.handleIntent(intent, this)
    }

    /**
     * 微信发送的请求将回调到 onReq 方法
     */
    override fun onReq(req: BaseReq) {
        // Requests started from WeChat are not handled here; the activity just closes.
        finish()
    }

    /**
     * 微信的相关操作将回调 onResp 方法
     */
    override fun onResp(resp: BaseResp) {
        //构造一个回调的错误码错误编码 -1普遍错误 -2用户取消 -3发送失败 -4认证错误 -5不支持该接口
        val errorCode = resp.errCode

        if (resp.type == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            val launchMiniResp = resp as WXOpenBusinessView.Resp
            // Example: errCode 0 confirms the order, -2 reports UserCanceled, and any code other
            // than 0, -2, -4 or -5 becomes UnknownError.
            when (errorCode) {
                0 -> WeiXinPayHandler.getInstance().confirmOrder()
                -2 -> WeiXinPayHandler.getInstance().onPayError(PayError.UserCanceled)
                -4 -> WeiXinPayHandler.getInstance().onPayError(PayError.DenyError)
                -5 -> WeiXinPayHandler.getInstance().onPayError(PayError.UnSupportError)
                else -> WeiXinPayHandler.getInstance().onPayError(PayError.UnknownError)
            }
        }

        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp = resp as SendAuth.Resp
            val code = authResp.code
            when (errorCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> WeiXinLoginHandler.getInstance().handleAuthError("auth denied")
                BaseResp.ErrCode.ERR_UNSUPPORT -> WeiXinLoginHandler.getInstance().handleAuthError("unsupport")
                // A null code from a successful authorization is passed on as an empty string
                // inside the UserInfo.
                BaseResp.ErrCode.ERR_OK -> WeiXinLoginHandler.getInstance().handleAuthSuccessResult(UserInfo(BrickPlatform.WeiXin, code ?: ""))
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeiXinLoginHandler.getInstance().handleAuthCancel()
                else -> WeiXinLoginHandler.getInstance().handleAuthError("auth unknown")
            }
        }

        if (resp.type == 37) {
            val openBusinessViewResp = resp as WXOpenCustomerServiceChat.Resp
            // For this type a user cancel is reported through onErr as "user cancel", whereas for
            // authorization it goes to handleAuthCancel.
            when (errorCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> WeiXinLoginHandler.getInstance().onErr("auth denied")
                BaseResp.ErrCode.ERR_UNSUPPORT -> WeiXinLoginHandler.getInstance().onErr("unsupport")
                BaseResp.ErrCode.ERR_OK -> WeiXinLoginHandler.getInstance().onSuc()
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeiXinLoginHandler.getInstance().onErr("user cancel")
                else -> WeiXinLoginHandler.getInstance().onErr("auth unknown")
            }
        }

        // The activity closes whether or not any of the type checks above matched.
        finish()

    }

}
