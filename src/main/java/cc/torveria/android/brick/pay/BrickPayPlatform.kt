/*
 * Lists the payment channels, each tied to the login platform constant it reports as its source.
 */
package cc.torveria.android.brick.pay

import app.persona.remote.LoginPlatform
import cc.torveria.android.brick.core.constant.BrickPlatform

enum class BrickPayPlatform(val from: BrickPlatform) {
    //谷歌渠道
    Google(LoginPlatform.GOOGLE),

    // 微信
    WeiXin(LoginPlatform.WEI_XIN),

    ZFB(LoginPlatform.ZFB)
}
