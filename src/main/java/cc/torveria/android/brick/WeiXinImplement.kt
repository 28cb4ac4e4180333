/*
 * Sets up one shared WeChat API client for the app. The lazily built, synchronized singleton reads
 * the app id from metadata when it is created, then creates and registers the client. It also
 * registers a broadcast receiver that registers the app again whenever WeChat sends its refresh
 * action. The entry activities use wxApi from this instance to handle incoming intents.
 */
package cc.torveria.android.brick

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.manager.BaseHandler
import cc.torveria.android.brick.pay.BrickPayPlatform

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlin.LazyThreadSafetyMode

class WeiXinImplement : BaseHandler() {
    companion object {
        const val WEI_XIN_APP_ID = "cc.torveria.android.brick.WeiXinAppId"
        const val WEI_XIN_IDENTIFY = "cc.torveria.android.brick.weixin"

        val INSTANCE: WeiXinImplement by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeiXinImplement()
        }
    }

    var weiXinAppId: String = ""
        private set(value) {
            field = value
            // Every assignment is logged, including the one made in init.
            log("weiXinAppId= $value")
        }
    val wxApi: IWXAPI

    init {
        // Only the first "weixin_" is removed, so a metadata value of "weixin_abc" becomes "abc".
        // The id must be set here, before the client below is created with it.
        weiXinAppId = getMetaData(WEI_XIN_APP_ID).replaceFirst("weixin_", "")
        wxApi = WXAPIFactory.createWXAPI(mContext, weiXinAppId, true)
        wxApi.registerApp(weiXinAppId)

        // Both branches register the same receiver; the first also passes a flag that keeps it
        // from receiving other apps' broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    wxApi.registerApp(weiXinAppId)
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),  Context.RECEIVER_NOT_EXPORTED)
        } else {
            mContext.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    wxApi.registerApp(weiXinAppId)
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }
    }

    override val brickPlatform: BrickPlatform get() = BrickPayPlatform.WeiXin.from
    override val theThirdSDKVersion: String get() = "6.8.18"

    override val ownSdkVersion: String get() = "1.0.2"
}
