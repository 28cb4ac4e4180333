/*
 * Wraps one image share request as a function, so that any ShareFunction handler can carry it out
 * later.
 */
package app.persona.remote

import android.app.Activity
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareImage

internal class ShareImageAction(private val activity: Activity, private val platform: BrickSharePlatform, private val imageMedia: BrickShareImage, private val shareListener: ShareListener) :
    (ShareFunction) -> Unit {
    /**
     * Passes the stored activity, platform, image and listener to the handler's shareImage,
     * unchanged.
     */
    override fun invoke(handler: ShareFunction) {
        handler.shareImage(activity, platform, imageMedia, shareListener)
    }
}
