/*
 * Declares the contract that every share route fulfils: one method per media kind, each taking the
 * launching Activity, the destination, the media object and a listener. The methods return
 * nothing, so success, cancellation or failure is reported later through ShareListener.
 * BrickQqShare and BrickWeiXinShare forward these calls to platform code, and ShareHandler is an
 * abstract base that implements this interface.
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

interface ShareFunction {

    /**
     * Receives the host Activity's result arguments; result may be null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?)

    fun shareImage(activity: Activity, from: BrickSharePlatform, imageMedia: BrickShareImage, shareListener: ShareListener)

    fun shareMedias(activity: Activity, from: BrickSharePlatform, imagesAndVideosMedia: BrickShareMedias, shareListener: ShareListener)

    fun shareMiniProgram(activity: Activity, from: BrickSharePlatform, miniProgramMedia: BrickShareMiniProgram, shareListener: ShareListener)

    fun shareMusic(activity: Activity, from: BrickSharePlatform, musicMedia: BrickShareMusic, shareListener: ShareListener)

    fun shareText(activity: Activity, from: BrickSharePlatform, textMedia: BrickShareText, shareListener: ShareListener)

    fun shareVideo(activity: Activity, from: BrickSharePlatform, videoMedia: BrickShareVideo, shareListener: ShareListener)

    fun shareWebLink(activity: Activity, from: BrickSharePlatform, webMedia: BrickShareWebLink, shareListener: ShareListener)
}
