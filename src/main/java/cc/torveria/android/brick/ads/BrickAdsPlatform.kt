/*
 * Ties each ads platform to its core BrickPlatform value, which adapters report.
 */
package cc.torveria.android.brick.ads

import app.persona.remote.LoginPlatform
import cc.torveria.android.brick.core.constant.BrickPlatform

enum class BrickAdsPlatform(val from: BrickPlatform) {
    Google(LoginPlatform.GOOGLE),
}
