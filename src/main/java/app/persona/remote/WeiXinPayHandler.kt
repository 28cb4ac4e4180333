/*
 * Sends WeChat payments through the platform's open SDK as a process-wide singleton pay handler.
 * pay checks that the WeChat app is installed, calls madeOrder, and validates seven required
 * fields in the JSON reply. It then builds a PayReq and sends it through the shared wxApi.
 * handleResponseCode turns a BaseResp error code into either confirmOrder or a mapped PayError.
 * Every failure path ends in onPayError, after the reason text has been written into the shared
 * PayError object.
 */
package app.persona.remote

import android.app.Activity

import cc.torveria.android.brick.WeiXinImplement
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayHandler
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

class WeiXinPayHandler: PayHandler() {
    @JvmField
    val tag = "WeiXinPayImplement"
    override val TAG: String
        get() = tag
    override val ownSdkVersion: String get() = "1.0.2"
    override val theThirdSDKVersion: String get() = "6.8.18"
    override val brickPlatform: BrickPlatform get() = BrickPayPlatform.WeiXin.from
    override fun onDestroy() {
        /**
         * 如果有资源需要Destroy的，可以在此处释放
         */
    }

    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) {
        super.pay(activity, requestParams, payListener)

        // Stops before any order is made when the WeChat app is missing, and reports NotInstall.
        if (!WeiXinImplement.INSTANCE.wxApi.isWXAppInstalled) {
            onPayError(PayError.NotInstall)
            return
        }

        // The callback receives the order reply s; a null or empty reply means no data and ends as
        // ServerPayError.
        madeOrder { s ->
            if (s.isNullOrEmpty()) {
                PayError.ServerPayError.message = "response no data"
                onPayError(PayError.ServerPayError)
                return@madeOrder
            }

            try {
                val objectJson = JSONObject(s)
                // Each field is checked with has before getString, because org.json getString
                // throws for a missing key. An empty value fails the same way, and the first
                // failing field names the error message.
                if (!objectJson.has("appid") || objectJson.getString("appid").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no appId"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }
                val appId = objectJson.getString("appid")

                if (!objectJson.has("partnerid") || objectJson.getString("partnerid").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no partnerId"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }
                val partnerId = objectJson.getString("partnerid")

                if (!objectJson.has("package") || objectJson.getString("package").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no package"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }
                val packageValue = objectJson.getString("package")

                if (!objectJson.has("prepayid") || objectJson.getString("prepayid").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no prepayId"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }
                val prepayId = objectJson.getString("prepayid")

                if (!objectJson.has("noncestr") || objectJson.getString("noncestr").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no nonceStr"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }
                val nonceStr = objectJson.getString("noncestr")

                if (!objectJson.has("timestamp") || objectJson.getString("timestamp").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no timestamp"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }

                val timeStamp = objectJson.getString("timestamp")

                if (!objectJson.has("sign") || objectJson.getString("sign").isNullOrEmpty()) {
                    PayError.ServerPayError.message = "response no sign"
                    onPayError(PayError.ServerPayError)
                    return@madeOrder
                }

                val sign = objectJson.getString("sign")
                // The seven validated strings map one to one onto PayReq fields, with package
                // going to packageValue.
                val payReq = PayReq()
                payReq.appId = appId
                payReq.partnerId = partnerId
                payReq.prepayId = prepayId
                payReq.packageValue = packageValue
                payReq.nonceStr = nonceStr
                payReq.timeStamp = timeStamp
                payReq.sign = sign
                WeiXinImplement.INSTANCE.wxApi.sendReq(payReq)
            } catch (e: Exception) {
                PayError.Error.message = e.message ?: "made order error"
                onPayError(PayError.Error)
            }
        }
    }

    /**
     * Maps a WeChat BaseResp error code to the order outcome: only ERR_OK confirms the order,
     * three known failure codes get their own PayError, and any other code becomes UnknownError.
     */
    fun handleResponseCode(errCode: Int) {
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> { //成功
                confirmOrder()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> { //拒绝
                onPayError(PayError.DenyError)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> { //用户取消
                onPayError(PayError.UserCanceled)
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> { //不支持
                onPayError(PayError.UnSupportError)
            }
            else -> {
                onPayError(PayError.UnknownError)
            }
        }
    }
    companion object {
        /**
         * SYNCHRONIZED lazy creation means concurrent first calls to INSTANCE still share one
         * handler.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeiXinPayHandler()
        }
        val INSTANCE: WeiXinPayHandler
            get() = lazyInstance.value
    }
}
