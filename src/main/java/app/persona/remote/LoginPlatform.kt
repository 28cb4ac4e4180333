/*
 * Pairs a string platform code with a display label for the brick platform interface and
 * predefines instances for several login providers.
 */
package app.persona.remote

import cc.torveria.android.brick.core.constant.BrickPlatform

open class LoginPlatform(
    override val platformCode: String,
    val platformLabel: String
) : BrickPlatform {

    override val platformDes: String get() = platformLabel

    /**
     * Codes are not contiguous; the entries coded 1001 and 1002 sit apart from the lower login
     * codes.
     */
    companion object {
        val CUSTOMER = LoginPlatform("-1", "Customer")
        val BRICK_GUEST = LoginPlatform("0", "BrickGuest")
        val GOOGLE = LoginPlatform("1", "Google")
        val FACEBOOK = LoginPlatform("3", "Facebook")
        val QQ = LoginPlatform("111", "Qq")
        val WEI_XIN = LoginPlatform("103", "WeiXin")
        val ZFB = LoginPlatform("121", "Zfb")

        val ADJUST = LoginPlatform("1001", "Adjust")
        val FIREBASE = LoginPlatform("1002", "Firebase")
    }
}
