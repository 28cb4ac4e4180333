/*
 * Fakes WeChat's reply to the app in Robolectric. The given response is marked ERR_OK and packed
 * into a bundle with the open SDK's token key, then sent through MMessageActV2 to the app's wxapi
 * entry activity. The activity start Robolectric recorded is returned.
 */
package cc.torveria.android.brick

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's successful answer [resp] (a payment's by default), sent as WeChat sends it: through the
 * open SDK, starting <package>.wxapi.[entry]. The intent it started.
 */
fun weChatAnswer(app: Application, resp: BaseResp = PayResp(), entry: String = "WXPayEntryActivity"): Intent {
    // Sets errCode to ERR_OK even when the caller's response carries another code.
    val answer = Bundle().apply { resp.apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(this) }
    answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = "${app.packageName}.wxapi.$entry"
        content = "weixin://pay"
        bundle = answer
    })
    // Drains every recorded activity start until null and keeps the last one; if nothing was
    // started, last() throws.
    return generateSequence { shadowOf(app).nextStartedActivity }.last()
}
