/*
 * Captures a share request's activity, target platform, media and listener as a function value, so
 * it can be applied to any ShareFunction handler, which receives them through shareMedias.
 */
package app.persona.remote

import android.app.Activity
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareMedias

class ShareMediaInvoker(
    private val activity: Activity,
    private val from: BrickSharePlatform,
    private val imagesAndVideosMedia: BrickShareMedias,
    private val shareListener: ShareListener
) : (ShareFunction) -> Unit {
    override fun invoke(handler: ShareFunction) {
        handler.shareMedias(activity, from, imagesAndVideosMedia, shareListener)
    }
}
