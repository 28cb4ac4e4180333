/*
 * Each entry pairs a platform with its BrickPlatform constant; LoginHandler picks the entry by
 * matching this value, falling back to Brick.
 */
package cc.torveria.android.brick.login

import app.persona.remote.LoginPlatform
import cc.torveria.android.brick.core.constant.BrickPlatform

// 第三方平台名称
enum class BrickAuthPlatform(val from: BrickPlatform) {
    BrickGuest(LoginPlatform.BRICK_GUEST),
    Brick(LoginPlatform.CUSTOMER),
    Google(LoginPlatform.GOOGLE),
    Facebook(LoginPlatform.FACEBOOK),
    WeiXin(LoginPlatform.WEI_XIN),
    QQ(LoginPlatform.QQ)
}
