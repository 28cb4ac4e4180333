/*
 * Holds the activity, source platform, music media and listener for one share, and when invoked
 * with a ShareFunction calls its shareMusic with them; being a (ShareFunction) -> Unit, it lets
 * the caller choose the handler.
 */
package app.persona.remote

import android.app.Activity

import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareMusic

/**
 * Passes a music share request on to the given [ShareFunction].
 */
class ShareMusicAction(
    private val activity: Activity,
    private val from: BrickSharePlatform,
    private val musicMedia: BrickShareMusic,
    private val shareListener: ShareListener
) :
    ((ShareFunction) -> Unit) {
    /**
     * Each invocation starts a new share on the given handler.
     */
    override fun invoke(handler: ShareFunction) {
        handler.shareMusic(activity, from, musicMedia, shareListener)
    }
}
