/*
 * Hands every share request for WeiXin destinations to WeiXinShareHandler.instance, passing
 * activity, destination, media and listener through unchanged. The object keeps no state of its
 * own, and the handler is read through an instance property rather than through a getInstance()
 * call as on the QQ route. Callers receive the outcome only through the ShareListener, and the
 * BrickSharePlatform value chooses among the timeline, session and favorite targets, all of which
 * belong to one platform.
 */
package cc.torveria.android.brick.share

import android.app.Activity
import android.content.Intent

import cc.torveria.android.brick.share.media.BrickShareImage
import cc.torveria.android.brick.share.media.BrickShareMedias
import cc.torveria.android.brick.share.media.BrickShareMiniProgram
import cc.torveria.android.brick.share.media.BrickShareMusic
import cc.torveria.android.brick.share.media.BrickShareText
import cc.torveria.android.brick.share.media.BrickShareVideo
import cc.torveria.android.brick.share.media.BrickShareWebLink

import app.persona.remote.WeiXinShareHandler

/**
 * Implements the same ShareFunction contract as BrickQqShare, so either route can be used wherever
 * a ShareFunction is expected.
 */
object BrickWeiXinShare : ShareFunction {

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        WeiXinShareHandler.instance.let {

        }
    }

    override fun shareImage(activity: Activity, from: BrickSharePlatform, imageMedia: BrickShareImage, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareImage(activity, from, imageMedia, shareListener)
    }

    override fun shareMedias(activity: Activity, from: BrickSharePlatform, imagesAndVideosMedia: BrickShareMedias, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareMedias(activity, from, imagesAndVideosMedia, shareListener)
    }

    override fun shareMiniProgram(activity: Activity, from: BrickSharePlatform, miniProgramMedia: BrickShareMiniProgram, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareMiniProgram(activity, from, miniProgramMedia, shareListener)
    }

    override fun shareMusic(activity: Activity, from: BrickSharePlatform, musicMedia: BrickShareMusic, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareMusic(activity, from, musicMedia, shareListener)
    }

    /**
     * Whether a media kind is supported is decided inside the handler; this object does no
     * checking of its own before forwarding.
     */
    override fun shareText(activity: Activity, from: BrickSharePlatform, textMedia: BrickShareText, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareText(activity, from, textMedia, shareListener)
    }

    override fun shareVideo(activity: Activity, from: BrickSharePlatform, videoMedia: BrickShareVideo, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareVideo(activity, from, videoMedia, shareListener)
    }

    override fun shareWebLink(activity: Activity, from: BrickSharePlatform, webMedia: BrickShareWebLink, shareListener: ShareListener) {
        WeiXinShareHandler.instance.shareWebLink(activity, from, webMedia, shareListener)
    }
}
