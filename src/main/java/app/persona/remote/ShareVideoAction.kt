/*
 * Packages an activity, platform, video and listener into a function value. Given a ShareFunction,
 * it forwards all four to that function's shareVideo.
 */
package app.persona.remote

import android.app.Activity
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareVideo

/**
 * 将视频分享请求转交给具体分享实现的回调。
 *
 * 【参数】
 *  - [activity]        宿主 Activity
 *  - [from]            目标平台
 *  - [videoMedia]      要分享的视频
 *  - [shareListener]   分享结果监听器
 */
class ShareVideoAction(
    val activity: Activity,
    val from: BrickSharePlatform,
    val videoMedia: BrickShareVideo,
    val shareListener: ShareListener
) : (ShareFunction) -> Unit {
    /**
     * Nothing is shared until invoke runs; the caller picks which ShareFunction receives the
     * stored arguments.
     */
    override fun invoke(handler: ShareFunction) {
        handler.shareVideo(
            activity,
            from,
            videoMedia,
            shareListener
        )
    }
}
