/*
 * Lists the tracking platforms, and each one is tied to a platform value through its from
 * property.
 */
package cc.torveria.android.brick.track

import cc.torveria.android.brick.core.constant.BrickPlatform
import app.persona.remote.LoginPlatform

enum class BrickTrackPlatform(val from: BrickPlatform) {
    //adjust
    Adjust(LoginPlatform.ADJUST),
    //firebase
    Firebase(LoginPlatform.FIREBASE),
}
