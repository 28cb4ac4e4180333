/*
 * Shares media to QQ friends or QZone through the Tencent SDK. The handler is a single shared
 * instance. Each public share method checks the target platform and sends QQFriend requests down
 * its own branch. Every other platform value goes to a private QZone helper, which checks the
 * media fields in a fixed order and packs them into a Bundle. Every accepted request ends in
 * shareViaTencent, which fills in the app id once, creates one Tencent instance and calls
 * shareToQQ, shareToQzone or publishToQzone. The SDK's answer comes back through onActivityResult
 * to uiListener, which reports success, error or cancel.
 */
package app.persona.remote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.util.ImageUtils
import cc.torveria.android.brick.share.BrickShareError
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareHandler
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareImage
import cc.torveria.android.brick.share.media.BrickShareMedias
import cc.torveria.android.brick.share.media.BrickShareMiniProgram
import cc.torveria.android.brick.share.media.BrickShareMusic
import cc.torveria.android.brick.share.media.BrickShareText
import cc.torveria.android.brick.share.media.BrickShareVideo
import cc.torveria.android.brick.share.media.BrickShareWebLink
import cc.torveria.android.brick.share.media.MiniProgramType

import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * The constructor is private, so instances come only from getInstance. The fields below therefore
 * live for the whole process and are shared by every share call.
 */
class QQShareImplement private constructor():ShareHandler() {

    // 1. 实现伴生对象并持有单例
    companion object InstanceHolder {

        /**
         * Meta-data key that shareViaTencent reads to get the app id. Its value carries a qq_
         * prefix, which is removed before it is passed to the SDK.
         */
        const val QQ_APP_ID="cc.torveria.android.brick.qqID"
        /**
         * SYNCHRONIZED lazy builds the instance once under a lock, so two threads calling
         * getInstance for the first time still get the same object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QQShareImplement() }
        /**
         * Every call returns the same object, so the cached qqId, the Tencent instance and the
         * listener last stored by a share call are all shared state.
         */
        fun getInstance(): QQShareImplement {
            return lazyInstance.value
        }
    }
    private val tag = "QQShareImplement"

    override val TAG: String get() = tag

    /**
     * Always returns the QQFriend platform's from value, including for requests that end up going
     * to QZone.
     */
    override val brickPlatform: BrickPlatform get() = BrickSharePlatform.QQFriend.from

    /**
     * Fixed version string reported to ShareHandler; nothing here checks it against the SDK.
     */
    override val ownSdkVersion: String get() = "1.0.2"

    override val theThirdSDKVersion: String get() = "3.52.0"

    /**
     * Releases nothing: qqId and tencent stay cached after this call and are reused by later
     * shares.
     */
    override fun onDestroy() {
    }

    /** 注册的QQid  */
    private var qqId: String = ""
    /**
     * Null until the first shareViaTencent call creates it. qqId, just above, stays empty until
     * that same call fills it from meta-data; the isEmpty check there makes the meta-data lookup
     * run only once.
     */
    private var tencent: Tencent? = null
    /**
     * The SDK returns its share outcome through the host activity's result. Only the two request
     * codes below are passed on to uiListener; any other code is ignored, so results meant for
     * other handlers pass through untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ 好友分享与 QQ 空间分享的请求码
        if (requestCode == 10103 || requestCode == 10104) {
            // Tencent.onActivityResultData reads the result Intent and calls exactly one method of
            // uiListener for the matching request.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }
    }

    /**
     * One listener is shared by every request. Each callback reports through the inherited
     * onShare* methods rather than through the ShareListener passed to a share method.
     */
    private val uiListener: IUiListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            // Success is reported whatever the SDK passes in o; the payload is not inspected.
            onShareSuccess()
        }

        override fun onError(error: UiError?) {
            // Uses the SDK's error message, or "share error" when the UiError or its message is
            // null.
            onShareError(
                "onActivityResult",
                BrickShareError.ERROR_THIRD_SHARE.error(
                    error?.errorMessage ?: "share error"
                )
            )
        }

        override fun onCancel() {
            onShareCancel()
        }

        // Warnings are reported as failures, with the code as the message; for example, a code of
        // 5 becomes the text "code=5".
        override fun onWarning(code:Int) {
            onShareError(
                "onActivityResult",
                BrickShareError.ERROR_THIRD_SHARE.error("code=$code")
            )
        }
    }

    /**
     * QQ friends do not accept plain text here, so that branch reports
     * ERROR_NOT_SUPPORT_PLAIN_TEXT at once. Any other platform goes to shareTextToQZone, which
     * posts the text as a QZone summary.
     */
    override fun shareText(
        activity: Activity,
        from: BrickSharePlatform,
        textMedia: BrickShareText, shareListener: ShareListener
    ) {
        if (from != BrickSharePlatform.QQFriend) {

                shareTextToQZone(activity, from, textMedia, shareListener)

        } else {
            // The context and listener are stored before onShareError, as on every path in this
            // class, so the error report belongs to the current request.
            initContext(activity)
            mShareListener = shareListener
            onShareError(
                "shareText", BrickShareError.ERROR_NOT_SUPPORT_PLAIN_TEXT
            )
        }
    }

    /**
     * Mirrors shareText: QQ friends are refused with ERROR_NOT_SUPPORT_VIDEO, and every other
     * platform goes through shareVideoToQZone.
     */
    override fun shareVideo(
        activity: Activity,
        from: BrickSharePlatform,
        videoMedia: BrickShareVideo, shareListener: ShareListener
    ) {
        if (from != BrickSharePlatform.QQFriend) {

                shareVideoToQZone(activity, from, videoMedia, shareListener)

        } else {
            initContext(activity)
            mShareListener = shareListener
            onShareError(
                "shareVideo", BrickShareError.ERROR_NOT_SUPPORT_VIDEO
            )
        }
    }

    /**
     * The branches are the reverse of the other share methods: music is built only for QQFriend.
     * Any other platform is answered at once with an error and nothing is sent.
     */
    override fun shareMusic(
        activity: Activity,
        from: BrickSharePlatform,
        musicMedia: BrickShareMusic, shareListener: ShareListener
    ) {
        if (from != BrickSharePlatform.QQFriend) {

                initContext(activity)
                mShareListener = shareListener
                onShareError(
                    "shareMusic", BrickShareError.ERROR_NOT_SUPPORT_VIDEO
                )

        } else {
            initContext(activity)
            mShareListener = shareListener
            // Anything thrown while building the Bundle or saving the thumbnail is caught below
            // and reported as ERROR_THIRD_SHARE with the exception message.
            try {
                val bundle = Bundle()
                bundle.putInt("req_type", 2)
                // Required fields are checked in order (musicUrl, targetUrl, title), and the first
                // empty one stops the share. For example, musicUrl set but targetUrl empty reports
                // the targetUrl message, and the SDK is never called.
                if (TextUtils.isEmpty(musicMedia.musicUrl)) {
                    onShareError(
                        "shareMusic", BrickShareError.ERROR_THIRD_SHARE.error(
                            "musicUrl can not be empty(音乐文件的远程链接不能为空)"
                        )
                    )
                    return
                }
                bundle.putString("audio_url", musicMedia.musicUrl)
                if (TextUtils.isEmpty(musicMedia.targetUrl)) {
                    onShareError(
                        "shareMusic", BrickShareError.ERROR_THIRD_SHARE.error(
                            "targetUrl can not be empty(音乐文件的跳转链接不能为空)"
                        )
                    )
                    return
                }
                bundle.putString("targetUrl", musicMedia.targetUrl)
                if (TextUtils.isEmpty(musicMedia.title)) {
                    onShareError(
                        "shareMusic", BrickShareError.ERROR_THIRD_SHARE.error(
                            "title can not be empty(分享的标题不能为空)"
                        )
                    )
                    return
                }
                bundle.putString("title", musicMedia.title)
                // The description is optional; when it is empty, no summary key is written.
                if (!TextUtils.isEmpty(musicMedia.description)) {
                    bundle.putString("summary", musicMedia.description)
                }
                // A thumbnail URL is written first. If a bitmap is also present, its saved file
                // path overwrites the same imageUrl key, so a bitmap wins over a URL.
                if (musicMedia.thumb != null) {
                    if (!TextUtils.isEmpty(musicMedia.thumb?.getImageUrl())) {
                        bundle.putString("imageUrl", musicMedia.thumb?.getImageUrl())
                    }
                    if (musicMedia.thumb?.getImageBitmap() != null) {
                        val bitmapPath =
                            ImageUtils.bitmapToFile(activity, musicMedia.thumb?.getImageBitmap()!!)
                        // bitmapToFile returned no file, so the share stops here instead of
                        // sending without the image.
                        if (bitmapPath == null) {
                            onShareError(
                                "shareMusic",
                                BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                            )
                            return
                        }
                        bundle.putString("imageUrl", bitmapPath.getAbsolutePath())
                    }
                }

                bundle.putString("appName", "返回")
                bundle.putInt("cflag", 2)
                // isVideo is false; the QQFriend branch of shareViaTencent ignores this flag
                // anyway.
                shareViaTencent(activity, from, bundle, shareListener, false)
            } catch (e: Exception) {
                onShareError(
                    "shareMusic",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        e.message ?: "share music error"
                    )
                )
            }
        }
    }

    /**
     * QQFriend image sharing needs a bitmap. A URL-only image is rejected, because only a saved
     * local file path is sent.
     */
    override fun shareImage(
        activity: Activity,
        from: BrickSharePlatform,
        imageMedia: BrickShareImage, shareListener: ShareListener
    ) {
        if (from != BrickSharePlatform.QQFriend) {

                shareImageToQZone(activity, from, imageMedia, shareListener)

        } else {
            initContext(activity)
            mShareListener = shareListener
            try {
                val bundle = Bundle()
                bundle.putInt("req_type", 5)
                if (imageMedia.getImageBitmap() == null) {
                    onShareError(
                        "shareImage",
                        BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be empty")
                    )
                    return
                }
                // The bitmap is written to a file first, because the request carries a file path
                // rather than pixel data.
                val bitmapPath = ImageUtils.bitmapToFile(
                    activity, imageMedia.getImageBitmap()!!
                )
                if (bitmapPath == null) {
                    onShareError(
                        "shareImage",
                        BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                    )
                    return
                }
                // This request uses the imageLocalUrl key, unlike the imageUrl key used for
                // thumbnails elsewhere in this class.
                bundle.putString("imageLocalUrl", bitmapPath.getAbsolutePath())
                bundle.putString("appName", "返回")
                bundle.putInt("cflag", 2)
                shareViaTencent(activity, from, bundle, shareListener, false)
            } catch (e: Exception) {
                onShareError(
                    "shareImage",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        e.message ?: "share image error"
                    )
                )
            }
        }
    }

    /**
     * For QQ friends, five fields are required, checked in this order: webpageUrl, miniProgramId,
     * path, title and description. The thumbnail is optional.
     */
    override fun shareMiniProgram(
        activity: Activity,
        from: BrickSharePlatform,
        miniProgramMedia: BrickShareMiniProgram, shareListener: ShareListener
    ) {
        if (from != BrickSharePlatform.QQFriend) {
            shareMiniProgramToQZone(activity, from, miniProgramMedia, shareListener)
        } else {
            initContext(activity)
            mShareListener = shareListener
            try {
                val bundle = Bundle()
                bundle.putInt("req_type", 7)
                if (TextUtils.isEmpty(miniProgramMedia.webpageUrl)) {
                    onShareError(
                        "shareMiniProgram",
                        BrickShareError.ERROR_THIRD_SHARE.error("webpageUrl can not be empty(兼容低版本的网页链接不能为空)")
                    )
                    return
                }
                // The web page URL goes in as targetUrl, alongside the mini program fields below.
                bundle.putString("targetUrl", miniProgramMedia.webpageUrl)
                if (TextUtils.isEmpty(miniProgramMedia.miniProgramId)) {
                    onShareError(
                        "shareMiniProgram",
                        BrickShareError.ERROR_THIRD_SHARE.error("miniProgramId can not be empty(分享的小程序appid不能为空)")
                    )
                    return
                }
                bundle.putString("mini_program_appid", miniProgramMedia.miniProgramId)
                if (TextUtils.isEmpty(miniProgramMedia.path)) {
                    onShareError(
                        "shareMiniProgram",
                        BrickShareError.ERROR_THIRD_SHARE.error("path can not be empty(页面路径不能为空)")
                    )
                    return
                }
                bundle.putString("mini_program_path", miniProgramMedia.path)
                if (TextUtils.isEmpty(miniProgramMedia.title)) {
                    onShareError(
                        "shareMiniProgram",
                        BrickShareError.ERROR_THIRD_SHARE.error("title can not be empty(分享的标题不能为空)")
                    )
                    return
                }
                bundle.putString("title", miniProgramMedia.title)
                if (TextUtils.isEmpty(miniProgramMedia.description)) {
                    onShareError(
                        "shareMiniProgram",
                        BrickShareError.ERROR_THIRD_SHARE.error("description can not be empty(分享的摘要不能为空)")
                    )
                    return
                }
                bundle.putString("summary", miniProgramMedia.description)
                // As in shareMusic, a thumbnail bitmap's file path replaces any thumbnail URL
                // already stored under imageUrl.
                if (miniProgramMedia.thumb != null) {
                    if (!TextUtils.isEmpty(miniProgramMedia.thumb?.getImageUrl())) {
                        bundle.putString("imageUrl", miniProgramMedia.thumb?.getImageUrl())
                    }
                    if (miniProgramMedia.thumb?.getImageBitmap() != null) {
                        val bitmapPath = ImageUtils.bitmapToFile(
                            activity, miniProgramMedia.thumb?.getImageBitmap()!!
                        )
                        if (bitmapPath == null) {
                            onShareError(
                                "shareMiniProgram",
                                BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                            )
                            return
                        }
                        bundle.putString("imageUrl", bitmapPath.getAbsolutePath())
                    }
                }
                // TEST maps to "1" and RELEASE to "3". Any other MiniProgramType value falls back
                // to "1", the same as TEST.
                when (miniProgramMedia.miniProgramType) {
                    MiniProgramType.TEST -> bundle.putString("mini_program_type", "1")

                    MiniProgramType.RELEASE -> bundle.putString("mini_program_type", "3")

                    else -> bundle.putString("mini_program_type", "1")
                }
                // Unlike the music, image and web link requests, this Bundle is sent without
                // appName or cflag.
                shareViaTencent(activity, from, bundle, shareListener, false)
            } catch (e: Exception) {
                onShareError(
                    "shareMiniProgram",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        e.message ?: "share mini program error"
                    )
                )
            }
        }
    }

    /**
     * For QQ friends, webPageUrl and title are required, in that order. The description and
     * thumbnail are optional, and other platforms go to shareWebLinkToQZone.
     */
    override fun shareWebLink(
        activity: Activity,
        from: BrickSharePlatform,
        webMedia: BrickShareWebLink, shareListener: ShareListener
    ) {
        if (from != BrickSharePlatform.QQFriend) {

                shareWebLinkToQZone(activity, from, webMedia, shareListener)

        } else {
            initContext(activity)
            mShareListener = shareListener
            try {
                val bundle = Bundle()
                bundle.putInt("req_type", 1)
                if (TextUtils.isEmpty(webMedia.webPageUrl)) {
                    onShareError(
                        "shareQQFriendWebLink",
                        BrickShareError.ERROR_THIRD_SHARE.error("webPageUrl can not be empty(跳转的url不能为空)")
                    )
                    return
                }
                bundle.putString("targetUrl", webMedia.webPageUrl)
                if (TextUtils.isEmpty(webMedia.title)) {
                    onShareError(
                        "shareQQFriendWebLink",
                        BrickShareError.ERROR_THIRD_SHARE.error(
                            "title can not be empty(分享的标题不能为空)"
                        )
                    )
                    return
                }
                bundle.putString("title", webMedia.title)
                // An empty description leaves the summary key out rather than sending an empty
                // string.
                if (!TextUtils.isEmpty(webMedia.description)) {
                    bundle.putString("summary", webMedia.description)
                }
                // The thumbnail URL is written first and is overwritten by the saved bitmap path
                // when a bitmap exists.
                if (webMedia.thumb != null) {
                    if (!TextUtils.isEmpty(webMedia.thumb?.getImageUrl())) {
                        bundle.putString("imageUrl", webMedia.thumb?.getImageUrl())
                    }
                    if (webMedia.thumb?.getImageBitmap() != null) {
                        val bitmapPath = ImageUtils.bitmapToFile(
                            activity, webMedia.thumb?.getImageBitmap()!!
                        )
                        if (bitmapPath == null) {
                            onShareError(
                                "shareQQFriendWebLink",
                                BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                            )
                            return
                        }
                        bundle.putString("imageUrl", bitmapPath.getAbsolutePath())
                    }
                }
                bundle.putString("appName", "返回")
                bundle.putInt("cflag", 2)
                shareViaTencent(activity, from, bundle, shareListener, false)
            } catch (e: Exception) {
                onShareError(
                    "shareQQFriendWebLink",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        e.message ?: "share qq friend web link error"
                    )
                )
            }
        }
    }

    /**
     * Mixed image and video sharing is refused for every platform value, including QQFriend,
     * before any media is read.
     */
    override fun shareMedias(
        activity: Activity,
        from: BrickSharePlatform,
        imagesAndVideosMedia: BrickShareMedias, shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        onShareError(
            "shareMedias", BrickShareError.ERROR_NOT_SUPPORT_MEDIAS
        )
    }



    /**
     * Shared final step of every accepted share. It stores the context and listener again,
     * resolves the app id, makes sure a Tencent instance exists, checks that the target app
     * supports the request, and only then hands the Bundle to the SDK.
     */
    private fun shareViaTencent(
        activity: Activity,
        from: BrickSharePlatform,
        params: Bundle, shareListener: ShareListener, isVideo: Boolean
    ) {
        initContext(activity)
        mShareListener = shareListener
        // meta-data 中配置的值带有 qq_ 前缀，传给腾讯 SDK 前去掉
        if (qqId.isEmpty()) {
            // replaceFirst removes only the first qq_ found in the value; for example, qq_123
            // becomes 123, and a value without qq_ is used unchanged. The result is cached in qqId
            // for later calls.
            qqId = getMetaData(QQ_APP_ID)
                .replaceFirst("qq_","")
            // Logs the id once, on the call that resolves it.
            log("qqId= $qqId")
        }

        if (tencent == null) {
            // Created only once, with the application context and the package name plus
            // ".fileProvider" as the authority. For a package com.example.app, that gives
            // com.example.app.fileProvider.
            tencent = Tencent.createInstance(  qqId,activity.applicationContext,"${activity.applicationContext.packageName}.fileProvider")
        }
        // QQFriend goes to shareToQQ. Every other platform value takes the QZone branch, so the
        // choice matches the routing in the public methods.
        if (from == BrickSharePlatform.QQFriend) {
            // If the installed QQ cannot receive shares, ERROR_NOT_SUPPORT_FOR_PLATFORM is
            // reported and nothing is launched.
            if (Tencent.isSupportShareToQQ(activity.applicationContext)) {
                tencent?.let {
                    it.shareToQQ(
                        activity, params, uiListener
                    )
                }
            } else {
                onShareError(
                    "share",
                    BrickShareError.ERROR_NOT_SUPPORT_FOR_PLATFORM
                )
            }
        } else {
            // The QZone branch runs its own support check and reports the same error when it
            // fails.
            if (Tencent.isSupportPushToQZone(activity.applicationContext)) {
                // isVideo chooses publishToQzone, used by the text, image and video helpers. When
                // it is false, shareToQzone is used, as by the mini program and web link helpers.
                if (isVideo) {
                    tencent?.let {
                        it.publishToQzone(
                            activity, params, uiListener
                        )
                    }
                } else {
                    tencent?.let {
                        it.shareToQzone(
                            activity, params, uiListener
                        )
                    }
                }
            } else {
                onShareError(
                    "share",
                    BrickShareError.ERROR_NOT_SUPPORT_FOR_PLATFORM
                )
            }
        }
    }

    /**
     * Builds a QZone post whose text is required. An optional thumbnail bitmap is saved and
     * attached, while a thumbnail URL is ignored on this path.
     */
    private fun shareTextToQZone(
        activity: Activity,
        from: BrickSharePlatform, textMedia: BrickShareText,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            val bundle = Bundle()
            bundle.putInt("req_type", 3)
            // An empty text stops the share before any image work is done.
            if (TextUtils.isEmpty(textMedia.text)) {
                onShareError(
                    "shareQQZoneText",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        "text can not be empty(说说的正文不能为空)"
                    )
                )
                return
            }
            bundle.putString("summary", textMedia.text)
            if (textMedia.thumb != null) {
                if (textMedia.thumb?.getImageBitmap() != null) {
                    val bitmapPath = ImageUtils.bitmapToFile(activity, textMedia.thumb?.getImageBitmap()!!)
                    if (bitmapPath == null) {
                        onShareError(
                            "shareQQZoneText",
                            BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                        )
                        return
                    }
                    // The QZone image key holds a string list, so the single saved path is wrapped
                    // in a one-element ArrayList.
                    val imageUrlList: ArrayList<String> = ArrayList()
                    imageUrlList.add(bitmapPath.absolutePath)
                    bundle.putStringArrayList("imageUrl", imageUrlList)
                }
            }
            // true sends this text post through publishToQzone.
            shareViaTencent(activity, from, bundle, shareListener, true)
        } catch (e: Exception) {
            onShareError(
                "shareQQZoneText",
                BrickShareError.ERROR_THIRD_SHARE.error(
                    e.message ?: "share qq zone text error"
                )
            )
        }
    }

    /**
     * QZone image sharing needs a bitmap, which is saved to a file and sent as a one-element
     * imageUrl list. The description, if present, becomes the summary.
     */
    private fun shareImageToQZone(
        activity: Activity,
        from: BrickSharePlatform, imageMedia: BrickShareImage,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            val bundle = Bundle()
            bundle.putInt("req_type", 3)
            if (imageMedia.getImageBitmap() == null) {
                onShareError(
                    "shareImage",
                    BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be empty")
                )
                return
            }
            val bitmapPath = ImageUtils.bitmapToFile(
                activity, imageMedia.getImageBitmap()!!
            )
            if (bitmapPath == null) {
                onShareError(
                    "shareImage",
                    BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                )
                return
            }
            val imageUrlList: ArrayList<String> = ArrayList()
            imageUrlList.add(bitmapPath.absolutePath)
            bundle.putStringArrayList("imageUrl", imageUrlList)
            // The description is optional; an empty one adds no summary.
            if (!TextUtils.isEmpty(imageMedia.description)) {
                bundle.putString("summary", imageMedia.description)
            }
            // Goes through publishToQzone like the text and video posts.
            shareViaTencent(activity, from, bundle, shareListener, true)
        } catch (e: Exception) {
            onShareError(
                "shareQQZoneImage",
                BrickShareError.ERROR_THIRD_SHARE.error(
                    (if (e.message != null) e.message else "share qq zone image error")!!
                )
            )
        }
    }

    /**
     * Sends videoUrl as videoPath with no check that the path exists. An optional thumbnail bitmap
     * becomes a one-element imageUrl list, and the description becomes the summary.
     */
    private fun shareVideoToQZone(
        activity: Activity,
        from: BrickSharePlatform, videoMedia: BrickShareVideo,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            val bundle = Bundle()
            bundle.putInt("req_type", 3)
            // An empty videoUrl stops the share before the thumbnail is saved.
            if (TextUtils.isEmpty(videoMedia.videoUrl)) {
                onShareError(
                    "shareQQZoneVideo",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        "videoUrl can not be empty(本地视频地址不能为空)"
                    )
                )
                return
            }
            bundle.putString("videoPath", videoMedia.videoUrl)
            if (videoMedia.thumb != null) {
                if (videoMedia.thumb?.getImageBitmap() != null) {
                    val bitmapPath = ImageUtils.bitmapToFile(
                        activity, videoMedia.thumb?.getImageBitmap()!!
                    )
                    if (bitmapPath == null) {
                        onShareError(
                            "shareQQZoneVideo",
                            BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                        )
                        return
                    }
                    val imageUrlList: ArrayList<String> = ArrayList()
                    imageUrlList.add(bitmapPath.absolutePath)
                    bundle.putStringArrayList("imageUrl", imageUrlList)
                }
            }
            if (!TextUtils.isEmpty(videoMedia.description)) {
                bundle.putString("summary", videoMedia.description)
            }
            shareViaTencent(activity, from, bundle, shareListener, true)
        } catch (e: Exception) {
            onShareError(
                "shareQQZoneVideo",
                BrickShareError.ERROR_THIRD_SHARE.error(
                    e.message ?: "share qq zone video error"
                )
            )
        }
    }

    /**
     * The QZone version of the mini program share checks different things from the QQ friend one.
     * miniProgramId and path are required, and title and description are optional. A thumbnail is
     * required, and webpageUrl is checked last, after any thumbnail bitmap has been saved.
     */
    private fun shareMiniProgramToQZone(
        activity: Activity,
        from: BrickSharePlatform, miniProgramMedia: BrickShareMiniProgram,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            val bundle = Bundle()
            bundle.putInt("req_type", 7)
            if (TextUtils.isEmpty(miniProgramMedia.miniProgramId)) {
                onShareError(
                    "shareMiniProgram",
                    BrickShareError.ERROR_THIRD_SHARE.error("miniProgramId can not be empty(分享的小程序appid不能为空)")
                )
                return
            }
            bundle.putString("mini_program_appid", miniProgramMedia.miniProgramId)
            if (TextUtils.isEmpty(miniProgramMedia.path)) {
                onShareError(
                    "shareMiniProgram",
                    BrickShareError.ERROR_THIRD_SHARE.error("path can not be empty(页面路径不能为空)")
                )
                return
            }
            bundle.putString("mini_program_path", miniProgramMedia.path)
            if (!TextUtils.isEmpty(miniProgramMedia.title)) {
                bundle.putString("title", miniProgramMedia.title)
            }
            if (!TextUtils.isEmpty(miniProgramMedia.description)) {
                bundle.putString("summary", miniProgramMedia.description)
            }
            if (miniProgramMedia.thumb != null) {
                // A thumb object whose URL and bitmap are both null counts as missing. This check
                // compares against null, while the URL checks below use isEmpty.
                if (miniProgramMedia.thumb?.getImageUrl() == null && miniProgramMedia.thumb?.getImageBitmap() == null) {
                    onShareError(
                        "shareMiniProgram",
                        BrickShareError.ERROR_THIRD_SHARE.error(
                            "thumb can not be empty(分享预览封面图不能为空)"
                        )
                    )
                    return
                }
                // A thumbnail URL is stored as a one-element list. A bitmap, if present, replaces
                // that list with its saved file path.
                if (!TextUtils.isEmpty(miniProgramMedia.thumb?.getImageUrl())) {
                    val imageList: ArrayList<String> = ArrayList()
                    imageList.add(miniProgramMedia.thumb?.getImageUrl()!!)
                    bundle.putStringArrayList("imageUrl", imageList)
                }
                if (miniProgramMedia.thumb?.getImageBitmap() != null) {
                    val bitmapPath = ImageUtils.bitmapToFile(
                        activity, miniProgramMedia.thumb?.getImageBitmap()!!
                    )
                    if (bitmapPath == null) {
                        onShareError(
                            "shareMiniProgram",
                            BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                        )
                        return
                    }
                    val imageList: ArrayList<String> = ArrayList()
                    imageList.add(bitmapPath.absolutePath)
                    bundle.putStringArrayList("imageUrl", imageList)
                }
            } else {
                onShareError(
                    "shareMiniProgram",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        "thumb can not be empty(分享预览封面图不能为空)"
                    )
                )
                return
            }
            // webpageUrl is checked only after the thumbnail is processed, so a saved bitmap file
            // may already exist when this check fails.
            if (TextUtils.isEmpty(miniProgramMedia.webpageUrl)) {
                onShareError(
                    "shareMiniProgram",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        "webpageUrl can not be empty(兼容低版本的网页链接不能为空)"
                    )
                )
                return
            }
            bundle.putString("targetUrl", miniProgramMedia.webpageUrl)
            // Same type mapping as the QQ friend path: TEST and unknown values give "1", and
            // RELEASE gives "3".
            when (miniProgramMedia.miniProgramType) {
                MiniProgramType.TEST -> bundle.putString("mini_program_type", "1")

                MiniProgramType.RELEASE -> bundle.putString("mini_program_type", "3")

                else -> bundle.putString("mini_program_type", "1")
            }
            // false routes this to shareToQzone rather than publishToQzone.
            shareViaTencent(activity, from, bundle, shareListener, false)
        } catch (e: Exception) {
            onShareError(
                "shareMiniProgram",
                BrickShareError.ERROR_THIRD_SHARE.error(
                    e.message ?: "share mini program error"
                )
            )
        }
    }

    /**
     * Builds a QZone link share. webPageUrl and title are required, in that order, and the
     * description and thumbnail are optional. The thumbnail is sent as a one-element imageUrl
     * list.
     */
    private fun shareWebLinkToQZone(
        activity: Activity,
        from: BrickSharePlatform, webMedia: BrickShareWebLink,
        shareListener: ShareListener
    ) {
        initContext(activity)
        mShareListener = shareListener
        try {
            val bundle = Bundle()
            bundle.putInt("req_type", 1)
            bundle.putInt("req_type", 1)
            if (TextUtils.isEmpty(webMedia.webPageUrl)) {
                onShareError(
                    "shareWebLink",
                    BrickShareError.ERROR_THIRD_SHARE.error(
                        "webPageUrl can not be empty(跳转的url不能为空)"
                    )
                )
                return
            }
            // The page URL is stored as targetUrl only after it passes the empty check.
            bundle.putString("targetUrl", webMedia.webPageUrl)
            if (TextUtils.isEmpty(webMedia.title)) {
                onShareError(
                    "shareWebLink",
                    BrickShareError.ERROR_THIRD_SHARE.error("title can not be empty(分享的标题不能为空)")
                )
                return
            }
            bundle.putString("title", webMedia.title)
            if (!TextUtils.isEmpty(webMedia.description)) {
                bundle.putString("summary", webMedia.description)
            }
            // The thumbnail URL is stored as a list first. A bitmap's saved path replaces it, so
            // only one image is ever sent.
            if (webMedia.thumb != null) {
                if (!TextUtils.isEmpty(webMedia.thumb?.getImageUrl())) {
                    val imageList: ArrayList<String> = ArrayList()
                    imageList.add(webMedia.thumb?.getImageUrl()!!)
                    bundle.putStringArrayList("imageUrl", imageList)
                }
                if (webMedia.thumb?.getImageBitmap() != null) {
                    val bitmapPath = ImageUtils.bitmapToFile(
                        activity, webMedia.thumb?.getImageBitmap()!!
                    )
                    if (bitmapPath == null) {
                        onShareError(
                            "shareWebLink",
                            BrickShareError.ERROR_THIRD_SHARE.error("bitmap can not be saved to local")
                        )
                        return
                    }
                    val imageList: ArrayList<String> = ArrayList()
                    imageList.add(bitmapPath.absolutePath)
                    bundle.putStringArrayList("imageUrl", imageList)
                }
            }
            // Link shares go through shareToQzone because isVideo is false.
            shareViaTencent(activity, from, bundle, shareListener, false)
        } catch (e: Exception) {
            // Uses the exception message, or "share web link error" when the message is null.
            onShareError(
                "shareWebLink",
                BrickShareError.ERROR_THIRD_SHARE.error(
                    (if (e.message != null) e.message else "share web link error")!!
                )
            )
        }
    }

}
