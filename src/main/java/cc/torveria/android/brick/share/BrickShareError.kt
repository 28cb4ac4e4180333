/*
 * Defines share-specific errors built on BrickErrorImpl, with a set of ready-made instances that
 * can be handed to ShareListener.onShareError. Each carries a numeric code and a bilingual
 * message, and none of them sets extraMemo.
 */
package cc.torveria.android.brick.share

import cc.torveria.android.brick.core.BrickErrorImpl

/**
 * Declared open so other errors can extend it with their own codes; extraMemo is optional and
 * defaults to null.
 */
open class BrickShareError(
    errorCode: Int,
    errorMessage: String,
    extraMemo: String? = null
) : BrickErrorImpl(errorCode, errorMessage, extraMemo) {

    companion object {

        val ERROR_THIRD_SHARE = BrickShareError(
            10001,
            "share error(分享出错)"
        )

        val ERROR_NOT_SUPPORT_PLAIN_TEXT = BrickShareError(
            10002,
            "this platform does not support sharing plain text(该平台不支持纯文本分享)"
        )

        val ERROR_NOT_SUPPORT_MUSIC = BrickShareError(
            10003,
            "this platform does not support sharing music(该平台不支持音乐文件分享)"
        )

        val ERROR_NOT_SUPPORT_MINI_PROGRAM = BrickShareError(
            10004,
            "this platform does not support sharing mini program(该平台不支持小程序分享)"
        )

        val ERROR_NOT_SUPPORT_MEDIAS = BrickShareError(
            10004,
            "this platform does not support sharing many images or videos(该平台不支持分享多张图片和音频)"
        )

        /**
         * Unlike the other entries, this concerns the phone itself, for example an unsuitable
         * platform app version, rather than a media kind the platform lacks.
         */
        val ERROR_NOT_SUPPORT_FOR_PLATFORM = BrickShareError(
            10005,
            "this phone does not support sharing the platform(由于平台app版本等问题，当前手机不支持分享该平台)"
        )

        val ERROR_NOT_SUPPORT_VIDEO = BrickShareError(
            10006,
            "this platform does not support sharing video(该平台不支持音频文件分享)"
        )
    }
}
