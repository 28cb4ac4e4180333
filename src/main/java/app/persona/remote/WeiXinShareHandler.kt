/*
 * Turns the library's share media objects into WeChat open SDK requests and sends them through the
 * shared wxApi. Each share method stores the activity and listener, checks required fields
 * (reporting an error and returning on the first missing one), builds the matching WeChat media
 * object and passes it to sendMessage, which wraps it in a message, picks a scene and sends it.
 * The outcome arrives later as an integer code passed to handleShareResult, which reports success,
 * cancel or error. Because every share call overwrites mShareListener, a result is reported to the
 * listener of the most recent call.
 */
package app.persona.remote

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap

import cc.torveria.android.brick.WeiXinImplement
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.share.BrickShareError
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareHandler
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickMediaObject
import cc.torveria.android.brick.share.media.BrickShareImage
import cc.torveria.android.brick.share.media.BrickShareMedias
import cc.torveria.android.brick.share.media.BrickShareMiniProgram
import cc.torveria.android.brick.share.media.BrickShareMusic
import cc.torveria.android.brick.share.media.BrickShareText
import cc.torveria.android.brick.share.media.BrickShareVideo
import cc.torveria.android.brick.share.media.BrickShareWebLink
import cc.torveria.android.brick.share.media.MiniProgramType

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class WeiXinShareHandler() :
    ShareHandler() {

    /**
     * Backs the TAG override below.
     */
    private val tag = "WeiXinShareImplement"


     /**
      * Shared by every share method. It fills title and description (empty string when absent),
      * attaches the thumbnail bitmap if one resolves, chooses the scene and sends. Callers must
      * have validated their own fields first.
      */
     fun sendMessage(
        activity: Activity?,
        brickSharePlatform: BrickSharePlatform,
        brickShareMedia: BrickMediaObject,
        wxMediaObj: WXMediaMessage.IMediaObject,
        shareListener: ShareListener,
        transaction: String?
    ) {
        // A null activity skips initContext and keeps whatever context was set before.
        activity?.let { initContext(it) }
        mShareListener = shareListener

        val msg = WXMediaMessage()
        msg.mediaObject = wxMediaObj

        msg.description = brickShareMedia?.description ?: ""
        msg.title = brickShareMedia?.title ?: ""
        brickShareMedia?.thumb?.getImageBitmap()?.let {
            msg.setThumbImage(it)
        }

        val req = SendMessageToWX.Req()
        // Appends the current time in milliseconds so repeated shares of one kind get distinct
        // ids. For example "text" plus 12345 gives "text12345"; a null transaction becomes the
        // prefix "null".
        req.transaction = transaction + System.currentTimeMillis()
        req.message = msg
        // Only WeiXinSession and WeiXinTimeLine map to chat and moments; every other platform
        // value sends to favorites.
        when (brickSharePlatform) {
            BrickSharePlatform.WeiXinSession -> req.scene = SendMessageToWX.Req.WXSceneSession

            BrickSharePlatform.WeiXinTimeLine -> req.scene =
                SendMessageToWX.Req.WXSceneTimeline

            else -> req.scene = SendMessageToWX.Req.WXSceneFavorite
        }
        // Success comes later, from handleShareResult; a request WeChat cannot take (app absent)
        // is reported at once.
        if (!WeiXinImplement.INSTANCE.wxApi.sendReq(req)) {
            onShareError("share", BrickShareError.ERROR_THIRD_SHARE.error("wei xin app is not installed"))
        }

    }

    /**
     * Holds one lazily built handler, created on first access under a lock so concurrent first
     * calls still get a single instance.
     */
    companion object Holder {

        private val instanceLazy: Lazy<WeiXinShareHandler> =
            lazy (LazyThreadSafetyMode.SYNCHRONIZED
                ) { WeiXinShareHandler() }

        val instance: WeiXinShareHandler
            get() = instanceLazy.value
    }


    /**
     * Reports the platform that WeiXinSession belongs to, so the timeline and favorite shares
     * handled here report that platform too.
     */
    override val brickPlatform: BrickPlatform get() = BrickSharePlatform.WeiXinSession.from

    override val theThirdSDKVersion: String get() = "6.8.18"

    override val ownSdkVersion: String get() = "1.0.2"

    override val TAG: String get() = tag

    /**
     * Needs both text and description. The description check matters because sendMessage copies it
     * into the message.
     */
    override fun shareText(
        activity: Activity,
        from: BrickSharePlatform,
        textMedia: BrickShareText,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            // On a missing field the error is reported and the method returns, so no request is
            // sent.
            if (textMedia?.text.isNullOrEmpty()) {
                onShareError(
                    "shareText",BrickShareError.ERROR_THIRD_SHARE.error(
                        "text can not be empty"
                    )
                )
                return
            }

            if (textMedia?.description.isNullOrEmpty()) {
                onShareError(
                    "shareText",BrickShareError.ERROR_THIRD_SHARE.error(
                        "description can not be empty"
                    )
                )
                return
            }

            val wxTextObject = WXTextObject()
            wxTextObject.text = textMedia?.text

            sendMessage(
                activity,
                from,
                textMedia,
                wxTextObject,
                shareListener,
                "text"
            )


        } catch (e: Exception) {
            onShareError("shareText",BrickShareError.ERROR_THIRD_SHARE.error(e.message ?: "share text error"))
        }
    }

    /**
     * Sends the full bitmap as the image object. It builds a thumbnail first when the caller gave
     * none.
     */
    override fun shareImage(
        activity: Activity,
        from: BrickSharePlatform,
        imageMedia: BrickShareImage,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener

        try {
            if (imageMedia?.getImageBitmap() == null) {
                onShareError(
                    "shareImage",BrickShareError.ERROR_THIRD_SHARE.error(
                        "bitmap can not be empty"
                    )
                )
                return
            }

            // The bitmap check above makes the non-null assertion on the next call hold, unless
            // getImageBitmap returns something different on a later call.
            val wxImageObject = WXImageObject(imageMedia.getImageBitmap())


            // The thumbnail is written back into the caller's imageMedia, so sendMessage finds it
            // through thumb and a reused media object keeps it. It is always 100 by 100 with
            // filtering, so a 1000 by 500 image is stretched to a square.
            if (imageMedia.thumb == null) {
                val scaledBitmap =
                    Bitmap.createScaledBitmap(
                        imageMedia.getImageBitmap()!!,
                        100,
                        100,
                        true
                    )
                imageMedia.thumb = BrickShareImage(scaledBitmap)
            }
            sendMessage(
                activity,
                from,
                imageMedia,
                wxImageObject,
                shareListener,
                "image"
            )

        } catch (e: Exception) {
            onShareError("shareImage",BrickShareError.ERROR_THIRD_SHARE.error(e.message ?: "share image error"))
        }
    }


    /**
     * Only the page URL is required; title, description and thumbnail are optional and come from
     * sendMessage.
     */
    override fun shareWebLink(
        activity: Activity,
        from: BrickSharePlatform,
        webMedia: BrickShareWebLink,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            if (webMedia?.webPageUrl.isNullOrEmpty()) {
                onShareError(
                    "shareWebLink",BrickShareError.ERROR_THIRD_SHARE.error(
                        "webPageUrl can not be empty"
                    )
                )
                return
            }

            val wxWebPageObject = WXWebpageObject()
            wxWebPageObject.webpageUrl = webMedia?.webPageUrl

            sendMessage(
                activity,
                from,
                webMedia,
                wxWebPageObject,
                shareListener,
                "web_link"
            )

        } catch (e: Exception) {
            onShareError("shareWebLink",BrickShareError.ERROR_THIRD_SHARE.error(e.message ?: "share web link error"))
        }
    }


    /**
     * Checks four fields in order and reports only the first one missing. Note that targetUrl is
     * what feeds musicDataUrl.
     */
    override fun shareMusic(
        activity: Activity,
        from: BrickSharePlatform,
        musicMedia: BrickShareMusic,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener

        try {
            if (musicMedia?.musicUrl.isNullOrEmpty()) {
                onShareError(
                    "shareMusic",BrickShareError.ERROR_THIRD_SHARE.error(
                        "musicUrl can not be empty(音频网页的URL地址不能为空)"
                    )
                )
                return
            }

            if (musicMedia?.targetUrl.isNullOrEmpty()) {
                onShareError(
                    "shareMusic",BrickShareError.ERROR_THIRD_SHARE.error(
                        "musicDataUrl can not be empty(音频数据的URL地址不能为空)"
                    )
                )
                return
            }

            if (musicMedia?.singerName.isNullOrEmpty()) {
                onShareError(
                    "shareMusic",BrickShareError.ERROR_THIRD_SHARE.error(
                        "singerName can not be empty(歌手名不能为空)"
                    )
                )
                return
            }


            // Only null fails here; a zero duration passes and is sent as is.
            if (musicMedia?.duration  == null) {
                onShareError(
                    "shareMusic",BrickShareError.ERROR_THIRD_SHARE.error(
                        "duration can not be empty(歌曲时长不能为空)"
                    )
                )
                return
            }

            // Lyric, album thumbnail path, album name and genre are copied unchecked and may be
            // null.
            val wxMusicObject = WXMusicVideoObject()
            wxMusicObject.musicUrl = musicMedia?.musicUrl
            wxMusicObject.musicDataUrl = musicMedia?.targetUrl
            wxMusicObject.songLyric = musicMedia?.songLyric
            wxMusicObject.hdAlbumThumbFilePath = musicMedia?.hdAlbumThumbFilePath
            wxMusicObject.singerName = musicMedia?.singerName
            wxMusicObject.albumName = musicMedia?.albumName
            wxMusicObject.musicGenre = musicMedia?.musicGenre
            // The null check above means the 0 fallback is not reached through that path.
            wxMusicObject.duration = musicMedia?.duration ?: 0
            sendMessage(
                activity,
                from,
                musicMedia,
                wxMusicObject,
                shareListener,
                "share_music"
            )
        } catch (e: Exception) {
            onShareError("shareMusic",BrickShareError.ERROR_THIRD_SHARE.error(e.message ?: "share music  error"))
        }
    }

    /**
     * Requires only the video URL; the rest of the message comes from sendMessage.
     */
    override fun shareVideo(
        activity: Activity,
        from: BrickSharePlatform,
        videoMedia: BrickShareVideo,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener

        try {
            if (videoMedia?.videoUrl.isNullOrEmpty()) {
                onShareError(
                    "shareVideo",BrickShareError.ERROR_THIRD_SHARE.error(
                        "videoUrl can not be empty"
                    )
                )
                return
            }
            val wxVideoObject = WXVideoObject()
            wxVideoObject.videoUrl = videoMedia?.videoUrl
            sendMessage(
                activity,
                from,
                videoMedia,
                wxVideoObject,
                shareListener,
                "video"
            )

        } catch (e: Exception) {
            onShareError("shareVideo",BrickShareError.ERROR_THIRD_SHARE.error(e.message ?: "share video  error"))
        }
    }

    /**
     * Requires the fallback web page URL, the mini program id and the page path, reported in that
     * order.
     */
    override fun shareMiniProgram(
        activity: Activity,
        from: BrickSharePlatform,
        miniProgramMedia: BrickShareMiniProgram,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            if (miniProgramMedia?.webpageUrl.isNullOrEmpty()) {
                onShareError("shareMiniProgram",BrickShareError.ERROR_THIRD_SHARE.error("webpageUrl can not be empty(网页链接不能为空)"))
                return
            }

            if (miniProgramMedia?.miniProgramId.isNullOrEmpty()) {
                onShareError("shareMiniProgram",BrickShareError.ERROR_THIRD_SHARE.error("userName can not be empty(小程序的原始id不能为空)"))
                return
            }
            if (miniProgramMedia?.path.isNullOrEmpty()) {
                onShareError("shareMiniProgram",BrickShareError.ERROR_THIRD_SHARE.error("path can not be empty(小程序页面路径不能为空)"))
                return
            }
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = miniProgramMedia?.webpageUrl
            // Any type other than RELEASE or TEST, including types added later, is sent as the
            // preview build.
            when (miniProgramMedia.miniProgramType) {
                MiniProgramType.RELEASE ->
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                MiniProgramType.TEST ->
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST; // 测试版
                else ->
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW; // 预览版
            }

            miniProgramObj.userName = miniProgramMedia?.miniProgramId // 小程序原始id
            miniProgramObj.path = miniProgramMedia?.path // 小程序页面路径
            // Set on every mini program share, whatever the type.
            miniProgramObj.withShareTicket = true;
            sendMessage(
                activity,
                from,
                miniProgramMedia,
                miniProgramObj,
                shareListener,
                "MiniProgram"
            )

        } catch (e: Exception) {
            onShareError("shareMiniProgram",BrickShareError.ERROR_THIRD_SHARE.error(e.message ?: "share mini program error"))
        }
    }

    /**
     * Sends nothing. It stores the listener and reports at once that multi-media shares are not
     * supported, whatever the media holds.
     */
    override fun shareMedias(
        activity: Activity,
        from: BrickSharePlatform,
        imagesAndVideosMedia: BrickShareMedias,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener

        onShareError("shareMedias",BrickShareError.ERROR_NOT_SUPPORT_MEDIAS)
    }


    /**
     * No work here; share outcomes reach this handler as codes through handleShareResult instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }


    override fun onDestroy() {
    }


    /**
     * Maps a WeChat response code to one callback. Any code not listed, such as -3, falls to the
     * else branch and is reported as an unknown error. The callbacks go to the listener stored by
     * the last share call.
     */
    fun handleShareResult(code: Int) {

        //0 成功
        //-2 用户取消
        //-4 授权拒绝
        //-5 微信不支持
        when (code) {
            -2 -> onShareCancel()//分享取消
            -5 -> onShareError(
                "handleShareResult",
                BrickShareError.ERROR_THIRD_SHARE.error("unsupport")
            )
            -4 -> onShareError(
                "handleShareResult",
                BrickShareError.ERROR_THIRD_SHARE.error("auth denied")
            )//分享拒绝
            0 -> onShareSuccess() //分享成功
            else -> onShareError(
                "handleShareResult",
                BrickShareError.ERROR_THIRD_SHARE.error("auth unknown")
            )
        }

    }
}
