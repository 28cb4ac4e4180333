/*
 * An instance fits shareWith's ShareFunction.() -> Unit parameter, because Kotlin treats that type
 * and (ShareFunction) -> Unit as interchangeable. invoke then forwards the activity, platform,
 * media and listener captured at construction.
 */
package app.persona.remote

import android.app.Activity

import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareMiniProgram

/**
 * Passes a MiniProgram share request on to the given [ShareFunction].
 */
class ShareMiniProgramHandler(
    private val activity: Activity,
    private val from: BrickSharePlatform,
    private val miniProgramMedia: BrickShareMiniProgram,
    private val shareListener: ShareListener
) : (ShareFunction) -> Unit {
    override fun invoke(handler: ShareFunction) {
        handler.shareMiniProgram(activity, from, miniProgramMedia, shareListener)
    }
}
