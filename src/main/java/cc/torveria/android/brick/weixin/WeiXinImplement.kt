/*
 * Holds the one IWXAPI used by the WeChat code: the lazily created INSTANCE reads the app id from
 * metadata, then creates and registers the api. It registers again whenever the refresh broadcast
 * arrives. WXEntryActivity reads api through INSTANCE, so the first such access runs this setup.
 */
package cc.torveria.android.brick.weixin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.manager.BaseHandler

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlin.LazyThreadSafetyMode

internal class WeiXinImplement : BaseHandler() {

    var weiXinAppId: String = ""
    val api: IWXAPI

    override fun getBrickPlatform(): BrickPlatform {
        return BrickPlatform.WeiXin
    }

    init {
        this.weiXinAppId =
            getMetaData(WEI_XIN_APP_ID).replaceFirst("weixin_", "")
        log("weiXinAppId= $weiXinAppId")
        // The third argument, true, turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(mContext, weiXinAppId, true)
        api.registerApp(weiXinAppId)
        // 微信刷新应用时重新注册
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                api?.registerApp(weiXinAppId)
            }
        }
        mContext.registerReceiver(
            receiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    companion object {

        const val WEI_XIN_APP_ID = "cc.torveria.android.brick.WeiXinAppId"

        const val WEI_XIN_IDENTIFY = "cc.torveria.android.brick.weixin"

        /**
         * SYNCHRONIZED makes the constructor, with its registration and receiver setup, run once
         * even when threads race on first access.
         */
        val INSTANCE: WeiXinImplement by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeiXinImplement()
        }

    }

}
