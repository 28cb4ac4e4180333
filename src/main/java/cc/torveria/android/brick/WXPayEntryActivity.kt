/*
 * A second WeChat callback activity that reports only payment results. It hands each intent to the
 * shared API object, forwards the error code of matching responses to the pay handler, and then
 * closes.
 */
package cc.torveria.android.brick

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.persona.remote.WeiXinPayHandler

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        WeiXinImplement.INSTANCE.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WeiXinImplement.INSTANCE.wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        // pay response
        if (baseResp.type == 5) {
            try {
                val response: PayResp? = baseResp as PayResp?
            } catch (exception: Exception) {
            } finally {
                WeiXinPayHandler.INSTANCE.handleResponseCode(baseResp.errCode)
            }
        }
        finish()
    }
}
