/*
 * Captures the activity, platform, web-link media and listener when built. invoke passes them
 * unchanged to shareWebLink on whichever ShareFunction it receives, so one instance can be run
 * against any handler.
 */
package app.persona.remote

import android.app.Activity

import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareWebLink

/**
 * Passes a WebLink share request on to the given [ShareFunction].
 */
class ShareWebLinkHandler(
    private val activity: Activity,
    private val from: BrickSharePlatform,
    private val webMedia: BrickShareWebLink,
    private val shareListener: ShareListener
) : (ShareFunction) -> Unit {
    override fun invoke(handler: ShareFunction) {
        handler.shareWebLink(activity, from, webMedia, shareListener)
    }
}
