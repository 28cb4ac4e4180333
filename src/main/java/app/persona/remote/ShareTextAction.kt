/*
 * Holds the activity, source platform, text media and listener for one share, and when invoked
 * with a ShareFunction calls its shareText with them; being a (ShareFunction) -> Unit, it lets the
 * caller choose the handler.
 */
package app.persona.remote

import android.app.Activity

import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareText

/**
 * Passes a text share request on to the given [ShareFunction].
 */
class ShareTextAction(
    private val activity: Activity,
    private val from: BrickSharePlatform,
    private val textMedia: BrickShareText,
    private val shareListener: ShareListener
) :
    ((ShareFunction) -> Unit) {
    /**
     * Each invocation starts a new share on the given handler.
     */
    override fun invoke(handler: ShareFunction) {
        handler.shareText(activity, from, textMedia, shareListener)
    }
}
