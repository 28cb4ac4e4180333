/*
 * Describes a mini program share: a required id, plus an optional page path and web URL, with the
 * version type defaulting to RELEASE.
 */
package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 分享小程序
 */
class BrickShareMiniProgram(
    /**
     * 小程序原始id
     */
    var miniProgramId: String
) : BrickMediaObject() {

    /**
     * 小程序的页面路径（示例index?foo=bar）
     */
    var path: String? = null

    /**
     * 网页地址
     */
    var webpageUrl: String? = null

    /**
     * 小程序类型，默认正式版
     */
    var miniProgramType: MiniProgramType = MiniProgramType.RELEASE

    /**
     * Reports MINI_PROGRAM so share handlers can route this object by its type.
     */
    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.MINI_PROGRAM
    }
}
