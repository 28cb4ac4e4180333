/*
 * Routes every share request and activity result for QQ destinations to the object returned by
 * QQShareImplement.getInstance(), passing the arguments through unchanged. The object keeps no
 * state of its own and looks the implementation up again on each call. Nothing is returned, so the
 * outcome reaches the caller only through the supplied ShareListener. Which QQ target is used,
 * such as QQFriend or QQSpace, is carried in the BrickSharePlatform argument and decided by the
 * implementation.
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

import app.persona.remote.QQShareImplement

/**
 * As a Kotlin object it is a single shared instance that can be passed wherever a ShareFunction is
 * expected.
 */
object BrickQqShare : ShareFunction {

    /**
     * The host Activity has to forward its own onActivityResult arguments here, including a null
     * Intent, so that the QQ implementation receives them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        QQShareImplement.getInstance().onActivityResult(requestCode, resultCode, result)
    }

    override fun shareImage(activity: Activity, from: BrickSharePlatform, imageMedia: BrickShareImage, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareImage(activity, from, imageMedia, shareListener)
    }

    override fun shareMedias(activity: Activity, from: BrickSharePlatform, imagesAndVideosMedia: BrickShareMedias, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareMedias(activity, from, imagesAndVideosMedia, shareListener)
    }

    override fun shareMiniProgram(activity: Activity, from: BrickSharePlatform, miniProgramMedia: BrickShareMiniProgram, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareMiniProgram(activity, from, miniProgramMedia, shareListener)
    }

    override fun shareMusic(activity: Activity, from: BrickSharePlatform, musicMedia: BrickShareMusic, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareMusic(activity, from, musicMedia, shareListener)
    }

    override fun shareText(activity: Activity, from: BrickSharePlatform, textMedia: BrickShareText, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareText(activity, from, textMedia, shareListener)
    }

    override fun shareVideo(activity: Activity, from: BrickSharePlatform, videoMedia: BrickShareVideo, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareVideo(activity, from, videoMedia, shareListener)
    }

    override fun shareWebLink(activity: Activity, from: BrickSharePlatform, webMedia: BrickShareWebLink, shareListener: ShareListener) {
        QQShareImplement.getInstance().shareWebLink(activity, from, webMedia, shareListener)
    }
}
