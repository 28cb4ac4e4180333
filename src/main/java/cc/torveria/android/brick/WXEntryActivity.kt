/*
 * Receives results that WeChat sends back to the app and routes each one to the matching login,
 * share or pay handler. Both onCreate and onNewIntent pass the incoming intent to the shared API
 * object from WeiXinImplement, which then calls onReq or onResp on this activity. Either callback
 * finishes the activity, so it stays open only while one result is dispatched.
 */
package cc.torveria.android.brick

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.persona.remote.WeiXinLoginHandler
import app.persona.remote.WeiXinPayHandler
import app.persona.remote.WeiXinShareHandler

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        WeiXinImplement.INSTANCE.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later calls to getIntent return it rather than the intent
        // that first started the activity.
        setIntent(intent)
        WeiXinImplement.INSTANCE.wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        // Incoming requests are not handled; the activity just closes.
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        // auth response
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            var code: String? = null
            try {
                // If the cast fails, the code stays null and is reported as an empty string. The
                // finally block reports the error code either way.
                code = (baseResp as SendAuth.Resp).code
            } catch (exception: Exception) {
            } finally {
                WeiXinLoginHandler.INSTANCE.handleAuthResult(
                    baseResp.errCode,
                    code ?: ""
                )
            }
        }
        // customer service chat response
        if (baseResp.type == ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT) {
            try {
                val response: WXOpenCustomerServiceChat.Resp? = baseResp as WXOpenCustomerServiceChat.Resp
            } catch (exception: Exception) {
            } finally {
                // The cast result is not used; only the error code reaches the login handler.
                WeiXinLoginHandler.INSTANCE.handleAuthResponse(baseResp.errCode)
            }
        }
        // share response
        if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            try {
                val response: SendMessageToWX.Resp? = baseResp as SendMessageToWX.Resp?
            } catch (exception: Exception) {
            } finally {
                WeiXinShareHandler.instance.handleShareResult(baseResp.errCode)
            }
        }
        // pay response: 0 confirms the order, other codes are pay errors
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiXinPayHandler.INSTANCE.handleResponseCode(baseResp.errCode)
        }
        // Runs for every response type, including types that none of the checks above match.
        finish()
    }
}
