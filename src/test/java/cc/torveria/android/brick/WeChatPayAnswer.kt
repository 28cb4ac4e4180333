package cc.torveria.android.brick

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's answer to a payment, sent as WeChat sends it: through the open SDK, starting
 * <package>.wxapi.WXPayEntryActivity with a successful PayResp. The intent it started.
 */
fun weChatPayAnswer(app: Application): Intent {
    val answer = Bundle().apply { PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(this) }
    answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = "${app.packageName}.wxapi.WXPayEntryActivity"
        content = "weixin://pay"
        bundle = answer
    })
    return generateSequence { shadowOf(app).nextStartedActivity }.last()
}
